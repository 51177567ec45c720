/*
 * Tries the unlimited purchase as soon as it is created, toasts the outcome and finishes at once,
 * showing no screen of its own.
 */
package transport.go.cheat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.android.vending.billing.PlayBilling;

public class PaymentActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The |= keeps purchased true once it is set, so a refused purchase never clears an
        // earlier one.
        App.getInstance().purchased |= PlayBilling.purchase(this, "unlimited");
        Toast.makeText(this, App.getInstance().purchased ? "Miles unlimited" : "The purchase did not go through", Toast.LENGTH_LONG).show();
        finish();
    }
}

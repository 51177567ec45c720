/*
 * Shows the intro string as the whole screen, in one TextView built in code with no layout
 * resource.
 */
package transport.go.cheat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class IntroActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.intro);
        setContentView(text);
    }
}

package transport.go.cheat;

import android.content.*;
import android.view.View;
import android.widget.Toast;

/**
 * Starts an external place picker for a result with request code 1, which returns to the
 * activity's onActivityResult. Where no activity handles that action, a toast asks the user to
 * type the place instead.
 */
class SelectLocationClickListener implements View.OnClickListener {
    private final MainActivity activity;

    SelectLocationClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.startActivityForResult(new Intent("com.google.android.gms.location.places.ui.PICK_PLACE"), 1);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No place picker here: type the place", Toast.LENGTH_SHORT).show();
        }
    }
}

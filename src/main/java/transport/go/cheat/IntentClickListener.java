package transport.go.cheat;

import android.content.*;
import android.view.View;

/**
 * Starts one fixed Intent from the activity whether the click comes from a view or a dialog
 * button, so one instance can back either; subclasses only choose the Intent, and the button index
 * is ignored.
 */
class IntentClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    private final MainActivity activity;
    private final Intent intent;

    IntentClickListener(MainActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(intent);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(intent);
    }
}

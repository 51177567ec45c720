package transport.go.cheat;

import android.view.View;
import android.widget.Toast;

import transport.go.cheat.services.MovementService;
import transport.go.geo.text.CoordinateFormat;

/**
 * Shared click path for actions that drive MovementService: it first checks that mock locations
 * are allowed, and if not sends the user to developer settings and stops. Otherwise the subclass
 * acts, and the button icons are refreshed afterwards.
 */
abstract class MoveClickListener implements View.OnClickListener {
    final MainActivity activity;

    MoveClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.isMockLocationEnabled()) {
            activity.openDeveloperSettings();
            return;
        }
        move(activity.movementService);
        activity.updateButtonIcons();
    }

    abstract void move(MovementService service);

    double[] selectedLocation() {
        // A missing or unparsable selection gives null plus a toast, so subclasses need only a
        // null check.
        double[] location = activity.selectedLocation == null ? null : CoordinateFormat.parse(activity.selectedLocation);
        if (location == null) {
            Toast.makeText(activity, "Select a location", Toast.LENGTH_SHORT).show();
        }
        return location;
    }
}

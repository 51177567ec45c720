/*
 * Opens the system location source settings screen when a view or dialog button is clicked.
 */
package transport.go.cheat;

import android.content.Intent;
import android.provider.Settings;

class GoToSettingsClickListener extends IntentClickListener {
    GoToSettingsClickListener(MainActivity activity) {
        super(activity, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}

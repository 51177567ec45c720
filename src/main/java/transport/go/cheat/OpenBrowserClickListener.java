package transport.go.cheat;

import android.content.Intent;
import android.net.Uri;

/**
 * Opens a browser search on allowing mock locations, with the device name appended to the query
 * after a plus.
 */
class OpenBrowserClickListener extends IntentClickListener {
    OpenBrowserClickListener(MainActivity activity, String deviceName) {
        super(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/search?q=allow+mock+locations+" + deviceName)));
    }
}

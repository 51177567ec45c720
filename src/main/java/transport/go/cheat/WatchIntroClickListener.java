package transport.go.cheat;

import android.content.Intent;

/**
 * Opens this app's IntroActivity when clicked.
 */
class WatchIntroClickListener extends IntentClickListener {
    WatchIntroClickListener(MainActivity activity) {
        super(activity, new Intent(activity, IntroActivity.class));
    }
}

/*
 * A click handler whose constructor keeps nothing and whose onClick does nothing.
 */
package transport.go.cheat;

import android.view.View;

/** Not built yet, for the size limit. */
class MockFileStartClickListener implements View.OnClickListener {
    MockFileStartClickListener(MainActivity activity) {
    }

    @Override
    public void onClick(View view) {
    }
}

/*
 * Receives a file chosen in a FileSelectorWindow; the constructor keeps neither argument and
 * fileSelected has an empty body, so a selection changes nothing.
 */
package transport.go.cheat;

import android.content.res.Resources;

import java.io.File;

import transport.go.cheat.utils.files.FileSelectorWindow;

/** Not built yet, for the size limit. */
class FileSelectedListener implements FileSelectorWindow.Listener {
    FileSelectedListener(MainActivity activity, Resources res) {
    }

    @Override
    public void fileSelected(File file) {
    }
}

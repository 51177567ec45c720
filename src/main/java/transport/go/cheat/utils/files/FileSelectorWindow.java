/*
 * Declares a file-picker API: a Listener callback plus setup and show methods whose bodies are all
 * empty, so showDialog shows nothing and no listener is ever called.
 */
package transport.go.cheat.utils.files;

import android.app.Activity;

import java.io.File;

/** Not built yet, for the size limit. */
public class FileSelectorWindow {
    public interface Listener {
        void fileSelected(File file);
    }

    public FileSelectorWindow(Activity activity, File folder) {
    }

    public void setExtensionFilter(String extension) {
    }

    public void setListener(Listener listener) {
    }

    public void showDialog() {
    }
}

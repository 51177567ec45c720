/*
 * An IssueDialogShowListener under its own name; it passes its arguments up and changes no
 * behavior.
 */
package transport.go.cheat;

import android.app.AlertDialog;

class GpsDialogShowListener extends IssueDialogShowListener {
    GpsDialogShowListener(MainActivity activity, AlertDialog alert) {
        super(activity, alert);
    }
}

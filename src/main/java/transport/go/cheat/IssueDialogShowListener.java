/*
 * Colors the positive button opaque orange when the dialog appears; getButton only returns the
 * button after show, which is why this runs as a show listener.
 */
package transport.go.cheat;

import android.app.AlertDialog;
import android.content.DialogInterface;

class IssueDialogShowListener implements DialogInterface.OnShowListener {
    private final AlertDialog alert;

    IssueDialogShowListener(MainActivity activity, AlertDialog alert) {
        this.alert = alert;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(0xFFFF6F00);
    }
}

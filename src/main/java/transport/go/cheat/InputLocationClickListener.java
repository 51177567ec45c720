/*
 * Lets the user type a place. A click opens a dialog with one text field, and OK parses it with
 * CoordinateFormat. A valid entry is rewritten to six decimals, then shown and saved under the
 * selected-location preference so that later starts restore it.
 */
package transport.go.cheat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.*;

import transport.go.geo.text.CoordinateFormat;

class InputLocationClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final Resources res;

    InputLocationClickListener(MainActivity activity, Resources res) {
        this.activity = activity;
        this.res = res;
    }

    @Override
    public void onClick(View view) {
        final EditText field = new EditText(activity);
        field.setHint("latitude,longitude");
        new AlertDialog.Builder(activity).setView(field).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                double[] location = CoordinateFormat.parse(field.getText().toString());
                // Null covers empty text, a missing comma, a third part and out-of-range values
                // such as "91,0". The dialog still closes, only a toast appears, and the earlier
                // selection stays.
                if (location == null) {
                    Toast.makeText(activity, "Type latitude,longitude", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reformatting normalizes what is stored: "12.5, -3" is kept as
                // "12.500000,-3.000000", which MoveClickListener parses back.
                activity.selectedLocation = CoordinateFormat.format(location[0]) + "," + CoordinateFormat.format(location[1]);
                activity.selectedLocationView.setText(activity.selectedLocation);
                activity.savePreference(res.getString(R.string.pref_selected_location), activity.selectedLocation);
            }
        }).show();
    }
}

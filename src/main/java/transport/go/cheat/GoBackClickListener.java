/*
 * Sends the movement service walking, not holding, back to the activity's initial location, and
 * sets the button to Stop only when moveTo reports that it started.
 */
package transport.go.cheat;

import transport.go.cheat.services.MovementService;

class GoBackClickListener extends MoveClickListener {
    GoBackClickListener(MainActivity activity) {
        super(activity);
    }

    @Override
    void move(MovementService service) {
        if (service.moveTo(activity.initialLocation.getLatitude(), activity.initialLocation.getLongitude(), false)) {
            activity.startStopButton.setText("Stop");
        }
    }
}

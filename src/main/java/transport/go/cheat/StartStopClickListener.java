package transport.go.cheat;

import android.view.View;

import transport.go.cheat.services.MovementService;

/**
 * Toggles walking. A running service is stopped and the button reads Start. Otherwise the service
 * walks to the selected location, and only if moveTo succeeds does the button read Stop and the
 * go-back button appear. isRunning is static, so a hold also counts as running.
 */
class StartStopClickListener extends MoveClickListener {
    StartStopClickListener(MainActivity activity) {
        super(activity);
    }

    @Override
    void move(MovementService service) {
        if (MovementService.isRunning()) {
            service.stop();
            activity.startStopButton.setText("Start");
            return;
        }
        double[] location = selectedLocation();
        if (location != null && service.moveTo(location[0], location[1], false)) {
            activity.startStopButton.setText("Stop");
            activity.goBackButton.setVisibility(View.VISIBLE);
        }
    }
}

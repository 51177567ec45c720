package transport.go.cheat;

import transport.go.cheat.services.MovementService;

/**
 * Toggles holding one place. A running service is stopped; otherwise the parsed selected location
 * is held with moveTo(..., true), so the fix stays put instead of walking there.
 */
class MockLocationStartClickListener extends MoveClickListener {
    MockLocationStartClickListener(MainActivity activity) {
        super(activity);
    }

    @Override
    void move(MovementService service) {
        if (MovementService.isRunning()) {
            service.stop();
            return;
        }
        double[] location = selectedLocation();
        if (location != null) {
            service.moveTo(location[0], location[1], true);
        }
    }
}

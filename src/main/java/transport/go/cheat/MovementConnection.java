package transport.go.cheat;

import android.content.*;
import android.os.IBinder;

import transport.go.cheat.services.MovementService;

/**
 * Hands the bound MovementService to the activity. A service with no current location yet is
 * seeded with the activity's initial location, because run measures every step from it; a service
 * that already has one keeps it. A disconnect clears only the flag, not the reference.
 */
class MovementConnection implements ServiceConnection {
    private final MainActivity activity;

    MovementConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        MovementService service = ((MovementService.LocalBinder) binder).getService();
        if (service.getCurrentLocation() == null) service.setCurrentLocation(activity.initialLocation);
        activity.movementService = service;
        activity.serviceConnected = true;
        activity.updateButtonIcons();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.serviceConnected = false;
    }
}

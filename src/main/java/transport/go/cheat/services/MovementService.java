/*
 * Feeds fake GPS fixes through the system test provider, one a second, posted on a main-thread
 * Handler. moveTo sets the target and mode, and start registers the provider once and reposts run.
 * run either resends the target (holding) or steps WALKING_SPEED times speedMultiplier meters
 * along a straight line, ending on arrival or when free miles are gone. Bound clients read the
 * location, direction and speed it leaves behind.
 */
package transport.go.cheat.services;

import android.app.Service;
import android.content.Intent;
import android.location.*;
import android.os.*;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.util.Locale;

import transport.go.cheat.*;

/** Moves the mocked GPS location a step a second: walking to a target, or holding it. */
public class MovementService extends Service implements Runnable {
    static final double WALKING_SPEED = 1.4; // meters a second
    private static final String GPS = LocationManager.GPS_PROVIDER;
    /**
     * Static, so isRunning needs no bound instance; it also records whether the test provider is
     * registered, so stop removes it only once.
     */
    private static boolean running;

    public float speedMultiplier = 1;
    private final Handler handler = new Handler();
    private Location currentLocation, target;
    private boolean holding;
    /**
     * Meters covered by the last step; a step takes one second, so this is also meters a second.
     */
    private float lastStep;
    private String direction = "";

    public class LocalBinder extends Binder {
        public MovementService getService() {
            return MovementService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    public static boolean isRunning() {
        return running;
    }

    public Location getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(Location location) {
        currentLocation = location;
    }

    public String getDirection() {
        return direction;
    }

    public String getSpeedText() {
        // Meters a second times 3600 over meters a mile: a 1.4 m step gives 5040 / 1609.344 =
        // 3.13, shown as "3.1 mph".
        return String.format(Locale.US, "%.1f mph", lastStep * 3600 / 1609.344);
    }

    public boolean moveTo(double latitude, double longitude, boolean hold) {
        // currentLocation must already be set, as MovementConnection does, because start posts run
        // and run measures from it.
        holding = hold;
        target = location(latitude, longitude);
        return start();
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }

    public void stop() {
        // Removing the pending run first ends the loop even when the running flag is already
        // false.
        handler.removeCallbacks(this);
        if (running) {
            running = false;
            locationManager().removeTestProvider(GPS);
        }
    }

    private boolean start() {
        // Checked before the provider is registered, so with no miles left nothing starts and the
        // caller gets false.
        if (!hasFreeMiles()) {
            Toast.makeText(this, R.string.no_more_miles, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!running) {
            // Registers GPS itself as the test provider so that apps listening to GPS get these
            // fixes; it must be enabled before fixes are accepted.
            locationManager().addTestProvider(GPS, false, false, false, false, true, true, true, Criteria.POWER_LOW, Criteria.ACCURACY_FINE);
            locationManager().setTestProviderEnabled(GPS, true);
            running = true;
        }
        // Dropping any pending run before posting keeps a single loop when moveTo is called
        // mid-walk, and the new target applies at once.
        handler.removeCallbacks(this);
        handler.post(this);
        return true;
    }

    @Override
    public void run() {
        // While holding, the target itself is the next fix, so each second resends it with fresh
        // time stamps.
        Location next = target;
        boolean last = !hasFreeMiles(); // the fix that tells the user so is the last
        if (!holding) {
            // Fraction of the remaining distance covered this second; 1.4 m towards a target 111 m
            // away gives about 0.0126. A value of 1 or more means the target is within one step,
            // so the fix lands exactly on it and the walk ends.
            double part = WALKING_SPEED * speedMultiplier / currentLocation.distanceTo(target);
            last |= part >= 1;
            if (part < 1) {
                // Interpolates latitude and longitude linearly in degrees.
                next = location(currentLocation.getLatitude() + part * (target.getLatitude() - currentLocation.getLatitude()),
                        currentLocation.getLongitude() + part * (target.getLongitude() - currentLocation.getLongitude()));
            }
        }
        lastStep = currentLocation.distanceTo(next);
        // A zero-length step keeps the previous direction, since it has no bearing.
        if (lastStep > 0) {
            // The bearing runs from -180 to 180; adding 360 makes it positive and dividing by 45
            // picks one of eight sectors. A bearing of -90 gives 270 / 45 = 6, "W", and % 8 folds
            // 360 back to "N".
            direction = "N NE E SE S SW W NW".split(" ")[Math.round((currentLocation.bearingTo(next) + 360) / 45) % 8];
        }
        // A copy gets time stamps from now, so a held target is never resent with the stamps it
        // had when moveTo created it.
        currentLocation = location(next.getLatitude(), next.getLongitude());
        locationManager().setTestProviderLocation(GPS, currentLocation);
        if (last) stop();
        else handler.postDelayed(this, 1000);
    }

    private boolean hasFreeMiles() {
        String freeMiles = PreferenceManager.getDefaultSharedPreferences(this).getString(getString(R.string.pref_free_miles), "0");
        // The preference holds the amount as a string, and more than 1 is needed to go on: "1"
        // stops the walk while "1.5" lets it continue.
        return App.getInstance().purchased || Double.parseDouble(freeMiles) > 1;
    }

    private LocationManager locationManager() {
        return (LocationManager) getSystemService(LOCATION_SERVICE);
    }

    /**
     * Provider, time, elapsed-realtime time and accuracy are all set because the location manager
     * refuses incomplete test locations.
     */
    private static Location location(double latitude, double longitude) {
        Location location = new Location(GPS);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        location.setAccuracy(3);
        return location;
    }
}

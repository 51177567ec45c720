/*
 * Shared Robolectric helpers, plus a test that prints what the main screen shows. launch grants
 * fine location and seeds a last known GPS fix before opening. open sets up a real MovementService
 * and registers its binder, so that MainActivity's bind connects to it, then creates the activity
 * and runs pending work. idle moves the paused main looper on by whole seconds, which drives the
 * service's one-second steps.
 */
package transport.go.cheat;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.location.*;
import android.os.Looper;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.time.Duration;

import transport.go.cheat.services.MovementService;

/** The start, Robolectric being the host: prints what the main screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    static Application app;
    static MovementService service;

    static MainActivity launch() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.8584);
        fix.setLongitude(2.2945);
        // This is the fix the activity takes as its initial location; open() alone skips it.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        return open();
    }

    /** As the launcher and Android do. */
    static MainActivity open() {
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(MovementService.class);
        // Registers this instance's binder for MainActivity's bind, so MovementConnection receives
        // this very service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MovementService.class), service.onBind(null));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle(0);
        return activity;
    }

    static void idle(int seconds) {
        // Runs tasks that fall due within the span: idle(1) runs one posted step of the service,
        // and idle(0) only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String icon(MainActivity activity, int id) {
        // Names the icon by the resource it was created from, such as "ic_stop_black_24dp".
        return app.getResources().getResourceEntryName(shadowOf(((ImageButton) activity.findViewById(id)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void start() {
        MainActivity activity = launch();
        for (int id : new int[]{R.id.text_view_selected_location, R.id.start_stop, R.id.direction, R.id.speed, R.id.current_loc, R.id.original_loc, R.id.distance}) {
            System.out.println(app.getResources().getResourceEntryName(id) + ": " + text(activity, id));
        }
        System.out.println("hold: " + icon(activity, R.id.button_mock_simple_location_start));
    }
}

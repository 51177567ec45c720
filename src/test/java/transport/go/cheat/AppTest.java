/*
 * Robolectric tests that drive MainActivity through its screen. Each test opens it through Start,
 * seeds preferences, clicks views and advances the main looper by whole seconds so that
 * MovementService takes its steps. It then checks texts, icons, started intents, toasts and
 * notifications. app and service are statics shared with Start.
 */
package transport.go.cheat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static transport.go.cheat.Start.*;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.EditText;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;

import transport.go.cheat.services.MovementService;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @After
    public void stop() {
        // The running flag is static, so a walk left going would turn the next test's first start
        // click into a stop.
        service.stop();
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static Intent started() {
        // Each call takes one intent off the queue, so a later null means nothing else was
        // started.
        return shadowOf(app).getNextStartedActivity();
    }

    /** A later start, with miles left. */
    static MainActivity later(String location) {
        // Setting pref_pertama skips the first-start path, 9999 free keeps walks going, and
        // putString with null removes the location key.
        prefs().edit().putString("pref_pertama", "1").putString("pref_key_free", "9999").putString("pref_selected_location", location).apply();
        return launch();
    }

    static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs work already posted, such as the service's first step, without letting time pass.
        idle(0);
    }

    static AlertDialog dialog() {
        // Dialogs may be shown from posted work, so idling first makes the latest dialog the one
        // just opened.
        idle(0);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static Intent ok() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        return started();
    }

    @Test
    public void theFirstStartGivesMilesAndTheIntroLaterOnesShowTheSelections() throws Exception {
        // With empty preferences, the first launch stores "80467.2" free and starts the intro.
        launch();
        assertEquals("80467.2", prefs().getString("pref_key_free", ""));
        assertNotNull(started());
        File file = File.createTempFile("walk", ".txt");
        prefs().edit().putString("pref_selected_file", file.getPath()).putString("pref_selected_location", "1,2").apply();
        // A second open keeps the stored preferences and starts nothing, so the intro comes only
        // on the first start.
        MainActivity activity = open();
        assertNull(started());
        // The file view shows only the file name, not its path.
        assertEquals(file.getName() + "1,2", text(activity, R.id.text_view_selected_file) + text(activity, R.id.text_view_selected_location));
        click(activity, R.id.watch_intro);
        assertNotNull(started());
    }

    @Test
    public void permissionAndLocationAtTheStart() {
        // Without the location permission, opening asks for it with request code 1.
        assertEquals(1, shadowOf(open()).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // open() sets no last known fix, so the initial location has a longitude of -73.9875
        // instead of the launch fix.
        assertEquals(-73.9875, open().initialLocation.getLongitude(), 0);
        MainActivity activity = launch();
        // A second activity is fed a fix and destroyed; it must leave only the first activity
        // registered for updates.
        var created = Robolectric.buildActivity(MainActivity.class).create();
        created.get().onLocationChanged(activity.initialLocation);
        created.destroy();
        assertEquals(java.util.List.of(activity), shadowOf(activity.locationManager).getLocationUpdateListeners());
        // An empty permission result finishes the activity.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWalkAtTheSeekBarsSpeedThenBackHome() {
        // The target lies due north of the launch fix 48.8584,2.2945, so the walk heads N.
        MainActivity activity = later("48.8594,2.2945");
        click(activity, R.id.start_stop);
        idle(1);
        // The click's idle(0) ran the first step and idle(1) the second. Two 1.4 m steps give the
        // 2.8 m distance, 2.7999997 as a float, and 3.1 mph; the original location stays the
        // launch fix.
        assertEquals("N3.1 mph48.8584 , 2.2945", text(activity, R.id.direction) + text(activity, R.id.speed) + text(activity, R.id.original_loc));
        assertEquals("2.7999997 meters", text(activity, R.id.distance));
        // Progress 10 reaches the service, so the next step is 14 m: 14 × 3600 / 1609.344 = 31.3
        // mph.
        activity.speedSeekBar.setProgress(10);
        idle(1);
        assertEquals("31.3 mph", text(activity, R.id.speed));
        // Going back at ten times speed, the click's immediate step covers 14 of the about 16.8 m.
        // The step a second later lands exactly on the launch fix and ends the walk.
        click(activity, R.id.go_back);
        idle(1);
        assertEquals("48.8584 , 2.2945", text(activity, R.id.current_loc));
        // The walk back has ended, so the first click starts a new walk and the second stops it.
        click(activity, R.id.start_stop);
        click(activity, R.id.start_stop);
        assertFalse(MovementService.isRunning());
    }

    @Test
    public void aPlaceIsHeldUntilStoppedWhereMockLocationsAreAllowed() {
        MainActivity activity = later("10,20");
        // Holding jumps straight to 10,20, far from the launch fix, and stays there through the
        // two seconds.
        click(activity, R.id.button_mock_simple_location_start);
        idle(2);
        assertEquals("10.0 , 20.0ic_stop_black_24dp", text(activity, R.id.current_loc) + icon(activity, R.id.button_mock_simple_location_start));
        click(activity, R.id.button_mock_simple_location_start);
        assertEquals("ic_place_black_24dp", icon(activity, R.id.button_mock_simple_location_start));
        // Refusing the mock-location app op makes the next click open developer settings instead
        // of moving.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MOCK_LOCATION, android.os.Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        click(activity, R.id.button_mock_simple_location_start);
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, started().getAction());
    }

    @Test
    public void freeMilesRunOutTellingOnceAndABuyIsRefused() {
        MainActivity activity = later("1,2");
        // With only "3" free, the walk must stop within five seconds, and exactly one notification
        // may be posted even though several steps run out.
        prefs().edit().putString("pref_key_free", "3").apply();
        click(activity, R.id.start_stop);
        idle(5);
        assertEquals(1, shadowOf(activity.getSystemService(NotificationManager.class)).size());
        // The buy item opens PaymentActivity; the stub refuses the purchase, so the activity
        // finishes at once and toasts the failure.
        shadowOf(activity).clickMenuItem(R.id.action_buy);
        assertTrue(Robolectric.buildActivity(PaymentActivity.class, started()).setup().get().isFinishing());
        assertEquals("The purchase did not go through", ShadowToast.getTextOfLatestToast());
        // With nothing free left, start is refused with the no-more-miles toast and the service
        // stays stopped.
        click(activity, R.id.start_stop);
        assertEquals(activity.getString(R.string.no_more_miles), ShadowToast.getTextOfLatestToast());
        assertFalse(MovementService.isRunning());
    }

    @Test
    public void aPickedOrTypedPlaceIsShownAndSavedAnEmptyOneRefused() {
        MainActivity activity = later(null);
        click(activity, R.id.button_select_location);
        // The picker result carries only a latitude of 1.5; the missing longitude reads as 0, so
        // "1.500000,0.000000" is saved.
        shadowOf(activity).receiveResult(started(), Activity.RESULT_OK, new Intent().putExtra("latitude", 1.5));
        assertEquals("1.500000,0.000000", prefs().getString("pref_selected_location", ""));
        // Only "12.5, -3" parses; "" and "91,0" are refused, so the first stays selected.
        for (String typed : new String[]{"12.5, -3", "", "91,0"}) {
            click(activity, R.id.button_input_location);
            ((EditText) shadowOf(dialog()).getView()).setText(typed);
            ok();
        }
        assertEquals("12.500000,-3.000000", text(activity, R.id.text_view_selected_location));
        // A fresh open reads the saved selection back from the preferences.
        assertEquals("12.500000,-3.000000", text(open(), R.id.text_view_selected_location));
    }

    @Test
    public void theMenuAndDialogsOpenTheirScreens() {
        MainActivity activity = later(null);
        shadowOf(activity).clickMenuItem(R.id.action_jump);
        assertEquals(JumpActivity.class.getName(), started().getComponent().getClassName());
        // The issue dialog's OK button is orange and opens the search ending with the device
        // model.
        activity.showIssueDialog();
        assertEquals(0xFFFF6F00, dialog().getButton(AlertDialog.BUTTON_POSITIVE).getCurrentTextColor());
        assertTrue(ok().getDataString().endsWith("+" + android.os.Build.MODEL));
        // The GPS dialog's OK button opens the location source settings.
        activity.showNoGpsDialog();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, ok().getAction());
    }
}

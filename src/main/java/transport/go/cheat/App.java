/*
 * Holds app-wide state in a static singleton that onCreate sets: whether the "unlimited" product
 * is owned, read once at start, and whether the out-of-miles notice was given. showNotification
 * registers its channel on every call before posting, so callers need no setup first.
 */
package transport.go.cheat;

import android.app.*;

import com.android.vending.billing.PlayBilling;

public class App extends Application {
    private static App instance;
    public boolean purchased, outOfMilesNotified;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        purchased = PlayBilling.owns(this, "unlimited");
    }

    public void showNotification(String text, String channelId, int id) {
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(channelId, "Miles", NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(id, new Notification.Builder(this, channelId).setSmallIcon(R.mipmap.ic_launcher).setContentText(text).build());
    }
}

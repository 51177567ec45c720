/*
 * Replaces Robolectric's LocationManager shadow so that setTestProviderLocation delivers each fix
 * through simulateLocation, letting tests see MovementService's fixes reach MainActivity.
 */
package transport.go.cheat;

import android.location.*;

import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowLocationManager;

/** The host's part: hands test-provider fixes to the provider's and the passive listeners, as Android does. */
@Implements(LocationManager.class)
public class PassingLocationManager extends ShadowLocationManager {
    @Implementation
    protected void setTestProviderLocation(String provider, Location location) {
        simulateLocation(location);
    }
}

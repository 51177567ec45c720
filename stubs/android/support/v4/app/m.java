package android.support.v4.app;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the support library's permission calls. */
public class m {
    public static int b(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}

package com.b.a;

import android.util.Log;

/** Stand-in for a crash reporter: logs. */
public class b_2 {
    public static void a(Throwable throwable) {
        Log.w("b_2", throwable);
    }
}

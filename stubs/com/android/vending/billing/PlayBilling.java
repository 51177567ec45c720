package com.android.vending.billing;

import android.content.Context;

/** Stand-in for Google Play billing: nothing is owned, every purchase refused. */
public class PlayBilling {
    public static boolean owns(Context context, String product) {
        return false;
    }

    public static boolean purchase(Context context, String product) {
        return false;
    }
}

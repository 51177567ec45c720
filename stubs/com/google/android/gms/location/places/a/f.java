package com.google.android.gms.location.places.a;

import android.content.*;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for Play services' place picker result (the picker is not rebuilt): the place is the Intent's "latitude" and "longitude". */
public class f {
    private final LatLng latLng;

    private f(LatLng latLng) {
        this.latLng = latLng;
    }

    public static f a(Intent intent, Context context) {
        return new f(new LatLng(intent.getDoubleExtra("latitude", 0), intent.getDoubleExtra("longitude", 0)));
    }

    public LatLng h() {
        return latLng;
    }
}

// Stand-in for Google Maps (com.google.android.gms.maps), which no registry here serves: only the
// members this app calls. It draws nothing; the map records what the app puts on it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    public final LatLng target;
    public final LatLngBounds bounds;
    public final float zoom;

    CameraUpdate(LatLng target, LatLngBounds bounds, float zoom) {
        this.target = target;
        this.bounds = bounds;
        this.zoom = zoom;
    }
}

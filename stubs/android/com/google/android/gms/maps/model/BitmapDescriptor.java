// Stand-in for Google Maps (com.google.android.gms.maps), which no registry here serves: only the
// members this app calls. It draws nothing; the map records what the app puts on it.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}

// Stand-in for Google Maps (com.google.android.gms.maps), which no registry here serves: only the
// members this app calls. It draws nothing; the map records what the app puts on it.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** Hands the map over on the main thread, after the caller's current work. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}

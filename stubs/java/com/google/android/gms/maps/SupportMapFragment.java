// Stand-in for Google Maps' SupportMapFragment: a plain AndroidX fragment that hands its GoogleMap stand-in to
// getMapAsync callbacks, each once, on the main looper, after the fragment is attached.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private static final int MAP_BACKGROUND = 0xffe8e4da;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    public SupportMapFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (map == null) {
            map = new GoogleMap(context);
        }
        deliverWaiting();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(MAP_BACKGROUND);
        map.setMapView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        map.setMapView(null);
        super.onDestroyView();
    }

    /** callback.onMapReady(map) follows once, on the main looper, as soon as the fragment is attached. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("getMapAsync() must be called on the main thread");
        }
        if (callback == null) {
            throw new NullPointerException("Callback must not be null.");
        }
        waiting.add(callback);
        if (map != null) {
            deliverWaiting();
        }
    }

    /** Hook for a run: the map this fragment hands out (null before the fragment is first attached). */
    public GoogleMap getMap() {
        return map;
    }

    private void deliverWaiting() {
        for (OnMapReadyCallback callback : waiting) {
            mainHandler.post(() -> callback.onMapReady(map));
        }
        waiting.clear();
    }
}

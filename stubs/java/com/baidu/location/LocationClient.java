// Stand-in for the Baidu location SDK (not served by any registry): location is not rebuilt. start() reports, to
// each listener on the main thread, Android's newest last known location and the city that Android's Geocoder
// names for it; without a fix or the permission it reports nothing.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        Location fix = lastKnownLocation();
        // Baidu's client still calls its listeners with an error type; this stub calls none.
        if (fix == null) {
            return;
        }
        new Thread(() -> {
            String city = null;
            String address = null;
            try {
                List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    city = found.get(0).getLocality();
                    address = found.get(0).getAddressLine(0);
                }
            } catch (IOException e) {
                // no city without the geocoder; the fix is still reported
            }
            BDLocation location = new BDLocation(fix, city, address);
            new Handler(Looper.getMainLooper()).post(() -> {
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            });
        }).start();
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }
}

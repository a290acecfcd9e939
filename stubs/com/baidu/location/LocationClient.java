/*
 * Stand-in for the Baidu location SDK (com.baidu.location), an outside library that cannot be
 * had here; used so the app runs on the JVM. Fixes come from Android's LocationManager (GPS and
 * network providers), the address from android.location.Geocoder.
 */
package com.baidu.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private static volatile boolean agreePrivacy;

    private final Context context;
    // One geocoder per client, made up front (Robolectric's ShadowGeocoder keeps its canned
    // results per Geocoder instance, so a test reaches this field to set them).
    private final Geocoder geocoder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    // On SDK 35 onLocationChanged is the only abstract method; fixes arrive on the main looper.
    private final LocationListener systemListener = this::deliver;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private Runnable pendingLastKnown;

    /** Like the real SDK, refuses to work until setAgreePrivacy(true) has been called. */
    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) {
            throw new Exception("Privacy policy not agreed: call LocationClient.setAgreePrivacy(true) first");
        }
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.geocoder = new Geocoder(this.context);
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    /**
     * Requests updates on the main looper from each enabled GPS/network provider, and posts the
     * newest last known fix (if any) once to the main thread. Without permission nothing arrives.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || !hasLocationPermission()) {
            return;
        }
        List<String> all = manager.getAllProviders();
        Location last = null;
        for (String provider : PROVIDERS) {
            if (all == null || !all.contains(provider) || !manager.isProviderEnabled(provider)) {
                continue;
            }
            try {
                manager.requestLocationUpdates(provider, 1000L, 0f, systemListener, Looper.getMainLooper());
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // No location permission (or provider vanished): deliver nothing from it.
            }
        }
        if (last != null) {
            final Location fix = last;
            pendingLastKnown = () -> {
                pendingLastKnown = null;
                deliver(fix);
            };
            mainHandler.post(pendingLastKnown);
        }
    }

    /** Removes the updates; a last known fix not yet delivered is dropped. */
    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        if (pendingLastKnown != null) {
            mainHandler.removeCallbacks(pendingLastKnown);
            pendingLastKnown = null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(systemListener);
        }
    }

    // The platform throws SecurityException without it; checked up front too, as Robolectric's
    // LocationManager does not enforce it.
    private boolean hasLocationPermission() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    // Runs on the main thread (both the system listener and the posted last-known fix are there).
    private void deliver(Location location) {
        if (!started || location == null) {
            return;
        }
        LocationClientOption opt = option;
        BDLocation bd = new BDLocation();
        bd.latitude = location.getLatitude();
        bd.longitude = location.getLongitude();
        if (opt.needAltitude) {
            bd.altitude = location.getAltitude();
        }
        if (opt.needAddress) {
            bd.addrStr = lookUpAddress(location.getLatitude(), location.getLongitude());
        }
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(bd);
        }
    }

    // Blocking geocoder call; null when there is no address or the geocoder fails.
    @SuppressWarnings("deprecation")
    private String lookUpAddress(double latitude, double longitude) {
        try {
            List<Address> found = geocoder.getFromLocation(latitude, longitude, 1);
            if (found == null || found.isEmpty() || found.get(0) == null) {
                return null;
            }
            Address address = found.get(0);
            List<String> lines = new ArrayList<>();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                String line = address.getAddressLine(i);
                if (line != null && !line.isEmpty()) {
                    lines.add(line);
                }
            }
            return lines.isEmpty() ? null : String.join(" ", lines);
        } catch (Exception e) {
            return null;
        }
    }
}

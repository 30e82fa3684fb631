// Stand-in for the Baidu location SDK: start() reports, on the main thread, a BDLocation made from
// Android's newest last known location over all providers (or one with TypeCriteriaException when
// there is none), and reports again every scan span while started; stop() ends the reports. The
// place description comes from Android's Geocoder, looked up off the main thread, or, where it
// gives none, from the fix's own coordinates.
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
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    /** Counts starts, so that a report begun before a stop is not delivered after a new start. */
    private int generation;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        generation++;
        locate(generation);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void locate(final int startedAs) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BDLocation location = lastKnownLocation();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!started || generation != startedAs) {
                            return;
                        }
                        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                            listener.onReceiveLocation(location);
                        }
                        int span = option.getScanSpan();
                        if (started && generation == startedAs && span >= 1000) {
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (started && generation == startedAs) {
                                        locate(startedAs);
                                    }
                                }
                            }, span);
                        }
                    }
                });
            }
        }).start();
    }

    private BDLocation lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            for (String provider : manager.getAllProviders()) {
                try {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // No permission for this provider, or it is gone: look at the others.
                }
            }
        }
        if (best == null) {
            return new BDLocation(BDLocation.TypeCriteriaException, 0, 0, null);
        }
        int type = LocationManager.GPS_PROVIDER.equals(best.getProvider())
                ? BDLocation.TypeGPSLocation : BDLocation.TypeNetWorkLocation;
        return new BDLocation(type, best.getLatitude(), best.getLongitude(),
                describe(best.getLatitude(), best.getLongitude()));
    }

    private String describe(double latitude, double longitude) {
        try {
            List<Address> addresses = Geocoder.isPresent() ? new Geocoder(context).getFromLocation(latitude, longitude, 1) : null;
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getMaxAddressLineIndex() >= 0) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (IOException | IllegalArgumentException e) {
            // No geocoding service reachable: the coordinates describe the place.
        }
        return String.format(Locale.ROOT, "北纬%.6f，东经%.6f", latitude, longitude);
    }
}

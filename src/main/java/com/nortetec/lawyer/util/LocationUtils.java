/*
 * Looks up the device's city. startLocation reports detecting, then on a background thread takes
 * the newest last-known fix from the enabled providers and reverse-geocodes it. It then posts
 * success or failure back to the main thread. A success is kept in static fields, so any screen
 * can read the last city and coordinates through the static getters. No fresh fix is requested;
 * only cached locations are used.
 */
package com.nortetec.lawyer.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

/** Finds the device's city from its last known location; the last result is kept for all screens. */
public class LocationUtils {

    /**
     * Callbacks for one lookup: detecting runs at once on the caller's thread, and succeed or
     * failed follows later on the main thread.
     */
    public interface LocationListener {
        void detecting();

        void succeed(String city, double latitude, double longitude);

        void failed();
    }

    private static String sCityName;
    private static double sLatitude;
    private static double sLongitude;

    private final Context mContext;
    private final LocationListener mListener;
    /**
     * True from startLocation until the result is posted; it does not prevent a second concurrent
     * call.
     */
    private boolean mStarted;

    public LocationUtils(Context context, LocationListener listener) {
        // The application context keeps an activity from being held for the life of the background
        // thread.
        mContext = context.getApplicationContext();
        mListener = listener;
    }

    /** The city found last, or null before any success. */
    public static String getCityName() {
        return sCityName;
    }

    public static double getLatitude() {
        return sLatitude;
    }

    public static double getLongitude() {
        return sLongitude;
    }

    public boolean isStarted() {
        return mStarted;
    }

    /** Looks the city up off the main thread; the listener is called on the main thread. */
    public void startLocation() {
        mStarted = true;
        mListener.detecting();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Location location = lastKnownLocation();
                // With no location, the geocoder is skipped; a missing city name is reported as
                // failure too.
                final String city = location == null ? null : cityOf(location);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is cleared on the main thread before the callback runs, so a
                        // listener can start another lookup from inside it.
                        mStarted = false;
                        if (city == null) {
                            mListener.failed();
                        } else {
                            // The static fields are written only here, on the main thread and on
                            // success, so a failure keeps the previous city and coordinates.
                            sCityName = city;
                            sLatitude = location.getLatitude();
                            sLongitude = location.getLongitude();
                            mListener.succeed(city, sLatitude, sLongitude);
                        }
                    }
                });
            }
        }).start();
    }

    private Location lastKnownLocation() {
        Location location = null;
        try {
            LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            // getProviders(true) lists only enabled providers. The fix with the latest time wins,
            // whatever its accuracy.
            for (String provider : lm.getProviders(true)) {
                Location last = lm.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (SecurityException e) {
            // no location permission
        }
        return location;
    }

    private String cityOf(Location location) {
        try {
            if (Geocoder.isPresent()) {
                // Locale.CHINA asks for place names in Chinese. Only the first address is used,
                // and its locality may itself be null, which ends as failure.
                List<Address> addresses = new Geocoder(mContext, Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    return addresses.get(0).getLocality();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

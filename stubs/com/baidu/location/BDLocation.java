/*
 * Stand-in for the Baidu location SDK (com.baidu.location), an outside library that cannot be
 * had here; used so the app runs on the JVM. One location fix as handed to listeners.
 */
package com.baidu.location;

public class BDLocation {
    // Double.MIN_VALUE is the SDK's "unknown" value; the app tests the longitude against it.
    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    double altitude = Double.MIN_VALUE;
    String addrStr;

    BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The altitude in metres, or Double.MIN_VALUE when the option did not ask for it. */
    public double getAltitude() {
        return altitude;
    }

    /** The address joined from the geocoder's address lines, or null when not asked or unknown. */
    public String getAddrStr() {
        return addrStr;
    }
}

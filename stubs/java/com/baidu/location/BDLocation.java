// Stand-in for the Baidu location SDK: one reported location. LocationClient makes it from
// Android's last known location: the result code (getLocType), the latitude and longitude as the
// device gives them, and a description of the place (Android's Geocoder's, else the coordinates).
package com.baidu.location;

public class BDLocation {

    /** A fix from satellites. */
    public static final int TypeGPSLocation = 61;
    /** No fix: nothing to locate from. */
    public static final int TypeCriteriaException = 62;
    /** A fix worked out on the device without the network. */
    public static final int TypeOffLineLocation = 66;
    /** A fix from the network (cell or Wi-Fi). */
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String locationDescribe;

    BDLocation(int locType, double latitude, double longitude, String locationDescribe) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationDescribe = locationDescribe;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Words for the place (an address line, or the coordinates), or null when there is no fix. */
    public String getLocationDescribe() {
        return locationDescribe;
    }
}

/*
 * Holds one location result as two plain strings, filled and read only through its setters and
 * getters; nothing is parsed or checked, so null or empty values pass through unchanged.
 */
package net.quavaro.hosting.entity;

/**
 * 定位结果：longitude holds "lng,lat"; locationdescribe the place's description.
 */
public class LocatonInfo {

    private String longitude;
    private String locationdescribe;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLocationdescribe() {
        return locationdescribe;
    }

    public void setLocationdescribe(String locationdescribe) {
        this.locationdescribe = locationdescribe;
    }
}

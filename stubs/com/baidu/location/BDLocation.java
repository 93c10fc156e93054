// Stand-in for the Baidu location SDK: one location fix as delivered to a BDLocationListener.
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final String city;
    private final String cityCode;
    private final String district;
    private final String addrStr;
    private final String time;
    private final int locType;
    private final float radius;

    BDLocation(double latitude, double longitude, String city, String cityCode, String district, String addrStr, String time,
            int locType, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.addrStr = addrStr;
        this.time = time;
        this.locType = locType;
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getTime() {
        return time;
    }

    public int getLocType() {
        return locType;
    }

    public float getRadius() {
        return radius;
    }

    /** GPS fixes only; always 0 for the network fixes of the stand-in. */
    public float getSpeed() {
        return 0f;
    }

    /** GPS fixes only; always 0 for the network fixes of the stand-in. */
    public int getSatelliteNumber() {
        return 0;
    }
}

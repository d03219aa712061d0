// Stand-in for the Baidu location SDK (not served by any registry): a fix made from an android.location.Location
// and the city it lies in.
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final Location location;
    private final String city;
    private final String addrStr;

    public BDLocation(Location location, String city, String addrStr) {
        this.location = location;
        this.city = city;
        this.addrStr = addrStr;
    }

    public String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(location.getTime()));
    }

    /**
     * This stub returns only 61 or 161, chosen by whether the Android provider is GPS; the Baidu
     * SDK can also return the offline and error codes above.
     */
    public int getLocType() {
        return LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public float getRadius() {
        return location.getAccuracy();
    }

    public float getSpeed() {
        return location.getSpeed();
    }

    public int getSatelliteNumber() {
        return location.getExtras() == null ? 0 : location.getExtras().getInt("satellites");
    }

    public double getAltitude() {
        return location.getAltitude();
    }

    public float getDirection() {
        return location.getBearing();
    }

    public String getAddrStr() {
        return addrStr;
    }

    public int getOperators() {
        return 0;
    }

    public String getLocationDescribe() {
        return addrStr;
    }

    public List<Poi> getPoiList() {
        return Collections.emptyList();
    }

    public String getCity() {
        return city;
    }
}

/*
 * Handles each location result from the Baidu location SDK. It builds a multi-line text report of
 * the fix and logs it at error level. It then stores longitude, latitude and city in AppConfig for
 * the rest of the app. The report always carries the time, type code, coordinates, radius,
 * location description and any POI list, with extra lines chosen by the result type.
 */
package com.fenridex.qukanba.utils;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.fenridex.qukanba.base.AppConfig;

import java.util.List;

public class MyLocationListener implements BDLocationListener {

    @Override
    public void onReceiveLocation(BDLocation location) {
        //Receive Location
        StringBuffer sb = new StringBuffer(256);
        sb.append("time : ");
        sb.append(location.getTime());
        sb.append("\nerror code : ");
        sb.append(location.getLocType());
        sb.append("\nlatitude : ");
        sb.append(location.getLatitude() + "");
        sb.append("\nlontitude : ");
        sb.append(location.getLongitude() + "");
        sb.append("\nradius : ");
        sb.append(location.getRadius());
        // A GPS fix adds speed, satellite count, altitude, direction and address. A network fix
        // adds address and operator. The offline and error types add only a description, and any
        // other type adds nothing.
        if (location.getLocType() == BDLocation.TypeGpsLocation) {
            sb.append("\nspeed : ");
            sb.append(location.getSpeed());
            sb.append("\nsatellite : ");
            sb.append(location.getSatelliteNumber());
            sb.append("\nheight : ");
            sb.append(location.getAltitude());
            sb.append("\ndirection : ");
            sb.append(location.getDirection());
            sb.append("\naddr : ");
            sb.append(location.getAddrStr());
            sb.append("\ndescribe : ");
            sb.append("gps定位成功");

        } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
            sb.append("\naddr : ");
            sb.append(location.getAddrStr());
            //运营商信息
            sb.append("\noperationers : ");
            sb.append(location.getOperators());
            sb.append("\ndescribe : ");
            sb.append("网络定位成功");
        } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
            sb.append("\ndescribe : ");
            sb.append("离线定位成功，离线定位结果也是有效的");
        } else if (location.getLocType() == BDLocation.TypeServerError) {
            sb.append("\ndescribe : ");
            sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
        } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
            sb.append("\ndescribe : ");
            sb.append("网络不同导致定位失败，请检查网络是否通畅");
        } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
            sb.append("\ndescribe : ");
            sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
        }
        sb.append("\nlocationdescribe : ");
        sb.append(location.getLocationDescribe());
        List<com.baidu.location.Poi> list = location.getPoiList();
        // POI lines are written only when the SDK supplies a list; each line shows id, name and
        // rank.
        if (list != null) {
            sb.append("\npoilist size = : ");
            sb.append(list.size());
            for (com.baidu.location.Poi p : list) {
                sb.append("\npoi= : ");
                sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
            }
        }
        Log.e("BaiduLocationApiDem", sb.toString());
        // Coordinates are stored whatever the result type, including the failure types.
        AppConfig.setLongitude( location.getLongitude());
        AppConfig.setLatitude( location.getLatitude());
        // Every 市 character is removed from the city name before it is stored. A null city, or one
        // without that character, is stored as it is.
        if (location.getCity() != null && location.getCity().indexOf("市") != -1) {
            AppConfig.setCity(location.getCity().replaceAll("市", ""));
        } else {
            AppConfig.setCity(location.getCity());
        }
    }

}

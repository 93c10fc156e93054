// Stand-in for the Baidu location SDK: the one place where the simulated device position is
// read. Java system properties (defaults: People's Square, Huangpu, Shanghai):
//   stubs.location.lat, stubs.location.lng, stubs.location.city, stubs.location.citycode,
//   stubs.location.district,
//   stubs.location.address
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class DeviceLocation {

    private DeviceLocation() {
    }

    static BDLocation current() {
        double lat = Double.parseDouble(System.getProperty("stubs.location.lat", "31.2304"));
        double lng = Double.parseDouble(System.getProperty("stubs.location.lng", "121.4737"));
        String city = System.getProperty("stubs.location.city", "上海市");
        String cityCode = System.getProperty("stubs.location.citycode", "289");
        String district = System.getProperty("stubs.location.district", "黄浦区");
        String address = System.getProperty("stubs.location.address", "中国上海市黄浦区人民大道200号");
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        return new BDLocation(lat, lng, city, cityCode, district, address, time, BDLocation.TypeNetWorkLocation, 40f);
    }
}

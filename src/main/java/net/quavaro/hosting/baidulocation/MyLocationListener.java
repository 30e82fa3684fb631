package net.quavaro.hosting.baidulocation;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import net.quavaro.hosting.App;
import net.quavaro.hosting.entity.LocatonInfo;

/**
 * 百度定位监听：turns each location fix into a LocatonInfo (longitude holds "lng,lat"), keeps it in
 * App.locatonInfo and passes it on. A failed fix clears App.locatonInfo before it is passed on.
 */
public class MyLocationListener implements BDLocationListener {

    private OnPassLocationListener listener;

    public MyLocationListener(OnPassLocationListener listener) {
        this.listener = listener;
    }

    public interface OnPassLocationListener {
        void onPassLoacationListener(LocatonInfo locatonInfo);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        LocatonInfo info = new LocatonInfo();
        if (location != null && (location.getLocType() == BDLocation.TypeGPSLocation
                || location.getLocType() == BDLocation.TypeNetWorkLocation
                || location.getLocType() == BDLocation.TypeOffLineLocation)) {
            info.setLongitude(location.getLongitude() + "," + location.getLatitude());
            info.setLocationdescribe(location.getLocationDescribe());
            App.getInstance().locatonInfo = info;
        } else {
            App.getInstance().locatonInfo = null;
        }
        listener.onPassLoacationListener(info);
    }
}

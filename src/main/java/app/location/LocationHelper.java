/*
 * Wraps one Baidu LocationClient: init creates it, registers the listener and sets its options,
 * and start and stop act only once init has set the client.
 */
package app.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {
    public LocationClient locationClient = null;

    /**
     * 初始化百度定位
     */
    public void init(Context context, BDAbstractLocationListener listener) throws Exception {
        LocationClient.setAgreePrivacy(true);
        locationClient = new LocationClient(context);
        locationClient.registerLocationListener(listener);

        LocationClientOption option = new LocationClientOption();
        // Every fix delivered to the listener then carries altitude and address data.
        option.setIsNeedAltitude(true);
        option.setIsNeedAddress(true);

        locationClient.setLocOption(option);
    }

    /**
     * 启动定位
     */
    public void start() {
        // Calls made before init, or after init threw before the client was assigned, do nothing
        // because the field is still null.
        if (locationClient != null) {
            locationClient.start();
        }
    }

    /**
     * 终止定位
     */
    public void stop() {
        if (locationClient != null) {
            locationClient.stop();
        }
    }
}

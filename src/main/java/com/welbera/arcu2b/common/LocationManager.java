/*
 * Wraps one AMap location client that takes one high-accuracy fix per start and passes it on as a
 * LatLng. getInstance lazily builds the single instance, whose constructor registers the client
 * callback and the options. startLocation stores the caller's listener in a shared field and then
 * starts the client. The callback logs which thread it runs on, then either builds a LatLng (error
 * code 0) or logs the error. It reports the result to the most recently stored listener, if there
 * is one.
 */
package com.welbera.arcu2b.common;

import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.common.data.LatLng;
import com.welbera.arcu2b.util.LogUtils;

public class LocationManager {

    private static final String TAG = "LocationManager";

    private final AMapLocationClient mLocationClient;

    private static LocationManager sInstance;

    private LocationListener mLocationListener;

    /**
     * The instance is created on the first call. If the AMapLocationClient constructor throws,
     * sInstance stays null and the next call tries again.
     */
    public static LocationManager getInstance() throws Exception {
        if (sInstance == null) {
            sInstance = new LocationManager();
        }
        return sInstance;
    }

    private LocationManager() throws Exception {
        mLocationClient = new AMapLocationClient(MyApplication.getContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(location -> {
            LogUtils.LOGD(TAG, "is main thread: " + (Looper.myLooper() == Looper.getMainLooper()));
            // Error code 0 means a valid fix. Any other code goes to onFailure, which carries no
            // detail; the code and info appear only in the log.
            if (location.getErrorCode() == 0) {
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                LogUtils.LOGD(TAG, "longitude = " + longitude
                        + ", latitude = " + latitude);
                if (mLocationListener != null) {
                    mLocationListener.onSuccess(new LatLng(latitude, longitude));
                }
            } else {
                LogUtils.LOGE(TAG, "location error, errCode:" + location.getErrorCode()
                        + ", errInfo:" + location.getErrorInfo());
                if (mLocationListener != null) {
                    mLocationListener.onFailure();
                }
            }
        });
        //初始化AMapLocationClientOption对象
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One result per start, so each startLocation call produces one callback. The address
        // lookup is turned off because only the coordinates are used.
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        option.setNeedAddress(false);
        mLocationClient.setLocationOption(option);
    }

    /**
     * Replaces any earlier listener, so if two callers start before a result arrives, only the
     * later one is told.
     */
    public void startLocation(LocationListener listener) {
        mLocationListener = listener;
        mLocationClient.startLocation();
    }

    public interface LocationListener {

        void onSuccess(LatLng latLng);

        void onFailure();

    }

}

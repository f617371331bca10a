/*
 * Wraps an AMap location client. The constructor builds the client on the application context with
 * fixed options and registers an internal listener. That listener copies each AMap fix into a
 * LocationResult and hands it to the listener set through setLocationListener. Fixes that arrive
 * before a listener is set are dropped. startLocation and stopLocation pass through while the
 * client exists; after destroyLocation releases it, all three calls do nothing.
 */
package com.ju.sdk.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationClient {

    private AMapLocationClient mClient;

    private LocationListener mLocationListener;

    /**
     * A null AMap location is forwarded as a null result, so a LocationListener must handle null
     * as well as results whose error code is nonzero.
     */
    AMapLocationListener mListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (mLocationListener == null) {
                return;
            }
            if (amapLocation == null) {
                mLocationListener.onLocationChanged(null);
                return;
            }
            LocationResult result = new LocationResult();
            result.setErrorCode(amapLocation.getErrorCode());
            result.setErrorInfo(amapLocation.getErrorInfo());
            result.setLocationType(amapLocation.getLocationType());
            result.setLongitude(amapLocation.getLongitude());
            result.setLatitude(amapLocation.getLatitude());
            result.setProvider(amapLocation.getProvider());
            result.setCountry(amapLocation.getCountry());
            result.setProvince(amapLocation.getProvince());
            result.setCity(amapLocation.getCity());
            result.setCityCode(amapLocation.getCityCode());
            result.setDistrict(amapLocation.getDistrict());
            result.setAdCode(amapLocation.getAdCode());
            result.setAddress(amapLocation.getAddress());
            result.setPoiName(amapLocation.getPoiName());
            // Quality fields are copied only when the report exists; otherwise wifiAble stays
            // false and networkType stays null.
            if (amapLocation.getLocationQualityReport() != null) {
                result.setWifiAble(amapLocation.getLocationQualityReport().isWifiAble());
                result.setNetworkType(amapLocation.getLocationQualityReport().getNetworkType());
            }
            mLocationListener.onLocationChanged(result);
        }
    };

    public LocationClient(Context app) {
        // The client is built on the application context rather than on the passed context itself.
        mClient = new AMapLocationClient(app.getApplicationContext());
        mClient.setLocationOption(getDefaultOption());
        mClient.setLocationListener(mListener);
    }

    public void setLocationListener(LocationListener listener) {
        mLocationListener = listener;
    }

    public void startLocation() {
        if (mClient != null) {
            mClient.startLocation();
        }
    }

    public void stopLocation() {
        if (mClient != null) {
            mClient.stopLocation();
        }
    }

    public void destroyLocation() {
        if (mClient != null) {
            mClient.onDestroy();
            // Nulling the client turns later start, stop and destroy calls into no-ops instead of
            // reaching a destroyed client.
            mClient = null;
        }
    }

    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置是否gps优先
        // Times are in milliseconds: a 30000 ms network timeout, and, because once-location is off
        // below, a repeating fix every 2000 ms.
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // setLocationProtocol is static, so it sets the protocol for every AMap client in the
        // process, not only this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言
        return mOption;
    }
}

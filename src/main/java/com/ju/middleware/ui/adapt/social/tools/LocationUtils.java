/*
 * Fetches the device location and hands the cached outcome to listeners, with lookups posted to
 * the main looper. The singleton starts a lookup as soon as it is created. The device
 * configuration picks the source, and both sources yield a "longitude|latitude|street" string.
 * Empty reads are retried a few times before failing, and each listener hears one outcome and is
 * then dropped. refreshLocation restarts the cycle and, on success, also posts the instance to the
 * EventBus.
 */
package com.ju.middleware.ui.adapt.social.tools;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zalmevik.hirpc.HiRPCReturnValue;
import com.ju.device.ability.Configurations;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.helper.jump.social.SocialJump;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class LocationUtils {

    private ArrayList<ILocationCallBack> mCallBack;
    private double mLat,mlgt;
    private String mStreet;
    /**
     * Null means no outcome yet, so notifyCall does nothing; true or false is the latest outcome
     * and makes listeners fire as soon as they are added.
     */
    private Boolean mIsSuccessed = null;
    private int mErrorCode;
    private String mErrorInfo;
    public interface ILocationCallBack {
        void onSuccess(String street, double lat, double lgt);

        void onFail(int errorCode, String errorInfo);
    }

    private final String TAG = "LocationUtils11TAG";
    private LocationRun mLocationRun;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Counts lookups that gave no usable three-part string; with MAX_COUNT 5 and DURATION 800
     * there are up to five tries, the first plus four retries 800 ms apart, before failure is
     * reported.
     */
    private int mCourentCount = 0;
    private final int MAX_COUNT = 5;
    private final int DURATION = 800;
    /**
     * Set only by refreshLocation and never reset, so after the first refresh every later success
     * is also posted to the EventBus.
     */
    private boolean mIsRefresh = false;

    private static volatile LocationUtils sUtils;

    public static LocationUtils getInstance() {
        if (sUtils == null) {
            synchronized (LocationUtils.class) {
                if (sUtils == null) {
                    sUtils = new LocationUtils();
                }
            }
        }
        return sUtils;
    }

    private LocationUtils() {
        mCallBack = new ArrayList<>();
        mIsRefresh = false;
        mLocationRun = new LocationRun();
        mHandler.post(mLocationRun);
    }

    /**
     * A null or already registered listener is ignored; if an outcome is already known, this
     * listener and any others still waiting are called right away and then removed.
     */
    public void addLocationCallBack(ILocationCallBack back) {
        if (back == null) {
            return;
        }

        if (mCallBack.contains(back)) {
            return;
        }

        mCallBack.add(back);

        notifyCall();
    }


    public void removeCallBack(ILocationCallBack back) {
        mCallBack.remove(back);
    }

    private void notifyCall() {
        if (mIsSuccessed == null) {
            return;
        }

        LogUtil.i(TAG, "notifyCall  size = ",mCallBack.size()," mIsSuccessed = ",mIsSuccessed);

        for (ILocationCallBack back : mCallBack) {
            if (back != null) {
                if (mIsSuccessed){
                    back.onSuccess(mStreet, mLat, mlgt);
                } else {
                    back.onFail(mErrorCode,mErrorInfo);
                }
            }
        }

        mCallBack.clear();
    }

    /**
     * Resetting the outcome to null makes listeners added now wait for the new result instead of
     * getting the old one; removing the pending runnable keeps a single lookup chain, which
     * restarts after 200 ms.
     */
    public void refreshLocation() {

        mIsSuccessed = null;
        mCourentCount = 0;
        mIsRefresh = true;

        mHandler.removeCallbacks(mLocationRun);
        mHandler.postDelayed(mLocationRun,200);
    }

    private class LocationRun implements Runnable {

        @Override
        public void run() {
            try {

                String[] list = null;

                 if (Configurations.isSocialTV()){
                     list = getLocationDoubuleCard();
                 } else if (Configurations.isSingleSocialTV()||Configurations.isDoubleSreenSocialTV()){
                     list = getLocationSingleCard();
                 } else {
                     // Devices matching none of the configuration checks fail at once, without
                     // retries.
                     mIsSuccessed = false;
                     notifyCall();
                     return;
                 }

                 if (list != null && list.length == 3) {
                     // Parts are ordered longitude, latitude, street: "120.5|36.1|Main Road" gives
                     // mlgt 120.5 and mLat 36.1; a part that is not a number throws and is
                     // reported as failure without retry.
                     mlgt = Double.valueOf(list[0]);
                     mLat = Double.valueOf(list[1]);
                     mStreet = list[2];

                     mIsSuccessed = true;
                     notifyCall();

                     if (mIsRefresh){
                         EventBus.getDefault().post(LocationUtils.this);
                     }

                     return;
                 }
            } catch (Exception e){
                e.printStackTrace();
                mIsSuccessed = false;
                notifyCall();
                return;
            }

            mCourentCount++;
            if (mCourentCount < MAX_COUNT){
                mHandler.postDelayed(this,DURATION);
            } else {
                mIsSuccessed = false;
                notifyCall();
            }

        }
    }

    /**
     * 获取位置信息,通过本机的ContentProvider查询
     *
     */
    private String[] getLocationSingleCard() {

        Context context = MiddlewareEnv.getInstance().getAppContext();
        if (context == null) {
            LogUtil.i(TAG,"getLocationSingleCard context = null");
            return null;
        }
        // Reads the first column of the first row from the local location provider; query errors
        // are only logged, so they lead to null and a retry rather than a failure.
        Uri queryUri = Uri.parse("content://com.zalmevik.hitv.hicloud.location/query");
        String[] projectionQuery = new String[]{"LOCATION"};
        Cursor cursor = null;
        String content = null;
        try {
            cursor = context.getContentResolver().query(queryUri, projectionQuery, null, null, null);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                content = cursor.getString(0);
                LogUtil.i(TAG,"getLocationSingleCard content = ",content);

            } else {
                LogUtil.i(TAG,"getLocationSingleCard cursor == null");
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (TextUtils.isEmpty(content)){
            LogUtil.i(TAG,"getLocationSingleCard content = null");
            return null;
        }

        // split takes a regex, so the pipe is escaped; trailing empty parts are dropped, so
        // "120.5|36.1|" yields two parts and a retry.
        return content.split("\\|");
    }

    /**
     * 获取位置信息, 通过SocialJump查询
     *
     */
    private String[] getLocationDoubuleCard() throws Exception {

        String url = "content://com.zalmevik.hitv.hicloud.location/query";
        // Errors from this call are not caught here, so they reach run and fail the cycle
        // immediately.
        HiRPCReturnValue response = SocialJump.getInstance().queryA311Content(url, "LOCATION", null, null, null);
        if (response == null) {
            return null;
        }
        LogUtil.i(TAG,"getLocationDoubuleCard value.getData() = ",response.getData());
        return parseData(response.getData());
    }

    /**
     * Expects an object whose "result" holds a JSON array as text; its first element is an object
     * whose LOCATION field carries the pipe-separated string. Any missing level yields null,
     * meaning retry; malformed JSON throws.
     */
    private String[] parseData(String value) throws Exception{
        if (value == null) {
            return null;
        }

        JSONObject jsonObject;
        String resultJson;
        jsonObject = new JSONObject(value);
        resultJson = jsonObject.optString("result");
        if (TextUtils.isEmpty(resultJson)){
            LogUtil.i(TAG,"paseData  resultJson = null ");
            return null;
        }

        JSONArray jsonArray  = new JSONArray(resultJson);

        if (jsonArray == null || jsonArray.length() == 0){
            LogUtil.i(TAG,"parse  jsonArray == null || jsonArray.length() == 0 ");
            return null;
        }

        String locationString = jsonArray.getString(0);

        if (TextUtils.isEmpty(locationString)){
            LogUtil.i(TAG,"parse  locationString = null ");
            return null;
        }

        jsonObject = new JSONObject(locationString);

        String location = jsonObject.optString("LOCATION");

        if (TextUtils.isEmpty(location)){
            LogUtil.i(TAG,"parse  content = null ");
            return null;
        }

        String[] list = location.split("\\|");
        LogUtil.i(TAG,"parse Data  list size = ",list == null ? 0 : list.length);
        return list;
    }

    /**
     * Returns the street from the latest successful lookup, null before the first one; a failed
     * refresh leaves the previous value in place.
     */
    public String getStreet() {
        return mStreet;
    }
}

/*
 * Keeps one process-wide instance bound weakly to the application context. Binding runs init,
 * which subscribes once to location events and turns each one into a PlaceChangeEvent on the
 * default EventBus. refreshPlace passes a new place to HeaderTokenManager, and getCityName asks
 * the platform location service directly. release clears the context, the dialog background and
 * the static province and city caches in HeaderUtils, so the next getInstance with a context binds
 * again.
 */
package com.ju.component.member.weather.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.weather.bean.PlaceChangeEvent;
import com.ju.component.member.weather.bean.PlaceInfo;
import com.ju.component.member.weather.util.HeaderUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.api.service.distribution.event.LocationEvent;
import com.ju.middleware.api.service.location.ILocationService;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

public class HeaderDataManager {
    public static final String TAG = "juui7-HeaderDataManager";
    /***
     * 时间日期
     */
    private SimpleDateFormat mTrueDataFormat;
    private final static Uri uri;
    private final static String URI = "content://provider.vendor.example/systemconfig/";
    private SimpleDateFormat mFalseDataFormat;

    private String mDialogBackground;
    /**
     * Null after release or once the context is collected; either state makes the next getInstance
     * with a context rebind and run init again.
     */
    private WeakReference<Context> mContextRef;
    private LocationEventSubscriber mLocationSubscriber;

    static {
        uri = Uri.parse(URI);
    }

    /**
     * The instance is created on first use of the holder class, and class initialisation makes
     * that creation happen once across threads.
     */
    private static class SingletonHolder {
        public static HeaderDataManager sInstance = new HeaderDataManager();
    }

    private HeaderDataManager() {
    }

    /**
     * 获取城市名
     */
    public String getCityName() {
        // Asks the platform location service on every call; nothing is cached here.
        ILocationService locationManager = PlatformContext.getInstance().getPlatService(ILocationService.class);
        String mCityName = locationManager.getCityName();
        LogUtil.d(TAG, "getCityName: "+mCityName);
        return mCityName;
    }

    /**
     * Only the first run registers a LocationEventSubscriber. getInstance runs it again whenever the
     * context was released or collected, and each rebind keeps that one subscriber. The formats are
     * built only while null. The true-data format needs a live context and stays null until a
     * later init finds one.
     */
    private void init() {
        if (mLocationSubscriber == null) {
            mLocationSubscriber = new LocationEventSubscriber();
            PlatformContext.getInstance().getPlatService(IEventDistributionService.class).register(mLocationSubscriber);
        }
        if(mFalseDataFormat == null){
            // 24-hour hours and minutes, for example 14:05.
            mFalseDataFormat = new SimpleDateFormat("HH:mm");
        }
        if (mTrueDataFormat == null) {
            if (mContextRef != null && mContextRef.get() != null) {
                mTrueDataFormat = new SimpleDateFormat(mContextRef.get().getResources().getString(R.string.member_uijuui7_header_true_data_format));
            }
        }
    }

    public void release() {
        mDialogBackground = "";
        if (mContextRef != null) {
            // The token manager is released while the context reference is still set, since that
            // reference is what locates it.
            HeaderTokenManager.getInstance(mContextRef.get()).release();
        }
        // sInstance is this object, so this clears this instance's context and lets getInstance
        // rebind.
        SingletonHolder.sInstance.mContextRef = null;
        HeaderUtils.mProvince = null;
        HeaderUtils.mCities = null;
    }

    public String getPlaceDialogBackground() {
        return mDialogBackground;
    }

    // juui7 将地址的处理放到这里处理地址的更换
    public void refreshPlace(PlaceInfo placeInfo) {
        LogUtil.d(TAG, "refreshPlace, placeInfo:", placeInfo);
        try {
            // Does nothing while unbound; exceptions from the token manager are logged and not
            // passed to the caller.
            if(mContextRef != null)
            HeaderTokenManager.getInstance(mContextRef.get()).refreshWeatherInfo(placeInfo);
        } catch (Exception e) {
            LogUtil.e(TAG, "refreshPlace ", e);
        }
    }

    public static HeaderDataManager getInstance(Context context) {
        // Binds only when a context is given and no live one is held, so a different context
        // passed while bound is ignored.
        if (context != null
                && (SingletonHolder.sInstance.mContextRef == null || SingletonHolder.sInstance.mContextRef.get() == null)) {
            // Keeps the application context rather than the caller's, so the singleton does not
            // hold a shorter-lived context.
            SingletonHolder.sInstance.mContextRef = new WeakReference<Context>(context.getApplicationContext());
            SingletonHolder.sInstance.init();
        }
        return SingletonHolder.sInstance;
    }

    private static class LocationEventSubscriber implements ISubscriber<LocationEvent> {
        @Override
        public void onEvent(LocationEvent event) {
            // The location data in the event is dropped; subscribers receive only a
            // PlaceChangeEvent and must query the location themselves.
            EventBus.getDefault().post(new PlaceChangeEvent());
        }

        @Override
        public Handler getCallbackHandler() {
            return null;
        }
    }
}

/*
 * Static wrappers over the platform ILocationService and IDrawableService, each reached through
 * the PlatformContext singleton on every call. getPlaceList asks the location service to load its
 * place list, then stores the province and city name arrays in shared static fields. The index
 * getters and setPlaceInfo read and write the selected place by position through the service.
 * getLocationFromMd reads the current province and city names instead.
 */
package com.ju.component.member.weather.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.weather.bean.PlaceInfo;
import com.ju.middleware.api.service.location.ILocationService;
import com.ju.middleware.api.service.ui.IDrawableService;

public class HeaderUtils {
    private static final String TAG = "juui7-HeaderUtils";

    /**
     * Shared static state that stays null until getPlaceList has run; every caller sees whatever
     * arrays were assigned most recently.
     */
    public static String[][] mCities;
    public static String[] mProvince;

    public static void getPlaceList(Context context) {
        // The service's getPlaceList runs before the two name lists are fetched, so the lists are
        // read only after the load has been asked for.
        PlatformContext.getInstance().getPlatService(ILocationService.class).getPlaceList();
        mCities = PlatformContext.getInstance().getPlatService(ILocationService.class).getCitiesNameList();
        mProvince = PlatformContext.getInstance().getPlatService(ILocationService.class).getProvinceNameList();
    }

    public static int getProvinceIndex(Context context) {
        return PlatformContext.getInstance().getPlatService(ILocationService.class).getProvinceIndex();
    }

    public static int getCityIndex(Context context) {
        return PlatformContext.getInstance().getPlatService(ILocationService.class).getCityIndex();
    }

    public static void setPlaceInfo(Context context, int provinceIndex, int cityIndex) {
        PlatformContext.getInstance().getPlatService(ILocationService.class).setPlaceInfo(provinceIndex,cityIndex);
    }

    /**
     * Returns null when the component context or its drawable service is missing, so callers must
     * handle a missing background.
     */
    public static Drawable getBgDrawable(Context context) {
        if(PlatformContext.getInstance().getComponentContext() != null
                && PlatformContext.getInstance().getComponentContext().getService(IDrawableService.class)!=null){

            return PlatformContext.getInstance().getComponentContext().getService(IDrawableService.class).getUnifiedBgDrawable(context);
        }
        return null;

    }

    /**
     * Wraps the service's current province and city names in a new PlaceInfo, passed through
     * unchanged.
     */
    public static PlaceInfo getLocationFromMd() {

        //需要中间件来做
        String mProvinceName = PlatformContext.getInstance().getPlatService(ILocationService.class).getProvinceName();
        String mCityName = PlatformContext.getInstance().getPlatService(ILocationService.class).getCityName();

        return new PlaceInfo(mProvinceName, mCityName);
    }

}

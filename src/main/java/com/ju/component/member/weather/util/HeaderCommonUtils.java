/*
 * Static helpers that each start one of the weather, place or calendar activities from any
 * Context, using an explicit Intent to that activity class.
 */
package com.ju.component.member.weather.util;

import android.content.Context;
import android.content.Intent;

import com.ju.component.member.weather.activity.CalendarActivity;
import com.ju.component.member.weather.activity.PlaceActivity;
import com.ju.component.member.weather.activity.WeatherActivity;

public class HeaderCommonUtils {
    public static final String TAG = "juui7-HeaderCommonUtils";
    /**
     * A null context makes each of these methods return without starting anything.
     */
    public static void openWeatherDetail(Context context){
        if(context == null){

            return;
        }
        Intent intent = new Intent(context, WeatherActivity.class);
        // NEW_TASK lets a non-Activity caller, such as the application context, start the
        // activity; the two methods below add it for the same reason.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openPlaceDetail(Context context){
        if(context == null){

            return;
        }
        Intent intent = new Intent(context, PlaceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openCalendar(Context context){
        if(context == null){

            return;
        }
        Intent intent = new Intent(context, CalendarActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

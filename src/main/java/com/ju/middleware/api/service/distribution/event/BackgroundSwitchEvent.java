/*
 * Event announcing a background change, aimed at one page by mContextName or at every page when
 * that is null, with optional string extras. Subscribers filter with isSameContext and then read
 * values through getExtras; the KEY_ constants give shared key strings.
 */
package com.ju.middleware.api.service.distribution.event;

import com.ju.middleware.api.service.distribution.ISubscriber;

import java.util.HashMap;

/**
 * Background switching event
 */
public class BackgroundSwitchEvent implements ISubscriber.IEvent{


    public static final String KEY_IS_VIP_CHANGE = "isVipChange";
    public static final String KEY_IS_FOCUS_DOWN_CHANGE = "isFocusDownChange";
    public static final String KEY_CONTEXT_NAME = "contextName";
    public static final String KEY_BG_COLOR = "wallpaper_bg_color";
    public static final String KEY_BG_URL = "wallpaper_bg_url";
    public static final String KEY_BG_STATE = "wallpager_bg_state";

    //Name of the page the event is meant for; null matches every page
    public String mContextName;
    private HashMap<String,String> mExtraData;



    /**
     * True when the event names no page or the same page; for example a null mContextName matches
     * anything, "home" matches only "home", and a null argument matches only a null mContextName.
     */
    public boolean isSameContext(String contextName){
        if(null == mContextName || mContextName.equals(contextName)){
            return true;
        }
        return false;
    }

    /**
     * Extra data attached to the event
     *
     */
    public HashMap<String,String> getExtras(){
        // Returns null until putExtra has been called at least once, so callers must check before
        // reading.
        return mExtraData;
    }

    /**
     * The map is created on the first put; putting a key again replaces the earlier value.
     */
    public void putExtra(String key, String data){
        if(null == mExtraData){
            mExtraData = new HashMap<>();
        }
        mExtraData.put(key,data);
    }
}

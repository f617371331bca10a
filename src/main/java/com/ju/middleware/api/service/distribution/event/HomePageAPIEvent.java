/*
 * Event naming a home page API call by string, with optional string parameters added through
 * putExtraParam before the event is posted.
 */
package com.ju.middleware.api.service.distribution.event;

import com.ju.middleware.api.service.distribution.ISubscriber;

import java.util.HashMap;

public class HomePageAPIEvent implements ISubscriber.IEvent{

    private String mApiName;
    private HashMap<String,String> mApiData;

    public HomePageAPIEvent(String apiName){
        mApiName = apiName;
    }

    public String getmApiName() {
        return mApiName;
    }

    public HashMap<String, String> getmApiData() {
        return mApiData;
    }

    /**
     * The parameter map is created on the first put, so getmApiData returns null when nothing was
     * added; putting a key again overwrites its value.
     */
    public void putExtraParam(String key, String value){
        if(null == mApiData){
            mApiData = new HashMap<>();
        }
        mApiData.put(key,value);
    }

    public String toString(){
        return "HomePageAPIEvent{" +
                "mApiName='" + mApiName + '\'' +
                ", mApiData=" + mApiData +
                '}';
    }
}

/*
 * Process-wide holder of an SdkEnv handed in through init, from which callers read the third-party
 * account entity, API and plugin versions, Context and licence code. Before init each getter
 * returns a fallback: null for the entity and Context, and an empty string for the text values;
 * setThirdEntity then does nothing.
 */
package com.ju.component.account.env;

import android.content.Context;

import com.ju.component.account.entity.ThirdAccountEntity;

/**
 * 这个类用来获取所有的环境参数
 */

public class EnvHelper {

    /**
     * volatile so the double-checked lock in getINSTANCE never hands out a partly built instance.
     */
    private static volatile EnvHelper INSTANCE;
    private SdkEnv mSdkEnv;

    public static EnvHelper getINSTANCE() {
        if (null == INSTANCE){
            synchronized (EnvHelper.class){
                if( null == INSTANCE){
                    INSTANCE = new EnvHelper();
                }
            }
        }
        return INSTANCE;
    }

    public void init(SdkEnv sdkEnv){
        this.mSdkEnv = sdkEnv;
    }

    public ThirdAccountEntity getThirdEntity() {
        return mSdkEnv == null ? null : mSdkEnv.entity;
    }

    public void setThirdEntity(ThirdAccountEntity entity) {
        if(mSdkEnv != null) {
            mSdkEnv.entity = entity;
        }
    }

    public String getApiVersion() {
        return mSdkEnv == null ? "" : mSdkEnv.apiVersion;
    }

    public String getPluginVersion() {
        return mSdkEnv == null ? "" : mSdkEnv.pluginVersion;
    }

    public Context getContext() {
        return mSdkEnv != null ? mSdkEnv.context : null;
    }

    public String getLicenceCode() {
        return mSdkEnv != null ? mSdkEnv.licenceCode : "";
    }

}

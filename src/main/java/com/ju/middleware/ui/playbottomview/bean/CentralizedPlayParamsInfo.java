/*
 * Data holder whose field names match, capital letters included, the JSON keys its mapper reads
 * and writes, such as "Package" and "BundleInfo". It implements Serializable. Setters store the
 * given arrays and strings by reference, and getters return them as stored.
 */
package com.ju.middleware.ui.playbottomview.bean;

import java.io.Serializable;

/**
 * @describe 播放音乐视频时需要的参数
 */
public class CentralizedPlayParamsInfo implements Serializable {

    private String Package;
    private String IntentUrlData;
    private String IntentAction;
    private String[] IntentFlags;

    /**
     * Returns the stored array itself, so writing into its elements changes this object.
     */
    public BundleInfo[] getBundleInfo() {
        return BundleInfo;
    }

    public void setBundleInfo(BundleInfo[] bundleInfo) {
        BundleInfo = bundleInfo;
    }

    /**
     * The field shares its name with the BundleInfo type; in the setter's assignment the name
     * resolves to this field.
     */
    private BundleInfo[] BundleInfo;

    private ExtrasInfo[] Extras;

    public String getPackage() {
        return Package;
    }

    public void setPackage(String Package) {
        this.Package = Package;
    }

    public String[] getIntentFlags() {
        return IntentFlags;
    }

    public void setIntentFlags(String[] intentFlags) {
        IntentFlags = intentFlags;
    }

    public String getIntentUrlData() {
        return IntentUrlData;
    }

    public void setIntentUrlData(String IntentUrlData) {
        this.IntentUrlData = IntentUrlData;
    }

    public ExtrasInfo[] getExtras() {
        return Extras;
    }

    public void setExtras(ExtrasInfo[] Extras) {
        this.Extras = Extras;
    }


    public String getIntentAction() {
        return IntentAction;
    }

    public void setIntentAction(String IntentAction) {
        this.IntentAction = IntentAction;
    }


}

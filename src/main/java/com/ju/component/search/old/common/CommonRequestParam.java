/*
 * Builds the parameter set for a search request: each setter hands one value to the inherited
 * addParamter under a fixed key constant, and getSceneMode reads the scene mode back through
 * getParamter with the same key that setSceneMode writes.
 */
package com.ju.component.search.old.common;

import com.ju.component.search.old.base.BaseRequestParam;

public class CommonRequestParam extends BaseRequestParam {

    public static final String KEY_SESSION_ID = "sessionId";
    public static final String KEY_WECHAT_VERSION_CODE = "wechatVersionCode";

    public static final String KEY_SRC_PACKAGE_NAME = "srcPackageName";

    public static final String KEY_APP_TYPE = "appType";
    public static final String KEY_SEARCH_VERSION = "searchVersion";
    public static final String KEY_MODEL_ID = "modelId";
    public static final String KEY_SUPPER_APP = "isSuperApp";


    public static final String KEY_DATA_SOURCE = "dataSource";
    public static final String KEY_SCENE_MODE = "sceneMode";
    public static final String KEY_SCENE_CODE = "sceneCode";

    /**
     * Fixed value that setKeySearchVersion always writes, so callers cannot pick another version
     * through this class.
     */
    public static final String SEARCH_VERSION = "5";

    public int mCurrentMode;

    /**
     * Plain holder pairing a sequence string with an int index; it has no tie to the parameter
     * map.
     */
    public static class SeqAndIndex {

        public String mSequence;

        public int mIndex;
    }

    public void setKeyIsSupperApp(String isSupperApp) {
        this.addParamter(KEY_SUPPER_APP, isSupperApp);
    }

    public void setKeySessionId(String sessionId) {
        this.addParamter(KEY_SESSION_ID, sessionId);
    }

    public void setKeySrcPackageName(String srcPackageName) {
        this.addParamter(KEY_SRC_PACKAGE_NAME, srcPackageName);
    }

    public void setKeySearchVersion() {
        this.addParamter(KEY_SEARCH_VERSION, SEARCH_VERSION);
    }

    /**
     * The int is written as its decimal text, so an app type of 5 is stored as "5", like the
     * string values of the other setters.
     */
    public void setAppType(int appType) {
        this.addParamter(KEY_APP_TYPE, String.valueOf(appType));
    }

    public void setWechatVersionCode(String wechatVersionCode) {
        this.addParamter(KEY_WECHAT_VERSION_CODE, wechatVersionCode);
    }


    public void setModelId(String modelId) {
        this.addParamter(KEY_MODEL_ID, modelId);
    }


    public void setSceneMode(String sceneMode) {
        this.addParamter(KEY_SCENE_MODE, sceneMode);
    }

    public String getSceneMode() {
        return this.getParamter(KEY_SCENE_MODE);
    }

    public void setSceneCode(String sceneCode) {
        this.addParamter(KEY_SCENE_CODE, sceneCode);
    }


}

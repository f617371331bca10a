/*
 * Holds the origin-word request parameters. Only @JsonField fields are serialized; the m-prefixed
 * fields stay local, and mTimeStamp is what OriginWordCallback compares with its last request
 * time. The static helpers map a TV mode number to a language id, a scene code, a search scene and
 * a scene product code, each built on the one before.
 */
package com.ju.component.search.unified.origin;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.entity.BaseParam;

@JsonObject
public class OriginWordParam extends BaseParam {
    public static final String SEARCH_SCENE_APP = "app";
    public static final String MODE_APP = "normalApp";
    private static final String TAG = "OriginWordParam";
    private static final String LANGUAGE_ONLY_CN = "0";
    private static final String LANGUAGE_ALL = "";
    private static final String LANGUAGE_EN = "1";
    private static final String MODE_EDUC = "educ";
    private static final String PUBLIC = "public";
    private static final String MODE_EDU = "edu";
    private static final String MODE_NORMAL = "normal";
    /**
     * Not JSON fields. They carry scene values into log info and the request time used to drop
     * stale responses.
     */
    public String mSceneProductCode;
    public String mSearchScene;
    public long mTimeStamp;
    @JsonField
    public int page = 1;
    @JsonField
    public int pageSize = 30;
 @JsonField
    public int modelId = 0;
 @JsonField
    public String sceneCode;
    //语言类型id：0中文，1英文
    @JsonField
    public String languagePatternId;
    @JsonField
    public String searchPlatform = "tv";
 @JsonField
    public String searchVersion = "5";
 @JsonField
    public String sequence = "0";
    @JsonField
    public int index = 0;


    /**
     * Only mode 1006 returns LANGUAGE_EN; every other mode returns LANGUAGE_ALL.
     */
    public static String getLanguageByMode(int currentTVMode) {
 LogUtil.i(TAG, "getLanguageByMode: currentTVMode = ", currentTVMode);
        if (currentTVMode != 1006) {
            return LANGUAGE_ALL;
        }
        return LANGUAGE_EN;
    }

    /**
     * For example, 1 and 1005 give "educ", 1007 gives "edu", 1008 gives "normalApp", and any other
     * mode such as 0 gives "normal".
     */
    public static String getSceneCodeByMode(int currentTVMode) {
 LogUtil.i(TAG, "getSceneCodeByMode: currentTVMode = ", currentTVMode);
        String retMode = MODE_NORMAL;
        switch (currentTVMode) {
            case 1:
            case 1005:
            case 1006:
                retMode = MODE_EDUC;
                break;
            case 1007:
                retMode = MODE_EDU;
                break;
            case 1008:
                retMode = MODE_APP;
                break;
            default:
                break;

        }
        return retMode;
    }

    /**
     * "edu" and "educ" pass through unchanged, "normalApp" becomes "app", and everything else
     * becomes "public". For example, mode 0 goes "normal" → "public".
     */
    public static String getSearchScene(int currentTVMode) {
        String sceneCode = getSceneCodeByMode(currentTVMode);
        if (MODE_EDU.equals(sceneCode)) {
            return MODE_EDU;
        }
        if (MODE_EDUC.equals(sceneCode)) {
            return MODE_EDUC;
        }
        return MODE_APP.equals(sceneCode) ? SEARCH_SCENE_APP : PUBLIC;
    }

    /**
     * Chains the helpers above: mode 1005 goes "educ" → "21", 1007 gives "2", 1008 goes "app" →
     * "4", and mode 0 goes "public" → "8".
     */
    public static String getSceneProductCode(int currentTVMode) {
        String searchScene = getSearchScene(currentTVMode);
        if (MODE_EDUC.equals(searchScene)) {
            return "21";
        }
        if (MODE_EDU.equals(searchScene)) {
            return "2";
        }
        return SEARCH_SCENE_APP.equals(searchScene) ? "4" : "8";
    }
}

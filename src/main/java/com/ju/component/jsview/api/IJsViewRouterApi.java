package com.ju.component.jsview.api;

import com.ju.api.component.IComponentApi;
import com.ju.component.jsview.env.JsViewEnv;

/**
 * Declares constants only, so implementing it adds no methods beyond IComponentApi. Keys and paths
 * are plain strings, compared by their exact text.
 */
public interface IJsViewRouterApi extends IComponentApi<JsViewEnv> {

    /**
     * key get appID
     */
    String KEY_APPID = "APPID";

    /**
     * key get JSVIEW subUrl
     */
    String KEY_SUBURL = "SUBURL";

    /**
     * key get core version range
     */
    String KEY_CORE_VERSION_RANGE = "COREVERSIONRANGE";

    /**
     * key get JSVIEW engine
     */
    String KEY_ENGINE = "ENGINE";

    /**
     * key get JSVIEW start image
     */
    String KEY_START_IMG = "STARTIMG";

    /**
     * key get update url
     */
    String KEY_UPDATE_URL = "UPDATE_URL";

    /**
     * key get JSVIEW param
     */
    String KEY_PARAM = "PARAM";

    /**
     * jsview 主页路径
     */
    String PATH_MAIN_PAGE = "/main_page";

}

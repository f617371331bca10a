/*
 * Holds a search request's query, scene, sequence and paging fields on top of BaseParam. It also
 * maps the system and platform mode to a search-mode code.
 */
package com.ju.component.search.unified.base;

import com.ju.component.search.SearchApiImp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class BaseSearchParam extends BaseParam {
    public static final String TAG = "BaseSearchParam";
    public static final String LANGUAGE_PATTERN_ID = "languagePatternId";
    public static final String SEARCH_PLATFORM = "tv"; //搜索平台
    public static final String SEARCH_VERSION = "5";
    public static final String KEY_PAGE = "page";
    public static final String KEY_PAGE_SIZE = "pageSize";
    public static final String KEY_SCENE_CODE = "sceneCode";
    public static final String KEY_MODEL_ID = "modelId";

    public String sequence;

    public String query; //用户输入的搜索词

    public String sceneCode;

    public String appTypeSelected;

    /**
     * Defaults apply when a caller or the JSON supplies no value: index 0, page 1 and ten results
     * per page.
     */
    public int index = 0;

    public int page = 1;

    public int pageSize = 10;

    /**
     * Used by the JSON mapper in the same package to create empty instances before filling them.
     */
    BaseSearchParam() {
        //默认不可直接调用构造
    }

    public BaseSearchParam(String sequence, String query, String sceneCode, String appTypeSelected) {
        // Passes the current time in seconds to BaseParam.
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.sequence = sequence;
        this.query = query;
        this.sceneCode = sceneCode;
        this.appTypeSelected = appTypeSelected;
    }

    /**
     * 根据系统模式获取当前搜索模式
     */
    public static int getCurrentSearchMode(int sysMode) {
        // System mode 5 yields APP (1008) without consulting the mode service. Otherwise, a
        // missing service gives 0, the STANDARD value.
        if (sysMode == 5) {
            return BaseSearchParam.SearchMode.APP;
        } else {
            IModeService service = SearchApiImp.getPlatService(IModeService.class);
            if (service == null) {
                LogUtil.w(TAG, "getCurrentTVMode, modeService == null");
                return 0;
            } else {
                int type = service.getModeType();
                // Platform mode 1 splits by sub-mode: 2 gives KIDS_EN (1006) and anything else
                // KIDS_CN (1005). Mode 5 becomes EDU (1007), and any other mode type is returned
                // unchanged; for example, 2 stays 2, the TERSE value.
                if (type == 1) {
                    int subType = service.getSubModeType();
                    if (subType == 2) {
                        return BaseSearchParam.SearchMode.KIDS_EN;
                    } else {
                        return BaseSearchParam.SearchMode.KIDS_CN;
                    }
                } else if (type == 5) {
                    type = BaseSearchParam.SearchMode.EDU;
                }

                LogUtil.i(TAG, "isEduMode modeType = ", type);
                return type;
            }
        }
    }

    /**
     * getCurrentSearchMode never returns KIDS (1), because it maps platform mode 1 to KIDS_CN or
     * KIDS_EN instead.
     */
    public static final class SearchMode {
        public static final int STANDARD = 0;
        public static final int KIDS = 1;
        public static final int KIDS_CN = 1005;
        public static final int KIDS_EN = 1006;
        public static final int TERSE = 2;
        public static final int VERTICAL = 3;
        public static final int EDUBOX = 4;
        public static final int EDU = 1007;
        public static final int APP = 1008;
    }
}

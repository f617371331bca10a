/*
 * Holds shared report constants ("-1" as the default, "0" as the play source) and a settable
 * business extension that overrides some report values. It also holds lookups that turn a key
 * string or a SearchObjectType into a report value. getMusicData answers three keys itself and
 * passes every other key to getMusicDataCode, whose switch falls through to the next case when a
 * condition fails. The extension reference is static and shared by every caller.
 */
package com.ju.component.search.report;

import android.text.TextUtils;

import com.ju.component.search.IBusinessExtApi;
import com.ju.component.search.result.base.SearchObjectType;
import com.ju.component.search.result.entity.SearchParams;
import com.ju.component.search.unified.CommonHelper;
import com.ju.component.search.unified.ui.widget.InputLayout;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;

/**
 * Music Report Diff
 */
public class MusicDiffHelper {
    public static final String TAG = "MusicDiffHelper";
    
    public static final String PLAYSOURCE_0 = "0";
    public static final String ROWINDEX = "1";
    public static final String MUSIC = "music";
    public static final String VALUE_DEFAULT = "-1";
    
    /**
     * Static and set only through setExtApi. While it is non-null, getPlaySource and
     * getMusicPackageName return their defaults no matter what they are given.
     */
    public static IBusinessExtApi mBusinessExtApi;

    public static class AppType {
		public static final String MUSIC = "83";
	}
    
    public static class SearchAd {
        public static final class Resourcetype {
            public static final String TYPE_MUSIC = "2";
        }
    }
    
    public static class GuideWord {
        public static final int MUSIC = 83;
    }

    /**
     * 合作方set进来的ext
     * @param extApi
     */
    public static void setExtApi(IBusinessExtApi extApi) {
        LogUtil.i(TAG, "setExtApi: extApi=", extApi);
        mBusinessExtApi = extApi;
        LogUtil.i(TAG, "setExtApi: mBusinessExtApi=", mBusinessExtApi);
    }

    /**
     * Returns "0" when an extension is set. Otherwise it returns the given value, or "0" if that
     * value is null.
     */
    public static String getPlaySource(String playsource) {
        String result = PLAYSOURCE_0;
        if (mBusinessExtApi != null) {
            result = PLAYSOURCE_0;
        } else if (playsource != null) {
            result = playsource;
        }
        return result;
    }

    /**
     * Works the same way as getPlaySource but with "-1" as the default. For example, with no
     * extension set, "pkg" returns "pkg" and null returns "-1".
     */
    public static String getMusicPackageName(String packageName) {
        String result = VALUE_DEFAULT;
        if (mBusinessExtApi != null) {
            result = VALUE_DEFAULT;
        } else if (packageName != null) {
            result = packageName;
        }
        return result;
    }

    public static Object getMusicData(String s,SearchParams params, InputLayout inputLayout) {
        Object returnObj = null;
        // A null key makes switch on a String throw NullPointerException.
        switch (s) {
            case "NeedSaveToHistory":
                // Yields Boolean false rather than null when there are no params.
                returnObj = (params != null) && params.needSaveToHistory;
            break;
            case "SearchSource":
                returnObj = (params != null) ? params.searchSource : "文本搜索";
            break;
            case "SearchUUid":
                returnObj = CommonHelper.getInstance().getSearchUUID();
            break;
            default:
                LogUtil.i(TAG, "getMusicData is null ", s);
                returnObj = getMusicDataCode(s,params, inputLayout);
            break;
        }
        return returnObj;
    }
    
    /**
     * Returns the value for a sequence, index, search key or suggestion-word key, or null. A
     * failed test falls into the next case, so with params set and inputLayout null, "SearchKey"
     * returns params.suggestionWord. With params null, every key ends at the break and returns
     * null.
     */
    public static Object getMusicDataCode(String s,SearchParams params, InputLayout inputLayout) {
        Object returnObj = null;
        // 各分支在条件不满足时依次向下执行
        switch (s) {
            case "SearchSequence":
                if (params != null) {
                    return params.sequence;
                }
            case "SearchIndex":
                if (params != null) {
                    return params.index;
                }
            case "SearchKey":
                if (params != null) {
                    if (inputLayout != null) {
                        // Copies the current input into params.searchKey before returning it, so
                        // this lookup also changes the caller's SearchParams.
                        params.searchKey = inputLayout.getInput();
                        return params.searchKey;
                    }
                }
            case "SearchSuggestionWord":
                if (params != null) {
                    return params.suggestionWord;
                }
                break;
            default:
                break;
        }
        LogUtil.i(TAG, "getMusicDataCode return null, s = ", s);
        return returnObj;
    }
    
    public static String getMusicSearchTab(SearchObjectType objType) {
        String result = VALUE_DEFAULT;
        // Unmatched types, including null, return "-1".
        if (SearchObjectType.MUSIC_SINGLE_SONG == objType) {
            result = "83_83001";
        } else if (SearchObjectType.MUSIC_VOD == objType) {
            result = "83_83012";
        } else if (SearchObjectType.HISING_ACCOMPANY == objType) {
            result = "14_14001";
        } else if (SearchObjectType.MUSIC_ALBUM == objType) {
            result = "83_83006";
        } else if (SearchObjectType.MUSIC_TAB_SINGER == objType) {
            result = "83_83002";
        } else if (SearchObjectType.ALL == objType) {
            result = "83_10000";
        }
        return result;
    }

    private static String getObjectName(TileShowBean bean) {
        return bean != null && bean.getShowInfo() != null ? bean.getShowInfo().getTitle() : VALUE_DEFAULT;
    }

    public static String getMusicObjectName(String productCode, TileShowBean bean) {
        // TextUtils.equals is null-safe, so a null product code gets "-1".
        if (TextUtils.equals(productCode, MusicDiffHelper.AppType.MUSIC)) {
            return getObjectName(bean);
        } else {
            return "-1";
        }
    }
}

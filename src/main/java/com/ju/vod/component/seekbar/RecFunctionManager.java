/*
 * Builds the seek bar's short list of recommended functions (at most FUNCTION_NUM entries) and
 * picks a default bottom tab. loadRecFunctionData fetches menu display rules from the server and
 * turns them into type-200 entries in sRecFunctionData. getShowFunctionData then rebuilds
 * sShowFunctionData in a fixed order. It refreshes the supported tab ids from the listener,
 * reloads the used ids from shared preferences, adds server entries that are supported and inside
 * their time window, then fills the remaining slots with supported local tabs. All lists are
 * static, so every caller of the singleton shares them, and recordUseFunction persists used ids
 * that clear an entry's showIconFlag.
 */
package com.ju.vod.component.seekbar;

import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.BottomTabEnum;
import com.ju.middleware.ui.videobottom.bean.PlayerRecFunction;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.scene.bean.PlayerMenuDisplayBean;
import com.ju.sysonline.scene.entity.PlayerMenuDisplayEntity;
import com.ju.sysonline.scene.entity.request.PlayerMenuDisplayParam;
import com.ju.video.util.SystemTime;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.imp.R;
import com.ju.vod.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecFunctionManager {

    /**
     * Log tag; the same key-name string below is the shared-preferences key under which used tab
     * ids are stored as a string set.
     */
    private static final String TAG = "RecFunctionManager";
    private static final String SEEKBAR_FUNCTION_KEY = "seekbarFunctionKey";

    // 推荐Tab数量
    private static final int FUNCTION_NUM = 3;

    /**
     * List handed to callers; it is the same object each time and is cleared and refilled on every
     * getShowFunctionData call.
     */
    private static final List<PlayerRecFunction> sShowFunctionData = new ArrayList<>();
    /**
     * Server entries; cleared when a load starts and filled only inside the response callback, so
     * it stays empty until a response arrives.
     */
    private static final List<PlayerRecFunction> sRecFunctionData = new ArrayList<>();
    private static final List<PlayerRecFunction> sNewFunctionData = new ArrayList<>();
    /**
     * In-memory copy of the used tab ids stored in preferences, kept as strings so they match
     * PlayerRecFunction.column directly.
     */
    private static final Set<String> sUsedFunction = new HashSet<>();
    /**
     * Tab ids from the listener, in its order; used both as the support filter and as the pool for
     * local fill.
     */
    private static final List<Integer> sAllSupportFunction = new ArrayList<>();

    /**
     * Derived by handleBottomFunction; the id falls back to 108 with an empty name when no
     * preferred tab is supported.
     */
    private String mBottomFunction;
    private int mBottomFunctionId;

    private RecFunctionDataListener mRecFunctionDataListener;

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class RecFunctionManagerHolder {
        private static final RecFunctionManager manager = new RecFunctionManager();
    }

    public static RecFunctionManager getInstance() {
        return RecFunctionManagerHolder.manager;
    }

    public void setDataListener(RecFunctionDataListener dataListener) {
        mRecFunctionDataListener = dataListener;
    }

    /**
     * Order matters: support ids first because hasSupport and local fill read them, used ids
     * before server entries because hasUsed reads sUsedFunction, and server entries before local
     * ones so they win the limited slots.
     */
    private void updateShowFunctionData() {
        getSupportFunction();
        sShowFunctionData.clear();

        getUsedFunction();
        getRecFunction();
        getLocalFunction();
    }

    /**
     * Returns the shared static list itself, not a copy, so a later call changes what earlier
     * callers hold; the fill loops already stop at FUNCTION_NUM.
     */
    public List<PlayerRecFunction> getShowFunctionData() {

        updateShowFunctionData();

        sShowFunctionData.subList(0, Math.min(sShowFunctionData.size(), FUNCTION_NUM));
        return sShowFunctionData;
    }

    /**
     * When the listener is unset or returns null or an empty list, the previous support ids and
     * bottom function are kept unchanged.
     */
    private void getSupportFunction() {
        if (mRecFunctionDataListener != null) {
            final List<Integer> mBottomData = mRecFunctionDataListener.getBottomIds();
            if (mBottomData == null || mBottomData.size() == 0) {
                return;
            }

            sAllSupportFunction.clear();
            sAllSupportFunction.addAll(mBottomData);
            LogUtil.d(TAG, "initManager sAllSupportFunction:", sAllSupportFunction.size());

            handleBottomFunction();
            LogUtil.d(TAG, "initManager mBottomFunction:", mBottomFunction);
        }
    }

    /**
     * Adds server entries that are type 200, not already shown, supported and inside their time
     * window, stopping once FUNCTION_NUM entries are shown.
     */
    private void getRecFunction() {

        LogUtil.d(TAG, "getRecFunction mRecFunctionData:", sRecFunctionData.size());
        if (sRecFunctionData.size() == 0) {
            return;
        }

        for (PlayerRecFunction recFunction : sRecFunctionData) {
            LogUtil.d(TAG, "getRecFunction mShowFunctionData", recFunction);

            if (recFunction != null && recFunction.functionType == 200
                    && !hasAdded(recFunction) && hasSupport(recFunction) && !hasExpired(recFunction)) {

                // The icon flag is set before the size check, so the entry that triggers the break
                // still gets its flag updated.
                recFunction.showIconFlag = !hasUsed(recFunction, false);

                if (sShowFunctionData.size() >= FUNCTION_NUM) {
                    break;
                }

                int tabId = 0;
                try {
                    // An unparsable column leaves tabId at 0, which simply skips the VIP title
                    // rewrite.
                    tabId = Integer.parseInt(recFunction.column);
                } catch (NumberFormatException e) {
                    LogUtil.i(TAG, "getRecFunction: e=", e);
                }

                // The open/renew VIP title is recomputed here as well as at parse time because the
                // purchase state can change after the data was loaded.
                if (tabId == 1007) {
                    String tipStr;
                    // 展示开通或续费会员
                    if (mRecFunctionDataListener != null && mRecFunctionDataListener.isDetailBuyed()) {
                        tipStr = ResourceUtils.getString(R.string.vod_imp_renew_vip);
                    } else {
                        tipStr = ResourceUtils.getString(R.string.vod_imp_open_vip);
                    }
                    LogUtil.d(TAG,"getRecFunction:mRecFunctionDataListener =" ,
                            mRecFunctionDataListener,", functionName=", tipStr);
                    recFunction.title = tipStr;
                }

                sShowFunctionData.add(recFunction);
            }
        }
    }

    /**
     * Clears server entries before requesting, so stale rules are gone even if the request fails;
     * results are added asynchronously in onSuccess.
     */
    public void loadRecFunctionData() {
        sRecFunctionData.clear();
        PlayerMenuDisplayBean bean = new PlayerMenuDisplayBean();
        try {
            // A failed onCreate is only logged and the request is still sent.
            bean.onCreate(JuApplication.sContext);
        } catch (JuSysException e) {
            LogUtil.i(TAG, "loadRecFunctionData: e=", e);
        }

        bean.request2(new PlayerMenuDisplayParam("1"),
                new AbsRequestBean.ICallback<PlayerMenuDisplayEntity>() {
                    @Override
                    public void onSuccess(PlayerMenuDisplayEntity entity) {
                        if (entity != null) {
                            List<PlayerMenuDisplayEntity.PageParams> params = entity.pageParams;
                            if (params == null || params.size() == 0) {
                                LogUtil.i(TAG, "loadRecFunctionData no data");
                                return;
                            }

                            // Only the first page's menu display rules are used; any further pages
                            // are ignored.
                            PlayerMenuDisplayEntity.PageParams param =
                                    params.get(0);
                            if (param != null && param.menuDisplayRule != null) {
                                List<PlayerMenuDisplayEntity.MenuDisplayRule> rules =
                                        param.menuDisplayRule;
                                LogUtil.d(TAG, "loadRecFunction menuDisplayRules", rules);

                                for (PlayerMenuDisplayEntity.MenuDisplayRule rule : rules) {
                                    praseRecFunctionData(rule);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(HiRequest request, HiResponse.Trace trace,
                                          Exception e) {
                        LogUtil.i(TAG, "loadRecFunction trace=", trace, "Exception=", e);
                    }
                });
    }

    /**
     * Turns one rule into a type-200 entry carrying the rule's start and end times, which
     * hasExpired later checks.
     */
    private void praseRecFunctionData(PlayerMenuDisplayEntity.MenuDisplayRule rule) {
        if (rule != null) {

            String title = rule.columnName;
            int column = 0;
            try {
                // An unparsable column leaves 0, so the entry is created with tab id 0.
                column = Integer.parseInt(rule.column);
            } catch (NumberFormatException e) {
                LogUtil.i(TAG, "praseRecFunctionData: e=", e);
            }

            // 平台下发的109按992处理
            if (109 == column) {
                column = 992;
            }

            String functionName = title;
            // The server title wins; only an empty title falls back to a name looked up from the
            // tab id.
            if (TextUtils.isEmpty(title)) {
                functionName = handleFunctionTitle(column);
            }

            PlayerRecFunction recFunction = new PlayerRecFunction(column, functionName, 200);
            recFunction.setDuration(rule.startTime, rule.endTime);

            if (column == 1007) {
                String tipStr;
                // 展示开通或续费会员
                if (mRecFunctionDataListener != null && mRecFunctionDataListener.isDetailBuyed()) {
                    tipStr = ResourceUtils.getString(R.string.vod_imp_renew_vip);
                } else {
                    tipStr = ResourceUtils.getString(R.string.vod_imp_open_vip);
                }
                LogUtil.d(TAG,"praseRecFunctionData:mRecFunctionDataListener =" ,
                        mRecFunctionDataListener,", functionName=", tipStr);
                recFunction.title = tipStr;
            }

            sRecFunctionData.add(recFunction);
        }
    }

    /**
     * Ids 993 and 994 take their titles from the listener when one is set; every other id, or
     * these two with no listener, uses BottomTabEnum.
     */
    private String handleFunctionTitle(int column) {
        if (null != mRecFunctionDataListener) {
            if (993 == column) {
                return mRecFunctionDataListener.getDolbyPicTitle();
            } else if (994 == column) {
                return mRecFunctionDataListener.getDolbyAudioTitle();
            }
        }

        String dynamicFunctionName = "";
        if (TextUtils.isEmpty(dynamicFunctionName)) {
           dynamicFunctionName
                   = BottomTabEnum.getFunctionName(column);
        }

        return dynamicFunctionName;
    }

    private void getNewFunction() {
        if (sShowFunctionData.size() >= FUNCTION_NUM) {
            return;
        }

        sNewFunctionData.clear();

        if (sNewFunctionData.size() == 0) {
            return;
        }

        LogUtil.i(TAG, "getNewFunction sNewFunctionData:", sNewFunctionData.size());
        for (PlayerRecFunction recFunction : sNewFunctionData) {
            if (sShowFunctionData.size() >= FUNCTION_NUM) {
                break;
            }

            if (recFunction != null && recFunction.functionType == 100
                    && hasSupport(recFunction) && !hasAdded(recFunction)) {
                recFunction.showIconFlag = !hasUsed(recFunction, false);
                sShowFunctionData.add(recFunction);
            }
        }
    }

    /**
     * Fills the remaining slots with supported local tabs in the listener's order, as type-0
     * entries, and skips ids whose name resolves to empty.
     */
    private void getLocalFunction() {
        if (sShowFunctionData.size() >= FUNCTION_NUM) {
            return;
        }

        if (sAllSupportFunction.size() == 0) {
            return;
        }

        for (int tabId : sAllSupportFunction) {
            if (!hasSupport(tabId)) {
                continue;
            }

            if (sShowFunctionData.size() >= FUNCTION_NUM) {
                break;
            }

            String tabName;
            if (994 == tabId ||
                    993 == tabId) {
                tabName = handleFunctionTitle(tabId);
            } else {
                tabName = BottomTabEnum.getFunctionName(tabId);
            }

            LogUtil.d(TAG, "getLocalFunction: functionName=",
                    tabName, ", tabId=", tabId);
            if (TextUtils.isEmpty(tabName)) {
                continue;
            }

            if (tabId == 1007) {
                // 展示开通或续费会员
                if (mRecFunctionDataListener != null && mRecFunctionDataListener.isDetailBuyed()) {
                    tabName = ResourceUtils.getString(R.string.vod_imp_renew_vip);
                } else {
                    tabName = ResourceUtils.getString(R.string.vod_imp_open_vip);
                }
                LogUtil.d(TAG,"getLocalFunction:mRecFunctionDataListener =" ,
                        mRecFunctionDataListener,", functionName=", tabName);
            }

            PlayerRecFunction recFunction = new PlayerRecFunction(tabId, tabName, 0);

            // hasAdded uses List.contains, so a tab is skipped only when PlayerRecFunction.equals
            // matches an entry already shown.
            if (!hasAdded(recFunction)) {
                sShowFunctionData.add(recFunction);
            }
        }
    }

    /**
     * Picks the bottom tab by priority 110, then 103, then 1005. For example, ids [1005, 103] give
     * 103 with the name "相关推荐"; with none of these the id stays 108 and the name stays empty.
     */
    private void handleBottomFunction() {
        mBottomFunction = "";
        mBottomFunctionId = 108;
        if (sAllSupportFunction.size() == 0) {
            return;
        }

        if (sAllSupportFunction.contains(110)) {
            mBottomFunctionId = 110;
            mBottomFunction = "选集";
        } else if (sAllSupportFunction.contains(103)) {
            mBottomFunctionId = 103;
            mBottomFunction = "相关推荐";
        } else if (sAllSupportFunction.contains(1005)) {
            mBottomFunctionId = 1005;
            mBottomFunction = "片花";
        }
    }

    /**
     * Without a refresh this returns the value from the last support update; the log prints the
     * value from before any refresh.
     */
    public String getBottomFunction(boolean needRefresh) {
        LogUtil.i(TAG, "getBottomFunction mBottomFunction:", mBottomFunction);

        if (needRefresh) {
            getSupportFunction();
        }
        return mBottomFunction;
    }

    public int getBottomFunctionId(boolean needRefresh) {
        LogUtil.i(TAG, "getBottomFunction mBottomFunction:", mBottomFunction);

        if (needRefresh) {
            getSupportFunction();
        }
        return mBottomFunctionId;
    }

    /**
     * Reloads stored ids first so the set written back includes everything already stored; an id
     * already present returns without writing.
     */
    public void recordUseFunction(int tabId) {
        LogUtil.d(TAG, "recordUseFunction bottomTabId:", tabId);

        getUsedFunction();

        String tabIdStr = String.valueOf(tabId);
        if (sUsedFunction.contains(tabIdStr)) {
            LogUtil.d(TAG, "recordUseFunction has recorded bottomTabId:", tabId);
            return;
        }

        sUsedFunction.add(tabIdStr);

        // The whole set is written back under the preference key, not just the new id.
        SharedPreferencesUtils.applyStringSet(JuApplication.sContext,
                SEEKBAR_FUNCTION_KEY, sUsedFunction);
    }

    /**
     * An absent or empty stored set leaves the in-memory set as it was instead of clearing it.
     */
    private void getUsedFunction() {
        Set<String> data = SharedPreferencesUtils
                .getStringSet(JuApplication.sContext,
                        SEEKBAR_FUNCTION_KEY, null);
        if (data == null || data.size() == 0) {
            return;
        }

        sUsedFunction.clear();
        sUsedFunction.addAll(data);

        LogUtil.i(TAG, "getUsedFunction sUsedFunction size:", sUsedFunction.size());
    }

    private boolean hasAdded(PlayerRecFunction recFunction) {
        return sShowFunctionData.contains(recFunction);
    }

    /**
     * Entries with an empty column are treated as unsupported.
     */
    private boolean hasSupport(PlayerRecFunction recFunction) {
        if (recFunction == null || TextUtils.isEmpty(recFunction.column)) {
            return false;
        }

        int tabId = Integer.parseInt(recFunction.column);
        return hasSupport(tabId);
    }

    /**
     * 功能是否支持
     * <p>
     * 支持的标准：当前的底栏包含，且不是110、103、116、1005这几项
     */
    private boolean hasSupport(int tabId) {
        // These excluded ids include the three bottom-function candidates chosen by
        // handleBottomFunction.
        if (tabId == 110
                || tabId == 103
                || tabId == 116
                || tabId == 1005) {
            return false;
        }

        return sAllSupportFunction.contains(tabId);
    }

    /**
     * Compares the entry's column string with the stored id strings; every shown caller passes
     * false and relies on the reload done in updateShowFunctionData.
     */
    private boolean hasUsed(PlayerRecFunction recFunction, boolean needRefresh) {
        if (recFunction != null) {
            return hasUsed(recFunction.column, needRefresh);
        }
        return false;
    }

    private boolean hasUsed(String tabId, boolean needRefresh) {
        if (TextUtils.isEmpty(tabId)) {
            return false;
        }

        if (needRefresh) {
            getUsedFunction();
        }

        return sUsedFunction.contains(tabId);
    }

    // 是否不在有效期内
    private boolean hasExpired(PlayerRecFunction recFunction) {

        if (recFunction != null && recFunction.functionType == 200) {
            return hasExpired(recFunction.startTime, recFunction.endTime);
        }

        return false;
    }

    private boolean hasExpired(long startTime, long endTime) {

        long currTime = SystemTime.currentTimeMillisFromHiSDK();
        // Both ends are inclusive: with start 1000 and end 2000, a current time of 2000 is valid
        // and 2001 is expired.
        if (currTime < startTime || currTime > endTime) {
            return true;
        }

        return false;
    }

    /**
     * Reads the list from the last build without rebuilding it; returns 0 when the list is empty
     * or the first column is empty.
     */
    public int getFirstTabId() {
        if (sShowFunctionData.size() == 0) {
            return 0;
        }

        PlayerRecFunction recFunction = sShowFunctionData.get(0);
        if (recFunction == null || TextUtils.isEmpty(recFunction.column)){
            return 0;
        }

        return Integer.parseInt(recFunction.column);
    }

    /**
     * Supplies the supported bottom tab ids, the two Dolby titles and the purchase state used to
     * choose the VIP tab title.
     */
    public interface RecFunctionDataListener{
        List<Integer> getBottomIds();
        String getDolbyPicTitle();
        String getDolbyAudioTitle();
        boolean isDetailBuyed();
    }

}

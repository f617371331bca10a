/*
 * Builds the row of at most three recommended functions shown in the player menu, along with the
 * single bottom tab. loadRecFunctionData fetches server display rules asynchronously into the
 * static hot list. getShowFunctionData rebuilds the static show list in a fixed order: it
 * refreshes the supported ids from the listener, reloads the used ids from SharedPreferences, adds
 * in-window server entries (type 200), then fills the remaining places with locally supported ids
 * (type 0). The lists are static, so every instance shares them, while the listener and bottom tab
 * are per instance. recordUseFunction persists used ids so later rebuilds clear the new-icon flag
 * for them.
 */
package com.ju.component.publicbusiness.detail.data;

import android.text.TextUtils;

import com.ju.component.publicbusiness.PublicBusinessResManager;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecFunctionManager {

    private static final String TAG = "RecFunctionManager";

    /**
     * Cap on shown functions; getRecFunction and getLocalFunction both stop adding once the show
     * list reaches this size.
     */
    private static final int FUNCTION_NUM = 3;
    /**
     * SharedPreferences key holding the used function ids as a string set.
     */
    private static final String SEEKBAR_FUNCTION_KEY = "seekbarFunctionKey";
    /**
     * 运营推荐运营位数据
     */
    private static final List<PlayerRecFunction> sHotFunctionData = new ArrayList<>();
    /**
     * 新功能数据
     */
    private static final List<PlayerRecFunction> sNewFunctionData = new ArrayList<>();
    /**
     * 显示的运营功能数据
     */
    private static final List<PlayerRecFunction> sShowFunctionData = new ArrayList<>();
    /**
     * 记录的使用过的功能
     */
    private static final Set<String> sUsedFunction = new HashSet<>();
    /**
     * 接口返回的支持的全部功能
     */
    private static final List<Integer> sAllSupportFunction = new ArrayList<>();

    /**
     * Label and id chosen by handleBottomFunction; the id falls back to 108 with an empty label
     * when no preferred tab is supported.
     */
    private String mBottomFunction;//底部功能tab
    private int mBottomFunctionId;

    /**
     * Supplies supported ids and the Dolby titles; while it is null, getSupportFunction keeps the
     * previous support list and titles come only from BottomTabEnum.
     */
    private RecFunctionDataListener mRecFunctionDataListener;

    public void setDataListener(RecFunctionDataListener dataListener) {
        this.mRecFunctionDataListener = dataListener;
    }

    /**
     * 处理运营推荐数据和本地功能数据：顺序：运营>本地功能,只留3个
     */
    private void updateShowFunctionData() {
        // Order matters: hasSupport reads the support list refreshed here, showIconFlag reads the
        // used set loaded next, and server entries go in before local ones so they take the first
        // places.
        getSupportFunction();
        sShowFunctionData.clear();
        getUsedFunction();
        getRecFunction();
        getLocalFunction();
    }

    /**
     * 获取最新的前3个功能
     */
    public synchronized List<PlayerRecFunction> getShowFunctionData() {
        updateShowFunctionData();
        int endIndex = Math.min(sShowFunctionData.size(), FUNCTION_NUM);
        List<PlayerRecFunction> showFunctionDatas = sShowFunctionData.subList(0, endIndex);
        //本地功能需要兼顾DolbyPicture,和DolbyAudio
        for (PlayerRecFunction showFunctionData : sShowFunctionData) {
            // Server entries keep their server title; only local entries get the Dolby title
            // treatment.
            if (showFunctionData.functionType == 200) {//运营推荐功能
                continue;
            }

            // The column is parsed as the numeric function id.
            int functionId = Integer.parseInt(showFunctionData.column);
            // For ids 993 and 994, a title from the listener takes precedence over the enum name.
            boolean isDolbyData = 993 == functionId //
                    || 994 == functionId;
            if (isDolbyData) {
                showFunctionData.title = handleFunctionTitle(functionId);
            }
        }
        return sShowFunctionData;
    }

    /**
     * 获取全部底部支持的功能
     */
    private void getSupportFunction() {
        if (mRecFunctionDataListener != null) {
            List<Integer> supportFunctionList = mRecFunctionDataListener.getBottomIds();
            // A null or empty result keeps the previous support list and bottom tab rather than
            // clearing them.
            if (supportFunctionList != null && supportFunctionList.size() != 0) {
                List<Integer> allSupportFunction = sAllSupportFunction;
                allSupportFunction.clear();
                allSupportFunction.addAll(supportFunctionList);
                LogUtil.d(TAG, "initManager sAllSupportFunction:", allSupportFunction.size());
                handleBottomFunction();
                LogUtil.d(TAG, "initManager mBottomFunction:", mBottomFunction);
            }
        }
    }

    /**
     * 获取运营推荐的功能
     */
    private void getRecFunction() {
        LogUtil.i(TAG, "getRecFunction mRecFunctionData:", sHotFunctionData.size());
        if (sHotFunctionData.size() == 0) {
            return;
        }

        for (PlayerRecFunction showFunction : sHotFunctionData) {
            LogUtil.d(TAG, "getRecFunction mShowFunctionData", showFunction);
            if (showFunction == null) {
                continue;
            }

            // Only server entries (type 200) belong here; local entries are added later by
            // getLocalFunction.
            if (showFunction.functionType != 200) {//非运营推荐功能
                continue;
            }

            if (hasAdded(showFunction)) {//已添加
                continue;
            }

            if (!hasSupport(showFunction)) {//不支持该功能
                continue;
            }

            if (hasExpired(showFunction)) {//当前时间不在有效期内
                continue;
            }

            // The used set was already reloaded by updateShowFunctionData, so it is not reloaded
            // again here; an id with no recorded use gets the icon.
            showFunction.showIconFlag = !hasUsed(showFunction, false);
            List<PlayerRecFunction> playerRecFunctions = sShowFunctionData;
            if (playerRecFunctions.size() >= FUNCTION_NUM) {
                break;
            } else {
                playerRecFunctions.add(showFunction);
            }
        }
    }

    /**
     * 加载接口获取推荐的功能模块信息
     */
    public void loadRecFunctionData() {
        // Cleared before the request, so until onSuccess runs, rebuilds see no server entries.
        sHotFunctionData.clear();
        PlayerMenuDisplayBean bean = new PlayerMenuDisplayBean();
        try {
            // A failure here is only printed, and the request is still sent.
            bean.onCreate(ResourceUtils.getContext());
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        PlayerMenuDisplayParam param = new PlayerMenuDisplayParam("1");
        bean.request2(param, new AbsRequestBean.ICallback<PlayerMenuDisplayEntity>() {
            @Override
            public void onSuccess(PlayerMenuDisplayEntity playerMenuDisplayEntity) {
                if (playerMenuDisplayEntity == null) {
                    return;
                }
                if (playerMenuDisplayEntity.pageParams == null
                        || playerMenuDisplayEntity.pageParams.size() == 0) {
                    LogUtil.i(TAG, "loadRecFunctionData no data");
                } else {
                    List<PlayerMenuDisplayEntity.PageParams> pageParams = playerMenuDisplayEntity.pageParams;
                    // Only the first page entry's rules are read; the rest are ignored.
                    PlayerMenuDisplayEntity.PageParams pageParam = pageParams.get(0);
                    if (pageParam != null && pageParam.menuDisplayRule != null) {
                        List<PlayerMenuDisplayEntity.MenuDisplayRule> menuDisplayRules = pageParam.menuDisplayRule;
                        LogUtil.i(TAG, "loadRecFunction menuDisplayRules", menuDisplayRules);
                        for (PlayerMenuDisplayEntity.MenuDisplayRule menuDisplayRule : menuDisplayRules) {
                            praseRecFunctionData(menuDisplayRule);
                        }
                    }
                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                LogUtil.i(TAG, "loadRecFunction trace=", trace, "Exception=", e);
            }
        });
    }

    private void praseRecFunctionData(PlayerMenuDisplayEntity.MenuDisplayRule menuDisplayRule) {
        if (menuDisplayRule == null) {
            return;
        }

        String columnName = menuDisplayRule.columnName;
        // An unparsable column leaves the id at 0.
        int functionId = 0;
        try {
            functionId = Integer.parseInt(menuDisplayRule.column);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Server id 109 is stored as local id 992, so the title lookup and the support check use
        // 992.
        if (functionId == 109) {
            functionId = 992;
        }

        if (TextUtils.isEmpty(columnName)) {
            columnName = handleFunctionTitle(functionId);
        }

        // Type 200 marks a server entry, and the start and end times set next are checked by
        // hasExpired while the list is rebuilt.
        PlayerRecFunction recFunction = new PlayerRecFunction(functionId, columnName, 200);
        recFunction.setDuration(menuDisplayRule.startTime, menuDisplayRule.endTime);//设置有效期
        sHotFunctionData.add(recFunction);
    }

    /**
     * The listener is asked only for 993 (picture) and 994 (audio); any other id, or an empty
     * listener title, falls back to BottomTabEnum.getFunctionName.
     */
    private String handleFunctionTitle(int functionId) {
        String title = "";
        if (mRecFunctionDataListener != null) {
            if (993 == functionId) {
                title = mRecFunctionDataListener.getDolbyPicTitle();
            }
            if (994 == functionId) {
                title = mRecFunctionDataListener.getDolbyAudioTitle();
            }
        }

        if (TextUtils.isEmpty(title)) {
            title = BottomTabEnum.getFunctionName(functionId);
        }

        return title;
    }

    /**
     * 新功能模块
     */
    private void getNewFunction() {
        if (sShowFunctionData.size() >= FUNCTION_NUM) {
            return;
        }

        sNewFunctionData.clear();
        if (sNewFunctionData.size() == 0) {
            return;
        }

        LogUtil.i(TAG, "getNewFunction sNewFunctionData:", sNewFunctionData.size());
        for (PlayerRecFunction newFunction : sNewFunctionData) {
            if (sShowFunctionData.size() >= FUNCTION_NUM) {
                break;
            }
            if (newFunction == null) {
                continue;
            }

            if (newFunction.functionType != 100) {//非新功能
                continue;
            }

            if (!hasSupport(newFunction)) {
                continue;
            }

            if (hasAdded(newFunction)) {
                continue;
            }

            newFunction.showIconFlag = !hasUsed(newFunction, false);
            sShowFunctionData.add(newFunction);
        }
    }

    /**
     * 获取本地配置的功能数据: 按照当前展示的数据顺序
     */
    private void getLocalFunction() {
        if (sShowFunctionData.size() >= FUNCTION_NUM) {
            return;
        }

        List<Integer> allSupportFunction = sAllSupportFunction;
        if (allSupportFunction.size() == 0) {
            return;
        }

        List<PlayerRecFunction> showFunctionData = sShowFunctionData;
        // Local entries follow the order of the supported id list from the listener.
        for (int functionId : allSupportFunction) {
            if (!hasSupport(functionId)) {
                continue;
            }

            if (showFunctionData.size() >= FUNCTION_NUM) {
                break;
            }

            String function = BottomTabEnum.getFunctionName(functionId);
            // Ids with no enum name are skipped; hasAdded uses List.contains, so the duplicate
            // check depends on PlayerRecFunction's equals.
            if (!TextUtils.isEmpty(function)) {
                if (!hasAdded(new PlayerRecFunction(functionId, function, 0))) {
                    showFunctionData.add(new PlayerRecFunction(functionId, function, 0));
                }
            }
        }
    }

    /**
     * 处理底部可显示的功能
     */
    private void handleBottomFunction() {
        // Reset on every call, then priority 110 > 103 > 1005: for example, supported [1005, 103]
        // picks 103 "相关推荐".
        mBottomFunction = "";
        mBottomFunctionId = 108;
        List<Integer> allSupportFunction = sAllSupportFunction;
        if (allSupportFunction.size() == 0) {
            return;
        }

        if (allSupportFunction.contains(110)) {
            mBottomFunctionId = 110;
            mBottomFunction = "选集";
        } else if (allSupportFunction.contains(103)) {
            mBottomFunctionId = 103;
            mBottomFunction = "相关推荐";
        } else if (allSupportFunction.contains(1005)) {
            mBottomFunctionId = 1005;
            mBottomFunction = "片花";
        }
    }

    /**
     * 获取底部可展示的功能
     */
    public String getBottomFunction(boolean isReload) {
        LogUtil.i(TAG, "getBottomFunction mBottomFunction:", mBottomFunction);
        // The log line above prints the value from before the reload.
        if (isReload) {
            getSupportFunction();
        }
        return mBottomFunction;
    }

    public int getBottomFunctionId(boolean isReload) {
        LogUtil.i(TAG, "getBottomFunction mBottomFunction:", mBottomFunction);
        if (isReload) {
            getSupportFunction();
        }
        return mBottomFunctionId;
    }

    /**
     * 记录功能使用
     */
    public void recordUseFunction(int bottomTabId) {
        LogUtil.i(TAG, "recordUseFunction bottomTabId:", bottomTabId);
        // Loads the persisted set first so the new id is merged with earlier ones; an id already
        // present returns without writing.
        getUsedFunction();
        String functionId = String.valueOf(bottomTabId);
        if (sUsedFunction.contains(functionId)) {
            LogUtil.d(TAG, "recordUseFunction has recorded bottomTabId:", bottomTabId);
            return;
        }

        sUsedFunction.add(functionId);
        Set<String> strings = sUsedFunction;
        // The whole in-memory set is written back under the same key.
        SharedPreferencesUtils.putStringSet(PublicBusinessResManager.getContext(null).getApplicationContext(), SEEKBAR_FUNCTION_KEY, strings);
    }

    /**
     * 获取使用过的功能
     */
    private void getUsedFunction() {
        Set<String> usedFunction = SharedPreferencesUtils.getStringSet(ResourceUtils.getContext(), SEEKBAR_FUNCTION_KEY, null);
        // A missing or empty stored set leaves the in-memory set as it was.
        if (usedFunction != null && usedFunction.size() != 0) {
            Set<String> sUsedFunctionData = sUsedFunction;
            sUsedFunctionData.clear();
            sUsedFunctionData.addAll(usedFunction);
            LogUtil.i(TAG, "getUsedFunction sUsedFunction size:", sUsedFunctionData.size());
        }
    }

    /**
     * 判断是否已添加
     */
    private boolean hasAdded(PlayerRecFunction showFunction) {
        return sShowFunctionData.contains(showFunction);
    }

    /**
     * 是否支持
     */
    private boolean hasSupport(PlayerRecFunction recFunction) {
        if (recFunction == null || TextUtils.isEmpty(recFunction.column)) {
            return false;
        }
        // The column is parsed as an int before the id check.
        return hasSupport(Integer.parseInt(recFunction.column));
    }

    /**
     * 是否支持
     */
    private boolean hasSupport(int tabId) {
        // These ids are never shown in the recommended row, whatever the server supports; three of
        // them are the candidates for the bottom tab.
        if ((110 == tabId)//选集及播放列表：off,
                || (103 == tabId)//相关推荐：off
                || (116 == tabId)//更多：off,
                || (1005 == tabId)) {//片花：off
            return false;
        }
        return sAllSupportFunction.contains(tabId);//接口支持
    }

    /**
     * 判断功能是否已经查看过了:使用过的功能，下次默认不在右上角展示图标
     */
    private boolean hasUsed(PlayerRecFunction playerRecFunction, boolean isReload) {
        return playerRecFunction != null && hasUsed(playerRecFunction.column, isReload);
    }

    /**
     * 判断该功能是否使用过
     */
    private boolean hasUsed(String column, boolean isReload) {
        if (!TextUtils.isEmpty(column)) {
            if (isReload) {
                getUsedFunction();
            }
            return sUsedFunction.contains(column);
        }
        return false;
    }

    /**
     * 判断是否有效期
     */
    private boolean hasExpired(PlayerRecFunction showFunction) {
        // Only server entries have a validity window; other types never expire.
        if (showFunction != null && showFunction.functionType == 200) {
            return hasExpired(showFunction.startTime, showFunction.endTime);
        }
        return false;
    }

    /**
     * 判断是否有效期
     */
    private boolean hasExpired(long startTime, long endTime) {
        long nowTime = SystemTime.currentTimeMillisFromHiSDK();
        // Both bounds are inclusive: with start 1000 and end 2000, now = 2000 is valid and now =
        // 2001 is expired.
        return (nowTime < startTime) || (nowTime > endTime);
    }

    /**
     * Reads the list from the last rebuild without rebuilding it; returns 0 when the list is empty
     * or the first column is empty.
     */
    public int getFirstTabId() {
        List<PlayerRecFunction> showFunctionData = sShowFunctionData;
        if (showFunctionData.size() != 0) {
            PlayerRecFunction tabFunction = showFunctionData.get(0);
            if (tabFunction != null && !TextUtils.isEmpty(tabFunction.column)) {
                return Integer.parseInt(tabFunction.column);
            }
        }
        return 0;
    }

    /**
     * Host callbacks: getBottomIds gives the supported tab ids in display order, and the two title
     * methods override the Dolby names.
     */
    public interface RecFunctionDataListener {
        List<Integer> getBottomIds();

        String getDolbyPicTitle();

        String getDolbyAudioTitle();
    }
}

/*
 * Base for member browse screens that have a left sidebar. In onCreate it picks the sidebar layout
 * and calls setupUi. It then either asks the user to log in or starts loading the sidebar data. A
 * successful load starts the entrance transition, and a failed one shows the error UI. The login
 * result comes back through onActivityResult, which reloads the data or closes the activity. When
 * the loading-failed UI is shown, a page-view log built from the tile in the launching intent is
 * sent to two reporters.
 */
package com.ju.component.member.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.ju.component.member.columnalbum.utils.MemberUiHelp;
import com.ju.component.member.page.sdk.ICallback;
import com.ju.component.member.page.sdk.browse.BrowseFragment;
import com.ju.component.member.ui.history.R;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.adapt.MdToolsAdapt;
import com.ju.view.list.IItemViewFactory;
import com.ju.view.recycler.Item;

/**
 * The fragment passes itself to setLeftbarParam, so it also acts as the view factory for the
 * sidebar rows.
 */
public abstract class AbsBrowseFragment<T> extends BrowseFragment implements IItemViewFactory {
    private static final String TAG = "juui7-AbsBrowseFragment";

    // 登录页面的请求码
    private static final int REQUEST_CODE_LOGIN = 1001;

    /**
     * Defaults to false and is read only in onCreate, so setNeedLogin must be called before
     * onCreate to have any effect.
     */
    private boolean mNeedLogin;

    public static final String ARGS_KEY_PARAMS = "Parameter";
    public static final String ARGS_KEY_LEFT_BAR_STATE = "leftBarState";

//===== Base Methods start =====

    protected abstract void setupUi();

    protected abstract Product getLogReportProduct();

    protected abstract String getTypeCode();

    protected abstract void loadSidebarData(final ICallback callback);

    /**
     * Any value of zero or less, including this -1 default, makes onCreate use the default sidebar
     * layout.
     */
    protected int getLeftBarLayoutId() {
        return -1;
    }

    protected abstract void registerMainFragment();

//===== Base Methods end =====

    public void onCreate(Bundle savedInstanceState) {
// 使用BrowseFragment的提供的LeftBar. 子类未指定布局时使用默认布局.
        setLeftbarParam(getLeftBarLayoutId() > 0 ? getLeftBarLayoutId() : R.layout.member_browse_leftbar_listview, this);
        // setupUi runs before super.onCreate, so subclass UI setup happens ahead of the base
        // fragment's own creation.
        setupUi();
        super.onCreate(savedInstanceState);
        LogUtil.i(TAG, "onCreate");

// 检查登录状态
        if (mNeedLogin && !MdToolsAdapt.isLogin()) {
            // Loading is put off until doOnActivityResult sees the result for REQUEST_CODE_LOGIN.
            MemberUiHelp.showLogin(getContext(), REQUEST_CODE_LOGIN);
        } else {
            startLoadingData();
        }

        // Runs in both branches, so the main fragment is registered even while the login screen is
        // showing.
        registerMainFragment();
        LogUtil.i(TAG, "onCreate end.");
    }

// 开始加载侧边栏数据
    private void startLoadingData() {
        LogUtil.d(TAG, "startLoadingData start...");
        // Success starts the entrance transition and error shows the failure UI; the error code
        // and message are not used.
        loadSidebarData(new ICallback() {
            public void onSuccess() {
                LogUtil.d(TAG, "startLoadingData end.");
                startEntranceTransition();
            }

            public void onError(int errorCode, String msg) {
                loadErrorUI();
            }

        });
    }

    public boolean isNeedLogin() {
        return mNeedLogin;
    }

    // 设置是否需要登录验证
    public void setNeedLogin(boolean needLogin) {
        mNeedLogin = needLogin;
    }

    protected void onExecuteEntranceTransition() {
        super.onExecuteEntranceTransition();
    }

    protected void onShowLoadingFailedUI() {
        super.onShowLoadingFailedUI();
        // The failure path logs a page view with result "0".
        report200002(false);
    }

// 2.0.0.2: 页面浏览日志
    protected void report200002(final boolean result) {
        LogUtil.i(TAG, "report200002, result:", result);
        // Without an activity or intent there is no tile to identify the page, so nothing is
        // reported.
        if (getActivity() == null || getActivity().getIntent() == null) {
            LogUtil.e(TAG, "report200002, getActivity() or getIntent() is null:", getActivity());
            return;
        }
        TileShowBean tile = JumpUtil.getInstance().parseDataTile(getActivity().getIntent().getExtras());
        if (tile == null) {
            LogUtil.e(TAG, "report200002, tile is null.");
            return;
        }

        // Both values use elapsedRealtime, so wall-clock changes do not affect them; created at
        // 10000 ms and failing at 13500 ms gives a duration of 3500.
        long duration = SystemClock.elapsedRealtime() - mCreateTime;//停留时长
        long time = SystemClock.elapsedRealtime();

        // The first report hard-codes product code "8", and an empty vsession id becomes "-1".
        LogReporter.getInstance().report(new PageShowLogInfo.Builder()
                .curpagetype(getTypeCode())
                .curpageid(tile.getId() + "")
                .showduration(duration)
                .eventresult(result ? "1" : "0")
                .timeticks(LogStringUtils.longToStr(time))
                .productcode("8")
                .vsessionid(TextUtils.isEmpty(tile.getVsessionId()) ? "-1" : tile.getVsessionId())
                .build());

        // The same page view is reported again with the subclass's product, passing "-1" for the
        // two fields between the result and the time.
        LogReportManager.getInstance().report_200002(
                getLogReportProduct(),
                getTypeCode(),
                String.valueOf(tile.getId()),
                duration,
                result ? "1" : "0",
                "-1",
                "-1",
                time,
                TextUtils.isEmpty(tile.getVsessionId()) ? "-1" : tile.getVsessionId()
        );
        LogUtil.i(TAG, "report200002 end, result:", result);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, "onActivityResult, requestCode:", requestCode, ", resultCode:", resultCode, ", data:", data);
        // The subclass hook runs before the superclass sees the result.
        doOnActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void doOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
// 登录界面返回OK时, 重新加载数据.
                startLoadingData();
            } else {
                // Any result other than OK, such as a cancel, closes the host activity.
                getActivity().finish();
            }
        }
    }

    public View createItemView(Context context, int type) {
        // The row is inflated without a parent, and every type uses the same layout.
        return LayoutInflater.from(context).inflate(R.layout.member_browse_leftbar_list_item, null, false);
    }

    public int getItemViewType(Item item, int position) {
        // All items share view type 0.
        return 0;
    }

}

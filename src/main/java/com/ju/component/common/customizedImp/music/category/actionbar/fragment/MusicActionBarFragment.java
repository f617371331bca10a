/*
 * Builds a two-item header toolbar for a music category page: a VIP purchase/renew button and a
 * custom status view. onViewCreated fills the tab list in initMenu, installs click and key
 * callbacks, then asks MusicHelper whether the user holds music rights, relabels the button to
 * match, and sets up exposure reporting for it. Account and rights change notifications from
 * AccountManager and RightsManager rerun that same check, and onDestroyView unregisters both
 * listeners and releases the status controller. Clicking the button opens the VIP page and sends
 * two click reports, while D-pad keys either hand focus down through mEvent or shake the view at
 * an edge.
 */
package com.ju.component.common.customizedImp.music.category.actionbar.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.api.base.ICallback;
import com.ju.component.account.api.listen.IAccountInfoChangeListener;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.common.baseImp.fragment.BaseActionBarFragment;
import com.ju.component.common.baseImp.fragment.IActionBarFragmentEvent;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.baseImp.reporter.ExposureLinearLayoutReporter;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.customizedImp.R;
import com.ju.component.common.customizedImp.music.MusicHelper;
import com.ju.component.common.customizedImp.music.category.actionbar.view.MusicStatusView;
import com.ju.component.common.customizedImp.music.category.actionbar.view.MusicStatusViewController;
import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.widget.JuContainerExposureToolbar;
import com.ju.navigation.actionbar.JuAbsActionBar;
import com.ju.navigation.actionbar.JuCommonTab;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.exposure.ExposureManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registered as both an account listener and a rights listener; each of the three notification
 * callbacks below just reruns updateVipButton, so the button label follows the latest rights
 * state.
 */
public class MusicActionBarFragment extends BaseActionBarFragment implements IAccountInfoChangeListener, IRightsChangeListener {

    public final static String TAG = "MusicActionBarFragment";

    /**
     * Used as the tab id in initMenu and as the list position in the key listener, so the order of
     * mList.add calls must keep the VIP tab at 0 and the status tab at 1.
     */
    private final static int INDEX_VIP_BUTTON = 0;

    private final static int INDEX_MUSIC_STATUS = 1;

    private JuCommonTab mVipButtonTab;
    private JuCommonTab mMusicStatusTab;
    private MusicStatusView mMusicStatusView;

    private MusicStatusViewController mMusicStatusViewController;

    private MusicHelper mMusicHelper;

    /**
     * Stays "-1" until a click finds a non-empty recinfo on the tile; updateVipButton copies this
     * value into its exposure log, so later exposures carry the recinfo of the last click.
     */
    private String mRecInfo = "-1";

    /**
     * Filled by initMenu and passed to setMenu again after each relabel so the toolbar redraws the
     * new text.
     */
    private final ArrayList<JuAbsActionBar.JuTab> mList = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.common_imp_filtercategory_activity_actionbar_music;
    }

    @Override
    protected void init() {
        mMusicHelper = new MusicHelper();
    }



    @Override
    public boolean obtainFocus() {
        // Focus goes to the first menu child, the VIP button; returns false when that child does
        // not exist yet.
        return mJuToolBar.getMenuChildView(0) != null ? mJuToolBar.getMenuChildView(0).requestFocus() : false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setVisibility(View.INVISIBLE);
        mJuToolBar = (JuContainerExposureToolbar) view.findViewById(R.id.page_title_text);
        initMenu();
        // initMenu must run before setMenu, because mList is empty until then.
        mJuToolBar.setNeedClipMenuView(true);
        mJuToolBar.setMenu(mList);
        mJuToolBar.setOverloadUpdate(true);

        mJuToolBar.setShakePolicy(1);

        mJuToolBar.setMenuCallbacks(new JuAbsActionBar.OnMenuItemListener() {

            @Override
            public boolean onMenuItemClicked(int position, View view, JuAbsActionBar.JuTab tab) {
                // A click on the status tab falls through to return false, leaving it to the
                // toolbar; only a VIP click is consumed.
                if (mMusicStatusTab.equals(tab)) {
                    // do nothing
                } else if (mVipButtonTab.equals(tab)) {
                    onVipButtonClick(view);
                    return true;
                }

                return false;
            }

            @Override
            public boolean onMenuItemFocusChanged(int position, View view, boolean hasFocus) {
                return false;
            }

            @Override
            public boolean onMenuItemSelected(int position, boolean isSelected) {
                return false;
            }

            @Override
            public boolean onMenuItemKeyListener(int position, View v, int keyCode, KeyEvent event) {
                // The handlers' return values are passed on, so a key they consume is not
                // handled again by the toolbar.
                if (position == INDEX_MUSIC_STATUS) {
                    return onStatusViewKey(v, keyCode, event);
                } else if (position == INDEX_VIP_BUTTON) {
                    return onVipButtonKey(v, keyCode, event);
                }
                return false;
            }
        });


        // The rights check is asynchronous, so the label may update after this method returns.
        updateVipButton();
        // The controller receives whatever mTileShowBean holds at this moment, so
        // init(TileShowBean, ...) has to run before the view is created for it to see the bean.
        mMusicStatusViewController = new MusicStatusViewController(mMusicStatusView, mTileShowBean);
        // Paired with the unregister calls in onDestroyView; without them the managers would keep
        // calling back into a destroyed view.
        AccountManager.getInstance().register(this);
        RightsManager.getInstance().registerRightsChangeListener(this);

        // Same stop-then-start sequence as startTrace(), which restarts exposure tracing on both
        // the toolbar and the status view.
        ExposureManager.stopTrace((Activity) getContext(), mJuToolBar);
        ExposureManager.startTrace((Activity) getContext(), mJuToolBar);
        ExposureManager.stopTrace((Activity) getContext(), mMusicStatusView);
        ExposureManager.startTrace((Activity) getContext(), mMusicStatusView);
    }

    private void initMenu() {

        // The label passed here is set again on the next lines; updateVipButton later swaps it for
        // the renew text when rights are held.
        mVipButtonTab = new JuCommonTab(INDEX_VIP_BUTTON, getResources().getDrawable(R.drawable.common_button_background_selector_vip), getResources().getString(R.string.common_imp_music_purchase_vip), true);
        mVipButtonTab.setIcon(getResources().getDrawable(R.drawable.common_imp_picked_vip_buy_icon));
        mVipButtonTab.setText(getResources().getString(R.string.common_imp_music_purchase_vip));

        // No background and an empty title, since this tab is drawn entirely by the custom
        // MusicStatusView.
        mMusicStatusTab = new JuCommonTab(INDEX_MUSIC_STATUS, null, "", false);
        mMusicStatusView = new MusicStatusView(getContext());
        JuHoverHelper.bindHoverEventOnView(getContext(),mMusicStatusView);
        // Width and height come from dimension resources, and the left margin spaces the status
        // view away from the VIP button.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dimen_225), getResources().getDimensionPixelSize(R.dimen.dimen_60));
        layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_24);
        mMusicStatusView.setLayoutParams(layoutParams);

        mMusicStatusTab.setCustomView(mMusicStatusView);

        // Clearing first keeps a repeated call from adding the two tabs twice.
        mList.clear();
        mList.add(mVipButtonTab);
        mList.add(mMusicStatusTab);
    }

    @Override
    public void init(TileShowBean showBean, IActionBarFragmentEvent event) {
        super.init(showBean, event);

        mTileShowBean = showBean;
    }

    @Override
    protected void startTrace() {
        ExposureManager.stopTrace((Activity) getContext(), mJuToolBar);
        ExposureManager.startTrace((Activity) getContext(), mJuToolBar);
        ExposureManager.stopTrace((Activity) getContext(), mMusicStatusView);
        ExposureManager.startTrace((Activity) getContext(), mMusicStatusView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AccountManager.getInstance().unregister(this);
        RightsManager.getInstance().unregisterRightsChangeListener(this);
        // The controller is null if the view was destroyed before onViewCreated created it.
        if (mMusicStatusViewController != null) mMusicStatusViewController.release();
    }

    private void onVipButtonClick(View view) {
        String objectid = CommonUtil.getKgVipIdFromStaticScene();
        // The button's current label (purchase or renew), falling back to the purchase string when
        // the tab or its text is null.
        String extra = mVipButtonTab != null && mVipButtonTab.getText() != null ? mVipButtonTab.getText().toString() : getResources().getString(R.string.common_imp_music_purchase_vip);
        // The object type "83014" and the objectid built here are passed again to both reports
        // below, so the three stay consistent.
        String payEntryParams = CommonUtil.getPayEntryParams(
                202000,
                mTypeCode,
                "-1",
                "83014",
                objectid,
                extra,
                "-1",
                "-1",
                "-1",
                "-1",
                null
        );
        mMusicHelper.jumpToVipPage(
                getContext(),
                payEntryParams,
                -1
        );

        HashMap<String, String> r = new HashMap<>();

        // Takes recinfo from the tile's log info when it is non-empty, otherwise "-1", and stores
        // it in mRecInfo for later exposure logs as well.
        if (mTileShowBean != null && mTileShowBean.getLogInfo() != null && !TextUtils.isEmpty(mTileShowBean.getLogInfo().getRecInfo())) {
            r.put("recinfo", mTileShowBean.getLogInfo().getRecInfo());
            mRecInfo = mTileShowBean.getLogInfo().getRecInfo();
        } else {
            r.put("recinfo", "-1");
            mRecInfo = "-1";
        }

        // When the tab or its text is null, content_params gets an empty label even though extra
        // holds the fallback purchase string.
        String content_params = ReporterV2Utils.getButtonContentParams("",mVipButtonTab != null && mVipButtonTab.getText() != null ? extra : "");
        r.put("content_params", content_params);

        // reporter v2
        LogReporter.getInstance().report(
                new SecondPageClickLogInfo.Builder()
                        // 通用数据
                        .addition(ReporterV2Utils.addition())
                        // 自定义常规数据
                        .algid("-1")
                        .columnid("-1")
                        .component("-1")
                        .curpageid("-1")
                        .curpagetype(mTypeCode)
                        .extra(extra)
                        .extracode("-1")
                        .original("-1")
                        .parentid("-1")
                        .parenttype("-1")
                        .objectid(objectid)
                        .objecttype("83014")
                        .posindex(-1)
                        .productcode("83")
                        .recinfo(mRecInfo)
                        .rowindex(-1)
                        .userpkg("-1")
                        .content_params(content_params)
                        .elementtype("VIP")
                        .elementView(view, "vip_renew_ele",null)
                        .build()
        );

        // The second report also receives map r, which carries the same recinfo and content_params
        // as the first.
        LogReportManager.getInstance().reportButton_202000(
                Product.MUSIC,
                mTypeCode,
                "-1",
                "83014",
                objectid,
                extra,
                "-1",
                "-1",
                "-1",
                "-1",
                "-1",
                r
        );
    }

    /**
     * Only ACTION_DOWN is handled. Down returns focus to the page below through mEvent, while up
     * and left shake the button because nothing lies there. Right shakes only when the status view
     * is not visible; otherwise it returns false so the toolbar can move focus onto the status
     * view. Right also returns false when mMusicStatusView is null.
     */
    private boolean onVipButtonKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                mEvent.onHeaderFragmentMissFocus();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                UnifiedViewTool.shakeAnimation(view, keyCode);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (mMusicStatusView != null && mMusicStatusView.getVisibility() != View.VISIBLE) {
                    UnifiedViewTool.shakeAnimation(view, keyCode);
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                UnifiedViewTool.shakeAnimation(view, keyCode);
                return true;
            }
        }
        return false;
    }

    /**
     * Down hands focus off and up or right shake, while left returns false so focus can go back to
     * the VIP button.
     */
    private boolean onStatusViewKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                mEvent.onHeaderFragmentMissFocus();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                UnifiedViewTool.shakeAnimation(view, keyCode);
                return true;
            }
        }

        return false;
    }

    private void updateVipButton() {
        // mMusicHelper is created in init(), so a call before that is logged and skipped.
        if (mMusicHelper == null) {
            LogUtil.e(TAG,"updateVipButton mMusicHelper=null");
            return;
        }
        // onSuccess with true shows the renew label and with false the purchase label, then
        // rebuilds the VIP exposure data.
        mMusicHelper.verifyMusicRights(new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                // rights
                String extra = "";
                if (mVipButtonTab != null && mVipButtonTab.getText() != null) {
                    // getResources needs an attached fragment, so the relabel is skipped when not
                    // added; setMenu and the exposure setup still run.
                    if (isAdded()) {
                        mVipButtonTab.setText(value ? getResources().getText(R.string.common_imp_music_renew_vip) : getResources().getText(R.string.common_imp_music_purchase_vip));
                    }
                    mJuToolBar.setMenu(mList);
                    extra = mVipButtonTab.getText().toString();
                }
                // reporter v2
                LogInfo logInfo = new LogInfo();
                logInfo.setCurpagetype(mTypeCode);
                logInfo.setCurpageid("-1");
                logInfo.setExtra(extra);
                logInfo.setParenttype("-1");
                logInfo.setParentid("-1");
                logInfo.setObjecttype("83014");
                logInfo.setObjectid(CommonUtil.getKgVipIdFromStaticScene());
                logInfo.setCurpageproductcode("83");
                logInfo.setRecInfo(mRecInfo);

                String content_params = ReporterV2Utils.getButtonContentParams("",mVipButtonTab != null && mVipButtonTab.getText() != null ? mVipButtonTab.getText().toString() : "");
                logInfo.content_params = content_params;

                logInfo.elementType = "VIP";
                logInfo.elementid = "vip_renew_ele";
                // set tag
                mJuToolBar.setExposureChildTag(INDEX_VIP_BUTTON, getExposureData(logInfo));
                // set reporter
                ExposureLinearLayoutReporter reporter = new ExposureLinearLayoutReporter(DEBUG ? 5 : 20, DEBUG ? 30 * 1000 : 120 * 1000, 208005);
                reporter.setContainerView(mJuToolBar);
                mJuToolBar.setReporter(reporter);
                // Tracing is restarted only after the tag and reporter are in place.
                ExposureManager.stopTrace((Activity) getContext(), mJuToolBar);
                ExposureManager.startTrace((Activity) getContext(), mJuToolBar);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // On failure only a warning is logged, and the button keeps whatever label it last
                // had.
                LogUtil.w(TAG, "onFailure: code=", errorCode, ", msg=", errorMsg);
            }
        });
    }

    @Override
    public void customerInfoNotifyChange(AccountSecretEntity entity, int eventType) {
        updateVipButton();
    }

    @Override
    public void accountDetailNotifyChange(AccountCustomerInfo info) {
        updateVipButton();
    }

    @Override
    public void onChange() {
        updateVipButton();
    }

    @Override
    public Handler getCallbackHandler() {
        // Hands the managers the inherited mHandler from this fragment.
        return mHandler;
    }
}

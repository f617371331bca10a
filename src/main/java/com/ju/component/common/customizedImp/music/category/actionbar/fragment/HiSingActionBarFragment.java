/*
 * Builds the HiSing page's action bar with three toolbar tabs in a fixed order: a picked-songs
 * button, a VIP purchase/renew button and a MusicStatusView custom tab. onViewCreated fills mList
 * through initMenu and installs click and per-tab key callbacks. It then sets the VIP label from
 * the current rights and registers the fragment with the account and rights managers, so any
 * account or rights change reruns updateVipButton. Clicks open the picked-songs route or the VIP
 * purchase page and send click logs, while exposure tags and reporters on the toolbar feed
 * exposure logging; onDestroyView unregisters both listeners and stops tracing.
 */
package com.ju.component.common.customizedImp.music.category.actionbar.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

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
import com.ju.component.common.customizedImp.music.HiSingHelper;
import com.ju.component.common.customizedImp.music.MusicHelper;
import com.ju.component.common.customizedImp.music.category.actionbar.view.MusicStatusView;
import com.ju.component.common.customizedImp.music.category.actionbar.view.MusicStatusViewController;
import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.widget.JuContainerExposureToolbar;
import com.ju.navigation.actionbar.JuAbsActionBar;
import com.ju.navigation.actionbar.JuCommonTab;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.exposure.ExposureManager;

import java.util.ArrayList;
import java.util.HashMap;

public class HiSingActionBarFragment extends BaseActionBarFragment implements IAccountInfoChangeListener, IRightsChangeListener {

    public static final String TAG = "HiSingActionBarFragment";

    /**
     * 跳转开通VIP页面的 requestCode
     */
    public static final int JUMP_VIP_PAGE_CODE = 10001;

    /**
     * Tab positions must match the order in which initMenu adds tabs to mList, because the key
     * callbacks, obtainFocus and the exposure tags all address tabs by these indexes.
     */
    private static final int INDEX_SONG_BUTTON = 0;

    private static final int INDEX_VIP_BUTTON = 1;

    private static final int INDEX_MUSIC_STATUS = 2;

    public static final String SEARCH_OBJECT_TYPE = "14004_14004007";

    private JuCommonTab mSongBtnTab;
    private JuCommonTab mVipBtnTab;
    private JuCommonTab mMusicStatusTab;
    private MusicStatusView mMusicStatusView;
    private MusicStatusViewController mMusicStatusViewController;

    /**
     * Tabs given to the toolbar; updateVipButton changes the VIP entry in place and then sets the
     * whole list on the toolbar again.
     */
    private final ArrayList<JuAbsActionBar.JuTab> mList = new ArrayList<>();
    private MusicHelper mMusicHelper;
    /**
     * Recommendation info used in VIP logs. It stays "-1" until a VIP click finds non-empty rec
     * info on the tile bean, and that value then goes into later VIP exposure tags.
     */
    private String mRecInfo = "-1";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.common_imp_filtercategory_activity_actionbar_hising;
    }

    @Override
    protected void init() {
        mMusicHelper = new MusicHelper();
    }

    @Override
    public boolean obtainFocus() {
        // Focus goes to the picked-songs button if the toolbar has already created its child view;
        // otherwise the method returns false.
        if (mJuToolBar.getMenuChildView(INDEX_SONG_BUTTON) != null) {
            return mJuToolBar.getMenuChildView(INDEX_SONG_BUTTON).requestFocus();
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root stays INVISIBLE while the toolbar is being filled.
        view.setVisibility(View.INVISIBLE);
        mJuToolBar = (JuContainerExposureToolbar) view.findViewById(R.id.page_title_text);
        initMenu();
        mJuToolBar.setMenu(mList);
        //重新update
        mJuToolBar.setOverloadUpdate(true);
        mJuToolBar.setMenuCallbacks(new JuAbsActionBar.OnMenuItemListener() {
            @Override
            public boolean onMenuItemSelected(int menuItemIndex, boolean itemSelected) {
                return false;
            }

            @Override
            public boolean onMenuItemClicked(int menuItemIndex, View itemView, JuAbsActionBar.JuTab menuConfig) {
                // Tabs are matched by equals against the stored tab objects rather than by index;
                // a handled click returns true and anything else returns false.
                if (mSongBtnTab.equals(menuConfig)) {
                    onSongButtonClick(itemView);
                    return true;
                } else if (mVipBtnTab.equals(menuConfig)) {
                    onVipButtonClick(itemView);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onMenuItemFocusChanged(int index, View v, boolean hasFocus) {
                return false;
            }

            @Override
            public boolean onMenuItemKeyListener(int index, View v, int keyCode, KeyEvent event) {
                // Each of the three tabs has its own key rules; any other index returns false.
                if (index == INDEX_MUSIC_STATUS) {
                    return onStatusViewKey(v, keyCode, event);
                } else if (index == INDEX_SONG_BUTTON) {
                    return onSongButtonKey(v, keyCode, event);
                } else if (index == INDEX_VIP_BUTTON) {
                    return onVipButtonKey(v, keyCode, event);
                }
                return false;
            }
        });
        // Must run after initMenu and setMenu, because it reads mList at the VIP index and writes
        // to the toolbar.
        updateVipButton();

        // Registered after the first label update; from here on, account and rights callbacks
        // rerun updateVipButton until onDestroyView unregisters them.
        AccountManager.getInstance().register(this);
        RightsManager.getInstance().registerRightsChangeListener(this);

        // Runs after updateVipButton, so the reporter it installs is the one left on the toolbar
        // when onViewCreated ends.
        updateSongBtnExposeLogInfo();
        ExposureManager.stopTrace((Activity) getContext(), mJuToolBar);
        ExposureManager.startTrace((Activity) getContext(), mJuToolBar);
    }

    private void initMenu() {
        //已点按钮
        mSongBtnTab = new JuCommonTab(INDEX_SONG_BUTTON, getResources().getDrawable(R.drawable.common_btn_bg_small_new),
                getResources().getString(R.string.common_imp_picked_songs), false);
        mSongBtnTab.setIcon(getResources().getDrawable(R.drawable.common_imp_ordered_song));
        mSongBtnTab.setText(getResources().getString(R.string.common_imp_picked_songs));
        //VIP购买按钮
        mVipBtnTab = new JuCommonTab(INDEX_VIP_BUTTON,
                getResources().getDrawable(R.drawable.common_button_background_selector_vip), getResources().getString(R.string.common_imp_music_purchase_vip), true);
        mVipBtnTab.setIcon(getResources().getDrawable(R.drawable.common_imp_picked_vip_buy_icon));
        mVipBtnTab.setText(getResources().getString(R.string.common_imp_music_purchase_vip));
        //状态按钮
        mMusicStatusTab = new JuCommonTab(INDEX_MUSIC_STATUS, null, "", false);
        mMusicStatusView = new MusicStatusView(getContext());
        mMusicStatusView.setOnHoverListener(new View.OnHoverListener() {
            @Override
            public boolean onHover(View v, MotionEvent event) {
                if (event != null && event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                    v.setFocusableInTouchMode(true);
                    v.requestFocus();
                }
                return false;
            }
        });
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        getResources().getDimensionPixelOffset(R.dimen.dimen_225),
                        getResources().getDimensionPixelOffset(R.dimen.dimen_60));
        layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_24);
        mMusicStatusView.setLayoutParams(layoutParams);
        mMusicStatusTab.setCustomView(mMusicStatusView);

        // Cleared first so a repeat call rebuilds the three tabs instead of appending more; the
        // add order defines the INDEX_* positions.
        mList.clear();
        mList.add(mSongBtnTab);
        mList.add(mVipBtnTab);
        mList.add(mMusicStatusTab);
    }

    private boolean onSongButtonKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled; other actions return false and pass through.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // Down leaves the header through mEvent, and up and left shake the button as dead ends;
        // right returns false so the default focus search can move on.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {//下
            mEvent.onHeaderFragmentMissFocus();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            UnifiedViewTool.shakeAnimation(v, keyCode);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            UnifiedViewTool.shakeAnimation(v, keyCode);
            return true;
        }
        return false;
    }

    private void onSongButtonClick(View view) {
        // Opens the picked-songs page through the router, then sends the same click to both
        // reporting pipelines with the object type used by the song exposure tag.
        new JuUriRequest(getContext(), "HiSing", "/pickedSongPage").start();

        LogReporter.getInstance().report(
                new SecondPageClickLogInfo.Builder()
                        .addition(ReporterV2Utils.addition())
                        .algid("-1")
                        .columnid("-1")
                        .component("-1")
                        .curpageid("-1")
                        .curpagetype("14015")
                        .extra("已点")
                        .extracode("-1")
                        .objectid("-1")
                        .objecttype("14004_14004004")
                        .parentid("-1")
                        .parenttype("-1")
                        .posindex(-1)
                        .productcode("14")
                        .rowindex(-1)
                        .original("-1")
                        .userpkg("-1")
                        .elementtype("SECOND_PAGE")
                        .elementView(view, "k_requested_ele", null)
                        .build());

        LogReportManager.getInstance().reportButton_202000(Product.HISING, "14015", "-1", "14004_14004004", "-1", "已点", "-1", "-1", "-1");
    }

    public void updateSongBtnExposeLogInfo() {
        // All twenty constructor fields start empty; only the fields set below carry values.
        CardExposureLog songLogInfo = new CardExposureLog("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        songLogInfo.curpagetype = "14015";
        songLogInfo.productCode = "14";
        songLogInfo.parenttype = "-1";
        songLogInfo.parentid = "-1";
        songLogInfo.objecttype = "14004_14004004";
        songLogInfo.objectid = "-1";
        songLogInfo.extra = "已点";
        songLogInfo.original = "-1";
        songLogInfo.content_params = "-1";
        songLogInfo.elementtype = "SECOND_PAGE";
        songLogInfo.elementid = "k_requested_ele";
        // Attaches the log data to the song button child so the toolbar's exposure reporter can
        // read it for that index.
        mJuToolBar.setExposureChildTag(INDEX_SONG_BUTTON, songLogInfo);
        // A DEBUG build uses the smaller pair, 5 and 30000, instead of 20 and 120000.
        ExposureLinearLayoutReporter mExposureHorizontalReporter = new ExposureLinearLayoutReporter(DEBUG ? 5 : 20, DEBUG ? 30000 : 120000, 208005);
        mExposureHorizontalReporter.setContainerView(mJuToolBar);
        mJuToolBar.setReporter(mExposureHorizontalReporter);
    }

    @Override
    public void init(TileShowBean tileShowBean, IActionBarFragmentEvent Event) {
        super.init(tileShowBean, Event);
        this.mTileShowBean = tileShowBean;
    }

    @Override
    protected void startTrace() {
        // Each trace restart also reruns updateVipButton, so the label and its exposure tag
        // reflect the current rights.
        ExposureManager.stopTrace((Activity) getContext(), mJuToolBar);
        ExposureManager.startTrace((Activity) getContext(), mJuToolBar);
        updateVipButton();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registrations in onViewCreated, so the singleton managers stop calling
        // updateVipButton on this fragment once its view is gone.
        AccountManager.getInstance().unregister(HiSingActionBarFragment.this);
        RightsManager.getInstance().unregisterRightsChangeListener(this);
        if (mMusicStatusViewController != null) {
            mMusicStatusViewController.release();
        }
        ExposureManager.stopTrace((Activity) getContext(), mJuToolBar);
        ExposureManager.stopTrace((Activity) getContext(), mJuToolBar);
    }

    private void onVipButtonClick(View view) {
        // The label falls back to the purchase string when the tab or its text is missing.
        String kgVipIdFromStaticScene = CommonUtil.getKgVipIdFromStaticScene();
        String vipBtnName;
        if (mVipBtnTab != null && mVipBtnTab.getText() != null) {
            vipBtnName = mVipBtnTab.getText().toString();
        } else {
            vipBtnName = getResources().getString(R.string.common_imp_music_purchase_vip);
        }
        // The entry parameters carry the page type code, the VIP id and the label; the purchase
        // page is opened for a result under JUMP_VIP_PAGE_CODE.
        String backupEntry = CommonUtil.getPayEntryParams(202000, mTypeCode, "-1", "83014", kgVipIdFromStaticScene,
                vipBtnName,
                "-1", "-1", "-1", "-1", null);
        CommonUtil.getHiSingApi().jumpBuyVipPageForResult(getActivity(), JUMP_VIP_PAGE_CODE, backupEntry);

        HashMap<String, String> ottreportdata = new HashMap<String, String>();
        // Uses the tile's rec info when it is present and non-empty, else "-1"; the value is also
        // kept in mRecInfo for later VIP exposure tags.
        if (mTileShowBean != null && mTileShowBean.getLogInfo() != null
                && !TextUtils.isEmpty(mTileShowBean.getLogInfo().getRecInfo())) {
            ottreportdata.put("recinfo", mTileShowBean.getLogInfo().getRecInfo());
            mRecInfo = mTileShowBean.getLogInfo().getRecInfo();
        } else {
            ottreportdata.put("recinfo", "-1");
            mRecInfo = "-1";
        }
        // Content params use the tab text or an empty string, while vipBtnName falls back to the
        // purchase string.
        String vipContentParams = ReporterV2Utils.getButtonContentParams("", mVipBtnTab != null && mVipBtnTab.getText() != null ? mVipBtnTab.getText().toString() : "");
        ottreportdata.put("content_params", vipContentParams);
        LogReporter.getInstance().report(
                new SecondPageClickLogInfo.Builder()
                        .addition(ReporterV2Utils.addition())
                        .algid("-1")
                        .columnid("-1")
                        .component("-1")
                        .curpageid("-1")
                        .curpagetype(mTypeCode)
                        .extra(vipBtnName)
                        .extracode("-1")
                        .original("-1")
                        .parentid("-1")
                        .parenttype("-1")
                        .objectid(kgVipIdFromStaticScene)
                        .objecttype("83014")
                        .posindex(-1)
                        .productcode("14")
                        .recinfo(mRecInfo)
                        .rowindex(-1)
                        .userpkg("-1")
                        .content_params(vipContentParams)
                        .elementtype("VIP")
                        .elementView(view, "vip_renew_ele", null)
                        .build());

        LogReportManager.getInstance().reportButton_202000(Product.HISING, mTypeCode,
                "-1", "83014", kgVipIdFromStaticScene,
                vipBtnName,
                "-1", "-1", "-1", "-1", "-1", ottreportdata);
    }

    private boolean onVipButtonKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {//下
            mEvent.onHeaderFragmentMissFocus();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            UnifiedViewTool.shakeAnimation(v, keyCode);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && mMusicStatusView != null
                && mMusicStatusView.getVisibility() != View.VISIBLE) {
            UnifiedViewTool.shakeAnimation(v, keyCode);
            return true;
        }

        return false;
    }

    private boolean onStatusViewKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // Down leaves the header, and up and right shake the view because it is the last tab; left
        // returns false so focus can go back to the VIP button.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {

            mEvent.onHeaderFragmentMissFocus();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            UnifiedViewTool.shakeAnimation(v, keyCode);
            return true;
        }
        return false;
    }

    private void updateVipButton() {
        // Chooses the renew text when HiSingHelper.hasHiKRights() is true and the purchase text
        // otherwise, then sets the list on the toolbar again so it shows the new text. initMenu
        // must have run first, since get throws if mList has fewer than two entries.
        if (mList.get(INDEX_VIP_BUTTON) != null) {
            mList.get(INDEX_VIP_BUTTON).setText(HiSingHelper.hasHiKRights() == true ? getResources().getText(R.string.common_imp_music_renew_vip) : getResources().getText(R.string.common_imp_music_purchase_vip));
            mJuToolBar.setMenu(mList);
        }
        // The VIP exposure data mirrors its click log: the same object type, VIP id, current label
        // and mRecInfo.
        LogInfo vipBtnLogInfo = new LogInfo();
        vipBtnLogInfo.setCurpagetype(mTypeCode);
        vipBtnLogInfo.setCurpageid("-1");
        vipBtnLogInfo.setExtra(mVipBtnTab.getText().toString());
        vipBtnLogInfo.setParenttype("-1");
        vipBtnLogInfo.setParentid("-1");
        vipBtnLogInfo.setObjecttype("83014");
        vipBtnLogInfo.setObjectid(CommonUtil.getKgVipIdFromStaticScene());
        vipBtnLogInfo.setCurpageproductcode("83");
        vipBtnLogInfo.setRecInfo(mRecInfo);
        vipBtnLogInfo.content_params = ReporterV2Utils.getButtonContentParams("", mVipBtnTab != null && mVipBtnTab.getText() != null ? mVipBtnTab.getText().toString() : "");
        vipBtnLogInfo.elementType = "VIP";
        vipBtnLogInfo.elementid = "vip_renew_ele";
        mJuToolBar.setExposureChildTag(INDEX_VIP_BUTTON, getExposureData(vipBtnLogInfo));
        // A new reporter replaces the toolbar's current one, and tracing then restarts so the new
        // tag is picked up.
        ExposureLinearLayoutReporter mExposureHorizontalReporter = new ExposureLinearLayoutReporter(DEBUG ? 5 : 20, DEBUG ? 30000 : 120000, 208005);
        mExposureHorizontalReporter.setContainerView(mJuToolBar);
        mJuToolBar.setReporter(mExposureHorizontalReporter);
        ExposureManager.stopTrace((Activity) getContext(), mJuToolBar);
        ExposureManager.startTrace((Activity) getContext(), mJuToolBar);
    }

    /**
     * 字符串转整型颜色值
     */
    public static int string2Color(String colorString, String defaultColor) {
        // Falls back to defaultColor on any parse failure, and to white if that also fails. For
        // example, ("bad", "#000000") gives black; ("bad", "bad2") recurses to "bad2", then to
        // "#ffffff", and ends on white, which always parses.
        try {
            return Color.parseColor(colorString);
        } catch (Exception e) {
            return string2Color(defaultColor, "#ffffff");
        }
    }

    /**
     * Account and rights callbacks all just refresh the VIP label and its exposure tag.
     */
    @Override
    public void customerInfoNotifyChange(AccountSecretEntity accountSecretEntity, int errcode) {
        updateVipButton();
    }

    @Override
    public void accountDetailNotifyChange(AccountCustomerInfo accountCustomerInfo) {
        updateVipButton();
    }

    @Override
    public void onChange() {
        updateVipButton();
    }

    /**
     * Returns the base class's mHandler to the listener interfaces that ask for one.
     */
    @Override
    public Handler getCallbackHandler() {
        return mHandler;
    }

}

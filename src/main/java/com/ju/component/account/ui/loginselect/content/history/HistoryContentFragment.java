/*
 * Shows the last-used account (avatar, nickname, benefit images) on the login-select screen with
 * two buttons: one logs in again with that saved account, the other opens LoginHistoryActivity to
 * pick another account. initBundle reads the selected item and a show timestamp, initWidget wires
 * views, D-pad focus moves and exposure tags, and initData fills in the profile and starts the
 * benefit carousel. A click first reports a click event, then either calls the presenter's
 * historyLogin (behind a confirmation dialog when a cached flag asks for one) or starts the
 * history screen with request code 101. A result flagged as a deletion makes the host rebuild its
 * views, and onStop/onStart reset the carousel and restore it from the saved mVipPicList.
 */
package com.ju.component.account.ui.loginselect.content.history;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.component.account.apk.tools.CacheManager;
import com.ju.component.account.entity.BenifitInfo;
import com.ju.component.account.entity.HistoryInfo;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.activities.LoginHistoryActivity;
import com.ju.component.account.ui.login.dialog.JuDialogUtil;
import com.ju.component.account.ui.login.exposure.AccountExposureRelativeLayout;
import com.ju.component.account.ui.login.exposure.AccountExposureUtils;
import com.ju.component.account.ui.login.tools.AccountTools;
import com.ju.component.account.ui.login.view.BenifitScrollLayout;
import com.ju.component.account.ui.login.view.JuOnTouchListener;
import com.ju.component.account.ui.loginselect.bean.LoginSelectItemInfo;
import com.ju.component.account.ui.loginselect.content.LoginBaseContentFragment;
import com.ju.component.account.ui.loginselect.view.base.AccountExposureFocusButton;
import com.ju.control.button.JuButton;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations.ICropCircleTransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.logreport.Product;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.dialog.JuCommonDialog;
import com.ju.view.round.CornerManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the IView for HistoryLoginPresenter and as the one click listener for both buttons;
 * onClick tells them apart by view id.
 */
public class HistoryContentFragment extends LoginBaseContentFragment<IHistoryLoginContract.IPresenter>
        implements IHistoryLoginContract.IView, View.OnClickListener {
    private static final String TAG = "account-HistoryContentFragment";

    /**
     * 用于从 LoginHistoryActivity 回传到此界面的参数 key
     */
    public static final String INTENT_KEY_HISTORY_DELETE = "historyDelete";

    /**
     * 是否经历过 onStop
     */
    private boolean isStop;

    /**
     * 是否依赖给三方
     */
    private boolean isDependThird;

    /**
     * 一键登录 LogInfo
     */
    private LogInfo mQuickLogInfo;

    /**
     * 其他登录 LogInfo
     */
    private LogInfo mHistoryLogInfo;

    /**
     * 曝光埋点容器
     */
    private AccountExposureRelativeLayout mViewContainer;

    /**
     * 展示时间戳
     */
    private String mShowTs;

    /*历史登录选择的对象*/
    private LoginSelectItemInfo mInfo;

    /**
     * 有效权益的pic信息，供恢复轮播使用
     */
    private List<BenifitInfo> mVipPicList;

    /**
     * 快速登录按钮
     */
    private AccountExposureFocusButton mQuickLogin;

    /**
     * 其他登录方式按钮
     */
    private AccountExposureFocusButton mOtherLogin;

    /**
     * 用户头像
     */
    private ImageView mHeaderImg;

    /**
     * 用户头像背景
     */
    private ImageView mHeaderVipBg;

    /**
     * 用户昵称
     */
    private TextView mTvNickName;

    /**
     * 权益图片容器
     */
    private BenifitScrollLayout mVipLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.account_fragment_history;
    }

    @Override
    protected IHistoryLoginContract.IPresenter createPresenter(Context context) {
        // The presenter gets this fragment as its view; the only presenter call made here is
        // historyLogin, from quickLogin.
        return new HistoryLoginPresenter(context, this);
    }

    @Override
    protected void initBundle() {
        super.initBundle();
        LogUtil.d(TAG, "initBundle, bundle:", mBundle);

        if (mBundle != null) {
            // A missing bundle leaves the flag at its default of false.
            isDependThird = mBundle.getBoolean("isDependThirdAccount", false);
        }
        // One timestamp is taken per bundle init and shared by both exposure items built in
        // initWidget, so it must be set before exposureQuickLogin and exposureHistoryLogin run.
        mShowTs = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());

        Serializable serializable = mBundle != null ? mBundle.getSerializable("Parameter") : null;
        // The instanceof check rejects both a missing key (null) and any other type; mInfo then
        // stays null and initData skips filling the profile.
        if (serializable instanceof LoginSelectItemInfo) {
            mInfo = (LoginSelectItemInfo) serializable;
        }
    }

    @Override
    protected void initBtnHover() {
        // Hover is bound only while a context is available, and both buttons share the base
        // class's hover listener.
        if (getContext() != null) {
            JuHoverHelper.bindHoverEventOnView(getContext(), mQuickLogin, false, mJuPointControlHoverListener);
            JuHoverHelper.bindHoverEventOnView(getContext(), mOtherLogin, false, mJuPointControlHoverListener);
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // 曝光埋点容器
        mViewContainer = (AccountExposureRelativeLayout) mRoot.findViewById(R.id.account_history_fragment_container);

        mQuickLogin = (AccountExposureFocusButton) mRoot.findViewById(R.id.quick_login); // 一键登录。
        mOtherLogin = (AccountExposureFocusButton) mRoot.findViewById(R.id.other_history_login); // 其他登录方式。

        // 头像、昵称和权益
        mHeaderImg = mRoot.findViewById(R.id.history_image_head);
        mHeaderVipBg = mRoot.findViewById(R.id.history_image_head_vip_bg);
        mTvNickName = mRoot.findViewById(R.id.history_text_nickname);
        mVipLayout = mRoot.findViewById(R.id.member_vip_layout);

        // 获取 ExtendMap
        Map<String, String> extendMap = AccountExposureUtils.getExposureExMap("LREntranceActivity", getExtendMap());

        // 设置 ExtendMap
        mViewContainer.setExtendMap(extendMap);
        mVipLayout.setDisplayType(1, 1, 0);

        // 设置按钮监听
        mQuickLogin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // When either button gains focus, the host is told that this content area now
                    // holds focus.
                    getMainFragmentAdapter().getFragmentHost().notifyRequestFocused();
                }
            }
        });
        mOtherLogin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getMainFragmentAdapter().getFragmentHost().notifyRequestFocused();
                }
            }
        });
        mQuickLogin.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so each key press acts once and the matching
                // ACTION_UP falls through to return false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // Down moves focus explicitly to the other-login button; making it
                        // focusable first lets requestFocus succeed, because Android refuses focus
                        // to a non-focusable view.
                        mOtherLogin.setFocusable(true);
                        mOtherLogin.requestFocus();
                        return true;
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // Right has no target, so the button shakes horizontally and the key is
                        // consumed, which stops the default focus search from leaving it.
                        UnifiedViewTool.beginShakeHorAnimaiton(v);
                        return true;
                    }
                }
                // Other keys return false so default navigation and OK/click handling still run.
                return false;
            }
        });
        mOtherLogin.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // The other-login button is the bottom item, so Down only gives a vertical
                        // shake and keeps focus here.
                        UnifiedViewTool.beginShakeVerAnimation(v);
                        return true;
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        UnifiedViewTool.beginShakeHorAnimaiton(v);
                        return true;
                    }
                }
                return false;
            }
        });
        mQuickLogin.setOnClickListener(this);
        mOtherLogin.setOnClickListener(this);

        // 曝光埋点
        exposureQuickLogin(); // 一键登录
        exposureHistoryLogin(); // 其他登录方式
        // Exposure tracing starts after the first layout pass, when the buttons have real sizes.
        mQuickLogin.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtil.i(TAG, "mPriceList onGlobalLayout");
                // The listener removes itself first, so later layout passes do not start tracing
                // again.
                mQuickLogin.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // 开始曝光埋点
                AccountExposureUtils.exposureTrace(getActivity(), mViewContainer, true);
            }
        });

        // 圆角
        CornerManager.clipCorner(mQuickLogin, 1, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_8));
        CornerManager.clipCorner(mOtherLogin, 1, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_8));

        // 触摸权益区域时通知宿主请求焦点
        mVipLayout.setJuTouchListener(new JuOnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtil.d(TAG, "mVipLayout onTouch, event:", event);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    getMainFragmentAdapter().getFragmentHost().notifyRequestFocused();
                }
                // Returning false leaves the touch unconsumed, so the benefit layout still handles
                // it after the host is notified.
                return false;
            }
        });
    }

    /**
     * The LogInfo is kept in mQuickLogInfo in the same expression, so the click report later sends
     * the same page and object fields as the exposure.
     */
    private void exposureQuickLogin() {
        // 一键登录埋点
        AccountExposureUtils.setViewTag(AccountExposureUtils.buildItemBean(mQuickLogInfo = getBtnLoginLogInfo("9900", "一键登录", "quick_login_ele"), "8", mShowTs), mQuickLogin);
    }

    private void exposureHistoryLogin() {
        // 其他登录方式埋点
        AccountExposureUtils.setViewTag(AccountExposureUtils.buildItemBean(mHistoryLogInfo = getBtnLoginLogInfo("989705", "-1", "other_accounts_ele"), "8", mShowTs), mOtherLogin);
    }

    /**
     * Both buttons share the page type, page id and BUTTON element type; only object type, object
     * id and element id differ between the quick and other-login entries.
     */
    private LogInfo getBtnLoginLogInfo(String objectType, String objectId, String elementid) {
        LogInfo logInfo = new LogInfo();
        logInfo.setCurpagetype("989720_6");
        logInfo.setCurpageid("-1");
        logInfo.setObjecttype(objectType);
        logInfo.setObjectid(objectId);
        logInfo.elementid = elementid;
        logInfo.elementType = "BUTTON";
        return logInfo;
    }

    /**
     * The flowtype entry is merged by getExposureExMap into the map set on the exposure container.
     */
    private HashMap getExtendMap() {
        HashMap extendMap = new HashMap();
        extendMap.put("flowtype", "5");
        return extendMap;
    }

    @Override
    protected void initData() {
        super.initData();

        // 设值
        if (mInfo != null && mInfo.historyInfo != null) {
            // Nothing here runs without history info, and the layout keeps its default views.
            HistoryInfo info = mInfo.historyInfo;
            String headIcon = info.profileUrl; // 获取头像。
            String nickName = info.nickName; // 获取昵称。
            List<BenifitInfo> benifitList = info.benifitList; // 获取权益。
            // A null or empty avatar URL skips Glide and sets the default drawable as the
            // background; otherwise Glide loads the URL with that drawable as placeholder and
            // crops it to a circle.
            if (!TextUtils.isEmpty(headIcon)) {
                GlideUtils.loadImageView(this, headIcon,
                        R.drawable.resource_account_default_img,
                        mHeaderImg, new ICropCircleTransformation(mContext));
            } else {
                mHeaderImg.setBackgroundResource(R.drawable.resource_account_default_img);
            }
            mTvNickName.setText(nickName);

            // 有权益，则用户名称显示金色
            if (benifitList != null && benifitList.size() > 0) {
                if (mContext != null) {
                    mTvNickName.setTextColor(mContext.getResources().getColor(R.color.color_ffffd9b4));
                }
                // The gold name colour and the VIP avatar background follow whether the raw
                // benefit list is non-empty, even if none of its entries has a picture.
                mHeaderVipBg.setVisibility(View.VISIBLE);
            } else {
                mTvNickName.setTextColor(mContext.getResources().getColor(R.color.color_ffffffff));
                mHeaderVipBg.setVisibility(View.GONE);
            }
            // The carousel list can be shorter than the benefit list: with benefits A, B, C and
            // pictures mapped only for A and C, it holds A and C and scrolls; with only A it holds
            // one item and stays still.
            List<BenifitInfo> vipPicList = getVipList();
            LogUtil.d(TAG, "vipPicList is ", vipPicList);
            if (vipPicList != null && vipPicList.size() > 0) {
                // Saved so onStart can rebuild the carousel after the fragment has been stopped.
                mVipPicList = vipPicList; // 注意，保存有效的权益数据
                mVipLayout.setVisibility(View.VISIBLE);
                mVipLayout.setData(mVipPicList, 3);

                // 假如滚动数据有多个，则需要延时 1s 再滚动
                if (mVipPicList.size() > 1) {
                    // With several items, scrolling starts only once the layout has been measured,
                    // after a 1000 ms delay, and the listener removes itself so this happens once.
                    mVipLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            LogUtil.i(TAG, "mVipLayout onGlobalLayout");
                            mVipLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            mVipLayout.setDelayTime(1 * 1000L);
                            mVipLayout.startScroll();
                        }
                    });
                } else {
                    // A single image needs no scrolling.
                    mVipLayout.stopScroll();
                }
            } else {
                // Cleared so that onStart does not restore a stale list.
                mVipPicList = null;
                mVipLayout.stopScroll();
                mVipLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns null when mInfo or its history info is missing or the benefit list is empty;
     * otherwise returns a list that may be empty. An entry is kept only when the map exists, the
     * entry and its vipCode are non-empty, and the map has a non-empty picture URL for that code.
     * Kept entries are the same BenifitInfo objects, with vipPicUrl written onto them.
     */
    private List<BenifitInfo> getVipList() {
        if (mInfo == null) {
            return null;
        }
        HashMap<String, String> vipUrlMap = mInfo.vipUrlMap;
        HistoryInfo historyInfo = mInfo.historyInfo;
        List<BenifitInfo> vipPicList = new ArrayList<>();
        if (historyInfo != null) {
            List<BenifitInfo> benifitList = historyInfo.benifitList; // 获取权益。
            if (benifitList != null && benifitList.size() > 0) {
                for (int i = 0; i < benifitList.size(); i++) {
                    BenifitInfo info = benifitList.get(i);
                    if (vipUrlMap != null && info != null && !TextUtils.isEmpty(info.vipCode)) {
                        String vipPicUrl = vipUrlMap.get(info.vipCode);
                        if (!TextUtils.isEmpty(vipPicUrl)) {
                            // 把权益图的 URL 地址赋予权益实体对象
                            info.vipPicUrl = vipPicUrl;
                            vipPicList.add(info);
                        }
                    }
                }
                // An empty result is treated the same as null by initData: the carousel is hidden.
                return vipPicList;
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume tells the host that this page's data is ready.
        getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
    }

    @Override
    public void onClick(View v) {
        LogUtil.w(TAG, "onClick, v:", v);
        if (v.getId() == R.id.quick_login) { // 一键登录
            // 是否显示免密登陆协议弹框
            String showDialog = (String) CacheManager.get("showAgreeDialog", "0");
            LogUtil.d(TAG, "showDialog is ", showDialog);
            if ("1".equals(showDialog)) {
                showConfirmDialog();
            } else {
                // 不显示免密登录协议弹框，直接登录
                quickLogin(v);
            }
        } else if (v.getId() == R.id.other_history_login) { // 其他登录方式
            otherLogin(v);
        } else {
            LogUtil.w(TAG, "onClick, unknown v:", v);
        }
    }

    /**
     * 显示弹框
     */
    private void showConfirmDialog() {
        // The dialog's positive button is used as the element view for the click report; if the
        // dialog is not a JuCommonDialog, the report gets a null view.
        JuDialogUtil.showLoginConfirmDialog(this.mContext, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                JuButton positiveBtn = null;
                if (dialogInterface instanceof JuCommonDialog) {
                    positiveBtn = ((JuCommonDialog) dialogInterface).getButton(DialogInterface.BUTTON_POSITIVE);
                }
                quickLogin(positiveBtn);
            }
        }, null);
    }

    /**
     * 快速登录
     */
    private void quickLogin(View v) {
        // The click is reported before the presenter call, so it is logged even when no presenter
        // exists.
        report202000(v, mQuickLogInfo);
        if (getPresenter() != null) {
            // Logs in with the history info held in the base class's mLeftItemInfo; the presenter
            // logs and returns when that is null.
            getPresenter().historyLogin(mLeftItemInfo.historyInfo);
        } else {
            LogUtil.w(TAG, "quickLogin, presenter is null.");
        }
    }

    private void otherLogin(View v) {
        report202000(v, mHistoryLogInfo);
        // The whole bundle is forwarded, and 101 is the request code that onActivityResult
        // matches.
        Intent intent = new Intent(getActivity(), LoginHistoryActivity.class);
        intent.putExtras(mBundle);
        if (getActivity() != null) {
            // The history screen is started only while the fragment is attached to an activity.
            getActivity().startActivityForResult(intent, 101);
        }
    }

    @Override
    public void hideBtnLoading() {
        LogUtil.d(TAG, "hideBtnLoading");
        showLoadingView(false);
    }

    @Override
    public void finishActivity() {
        // Finishing is done through a local broadcast with RESULT_OK, the same signal the
        // presenter sends after a successful login.
        AccountTools.sendLocalReceiver(mContext, Activity.RESULT_OK);
    }

    /**
     * Exposure tracing on the container is stopped before super tears down the view, which pairs
     * with the start in initWidget's layout listener.
     */
    @Override
    public void onDestroyView() {
        // 解除曝光埋点
        AccountExposureUtils.exposureTrace(getActivity(), mViewContainer, false);

        super.onDestroyView();
    }

    /**
     * A click is sent twice: as a SecondPageClickLogInfo through LogReporter and as a 202000 event
     * through LogReportManager. Fields that LogInfo lacks are filled with "-1", the product code
     * is fixed at "8", and a null logInfo sends nothing.
     */
    private void report202000(View view, LogInfo logInfo) {
        if (logInfo != null) {
            LogReporter.getInstance().report(
                    new SecondPageClickLogInfo.Builder()
                            .curpagetype(logInfo.getCurpagetype())
                            .curpageid(logInfo.getCurpageid())
                            .objecttype(logInfo.getObjecttype())
                            .objectid(logInfo.getObjectid())
                            .productcode("8")
                            .algid("-1")
                            .columnid("-1")
                            .component("-1")
                            .extra("-1")
                            .extracode("-1")
                            .original("-1")
                            .parentid("-1")
                            .parenttype("-1")
                            .posindex(LogStringUtils.strToInt("-1"))
                            .rowindex(LogStringUtils.strToInt("-1"))
                            .userpkg("-1")
                            .elementView(view, logInfo.elementid, null)
                            .elementtype(logInfo.elementType)
                            .build());
            LogReportManager.getInstance().report_202000(Product.SUPERAPP, logInfo, "-1");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, "onActivityResult, requestCode:", requestCode,
                ", resultCode:", resultCode, ", data:", data);

        // Only request 101 with RESULT_OK is handled; null data or a false delete flag leaves the
        // views unchanged.
        if (requestCode == 101
                && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // isHistoryDelete：是否删除了历史登录
                boolean isHistoryDelete = data.getBooleanExtra(INTENT_KEY_HISTORY_DELETE, false);
                if (isHistoryDelete) {
                    // After a history entry is deleted, the host rebuilds all views so the removed
                    // account disappears.
                    getMainFragmentAdapter().getFragmentHost().updateAllViews(true);
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first onStart skips this, because initData has already set up the carousel; only a
        // restart after onStop restores it.
        if (isStop) {
            isStop = false;
            if (mVipLayout != null && mVipPicList != null) {
                mVipLayout.setData(mVipPicList, 3);
                // On a restart, scrolling resumes at once for several items, without the layout
                // wait or the 1 s delay used in initData.
                if (mVipPicList.size() > 1) {
                    mVipLayout.startScroll();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // isStop is set only when the benefit layout exists, so the restore in onStart runs only
        // after the widgets were initialized.
        if (mVipLayout != null) {
            isStop = true;
            mVipLayout.resetScrollView();
        }
    }

    @Override
    public void showLoadingView(boolean show) {

    }
}

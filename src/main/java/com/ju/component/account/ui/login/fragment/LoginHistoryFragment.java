/*
 * Shows the account's login history as a horizontal, focusable list and turns item selection or
 * deletion into presenter calls. initData asks the presenter for the history, and the presenter
 * answers through updateView, which rebuilds the list and loads the page background. Choosing an
 * item logs in with it, after a confirm dialog when the cached "showAgreeDialog" flag is "1".
 * Deleting goes through a confirm dialog, then the presenter's deleteHistory, and ends in another
 * updateView or in historyFinish. Both of those put a "historyDelete" flag in the activity result.
 * Page views and dialog button clicks are reported to two logging services.
 */
package com.ju.component.account.ui.login.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.api.base.ICallback;
import com.ju.component.account.apk.tools.CacheManager;
import com.ju.component.account.entity.HistoryInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.component.account.netresponse.LoginSelectSceneResp;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.adapter.LoginHistoryAdapter;
import com.ju.component.account.ui.login.api.IAccountHistoryContract;
import com.ju.component.account.ui.login.dialog.JuDialogUtil;
import com.ju.component.account.ui.login.holder.LoginHistoryHolder;
import com.ju.component.account.ui.login.presenter.LoginHistoryPresenter;
import com.ju.component.account.ui.login.tools.FocusLinearLayoutManager;
import com.ju.component.account.ui.login.tools.ListItemDecoration;
import com.ju.component.account.ui.login.view.AccountPageBackView;
import com.ju.component.account.ui.loginselect.model.LoginSceneCodeManager;
import com.ju.component.account.ui.loginselect.util.AccountUtil;
import com.ju.component.account.utils.AccountUtils;
import com.ju.control.button.JuButton;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.helper.SharePreferenceUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.view.dialog.JuCommonDialog;

import obrania.view.FocusRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the history contract's view for the presenter and as the adapter's item listener, so
 * the adapter and presenter call back into it.
 */
public class LoginHistoryFragment extends AccountBaseFragment<IAccountHistoryContract.IAccountHistoryPresenter> implements IAccountHistoryContract.IAccountHistoryView, LoginHistoryAdapter.IHistoryItemListener {

    private static final String TAG = "LoginHistoryFragment";
    /**
     * Page type sent with every page-show and click report made here.
     */
    private static final String CUR_PAGE_TYPE = "989705";

    private LoginHistoryAdapter mHistoryAdapter;
    private FocusRecyclerView mHistoryList;
    /**
     * Adapter position of the item whose delete float was last shown; resetLastHolder compares
     * against it and starts from position 0.
     */
    private int mCurrentPos;
    private ImageView mHistoryBgImg;
    private AccountPageBackView mBackView;
    public static final int ACCOUNT_CHANGE = 301;

    private FocusLinearLayoutManager mLayoutManager;
    private JuPointHoverControl mJuPointHoverControl;
    /**
     * Built lazily on the first delete request and reused afterwards; its title, subtitle and both
     * buttons are set again each time it is shown.
     */
    private JuCommonDialog mTipDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.account_my_fragment_history;
    }

    @Override
    protected void initWidget() {
        LogUtil.d(TAG, "initWidget");
        mHistoryList = mRoot.findViewById(R.id.history_list);
        mHistoryBgImg = mRoot.findViewById(R.id.history_bg_img);
        mBackView = mRoot.findViewById(R.id.back_view);
        mHistoryList.addItemDecoration(new ListItemDecoration());
        mHistoryList.setKeyScrollTime(100);
        // The scroll listener is added only when point control is supported; it keeps the shared
        // JuPointControlHoverListener.isScrolling flag in step with the list.
        if (AccountUtil.supportPointControl()) {
            mHistoryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // In key mode, reaching idle clears the shared scrolling flag so hover
                    // handling can resume.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                        JuPointControlHoverListener.isScrolling = false;
                    }
                    // In touch mode the hover control is created on first use; dragging or
                    // settling marks scrolling and sets a temporary focus state on the list, and
                    // idle clears the flag.
                    if (JuHoverHelper.sTouchMode) {
                        if (mJuPointHoverControl == null) {
                            mJuPointHoverControl = new JuPointHoverControl();
                        }
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                            JuPointControlHoverListener.isScrolling = true;
                            mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            JuPointControlHoverListener.isScrolling = false;
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        LogUtil.d(TAG, "initData()");
        // With no presenter nothing is requested and the list stays empty, because only the
        // presenter's answer reaches updateView.
        if (getPresenter() != null) {
            getPresenter().requestLoginList(mBundle);
        }
    }

    @Override
    public void showLoadingDialog(boolean show, boolean showCaption) {
        super.showLoadingDialog(show, showCaption);
    }

    @Override
    public void updateView(List<HistoryInfo> data, boolean delete) {
        // Returns before building anything once the fragment has no context, for example when the
        // presenter answers after detach.
        if (mContext == null) {
            return;
        }
        // A result is set here only for a deletion; a plain load leaves any earlier result as it
        // was.
        if (delete) {
            setResultCode(delete);
        }
        //200002曝光上报
        report_200002();
        // Hides the loading dialog that the delete button showed before calling the presenter.
        showLoadingDialog(false, true);
        showPageView();
        // Every call makes a new adapter and layout manager, so a reload after deletion replaces
        // the whole list instead of patching it.
        mHistoryAdapter = new LoginHistoryAdapter(mContext, this);
        mLayoutManager = new FocusLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        mHistoryList.setLayoutManager(mLayoutManager);
        mHistoryList.setAdapter(mHistoryAdapter);
        mHistoryAdapter.updateData(data);
        // The list takes focus so remote-control keys move across the items at once.
        mHistoryList.requestFocus();
    }

    @Override
    public void historyFinish(boolean isDelete) {
        if (getActivity() != null) {
            setResultCode(isDelete);
            getActivity().finish();
        }
    }

    /**
     * Always returns RESULT_OK, with the delete outcome as the boolean extra "historyDelete"; it
     * needs an attached activity.
     */
    private void setResultCode(boolean delete) {
        Intent intent = new Intent();
        intent.putExtra("historyDelete", delete);
        getActivity().setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Duration is measured from mCreateTime to this moment, e.g. created at 10000 ms and loaded at
     * 12500 ms gives 2500 ms.
     */
    private void report_200002() {
        // 计算显示时长
        long showDuration = SystemClock.elapsedRealtime() - mCreateTime;
        Map<String, String> otherInfo = new HashMap<>();
        otherInfo.put("flowtype", "6");
        // The built record is also kept in mPageShowLogInfo; the same duration goes to LogReporter
        // here and to LogReportManager below.
        mPageShowLogInfo = new PageShowLogInfo.Builder()
                //当前页面类型
                .curpagetype(CUR_PAGE_TYPE)
                //曝光时长(单位 ms)
                .showduration(showDuration)
                //产品
                .productcode("8")
                .eventresult("1")
                .component("-1")
                .timeticks("-1")
                .curpageid("-1")
                .extra("-1")
                .parentid("-1")
                .parenttype("-1")
                .status("-1")
                .userpkg("-1")
                .vsessionid("-1")
                .qrcodeid("-1")
                .common_params("-1")
                .pageActivity(getActivity(), "LREntranceActivity", otherInfo)
                .build();
        LogReporter.getInstance().report(mPageShowLogInfo);

        //200002切换账号历史页弹窗页面入口展示
        LogReportManager.getInstance().report_200002(
                Product.SUPERAPP,
                CUR_PAGE_TYPE,
                "-1",
                showDuration,
                "1");
    }

    private void showPageView() {
        if (mContext == null) {
            return;
        }
        // The back view becomes visible only once the list data has arrived.
        mBackView.updateTouchFlag();
        mBackView.setVisibility(View.VISIBLE);
        // The scene code comes back asynchronously, so each callback checks mContext again before
        // touching views.
        LoginSceneCodeManager.getInstance(mContext).getSceneCode(new ICallback<LoginSelectSceneResp>() {
            @Override
            public void onSuccess(LoginSelectSceneResp loginSelectSceneResp) {
                LogUtil.d(TAG, "loadLoginSelectInfo, getSceneCode resp:", loginSelectSceneResp);
                if (mContext != null) {
                    // A null response or an empty posterBg falls back to the default background
                    // drawable, as does a failed image load or a failed scene request.
                    if (loginSelectSceneResp != null && !TextUtils.isEmpty(loginSelectSceneResp.posterBg)) {
                        GlideUtils.loadImageWithTarget(mContext, loginSelectSceneResp.posterBg, 0, 0, 0,
                                new ICustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> animation) {
                                        LogUtil.d(TAG, "onResourceReady");
                                        // A loaded poster becomes the image content; the fallbacks
                                        // set the view's background instead.
                                        mHistoryBgImg.setImageDrawable(resource);
                                    }

                                    @Override
                                    public void onLoadCleared(Drawable placeholder) {

                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        LogUtil.d(TAG, "onLoadFailed");
                                        mHistoryBgImg.setBackground(mContext.getResources().getDrawable(R.drawable.account_login_select_bg));
                                    }
                                });
                    } else {
                        mHistoryBgImg.setBackground(mContext.getResources().getDrawable(R.drawable.account_login_select_bg));
                    }
                }
            }

            @Override
            public void onFailure(int i, String s) {
                LogUtil.d(TAG, "loadLoginSelectInfo, getSceneCode i:", i, ", s:", s);
                if (mContext != null) {
                    mHistoryBgImg.setBackground(mContext.getResources().getDrawable(R.drawable.account_login_select_bg));
                }
            }
        });
    }

    @Override
    protected IAccountHistoryContract.IAccountHistoryPresenter createPresenter(Context mContext) {
        return new LoginHistoryPresenter(mContext, this);
    }

    /**
     * Sets the shared sDialogIsShow flag and stores the current time in seconds under
     * "KEY_CURRENT_SHOW" in the startup preferences before asking the presenter to auto-login.
     */
    private void loginAccount(final HistoryInfo info) {
        AccountUtils.sDialogIsShow = true;
        SharePreferenceUtil.getStartUpSp().edit().
                putLong("KEY_CURRENT_SHOW", SystemTimeBean.Helper.currentTimeSeconds()).apply();
        if (getPresenter() != null) {
            getPresenter().autoLogin(info);
        }
    }

    /**
     * The delete action is placed on the negative slot and the keep action on the positive slot;
     * focus goes to the positive one, so a quick confirm keeps the account.
     */
    private void showDeleteDialog(final HistoryInfo info) {
        if (mContext == null) {
            return;
        }
        if (mTipDialog == null) {
            mTipDialog = new JuCommonDialog.Builder().build(mContext);
        }
        mTipDialog.setTitle(getContext().getResources().getString(R.string.account_ui_delete_account));
        mTipDialog.setSubTitle(getContext().getResources().getString(R.string.account_ui_delete_account_tip));
        JuCommonDialog.ButtonInfo deleteButton = new JuCommonDialog.ButtonInfo();
        deleteButton.setText(getContext().getResources().getString(R.string.account_ui_btn_delete));
        deleteButton.setClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 遥控器确认，点击上报埋点
                LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                        //所在页面的页面类型
                        .curpagetype(CUR_PAGE_TYPE)
                        //模块类型
                        .objecttype("9900")
                        //产品
                        .productcode("8")
                        //模块ID（模块名）
                        .objectid("确定删除")
                        .algid("-1")
                        .columnid("-1")
                        .original("-1")
                        .parentid("-1")
                        .parenttype("-1")
                        .posindex(LogStringUtils.strToInt("-1"))
                        .rowindex(LogStringUtils.strToInt("-1"))
                        .component("-1")
                        //所在页面的页面ID
                        .curpageid("-1")
                        .extra("-1")
                        .extracode("-1")
                        .userpkg("-1")
                        .build());

                //202000点击上报
                LogReportManager.getInstance().reportButton_202000(
                        Product.SUPERAPP,
                        CUR_PAGE_TYPE,
                        "-1",
                        "9900",
                        getContext().getResources().getString(R.string.account_ui_btn_delete),
                        "-1");
                // Shows the loading dialog before the request; updateView hides it again when the
                // presenter returns.
                showLoadingDialog(true, true);
                if (getPresenter() != null) {
                    getPresenter().deleteHistory(info);
                }
                // The dialog closes right after the delete request is sent, without waiting for
                // its result.
                mTipDialog.safeDismiss();
            }
        });
        mTipDialog.setButton(deleteButton, DialogInterface.BUTTON_NEGATIVE);
        JuCommonDialog.ButtonInfo leftButton = new JuCommonDialog.ButtonInfo();
        leftButton.setText(getContext().getResources().getString(R.string.account_ui_btn_left));
        leftButton.setClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 遥控器确认，点击上报埋点
                LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                        //所在页面的页面类型
                        .curpagetype(CUR_PAGE_TYPE)
                        //模块类型
                        .objecttype("9900")
                        //产品
                        .productcode("8")
                        //模块ID（模块名）
                        .objectid("考虑一下")
                        .algid("-1")
                        .columnid("-1")
                        .original("-1")
                        .parentid("-1")
                        .parenttype("-1")
                        .posindex(LogStringUtils.strToInt("-1"))
                        .rowindex(LogStringUtils.strToInt("-1"))
                        .build());

                //202000点击上报
                LogReportManager.getInstance().reportButton_202000(
                        Product.SUPERAPP,
                        CUR_PAGE_TYPE,
                        null,
                        "9900",
                        getContext().getResources().getString(R.string.account_ui_btn_left),
                        null);
                mTipDialog.safeDismiss();
            }
        });
        mTipDialog.setButton(leftButton, DialogInterface.BUTTON_POSITIVE);
        // Buttons are fetched after both are set, so hover binding and initial focus act on the
        // buttons that will be shown.
        View positiveButton = mTipDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        JuButton negativeButton = mTipDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        JuHoverHelper.bindHoverEventOnView(getContext(), positiveButton);
        JuHoverHelper.bindHoverEventOnView(getContext(), negativeButton);
        // Focus is requested only if the dialog returned a positive button.
        if (positiveButton != null) {
            positiveButton.requestFocus();
        }
        mTipDialog.safeShow();
    }

    @Override
    public void itemClick(final HistoryInfo info) {
        // The cached value defaults to "0"; only the exact string "1" adds the confirm step, and
        // any other value logs in at once.
        String showDialog = (String) CacheManager.get("showAgreeDialog", "0");
        LogUtil.d(TAG, "showDialog is ", showDialog);
        if ("1".equals(showDialog)) {
            showConfirmDialog(info);
        } else {
            loginAccount(info);
        }
    }

    private void showConfirmDialog(final HistoryInfo info) {
        // Only the confirming button gets a listener; passing null for the other means cancelling
        // does nothing here.
        JuDialogUtil.showLoginConfirmDialog(mContext, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loginAccount(info);
            }
        }, null);
    }

    @Override
    public void itemDelete(HistoryInfo info) {
        // A null item is ignored, so no dialog is built for it.
        if (info != null) {
            showDeleteDialog(info);
        }
    }

    @Override
    public void resetLastHolder(int curPos) {
        LogUtil.d(TAG, "resetLastHolder pos is ", curPos, " currentPos is ", mCurrentPos);
        if (curPos != mCurrentPos) {
            LoginHistoryHolder holder = getCurrentPriceHolder(mCurrentPos);
            if (holder != null) {
                holder.resetDeleteFloat();
            }
            mCurrentPos = curPos;
        }
    }

    private LoginHistoryHolder getCurrentPriceHolder(int pos) {
        // Returns null before the first updateView has set a layout manager.
        if (mLayoutManager != null && mHistoryList != null) {
            // This returns null for positions not laid out, so an off-screen item keeps its float
            // until it is rebound.
            RecyclerView.ViewHolder holder = mHistoryList.findViewHolderForAdapterPosition(pos);
            return holder instanceof LoginHistoryHolder ? (LoginHistoryHolder) holder : null;
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        // Closes the loading dialog and any open delete dialog before the view goes away, so
        // neither is left attached to a destroyed view.
        showLoadingDialog(false, true);
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.safeDismiss();
        }
        super.onDestroyView();
    }
}

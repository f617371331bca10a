/*
 * Shows up to four VIP tab cards, lets the user add or remove each tab through a confirmation
 * dialog or open the card's tile, and reports page shows and clicks. onCustomCreate builds the
 * layout, binds one ViewHolder per card group, prepares the background switcher, asks the
 * presenter for data and schedules a loading dialog 500 ms later. Results come back through
 * updateShow, showServerNoResponse and updateShowOneTabRemoved, and each of the first two cancels
 * that pending dialog. Focus changes swap the gradient background and card image. Clicks either
 * open the single reusable VipManagerDialog or hand the tile to VideoEduClickEventHandler.
 * mIsReturnShow, dataIsReady, mDialog and mLoadingDialog are shared across these callbacks.
 */
package com.ju.homepage.launcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.feedback.toast.JuToast;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.others.dialog.VipManagerDialog;
import com.ju.homepage.launcher.viptab.IVipTabManagerContract;
import com.ju.homepage.launcher.viptab.VipTabManagerPresenter;
import com.ju.homepage.util.HiConvert;
import com.ju.homepage.util.LogReportUtil;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.app.init.viewnode.PageNode;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.middleware.ui.uitemplate.cardview.FocusAnmiReleativeLayout;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.VideoEduClickEventHandler;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.loading.JuLoadingDialog;
import com.ju.view.round.CornerManager;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.HashMap;
import java.util.List;

public class VipTabManagerActivity extends MVPBaseActivity<IVipTabManagerContract.IVipTabManagerPresenter> implements IVipTabManagerContract.IVipTabManagerView, View.OnClickListener, View.OnFocusChangeListener {
    private final static String TAG = "VipTabManagerActivity_tag";
    /**
     * what value for the delayed loading-dialog message; showLoadingDialogDelay posts it and
     * closeLoadingDialog removes it.
     */
    private static final int MSG_ID_SHOW_LOADING = 0;
    /**
     * One holder per card group, in layout order; holder i always shows data item i.
     */
    private ViewHolder[] mViewHolder;
    private ImageSwitcher mBgSwitcher;
    private View mTabManagerGroup;
    private View mLoadFailView;
    private VipManagerDialog mDialog;
    private int dimen12;
    private VideoEduClickEventHandler mVideoEduClickEventHandler = new VideoEduClickEventHandler();
    /**
     * Becomes true on the first updateShow and never resets, so onResume sends a return-show
     * report only after data has arrived once.
     */
    private boolean dataIsReady;
    /**
     * Starts at 0 so the first reportShow counts as a first show; reportShow sets it to 1, marking
     * every later report as a return.
     */
    private int mIsReturnShow = 0;
    /**
     * Non-null only while the spinner is shown; closeLoadingDialog dismisses it and clears it.
     */
    private JuLoadingDialog mLoadingDialog;
    /**
     * Bound to the main looper, so handleMessage can touch views and show the dialog on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.d(TAG, "handleMessage msg=", msg.what);
            switch (msg.what) {
                case MSG_ID_SHOW_LOADING:
                    LogUtil.d(TAG, "handleMessage mLoadFailView visiblity=", mLoadFailView.getVisibility());
                    // The spinner is skipped if the failure view is already visible, so it never
                    // covers the error screen.
                    if (View.GONE == mLoadFailView.getVisibility()) {
                        mLoadingDialog = JuLoadingDialog.show(VipTabManagerActivity.this);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected IVipTabManagerContract.IVipTabManagerPresenter createPresenter(Context context) {
        return new VipTabManagerPresenter(context, this);
    }

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.homepage_imp_launcher_vip_table_manager);
        dimen12 = getResources().getDimensionPixelSize(R.dimen.dimen_12);
        findViews();
        initAlphaAnimation();
        requestItemData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the data has usually not arrived, so the first show report normally
        // comes from updateShow instead.
        if (dataIsReady) {
            reportShow(1);
        }
    }

    @Override
    protected void onCustomDestroy() {
        // Removes any pending MSG_ID_SHOW_LOADING before teardown, so the handler cannot show a
        // dialog for a destroyed activity.
        closeLoadingDialog();
        super.onCustomDestroy();
    }

    private void findViews() {
        // The array is created only once; the four holders are rebuilt on every call.
        if (mViewHolder == null) {
            mViewHolder = new ViewHolder[4];
        }
        mViewHolder[0] = new ViewHolder().init(((ViewGroup) findViewById(R.id.first_group)), dimen12);
        mViewHolder[1] = new ViewHolder().init(((ViewGroup) findViewById(R.id.second_group)), dimen12);
        mViewHolder[2] = new ViewHolder().init(((ViewGroup) findViewById(R.id.third_group)), dimen12);
        mViewHolder[3] = new ViewHolder().init(((ViewGroup) findViewById(R.id.fourth_group)), dimen12);
        mBgSwitcher = (ImageSwitcher) findViewById(R.id.vip_tab_bg_switcher);
        mTabManagerGroup = findViewById(R.id.vip_table_manager_group);
        mLoadFailView = findViewById(R.id.load_failed);
    }

    private void initAlphaAnimation() {
        // The factory supplies the two ImageViews the switcher alternates between, each stretched
        // to fill it.
        mBgSwitcher.setFactory(() -> {
            ImageView iv = new ImageView(VipTabManagerActivity.this);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return iv;
        });
        DeviceCompatibilityHelper.DevicePerformance performance = DeviceCompatibilityHelper.getsInstance().getDevicePerformance();
        // Only high-performance devices get the 500 ms cross-fade; otherwise the switcher has no
        // animations and backgrounds change instantly.
        if (performance == DeviceCompatibilityHelper.DevicePerformance.high) {
            AlphaAnimation alphaAnimation1 = new AlphaAnimation(0f, 1f);
            AlphaAnimation alphaAnimation2 = new AlphaAnimation(1f, 0f);
            alphaAnimation1.setInterpolator(new DecelerateInterpolator());
            alphaAnimation2.setInterpolator(new DecelerateInterpolator());
            alphaAnimation1.setDuration(500);
            alphaAnimation2.setDuration(500);
            mBgSwitcher.setInAnimation(alphaAnimation1);
            mBgSwitcher.setOutAnimation(alphaAnimation2);
        }
    }

    @Override
    public void updateShow(List<IVipTabManagerContract.ItemData> datas) {
        closeLoadingDialog();
        dataIsReady = true;
        if (isDataNotReady(datas)) {
            LogUtil.e(TAG, "updateShow data is empty");
            showServerNoResponse();
            reportShow(mIsReturnShow);
            return;
        }
        for (int i = 0; i < mViewHolder.length; i++) {
            if (datas != null && datas.size() > i) {
                mViewHolder[i].viewGroup.setVisibility(View.VISIBLE);
                mViewHolder[i].updateView(datas.get(i));
                mViewHolder[i].setOnClickListener(this);
                mViewHolder[i].setOnFocusChangeListener(this);
                // Devices that can clip corners get the shaped button drawable; the others get a
                // flat translucent color.
                if (DefaultDrawable.canClipCorner()) {
                    mViewHolder[i].jumpBtn.setBackgroundResource(R.drawable.homepage_imp_vip_tab_manager_button);
                } else {
                    mViewHolder[i].jumpBtn.setBackgroundResource(R.color.color_26FFFFFF);
                }
            } else {
                mViewHolder[i].viewGroup.setVisibility(View.GONE);
            }
        }
        // After the empty check, holder 0 is visible, so the first card takes focus and sets the
        // starting background from item 0's colors.
        if (mViewHolder[0].viewGroup.getVisibility() == View.VISIBLE) {
            mViewHolder[0].imageViewGroup.requestFocus();
            // A null first item leaves the card visible but unbound, because updateView returns
            // early on null, so the background is not set.
            if (datas.get(0) != null) {
                mBgSwitcher.setImageDrawable(getBgDrawable(datas.get(0).bgColor1, datas.get(0).bgColor2));
            }
        }
        // Reports 0 on the first arrival of data; reportShow then flips mIsReturnShow to 1.
        reportShow(mIsReturnShow);
    }

    public boolean isDataNotReady(List<IVipTabManagerContract.ItemData> datas) {
        // Treats null and an empty list the same.
        return datas == null || datas.size() <= 0;
    }

    public void reportShow(int returnShow) {
        // The time since mCreateTime is in elapsed-realtime milliseconds, for example 3500 − 1000
        // gives 2500. Return shows send −1 instead.
        long showduration = SystemClock.elapsedRealtime() - mCreateTime;
        if (returnShow == 1) {
            showduration = -1;
        }
        PageShowLogInfo showbuilder = new PageShowLogInfo.Builder()
                .extraObjMethod(LogReportUtil.sCommonReportParams)
                .isreturnshow(returnShow)
                .curpageid(mCurpageid)
                .curpagetype(mCurpagetype)
                .eventresult("0")
                .extra("-1")
                .parentid("-1")
                .parenttype("-1")
                .showduration(showduration)
                .status("-1")
                .timeticks("-1")
                .userpkg("-1")
                .vsessionid("-1")
                .build();
        // The same show event goes to both LogReporter and LogReportManager, and every unset
        // builder field is "-1".
        LogReporter.getInstance().report(showbuilder);
        LogReportManager.getInstance().report_200002(Product.SUPERAPP, mCurpagetype, mCurpageid, showduration,
                "0");
        LogUtil.i("reportShow", PageNode.mapToStr(showbuilder.convert()));
        mIsReturnShow = 1;
    }

    static Drawable getBgDrawable(String bgColor1, String bgColor2) {
        // An empty or null color falls back to the fixed default hex; both feed a top-to-bottom
        // gradient.
        int c1 = Utils.str2Color(bgColor1, "1C2E39");
        int c2 = Utils.str2Color(bgColor2, "0E1319");
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{c1, c2});
        return gd;
    }

    @Override
    public void showServerNoResponse() {
        hideServerNoResponse();
        closeLoadingDialog();
        mTabManagerGroup.setVisibility(View.GONE);
        mLoadFailView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateShowOneTabRemoved(String tabTypeCode) {
        for (ViewHolder holder : mViewHolder) {
            if (holder == null) continue;
            IVipTabManagerContract.ItemData itemData = (IVipTabManagerContract.ItemData) holder.imageViewGroup.getTag(R.id.homepage_vip_manager);
            if (itemData == null) continue;
            if (TextUtils.equals(itemData.typeName, tabTypeCode)) {
                holder.updateView(itemData);
                // toast
                JuToast.showToast(this, String.format(getString(R.string.homepage_vip_tab_manager_one_tab_removed), itemData.title), 2000);
                break;
            }
        }
    }

    private void requestItemData() {
        // The request is made before the spinner is scheduled. If a result arrives within 500 ms,
        // closeLoadingDialog removes the message and no spinner ever shows.
        getPresenter().getActivityResources();
        showLoadingDialogDelay();
    }

    private void showLoadingDialogDelay() {
        // Clears any earlier pending message or open dialog first, so repeated calls never stack
        // spinners.
        closeLoadingDialog();
        mHandler.sendEmptyMessageDelayed(MSG_ID_SHOW_LOADING, 500);
    }

    private void closeLoadingDialog() {
        // Removing the message must come first so a queued show cannot recreate mLoadingDialog
        // after it has been nulled.
        mHandler.removeMessages(MSG_ID_SHOW_LOADING);
        if (mLoadingDialog != null) {
            mLoadingDialog.safeDismiss();
            mLoadingDialog = null;
        }
    }

    private void hideServerNoResponse() {
        // Restores the normal card group and hides the failure view.
        mLoadFailView.setVisibility(View.GONE);
        mTabManagerGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The card group and jump button of one holder carry the same ItemData tag, which
        // updateView sets.
        IVipTabManagerContract.ItemData itemData = (IVipTabManagerContract.ItemData) view.getTag(R.id.homepage_vip_manager);
        if (id == R.id.vip_image_group) {
            showVipManagerDialog(itemData);
        } else if (id == R.id.vip_jump_btn) {
            // The tile is wrapped as ItemBean → TileShowBean so the shared click handler can open
            // it.
            if (itemData != null && itemData.tile != null) {
                ItemBean bean = new ItemBean();
                bean.setTag(new TileShowBean(itemData.tile));
                mVideoEduClickEventHandler.handleEvent(this, bean);
            } else {
                LogUtil.e(TAG, "onClick jumpBtn, data is null");
            }
            // Called even when the data is missing; reportJumpBtnClick itself returns early
            // without a tile.
            reportJumpBtnClick(itemData);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only card groups are handled. The background changes only when focus is gained, while
        // the card image is refreshed both when focus is gained and when it is lost.
        if (view.getId() == R.id.vip_image_group) {
            Object tag = view.getTag(R.id.homepage_vip_manager);
            if (tag instanceof IVipTabManagerContract.ItemData && view instanceof ViewGroup) {
                IVipTabManagerContract.ItemData data = (IVipTabManagerContract.ItemData) tag;
                if (hasFocus) {
                    mBgSwitcher.setImageDrawable(getBgDrawable(data.bgColor1, data.bgColor2));
                }
                ViewHolder.updateCard(data, (ImageView) ((ViewGroup) view).findViewById(R.id.vip_image), hasFocus, dimen12);
            }
        }
    }

    /**
     * Only one dialog exists at a time, and clicks are ignored while it is showing. hasAdded
     * captures the tab state when the dialog opens, so the reports made after confirm still use
     * the original state even though onConfirm may change the flag.
     */
    private void showVipManagerDialog(IVipTabManagerContract.ItemData itemData) {
        if (mDialog != null && mDialog.isShowing()) return;
        if (itemData == null) return;
        boolean hasAdded = itemData.hasTabAdded;
        // The dialog and its callback are built only when mDialog is null; every callback path
        // nulls it again, so the next card click builds a fresh dialog tied to that card.
        if (mDialog == null)
            mDialog = new VipManagerDialog(this, new VipManagerDialog.CallBack() {
                @Override
                public void onConfirm() {
                    // Removal clears the local flag before asking the presenter, which lets
                    // updateShowOneTabRemoved redraw the card as not added. Adding asks the
                    // presenter and closes the screen.
                    if (itemData.hasTabAdded) {
                        itemData.hasTabAdded = false;
                        getPresenter().removeOneTab(itemData.typeName);
                    } else {
                        getPresenter().addOneTab(itemData.typeName);
                        finish();
                    }

                    // The report code depends on the state when the dialog opened: "989724_002"
                    // for a tab that was added, "989724_001" otherwise.
                    String btCode = "";
                    if (hasAdded) {
                        btCode = "989724_002";
                    } else {
                        btCode = "989724_001";
                    }
                    // The button text is read before mDialog is nulled below.
                    String btName = mDialog.getConfirmBtnText();

                    reportDialogBtnClick(itemData, btCode, btName);
                    mDialog = null;
                }

                @Override
                public void onDismissByCancel() {
                    String btCode = "";
                    if (hasAdded) {
                        btCode = "989724_002";
                    } else {
                        btCode = "989724_001";
                    }
                    // Cancel reports the same code as confirm but with the cancel button text.
                    String btName = mDialog.getCancelBtnText();
                    reportDialogBtnClick(itemData, btCode, btName);
                    mDialog = null;
                }

                @Override
                public void onDismissByBack() {
                    // Back dismissal only frees the dialog; nothing is reported.
                    mDialog = null;
                }
            });
        // An added tab gets the remove prompt with a plain confirm button; a tab that is not added
        // gets the add prompt with the confirm-and-jump button. Both prompts are formatted with
        // the title.
        String str = itemData.hasTabAdded ? String.format(getResources().getString(R.string.homepage_my_btn_confirm_remove_vip),
                itemData.title) :
                String.format(getResources().getString(R.string.homepage_my_btn_confirm_add_vip),
                        itemData.title);
        String btnStr = itemData.hasTabAdded ? getResources().getString(R.string.homepage_my_btn_confirm) :
                getResources().getString(R.string.homepage_my_btn_confirm_jump);
        mDialog.setText(str, btnStr);
        mDialog.safeShow();
        // A manager click is reported each time the dialog is actually shown.
        reportManagerBtnClick(itemData);
    }

    private void reportJumpBtnClick(IVipTabManagerContract.ItemData data) {
        // Nothing is reported without a tile, so the click report in onClick is a no-op for
        // unbound cards.
        if (data == null || data.tile == null) {
            return;
        }

        HashMap<String, String> extrakeyvalue = new HashMap<>();
        //report info
        LogInfo info = new LogInfo();
        // The page type and id are fixed. The object type and id default to the tile's own values,
        // and tile.logInfo overrides them when it is present.
        info.setCurpagetype("8003_8003213");
        info.setCurpageid("8003213");
        info.setObjecttype(data.tile.typeCode);
        info.setObjectid(String.valueOf(data.tile.id));

        if (data.tile.logInfo != null) {
            info.setObjecttype(data.tile.logInfo.getObjecttype());
            info.setObjectid(data.tile.logInfo.getObjectid());
            info.setColumnid(data.tile.logInfo.getColumnid());
            info.setPosindex(data.tile.logInfo.getPosindex());
            info.setRowindex(data.tile.logInfo.getRowindex());
            info.setOriginal(data.tile.logInfo.getOriginal());
            info.setAlgid(data.tile.logInfo.getAlgid());
            // Only the two third-party ids go into the extra map that LogReportManager receives.
            extrakeyvalue.put("thirdobjectid", data.tile.logInfo.getThirdobjectid());
            extrakeyvalue.put("thirdcurpageid", data.tile.logInfo.thirdcurpageid);
        }
        //lib info
        SecondPageClickLogInfo clickInfo =
                new SecondPageClickLogInfo.Builder().extraObjMethod(LogReportUtil.sCommonReportParams)
                        .algid(info.getAlgid())
                        .columnid(info.getColumnid())
                        .curpageid(info.getCurpageid())
                        .curpagetype(info.getCurpagetype())
                        .extra("-1")
                        .extracode(info.getExtraCode())
                        .ip("-1")
                        .objectid(info.getObjectid())
                        .objecttype(info.getObjecttype())
                        .original(info.getOriginal())
                        .parentid(info.getParentid())
                        .parenttype(info.getParenttype())
                        .posindex(HiConvert.String2Int(info.getPosindex(), -1))
                        .rowindex(HiConvert.String2Int(info.getRowindex(), -1))
                        .thirdcurpageid(info.thirdcurpageid)
                        .thirdobjectid(info.getThirdobjectid())
                        .userpkg(info.getUserStatus())
                        .build();
        //report
        LogReporter.getInstance().report(clickInfo);

        // The same click also goes to LogReportManager under event 202000 with extra "-1".
        LogReportManager.getInstance().report_202000(Product.SUPERAPP,
                info, "-1", extrakeyvalue);
    }

    /**
     * onConfirm and onDismissByCancel pass btCode as curPageId and the button text as objectId. So
     * the page type holds the code, the page id holds the item title, the object type is fixed at
     * "9900", and the object id holds the button text.
     */
    private void reportDialogBtnClick(IVipTabManagerContract.ItemData itemData, String curPageId, String objectId) {
        if (itemData == null) {
            return;
        }

        HashMap<String, String> extrakeyvalue = new HashMap<>();
        //report info
        LogInfo info = new LogInfo();
        info.setCurpagetype(curPageId);
        info.setCurpageid(itemData.title);
        info.setObjecttype("9900");
        info.setObjectid(objectId);

        // Position and algorithm fields are copied only when the tile has logInfo; otherwise they
        // stay as LogInfo's defaults.
        if (itemData.tile != null && itemData.tile.logInfo != null) {
            info.setColumnid(itemData.tile.logInfo.getColumnid());
            info.setPosindex(itemData.tile.logInfo.getPosindex());
            info.setRowindex(itemData.tile.logInfo.getRowindex());
            info.setOriginal(itemData.tile.logInfo.getOriginal());
            info.setAlgid(itemData.tile.logInfo.getAlgid());
            extrakeyvalue.put("thirdobjectid", itemData.tile.logInfo.getThirdobjectid());
            extrakeyvalue.put("thirdcurpageid", itemData.tile.logInfo.thirdcurpageid);
        }

        //lib info
        SecondPageClickLogInfo clickInfo =
                new SecondPageClickLogInfo.Builder().extraObjMethod(LogReportUtil.sCommonReportParams)
                        .algid(info.getAlgid())
                        .columnid(info.getColumnid())
                        .curpageid(info.getCurpageid())
                        .curpagetype(info.getCurpagetype())
                        .extra("-1")
                        .extracode(info.getExtraCode())
                        .ip("-1")
                        .objectid(info.getObjectid())
                        .objecttype(info.getObjecttype())
                        .original(info.getOriginal())
                        .parentid(info.getParentid())
                        .parenttype(info.getParenttype())
                        .posindex(HiConvert.String2Int(info.getPosindex(), -1))
                        .rowindex(HiConvert.String2Int(info.getRowindex(), -1))
                        .thirdcurpageid(info.thirdcurpageid)
                        .thirdobjectid(info.getThirdobjectid())
                        .userpkg(info.getUserStatus())
                        .build();
        //report
        LogReporter.getInstance().report(clickInfo);

        // As in the other click reports, the event goes to both reporters.
        LogReportManager.getInstance().report_202000(Product.SUPERAPP,
                info, "-1", extrakeyvalue);
    }

    /**
     * The object type records whether the tab was added when the dialog opened, and the object id
     * is the item title.
     */
    private void reportManagerBtnClick(IVipTabManagerContract.ItemData itemData) {
        if (itemData == null) {
            return;
        }
        HashMap<String, String> extrakeyvalue = new HashMap<>();
        //report info
        LogInfo info = new LogInfo();
        info.setCurpagetype("8003_8003213");
        info.setCurpageid("8003213");
        info.setObjecttype(itemData.hasTabAdded ? "989724_002" : "989724_001");
        info.setObjectid(itemData.title);

        // Same optional copy of tile logInfo as in reportDialogBtnClick.
        if (itemData.tile != null && itemData.tile.logInfo != null) {
            info.setColumnid(itemData.tile.logInfo.getColumnid());
            info.setPosindex(itemData.tile.logInfo.getPosindex());
            info.setRowindex(itemData.tile.logInfo.getRowindex());
            info.setOriginal(itemData.tile.logInfo.getOriginal());
            info.setAlgid(itemData.tile.logInfo.getAlgid());
            extrakeyvalue.put("thirdobjectid", itemData.tile.logInfo.getThirdobjectid());
            extrakeyvalue.put("thirdcurpageid", itemData.tile.logInfo.thirdcurpageid);
        }

        //lib info
        SecondPageClickLogInfo clickInfo =
                new SecondPageClickLogInfo.Builder().extraObjMethod(LogReportUtil.sCommonReportParams)
                        .algid(info.getAlgid())
                        .columnid(info.getColumnid())
                        .curpageid(info.getCurpageid())
                        .curpagetype(info.getCurpagetype())
                        .extra("-1")
                        .extracode(info.getExtraCode())
                        .ip("-1")
                        .objectid(info.getObjectid())
                        .objecttype(info.getObjecttype())
                        .original(info.getOriginal())
                        .parentid(info.getParentid())
                        .parenttype(info.getParenttype())
                        .posindex(HiConvert.String2Int(info.getPosindex(), -1))
                        .rowindex(HiConvert.String2Int(info.getRowindex(), -1))
                        .thirdcurpageid(info.thirdcurpageid)
                        .thirdobjectid(info.getThirdobjectid())
                        .userpkg(info.getUserStatus())
                        .build();
        //report
        LogReporter.getInstance().report(clickInfo);

        LogReportManager.getInstance().report_202000(Product.SUPERAPP,
                info, "-1", extrakeyvalue);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Each key event is passed to the trace interceptor first; the result returned is only
        // that of normal dispatch.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The trace proxy is told about window focus after the normal handling.
        AppMethodBeatProxy.at(this, hasFocus);
    }

    /**
     * Holds the views of one card group plus the corner radius, so focus refreshes can re-clip the
     * card.
     */
    private static class ViewHolder {
        ViewGroup viewGroup;
        ViewGroup imageViewGroup;
        ImageView card;
        ImageView icon;
        TextView textView;
        FocusAnmiReleativeLayout jumpBtn;
        private int dimen12;

        /**
         * The card is clipped at bind time so its placeholder is rounded too; returning this
         * allows construction and init in one expression.
         */
        public ViewHolder init(ViewGroup container, int dimen12) {
            viewGroup = container;
            imageViewGroup = viewGroup.findViewById(R.id.vip_image_group);
            card = viewGroup.findViewById(R.id.vip_image);
            icon = viewGroup.findViewById(R.id.vip_icon);
            textView = viewGroup.findViewById(R.id.vip_text);
            jumpBtn = viewGroup.findViewById(R.id.vip_jump_btn);
            this.dimen12 = dimen12;
            CornerManager.clipCorner(card, GlideUtils.CornerType.ALL, dimen12);
            return this;
        }

        public void setOnClickListener(View.OnClickListener clickListener) {
            // Both the card and the button take clicks, but only the card takes focus changes, so
            // only the card drives the background.
            imageViewGroup.setOnClickListener(clickListener);
            jumpBtn.setOnClickListener(clickListener);
        }

        public void setOnFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
            imageViewGroup.setOnFocusChangeListener(focusChangeListener);
        }

        public void updateView(IVipTabManagerContract.ItemData itemData) {
            // A null item leaves the previous tags and images in place.
            if (itemData == null) return;
            imageViewGroup.setTag(R.id.homepage_vip_manager, itemData);
            jumpBtn.setTag(R.id.homepage_vip_manager, itemData);
            // Uses the current focus state so a card that already has focus shows its focus image
            // immediately.
            updateCard(itemData, card, imageViewGroup.hasFocus(), dimen12);
            GlideUtils.loadImageView(icon.getContext(), itemData.frontPicSmall, 0, icon);
            // The title is formatted into the have-a-look string.
            textView.setText(String.format(textView.getContext().getString(R.string.homepage_have_a_look), itemData.title));
        }

        /**
         * An added tab always shows bgPic whatever its focus. Otherwise a focused card shows
         * focusPic and an unfocused one frontPic; for example, a card that is not added and has
         * focus loads focusPic.
         */
        public static void updateCard(IVipTabManagerContract.ItemData itemData, ImageView card, boolean hasExpand, int dimen12) {
            if (card == null || itemData == null) return;
            String url = itemData.hasTabAdded ? itemData.bgPic : hasExpand ? itemData.focusPic : itemData.frontPic;
            GlideUtils.loadImageView(card.getContext(), url, DefaultDrawable.getDrawable(card.getContext()), card);
            // The corners are clipped again after each load request so the new image stays
            // rounded.
            CornerManager.clipCorner(card, GlideUtils.CornerType.ALL, dimen12);
        }
    }

    static class Utils {
        /**
         * Uses the given color, then the default, and returns 0 only when both are empty.
         */
        static int str2Color(String color, String defColor) {
            if (!TextUtils.isEmpty(color)) return parseBgColor(color);
            else if (!TextUtils.isEmpty(defColor)) return parseBgColor(defColor);
            else return 0;
        }

        /**
         * A 6-digit hex gets an "FF" alpha prefix, making it opaque. An 8-digit hex is used as
         * ARGB. It is parsed as a long and narrowed with intValue, so "FF000000" (4278190080,
         * beyond int range) wraps to a negative ARGB int instead of failing.
         */
        static int parseBgColor(String color) {
            try {
                if (color.length() == 6) {
                    return Long.valueOf(Long.parseLong("FF" + color, 16)).intValue();
                } else if (color.length() == 8) {
                    return Long.valueOf(Long.parseLong(color, 16)).intValue();
                }
            } catch (Exception e) {
            }
            // Any other length, such as a value with a leading "#", or any non-hex text gives 0, a
            // fully transparent color.
            return 0;
        }
    }
}

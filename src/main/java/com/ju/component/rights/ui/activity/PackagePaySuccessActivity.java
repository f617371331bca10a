/*
 * Shows the screen that follows a package purchase and lets the user claim the gifts bundled with
 * it. Creation sends the launch extras to the presenter. The presenter calls updatePageType,
 * updateBg and updateView, which draw the logo, a scrolling list of valid rights and a horizontal
 * list of gift cards. A click on a card is routed by its status and type to a link, a toast, a
 * dialog or a sub-screen started for a result; onActivityResult then marks that card as received.
 * mGiftList, mCurrentPos and mNoRecGiftInfos are shared across these paths. While unclaimed gifts
 * remain, the back key opens a retention dialog instead of leaving, and every step reports show
 * and click logs.
 */
package com.ju.component.rights.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.api.base.ICallback;
import com.ju.component.rights.packageui.R;
import com.ju.component.rights.ui.adapter.PackageGiftAdapter;
import com.ju.component.rights.ui.contract.IPackagePaySuccessContract;
import com.ju.component.rights.ui.dialog.AddNavigationDialog;
import com.ju.component.rights.ui.dialog.GiftReceiveDialog;
import com.ju.component.rights.ui.entity.AllowanceInfo;
import com.ju.component.rights.ui.entity.GiftPollReply;
import com.ju.component.rights.ui.entity.PackageGiftInfo;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.holder.PackageGiftHolder;
import com.ju.component.rights.ui.listtools.FocusLinearLayoutManager;
import com.ju.component.rights.ui.listtools.GiftItemDecoration;
import com.ju.component.rights.ui.presenter.PackagePaySuccessPresenter;
import com.ju.component.rights.ui.receiver.MessageServiceMsgEntity;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.component.rights.ui.tools.RThreadPoolUtil;
import com.ju.component.rights.ui.utils.PackageTools;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.ui.utils.UnifiedForMatUtil;
import com.ju.component.rights.ui.utils.ViewUtils;
import com.ju.component.rights.ui.view.GiftScrollLayout;
import com.ju.component.rights.ui.view.RightsExposureRecyclerView;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.PageSpecialElementShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.LogReportUtils;
import com.ju.middleware.logreport.Product;
import com.ju.router.JuUriRequest;
import com.ju.sysbos.entity.scene.MusicVipRecResp;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureExternalContainer;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view and as the gift adapter's click listener, so card clicks and
 * presenter replies both change the same gift list and the same current position.
 */
public class PackagePaySuccessActivity extends RightsBaseActivity<IPackagePaySuccessContract.IPackagePaySuccessPresenter>
        implements IPackagePaySuccessContract.IPackagePaySuccessView,
        PackageGiftAdapter.IGiftItemListener {
    private static final String TAG = "PackagePaySuccessActivity";
    private ImageView mFullLogoBg;
    private TextView mTitle;
    private GiftScrollLayout mScrollLayout;
    private ImageView mRightsTip;
    /**
     * Rows for the scrolling validity area, given by updateView; updateMusicVipCard appends to
     * this list in place.
     */
    private List<AllowanceInfo> mValidInfos;
    /**
     * Gifts not yet claimed. A non-empty list makes the back key open the retention dialog, and
     * entries are removed as cards are marked received.
     */
    private List<PackageGiftInfo.GiftInfo> mNoRecGiftInfos;
    /**
     * The same list object the adapter receives. Cards are changed in place here and then pushed
     * back with setInfoList.
     */
    private List<PackageGiftInfo.GiftInfo> mGiftList;
    private String mKgNickName;
    private ImageView mVipLogo;
    private TextView mMusicVipTip;
    private TextView mBackBtn;

    private LinearLayout mTipLine;
    private RightsExposureRecyclerView mGiftListView;
    private TextView mLineTxt;
    private PackageGiftAdapter mGiftAdapter;
    private String mMidTitle;
    /**
     * Page id used in every report; "-1" when the launch extras carry no resourceId.
     */
    private String mCurpageId;
    /**
     * Index in mGiftList of the card last acted on. The result handlers write their outcome back
     * to this card, so it must be set before any sub-screen or request starts.
     */
    private int mCurrentPos;
    private String mResourceId;
    private String mLogoUrl;
    private String mProductCode;
    private String mResourceName;
    /**
     * Page type of the last click: CURPAGE_TYPE for the card list, CURPAGE_TYPE + "_001" for the
     * retention dialog. updateMusicVipCard uses it to choose a parent id.
     */
    private String mCurrentCurPageType;
    /**
     * Filled only by a successful 2002 result; a received type-7 card without a link needs it to
     * reopen the ticket screen.
     */
    private GiftPollReply.ExchangeInfo mExchangeInfo;
    private FocusLinearLayoutManager mLayoutManager;
    private static final String CURPAGE_TYPE = "989722";
    private GiftReceiveDialog mDialog;
    private PackageGiftInfo.GiftInfo mNoRecGiftInfo;
    /**
     * Created once and reused by every retention dialog; only its extra is refreshed on later
     * calls.
     */
    private LogInfo mRetainExitlogInfo;
    private AddNavigationDialog mAddNavigationDialog;
    private static final int MSG_DELAY_SHOW_LOADING = 1;
    private static final String REC_CURPAGE_TYPE = "989723_002";
    private static final String HAS_GET = "已领取";
    private static final String GET_CONTINUE = "继续领取";
    /**
     * Stays null until registerGoldsStatusReceiver finds a matching card, so onCustomDestroy
     * unregisters only a receiver that was registered.
     */
    private TxGoldStatusChangeReceiver mGoldStatusReceiver;
    private static final String SUCCESS_RETAIN_PAGE_ID = "PackagePaySuccessActivity_retain";
    private static final String RETAIN_BACK = "返回";
    private static final String RETAIN_EXIT = "退出";
    private boolean isCombine;
    private boolean isFromSingle;
    private boolean secondZone;
    private JuPointControlHoverListener mJuPointControlHoverListener;
    private JuPointHoverControl mJuPointHoverControl;

    /**
     * Runs on the main thread. It handles the delayed loading message and receives the UI refresh
     * posted from the worker thread in dealTxGoldenMessage.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_DELAY_SHOW_LOADING) {
                showLoadingDialog(true);
            }
        }
    };

    @Override
    protected boolean supportsPendingTransition() {
        return false;
    }

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        // Order matters: initView reads mBundle and creates the views that updateView fills later.
        // The delayed message is queued before loadData, so a quick presenter reply can remove it
        // in updateView before it fires.
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.rights_activity_package_pay_sucess);
        initView();
        // 使用handler延迟显示loading，避免在结果页面请求接口过快的情况下导致页面弹出闪烁问题
        mHandler.sendEmptyMessageDelayed(MSG_DELAY_SHOW_LOADING, 500);
        if (getPresenter() != null) {
            getPresenter().loadData(mBundle);
        }
    }

    /**
     * Does nothing unless pointer control is supported. The hover control is built once; while it
     * is active, any arrow-key press sends focus back to the page through hoverBackToList and
     * consumes the key.
     */
    private void initHoverListener(){
        if (PaymentUtil.supportPointControl()) {
            if (mJuPointHoverControl == null){
                mJuPointHoverControl = new JuPointHoverControl(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if(event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN)) {
                            hoverBackToList();
                            return true;
                        }
                        return false;
                    }
                }, JuPointHoverControl.BindKeyListenerType.useParmaKeyListener);
            }

            mJuPointControlHoverListener = new JuPointControlHoverListener(mJuPointHoverControl);
            // The gift list and the back button share one control, so hovering over either ends in
            // the same refocus path.
            mGiftListView.setJuPointHoverControl(mJuPointHoverControl);
            JuHoverHelper.bindHoverEventOnView(this,mBackBtn,false,mJuPointControlHoverListener);
        }
    }

    /**
     * Focus goes to the back button when it is visible, which happens only when there are no
     * gifts. Otherwise it goes to the first fully visible card;
     * findFirstCompletelyVisibleItemPosition returns -1 when none is fully shown, and then nothing
     * is focused.
     */
    @Override
    public void hoverBackToList(){
        if(mBackBtn.getVisibility() == View.VISIBLE){
            mBackBtn.requestFocus();
        } else {
            if(mLayoutManager != null) {
                int pos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                if(pos >= 0) {
                    PackageGiftHolder priceHolder = getCurrentPriceHolder(pos);
                    if (priceHolder != null && priceHolder.itemView != null) {
                        priceHolder.itemView.requestFocus();
                    }
                }
            }
        }
    }

    /**
     * Binds the views, then reads the launch extras. An empty or missing resourceId gives the page
     * id "-1", a missing productCode becomes "1", and fromSingle == 1 switches the title and logo
     * to the single-purchase variant.
     */
    private void initView() {
        mFullLogoBg = findViewById(R.id.success_logo_bg);
        mTitle = findViewById(R.id.package_buyed_title);
        mScrollLayout = findViewById(R.id.success_scroll_layout);
        mMusicVipTip = findViewById(R.id.music_vip_tip);
        mRightsTip = findViewById(R.id.success_tip_image);
        mTipLine = findViewById(R.id.success_lines_container);
        mLineTxt = findViewById(R.id.package_gift_line_txt);
        mVipLogo = findViewById(R.id.package_vip_logo);
        mGiftListView = findViewById(R.id.gift_content_list);
        mGiftListView.addItemDecoration(new GiftItemDecoration());
        mBackBtn = findViewById(R.id.vip_result_back);
        // Scales the back button to 1.1 while focused and back to 1.0 when focus leaves.
        mBackBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ViewUtils.scaleView(v, hasFocus, 1.1F, 1.0F);
            }
        });
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackagePaySuccessActivity.this.finish();
            }
        });
        initHoverListener();
        mGiftListView.requestFocus();
        mResourceId = mBundle.getString("resourceId", "");
        if (TextUtils.isEmpty(mResourceId)) {
            mCurpageId = "-1";
        } else {
            mCurpageId = mResourceId;
        }
        mProductCode = mBundle.getString("productCode", "1");
        mResourceName = mBundle.getString("resourceName", "");
        // Must follow the productCode read, because getCurrentPageIdMap puts mProductCode into the
        // exposure map.
        mGiftListView.setExtendMap(getCurrentPageIdMap());
        isFromSingle = mBundle.getInt("fromSingle", 0) == 1;
    }

    @Override
    protected IPackagePaySuccessContract.IPackagePaySuccessPresenter createPresenter(Context context) {
        return new PackagePaySuccessPresenter(context, this);
    }

    @Override
    public void onItemClick(View view, PackageGiftInfo.GiftInfo giftInfo, int pos) {
        mCurrentPos = pos;
        giftCardClick(view, giftInfo, CURPAGE_TYPE, false);
    }

    /**
     * Asks the presenter to add the navigation entry and marks the current card received with
     * empty texts before the dialog appears. The card therefore shows as claimed even if the
     * dialog is dismissed at once. Does nothing when there is no presenter.
     */
    private void showAddToMainDialog(String resultTitle, String productCode) {
        if (getPresenter() ==  null) {
            return;
        }
        getPresenter().addNavigation();
        updateCurrentHolder(mCurrentPos,"", "");
        mAddNavigationDialog = new AddNavigationDialog(mContext);
        mAddNavigationDialog.setSubTitle(resultTitle);
        mAddNavigationDialog.setLogInfos(productCode);
        // The positive button only closes the dialog; the go-edit button also opens the navigation
        // edit page through the presenter.
        mAddNavigationDialog.setPositiveButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAddNavigationDialog.safeDismiss();
            }
        });
        mAddNavigationDialog.setGoEditButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().goEditNaviPage();
                mAddNavigationDialog.safeDismiss();
            }
        });
        mAddNavigationDialog.safeShow();
    }

    private void showAddToMainTip(String resultTitle) {
        // Toast for a type -103 card that is already received and has no link.
        JuToast.showToast(mContext, "已添加到首页", 3500);
    }

    /**
     * A click from the retention dialog does not come from the list, so the position is taken from
     * the first unclaimed gift's index field. That index must be a valid position in mGiftList,
     * because later updates call mGiftList.get with it.
     */
    private void getCurrentGiftPos(boolean isFromDialog) {
        if (isFromDialog && (mNoRecGiftInfos != null && mNoRecGiftInfos.size() > 0)) {
            PackageGiftInfo.GiftInfo giftInfo = mNoRecGiftInfos.get(0);
            if (giftInfo != null)
                mCurrentPos = giftInfo.index;
        }
    }

    /**
     * Routes on giftStatus: 1 goes to the received path and 0 to the unclaimed path. Any other
     * status, or a null gift, only records the page type and position.
     */
    private void giftCardClick(View view, PackageGiftInfo.GiftInfo giftInfo, String curPageType, boolean isFromDialog) {
        mCurrentCurPageType = curPageType;
        getCurrentGiftPos(isFromDialog);
        if (giftInfo != null) {
            if (giftInfo.giftStatus == 1) {
                dealRecGiftClick(view, giftInfo, curPageType);
            } else if (giftInfo.giftStatus == 0) {
                dealNoRecGiftClick(view, giftInfo, isFromDialog, curPageType);
            }
        }
    }

    /**
     * Opens jumpUrl, or gotoParams when jumpUrl is empty. When both are empty the type-specific
     * handling in proNoJumpUrl runs instead.
     */
    private void dealRecGiftClick(View view, PackageGiftInfo.GiftInfo giftInfo, String curPageType) {
        String jumpUrl;
        if (!TextUtils.isEmpty(giftInfo.jumpUrl)) {
            jumpUrl = giftInfo.jumpUrl;
        } else {
            jumpUrl = giftInfo.gotoParams;
        }
        if (!TextUtils.isEmpty(jumpUrl)) {
            StartAppUtil.startApp(mContext, jumpUrl);
        } else {
            proNoJumpUrl(giftInfo);
        }
        // Type -102 is reported with object type "8026", its title as object id and extra "-1".
        // Its product code is empty, so the core report falls back to mProductCode. Other types
        // report object type "9900" and the received label.
        if (giftInfo.giftType == -102) {
            report202000(view, curPageType, "8026", giftInfo.buyedTitle, "-1", null, "");
        } else {
            report202000(view, curPageType, giftInfo.buyedTitle, "已领取", giftInfo.logInfo, giftInfo.productCode);
        }
    }

    /**
     * Handling for received cards without a link. Type 7 reopens the ticket screen only if an
     * earlier 2002 result stored mExchangeInfo; otherwise it does nothing. Type -101 opens the
     * golden route only when PaymentTools.hasGoldenRecStatus accepts its vip type. Every other
     * case shows the generic received toast.
     */
    private void proNoJumpUrl(PackageGiftInfo.GiftInfo giftInfo) {
        if (giftInfo.giftType == -103) {
            showAddToMainTip(giftInfo.giftSubTitle);
        } else if (giftInfo.giftType == 7) {
            if (mExchangeInfo != null) {
                Intent intent = new Intent(mContext, VipTicketGiftActivity.class);
                intent.putExtra("productCode", mProductCode);
                intent.putExtra("exchangeInfo", mExchangeInfo);
                startActivity(intent);
            }
        } else if (giftInfo.giftType == 10003) {
            JuToast.showToast(mContext, "已自动赠送，权益5分钟内生效", 3500);
        } else if (giftInfo.giftType == -101 && PaymentTools.hasGoldenRecStatus(giftInfo.goldVipType)) {
            jumpPage(giftInfo.giftType, giftInfo);
        } else {
            JuToast.showToast(mContext, "已领取", 3500);
        }
    }

    /**
     * Routes on txGoldenStatus. Status 1, and any status not listed (for example 5 or 6), opens
     * the golden route. Status 4 shows a failure toast. Status 2 or 3 asks the presenter for a
     * fresh status and shows an in-progress toast.
     */
    private void dealGoldenVipNoRecAction(PackageGiftInfo.GiftInfo giftInfo) {
        if (mContext == null || giftInfo == null) {
            return;
        }

        if (giftInfo.txGoldenStatus == 1) {
            jumpPage(giftInfo.giftType, giftInfo);
        } else if (giftInfo.txGoldenStatus == 4) {
            JuToast.showToast(mContext, "权益开通失败，请咨询客服了解详情", 3500);
        } else if (giftInfo.txGoldenStatus == 3
                || giftInfo.txGoldenStatus == 2) {
            updateGoldenVipStatus(giftInfo.goldVipType);
            JuToast.showToast(mContext, "权益开通中", 3500);
        } else {
            jumpPage(giftInfo.giftType, giftInfo);
        }
    }

    /**
     * The report status comes from the log info's extra, or the not-received label when the extra
     * is empty. It is replaced with "-1" for dialog clicks. The click action runs before the
     * report.
     */
    private void dealNoRecGiftClick(View view, PackageGiftInfo.GiftInfo giftInfo, boolean isFromDialog, String curPageType) {
        String reportStatus;
        if (giftInfo.logInfo != null && !TextUtils.isEmpty(giftInfo.logInfo.getExtra())) {
            reportStatus = giftInfo.logInfo.getExtra();
        } else {
            reportStatus = "未领取";
        }

        proDiffGitftTypeClick(giftInfo);
        LogUtil.d(TAG, "dealNoRecGiftClick reportStatus is ", reportStatus);
        if (isFromDialog) {
            reportStatus = "-1";
        }
        // A type -103 card reports with the page type, object type and object id stored in its own
        // log info, so the curPageType argument is not used for it.
        if (giftInfo.giftType == -103 && giftInfo.logInfo != null) {
            report202000(view, giftInfo.logInfo.getCurpagetype(), giftInfo.logInfo.getObjecttype(), giftInfo.logInfo.getObjectid(),
                    reportStatus, giftInfo.logInfo, null);
        } else {
            report202000(view, curPageType, giftInfo.buyedTitle, reportStatus, giftInfo.logInfo, giftInfo.productCode);
        }
    }

    /**
     * Action for an unclaimed card, chosen by giftType. Type 9 opens a link only if jumpUrl or
     * gotoParams is set. Type 9998 shows a retry toast while its button reads "in progress". Types
     * not listed here take no action; the caller still reports the click.
     */
    private void proDiffGitftTypeClick(PackageGiftInfo.GiftInfo giftInfo) {
        if (giftInfo.giftType == -103) {
            showAddToMainDialog(giftInfo.giftSubTitle, giftInfo.productCode);
        } else if (giftInfo.giftType == -101) {
            dealGoldenVipNoRecAction(giftInfo);
        } else if (giftInfo.giftType == 6 || giftInfo.giftType == 7
                || giftInfo.giftType == 8) {
            jumpPage(giftInfo.giftType, giftInfo);
        } else if (giftInfo.giftType == 9) {
            String jumpUrl;

            if (!TextUtils.isEmpty(giftInfo.jumpUrl)) {
                jumpUrl = giftInfo.jumpUrl;
            } else {
                jumpUrl = giftInfo.gotoParams;
            }

            if (!TextUtils.isEmpty(jumpUrl)) {
                StartAppUtil.startApp(mContext, jumpUrl);
            }
        } else if (giftInfo.giftType == 10003) {
            JuToast.showToast(mContext, "已自动赠送，权益5分钟内生效", 3500);
        } else if (giftInfo.giftType == 9998) {
            if ("权益开通中".equals(giftInfo.btnTitle)) {
                JuToast.showToast(mContext, "权益开通中，请稍后重试", 3500);
            } else {
                dealMusicVipCard(giftInfo.btnTitle);
            }
        } else if (giftInfo.giftType == 9999) {
            JuToast.showToast(mContext, "次月扣费成功可免费获得", 3500);
        }
    }

    /**
     * Claims the music vip only when PaymentTools.hasKgHiddenAccount() is true; otherwise it shows
     * a failure toast. The loading dialog and the BUTTON element type are set before the request.
     * The request type is 3 when the button shows the retry-after-failure text and 1 otherwise.
     * The reply comes back through updateMusicVipCard.
     */
    private void dealMusicVipCard(String btnTitle) {
        boolean isBind = PaymentTools.hasKgHiddenAccount();
        LogUtil.d(TAG, "isBind = ", isBind);
        if (isBind) {
            showLoadingDialog(true);
            updateCurrentHolderElementType("BUTTON");
            if (getPresenter() == null) {
                return;
            }
            int type = "权益开通失败，请点击重试".equals(btnTitle) ? 3 : 1;
            getPresenter().receiveMusicVip(type);
        } else {
            JuToast.showToast(mContext, "领取失败，请重试", 2000);
        }
    }

    /**
     * Sends one special-element show event to both reporters, taking page type, parent fields and
     * extra from logInfo. A null logInfo sends nothing.
     */
    private void report270000(LogInfo logInfo) {
        if (logInfo == null) {
            return;
        }
        LogReporter.getInstance().report(new PageSpecialElementShowLogInfo.Builder().curpagetype(logInfo.getCurpagetype())
                .eventresult("1").parenttype(logInfo.getParenttype()).parentid(logInfo.getParentid()).curpageid("-1").component("-1")
                .extra(logInfo.getExtra()).productcode(mProductCode).showduration(0L).timeticks("-1").build());
        LogReportManager.getInstance().report_270000(LogReportManager.transformProductCode(mProductCode), 0L, "1",
                -1L, logInfo, null);
    }

    /**
     * Opens the detail screen for a card type and picks the request code that onActivityResult
     * matches: 6 uses 2004, -101 uses 2001 through the router, 7 uses 2002 and 8 uses 2003. Types
     * without a branch leave intent null, so nothing starts.
     */
    private void jumpPage(int type, PackageGiftInfo.GiftInfo giftInfo) {
        int requestCode = 0;
        Intent intent = null;
        if (type == 6) {
            intent = new Intent(mContext, EntityGiftActivity.class);
            intent.putExtra("productCode", mProductCode);
            requestCode = 2004;
        } else if (type == -101) {
            JuUriRequest request = new JuUriRequest(mContext,
                    "RightsUI", "/goldenVip");
            // Tells the golden route that the card was already claimed when it opens from the
            // received path.
            if (giftInfo.giftStatus == 1) {
                request.putExtra("hasReceived", true);
            }
            request.putExtra("productCode", mProductCode);
            request.putExtra("vipId", giftInfo.resourceId);
            request.putExtra("giftInfo", giftInfo);
            request.putExtra("golden_vip_type", giftInfo.goldVipType);
            request.activityRequestCode(2001).overridePendingTransition(0, 0).start();
        } else if (type == 7) {
            intent = new Intent(mContext, VipTicketGiftActivity.class);
            intent.putExtra("productCode", mProductCode);
            requestCode = 2002;
        } else if (type == 8) {
            // Exactly one resource opens the ticket screen, and two or more open the channel
            // screen, both with 2003. resourceList must not be null here.
            if (giftInfo.resourceList.size() == 1) {
                intent = new Intent(mContext, VipTicketGiftActivity.class);
                intent.putExtra("productCode", mProductCode);
                requestCode = 2003;
            } else {
                // Reached only when the list has no entries, since a size of one is handled above.
                if (giftInfo.resourceList.size() <= 1) {
                    JuToast.showToast(mContext, "无会员卡信息", 3500);
                    return;
                }
                intent = new Intent(mContext, VipChannelGiftActivity.class);
                intent.putExtra("productCode", mProductCode);
                requestCode = 2003;
            }
        }

        // The router branch sends the gift on its own, so only the intent-based branches attach it
        // here.
        if (intent != null) {
            intent.putExtra("giftInfo", giftInfo);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Returns the bound holder for an adapter position, or null when the row is not laid out or
     * the list has no layout manager yet. Callers then rely on setInfoList to show the change when
     * the row is bound again.
     */
    private PackageGiftHolder getCurrentPriceHolder(int currentPosition) {
        if (mLayoutManager == null || mGiftListView == null) {
            return null;
        }
        RecyclerView.ViewHolder viewHolder = mGiftListView.findViewHolderForAdapterPosition(currentPosition);
        if (viewHolder instanceof PackageGiftHolder) {
            return (PackageGiftHolder) viewHolder;
        }
        return null;
    }

    /**
     * A single purchase always uses the local pay-ok drawable. Otherwise a non-empty URL is loaded
     * only when the page is not combined. The logo is hidden when none of these applies or when
     * the load fails.
     */
    private void loadVipLogo(String mLogoUrl) {
        if (isFromSingle) {
            mVipLogo.setVisibility(View.VISIBLE);
            mVipLogo.setBackgroundResource(R.drawable.rights_float_pay_ok);
        } else if (!TextUtils.isEmpty(mLogoUrl) && !isCombine) {
            GlideUtils.loadImageWithTarget(mContext, mLogoUrl, 0, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    if (resource != null) {
                        mVipLogo.setVisibility(View.VISIBLE);
                        mVipLogo.setBackground(resource);
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    mVipLogo.setVisibility(View.GONE);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        } else {
            mVipLogo.setVisibility(View.GONE);
        }
    }

    /**
     * Example: with no music card, 3 rows give two lines at dimen_90 and start scrolling, 2 rows
     * give two lines that stay still, and 1 row gives one line at dimen_45. With a music card, 2
     * rows give one line that scrolls. A null or empty list makes the area INVISIBLE, so it keeps
     * its space in the layout.
     */
    private void updateScrollLayout(boolean hasMusicCard) {
        if (mValidInfos != null && mValidInfos.size() > 0) {
            int size = mValidInfos.size();
            if (hasMusicCard || size < 2) {
                resetScrollLayout(1, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_45),
                        false);
            } else {
                resetScrollLayout(2, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_90),
                        false);
            }
            mScrollLayout.setVisibility(View.VISIBLE);
            mScrollLayout.setData(mValidInfos, 2);
            if (!hasMusicCard && size > 2) {
                mScrollLayout.startScroll();
            } else if (hasMusicCard && size > 1) {
                mScrollLayout.startScroll();
            }
        } else {
            mScrollLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void updateMusicTipText(boolean hasMusicCard) {
        if (hasMusicCard) {
            StaticSceneResp.PageParams.PackageConfig pageConfig = PaymentTools.getSceneParams();
            // Keeps the layout's default tip text when the scene config has no prompt.
            if (pageConfig != null && !TextUtils.isEmpty(pageConfig.receiveVipPrompt)) {
                mMusicVipTip.setText(pageConfig.receiveVipPrompt);
            }
            mMusicVipTip.setVisibility(View.VISIBLE);
        } else {
            mMusicVipTip.setVisibility(View.GONE);
        }
    }

    /**
     * Also sets an empty mProductCode to "1" as a side effect, before that value goes into the
     * exposure map.
     */
    private Map<String, String> getCurrentPageIdMap() {
        Map<String, String> extendMap = new HashMap<>();
        if (TextUtils.isEmpty(mProductCode)) {
            mProductCode = "1";
        }
        extendMap.put("productcode", mProductCode);
        return RightsExposureHelper.getExposureExMap(TAG, extendMap);
    }

    @Override
    public void updateView(List<AllowanceInfo> validInfos, List<PackageGiftInfo.GiftInfo> giftInfo,
                           String pageTitle, boolean hasMusicCard, String commonParams) {
        LogUtil.d(TAG, "updateView, validInfos:", validInfos, " GiftInfo is ", giftInfo,
                 " pageTitle is ", pageTitle, " commonParams is ", commonParams);
        this.mValidInfos = validInfos;
        this.mGiftList = giftInfo;
        if (isFromSingle) {
            mTitle.setText(getString(R.string.rights_my_pay_txt_success));
        } else {
            mTitle.setText(pageTitle);
        }
        if (mHandler.hasMessages(MSG_DELAY_SHOW_LOADING)) {
            mHandler.removeMessages(MSG_DELAY_SHOW_LOADING);
        }
        showLoadingDialog(false);
        //如果有跳转至腾讯开通权益页面的券，则注册广播监听开通状态的变化
        registerGoldsStatusReceiver(giftInfo);
        loadVipLogo(mLogoUrl);
        updateMusicTipText(hasMusicCard);
        updateScrollLayout(hasMusicCard);
        if (giftInfo != null && giftInfo.size() > 0) {
            if (!TextUtils.isEmpty(mMidTitle)) {
                mLineTxt.setText(mMidTitle);
            }
            // Builds a new layout manager and adapter on each call and binds the list passed in,
            // which is the same object as mGiftList.
            mLayoutManager = new FocusLinearLayoutManager(mContext,
                    LinearLayoutManager.HORIZONTAL, false);
            mGiftAdapter = new PackageGiftAdapter(this, this);
            mGiftListView.setLayoutManager(mLayoutManager);
            mGiftListView.setAdapter(mGiftAdapter);
            mGiftListView.setProductCode(mProductCode);
            mGiftAdapter.updateData(giftInfo);
            // One-shot listener: after the first layout it removes itself, then focuses the list,
            // hides the back button, shows the tip line and starts exposure tracing, so exposure
            // begins only once cards have a size.
            mGiftListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LogUtil.i(TAG, "mGiftListView onGlobalLayout");
                    mGiftListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if (giftInfo != null && giftInfo.size() > 0) {
                        mGiftListView.requestFocus();
                        mGiftListView.setVisibility(View.VISIBLE);
                        mBackBtn.setVisibility(View.GONE);
                        mTipLine.setVisibility(View.VISIBLE);
                        exposureTrace(true, mGiftListView);
                    }
                }
            });
        } else {
            mBackBtn.setVisibility(View.VISIBLE);
            mBackBtn.requestFocus();
            mTipLine.setVisibility(View.GONE);
            mGiftListView.setVisibility(View.GONE);

        }
        HashMap<String, String> extendMap = new HashMap<>();
        extendMap.put("productcode", mProductCode);
        Product product = LogReportManager.transformProductCode(mProductCode);
        // The page-show record is stored in the inherited mPageShowLogInfo and sent to both
        // reporters with CURPAGE_TYPE and the page id.
        mPageShowLogInfo =
                new PageShowLogInfo.Builder().curpagetype(CURPAGE_TYPE).curpageid(mCurpageId)
                        .eventresult("1").common_params(commonParams)
                        .productcode(LogReportUtils.product2ProductCode(product)).showduration(0L)
                        .component("-1").extra("-1").parentid("-1").parenttype("-1")
                        .qrcodeid("-1").status("-1").userpkg("-1").vsessionid("-1")
                        .timeticks("-1").pageActivity(this, extendMap).build();
        LogReporter.getInstance().report(mPageShowLogInfo);
        LogReportManager.getInstance().report_200002(product, CURPAGE_TYPE, mCurpageId, 0L, "1",
                "-1", "-1", -1L, "-1", "-1", "-1", commonParams, "-1");
    }

    /**
     * Registers the status receiver when any card has goldVipType 3 and a txGoldenStatus other
     * than 5 or 6. The loop stops at the first match, so one call registers at most one receiver.
     */
    private void registerGoldsStatusReceiver(List<PackageGiftInfo.GiftInfo> giftInfo) {
        if (giftInfo == null || giftInfo.isEmpty()) {
            return;
        }
        for (PackageGiftInfo.GiftInfo curGiftInfo : giftInfo) {
            boolean isTxGoldenEffectReported = (curGiftInfo.txGoldenStatus != 5)
                    && (curGiftInfo.txGoldenStatus != 6);
            if (curGiftInfo.goldVipType == 3 && isTxGoldenEffectReported) {
                initTxGoldStatusReceiver();
                break;
            }
        }
    }

    @Override
    public void updateBg(String bgUrl, String rightsUrl, int defaultId) {
        LogUtil.d(TAG, "pageBgUrl is ", bgUrl, " rightsImgUrl is ", rightsUrl);
        GlideUtils.loadImageView(mContext, bgUrl, 0, mFullLogoBg);
        loadImg(mRightsTip, rightsUrl, defaultId);
    }

    @Override
    public void updateMusicVipCard(MusicVipRecResp.MusicRecResp musicResp, String btnTxt) {
        LogUtil.d(TAG, "updateMusicVipCard btnTitle is ", btnTxt);
        showLoadingDialog(false);
        String resultTxt;
        if (musicResp != null) {
            PackageGiftInfo.GiftInfo giftInfo = mGiftList.get(mCurrentPos);
            if (giftInfo != null) {
                String subTxt;
                String time = UnifiedForMatUtil.formatTime2Lineymd(musicResp.endTime);
                subTxt = "有效期至：" + time;
                String btnText = TextUtils.isEmpty(giftInfo.gotoParams) ? "" : btnTxt;
                updateCurrentHolder(mCurrentPos, subTxt, btnText);
            }
            if (mValidInfos != null) {
                AllowanceInfo info = new AllowanceInfo();
                String time = UnifiedForMatUtil.formatTime2Lineymd(musicResp.endTime);
                info.title = mContext.getResources().getString(R.string.rights_unified_vip_validity_title, musicResp.vipResourceTitle, time);
                mValidInfos.add(info);
                resetScrollLayout(2, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_90), true);
                mMusicVipTip.setVisibility(View.GONE);
                if (mValidInfos.size() > 2) {
                    mScrollLayout.startScroll();
                }
            }
            resultTxt = "成功";
        } else {
            // On failure, a returned button text replaces only the card's button; with no text a
            // failure toast is shown.
            if (!TextUtils.isEmpty(btnTxt)) {
                updateCurrentHolderBtn(btnTxt);
            } else {
                JuToast.showToast(mContext, "领取失败，请重试", 2000);
            }
            resultTxt = "失败";
        }
        // The parent id is mResourceId only when the click came from the page's own card list;
        // clicks from the retention dialog ("_001") report "-1".
        String parentId = TextUtils.isEmpty(mCurrentCurPageType) || !mCurrentCurPageType.equals(CURPAGE_TYPE) ?
                "-1" : mResourceId;
        LogInfo logInfo = new LogInfo();
        logInfo.setCurpagetype(REC_CURPAGE_TYPE);
        logInfo.setParenttype(mCurrentCurPageType);
        logInfo.setParentid(parentId);
        logInfo.setExtra(resultTxt);

        report270000(logInfo);
    }

    /**
     * Sets the scroll area's height and line count. Passing needUpdate also rebinds mValidInfos,
     * which the caller needs after appending rows.
     */
    private void resetScrollLayout(int lineNum, int height, boolean needUpdate) {
        ViewGroup.LayoutParams params = mScrollLayout.getLayoutParams();
        params.height = height;
        mScrollLayout.setLayoutParams(params);
        mScrollLayout.setDisplayType(lineNum, 1);
        if (needUpdate) {
            mScrollLayout.setData(mValidInfos, 2);
        }
    }

    @Override
    public void updateNoRecGiftInfos(List<PackageGiftInfo.GiftInfo> noRecGiftInfos) {
        if (noRecGiftInfos != null && noRecGiftInfos.size() > 0) {
            this.mNoRecGiftInfos = noRecGiftInfos;
        }
    }

    @Override
    public void updatePageType(boolean type, boolean isSecond, String title, String logoUrl) {
        this.isCombine = type;
        this.secondZone = isSecond;
        this.mMidTitle = title;
        this.mLogoUrl = logoUrl;
    }

    /**
     * Sets the loaded drawable as the view's background. Both an empty URL and a failed load fall
     * back to the resource id in defaultUrl.
     */
    private void loadImg(final View view, String imgUrl, final int defaultUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            GlideUtils.loadImageWithTarget(mContext, imgUrl, 0, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    if (view != null) {
                        view.setBackgroundDrawable(resource);
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    if (view != null) {
                        view.setBackgroundResource(defaultUrl);
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        } else if (view != null) {
            view.setBackgroundResource(defaultUrl);
        }
    }

    /**
     * 找到指定会员类型对应的黄金会员券信息
     */
    private PackageGiftInfo.GiftInfo findGoldGiftInfo(int goldVipType, List<PackageGiftInfo.GiftInfo> giftInfoList) {
        PackageGiftInfo.GiftInfo giftInfo = null;

        if (giftInfoList == null || giftInfoList.isEmpty()) {
            return null;
        }
        // The first -101 card with the matching vip type wins; later duplicates are ignored.
        for (PackageGiftInfo.GiftInfo info : giftInfoList) {
            if (info != null && info.giftType == -101 && info.goldVipType == goldVipType) {
                giftInfo = info;
                break;
            }
        }
        return giftInfo;
    }

    /**
     * 用最新的黄金会员券信息替换列表中同会员类型的券信息
     *
     * @return 最后一个被替换的位置，未替换时为-1
     */
    private int replaceGoldGiftInfo(PackageGiftInfo.GiftInfo goldGiftInfo, List<PackageGiftInfo.GiftInfo> giftInfoList) {
        if (goldGiftInfo == null || giftInfoList == null || giftInfoList.isEmpty()) {
            LogUtil.d(TAG, "replaceGoldGiftInfo, invalid param, goldGiftInfo:", goldGiftInfo,
                    ", list:", giftInfoList);
            return -1;
        }
        int goldenIndex = -1;
        // Every matching position is overwritten with the same object, and the index of the last
        // one is returned.
        for (int i = 0; i < giftInfoList.size(); i++) {
            PackageGiftInfo.GiftInfo info = giftInfoList.get(i);
            if (info == null || goldGiftInfo.giftType != -101
                    || info.goldVipType != goldGiftInfo.goldVipType) {
                continue;
            }
            giftInfoList.set(i, goldGiftInfo);
            goldenIndex = i;
        }
        return goldenIndex;
    }

    /**
     * True only when a -101 card of this type exists and is not yet received; a missing card needs
     * no refresh.
     */
    private boolean needUpdateGoldenStatus(int goldenVipType) {
        PackageGiftInfo.GiftInfo giftInfo = findGoldGiftInfo(goldenVipType, mGiftList);
        boolean needUpdate = giftInfo != null && giftInfo.giftStatus != 1;
        LogUtil.d(TAG, "needUpdateGoldenStatus, needUpdate:", needUpdate, ", giftInfo:", giftInfo);
        return needUpdate;
    }

    /**
     * Runs after the golden route returns (2001); a missing result gives type -1. The status is
     * re-queried only when PaymentTools.hasGoldenRecStatus accepts the type and the card is still
     * unclaimed.
     */
    private void dealGoldenVipResult(int vipType) {
        LogUtil.i(TAG, "dealGoldenVipResult, vipType:", vipType);
        if (PaymentTools.hasGoldenRecStatus(vipType)) {
            if (needUpdateGoldenStatus(vipType)) {
                updateGoldenVipStatus(vipType);
            }
        } else {
            LogUtil.i(TAG, "dealGoldenVipResult, do nothing cause vipType:", vipType);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, "requestCode is ", requestCode, "resultCode is ", resultCode, ", data:", data);
        String giftCardSubTitle = null;
        String giftCardBtnTitle = null;
        if (data != null) {
            Bundle bundle = data.getExtras();
            giftCardSubTitle = bundle.getString("giftCardSubTitle", "");
            giftCardBtnTitle = bundle.getString("giftCardBtnTitle", "");
        }
        LogUtil.i(TAG, "subTitle is ", giftCardSubTitle, " btnTitle is ", giftCardBtnTitle);
        switch (requestCode) {
            case 2001:
                int goldenVipType = data == null ? -1 : data.getIntExtra(
                        "golden_vip_type", -1);
                dealGoldenVipResult(goldenVipType);
                break;
            case 2002:
                if (resultCode == RESULT_OK && data != null) {
                    // Kept so that a later click on this received type-7 card, which has no link,
                    // can reopen the ticket screen.
                    mExchangeInfo = (GiftPollReply.ExchangeInfo) data.getSerializableExtra("exchangeInfo");
                    updateCurrentHolder(mCurrentPos, giftCardSubTitle, giftCardBtnTitle);
                }
                break;
            case 2003:
                if (resultCode == RESULT_OK) {
                    // A claim of type 8 broadcasts the package-success intent, then refreshes the
                    // validity rows for the returned resource id.
                    sendBroadcast(PackageTools.getPackageSuccessIntent());
                    if (null != data) {
                        String giftCardResourceId = data.getStringExtra("giftCardResourceId");
                        updateValidTimeList(giftCardResourceId);
                    }
                }

            case 2004:
                if (resultCode == RESULT_OK) {
                    updateCurrentHolder(mCurrentPos, giftCardSubTitle, giftCardBtnTitle);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * An empty resource id does nothing. Otherwise the list and id go to the presenter, and the
     * scroll area is rebuilt with the same line and scroll rules as updateScrollLayout. The
     * music-card flag comes from whether the music tip is visible. Any exception is caught and
     * logged, so a failure leaves the area as it was.
     */
    private void updateValidTimeList(String resourceId) {
        LogUtil.d(TAG, "updateValidTimeList resourceId is ", resourceId);
        if (TextUtils.isEmpty(resourceId)) {
            return;
        }
        try {
            getPresenter().getMemberCardValidPos(mValidInfos, resourceId);
            if (mValidInfos != null && mValidInfos.size() > 0) {
                boolean hasMusicCard = false;
                if (null != mMusicVipTip) {
                    hasMusicCard = mMusicVipTip.getVisibility() == View.VISIBLE;
                }
                int size = mValidInfos.size();
                if (hasMusicCard || size < 2) {
                    resetScrollLayout(1, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_45),
                            false);
                } else {
                    resetScrollLayout(2, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_90),
                            false);
                }
                mScrollLayout.setData(mValidInfos, 2);
                if (!hasMusicCard && size > 2) {
                    mScrollLayout.startScroll();
                } else if (hasMusicCard && size > 1) {
                    mScrollLayout.startScroll();
                }
            }
        } catch (Exception e) {
            LogUtil.d(TAG, e, "updateValidTimeList error : ");
        }
    }

    /**
     * Shows loading, then asks the presenter for the latest golden card. On success the card
     * replaces its match in mGiftList, the list goes back to the adapter and the visible row is
     * redrawn. Both outcomes close the loading dialog, and failure changes nothing else.
     */
    private void updateGoldenVipStatus(int goldenVipType) {
        if (getPresenter() == null) {
            return;
        }
        showLoadingDialog(true);
        getPresenter().checkGoldenVipStatus(goldenVipType, new ICallback<PackageGiftInfo.GiftInfo>() {
            @Override
            public void onSuccess(PackageGiftInfo.GiftInfo giftInfo) {
                showLoadingDialog(false);
                if(getPresenter() == null || mGiftAdapter == null || mGiftList == null || giftInfo == null){
                    return;
                }

                int goldenIndex = replaceGoldGiftInfo(giftInfo, mGiftList);
                mGiftAdapter.setInfoList(mGiftList);
                // Status 6 takes the gift off the unclaimed list. An empty gift id means the match
                // uses only type and index.
                if (giftInfo.txGoldenStatus == 6) {
                    updateNoRecGiftInfo(giftInfo.index, giftInfo.giftType, "");
                }
                if (goldenIndex >= 0) {
                    PackageGiftHolder giftHolder = getCurrentPriceHolder(goldenIndex);
                    if (giftHolder != null) {
                        giftHolder.updateView(giftInfo);
                    } else {
                        LogUtil.i(TAG, "updateGoldenVipStatus, giftHolder is null");
                    }
                } else {
                    LogUtil.i(TAG, "updateGoldenVipStatus, invalid goldenIndex:", goldenIndex);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showLoadingDialog(false);
            }
        });
    }

    /**
     * Marks the card received (status 1), sets its texts and updates its log extra. It also
     * removes the card from the unclaimed list, so the back key stops counting it. Position must
     * be a valid index in mGiftList.
     */
    private void updateCurrentHolder(int Position, String giftCardSubTitle, String giftCardBtnTitle) {
        PackageGiftInfo.GiftInfo giftInfo = mGiftList.get(Position);
        if (giftInfo == null) {
            return;
        }
        giftInfo.giftStatus = 1;
        giftInfo.giftSubTitle = giftCardSubTitle;
        giftInfo.btnTitle = giftCardBtnTitle;

        updateLogInfo(giftInfo);

        mGiftAdapter.setInfoList(mGiftList);
        PackageGiftHolder holder = getCurrentPriceHolder(Position);
        updateNoRecGiftInfo(giftInfo.index, giftInfo.giftType, giftInfo.giftId);
        if (holder != null) {
            holder.updateView(giftInfo);
        }
    }

    /**
     * Only types 6, 7, 8 and 9998 get their log extra set to the received label; other types keep
     * their extra, and a null logInfo is skipped.
     */
    private void updateLogInfo(PackageGiftInfo.GiftInfo giftInfo) {
        if (giftInfo == null) {
            return;
        }
        int giftType = giftInfo.giftType;
        LogInfo logInfo = giftInfo.logInfo;
        if (logInfo == null) {
            return;
        }
        String extra = "";
        if (giftType == 6 || giftType == 7 || giftType == 8 || giftType == 9998) {
            extra = "已领取";
        }
        if (!TextUtils.isEmpty(extra)) {
            logInfo.setExtra(extra);
        }
    }

    /**
     * Matches on type and index, and also on giftId when one is given. If several entries match,
     * only the last is removed, one per call.
     */
    private void updateNoRecGiftInfo(int index, int giftType, String giftId) {
        if (mNoRecGiftInfos != null && mNoRecGiftInfos.size() > 0) {
            int currIndex = -1;
            for (int i = 0; i < mNoRecGiftInfos.size(); i++) {
                PackageGiftInfo.GiftInfo giftInfo = mNoRecGiftInfos.get(i);
                if (giftInfo != null) {
                    if (TextUtils.isEmpty(giftId)) {
                        if (giftType == giftInfo.giftType && index == giftInfo.index) {
                            currIndex = i;
                        }
                    } else {
                        if (giftType == giftInfo.giftType &&
                                giftId.equals(giftInfo.giftId) && index == giftInfo.index) {
                            currIndex = i;
                        }
                    }
                }
            }
            if (currIndex >= 0) {
                mNoRecGiftInfos.remove(currIndex);
            }
        }
    }

    /**
     * Changes only the button text of the current card and leaves its status as it was.
     */
    private void updateCurrentHolderBtn(String btnTitle) {
        PackageGiftInfo.GiftInfo giftInfo = mGiftList.get(mCurrentPos);
        if (giftInfo == null) {
            return;
        }
        giftInfo.btnTitle = btnTitle;
        mGiftAdapter.setInfoList(mGiftList);
        PackageGiftHolder holder = getCurrentPriceHolder(mCurrentPos);
        if (holder != null) {
            holder.updateView(giftInfo);
        }
    }

    /**
     * Tags the current card's log with the element type, so its next click report carries it; an
     * empty type or a null logInfo changes nothing.
     */
    private void updateCurrentHolderElementType(String elementType) {
        PackageGiftInfo.GiftInfo giftInfo = mGiftList.get(mCurrentPos);
        if (giftInfo == null) {
            return;
        }
        LogInfo logInfo = giftInfo.logInfo;
        if (logInfo == null || TextUtils.isEmpty(elementType)) {
            return;
        }
        logInfo.elementType = elementType;
        mGiftAdapter.setInfoList(mGiftList);
        PackageGiftHolder holder = getCurrentPriceHolder(mCurrentPos);
        if (holder != null) {
            holder.updateView(giftInfo);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The tracing hook sees every key before the page handles it.
        AOPInterceptor.dKey(this, event);
        // Back is taken over only while unclaimed gifts remain; the key is consumed and the dialog
        // shown. Once the list is empty, back closes the page as usual.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mNoRecGiftInfos != null && mNoRecGiftInfos.size() > 0) {
                backAction();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 回退键点击时，展示的挽留弹窗
     */
    public static class BackDialogInfo {
        public String title = "";
        public String subTitle = "";
        public String okBtn = "";
        public int gravity = Gravity.LEFT ;
    }

    /**
     * Starts from a two-point default built from the vip name. A non-empty scene prompt replaces
     * it only for vip types 1, 3 and 4. Other types, or an empty prompt, keep the default and log
     * the type.
     */
    private String getGoldenVipSubTitle(PackageGiftInfo.GiftInfo info) {
        int goldVipType = info.goldVipType;
        String goldVipName = getGoldVipName(goldVipType);
        String defaultRetainPrompt = "1.您可免费领取" + goldVipName + "，领取后可在手机、电脑、PAD端享有" + goldVipName + "权益\n2.如本次不领取，您还可在购买页面继续领取";
        StaticSceneResp.PageParams.PackageConfig pageConfig = PaymentTools.getSceneParams();
        if (pageConfig != null) {
            if (goldVipType == 1 && !TextUtils.isEmpty(pageConfig.qiyiVipReceivePrompt)) {
                defaultRetainPrompt = pageConfig.qiyiVipReceivePrompt;
            } else if (goldVipType == 3 && !TextUtils.isEmpty(pageConfig.tencentRetainPrompt)) {
                defaultRetainPrompt = pageConfig.tencentRetainPrompt;
            } else if (goldVipType == 4 && !TextUtils.isEmpty(pageConfig.kugouVipReceivePrompt)) {
                defaultRetainPrompt = pageConfig.kugouVipReceivePrompt;
            } else {
                LogUtil.i(TAG, "backAction, unexpected vipType:", goldVipType);
            }
        }
        return defaultRetainPrompt;
    }

    /**
     * Built only when more than one gift is unclaimed; it returns null otherwise, and then the top
     * button sends the single gift through giftCardClick.
     */
    private LogInfo getMoreGiftLogInfo(int giftSize, String title) {
        LogInfo moreGiftLogInfo = null;
        if (giftSize > 1) {
            moreGiftLogInfo =
                    new LogInfo();
            moreGiftLogInfo.setCurpagetype(CURPAGE_TYPE + "_001");
            moreGiftLogInfo.setCurpageid(mCurpageId);
            moreGiftLogInfo.setObjecttype("9900");
            moreGiftLogInfo.setObjectid("继续领取");
            moreGiftLogInfo.setExtra(title);
            moreGiftLogInfo.setExtraCode("-1");
            moreGiftLogInfo.setParenttype("-1");
            moreGiftLogInfo.setParentid("-1");
            moreGiftLogInfo.elementid = "gift_card_ele";
            moreGiftLogInfo.elementType = "BUTTON";
        }
        return moreGiftLogInfo;
    }

    private LogInfo getExitGiftLogInfo(int giftSize, String title) {
        // The extra holds the dialog title when several gifts remain and "-1" for a single gift.
        String objExtra = giftSize > 1 ? title : "-1";
        if (null == mRetainExitlogInfo) {
            mRetainExitlogInfo = new LogInfo();
            mRetainExitlogInfo.setCurpagetype(CURPAGE_TYPE + "_001");
            mRetainExitlogInfo.setCurpageid(mCurpageId);
            mRetainExitlogInfo.setObjecttype("9900");
            mRetainExitlogInfo.setObjectid("退出");
            mRetainExitlogInfo.setExtra(objExtra);
            mRetainExitlogInfo.setExtraCode("-1");
            mRetainExitlogInfo.setParenttype("-1");
            mRetainExitlogInfo.setParentid("-1");
            mRetainExitlogInfo.elementid = "exit_ele";
            mRetainExitlogInfo.elementType = "BUTTON";
        } else {
            mRetainExitlogInfo.setExtra(objExtra);
        }
        return mRetainExitlogInfo;
    }

    /**
     * Example: a 20-character title becomes its first 17 characters plus "...", 20 in total.
     * Titles of 17 characters or fewer, empty titles and null titles are returned as they are.
     */
    private String getGiftRetainTempTitle(PackageGiftInfo.GiftInfo giftInfo) {
        if (giftInfo == null) {
            return "";
        }

        String giftTitle = giftInfo.buyedTitle;
        if (!TextUtils.isEmpty(giftTitle) && giftTitle.length() > 17) {
            giftTitle = giftTitle.substring(0, 17)
                    + "...";
        }
        return giftTitle;
    }

    /**
     * Example: three unclaimed gifts give "3 rights not yet claimed, exit?". One gift gives its
     * shortened title before the same suffix, and a null gift gives "".
     */
    private String getGiftRetainTitle(int giftSize, PackageGiftInfo.GiftInfo giftInfo) {
        return giftSize > 1 ? giftSize + "项权益尚未领取\n确定退出吗？" : giftInfo != null ?
                getGiftRetainTempTitle(giftInfo) + "尚未领取\n确定退出吗？" : "";
    }

    private void backAction() {
        // An empty list returns at once, so the branches below see at least one gift.
        if (mNoRecGiftInfos == null || mNoRecGiftInfos.size() == 0) {
            return;
        }
        String topBtnTitle = "继续领取";
        String showTs = "";
        int okBtnPos = Gravity.CENTER;
        int giftSize = mNoRecGiftInfos.size();
        String subTitle = "";
        PackageGiftInfo.GiftInfo giftInfo = mNoRecGiftInfos.get(0);
        if (null != giftInfo) {
            showTs = giftInfo.showts;
        }
        // With one gift, the top button reads "claim" plus its title, and the subtitle depends on
        // type: the golden prompt for -101 (button placed LEFT), a fixed music-channel line for
        // 9998, and the card's own subtitle otherwise. With several gifts the button shows the
        // generic continue text, centred, and the subtitle stays empty.
        if (giftSize <= 1) {
            if (giftSize == 1 && giftInfo != null) {
                // mNoRecGiftInfo is assigned only here, in the single-gift case, and the dialog's
                // top button reads it.
                mNoRecGiftInfo = giftInfo;
                int giftType = giftInfo.giftType;
                topBtnTitle = "领取" + giftInfo.buyedTitle;
                if (giftType == -101) {
                    subTitle = getGoldenVipSubTitle(giftInfo);
                    okBtnPos = Gravity.LEFT;
                } else if (giftType == 9998) {
                    subTitle = "如本次未领取，可在音乐频道内再次领取权益";
                } else {
                    subTitle = giftInfo.giftSubTitle;
                }
            } else {
                okBtnPos = Gravity.LEFT;
            }
        }
        final String giftRetailTitle = getGiftRetainTitle(giftSize, mNoRecGiftInfo);
        final LogInfo moreGiftLogInfo = getMoreGiftLogInfo(giftSize, giftRetailTitle);//继续领取
        final LogInfo exitLogInfo = getExitGiftLogInfo(giftSize, giftRetailTitle);
        mDialog = new GiftReceiveDialog(mContext, GiftReceiveDialog.DialogType.GIFT_STAY_DIALOG);
        mDialog.setExposureEnable(true);
        mDialog.setUnReceivedInfo(giftRetailTitle, subTitle, okBtnPos);
        mDialog.setExposureLogInfo(mNoRecGiftInfo, moreGiftLogInfo, exitLogInfo, mProductCode, showTs);
        // With a known gift the click goes through giftCardClick as a dialog click, which takes
        // the position from the unclaimed list. Otherwise only a continue click is reported. The
        // dialog closes in both cases.
        mDialog.setTopButton(topBtnTitle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNoRecGiftInfo != null) {
                    giftCardClick(v, mNoRecGiftInfo, CURPAGE_TYPE + "_001", true);
                } else {
                    report202000(v, CURPAGE_TYPE + "_001", "继续领取",
                            giftRetailTitle, moreGiftLogInfo);
                }
                mDialog.safeDismiss();
            }
        });
        // Reports the exit and closes the whole page.
        mDialog.setBottomButton("退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report202000(v, mProductCode, exitLogInfo, "退出");
                finish();
            }
        });
        // Cancelling reports "back" against the negative button view and then closes only the
        // dialog, so the page stays open.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (null != mDialog.getNegativeButton()) {
                    report202000(mDialog.getNegativeButton(), mProductCode, exitLogInfo, "返回");
                }
                mDialog.safeDismiss();
            }
        });
        mDialog.safeShow();
        // The decor view ties the dialog's page-show report to its window; it stays null when the
        // dialog has no window.
        View decorView = null;
        if (null != mDialog) {
            if (null != mDialog.getWindow()) {
                decorView = mDialog.getWindow().getDecorView();
            }
        }

        Map<String, String> extendMap = new HashMap<>();
        extendMap.put("productcode", mProductCode);

        LogReporter.getInstance().report(new PageShowLogInfo.Builder().curpagetype(CURPAGE_TYPE + "_001")
                .eventresult("1").curpageid(mResourceId).productcode(mProductCode).showduration(0L)
                .component("-1").extra("-1").parentid("-1").parenttype("-1").qrcodeid("-1")
                .status("-1").userpkg("-1").vsessionid("-1").timeticks("-1")
                .pageView(decorView, SUCCESS_RETAIN_PAGE_ID, extendMap).build());

        LogReportManager.getInstance().report_200002(LogReportManager.transformProductCode(mProductCode), CURPAGE_TYPE + "_001",
                mResourceId, 0L, "1",
                "-1", "-1", -1L, "-1");
    }

    /**
     * Takes page id, page type, object type, extra and element data from logInfo, with the id and
     * product code passed in. A null logInfo sends nothing, and only the first reporter receives
     * this event.
     */
    private void report202000(View view, String productCode, LogInfo logInfo, String objectId) {
        if (logInfo == null) {
            return;
        }
        SecondPageClickLogInfo.Builder builder = new SecondPageClickLogInfo.Builder()
                .curpageid(logInfo.getCurpageid()).curpagetype(logInfo.getCurpagetype())
                .objectid(objectId).objecttype(logInfo.getObjecttype()).extra(logInfo.getExtra())
                .productcode(productCode).columnid("-1").component("-1").original("-1")
                .parentid("-1").parenttype("-1").posindex(-1).rowindex(-1).algid("-1")
                .userpkg("-1").extracode("-1")
                .elementView(view, logInfo.elementid, null).elementtype(logInfo.elementType);
        LogReporter.getInstance().report(builder.build());
    }

    /**
     * Uses object type "9900" and a null product code, so the core method falls back to
     * mProductCode.
     */
    private void report202000(View view, String curPageType, String objectType,
                              String objectId, LogInfo logInfo) {
        report202000(view, curPageType, "9900", objectType, objectId, logInfo, null);
    }

    private void report202000(View view, String curPageType, String objectType,
                              String objectId, LogInfo logInfo, String productCode) {
        report202000(view, curPageType, "9900", objectType, objectId, logInfo, productCode);
    }

    /**
     * Arguments map by position: objType becomes the object type, objectType the object id and
     * objectId the extra. An empty productCode falls back to mProductCode. The same values go to
     * both reporters, and element data is added only when logInfo is present.
     */
    private void report202000(View view, String curPageType, String objType, String objectType,
                              String objectId, LogInfo logInfo, String productCode) {
        if (TextUtils.isEmpty(productCode)) {
            productCode = mProductCode;
        }

        LogInfo baseLog = new LogInfo();
        baseLog.setCurpagetype(curPageType);
        baseLog.setCurpageid(mCurpageId);
        baseLog.setObjecttype(objType);
        baseLog.setObjectid(objectType);
        baseLog.setExtra(objectId);

        Product product = LogReportManager.transformProductCode(productCode);
        SecondPageClickLogInfo.Builder builder = new SecondPageClickLogInfo.Builder()
                .curpagetype(curPageType).columnid("-1").component("-1").curpageid(mCurpageId)
                .extra(objectId).original("-1").parentid("-1").parenttype("-1").posindex(-1)
                .rowindex(-1).algid("-1").userpkg("-1").objecttype(objType)
                .objectid(objectType).extracode("-1")
                .productcode(productCode);
        if (null != logInfo) {
            builder.elementView(view, logInfo.elementid, null);
            builder.elementtype(logInfo.elementType);
            baseLog.elementid = logInfo.elementid;
            baseLog.elementType = logInfo.elementType;
        }
        LogReporter.getInstance().report(builder.build());
        LogReportManager.getInstance().report_202000(product, baseLog,
                "-1");
    }

    /**
     * Types 1 and 2 use fixed names, 3 and 4 use string resources, and any other type keeps the
     * generic gold-level string.
     */
    private String getGoldVipName(int goldVipType) {
        String goldenTitle = getString(R.string.rights_my_member_level_gold);
        if (goldVipType == 1) {
            goldenTitle = "爱奇艺移动端会员";
        } else if (goldVipType == 2) {
            goldenTitle = "优酷移动端会员";
        } else if (goldVipType == 3) {
            goldenTitle = getString(R.string.rights_tencent_vip);
        } else if (goldVipType == 4) {
            goldenTitle = getString(R.string.rights_kugou_vip);
        }
        return goldenTitle;
    }

    @Override
    protected void onCustomDestroy() {
        if (null != mDialog) {
            mDialog.safeDismiss();
        }
        if (null != mScrollLayout) {
            mScrollLayout.stopScroll();
        }

        if (mGoldStatusReceiver != null) {
            unregisterReceiver(mGoldStatusReceiver);
        }

        if (mAddNavigationDialog != null) {
            mAddNavigationDialog.safeDismiss();
        }

        super.onCustomDestroy();
    }

    /**
     * Handles only the message-service action, and only when extras are present; msgType defaults
     * to 0, which dealTxGoldenMessage then ignores.
     */
    private class TxGoldStatusChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();
            LogUtil.d(TAG, "action is ", action);
            if (action.equals("messageservice.applicationchannel.broadcast")
                    && bundle != null) {
                int serviceMsgType = bundle.getInt("msgType", 0);
                String messageContent = bundle.getString("msgContent");
                LogUtil.d(TAG, "serviceMsgType is ", serviceMsgType,
                        "messageContent is ", messageContent);
                dealTxGoldenMessage(serviceMsgType, messageContent);
            }
        }
    }

    /**
     * Registers for the same action the receiver checks; it is called at most once per updateView.
     */
    private void initTxGoldStatusReceiver() {
        LogUtil.d(TAG, "initTxGoldStatusReceiver");
        mGoldStatusReceiver = new TxGoldStatusChangeReceiver();
        IntentFilter filter = new IntentFilter("messageservice.applicationchannel.broadcast");
        registerReceiver(mGoldStatusReceiver, filter);
    }

    private void dealTxGoldenMessage(int serviceMsgType, String messageContent) {
        // Only service type 3001 with non-empty content goes further.
        if (serviceMsgType != 3001 ||
                TextUtils.isEmpty(messageContent)) {
            return;
        }

        // 在子线程解析消息内容，结果回到主线程刷新
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // Parsing runs on the pool thread. Only an inner msgType of 3 triggers a refresh,
                // which is posted to mHandler because updateGoldenVipStatus changes views and
                // dialogs.
                MessageServiceMsgEntity msgEntity = JsonUtil.parse(messageContent, MessageServiceMsgEntity.class);
                if (msgEntity.msgType == 3) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateGoldenVipStatus(3);
                        }
                    });
                }
            }
        });
    }

    private void exposureTrace(boolean start, IExposureExternalContainer view) {
        // Starts or stops exposure tracing of the container for this page; true starts it.
        if (start) {
            ExposureManager.startTrace(this, view);
        } else {
            ExposureManager.stopTrace(this, view);
        }
    }

    @Override
    protected boolean hasSpecialBgResource() {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Forwards window-focus changes to the tracing proxy after the normal handling.
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}

/*
 * Shows the resources of one gift, passed in through the launching intent, as a focusable grid.
 * The user picks one and claims it with the confirm button, and the outcome goes back to the
 * caller. The adapter reports the pick through itemConfirmData, the button click sends a claim
 * request for that item, and the reply is posted to the main thread, where a result dialog is
 * shown. When that dialog ends it calls finishUi, which sets the activity result only on success
 * and then closes the page; the back key takes the same path using the last stored outcome.
 * Page-show, click and exposure logs are reported along the way, keyed by the product code from
 * the intent.
 */
package com.ju.component.rights.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.packageui.R;
import com.ju.component.rights.ui.adapter.EduVipChannelAdapter;
import com.ju.component.rights.ui.contract.IEduVipSelectListener;
import com.ju.component.rights.ui.contract.IGoldenVipContract;
import com.ju.component.rights.ui.dialog.GiftReceiveDialog;
import com.ju.component.rights.ui.entity.GiftPollReply;
import com.ju.component.rights.ui.entity.PackageGiftInfo;
import com.ju.component.rights.ui.exposure.RightsExposureContainerRelativeLayout;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.exposure.RightsExposureTextView;
import com.ju.component.rights.ui.listtools.CollectLayoutManager;
import com.ju.component.rights.ui.netParam.GiftGetParam;
import com.ju.component.rights.ui.netbean.GiftGetBean;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.ui.utils.ViewUtils;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import obrania.view.FocusRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class VipChannelGiftActivity extends RightsBaseActivity implements IEduVipSelectListener, GiftReceiveDialog.IFinishListener {
    private static final String TAG = "VipChannelGiftActivity";

    private FocusRecyclerView mEduListView;
    /**
     * Gift read from the "giftInfo" extra; onCustomCreate closes the page when it is missing.
     */
    private PackageGiftInfo.GiftInfo mGiftInfo;
    private EduVipChannelAdapter mVipEduChannelAdapter;
    private RightsExposureTextView mConfirmButton;//立即领取
    private RightsExposureContainerRelativeLayout mEduListLayout;//装载中心区域部分view
    private RelativeLayout mEduListLayoutContainer;

    /**
     * 选中观影卡
     */
    private PackageGiftInfo.Resource mConfirmGiftResource;
    /**
     * Product code from the intent, "1" when the extra is absent; passed to every log report and
     * to the exposure layout.
     */
    private String mProductCode;
    /**
     * Click log built once in onCustomCreate; reportClickLog does nothing while it is null.
     */
    private LogInfo mLogInfo;
    private CollectLayoutManager mGridLayoutManager;
    /**
     * Main-thread handler onto which the network callbacks post their UI work.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set in onCustomDestroy; runnables posted after the handler was cleared check it before
     * touching views.
     */
    private boolean mDestroyed;
    /**
     * Reused for every claim request; onCreate is called on it again before each one.
     */
    private GiftGetBean mGiftGetBean = new GiftGetBean();
    /**
     * Outcome of the last claim, written by updateGiftResult and read by onBackPressed.
     */
    private boolean receiveSuccess;

    //点控处理
    private JuPointHoverControl mJuPointHoverControl;
    /**
     * Creation time as a string, attached to the confirm button's exposure tag.
     */
    private String mShowTs;

    /**
     * Supplies no presenter; this page sends its claim request itself through GiftGetBean.
     */
    @Override
    protected IGoldenVipContract.IGoldenVipPresenter createPresenter(Context context) {
        return null;
    }

    /**
     * Builds the page in order: reads the gift from the intent (closing at once if absent), wires
     * the button, sizes the list to the number of resources, fills the adapter, reports the page
     * show and schedules a one-time exposure trace after the first layout.
     */
    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        this.setContentView(R.layout.rights_fragment_edu_channel_gift);

        mEduListLayoutContainer = (RelativeLayout) findViewById(R.id.edu_list_layout_container);
        mConfirmButton = (RightsExposureTextView) findViewById(R.id.vip_result_back);
        mEduListLayout = findViewById(R.id.edu_list_layout);
        mEduListView = (FocusRecyclerView) findViewById(R.id.vip_edu_channel_list);

        // The scroll listener that toggles hover state is attached only when point control is
        // supported.
        if (PaymentUtil.supportPointControl()) {
            mEduListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Applies only in touch mode. The hover control is created on first scroll.
                    // The shared isScrolling flag is set while the list drags or settles and
                    // cleared when it goes idle, even outside touch mode.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                        JuPointControlHoverListener.isScrolling = false;
                    }
                    if (JuHoverHelper.sTouchMode) {
                        if (mJuPointHoverControl == null) {
                            mJuPointHoverControl = new JuPointHoverControl();
                        }

                        switch (newState) {
                            case RecyclerView.SCROLL_STATE_DRAGGING:
                            case RecyclerView.SCROLL_STATE_SETTLING:
                                JuPointControlHoverListener.isScrolling = true;
                                mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                                break;
                            case RecyclerView.SCROLL_STATE_IDLE:
                                JuPointControlHoverListener.isScrolling = false;
                                break;
                        }
                    }
                }
            });
        }

        mShowTs = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mGiftInfo = (PackageGiftInfo.GiftInfo) bundle.getSerializable("giftInfo");
            // The exposure layout gets the product code and page map here, before its exposure
            // trace runs after layout.
            mProductCode = bundle.getString("productCode", "1");
            mEduListLayout.setProductCode(mProductCode);
            mEduListLayout.setExtendMap(getCurrentPageIdMap());
        }
        // Covers both a missing bundle and a missing extra; returning right after finish() keeps
        // the setup below from reading a null gift.
        if (null == mGiftInfo) {
            LogUtil.i(TAG, "mGiftInfo == null");
            finish();
            return;
        }

        mConfirmButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ViewUtils.scaleView(v, hasFocus, 1.10f, 1.0f);
            }
        });
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selection nothing is requested, but the click is still logged below.
                if (null != mConfirmGiftResource) {
                    //loading页逻辑
                    JuToast.showToast(v.getContext(), getString(R.string.rights_getting_gift), Toast.LENGTH_LONG);
                    getGiftResource(mConfirmGiftResource);
                } else {
                    LogUtil.i(TAG, "mConfirmGiftResource == null");
                }
                reportClickLog(v);
            }
        });

        JuHoverHelper.bindHoverEventOnView(this, mConfirmButton);

        // These params objects are edited in place; the changes take effect at the next layout
        // pass without being set back.
        RelativeLayout.LayoutParams listLayoutParams = (RelativeLayout.LayoutParams) mEduListLayout.getLayoutParams();
        RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) mEduListView.getLayoutParams();

        // The resource count picks one of three layouts: above 12 and above 6 both use a 6-column
        // grid with a fixed width and differing heights, while up to 6 uses a single row with one
        // column per item. For 4 items the width is four item widths plus three gaps of the
        // spacing dimension.
        int resourceSize = mGiftInfo.resourceList.size();
        mGridLayoutManager = new CollectLayoutManager(this, 6, RecyclerView.VERTICAL, false);
        if (resourceSize > 12) {
            listLayoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_441);
            listParams.height = getResources().getDimensionPixelOffset(R.dimen.dimen_258);
            listParams.width = getResources().getDimensionPixelOffset(R.dimen.dimen_1526);
        } else if (resourceSize > 6) {
            listLayoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_452);
            listParams.height = getResources().getDimensionPixelOffset(R.dimen.dimen_166);
            listParams.width = getResources().getDimensionPixelOffset(R.dimen.dimen_1526);
        } else {
            // Replaces the 6-column manager so the span equals the item count.
            mGridLayoutManager = new CollectLayoutManager(this, resourceSize, RecyclerView.VERTICAL, false);
            listLayoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_452);
            listParams.height = getResources().getDimensionPixelOffset(R.dimen.dimen_78);
            int width = getResources().getDimensionPixelOffset(R.dimen.dimen_244);
            int spaceWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_12);
            listParams.width = width * resourceSize + spaceWidth * (resourceSize - 1);
        }

        mEduListView.setLayoutManager(mGridLayoutManager);

        mVipEduChannelAdapter = new EduVipChannelAdapter(this);

        mVipEduChannelAdapter.setData(mGiftInfo.resourceList);

        mVipEduChannelAdapter.setListener(this);

        mEduListView.setAdapter(mVipEduChannelAdapter);
        mEduListView.setClipChildren(false);
        // Spacing decoration; see ListSpace for how the gap between items adds up.
        mEduListView.addItemDecoration(new ListSpace(getResources().getDimensionPixelSize(R.dimen.dimen_6)));
        mEduListView.requestFocus();

        report200002();

        // Built after the layout is inflated, so the object id is the button text at this moment.
        mLogInfo = getClickLog();
        RightsExposureHelper.setViewLogTag(mConfirmButton, mLogInfo, mProductCode, mShowTs);

        mConfirmButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtil.i(TAG, "mConfirmButton onGlobalLayout");
                // The listener removes itself on the first layout, so the exposure trace runs only
                // once.
                mConfirmButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RightsExposureHelper.exposureTrace(VipChannelGiftActivity.this, mEduListLayout, true);
            }
        });
    }

    /**
     * Click log with a fixed page type, object type and element id for the confirm button; the
     * object id is the button's current text.
     */
    private LogInfo getClickLog() {
        LogInfo logInfo = new LogInfo();
        logInfo.setCurpagetype("98126_009");
        logInfo.setCurpageid("-1");
        logInfo.setParenttype("-1");
        logInfo.setParentid("-1");
        logInfo.setObjecttype("9900");
        logInfo.setObjectid(mConfirmButton.getText().toString());
        logInfo.elementid = "get_now_ele";
        logInfo.elementType = "BUTTON";
        return logInfo;
    }

    /**
     * Reports each click twice, through LogReporter and through LogReportManager, both from the
     * stored click log and product code.
     */
    private void reportClickLog(View v) {
        if (null == mLogInfo) {
            return;
        }
        SecondPageClickLogInfo.Builder builder = new SecondPageClickLogInfo.Builder();
        builder.curpagetype(mLogInfo.getCurpagetype()).curpageid("-1").objecttype(mLogInfo.getObjecttype()).objectid(mLogInfo.getObjectid())
                .extra("-1").original("-1").algid("-1")
                .parenttype("-1").parentid("-1").extracode("-1")
                .columnid("-1").rowindex(-1).posindex(-1).userpkg("-1")
                .component("-1").ip("-1").productcode(mProductCode).
                elementView(v, "get_now_ele", null).elementtype("BUTTON");

        SecondPageClickLogInfo clickLogInfo = builder.build();
        LogReporter.getInstance().report(clickLogInfo);

        LogReportManager.getInstance().report_202000(LogReportManager.transformProductCode(mProductCode), mLogInfo, "-1");
    }

    private void report200002() {
        // Show duration is elapsedRealtime minus the inherited mCreateTime; the page-show info is
        // kept in the inherited mPageShowLogInfo and sent to both reporters.
        long showduration = SystemClock.elapsedRealtime() - mCreateTime;
        mPageShowLogInfo = new PageShowLogInfo.Builder().curpagetype("98126_009").curpageid("-1").showduration(showduration).eventresult("1")
                .qrcodeid("-1").productcode(mProductCode).userpkg("-1").parentid("-1")
                .timeticks("-1").vsessionid("-1").extra("-1").component("-1").parenttype("-1")
                .status("-1").pageActivity(this, new HashMap<>()).build();

        LogReporter.getInstance().report(mPageShowLogInfo);

        LogReportManager.getInstance().report_200002(LogReportManager.transformProductCode(mProductCode), "98126_009",
                "-1", showduration, "1", "-1", "-1",
                -1L, "-1", "-1", "-1");
    }

    /**
     * 领取观影卡
     *
     * @param resource 点击实体类,为null时使用mGiftInfo中的资源
     */
    public void getGiftResource(PackageGiftInfo.Resource resource) {
        // Without a gift, nothing is requested and no loading dialog appears.
        if (mGiftInfo == null) {
            return;
        }
        // Shown now and hidden by whichever callback runs, on the main thread.
        showLoadingDialog(true);

        try {
            // A failure here is only printed; the request below is still sent.
            mGiftGetBean.onCreate(this);
        } catch (JuSysException e) {
            e.printStackTrace();
        }

        String resourceId;
        String resourceType;

        GiftGetParam param = new GiftGetParam(mGiftInfo.giftId);
        param.giftType = String.valueOf(mGiftInfo.giftType);
        param.giftUniqueId = mGiftInfo.giftUniqueId;

        // The picked resource's numeric id and type are turned into strings; with no resource the
        // gift's own id and type are used.
        if (resource != null) {
            resourceId = String.valueOf(resource.resourceId);
            resourceType = String.valueOf(resource.resourceType);
        } else {
            resourceId = mGiftInfo.resourceId;
            resourceType = mGiftInfo.resourceType;
        }

        param.resourceId = resourceId;
        param.resourceType = resourceType;

        param.qua = PaymentTools.getTencentQua();
        param.tvid = PaymentTools.getTvIdWasu();
        param.youkuUUID = PaymentTools.getYouKuUUID();
        param.mgTvVersion = PaymentTools.getTvVersionMango();

        // Both callbacks move dialog and result handling onto the main handler, while the rights
        // refresh and the exception log run on the callback's own thread. A success with null data
        // still ends in the failure dialog, because updateGiftResult treats null as failure.
        mGiftGetBean.request2(param, new AbsRequestBean.ICallback<GiftPollReply>() {
            @Override
            public void onSuccess(GiftPollReply data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mDestroyed) return;
                        showLoadingDialog(false);
                        updateGiftResult(data);
                    }
                });

                updateRightsUtils(data);
                if (data != null) {
                    reportGiftGetMsg("gift get end", data.isGiftGetted());
                } else {
                    reportGiftGetMsg("gift get end return is null", false);
                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace response, Exception throwable) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mDestroyed) return;
                        showLoadingDialog(false);
                        updateGiftResult(null);
                    }
                });

                if (throwable != null) {
                    reportGiftGetMsg(throwable.toString(), false);
                } else {
                    reportGiftGetMsg("throwable is null", false);
                }
            }
        });
    }

    /**
     * Asks RightsAssistantUtil for a rights refresh only when the reply details carry gift type 8;
     * a null reply, null details or any other type does nothing.
     */
    private void updateRightsUtils(GiftPollReply giftGetBean) {
        if (giftGetBean != null && giftGetBean.details != null && 8 == giftGetBean.details.giftType) {
            LogUtil.d(TAG, "get gift success updateRightsUtils");
            RightsAssistantUtil.getInstance().getRightsNow("");
        }
    }

    /**
     * Success needs a non-null reply that reports the gift as received and a current selection;
     * anything else takes the failure path. For example, a received reply with no selection shows
     * the plain failure hint without a title. In both cases receiveSuccess is updated first and
     * this activity is passed as the dialog's finish listener.
     */
    public void updateGiftResult(GiftPollReply giftResult) {
        if (null != giftResult && giftResult.isGiftGetted() && null != mConfirmGiftResource) {
            receiveSuccess = true;
            PaymentTools.showAfterGiftGetDialog(VipChannelGiftActivity.this, mConfirmGiftResource.title+"领取成功", "", this,true);
        } else {
            String hint = "领取失败";
            receiveSuccess = false;
            if (null != mConfirmGiftResource) {
                hint = mConfirmGiftResource.title + hint;
            }
            PaymentTools.showAfterGiftGetDialog(VipChannelGiftActivity.this, hint, "", this ,false);
        }
    }

    /**
     * Builds one line such as "-giftId-<id>-giftUniqueId-<uid>-msg-gift get end-isSuccess-true"
     * and sends it as an exception-log entry; mGiftInfo is non-null here because getGiftResource
     * returns early without it.
     */
    private void reportGiftGetMsg(String msg, boolean getSuccess) {
        StringBuffer sb = new StringBuffer("-giftId-").append(mGiftInfo.giftId).append("-giftUniqueId-").append(mGiftInfo.giftUniqueId);
        sb.append("-msg-").append(msg).append("-isSuccess-").append(getSuccess);
        SystemReportManager.getInstance(mContext).reportExceptionLogInfo("098", "001", "reportGiftGetMsg",
                sb.toString(), null);
    }

    /**
     * Exposure extra map keyed by this activity's name, with no additional values.
     */
    private Map<String, String> getCurrentPageIdMap() {
        return RightsExposureHelper.getExposureExMap("VipChannelGiftActivity", null);
    }

    /**
     * Dismisses any result dialog first, then marks the page destroyed and drops queued runnables;
     * the flag still matters for callbacks that post after this point.
     */
    @Override
    protected void onCustomDestroy() {
        PaymentTools.dismissGiftGetDialog();
        super.onCustomDestroy();
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Called by the adapter when an item is picked; the latest pick replaces any earlier one and
     * is what the button claims.
     */
    @Override
    public void itemConfirmData(PackageGiftInfo.Resource resource) {
        mConfirmGiftResource = resource;
    }

    /**
     * GiftReceiveDialog 结束时回调，关闭当前页面
     *
     * @param receiveSuccess true:领取成功; false:领取失败
     */
    @Override
    public void finishUi(boolean receiveSuccess) {
        LogUtil.i(TAG, "finishUi success is ", receiveSuccess);
        // On success the caller gets RESULT_OK with optional extras; on failure no result is set,
        // so the caller sees the default cancelled result.
        if (receiveSuccess) {
            Intent resultIntent = new Intent();

            // The button-title extra is added only when the gift has goto parameters.
            if (!TextUtils.isEmpty(mGiftInfo.gotoParams)) {
                resultIntent.putExtra("giftCardBtnTitle", "立即体验＞");
            }

            int giftCardResourceId = mConfirmGiftResource.resourceId;
            // An id of 0 adds no extra; any other id is sent as a string, so 57 becomes "57".
            if (giftCardResourceId != 0) {
                resultIntent.putExtra("giftCardResourceId", String.valueOf(giftCardResourceId));
            }

            setResult(RESULT_OK, resultIntent);
        }
        finish();
    }

    /**
     * Back skips the default handler and ends through finishUi with the last outcome, so backing
     * out after a successful claim still returns RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        finishUi(receiveSuccess);
    }

    /**
     * Gives every item the same inset on all four sides, so two neighbours end up twice itemSpace
     * apart.
     */
    private class ListSpace extends RecyclerView.ItemDecoration {
        /**
         * Default kept when the constructor receives 0; this initializer runs before the
         * constructor body.
         */
        private int itemSpace = getResources().getDimensionPixelOffset(R.dimen.dimen_6);

        public ListSpace(int itemSpace) {
            if (itemSpace != 0) {
                this.itemSpace = itemSpace;
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(itemSpace, itemSpace, itemSpace, itemSpace);
        }
    }

    /**
     * Hands each key event to the Matrix AOP interceptor, then dispatches normally and returns
     * that result unchanged.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Forwards window focus changes to the Matrix method tracer after the default handling.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this,hasFocus);
    }
}

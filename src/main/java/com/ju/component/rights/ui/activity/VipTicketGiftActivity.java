/*
 * Shows a gift screen in one of two modes, chosen by the launching intent: a gift-detail view with
 * a claim button, or a ticket-code view for a ticket already exchanged. Pressing the button sends
 * a claim request through mGiftGetBean. The reply is posted to the main thread and routed to
 * updateGiftResult, which either switches to the ticket-code view or shows a result dialog. That
 * dialog calls back into finishUi, which hands the claimed gift data back to the caller as an
 * activity result. The mIsShowTicketSuccessView, mTicketInfo and receiveSuccess fields together
 * decide what the button and the back key do.
 */
package com.ju.component.rights.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.packageui.R;
import com.ju.component.rights.ui.contract.IGoldenVipContract;
import com.ju.component.rights.ui.dialog.GiftReceiveDialog;
import com.ju.component.rights.ui.entity.GiftPollReply;
import com.ju.component.rights.ui.entity.PackageGiftInfo;
import com.ju.component.rights.ui.exposure.RightsExposureBtn;
import com.ju.component.rights.ui.exposure.RightsExposureContainerRelativeLayout;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.netParam.GiftGetParam;
import com.ju.component.rights.ui.netbean.GiftGetBean;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.component.rights.ui.utils.ViewUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.Map;

public class VipTicketGiftActivity extends RightsBaseActivity implements GiftReceiveDialog.IFinishListener {
    private static final String TAG = "VipTicketGiftActivity";
    private PackageGiftInfo.GiftInfo mGiftInfo;
    /**
     * Ticket read from the launching intent; when non-null and no gift is given, the screen opens
     * straight on the ticket-code view and the button only closes it.
     */
    private GiftPollReply.ExchangeInfo mTicketInfo; //券码信息
    private TextView mGiftDesc;
    private ImageView mGiftIcon;
    private RightsExposureBtn mConfirmButton;
    private RightsExposureContainerRelativeLayout mGiftDetailLayoutContainer;

    /**
     * Only one of these two layouts is visible at a time; setTicketGetSuccessLayout hides the
     * detail layout and shows the success layout.
     */
    private View mGiftDetailLayout, mGiftTicketGetSuccessLayout;
    private TextView mGiftTicketCode, mGiftTicketEndTime, mGiftTicketUseDesc;
    private TextView mGiftTitle;
    /**
     * Once true, the button no longer sends a claim request. getGiftAction then closes the screen
     * instead.
     */
    private boolean mIsShowTicketSuccessView = false;
    private GiftGetBean mGiftGetBean = new GiftGetBean();
    /**
     * Ticket returned by a successful claim of a type-7 gift, as opposed to mTicketInfo, which
     * comes from the intent; finishUi returns this one to the caller.
     */
    private GiftPollReply.ExchangeInfo mExchangeInfo;//券码信息
    /**
     * Gift type taken from the claim reply; it stays 0 until a reply reports success, and finishUi
     * uses it to choose which extras to return.
     */
    private int mGiftType;
    private String mResourceId;
    /**
     * Starts false and is set only by updateGiftResult; the back key passes it to finishUi, so
     * backing out after a successful claim still returns RESULT_OK with the gift data.
     */
    private boolean receiveSuccess; //领取是否成功
    private String mProductCode;
    private String mShowTs;

    /**
     * Claim callbacks post their UI work here so that views and the loading dialog are touched
     * only on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set in onCustomDestroy so runnables already queued skip touching views of a destroyed
     * activity.
     */
    private boolean mDestroyed;

    private Map<String, String> getCurrentPageIdMap() {
        return RightsExposureHelper.getExposureExMap(TAG,null);
    }
    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        // The layout must be inflated before any findViewById call below, or every view field
        // would be null.
        super.onCustomCreate(savedInstanceState);

        setContentView(R.layout.rights_fragment_vip_ticket_gift);
        mGiftDetailLayoutContainer = findViewById(R.id.gift_detail_layout_container);
        mGiftTitle = findViewById(R.id.gift_title);
        mGiftDesc = findViewById(R.id.gift_desc);
        mGiftIcon = findViewById(R.id.gift_icon);
        mConfirmButton = findViewById(R.id.gift_get_button);
        mGiftDetailLayout = findViewById(R.id.gift_detail_layout);
        mGiftTicketGetSuccessLayout = findViewById(R.id.gift_ticket_get_success_layout);
        mGiftTicketCode = findViewById(R.id.gift_ticket_code);
        mGiftTicketEndTime = findViewById(R.id.gift_ticket_end_time);
        mGiftTicketUseDesc = findViewById(R.id.gift_ticket_use_desc);

        mConfirmButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Scales the button to 1.1 while it has focus and back to 1.0 when focus leaves.
                ViewUtils.scaleView(v, hasFocus, 1.1f, 1.0f);
            }
        });
        mConfirmButton.requestFocus();

        mConfirmButton.setVisibility(View.VISIBLE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mGiftInfo = (PackageGiftInfo.GiftInfo) bundle.getSerializable("giftInfo");
            mTicketInfo = (GiftPollReply.ExchangeInfo) bundle.getSerializable("exchangeInfo");
            // Defaults to "1" when the caller passes no product code; the same value tags the
            // exposure container and every report from this screen.
            mProductCode = bundle.getString("productCode","1");
            LogUtil.d(TAG,"mGiftInfo = ",mGiftInfo,"mTicketInfo = ",mTicketInfo);
            mGiftDetailLayoutContainer.setProductCode(mProductCode);
            mGiftDetailLayoutContainer.setExtendMap(getCurrentPageIdMap());
            if (mGiftInfo != null) {//普通礼品
                mGiftTicketGetSuccessLayout.setVisibility(View.GONE);
                mGiftDetailLayout.setVisibility(View.VISIBLE);

                mGiftTitle.setText(mGiftInfo.buyedTitle);
                mGiftDesc.setText(mGiftInfo.giftContentSubTitle);

                GlideUtils.loadImageView(this, mGiftInfo.buyedGiftPoster, DefaultDrawable.getDrawable(this), mGiftIcon,
                        new ITransformation[0]);
                // Type-7 (ticket) gifts and already-exchanged tickets report under page type
                // "98126_011"; every other gift type uses "98126_010". The click and exposure logs
                // below apply the same split.
                if (mGiftInfo.giftType == 7) {
                    report200002("98126_011");
                } else {
                    report200002("98126_010");
                }
            } else if (mTicketInfo != null) {//已兑换券码 直接跳到已获得页面
                mGiftDetailLayout.setVisibility(View.GONE);
                mGiftTicketGetSuccessLayout.setVisibility(View.VISIBLE);
                mIsShowTicketSuccessView = true;
                setTicketGetSuccessLayout(mTicketInfo);
                report200002("98126_011");
            } else {
                // With extras present but neither a gift nor a ticket, there is nothing to show,
                // so the screen closes at once. With no extras at all, neither branch runs and the
                // screen stays open.
                finish();
            }
        }

        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The claim or close action runs first; the click log is sent after it, using the
                // button text as it stands once the action has started.
                getGiftAction();
                if (mGiftInfo != null) {
                    if (mGiftInfo.giftType == 7) {
                        reportClickLog(v,"98126_011",mConfirmButton.getText().toString());
                    } else {
                        reportClickLog(v,"98126_010",mConfirmButton.getText().toString());
                    }
                } else if (mTicketInfo != null){
                    reportClickLog(v,"98126_011",mConfirmButton.getText().toString());
                }

            }
        });

        JuHoverHelper.bindHoverEventOnView(this, mConfirmButton);
        // Show timestamp captured once at creation and attached to the exposure tag, so every
        // exposure of this button carries the same show time.
        mShowTs = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());
        setItemViewTAG();
    }
    /**
     * Attaches an ItemBean carrying the button's log info under the shared view-data tag key, then
     * triggers one exposure trace of the container after the next layout pass. Nothing is attached
     * when neither a gift nor a ticket was supplied.
     */
    private void setItemViewTAG() {
        LogInfo info = null;
        if (mGiftInfo != null) {
            if (mGiftInfo.giftType == 7) {
                info = getLogInfo("98126_011",mConfirmButton.getText().toString());
            } else {
                info = getLogInfo("98126_010",mConfirmButton.getText().toString());
            }
        } else if (mTicketInfo != null) {
            info = getLogInfo("98126_011",mConfirmButton.getText().toString());
        }
        if (info != null) {
            ItemBean itemBean = new ItemBean();
            TileShowBean showBean = new TileShowBean();
            showBean.setLogInfo(info);
            showBean.setProductCode(mProductCode);
            showBean.setShowts(mShowTs);
            itemBean.setTag(showBean);
            mConfirmButton.setTag(IdHelp.getViewDataTag(), itemBean);
            LogUtil.i(TAG,"setItemViewTAG");
            mConfirmButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LogUtil.i(TAG,"setItemViewTAG onGlobalLayout");
                    // The listener removes itself before tracing so the exposure fires once rather
                    // than on every later layout.
                    mConfirmButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    RightsExposureHelper.exposureTrace(VipTicketGiftActivity.this,mGiftDetailLayoutContainer,true);
                }
            });
        }
    }
    /**
     * Builds the log record for the claim button; every field other than the page type and object
     * id is the "-1" placeholder, and the object id is the button's current text.
     */
    private LogInfo getLogInfo(String curpagetype,String objectid) {
        LogInfo info = new LogInfo();
        info.setCurpagetype(curpagetype);
        info.setCurpageid("-1");
        info.setObjecttype("9900");
        info.setObjectid(objectid);
        info.setParenttype("-1");
        info.setParentid("-1");
        info.setExtra("-1");
        info.elementid = "get_now_ele";
        info.elementType = "BUTTON";
        return info;
    }
    /**
     * Sends one click through two channels: the second-page click log built here, and the 202000
     * report built from the same page type and object id by getLogInfo.
     */
    private void reportClickLog(View view,String pagetype,String objectid) {
        LogInfo info = getLogInfo(pagetype,objectid);
        SecondPageClickLogInfo.Builder builder = new SecondPageClickLogInfo.Builder();
        builder .curpagetype(pagetype)
                .curpageid("-1")
                .original("-1")
                .parentid("-1")
                .parenttype("-1")
                .posindex(-1)
                .rowindex(-1)
                .extracode("-1")
                .component("-1")
                .algid("-1")
                .columnid("-1")
                .objecttype("9900")
                .objectid(objectid)
                .extra("-1")
                .userpkg("-1")
                .productcode(mProductCode)
                .elementView(view,"get_now_ele",null)
                .elementtype("BUTTON");
        LogReporter.getInstance().report(builder.build());
        LogReportManager.getInstance().report_202000(LogReportManager.transformProductCode(mProductCode),info,"-1");
    }

    private void report200002(String pageType) {
        // mCreateTime comes from the base activity; both values are elapsed-realtime readings, so
        // the difference is the time since creation in milliseconds, unaffected by wall-clock
        // changes.
        long showduration = SystemClock.elapsedRealtime() - mCreateTime;
        mPageShowLogInfo = new PageShowLogInfo.Builder()
                .curpagetype(pageType)
                .curpageid("-1")
                .showduration(showduration)
                .eventresult("1")
                .qrcodeid("-1")
                .productcode(mProductCode)
                .userpkg("-1")
                .parentid("-1")
                .timeticks("-1")
                .vsessionid("-1")
                .extra("-1")
                .component("-1")
                .common_params("-1")
                .parenttype("-1")
                .status("-1")
                .pageActivity(this,null)
                .build();
        // The builder result is also kept in mPageShowLogInfo, a base-class field, after being
        // sent; the matching 200002 report follows with the same duration.
        LogReporter.getInstance().report(mPageShowLogInfo);
        LogReportManager.getInstance().report_200002( LogReportManager.transformProductCode(mProductCode),pageType,"-1", showduration, "1", "-1", "-1", -1L, "-1", "-1", "-1", "-1", "-1");
    }

    /**
     * Three button states: no success view yet sends a claim. A success view reached after a claim
     * in this session (mTicketInfo null) finishes with a result. A success view opened from an
     * intent ticket simply closes, returning no data.
     */
    private void getGiftAction() {
        if (!mIsShowTicketSuccessView) {
            getGiftResource(getVodVipResource());
        } else if (mTicketInfo == null) {
            finishUi(true);
        } else {
            finish();
        }
    }

    public void getGiftResource(PackageGiftInfo.Resource resource) {
        // Without gift data there is nothing to claim; this check also guarantees that
        // reportGiftGetMsg and updateGiftResult, reached only through this request, see a non-null
        // mGiftInfo.
        if (mGiftInfo == null) return;

        showLoadingDialog(true);
        try {
            // A failure to initialise the bean is only printed; the request below is still
            // attempted.
            mGiftGetBean.onCreate(this);
        } catch (JuSysException e) {
            e.printStackTrace();
        }

        GiftGetParam giftGetParam = new GiftGetParam(mGiftInfo.giftId);
        giftGetParam.giftType = String.valueOf(mGiftInfo.giftType);
        giftGetParam.giftUniqueId = mGiftInfo.giftUniqueId;

        // A resource from the gift's resource list takes precedence over the gift's own ids. For
        // example, a type-8 gift whose first resource has resourceId 42 and resourceType 3 sends
        // "42" and "3", while a type-7 gift gets a null resource and sends mGiftInfo.resourceId
        // and resourceType unchanged.
        String resourceId, resourceType;
        if (resource != null) {
            resourceId = String.valueOf(resource.resourceId);
            resourceType = String.valueOf(resource.resourceType);
        } else {
            resourceId = mGiftInfo.resourceId;
            resourceType = mGiftInfo.resourceType;
        }

        giftGetParam.resourceId = resourceId;
        giftGetParam.resourceType = resourceType;
        giftGetParam.qua = PaymentTools.getTencentQua();
        giftGetParam.tvid = PaymentTools.getTvIdWasu();
        giftGetParam.youkuUUID = PaymentTools.getYouKuUUID();
        giftGetParam.mgTvVersion = PaymentTools.getTvVersionMango();
        mGiftGetBean.request2(giftGetParam, new AbsRequestBean.ICallback<GiftPollReply>() {
            @Override
            public void onSuccess(final GiftPollReply giftPollReply) {
                // UI updates go through the main-thread handler, but the rights refresh and report
                // below run directly on whatever thread delivers the callback.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mDestroyed) return;
                        showLoadingDialog(false);
                        updateGiftResult(giftPollReply);
                    }
                });

                updateRightsUtils(giftPollReply);
                //网络请求成功埋点
                if(giftPollReply != null){
                    // The log records whether the server reported the gift as received,
                    // independently of how updateGiftResult later treats the reply.
                    reportGiftGetMsg("gift get end", giftPollReply.isGiftGetted());
                }else{
                    reportGiftGetMsg("gift get end return is null",false);
                }

            }

            @Override
            public void onFailure(final HiRequest request, HiResponse.Trace trace, final Exception throwable) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mDestroyed) return;
                        showLoadingDialog(false);
                        // A failed request is handled exactly like an unsuccessful reply, so the
                        // user sees the failure dialog.
                        updateGiftResult(null);
                    }
                });
                //网络请求失败埋点
                if(throwable != null){
                    reportGiftGetMsg(throwable.toString(),false);
                }else{
                    reportGiftGetMsg("throwable is null", false);
                }
            }
        });
    }

    /**
     * 视频礼品领取成功后，通知权益模块权益变化
     */
    private void updateRightsUtils(GiftPollReply giftPollReply) {
        // Only video gifts (type 8) change rights, so only they trigger an immediate rights
        // refresh; ticket gifts and null replies are ignored.
        if (null != giftPollReply && null != giftPollReply.details && giftPollReply.details.giftType == 8) {
            LogUtil.d(TAG, "get gift success updateRightsUtils");
            RightsAssistantUtil.getInstance().getRightsNow("");
        }
    }

    /**
     * 视频礼品 视频信息
     */
    private PackageGiftInfo.Resource getVodVipResource() {
        // Returns the first entry of the resource list for video gifts only, and records its id in
        // mResourceId for the activity result. Any other type, or an empty list, yields null,
        // which makes the claim fall back to the gift's own resource fields.
        PackageGiftInfo.Resource resource = null;
        if (mGiftInfo != null && mGiftInfo.giftType == 8 && mGiftInfo.resourceList != null && !mGiftInfo.resourceList.isEmpty()) {
            resource = mGiftInfo.resourceList.get(0);
            if (resource != null)
                mResourceId = String.valueOf(resource.resourceId);
        }
        return resource;
    }

    /**
     * Decides the outcome from the reply. A received type-7 gift with a ticket switches to the
     * ticket view, and one without a ticket shows the failure dialog. A received type-8 gift shows
     * the success dialog. A received gift of any other type changes nothing, and every
     * unsuccessful or null reply shows the failure dialog. Each dialog gets this activity as its
     * finish listener.
     */
    public void updateGiftResult(GiftPollReply giftPollReply) {
        LogUtil.d(TAG, "updateGiftResult giftPollReply = ", giftPollReply);
        // 领取成功
        if (null != giftPollReply && giftPollReply.isGiftGetted()) {
            GiftPollReply.ReplayDeTails details = giftPollReply.details;
            mGiftType = details.giftType;
            //领取成功
            String title = mGiftInfo.buyedTitle + "领取成功";
            if (mGiftType == 7) { //券码礼品
                mExchangeInfo = details.exchangeInfo;
                if (mExchangeInfo != null) {
                    mGiftDetailLayout.setVisibility(View.GONE);
                    mGiftTicketGetSuccessLayout.setVisibility(View.VISIBLE);
                    // Also set inside setTicketGetSuccessLayout. Setting it here means the next
                    // button press finishes with a result rather than claiming again.
                    mIsShowTicketSuccessView = true;
                    setTicketGetSuccessLayout(mExchangeInfo);
                    receiveSuccess = true;
                } else {
                    receiveSuccess = false;
                    //领取失败
                    title = mGiftInfo.buyedTitle + "领取失败";
                    PaymentTools.showAfterGiftGetDialog(this, title, "", this, false);
                }
            } else if (mGiftType == 8) { //视频礼品
                receiveSuccess = true;
                PaymentTools.showAfterGiftGetDialog(this, title, "", this, true);
            }
        } else {
            receiveSuccess = false;
            //领取失败
            String title = mGiftInfo.buyedTitle + "领取失败";
            PaymentTools.showAfterGiftGetDialog(this, title, "", this, false);
        }
    }

    /**
     * 设置更新  券码礼品领取成功布局
     */
    private void setTicketGetSuccessLayout(GiftPollReply.ExchangeInfo exchangeInfo) {
        mIsShowTicketSuccessView = true;
        mGiftDetailLayout.setVisibility(View.GONE);
        mGiftTicketGetSuccessLayout.setVisibility(View.VISIBLE);
        mConfirmButton.setText(getString(R.string.rights_mca_btn_sure));

        mGiftTicketCode.setText(exchangeInfo.giftCode);
        mGiftTicketEndTime.setText(exchangeInfo.endTime);
        mGiftTicketUseDesc.setText(exchangeInfo.giftDesc);
    }
    /**
     * Joins the gift id, unique id, message and success flag into one line and sends it as an
     * exception-log entry under codes "098"/"001".
     */
    private void reportGiftGetMsg(String msg,boolean isSuccess){
        StringBuffer reportStr = new StringBuffer();
        reportStr.append("-giftId-").append(mGiftInfo.giftId)
                .append("-giftUniqueId-").append(mGiftInfo.giftUniqueId)
                .append("-msg-").append(msg)
                .append("-isSuccess-").append(isSuccess);
        SystemReportManager.getInstance(mContext).reportExceptionLogInfo("098", "001", "reportGiftGetMsg", reportStr.toString(), null);
    }

    @Override
    protected void onCustomDestroy() {
        // The result dialog is dismissed before the base teardown so it does not outlive the
        // activity.
        PaymentTools.dismissGiftGetDialog();
        super.onCustomDestroy();
        mDestroyed = true;
        // Clears every queued runnable on the handler; mDestroyed covers a callback that is posted
        // after this point.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected IGoldenVipContract.IGoldenVipPresenter createPresenter(Context context) {
        return null;
    }

    @Override
    public void finishUi(boolean isGetSuccess) {
        LogUtil.i(TAG, "finishUi success is ",isGetSuccess);
        if (isGetSuccess) {
            Intent data = new Intent();
            if (mGiftType == 7) {//券码礼品 带券码，按钮名称更改为"点击看看使用方法＞"
                data.putExtra("exchangeInfo", mExchangeInfo);
                data.putExtra("giftCardBtnTitle", "点击看看使用方法＞");
            } else if (mGiftType == 8) {//视频礼品 btn="立即体验"
                // The "try now" button title is passed back only when the gift has non-empty jump
                // parameters; the resource id is returned either way, and is null if no resource
                // was picked.
                if (mGiftInfo != null && !TextUtils.isEmpty(mGiftInfo.gotoParams)) { //跳播放页面需要把 更改提示语
                    data.putExtra("giftCardBtnTitle", "立即体验＞");
                }
                data.putExtra("giftCardResourceId", mResourceId);
            }

            setResult(Activity.RESULT_OK, data);
        }
        // Runs for both outcomes, so this method always ends the activity.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back behaves like a close: after a successful claim it still returns the result, and
        // otherwise it closes with no result.
        finishUi(receiveSuccess);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Each key event is passed to the Matrix trace interceptor before normal dispatch; the
        // return value comes only from the superclass.
        AOPInterceptor.dKey(this,event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Window focus changes are forwarded to the Matrix method-beat proxy after the superclass
        // has handled them.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}

/*
 * Shows a VIP package purchase panel inside a floating overlay, with a payment QR code, prices and
 * a button that opens the package selection screen. onCreate reads the arguments, builds a
 * BuyPresenter and starts loading the VIP info. The result comes back through the BuyContract.View
 * callbacks: updateView fills the title, prices and button and asks the presenter for a QR bitmap,
 * which arrives in onPackageQRReady; when payment succeeds, showPaySuccess reports logs and hands
 * a completion fragment to the parent. Pay polling is started in onStart once data exists and
 * stopped in onStop and onDestroy. A main-looper Handler drives a repeating QR scan animation, and
 * onTransitionStart switches the layout between a full detail style and a compact list style.
 */
package com.ju.component.rights.ui.floating.vippackage.view.buy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.internal.util.Preconditions;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.activity.PackageSelectionActivity;
import com.ju.component.rights.ui.api.IPackageActionListener;
import com.ju.component.rights.ui.context.RightsModuleTools;
import com.ju.component.rights.ui.entity.FloatVipInfoResp;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.component.rights.ui.floating.vippackage.FloatItemBaseFragment;
import com.ju.component.rights.ui.floating.vippackage.FloatItemPayCompletedFragment;
import com.ju.component.rights.ui.floating.vippackage.util.FloatVipUtils;
import com.ju.component.rights.ui.floating.vippackage.util.TestUtil;
import com.ju.component.rights.ui.netParam.PackageVipParam;
import com.ju.component.rights.ui.utils.PackageTools;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.ui.utils.UnifiedForMatUtil;
import com.ju.component.rights.utils.RightsAccountApi;
import com.ju.component.rights.utils.RightsUtils;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.homepage.entity.TabRefreshEvent;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.OrderPaymentSucceedLogInfo;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.view.ControllableMarqueeTV;
import com.ju.syscommon.entity.LogInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买界面
 */
public class BuyFragment extends Fragment implements BuyContract.View {

    /**
     * Argument keys read in onCreate; ARGS_KEY_VIP_INFO is instead used to put the loaded VIP info
     * into the completion fragment's bundle.
     */
    public static final String ARGS_KEY_VIP_CODE = "vipCode";
    public static final String ARGS_KEY_PRODUCT_CODE = "productCode";
    public static final String ARGS_KEY_RESOURCE_TYPE_CODE = "typeCode";
    public static final String ARGS_KEY_RESOURCE_ID = "resourceId";
    public static final String ARGS_KEY_RESOURCE_TYPE = "resourceType";
    public static final String ARGS_KEY_RESOURCE_PACKAGE_NAME = "resourcePackageName";
    public static final String ARGS_KEY_VIP_INFO = "floatVipInfo";

    private static final String TAG = "RightsJuui-BuyFragment";
    private static final int TITLE_MAX_LINES = 2;
    /**
     * START shows the scan line and runs the sweep, and RESET clears it and schedules the next
     * START, so the two messages form a loop until one side is removed.
     */
    private static final int MSG_QR_SCAN_ANIM_START = 1;
    private static final int MSG_QR_SCAN_ANIM_RESET = 2;
    /**
     * Passed to the host activity's startActivityForResult, so the result is delivered to that
     * activity's onActivityResult, not to this fragment.
     */
    public static final int REQUEST_CODE_TO_VIP_PACKAGE = 1127;
    public static final String ARGS_KEY_LOG_MEDIA_TYPE = "logMediaType";
    public static final String ARGS_KEY_LOG_MEDIA_ID = "logMediaId";
    public static final String ARGS_KEY_LOG_ORIGINAL = "logOriginal";
    public static final String ARGS_KEY_LOG_SOURCE_TYPE = "logSourceType";

    private String mProductCode;
    private String mVipCode;
    private String mResourceId;
    private String mResourceType;
    private String mResourcePackageName;
    private String mTypeCode;
    /**
     * Filled from the literal key "previous_recinfo" and defaults to "-1" when absent; it is sent
     * with every click report.
     */
    private String mPreviousRecInfo;
    private String mLogMediaType;
    private String mLogMediaId;
    private String mLogOriginal;
    private String mLogSourceType;
    /**
     * Set in onCreateView from elapsedRealtime and used only to compute the show duration reported
     * when updateView receives null data.
     */
    private long mEnterTime;

    /**
     * Stays null until updateView receives non-null data; it gates polling in onStart and
     * isDataReady, and is passed to the completion fragment, possibly still null.
     */
    @Nullable
    private FloatVipInfoResp mVipInfo;

    private BuyContract.Presenter mPresenter;

    private BuyView mBuyView;
    private TextView mVipName;
    private RelativeLayout mBtnContainer;
    private ImageView mQrImageView;
    private TextView mButton;
    private ControllableMarqueeTV mTitleTextView;
    private RelativeLayout mPriceContainer;
    private TextView mPriceTextView;
    private TextView mPriceUnitTextView;
    private TextView mPriceOriginTextView;
    private ControllableMarqueeTV mSubTitleTextView;
    private ImageView mQrScanImg;
    private TranslateAnimation mTranslateUpAnimation;
    /**
     * Set by updatePayPlatform; when true the QR image is a fixed drawable and every scan
     * animation method returns without acting.
     */
    private boolean isPayToWasu;// 是否Wasu支付
    /**
     * True for the full detail layout and false for the compact list layout; it is changed only by
     * onTransitionStart and decides whether updateView, updateTitleView and onPackageQRReady apply
     * the full-style behaviour.
     */
    private boolean mShowingNormalStyle = true;
    /**
     * Bound to the main looper so animation messages and login callbacks, which receive this
     * handler through getCallbackHandler, run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_QR_SCAN_ANIM_START:
                    // The Wasu mode is checked again when the message runs, because it may have
                    // changed after the message was scheduled.
                    if (!isPayToWasu) {
                        mQrScanImg.setVisibility(View.VISIBLE);
                        // The listener is attached again here because stopScanAnim sets it to
                        // null, and without it the loop would stop after one sweep.
                        mTranslateUpAnimation.setAnimationListener(mAnimListener);
                        mQrScanImg.startAnimation(mTranslateUpAnimation);
                    }
                    break;
                case MSG_QR_SCAN_ANIM_RESET:
                    mQrScanImg.clearAnimation();
                    mQrScanImg.setVisibility(View.GONE);
                    // Rescheduling makes the cycle repeat: about 6 s of pause, then a 1.5 s sweep,
                    // then RESET, then another 6 s pause, and so on.
                    startScanAnimDelayed();
                    break;
                default:
                    break;
            }
        }
    };

    private Animation.AnimationListener mAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // 播放完毕，重置动画
            mHandler.sendEmptyMessage(MSG_QR_SCAN_ANIM_RESET);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Registered in onCreateView and unregistered in onDestroyView; when the reported status is 1
     * it reloads the VIP info with the same parameters that onCreate uses.
     */
    private IUserLoginStatusChangeListener mLoginStatusListener = new IUserLoginStatusChangeListener() {
        @Override
        public void customerLoginStatusNotifyChange(AccountSecretEntity secretEntity, int status) {
            LogUtil.d(TAG, "customerLoginStatusNotifyChange type is ", status);
            if (status == 1) {
                PackageVipParam packageVipParam = new PackageVipParam(mProductCode,
                    mResourceType, mResourceId, mVipCode);
                packageVipParam.packageVersionType = PackageTools.PKG_VS_TYPE;
                mPresenter.loadVipInfo(packageVipParam);
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };

    public BuyFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter has to exist before setParams and loadVipInfo below; setPresenter rejects
        // null.
        this.setPresenter(new BuyPresenter(this, new BuyDataSource(getContext())));
        // The arguments must be set before the fragment is created, because getArguments() is
        // dereferenced directly for every key.
        mProductCode = getArguments().getString(ARGS_KEY_PRODUCT_CODE);
        mVipCode = getArguments().getString(ARGS_KEY_VIP_CODE);
        mResourceId = getArguments().getString(ARGS_KEY_RESOURCE_ID);
        mResourceType = getArguments().getString(ARGS_KEY_RESOURCE_TYPE);
        mResourcePackageName = getArguments().getString(ARGS_KEY_RESOURCE_PACKAGE_NAME);
        mTypeCode = getArguments().getString(ARGS_KEY_RESOURCE_TYPE_CODE);
        mPreviousRecInfo = getArguments().getString("previous_recinfo", "-1");
        mLogMediaType = getArguments().getString(ARGS_KEY_LOG_MEDIA_TYPE);
        mLogMediaId = getArguments().getString(ARGS_KEY_LOG_MEDIA_ID);
        mLogOriginal = getArguments().getString(ARGS_KEY_LOG_ORIGINAL);
        mLogSourceType = getArguments().getString(ARGS_KEY_LOG_SOURCE_TYPE); //日志上报需要
        mPresenter.setParams(mVipCode, mResourceId, mProductCode, mResourceType);
        PackageVipParam packageVipParam = new PackageVipParam(mProductCode,
            mResourceType, mResourceId, mVipCode);
        packageVipParam.packageVersionType = PackageTools.PKG_VS_TYPE;
        // The info request starts as soon as the fragment is created, independent of the view
        // lifecycle.
        mPresenter.loadVipInfo(packageVipParam);
    }

    /**
     * Receives onFloatClick(1) after the buy button has launched the package selection screen.
     */
    private FloatItemBaseFragment.OnFloatClickListener mOnFloatClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The steps run in order: initViews must assign mButton and mQrScanImg before the click
        // listener and the animation use them, and initAnim creates the animation only once across
        // view re-creations.
        View root = inflater.inflate(R.layout.rights_float_buy_view, container, false);
        initViews(root);
        setButtonListener();
        registerEvents();
        initAnim();
        mEnterTime = SystemClock.elapsedRealtime();
        return root;
    }

    private void setButtonListener() {
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is launched first and the float listener is notified afterwards, so
                // a listener that closes the overlay cannot stop the launch.
                jumpVipPacakgeActivity();
                if (mOnFloatClickListener != null) {
                    mOnFloatClickListener.onFloatClick(1);
                }
            }
        });
    }

    /**
     * 跳转到会员套餐选择界面
     */
    private void jumpVipPacakgeActivity() {
        // The keys below are the ones PackageSelectionActivity receives. getActivity() is used
        // without a null check, so this must run only while the fragment is attached. The click
        // report that follows uses object type "1010" and the button's current text.
        LogUtil.d(TAG, "jumpVipPacakgeActivity, resourceId:", mResourceId,
            ", productCode:", mProductCode, ", resourceType:",
            mResourceType, ", mVipCode:", mVipCode);
        Bundle bundle = new Bundle();
        bundle.putString("vipId", mResourceId);
        bundle.putString("productCode", mProductCode);
        bundle.putString("resource", mResourceType);
        bundle.putString("package_vip_id", mVipCode);
        Intent intent = new Intent(getContext(), PackageSelectionActivity.class);
        intent.putExtras(bundle);
        getActivity().startActivityForResult(intent, REQUEST_CODE_TO_VIP_PACKAGE);
        String curPageType = PaymentUtil.getCurPageType("8003", "8003200");
        reportClick("1010", mResourceId, mButton.getText().toString(), mProductCode, curPageType, mResourceId);
    }

    /**
     * Sends the same click as two reports: a SecondPageClickLogInfo through LogReporter and the
     * report_202000 event through LogReportManager. Neither report is sent when the context is
     * null, even though logInfo has already been filled.
     */
    private void reportClick(String objecttype, String objectId, String extra, String extraCode, String pageType, String pageId) {
        LogInfo logInfo = new LogInfo();
        logInfo.setObjectid(objectId);
        logInfo.setObjecttype(objecttype);
        logInfo.setExtraCode(extraCode);
        logInfo.setCurpagetype(pageType);
        logInfo.setCurpageid(pageId);
        if (getContext() == null) {
            return;
        }
        HashMap<String,String> localLogYj = new HashMap<String,String>();
        // recinfo is always "-1" here, while previous_recinfo carries the value passed in through
        // the arguments.
        localLogYj.put("recinfo", "-1");
        localLogYj.put("previous_recinfo", mPreviousRecInfo);
        //new V2套餐跳转日志上报
        LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
            .curpagetype(pageType)
            .curpageid(pageId)
            .objecttype(objecttype)
            .objectid(objectId)
            .extracode(extraCode)
            .extra(extra)
            .previous_recinfo(mPreviousRecInfo)
            .productcode("8")
            .build());
        //老套餐跳转日志上报
        LogReportManager.getInstance().report_202000(Product.SUPERAPP, logInfo,
            extra, localLogYj);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here mirrors registerEvents in onCreateView, so the login listener lives
        // exactly as long as the view and cannot reload into a destroyed view.
        unRegisterEvents();
    }


    private void registerEvents() {
        RightsAccountApi.getInstance().register(mLoginStatusListener);
    }

    private void unRegisterEvents() {
        RightsAccountApi.getInstance().unRegister(mLoginStatusListener);
    }

    private void initViews(View root) {
        // The casts must match the types declared in rights_float_buy_view; a mismatch throws
        // ClassCastException when the view is inflated.
        mBuyView = (BuyView) root.findViewById(R.id.buy_view);
        mVipName = (TextView) root.findViewById(R.id.vip_name);
        mBtnContainer = (RelativeLayout) root.findViewById(R.id.btn_container);
        mPriceTextView = (TextView) root.findViewById(R.id.price_number);
        mPriceOriginTextView = (TextView) root.findViewById(R.id.price_origin);
        mPriceUnitTextView = (TextView) root.findViewById(R.id.price_unit);
        mQrImageView = (ImageView) root.findViewById(R.id.qr_img);
        mTitleTextView = (ControllableMarqueeTV) root.findViewById(R.id.title);
        mPriceContainer = (RelativeLayout) root.findViewById(R.id.price_container);
        mButton = (TextView) root.findViewById(R.id.button2);
        mSubTitleTextView = (ControllableMarqueeTV) root.findViewById(R.id.sub_title);
        mQrScanImg = (ImageView) root.findViewById(R.id.scan_img);
        JuHoverHelper.bindHoverEventOnView(getContext(), mButton);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Animation and polling resume only when data is loaded and the QR is on screen; isShown
        // also requires every ancestor to be visible and attached.
        if(mVipInfo != null && mQrImageView.isShown()) {
            startScanAnimDelayed();
            mPresenter.startPayPoll();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.i(TAG, "onStop()");
        // onStop and onStart are paired, so polling and animation pause whenever the fragment
        // leaves the foreground and restart when it returns.
        clearQrAnim();// 当前界面onStop时，会停掉所有动画。故此处需要关闭掉动画
        stopAllPayPoll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i(TAG, "onDestroy()");
        // hasPayed is set in showPaySuccess, so a TabRefreshEvent "refresh_data" is posted only
        // after a successful payment, and only if the event distribution service is available.
        if (hasPayed && RightsModuleTools.getInstance().getPlatService(IEventDistributionService.class) != null) {
            RightsModuleTools.getInstance().getPlatService(IEventDistributionService.class).postEvent(new TabRefreshEvent("refresh_data"));
        }
        stopAllPayPoll();
    }

    private boolean isValidContext() {
        // Requires both the context and the activity, because callers go on to use getActivity()
        // or resources.
        if (getContext() == null || getActivity() == null) {
            LogUtil.e(TAG, "getContext is null");
            return false;
        }
        return true;
    }

    /**
     * 设置轮询提示框是否可见
     * @param active
     */
    @Override
    public void setLoaddingIndicator(boolean active) {
        LogUtil.i(TAG, "setLoaddingIndicator, active:", active);
        // Without an action listener the loading dialog request is dropped without effect.
        if(mActionListener != null) {
            mActionListener.showLoadingDialog(active);
        }
    }

    /**
     * 显示会员套餐详情
     * @param floatVipInfoResp
     */
    @Override
    public void showDetail(FloatVipInfoResp floatVipInfoResp) {
        // Only logs; the detail content is drawn by updateView.
        LogUtil.i(TAG, "updateRecommendView, updateVipPacksView");
    }

    /**
     * 显示错误界面
     * @param errorCode
     * @param message
     */
    @Override
    public void showError(int errorCode, String message) {
        LogUtil.i(TAG, "showError, code:", errorCode, ", desc:", message);
        // Only the message reaches the listener; the error code is written to the log and nowhere
        // else.
        if(mActionListener != null) {
            mActionListener.showErrorView(message, null, null, mProductCode);
        }
    }

    /**
     * 获取上下文
     * @return Context
     */
    @Override
    public Context getMyContext() {
        return getContext();
    }

    /**
     * 是否可见
     * @return true:可见；false:不可见
     */
    @Override
    public boolean isViewVisible() {
        // Visibility here means the fragment is resumed, not whether any view is shown.
        boolean isS = isResumed();
        LogUtil.d(TAG, "isResumed is ", isS);
        return isS;
    }

    /**
     * 设置mPresenter
     * @param presenter
     */
    @Override
    public void setPresenter(BuyContract.Presenter presenter) {
        // Preconditions.checkNotNull throws NullPointerException with the given message on null.
        mPresenter = Preconditions.checkNotNull(presenter, "presenter cannot be null!");
    }

    /**
     * 二维码生成成功
     *
     * @param qrBitmap bitmap
     * @param isForceScan 是否需要扫描动画
     */
    @Override
    public void onPackageQRReady(Bitmap qrBitmap, boolean isForceScan) {
        // A null bitmap keeps the previous image.
        setQrImg(qrBitmap);
        TestUtil.record10170(mQrImageView);
        // 自动开启扫描动画
        if (mShowingNormalStyle && isForceScan) {
            startScanAnimDelayed();
        } else if (mHandler.hasMessages(MSG_QR_SCAN_ANIM_START)) {
            mHandler.removeMessages(MSG_QR_SCAN_ANIM_START);
        }
    }

    /**
     * Set once in showPaySuccess and never cleared; onDestroy reads it.
     */
    private boolean hasPayed;

    /**
     * 支付成功
     * @param bundle
     * @param orderSid
     * @param orderId
     */
    @Override
    public void showPaySuccess(Bundle bundle, String orderSid, String orderId) {
        LogUtil.i(TAG, "showPaySuccess, bundle:", bundle, ", sid:", orderSid, ", orderId:", orderId);
        // Set before the context check, so even a detached fragment still triggers the refresh
        // event in onDestroy.
        hasPayed = true;
        if (!isValidContext()) {
            return;
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Product codes "2", "21" and "31" report the VIP code with resourceType "3"; any other
        // code, for example "5", reports mResourceId with resourceType "1".
        if ("2".equals(mProductCode)
                || "21".equals(mProductCode)
                || "31".equals(mProductCode)) {
            bundle.putString("resourceId", mVipCode);
            bundle.putString("resourceType", "3");
        } else {
            bundle.putString("resourceId", mResourceId);
            bundle.putString("resourceType", "1");
        }
        if (getContext() != null) {
            Product product = LogReportManager.transformProductCode(mProductCode);
            LogUtil.d(TAG, "log product is ", product);
            // The extra field is a JSON object with curpagetype and curpageid. org.json's put with
            // a null value removes the key, so with no log media type the result is "{}", and on a
            // JSONException extraStr stays "".
            JSONObject jsonObject = new JSONObject();
            String extraStr = "";
            try {
                jsonObject.put("curpagetype", mLogMediaType);
                jsonObject.put("curpageid", mLogMediaId);
                extraStr = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An empty original is stored back as "-1", so later reports also send "-1".
            if (TextUtils.isEmpty(mLogOriginal)) {
                mLogOriginal = "-1";
            }
            // The payment success is sent twice: the new OrderPaymentSucceedLogInfo report and the
            // report_206010 event, both using orderId as the order id.
            OrderPaymentSucceedLogInfo.Builder builder = new OrderPaymentSucceedLogInfo.Builder();
                builder.sourcetype(mLogSourceType);
                builder.original(mLogOriginal);
                builder.userpkg("-1")
                    .sid(orderId)
                    .extra(extraStr)
                    .productcode(mProductCode);
                LogReporter.getInstance().report(builder.build());
            LogReportManager.getInstance().report_206010(product, mLogSourceType,
                mLogOriginal,
                orderId, extraStr);
        }
        // 显示确认页面
        if (getParentFragment() instanceof FloatItemBaseFragment.OnItemStartScreenListener) {
            FloatItemPayCompletedFragment completedFragment = new FloatItemPayCompletedFragment();
            bundle.putSerializable(ARGS_KEY_VIP_INFO, mVipInfo);
            completedFragment.setArguments(bundle);
            ((FloatItemBaseFragment.OnItemStartScreenListener) getParentFragment()).onItemStartScreen(completedFragment);
        }
    }

    @Override
    public boolean isActive() {
        // Always reports active, whatever the lifecycle state.
        return true;
    }

    /**
     * 显示轮询超时提示框
     * @param msgYes
     * @param msgNo
     */
    @Override
    public void showPollMaxTime(String msgYes, String msgNo) {
        // The confirm button restarts polling and reports the click with code "9900", while the
        // cancel button only reports. Both callbacks dereference mActionListener, which was
        // non-null when the dialog was built.
        if(mActionListener != null) {
            mActionListener.showPollMaxTime(msgYes, msgNo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.restartPayPoll(); //重新拉起轮询接口
                    mActionListener.reportButtonClick("9900", v,
                            msgYes, mVipCode, mResourceId,
                            mProductCode, "", new HashMap<>());
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActionListener.reportButtonClick("9900", v,
                            msgNo, mVipCode, mResourceId,
                            mProductCode, "", new HashMap<>());
                }
            }, mProductCode);
        }
    }

    /**
     * 成功登录后，给出提示
     */
    @Override
    public void onLogin() {
        LogUtil.d(TAG, "onLogin");
        if (getContext() != null) {
            // The toast is shown for 2000 ms and skipped when the fragment has no context.
            JuToast.showToast(getContext(), R.string.rights_my_loginSuccess, 2000);
        }
    }

    /**
     * 设置支付状态。
     */
    @Override
    public void setPayResult() {
        // Marks the host activity's result as RESULT_OK with payResult "TRADE_SUCCESS" unless the
        // activity is already finishing.
        if (!isValidContext()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("payResult", "TRADE_SUCCESS");
        if (!getActivity().isFinishing()) {
            getActivity().setResult(Activity.RESULT_OK, data);
        }
    }

    /**
     * 更新支付渠道
     *
     * @param payToWasu 是否Wasu支付
     */
    @Override
    public void updatePayPlatform(boolean payToWasu) {
        LogUtil.i(TAG, "updatePayPlatform payToWasu is ", payToWasu);
        // Switching to false does not show the QR again here; updateView makes it visible when
        // data arrives.
        this.isPayToWasu = payToWasu;
        if (payToWasu) { // 隐藏二维码
            mQrImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateView(FloatVipInfoResp infos) {
        if (!isValidContext()) {
            return;
        }
        if (infos == null) {//数据缺失
            LogUtil.d(TAG, "updateView infos is null");
            showError(-9991, getContext().getResources().getString(R.string.rights_text_data_error));
            String curpagetype = PaymentUtil.getCurPageType("8003", "8003200");
            // The duration is in milliseconds since the view was created; for example, entering at
            // 10000 and failing at 12500 reports 2500.
            long ts = SystemClock.elapsedRealtime() - mEnterTime;
            LogReporter.getInstance().report(new PageShowLogInfo.Builder()
                .curpagetype(curpagetype)
                .eventresult("0")
                .curpageid(mResourceId)
                .showduration(ts)
                .qrcodeid(RightsUtils.getPaymentUUID())
                .productcode(mProductCode)
                .timeticks("-1")
                .build());
            // The legacy page show report carries the same page type, id, duration and QR id as
            // the PageShowLogInfo above, with "0" as the result and "-1" or -1L placeholders for
            // the remaining fields.
            LogReportManager.getInstance().report_200002(LogReportManager.transformProductCode(mProductCode)
                , curpagetype, mResourceId, ts,
                "0", "-1", "-1", -1L, "-1", "-1", RightsUtils.getPaymentUUID());
            return;
        }
        mVipInfo = infos;
        // The listener is notified before any view is updated, so it sees the data even if drawing
        // fails.
        if (mVipInfoRequestedListener != null) {
            mVipInfoRequestedListener.onVipInfoRequested(infos);
        }
        LogUtil.i(TAG, "updateView, isPayToWasu:", isPayToWasu);
        // In Wasu mode a fixed drawable is shown; otherwise the QR bitmap arrives later through
        // onPackageQRReady.
        if (isPayToWasu) {
            mQrImageView.setImageResource(R.drawable.rights_float_wasu_qr);
        } else {
            mPresenter.getPackageQR(infos);
        }
        mQrImageView.setVisibility(View.VISIBLE);
        mVipName.setText(infos.title);
        // priceRelInfo is dereferenced without a check, while a null priceInfo only leaves the
        // title and subtitle unchanged.
        if (infos.priceRelInfo.priceInfo != null) {
            updateTitleView(infos.priceRelInfo.priceInfo.goodsPriceTitle);
        }
        updatePriceView(infos);

        if (infos.priceRelInfo.priceInfo != null
            && !TextUtils.isEmpty(infos.priceRelInfo.priceInfo.goodsPriceDesc)) {
            mSubTitleTextView.setText(infos.priceRelInfo.priceInfo.goodsPriceDesc);
        }
        // 需要根据标题缩放状态更新
        if (mShowingNormalStyle) {
            mButton.setText(getResources().getString(isPayToWasu
                ? R.string.rights_floating_buy_btn_total : R.string.rights_floating_buy_btn_other));
            mButton.setVisibility(View.VISIBLE);
            mButton.requestFocus();
        }
    }

    /**
     * The final price is always shown. The struck-through original price appears only when a
     * discount exists and is lower than the list price; for example, a discountPrice of 30 against
     * a price of 60 sets salePrice from 60. With no discount, or a discount of 60 or more, the
     * original price text is not touched.
     */
    private void updatePriceView(FloatVipInfoResp vipInfoResp) {
        String salePrice = null;// 销售产品原价
        String price = null;// 折扣价
        V2PackageResponse.DisCountInfo discountInfo = vipInfoResp.priceRelInfo.discountInfo;
        if (discountInfo != null && vipInfoResp.priceRelInfo.priceInfo != null) {
            // 存在折扣
            if (vipInfoResp.priceRelInfo.discountInfo.discountPrice < vipInfoResp.priceRelInfo.priceInfo.price) {
                salePrice = UnifiedForMatUtil.formatMoneyNoChineseWord(vipInfoResp.priceRelInfo.priceInfo.price);
            }
            price = UnifiedForMatUtil.formatMoneyNoChineseWord(vipInfoResp.priceRelInfo.discountInfo.discountPrice);
        } else if (vipInfoResp.priceRelInfo.priceInfo != null) {
            // 不存在折扣
            price = UnifiedForMatUtil.formatMoneyNoChineseWord(vipInfoResp.priceRelInfo.priceInfo.price);
        }
        String finalPrice = UnifiedForMatUtil.formatMoneyNoChineseWord(vipInfoResp.priceRelInfo.finalPrice);
        // 更新到界面
        mPriceTextView.setText(finalPrice);
        mPriceUnitTextView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(salePrice) && !TextUtils.isEmpty(price)) {
            // 文案：原价66.56元
            mPriceOriginTextView.setText(getResources().getString(R.string.rights_price_origin,
                salePrice));
            // The strike-through flag is OR-ed into the existing paint flags so the other flags
            // stay set.
            mPriceOriginTextView.getPaint().setFlags(mPriceOriginTextView.getPaintFlags()
                | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * 更新标题&副标题
     *
     * @param title 标题
     */
    private void updateTitleView(String title) {
        // An empty title leaves both the tag and the displayed text unchanged.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // The prefix depends on whether payment goes through Wasu, and is added in front of the
        // server title.
        title = (isPayToWasu
            ? getResources().getString(R.string.rights_floating_title_not_scan)
            : getResources().getString(R.string.rights_floating_title_scan))
            + title;
        // The full prefixed title is kept in the tag so that style switches can render it again
        // without the truncated text.
        mTitleTextView.setTag(title);
        LogUtil.i(TAG, "updateTitleView, mShowingNormalStyle:", mShowingNormalStyle);
        if (mShowingNormalStyle) {
            // 显示全部
            FloatVipUtils.setMaxEcplise(mTitleTextView, TITLE_MAX_LINES, getTitleViewOriginText());
            mTitleTextView.setSingleLine(false);
        } else {
            // 显示单行
            mTitleTextView.setText(getTitleViewOriginText());
            mTitleTextView.setMaxLines(1);
            mTitleTextView.setSingleLine(true);
            mTitleTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }
    }

    /**
     * Returns "" when no title has been stored yet.
     */
    private String getTitleViewOriginText() {
        Object tag = mTitleTextView.getTag();
        if (tag instanceof String) {
            return (String) tag;
        }
        return "";
    }

    /**
     * 动画开始
     *
     * @param normalStyle 是否正常样式
     */
    public void onTransitionStart(boolean normalStyle) {
        LogUtil.i(TAG, "onTransitionStart, normalStyle:", normalStyle);
        // The style is stored first so that updateView and onPackageQRReady calls arriving later
        // follow the new layout.
        this.mShowingNormalStyle = normalStyle;
        if (normalStyle) {// 当前详情,设置全部数据的外边距和更新Title数据
            // 二维码
            ViewGroup.MarginLayoutParams qrParams = (ViewGroup.MarginLayoutParams) mQrImageView.getLayoutParams();
            // Full style uses a 280-dimension QR, and compact style uses a 110-dimension QR.
            qrParams.width = getResources().getDimensionPixelSize(R.dimen.dimen_280);
            qrParams.height = getResources().getDimensionPixelSize(R.dimen.dimen_280);
            mQrImageView.setLayoutParams(qrParams);
            // 标题
            FloatVipUtils.setMaxEcplise(mTitleTextView, TITLE_MAX_LINES, getTitleViewOriginText());
            ViewGroup.MarginLayoutParams titleLayoutParams = (ViewGroup.MarginLayoutParams) mTitleTextView.getLayoutParams();
            titleLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_163);
            titleLayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_339);
            mTitleTextView.setLayoutParams(titleLayoutParams); //Title 位置
            mTitleTextView.setMaxLines(2);//Title 最大行数
            mTitleTextView.setMaxEms(8); //Title 一行最多8个字符
            mTitleTextView.setSingleLine(false);//Title 非单行
            mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);//Title 省略号结尾
            mTitleTextView.stopMarquee();
            // 价格
            ViewGroup.MarginLayoutParams priceParams = (ViewGroup.MarginLayoutParams) mPriceContainer.getLayoutParams();
            priceParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_295);
            priceParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_339);
            mPriceContainer.setLayoutParams(priceParams);
            // 按钮
            mButton.setVisibility(View.VISIBLE); //Button
            ViewGroup.MarginLayoutParams subTitleParams = (ViewGroup.MarginLayoutParams) mSubTitleTextView.getLayoutParams();
            subTitleParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_339);
            mSubTitleTextView.setLayoutParams(subTitleParams);//SubTitle 位置
            mSubTitleTextView.setVisibility(View.VISIBLE);//SubTitle 可见
            boolean r = mButton.requestFocus();
            LogUtil.i(TAG, "button2 requestFocus:", r);

            // Leaving compact style restarts the delayed scan loop, which stopScanAnim had
            // cancelled.
            startScanAnimDelayed();
        } else { // 当前列表
            // The scan loop is stopped before shrinking the QR so the 215-pixel sweep cannot run
            // over the smaller image.
            stopScanAnim();
            // 二维码
            ViewGroup.MarginLayoutParams qrParams = (ViewGroup.MarginLayoutParams) mQrImageView.getLayoutParams();
            qrParams.width = getResources().getDimensionPixelSize(R.dimen.dimen_110);
            qrParams.height = getResources().getDimensionPixelSize(R.dimen.dimen_110);
            mQrImageView.setLayoutParams(qrParams);
            // 标题
            mTitleTextView.setText(getTitleViewOriginText());
            ViewGroup.MarginLayoutParams titleLayoutParams = (ViewGroup.MarginLayoutParams) mTitleTextView.getLayoutParams();
            titleLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_137);
            titleLayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_182);
            mTitleTextView.setMaxLines(1); //Title
            mTitleTextView.setMaxEms(12); //Title
            mTitleTextView.setSingleLine(true);//Title 单行
            mTitleTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);//Title 跑马灯
            mTitleTextView.setLayoutParams(titleLayoutParams); //Title
            // 价格
            ViewGroup.MarginLayoutParams priceParams = (ViewGroup.MarginLayoutParams) mPriceContainer.getLayoutParams();
            priceParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_188);
            priceParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_182);
            mPriceContainer.setLayoutParams(priceParams);
            // 按钮
            mButton.setVisibility(View.INVISIBLE); //Button
            ViewGroup.MarginLayoutParams subTitleParams = (ViewGroup.MarginLayoutParams) mSubTitleTextView.getLayoutParams();
            subTitleParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_182);
            mSubTitleTextView.setLayoutParams(subTitleParams);//SubTitle 位置
            mSubTitleTextView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 动画结束
     *
     * @param normalStyle 是否正常样式
     */
    public void onTransitionEnd(boolean normalStyle) {
        LogUtil.i(TAG, "onTransitionEnd, normalStyle:", normalStyle);
        // The marquee starts only after the transition to compact style has finished, when the
        // single-line title has its final width.
        if (!normalStyle) {
            mTitleTextView.startMarqueeIfNeed();
        }
    }

    /**
     * 数据是否准备完成
     *
     * @return true, 准备完成
     */
    public boolean isDataReady() {
        // Full style also needs the buy button to be on screen; compact style needs only the data.
        if (mShowingNormalStyle) {
            return mVipInfo != null && mButton.isShown();
        } else {
            return mVipInfo != null;
        }
    }

    public boolean isButtonShown() {
        return mButton.isShown();
    }

    /**
     * 更新二维码
     */
    private void setQrImg(Bitmap bitmap) {
        // A null bitmap is ignored so the previous QR stays visible.
        if (bitmap != null) {
            mQrImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 扫描动画延迟 6s 开始
     */
    private void startScanAnimDelayed() {
        // Any pending START is removed before scheduling, so at most one START is queued.
        // Low-performance devices never schedule one, and Wasu mode does nothing.
        if (!isPayToWasu) {
            if (mHandler.hasMessages(MSG_QR_SCAN_ANIM_START)) {
                mHandler.removeMessages(MSG_QR_SCAN_ANIM_START);
            }

            // 低端机不使用动画
            if (DeviceCompatibilityHelper.getsInstance().getDevicePerformance()
                    != DeviceCompatibilityHelper.DevicePerformance.low) {
                mHandler.sendEmptyMessageDelayed(MSG_QR_SCAN_ANIM_START, 6000);
            }
        }
    }

    /**
     * 停止二维码扫描动画
     */
    private void stopScanAnim() {
        // Both loop messages are removed so the cycle cannot restart. The visual clearing runs
        // only on devices that are not low-performance, since the animation never starts on those.
        if (!isPayToWasu) {
            if (mHandler.hasMessages(MSG_QR_SCAN_ANIM_START)) {
                mHandler.removeMessages(MSG_QR_SCAN_ANIM_START);
            }

            if (mHandler.hasMessages(MSG_QR_SCAN_ANIM_RESET)) {
                mHandler.removeMessages(MSG_QR_SCAN_ANIM_RESET);
            }

            // 低端机不使用动画
            if (DeviceCompatibilityHelper.getsInstance().getDevicePerformance()
                    != DeviceCompatibilityHelper.DevicePerformance.low) {
                mQrScanImg.setVisibility(View.GONE);
                // With the listener detached, an end callback cannot post RESET and restart the
                // loop.
                mTranslateUpAnimation.setAnimationListener(null);
                mQrScanImg.clearAnimation();
            }
        }
    }

    /**
     * 二维码扫码动画
     */
    private void initAnim() {
        // Returns early so that a re-created view reuses the single animation instance.
        if (mTranslateUpAnimation != null) {
            return;
        }

        // Moves down by 215 pixels on the y axis over 1500 ms at a constant speed; fillAfter keeps
        // the line at the end position until RESET clears it.
        mTranslateUpAnimation = new TranslateAnimation(0, 0,
            0, 215.0F);
        mTranslateUpAnimation.setDuration(1500);
        LinearInterpolator li = new LinearInterpolator();
        mTranslateUpAnimation.setInterpolator(li);
        mTranslateUpAnimation.setFillEnabled(true);
        mTranslateUpAnimation.setFillAfter(true);
        mTranslateUpAnimation.setAnimationListener(mAnimListener);
    }

    /**
     * Optional host callbacks for dialogs, errors and button reports; every direct use checks it
     * for null first.
     */
    private IPackageActionListener mActionListener;
    public void setActionListener(IPackageActionListener actionListener) {
        mActionListener = actionListener;
    }

    private void stopAllPayPoll(){
        // Delegates to the presenter; it is called from both onStop and onDestroy.
        mPresenter.stopAllPayPoll();
    }

    /**
     * 清除二维码扫码所有动画
     */
    public void clearQrAnim() {
        // Called from onStop; unlike stopScanAnim it removes only a pending START and keeps the
        // listener attached.
        if (!isPayToWasu) {
            mQrScanImg.setVisibility(View.GONE);
            mQrScanImg.clearAnimation();
            if (mHandler.hasMessages(MSG_QR_SCAN_ANIM_START)) {
                mHandler.removeMessages(MSG_QR_SCAN_ANIM_START);
            }
        }
    }

    /**
     * Called from updateView with each non-null VIP info, before the views are filled.
     */
    public interface OnVipInfoRequestedListener {
        void onVipInfoRequested(FloatVipInfoResp infos);
    }

    private OnVipInfoRequestedListener mVipInfoRequestedListener;

    public void setVipInfoRequestedListener(OnVipInfoRequestedListener listener) {
        mVipInfoRequestedListener = listener;
    }

    /**
     * 由Fragment来处理点击事件
     *
     * @param listener
     */
    public void setOnFloatClickListener(FloatItemBaseFragment.OnFloatClickListener listener) {
        // Receives onFloatClick(1) each time the buy button is clicked, after the package screen
        // has been launched.
        mOnFloatClickListener = listener;
    }

}

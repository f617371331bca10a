/*
 * Drives a single-purchase payment page on a focus-driven list screen: a list of purchase options
 * on the left, a header describing the content, and a QR code panel on the right. Arguments from
 * the hosting activity are read into fields in onActivityCreated, the presenter loads the options,
 * and updateViewData fills the list, the header and the page-show reports. Moving focus between
 * list items points the QR panel at that option and asks the presenter for its QR code. Payment
 * outcomes arrive through the listener callbacks, which show a success dialog, a retry dialog or a
 * failure toast, then write the activity result and finish the activity. A main-thread Handler
 * serves as a five-second fallback timer for the success dialog, and it is cleared when the view
 * is destroyed.
 */
package com.ju.component.rights.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.api.base.ICallback;
import com.ju.component.account.api.listen.IAccountInfoChangeListener;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.rights.api.IPayStatusListener;
import com.ju.component.rights.entity.PayPollInfo;
import com.ju.component.rights.juui.R;
import com.ju.component.rights.log.RLog;
import com.ju.component.rights.ui.activity.SinglePayActivity;
import com.ju.component.rights.ui.adapter.SinglePayListAdapter;
import com.ju.component.rights.ui.api.IFloatClickListener;
import com.ju.component.rights.ui.api.ISingleItemChangeListener;
import com.ju.component.rights.ui.contract.ISinglePayContract;
import com.ju.component.rights.ui.dialog.PaySuccessDialog;
import com.ju.component.rights.ui.dialog.RightsVipDialog;
import com.ju.component.rights.ui.entity.SingleFeeInfo;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.holder.GiveViewHolder;
import com.ju.component.rights.ui.holder.PackageViewHolder;
import com.ju.component.rights.ui.holder.SingleBaseViewHolder;
import com.ju.component.rights.ui.holder.SingleItemDecoration;
import com.ju.component.rights.ui.listtools.PackageFocusLinearLayoutManager;
import com.ju.component.rights.ui.presenter.SinglePayPresenter;
import com.ju.component.rights.ui.presenter.SuperVipPresenter;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.component.rights.ui.utils.PayUtil;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.ui.utils.ViewUtils;
import com.ju.component.rights.ui.view.PackageRightView;
import com.ju.component.rights.ui.view.RightsExposureRecyclerView;
import com.ju.component.rights.utils.RightsAccountApi;
import com.ju.component.rights.utils.RightsUtils;
import com.ju.feedback.toast.JuToast;
import com.ju.frame.mvp.fragment.BaseFragment;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations.ICropCircleTransformation;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.loginfo.juui_unifiedapp.ElementFocusOnLogInfo;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.entity.LogInfo;
import com.ju.syscommonservice.entity.MediaActivityInfoResp;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.loading.JuLoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View side of the single-pay contract; it also listens for list focus and keys, payment status,
 * account changes and clicks on the QR panel's float image.
 */
public class SinglePayFragment extends BaseFragment<ISinglePayContract.ISinglePayPresenter> implements ISinglePayContract.ISinglePayView, ISingleItemChangeListener, IPayStatusListener, IAccountInfoChangeListener, IFloatClickListener {
    private String TAG = "SinglePay";
    private RightsExposureRecyclerView mList;
    private RelativeLayout mContainerBg;
    private RelativeLayout mLeftContainer;
    private PackageRightView mRightQrView;
    private RelativeLayout mRightView;
    private TextView mBottomText;
    private ImageView mTopUserIcon;
    private TextView mTopUserInfo;
    private TextView mTopUserVipInfo;
    private ImageView mMediaImg;
    private RelativeLayout mSinglePayContainer;
    private ImageView mLeftMark;
    private TextView mLeftTitle;//单点位视频标题
    private TextView mLeftAvailTitle;//单点位失效时间
    private TextView mLeftAvail; //单点位失效具体时间
    private TextView mLeftPrice;//左侧价格
    private TextView mLeftPriceUn;//价格单位
    private TextView mLeftPriceTip;//临时优惠价格

    private RelativeLayout mSuperVipContainer;
    private TextView mSuperVipTitle;
    private TextView mSuperVipSubTitle;
    private TextView mSuperVipVendorTip;

    private PageShowLogInfo mPageShowLogInfo;
    private SinglePayListAdapter mAdapter;
    /**
     * Adapter position of the item that last gained focus; only itemChange writes it, so a
     * focus-loss callback and getCurrentListHolder still see the previous item.
     */
    private int mCurrentPos;
    /**
     * Type of the item that last gained focus, or -1 before any item has had focus; it selects the
     * success dialog's wording and goes into the activity result as payItemType.
     */
    private int mCurrentType = -1;
    private PackageFocusLinearLayoutManager mLayoutManager;
    private boolean isPackagePay = false;//是否是单点套餐
    private String mAvailDays;//套餐有效期
    private String mPaySuccessDaysDesc;//直播套餐有效期
    private String mGoodsName;//商品名
    private String mTypeCode;//询价接口返回typecode值
    private String mSeries;//系列集信息
    private int mNums;//套餐集数
    /**
     * Starts as the raw "fee" argument and is replaced by the value divided by 100 when the
     * argument is numeric.
     */
    private String mGoodsPrice;//实付
    private String mProductCode;
    private String mResourceId;//商品v_id
    private String mSid;
    private int mPageType;//页面类型
    private String mVipTitle;//超级会员页会员名称
    private String mVipId;//超级会员定向加速包id
    private boolean isPrePay;//是否是预约付费
    private long mVideoOnlineTime;//预约上线时间
    private long mTopicId;//专题id 用于单集进入专题场景
    private String mParentType;//父类型 用于单集进入专题场景
    private String mHiListenAnchor;
    private String mHiListenAlbum;
    private boolean mJumpDetail = false; //跳转到详情页

    //二维码悬浮图
    private String mFloatFocusUrl;
    //上报数据
    private LogInfo mFloatLogInfo;
    private String mHallId;//影院过期码
    private boolean mOrderSuccess;//是否中台支付成功

    /**
     * Set only when the follow-up request after a success returns MediaActivityInfoResp; when it
     * is non-null, the cinema success dialog gets a second "give" button.
     */
    private MediaActivityInfoResp mGiveJumpInfo;//跳转赠送二维码数据

    private JuLoadingDialog mLoadingView;
    private RightsVipDialog mCommonDialog;
    /**
     * Payment success dialog; showPaySuccessDialog will not create a new one while this one is
     * showing.
     */
    private PaySuccessDialog mDialog;

    public static final String SUCCESS = "SUCCESS";
    public static final String FAILED = "FAILED";

    /**
     * The only message the Handler handles; while it is pending, the delayed success dialog has
     * not yet been shown.
     */
    private static final int MSG_SHOW_SUCCESS_DIALOG = 1;

    /**
     * Upper bound, in milliseconds, on how long the success dialog waits for the give-activity
     * request before showing without its result.
     */
    private static final long TIME_FIVE_SECONDS = 5000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RLog.i(TAG, "onCreateView");
        // initView must run before onActivityCreated, because that method resizes mMediaImg and
        // configures mList.
        View view = inflater.inflate(R.layout.rights_my_qr_single_pay_view, container, false);
        // Resetting and then getting the payment UUID makes each page creation start with a fresh
        // payment identifier.
        initView(view);
        //默认支付都是新的支付，保证UUID唯一性
        PayUtil.resetPaymentUUID();
        //创建界面首先清空sid
        RightsUtils.setPollingSid("");
        PayUtil.getPaymentUUID();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The page type is read before the base call; createPresenter returns a SuperVipPresenter
        // only when mPageType is 2, so the value has to be in place before the presenter is built.
        // The default is 1 if the argument is absent.
        Bundle arg = getArguments();
        if (arg != null) {
            mPageType = arg.getInt("pageType", 1);
        }
        super.onActivityCreated(savedInstanceState);
        RLog.i(TAG, "onActivityCreated");
        if (arg != null) {
            mAvailDays = arg.getString("productAvailDays");
            mPaySuccessDaysDesc = arg.getString("paySuccessDaysDesc");
            mGoodsName = arg.getString("goodsName");
            mTypeCode = arg.getString("typeCode");
            mSeries = arg.getString("series");
            mNums = arg.getInt("nums");
            mGoodsPrice = arg.getString("fee");
            mProductCode = arg.getString("productCode");
            mResourceId = arg.getString("resourceId");
            mVipTitle = arg.getString("vipName");
            mVipId = arg.getString("vipId");

            isPrePay = arg.getBoolean("prePay");
            mVideoOnlineTime = arg.getLong("onLineTime");
            mHiListenAnchor = arg.getString("anchor");
            mHiListenAlbum = arg.getString("album");

            isPackagePay = arg.getBoolean("isPackagePay");
            mTopicId = arg.getLong("topicId");
            mParentType = arg.getString("parenttype");

            // The float image is read once here; itemChange uses it whenever the focused item has
            // no autoFloatBg of its own.
            mFloatFocusUrl = getQrFloatImg();
            //转换一下金额单位
            if (TextUtil.isNumber(mGoodsPrice)) {
                float singlePrice = (float) Integer.valueOf(mGoodsPrice) / 100.0f;
                mGoodsPrice = String.valueOf(singlePrice);
            }
            // Product code "48" uses a shorter image (dimen_270 tall instead of dimen_370) with an
            // extra top margin; setSinglePayUi also switches to the anchor/album text for this
            // code.
            if ("48".equals(mProductCode)) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.dimen_247), getResources().getDimensionPixelOffset(R.dimen.dimen_270));
                params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_21);
                params.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_100);
                mMediaImg.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.dimen_247), getResources().getDimensionPixelOffset(R.dimen.dimen_370));
                params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_21);
                mMediaImg.setLayoutParams(params);
            }
            // The account registration is undone in onDestroyView; until then,
            // accountDetailNotifyChange refreshes the header user info.
            RightsAccountApi.getInstance().register(this);
            updateUserInfo();
            // Loading starts only when arguments exist; with no arguments, the list just gets its
            // exposure settings and focus.
            if (getPresenter() != null) {
                getPresenter().loadData(arg);
            }
        }
        mList.setProductCode(mProductCode);
        // getCurrentPageIdMap may set mProductCode to "1" when it is empty, so code after this
        // line never sees an empty product code.
        Map<String, String> pageIdExtendMap = getCurrentPageIdMap();
        mList.setExtendMap(pageIdExtendMap);
        mRightQrView.setPageIdExtendMap(pageIdExtendMap);
        mList.requestFocus();
    }

    /**
     * Builds the exposure extension map for both the list and the QR panel. As a side effect, an
     * empty or null mProductCode is set to "1" for the rest of the page.
     */
    private Map<String, String> getCurrentPageIdMap() {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(mProductCode)) {
            mProductCode = "1";
        }
        map.put("productcode", mProductCode);
        return RightsExposureHelper.getExposureExMap("SinglePayActivity", map);
    }

    /**
     * Returns the scene config's autopayQRCodeFloatImg, or "" when there is no config or the field
     * is empty.
     */
    private String getQrFloatImg() {
        String imgUrl = "";
        StaticSceneResp.PageParams.PackageConfig config = PaymentTools.getSceneParams();
        if (config != null && !TextUtils.isEmpty(config.autopayQRCodeFloatImg)) {
            imgUrl = config.autopayQRCodeFloatImg;
        }
        return imgUrl;
    }

    private void initView(View view) {
        mContainerBg = view.findViewById(R.id.container_bg);
        mList = view.findViewById(R.id.left_list);
        //左侧列表设置不悬停
        mList.setHoverControlAbility(false);
        mLeftContainer = view.findViewById(R.id.left_container);

        // The QR view is created with its float lock off and this fragment as the float click
        // listener, so floatOnClick forwards float taps to the focused list item.
        mRightQrView = view.findViewById(R.id.right_qr_view);
        //关闭二维码打开的悬浮图展示
        mRightQrView.setFloatLockStatus(false);
        mRightQrView.init(false);
        mRightQrView.setFloatClickListener(this);

        mRightView = view.findViewById(R.id.right_view_container);
        mBottomText = view.findViewById(R.id.bottom_tip);
        mTopUserIcon = view.findViewById(R.id.top_user_img);

        mTopUserInfo = view.findViewById(R.id.top_user_nick);
        mTopUserVipInfo = view.findViewById(R.id.top_user_vip_time);

        mMediaImg = view.findViewById(R.id.single_img_left);
        mSinglePayContainer = view.findViewById(R.id.single_pay_header);
        mLeftMark = view.findViewById(R.id.single_vip_mark);
        mLeftTitle = view.findViewById(R.id.single_title);
        mLeftAvailTitle = view.findViewById(R.id.single_avail_title);
        mLeftAvail = view.findViewById(R.id.single_avail_value);
        mLeftPrice = view.findViewById(R.id.single_price_txt);
        mLeftPriceUn = view.findViewById(R.id.single_price_txt_un);
        mLeftPriceTip = view.findViewById(R.id.single_price_bottom_txt);

        mSuperVipContainer = view.findViewById(R.id.super_vip_header);
        mSuperVipTitle = view.findViewById(R.id.super_vip_title);
        mSuperVipSubTitle = view.findViewById(R.id.super_vip_sub_title);
        mSuperVipVendorTip = view.findViewById(R.id.super_vip_vendor_tip);

        //背景图
        mContainerBg.setBackgroundResource(R.drawable.rights_style_single_page_default_bg);

        //RecycleView的设置
        mList.setKeyScrollTime(50);
        // Vertical layout manager with a 10dp top offset; itemClickAction uses it to scroll the
        // enlarged item back into view.
        mLayoutManager = new PackageFocusLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mLayoutManager.setTopOffset(getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_10));
        // The adapter is attached before any data arrives; updateViewData fills it later through
        // mAdapter.updateView.
        mList.setHasFixedSize(true);
        mList.setLayoutManager(mLayoutManager);
        mList.addItemDecoration(new SingleItemDecoration());
        mAdapter = new SinglePayListAdapter(getActivity(), this);
        mList.setAdapter(mAdapter);


    }

    /**
     * Fills the top bar from the account's customer info. When avatar URL, nickname and phone are
     * all empty, nothing is drawn and the call waits for a later accountDetailNotifyChange.
     */
    public void updateUserInfo() {
        String url = RightsAccountApi.getInstance().getCustomerInfo().getHeaderUrl();
        String userNickName = RightsAccountApi.getInstance().getCustomerInfo().getNickName();
        String phone = RightsAccountApi.getInstance().getCustomerInfo().getMobilePhone();
        LogUtil.d(TAG, "url=", url, "nickName =", userNickName, "phone=", phone);
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(userNickName) && TextUtils.isEmpty(phone)) {
            LogUtil.d(TAG, "userInfo is null, wait detail back");
        } else {
            GlideUtils.loadImageView(getActivity(), url, R.drawable.resource_account_default_img, mTopUserIcon, new ITransformation[]{new ICropCircleTransformation(getActivity())});
            StringBuffer nickStr = new StringBuffer();
            String disPlayPhone = RightsAccountApi.getInstance().getCustomerInfo().disPlayPhone;
            // Example: if the nickname equals the phone or disPlayPhone, only disPlayPhone is
            // shown. Otherwise the formatted nickname comes first, and disPlayPhone is appended
            // after a space when a phone exists that differs from the nickname.
            if (!TextUtils.isEmpty(userNickName) && (userNickName.equals(phone) || userNickName.equals(disPlayPhone))) {
                nickStr.append(disPlayPhone);
            } else {
                if (!TextUtils.isEmpty(userNickName)) {
                    nickStr.append(PaymentUtil.formatNickName(userNickName));
                }
                if (!TextUtils.isEmpty(phone) && !TextUtils.equals(userNickName, phone)) {
                    nickStr.append(" ").append(disPlayPhone);
                }
            }
            mTopUserInfo.setText(nickStr.toString());
            // The VIP line is always hidden on this page, even when user info is present.
            mTopUserVipInfo.setVisibility(View.GONE);
        }
    }

    /**
     * False when the fragment is detached or the list is null or empty; updateViewData then
     * reports a failed page show instead of drawing anything.
     */
    private boolean isDataOk(List<SingleFeeInfo> list) {
        return !(getActivity() == null || getContext() == null || list == null || list.size() == 0);
    }

    @Override
    public void updateViewData(List<SingleFeeInfo> list, int pageType, String bottomTxt, String headerImg, String sid) {
        LogUtil.d(TAG, "updateData pageType is ", pageType);
        mSid = sid;
        //二维码上报的相关参数
        mRightQrView.setPageInfo(mProductCode, sid);

        Product product = LogReportManager.transformProductCode(mProductCode);
        Map<String, String> pageIds = new HashMap<>();
        pageIds.put("productcode", mProductCode);
        //页面埋点上报
        long duration = SystemClock.elapsedRealtime() - mCreateTime;
        String parentId = mResourceId;
        // For package purchases the parent id is the topic id instead of the resource id. A
        // topicId that was never passed reads as 0, giving "0".
        if (isPackagePay) {
            parentId = String.valueOf(mTopicId);
        }
        // An absent type code or common-params string is reported as "-1", the placeholder used
        // throughout these reports.
        String typeCode = "-1";
        if (!TextUtils.isEmpty(mTypeCode)) {
            typeCode = mTypeCode;
        }
        String tmpCommon = "-1";
        if (!TextUtils.isEmpty(SinglePayActivity.sLogInfo)) {
            tmpCommon = SinglePayActivity.sLogInfo;
        }
        if (!isDataOk(list)) {
            LogUtil.d(TAG, "context is null or list is error");
            // Only page type 4 shows an error message for missing data; other page types just log
            // and report.
            if (pageType == 4 && getContext() != null) {
                showError(getContext().getString(R.string.rights_short_category_nodata));
            }
            mPageShowLogInfo = new PageShowLogInfo.Builder().curpagetype(mParentType).curpageid(mResourceId).
                    parenttype(typeCode).parentid(parentId).showduration(duration).
                    eventresult("0").qrcodeid(mSid).common_params(tmpCommon).productcode(mProductCode).
                    timeticks("0").pageActivity(getSingleActivity(), pageIds).build();
            LogReporter.getInstance().report(mPageShowLogInfo);
            LogReportManager.getInstance().report_200002(product, mParentType, mResourceId, duration, "0", typeCode,
                    parentId, 0L, "-1", "-1", mSid, tmpCommon, "-1");
            return;
        }

        mPageShowLogInfo = new PageShowLogInfo.Builder().curpagetype(mParentType).curpageid(mResourceId).
                showduration(duration).eventresult("1").qrcodeid(mSid).common_params(tmpCommon).
                productcode(mProductCode).component("-1").extra("-1").parentid(parentId).parenttype(typeCode).
                status("-1").userpkg("-1").vsessionid("-1").timeticks("0").
                pageActivity(getSingleActivity(), pageIds).build();
        LogReporter.getInstance().report(mPageShowLogInfo);
        LogReportManager.getInstance().report_200002(product, mParentType, mResourceId, duration, "1", typeCode,
                parentId, 0L, "-1", "-1", mSid, tmpCommon, "-1");

        // On page types 1 and 4, the left header shows the first entry whose type is 1 or 8. If
        // there is none, refreshLeftUi is not called and the header views keep their layout
        // defaults.
        if (pageType == 1 || pageType == 4) {
            int len = list.size();
            for (int i = 0; i < len; i++) {
                SingleFeeInfo feeInfo = list.get(i);
                LogUtil.d(TAG, "refreshLeftUi is single info.type is ", feeInfo.type);
                if (feeInfo.type == 1 || feeInfo.type == 8) {
                    LogUtil.d(TAG, "refreshLeftUi is single info");
                    refreshLeftUi(feeInfo);
                    break;
                }
            }
        }

        // Built after the data loads so it can read the presenter's package resource id;
        // report202000 does nothing until this is set.
        mFloatLogInfo = getFloatLogInfo();
        mRightQrView.setFloatLogInfo(mFloatLogInfo);

        mList.requestFocus();

        // The listener removes itself on the first layout pass, so exposure tracing starts once,
        // after the list has laid out the new items.
        mList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtil.i(TAG, "mList onGlobalLayout");
                mList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //开始曝光追踪
                exposureTrace(true);
            }
        });
        mAdapter.updateView(list);
        mList.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(bottomTxt)) {
            mBottomText.setText(bottomTxt);
        }
        // A header image URL replaces the default page background once it loads; an empty URL
        // keeps the default background from initView.
        if (!TextUtils.isEmpty(headerImg)) {
            GlideUtils.loadImageWithTarget(getActivity(), headerImg, 0, 0, 0, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    mContainerBg.setBackground(resource);
                }

                @Override
                public void onLoadCleared(Drawable errorDrawable) {
                }
            });
        }
    }

    /**
     * Starts or stops exposure tracing of mList; does nothing when the fragment is detached.
     */
    private void exposureTrace(boolean start) {
        if (getActivity() != null) {
            if (start) {
                ExposureManager.startTrace(getActivity(), mList);
            } else {
                ExposureManager.stopTrace(getActivity(), mList);
            }
        }
    }


    /**
     * 显示数据请求失败
     */
    @Override
    public void showError(String tip) {
        LogUtil.i(TAG, "showError");
        showLoadingDialog(false);
        if (getActivity() instanceof SinglePayActivity) {
            ((SinglePayActivity) getActivity()).showError(tip);
        }
    }

    @Override
    public void showSuperVipError() {
        LogUtil.d(TAG, "showSuperVipError");
        showLoadingDialog(false);
        if (getActivity() instanceof SinglePayActivity) {
            ((SinglePayActivity) getActivity()).showSuperVipTip();
        }
    }

    /**
     * 界面销毁时，关闭弹框，销毁presenter，清空消息队列，取消账号监听
     */
    @Override
    public void onDestroyView() {
        LogUtil.i(TAG, "onDestoryView");
        showLoadingDialog(false);
        if (mCommonDialog != null && mCommonDialog.isShowing()) {
            mCommonDialog.safeDismiss();
            mCommonDialog = null;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.safeDismiss();
            mDialog = null;
        }
        //清空到传null 业务逻辑不做拦截处理
        RightsUtils.setPollingSid(null);
        if (getPresenter() != null) {
            getPresenter().destroyPresenter();
        }
        //界面销毁时清空uuid
        PayUtil.resetPaymentUUID();
        //移除待处理的消息
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        RightsAccountApi.getInstance().unRegister(this);
        super.onDestroyView();
    }

    @Override
    protected ISinglePayContract.ISinglePayPresenter createPresenter(Context context) {
        if (mPageType == 2) {
            return new SuperVipPresenter(context, this, this);
        }
        return new SinglePayPresenter(context, this, this);
    }

    //列表焦点变化的监听
    @Override
    public void itemChange(View view, boolean hasFocus, int pos, SingleFeeInfo info, String buyType) {
        LogUtil.d(TAG, "itemChange SingleFeeInfo is ", info);
        if (info == null) {
            return;
        }
        if (hasFocus) {
            mCurrentType = info.type;
            mCurrentPos = pos;

            if (getPresenter() != null) {
                // Type 1 items request the QR click log info with true and every other type with
                // false; the presenter decides what the flag changes.
                if (mCurrentType == 1) {
                    //会员免费，二维码还是点位视频的
                    mRightQrView.setQrFloatCommonParams(getPresenter().getQrClickLogInfo(true));
                } else {
                    mRightQrView.setQrFloatCommonParams(getPresenter().getQrClickLogInfo(false));
                }
                LogInfo packageInfo = new LogInfo();
                packageInfo.setCurpageid(getPresenter().getPackageResourceId());
                if (isPackagePay) {
                    packageInfo.setExtra("-1");
                } else {
                    packageInfo.setExtra(mTypeCode);
                }

                packageInfo.setParenttype(mParentType);
                packageInfo.setParentid(mResourceId);
                mRightQrView.setPackageLogInfo(packageInfo);
            }

            //优先使用条目自带的悬浮图
            String availBgUrl = info.autoFloatBg;
            String floatUrl = mFloatFocusUrl;
            if (!TextUtils.isEmpty(availBgUrl)) {
                floatUrl = availBgUrl;
            }
            mRightQrView.setFloatImgUrl(floatUrl, "");
            //是否有阿里支付
            mRightQrView.setAliLogo(info.showAliLogo);
            mRightQrView.setRcmdTitle(info.aliRecommendTitle);
            mRightQrView.setType(buyType, info.payImgType);
            //设置收款方文案
            mRightQrView.setCashReceiverTitle(info.cashReceiverDesc);
            if (info.logInfo != null) {
                mRightQrView.setExposureLogInfo(info.logInfo.getCurpagetype(), info.logInfo.getObjectid(),
                        info.logInfo.getCurpageid(), info.showts);
            }
            // The float overlay is shown only for items that have an autoPayRuleBg. itemClick uses
            // the same field to decide whether a click opens the large QR card.
            if (!TextUtils.isEmpty(info.autoPayRuleBg)) {
                //控制悬浮图变动
                mRightQrView.setQrFloatView(true);
            } else {
                mRightQrView.setQrFloatView(false);
            }
            // The right panel stays hidden until an item first gains focus.
            if (mRightView.getVisibility() == View.GONE) {
                mRightView.setVisibility(View.VISIBLE);
            }
            if (getPresenter() != null) {
                // Asks the presenter for this position's QR code; the bitmap comes back through
                // onPackageQRReady.
                getPresenter().getPackageQr(pos);
            }
            report202005(view, info.logInfo);
        } else {
            // mCurrentPos has not changed yet on focus loss, so this is the holder of the item
            // that is losing focus.
            SingleBaseViewHolder holder = getCurrentListHolder();
            if (holder != null) {
                holder.setNormalFocusCard();
            }
        }
    }

    public PageShowLogInfo getPageShowLogInfo() {
        return mPageShowLogInfo;
    }

    @Override
    public boolean onListKeyEvent(View view, int pos, KeyEvent event, SingleFeeInfo item) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        View nextFocus = null;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                ViewUtils.beginShakeHorAnimaiton(view);
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                ViewUtils.beginShakeHorAnimaiton(view);
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                nextFocus = FocusFinder.getInstance().findNextFocus(mList, view, View.FOCUS_UP);
                if (nextFocus == null) {
                    ViewUtils.beginShakeVerAnimation(view);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                nextFocus = FocusFinder.getInstance().findNextFocus(mList, view, View.FOCUS_DOWN);
                if (nextFocus == null) {
                    ViewUtils.beginShakeVerAnimation(view);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                SingleBaseViewHolder currentHolder = getCurrentListHolder();
                if (currentHolder != null) {
                    //list没有show或者正在show需要恢复show
                    return currentHolder.setNormalFocusCard();
                }
                break;
            default:
                break;
        }
        return false;
    }


    /**
     * 点击事件
     */
    @Override
    public void itemClick(SingleFeeInfo info, int pos) {
        LogUtil.d(TAG, "info is ", info, " pos is ", pos);
        if (info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.autoPayRuleBg)) {
            itemClickAction();
        }
    }

    /**
     * 打开当前条目的二维码
     *
     * @return 当前条目是否存在
     */
    private boolean itemClickAction() {
        // Returns true whenever the current holder exists, even if the card could not be enlarged;
        // the QR exposure, float hiding, scroll and click report happen only when setBigFocusCard
        // returns true.
        SingleBaseViewHolder currentHolder = getCurrentListHolder();
        if (currentHolder != null) {
            boolean hasShow = currentHolder.setBigFocusCard();
            LogUtil.d(TAG, "itemClickAction hasShow is ", hasShow);
            if (hasShow) {
                mRightQrView.exposureQrImg(true);
                //打开了二维码，二维码悬浮消失
                mRightQrView.setQrFloatView(false);
                // Scrolls back to the enlarged item, since the bigger card may extend beyond the
                // visible area.
                mLayoutManager.scrollToPosition(mCurrentPos);
                report202000(currentHolder.itemView);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the holder at mCurrentPos only when it is a PackageViewHolder or GiveViewHolder;
     * returns null for other holder types, for positions not currently bound, and before initView
     * has run.
     */
    private SingleBaseViewHolder getCurrentListHolder() {
        if (mLayoutManager != null && mList != null) {
            RecyclerView.ViewHolder holder = mList.findViewHolderForAdapterPosition(mCurrentPos);
            if (holder instanceof PackageViewHolder) {
                return (PackageViewHolder) holder;
            } else if (holder instanceof GiveViewHolder) {
                return (GiveViewHolder) holder;
            }
        }
        return null;
    }


    /**
     * Picks the header for the page type: 1 and 4 show the single-pay header, with price views
     * only on 4; 2 shows the super-VIP header and vendor tip. Any other page type leaves
     * visibility as in the layout.
     */
    private void updateLeftPrice() {
        if (mPageType == 1 || mPageType == 4) {
            mSinglePayContainer.setVisibility(View.VISIBLE);
            mSuperVipContainer.setVisibility(View.GONE);
            mSuperVipVendorTip.setVisibility(View.GONE);
            if (mPageType == 4) {
                mLeftPrice.setVisibility(View.VISIBLE);
                mLeftPriceUn.setVisibility(View.VISIBLE);
                mLeftPriceTip.setVisibility(View.VISIBLE);
            } else {
                mLeftPrice.setVisibility(View.GONE);
                mLeftPriceUn.setVisibility(View.GONE);
                mLeftPriceTip.setVisibility(View.GONE);
            }
        } else if (mPageType == 2) {
            mSinglePayContainer.setVisibility(View.GONE);
            mSuperVipContainer.setVisibility(View.VISIBLE);
            mSuperVipVendorTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshLeftUi(SingleFeeInfo info) {
        LogUtil.d(TAG, "refreshLeftUi");
        showLoadingDialog(false);
        if (getActivity() == null || getContext() == null) {
            LogUtil.d(TAG, "context is null");
            return;
        }
        if (info == null) {
            LogUtil.d(TAG, "info is null");
            return;
        }
        updateLeftPrice();
        mList.setVisibility(View.VISIBLE);
        GlideUtils.loadImageView(getActivity(), info.singlePic, DefaultDrawable.getDrawable(getActivity()), mMediaImg, new ITransformation[0]);
        // Relies on updateLeftPrice having just set the visibility: a visible single-pay header
        // means page type 1 or 4, anything else falls through to the super-VIP text.
        if (mSinglePayContainer.getVisibility() == View.VISIBLE) {
            setSinglePayUi(info);
        } else {
            setSuperVipUi(info);
        }

    }

    private void setSinglePayUi(SingleFeeInfo info) {
        if (info == null) {
            LogUtil.d(TAG, "setSinglePayUi info is null");
            return;
        }
        // The discount mark appears only when both the discount and the purchase price are present
        // and the product code is "1".
        if (!TextUtils.isEmpty(info.singleDiscount) && !TextUtils.isEmpty(info.singlePurchase) && "1".equals(mProductCode)) {
            mLeftMark.setVisibility(View.VISIBLE);
        } else {
            mLeftMark.setVisibility(View.GONE);
        }
        mLeftTitle.setText(info.singleName);
        mLeftAvailTitle.setVisibility(View.VISIBLE);
        LogUtil.i(TAG, "info.availDaysTxt = ", info.availDaysTxt);
        // Product code "48" shows anchor and album text and skips the validity and page-type-4
        // handling below.
        if ("48".equals(mProductCode)) {
            setHiListenUi();
        } else {
            if (isPrePay) {
                //预约付费样式
                setPrePayUi(info);
            } else {
                //剩余x天到期
                if (!TextUtils.isEmpty(info.availDaysTxt)) {
                    mLeftAvailTitle.setText(info.availDaysTxt);
                } else {
                    mLeftAvailTitle.setText(getResources().getString(R.string.rights_my_single_pay_list_tip, info.availDays));
                }
                mLeftAvail.setVisibility(View.GONE);
            }
            // Page type 4 overwrites the title set just above with an all-episodes tip built from
            // mNums, and shows the purchase price; this happens for pre-pay items too.
            if (mPageType == 4) {
                mLeftAvailTitle.setText(getResources().getString(R.string.rights_my_single_pay_all_tip, mNums));
                mLeftAvail.setVisibility(View.GONE);
                mLeftPrice.setText(info.singlePurchase);
            } else {
                // Outside page type 4, the validity line is hidden only when both availDays and
                // availDaysTxt are empty.
                if (TextUtils.isEmpty(info.availDays) && TextUtils.isEmpty(info.availDaysTxt)) {
                    //没有有效期
                    mLeftAvailTitle.setVisibility(View.GONE);
                    mLeftAvail.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Pre-pay layout: the first line shows the launch time when one was passed (a positive value),
     * otherwise the validity days; the second line always shows validity after launch.
     */
    private void setPrePayUi(SingleFeeInfo info) {
        if (mVideoOnlineTime > 0) {
            mLeftAvailTitle.setText("上线时间：" + PaymentUtil.formatTime(mVideoOnlineTime, "yyyy-MM-dd HH:mm"));
        } else {
            mLeftAvailTitle.setText(getResources().getString(R.string.rights_my_single_pay_list_tip, info.availDays));
        }

        mLeftAvail.setText("上线后：" + getResources().getString(R.string.rights_my_single_pay_list_tip1, info.availDays));
        mLeftAvail.setVisibility(View.VISIBLE);
    }

    /**
     * Four cases: anchor and album on two lines; album only; anchor only; neither, which shows a
     * generic single-track tip. The second line stays visible only in the first case.
     */
    private void setHiListenUi() {
        mLeftAvail.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mHiListenAnchor) && !TextUtils.isEmpty(mHiListenAlbum)) {
            //主播xxx 专辑xxx
            mLeftAvailTitle.setText(getResources().getString(R.string.rights_my_pay_text_anchor, mHiListenAnchor));
            mLeftAvail.setText(getResources().getString(R.string.rights_my_pay_text_album, mHiListenAlbum));
        } else if (TextUtils.isEmpty(mHiListenAnchor) && !TextUtils.isEmpty(mHiListenAlbum)) {
            //专辑 xxx
            mLeftAvailTitle.setText(getResources().getString(R.string.rights_my_pay_text_album, mHiListenAlbum));
            mLeftAvailTitle.setVisibility(View.VISIBLE);
            mLeftAvail.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(mHiListenAnchor) && TextUtils.isEmpty(mHiListenAlbum)) {
            //主播xxx
            mLeftAvailTitle.setText(getResources().getString(R.string.rights_my_pay_text_anchor, mHiListenAnchor));
            mLeftAvailTitle.setVisibility(View.VISIBLE);
            mLeftAvail.setVisibility(View.GONE);
        } else {
            //单集听书曲目
            mLeftAvailTitle.setText(getResources().getString(R.string.rights_my_hilisten_tip));
            mLeftAvail.setVisibility(View.GONE);
        }
    }

    private void setSuperVipUi(SingleFeeInfo info) {
        if (info == null) {
            return;
        }
        // The title wraps the goods name in title marks; a null mGoodsName would appear as the
        // text "null".
        mSuperVipTitle.setText("解锁《" + mGoodsName + "》");
        if (!TextUtils.isEmpty(info.superVipHeaderDesc)) {
            // Empty server text keeps whatever subtitle and vendor tip the views already hold.
            mSuperVipSubTitle.setText(info.superVipHeaderDesc);
        }
        if (!TextUtils.isEmpty(info.superVipMarkTip)) {
            mSuperVipVendorTip.setText(info.superVipMarkTip);
        }

    }

    @Override
    public void onPayQRScan(String qrSid, String payType) {

    }

    /**
     * Runs on the main looper. Its only job is the delayed success dialog; the presenter also
     * receives it through getCallbackHandler.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SHOW_SUCCESS_DIALOG) {
                showPaySuccessDialog();
            }
        }
    };

    @Override
    public void onHiPaySuccess(PayPollInfo msg) {
        LogUtil.d(TAG, "onHiPaySuccess");
        PaymentTools.rebindSdk();
        if (getActivity() == null || getContext() == null) {
            LogUtil.d(TAG, "context is null");
            return;
        }
        if (mPageType == 4) {
            // The hall id is kept only on page type 4; setActivityResult returns it and
            // getLeftBtnTxt uses it to choose the button text.
            mHallId = msg.hallId;
        }
        mOrderSuccess = msg.orderSuccess;
        showLoadingDialog(false);
        //收到支付成功消息时，发广播
        PaymentUtil.sendSuccessBroadcast(getContext());
        if (PaymentUtil.isYuanxian(getActivity()) && mPageType != 4) {
            //yuanxian的场景，需要拿到消息后请求接口，然后更新UI
            if (mHandler.hasMessages(MSG_SHOW_SUCCESS_DIALOG)) {
                mHandler.removeMessages(MSG_SHOW_SUCCESS_DIALOG);
            }
            mHandler.sendEmptyMessageDelayed(MSG_SHOW_SUCCESS_DIALOG, TIME_FIVE_SECONDS);
            if (getPresenter() != null) {
                getPresenter().getGiveAction(new ICallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // The pending message means the fallback has not fired yet. Example: a
                        // reply after 2s shows the dialog with give info and cancels the timer; a
                        // reply after 6s finds no message and does nothing, because the timer has
                        // already shown the dialog.
                        if (mHandler != null && mHandler.hasMessages(MSG_SHOW_SUCCESS_DIALOG)) {
                            if (data instanceof MediaActivityInfoResp) {
                                mGiveJumpInfo = (MediaActivityInfoResp) data;
                            }
                            showPaySuccessDialog();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (mHandler != null && mHandler.hasMessages(MSG_SHOW_SUCCESS_DIALOG)) {
                            showPaySuccessDialog();
                        }
                    }
                });
            }
        } else {
            showPaySuccessDialog();

        }
    }

    /**
     * Shows the success dialog at most once at a time. It first cancels the pending fallback
     * message, so whichever of the timer and the request reply comes first is the one that shows
     * it.
     */
    private void showPaySuccessDialog() {
        if (mHandler.hasMessages(MSG_SHOW_SUCCESS_DIALOG)) {
            mHandler.removeMessages(MSG_SHOW_SUCCESS_DIALOG);
        }
        if (getActivity() == null || getContext() == null) {
            LogUtil.d(TAG, "context is null");
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            LogUtil.d(TAG, "dialog is showing");
            return;
        }
        if (getContext() != null) {
            mDialog = new PaySuccessDialog(getActivity());
            // Super-VIP page: a one-button dialog naming the goods and series. Both the button and
            // any dismissal write SUCCESS and finish the activity.
            if (mPageType == 2) {
                mDialog.setType(1);
                String goodsStr = "《" + mGoodsName + "》" + mSeries;
                String title = getResources().getString(R.string.rights_super_vip_success_tip1, goodsStr);
                // Type 5 items replace the series text with a whole-series accelerator wording.
                if (mCurrentType == 5) {
                    goodsStr = "《" + mGoodsName + "》全集加速包";
                    title = getResources().getString(R.string.rights_super_vip_success_tip1, goodsStr);
                }
                // The value 5 is passed into the super-VIP tip string resource.
                mDialog.setSuccessTxt(title, getResources().getString(R.string.rights_super_vip_success_tip, 5), "");
                mDialog.setLeftButton(getResources().getString(R.string.rights_my_pay_btn_know), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setActivityResult(SUCCESS);
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });

                mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setActivityResult(SUCCESS);
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });
                mDialog.showDialog(true);
            } else {
                // Every other page type builds the title from the current item. On yuanxian the
                // dialog may get a give button and a different left label; elsewhere it is a
                // one-button dialog.
                String leftTxt = getResources().getString(R.string.rights_my_pay_btn_know);
                initDialogTitle();
                if (PaymentUtil.isYuanxian(getActivity())) {
                    initCinemaDialog();
                    leftTxt = getLeftBtnTxt();
                } else {
                    mDialog.setType(1);
                }
                mDialog.setLeftButton(leftTxt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // mJumpDetail goes into the activity result, so only this left-button path
                        // reports jumpDetail as true.
                        mJumpDetail = true;
                        setActivityResult(SUCCESS);
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });
                // This dialog sets no dismiss listener, so the activity result is written only
                // when a button is pressed.
                mDialog.showDialog(false);
            }
        }
    }

    /**
     * Builds the title and tip text from mCurrentType. Types 1 and 8 use the goods name and
     * validity; type 7 puts the package name in the tip; other types add the package name to the
     * title, plus the goods name for union packages.
     */
    private void initDialogTitle() {
        String title = getResources().getString(R.string.rights_my_pay_txt_success);
        String tipTxt = "";
        if (mCurrentType == 1 || mCurrentType == 8) {
            if (!TextUtils.isEmpty(mGoodsName)) {
                title = title + "  " + mGoodsName;
            }
            // The live-package validity text takes priority; otherwise availDays goes into the
            // template, and when both are empty the tip stays "".
            if (!TextUtils.isEmpty(mPaySuccessDaysDesc)) {
                tipTxt = mPaySuccessDaysDesc;
            } else {
                if (!TextUtils.isEmpty(mAvailDays)) {
                    tipTxt = getResources().getString(R.string.rights_my_single_pay_list_tip1, mAvailDays);
                }
            }
        } else {
            if (getPresenter() != null) {
                String packName = getPresenter().getPackageName();
                if (!TextUtils.isEmpty(packName)) {
                    if (mCurrentType != 7) {
                        if (getPresenter().isUnionType() && !TextUtils.isEmpty(mGoodsName)) {
                            //套餐名字 + 联合包
                            title = title + "  " + packName + "  +  " + mGoodsName;
                        } else {
                            //套餐名字即可
                            title = title + "  " + packName;
                        }
                    } else {
                        //套餐名字作为提示文案
                        tipTxt = packName;
                    }
                }
            }
        }
        // Pre-pay adds a launch prefix to a non-empty tip. When a launch time is known, it takes
        // the second slot and the tip moves to the third.
        if (isPrePay) {
            if (!TextUtils.isEmpty(tipTxt)) {
                tipTxt = "上线后：" + tipTxt;
            }
            if (mVideoOnlineTime > 0) {
                String timeTip = "上线时间：" + PaymentUtil.formatTime(mVideoOnlineTime, "yyyy-MM-dd HH:mm");
                mDialog.setSuccessTxt(title, timeTip, tipTxt);
            } else {
                mDialog.setSuccessTxt(title, tipTxt, "");
            }
        } else {
            mDialog.setSuccessTxt(title, tipTxt, "");
        }
    }

    /**
     * Without give info the dialog has one button. With it, the type becomes 2 and a right button
     * opens the share-ticket page with the give info, writes SUCCESS and finishes.
     */
    private void initCinemaDialog() {
        if (mGiveJumpInfo == null) {
            mDialog.setType(1);
        } else {
            mDialog.setType(2);
            mDialog.setRightButton(getResources().getString(R.string.rights_my_pay_btn_give), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    JuUriRequest jump2Activity = new JuUriRequest(getActivity(), "Vod", "/ShareTicket");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("TICKET_ACTIVITY_INTO", mGiveJumpInfo);
                    jump2Activity.putExtras(bundle).start();
                    setActivityResult(SUCCESS);
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
    }

    /**
     * 获取左侧按钮的文案
     */
    private String getLeftBtnTxt() {
        // Precedence: pre-pay label first, then page type 4 with a hall id, then the plain
        // acknowledge label.
        String content;
        if (isPrePay) {
            content = getResources().getString(R.string.rights_my_pay_btn_watch_pre);
        } else if (mPageType == 4 && !TextUtils.isEmpty(mHallId)) {
            content = getResources().getString(R.string.rights_my_pay_btn_pay_all);
        } else {
            content = getResources().getString(R.string.rights_my_pay_btn_know);
        }
        return content;
    }


    @Override
    public void onPayError(String code, String msg, String payResult) {
        LogUtil.d(TAG, "onPayError");
        if (getActivity() == null) {
            return;
        }
        JuToast.showToast(getActivity(), getResources().getString(R.string.rights_my_pay_btn_pay_failed), 3500);
        //设置结果信息，告诉detail页支付失败
        setActivityResult(payResult);
        getActivity().finish();
    }

    /**
     * Builds the result intent read by the calling page. hallId is added only on page type 4, and
     * the orderTimeOut key carries mOrderSuccess. Does nothing when detached.
     */
    public void setActivityResult(String status) {
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.putExtra("payResult", status);
            intent.putExtra("platformId", "1");
            if (mPageType == 4) {
                intent.putExtra("hallId", mHallId);
            }
            intent.putExtra("orderTimeOut", mOrderSuccess);
            intent.putExtra("payItemType", mCurrentType);
            intent.putExtra("jumpDetail", mJumpDetail);
            getActivity().setResult(Activity.RESULT_OK, intent);

        }
    }

    @Override
    public void onPayMaxPollTimes(String code, String msg) {
        LogUtil.d(TAG, "onPayMaxPollTimes");
        if (getPresenter() != null) {
            getPresenter().stopPoll();
        }

        // Any dialog still showing is closed first, and the same instance is then set up again
        // instead of stacking a second one.
        try {
            if (mCommonDialog != null && mCommonDialog.isShowing()) {
                mCommonDialog.safeDismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getActivity() == null) {
            return;
        }

        if (mCommonDialog == null) {
            mCommonDialog = new RightsVipDialog(getActivity());
        }
        mCommonDialog.setHoverCancel(false);
        mCommonDialog.setCommonTitle(getContext().getResources().getString(R.string.rights_my_pay_btn_not_pay_tip));
        // Stops polling again before finishing, in case an earlier continue restarted it.
        mCommonDialog.setNegativeButton(getContext().getResources().getString(R.string.rights_my_pay_btn_repay), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getPresenter() != null) {
                    getPresenter().stopPoll();
                }
                mCommonDialog.safeDismiss();
                getActivity().finish();
            }
        });
        mCommonDialog.setPositiveButton(getString(R.string.rights_my_pay_btn_goon), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarting polling means a later max-poll callback runs this method again and
                // shows the dialog again.
                if (getPresenter() != null) {
                    getPresenter().startPoll();
                }
                mCommonDialog.safeDismiss();
            }
        });
        //屏蔽Back按钮的响应
        mCommonDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is swallowed only on key-down, so the user has to choose one of the two
                // buttons.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        mCommonDialog.safeShow();
    }


    @Override
    public void showLoadingDialog(boolean isShow) {
        LogUtil.d(TAG, "showLoadingDialog  isShow is ", isShow);
        try {
            if (getActivity() != null) {
                if (isShow) {
                    mLoadingView = JuLoadingDialog.show(getActivity());
                } else {
                    if (mLoadingView != null && mLoadingView.isShowing()) {
                        mLoadingView.safeDismiss();
                        mLoadingView = null;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPackageQRReady(Bitmap bitmap, boolean show) {
        mRightQrView.setQrImg(bitmap, show);
    }

    @Override
    public Activity getSingleActivity() {
        return getActivity();
    }

    @Override
    public void accountDetailNotifyChange(AccountCustomerInfo info) {
        updateUserInfo();
    }


    @Override
    public Handler getCallbackHandler() {
        return mHandler;
    }



    /**
     * Builds the log info for the QR float image with fixed page and object codes.
     * Presenter-supplied ids and common params are left unset when there is no presenter.
     */
    private LogInfo getFloatLogInfo() {
        LogInfo logInfo = new LogInfo();
        logInfo.setCurpagetype("1010");
        if (getPresenter() != null) {
            logInfo.setCurpageid(getPresenter().getPackageResourceId());
        }

        logInfo.setObjecttype("9900");
        logInfo.setObjectid("二维码显示");
        logInfo.setParenttype(mParentType);
        // Package purchases report extra as "-1"; single purchases report the type code, matching
        // the package log info in itemChange.
        if (isPackagePay) {
            logInfo.setExtra("-1");
        } else {
            logInfo.setExtra(mTypeCode);
        }
        logInfo.setParentid(mResourceId);
        if (getPresenter() != null) {
            logInfo.common_params = getPresenter().getQrClickLogInfo(false);
        }
        logInfo.elementid = "qr_popup_ele";
        logInfo.elementType = "PIC_OR";
        return logInfo;
    }

    /**
     * Reports a click on the enlarged QR card through both reporters; it does nothing until
     * updateViewData has built mFloatLogInfo.
     */
    private void report202000(View view) {
        if (mFloatLogInfo == null) {
            return;
        }
        SecondPageClickLogInfo.Builder builder = new SecondPageClickLogInfo.Builder();
        builder.curpageid(mFloatLogInfo.getCurpageid());
        Product product = Product.SUPERAPP;
        // With no product code the product stays SUPERAPP and the code reported is "8"; otherwise
        // both come from mProductCode.
        if (!TextUtils.isEmpty(mProductCode)) {
            product = LogReportManager.transformProductCode(mProductCode);
            builder.productcode(mProductCode);
        } else {
            builder.productcode("8");
        }
        HashMap<String, String> pageIds = new HashMap<>();
        // common_params is added only when a presenter exists, which mirrors when getFloatLogInfo
        // could fill it.
        if (getPresenter() != null) {
            pageIds.put("common_params", mFloatLogInfo.common_params);
            builder.common_params(mFloatLogInfo.common_params);
        }
        LogReporter.getInstance().report(builder.curpagetype(mFloatLogInfo.getCurpagetype()).
                objecttype(mFloatLogInfo.getObjecttype()).objectid(mFloatLogInfo.getObjectid()).
                parenttype(mFloatLogInfo.getParenttype()).parentid(mFloatLogInfo.getParentid()).
                algid("-1").columnid("-1").component("-1").extra(mFloatLogInfo.getExtra()).extracode("-1").original("-1").
                posindex(LogStringUtils.strToInt("-1")).rowindex(LogStringUtils.strToInt("-1")).
                userpkg("-1").elementView(view, mFloatLogInfo.elementid,null).
                elementtype(mFloatLogInfo.elementType).
                build());
        LogReportManager.getInstance().report_202000(product, mFloatLogInfo, mFloatLogInfo.getExtra(), pageIds);
    }

    /**
     * Reports focus on a price item through both reporters, using the item's own log info; items
     * without log info are skipped.
     */
    private void report202005(View view, LogInfo info) {
        if (info == null) {
            return;
        }
        LogReporter.getInstance().report(new ElementFocusOnLogInfo.Builder().
                curpagetype(info.getCurpagetype()).curpageid(info.getCurpageid())
                .objecttype(info.getObjecttype()).objectid(info.getObjectid())
                .uniqueid(info.uniqueid).qrcodeid(info.qrcodeid)
                .productcode(mProductCode).common_params("-1").extra(info.getExtra())
                .component("-1")
                .elementtype("BUTTON")
                .elementView(view, "tag_price_ele",null)
                .build());
        LogReportManager.getInstance().report_202005(LogReportManager.transformProductCode(mProductCode), info, null);
    }

    @Override
    public void floatOnClick() {
        SingleBaseViewHolder holder = getCurrentListHolder();
        if (holder != null && holder.itemView != null) {
            holder.itemView.performClick();
        }
    }

    @Override
    public void customerInfoNotifyChange(AccountSecretEntity rightsSecretEntity, int i) {

    }

    @Override
    public void onLogin(String guid) {

    }
}

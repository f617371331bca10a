/*
 * Base fragment for the screen shown after a membership purchase. It builds a root layout chosen
 * from the free-gift info and the orientation, nests a subclass content layout inside it, and
 * replaces that content with a success panel when showPaidResultView runs. Arguments are read in
 * initData before the root layout is chosen. The presenter is created in onAttach and initialised
 * with the same Bundle at the end of onCreateView. Gold-member and free-gift data drive the
 * success texts, the dialogs and which button gets focus, and all dialogs share one
 * GiftGetCommonDialog field.
 */
package com.ju.component.rights.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.ui.activity.GoldenVipActivity;
import com.ju.component.rights.ui.contract.PaidResultContract;
import com.ju.component.rights.ui.dialog.GiftGetCommonDialog;
import com.ju.component.rights.ui.entity.ActivityGiftInfoReply;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.component.rights.ui.utils.UnifiedForMatUtil;
import com.ju.component.rights.ui.utils.ViewUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.VideoPayErrorLogInfo;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.router.JuUriRequest;
import com.ju.view.loading.JuLoadingDialog;

import java.io.Serializable;

/**
 * T is the presenter type, built in initPresenter. Subclasses supply the inner layout, the view
 * setup, clicks this class does not consume, the gift fetching and the key handling.
 */
public abstract class PaidResultBaseFragment<T extends PaidResultContract.IBasePaidResultPresenter>
        extends Fragment implements PaidResultContract.IBasePaidResultView<T>,View.OnClickListener,View.OnFocusChangeListener {
    private static final String TAG = "PaidResultBaseFragment";

    /**
     * Subclass layout from getLayoutResource, added full size into mRootView. It is hidden while
     * loading and while the success panel shows.
     */
    private View mContentDetailView;
    /**
     * Success panel from the root layout. It stays null until onCreateView, which is why
     * showPaidResultView checks it before doing anything.
     */
    private RelativeLayout mPaySuccessView;
    private TextView mBuyedTitle;
    private TextView mBuyedValidityText;
    private TextView mGoldVipText;
    private TextView mFreeReceiveTextView;

    /**
     * Opens the gold-member activity. It is visible only when showGoldBtn is true, and when
     * visible it takes focus before the back button.
     */
    private TextView mGlodVipButton;
    private TextView mBackButton;
    /**
     * Error view from the root layout; this class only ever hides it.
     */
    private View mErrorDialog;
    private TextView mTvRefreshData;
    private TextView mTvNetworkDiagnosis;
    /**
     * Current loading dialog. showLoadingDialog(true) sets it, and it is cleared to null once
     * dismissed.
     */
    private JuLoadingDialog mLoadingView;
    /**
     * Single slot for whichever gift dialog is up. Each show method dismisses the previous dialog
     * before overwriting the field, so only one dialog is tracked at a time.
     */
    private GiftGetCommonDialog mGiftGetCommonDialog;
    /**
     * Created in onAttach, so it is already set when onCreateView runs. It can still be null if
     * initPresenter returns null, which onCreateView and proGiftDefaultKeyEvent both check.
     */
    protected T mPresenter;

    /**
     * The string fields below are filled from the arguments in initData. A missing key gives an
     * empty string, but with no arguments at all they stay null.
     */
    protected String mResourceId;
    protected String mResourceType;
    protected String mResourceName;
    protected String mVenderId;
    protected String mVipCode;
    protected String mProductCode;
    protected String mBgImageUrl;
    /**
     * Gift name for the after-gift dialog. When empty there, a default string replaces it and is
     * kept for later calls.
     */
    protected String mGiftName;
    protected ActivityGiftInfoReply mGiftInfo;
    /**
     * Kept only when the argument has this exact type. Through isFreeReceiveValid it decides both
     * the free-receive root layout and its description text.
     */
    protected ActivityGiftInfoReply.FreeReceiveInfo mFreeReceiveInfo;
    /**
     * Gold-member state from the arguments, which showAfterGiftGetDialog may replace. It is the
     * input to isHasGoldVip and showGoldBtn.
     */
    protected V2PackageResponse.GoldVipInfo mGoldVipInfo;
    protected FrameLayout mRootView;
    private ImageView mBgImage;
    /**
     * Must be set through setIsVertical before onCreateView, because getRootLayoutId reads it
     * there; showPaidResultPic reads it again later.
     */
    protected boolean isVertical;
    protected boolean isGotoBoughtListPage = false; // 如果是true，需要进入会员购买记录页面
    //是否取过了赠送商品或会员
    protected boolean isGiftGetted= false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtil.i(TAG,"onCreateView fragmentIndex = ",getFragmentIndex());
        // Arguments must be read first, because getRootLayoutId on the next line depends on
        // mFreeReceiveInfo set here. With no arguments the Bundle is null and is passed to the
        // presenter as null.
        Bundle intent = initData();
        // Inflated without a parent, so the FrameLayout cast requires every root layout to have a
        // FrameLayout at its top.
        mRootView = (FrameLayout) inflater.inflate(getRootLayoutId(), null);
        mContentDetailView = inflater.inflate(getLayoutResource(), null);
        mErrorDialog = mRootView.findViewById(R.id.detail_error_dialog);
        mTvRefreshData = (TextView) mRootView.findViewById(R.id.detail_data_refresh);
        mTvNetworkDiagnosis = (TextView) mRootView.findViewById(R.id.detail_network_diagnosis);
        //开通成功布局显示初始化
        mPaySuccessView = (RelativeLayout) mRootView.findViewById(R.id.pay_success_view);
        mBuyedTitle = (TextView) mRootView.findViewById(R.id.buyed_title);
        mBuyedValidityText = (TextView) mRootView.findViewById(R.id.buyed_validity_text);

        mGoldVipText = (TextView) mRootView.findViewById(R.id.gold_vip_text_desc);
        mFreeReceiveTextView = mRootView.findViewById(R.id.free_receive_desc);

        mGlodVipButton = (TextView) mRootView.findViewById(R.id.glod_vip_text);
        mBackButton = (TextView) mRootView.findViewById(R.id.vip_result_back);
        mBgImage = mRootView.findViewById(R.id.bg_image);

        // Clicks on these four views go to onClick, which handles some of them itself and forwards
        // the rest to handleViewClick.
        mGlodVipButton.setOnClickListener(this);
        mBackButton.setOnClickListener(this);
        mTvNetworkDiagnosis.setOnClickListener(this);
        mTvRefreshData.setOnClickListener(this);

        // Only the two result buttons get the focus scale effect from onFocusChange.
        mGlodVipButton.setOnFocusChangeListener(this);
        mBackButton.setOnFocusChangeListener(this);
        JuHoverHelper.bindHoverEventOnView(getContext(), mGlodVipButton);
        JuHoverHelper.bindHoverEventOnView(getContext(), mBackButton);
        JuHoverHelper.bindHoverEventOnView(getContext(), mTvRefreshData);

        // Added after the root's own children, so in the FrameLayout the content is drawn over
        // them until it is hidden.
        mRootView.addView(mContentDetailView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Subclass views are set up before the presenter starts, so presenter callbacks can
        // already reach them.
        initViews(mContentDetailView);
        if (mPresenter != null) {
            mPresenter.init(intent);
        }
        return mRootView;
    }

    /**
     * 不同布局复写该方法
     *
     * @return
     */
    protected int getRootLayoutId() {
        //赠送：立即生效、次月生效
        if (isFreeReceiveValid()) {
            // Free-receive info takes priority over orientation: a portrait screen with valid
            // free-receive info still gets this layout. Otherwise isVertical picks the portrait or
            // the landscape layout.
            return R.layout.rights_fragment_paid_result_base_free_receive;
        } else if (isVertical) {
            return R.layout.rights_fragment_paid_result_base_port;
        } else {
            return R.layout.rights_fragment_paid_result_base;
        }
    }

    /**
     * True only when the info exists, has a non-empty time message and its type is one of the two
     * values that showFreeReceiveUi formats. For example, type 10003 with an empty message gives
     * false. Each false result writes an error log.
     */
    private boolean isFreeReceiveValid() {
        if (mFreeReceiveInfo != null && !TextUtils.isEmpty(mFreeReceiveInfo.freeReceiveTimeMsg) &&
                (mFreeReceiveInfo.freeReceiveType == 10003 || mFreeReceiveInfo.freeReceiveType == 9999)) {
            return true;
        } else {
            LogUtil.e(TAG, "updateFreeReceiveDesc, invalid mFreeReceiveInfo:", mFreeReceiveInfo);
            return false;
        }
    }

    /**
     * 需要子类复写的方法
     *
     * @return
     */
    public abstract int getLayoutResource();

    /**
     * Called from onAttach; its result becomes mPresenter.
     */
    public abstract T initPresenter();

    /**
     * Receives the inflated content layout before the presenter is initialised.
     */
    public abstract void initViews(View rootView);

    /**
     * Receives every click that onClick does not consume, including back and gold-button clicks
     * after their base action has run.
     */
    public abstract void handleViewClick(View view);

    /**
     * Default positive action of the gift stay dialog when no listener is given.
     */
    public abstract void getGiftResource();

    public abstract boolean onKeyEvent(KeyEvent event);

    /**
     * Changes the layout only if called before onCreateView.
     */
    public void setIsVertical(boolean isVertical) {
        this.isVertical = isVertical;
    }

    /**
     * 开通成功界面展示
     */
    public void showPaidResultView() {
        // Returns early when detached. Before onCreateView the mPaySuccessView null check below
        // makes the call a no-op.
        if (getContext() == null) {
            return;
        }
        if (mPaySuccessView != null) {
            showLoadingDialog(false);
            // Hides the loading dialog and the content so that only the success panel shows.
            mContentDetailView.setVisibility(View.GONE);
            mPaySuccessView.setVisibility(View.VISIBLE);
            LogUtil.i(TAG,"mResourceId--",mResourceId,"mResourceName--",mResourceName);
            //显示购买时间
            mBuyedValidityText.setVisibility(View.GONE);

            // The validity line appears only when an end date exists. With a resource name, the
            // longer string includes both the name and the date; otherwise the shorter string uses
            // the date alone.
            String validityData = getValidityData(mResourceId);
            if (!TextUtils.isEmpty(validityData)) {
                if (!TextUtils.isEmpty(mResourceName)) {
                    mBuyedValidityText.setText(getResources().getString(R.string.rights_unified_vip_validity_title, mResourceName, validityData));
                } else {
                    mBuyedValidityText.setText(getResources().getString(R.string.rights_vip_period_of_validity_title, validityData));
                }
                mBuyedValidityText.setVisibility(View.VISIBLE);
            }
            // 黄金会员
            showGoldUi();
            // 赠送：次月生效、立即生效
            showFreeReceiveUi();
            // A title from the gift info wins over one built from the resource name. If neither
            // has text, the layout's own title is left unchanged.
            if (mGiftInfo != null && !TextUtils.isEmpty(mGiftInfo.buyedTitle)) {
                mBuyedTitle.setText(mGiftInfo.buyedTitle);
            } else if (!TextUtils.isEmpty(mResourceName)) {
                mBuyedTitle.setText(getResources().getString(R.string.rights_vip_pay_success_title, mResourceName));
            }
            // Showing the gold button before this step matters, because focus below is chosen by
            // its visibility.
            showPaidResultPic();
            //聚焦到黄金会员赠送：如果黄金会员赠送可以显示 才请求按钮焦点
            if (mGlodVipButton.getVisibility() == View.VISIBLE) {
                mGlodVipButton.requestFocus();
            } else {
                mBackButton.requestFocus();
            }
        }
    }

    /**
     * 是否显示领取黄金会员按钮
     * true--开通了黄金会员且未绑定第三方手机号
     */
    public boolean showGoldBtn() {
        // Uses the same opened check as isHasGoldVip. The button is offered only when no phone
        // number is bound; with a bound phone the texts append that number instead.
        return mGoldVipInfo != null && mGoldVipInfo.vipStatusNew == 1 &&
                TextUtils.isEmpty(mGoldVipInfo.thirdUserPhone);
    }

    private void showPaidResultPic() {
        // Any other product code keeps the generic drawable. Only the health product also depends
        // on isVertical.
        int defaultRes = R.drawable.rights_vip_default_image_tip;
        if ("31".equals(mProductCode)) {//健康
            defaultRes = isVertical ? R.drawable.rights_vip_health_image_tip_port : R.drawable.rights_health_pay_success_bg;
        } else if ("2".equals(mProductCode)) {//教育
            defaultRes = R.drawable.rights_edu_pay_success_bg;
        } else if ("21".equals(mProductCode)) {//少儿
            defaultRes = R.drawable.rights_child_pay_success_bg;
        }
        loadVipImg(defaultRes);
    }

    /**
     * 加载开通成功页面背景图片，失败或无地址时使用默认图片
     *
     * @param defaultRes
     */
    private void loadVipImg(final int defaultRes) {
        // The default drawable is used both when there is no URL and when loading fails. While a
        // remote load is pending, the view keeps its current image.
        if (!TextUtils.isEmpty(mBgImageUrl) && getContext() != null) {
            GlideUtils.loadImageWithTarget(getContext(), mBgImageUrl, 0, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> animation) {
                    // Callbacks may arrive after the view is gone, so the view is checked each
                    // time.
                    if (mBgImage != null) {
                        mBgImage.setImageDrawable(resource);
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    if (mBgImage != null) {
                        mBgImage.setImageResource(defaultRes);
                    }
                }
            });
        } else {
            if (mBgImage != null) {
                mBgImage.setImageResource(defaultRes);
            }
        }
    }

    /**
     * 展示黄金会员
     */
    private void showGoldUi() {
        if (getContext() == null) {
            return;
        }
        // Hidden first, so a repeated call without gold membership leaves the button hidden. With
        // gold membership and a bound phone, only the description changes, with the phone number
        // appended.
        mGlodVipButton.setVisibility(View.GONE);
        // isHasGoldVip sends an exception report whenever it returns false, so each success screen
        // without gold membership reports once here.
        if (isHasGoldVip()) {
            if (showGoldBtn()) {
                String text = getString(R.string.rights_pay_gift_get_gold_vip, getGoldVipNameByLicense());
                mGlodVipButton.setText(text);
                mGlodVipButton.setVisibility(View.VISIBLE);
                String descText = getResources().getString(R.string.rights_pay_gift_gold_vip_get, getGoldVipNameByLicense());
                mGoldVipText.setText(descText);
            } else {
                String descText = getResources().getString(R.string.rights_pay_gift_gold_vip_auto, getGoldVipNameByLicense()) + mGoldVipInfo.thirdUserPhone;
                mGoldVipText.setText(descText);
            }
        }
    }

    private void showFreeReceiveUi() {
        LogUtil.d(TAG, "updateFreeReceiveDesc, mFreeReceiveInfo:", mFreeReceiveInfo);
        // Uses the same test as the root layout choice on the same state, so text is set only when
        // the free-receive layout was inflated.
        if (getContext() == null || !isFreeReceiveValid()) {
            LogUtil.e(TAG, "showFreeReceiveUi, freeReceive invalid.");
            return;
        }
        String descText = "";
        if (mFreeReceiveInfo.freeReceiveType == 10003) {
            // 10003：立即可用
            descText = getResources().getString(R.string.rights_paid_gift_desc_effective_immediately, mFreeReceiveInfo.freeReceiveTimeMsg);
        } else if (mFreeReceiveInfo.freeReceiveType == 9999) {
            // 9999：下一个权益有效期开始时间
            descText = getResources().getString(R.string.rights_paid_gift_desc_effective_next_month, mFreeReceiveInfo.freeReceiveTimeMsg);
        } else {
            // isFreeReceiveValid admits only the two types above, so this branch is not reached
            // through it. descText then stays empty and the view is left untouched.
            LogUtil.w(TAG, "updateFreeReceiveDesc, unKnown freeReceiveType:", mFreeReceiveInfo.freeReceiveType);
        }
        LogUtil.i(TAG, "updateFreeReceiveDesc, text:", descText);
        if (!TextUtils.isEmpty(descText)) {
            mFreeReceiveTextView.setText(descText);
        }
    }

    /*
     * 获取有效期截止日期
     */
    public String getValidityData(String Id) {
        // Returns an empty string for an empty Id or a non-positive end time. For example, an end
        // time of 0 gives "" and the validity line stays hidden. The end time is looked up with
        // mProductCode together with the given Id.
        long validTime = 0;
        String validityDateStr = "";
        if (!TextUtils.isEmpty(Id)) {
            validTime = RightsAssistantUtil.getInstance().iGetBoughtEndTime(mProductCode, Id);
            LogUtil.i(TAG, "validTime--", validTime);
            if (validTime > 0) {
                validityDateStr = UnifiedForMatUtil.formatTime2Lineymd(validTime);
            }
        }
        return validityDateStr;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter is created on attach, before onCreateView, so it is ready when the view is
        // built.
        mPresenter = initPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004 is the request code startQiyiGlodActivity uses. For 1006 and 1004, an OK result
        // finishes with success; for 1004, a non-OK result still finishes if gold membership is
        // now present. For 17, the after-gift dialog is shown only with gold membership, and null
        // keeps the current mGoldVipInfo.
        if (requestCode == 1006 || requestCode == 1004) {
            if (resultCode == Activity.RESULT_OK) {
                setResultFinishUI(data);
            } else {
                //取黄金会员返回
                if (requestCode == 1004) {
                    if (isHasGoldVip()) {
                        setResultFinishUI(data);
                    }
                }
            }
        } else if (requestCode == 17) {
            if (isHasGoldVip()) {
                showAfterGiftGetDialog(null, false);
            }
        }
    }

    protected void setResultFinishUI(Intent data) {
        // A null Intent is replaced by a new one so the success extras are always set. The
        // finishUi extra carries isGotoBoughtListPage.
        if (data == null) {
            data = new Intent();
        }
        data.putExtra("payResult", "TRADE_SUCCESS");
        data.putExtra("isGetAfterBuy", true);
        data.putExtra("isGotoVipList", true);
        data.putExtra("finishUi", isGotoBoughtListPage);

        if (getActivity() != null) {
            // The result is set only when attached, but finishUi still runs and checks for an
            // activity itself.
            getActivity().setResult(Activity.RESULT_OK, data);
        }
        finishUi();
    }

    /**
     * 跳转到取金卡界面
     */
    protected void startQiyiGlodActivity() {
        if (getActivity() != null) {
            // Passes the purchase identifiers read in initData to the gold-member activity, then
            // finishes this activity right after starting it.
            Intent startIntent = new Intent(getActivity(), GoldenVipActivity.class);
            startIntent.putExtra("isGetAfterBuy", false);
            startIntent.putExtra("vipId", mResourceId);
            startIntent.putExtra("packageVipId", mVipCode);
            startIntent.putExtra("productCode", mProductCode);
            startIntent.putExtra("venderId", mVenderId);
            getActivity().startActivityForResult(startIntent, 1004);
            finishUi();
        }
    }


    @Override
    public void onClick(View v) {
        // isHandle true means this class consumed the click. Back and gold clicks run their base
        // action and still reach handleViewClick, as do all unknown ids.
        boolean isHandle = true;
        int id = v.getId();
        if (id == R.id.detail_data_refresh) {
            // 刷新按钮在此消费，不交给子类处理
        } else if (id == R.id.detail_network_diagnosis) {
            new JuUriRequest(getActivity(), "Common", "/netDiagnose").start();
        } else if (id == R.id.vip_result_back) {
            setResultFinishUI(null);
            isHandle = false;
        } else if (id == R.id.glod_vip_text) {
            startQiyiGlodActivity();
            isHandle = false;
        } else {
            isHandle = false;
        }
        // 不处理的情况下自子类进行处理
        if (!isHandle) {
            handleViewClick(v);
        }
    }

    // 焦点放大效果
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Scales the view to 1.04 on focus and back to 1.0 on blur.
        ViewUtils.scaleView(v,hasFocus,1.04f, 1.0f);
    }

    public Bundle initData() {
        // With no arguments it returns null and touches no fields. giftInfo is cast directly,
        // while gold and free-receive info are kept only when they have the expected type.
        Bundle bundle = null;
        if (getArguments() == null) {
            LogUtil.e(TAG, "intput is null");
            return null;
        } else {
            bundle = getArguments();
        }
        mGiftInfo = (ActivityGiftInfoReply) bundle.getSerializable("giftInfo");
        // 黄金会员信息
        Serializable goldServiceCodeInfo = bundle.getSerializable("GoldVipInfo");
        if (goldServiceCodeInfo instanceof V2PackageResponse.GoldVipInfo) {
            mGoldVipInfo = (V2PackageResponse.GoldVipInfo) goldServiceCodeInfo;
        }
        // 赠送，立即生效、次月生效
        Serializable freeReceiveInfo = bundle.getSerializable("freeReceiveInfo");
        if (freeReceiveInfo instanceof ActivityGiftInfoReply.FreeReceiveInfo) {
            mFreeReceiveInfo = (ActivityGiftInfoReply.FreeReceiveInfo) freeReceiveInfo;
        }
        mResourceId = bundle.getString("resourceId", "");
        mResourceType = bundle.getString("resourceType", "");
        mResourceName = bundle.getString("resourceName", "");
        mVenderId = bundle.getString("venderId", "");
        mVipCode = bundle.getString("packageVipId", "");
        mProductCode = bundle.getString("productCode", "");
        mBgImageUrl = bundle.getString("backImageUrl", "");
        return bundle;
    }

    public T getPresenter() {
        return mPresenter;
    }

    public void showRetryPollDialog() {

    }

    /**
     * 获取fragment的下标，用于部分场景中的查找
     */
    protected int getFragmentIndex() {
        // Defaults to 0 when there are no arguments or no index key.
        Bundle bundle = getArguments();
        if (bundle != null) {
            return bundle.getInt("fragmentIndex", 0);
        }
        return 0;
    }

    @Override
    public void showLoadingProgress() {
        // Hides the error view and the content, but leaves the success panel as it is.
        showLoadingDialog(true);
        mErrorDialog.setVisibility(View.GONE);
        mContentDetailView.setVisibility(View.GONE);
    }

    @Override
    public void showNormalView() {
        // Shows the content again and hides the success panel, which reverses showPaidResultView.
        mErrorDialog.setVisibility(View.GONE);
        showLoadingDialog(false);
        mContentDetailView.setVisibility(View.VISIBLE);
        mPaySuccessView.setVisibility(View.GONE);
    }

    protected void finishUi() {
        // Finishing the host activity is how every path in this class leaves the screen.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * 普通会员文本
     *
     * @return
     */
    protected String getIndicatorTxt() {
        return getString(R.string.rights_pay_gift_no_get_indicator);
    }

    /**
     * 黄金会员文本
     *
     * @return
     */
    protected String getGoldenIndicatorTxt() {
        // In showGiftStayDialog this is the first line of the indicator when gold membership
        // exists. Subclasses may override it along with getIndicatorTxt.
        return getString(R.string.rights_pay_gift_no_get_indicator2);
    }

    /**
     * 显示返回之前停留问题
     */
    protected void showGiftStayDialog(String confirmText, View.OnClickListener listener) {
        if (getContext() == null) {
            return;
        }
        // The previous dialog is dismissed before the field is overwritten.
        if (mGiftGetCommonDialog != null) {
            mGiftGetCommonDialog.safeDismiss();
        }
        mGiftGetCommonDialog = new GiftGetCommonDialog(getContext(), GiftGetCommonDialog.DialogType.GIFT_STAY_DIALOG);
        mGiftGetCommonDialog.setGiftNoGetConformText(getString(R.string.rights_pay_gift_no_get_conform), View.VISIBLE);
        String ingiatorText = getIndicatorTxt();
        // With gold membership the indicator becomes two lines: the gold indicator, then either
        // the claim hint with a different confirm text, or the auto text with the bound phone
        // number.
        if (isHasGoldVip()) {
            String indicaotr = getGoldenIndicatorTxt();
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(indicaotr).append("\n");
            if (showGoldBtn()) {
                stringBuffer.append(getString(R.string.rights_pay_gift_gold_vip_get2, getGoldVipNameByLicense()));
                String conformText = getString(R.string.rights_pay_gift_no_get_conform2);
                mGiftGetCommonDialog.setGiftNoGetConformText(conformText, View.VISIBLE);
            } else {
                String descText = getContext().getResources().getString(R.string.rights_pay_gift_gold_vip_auto2, getGoldVipNameByLicense()) + mGoldVipInfo.thirdUserPhone;
                stringBuffer.append(descText);
            }
            ingiatorText = stringBuffer.toString();
        }
        mGiftGetCommonDialog.setGiftNoGetIndicator(ingiatorText, View.VISIBLE);
        // 去取
        String confrimTxt = TextUtils.isEmpty(confirmText) ? getString(R.string.rights_confirm_get) : confirmText;
        mGiftGetCommonDialog.setPositiveButton(confrimTxt, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view);
                } else {
                    getGiftResource();
                }
                mGiftGetCommonDialog.safeDismiss();
            }
        }, View.VISIBLE);

        // Leaves the screen without setting any activity result.
        mGiftGetCommonDialog.setNegativeButton(getString(R.string.rights_pay_gift_back), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGiftGetCommonDialog.safeDismiss();
                finishUi();
            }
        }, View.VISIBLE);
        mGiftGetCommonDialog.safeShow();
    }

    /**
     * 获取赠送之后的弹窗
     *
     * @param isFault 是否取失败
     *                mGoldVipInfo 的存在性需要调用方来保证,此参数为领取后会员信息
     */
    protected void showAfterGiftGetDialog(V2PackageResponse.GoldVipInfo goldVipInfo, boolean isFault) {
        if (getContext() == null) {
            return;
        }
        // A null argument keeps the current mGoldVipInfo, as the request code 17 path relies on.
        if (goldVipInfo != null) {
            mGoldVipInfo = goldVipInfo;
        }
        // The default name is stored in mGiftName, so later calls reuse it.
        if (TextUtils.isEmpty(mGiftName)) {
            mGiftName = getString(R.string.rights_pay_gift_default_name);
        }
        // The failure and success texts differ only in their format string; both insert the gift
        // name.
        String giftNoGetContnet = isFault ? String.format(getString(R.string.rights_pay_gift_get_fault), mGiftName) :
                String.format(getString(R.string.rights_pay_gift_entity_after_get), mGiftName);
        String buttonText = getString(R.string.rights_app_address_confirm);

        if (mGiftGetCommonDialog != null) {
            mGiftGetCommonDialog.safeDismiss();
        }
        mGiftGetCommonDialog = new GiftGetCommonDialog(getContext(), GiftGetCommonDialog.DialogType.AFTER_GIFT_GET_DIALOG);
        // Only the failure dialog can be cancelled; the success dialog must be closed with its
        // button.
        mGiftGetCommonDialog.setCancelable(isFault);
        mGiftGetCommonDialog.setGiftNoGetConformText(giftNoGetContnet, View.VISIBLE);
        // isHasGoldVip being true means mGoldVipInfo is non-null below. With the claim button, the
        // negative label becomes the give-up text; otherwise the positive button is hidden.
        if (isHasGoldVip()) {
            if (showGoldBtn()) {
                String indicatorText = getContext().getResources().getString(R.string.rights_pay_gift_gold_vip_get,
                        getGoldVipNameByLicense());
                mGiftGetCommonDialog.setGiftNoGetIndicator(indicatorText, View.VISIBLE);
                String confirmText = getString(R.string.rights_pay_gift_get_gold_vip,
                        getGoldVipNameByLicense());
                mGiftGetCommonDialog.setPositiveButton(confirmText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mGiftGetCommonDialog.safeDismiss();
                        startQiyiGlodActivity();
                    }
                }, View.VISIBLE);
                buttonText = getString(R.string.rights_unified_give_up_gold_vip_title);
            } else {
                String indicatorText = getContext().getResources().getString(R.string.rights_pay_gift_gold_vip_auto,
                        getGoldVipNameByLicense()) + mGoldVipInfo.thirdUserPhone;
                mGiftGetCommonDialog.setGiftNoGetIndicator(indicatorText, View.VISIBLE);
                mGiftGetCommonDialog.setPositiveButton("", null, View.GONE);
            }
        } else {
            mGiftGetCommonDialog.setPositiveButton("", null, View.GONE);
        }
        // The negative button always closes the dialog and finishes, labelled either as confirm or
        // as give-up.
        mGiftGetCommonDialog.setNegativeButton(buttonText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGiftGetCommonDialog.safeDismiss();
                finishUi();
            }
        }, View.VISIBLE);
        mGiftGetCommonDialog.safeShow();
    }


    /**
     * 赠送的黄金会员没有取，弹出
     */
    protected void showGoldVipStayDialog() {
        if (getContext() == null) {
            return;
        }
        if (mGiftGetCommonDialog != null) {
            mGiftGetCommonDialog.safeDismiss();
        }
        mGiftGetCommonDialog = new GiftGetCommonDialog(getContext(), GiftGetCommonDialog.DialogType.GIFT_STAY_DIALOG);
        // The gold member name appears once in the confirm text and twice in the indicator.
        mGiftGetCommonDialog.setGiftNoGetConformText(getString(R.string.rights_pay_gold_no_get_conform, getGoldVipNameByLicense()), View.VISIBLE);
        String ingiatorText = getString(R.string.rights_pay_gift_gold_vip_no_get, getGoldVipNameByLicense(), getGoldVipNameByLicense());
        mGiftGetCommonDialog.setGiftNoGetIndicator(ingiatorText, View.VISIBLE);
        // 去取
        String confrimTxt = getString(R.string.rights_confirm_get);
        // Confirm opens the gold-member activity, which also finishes this one.
        mGiftGetCommonDialog.setPositiveButton(confrimTxt, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGiftGetCommonDialog.safeDismiss();
                startQiyiGlodActivity();
            }
        }, View.VISIBLE);
        mGiftGetCommonDialog.setNegativeButton(getString(R.string.rights_pay_gift_back), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGiftGetCommonDialog.safeDismiss();
                finishUi();
            }
        }, View.VISIBLE);

        mGiftGetCommonDialog.safeShow();
    }


    /**
     * 是否有黄金会员
     *
     * @return true 有 false 没有
     */
    public boolean isHasGoldVip() {
        // vipStatusNew 1 counts as an opened gold membership.
        if (mGoldVipInfo != null && mGoldVipInfo.vipStatusNew == 1) {// 验证已经开通
            return true;
        }
        // Each false result sends the same purchase identifiers to both the data reporter and the
        // system exception log. showGoldUi, the dialogs and onActivityResult each trigger this
        // when there is no gold membership.
        VideoPayErrorLogInfo info = new VideoPayErrorLogInfo.Builder().operationname("payGift").exceptionmessage("no gold vip resourceId is " + mResourceId + "  resourceType is " + mResourceType + "  mVenderId is " + mVenderId + "  mPackageVipId is " + mVipCode + " productCode is " + mProductCode).build();
        LogReporter.getInstance().report(info);
        SystemReportManager.getInstance(getContext()).reportExceptionLogInfo("086", "001", "payGift", "no gold vip resourceId is " + mResourceId + "  resourceType is " + mResourceType + "  mVenderId is " + mVenderId + "  mPackageVipId is " + mVipCode + " productCode is " + mProductCode, null);
        return false;
    }

    public boolean proGiftDefaultKeyEvent(KeyEvent event, String confirmText, View.OnClickListener listener) {
        // Consumes only a back key-down, and only while a presenter exists and isGiftGetted is
        // false; the stay dialog is shown instead of leaving. Every other event returns false for
        // the caller to handle.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (getPresenter() != null) {
                if (!isGiftGetted) {
                    showGiftStayDialog(confirmText, listener);
                    return true;
                }
            }
        }
        return false;
    }

    public String getGoldVipNameByLicense() {
        // Four license values map to three vendor member names, two of them sharing one string.
        // Any other value gives the generic gold level label.
        if (TextUtils.equals("wasu", LicenseHelper.LICENSE) || TextUtils.equals("iqiyi", LicenseHelper.LICENSE)) {
            return getString(R.string.rights_iqiyi_vip);
        } else if (TextUtils.equals("youku", LicenseHelper.LICENSE)) {
            return getString(R.string.rights_youku_vip);
        } else if (TextUtils.equals("tencent", LicenseHelper.LICENSE)) {
            return getString(R.string.rights_tencent_vip);
        } else {
            return getString(R.string.rights_my_member_level_gold);
        }
    }

    /**
     * 显示或隐藏加载框
     *
     * @param isShow
     */
    protected void showLoadingDialog(boolean isShow) {
        LogUtil.d(TAG, "showLoadingDialog  isShow is ", isShow);
        try {
            // Showing puts a new dialog in mLoadingView. Hiding acts only if the dialog is still
            // showing and then clears the field. Exceptions from either path are printed and
            // swallowed.
            if (isShow) {
                mLoadingView = JuLoadingDialog.show(getActivity());
            } else if (mLoadingView != null && mLoadingView.isShowing()) {
                mLoadingView.safeDismiss();
                mLoadingView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

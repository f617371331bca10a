/*
 * Shows a two-button purchase prompt for a paid video and turns the user's choice, made by click,
 * back key or voice keyword, into callbacks on an IPayControlListener. Each setDataSource overload
 * picks a layout (coupon, VIP package versus single purchase, or plain confirm) by writing texts
 * into the title, the tip and both buttons. The click handler later reads those same button
 * labels, and the left button's tag, to compute a result type, so the displayed labels are the
 * state the two sides share. setDataSource and setPayControlListener therefore have to run before
 * the user acts, and a show event is reported only for non-direct layouts.
 */
package com.ju.component.common.shortvideo.view;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.baseImp.resource.CommonStyleHelper;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.bean.SingleDetailRelatedPackageInfo;
import com.ju.component.common.shortvideo.bean.SinglePayParamBean;
import com.ju.component.common.shortvideo.listener.IPayControlListener;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.component.common.template.reporter.PageShowReporter;
import com.ju.component.common.vip.account.RightsAssistantUtil;
import com.ju.component.common.vip.util.VodLoginUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.sysbos.entity.price.FeeDetailBean;
import com.ju.sysbos.entity.price.SinglePriceInfoResponse;
import com.ju.uilib.button.FocusButton;

import java.util.ArrayList;
import java.util.List;

public class PreviewDialog extends AbstractVoiceDialog {

    private static final String TAG = PreviewDialog.class.getSimpleName();
    private View mRootView;
    private TextView mTitle;
    private TextView mTip;
    private TextView mReminderTip;
    private FocusButton mLeftButton;
    private FocusButton mRightButton;
    /**
     * Receives button results and cancel events. Every call on it is guarded by a null check, so
     * without a listener a click or the back key only dismisses the dialog and startPay does
     * nothing.
     */
    private IPayControlListener mIPayControlListener;
    /**
     * Written by every setDataSource call and true only when it falls through to its final
     * plain-confirm branch. The isBought=false layout looks the same but leaves this false. While
     * true, the show event is not reported.
     */
    private boolean isBuyDirect = false;

    /**
     * Used for resource string lookups; the click and voice handlers compare the button labels
     * against these strings.
     */
    private Context mContext;
    /**
     * Elapsed-realtime timestamp taken at construction. The show report sends the time since then
     * as the display duration, e.g. created at 10000 ms and reported at 10350 ms gives 350.
     */
    private long mCreateTime;
    // 本片购买，语音命令
    private static final String CMD2 = "购买本片";

    /**
     * Reflects only the most recent setDataSource call and is false before any call.
     */
    public boolean isBuyDirect(){
        return isBuyDirect;
    }

    /**
     * The whole view hierarchy is built here, so setDataSource can be called as soon as the dialog
     * exists.
     */
    public PreviewDialog(Context context,
                         int theme) {
        super(context,theme);
        initView(context);
    }

    public PreviewDialog(Context context) {
        this(context, R.style.upg_mydialog);
    }

    private void initView(Context context) {
        // The no-title feature must be requested before the content view is set below, otherwise
        // the window rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        mRootView.setBackgroundDrawable(CommonStyleHelper.getInstance().getBgDrawable(context));
        mCreateTime = SystemClock.elapsedRealtime();
        mContext = context;
        mTitle = mRootView.findViewById(R.id.pay_title);
        mTip = mRootView.findViewById(R.id.pay_tip);
        mReminderTip =  mRootView.findViewById(R.id.reminder_tip);
        mLeftButton = mRootView.findViewById(R.id.buy);
        mRightButton = mRootView.findViewById(R.id.cancel);
        // Both buttons get the same kind of listener, which tells them apart by comparing the
        // clicked view with each field.
        onClickListener(mLeftButton);
        onClickListener(mRightButton);
        super.setContentView(mRootView);

    }

    /**
     * A subclass may return another layout, but it must contain the TextViews pay_title, pay_tip
     * and reminder_tip and the FocusButtons buy and cancel. initView looks them up and uses them
     * without null checks.
     */
    protected int getLayoutId() {
        return R.layout.common_imp_vod_old_preview;
    }

    private void onClickListener(View button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Result codes passed to the listener are 3 for the single-purchase label, 1 for a
                // VIP choice, 2 for the coupon label and 0 for anything else.
                int resultType;
                String buyButtonText;
                boolean isBuy = false;
                if (view.equals(mLeftButton)) {
                    buyButtonText = mLeftButton.getText().toString();
                    // True when the left label starts with the buy_ok string but is not exactly
                    // the single-purchase string. In the plain confirm layout the left label is
                    // buy_ok itself, so confirming there yields result 1.
                    isBuy = mLeftButton.getText().toString().startsWith(mContext.getString(R.string.common_imp_buy_ok)) && !mContext
                            .getString(R.string.common_imp_single_button_buy).equals(mLeftButton.getText().toString());
                    // The single-purchase check runs first, so a label equal to it is reported as
                    // 3 even if it also starts with buy_ok.
                    if(mContext.getString(R.string.common_imp_single_button_buy).equals(mLeftButton.getText().toString())){
                        resultType = 3;
                    }else if(isBuy || mContext.getString(R.string.common_imp_vip_button_buy).equals(mLeftButton.getTag())){
                        resultType = 1;
                    }else if(mContext.getString(R.string.common_imp_buy_use_coupon)
                            .equals(mLeftButton.getText().toString())){
                        resultType = 2;
                    }else{
                        resultType = 0;
                    }
                } else if (view.equals(mRightButton)) {
                    buyButtonText = mRightButton.getText().toString();
                    if(mContext.getString(R.string.common_imp_single_button_buy).equals(mRightButton.getText().toString())){
                        resultType = 3;
                    }else if(mContext.getString(R.string.common_imp_vip_button_buy)
                            .equals(mRightButton.getText().toString())){
                        resultType = 1;
                    }else if(mContext.getString(R.string.common_imp_buy_use_coupon)
                            .equals(mRightButton.getText().toString())){
                        resultType = 2;
                    }else if(mContext.getString(R.string.common_imp_buy_no)
                            .equals(mRightButton.getText().toString())
                            && mIPayControlListener != null){
                        mIPayControlListener.onPreviewDialogCancelShow(buyButtonText);
                        resultType = 0;
                    }else{
                        resultType = 0;
                    }
                } else {
                    buyButtonText = "";
                    resultType = 0;
                }

                if(mIPayControlListener != null){
                    mIPayControlListener.onPreviewDialogButtonClick(resultType,buyButtonText);
                }
                // Every click closes the dialog, whatever the result was.
                dismiss();
            }
        });
    }

    public void setPayControlListener(IPayControlListener payControlListener) {
        mIPayControlListener = payControlListener;
    }

    /**
     * Chooses a layout from the purchase parameters. isBought false gives the plain confirm
     * layout. Otherwise it is a coupon layout when the user is logged in, vendorId is non-empty
     * and the rights manager reports coupons for vendorId and videoId. Next comes a
     * VIP-versus-single layout when the bean supports VIP and the packageInfo VIP id is not
     * bought. The plain confirm layout is the fallback. A null bean or packageInfo is read as
     * empty ids.
     */
    public void setDataSource(String mediaType, SinglePayParamBean singlePayParamBean,
                              boolean isBought,String discountPrice,SingleDetailRelatedPackageInfo packageInfo) {
        String tvipMonth = "";
        if(packageInfo != null){
            tvipMonth = packageInfo.getVipId();
        }
        String videoId = "";
        if(singlePayParamBean != null){
            videoId = singlePayParamBean.id;
        }
        String vendorId = "" ;
        if(singlePayParamBean != null){
            vendorId = singlePayParamBean.vendorId;
        }
        if(isBought){
            // An empty VIP id counts as not bought, which keeps the VIP branch reachable.
            boolean vipBuyed = !TextUtils.isEmpty(tvipMonth)
                    && RightsAssistantUtil.getInstance().isResourceBought("", tvipMonth);
            LogUtil.i(TAG, "--SingleCouponManager. getMsg=", singlePayParamBean != null ? singlePayParamBean.msg : "");
            if(VodLoginUtils.isLoginStatus() && !TextUtils.isEmpty(vendorId) && RightsManager.getInstance().hasCouponCount(vendorId,videoId)){
                // A missing message or the literal text "null" means the coupon can be used. A
                // null bean also lands here, so the else branch below always has a non-null bean
                // to read msg from.
                if((singlePayParamBean != null && (TextUtils.isEmpty(singlePayParamBean.msg) || "null".equals(singlePayParamBean.msg))) || singlePayParamBean == null){
                    LogUtil.d(TAG,"can use");
                    mTitle.setText(mContext.getResources().getString(R.string.common_imp_ready_to_buy_has_coupon_tip,
                            String.valueOf(RightsManager.getInstance().getCouponCount(vendorId,videoId))));
                    mTip.setText(mContext.getString(R.string.common_imp_single_detail_price_text,discountPrice));
                    mLeftButton.setText(R.string.common_imp_single_button_buy);
                    mRightButton.setText(R.string.common_imp_buy_use_coupon);
                    mTitle.setVisibility(View.VISIBLE);
                }else{
                    LogUtil.d(TAG,"can not use");
                    mReminderTip.setText(singlePayParamBean.msg);
                    mTitle.setText(mContext.getString(R.string.common_imp_single_detail_price_text,discountPrice));
                    mTip.setText(mContext.getResources().getString(R.string.common_imp_coupon_count,
                            String.valueOf(RightsManager.getInstance().getCouponCount(vendorId,videoId))));
                    mLeftButton.setText(R.string.common_imp_single_button_buy);
                    // Only the single-purchase button remains visible, so focus is moved to it
                    // explicitly.
                    mRightButton.setVisibility(View.GONE);
                    mReminderTip.setVisibility(View.VISIBLE);
                    mTip.setVisibility(View.VISIBLE);
                    mTitle.setVisibility(View.VISIBLE);
                    mLeftButton.requestFocus();
                }
                // Coupon layouts are never direct purchases, so their show event is reported.
                isBuyDirect = false;
            }else if(vipBuyed == false && (singlePayParamBean != null && singlePayParamBean.isSupportVip == 1)){
                mTitle.setText(mContext.getString(R.string.common_imp_single_detail_price_text,discountPrice));
                if(!TextUtils.isEmpty(singlePayParamBean.msg)
                        && !"null".equals(singlePayParamBean.msg)){
                    mTip.setText(singlePayParamBean.msg);
                }else{
                    mTip.setText(R.string.common_imp_single_detail_buy_package_tip);
                }
                if(packageInfo != null && !TextUtils.isEmpty(packageInfo.getPackageVipName())){
                    mLeftButton.setText(packageInfo.getPackageVipName());
                }else{
                    mLeftButton.setText(R.string.common_imp_vip_button_buy);
                }
                mRightButton.setText(R.string.common_imp_single_button_buy);
                // Marks the left button as the VIP choice regardless of its visible label; the
                // click handler maps this tag to result 1.
                mLeftButton.setTag(mContext.getString(R.string.common_imp_vip_button_buy));
                mTitle.setVisibility(View.VISIBLE);
                isBuyDirect = false;
            }else{
                mTitle.setVisibility(View.GONE);
                mTip.setText(R.string.common_imp_ready_to_buy);
                mLeftButton.setText(R.string.common_imp_buy_ok);
                mRightButton.setText(R.string.common_imp_buy_no);
                // Falling through to plain confirm here marks a direct purchase and suppresses the
                // show report.
                isBuyDirect = true;
            }
        }else{
            // Plain confirm layout as above, but with isBuyDirect false, so the show event is
            // still reported.
            mTitle.setVisibility(View.GONE);
            mTip.setText(mContext.getResources().getString(R.string.common_imp_ready_to_buy));
            mLeftButton.setText(R.string.common_imp_buy_ok);
            mRightButton.setText(R.string.common_imp_buy_no);
            isBuyDirect = false;
        }
        if(!isBuyDirect){
            reportShowLog(videoId,mediaType);
        }
        // Voice tags are refreshed from the final labels so spoken words match what each button
        // now shows. This has to come after every text change above.
        if(mRightButton != null && mRightButton.getText() != null)
            VoiceUtils.setVoiceTag(mRightButton, mRightButton.getText().toString());
        if(mLeftButton != null && mLeftButton.getText() != null)
            VoiceUtils.setVoiceTag(mLeftButton, mLeftButton.getText().toString());
    }


    /**
     * Variant driven by a price response. It shows the VIP layout when the response's isSupportVip
     * is 1 and packageId is not bought, where an empty packageId counts as not bought. Otherwise
     * it shows the direct plain confirm layout. A non-empty buyButtonText overrides the left
     * label, and showType, startPrice and feeDetailBean only shape the title and tip.
     */
    public void setDataSource(String videoId,String mediaType,int showType,String packageId,String buyButtonText,
                              SinglePriceInfoResponse response,String startPrice,FeeDetailBean feeDetailBean) {
        boolean vipBuyed = !TextUtils.isEmpty(packageId)
                && RightsAssistantUtil.getInstance().isResourceBought("", packageId);
        if(vipBuyed == false && (response != null && response.getIsSupportVip() == 1)){
            showTipDesc(showType,response,feeDetailBean,startPrice);
            if(!TextUtils.isEmpty(buyButtonText)){
                mLeftButton.setText(buyButtonText);
            }else{
                mLeftButton.setText(R.string.common_imp_vip_button_buy);
            }
            mRightButton.setText(R.string.common_imp_single_button_buy);
            mLeftButton.setTag(mContext.getString(R.string.common_imp_vip_button_buy));
            mTitle.setVisibility(View.VISIBLE);
            isBuyDirect = false;
        }else{
            mTitle.setVisibility(View.GONE);
            mTip.setText(R.string.common_imp_ready_to_buy);
            mLeftButton.setText(R.string.common_imp_buy_ok);
            mRightButton.setText(R.string.common_imp_buy_no);
            isBuyDirect = true;
        }
        if(!isBuyDirect){
            reportShowLog(videoId,mediaType);
        }
        if(mRightButton != null && mRightButton.getText() != null)
            VoiceUtils.setVoiceTag(mRightButton, mRightButton.getText().toString());
        if(mLeftButton != null && mLeftButton.getText() != null)
            VoiceUtils.setVoiceTag(mLeftButton, mLeftButton.getText().toString());
    }

    /**
     * 更新当前提示文案
     */
    private void showTipDesc(int showType, SinglePriceInfoResponse response,FeeDetailBean feeDetailBean,
                             String startPrice){
        // Fetched up front but used only when showType is not 0.
        String singleVipTitleTip = CommonShortVideoUtil.getSingleVipFirstTitleTip(getContext());
        // With showType 0 the title shows the start price. The tip shows the response message and
        // is hidden when that message is empty or the text "null".
        if(showType == 0){
            mTitle.setText(mContext.getString(R.string.common_imp_single_detail_price_text,startPrice));
            if(response != null && !TextUtils.isEmpty(response.getMsg())
                    && !"null".equals(response.getMsg())){
                mTip.setText(response.getMsg());
                mTip.setVisibility(View.VISIBLE);
            }else{
                mTip.setVisibility(View.GONE);
            }
        }else{
            // For any other showType, a usable VIP title tip becomes the title and the price moves
            // into the tip. Without one, the price goes into the title and the tip is hidden. For
            // example, with no title tip and a discount description present, the title is
            // formatted from startPrice and that description.
            if(!TextUtils.isEmpty(singleVipTitleTip) && !"null".equals(singleVipTitleTip)){
                mTitle.setText(singleVipTitleTip);
                if(feeDetailBean != null && !TextUtils.isEmpty(feeDetailBean.getBuyedVipDisDesc()) &&
                        !"null".equals(feeDetailBean.getBuyedVipDisDesc())){
                    mTip.setText(mContext.getString(R.string.common_imp_single_detail_price_text_vip_discount,startPrice,
                            feeDetailBean.getBuyedVipDisDesc()));
                }else{
                    mTip.setText(mContext.getString(R.string.common_imp_single_detail_price_text,startPrice));
                }
                mTip.setVisibility(View.VISIBLE);
            }else{
                if(feeDetailBean != null && !TextUtils.isEmpty(feeDetailBean.getBuyedVipDisDesc()) &&
                        !"null".equals(feeDetailBean.getBuyedVipDisDesc())){
                    mTitle.setText(mContext.getString(R.string.common_imp_single_detail_price_text_vip_discount,startPrice,
                            feeDetailBean.getBuyedVipDisDesc()));
                }else{
                    mTitle.setText(mContext.getString(R.string.common_imp_single_detail_price_text,startPrice));
                }
                mTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 执行点击购买按钮方法
     */
    public void startPay(){
        // Sends the single-purchase result 3 as if that button were clicked. It does not look at
        // the current labels and does not dismiss the dialog.
        int resultType = 0;
        String buyButtonText = "";
        if(mIPayControlListener != null){
            if(mContext == null){
                buyButtonText = "";
            }else{
                // Same label text the click handler would send for the single-purchase button.
                buyButtonText = mContext.getString(R.string.common_imp_single_button_buy);
            }
            resultType = 3;
            mIPayControlListener.onPreviewDialogButtonClick(resultType,buyButtonText);
        }
    }

    // 上报当前显示事件
    private void reportShowLog(String videoId,String mediaType){
        //影视
        if ("1".equals(mediaType)){
            //局方上报
            PageShowReporter.reportButtonV2_200002(mediaType,
                    "98110", videoId,
                    SystemClock.elapsedRealtime() - mCreateTime, "0", "-1");
            //自建上报
            LogReportManager.getInstance(getContext()).report_200002(Product.VOD,
                    "98110", videoId,
                    SystemClock.elapsedRealtime() - mCreateTime, "0", "-1");
        } else if ("36".equals(mediaType)){
            //局方上报
            PageShowReporter.reportButtonV2_200002(mediaType,
                    "98110", videoId,
                    SystemClock.elapsedRealtime() - mCreateTime, "0", "-1");
            //自建上报
            LogReportManager.getInstance(getContext()).report_200002(Product.KNOWLEDGE,
                    "98110", videoId,
                    SystemClock.elapsedRealtime() - mCreateTime, "0", "-1");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key down sends the cancel callback with empty text, dismisses and consumes the
        // key. Unlike a click, it sends no button-click callback. Other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(mIPayControlListener != null){
                mIPayControlListener.onPreviewDialogCancelShow("");
            }
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Gives focus to the right button. The coupon-unusable layout focuses the left button on its
     * own.
     */
    public void previewRequestFocus(){
        if(mRightButton != null){
            mRightButton.requestFocus();
        }
    }

    //语音特征词
    private static final String CMD1 = "返回";

    /**
     * Returns true only when a keyword was acted on. Any exception is logged and reported as
     * unhandled.
     */
    @Override
    public boolean respondVoiceEventAction(VoiceMessage message, Handler handler) {
        LogUtil.i(TAG, "respondVoiceEventAction() " ,message);
        boolean isHandle = false;
        try {
            String keyWord = message.getmKeyword();
            // The return keyword behaves like the back key: cancel callback, then dismiss.
            if (CMD1.equals(keyWord)) {
                if(mIPayControlListener != null){
                    mIPayControlListener.onPreviewDialogCancelShow("");
                }
                dismiss();
                isHandle = true;
            } else if (CMD2.equals(keyWord)) {
                // The single-purchase label is looked for on the right button first, then on the
                // left. performClick runs the shared click listener, so the listener gets result 3
                // and the dialog closes. In the plain confirm layout neither button carries that
                // label, so the command is ignored.
                if(mRightButton != null && mRightButton.getText() != null && mContext.getString(R.string.common_imp_single_button_buy)
                        .equals(mRightButton.getText().toString())){
                    mRightButton.requestFocus();
                    mRightButton.performClick();
                    isHandle = true;
                }else if(mLeftButton != null && mLeftButton.getText() != null && mContext.getString(R.string.common_imp_single_button_buy)
                        .equals(mLeftButton.getText().toString())){
                    mLeftButton.requestFocus();
                    mLeftButton.performClick();
                    isHandle = true;
                }else{
                    LogUtil.i(TAG, "respondVoiceEventAction CMD2  not left or right " );
                }
            } else {//非相关词汇，不处理
                LogUtil.i(TAG, "respondVoiceEventAction not handle");
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "respondVoiceEventAction Exception, ",e);
        }
        return isHandle;
    }

    @Override
    public List<String> getVoiceEventKeyList() {
        // A new list is built on each call and must hold the same keywords respondVoiceEventAction
        // compares against.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(CMD1);
        arrayList.add(CMD2);

        return arrayList;
    }
}

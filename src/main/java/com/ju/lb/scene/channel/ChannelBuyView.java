/*
 * Shows a channel overlay with one of four panels: a try-see countdown, a purchase panel, a
 * waiting panel, or a failure panel that has a separate variant for channels whose isJuTv() is
 * true. Callers first pass a Channel through setData, which picks the purchase buttons. They then
 * call a show method, which makes one panel visible, hides the others and usually calls
 * switchScreenMode to size everything for full-screen or small-window mode. Button and panel
 * clicks are forwarded to the Listener. While attached, the view listens to LBGlobalConfigManager
 * so the first config load can refresh the failure panel's background and tip. Backgrounds are
 * cached by URL in a static map shared by every instance.
 */
package com.ju.lb.scene.channel;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.feedback.toast.JuToast;
import com.ju.lb.R;
import com.ju.lb.comm.ImageTools;
import com.ju.lb.scene.channel.config.ChannelGlobalConfig;
import com.ju.lb.scene.channel.data.LBGlobalConfigManager;
import com.ju.lb.scene.channel.data.LBProductConfigManager;
import com.ju.lb.scene.channel.live.utils.ViewUtils;
import com.ju.lb.view.CommonHelper;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.videoview.VideoViewResManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ChannelBuyView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, LBGlobalConfigManager.Listener {

    /**
     * Log tag used by every LogUtil call in this view.
     */
    private final String TAG = "ChannelBuyView";
    /**
     * Receiver of the click callbacks; while it is null, clicks are only logged and then dropped.
     */
    private Listener mListener;
    /**
     * Channel being shown; while it is null, every show method except showCurrent returns without
     * changing any panel.
     */
    private Channel mData;
    private LinearLayout mTrySeeLlLayout;
    private LinearLayout mTrySeeLlPay;
    private TextView mTrySeeTvCountDownStart;
    private TextView mTrySeeTvCountDownMin;
    private TextView mTrySeeTvCountDownMinDes;
    private TextView mTrySeeTvCountDownSec;
    private TextView mTrySeeTvCountDownSecDes;
    private RelativeLayout mBuyRlOrderLayout;
    private View mBuyVOrderLayoutIcon;
    private TextView mBuyTvOrderText;
    private LinearLayout mBuyLlOrderBtnLayout;
    /* 下个频道 按钮*/
    private Button mBuyBtnNextChannel;
    /* 单频道购买 布局 */
    private LinearLayout mBuyLlSingle;
    private TextView mBuyTvSingleDes;
    private TextView mBuyTvSinglePrice;
    /* 会员购买 按钮 */
    private Button mBuyBtnVip;
    /* 立即购买 按钮 */
    private Button mBuyBtnImmediate;
    private RelativeLayout mWaitRlLayout;
    private View mWaitVIcon;
    private TextView mWaitTvDes;
    private LinearLayout mFailLlLayout;
    private TextView mFailTvTitle;
    private LinearLayout mFailSubTip;
    private LinearLayout mFailLlLayoutJuTv;
    private LinearLayout mFailLlTitleTipJuTv;
    private TextView mFailTvTitleJuTv;
    private TextView mFailTvSubTitleJuTv;
    /*
     * 当前状态下，是否是全屏模式
     */
    private boolean isFullScreenMode = true;
    //按图片地址缓存聚好看频道的背景图
    private static Map<String, WeakReference<BitmapDrawable>> mMapForTrySeeImage = new HashMap<>();

    /**
     * Callbacks fired from onClick, one per clickable element; each runs on the thread that
     * delivered the click.
     */
    public interface Listener{
        /**
         * 下一个频道
         */
        void cbvNextChannel();

        /**
         * 试看布局 被点击
         */
        void cbvClickTrySeeLayout();

        /**
         * 单频道购买 按钮被点击
         */
        void cbvSingleBuy();

        /**
         * 会员购买 按钮被点击
         */
        void cbvVipBuy();

        /**
         * 立即购买 按钮被点击
         */
        void cbvBuyImmediate();
    }

    public ChannelBuyView(Context context) {
        super(context);
    }

    public ChannelBuyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelBuyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChannelBuyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        // Every id looked up here must exist in the inflated layout, because the fields are used
        // later without null checks (the two JuTv refresh methods check one view each).
        super.onFinishInflate();

        mTrySeeLlLayout = (LinearLayout)findViewById(R.id.lib_lb_channel_count_down_layout);
        mTrySeeLlPay = (LinearLayout)findViewById(R.id.lib_lb_channel_count_down_pay_ll);
        mTrySeeTvCountDownStart = (TextView)findViewById(R.id.lib_lb_channel_count_down_time_start);
        mTrySeeTvCountDownMin = (TextView)findViewById(R.id.lib_lb_channel_count_down_time_min);
        mTrySeeTvCountDownMinDes = (TextView)findViewById(R.id.lib_lb_channel_count_down_time_min_des);
        mTrySeeTvCountDownSec = (TextView)findViewById(R.id.lib_lb_channel_count_down_time_sec);
        mTrySeeTvCountDownSecDes = (TextView)findViewById(R.id.lib_lb_channel_count_down_time_sec_des);

        mBuyRlOrderLayout = (RelativeLayout)findViewById(R.id.lib_lb_order_layout);
        mBuyVOrderLayoutIcon = (View)findViewById(R.id.lib_lb_order_layout_icon);
        mBuyTvOrderText = (TextView)findViewById(R.id.lib_lb_order_text);
        mBuyLlOrderBtnLayout = (LinearLayout)findViewById(R.id.lib_lb_order_button_layout);
        mBuyBtnNextChannel = (Button)findViewById(R.id.lib_lb_order_btn_next_channel);
        mBuyLlSingle = (LinearLayout)findViewById(R.id.lib_lb_order_btn_single_buy);
        mBuyTvSingleDes = (TextView)findViewById(R.id.lib_lb_single_text);
        mBuyTvSinglePrice = (TextView)findViewById(R.id.lib_lb_price_text);
        mBuyBtnVip = (Button)findViewById(R.id.lib_lb_order_btn_vip_buy);
        mBuyBtnImmediate = (Button)findViewById(R.id.lib_lb_order_btn_buy_immediate);
        // The purchase, waiting and failure panels get the same dialog background from ViewUtils;
        // the try-see panel keeps the one from its layout.
        mBuyRlOrderLayout.setBackground(ViewUtils.getDialogBg());

        mWaitRlLayout = (RelativeLayout)findViewById(R.id.lib_lb_prompt_order_resul_layout);
        mWaitVIcon = (View)findViewById(R.id.lib_lb_prompt_order_resul_layout_icon);
        mWaitTvDes = (TextView)findViewById(R.id.lib_lb_prompt_order_resul_layout_text);
        mWaitRlLayout.setBackground(ViewUtils.getDialogBg());

        mFailLlLayout = (LinearLayout)findViewById(R.id.lib_lb_order_fail_layout);
        mFailTvTitle = (TextView)findViewById(R.id.lib_lb_order_fail_title);
        mFailSubTip = (LinearLayout)findViewById(R.id.lib_lb_order_fail_sub_tip);
        mFailLlLayout.setBackground(ViewUtils.getDialogBg());

        mFailLlLayoutJuTv = (LinearLayout)findViewById(R.id.lib_lb_order_fail_layout_jutv);
        mFailLlTitleTipJuTv = (LinearLayout) findViewById(R.id.lib_lb_order_fail_title_ll_jutv);
        mFailTvTitleJuTv = (TextView)findViewById(R.id.lib_lb_order_fail_title_1_jutv);
        mFailTvSubTitleJuTv = (TextView)findViewById(R.id.lib_lb_order_fail_sub_tip_jutv);

        // onFocusChange is empty, so this registration has no visible effect yet.
        mBuyLlSingle.setOnFocusChangeListener(this);
        mBuyBtnNextChannel.setOnClickListener(this);
        mBuyLlSingle.setOnClickListener(this);
        mBuyBtnVip.setOnClickListener(this);
        mBuyBtnImmediate.setOnClickListener(this);
        // Applies CommonHelper's hover handling to each of the four purchase buttons; the try-see
        // panel gets none.
        CommonHelper.bindHoverEventOnView2(getContext(), mBuyBtnNextChannel);
        CommonHelper.bindHoverEventOnView2(getContext(), mBuyLlSingle);
        CommonHelper.bindHoverEventOnView2(getContext(), mBuyBtnVip);
        CommonHelper.bindHoverEventOnView2(getContext(), mBuyBtnImmediate);

        mTrySeeLlLayout.setOnClickListener(this);
        // The try-see panel still gets clicks through onClick, but it cannot take focus, so key
        // navigation stays on the purchase buttons.
        mTrySeeLlLayout.setFocusable(false);
    }

    @Override
    protected void onAttachedToWindow() {
        LogUtil.d(TAG, "onAttachedToWindow");
        super.onAttachedToWindow();
        // Registration follows window attachment and is undone in onDetachedFromWindow, so config
        // callbacks arrive only while the view is on screen.
        LBGlobalConfigManager.getsInstance().registerListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        LogUtil.d(TAG, "onDetachedFromWindow");
        super.onDetachedFromWindow();
        LBGlobalConfigManager.getsInstance().unregisterListener(this);
    }

    @Override
    public void cgcLoadedSuccessFirst(ChannelGlobalConfig config) {
        LogUtil.d(TAG, "cgcLoadedSuccessFirst");
        refreshJuTvPreviewPic();
        refreshJuTvPreviewTip();
    }

    /**
     * Stores the mode, then applies it in three steps: visibility of the purchase, try-see and
     * failure panels, then countdown sizes and margins, then the failure-panel changes in
     * switchScreenMode2.
     */
    private void switchScreenMode(boolean isFull) {
        LogUtil.d(TAG, "switchScreenMode-isFull:" + isFull);
        isFullScreenMode = isFull;

        // In small-window mode the purchase panel is not offered: if it is showing, it is replaced
        // by the failure panel, or by the JuTv failure variant for such channels, so only a screen
        // message remains.
        if (isShowBuyLayout() && !isFullScreenMode) {
            mTrySeeLlLayout.setVisibility(View.GONE);
            mBuyRlOrderLayout.setVisibility(View.GONE);
            mWaitRlLayout.setVisibility(View.GONE);
            if(null != mData && mData.isJuTv()){
                mFailLlLayout.setVisibility(View.GONE);
                mFailLlLayoutJuTv.setVisibility(View.VISIBLE);
            }else{
                mFailLlLayout.setVisibility(View.VISIBLE);
                mFailLlLayoutJuTv.setVisibility(View.GONE);
            }
        }

        if(isShowTrySeeLayout()){
            // The part of the try-see panel marked "pay" is shown only in full screen.
            mTrySeeLlPay.setVisibility(isFullScreenMode ? View.VISIBLE : View.GONE);
        }

        // Sizes are applied even when the try-see panel is hidden, so it already fits the current
        // mode when shown later. Full screen uses dimen_36/dimen_48 text with
        // dimen_30/dimen_20/dimen_15 spacing; the small window uses the smaller dimen_18/dimen_24
        // and dimen_15/dimen_10/dimen_8.
        if(isFullScreenMode){
            int text16 = (VideoViewResManager.getResources(getContext())).getDimensionPixelOffset(R.dimen.dimen_36);
            int text20 = (VideoViewResManager.getResources(getContext())).getDimensionPixelOffset(R.dimen.dimen_48);
            int rightMargin = (VideoViewResManager.getResources(getContext())).getDimensionPixelOffset(R.dimen.dimen_30);
            int topMargin = (VideoViewResManager.getResources(getContext())).getDimensionPixelOffset(R.dimen.dimen_20);
            int padding = (VideoViewResManager.getResources(getContext())).getDimensionPixelOffset(R.dimen.dimen_15);

            mTrySeeTvCountDownStart.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, text16);
            mTrySeeTvCountDownMin.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, text20);
            mTrySeeTvCountDownMinDes.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, text16);
            mTrySeeTvCountDownSec.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, text20);
            mTrySeeTvCountDownSecDes.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, text16);

            // The cast holds only while this panel's parent is a RelativeLayout; a different
            // parent layout would throw ClassCastException here.
            RelativeLayout.LayoutParams countLayoutParam = (RelativeLayout.LayoutParams)mTrySeeLlLayout.getLayoutParams();
            countLayoutParam.topMargin = topMargin;
            countLayoutParam.rightMargin = rightMargin;
            mTrySeeLlLayout.setLayoutParams(countLayoutParam);
            mTrySeeLlLayout.setPadding(padding, padding, padding, padding);

            mTrySeeLlPay.setVisibility(View.VISIBLE);
        }else{
            int text16 = (VideoViewResManager.getResources(getContext())).getDimensionPixelOffset(R.dimen.dimen_18);
            int text20 = (VideoViewResManager.getResources(getContext())).getDimensionPixelOffset(R.dimen.dimen_24);
            int rightMargin = (VideoViewResManager.getResources(getContext())).getDimensionPixelOffset(R.dimen.dimen_15);
            int topMargin = (VideoViewResManager.getResources(getContext())).getDimensionPixelOffset(R.dimen.dimen_10);
            int padding = (VideoViewResManager.getResources(getContext())).getDimensionPixelOffset(R.dimen.dimen_8);

            mTrySeeTvCountDownStart.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, text16);
            mTrySeeTvCountDownMin.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, text20);
            mTrySeeTvCountDownMinDes.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, text16);
            mTrySeeTvCountDownSec.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, text20);
            mTrySeeTvCountDownSecDes.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, text16);
            RelativeLayout.LayoutParams countLayoutParam = (RelativeLayout.LayoutParams)mTrySeeLlLayout.getLayoutParams();
            countLayoutParam.topMargin = topMargin;
            countLayoutParam.rightMargin = rightMargin;
            mTrySeeLlLayout.setLayoutParams(countLayoutParam);
            mTrySeeLlLayout.setPadding(padding, padding, padding, padding);
            mTrySeeLlPay.setVisibility(View.GONE);
        }
        // Always runs last, after the visibility changes above, because it reads them through
        // isShowFailLayout.
        switchScreenMode2();
    }

    /**
     * 根据isFullScreenMode 切换失败页的标题与提示，全屏时可购买则切回购买页
     */
    private void switchScreenMode2() {

        // Undoes the swap in switchScreenMode. For example, the purchase panel showing in full
        // screen and then showCurrent(false) swaps it for the failure panel; a later
        // showCurrent(true) reaches here with the failure panel visible, a non-JuTv channel and a
        // VIP or single option, so the purchase panel returns. JuTv channels stay on their failure
        // panel.
        if(isShowFailLayout()){
            if((null != mData && !mData.isJuTv()) &&isFullScreenMode && (isVip() || isSingle())) {
                //全屏状态切换为可购买状态
                mTrySeeLlLayout.setVisibility(View.GONE);
                mBuyRlOrderLayout.setVisibility(View.VISIBLE);
                mWaitRlLayout.setVisibility(View.GONE);
                mFailLlLayout.setVisibility(View.GONE);
                mFailLlLayoutJuTv.setVisibility(View.GONE);
                // Focus goes to the first visible button in the order immediate, VIP, single. The
                // request is posted so it runs after the panel just made visible has been laid
                // out.
                if (mBuyBtnImmediate.getVisibility() == View.VISIBLE) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mBuyBtnImmediate.requestFocus();
                        }
                    });
                } else if (mBuyBtnVip.getVisibility() == View.VISIBLE) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mBuyBtnVip.requestFocus();
                        }
                    });
                } else if (mBuyLlSingle.getVisibility() == View.VISIBLE) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mBuyLlSingle.requestFocus();
                        }
                    });
                }
            }
        }

        // Full screen shows the JuTv title row, or for other channels sets the failure title to
        // dimen_36 and shows the sub tip; the small window hides those parts and uses dimen_30.
        // When mData is null the non-JuTv branch applies.
        if(isFullScreenMode){
            if(null != mData && mData.isJuTv()){
                mFailLlTitleTipJuTv.setVisibility(View.VISIBLE);
            }else{
                int text20 = (VideoViewResManager.getResources(getContext())).getDimensionPixelOffset(R.dimen.dimen_36);
                mFailTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, text20);
                mFailSubTip.setVisibility(View.VISIBLE);
            }
        }else{
            if(null != mData && mData.isJuTv()){
                mFailLlTitleTipJuTv.setVisibility(View.GONE);
            }else{
                int text20 = (VideoViewResManager.getResources(getContext())).getDimensionPixelOffset(R.dimen.dimen_30);
                mFailTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, text20);
                mFailSubTip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The clicked view is matched against each clickable field in turn; views not listed here
        // are ignored.
        if(view.equals(mBuyBtnNextChannel)){
            LogUtil.d(TAG, "onClick-btn-next.");
            if(null != mListener){
                mListener.cbvNextChannel();
            }
        }else if(view.equals(mBuyLlSingle)){
            LogUtil.d(TAG, "onClick-btn-single.");
            if(null != mListener){
                mListener.cbvSingleBuy();
            }
        }else if(view.equals(mBuyBtnVip)){
            LogUtil.d(TAG, "onClick-btn-vip.");
            if(null != mListener){
                mListener.cbvVipBuy();
            }
        }else if(view.equals(mBuyBtnImmediate)){
            LogUtil.d(TAG, "onClick-btn-immediate.");
            if(null != mListener){
                mListener.cbvBuyImmediate();
            }
        }else if(view.equals(mTrySeeLlLayout)){
            LogUtil.d(TAG, "onClick-btn-mTrySeeLlLayout.");
            if(null != mListener){
                mListener.cbvClickTrySeeLayout();
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {

    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Passing null clears the data and returns, leaving the buttons as they were, and the show
     * methods then do nothing. For a channel, the immediate button is hidden and the VIP and
     * single options appear to match isVip and isSingle. The price label is set only when a single
     * purchase exists. In the VIP-only branch, the button row's visibility is left as it was; if
     * neither option exists, no button visibility changes.
     */
    public void setData(Channel data){
        LogUtil.d(TAG, "setData-data:" + data);
        mData = data;
        if(null == mData){
            return;
        }

        LogUtil.d(TAG, "setData-isSingle:" + isSingle() + ",isVip:" + isVip());

        mBuyBtnImmediate.setVisibility(View.GONE);
        if(isSingle() && isVip()){
            mBuyLlOrderBtnLayout.setVisibility(View.VISIBLE);
            mBuyBtnVip.setVisibility(View.VISIBLE);
            mBuyLlSingle.setVisibility(View.VISIBLE);
            mBuyTvSinglePrice.setText(getSingleBuyButtonStr(mData.price, mData.priceValidPeriod));
        }else if(isSingle()){
            mBuyLlOrderBtnLayout.setVisibility(View.VISIBLE);
            mBuyBtnVip.setVisibility(View.GONE);
            mBuyLlSingle.setVisibility(View.VISIBLE);
            mBuyTvSinglePrice.setText(getSingleBuyButtonStr(mData.price, mData.priceValidPeriod));
        }else if(isVip()){
            mBuyBtnVip.setVisibility(View.VISIBLE);
            mBuyLlSingle.setVisibility(View.GONE);
        }
    }

    /**
     * Null-safe wrapper over Channel.isSingle; like isVip, it logs the data on every call,
     * including the repeated checks in showBuyLayout.
     */
    private boolean isSingle(){
        LogUtil.d(TAG, "isSingle-mData:" + mData);
        return null != mData && mData.isSingle();
    }

    private boolean isVip(){
        LogUtil.d(TAG, "isVip-mData:" + mData);
        return null != mData && mData.isVip();
    }

    /**
     * Each isShow... check requires this view itself to be visible, so after hide() they all
     * report false even though the child panels keep their own visibility.
     */
    public boolean isShow(){
        return (getVisibility() == View.VISIBLE);
    }

    public boolean isShowTrySeeLayout(){
        return (isShow() && mTrySeeLlLayout.getVisibility() == View.VISIBLE);
    }

    public boolean isShowBuyLayout(){
        return (isShow() && mBuyRlOrderLayout.getVisibility() == View.VISIBLE);
    }

    public boolean isShowWatiLayout(){
        return (isShow() && mWaitRlLayout.getVisibility() == View.VISIBLE);
    }

    public boolean isShowFailLayout(){
        return (isShow() && (mFailLlLayout.getVisibility() == View.VISIBLE
        || mFailLlLayoutJuTv.getVisibility() == View.VISIBLE));
    }

    public void showTrySeeLayout(boolean isFull){
        LogUtil.d(TAG, "showTrySeeLayout-isFull:" + isFull + ",mData:" + mData);
        if(null == mData){
            return;
        }

        // A second call while the countdown is already showing returns here without applying
        // isFull; mode changes during a countdown go through showCurrent.
        if(isShowTrySeeLayout()){
            return;
        }

        setVisibility(View.VISIBLE);
        mTrySeeLlLayout.setVisibility(View.VISIBLE);
        mBuyRlOrderLayout.setVisibility(View.GONE);
        mWaitRlLayout.setVisibility(View.GONE);
        mFailLlLayout.setVisibility(View.GONE);
        mFailLlLayoutJuTv.setVisibility(View.GONE);
        switchScreenMode(isFull);
    }

    public void disableNextBtn(boolean disable){
        LogUtil.d(TAG, "disableNextBtn-disabled:", disable);
        // Removes the next-channel button from the layout rather than disabling it, so it takes up
        // no space and cannot get focus.
        mBuyBtnNextChannel.setVisibility(disable ? View.GONE : View.VISIBLE);
    }

    /**
     * Null parts show as empty text; the strings are shown as given, with no padding or parsing,
     * so the caller formats minutes and seconds.
     */
    public void updateTrySeeTime(String mm, String ss){
        if(null == mm){
            mm = "";
        }
        if(null == ss){
            ss = "";
        }
        mTrySeeTvCountDownMin.setText(mm);
        mTrySeeTvCountDownSec.setText(ss);
    }

    /**
     * 显示订购页面
     * @return mData是否有购买信息
     */
    public boolean showBuyLayout(boolean isFull){
        // Returns false when there is no data, or when the channel offers neither single nor VIP
        // purchase; in the second case a toast from lib_lb_no_buy_info_tip is shown for 2000 ms.
        // Returns true whenever a panel was shown, including the JuTv failure panel.
        LogUtil.d(TAG, "showBuyLayout-isFull:", isFull, "mData:", mData);
        if(null == mData){
            return false;
        }

        LogUtil.d(TAG, "showBuyLayout-isSingle:", isSingle(), "isVip:", isVip());
        if(!isSingle() && !isVip()){
            JuToast.showToast(
                    getContext(),
                    VideoViewResManager.getResources(getContext()).getString(R.string.lib_lb_no_buy_info_tip),
                    2000);
            return false;
        }
        //聚好看不显示购买页面，显示未授权页
        if(mData.isJuTv()){
            LogUtil.d(TAG, "showBuyLayout-isJuTv-isFull:" + isFull + ",mData:" + mData);
            // showFailLayout does not apply a screen mode, so switchScreenMode follows it. Its
            // purchase-panel swap does not fire because the purchase panel is hidden by then, and
            // switchScreenMode2 leaves JuTv channels on the failure panel.
            showFailLayout(isFull);
            switchScreenMode(isFull);
            return true;
        }
        setVisibility(View.VISIBLE);
        mTrySeeLlLayout.setVisibility(View.GONE);
        mBuyRlOrderLayout.setVisibility(View.VISIBLE);
        mWaitRlLayout.setVisibility(View.GONE);
        mFailLlLayout.setVisibility(View.GONE);
        mFailLlLayoutJuTv.setVisibility(View.GONE);
        switchScreenMode(isFull);
        // Focus is requested at once and again after the queued layout pass, so the chosen button
        // ends up focused even if the first request fails while the panel is still being laid out.
        // setData hides the immediate button, so this chain usually reaches VIP or single.
        if(mBuyBtnImmediate.getVisibility() == View.VISIBLE){
            mBuyBtnImmediate.requestFocus();
            post(new Runnable() {
                @Override
                public void run() {
                    mBuyBtnImmediate.requestFocus();
                }
            });
        }else if(mBuyBtnVip.getVisibility() == View.VISIBLE){
            mBuyBtnVip.requestFocus();
            post(new Runnable() {
                @Override
                public void run() {
                    mBuyBtnVip.requestFocus();
                }
            });
        }else if(mBuyLlSingle.getVisibility() == View.VISIBLE){
            mBuyLlSingle.requestFocus();
            post(new Runnable() {
                @Override
                public void run() {
                    mBuyLlSingle.requestFocus();
                }
            });
        }
        return true;
    }

    /**
     * Unlike showTrySeeLayout, this runs again even when the panel is already showing, applying
     * isFull each time.
     */
    public void showWaitLayout(boolean isFull){
        LogUtil.d(TAG, "showWaitLayout-isFull:" + isFull + ",mData:" + mData);
        if(null == mData){
            return;
        }
        setVisibility(View.VISIBLE);
        mTrySeeLlLayout.setVisibility(View.GONE);
        mBuyRlOrderLayout.setVisibility(View.GONE);
        mWaitRlLayout.setVisibility(View.VISIBLE);
        mFailLlLayout.setVisibility(View.GONE);
        mFailLlLayoutJuTv.setVisibility(View.GONE);
        switchScreenMode(isFull);
    }

    /**
     * 显示订购失败页面
     */
    public void showFailLayout(boolean isFull){
        LogUtil.d(TAG, "showFailLayout-isFull:" + isFull + ",mData:" + mData);
        if(null == mData){
            return;
        }
        // No screen mode is applied here; the failure panel keeps the sizes from the last mode
        // until a caller such as showBuyLayout or showCurrent calls switchScreenMode.
        setVisibility(View.VISIBLE);
        mTrySeeLlLayout.setVisibility(View.GONE);
        mBuyRlOrderLayout.setVisibility(View.GONE);
        mWaitRlLayout.setVisibility(View.GONE);
        if(mData.isJuTv()){
            mFailLlLayout.setVisibility(View.GONE);
            mFailLlLayoutJuTv.setVisibility(View.VISIBLE);
        }else{
            mFailLlLayout.setVisibility(View.VISIBLE);
            mFailLlLayoutJuTv.setVisibility(View.GONE);
        }
        // Both refreshes run on every display, so a config that loads later or a different channel
        // updates the JuTv background and title; the picture refresh does nothing for other
        // channels.
        refreshJuTvPreviewPic();
        refreshJuTvPreviewTip();
    }

    /**
     * Re-applies only the screen mode to whichever panel is showing; when the view is hidden it
     * does nothing, and the stored mode is not updated.
     */
    public void showCurrent(boolean isFullScreen){
        boolean isShow = isShow();
        LogUtil.d(TAG, "showCurrent-isFull:" + isFullScreen + ",isShow:" + isShow);
        if(!isShow){
            return;
        }
        switchScreenMode(isFullScreen);
    }

    public void hide(){
        // Child panel visibility is kept; each show method resets it before making the view
        // visible again.
        setVisibility(View.GONE);
    }

    /**
     * Price is divided by 1000 and printed with two decimals; period is divided by 24 using
     * integer division. For example, price 15000 and period 720 give "15.00" and 30 days, while a
     * period of 23 gives 0 days.
     */
    private String getSingleBuyButtonStr(int price, int period){
        LogUtil.d(TAG, "getSingleBuyButtonStr-price:" + price + ",period:" + period);
        period = period / 24;
        return "价格:" + String.format("%.2f", ((float)price / (float)1000)) + "元/" + period +"天";
    }
    /**
     * 聚好看频道时刷新未授权页的背景图，优先使用缓存
     */
    private void refreshJuTvPreviewPic() {
        if (null != mData && mData.isJuTv()) {
            if (null == mFailLlLayoutJuTv) {
                return;
            }

            // The product config decides whether JuTv preview is supported; that picks either the
            // stop picture or the unsupported picture from the global config.
            boolean isJutvSupportPreview = LBProductConfigManager.getsInstance().isJuTvPreviewSupported();
            String picPreview;

            if(isJutvSupportPreview){
                picPreview = LBGlobalConfigManager.getsInstance().getJutvPreviewStopPic();
            }else{
                picPreview = LBGlobalConfigManager.getsInstance().getJutvPreviewUnsupportPic();
            }

            LogUtil.d(TAG, "refreshJuTvPreviewPic-jutvSupportPreview:", isJutvSupportPreview,
                    ", picPreview:", picPreview);

            // An empty URL, for example before the global config has loaded, falls back to the
            // default background resource.
            if (TextUtils.isEmpty(picPreview)) {
                mFailLlLayoutJuTv.setBackground(VideoViewResManager
                        .getResources(getContext())
                        .getDrawable(R.drawable.lib_lb_default_backgroud));
            } else {
                final String tempUrl = picPreview;
                // Despite their names, these flags build on each other: bRecycled is true only
                // when the cache entry exists, its drawable has not been reclaimed, and it holds a
                // bitmap that is not recycled. Only then is the cached drawable reused.
                WeakReference<BitmapDrawable> tempDrawable = mMapForTrySeeImage.get(tempUrl);
                boolean bNullReference = (tempDrawable != null) ? true : false;
                boolean bNullDrawable = (bNullReference && tempDrawable.get() != null) ? true : false;
                boolean bNullBitmap = (bNullDrawable && tempDrawable.get().getBitmap() != null) ? true : false;
                boolean bRecycled = (bNullBitmap && !tempDrawable.get().getBitmap().isRecycled()) ? true : false;
                LogUtil.d(TAG, "refreshJuTvPreviewPic-(tempDrawable != null) ? ", bNullReference,
                        " --- (tempDrawable.get() != null) ? ", bNullDrawable,
                        " --- (bitmap != null) ? ", bNullBitmap,
                        " --- !(bitmap.isRecycled()) ? ", bRecycled);
                if (bRecycled) {
                    LogUtil.d(TAG, "refreshJuTvPreviewPic-usecache-url:", picPreview);
                    mFailLlLayoutJuTv.setBackground(tempDrawable.get());
                } else {
                    LogUtil.d(TAG, "refreshJuTvPreviewPic-usenet-url:", picPreview);
                    // Loads asynchronously through ImageTools; the background is set later in a
                    // callback, which may come after the panel has been hidden or the data has
                    // changed.
                    ImageTools.loadImage(getContext(), new ICustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                            if(null != resource){
                                mFailLlLayoutJuTv.setBackground(resource);
                                // Only BitmapDrawable results are cached, because the cache check
                                // above needs getBitmap; other drawables are shown but loaded
                                // again on each refresh.
                                if(resource instanceof BitmapDrawable){
                                    mMapForTrySeeImage.put(tempUrl, new WeakReference<BitmapDrawable>((BitmapDrawable) resource));
                                }
                            }else{
                                mFailLlLayoutJuTv.setBackground(VideoViewResManager
                                        .getResources(getContext())
                                        .getDrawable(R.drawable.lib_lb_default_backgroud));
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // A failed load falls back to the default background; nothing is
                            // cached, so the next refresh tries the network again.
                            mFailLlLayoutJuTv.setBackground(VideoViewResManager
                                    .getResources(getContext())
                                    .getDrawable(R.drawable.lib_lb_default_backgroud));
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    }, picPreview);
                }
            }
        } else {
            LogUtil.d(TAG, "refreshJuTvPreviewPic-not isJuTv-mData:", mData);
        }
    }

    private void refreshJuTvPreviewTip(){
        if(null == mFailTvTitleJuTv){
            return;
        }

        // There is no JuTv check here, so the JuTv title is set for every channel; it is only seen
        // when the JuTv failure panel shows.
        boolean jutvSupportPreview = LBProductConfigManager.getsInstance().isJuTvPreviewSupported();
        String tip;
        if(jutvSupportPreview){
            tip = LBGlobalConfigManager.getsInstance().getJutvPreviewStopTips();
        }else{
            tip = LBGlobalConfigManager.getsInstance().getJutvPreviewUnsupportTips();
        }

        LogUtil.i(TAG, "refreshJuTvPreviewTip jutvSupportPreview:", jutvSupportPreview, ",",tip);

        // When the config has no tip, the channel name is inserted into the
        // lib_lb_video_need_buy_tip_jutv_title_1 format. If the format, the data or the name is
        // missing, tip stays empty or null, and the title shows empty text.
        if(TextUtils.isEmpty(tip)){
            String titleFormat = VideoViewResManager.getResources(getContext())
                    .getString(R.string.lib_lb_video_need_buy_tip_jutv_title_1);
            if(!TextUtils.isEmpty(titleFormat) && null != mData && !TextUtils.isEmpty(mData.channelName)){
                tip = String.format(titleFormat, mData.channelName);
            }
        }

        mFailTvTitleJuTv.setText(tip);
    }
}

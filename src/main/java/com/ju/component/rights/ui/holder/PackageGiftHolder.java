/*
 * A RecyclerView view holder that draws one gift card from a PackageGiftInfo.GiftInfo and forwards
 * the card's clicks, focus changes, D-pad keys and pointer-hover keys. updateView stores the info
 * in mInfo and sets hasUnRecMark and mBgUrl before calling buildGiftMark and buildAddUi, which
 * read those fields to choose the corner mark, the background and which text views show. The focus
 * listener later reuses mInfo to swap the background between the focused and unfocused images.
 * Background loads go through Glide, and mBgUrl acts as a latest-request token so a slower earlier
 * load cannot overwrite a newer one after the holder is rebound.
 */
package com.ju.component.rights.ui.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.packageui.R;
import com.ju.component.rights.ui.adapter.PackageGiftAdapter;
import com.ju.component.rights.ui.entity.PackageGiftInfo;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.focus.RightsFocusAnimRelativeLayout;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.ui.utils.ViewUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.round.CornerManager;

public class PackageGiftHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "PackageGiftHolder";

    /**
     * Compared against info.giftStatus in buildGiftMark and buildUnreceiveMark.
     */
    public static final int GIFT_NO_RECEIVE = 0;
    public static final int GIFT_RECEIVED = 1;


    private TextView mTitle;
    private TextView mSubTitle;
    private ImageView mGiftMark;
    private TextView mTipText;
    private RightsFocusAnimRelativeLayout mContainer;
    private PackageGiftAdapter.IGiftItemListener mListener;
    private PackageGiftInfo.GiftInfo mInfo;
    private TextView mAddTxt;
    private ImageView mCardBg;
    private String mUnRecUrl;
    /**
     * URL of the most recent background request; each load callback compares its own URL with this
     * and drops its result when they differ.
     */
    private String mBgUrl;
    /**
     * True when info.unReceivedGiftScript is non-empty; buildGiftMark and buildUnreceiveMark show
     * a mark loaded from that URL only when it is set.
     */
    private boolean hasUnRecMark;
    /**
     * Both hover fields stay null unless PaymentUtil.supportPointControl() returns true.
     */
    private JuPointControlHoverListener mJuPointControlHoverListener;
    private JuPointHoverControl mJuPointHoverControl;

    public PackageGiftHolder(View itemView, PackageGiftAdapter.IGiftItemListener listener) {
        super(itemView);
        this.mListener = listener;
        mContainer = (RightsFocusAnimRelativeLayout) itemView.findViewById(R.id.package_gift_container);
        mTitle = (TextView) itemView.findViewById(R.id.package_gift_title);
        mSubTitle = (TextView) itemView.findViewById(R.id.package_gift_time_title);
        mGiftMark = (ImageView) itemView.findViewById(R.id.package_gift_right_mark);
        mTipText = (TextView) itemView.findViewById(R.id.package_gift_btn);
        mAddTxt = (TextView) itemView.findViewById(R.id.package_gift_add_txt);
        mCardBg = (ImageView) itemView.findViewById(R.id.package_gift_bg);
        // Reports whatever mInfo was bound last, which is null before the first updateView, with
        // the current layout position.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    mListener.onItemClick(v, mInfo, getLayoutPosition());
                }
            }
        });
        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Types other than -102 and -101, outside status 4, swap between bgImage and focusBgImage on every
                // focus change. needDefBg is false here, so if either URL is empty the current
                // background stays as it is.
                if (checkContainerBgNeedChange(mInfo)) {
                    loadContainerBg(mInfo, false);
                }
                // Selected state lets the color state lists applied in updateView and any
                // state-dependent drawables switch with focus.
                mTitle.setSelected(hasFocus);
                mSubTitle.setSelected(hasFocus);
                mTipText.setSelected(hasFocus);
                mContainer.setSelected(hasFocus);
                mGiftMark.setSelected(hasFocus);
                // Passes the focus flag with the factors 1.1f and 1.0f, so the focused card is
                // drawn larger than an unfocused one.
                ViewUtils.scaleView(v, hasFocus, 1.1f, 1.0f);
            }
        });

        itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes only DPAD_UP key-down events and plays a vertical shake instead, so
                // focus cannot leave the card upward; other keys return false and keep normal
                // focus search.
                if(event.getAction()==KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP){
                    ViewUtils.beginShakeVerAnimation(v);
                    return true;
                }
                return false;
            }
        });

        // Fixed card size from dimension resources replaces whatever layout params the inflated
        // view had.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_460),
                itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_300)));

        // The container's own hover listener is cleared; hover handling is bound to itemView
        // instead in initHoverListener.
        mContainer.setOnHoverListener(null);
        initHoverListener();
    }

    /**
     * 初始化点控hover监听器
     */
    private void initHoverListener() {
        if (PaymentUtil.supportPointControl()) {
            if (mJuPointHoverControl == null) {
                // While hovering, a key-down on any of the four D-pad directions is consumed and
                // reported through hoverBackToList, so arrow keys hand control back to the list
                // rather than moving focus from this card.
                mJuPointHoverControl = new JuPointHoverControl(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN && (
                                event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                                        || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                                        || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                                        || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN)) {
                            if (mListener != null) {
                                mListener.hoverBackToList();
                            }
                            return true;
                        }
                        return false;
                    }
                }, JuPointHoverControl.BindKeyListenerType.useParmaKeyListener);
            }
            // A new listener wraps the single mJuPointHoverControl; this method is only called
            // from the constructor, so binding happens once per holder.
            mJuPointControlHoverListener = new JuPointControlHoverListener(mJuPointHoverControl);
            JuHoverHelper.bindHoverEventOnView(itemView.getContext(), itemView, false, mJuPointControlHoverListener);
        }
    }

    /**
     * Binds a card. A null info only stores null in mInfo and leaves every view as it was;
     * otherwise hasUnRecMark must be set before buildGiftMark reads it.
     */
    public void updateView(PackageGiftInfo.GiftInfo info) {
        LogUtil.d(TAG, "GiftInfo is ", info);
        mInfo = info;
        if (info != null) {
            // Clearing the token makes any background load still pending from the previous binding
            // fail the URL check when it completes, even if buildAddUi starts no new load.
            mBgUrl = null;
            mUnRecUrl = info.unReceivedGiftScript;
            if (!TextUtils.isEmpty(mUnRecUrl)) {
                hasUnRecMark = true;
            } else {
                hasUnRecMark = false;
            }
            String title = info.buyedTitle;
            mTitle.setText(title);
            mTipText.setText(info.btnTitle);
            mSubTitle.setText(info.giftSubTitle);
            buildGiftMark(info);
            buildAddUi(info);
            // Tags the item view with the card's log info, product code and show timestamp for
            // exposure reporting.
            RightsExposureHelper.setViewLogTag(itemView, mInfo.logInfo, mInfo.productCode, mInfo.showts);
            // Type -102 gets a fixed title color and a narrower title (dimen_280 against
            // dimen_320); other types pick one of two selector sets depending on whether
            // txGoldenStatus is 4.
            if (info.giftType == -102) {
                mTitle.setTextColor(itemView.getContext().getResources().getColor(R.color.color_ff1a1a1a));
                mSubTitle.setTextColor(itemView.getContext().getResources().getColorStateList(R.color.rights_selector_b3472d14_b3e3c8a8));
                mTipText.setTextColor(itemView.getContext().getResources().getColorStateList(R.color.rights_selector_b3472d14_b3e3c8a8));
                mTitle.setMaxWidth(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_280));
            } else {
                mTitle.setMaxWidth(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_320));
                if (info.txGoldenStatus == 4) {
                    final int color = R.color.rights_selector_ff393939_fffadcba;
                    mTitle.setTextColor(itemView.getContext().getResources().getColorStateList(color));
                    mSubTitle.setTextColor(itemView.getContext().getResources().getColorStateList(R.color.rights_selector_993e3e3e_b3e3c8a8));
                    mTipText.setTextColor(itemView.getContext().getResources().getColorStateList(R.color.rights_selector_ff424242_b3e3c8a8));
                } else {
                    mTitle.setTextColor(itemView.getContext().getResources().getColorStateList(R.color.rights_selector_ff472d14_fffadcba));
                    mSubTitle.setTextColor(itemView.getContext().getResources().getColorStateList(R.color.rights_selector_b3472d14_b3e3c8a8));
                    mTipText.setTextColor(itemView.getContext().getResources().getColorStateList(R.color.rights_selector_b3472d14_b3e3c8a8));
                }
            }
        }
    }

    /**
     * Chooses the background and which text views are visible. Example: giftType 5, txGoldenStatus
     * 0, both bgImage and focusBgImage set and the card unfocused: loadContainerBg starts loading
     * bgImage and returns true, so title, subtitle and tip are hidden; if either URL is empty the
     * default card background is set and the texts stay visible.
     */
    private void buildAddUi(PackageGiftInfo.GiftInfo info) {
        if (info == null) {
            return;
        }
        // Types -102 and -103 use buyedGiftPoster instead of bgImage/focusBgImage, hide the tip
        // and subtitle, and keep the title only for -102; the fallback drawable differs by type.
        if (info.giftType == -102 || info.giftType == -103) {
            if (info.giftType == -103) {
                mAddTxt.setVisibility(View.GONE);
                mTitle.setVisibility(View.GONE);
                mSubTitle.setVisibility(View.GONE);
            } else {
                mAddTxt.setVisibility(View.GONE);
                mTitle.setVisibility(View.VISIBLE);
                mSubTitle.setVisibility(View.GONE);
            }
            mTipText.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(info.buyedGiftPoster)) {
                int resId = info.giftType == -103 ? R.drawable.rights_gift_add_bg : R.drawable.rights_package_gift_zone_default_bg;
                loadContainerBg(info.buyedGiftPoster, resId);
            } else {
                if (info.giftType == -103) {
                    mCardBg.setBackgroundResource(R.drawable.rights_gift_add_bg);
                } else {
                    mCardBg.setBackgroundResource(R.drawable.rights_package_gift_zone_default_bg);
                }
            }
        } else {
            boolean loadBgSuccess;
            // Status 4 always uses the fixed failed-card drawable and keeps the texts visible.
            if (info.txGoldenStatus == 4) {
                mCardBg.setBackgroundResource(R.drawable.rights_package_gift_failed_card_bg);
                loadBgSuccess = false;
            } else {
                loadBgSuccess = loadContainerBg(info, true);
            }
            // True means a load was started, not that it finished; if it then fails, the fallback
            // drawable appears while the texts stay hidden.
            mTitle.setVisibility(loadBgSuccess ? View.GONE : View.VISIBLE);
            mTipText.setVisibility(loadBgSuccess ? View.GONE : View.VISIBLE);
            mSubTitle.setVisibility(loadBgSuccess ? View.GONE : View.VISIBLE);
            mAddTxt.setVisibility(View.GONE);
        }
    }

    /**
     * True for every giftType except -102 and -101, unless txGoldenStatus is 4.
     */
    private boolean checkContainerBgNeedChange(PackageGiftInfo.GiftInfo info) {
        return info.giftType != -102 && info.giftType != -101 && info.txGoldenStatus != 4;
    }

    /**
     * 加载容器背景，包括聚焦背景色和非聚焦背景色。无法判断Info合法性时，使用默认背景图。
     * @param info 卡片info数据类
     * @param needDefBg 是否需要默认背景图
     */
    private boolean loadContainerBg(PackageGiftInfo.GiftInfo info, boolean needDefBg) {
        if (info == null) {
            LogUtil.w(TAG, "loadContainerBg, info is null.");
            return false;
        }
        // Both URLs are required even though only one is loaded, so a later focus change always
        // has the other image to swap to.
        if (TextUtils.isEmpty(info.focusBgImage) || TextUtils.isEmpty(info.bgImage)) {
            if (needDefBg) {
                mCardBg.setBackgroundResource(R.drawable.rights_package_gift_card_bg);
                LogUtil.d(TAG, "loadContainerBg, use def bg, info:", info);
            }
            return false;
        }
        boolean isAddType = info.giftType == -103;
        if (itemView.hasFocus()) {
            loadContainerBg(info.focusBgImage, isAddType
                    ? R.drawable.rights_gift_add_bg
                    : R.drawable.rights_package_gift_card_bg);
        } else {
            loadContainerBg(info.bgImage, isAddType? R.drawable.rights_gift_add_nf_bg : R.drawable.rights_package_gift_card_bg);
        }
        return true;
    }

    /**
     * Records bgUrl as the latest request before starting it, so only this request's callbacks
     * pass the URL check until another load begins.
     */
    private void loadContainerBg(String bgUrl, int failedResId) {
        mBgUrl = bgUrl;
        GlideUtils.loadImageWithTarget(itemView.getContext(), bgUrl, 0, new ICustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                // A result for an older URL is ignored, so a recycled holder never shows the
                // previous card's image.
                if (!TextUtils.equals(bgUrl, mBgUrl)) {
                    return;
                }
                if (resource != null) {
                    mCardBg.setBackground(resource);
                    // Corners are clipped with the dimen_10 radius; a null resource leaves the
                    // current background untouched.
                    int radius = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_10);
                    CornerManager.clipCorner(mCardBg, 1, radius);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // 失败后把默认值设置插入
                if (!TextUtils.equals(bgUrl, mBgUrl)) {
                    return;
                }
                // The fallback is applied only when this is still the latest request.
                mCardBg.setBackgroundResource(failedResId);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    /**
     * Precedence: txGoldenStatus 5, 6 and 4 each show a fixed mark; status 1 shows the
     * unreceived-mark image only when hasUnRecMark; any other status checks giftType 10003, then
     * giftStatus GIFT_RECEIVED, then falls to buildUnreceiveMark. Example: status 0, giftType 7,
     * giftStatus 0 and a non-empty script reaches buildUnreceiveMark, which loads the script image
     * and shows the mark.
     */
    private void buildGiftMark(PackageGiftInfo.GiftInfo info){
        if(info == null){
            return;
        }
        LogUtil.d(TAG, "buildGiftMark txStatus is ", info.txGoldenStatus);
        if(info.txGoldenStatus == 5){
            mGiftMark.setBackgroundResource(R.drawable.rights_package_gift_auto_mark_bg);
            mGiftMark.setVisibility(View.VISIBLE);
        }else if(info.txGoldenStatus == 6){
            mGiftMark.setBackgroundResource(R.drawable.rights_package_gift_mark_bg);
            mGiftMark.setVisibility(View.VISIBLE);
        }else if(info.txGoldenStatus == 4){
            mGiftMark.setBackgroundResource(R.drawable.rights_package_gift_failed_mark_bg);
            mGiftMark.setVisibility(View.VISIBLE);
        }else if(info.txGoldenStatus == 1){
            if (hasUnRecMark){
                loadUnRecMark(info.unReceivedGiftScript);
                mGiftMark.setVisibility(View.VISIBLE);
            }else {
                mGiftMark.setVisibility(View.GONE);
            }
        }else{
            // A received gift of type -102 or -103 hides the mark; other received types show the
            // fixed mark.
            if (info.giftType == 10003){
                mGiftMark.setBackgroundResource(R.drawable.rights_package_gift_mark_bg);
                mGiftMark.setVisibility(View.VISIBLE);
            }else if(info.giftStatus == GIFT_RECEIVED){
                if (info.giftType == -102 || info.giftType == -103){
                    mGiftMark.setVisibility(View.GONE);
                }else {
                    mGiftMark.setBackgroundResource(R.drawable.rights_package_gift_mark_bg);
                    mGiftMark.setVisibility(View.VISIBLE);
                }
            }else {
                buildUnreceiveMark(info);
            }
        }
        // Requests a redraw of the mark after its background or visibility changed.
        mGiftMark.postInvalidate();
    }

    /**
     * Shows the mark only for an unreceived gift of type 6, 7 or 8, or of type 9998 or -101 whose
     * btnTitle equals the exact string below, and only when hasUnRecMark is true; every other case
     * hides it.
     */
    private void buildUnreceiveMark(PackageGiftInfo.GiftInfo info){
        if(info == null){
            return;
        }
        if (info.giftStatus == GIFT_NO_RECEIVE){
            if (info.giftType == 6 || info.giftType == 8
                    || info.giftType == 7
                    || (info.giftType == 9998 && "点击立即领取＞".equals(info.btnTitle))
                    || (info.giftType == -101 && "点击立即领取＞".equals(info.btnTitle))){
                if (hasUnRecMark){
                    loadUnRecMark(info.unReceivedGiftScript);
                    mGiftMark.setVisibility(View.VISIBLE);
                }else {
                    mGiftMark.setVisibility(View.GONE);
                }
            }else {
                mGiftMark.setVisibility(View.GONE);
            }
        }else {
            mGiftMark.setVisibility(View.GONE);
        }
    }

    /**
     * Visibility is set by the caller before the image arrives; a null resource or a failed load
     * both fall back to the default unreceived-mark drawable.
     */
    private void loadUnRecMark(String imageUrl){
        GlideUtils.loadImageWithTarget(itemView.getContext(), imageUrl, 0, new ICustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                if (resource != null) {
                    mGiftMark.setBackground(resource);
                } else {
                    mGiftMark.setBackgroundResource(R.drawable.rights_package_gift_unrec_mark_bg);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // 失败后把默认值设置插入
                mGiftMark.setBackgroundResource(R.drawable.rights_package_gift_unrec_mark_bg);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}

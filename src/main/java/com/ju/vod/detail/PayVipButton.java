/*
 * Custom focusable VIP purchase button that shows a title, an icon loaded from a URL and an
 * optional bubble. Its inner button and bubble are made non-focusable so focus and clicks land on
 * this parent, and the owner forwards focus through handFocusChange. setVipData sets the title
 * from VipPayDataInfo through a chain of fallbacks, then starts the icon load. mMediaBuyType must
 * be set before the title for its override to apply. A sequence counter ensures that only the
 * latest icon request, if reset has not followed it, updates the button.
 */
package com.ju.vod.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ju.control.button.JuButton;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.vod.view.VodFocusRelativeLayout;

public class PayVipButton extends VodFocusRelativeLayout {

    public static final String TAG = "PayVipButton";

    public JuButton mVipBtn;
    private TextView mBubbleTv;

    private Context mContext;
    /**
     * Buy type set from outside; only the value 6 changes anything here, by replacing the title,
     * and reset puts it back to 0.
     */
    private int mMediaBuyType;
    private int mDefaultIconSize;
    private Drawable mDefaultIconDrawable;
    /**
     * Request counter. Each icon load and each reset bumps it, and a load callback applies its
     * drawable only while its own number is still current.
     */
    private int mIconLoadSeq;

    public PayVipButton(Context context) {
        this(context, null);
    }

    public PayVipButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayVipButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_layout_video_detail_pay_vip_button, this, true);
        mVipBtn = findViewById(R.id.vip_button_content);
        mBubbleTv = findViewById(R.id.vip_button_bubble_tv);
        // Icon height in pixels; loaded icons keep their aspect ratio at this height.
        mDefaultIconSize = getResources().getDimensionPixelSize(R.dimen.dimen_60);
        mDefaultIconDrawable = getResources().getDrawable(R.drawable.vod_imp_ic_vip_selector);

        setChildbuttonNoFocus(mVipBtn);
        setChildbuttonNoFocus(mBubbleTv);
    }

    /**
     * 子视图取消焦点功能，使点击事件交由父布局处理
     */
    private void setChildbuttonNoFocus(View view) {
        if (view != null) {
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);
            view.setClickable(false);
            view.setOnHoverListener(null);
        }
    }

    public void setMediaBuyType(int mediaBuyType) {
        this.mMediaBuyType = mediaBuyType;
    }

    /**
     * This class has no onFocusChanged override, so the owner has to call this on focus changes to
     * start or stop the title marquee.
     */
    public void handFocusChange(boolean gainFocus) {
        if (mVipBtn != null) {
            mVipBtn.setSelected(gainFocus);
            mVipBtn.setEllipsize(gainFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        }
    }

    /**
     * 设置vip按钮样式数据
     *
     * @param vipPayDataInfo vip按钮数据Model
     */
    public void setVipData(VipPayDataInfo vipPayDataInfo) {
        // Title and icon are set independently; a null model still gets the default title and the
        // default icon.
        setVipBtnTitle(vipPayDataInfo);
        setVipBtnIcon(vipPayDataInfo);
    }

    public void setVipBtnTitle(VipPayDataInfo vipPayDataInfo) {
        if (vipPayDataInfo == null) {
            mVipBtn.setText(getDefaultBtnTitle(""));
            return;
        }
        LogUtil.d(TAG, "setVipBtnTitle dv742Button:", vipPayDataInfo.dv742Button, "mDetailsVipButtonTitle:", vipPayDataInfo.mDetailsVipButtonTitle);
        String vipBtnTitle;
        // A non-empty dv742Button wins. Otherwise the details title is used, which may itself be
        // empty and then goes through the fallbacks.
        if (!TextUtils.isEmpty(vipPayDataInfo.dv742Button)) {
            vipBtnTitle = vipPayDataInfo.dv742Button;
        } else {
            vipBtnTitle = vipPayDataInfo.mDetailsVipButtonTitle;
        }
        mVipBtn.setText(getDefaultBtnTitle(vipBtnTitle));
    }

    /**
     * 设置vip按钮可能出现的数据为空后的默认值
     */
    private String getDefaultBtnTitle(String title) {
        // Fallbacks in order: an empty input takes the first-area buy string, then buy type 6
        // replaces any title with the single-buy string, then a still empty or literal "null"
        // title takes the plain VIP string. For example, type 6 with title "X" yields the
        // single-buy string.
        if (TextUtils.isEmpty(title)) {
            title = getStringRes(R.string.vod_imp_detail_movie_first_area_button_buy);
        }

        if (mMediaBuyType == 6) {
            title = getStringRes(R.string.vod_imp_vip_single_bug);
        }

        if (TextUtils.isEmpty(title) || TextUtils.equals(title, "null")) {
            title = getStringRes(R.string.vod_imp_detail_vip);
        }

        return title;
    }

    public void setVipBtnIcon(VipPayDataInfo vipPayDataInfo) {
        String logoUrl = vipPayDataInfo != null ? vipPayDataInfo.logo : "";
        // Incremented before loading so that any older request still pending is ignored when it
        // finishes.
        final int loadSeq = ++mIconLoadSeq;
        LogUtil.d(TAG, "setVipBtnIcon logoUrl:", logoUrl);
        if (TextUtils.isEmpty(logoUrl)) {
            setDefaultVipIcon();
        } else {
            GlideUtils.loadImageWithTarget(mContext, logoUrl, R.drawable.vod_imp_ic_vip_selector,
                    new ICustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, GlideAnimation glideAnimation) {
                            if (loadSeq == mIconLoadSeq && mVipBtn != null && resource != null) {
                                int realIconWidth;
                                int originalWidth = resource.getIntrinsicWidth();
                                int originalHeight = resource.getIntrinsicHeight();
                                if (originalWidth > 0 && originalHeight > 0) {
                                    // Height is fixed at mDefaultIconSize and width follows the
                                    // aspect ratio with integer division. A 120x40 image at size
                                    // 60 becomes 180x60, and a zero or unknown intrinsic size
                                    // falls back to a square.
                                    realIconWidth = originalWidth * mDefaultIconSize / originalHeight;
                                } else {
                                    realIconWidth = mDefaultIconSize;
                                }
                                mVipBtn.setDrawable(1, resource, realIconWidth, mDefaultIconSize);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            // A failed current load shows the default icon, the same as an empty
                            // URL.
                            if (loadSeq == mIconLoadSeq && mVipBtn != null) {
                                mVipBtn.setDrawable(1, mDefaultIconDrawable, mDefaultIconSize, mDefaultIconSize);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    }
            );
        }
    }

    private void setDefaultVipIcon() {
        if (mVipBtn != null) mVipBtn.setDrawable(1, mDefaultIconDrawable, mDefaultIconSize, mDefaultIconSize);
    }

    public void setVipBubbleTitle(String title) {
        LogUtil.d(TAG, "setVipBubbleTitle title:", title);
        if (mBubbleTv != null) {
            mBubbleTv.setText(title);
            mBubbleTv.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
    }

    public String getVipBtnText() {
        return mVipBtn != null ? mVipBtn.getText().toString() : "";
    }

    public String getVipBubbleText() {
        return mBubbleTv != null ? mBubbleTv.getText().toString() : "";
    }

    private String getStringRes(int res) {
        return getResources().getString(res);
    }

    public void reset() {
        mMediaBuyType = 0;
        // Bumping the counter makes any icon load still in flight drop its result after reset.
        mIconLoadSeq++;
        if (mVipBtn != null) {
            mVipBtn.setText("");
            mVipBtn.setDrawable(1, null);
        }
        if (mBubbleTv != null) {
            mBubbleTv.setText("");
            mBubbleTv.setVisibility(GONE);
        }
    }
}

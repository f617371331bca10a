/*
 * Binds one membership card. updateView stores the UserRightsCardInfo in mInfo, fills title,
 * subtitle, status and validity text, picks text colours by validType, shows or hides the
 * stop-sale badge by vipOfflineStatus, loads the logo through GlideUtils and attaches a logging
 * ItemBean to the view tag. The click and focus listeners read mInfo, so they act on the last
 * bound card, and with nothing bound they pass null or skip card-specific work. Focus swaps the
 * background, the title shading (plain colour or gradient shader) and the badge image between
 * focused and unfocused variants. Image loads fall back to bundled drawables when the URL is empty
 * or the load fails or yields null.
 */
package com.ju.component.member.userrights.holder;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.component.member.entity.UserRightsCardInfo;
import com.ju.component.member.focus.IMemberFocusContainer;
import com.ju.component.member.focus.MemberFocusAnimUtils;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.userrights.adapter.UserRightsInfoAdapter;
import com.ju.component.member.utils.MemberUtils;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.syscommon.entity.LogInfo;

public class MyVipHolder extends UserRightsInfoBaseHolder {
    private static final String TAG = "MyVipHolder";
    private ImageView mLogoView;
    private ImageView mStopSaleView;
    private TextView mTitleView;
    private TextView mDescView;
    private TextView mStatusView;
    private TextView mValidView;
    /**
     * Last card passed to updateView, possibly null; shared with the click and focus listeners.
     */
    private UserRightsCardInfo mInfo;
    private UserRightsInfoAdapter.IItemClickListener mListener;

    public MyVipHolder(View view, UserRightsInfoAdapter.IItemClickListener listener) {
        super(view);
        mListener = listener;
        if (view instanceof IMemberFocusContainer) {
            final IMemberFocusContainer container = (IMemberFocusContainer) view;
            MemberFocusAnimUtils.setUserRightsItemConfig(view.getContext(), container.getAnimationHelper());
        }
        mLogoView = (ImageView) view.findViewById(R.id.user_vip_icon);
        mTitleView = (TextView) view.findViewById(R.id.txt_vip_title);
        mDescView = (TextView) view.findViewById(R.id.txt_vip_desc);
        mStatusView = (TextView) view.findViewById(R.id.txt_pay_status);
        mValidView = (TextView) view.findViewById(R.id.txt_package_endtime);
        mStopSaleView = (ImageView) view.findViewById(R.id.icon_stop_sale);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mListener) {
                    mListener.onCardClick(view, mInfo);
                }
            }
        });

        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (mListener != null) {
                    // The card's bgUrl goes to the adapter with the focus event, or null when
                    // nothing is bound.
                    mListener.onCardFocus(hasFocus, getLayoutPosition(), mInfo != null ? mInfo.bgUrl : null);
                }
                setFocusCardView(hasFocus);
                // The badge image is swapped only for cards with vipOfflineStatus 1; its
                // visibility is decided in updateView, not here.
                if (mInfo != null && mInfo.vipOfflineStatus == 1) {
                    if (hasFocus) {
                        loadStopSaleIcon(mInfo.vipOfflineScriptImgOnFocus, R.drawable.member_stop_sale_focus);
                    } else {
                        loadStopSaleIcon(mInfo.vipOfflineScriptImg, R.drawable.member_stop_sale_unfocus);
                    }
                }
            }
        });
        // Unfocused background applied once at construction, before any focus event.
        view.setBackgroundResource(R.drawable.member_user_rights_item_default_bg);
    }

    /**
     * 设置焦点效果
     *
     * @param hasFocus
     */
    private void setFocusCardView(boolean hasFocus) {
        if (hasFocus) {
            // A shader on the paint overrides its colour, so the gradient is removed first for the
            // focused title to show the plain colour set next.
            resetTextGradient();
            if (mInfo != null && mInfo.validType == 1) {//已购买
                mTitleView.setTextColor(itemView.getContext().getResources().getColor(R.color.color_ff2d0e00));
                itemView.setBackgroundResource(R.drawable.member_user_rights_vip_buyed_focus_bg);
            } else {
                mTitleView.setTextColor(itemView.getContext().getResources().getColorStateList(R.color.member_selector_ffffffff_b3ffffff));
                itemView.setBackgroundResource(R.drawable.member_user_rights_vip_nobuy_focus_bg);
            }
        } else {
            // Unfocused purchased cards get the gradient back; other cards get the white selector
            // and no shader, and both share the default background.
            if (mInfo != null && mInfo.validType == 1) {//已购买
                setTextGradient();
            } else {
                mTitleView.setTextColor(itemView.getContext().getResources().getColorStateList(R.color.member_selector_ffffffff_b3ffffff));
                resetTextGradient();
            }
            itemView.setBackgroundResource(R.drawable.member_user_rights_item_default_bg);
        }
    }

    /**
     * Paints the title with a left-to-right two-colour gradient whose length is estimated as text
     * size times character count. Example: size 30 px and 8 characters give 240 px; the second
     * colour is reached at 120 px (position 0.5) and CLAMP holds it for the rest. The width reads
     * the current title, so the text must be set before this runs.
     */
    private void setTextGradient() {
        TextPaint textPaint = mTitleView.getPaint();
        int[] colors = new int[]{MemberUtils.string2Color("#b3ffd7ad", ""), MemberUtils.string2Color("#b3ffb166", "")};
        float[] positions = new float[]{0, 0.5f};
        LinearGradient shader = new LinearGradient(0, 0, mTitleView.getTextSize() * mTitleView.getText().length(), 0, colors, positions, Shader.TileMode.CLAMP);
        textPaint.setShader(shader);
        mTitleView.invalidate();
    }

    /**
     * Clearing the shader lets the text colour show again; invalidate redraws with the changed
     * paint.
     */
    private void resetTextGradient() {
        TextPaint textPaint = mTitleView.getPaint();
        textPaint.setShader(null);
        mTitleView.invalidate();
    }

    @Override
    public void updateView(UserRightsCardInfo info) {
        LogUtil.d(TAG, "updateView info is ", info);
        // Stored before the null check, so a null bind clears the card the listeners see while the
        // views keep their old content.
        mInfo = info;
        if (info == null) {
            return;
        }
        mTitleView.setText(info.title);
        // Subtitle and status are written when non-empty. Otherwise they are cleared so a reused
        // view does not keep its previous text.
        if (!TextUtils.isEmpty(info.subTitle)) {
            mDescView.setText(info.subTitle);
        } else {
            mDescView.setText("");
        }
        if (!TextUtils.isEmpty(info.buyedStatus)) {
            mStatusView.setText(info.buyedStatus);
        } else {
            mStatusView.setText("");
        }
        // Validity text is written as given, with no empty check.
        mValidView.setText(info.validDesc);
        // Runs after the title is set, because the gradient width is computed from the current
        // title text.
        dealViewTextColor(info.validType);
        // The badge starts with its unfocused image; the focus listener swaps it while the card is
        // focused.
        if (mInfo.vipOfflineStatus == 1) {//下架状态
            mStopSaleView.setVisibility(View.VISIBLE);
            loadStopSaleIcon(info.vipOfflineScriptImg, R.drawable.member_stop_sale_unfocus);
        } else {
            mStopSaleView.setVisibility(View.GONE);
        }
        loadImageUrl(info.logoUrl);
        // validType is passed as layoutId and turned into the log extra by MemberUtils.getLogType.
        setViewLogTag(info, info.id, info.productCode, info.validType);
    }

    /**
     * Loads a remote badge image into mStopSaleView's background, using defResId when the URL is
     * empty, the load fails or the result is null.
     */
    private void loadStopSaleIcon(String url, final int defResId) {
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.loadImageWithTarget(itemView.getContext(), url, 0, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    if (resource != null) {
                        mStopSaleView.setBackground(resource);
                    } else {
                        mStopSaleView.setBackgroundResource(defResId);
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    mStopSaleView.setBackgroundResource(defResId);
                }

                // Nothing is reset when the request is cleared, so the last image set stays.
                @Override
                public void onLoadCleared(Drawable drawable) {

                }
            });
        } else {
            mStopSaleView.setBackgroundResource(defResId);
        }
    }

    /**
     * Builds exposure-logging data for this card and stores it under IdHelp.getViewDataTag() on
     * the item view, replacing the tag from any earlier bind. Object type, page type, element id
     * and element type are fixed; only object id, product code, extra and show time vary by card.
     */
    private void setViewLogTag(UserRightsCardInfo info, String objectId, String productCode, int layoutId) {
        LogInfo logInfo = new LogInfo();
        logInfo.setObjectid(objectId);
        logInfo.setObjecttype("1010");
        logInfo.setCurpagetype("97006_97006045");
        logInfo.setExtra(MemberUtils.getLogType(layoutId));
        logInfo.setExtraCode(productCode);
        logInfo.elementid = "vip_my_list_ele";
        logInfo.elementType = "VIP";

        ItemBean itemBean = new ItemBean();
        TileShowBean tileShowBean = new TileShowBean();
        tileShowBean.setLogInfo(logInfo);
        tileShowBean.setProductCode(productCode);
        // showTs is sent only when positive; zero or a negative value leaves an empty string.
        String showts = "";
        if (info != null && info.showTs > 0) {
            showts = String.valueOf(info.showTs);
        }
        tileShowBean.setShowts(showts);
        itemBean.setTag(tileShowBean);
        itemView.setTag(IdHelp.getViewDataTag(), itemBean);
    }

    /**
     * validType 1 gives the gradient title and one selector for the other three texts; any other
     * value removes the gradient and applies the white selector to all four.
     */
    private void dealViewTextColor(int validType) {
        if (validType == 1) { // 已购买状态文字设置
            setTextGradient();
            mDescView.setTextColor(itemView.getContext().getResources().getColorStateList(R.color.member_selector_ff2d0e00_b3ffd09e));
            mStatusView.setTextColor(itemView.getContext().getResources().getColorStateList(R.color.member_selector_ff2d0e00_b3ffd09e));
            mValidView.setTextColor(itemView.getContext().getResources().getColorStateList(R.color.member_selector_ff2d0e00_b3ffd09e));
        } else { // 未购买状态文字设置
            resetTextGradient();
            mTitleView.setTextColor(itemView.getContext().getResources().getColorStateList(R.color.member_selector_ffffffff_b3ffffff));
            mDescView.setTextColor(itemView.getContext().getResources().getColorStateList(R.color.member_selector_ffffffff_b3ffffff));
            mStatusView.setTextColor(itemView.getContext().getResources().getColorStateList(R.color.member_selector_ffffffff_b3ffffff));
            mValidView.setTextColor(itemView.getContext().getResources().getColorStateList(R.color.member_selector_ffffffff_b3ffffff));
        }
    }

    /**
     * Same fallback rules as loadStopSaleIcon, with member_user_rights_default_logo as the
     * default.
     */
    private void loadImageUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.loadImageWithTarget(itemView.getContext(), url, 0, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    if (resource != null) {
                        mLogoView.setBackground(resource);
                    } else {
                        mLogoView.setBackgroundResource(R.drawable.member_user_rights_default_logo);
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    mLogoView.setBackgroundResource(R.drawable.member_user_rights_default_logo);
                }

                @Override
                public void onLoadCleared(Drawable drawable) {

                }
            });
        } else {
            mLogoView.setBackgroundResource(R.drawable.member_user_rights_default_logo);
        }
    }
}

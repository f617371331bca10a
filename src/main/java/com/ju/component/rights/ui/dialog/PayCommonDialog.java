/*
 * Builds a full-screen payment dialog from one inflated layout and shows one of two panels, chosen
 * by the DialogType given to the constructor: the stay panel for STAYDIALOG, or the poll-limit
 * panel for the other two types. init inflates the layout, styles the stay panel's background,
 * reveals the chosen panel and binds mPositiveButton and mNegativeButton to that panel's own
 * button ids. The later setters therefore act on whichever button pair was bound. setPayStayIcon,
 * setStayText and setCommonError then fill the revealed panel, and they read mContent, which only
 * init sets.
 */
package com.ju.component.rights.ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ju.component.rights.packageui.R;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.ui.uitemplate.cardview.special.RoundedImageView;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.uilib.button.FocusButton;

public class PayCommonDialog extends AbstractVoiceDialog {
    private View mLayStay; // 探留费
    private View mLayStayText;
    private View mLayMaxPoll; // 轮询最大次数

    private View mContent;
    /**
     * Looked up only for STAYDIALOG and stays null for the other types, so setPayStayIcon does
     * nothing for them and setStayText skips hiding it.
     */
    private RoundedImageView mPayStayImage;
    private FocusButton mPositiveButton;
    private FocusButton mNegativeButton;
    private DialogType mType;

    public PayCommonDialog(Context context, DialogType type) {
        super(context, R.style.rights_style_rights_dialog);
        // Must be assigned before init runs, because init picks the panel and the button pair from
        // it.
        mType = type;
        init(context);
    }

    public enum DialogType {
        STAYDIALOG, // 探留费
        POLLMAXTIMEDIALOG,// 轮询次数达到上限
        ERRORDIALOG; // 提示
    }

    protected void init(Context ctx) {
        setCancelable(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent view, so the root is sized by the window, which the
        // setContentView override below stretches to full screen.
        mContent = LayoutInflater.from(ctx).inflate(getLayoutId(), null);
        mLayStay = mContent.findViewById(R.id.lay_stay);

        // The stay panel's background is set for every type, even when the panel stays hidden. A
        // GradientDrawable from the service gets the dimen_12 corner radius; any other result,
        // including null, falls back to the local shape resource.
        Drawable drawable = PaymentUtil.getDrawable(IDrawableService.BgEnum.DIALOG_PAGE);
        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            if (getContext() != null) {
                gradientDrawable.setCornerRadius(getContext().getResources().getDimensionPixelSize(R.dimen.dimen_12));
            }
            mLayStay.setBackgroundDrawable(gradientDrawable);
        } else if (getContext() != null) {
            mLayStay.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.rights_shape_common_dialog));
        }

        mLayMaxPoll = mContent.findViewById(R.id.lay_poll_max_times);

        /*资源展示*/
        if (DialogType.STAYDIALOG.equals(mType)) {
            //探留费
            mPayStayImage = (RoundedImageView) mContent.findViewById(R.id.stay_icon);
            mLayStay.setVisibility(View.VISIBLE);
            // The stay type binds the btn_positiveButton/btn_negativeButton pair instead of the
            // retry/back pair.
            setStayButton();
        } else if (DialogType.ERRORDIALOG.equals(mType)) {
            //展示普通异常弹窗
            mLayMaxPoll.setVisibility(View.VISIBLE);
            // ERRORDIALOG and POLLMAXTIMEDIALOG set up the same panel and the same retry/back
            // buttons; they differ only if the caller later calls setCommonError, which swaps the
            // poll-limit text for custom text.
            setPollMaxButton();
        } else {
            //展示轮询次数达到上限的弹窗
            mLayMaxPoll.setVisibility(View.VISIBLE);
            setPollMaxButton();
        }
        // Goes to super because this class's own setContentView only resizes the window and would
        // not attach mContent. The own override then stretches the window.
        super.setContentView(mContent);
        setContentView(mContent);
    }

    protected int getLayoutId() {
        return R.layout.rights_dialog_for_pay;
    }

    /**
     * Does nothing if no button was found for the bound id; otherwise it replaces both the text
     * and any earlier listener.
     */
    public void setNegativeButton(String title, View.OnClickListener listener) {
        if (mNegativeButton != null) {
            mNegativeButton.setText(title);
            mNegativeButton.setOnClickListener(listener);
        }
    }

    public void setPositiveButton(String title, View.OnClickListener listener) {
        if (mPositiveButton != null) {
            mPositiveButton.setText(title);
            mPositiveButton.setOnClickListener(listener);
        }
    }

    /**
     * 设置支付探留费用图片
     *
     * @param imageUrl 弹层资源url
     */
    public void setPayStayIcon(String imageUrl) {
        if (mPayStayImage != null) {
            mPayStayImage.setVisibility(View.VISIBLE);
            // Passes the default drawable, a dimen_12 radius on all corners and a center-crop
            // transformation, so the stay image is cropped and rounded.
            GlideUtils.loadImageView(getContext(), imageUrl,
                    DefaultDrawable.getDrawable(getContext()),
                    mPayStayImage,
                    GlideUtils.CornerType.ALL, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_12),
                    new ITransformation[]{new ICenterCrop(getContext())});
        }
    }

    /**
     * @param priceText 积分
     * @param text      积分描述
     * @param imageUrl  图片url
     */
    public void setStayText(String priceText, String text, String imageUrl) {
        // Switches the stay panel to its points variant by hiding the plain stay image. The texts
        // and point icon are filled only when all three views are found; otherwise the text
        // container is shown unfilled.
        mLayStayText = mContent.findViewById(R.id.lay_stay_text);
        if (mLayStayText != null) {
            mLayStayText.setVisibility(View.VISIBLE);
            if (mPayStayImage != null) {
                mPayStayImage.setVisibility(View.GONE);
            }
            TextView pointText = mContent.findViewById(R.id.stay_point);
            TextView descText = mContent.findViewById(R.id.stay_text1);
            RoundedImageView imageView = mContent.findViewById(R.id.stay_icon_point);
            if (descText != null && pointText != null && imageView != null) {
                pointText.setText(priceText);
                descText.setText(text);
                imageView.setVisibility(View.VISIBLE);
                // Passes an empty transformation list, unlike setPayStayIcon, so no crop or corner
                // transformation is requested for the point icon.
                GlideUtils.loadImageView(getContext(), imageUrl,
                        DefaultDrawable.getDrawable(getContext()),
                        imageView,
                        new ITransformation[0]);
            }
        }
    }

    public void setCommonError(String content) {
        // If a view is missing from the layout, the resulting exception is caught and printed, and
        // the steps already done stay applied.
        try {
            mContent.findViewById(R.id.text_poll_max_time).setVisibility(View.GONE);
            mContent.findViewById(R.id.text_common).setVisibility(View.VISIBLE);
            ((TextView) mContent.findViewById(R.id.text_common)).setText(content);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Used by both error types; these ids belong to the poll-limit panel.
     */
    private void setPollMaxButton() {
        mPositiveButton = mContent.findViewById(R.id.btn_retry);
        mNegativeButton = mContent.findViewById(R.id.btn_back);
        JuHoverHelper.bindHoverEventOnView(getContext(), mPositiveButton);
        JuHoverHelper.bindHoverEventOnView(getContext(), mNegativeButton);
    }

    private void setStayButton() {
        mPositiveButton = mContent.findViewById(R.id.btn_positiveButton);
        mNegativeButton = mContent.findViewById(R.id.btn_negativeButton);
        JuHoverHelper.bindHoverEventOnView(getContext(), mPositiveButton);
        JuHoverHelper.bindHoverEventOnView(getContext(), mNegativeButton);
    }

    @Override
    public void setContentView(View view) {
        // Only resizes the window to match its parent on both axes; the view argument is ignored,
        // so this call alone never attaches content.
        if (this.getWindow() != null) {
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}

/*
 * Two-button dialog with a title, a subtitle and an optional picture above the text. init inflates
 * the layout, sets the dialog background from PaymentUtil, finds the views and binds hover.
 * Callers then fill in the picture, title and buttons. Unlike the other dialogs here, it has no
 * analytics or exposure reporting.
 */
package com.ju.component.rights.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.uilib.button.FocusButton;

public class CommonWithPicDialog extends AbstractVoiceDialog {

    private FocusButton mPositiveBt;
    private FocusButton mNegativeBt;
    private TextView mSubtitle;
    private TextView mTitle;

    private ImageView mDialogImage;

    protected void init(Context context) {
        setCancelable(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);

        // The drawable is used exactly as PaymentUtil returns it; no corner radius is applied
        // here.
        view.setBackgroundDrawable(PaymentUtil.getDrawable(IDrawableService.BgEnum.DIALOG_PAGE));

        mDialogImage = (ImageView) view.findViewById(R.id.img);
        mTitle = (TextView) view.findViewById(R.id.title);
        mSubtitle = (TextView) view.findViewById(R.id.subtitle);
        mPositiveBt = (FocusButton) view.findViewById(R.id.btn_confirm);
        mNegativeBt = (FocusButton) view.findViewById(R.id.btn_cancel);

        JuHoverHelper.bindHoverEventOnView(getContext(), mPositiveBt);
        JuHoverHelper.bindHoverEventOnView(getContext(), mNegativeBt);

        super.setContentView(view);
    }

    public CommonWithPicDialog(Context context) {
        this(context, R.style.rights_style_rights_dialog);
    }

    public CommonWithPicDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    /**
     * init calls this from the constructor, so an override runs before the subclass's fields are
     * initialised.
     */
    protected int getLayoutId() {
        return R.layout.rights_dialog_common_pic;
    }


    /**
     * Only sizes the window to MATCH_PARENT. The view argument goes unused, and the real content
     * is attached in init through super.setContentView.
     */
    @Override
    public void setContentView(View view) {
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }


    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        throw new Error("Dialog: User setContent (View view) instead!");
    }

    /**
     * Makes the image view visible and sets the resource as its background, so the picture
     * stretches to the view's bounds instead of being scaled as image content.
     */
    public void setPicImage(int imageResId) {
        mDialogImage.setVisibility(View.VISIBLE);
        mDialogImage.setBackgroundResource(imageResId);
    }

    /**
     * Empty or null text hides the button with GONE. The listener receives this dialog with 0 as
     * which, the same value the positive button passes.
     */
    public void setNegativeButton(String text, final DialogInterface.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            mNegativeBt.setText(text);
            mNegativeBt.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(CommonWithPicDialog.this, 0);
                    }
                }
            });
            mNegativeBt.setVisibility(View.VISIBLE);
        } else {
            mNegativeBt.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same rules as setNegativeButton. In addition, a shown positive button requests
     * focus.
     */
    public void setPositiveButton(String text, final DialogInterface.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            mPositiveBt.setText(text);
            mPositiveBt.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(CommonWithPicDialog.this, 0);
                    }
                }
            });
            mPositiveBt.setVisibility(View.VISIBLE);
            mPositiveBt.requestFocus();
        } else {
            mPositiveBt.setVisibility(View.GONE);
        }
    }

    /**
     * String form of setTitle with the same effect: an empty title turns INVISIBLE and keeps its
     * space.
     */
    public void setDialogTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
            mTitle.setVisibility(View.VISIBLE);
        } else {
            mTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing when getContext returns null; otherwise it delegates to the CharSequence
     * overload.
     */
    @Override
    public void setTitle(int titleId) {
        if (getContext() != null) {
            setTitle(getContext().getResources().getString(titleId));
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (title != null && title.length() > 0) {
            mTitle.setText(title);
            mTitle.setVisibility(View.VISIBLE);
        } else {
            mTitle.setVisibility(View.INVISIBLE);
        }
    }
}

/*
 * Shows a card information dialog with a title, an optional subtitle, optional content and one
 * confirm button. init inflates the layout and attaches it through the superclass, because this
 * class's own setContentView overrides do not attach a view. setContentTxt decides how much room
 * the subtitle and content take, based on which texts are empty.
 */
package com.ju.component.rights.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ju.component.rights.juui.R;
import com.ju.control.button.JuButton;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;

public class CardInfoDialog extends AbstractVoiceDialog {
    private TextView mTitle;
    private TextView mSubTitle;
    private TextView mContent;

    private JuButton mConfirmBtn;

    public CardInfoDialog(Context context) {
        this(context, R.style.rights_style_rights_dialog);
    }

    public CardInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.init(context);
    }

    protected void init(Context mContext) {
        this.setCancelable(true);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(mContext).inflate(R.layout.rights_dialog_card_exchange_info, (ViewGroup) null);
        this.mTitle = (TextView) view.findViewById(R.id.card_dialog_title);
        this.mSubTitle = (TextView) view.findViewById(R.id.card_dialog_sub_title);
        this.mContent = (TextView) view.findViewById(R.id.card_dialog_content);
        this.mConfirmBtn = (JuButton) view.findViewById(R.id.card_btn);
        JuHoverHelper.bindHoverEventOnView(this.getContext(), mConfirmBtn);
        super.setContentView(view);
    }

    /**
     * A null listener is ignored and the earlier one is kept.
     */
    public void setConfirmButton(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            this.mConfirmBtn.setOnClickListener(onClickListener);
        }
    }

    /**
     * Traced cases. Both texts empty: the subtitle is GONE and the content is sized with dimen_0.
     * Empty subtitle with content: the subtitle stays visible at dimen_0 and the content uses
     * dimen_30. Subtitle with empty content: the subtitle uses dimen_30 and the content dimen_0.
     * Both present: both use dimen_30. The texts are set after sizing in every case.
     */
    public void setContentTxt(String title, String subTitle, String content) {
        this.mTitle.setText(title);
        if (!TextUtils.isEmpty(subTitle) || !TextUtils.isEmpty(content)) {
            if (TextUtils.isEmpty(subTitle)) {
                this.mSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_0));
            } else {
                this.mSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_30));
            }

            this.mSubTitle.setVisibility(View.VISIBLE);
            // Set to dimen_30 first, then overridden just below when the content is empty.
            this.mContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_30));
            if (TextUtils.isEmpty(content)) {
                this.mContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_0));
            }
        } else {
            this.mSubTitle.setVisibility(View.GONE);
            this.mContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_0));
        }

        this.mSubTitle.setText(subTitle);
        this.mContent.setText(content);
    }

    public void setBtnTxt(String string) {
        this.mConfirmBtn.setText(string);
    }

    /**
     * Only sizes the window to fill the screen, since -1 is MATCH_PARENT. The view passed in is
     * not attached; init adds the real content through super.setContentView.
     */
    @Override
    public void setContentView(View view) {
        if (this.getWindow() != null) {
            this.getWindow().setLayout(-1, -1);
        }

    }

    /**
     * Any call that passes layout params throws an Error.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        throw new Error("Dialog: User setContent (View view) instead!");
    }
}

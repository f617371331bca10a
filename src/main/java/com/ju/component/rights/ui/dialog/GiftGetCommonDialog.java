/*
 * Provides a generic two-button gift dialog that inflates a layout, binds hover handling to both
 * buttons and leaves text, click handling and visibility to the caller. Callers use the setter
 * pairs to fill two text lines and configure the positive and negative buttons.
 */
package com.ju.component.rights.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ju.component.rights.juui.R;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.uilib.button.FocusButton;

public class GiftGetCommonDialog extends AbstractVoiceDialog {
    private View mContent;
    private TextView mGiftNoGetConform;
    private TextView mGiftNoGetIndicator;
    private TextView mGiftAfterGetText;
    private FocusButton mPositiveButton;
    private FocusButton mNegativeButton;

    private DialogType mType;

    public enum DialogType {
        GIFT_STAY_DIALOG,
        AFTER_GIFT_GET_DIALOG
    }

    public GiftGetCommonDialog(Context context, DialogType dialogType) {
        super(context, R.style.rights_style_rights_dialog);
        mType = dialogType;
        init(context);
    }

    /**
     * Called from the constructor, so subclass overrides of init or getLayoutId run before the
     * subclass's own field initializers.
     */
    protected void init(Context context) {
        setCancelable(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContent = LayoutInflater.from(context).inflate(getLayoutId(), null);
        mGiftNoGetConform = mContent.findViewById(R.id.gift_no_get_conform);
        mGiftNoGetIndicator = mContent.findViewById(R.id.gift_no_get_indicator);
        mGiftAfterGetText = mContent.findViewById(R.id.gift_after_get_text);
        mPositiveButton = mContent.findViewById(R.id.btn_positiveButton);
        mNegativeButton = mContent.findViewById(R.id.btn_negativeButton);
        JuHoverHelper.bindHoverEventOnView(getContext(), mPositiveButton);
        JuHoverHelper.bindHoverEventOnView(getContext(), mNegativeButton);
        super.setContentView(mContent);
    }

    /**
     * Subclasses can override this to supply a different layout; that layout must still contain
     * the same view ids, because init looks each of them up.
     */
    protected int getLayoutId() {
        return R.layout.rights_dialog_for_gift;
    }

    /**
     * The visibility argument takes a View constant such as View.VISIBLE or View.GONE and is
     * applied after the text.
     */
    public void setGiftNoGetConformText(String text, int visibility) {
        mGiftNoGetConform.setText(text);
        mGiftNoGetConform.setVisibility(visibility);
    }

    public void setGiftNoGetIndicator(String text, int visibility) {
        mGiftNoGetIndicator.setText(text);
        mGiftNoGetIndicator.setVisibility(visibility);
    }

    /**
     * A null listener leaves any earlier click listener in place instead of clearing it; the same
     * holds for setNegativeButton.
     */
    public void setPositiveButton(String text, View.OnClickListener listener, int visibility) {
        mPositiveButton.setText(text);
        if (listener!=null) {
            mPositiveButton.setOnClickListener(listener);
        }
        mPositiveButton.setVisibility(visibility);
    }

    public void setNegativeButton(String text, View.OnClickListener listener, int visibility) {
        mNegativeButton.setText(text);
        if (listener!=null) {
            mNegativeButton.setOnClickListener(listener);
        }
        mNegativeButton.setVisibility(visibility);
    }
}

/*
 * Shows a gift image loaded from a URL over a rounded themed background, with a single confirm
 * button. The constructor runs init to inflate the layout and style the background. setData then
 * loads the image and wires the button, so it must be called before the button does anything.
 */
package com.ju.component.member.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.ju.component.member.ui.juui.R;
import com.ju.component.member.utils.UIHelp;
import com.ju.control.button.JuButton;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

public class GiftReceiveSuccessDialog extends AbstractVoiceDialog {
    private static final String TAG = "GiftReceiveSuccessDialog";
    private JuButton mPositiveBt;
    private View mContent;
    private ImageView mImageBg;
    private ImageView mDialogBg;
    
    public GiftReceiveSuccessDialog(Context context) {
        this(context, R.style.upg_mydialog);
    }

    public GiftReceiveSuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected void init(Context context) {
        setCancelable(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        mContent = LayoutInflater.from(context).inflate(getLayoutId(), null);
        mImageBg = (ImageView) mContent.findViewById(R.id.img_gift);
        mPositiveBt = (JuButton) mContent.findViewById(R.id.btn_confirm);
        JuHoverHelper.bindHoverEventOnView(getContext(),mPositiveBt);
        mDialogBg = (ImageView)mContent.findViewById(R.id.dialog_bg);
        // The drawable service must return a GradientDrawable for DIALOG_PAGE, or this cast throws
        // ClassCastException. The corner radius comes from the dimen_12 resource in pixels.
        GradientDrawable drawable = (GradientDrawable) UIHelp.getDrawable(IDrawableService.BgEnum.DIALOG_PAGE);
        if(getContext() != null){
            drawable.setCornerRadius(getContext().getResources().getDimensionPixelSize(R.dimen.dimen_12));
        }
        mDialogBg.setBackground(drawable);
        super.setContentView(mContent);
    }

    public void setData(String url,final DialogInterface.OnClickListener positiveListener){
        LogUtil.i(TAG,url);
        // Shows the default drawable until the image loads, and passes an empty transformation
        // array so no transformations are applied.
        GlideUtils.loadImageView(getContext(),url, DefaultDrawable.getDrawable(getContext()),mImageBg,
                new ITransformation[0]);
        mPositiveBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(positiveListener != null){
                    positiveListener.onClick(GiftReceiveSuccessDialog.this,0);
                }
            }
        });
    }

    /**
     * Subclasses can override this to inflate another layout, which must still hold img_gift,
     * btn_confirm and dialog_bg.
     */
    protected int getLayoutId() {
        return R.layout.member_dialog_gift_receive_success;
    }


}

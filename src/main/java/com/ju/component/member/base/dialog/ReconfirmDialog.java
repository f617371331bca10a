/*
 * Two-button confirmation dialog with a circular avatar, a title and a second line of text. init
 * builds it once from one layout and gives it a background from the platform drawable service.
 * Callers fill it with setTitle, setSubTitle and setmImgAccount, then attach click handlers with
 * setConfirmButton and setCancelButton. Neither button dismisses the dialog by itself, so a
 * handler has to do it.
 */
package com.ju.component.member.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.ui.base.R;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations.ICropCircleTransformation;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.releaseable.BaseDialog;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.uilib.button.FocusButton;

/**
 * 带头像的二次确认对话框
 */
public class ReconfirmDialog extends BaseDialog {

    private FocusButton mBtnCancel;
    private FocusButton mBtnConfirm;
    private View mContent;
    private ImageView mImgAccount;
    private TextView mNickName;
    private TextView mTitle;

    public ReconfirmDialog(Context context) {
        this(context, R.style.upg_mydialog);
    }

    public ReconfirmDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContent = LayoutInflater.from(context).inflate(getLayoutId(), null);
        mContent.setBackground(PlatformContext.getInstance().
                getPlatService(IDrawableService.class).getUnifiedBgDrawable(context));
        mImgAccount =mContent.findViewById(R.id.confirm_img_avatar);
        mNickName=mContent.findViewById(R.id.confirm_txt_nickname);
        mTitle=mContent.findViewById(R.id.confirm_title);
        mBtnCancel =  mContent.findViewById(R.id.btn_cancel);
        mBtnConfirm = mContent.findViewById(R.id.btn_confirm);
        // Focus starts on the cancel button, not the confirm button.
        mBtnCancel.requestFocus();
        JuHoverHelper.bindHoverEventOnView(getContext(), mBtnCancel);
        JuHoverHelper.bindHoverEventOnView(getContext(), mBtnConfirm);
        super.setContentView(mContent);
    }

    /**
     * This overload takes a String and is separate from Dialog's setTitle(CharSequence). It writes
     * to the layout's title view, not the window title that init turned off.
     */
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Writes to the text view named for the nickname.
     */
    public void setSubTitle(String title) {
        mNickName.setText(title);

    }

    /**
     * Loads the image at imageUrl into the avatar, cropped to a circle, with the default account
     * drawable as its fallback.
     */
    public void setmImgAccount(String imageUrl){
        GlideUtils.loadImageView(mContent.getContext(),imageUrl,R.drawable.resource_account_default_img
                ,mImgAccount,new ITransformation[]{new
                ICropCircleTransformation(mContent.getContext())});
    }
    /**
     * Both buttons pass which=0 to their listener, so a listener shared by both cannot tell them
     * apart by that argument. With a null listener, a click does nothing.
     */
    public void setConfirmButton(final DialogInterface.OnClickListener listener){
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(ReconfirmDialog.this, 0);
                }
            }
        });
    }


    public void setCancelButton(final DialogInterface.OnClickListener listener){
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(ReconfirmDialog.this, 0);
                }
            }
        });
    }


    private int getLayoutId() {
        return R.layout.member_dialog_reconfirm_by_avatar;
    }

}

/*
 * Shows a dialog that switches between two panes inside one inflated layout: a code pane holding a
 * rounded image of the stored bitmap, and a success pane that fades in. The bitmap is only stored
 * by setBitmap and reaches the image view when showCode runs, so setBitmap must come before
 * showCode. showCode and showSuccess each show the dialog first if needed, then toggle which pane
 * is visible. Direction, centre, back and menu keys cancel the dialog while it is showing.
 */
package com.ju.component.search.unified.phonesearch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.component.search.imp.R;
import com.ju.lib.utils.releaseable.BaseDialog;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.ui.uitemplate.cardview.special.RoundedImageView;

public class CodeDialog extends BaseDialog {

    private RoundedImageView codeImage;
    private Bitmap bitmap;
    private LinearLayout codeLayout;
    private LinearLayout successLayout;
    private TextView titleView;


    public CodeDialog(Context context) {
        super(context, R.style.search_cmp_stytle_custom_dialog);
        initView(context);

    }

    /**
     * Shows the code pane right away, while the bitmap field is still unset, so an image appears
     * only after a later setBitmap followed by showCode.
     */
    public CodeDialog(Context context, String text) {
        super(context, R.style.search_cmp_stytle_custom_dialog);
        initView(context);
        titleView.setText(text);
        showCode();
    }

    private void initView(Context context) {
        // The layout must contain the four ids looked up below; the theme check picks the light or
        // dark background for the code pane only.
        this.setContentView(LayoutInflater.from(context).inflate(R.layout.search_cmp_unifiedsearch_qrcode_dialog, null));
        codeLayout = (LinearLayout) findViewById(R.id.code_layout);
        successLayout = (LinearLayout) findViewById(R.id.success_layout);
        codeImage = (RoundedImageView) findViewById(R.id.code_image_view);
        codeLayout.setBackground(JuThemeInitHelper.isLightTheme() ? context.getResources().getDrawable(R.drawable.search_cmp_qrcode_dialog_bg_light) : context.getResources().getDrawable(R.drawable.search_cmp_qrcode_dialog_bg));
        titleView = (TextView) findViewById(R.id.title_view);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void showCode() {
        // Returns without showing when the owning Activity is finishing, since showing a dialog
        // for a closing window is refused by the platform.
        if(getContext() instanceof Activity){
            if(((Activity) getContext()).isFinishing()){
                return;
            }
        }
        if (!isShowing()) {
            show();
        }
        // Both panes are toggled together, so the null check on codeLayout assumes successLayout
        // and codeImage were found as well; INVISIBLE keeps the hidden pane's space, so the dialog
        // size does not jump.
        if (codeLayout != null) {
            codeLayout.setVisibility(View.VISIBLE);
            successLayout.setVisibility(View.INVISIBLE);
            codeImage.setImageBitmap(bitmap);
        }
    }

    public void showSuccess() {
        if (!isShowing()) {
            show();
        }
        if (codeLayout != null) {
            codeLayout.setVisibility(View.INVISIBLE);
            successLayout.setVisibility(View.VISIBLE);
            // 1000 ms fade from fully transparent to fully opaque.
            setShowAnimation(successLayout, 1000);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {// 当小窗口显示的时候，方向键、确认键、返回键和菜单键将窗口关闭
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
                || event.getKeyCode() == KeyEvent.KEYCODE_BACK
                || event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            // The key is consumed only while the dialog is showing; otherwise it falls through to
            // the default dispatch.
            if (isShowing()) {
                this.cancel();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Kept so a repeated showSuccess can cancel the running fade before starting a new one.
     */
    private AlphaAnimation mShowAnimation = null;

    private void setShowAnimation(final View view, int duration) {
        // A null view or negative duration leaves the view as it is, with no animation.
        if (view == null || duration < 0) {
            return;
        }
        if (mShowAnimation != null) {
            mShowAnimation.cancel();
        }
        mShowAnimation = new AlphaAnimation(0.0F, 1.0F);
        mShowAnimation.setDuration(duration);
        // Keeps the final alpha of 1.0 after the animation ends instead of snapping back.
        mShowAnimation.setFillAfter(true);
        view.startAnimation(mShowAnimation);
    }
}

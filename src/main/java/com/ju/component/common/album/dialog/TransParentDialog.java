/*
 * Shows a full-screen dialog that lays text over a blurred snapshot of the current activity. The
 * static helper captures the blur bitmap, builds the dialog with a full-screen theme and shows it
 * only while the activity is alive. onCreate installs an empty FrameLayout as the content view.
 * show() then stretches the window and stacks four children in order: the blur image, a tinted
 * overlay, a title and a body text. Later children draw on top of earlier ones.
 */
package com.ju.component.common.album.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.component.common.imp.R;
import com.ju.component.common.membership.base.BlurUtils;
import com.ju.lib.utils.releaseable.BaseDialog;

public class TransParentDialog extends BaseDialog {
    private static final String TAG = "TransParentDialog";
    FrameLayout mFrameLayout;
    private Bitmap mBitmap;
    private String[] contents;

    /**
     * 启动
     * @param context 上下文
     * @param contents 提示文本
     */
    public static void sCreateTransParentDialog(Activity context, String[] contents) {
        // The blur is taken from the activity before the dialog is shown, so the snapshot shows
        // the screen underneath the dialog.
        TransParentDialog transParentDialog = new TransParentDialog(context, BlurUtils.getBlurBitmap(context), R.style.common_imp_CommentDialogFullScreenStyle, contents);
        // Skips showing while the activity is finishing, because a dialog cannot be attached to a
        // window that is being torn down.
        if(!context.isFinishing())
            transParentDialog.show();
    }

    /**
     * This constructor leaves contents null, so both text views stay empty.
     */
    public TransParentDialog(Context context, Bitmap b) {
        super(context);
        mBitmap = b;
    }
    public TransParentDialog(Context context, Bitmap b, int theme, String[] contents) {
        super(context, theme);
        mBitmap = b;
        this.contents = contents;
    }

    protected TransParentDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog runs onCreate during the first show(), so mFrameLayout exists by the time show()
        // adds its children after super.show().
        mFrameLayout = new FrameLayout(getContext());
        setContentView(mFrameLayout);
    }
    @Override
    public void show() {
        // The window attributes below are applied after super.show(), so they override the theme's
        // size and gravity.
        super.show();
        // 设置窗体大小
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width= WindowManager.LayoutParams.MATCH_PARENT;
        lp.height=WindowManager.LayoutParams.MATCH_PARENT;
        // Clears the decor view's default padding so the blur reaches every screen edge.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
        //获取背景色
        ImageView blurImageView = new ImageView(getContext());
        if(mBitmap != null){
            blurImageView.setImageBitmap(mBitmap);
        }else{
            // Without a bitmap, a solid translucent colour stands in for the blur.
            blurImageView.setBackgroundColor(0xbf2b2b2b);
        }
        FrameLayout.LayoutParams blurImageViewlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mFrameLayout.addView(blurImageView, blurImageViewlp);

        //背景色Bg
        ImageView bgColorView = new ImageView(getContext());
        Drawable bgColorViewDrawable = getContext().getResources().getDrawable(R.drawable.common_imp_color_drawable_bg_transparentdialog);
        bgColorView.setBackgroundDrawable(bgColorViewDrawable);
        // At 85% alpha the tint still lets some of the blur show through.
        bgColorView.setAlpha(0.85f);
        FrameLayout.LayoutParams bgColorViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mFrameLayout.addView(bgColorView, bgColorViewParams);

        TextView title = new TextView(getContext());
        TextView content = new TextView(getContext());
        // At least two entries are needed: [0] becomes the title and [1] the body. With fewer
        // entries both views stay blank, and any extra entries are ignored.
        if(null != contents && contents.length > 1) {
            title.setText(contents[0]);
            content.setText(contents[1]);
        }
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        titleParams.topMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_240);
        // The dimension is already in pixels, so COMPLEX_UNIT_PX stops a second density scaling.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_50));
        title.setTextColor(getContext().getResources().getColor(R.color.e6ffffff));
        mFrameLayout.addView(title, titleParams);

        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.CENTER_HORIZONTAL;
        contentParams.topMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_355);
        contentParams.leftMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_410);
        contentParams.rightMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_350);
        content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_30));
        content.setTextColor(getContext().getResources().getColor(R.color.e6ffffff));
        // Keeps the current extra spacing and doubles the line height multiplier.
        content.setLineSpacing(content.getLineSpacingExtra(), 2.0f); //设置行间距
        mFrameLayout.addView(content, contentParams);
    }
}

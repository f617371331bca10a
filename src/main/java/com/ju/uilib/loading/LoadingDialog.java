/*
 * Builds and shows a translucent loading dialog whose layout and theme come from the resource
 * manager in BaseLibEvn. The five-argument show does all the work; the other overloads only fill
 * in an empty message, cancelable true and no cancel listener. The device's low-memory flag picks
 * either a plain progress bar or the frame animation from LoadingUtils.startAnimation. The dialog
 * is shown only when the context is an Activity that is neither finishing nor destroyed, but it is
 * returned either way.
 */
package com.ju.uilib.loading;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ju.api.capability.BaseLibEvn;
import com.ju.lib.utils.releaseable.BaseDialog;
import com.ju.uilib.R;
import com.ju.uilib.utils.UIHelp;

/**
 * 弹窗
 * */
public class LoadingDialog extends BaseDialog
{

    private Context mContext;

    public LoadingDialog(Context context)
    {
        super(context);
        mContext = context;
    }

    public LoadingDialog(Context context, int theme)
    {
        super(context, theme);
        mContext = context;
    }

    /**
     * set Dialog Message
     * 
     * @param message
     */
    public void setMessage(CharSequence message)
    {
        // Null or empty messages leave the text view as it is, so a hidden message stays hidden;
        // findViewById needs the content view that show sets first.
        if (message != null && message.length() > 0)
        {
            TextView txt = (TextView) findViewById(R.id.tv_message);
            txt.setVisibility(View.VISIBLE);
            txt.setText(message);
            txt.invalidate();
        }
    }

    /**
     * Show a dialog
     * 
     * @param context
     * @return
     */
    public static LoadingDialog show(Context context)
    {
        return show(context, "", true, null);
    }

    /**
     * Show a dialog
     * 
     * @param context
     * @param cancelListener
     * @return
     */
    public static LoadingDialog show(Context context, DialogInterface.OnCancelListener cancelListener)
    {
        return show(context, "", true, cancelListener);
    }

    /**
     * Show a dialog
     * 
     * @param context
     * @param message
     * @return
     */
    public static LoadingDialog show(Context context, CharSequence message)
    {
        return show(context, message, true, null);
    }

    /**
     * dialog.show
     * 
     * @param context
     * @param message
     * @param cancelable
     * @return
     */
    public static LoadingDialog show(Context context, CharSequence message,
            boolean cancelable)
    {
        return show(context, message, cancelable, null);
    }

    /**
     * Builds the loading dialog and shows it if the context is a live Activity
     * 
     * @param context
     * @param message
     * @param cancelable
     * @param cancelListener
     * @return
     */
    public static LoadingDialog show(Context context, CharSequence message,
            boolean cancelable, DialogInterface.OnCancelListener cancelListener)
    {
        // The theme id is looked up by name through the resource manager, with the library's own
        // dialog_translucent style passed as the local id.
        LoadingDialog dialog = new LoadingDialog(context,
                BaseLibEvn.getResourceManager().fetchIdOfPlugin(context, "dialog_translucent", "style", R.style.dialog_translucent));
        dialog.setTitle("");
        dialog.setContentView(BaseLibEvn.getResourceManager().inflate(context, R.layout.loading_diaolg, null));

        TextView txt = (TextView) dialog.findViewById(R.id.tv_message);
        // TextUtils.isEmpty treats both null and "" as empty, so the default overloads get no
        // message line.
        if (TextUtils.isEmpty(message))
        {
            txt.setVisibility(View.GONE);
        } else
        {
            txt.setVisibility(View.VISIBLE);
            txt.setText(message);
        }

        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);

        // 设置dialog的⽣⽣成坐标位置
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // getAttributes returns the window's own attributes object, so this gravity change and the
        // dim below are applied together by the setAttributes call.
        layoutParams.gravity = Gravity.CENTER;

        // 设置dialog的透明度
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(params);

        ImageView interstitialLoadingImageView = (ImageView) dialog.findViewById(R.id.iv_progress);
        ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.loading_view_progressbar);
        // Low-memory devices get the static progress bar and lose the message text even when one
        // was given; others get the animated frames.
        if (BaseLibEvn.getDeviceAbility().isLowMemoryConfiguration())
        {
            interstitialLoadingImageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            // 不显示tips
            txt.setVisibility(View.GONE);
        } else
        {
            progressBar.setVisibility(View.GONE);
            interstitialLoadingImageView.setVisibility(View.VISIBLE);
            LoadingUtils.startAnimation(interstitialLoadingImageView, context);
        }
        // A non-Activity context or a finishing or destroyed Activity skips showing; any exception
        // from show is printed and the dialog is still returned.
        if(context instanceof Activity && !((Activity)context).isFinishing()&& !UIHelp.isActivityDestroyed((Activity)context)) {
            try {
                dialog.show();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        return dialog;
    }
}

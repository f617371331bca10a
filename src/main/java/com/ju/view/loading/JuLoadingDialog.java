/*
 * Shows a small centred loading dialog whose content is an animated Lottie or SVGA view, chosen by
 * JuPropertiesUtils.isLoadingLottie. Every show overload funnels into the four-argument show. That
 * method hands the whole job to a registered IJuLoadingDialogCustom if one is set. Otherwise it
 * builds the dialog, sizes its window and shows it only when the context is an Activity that is
 * neither finishing nor destroyed. The animation view is kept in a field so safeDismiss can stop
 * it after the base dismissal.
 */
package com.ju.view.loading;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;
import com.ju.acceptance.JuPropertiesUtils;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.releaseable.BaseDialog;
import com.ju.view.R;
import com.opensource.svgaplayer.SVGAImageView;

public class JuLoadingDialog extends BaseDialog{

    private static final String TAG = "JuLoadingDialog";
    /**
     * Static and so shared by every show call in the process.
     */
    private static IJuLoadingDialogCustom sCustom;
    private Context mContext;

    public static void setCustom(IJuLoadingDialogCustom custom){
        LogUtil.i(TAG,"setCustom=",custom,",last=",sCustom);
        // Only the first non-null custom is kept; null and any later value are ignored, and
        // nothing resets it.
        if(custom!=null && sCustom==null){
            sCustom = custom;
        }
    }

    public JuLoadingDialog(Context context) {
        super(context);
        mContext = context;
    }

    public JuLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }
    
    public static JuLoadingDialog show(Context context){
        // Defaults used by the short overloads: empty message, cancelable, no cancel listener.
        return show(context, "", true, null);
    }

    public static JuLoadingDialog show(Context context, DialogInterface.OnCancelListener cancelListener){
        return show(context, "", true, cancelListener);
    }

    public static JuLoadingDialog show(Context context, CharSequence message){
        return show(context, message, true, null);
    }

    public static JuLoadingDialog show(Context context, CharSequence message, boolean cancelable) {
        return show(context, message, cancelable, null);
    }

    /**
     * Only one of these is set by show, depending on the Lottie flag; a dialog built through the
     * constructors has neither.
     */
    LottieAnimationView lottieAnimationView;
    SVGAImageView svgaImageView;

    @Override
    public void safeDismiss() {
        // Stops whichever animation view exists after the base dismissal; the null checks cover
        // the one that was never created.
        super.safeDismiss();
        if (lottieAnimationView!=null){
            lottieAnimationView.pauseAnimation();
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.clearAnimation();
        }
        if (svgaImageView!=null){
            svgaImageView.pauseAnimation();
            svgaImageView.clearAnimation();
        }
    }

    public static JuLoadingDialog show(Context context, CharSequence message, boolean cancelable,
                                       DialogInterface.OnCancelListener cancelListener) {
        LogUtil.d(TAG,"JuLoadingDialog show()");
        if (sCustom != null) {
            LogUtil.d(TAG,"show by custom=",sCustom);
            // The custom's result is returned as is; none of the window setup below is applied to
            // it.
            return sCustom.show(context,message,cancelable,cancelListener);
        }else {
            JuLoadingDialog dialog = new JuLoadingDialog(context,
                    ResourceUtil.fetchIdOfPlugin(context,"style", "JuLoadingDialog",
                            R.style.JuLoadingDialog));

            dialog.setTitle("");
            // The flag is read again before starting the animation, so both reads must agree for
            // the stored view to be the one started.
            if (JuPropertiesUtils.isLoadingLottie()){
                LottieAnimationView lottieView = JuLoadingViewHelper.createLottieView(context);
                dialog.setContentView(lottieView);
                dialog.lottieAnimationView = lottieView;

            }else {
                SVGAImageView view = JuLoadingViewHelper.createSVGAView(context);
                dialog.setContentView(view);
                dialog.svgaImageView = view;
            }
            // Dims the background lightly and centres the window; width and height use the same
            // dimension resource, so the window is square.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = 0.2f;
            lp.gravity = Gravity.CENTER;
            lp.width = ResourceUtil.getDimen(context,"dimen_120",R.dimen.dimen_120);
            lp.height = ResourceUtil.getDimen(context,"dimen_120",R.dimen.dimen_120);
            dialog.getWindow().setAttributes(lp);
            dialog.setCancelable(cancelable);
            dialog.setOnCancelListener(cancelListener);
            // With a non-Activity context the dialog is built but returned without being shown.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // A finishing or destroyed activity cannot host a new dialog window, so the
                // unshown dialog is returned.
                if (activity.isFinishing() || isActivityDestroyed(activity)) {
                    return dialog;
                }

                // The animation starts before show; any exception from either is only logged and
                // the dialog is still returned.
                try {
                    if (JuPropertiesUtils.isLoadingLottie())
                        JuLoadingViewHelper.startAnimation(dialog.lottieAnimationView);
                    else
                        JuLoadingViewHelper.startAnimation(dialog.svgaImageView);
                    dialog.show();
                } catch (Exception exception) {
                    LogUtil.d(TAG,"exception",exception.getMessage());
                }
            }
            return dialog;
        }
    }

    public interface IJuLoadingDialogCustom {
        JuLoadingDialog show(Context context, CharSequence message, boolean cancelable,
                             DialogInterface.OnCancelListener cancelListener);
    }

    /**
     * True for a null activity or one that is finishing or destroyed.
     */
    public static boolean isActivityDestroyed(Activity activity) {
        if (activity == null
                || activity.isFinishing()
                || activity.isDestroyed()
                || activity.isFinishing()) {
            return true;
        }
        return false;
    }
}

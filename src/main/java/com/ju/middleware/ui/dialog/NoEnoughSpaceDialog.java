/*
 * Low-storage prompt built on ExceptionDialog. Yes opens UninstallActivity for a result, passing
 * the megabytes parsed from the shown message, and No just closes. Constructors take localized
 * button texts through plugin resources. The plain constructors always try to raise the window to
 * an overlay type when overlay permission is granted, while the isDeepLink ones do so only when
 * that flag is set. safeDismiss is overridden to do nothing, so the base exit() path does not
 * close it; only realSafeDismiss, called from both button hooks, really dismisses.
 */
package com.ju.middleware.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.uninstall.UninstallActivity;
import com.ju.middleware.appapi.R;
import com.ju.middleware.ui.MdAppUiResourceManager;

public class NoEnoughSpaceDialog extends ExceptionDialog {
    private static final String TAG = "NoEnoughSpaceDialog";
    /**
     * Request code passed to startActivityForResult when opening UninstallActivity.
     */
    public static final int UNINSTALL_CODE = 10;

    /**
     * Refreshed on every show from the message text; stays 0 when no number can be parsed.
     */
    private float mNeedReleaseSpace = 0.0f;
    private boolean mIsAppStartUp = false;
    public NoEnoughSpaceDialog(Context context) {
        super(context, MdAppUiResourceManager.getResources(context).getString(R.string.no_space_dialog_yes),
            MdAppUiResourceManager.getResources(context).getString(R.string.no_space_dialog_no));
        setWindowOverlay();
    }

    public NoEnoughSpaceDialog(Context context,boolean showNoBtn) {
        super(context, MdAppUiResourceManager.getResources(context).getString(R.string.no_space_dialog_yes),
                MdAppUiResourceManager.getResources(context).getString(R.string.no_space_dialog_no),showNoBtn);
        setWindowOverlay();
    }

    public NoEnoughSpaceDialog(boolean isDeepLink, Context context) {
        super(context, MdAppUiResourceManager.getResources(context).getString(R.string.no_space_dialog_yes),
            MdAppUiResourceManager.getResources(context).getString(R.string.no_space_dialog_no));

        if(isDeepLink){
            setWindowOverlay();
        }
    }

    public NoEnoughSpaceDialog(boolean isDeepLink,Context context,boolean showNoBtn) {
        super(context, MdAppUiResourceManager.getResources(context).getString(R.string.no_space_dialog_yes),
                MdAppUiResourceManager.getResources(context).getString(R.string.no_space_dialog_no),showNoBtn);

        if(isDeepLink){
            setWindowOverlay();
        }
    }

    /**
     * Left empty so a host stop, through exit(), only unregisters the lifecycle listener and
     * leaves this dialog open.
     */
    @Override
    public void safeDismiss() {

    }

    public void realSafeDismiss() {
        super.safeDismiss();
    }

    /**
     * Android O and later use TYPE_APPLICATION_OVERLAY, and N up to before O use
     * TYPE_SYSTEM_ALERT; below N, or without overlay permission, the window type is left
     * unchanged.
     */
    public void setWindowOverlay(){
        LogUtil.i(TAG,"setWindowOverlay start canDrawOverlays: "+ canDrawOverlays(getContext()) + ", SDK: "+ Build.VERSION.SDK_INT);
        if(canDrawOverlays(getContext())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }
    }

    /**
     * 检查是否有悬浮窗权限
     */
    public static boolean canDrawOverlays(Context context) {
        // The runtime overlay permission exists only from Android M on, so earlier versions always
        // report true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    public void setIsAppStartUp(boolean isAppStartUp){
        mIsAppStartUp = isAppStartUp;
    }

    @Override
    public void show(String msg) {
        super.show(msg);
        // Parsed after super.show, so the value is updated even when show returned early because
        // the host was not running.
        mNeedReleaseSpace = getNeedReleaseSpaceMB(msg);
    }

    @Override
    protected void onClickYes() {
        Context context = getContext();
        LogUtil.i(TAG, "onClickYes , go UninstallActivity() --> context = " + context);
            // Unwraps ContextWrapper layers, such as a theme wrapper, until an Activity is found,
            // because startActivityForResult needs one.
            while (!(context instanceof Activity) && context instanceof ContextWrapper){
                context = ((ContextWrapper)context).getBaseContext();
            }
            // If no Activity is found, no uninstall screen opens but the dialog is still dismissed
            // below.
            if(context instanceof Activity){
                Intent intent = new Intent(context, UninstallActivity.class);
                intent.putExtra("space", mNeedReleaseSpace);
                intent.putExtra("isStartUp", mIsAppStartUp);
                ((Activity)context).startActivityForResult(intent, UNINSTALL_CODE);
            }
        LogUtil.i(TAG, "final context = " + context + " , click opt done ...");
        // The real dismiss is needed because safeDismiss is a no-op in this class.
        realSafeDismiss();
    }

    @Override
    protected void onClickNo() {
        realSafeDismiss();
    }


    /**
     * Example: "Need 12.5 MB" loses its spaces to become "Need12.5MB"; the scan back from the last
     * "MB" passes over digits and dots and stops at 'd', so startAt is 4 and "12.5" parses to
     * 12.5f. If digits reach the start of the string, startAt stays 0.
     */
    private float getNeedReleaseSpaceMB(String msg){
        float releaseSpace = 0.0f;
        if (msg != null && msg.contains("MB")) {
            msg = msg.replace(" ", "");
            String splitStr = "MB";
            int index = msg.lastIndexOf(splitStr);
            int startAt = 0;
            for (int offset = index - 1; offset >= 0; offset--) {
                int charAsscii = Integer.valueOf(msg.charAt(offset));
                if ((charAsscii >= 48 && charAsscii <= 57) || charAsscii == 46) {
                    // chars [0, 9] are ascii [48, 57], (.) ascii is 46
                } else {
                    startAt = offset + 1;
                    break;
                }
            }

            // Text such as "MB" with no digits before it, or "1.2.3", gives an empty or invalid
            // substring, and the result stays 0.
            try {
                releaseSpace = Float.parseFloat(msg.substring(startAt, index));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return releaseSpace;
    }
}

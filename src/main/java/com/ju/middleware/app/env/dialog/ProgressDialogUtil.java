/*
 * Shows and hides one loading dialog per Activity. createDialog returns the cached dialog for the
 * activity or builds a new one from the layout and stores it. The two show methods reuse that
 * dialog with a new message and cancel mode. dismissDialog closes it and drops the cache entry, so
 * the next show builds a fresh one.
 */
package com.ju.middleware.app.env.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.middleware.MdApiResManager;
import com.ju.middleware.api.R;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.lib.adhelper.view.MyProgressBar;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * @desc 对话框构造辅助类
 */
public class ProgressDialogUtil {

    /**
     * Both sides are weak because the dialog keeps its Activity as context, so a strong value
     * would keep the key reachable and the entry would never clear. A collected dialog leaves a
     * null reference, which createDialog treats as missing.
     */
    private static final WeakHashMap<Activity, WeakReference<VodProgressDialog>> sProgressDialogs = new WeakHashMap<Activity, WeakReference<VodProgressDialog>>();

    private static VodProgressDialog createDialog(Activity activity) {
        WeakReference<VodProgressDialog> dialogRef = sProgressDialogs.get(activity);
        VodProgressDialog progressDialog = dialogRef != null ? dialogRef.get() : null;

        if (progressDialog == null) {
            
            // Inflated with the application context; the dialog itself still receives the
            // activity.
            View view = MdApiResManager.inflate(MiddlewareEnv.getInstance().getAppContext(), com.ju.middleware.api.R.layout.vod_old_toast, null);
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                
            MyProgressBar progressBar = (MyProgressBar) view.findViewById(R.id.left_progress);
            progressBar.setRoundPaintsWidthAndColor(2, MdApiResManager.getResources(MiddlewareEnv.getInstance().getAppContext()).getColor(R.color.color_daffffff), R.drawable.vod_old_loadingbarbg, 3);
            progressBar.setVisibility(View.VISIBLE);
            
            TextView messageText = (TextView) view.findViewById(R.id.text_toast);
            // The theme id is looked up by name through MdApiResManager, with
            // R.style.Player_Toast_dialog passed as well.
            progressDialog = new VodProgressDialog(activity, MdApiResManager.fetchIdOfPlugin(activity, "Player_Toast_dialog", "style", R.style.Player_Toast_dialog), messageText, progressBar);
            progressDialog.setContentView(view, layoutParam);

            sProgressDialogs.put(activity, new WeakReference<VodProgressDialog>(progressDialog));
        }

        return progressDialog;
    }

    public static VodProgressDialog showNoncancelableDialog(Activity activity, String message) {
        VodProgressDialog progressDialog = createDialog(activity);

        // A dialog that is already showing is dismissed before it is shown again with the new
        // message; exceptions from dismiss are ignored.
        if (progressDialog.isShowing() && !activity.isFinishing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
        }

        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        // On a finishing activity the dialog is not shown but is still returned.
        if (!activity.isFinishing()) {
            progressDialog.show();
        }
        return progressDialog;
    }

    /**
     * Follows the same flow, but the dialog can be cancelled and then calls cancelListener. Any
     * exception in the sequence is logged and the dialog is returned anyway.
     */
    public static VodProgressDialog showCancelableDialog(Activity activity, String message, DialogInterface.OnCancelListener cancelListener) {
        VodProgressDialog progressDialog = createDialog(activity);

        try {
            if (progressDialog.isShowing() && !activity.isFinishing()) {
                progressDialog.dismiss();
            }

            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(cancelListener);
            progressDialog.setMessage(message);
            if (!activity.isFinishing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            Log.i("ProgressDialog","showCancelableDialog Exception e=="+e);
        }

        return progressDialog;
    }

    public static void dismissDialog(Activity activity) {
        try {
            WeakReference<VodProgressDialog> dialogRef = sProgressDialogs.get(activity);
            VodProgressDialog progressDialog = dialogRef != null ? dialogRef.get() : null;
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // The entry is removed even when nothing was showing, so a later show always inflates
            // a new dialog; exceptions are swallowed.
            sProgressDialogs.remove(activity);
        } catch (Exception e) {
        }
    }
}

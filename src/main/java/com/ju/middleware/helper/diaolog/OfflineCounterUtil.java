package com.ju.middleware.helper.diaolog;

import android.content.Context;
import android.widget.Toast;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.uilib.widget.ToastHelper;

/**
 * Handles loss of network by starting the launcher's offline activity by class name through
 * JumpBuilder and then showing an offline toast.
 */
public class OfflineCounterUtil {
    private static final String TAG = "OfflineCounterUtil";

    /**
     * 显示无网络时的离线页面及提示
     *
     * @param context 当前activity
     */
    public static void showOfflineDialog(Context context) {
        LogUtil.i(TAG, "showOfflineDialog()");
        // A null context does neither the jump nor the toast.
        if (context == null) {
            return;
        }
        String offAct = "com.ju.main.launcher.OffLineActivity";
        boolean isDirectlyJump = new JumpBuilder(context, offAct).toJump();
        if (!isDirectlyJump) {
            LogUtil.i(TAG, "jump to " + offAct + " failed");
        }
        // The toast is shown whether or not the jump succeeded; a failed jump is only logged.
        ToastHelper.makeText(context, "您处于离线模式，请检查网络", Toast.LENGTH_SHORT).show();
    }
}

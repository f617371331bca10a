/*
 * Screen that hosts the uninstall layout and tracks which apps are removed while it is open. A
 * package-removal receiver, registered in onCreate and unregistered in onDestroy, joins each
 * removed package name into a comma-separated list and tells the layout. On finish the list goes
 * back to the caller as the "list" result extra and out as an in-app broadcast. When the system
 * uninstall screen returns with request code 11, the layout is told. Key dispatch and window focus
 * changes also pass through tracing hooks before the default handling.
 */
package com.ju.middleware.app.uninstall;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.appapi.R;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class UninstallActivity extends Activity {
    private static final String TAG = "UninstallActivity";
    public static final int SYSTEM_UNINSTALL_CODE = 11;
    public static final String EXTRA_SPACE = "space";
    public static final String EXTRA_IS_STARTUP = "isStartUp";

    private AppUninstallLayout layout;
    /**
     * Collects removed package names, separated by commas. It is read only in finish.
     */
    private StringBuilder sb = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i(TAG, "onCreate");
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.launcher_green_bg_start));
        layout = new AppUninstallLayout(this);
        setContentView(layout);

        init();
    }

    private void init() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry "package:<name>" data, and the filter matches them only when
        // this scheme is added.
        filter.addDataScheme("package");
        registerReceiver(receiver, filter);
        LogUtil.i(TAG, "registerReceiver done ...");
    }
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                return;
            }
            // The scheme-specific part of the data URI is the bare package name.
            String packageName = intent.getData().getSchemeSpecificPart();
            boolean isReplace = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
            LogUtil.i(TAG, "ACTION_PACKAGE_REMOVED , packageName = " + packageName + " , isReplace = " + isReplace);
            // Removals that are part of an update or reinstall are skipped, because the app stays
            // installed. Only real uninstalls are recorded.
            if (!isReplace) {
                if (sb.length() != 0) {
                    // A comma is added only between names, so removing "a" and then "b" gives
                    // "a,b".
                    sb.append(",");
                }
                sb.append(packageName);
                // Tells the layout that this package is gone, so the layout can update its list.
                layout.onRemovedResult(packageName, true, true);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.i(TAG, "onDestroy");
        // Reports before unregistering. This report does nothing here, because
        // AppUninstallLayout's doDataReport is empty.
        layout.doDataReport();
        unregisterReceiver(receiver);
    }

    @Override
    public void finish() {
        // The result always carries "list", which is empty when nothing was uninstalled.
        Intent intent = new Intent();
        String packageName = sb.toString();
        intent.putExtra("list", packageName);
        setResult(Activity.RESULT_OK, intent);
        Intent packagesUninstallIntent = new Intent("broadcast.uninstall.user.done");
        // The broadcast carries "list" only when at least one app was removed. Receivers must
        // handle the extra being absent.
        if (!TextUtils.isEmpty(packageName)) {
            packagesUninstallIntent.putExtra("list", packageName);
        }
        // Setting the package keeps the broadcast inside this app.
        packagesUninstallIntent.setPackage(getPackageName());
        sendBroadcast(packagesUninstallIntent);
        super.finish();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i(TAG, "onActivityResult,requestCode=", requestCode, ",resultCode=", resultCode, ",data=",data);
        // Results with other request codes are only logged.
        if (requestCode == SYSTEM_UNINSTALL_CODE) {
            layout.backFromSystemUninstallActivity();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The tracing hook sees every key event first. Normal dispatch still decides the return
        // value.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}

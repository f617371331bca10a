/*
 * Requests window permission through Utils when created. When any activity result arrives, it
 * shows the FrameDecorator overlay if overlays can be drawn, or a toast if they cannot. It then
 * finishes itself two seconds later.
 */
package com.tencent.matrix.trace.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.matrix.trace.util.Utils;
import com.tencent.matrix.trace.view.FrameDecorator;
import com.tencent.matrix.util.MatrixLog;

public class MonitorActivity extends Activity {
    private static final String TAG = "MonitorActivity-Matrix";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MatrixLog.i(TAG, "onCreate, requestWindowPermission !!!");
        Utils.requestWindowPermission(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        MatrixLog.i(TAG, "requestCode:%s resultCode:%s", requestCode, resultCode);
        // request code used when asking for the overlay permission
        if (requestCode == 2) {
            // Checks the permission directly instead of reading resultCode, which is only logged.
            if (Utils.canDrawOverlays(this)) {
                FrameDecorator.getInstance(this).show();
            } else {
                Toast.makeText(this, "fail to request ACTION_MANAGE_OVERLAY_PERMISSION", Toast.LENGTH_LONG).show();
            }
        }

        MatrixLog.i(TAG, "finish it after 2s");
        // The delayed finish runs for every request code, not only 2. Posting to the decor view
        // runs it on the main thread. The isFinishing check skips finish when the activity is
        // already finishing.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    finish();
                }
            }
        }, 2000);
    }
}

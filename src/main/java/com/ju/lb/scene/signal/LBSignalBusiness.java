/*
 * Business view for the signal-source scene, bound to LBSignalData and reporting scene 21, the
 * same id LBSignalData passes to its base class. It turns on the network-disconnect view and turns
 * off the network tip and the loading view.
 */
package com.ju.lb.scene.signal;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.lb.view.LBBusinessView;

public class LBSignalBusiness extends LBBusinessView<LBSignalData> {
    private static final String TAG = "LBSignalBusiness";

    public LBSignalBusiness(Context context) {
        super(context);
    }

    public LBSignalBusiness(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LBSignalBusiness(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getScene() {
        return 21;
    }

    @Override
    protected boolean supportNetDisconnectView() {
        return true;
    }

    @Override
    protected boolean supportNetTip() {
        return false;
    }

    @Override
    protected boolean supportLoadingView() {
        return false;
    }
}

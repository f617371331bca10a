/*
 * Abstract LinearLayout base for LB views that also listens to layout changes and first-frame
 * events. Most hooks are empty or return null or false, so subclasses override only what they
 * need. The shared logic is mediaSwitched, which reports a media switch through BaseReporter. A
 * Monitor set through setMonitor links the view to its owning screen and supplies the business
 * view that mediaSwitched compares against, so it must be set before any switch can be reported.
 */
package com.ju.lb.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ju.api.context.IContextProvider;
import com.ju.lb.interfaces.IPlayer;
import com.ju.lb.manager.LBStateManager;
import com.ju.lb.model.LBData;
import com.ju.lb.model.LBLogData;
import com.ju.lb.model.StubState;
import com.ju.lb.report.BaseReporter;
import com.ju.lb.scene.channel.Channel;
import com.ju.lb.scene.signal.LBSignalData;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.interfaces.IPlayerController;

public abstract class LBBaseView extends LinearLayout implements View.OnLayoutChangeListener, ILBViewPlayerCallback {
    public final static int DELAY_CHECK_STATE = 500;
    private final static String TAG = "LBBaseView";
    /**
     * Wraps this view so BaseReporter gets the view's current context each time it asks for one.
     */
    private IContextProvider mContextProvider = new IContextProvider() {
        @Override
        public Context getContext() {
            return LBBaseView.this.getContext();
        }
    };

    protected Monitor mMonitor;

    public boolean setMonitor(Monitor monitor) {
        mMonitor = monitor;
        return true;
    }

    public LBBaseView(Context context) {
        super(context);
    }

    public LBBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LBBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LBBaseView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    public abstract int getVideoDelay();

    public void onNetConnected(boolean isConnected) {

    }

    protected boolean prepareEnd(IPlayer player, LBData data, boolean isNeedHistory) {
        return false;
    }

    public void setCurrentPlaying(LBData mCurrentPlaying){

    }

    public void checkScroll(boolean idle) {

    }

    public void onActivityShown(boolean isShown) {

    }

    public ILBStubView getLBStubView() {
        return null;
    }

    public Rect getStubRect() {
        return null;
    }

    public boolean getStubFocused() {
        return false;
    }

    public LBData<?> getData() {
        return null;
    }

    /**
     * 切换媒体时上报切换事件
     */
    protected void mediaSwitched(LBBaseView lbBaseView, String netType, LBData data, LBLogData mLBLogData){
        // Reporting stops at the first failing check: null, channel or signal data, no monitor, an
        // inactive view, or data already shown in the business view. Each of these cases is only
        // logged.
        if (data == null || data instanceof Channel || data instanceof LBSignalData){
            LogUtil.d(TAG, "mediaSwitched-data invalid-lbBaseView:", lbBaseView);
            return;
        }
        if (mMonitor == null){
            LogUtil.e(TAG, "mediaSwitched-mMonitor is null-lbBaseView:", lbBaseView);
            return;
        }
        if (!LBStateManager.isActived(this)) {
            LogUtil.d(TAG, "mediaSwitched-not isActived-lbBaseView:", lbBaseView);
            return;
        }
        final Context context = getContext();
        LBBusinessView businessView = mMonitor.getBusinessView(context);
        // Data equal to what the business view already shows means no real switch took place, so
        // nothing is reported.
        if (businessView != null && data.equals(businessView.getLBData())){
            LogUtil.d(TAG, "mediaSwitched-data equals-lbBaseView:", lbBaseView);
            return;
        }

        // -1 and 0 are the values sent when a field is empty. slideMode takes netType, and
        // slideType becomes 1 for non-image media and stays 0 for images. Example: an image item
        // with an empty product code reports slideType 0 and productCode -1.
        String typeCode = "-1";
        String productCode = "-1";
        String programId = "-1";
        String slideMode = "0";
        String slideType = "0";
        if (data != null) {
            if (!TextUtils.isEmpty(data.getTypeCode())) {
                typeCode = data.getTypeCode();
            }
            if (!TextUtils.isEmpty(data.getProductCode())) {
                productCode = data.getProductCode();
            }
            if (!TextUtils.isEmpty(data.getProgramId())) {
                programId = data.getProgramId();
            }
            slideMode = netType;
            if (!data.isImage()) {
                slideType = "1";
            }
        }

        // A new reporter is made for each switch and bound to this view's context provider, data
        // and log data before report_280000_278005 is called.
        BaseReporter baseReporter = new BaseReporter(mContextProvider);
        baseReporter.setLBData(data);
        baseReporter.setLBLogData(mLBLogData);
        LogUtil.d(TAG, "mediaSwitched-baseReporter:", baseReporter, ", slideType:",
                slideType, ", slideMode:", slideMode, ", typeCode:", typeCode, ", productCode:", productCode, ", data:",
                data, ", lbBaseView:", lbBaseView);
        baseReporter.report_280000_278005(slideType, slideMode, programId, typeCode, productCode);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

    }

    @Override
    public void onFirstFrameStart(IPlayerController controller, boolean isfullscreen) {

    }

    /**
     * Callbacks from the view to its owner, each returning a boolean except getBusinessView, which
     * mediaSwitched also reads to find the panel currently showing data.
     */
    public interface Monitor {
        //布局变化回调
        boolean onLayoutChanged(Context context);

        //焦点变化回调
        boolean onStubFocusChanged(LBBaseView stub, boolean hasFocus);

        //要求显示右侧业务
        boolean onPrepareShow(LBBaseView view, LBData data);

        //要求显示全屏播放
        boolean onPrepareFullScreen(LBBaseView view, LBData data);

        //要求跳转
        boolean onPrepareJump(LBBaseView view, LBData data);

        //进入或退出全屏通知
        boolean onStateChanged(LBBaseView view, StubState state);

        LBBusinessView getBusinessView(Context context);
    }
}

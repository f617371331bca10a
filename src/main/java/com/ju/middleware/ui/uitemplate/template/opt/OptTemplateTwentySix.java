/*
 * Listens on the default EventBus while attached to a window and forwards one kind of String event
 * to a single registered listener. Registration happens in onAttachedToWindow and is undone in
 * onDetachedFromWindow, so events arrive only between those two calls. A matching refresh string
 * is handed to the main-thread handler, so the listener runs on the UI thread whichever thread
 * posted the event.
 */
package com.ju.middleware.ui.uitemplate.template.opt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OptTemplateTwentySix extends OptBaseTemplate implements IExposureViewGroup{

    private static final String TAG = "OptTemplateTwentySix";

    /**
     * At most one listener; setting a new one replaces the old, and null turns notifications off.
     */
    private RefreshHistoryListener mListener;

    private static String REFRESH_HISTORY = "refresh_data_video_history";

    /**
     * Bound to the main looper so posted runnables run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    //region Create

    public OptTemplateTwentySix(Context context) {
        super(context);
        MdUiResourceManager.inflate(getContext(), R.layout.opt_template_twenty_six, this, true);

    }

    //endregion

    @Override
    protected TextView getTitleView() {
        return findViewById(R.id.template_title);
    }

    @Override
    protected boolean useNewExpose() {
        return true;
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops the bus from keeping and calling a view that is no longer
        // shown.
        EventBus.getDefault().unregister(this);

    }

    @Subscribe
    public void onHistoryChangeEvent(String type) {
        LogUtil.i(TAG, "onHistoryChangeEvent type=", type);
        // Any other String on the bus is only logged. Calling equals on the constant returns false
        // for a null type instead of throwing.
        if (REFRESH_HISTORY.equals(type)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The listener is read when the runnable runs, not when the event arrived, so
                    // a listener cleared in between receives nothing.
                    if (mListener != null) {
                        mListener.onHistoryRefreshed();
                    }
                }
            });

        }
    }

    public void setRefreshHistoryListener(RefreshHistoryListener listener){
        this.mListener = listener;
    }

    public interface RefreshHistoryListener{
        void onHistoryRefreshed();
    }

}

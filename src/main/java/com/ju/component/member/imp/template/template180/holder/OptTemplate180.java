/*
 * Provides the container view for the 3:4 playback-history row: it inflates its layout into
 * itself, returns the title view, and reports its exposure views through ExposureUtils. While
 * attached to a window it is subscribed to the default EventBus. It forwards only the
 * history-refresh string to a listener set by the caller.
 */
package com.ju.component.member.imp.template.template180.holder;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.ju.component.member.imp.R;
import com.ju.component.member.imp.template.MemberResManager;
import com.ju.leanback.opensource.widget.IFocusChildViewUnAlignCenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 播放记录-180-平铺(3:4)
 */
public class OptTemplate180 extends OptBaseTemplate implements
        IExposureViewGroup,
        IFocusChildViewUnAlignCenter {
    private static final String TAG = "memberImp-OptTemplate180";

    /**
     * A posted String must equal this exactly to trigger a refresh.
     */
    private static final String REFRESH_HISTORY = "refresh_data_video_history";//刷新播放记录事件

    /**
     * May be null; events then arrive but nothing is refreshed.
     */
    private HistoryChangeListener mHistoryListener;

    public OptTemplate180(Context context) {
        super(context);
        // Inflated with attachToRoot true, so the row layout becomes this view's children.
        MemberResManager.inflate(context, R.layout.member_imp_template_one_hundred_eighty_item4, this, true);
    }

    @Override
    protected TextView getTitleView() {
        return (TextView) findViewById(R.id.template_title);
    }

    /**
     * 查找需要曝光的View列表
     */
    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Subscription follows window attachment, so a detached row receives no events. The
        // isRegistered checks prevent double registration and unregistering an unknown subscriber.
        registerEventBus();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        unregisterEventBus();
    }

    private void registerEventBus() {
        if (EventBus.getDefault().isRegistered(this) == false) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this) == true) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onHistoryChangeEvent(String message) {
        LogUtil.i(TAG, "onHistoryChangeEvent:", message);
        if (TextUtils.equals(message, REFRESH_HISTORY)) {
            //刷新播放记录
            if (mHistoryListener != null) {
                mHistoryListener.onHistoryChange();
            }
        }
    }

    /**
     * Passing null stops forwarding of later refresh events.
     */
    public void setHistoryListener(HistoryChangeListener historyListener) {
        this.mHistoryListener = historyListener;
    }

    @Override
    protected boolean useNewExpose() {
        return true;
    }

    //这里是为了刷新播放记录的方法回调
    public interface HistoryChangeListener {
        //刷新播放记录
        public void onHistoryChange();
    }
}

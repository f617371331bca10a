/*
 * Cinema-hall variant of ChannelBusiness: it switches off the channel list, channel tip and
 * channel switching, reports scene 12, and after inflation looks up a danmaku view that callers
 * fetch through getDanmakuView.
 */
package com.ju.lb.scene.cinemahall;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.lb.scene.channel.Channel;
import com.ju.lb.scene.channel.ChannelBusiness;
import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.danmaku.DanmakuView;

public class CinemaHallBusiness extends ChannelBusiness {
    private final String TAG = "CinemaHallBusiness";
    private DanmakuView mDanmakuView;

    /**
     * The four constructors only forward to ChannelBusiness in the standard Android view
     * constructor forms.
     */
    public CinemaHallBusiness(Context context) {
        super(context);
    }

    public CinemaHallBusiness(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CinemaHallBusiness(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CinemaHallBusiness(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Null if the inflated layout has no view with this id; getDanmakuView also returns null
        // before inflation finishes.
        mDanmakuView = findViewById(com.ju.lb.R.id.lib_lb_cinemahall_danmakuview);
        LogUtil.d(TAG, "onFinishInflate-mDanmakuView:", mDanmakuView);
    }

    @Override
    protected boolean setLBData(Channel channel) {
        LogUtil.d(TAG, "setLBData-channel:", channel);
        return super.setLBData(channel);
    }

    /**
     * 获取弹幕控件
     */
    public DanmakuView getDanmakuView() {
        return mDanmakuView;
    }

    @Override
    protected boolean supportChannelList() {
        return false;
    }

    @Override
    protected boolean supportChannelTip() {
        return false;
    }

    @Override
    protected boolean supportSwitchChannel() {
        return false;
    }

    @Override
    protected int getScene() {
        return 12;
    }
}

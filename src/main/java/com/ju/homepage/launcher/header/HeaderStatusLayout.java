/*
 * Shows the header's status area: logo, mode name, clock and network icon. The constructor
 * inflates the layout, colours the text and starts a clock loop that reposts itself on the main
 * handler. On attach, each item is first set from the current value held by HeaderManager, and
 * then subscribed to that value's stream. On detach, the five subscriptions are disposed and the
 * clock loop is removed. The mode name depends on the last known offline flag, which is kept in
 * mIsOffline.
 */
package com.ju.homepage.launcher.header;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.common.logic.module.systeminfo.entity.NetworkInformation;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.header.funview.HeaderLogoLabelView;
import com.ju.homepage.launcher.header.other.manager.HeaderDataManager;
import com.ju.homepage.launcher.helper.JHKStyleHelper;
import com.ju.homepage.util.AndroidUtil;
import com.ju.homepage.util.HandlerHelper;
import com.ju.homepage.util.ModeServerHelper;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.sysonline.homepage.entity.SystemParams;
import com.ju.video.util.Tools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class HeaderStatusLayout extends LinearLayout  {

    /**
     * Top level on the 0..3 scale that getWifiIcon asks calculateSignalLevel for.
     */
    private static final int WIFI_LEVEL_THREE=3;

    private TextView mTime,mModeName;
    private HeaderLogoLabelView mLogoIcon;
    private ImageView mWifiIcon;
    /**
     * Created in onAttachedToWindow and disposed in onDetachedFromWindow, so each attach must be
     * matched by a detach.
     */
    private Disposable disposible1,disposible2,disposible3,disposible4,disposible5;
    /**
     * Stays null until an offline status arrives, and while it is null mode events do not change
     * the text.
     */
    private Boolean mIsOffline;

    public HeaderStatusLayout(Context context) {
        super(context);
        initView(context);
    }

    public HeaderStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HeaderStatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.homepage_imp_status_bar_status_area, this);
        mWifiIcon = findViewById(R.id.tv_wifi_status);
        mModeName = findViewById(R.id.tv_mode);
        mTime = findViewById(R.id.tv_time);
        mLogoIcon = findViewById(R.id.iv_logo);
        mModeName.setTextColor(JHKStyleHelper.getInstance(getContext()).getHeaderColor(getContext()));
        mTime.setTextColor(JHKStyleHelper.getInstance(getContext()).getHeaderColor(getContext()));
        // On these devices the mode name is hidden, though it is still updated.
        if (Tools.isMusicSupport() || AndroidUtil.isNewTv()) {
            mModeName.setVisibility(GONE);
        }

        // Starts the clock loop; mTimeTask is already initialised because field initialisers run
        // before the constructor body.
        HandlerHelper.getMainHandler().post(mTimeTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies the current parameters directly before subscribing, so the logo does not wait
        // for the next emission.
        updateLogoLayout(HeaderManager.getInstance().mSystemParam.getValue());
        disposible1=HeaderManager.getInstance().mSystemParam.getObservable().doOnNext(this::updateLogoLayout).subscribe();
        disposible2=HeaderManager.getInstance().mModeEvent.getObservable().doOnNext(entity->updateModeLayout()).subscribe();
        disposible3=HeaderManager.getInstance().mNetWorkInfo.getObservable().doOnNext(this::updateWifiLayout).subscribe();
        // Moves to the main thread because the handler writes to a TextView.
        disposible4=HeaderManager.getInstance().mTimeInfo.getObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(aBoolean -> {
            mTime.setText(HeaderDataManager.getInstance(getContext()).getFormatTime(true));
        }).subscribe();
        disposible5=HeaderManager.getInstance().offlineStatus.getObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(this::updateModeLayout).subscribe();
        // Applies the offline status that is already known; a null value leaves mIsOffline null so
        // the mode name is not touched yet.
        Boolean isOffLine = HeaderManager.getInstance().offlineStatus.getValue();
        if (isOffLine != null) {
            updateModeLayout(isOffLine);
        }
        NetworkInformation networkInformation=HeaderManager.getInstance().mNetWorkInfo.getValue();
        if(networkInformation !=null){
            updateWifiLayout(networkInformation);
        }
    }

    /**
     * A null or negative connect type shows the error icon, TYPE_WIFI shows an icon based on
     * signal strength, and any other type shows the LAN icon.
     */
    private void updateWifiLayout(NetworkInformation networkInformation){
        Integer connectType=networkInformation.getConnectType();
        if(connectType==null|| connectType<0) {
            mWifiIcon.setImageResource(R.drawable.homepage_imp_ic_header_big_wifiwrong_normal);
        }else if(networkInformation.getConnectType()==ConnectivityManager.TYPE_WIFI){
            mWifiIcon.setImageResource(getWifiIcon(networkInformation.getRssi()));
        }else {
            mWifiIcon.setImageResource(R.drawable.homepage_imp_ic_header_big_lan_normal);
        }
    }

    /**
     * 将rssi换算为四档信号强度对应的图标
     * @param rssi
     * @return
     */
    private int getWifiIcon(int rssi){
        // Levels map to drawables this way: 3 gives wifi1, 0 gives wifi3, and 1 or 2 give wifi2,
        // so a strong signal at level 3 picks wifi1.
        int level = WifiManager.calculateSignalLevel(rssi, 4);

        if (level == WIFI_LEVEL_THREE) {
            return R.drawable.homepage_imp_ic_header_big_wifi1_normal;
        } else if(level==0){
            return R.drawable.homepage_imp_ic_header_big_wifi3_normal;
        }else {
            return R.drawable.homepage_imp_ic_header_big_wifi2_normal;
        }
    }

    private void updateModeLayout(){
        // Writes the mode name only when the status is known and online; when offline, the offline
        // text set by the other overload is kept.
        if(mIsOffline!=null&&!mIsOffline){
            mModeName.setText(ModeServerHelper.getCurModeName());
        }
    }

    private void updateModeLayout(boolean isOffline){
        // Stores the flag so that later mode events know whether they may overwrite the text.
        mIsOffline=isOffline;
        if(isOffline){
            mModeName.setText(R.string.homepage_mode_offline);
        }else{
            updateModeLayout();
        }
    }

    private void updateLogoLayout(SystemParams systemParam) {
        // Runs updateSelf on a pool thread, not on the main thread.
        ThreadManager.getPool().execute(() -> mLogoIcon.updateSelf(systemParam));
    }

    private final Runnable mTimeTask = new Runnable() {
        @Override
        public void run() {
            mTime.setText(HeaderDataManager.getInstance(getContext()).getFormatTime(true));
            // Reschedules itself every 5000 ms until onDetachedFromWindow removes it.
            HandlerHelper.getMainHandler().postDelayed(mTimeTask, 5000);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Each field is non-null here only if onAttachedToWindow ran first.
        disposible1.dispose();
        disposible2.dispose();
        disposible3.dispose();
        disposible4.dispose();
        disposible5.dispose();
        HandlerHelper.getMainHandler().removeCallbacks(mTimeTask);
    }
}

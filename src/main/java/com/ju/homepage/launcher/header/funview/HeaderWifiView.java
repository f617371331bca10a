/*
 * Shows network status in the launcher header and opens network settings on click. The latest
 * NetworkInformation comes from HeaderManager's network observable, or at init from its current
 * value. It is kept in mNetworkInformation for clicks, but the unfolded view is redrawn only when
 * mType is 1. Redrawing picks an icon and label from the connection type and, for Wi-Fi, from the
 * RSSI. Focus in mode 1 switches the label between end ellipsis and a marquee that starts one
 * second after focus.
 */
package com.ju.homepage.launcher.header.funview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ju.common.logic.module.systeminfo.entity.NetworkInformation;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.header.HeaderCommonUtils;
import com.ju.homepage.launcher.header.HeaderExposureData;
import com.ju.homepage.launcher.header.HeaderManager;
import com.ju.homepage.util.HandlerHelper;
import com.ju.view.exposure.IExposureInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class HeaderWifiView extends HeaderFunctionView {

    private String mHeaderType = "5";

    /**
     * Latest network info, set by the subscription and by initFinished and read by onClick. It
     * stays null until a first value arrives, and onClick does nothing while it is null.
     */
    private NetworkInformation mNetworkInformation;

    public HeaderWifiView(Context context) {
        super(context);
    }

    public HeaderWifiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderWifiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void inflateUnFoldFinished() {
        super.inflateUnFoldFinished();

        // Padding comes from dimen_6 as a pixel offset. End ellipsis is the state used while
        // unfocused, and onFocusChanged switches it to marquee.
        int padding = getResources().getDimensionPixelOffset(R.dimen.dimen_6);
        mUnFoldView.setPadding(padding, 0, padding, 0);
        mUnFoldView.setEllipsize(TextUtils.TruncateAt.END);
    }


    @Override
    protected void inflateFinished() {
        super.inflateFinished();

        // Every emission is stored so clicks see current data, but the layout is redrawn, with
        // marquee enabled, only when mType is 1.
        subject.add(HeaderManager.getInstance().mNetWorkInfo.getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<NetworkInformation>() {
                    @Override
                    public void accept(NetworkInformation information) throws Exception {
                        mNetworkInformation = information;
                        if (mType == 1) {
                            updateUnfoldLayout(information);
                            mUnFoldView.setNeedMarquee(true);
                        }
                    }
                })
                .subscribe());
    }

    @Override
    public void initFinished() {
        super.initFinished();
        // Sets the initial state from the manager's current value on the UI thread. It is skipped
        // when there is no value yet or the view is not in mode 1.
        HandlerHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNetworkInformation = HeaderManager.getInstance().mNetWorkInfo.getValue();
                if (mNetworkInformation != null && mType == 1) {
                    updateUnfoldLayout(mNetworkInformation);
                    mUnFoldView.setNeedMarquee(true);
                }
            }
        });
    }


    private Runnable marrueeRunnable;

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (1 == mType) {
            // As in the user view, a pending marquee start is cancelled, so only the latest focus
            // gain switches to marquee after one second.
            removeCallbacks(marrueeRunnable);
            if (gainFocus) {
                postDelayed(marrueeRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mUnFoldView.setSelected(true);
                        mUnFoldView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    }
                }, 1000);
            } else {
                mUnFoldView.setSelected(false);
                mUnFoldView.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }

    /**
     * The parameter hides the field of the same name, so the info passed in is what gets drawn.
     */
    private void updateUnfoldLayout(NetworkInformation mNetworkInformation) {
        Integer connectType = mNetworkInformation.getConnectType();
        // A null or negative connect type means not connected and shows the wrong-wifi icon pair
        // with "未连接". TYPE_WIFI shows a signal icon with the net name. Any other non-negative type
        // shows the LAN icon pair with the net name. An empty name falls back to "未知" for Wi-Fi
        // and "有线网络" otherwise.
        if (connectType != null && connectType > -1) {   //网络连接状态及网络类型
            if (mNetworkInformation.getConnectType() == ConnectivityManager.TYPE_WIFI) {
                mUnFoldView.updateIcon(getWifiIcon(mNetworkInformation.getRssi()));
                String ssid = "未知";
                if (!TextUtils.isEmpty(mNetworkInformation.getNetName())) {
                    ssid = mNetworkInformation.getNetName();
                }
                mUnFoldView.setText(ssid);
            } else {
                mUnFoldView.updateIcon(getFunctionDrawable(R.drawable.homepage_imp_ic_header_big_lan_normal,
                        R.drawable.homepage_imp_ic_header_big_lan_focus));
                String ssid = "有线网络";
                if (!TextUtils.isEmpty(mNetworkInformation.getNetName())) {
                    ssid = mNetworkInformation.getNetName();
                }
                mUnFoldView.setText(ssid);
            }
        } else {
            mUnFoldView.updateIcon(getFunctionDrawable(R.drawable.homepage_imp_ic_header_big_wifiwrong_normal,
                    R.drawable.homepage_imp_ic_header_big_wifiwrong_focus));
            mUnFoldView.setText("未连接");
        }
    }

    private Drawable getWifiIcon(int level) {
        // The RSSI is mapped to a level from 0 to 3. Level 3 uses the wifi1 pair, level 0 the
        // wifi3 pair, and levels 1 and 2 the wifi2 pair.
        int wifiLevel = WifiManager.calculateSignalLevel(level, 4);
        if (wifiLevel == 3) {
            return getFunctionDrawable(R.drawable.homepage_imp_ic_header_big_wifi1_normal,
                    R.drawable.homepage_imp_ic_header_big_wifi1_focus);
        } else if (wifiLevel == 0) {
            return getFunctionDrawable(R.drawable.homepage_imp_ic_header_big_wifi3_normal,
                    R.drawable.homepage_imp_ic_header_big_wifi3_focus);
        } else {
            return getFunctionDrawable(R.drawable.homepage_imp_ic_header_big_wifi2_normal,
                    R.drawable.homepage_imp_ic_header_big_wifi2_focus);
        }
    }

    @Override
    public void onClick(View v) {

        if (null != mNetworkInformation) {

            Integer connectType = mNetworkInformation.getConnectType();
            // A null connect type counts as not Wi-Fi.
            boolean isWifi = connectType != null && ConnectivityManager.TYPE_WIFI == connectType;
            HeaderCommonUtils.openNetSettingsNew(getContext(), isWifi);
        }

        // The click is reported even when no network info has arrived yet.
        reportClinkPV();
    }


    public void reportClinkPV() {
        reportHeaderClick(mHeaderType, "-1", "-1", "-1");
    }

    @Override
    public IExposureInfo getExposureData() {
        // Same exposure keys as the user view. Object type and id are fixed at "-1", and the
        // element id and type come from the overrides below.
        HashMap<String, String> mParam = new HashMap<>();
        mParam.put("curpageid", getExploreCurPageId() + "");
        mParam.put("objecttype", "-1");
        mParam.put("objectid", "-1");
        mParam.put("headertype", mHeaderType);
        mParam.put("elementid", getElementId());
        mParam.put("elementtype", getElementType());
        return new HeaderExposureData(mParam);
    }

    @Override
    protected String getElementId() {
        return "net_setting_ele";
    }

    @Override
    protected String getElementType() {
        return "SECOND_PAGE";
    }


}

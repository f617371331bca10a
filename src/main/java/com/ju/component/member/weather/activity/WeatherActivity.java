/*
 * Shows a WeatherForecast view inside a translucent dialog layout, with a city setting button that
 * opens the place screen. An app token is handed to HeaderTokenManager from the account API when
 * that API reports a non-empty token and a valid status. Otherwise the token is read from a
 * content provider queried on a pool thread. A failed lookup (message 1 to mHandler) and a
 * PlaceChangeEvent from EventBus both show the error text in the forecast view. On destroy the
 * view is hidden, and when getActivitySize returns 0 the pending HeaderTokenManager messages are
 * removed.
 */
package com.ju.component.member.weather.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.account.api.IAccountApi;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.weather.activity.view.WeatherForecast;
import com.ju.component.member.weather.bean.PlaceChangeEvent;
import com.ju.component.member.weather.manager.HeaderTokenManager;
import com.ju.component.member.weather.util.HeaderCommonUtils;
import com.ju.encryption.api.KeyId;
import com.ju.encryption.imp.EncryptionManager;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.uibase.base.IPresenter;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeatherActivity extends WeatherBaseActivity implements View.OnClickListener{
    private static final String TAG = "juui7-WeatherActivity";
    private static final String APP_KEY = "YOUR_APP_KEY";
    /**
     * Resolved from EncryptionManager once, when the class is loaded, and passed as a query
     * argument in initTokenData.
     */
    private static final String APP_SECRET = EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_APP_SECRET);
    private RelativeLayout mRoot;
    private WeatherForecast mView;
    private static final Uri BASE_URI = Uri.parse("content://com.zalmevik.hitv.hicloud.account/signon");
    /**
     * Created with the activity on the main thread, so message 1 sent from the pool thread in
     * initTokenData is handled on the main thread, where the view can be updated.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mView.showError(getResources().getString(R.string.member_uijuui7_weather_get_error));
            }
        }
    };
    private TextView mCitySetting;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        LogUtil.i(TAG, "onCreate");
        //记录该页面的创建时间
        recordWeatherActivityCreate();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.member_weather_layout_calendar_dialog);
        mRoot = (RelativeLayout) findViewById(R.id.root);
        mCitySetting = (TextView)findViewById(R.id.city_setting);
        mCitySetting.setVisibility(View.VISIBLE);
        mCitySetting.setOnClickListener(this);
        JuHoverHelper.bindHoverEventOnView(this,mCitySetting);
        mView = WeatherForecast.inflate(this, R.layout.member_weather_la_weather_forecast, null);
        mView.setWeatherWarningInfo(getIntent());
        // Added at index 0 so it is drawn below the views already in the root layout, such as the
        // city setting text.
        mRoot.addView(mView, 0);
        mView.show();
        //先判断全局的凭证
        IAccountApi accountApi= PlatformContext.getInstance().getsAccountApi();
        // The background lookup and the EventBus registration happen only in the else branch, when
        // the account API is missing, has no token or reports an invalid status.
        if(accountApi != null && !TextUtils.isEmpty(accountApi.getToken()) && accountApi.isValideStatus()) {
            HeaderTokenManager.getInstance(this).setAppToken(accountApi.getToken());
        }else{
            ThreadManager.getPool().execute(new Runnable() {
                @Override
                public void run() {
                    initTokenData();
                }
            });
            //注册相关的事件
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
        if(mView != null) {
            mView.hide();
        }
        EventBus.getDefault().unregister(this);
        checkRemoveMessages();
    }

    private void checkRemoveMessages() {
        int activitySize = getActivitySize();
        LogUtil.i(TAG,"checkRemoveMessages activitySize:",activitySize);
        // Pending HeaderTokenManager messages are cleared only when getActivitySize reports no
        // remaining activities.
        if(activitySize == 0) {
            HeaderTokenManager.getInstance(this).removeAllMessages();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaceChange(PlaceChangeEvent placeChangeEvent) {
        LogUtil.i(TAG,"****** onPlaceChange Param_Print————> place change");
        if(mView != null) {
            mView.showError(getResources().getString(R.string.member_uijuui7_weather_get_error));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Relies on mView having been created in onCustomCreate.
        mView.setWeatherWarningInfo(intent);
    }

    private void initTokenData() {
        Cursor cursor = null;
        try {
            // Runs on a pool thread, with the key and the secret bound as selection arguments.
            cursor = getContentResolver().query(BASE_URI, null, "AppKey=? and AppSecret=?", new String[]{APP_KEY, APP_SECRET}, "3");
            if (cursor != null && cursor.getCount() >= 1) {
                if (cursor.moveToFirst()) {
                    String reply = cursor.getString(cursor.getColumnIndex("Reply"));
                    String token = cursor.getString(cursor.getColumnIndex("Token"));
                    // Only Reply values 0 and 2 are accepted, and the return still passes through
                    // finally, so the cursor is closed. Any other reply, an empty cursor or an
                    // exception falls through to message 1.
                    if ("0".equals(reply) || "2".equals(reply)) {
                        //进行相关token数据的保存和存储
                        HeaderTokenManager.getInstance(this).setAppToken(token);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "initTokenData, e:", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    // Back hides the forecast view, and the event then continues to the
                    // superclass.
                    if (mView != null) {
                        mView.hide();
                    }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
          // Only mCitySetting is registered with this listener, so any click opens the place
          // screen.
          HeaderCommonUtils.openPlaceDetail(this);
    }

    @Override
    protected IPresenter createPresenter(Context context) {
        return null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this,hasFocus);
    }
}

/*
 * Shows a full-screen translucent window that holds a CustomCalendar view added on top of the
 * dialog layout. On a Back key-down the calendar is hidden if it implements IPanel, and the event
 * still goes on to the superclass.
 */
package com.ju.component.member.weather.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.weather.activity.view.CustomCalendar;
import com.ju.component.member.weather.activity.view.IPanel;
import com.ju.middleware.mvp.AbstractVoiceActivity;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

/**
 * 日历界面
 **/
public class CalendarActivity extends AbstractVoiceActivity {
    private View mView;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.member_weather_layout_calendar_dialog);
        // The calendar is inflated with no parent and attached later by addContentView. It sits
        // above the content set on the line before, and the MATCH_PARENT params make it fill the
        // window.
        mView = CustomCalendar.inflate(this, R.layout.member_weather_calendar, null);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addContentView(mView, layoutParams);
    }

    @Override
    protected void onCustomDestroy() {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Each key event is reported to the Matrix trace interceptor before any handling here.
        AOPInterceptor.dKey(this, event);
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    if (mView instanceof IPanel) {
                        IPanel iPanel = (IPanel) mView;
                        iPanel.hide();
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}

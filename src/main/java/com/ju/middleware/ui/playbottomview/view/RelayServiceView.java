/*
 * Shows a single focusable button in the bottom menu that reports clicks to the menu listener
 * through menuItemRelayServiceClick. The inner layout gets a themed selector background and is
 * scaled as it gains or loses focus. setData only records the menu listener, and a DPAD_DOWN press
 * is handed to the key listener when one is set.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.BottomKeyListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;

class RelayServiceView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {

    private Context mContext;

    private static final String TAG = RelayServiceView.class.getSimpleName();
    private RelativeLayout mRelayServiceLayout;

    public RelayServiceView(Context context) {
        this(context, null);
    }

    public RelayServiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelayServiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Focus goes to the inner button first; the outer layout takes it only when no child wants
        // it.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        MdCommonResourceManager.inflate(mContext, R.layout.mdex_ui_relay_service_view, this);
        mRelayServiceLayout = (RelativeLayout) findViewById(R.id.rl_relay_service);
        // A selector drawable fetched through the theme helper, so the button's look follows its
        // view state.
        mRelayServiceLayout.setBackground(
                JuThemeInitHelper.getThemeDrawable(MdCommonResourceManager.getContext(getContext()), 
                R.drawable.mdex_ui_bottom_menu_button_background_selector));
        mRelayServiceLayout.setOnClickListener(this);
        mRelayServiceLayout.setOnFocusChangeListener(this);
    }
    /**
     * Clicks before this call are ignored because the listener is still null.
     */
    public void setData(ScreenFullBottomDataInfo dataInfo, IPlayerMenuListener listener) {
        this.mMenuListener = listener;
    }

    private IPlayerMenuListener mMenuListener;
    private BottomKeyListener mKeyListener;

    public void setKeyListener(BottomKeyListener listener) {
        this.mKeyListener = listener;
    }

    /**
     * Only ACTION_DOWN of DPAD_DOWN is intercepted; with a key listener set its result decides
     * consumption and the children never see that press.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (mKeyListener != null) {
                return mKeyListener.onDownKeyEvent();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View view) {
        // Only the inner layout registers this view as click listener, and the id check keeps any
        // other view from triggering the callback.
        if (view.getId() == R.id.rl_relay_service) {
            if (mMenuListener != null) {
                mMenuListener.menuItemRelayServiceClick();
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        ViewUtils.scaleView(view,hasFocus);
    }
}

/*
 * Shows a single full-screen bottom button that closes listening mode. When the button gains focus
 * it scales up, and when it loses focus it scales back. A click calls closeScreenListen on the
 * listener passed to setData, so setData must be called before the button can be clicked. A press
 * of the down direction key is handed to the key listener set by setKeyListener whenever one is
 * set.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.control.button.JuButton;
import com.ju.focus.JuHoverHelper;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.ui.playbottomview.interfaces.BottomKeyListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.ui.playbottomview.utils.ExtensionUtils;

/**
 * 儿童模式下的退出收听按钮 view
 */
class CloseScreenListenView extends RelativeLayout {
    private final static String TAG = "CloseScreenListenView";
    private JuButton mBtCloseScreen;
    private IPlayerMenuListener mListener;
    private BottomKeyListener mKeyListener;

    public CloseScreenListenView(Context context) {
        this(context, null);
    }

    public CloseScreenListenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloseScreenListenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // The layout takes focus only when no descendant wants it, so focus lands on the button
        // inside it.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        MdCommonResourceManager.inflate(context, R.layout.mdex_ui_kid_close_screen_listen_view, this);
        mBtCloseScreen = (JuButton) findViewById(R.id.bt_close_screen);
        // Clipping is turned off here and on the next line so that the focused, scaled-up button
        // can draw past this layout's padding and bounds.
        setClipToPadding(false);
        setClipChildren(false);
        // The handler calls the stored menu listener directly, so setData has to run before any
        // click.
        mBtCloseScreen.setOnClickListener(clickListener);
        mBtCloseScreen.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                ExtensionUtils.smoothScaleViewFocused(v);
            }else{
                ExtensionUtils.smoothScaleViewNormal(v);
            }
        });
        JuHoverHelper.bindHoverEventOnView(context,mBtCloseScreen);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mListener.closeScreenListen();
        }
    };

    public void setData(IPlayerMenuListener listener) {
        this.mListener = listener;
    }

    public void setKeyListener(BottomKeyListener listener) {
        this.mKeyListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the ACTION_DOWN of DPAD_DOWN is intercepted. The key-up, other keys, and the down
        // press when no key listener is set all go through normal dispatch. The key listener's
        // return value is reported as the handled flag.
        boolean isDown = event.getAction() == KeyEvent.ACTION_DOWN;
        int key = event.getKeyCode();
        if (isDown && key == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (null != mKeyListener) {
                return mKeyListener.onDownKeyEvent();
            }
        }
        return super.dispatchKeyEvent(event);
    }
}

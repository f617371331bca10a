/*
 * Vertical grid that sets its key scroll time to zero and consumes DPAD up or down presses
 * arriving within 150 ms of the last accepted one.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.log.LogUtil;

public class BottomVerticalGridView extends VerticalGridView {

    private static final String TAG = "BottomVerticalGridView";
    private static final long TIME_STAMP = 150L;
    /**
     * Time of the last accepted up or down press. It starts at 0, so the first press always
     * passes.
     */
    private long mOldTime = 0L;

    public BottomVerticalGridView(Context context) {
        super(context);
        init();
    }

    public BottomVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 按键滚动时间设为0
        setKeyScrollTime(0);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 上下键按下间隔不超过TIME_STAMP时直接消费该事件
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP)
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN)) {
            long currentTime = System.currentTimeMillis();
            // Consumed presses do not update mOldTime. For example, with a press accepted at 1000,
            // a press at 1100 (gap 100) is consumed, while one at 1160 (gap 160) passes and
            // becomes the new reference. Key-up events are never filtered.
            if ((currentTime - mOldTime) <= TIME_STAMP) {
                LogUtil.d(TAG, "currentTime - mOldTime=", currentTime - mOldTime);
                return true;
            } else {
                mOldTime = currentTime;
            }
        }

        return super.dispatchKeyEvent(event);
    }
}

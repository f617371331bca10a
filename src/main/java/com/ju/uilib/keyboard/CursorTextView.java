/*
 * Text view that shows input text with a blinking cursor, rendering through CursorString objects:
 * emptySpan when there is no input, and inputSpan built from the current text otherwise. A Handler
 * bound to the thread that builds the view redraws every 600 ms and shows or hides the cursor by
 * the parity of timeCount. It stops rescheduling once cursorExist is false. setInputContent
 * restarts the loop, hideCursor and showCursor render at once and set the flag, and detaching from
 * the window drops pending ticks.
 */
package com.ju.uilib.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.ju.uicompilelib.R;
import com.ju.uilib.keyboard.bean.DefaultSpan;
import com.ju.uilib.keyboard.bean.InputSpan;
import com.ju.uilib.keyboard.impl.CursorString;

public class CursorTextView extends AppCompatTextView {

    private String input;
    private CursorString emptySpan;
    private CursorString inputSpan;

    private final int CHANGE_COLOR = 1;
    private final int DURATION = 600;
    private int normalColor = Color.parseColor("#e6ffffff");
    private int blueColor = Color.parseColor("#68e2e4");
    private boolean cursorExist = true;
    /**
     * Blink tick counter: even values draw the cursor and odd values hide it.
     */
    private int timeCount;

    public void setCursorExist(boolean cursorExist) {
        this.cursorExist = cursorExist;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // With the cursor off, render it hidden once and return without scheduling, which ends
            // the loop until showCursor or setInputContent posts again.
            if (!cursorExist) {
                if (TextUtils.isEmpty(input) || inputSpan == null) {
                    setText(emptySpan.hideCursor());
                } else {
                    setText(inputSpan.hideCursor());
                }
                return;
            }
            // Example: after setInputContent, ticks 0, 1 and 2 at 0, 600 and 1200 ms show, hide
            // and show the cursor.
            boolean showCursor = (timeCount % 2 == 0);
            // inputSpan is never cleared, so the empty-input check must come first to fall back to
            // emptySpan once the text is cleared.
            if (TextUtils.isEmpty(input) || inputSpan == null) {
                //使用emptySpan
                if (showCursor) {
                    setText(emptySpan.showCursor());
                } else {
                    setText(emptySpan.hideCursor());
                }
            } else {
                if (showCursor) {
                    setText(inputSpan.showCursor());
                } else {
                    setText(inputSpan.hideCursor());
                }
            }
            timeCount++;
            handler.sendEmptyMessageDelayed(CHANGE_COLOR, DURATION);
        }
    };

    public CursorTextView(Context context) {
        this(context, null);
    }

    public CursorTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CursorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // displayColor from XML replaces the default highlight color before the default emptySpan
        // is built from it.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CursorTextView);
        blueColor = array.getColor(R.styleable.CursorTextView_displayColor, blueColor);
        array.recycle();
        emptySpan = new DefaultSpan(normalColor, blueColor);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Rebuilt after inflation, and the blink loop starts with empty input. A view created in
        // code skips this, so its loop begins only at the first setInputContent or showCursor.
        emptySpan = new DefaultSpan(normalColor, blueColor);
        setInputContent("");
        if (getMaxLines() == 1) {
            Log.i("CursorTextView", "setSingleLine(true)");
            setSingleLine(true);
        }
    }

    public void setEmptySpan(CursorString emptySpan) {
        // A null span is ignored, which keeps emptySpan non-null for the handler.
        if (emptySpan == null) return;
        this.emptySpan = emptySpan;
    }

    public void setInputContent(String content) {
        this.input = content;
        // Resetting to 0 and posting an immediate tick makes new text appear with the cursor
        // visible. Removing pending ticks first keeps a single loop running.
        timeCount = 0;
        if (!TextUtils.isEmpty(content)) {
            inputSpan = new InputSpan(content, blueColor);
        }
        handler.removeMessages(CHANGE_COLOR);
        handler.sendEmptyMessage(CHANGE_COLOR);
    }

    public String getInput() {
        return TextUtils.isEmpty(input) ? "" : input;
    }

    public void hideCursor() {
        // Clearing the flag also ends a tick that is already queued, because handleMessage then
        // returns without rescheduling.
        cursorExist = false;
        if (TextUtils.isEmpty(input) || inputSpan == null) {
            setText(emptySpan.hideCursor());
        } else {
            setText(inputSpan.hideCursor());
        }
        handler.removeMessages(CHANGE_COLOR);
    }

    public void showCursor() {
        cursorExist = true;
        if (TextUtils.isEmpty(input) || inputSpan == null) {
            setText(emptySpan.showCursor());
        } else {
            setText(inputSpan.showCursor());
        }
        // Set to 1 because the cursor is drawn now, so the tick 600 ms later hides it and the
        // blink stays in phase.
        timeCount = 1;
        handler.removeMessages(CHANGE_COLOR);
        handler.sendEmptyMessageDelayed(CHANGE_COLOR, DURATION);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending ticks are dropped so the handler stops calling setText on a detached view.
        if (handler != null) {
            handler.removeMessages(CHANGE_COLOR);
        }
    }
}

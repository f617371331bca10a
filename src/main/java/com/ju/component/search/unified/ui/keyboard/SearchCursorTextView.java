/*
 * Shows either the typed query or an empty-state span and blinks a cursor by switching between
 * each span's showCursor and hideCursor text on a self-rescheduling handler message every DURATION
 * ms. setInputContent and setEmptySpan restart the cycle, and clearing cursorExist makes the next
 * tick draw cursor-less text without scheduling another. An optional underline view is tinted
 * selectedColor while input exists and normalColor otherwise, and exposure data is built from
 * three view tags.
 */
package com.ju.component.search.unified.ui.keyboard;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ju.component.search.SearchApiImp;
import com.ju.component.search.api.ICallback;
import com.ju.component.search.imp.R;
import com.ju.component.search.report.ExposureHelper;
import com.ju.component.search.unified.hotword.HotWordLayout;
import com.ju.component.search.unified.ui.DefaultCursor;
import com.ju.component.search.unified.ui.keyboard.bean.SearchInputSpan;
import com.ju.component.search.unified.ui.keyboard.impl.SearchCursorString;
import com.ju.component.search.unified.ui.widget.InputLayout;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class SearchCursorTextView extends AppCompatTextView implements IExposureView {

    /**
     * Ticks since the input last changed; even counts show the cursor and odd counts hide it, so
     * ticks 0, 2, 4 draw the cursor.
     */
    private int timeCount;
    private Handler handler;
    private final int CHANGE_COLOR = 1;
    private final int DURATION = 600;
    private int normalColor;
    private int selectedColor = 0;
    private int textColor;
    private boolean cursorExist = true;
    private String input;
    private SearchCursorString emptySpan;
    private SearchCursorString inputSpan;
    private View mUnderLine;

    public SearchCursorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SearchCursorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchCursorTextView(Context context) {
        super(context);
        init();
    }

    public void setCursorExist(boolean cursorExist) {
        this.cursorExist = cursorExist;
    }

    private void init() {
        // Each message redraws once and, while cursorExist holds, queues the next one, so a single
        // pending message keeps the blink alive until it is removed.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // With the cursor off, the text is set once without a cursor and the early return
                // queues nothing, which ends the loop.
                if (!cursorExist) {
                    if (!TextUtils.isEmpty(input) && inputSpan != null) {
                        setText(inputSpan.hideCursor());
                        changeUnderLine(true);
                    } else {
                        setText(emptySpan.hideCursor());
                        changeUnderLine(false);
                    }
                    return;
                }
                boolean show = timeCount % 2 == 0;
                // Input text wins over the empty span only when it is non-empty and a span was
                // built for it.
                if (!TextUtils.isEmpty(input) && inputSpan != null) {
                    if (show) {
                        setText(inputSpan.showCursor());
                    } else {
                        setText(inputSpan.hideCursor());
                    }
                    changeUnderLine(true);
                } else {
                    if (show) {
                        setText(emptySpan.showCursor());
                    } else {
                        setText(emptySpan.hideCursor());
                    }
                    changeUnderLine(false);
                }
                // The counter advances after drawing, so the first tick after a reset uses
                // timeCount 0 and shows the cursor.
                timeCount++;
                handler.sendEmptyMessageDelayed(CHANGE_COLOR, DURATION);
            }
        };
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // normalColor is only written inside this callback, from the service's disabled text
        // color.
        SearchApiImp.getDrawableService(new ICallback<IDrawableService>() {
            @Override
            public void onResult(IDrawableService service) {
                normalColor = service.getColor(IDrawableService.ColorEnum.TEXT_DISABLE);
            }
        });
        selectedColor = getResources().getColor(R.color.color_ffffff);
        textColor = getResources().getColor(R.color.color_ffffff);
        // A default empty span must exist before setInputContent("") starts the blink, because
        // empty input is drawn from emptySpan.
        emptySpan = new DefaultCursor("");
        setInputContent("");
        if (getMaxLines() == 1) {
            Log.i("CursorTextView", "setSingleLine(true)");
            setSingleLine(true);
        }
    }

    public void setUnderLine(View view) {
        mUnderLine = view;
    }

    private void changeUnderLine(boolean isSelected) {
        if (mUnderLine != null) {
            mUnderLine.setBackgroundColor(isSelected ? selectedColor : normalColor);
        }
    }

    /**
     * Null is ignored; otherwise the pending tick is removed before an immediate one is sent, so
     * only one blink chain runs.
     */
    public void setEmptySpan(SearchCursorString query) {
        if (query == null) {
            return;
        }
        this.emptySpan = query;
        handler.removeMessages(CHANGE_COLOR);
        handler.sendEmptyMessage(CHANGE_COLOR);
    }

    public void setInputContent(String query) {
        input = query;
        // Resetting the counter makes the new text appear with the cursor shown.
        timeCount = 0;
        // An empty query leaves the previous inputSpan in place, but the tick checks input first
        // and draws emptySpan.
        if (!TextUtils.isEmpty(query)) {
            inputSpan = new SearchInputSpan(query, textColor);
        }
        handler.removeMessages(CHANGE_COLOR);
        handler.sendEmptyMessage(CHANGE_COLOR);
    }

    public String getInput() {
        // Null and empty input both return "".
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        return input;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the pending tick stops the blink chain once the view leaves the window.
        if(handler != null){
            handler.removeMessages(CHANGE_COLOR);
        }
    }

    @Override
    public IExposureInfo getExposureData() {
        return ExposureHelper.getExposureInputGuideInfo(getTag(IdHelp.getViewDataTag()), getTag(HotWordLayout.TAG_OBJECT), getTag(InputLayout.TAG_OBJECT));
    }
}

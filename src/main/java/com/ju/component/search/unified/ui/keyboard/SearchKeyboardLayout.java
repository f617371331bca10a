/*
 * Inflates a keyboard layout, either the default or the id from getLayoutResource, and wires its
 * key grid and its clear and delete buttons to a SearchOnInputChangeListener. A key click passes
 * the key's tag text to onAdd. It then reads the updated query back from the SearchCursorTextView
 * given to setInputView and reports it. The layout records the focused descendant, can move
 * default focus to a fixed grid child, and shows a one-time tip over the delete button after a
 * delay. initReporter attaches the exposure reporter and tags the buttons, and detaching cancels
 * pending posts and dismisses the tip.
 */
package com.ju.component.search.unified.ui.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.search.IBusinessExtApi;
import com.ju.component.search.imp.R;
import com.ju.component.search.report.ExposureHelper;
import com.ju.component.search.report.OriginExposureReporter;
import com.ju.component.search.report.SearchReportHelper;
import com.ju.component.search.unified.ui.UnifiedSearchActivity;
import com.ju.component.search.unified.ui.keyboard.impl.SearchOnInputChangeListener;
import com.ju.component.search.unified.ui.widget.FocusAnimButton;
import com.ju.component.search.unified.utils.Utils;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.view.keyboard.JuAllKeyBoard;
import com.ju.view.keyboard.JuKeyBoardExposureButton;
import com.ju.view.keyboard.KeyBoardOnFocusMoveListener;
import com.ju.view.keyboard.adapter.JuAllKeyAdapter;
import com.ju.view.tip.JuTipView;

import java.util.ArrayList;

public class SearchKeyboardLayout extends LinearLayout implements IExposureExternalContainer {

    private static final String TAG = "SearchKeyboardLayout";
    private JuAllKeyBoard mAllKeyBoard;
    /**
     * View tag key id exposed for other classes.
     */
    public static final int TAG_OBJECT = R.id.search_imp_id_object;
    private RecyclerView allRecycler;
    private JuKeyBoardExposureButton clearView;
    private JuKeyBoardExposureButton deleteView;
    private SearchCursorTextView inputView;
    private SearchOnInputChangeListener inputChangeListener;
    private JuTipView mTipView;
    /**
     * Starts true and is cleared on the first showDeleteActionPrompt call, so the tip is offered
     * at most once per instance.
     */
    private boolean mAllowDeleteActionPrompt = true;
    /**
     * Main-looper handler for the delayed tip; all its posts are removed on detach.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Last focused descendant, updated by requestChildFocus and dispatchDefaultFocus.
     */
    private View focusView;

    /**
     * 键盘默认焦点所在的子view位置
     */
    private static final int POSTION_P = 15;

    public SearchKeyboardLayout(Context context) {
        super(context);
        init();
    }

    public SearchKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchKeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // -1 selects the default keyboard_layout; any other value returned by an override is
        // inflated instead.
        if (getLayoutResource() != -1) {
            LayoutInflater.from(getContext()).inflate(getLayoutResource(), this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.keyboard_layout, this);
        }
    }

    /**
     * 按delete或clear键
     */
    public void handleClickClearOrDelete(boolean isClear){

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups need the inflated layout to contain all_keyboard_layout, and its recycler
        // adapter must be a JuAllKeyAdapter for the cast below.
        mAllKeyBoard = findViewById(R.id.all_keyboard_layout);
        allRecycler = mAllKeyBoard.getAllRecyclerView();
        clearView = (JuKeyBoardExposureButton) mAllKeyBoard.getClearTv();
        deleteView = (JuKeyBoardExposureButton) mAllKeyBoard.getDelTv();
        // Clicks run the hook, then the listener, so setInputChangeListener must have been called
        // before clear or delete is pressed.
        clearView.setOnClickListener(v -> {
            handleClickClearOrDelete(true);
            inputChangeListener.onClear(v);
        });
        deleteView.setOnClickListener(v -> {
            handleClickClearOrDelete(false);
            inputChangeListener.onDel(v);
            // A delete press also closes any showing tip.
            dismissDeleteActionPrompt();
        });
        clearView.setOnFocusChangeListener(focusChangeListener);
        deleteView.setOnFocusChangeListener(focusChangeListener);
        ((JuAllKeyAdapter) allRecycler.getAdapter()).setClickListener(onClickListener);
    }

    /**
     * 焦点变化时缩放按钮并通知焦点动画
     */
    private OnFocusChangeListener focusChangeListener = (v, hasFocus) -> {
        // Scales the focused button and, for FocusAnimButton, forwards the change to its focus
        // helper.
        Utils.scaleFocusMoreFaster(v, hasFocus);
        if (v instanceof FocusAnimButton) {
            ((FocusAnimButton) v).getHelper().onFocusChanged(v, hasFocus, -1, null);
        }
    };

    public void initReporter(String show_ts, IBusinessExtApi iBusinessExtApi) {
        // Clear and delete carry their exposure element info as their view tag.
        clearView.setTag(ExposureHelper.getExposureItemInfo(new SearchReportHelper.Element("键盘区清空", "kb_clear_ele"
                , "BUTTON"), getContext()));
        deleteView.setTag(ExposureHelper.getExposureItemInfo(new SearchReportHelper.Element("键盘区删除", "kb_del_ele"
                , "BUTTON"), getContext()));
        OriginExposureReporter exposureReporter = new OriginExposureReporter();
        exposureReporter.mShowTs = show_ts;
        setReporter(exposureReporter);
        exposureReporter.setContainerView(this);
        //如果存在业务层传递的参数，才用extendViewMap
        exposureReporter.setExtendViewMap(iBusinessExtApi != null ? true : false);
        if (getContext() instanceof UnifiedSearchActivity) {
            exposureReporter.setSearchScene(((UnifiedSearchActivity) getContext()).getSearchScene());
        }
        // After the current layout pass, the container is reported as hidden and then visible
        // again. The Activity cast requires this view's context to be an Activity.
        post(() -> {
            LogUtil.d(TAG, "initReporter");
            ExposureHelper.onRecyclerViewVisbieChanged((Activity) getContext(), this, false);
            ExposureHelper.onRecyclerViewVisbieChanged((Activity) getContext(), this, true);
        });
    }

    public boolean isButtonFocused() {
        return (clearView != null && clearView.hasFocus()) || (deleteView != null && deleteView.hasFocus());
    }


    public void setInputView(SearchCursorTextView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Remembers the exact focused view, which may be deeper than the direct child.
        focusView = focused;
    }

    /**
     * 判断view是否为键盘按键
     */
    public boolean isKeyboardItemView(View view) {
        // Only direct children of the key recycler count as keys, so clear and delete return
        // false.
        return view != null && view.getParent() == allRecycler;
    }

    public boolean isDeleteButton(View view) {
        return view != null && view == deleteView;
    }

    public boolean dispatchDefaultFocus() {
        // Returns false when the grid is not visible or has 15 or fewer attached children; with 20
        // children, child 15 receives focus.
        if (allRecycler.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (allRecycler.getChildCount() > POSTION_P && allRecycler.getChildAt(POSTION_P) != null) {
            focusView = allRecycler.getChildAt(POSTION_P);
            focusView.requestFocus();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // In hover touch mode, descendants are refused focus.
        if (JuHoverHelper.sTouchMode) {
            return false;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    public int getLayoutResource() {
        return -1;
    }

    private final OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Key clicks are ignored until a listener is set.
            if (inputChangeListener == null) {
                return;
            }
            // Each key's tag holds its character as a String, which is handed to onAdd before the
            // updated input is read back for the report.
            String keyText = (String) v.getTag();
            inputChangeListener.onAdd(keyText);
            String searchKey = getInput();
            LogUtil.i(TAG, "onClick onAdd searchKey:", searchKey);
            // The report is sent only when the host is UnifiedSearchActivity, which supplies the
            // scene and product code.
            if (getContext() instanceof UnifiedSearchActivity) {
                UnifiedSearchActivity activity = (UnifiedSearchActivity) getContext();
                SearchReportHelper.report_200100(searchKey, "0", v,
                        "kb_char_ele", activity.getSearchScene(), activity.getSceneProductCode());
            }
        }
    };

    /**
     * 展示删除键操作提示浮层
     */
    public void showDeleteActionPrompt() {
        if (!mAllowDeleteActionPrompt) {
            return;
        }
        Context mContext = getContext();
        mTipView = new JuTipView(mContext);
        mTipView.setMaxTextWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_563));
        // The cast applies to the product before the integer halving; a 200 px button gives
        // 200*0.14999998 = 29.99, then 29, then 14.
        int xOffsets = (int) (deleteView.getWidth() * Math.abs(0.14999998F)) / 2;
        int drawableSize = getResources().getDimensionPixelOffset(R.dimen.dimen_24);
        Drawable backDrawable = getResources().getDrawable(R.drawable.search_cmp_ic_back_terse);
        backDrawable.setBounds(0, 0, drawableSize, drawableSize);
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.search_cmp_delete_tip));
        // The icon replaces the character at index 8 of the tip string.
        spannableString.setSpan(new VerticalAlignImageSpan(backDrawable), 8, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // After 300 ms the tip shows only if the activity is still alive and the delete button
        // still holds focus.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (deleteView != null && mTipView != null) {
                    Context context = getContext();
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                    }
                    if (!deleteView.hasFocus()) {
                        LogUtil.w(TAG, "deleteView not Focused");
                        return;
                    }
                    if (mTipView != null) {
                        mTipView.showByAnchor(deleteView, spannableString, Gravity.TOP, xOffsets, 0);
                    }
                }
            }
        }, 300);
        // The flag is cleared at once, so a run that bails out still uses up the single prompt.
        mAllowDeleteActionPrompt = false;
        LogUtil.i(TAG, "showDeleteActionPrompt: ");
    }

    public void dismissDeleteActionPrompt() {
        // Only a showing tip is dismissed and released; a tip that was created but never shown
        // stays referenced.
        if (mTipView != null && mTipView.isShowing()) {
            mTipView.dismiss();
            mTipView = null;
        }
    }

    public View requestDelBtn() {
        return deleteView;
    }

    /**
     * 垂直居中的ImageSpan
     */
    private static class VerticalAlignImageSpan extends ImageSpan {

        public VerticalAlignImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // Centers the drawable on the text rather than the baseline.
            Drawable b = getDrawable();
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // The result is the text's vertical center, the midpoint of y+ascent and y+descent.
            // With y=100, ascent -30 and descent 10, it is 90.
            float textHeight = (fontMetrics.ascent + y + y + fontMetrics.descent) / 2.0f;
            // Offsets the drawable so its center meets the text center; bounds 0..24 have center
            // 12, giving 90-12 = 78.
            int transY = (int) (textHeight - (b.getBounds().bottom + b.getBounds().top) / 2);
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

    public String getInput(){
        // Requires setInputView to have been called.
        return inputView.getInput();
    }


    public void setInputChangeListener(SearchOnInputChangeListener inputChangeListener) {
        this.inputChangeListener = inputChangeListener;
    }

    public void setFocusMoveListener(KeyBoardOnFocusMoveListener listener) {
        // If the keyboard view was not found, the listener is dropped.
        if (mAllKeyBoard != null) {
            mAllKeyBoard.setFocusMoveListener(listener);
        }
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        ArrayList<IExposureViewGroup> exposureViewGroupList = ExposureUtils.findExposureViewGroupList(this);
        // The keyboard's own exposure layout is added to the list found by ExposureUtils; a null
        // list is returned unchanged.
        if (exposureViewGroupList != null && mAllKeyBoard != null) {
            exposureViewGroupList.add(mAllKeyBoard.getExposureLayout());
        }
        return exposureViewGroupList;

    }

    private IExposureReporter mExposureReporter;

    @Override
    public void setReporter(IExposureReporter exposureReporter) {
        this.mExposureReporter = exposureReporter;
    }

    @Override
    public IExposureReporter getReporter() {
        return mExposureReporter;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a pending delayed tip, then closes a showing one.
        mHandler.removeCallbacksAndMessages(null);
        if (mTipView != null && mTipView.isShowing()) {
            mTipView.dismiss();
            mTipView = null;
        }
    }
}

/*
 * Draws the last row of the hot word list, which always shows the fixed no-result feedback string
 * and ignores the word it is bound to. Each drawing, layout and focus callback runs the superclass
 * step and then hands off to an AnimationDrawHelper. The helper's shadow offset and corner radius
 * are read from dimension resources, and it paints before and after the children and on the
 * foreground. The view is also registered for hover events when it is built.
 */
package com.ju.component.search.unified.hotword;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ju.component.search.imp.R;
import com.ju.component.search.suggestionWord.SuggestionWordResp;
import com.ju.focus.JuHoverHelper;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.view.list.JuListItemView;
import com.ju.view.recycler.Item;

public class HotWordBottomView extends JuListItemView<SuggestionWordResp.SuggestionWord, Item<SuggestionWordResp.SuggestionWord>> {
    private TextView mText;
    /**
     * A field initializer runs after the super constructor returns, so getContext() is already
     * usable, and it runs before init, which then configures this helper.
     */
    protected AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 1);

    public HotWordBottomView(Context context) {
        super(context);
        init(context);
    }

    public HotWordBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public HotWordBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        mHelper.getShadow().setDy((int) getResources().getDimension(R.dimen.dimen_20));
        mHelper.getCorner().setRadius((int) getResources().getDimension(R.dimen.dimen_9));

        // Binds hover handling through JuHoverHelper with the context passed to the constructor.
        JuHoverHelper.bindHoverEventOnView(context, this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The helper's pre and post passes wrap the children's drawing, so its effects can sit
        // beneath and on top of them.
        mHelper.dispatchDrawPre(this, canvas);
        super.dispatchDraw(canvas);
        mHelper.dispatchDrawPost(this, canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mHelper.onDraw(this, canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mHelper.onLayout(this, changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The helper's focus effect runs only when no OnFocusChangeListener is attached; once a
        // listener is set, this method no longer tells the helper about focus changes.
        if (getOnFocusChangeListener() == null) {
            mHelper.onFocusChanged(this, gainFocus, -1, null);
        }
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        mHelper.onDrawForeground(this, canvas);
    }

    public AnimationDrawHelper getHelper() {
        return mHelper;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // mText stays null until inflation ends, and onBindData uses it, so this view must be
        // inflated from a layout that has list_item_text before any data is bound.
        mText = (TextView) findViewById(R.id.list_item_text);
    }

    @Override
    public void setItemData(Item<SuggestionWordResp.SuggestionWord> data) {
        super.setItemData(data);
    }

    @Override
    protected void onBindData(SuggestionWordResp.SuggestionWord data) {
        // The bound word is not read, so every row of this type shows the same text.
        mText.setText(getContext().getString(R.string.search_cmp_unified_search_no_result_feedback));
    }

}

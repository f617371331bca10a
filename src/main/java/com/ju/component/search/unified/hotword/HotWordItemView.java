/*
 * Shows one suggestion word in the hot word list and supplies exposure data for it. Drawing,
 * layout and focus callbacks forward to an AnimationDrawHelper in the same way as the bottom row.
 * Here the helper also gets a shadowBurl size from resources. Binding stores the word as a view
 * tag and puts its name in the text view. If the item is marked selected, binding asks
 * FocusManager to move focus back to the remembered hot word position. getExposureData later reads
 * the same tag.
 */
package com.ju.component.search.unified.hotword;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ju.component.search.imp.R;
import com.ju.component.search.report.ExposureHelper;
import com.ju.component.search.suggestionWord.SuggestionWordResp;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;
import com.ju.view.list.JuListItemView;
import com.ju.view.recycler.Item;

public class HotWordItemView extends JuListItemView<SuggestionWordResp.SuggestionWord, Item<SuggestionWordResp.SuggestionWord>>
    implements IExposureView {
    private TextView mText;
    /**
     * Built in a field initializer, which runs after the super constructor and before init
     * configures it.
     */
    protected AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 1);

    public HotWordItemView(Context context) {
        super(context);
        init();
    }

    public HotWordItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public HotWordItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mHelper.getShadow().setDy((int) getResources().getDimension(R.dimen.dimen_20));
        mHelper.getCorner().setRadius( (int) getResources().getDimension(R.dimen.dimen_9));

        // shadowBurl is a public field on the shadow, so it is assigned directly instead of
        // through a setter.
        mHelper.getShadow().shadowBurl = (int) getResources().getDimension(R.dimen.dimen_24);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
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
        if (getOnFocusChangeListener() == null) {
            // The helper gets focus changes only when no OnFocusChangeListener is set on this
            // view.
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

    public TextView getText() {
        return mText;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onBindData and getText depend on this lookup, so the view must come from a layout that
        // contains list_item_text.
        mText = (TextView) findViewById(R.id.list_item_text);

    }

    @Override
    public void setItemData(Item<SuggestionWordResp.SuggestionWord> data) {
        super.setItemData(data);
    }

    @Override
    protected void onBindData(SuggestionWordResp.SuggestionWord data) {
        // getExposureData reads this tag back, so exposure data asked for before the first bind is
        // built from a null tag.
        setTag(HotWordLayout.TAG_OBJECT, data);//set the same tag as the exposure tag
        mText.setText(data.getWordName());
        // The selected flag comes from the Item passed to setItemData. Rebinding a selected item,
        // for example on refresh, requests focus again at the position stored in FocusManager,
        // which need not be this view's own position.
        if(getItemData().isSelected()) {
            FocusManager.getInstance().resetFocusInHotWordLayout();
        }
    }

    @Override
    public IExposureInfo getExposureData() {
        // Builds the exposure info from the word stored in the tag plus a fixed source label
        // string.
        return ExposureHelper.getSuggestionExposureInfo(getTag(HotWordLayout.TAG_OBJECT), "\u6587\u672c\u641c\u7d22");
    }
}

/*
 * A non-focusable list row that shows a loading spinner. onFinishInflate looks up the
 * hotword_progress image, and each bind starts that image's frame animation.
 */
package com.ju.component.search.unified.hotword;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ju.component.search.imp.R;
import com.ju.component.search.suggestionWord.SuggestionWordResp;
import com.ju.view.list.JuListItemView;
import com.ju.view.recycler.Item;

public class HotWordLoadView extends JuListItemView<SuggestionWordResp.SuggestionWord, Item<SuggestionWordResp.SuggestionWord>> {
    private ImageView mLoadingView;

    public HotWordLoadView(Context context) {
        super(context);
    }

    public HotWordLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotWordLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setFocusable(false);
        setFocusableInTouchMode(false);
        mLoadingView = (ImageView) findViewById(R.id.hotword_progress);
    }

    @Override
    public void setItemData(Item<SuggestionWordResp.SuggestionWord> wordItem) {
        super.setItemData(wordItem);
    }

    @Override
    protected void onBindData(SuggestionWordResp.SuggestionWord data) {
        ((AnimationDrawable)mLoadingView.getDrawable()).start();
    }


}

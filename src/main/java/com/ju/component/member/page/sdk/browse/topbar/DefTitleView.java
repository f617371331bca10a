/*
 * A frame view that inflates a title layout into itself and shows text in its one text view.
 * Callers can set the title directly or through the TopBarViewAdapter it exposes. The adapter
 * passes on String data only and ignores animation settings.
 */
package com.ju.component.member.page.sdk.browse.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ju.component.member.ui.pagesdk.R;
import com.ju.middleware.ui.adapt.view.DynamicTFTextView;

/**
 * View responsible for rendering a title text.
 */
public class DefTitleView extends FrameLayout implements TopBarViewAdapter.Provider {

    private DynamicTFTextView mTextView;

    /**
     * Only String data reaches setTitle; any other object, including null, is ignored.
     */
    private final TopBarViewAdapter mTitleViewAdapter =
            new TopBarViewAdapter() {
                @Override
                public void setData(Object item) {
                    if (item instanceof String)
                        DefTitleView.this.setTitle((String) item);
                }

                @Override
                public void setAnimationEnabled(boolean enable) {
                }
            };

    public DefTitleView(Context context) {
        this(context, null);
    }

    public DefTitleView(Context context,
                        AttributeSet attrs) {

        // Falls back to the browseTitleViewStyle theme attribute as the default style.
        this(context, attrs, R.attr.browseTitleViewStyle);
    }

    public DefTitleView(Context context,
                        AttributeSet attrs,
                        int defStyle) {

        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates with this view as parent, so the layout's views become its children and root is
        // this view.
        View root = inflater.inflate(R.layout.member_browse_default_title_view, this);
        mTextView = (DynamicTFTextView)root.findViewById(R.id.title_text);
        // Turning off both clips lets the title and its children draw past padding and bounds.
        setClipToPadding(false);
        setClipChildren(false);
    }

    /**
     * Sets the title of the view
     *
     * @param title Title string to be displayed.
     */
    public void setTitle(CharSequence title) {
        // A null title leaves the previous text and visibility as they were; nothing here ever
        // hides the text again.
        if (title != null) {
            mTextView.setText(title);
            mTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public TopBarViewAdapter getTitleViewAdapter() {
        return mTitleViewAdapter;
    }
}

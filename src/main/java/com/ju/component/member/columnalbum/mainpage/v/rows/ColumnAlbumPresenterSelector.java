/*
 * Chooses the presenter for each item on the column album page, in this order. A TemplateWrapper
 * first receives the card width and margin given to the constructor and is then handed to the
 * template selector. A View item gets a CommonRowPresenter that wraps that same view and is cached
 * for reuse. Any other item goes to the getCustomerPresenter hook, and when that returns null it
 * gets the one shared CommonListRowPresenter.
 */
package com.ju.component.member.columnalbum.mainpage.v.rows;

import android.content.Context;
import android.view.View;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.middleware.ui.uitemplate.TemplateViewPresenterSelector;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;

import java.util.HashMap;
import java.util.Map;

public class ColumnAlbumPresenterSelector extends TemplateViewPresenterSelector {
    private static final String TAG = "juui7-JuDetailPresenterSelector";

    private CommonListRowPresenter mListRowPresenter = new CommonListRowPresenter();
    /**
     * Keyed by the View item itself; the map gains one entry per distinct View passed in.
     */
    private final Map<View, CommonRowPresenter> mViewPresenters = new HashMap<>();
    private int mCardMagin;
    private int mWidth;

    public ColumnAlbumPresenterSelector(Context ctx, TemplateKeyDispatcher keyWatcher, boolean adjust, int width, int margin) {
        super(ctx, adjust, adjust, keyWatcher, null);
        this.mWidth = width;
        this.mCardMagin = margin;
    }

    @Override
    public Presenter getPresenter(Object item) {
        if (item instanceof TemplateWrapper) {
            ((TemplateWrapper) item).setHolderConfig(mWidth, mCardMagin);
            return super.getPresenter(item);
        } else if (item instanceof View) {
            // One presenter is made per View item and reused, wrapping that exact view.
            CommonRowPresenter presenter = mViewPresenters.get(item);
            if (presenter == null) {
                presenter = new CommonRowPresenter((View) item);
                mViewPresenters.put((View) item, presenter);
            }
            return presenter;
        }
        // Returns null in this class, so every item that is neither a wrapper nor a View ends up
        // with mListRowPresenter unless a subclass overrides the hook.
        Presenter customerPresenter = getCustomerPresenter(item);
        if (customerPresenter != null) {
            return customerPresenter;
        }
        return mListRowPresenter;
    }

    public Presenter getCustomerPresenter(Object item) {
        return null;
    }
}

/*
 * Base for search UI callbacks. It holds the search view strongly and the presenter only weakly,
 * and it gives subclasses a Handler bound to the main looper so they can post results to the UI
 * thread.
 */
package com.ju.component.search.unified.base;

import android.os.Handler;
import android.os.Looper;

import com.ju.component.search.unified.ui.IUniSearchContract;

import java.lang.ref.WeakReference;

public abstract class SearchBaseUICallback {
    private static final String TAG = "SearchBaseUICallback";

    //主线程的handler
    protected Handler mUIHandler;

    private IUniSearchContract.IUniSearchView mSearchView;
    /**
     * This is a weak reference, so the callback does not keep the presenter alive. It is null when
     * no presenter was supplied.
     */
    private WeakReference<IUniSearchContract.IUniSearchPresenter> wSearchPresenter;

    public SearchBaseUICallback(IUniSearchContract.IUniSearchView searchView){
        this(searchView,null);
    }

    public SearchBaseUICallback(IUniSearchContract.IUniSearchView searchView, IUniSearchContract.IUniSearchPresenter searchPresenter) {
        mSearchView = searchView;
        mUIHandler = new Handler(Looper.getMainLooper());
        this.wSearchPresenter = (searchPresenter == null) ? null : new WeakReference<>(searchPresenter);
    }

    protected IUniSearchContract.IUniSearchView getSearchView(){
        return mSearchView;
    }

    protected IUniSearchContract.IUniSearchPresenter getSearchPresenter() {
        // Returns null when no presenter was given, and also once the presenter has been
        // garbage-collected, so callers must check the result.
        return wSearchPresenter == null ? null : wSearchPresenter.get();
    }
}

/*
 * Holder that shows one ad inside a SearchAdViewContent item view. Binding builds an ad view
 * chosen by the item's ad type, gives it fixed dimensions and registers the holder as its load
 * listener; rebinding an equal item keeps the current ad. Scroll, focus and click events reach the
 * ad view through the listener added by addScrollListener and the BaseHolder overrides, while
 * D-pad keys either shake the view or report focus loss. A failed load asks the owning
 * OriginRecyclerView to remove the ad, and destroyed, stopAd and onAdRemove let the owner end
 * playback.
 */
package com.ju.component.search.unified.origin;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.search.history.BaseOriginItem;
import com.ju.component.search.imp.R;
import com.ju.component.search.result.view.OnFocusLossListener;
import com.ju.component.search.unified.ad.SearchAdBaseView;
import com.ju.component.search.unified.ad.SearchAdHalfVideoView;
import com.ju.component.search.unified.ad.SearchAdPicView;
import com.ju.component.search.unified.ad.SearchAdViewContent;
import com.ju.component.search.unified.ad.UnifiedSearchAdManager;
import com.ju.component.search.unified.ad.adinterface.SearchAdLoadListener;
import com.ju.component.search.unified.utils.Utils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;

import java.lang.ref.WeakReference;
import java.util.List;

public class OriginAdHolder extends BaseHolder implements SearchAdLoadListener {

    private static final String TAG = "SearchAdOriginAdHolder";

    private SearchAdBaseView searchAdView = null;
    /**
     * Holds the last bound item, which addAdView compares against to avoid rebuilding the ad for
     * the same item.
     */
    private OriginAdItem mPreOriginAdItem;
    /**
     * Copied from the bound item; it decides whether the ad gets a bottom margin.
     */
    private boolean mHasHistory = false;
    private OnFocusLossListener mOnFocusLossListener;
    /**
     * Held weakly, so the holder does not keep the list alive. It is set by addScrollListener and
     * used by onAdLoadFail to reach the OriginRecyclerView.
     */
    private WeakReference<RecyclerView> mRecyclerView;

    /**
     * Relays scroll state and offsets to the current ad view. Calls that arrive while no ad view
     * exists are ignored.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (searchAdView != null) {
                searchAdView.onScrollStateChanged(newState);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (searchAdView != null) {
                searchAdView.onScrolled(dx, dy);
            }
        }
    };

    private View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            LogUtil.d(TAG, "onKey:", (v.hasFocus()), ",event.getAction():", event.getAction(), ",keyCode:", keyCode);
            // Only key-down events on a focused view are handled. DOWN and all other keys return
            // false, so normal focus search runs.
            if (v.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // Without a focus-loss listener, LEFT and BACK fall through to false and are
                    // handled by the default key path.
                    if (mOnFocusLossListener != null) {
                        mOnFocusLossListener.onFocusLoss(View.FOCUS_LEFT);
                        return true;
                    }

                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // RIGHT and UP are consumed after a shake, so focus stays on the ad.
                    Utils.shakeHorizontal(v);
                    return true;

                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    Utils.shakeVertical(v);
                    return true;

                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mOnFocusLossListener != null) {
                        mOnFocusLossListener.onFocusLoss(KeyEvent.KEYCODE_BACK);
                        return true;
                    }
                }
            }
            return false;
        }
    };


    public OriginAdHolder(View itemView, OnFocusLossListener focusLossListener) {
        super(itemView);
        mOnFocusLossListener = focusLossListener;
        // Keys are hooked only when the item view is a SearchAdViewContent; any other view keeps
        // default key handling.
        setSearAdKeyListener(itemView);
    }

    @Override
    protected void updateViewImpl(BaseOriginItem item) {
        if (item instanceof OriginAdItem) {
            addAdView((OriginAdItem) item);
        }
    }

    @Override
    public void onMyClick(View v) {
        LogUtil.i(UnifiedSearchAdManager.getInstance().getSearchAdTag(), "OriginAdHolder onMyClick!");
        if (searchAdView != null) {
            searchAdView.onViewClick();
        }
    }

    @Override
    public void updateView(BaseOriginItem item, int position, List<TileShowBean> dateList) {
        LogUtil.i(UnifiedSearchAdManager.getInstance().getSearchAdTag(), "updateView:", "position:", position);
        super.updateView(item, position, dateList);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The ad view learns the focus state before the base handling runs. Because an
        // OriginAdItem has view type 5, the base then skips scaling and only calls the focus
        // callback.
        if (searchAdView != null) {
            searchAdView.onFocus(hasFocus);
        }
        super.onFocusChange(v, hasFocus);
    }

    private void setSearAdKeyListener(View view) {
        if (view instanceof SearchAdViewContent) {
            ((SearchAdViewContent) view).setSearAdKeyListener(mOnKeyListener);
        }
    }

    public void addScrollListener(RecyclerView recyclerView) {
        if (recyclerView != null) {
            setRecyclerView(recyclerView);
            recyclerView.addOnScrollListener(mOnScrollListener);
        }
    }

    public void removeScrollListener(RecyclerView recyclerView) {
        if (recyclerView != null) {
            // The stored reference is cleared whichever list is passed, so onAdLoadFail has
            // nowhere to report afterwards.
            mRecyclerView = null;
            recyclerView.removeOnScrollListener(mOnScrollListener);
        }
    }

    private void setRecyclerView(RecyclerView recyclerView) {
        // The first list that is still alive is kept, and later calls with another list do not
        // replace it.
        if (mRecyclerView != null && mRecyclerView.get() != null) {
            return;
        }
        mRecyclerView = new WeakReference<>(recyclerView);
    }

    private void addAdView(OriginAdItem item) {
        // Equality is decided by the item's equals method; an equal item leaves the running ad
        // untouched.
        if (item.equals(mPreOriginAdItem)) {
            LogUtil.i(UnifiedSearchAdManager.getInstance().getSearchAdTag(), "it is Same item!");
            return;
        } else {
            mPreOriginAdItem = item;
        }
        ((SearchAdViewContent) itemView).removeAllViews();
        ((SearchAdViewContent) itemView).initHelper(item.getAdContentInfo().getAdType());
        // The old ad view is destroyed and detached from this listener before it is replaced, so
        // its late callbacks no longer reach this holder.
        if (searchAdView != null) {
            searchAdView.destroyed();
            searchAdView.setListener(null);
        }
        searchAdView = null;
        // Ad types 4, 14 and 52 use the half-video view, and type 5 uses the picture view. Any
        // other type leaves the container empty, because its children were already removed.
        if (item.getAdContentInfo().getAdType() == 4 || item.getAdContentInfo().getAdType() == 14) {
            searchAdView = new SearchAdHalfVideoView(itemView.getContext(), item.getAdContentInfo().getAdType());
        } else if (item.getAdContentInfo().getAdType() == 5) {
            searchAdView = new SearchAdPicView(itemView.getContext(), item.getAdContentInfo().getAdType());
        } else if (item.getAdContentInfo().getAdType() == 52) {
            searchAdView = new SearchAdHalfVideoView(itemView.getContext(), item.getAdContentInfo().getAdType());
        } else {
            LogUtil.e(UnifiedSearchAdManager.getInstance().getSearchAdTag(), "getAdHolder mAdContentInfo type no support!");
        }
        mHasHistory = item.hasHistory;
        if (searchAdView != null) {
            searchAdView.setAdData(UnifiedSearchAdManager.getInstance().convertAContent(item.getAdContentInfo()));
            searchAdView.loadData();
            searchAdView.setListener(this);
            // The MATCH_PARENT and WRAP_CONTENT values are replaced straight away by fixed width
            // and height dimensions.
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            param.width = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_1126);
            param.height = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_300);
            LogUtil.i(TAG, "addAdView mHasHistory:", mHasHistory);
            if(mHasHistory){
                param.bottomMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_23);
            }else{
                param.bottomMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_0);
            }
            param.leftMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_96);
            // Focusable and enabled are set only when an ad view is added, so an unsupported type
            // does not make the item focusable here.
            itemView.setFocusable(true);
            itemView.setEnabled(true);
            ((SearchAdViewContent) itemView).setLayoutParams(param);
            ((SearchAdViewContent) itemView).addView(searchAdView);
        }
    }

    public void destroyed() {
        if (searchAdView != null) {
            searchAdView.destroyed();
        }
    }

    public void stopAd() {
        if (searchAdView != null) {
            searchAdView.stopAd();
        }
    }

    public boolean isAdInScreen() {
        // Without an ad view, the ad counts as off screen.
        return searchAdView != null ? searchAdView.isOnScreen() : false;
    }

    public void onAdRemove() {
        LogUtil.i(TAG, "onAdRemove!");
        // Playback stops, a show report with code 30 is sent and the listener is detached, so a
        // later load failure no longer reaches this holder.
        if (searchAdView != null) {
            searchAdView.stopAd();
            searchAdView.reportAdShow(30);
            searchAdView.setListener(null);
        }
    }

    @Override
    public void onAdLoadFail() {
        try {
            // Only an OriginRecyclerView can remove the ad. Any error during removal is logged and
            // swallowed.
            if (mRecyclerView != null && mRecyclerView.get() instanceof OriginRecyclerView) {
                ((OriginRecyclerView) mRecyclerView.get()).reMoveAd();
            }
        } catch (Throwable throwable) {
            LogUtil.e(TAG, "onAdLoadFail:", throwable.getMessage());
        }
    }

}

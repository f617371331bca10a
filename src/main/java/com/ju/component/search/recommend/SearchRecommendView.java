/*
 * Shows recommendations before a search is made. Data is loaded through the
 * RecommendRecyclerView's own loader, or through an ISearchRecommendApi created from an
 * IBusinessExtApi when one is set. loadRecommend makes the container focusable and blocks its
 * children while data is pending. Once data arrives, a posted step unblocks the children, drops
 * the container's own focusability, asks for focus again if the container held it, and restarts
 * exposure tracing. dispatchUnhandledMove keeps D-pad focus within the list, and setVisibility
 * stops tracing and clears or rewinds the list when the view is hidden.
 */
package com.ju.component.search.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.search.IBusinessExtApi;
import com.ju.component.search.imp.R;
import com.ju.component.search.result.view.OnFocusLossListener;
import com.ju.component.search.result.view.ResultRecyclerView;
import com.ju.component.search.unified.hotword.SuggestionWordParam;
import com.ju.component.search.unified.ui.UnifiedSearchPresenter;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;

/**
 * 搜索界面，未搜索前显示推荐词
 */
public class SearchRecommendView extends ConstraintLayout {
    private static final String TAG = "SearchRecommendView";
    private RecommendRecyclerView mRecyclerView;
    private ISearchRecommendApi mRecommendApi;
    private OnFocusLossListener mOnFocusLossListener;

    /**
     * Called from every constructor. Turning clipping off lets children draw outside the padding
     * and bounds. The layout is then inflated into this view so that the recycler view can be
     * looked up by id.
     */
    private void init() {
        setClipToPadding(false);
        setClipChildren(false);
        LayoutInflater.from(getContext()).inflate(R.layout.search_cmp_search_recommend_layout, this, true);
        mRecyclerView = findViewById(R.id.recommend_recycler_view);
        if (JuHoverHelper.sTouchMode) {
            mRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
            mRecyclerView.setOnFocusLossListener(mOnFocusLossListener);
        }
    }

    public void setOnFocusLossListener(OnFocusLossListener onFocusLossListener) {
        mOnFocusLossListener = onFocusLossListener;
        // init() runs before a listener can be set, so pass it on here
        if (JuHoverHelper.sTouchMode && mRecyclerView != null) {
            mRecyclerView.setOnFocusLossListener(onFocusLossListener);
        }
    }

    /**
     * A null extApi drops the recommend API, which makes loadRecommend fall back to the recycler
     * view's own loader. Otherwise each call creates a new implementation and shares it with the
     * recycler view, so the view and the list always use the same one.
     */
    public void setExtApi(IBusinessExtApi extApi) {
        LogUtil.i(TAG, "setExtApi: extApi=", extApi);
        if (extApi == null) {
            mRecommendApi = null;
            if (mRecyclerView != null) {
                mRecyclerView.setRecommendExtApi(null);
            }
        } else {
            mRecommendApi = extApi.createSearchRecommendImp();
            if (mRecyclerView != null) {
                mRecyclerView.setRecommendExtApi(mRecommendApi);
            }
            LogUtil.i(TAG, "setExtApi: mRecommendApi=", mRecommendApi);
        }
    }

    public SearchRecommendView(Context context) {
        super(context);
        init();
    }

    public SearchRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setFeedbackClickListener(OnClickListener onClickListener) {
        mRecyclerView.setFeedbackClickListener(onClickListener);
    }

    /**
     * presenter must not be null whenever the recycler view has a reporter. The search scene is
     * set right after the request starts, not when data returns.
     */
    public void loadRecommend(int appType, SuggestionWordParam requestParam, String sequence, UnifiedSearchPresenter presenter) {
        LogUtil.i(TAG, "loadRecommend: appType=", appType);
        // Until the posted step below runs, the container takes focus in place of its children.
        setFocusable(true);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        if (mRecommendApi != null) {
            loadRecommendExt(appType, requestParam, sequence);
        } else {
            // The callback gets a flag telling whether any data item exists. That flag sets the
            // header state before the whole adapter is refreshed.
            mRecyclerView.loadRecommend(appType, requestParam, sequence, hasDataItem -> {
                mRecyclerView.updateHeaderView(hasDataItem);
                mRecyclerView.getAdapter().notifyDataSetChanged();
                // Posted so the focus step runs after the adapter change. Descendants are
                // unblocked first and the container stops taking focus itself; if it held focus,
                // its first item takes it.
                mRecyclerView.post(() -> {
                    setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
                    boolean focused = isFocused();
                    setFocusable(false);
                    if (focused) {
                        requestFocus();
                        LogUtil.i(TAG, "loadRecommend: recommendView requestFocus");
                    }
                    mRecyclerView.stopTrace();
                    mRecyclerView.startTrace();
                });
            });
        }
        if (mRecyclerView.mReporter != null) {
            mRecyclerView.mReporter.setSearchScene(presenter.getSearchScene());
        }
    }

    /**
     * The app type is set on the recycler view before the request. Both steps are posted to the
     * same queue, so the focus step runs only after the new data is already in the adapter. A null
     * or empty list sets the header state with false.
     */
    private void loadRecommendExt(int appType, SuggestionWordParam requestParam, String sequence) {
        mRecyclerView.setAppType(appType);
        mRecommendApi.requestRecommend(appType, requestParam.keyWord, sequence, data ->
        {
            mRecyclerView.post(() -> {
                mRecyclerView.updateHeaderView(data != null && !data.isEmpty());
                mRecyclerView.updateDataTileListExt(data, requestParam);
                mRecyclerView.getAdapter().notifyDataSetChanged();
            });
            mRecyclerView.post(() -> {
                setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
                boolean focused = isFocused();
                setFocusable(false);
                if (focused) {
                    requestFocus();
                    LogUtil.i(TAG, "loadRecommend: recommendView requestFocus");
                }
                mRecyclerView.stopTrace();
                mRecyclerView.startTrace();
            });
        });
    }

    /**
     * Handles D-pad moves that found no target. A move from the container itself takes the default
     * handling. Otherwise the focused item is scrolled into view. Up, down and left moves are
     * absorbed with a shake of the focused view. A right move goes to the view that
     * ResultRecyclerView.findRightNextFocus returns, or shakes when there is none. Any other
     * direction falls back to the default handling.
     */
    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {

        if (focused == this) {
            return super.dispatchUnhandledMove(focused, direction);
        }

        if (mRecyclerView == null || mRecyclerView.getLayoutManager() == null) {
            return super.dispatchUnhandledMove(focused, direction);
        }

        // Null when focused is not inside a list item, and then no scroll happens.
        View containingView = mRecyclerView.getLayoutManager().findContainingItemView(focused);
        if (containingView != null) {
            int adapterPosition = mRecyclerView.getChildAdapterPosition(containingView);
            if (adapterPosition != RecyclerView.NO_POSITION) {
                mRecyclerView.scrollToPosition(adapterPosition);
            }
        }

        if (direction == View.FOCUS_DOWN || direction == View.FOCUS_UP) {
            UnifiedViewTool.beginShakeVerAnimation(focused);
            return true;
        } else if ((direction == View.FOCUS_LEFT)) {
            UnifiedViewTool.beginShakeHorAnimaiton(focused);
            return true;
        } else if (direction == View.FOCUS_RIGHT) {
            View nextFocus = ResultRecyclerView.findRightNextFocus(focused, mRecyclerView.getLayoutManager());
            if (nextFocus != null) {
                nextFocus.requestFocus();
            } else {
                UnifiedViewTool.shakeAnimation(direction, focused);
            }
            return true;
        }
        return super.dispatchUnhandledMove(focused, direction);
    }

    /**
     * GONE stops tracing and clears the list. INVISIBLE stops tracing and only rewinds to the
     * first item, so the data is kept. VISIBLE leaves the list untouched. The list is looked up by
     * id, and the null check skips all of this when that lookup finds nothing.
     */
    @Override
    public void setVisibility(int visibility) {
        LogUtil.i(TAG, "setVisibility: visibility=", visibility);
        RecommendRecyclerView recommendRecyclerView = findViewById(R.id.recommend_recycler_view);
        if (recommendRecyclerView != null) {
            if (visibility == GONE) {
                recommendRecyclerView.stopTrace();
                recommendRecyclerView.clear();
            } else if (visibility == INVISIBLE) {
                recommendRecyclerView.stopTrace();
                recommendRecyclerView.scrollToPosition(0);
            }
        }
        super.setVisibility(visibility);
    }
}

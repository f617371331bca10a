/*
 * Shows a list of suggested keywords for the text typed so far, under a header that quotes that
 * text. update receives each page of suggestion words, rebuilds a backing list that mirrors the
 * RecyclerView's items, shows or hides the layout, and records the key used to request the next
 * page. The focused item's position is shared through the FocusManager singleton; when an item
 * asks for content, a debounced runnable reads that item's text and tag and hands a SearchParams
 * to the presenter. Left and back keys move focus to the input, right moves it to the result view,
 * and scroll state changes drive exposure reporting. onFinishInflate must run before the other
 * methods, since it sets the activity, focus manager and list view they use.
 */
package com.ju.component.search.unified.hotword;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.search.SearchApiImp;
import com.ju.component.search.ad.SearchAdCodeInfo;
import com.ju.component.search.imp.R;
import com.ju.component.search.old.common.ReportGlobalValue;
import com.ju.component.search.report.ExposureHelper;
import com.ju.component.search.report.SearchReportHelper;
import com.ju.component.search.result.entity.SearchParams;
import com.ju.component.search.suggestionWord.SuggestionWordResp;
import com.ju.component.search.unified.interfaces.OnArrowClickListener;
import com.ju.component.search.unified.ui.SearchScrollLayout;
import com.ju.component.search.unified.ui.UnifiedSearchActivity;
import com.ju.component.search.unified.ui.UnifiedSearchPresenter;
import com.ju.component.search.unified.utils.SpanBuilder;
import com.ju.component.search.unified.utils.Utils;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.middleware.api.service.ui.IDrawableService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 关键词显示区域页面
 */
public class HotWordLayout extends FrameLayout {
    private static final String TAG = HotWordLayout.class.getSimpleName();
    /**
     * View tag key under which each item view holds its SuggestionWord; read back by
     * mDelaySearchContent and saveHistory.
     */
    public static final int TAG_OBJECT = R.id.search_imp_id_object;

    private UnifiedSearchPresenter mPresenter;
    private TextView mKeyWordView;
    private HotWordListView mHotWordListView;
    /**
     * Mirrors the adapter's items, including a type 2 loading footer while a page request is
     * pending, so its indices double as adapter positions.
     */
    private List<SuggestionWordResp.SuggestionWord> mList = new ArrayList<>();
    private FocusManager mFocusManager;
    /**
     * Set when a next-page request is sent and cleared in update, so requestNextPage sends one
     * request at a time.
     */
    private boolean mRequesting;
    private UnifiedSearchActivity mActivity;
    /**
     * Key of the previous update; starts empty so that a first update with an empty key hides the
     * layout. It is also the key for next-page requests and the searchKey of searches.
     */
    private String mKeyBoardKey = "";
    private String mHotWordStr;
    private OnArrowClickListener onArrowClickListener;

    private SearchScrollLayout mScrollLayout;
    private JuPointHoverControl mJuPointHoverControl;
    /**
     * First word of the latest non-empty list; an empty update leaves the old value in place.
     */
    private SuggestionWordResp.SuggestionWord mSuggestWord;

    /**
     * Page index taken from the update tag; the next request asks for this value plus one.
     */
    private int mCurrentPage = 0;
    /**
     * Cached on first use by getLayoutManager, which casts the list view's layout manager to
     * LinearLayoutManager.
     */
    private LinearLayoutManager mLiearLayoutManager = null;

    public HotWordLayout(@NonNull Context context) {
        super(context);
    }

    public HotWordLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HotWordLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPresenter(UnifiedSearchPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * The indicator is made non-focusable so D-pad focus skips it; in touch mode both the header
     * text and the indicator forward taps to the arrow listener.
     */
    public void showIndicator() {
        View indicator = findViewById(R.id.indicator);
        indicator.setVisibility(VISIBLE);
        indicator.setFocusable(false);
        if (JuHoverHelper.sTouchMode) {
            mKeyWordView.setOnClickListener(v -> {
                if (onArrowClickListener != null) {
                    onArrowClickListener.onArrowClick();
                }
            });
            indicator.setOnClickListener(v -> {
                if (onArrowClickListener != null) {
                    onArrowClickListener.onArrowClick();
                }
            });
        }
    }

    public void setOnArrowClickListener(OnArrowClickListener onArrowClickListener) {
        this.onArrowClickListener = onArrowClickListener;
    }

    public void focusInTouchMode() {
        LogUtil.d(TAG, "focusInTouchMode: ");
        if (!isInTouchMode() && !JuHoverHelper.sTouchMode) return;
        boolean requestChildResult = hasFocus();
    }

    public void hideIndicator() {
        findViewById(R.id.indicator).setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The cast requires this view to be inflated inside a UnifiedSearchActivity, otherwise a
        // ClassCastException is thrown.
        mActivity = (UnifiedSearchActivity) getContext();
        mFocusManager = FocusManager.getInstance();
        // Registers this layout with the shared FocusManager, which also stores the focused hot
        // word position read throughout this class.
        mFocusManager.setmHotWordLayout(this);

        mHotWordListView = (HotWordListView) findViewById(R.id.hot_word_list);
        // Passes the activity's mShowTs value and its isExtApi flag to the list view for its
        // reporting.
        mHotWordListView.mShowTs = mActivity.mShowTs;
        mHotWordListView.initReport(mActivity.isExtApi(), mActivity);
        if (JuHoverHelper.sTouchMode) {
            mHotWordListView.setOverScrollMode(OVER_SCROLL_NEVER);
        }
        mHotWordListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle reports exposure with false and settling with true; dragging leaves
                // exposure unchanged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ExposureHelper.onRecyclerViewScrollChanged((Activity) getContext(), mHotWordListView, false);
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    ExposureHelper.onRecyclerViewScrollChanged((Activity) getContext(), mHotWordListView, true);
                }
            }
        });
        mHotWordListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private int margin;

            @Override
            public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // The margin is resolved on the first offset call and cached; every item gets it
                // as a bottom gap only.
                if (margin == 0) {
                    margin = getResources().getDimensionPixelOffset(R.dimen.dimen_10);
                }
                outRect.bottom = margin;
            }
        });
        mHotWordListView.setHotWordListViewCallBack(new HotWordListView.HotWordListViewCallBack() {

            @Override
            public void onItemClick(int position, View view) {
                mActivity.onHotWordItemClick(position, view);
            }

            @Override
            public void onShowFeedBack(View view) {
                // Builds a map from the presenter's feedback QR code data, asks the activity for
                // the code, then reports the feedback click.
                HashMap<String, String> feedbackQRCode = mActivity.getSearchPresenter().getFeedbackQRCode();
                mActivity.getFeedbackQrCode(Utils.generateFeedbackMap(feedbackQRCode));
                SearchReportHelper.report_200402("981003", "搜索结果反馈", view,
                        "search_feedback_ele", mActivity.getSearchScene(), mActivity.getSceneProductCode());
            }

            @Override
            public void reportToHotWordLayout() {
            }

            @Override
            public void focusToRight() {
                handleDpadRight();
            }

            @Override
            public void onRequestContent(View view) {
                // Goes through the debounce in requestSearchContent instead of searching at once.
                requestSearchContent();
            }
        });
    }

    /**
     * Restores focus to the position saved in FocusManager, or to 0 when none is saved (-1).
     */
    public boolean requestPositionFocus() {
        LogUtil.i(TAG, "onBackPressed");
        return requestPositionFocus(mFocusManager.getmHotWordFocusPos() >= 0 ? mFocusManager.getmHotWordFocusPos() : 0);
    }

    public boolean requestPositionFocus(int pos) {
        // An empty list or a position past the end returns false; mList may end with the loading
        // footer, whose position also passes this check.
        if (mList.size() > 0 && mList.size() > pos) {
            int firstVisible = getLayoutManager().findFirstCompletelyVisibleItemPosition();
            int lastVisible = getLayoutManager().findLastCompletelyVisibleItemPosition();
            // Uses completely visible bounds, so a partly visible item is handled as off-screen;
            // in hover mode nothing scrolls, yet true is still returned.
            if (pos < firstVisible || pos > lastVisible) {
                if (JuHoverHelper.sTouchMode) {
                    LogUtil.i(TAG, "current mode is hover");
                } else {
                    mHotWordListView.scrollToPosition(pos);
                    // Posted so the scroll lays out the target before it is looked up; the caller
                    // gets true whatever the deferred focus does.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            View view = getLayoutManager().findViewByPosition(pos);
                            if (view != null) {
                                view.setFocusableInTouchMode(true);
                                boolean result = view.requestFocus();
                                // If the item refuses focus, a click is tried in its place.
                                if (!result) {
                                    result = view.performClick();
                                }
                            }
                        }
                    });
                }
                return true;
            } else {
                // On-screen case: focuses at once and returns the focus or click result; an
                // unbound view falls through to false.
                View view = getLayoutManager().findViewByPosition(pos);
                if (view != null) {
                    view.setFocusableInTouchMode(true);
                    boolean result = view.requestFocus();
                    if (!result) {
                        result = view.performClick();
                    }
                    return result;
                }
            }
        }
        return false;
    }

    public void update(String inputKey, List<SuggestionWordResp.SuggestionWord> list, Object tag) {
        // Only an Integer tag sets the page; any other tag keeps the previous page number.
        if (tag instanceof Integer) {
            mCurrentPage = (int) tag;
            LogUtil.i(TAG, "update: mCurrentPage = ", mCurrentPage);
        } else {
            LogUtil.i(TAG, "tag not instanceof Integer , tag = ", tag);
        }
        // The request flag and loading footer are cleared before mList is rebuilt, because
        // addOrRemoveLoading reads the last item's type from the adapter.
        mRequesting = false;
        addOrRemoveLoading(false);
        // Exposure is reported hidden before the items change and shown again only when a
        // non-empty list is displayed.
        ExposureHelper.onRecyclerViewVisbieChanged((Activity) getContext(), mHotWordListView, false);
        // Hides only when both the previous and the new key are empty. For example, previous "a"
        // and new "" takes the else branch: a non-empty list is shown, and the header keeps its
        // old text because updateKeyWordView skips an empty key.
        if (TextUtils.isEmpty(mKeyBoardKey) && TextUtils.isEmpty(inputKey)) {
            mList.clear();
            // The focus position is reset to -1 in both branches so a pending content search
            // returns without searching.
            mFocusManager.setmHotWordFocusPos(-1);
            mHotWordListView.mInputKey = "";
            mHotWordListView.clear();
            LogUtil.d(TAG, ", mHotWordListView GONE --- keyboardKey clear");
            setVisibility(GONE);
        } else {
            mList.clear();
            mFocusManager.setmHotWordFocusPos(-1);
            mHotWordListView.mInputKey = inputKey;
            if (list != null && list.size() != 0) {
                updateKeyWordView(inputKey);
                mList.addAll(list);
                mHotWordListView.replace(list);
                ExposureHelper.onRecyclerViewVisbieChanged((Activity) getContext(), mHotWordListView, true);
                LogUtil.d(TAG, ", mHotWordListView VISIBLE");
                setVisibility(VISIBLE);
                mHotWordListView.scrollToPosition(0);
                mSuggestWord = list.get(0);
            } else {
                mHotWordListView.clear();
                LogUtil.d(TAG, ", mHotWordListView GONE --- list empty");
                setVisibility(GONE);
            }
        }
        // The result view recomputes its layout because this layout's visibility may have changed.
        if (mActivity.getResultView() != null) {
            mActivity.getResultView().updateLayoutParams();
        }
        // Stored last so the emptiness check above compares against the previous call's key.
        mKeyBoardKey = inputKey;
    }

    private void updateKeyWordView(String inputKey) {
        if (mKeyWordView == null) {
            mKeyWordView = findViewById(R.id.you_might_want);
        }
        mKeyWordView.setFocusable(false);

        SpanBuilder builder = new SpanBuilder(getContext());
        // The header text is set inside the callback passed to getDrawableService, using the
        // selected color from that service.
        SearchApiImp.getDrawableService(service -> {
            int selectColor = service.getColor(IDrawableService.ColorEnum.SELECTED);
            int spSizeNormal = (int) mKeyWordView.getTextSize();

            if (!TextUtils.isEmpty(inputKey)) {
                // Keys longer than five characters are cut and marked: "abcdefg" becomes
                // "abcde...", while "abc" stays whole; the result is quoted, in the selected color
                // and at the header's current text size.
                int len = 5;
                String input = "";
                if (inputKey.length() > len) {
                    input = inputKey.substring(0, len);
                    input += "...";
                } else {
                    input = inputKey;
                }
                builder.appendNormalText(getResources().getString(R.string.search_cmp_unified_search_you_might_want))
                        .appendText("“" + input + "”", spSizeNormal, selectColor, false);
                mKeyWordView.setText(builder.build());
            }
        });
    }

    private void requestNextPage() {
        if (mRequesting) {
            return;
        }
        // Type of the last item in mList, read from the adapter.
        int lastType = mHotWordListView.getAdapter().getItemViewType(mList.size() - 1);
        int lastVisible = getLayoutManager().findLastVisibleItemPosition();
        // item type 2 is the loading footer, type 1 means no more data
        int count = getLayoutManager().getItemCount() - (lastType == 2 ? 1 : 0);
        LogUtil.d(TAG,
                "----- lastType>", lastType, " lastVisible>", lastVisible, " count>", count, " ; ", mList.size(),
                ", mCurrentPage = ", mCurrentPage);
        // Type 1 on the last item means no more data, so nothing is requested.
        if (lastType != 1) {
            // Starts loading 25 items before the end: with a count of 40 the request fires once
            // the last visible position reaches 15.
            if (lastVisible >= count - 25) {
                addOrRemoveLoading(true);
                mPresenter.requestSuggestionWord(mKeyBoardKey, mCurrentPage + 1);
                mRequesting = true;
            }
        }
    }

    private LinearLayoutManager getLayoutManager() {
        if (mLiearLayoutManager == null) {
            mLiearLayoutManager = (LinearLayoutManager) mHotWordListView.getLayoutManager();
        }
        return mLiearLayoutManager;
    }

    /**
     * Debounce window in milliseconds for content searches.
     */
    private static final int DELAY = 400;
    private long mLastStamp;

    /**
     * Cancels any pending run, then posts immediately if the last call was at least 400 ms ago,
     * otherwise after 400 ms. Calls at t=0 and t=100 post the first at once and move the second to
     * t=500. The stamp updates on every call, so fast focus moves keep pushing the search back.
     */
    private void requestSearchContent() {
        removeCallbacks(mDelaySearchContent);
        if (SystemClock.elapsedRealtime() - mLastStamp < DELAY) {
            postDelayed(mDelaySearchContent, DELAY);
        } else {
            post(mDelaySearchContent);
        }
        mLastStamp = SystemClock.elapsedRealtime();
    }

    public void showHotWord(String key, List<SuggestionWordResp.SuggestionWord> datas, Object tag) {
        update(key, datas, tag);
    }

    /**
     * Reads the focus position when it runs, not when it was posted, so a delayed run searches
     * whichever item is focused at that moment.
     */
    private Runnable mDelaySearchContent = new Runnable() {
        @Override
        public void run() {
            boolean isVisibile = false;

            if (mFocusManager.getmHotWordFocusPos() == -1) {
                return;
            }
            RecyclerView.ViewHolder viewHolder = mHotWordListView.findViewHolderForAdapterPosition(mFocusManager.getmHotWordFocusPos());
            // A focused item that is not bound (for example scrolled away) cancels the search.
            if (viewHolder == null) {
                LogUtil.w(TAG, "mDelaySearchContent run : viewHolder == null");
                return;
            }
            // The cast expects the focused item to be a HotWordItemView.
            HotWordItemView view = (HotWordItemView) viewHolder.itemView;
            if (NetworkUtil.isNetConnect(getContext())) {
                if (getVisibility() == VISIBLE) {
                    String key = getListItemText(view);
                    // The chosen text is stored both in the global report value and in
                    // mHotWordStr.
                    ReportGlobalValue.searchKey = key;
                    mHotWordStr = key;
                    LogUtil.d(TAG, "------delaySearchHotword  searchContent  key = ", key, "------mHotWordLayout is visible ", getVisibility() == VISIBLE ? true : isVisibile);
                    if (mPresenter != null) {
                        SuggestionWordResp.SuggestionWord suggestionWord = (SuggestionWordResp.SuggestionWord) view.getTag(TAG_OBJECT);
                        SearchParams param = new SearchParams();
                        param.keyword = key;
                        // Falls back to the "vod" product code when the item carries no
                        // SuggestionWord tag.
                        param.productCode = suggestionWord != null ? suggestionWord.productCode : "vod";
                        param.needSaveToHistory = true;
                        param.searchSource = "文本搜索";
                        // keyword is the chosen suggestion, while searchKey is the text the user
                        // typed.
                        param.searchKey = mKeyBoardKey;
                        param.suggestionWord = suggestionWord;
                        mPresenter.toSearch(param);
                    }
                } else {
                    LogUtil.d(TAG, "-----delaySearchHotword  mHotWordLayout is visible ", getVisibility() == VISIBLE ? true : isVisibile);
                }
            } else {
                // Without a network, the presenter's no-network handler runs in place of a search.
                if (mPresenter != null) {
                    mPresenter.onNoNetWorkClick();
                }
            }
        }
    };

    public FocusManager getFocusManager() {
        return mFocusManager;
    }

    public SuggestionWordResp.SuggestionWord getFirstSuggestword() {
        return mSuggestWord;
    }

    /**
     * Returns null when position 0 is not bound, such as with an empty list or after scrolling
     * away.
     */
    public View getFirstView() {
        RecyclerView.ViewHolder viewHolder = mHotWordListView.findViewHolderForAdapterPosition(0);
        if (viewHolder == null) {
            LogUtil.w(TAG, "mDelaySearchContent run : viewHolder == null");
            return null;
        }
        return viewHolder.itemView;
    }

    /**
     * 保存当前焦点所在热词到搜索历史
     */
    public void saveHistory() {
        // Saves only when an item is focused and a presenter is set; unbound holders and views
        // that are not HotWordItemView are skipped.
        if (mFocusManager.getmHotWordFocusPos() != -1 && mPresenter != null) {
            RecyclerView.ViewHolder viewHolder = mHotWordListView.findViewHolderForAdapterPosition(mFocusManager.getmHotWordFocusPos());
            if (viewHolder != null && viewHolder.itemView instanceof HotWordItemView) {
                HotWordItemView view = (HotWordItemView) viewHolder.itemView;
                SuggestionWordResp.SuggestionWord word = (SuggestionWordResp.SuggestionWord) view.getTag(TAG_OBJECT);
                mPresenter.saveHistory(getListItemText(view), word.productCode, word.adCodeInfo);
            }
        }
    }

    public void saveHistory(SearchParams searchParams) {
        // The ad code comes from the attached suggestion word, or stays null when there is none.
        if (searchParams != null) {
            SearchAdCodeInfo adCode = null;
            if (searchParams.suggestionWord != null) {
                adCode = searchParams.suggestionWord.adCodeInfo;
            }
            mPresenter.saveHistory(searchParams.keyword, searchParams.productCode, adCode);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
    }

    private void handleDpadRight() {
    }

    /**
     * Keeps mList and the list view in step: a footer is added only if the last item is not
     * already one, and removed only if it is. With an empty list lastType stays 0, so removal does
     * nothing and adding appends a footer.
     */
    private void addOrRemoveLoading(boolean isLoading) {
        int lastType = 0;
        if (mList.size() > 0) {
            lastType = mHotWordListView.getAdapter().getItemViewType(mList.size() - 1);
        }
        // item type 2 is the loading footer
        if (isLoading) {
            if (lastType != 2) {
                SuggestionWordResp.SuggestionWord word = new SuggestionWordResp.SuggestionWord();
                word.setType(2);
                mList.add(word);
                mHotWordListView.add(word);
            }
        } else {
            if (lastType == 2) {
                SuggestionWordResp.SuggestionWord word = mList.get(mList.size() - 1);
                mList.remove(word);
                mHotWordListView.remove(word);
            }
        }
    }

    private String getListItemText(HotWordItemView itemView) {
        // Returns an empty string when the item view or its text child is null.
        String str = itemView != null && itemView.getText() != null ? itemView.getText().getText().toString() : "";
        return str;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled here; all other actions go to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mActivity != null) {
                int keyCode = event.getKeyCode();
                // Left and back both hand focus to the input; right reports the suggestion word,
                // scrolls the result view into sight and consumes the event.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    return mActivity.focusToInput(keyCode, 1);
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    mActivity.reportSuggestWordToContent(mActivity.getResultView());
                    mActivity.scrollRightToShowResultView(true);
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return mActivity.focusToInput(keyCode, 1);
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void onRecyclerPartVisibleChanged(boolean visible) {
        // Guarded because the list view is set only after inflation.
        if(mHotWordListView != null) {
            ExposureHelper.onRecyclerViewScrollChanged((Activity) getContext(), mHotWordListView, visible);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        /* 允许父容器拦截TouchEvent  */
        if(getParent() != null) {
            // Re-allowed on every event so that a child's earlier request to block interception
            // does not carry over, letting the parent take the gesture.
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }
}

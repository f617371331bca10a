/*
 * Shows suggestion words as a list whose rows are inflated by item type, and turns focus and click
 * events on those rows into calls on a HotWordListViewCallBack. When focus moves to a different
 * word row, the list records the new position in FocusManager and asks the callback to load
 * content for that row. Clicks and long clicks go to the callback according to the row type. The
 * list is also its own exposure container, reporting itself only while visible and attached, with
 * a reporter that initReport builds. dispatchTouchEvent drops the release of a wide horizontal
 * drag, so a swipe is not taken as a tap.
 */
package com.ju.component.search.unified.hotword;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.ju.component.search.imp.R;
import com.ju.component.search.report.ExposureHelper;
import com.ju.component.search.report.SuggestionExposureReporter;
import com.ju.component.search.suggestionWord.SuggestionWordResp;
import com.ju.component.search.unified.ui.UnifiedSearchActivity;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.view.list.IItemStatusListener;
import com.ju.view.list.IItemViewFactory;
import com.ju.view.list.IItemViewListener;
import com.ju.view.list.JuListView;
import com.ju.view.recycler.Item;

import java.util.ArrayList;

public class HotWordListView extends JuListView implements IExposureExternalContainer, IExposureViewGroup {
    private static final String TAG = "HotWordListView";
    private HotWordListViewCallBack mHotWordListViewCallBack;
    private IExposureReporter mExposureReporter;
    /**
     * Horizontal distance in touch-event pixels beyond which a gesture counts as a slide; for
     * example, down at x=50 and move to x=160 gives 110 > 100, so the later ACTION_UP is consumed.
     */
    private static final int TOUCH_SLOP = 100;
    private float startX;
    private boolean isSliding;
    /**
     * Copied into the reporter only when initReport runs, so it has to be set before that call.
     */
    public String mShowTs;
    /**
     * Written into each word's data as its row type is looked up, so a new value reaches only the
     * rows that are bound after the change.
     */
    public String mInputKey;
    /**
     * The last focused word position lives in this FocusManager instance, and onViewFocused
     * compares against it to skip repeated content requests.
     */
    private FocusManager mFocusManager;
    public HotWordListView(Context context) {
        super(context);
    }

    public HotWordListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotWordListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The factory and listeners are field initializers, so they already exist here; the list
        // itself is made non-focusable so that focus lands on its rows.
        mFocusManager = FocusManager.getInstance();
        setItemViewFactory(mItemFactory);
        setItemStatusListener(mItemListener);
        setItemViewListener(mItemFocusListener);
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    /**
     * Each call builds a new SuggestionExposureReporter that replaces the previous one; with a
     * null activity, the search scene and product code stay unset.
     */
    public void initReport(boolean extendViewMap, UnifiedSearchActivity activity) {
        LogUtil.i(TAG, "initReport: mShowTs = ", mShowTs);
        SuggestionExposureReporter reporter = new SuggestionExposureReporter();
        reporter.mShowTs = mShowTs;
        reporter.setContainerView(this);
        reporter.setExtendViewMap(extendViewMap);
        if (activity != null) {
            reporter.setSearchScene(activity.getSearchScene());
            reporter.setProductCode(activity.getSceneProductCode());
        }
        setReporter(reporter);
    }

    /**
     * Besides returning the type, getItemViewType stamps each word with a 1-based posindex
     * (position 0 gives 1) and the current mInputKey; a missing item or data gives -1.
     * createItemView maps type 0 to a word row, 1 to the bottom row and 2 to a progress row, and
     * returns null for any other type.
     */
    final IItemViewFactory mItemFactory = new IItemViewFactory<SuggestionWordResp.SuggestionWord, Item<SuggestionWordResp.SuggestionWord>, View>() {
        @Override
        public int getItemViewType(Item<SuggestionWordResp.SuggestionWord> item, int position) {
            if (item != null && item.getData() != null) {
                SuggestionWordResp.SuggestionWord data = item.getData();
                data.posindex = position + 1;
                data.inputKey = mInputKey;
                return data.getType();
            }
            return -1;
        }

        @Override
        public View createItemView(Context context, int viewType) {
            LogUtil.i(TAG, "createItemView: type = ", viewType);
            if (viewType == 0) {
                return LayoutInflater.from(context).inflate(R.layout.search_cmp_hotword_list_item, null, false);
            } else if (viewType == 1) {
                return LayoutInflater.from(context).inflate(R.layout.search_cmp_hotword_bottom, null, false);
            } else if (viewType == 2) {
                return LayoutInflater.from(context).inflate(R.layout.search_cmp_unifiedsearch_card_progressbar, null, false);
            }
            return null;
        }
    };

    final IItemStatusListener mItemListener = new IItemStatusListener<Item<SuggestionWordResp.SuggestionWord>, View>() {
        @Override
        public void onItemSelected(int position, Item<SuggestionWordResp.SuggestionWord> item, View view) {
            LogUtil.i(TAG, "onItemSelected: ", position, item, view);
        }

        @Override
        public void onItemActivated(int position, Item<SuggestionWordResp.SuggestionWord> item, View view) {
            LogUtil.i(TAG, "onItemActivated: ", position, item, view);
        }
    };

    final IItemViewListener mItemFocusListener = new IItemViewListener<Item<SuggestionWordResp.SuggestionWord>, View>() {

        @Override
        public void onViewFocused(boolean hasFocus, int position, Item<SuggestionWordResp.SuggestionWord> item, View view) {
            LogUtil.i(TAG, "onViewFocused: ", hasFocus, position, item, view, mHotWordListViewCallBack != null);
            // Every focus change switches touch-mode focusability off again; handlerClick is the
            // only place that turns it on, and only around its requestFocus call.
            view.setFocusableInTouchMode(false);
            if (hasFocus) {
                if (item.getData().getType() == 0) {
                    // Content is requested only when the focused position changes; regaining focus
                    // at the position FocusManager already holds, such as 3 again, requests
                    // nothing, although reportToHotWordLayout still runs for every gained focus of
                    // any type.
                    if (mFocusManager.getmHotWordFocusPos() == position) {
                        LogUtil.i(TAG, "focusedView == v, do nothing request");
                    } else {
                        mFocusManager.setmHotWordFocusPos(position);
                        if (mHotWordListViewCallBack != null) {
                            mHotWordListViewCallBack.onRequestContent(view);
                        }
                    }
                }
                if (mHotWordListViewCallBack != null) {
                    mHotWordListViewCallBack.reportToHotWordLayout();
                }
            }
            if (view instanceof HotWordItemView) {
                HotWordItemView itemView = ((HotWordItemView) view);
                // A focused word scrolls as a marquee and an unfocused one is cut with an
                // ellipsis.
                itemView.getText().setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
                itemView.getHelper().onFocusChanged(view, hasFocus, -1 , null);
            }

            if (view instanceof HotWordBottomView) {
                ((HotWordBottomView)view).getHelper().onFocusChanged(view, hasFocus, -1 , null);
                view.setSelected(hasFocus);
            }
        }

        @Override
        public void onViewClick(int position, Item<SuggestionWordResp.SuggestionWord> item, View view) {
            LogUtil.i(TAG, "onViewClick: ", position, item, view);
            handlerClick(position, item,view);
        }

        // Touch-mode focusability is enabled just long enough for requestFocus to succeed, then
        // disabled. Type 0 goes to onItemClick and type 1 to onShowFeedBack; any other type, such
        // as the progress row, only takes focus.
        private void handlerClick(int position, Item<SuggestionWordResp.SuggestionWord> item, View view) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setFocusableInTouchMode(false);
            if (item.getData().getType() == 0) {
                if (mHotWordListViewCallBack != null) {
                    mHotWordListViewCallBack.onItemClick(position, view);
                }
            }else if (item.getData().getType() == 1) {
                if (mHotWordListViewCallBack != null) {
                    mHotWordListViewCallBack.onShowFeedBack(view);
                }
            }
        }

        @Override
        public void onViewLongClick(int position, Item<SuggestionWordResp.SuggestionWord> item, View view) {
            LogUtil.i(TAG, "onViewLongClick: ", position, item, view);
            handlerClick(position, item,view);
        }
    };

    public void setHotWordListViewCallBack(HotWordListViewCallBack callBack) {
        mHotWordListViewCallBack = callBack;
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        // Returns null rather than an empty list while hidden or detached, so the list is left out
        // of exposure scans.
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            ArrayList<IExposureViewGroup> viewGroups = new ArrayList<>();
            viewGroups.add(this);
            return viewGroups;
        }
        return null;
    }

    @Override
    public void setReporter(IExposureReporter reporter) {
        mExposureReporter = reporter;
    }

    @Override
    public IExposureReporter getReporter() {
        return mExposureReporter;
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only hiding notifies ExposureHelper, and only when the context is an Activity; becoming
        // visible sends nothing.
        if ((visibility == INVISIBLE || visibility == GONE) && getContext() instanceof Activity) {
            ExposureHelper.onRecyclerViewVisbieChanged((Activity) getContext(), this, false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = x;
                isSliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The slide flag is set once the drag passes the slop and stays set until the next
                // ACTION_DOWN, even if the finger moves back.
                if (Math.abs(x - startX) > TOUCH_SLOP) {
                    isSliding = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Returning true without calling super keeps the release from the rows, so no
                // click fires after a slide.
                if (isSliding) {
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * The list view invokes onItemClick, onRequestContent, onShowFeedBack and
     * reportToHotWordLayout; focusToRight is declared here but not called by it.
     */
    public interface HotWordListViewCallBack {
        void onItemClick(int position, View view);

        void onRequestContent(View view);

        void onShowFeedBack(View view);

        void reportToHotWordLayout();

        void focusToRight();
    }
}

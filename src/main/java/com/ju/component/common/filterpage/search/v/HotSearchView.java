/*
 * A compound view with a title and a horizontal list that shows at most four recommendation items,
 * filled through showRecommend from the search contract. The other contract methods have empty
 * bodies or return fixed values. Each bound item catches Up and Left at the strip's edges and
 * reports them through OnFocusLossListener, so the host fragment decides where focus goes. The
 * host fragment calls hasData to decide whether to load the strip and whether Down may enter it.
 */
package com.ju.component.common.filterpage.search.v;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.filterpage.search.unified.business.entity.HotWordList;
import com.ju.component.common.filterpage.search.unified.ui.base.ISearchContract;
import com.ju.component.common.filterpage.search.unified.ui.bean.AppLoadParam;
import com.ju.component.common.filterpage.search.unified.ui.bean.BaseBean;
import com.ju.component.common.filterpage.search.unified.ui.bean.MenuBean;
import com.ju.component.common.filterpage.search.unified.ui.viewholder.KidHolder;
import com.ju.component.common.imp.R;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;

import java.util.ArrayList;
import java.util.List;

public class HotSearchView extends LinearLayout implements ISearchContract.ISearchView{
    private static final String TAG = "HotSearchView";

    private TextView mTitleView;
    private RecyclerView mRecommendView;
    private RecommendAdapter mRecommendAdapter;
    /**
     * Caps the number of items shown, and also serves as the row width in the edge-key checks.
     */
    private static final int ITEM_MAX_SIZE = 4;
    private OnFocusLossListener mOnFocusLossListener;

    public HotSearchView(Context context) {
        this(context, null);
    }

    public HotSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void showUserSearch(ArrayList<BaseBean> list, Object params, boolean isModule) {

    }

    @Override
    public void showSearch(ArrayList<BaseBean> list, ArrayList<MenuBean> menu, Object params, boolean isModule) {

    }

    @Override
    public void showRecommend(ArrayList<BaseBean> list, Object params, boolean isModule) {
        // A null or empty list hides the title and list with INVISIBLE, so their space is kept.
        // The old adapter data stays, but hasData turns false because of the visibility check.
        if (list != null && list.size() != 0) {
            mTitleView.setVisibility(VISIBLE);
            mRecommendView.setVisibility(VISIBLE);
            mRecommendAdapter.setData(list);
        } else {
            mTitleView.setVisibility(INVISIBLE);
            mRecommendView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void showUserRecommend(ArrayList<BaseBean> list, Object params) {

    }

    @Override
    public void showHotWord(String title, List<HotWordList.HotWord> list, Object data) {

    }

    @Override
    public void showNetError(int error, String msg, Object data) {
        // A network error hides the strip the same way, which lets the host retry on its next
        // resume or refresh.
        mTitleView.setVisibility(INVISIBLE);
        mRecommendView.setVisibility(INVISIBLE);
    }

    @Override
    public void showAppDownloadFailed(AppLoadParam param) {

    }

    @Override
    public void showFollowCancelFollowSuccess(Object list, boolean isFollow) {

    }

    @Override
    public void showFollowCancelFollowFail(Object list, boolean isFollow) {

    }

    @Override
    public void showLauncherRecommend(ArrayList<BaseBean> list, Object params) {

    }

    @Override
    public void showSearchQrCode(String url) {

    }

    @Override
    public void showFeedBackQrCode(String url) {

    }

    @Override
    public void setUserSearchResultTotal(int total) {

    }

    @Override
    public int getUserSearchResultTotal() {
        return 0;
    }

    @Override
    public boolean isVoiceSearch() {
        return false;
    }

    @Override
    public void phoneSearch(String url, HotWordList.HotWord hotWord) {

    }

    @Override
    public void setLastFocusView(View focusView) {

    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_imp_filterpage_hot_search_view, this);
        mTitleView = findViewById(R.id.tv_title);
        mRecommendView = findViewById(R.id.recommend);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecommendView.setLayoutManager(layoutManager);
        mRecommendView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds the same right gap after every item, including the last.
                outRect.right = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_25);
            }
        });
        mRecommendAdapter = new RecommendAdapter(getContext());
        mRecommendView.setAdapter(mRecommendAdapter);
    }

    public boolean hasData() {
        // Both conditions are needed: a hidden list with old items still counts as having no data.
        return mRecommendView.getVisibility() == VISIBLE && mRecommendAdapter.getItemCount() > 0;
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        // Plays the shake feedback for a move with no target, then lets default handling run.
        UnifiedViewTool.shakeAnimation(direction, focused);
        return super.dispatchUnhandledMove(focused, direction);
    }

    private class RecommendAdapter extends RecyclerView.Adapter {
        private List<BaseBean> mDataList = new ArrayList<>();
        private Context mContext;

        public RecommendAdapter(Context context) {
            this.mContext = context;
        }

        /**
         * Replaces the contents of the adapter's own list. showRecommend calls it only with a
         * non-empty list.
         */
        public void setData(List<BaseBean> datas) {
            mDataList.clear();
            mDataList.addAll(datas);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.common_imp_filterpage_kids_recommend_item, parent, false);
            return new KidHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Guards against a position beyond the list; the item is logged and left unbound.
            if (mDataList == null || mDataList.size() <= position) {
                LogUtil.e(TAG, "onBindViewHolder: position=", position);
                return;
            }

            if (holder instanceof KidHolder) {
                ((KidHolder) holder).updateView(mDataList.get(position));
                ((KidHolder) holder).setTag(position);
            }
            RowColumnGrid.markGridItem(holder.itemView);
            holder.itemView.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Without a listener, edge keys are not consumed and normal focus search
                    // handles them.
                    if (KeyEvent.ACTION_DOWN != event.getAction() || mOnFocusLossListener == null) {
                        return false;
                    }

                    // Example: every shown position is 0 to 3, so Up from any item leaves the
                    // strip. Left leaves only from position 0, since 0 % 4 == 0; from position 2,
                    // 2 % 4 == 2, so Left moves to item 1 as usual.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP && position < ITEM_MAX_SIZE) {
                        mOnFocusLossListener.onFocusLoss(View.FOCUS_UP);
                        return true;
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && position % ITEM_MAX_SIZE == 0) {
                        mOnFocusLossListener.onFocusLoss(View.FOCUS_LEFT);
                        return true;
                    }
                    return false;
                }
            });
            JuHoverHelper.bindHoverEventOnView(mContext, holder.itemView);
        }

        @Override
        public int getItemCount() {
            // Example: 6 beans give a count of 4, and any beans beyond the fourth are never bound.
            return mDataList == null ? 0 : Math.min(mDataList.size(), ITEM_MAX_SIZE);
        }
    }

    /**
     * Leaving the listener null means edge keys are never reported.
     */
    public void setOnFocusLossListener(OnFocusLossListener listener) {
        mOnFocusLossListener = listener;
    }

    public interface OnFocusLossListener {
        void onFocusLoss(int direction);
    }
}

/*
 * Shows a ListView of BenifitInfo rows that scrolls by itself one row per cycle and never seems to
 * end. Once the data has more rows than scrollCount, the adapter reports Integer.MAX_VALUE items
 * and maps each position back into the real list with a modulo, so the rows wrap around.
 * startScroll resets to row 0 and posts the runnable after 1500 ms. Each run smooth-scrolls to the
 * next index and posts itself again. onScrollStateChanged snaps the list to mCurrentIndex when
 * scrolling goes idle. stopScroll, which also runs on detach, removes the pending runnable.
 */
package com.ju.middleware.ui.adapt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ju.api.context.IContextProvider;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.bean.BenifitInfo;

import java.util.List;

public class SmoothScrollBenifitLayout extends LinearLayout implements AbsListView.OnScrollListener {

    private static final String TAG=SmoothScrollBenifitLayout.class.getSimpleName();

    //滚动用
    private ListView mBenifitListView;
    private BenifitAdapter mAdapter;
    /**
     * One cycle lasts mStillTime + mAnimTime = 3500 ms. The smooth scroll itself is given
     * mAnimTime as its duration.
     */
    private int mAnimTime = 1500;
    private int mStillTime = 2000;
    /**
     * The row the next smooth scroll targets. It is incremented before each scroll and reset to 0
     * by startScroll.
     */
    private int mCurrentIndex = 0;
    /**
     * Auto-scroll and the endless count apply only when there are more rows than this. With the
     * default of 2, at least 3 rows are needed.
     */
    private int scrollCount = 2;

    public final static int TYPE_LOGIN_HISTORY = 1;
    public final static int TYPE_CARD_VIP = 2;
    private int mType = TYPE_LOGIN_HISTORY;

    /**
     * Hands the adapter this view's current context on demand.
     */
    private IContextProvider mContextProvider = new IContextProvider() {
        @Override
        public Context getContext() {
            return SmoothScrollBenifitLayout.this.getContext();
        }
    };

    public SmoothScrollBenifitLayout(Context context) {
        this(context, null);
    }

    public SmoothScrollBenifitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        View mRoot = MdUiResourceManager.inflate(
                getContext(), R.layout.layout_scroll_benifit, this, true);

        mBenifitListView = (ListView) mRoot.findViewById(R.id.benifit_list);
        mBenifitListView.setOnScrollListener(this);

        mAdapter = new BenifitAdapter(mContextProvider);
        mBenifitListView.setAdapter(mAdapter);
    }

    /**
     * Edits the existing params object in place. The cast requires the list's params to be
     * LinearLayout params.
     */
    public void setListLayoutParams(int w, int h) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBenifitListView.getLayoutParams();
        params.width = w;
        params.height = h;
    }

    public void setData(List<BenifitInfo> list) {
        // Null or empty input keeps the rows already shown.
        if (list == null || list.size() == 0) {
            return;
        }
        if (mAdapter == null) {
            mAdapter = new BenifitAdapter(mContextProvider);
            mBenifitListView.setAdapter(mAdapter);
        }
        mAdapter.clear();
        mAdapter.addItems(list);
    }

    public void startScroll() {
        LogUtil.i(TAG, "startScroll--");
        // With scrollCount or fewer rows, getCount is the real size and nothing is posted.
        if (mAdapter != null && mAdapter.getCount() > scrollCount) {
            mCurrentIndex = 0;
            mBenifitListView.setSelection(0);
            mAdapter.notifyDataSetInvalidated();
            // Removing first keeps at most one pending runnable, so repeated calls do not start
            // parallel scroll loops.
            removeCallbacks(runnable);
            postDelayed(runnable, 1500);
        }
    }

    public void stopScroll() {
        if (mBenifitListView != null && mAdapter != null && mAdapter.getCount() > scrollCount) {
            LogUtil.i(TAG, "stopScroll--1");
            mBenifitListView.setSelection(0);
            mAdapter.notifyDataSetInvalidated();
        }
        // Runs even when the count check fails, so the loop always stops here.
        removeCallbacks(runnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        LogUtil.i(TAG, "onDetachedFromWindow stopScroll--");
        stopScroll();
        super.onDetachedFromWindow();
    }

    public void setScrollCount(int scrollCount) {
        this.scrollCount = scrollCount;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * With the defaults, the first run at 1500 ms scrolls to row 1 over 1500 ms. Later runs follow
     * every 3500 ms, targeting rows 2, 3 and so on.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (mBenifitListView != null) {
                try {
                    mBenifitListView.smoothScrollToPositionFromTop(++mCurrentIndex, 0, mAnimTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Posts itself again whether or not a scroll happened, so the loop lasts until
            // removeCallbacks.
            postDelayed(runnable, mStillTime + mAnimTime);
        }
    };

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://视图已经停止滚动
                LogUtil.d(TAG, "SCROLL_STATE_IDLE::" + mCurrentIndex);
                try {
                    // Snaps to mCurrentIndex after a smooth scroll settles, so the row sits fully
                    // at the top.
                    mBenifitListView.setSelection(mCurrentIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    private class BenifitAdapter extends BaseListAdapter<BenifitInfo> {

        private TextView mVipName, mVipTime;

        public BenifitAdapter(IContextProvider contextProvider) {
            super(contextProvider);
        }

        @Override
        public int getCount() {
            // Reports a near-endless count so the list never reaches its end. convert wraps the
            // positions back into range.
            if (getDatas().size() > scrollCount) {
                return Integer.MAX_VALUE; //实现无限滚动
            }
            return super.getCount();
        }

        @Override
        protected void convert(ViewHolder holder, BenifitInfo info, int position) {
            try {
                mVipName = (TextView) holder.getView(R.id.vip_name);
                mVipTime = (TextView) holder.getView(R.id.vip_time);
                // Example: with 5 rows, position 12 shows row 12 % 5 = 2.
                BenifitInfo data = (BenifitInfo) getItem(position % getDatas().size());//循环显示行
                if (data != null){
                    mVipName.setText(data.vipName);
                    mVipTime.setText(data.expireDays);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected int getLayoutId(int viewType, BenifitInfo item) {
            // Any type other than TYPE_CARD_VIP falls back to the login-history row layout.
            switch (mType) {
                case TYPE_CARD_VIP://卡片体验
                    return R.layout.item_benifit_vip;
                case TYPE_LOGIN_HISTORY://登录历史
                default:
                    return R.layout.item_login_history_benifit;
            }
        }
    }
}

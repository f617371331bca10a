package com.ju.template.member.card.view;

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
import com.ju.middleware.ui.adapt.view.BaseListAdapter;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.List;

/**
 * A one-row window over the user's vip list that scrolls to the next vip every cycle, endlessly
 * once there are more vips than the scroll count. The listener is told the vip now shown, so the
 * renew button can follow it.
 */
public class ScrollBenifitLayout extends LinearLayout implements AbsListView.OnScrollListener {

    private static final String TAG = ScrollBenifitLayout.class.getSimpleName();

    /**
     * Told the vip that has scrolled into view.
     */
    public interface IRenewStatusListener {
        void setRenewStatus(DataTile.VipInfo vipInfo);
    }

    private ListView mBenifitListView;
    private VipAdapter mAdapter;
    private IRenewStatusListener mListener;
    // One cycle lasts mStillTime + mAnimTime.
    private int mAnimTime = 1500;
    private int mStillTime = 2000;
    private int mCurrentIndex = 0;
    private int scrollCount = 2;
    private int mType;

    private IContextProvider mContextProvider = new IContextProvider() {
        @Override
        public Context getContext() {
            return ScrollBenifitLayout.this.getContext();
        }
    };

    public ScrollBenifitLayout(Context context) {
        this(context, null);
    }

    public ScrollBenifitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = MdUiResourceManager.inflate(getContext(), R.layout.layout_scroll_benifit, this, true);
        mBenifitListView = (ListView) root.findViewById(R.id.benifit_list);
        mBenifitListView.setOnScrollListener(this);
        mAdapter = new VipAdapter(mContextProvider);
        mBenifitListView.setAdapter(mAdapter);
    }

    public void setListener(IRenewStatusListener listener) {
        mListener = listener;
    }

    public void setListLayoutParams(int w, int h) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBenifitListView.getLayoutParams();
        params.width = w;
        params.height = h;
    }

    public void setScrollCount(int scrollCount) {
        this.scrollCount = scrollCount;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * Drops the shown vips and goes back to the first row.
     */
    public void resetData() {
        removeCallbacks(runnable);
        mCurrentIndex = 0;
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A null or empty list is ignored. The first vip is reported to the listener.
     */
    public void setData(List<DataTile.VipInfo> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        mAdapter.clear();
        mAdapter.addItems(list);
        mAdapter.notifyDataSetChanged();
        notifyCurrent();
    }

    /**
     * The index in the vip list of the vip shown, or -1 without vips.
     */
    public int getCurrentIndex() {
        int size = mAdapter.getDatas().size();
        if (size == 0) {
            return -1;
        }
        return mCurrentIndex % size;
    }

    public void startScroll() {
        LogUtil.i(TAG, "startScroll--");
        if (mAdapter.getDatas().size() > scrollCount) {
            mCurrentIndex = 0;
            mBenifitListView.setSelection(0);
            mAdapter.notifyDataSetInvalidated();
            notifyCurrent();
            removeCallbacks(runnable);
            postDelayed(runnable, mAnimTime);
        }
    }

    /**
     * Stops scrolling and goes back to the first vip.
     */
    public void stopScroll() {
        if (mAdapter.getDatas().size() > scrollCount) {
            LogUtil.i(TAG, "stopScroll--");
            mCurrentIndex = 0;
            mBenifitListView.setSelection(0);
            mAdapter.notifyDataSetInvalidated();
            notifyCurrent();
        }
        removeCallbacks(runnable);
    }

    /**
     * Stops scrolling where it is, so the vip shown stays (e.g. while the renew button is
     * focused).
     */
    public void selfStopScroll() {
        removeCallbacks(runnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(runnable);
        super.onDetachedFromWindow();
    }

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                mBenifitListView.smoothScrollToPositionFromTop(++mCurrentIndex, 0, mAnimTime);
            } catch (Exception e) {
                LogUtil.w(TAG, "scroll: ", e.getMessage());
            }
            postDelayed(runnable, mStillTime + mAnimTime);
        }
    };

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            mBenifitListView.setSelection(mCurrentIndex);
            notifyCurrent();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private void notifyCurrent() {
        int index = getCurrentIndex();
        if (mListener != null && index >= 0) {
            mListener.setRenewStatus(mAdapter.getDatas().get(index));
        }
    }

    private class VipAdapter extends BaseListAdapter<DataTile.VipInfo> {

        VipAdapter(IContextProvider contextProvider) {
            super(contextProvider);
        }

        @Override
        public int getCount() {
            // Endless once there are more vips than the scroll count; rows map back by modulo.
            if (getDatas().size() > scrollCount) {
                return Integer.MAX_VALUE;
            }
            return super.getCount();
        }

        @Override
        protected void convert(ViewHolder holder, DataTile.VipInfo info, int position) {
            DataTile.VipInfo data = getDatas().get(position % getDatas().size());
            TextView vipName = (TextView) holder.getView(R.id.vip_name);
            TextView vipTime = (TextView) holder.getView(R.id.vip_time);
            vipName.setText(data.vipName);
            vipTime.setText(data.nearDateDesc);
        }

        @Override
        protected int getLayoutId(int viewType, DataTile.VipInfo item) {
            return R.layout.item_benifit_vip;
        }
    }
}

/*
 * Feeds a RecyclerView with login choices taken from a LoginSelectInfo. setDataList copies the
 * items, and getItemViewType passes each item's type to onCreateViewHolder, which picks one of two
 * layouts and wires focus, key and click listeners. onBindViewHolder then hands each item to its
 * holder along with the attached RecyclerView. Holder focus changes go to one outer
 * OnItemSelectedListener; on touch-capable devices, gaining focus first resets every on-screen
 * holder through setArrowGone. The RecyclerView reference is only set in onAttachedToRecyclerView.
 */
package com.ju.component.account.ui.loginselect.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.account.ui.R;
import com.ju.component.account.ui.loginselect.bean.LoginSelectInfo;
import com.ju.component.account.ui.loginselect.bean.LoginSelectItemInfo;
import com.ju.component.account.ui.loginselect.util.AccountUtil;
import com.ju.component.account.ui.loginselect.view.holder.BaseItemViewHolder;
import com.ju.component.account.ui.loginselect.view.holder.LoginSelectViewHolder;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @file LoginSelectAdapter
 * @brief 多账号选择适配器
 */
public class LoginSelectAdapter extends RecyclerView.Adapter<BaseItemViewHolder> {

    private static final String TAG = "account-LoginSelectAdapter";
    /**
     * getDataList returns this live list, not a snapshot.
     */
    private final List<LoginSelectItemInfo> mDataList = new ArrayList<>();
    private final Context mContext;
    private OnItemSelectedListener mOnItemSelectedListener;

    public LoginSelectAdapter(Context context) {
        mContext = context;
        // 只有设置了这个才会支持数据变化的部分刷新和动画效果
        setHasStableIds(true);
    }

    public void setDataList(LoginSelectInfo selectInfo) {
        // A null info, a null list or an empty list is logged and ignored, leaving the previous
        // items and info in place.
        if (selectInfo == null || selectInfo.loginTypeList == null || selectInfo.loginTypeList.isEmpty()) {
            LogUtil.w(TAG, "setDataList, invalid selectInfo:", selectInfo);
            return;
        }
        mLoginSelectInfo = selectInfo;
        // Clearing and refilling keeps the same list object, so references from getDataList stay
        // valid.
        mDataList.clear();
        mDataList.addAll(selectInfo.loginTypeList);
    }

    private LoginSelectInfo mLoginSelectInfo;

    public List<LoginSelectItemInfo> getDataList() {
        return mDataList;
    }

    @NonNull
    @Override
    public BaseItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseItemViewHolder holder;
        try {
            TraceUtil.begin("HistoryCardAdapter.onCreateViewHolder");
            LogUtil.i(TAG, "createViewHolder(), viewType:", viewType);
            holder = getHistoryCardViewHolder(parent, viewType);
            if (holder != null) {
                // Runs on every holder focus change. With touch support, gaining focus first
                // resets all on-screen holders; then the outer listener, if set, gets the
                // position, holder and focus flag.
                holder.setOnItemSelectedListener((position1, holder1, isFocused) -> {
                    if (AccountUtil.supportTouch() && isFocused) {
                        setArrowGone();
                    }
                    if (mOnItemSelectedListener != null) {
                        mOnItemSelectedListener.onItemSelected(position1, holder1, isFocused);
                    }
                });

                holder.itemView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Key-up events pass through untouched. Only down events reach doOnKey,
                        // and because doOnKey returns false, the key still drives normal focus
                        // movement.
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            return false;
                        }
                        return doOnKey(holder, v, keyCode, event);
                    }
                });

                // The click listener is only installed on touch-capable devices; a tap gives the
                // item focus when it lacks it.
                if (AccountUtil.supportTouch()) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LogUtil.i(TAG, "onClick, view:", view);
                            if (!view.hasFocus()) {
                                view.requestFocusFromTouch();
                            }
                        }
                    });
                }
            }
        } finally {
            TraceUtil.end();
        }
        return holder;
    }

    private boolean doOnKey(BaseItemViewHolder holder, @NonNull View v, int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // The arrow hides when moving down from any item but the last, or up from any but the
            // first. With 3 items, DPAD_DOWN at position 2 or DPAD_UP at position 0 keeps it
            // visible.
            if (holder instanceof LoginSelectViewHolder
                    && holder.getAdapterPosition() != getItemCount() - 1) {
                ((LoginSelectViewHolder) holder).mArrowIv.setVisibility(View.GONE);
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (holder instanceof LoginSelectViewHolder
                    && holder.getAdapterPosition() != 0) {
                ((LoginSelectViewHolder) holder).mArrowIv.setVisibility(View.GONE);
            }
        }

        return false;
    }

    private BaseItemViewHolder getHistoryCardViewHolder(final ViewGroup parent, final int viewType) {
        View view;
        int layoutId;
        // View types 5 and 6 get the taller layout and all others the default one. Either way, the
        // holder is a LoginSelectViewHolder built with the adapter's own context.
        if (viewType == 5 || viewType == 6) {
            layoutId = R.layout.account_ui_login_history_high;
        } else {
            layoutId = R.layout.account_ui_login_history;
        }
        view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new LoginSelectViewHolder(mContext, view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseItemViewHolder holder, int position) {
        LogUtil.i(TAG, "bindData(), start()");
        // 调用holder的处理
        holder.bindData(mRecyclerView, holder, mDataList.get(position), position, mDataList);
    }

    private RecyclerView mRecyclerView;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type field is the view type that onCreateViewHolder uses to choose the
        // layout.
        return mDataList.get(position).type;
    }

    @Override
    public long getItemId(int position) {
        // 以位置作为稳定id
        return position;
    }

    /**
     * 获取item选中监听
     *
     * @return 监听
     */
    public OnItemSelectedListener getOnItemSelectedListener() {
        return mOnItemSelectedListener;
    }

    /**
     * 设置item被选中监听
     *
     * @param onItemSelectedListener 监听
     */
    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Item 被选中时的回调
     */
    public interface OnItemSelectedListener<V extends View> {

        /**
         * Item 被选中时的回调
         *
         * @param position position
         * @param itemView itemView
         * @param selected 是否被选中
         */
        void onItemSelected(int position, V itemView, boolean selected);
    }

    public void setArrowGone() {
        // Before the adapter is attached there is nothing to reset.
        if (mRecyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        // 本案例使用的是线性的LinearLayoutManager
        if (layoutManager instanceof LinearLayoutManager) {
            // 获取item总数
            int childCount = layoutManager.getItemCount();
            // This visits every adapter position, but findViewHolderForAdapterPosition returns
            // null for items not currently laid out. The instanceof check skips those nulls, so
            // only on-screen holders are reset.
            for (int i = 0; i < childCount; i++) {
                // 通过RecyclerView的findViewHolderForAdapterPosition()
                // 方法，获得该索引下的ViewHolder
                RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(i);
                if (holder instanceof LoginSelectViewHolder) {
                    ((LoginSelectViewHolder) holder).resetUi();
                }
            }
        }
    }
}

/*
 * Base holder for login-select list items, which makes the root view focusable and reacts to focus
 * changes. bindData installs a focus listener on the root. On each focus change the listener
 * scales the view, reports the adapter position to the item-selected listener, and calls the
 * onItemViewFocusChange hook so subclasses can restyle.
 */
package com.ju.component.account.ui.loginselect.view.holder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.account.ui.login.tools.AccountUiHelp;
import com.ju.component.account.ui.loginselect.view.LoginSelectAdapter;
import com.ju.lib.utils.log.LogUtil;

import java.util.List;

/**
 * RecyclerView列表,基础ItemViewHolder,所有ItemViewHolder需要继承该item
 *
 */
public abstract class BaseItemViewHolder<T> extends RecyclerView.ViewHolder {
    private static final String TAG = "account-baseHolder";

    protected Context mContext;
    protected RelativeLayout mRootView;
    protected LoginSelectAdapter.OnItemSelectedListener mOnItemSelectedListener;

    public BaseItemViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        // The item layout's root must be a RelativeLayout, or this cast throws ClassCastException.
        mRootView = (RelativeLayout) itemView;
        // Focusable in touch mode too, so focus and the listener below also work with touch or
        // pointer input.
        mRootView.setFocusable(true);
        mRootView.setFocusableInTouchMode(true);
    }

    /**
     * 绑定数据对象
     *
     * @param recyclerView RecyclerView对象
     * @param viewHolder   ItemViewHolder对象
     * @param data         数据对象
     * @param position     item索引
     * @param datas        本次绑定的所有数据列表
     */
    public void bindData(RecyclerView recyclerView, BaseItemViewHolder<T> viewHolder, T data, int position,
                         List<T> datas) {
        //设置焦点变化监听
        setOnFocusChangeListener(recyclerView, viewHolder);
    }

    /**
     * 设置控件焦点变化监听
     *
     * @param recyclerView RecyclerView对象
     * @param viewHolder   ItemViewHolder对象
     */
    private void setOnFocusChangeListener(RecyclerView recyclerView, BaseItemViewHolder<T> viewHolder) {
        // Each bind replaces the previous listener on the same root, so a recycled holder never
        // keeps stale listeners.
        mRootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocos) {
                LogUtil.i(TAG, "view:", view, ", hasFocos:", hasFocos);
                // Passes 1.06 when focused and 1.0 when not, as the focused and resting scales.
                AccountUiHelp.scaleView(view, hasFocos, 1.06f, 1.0f);
                // set select event
                int position = 0;
                // The listener is read from the holder passed to bindData, not from this instance.
                if (viewHolder != null && viewHolder.mOnItemSelectedListener != null && recyclerView != null) {
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(mRootView);
                    if (holder != null) {
                        position = holder.getAdapterPosition();
                        viewHolder.mOnItemSelectedListener.onItemSelected(position, holder.itemView, hasFocos);
                    }
                }
                onItemViewFocusChange(view, hasFocos, position);
            }
        });
    }

    /**
     * Empty hook run after every focus change; subclasses override it to restyle the item.
     */
    protected void onItemViewFocusChange(View view, boolean hasFocus, int position) {
    }

    public LoginSelectAdapter.OnItemSelectedListener getOnItemSelectedListener() {
        return mOnItemSelectedListener;
    }

    public void setOnItemSelectedListener(LoginSelectAdapter.OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

}

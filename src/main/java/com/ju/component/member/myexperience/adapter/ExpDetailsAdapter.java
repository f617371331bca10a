/*
 * Backs the experience-details list. updateView either replaces the rows or appends a page, and
 * each row shows the description, the trade date, the event name and the amount as an experience
 * gain. Each ViewHolder wires focus, touch and key listeners that share the adapter's list, paging
 * listener and grid layout manager. Focus changes scale and restyle the row and report clip state
 * to the listener. Touch-down and D-pad-down near the end of the loaded rows ask the listener for
 * the next page, so paging is driven by these input events rather than by scroll callbacks.
 */
package com.ju.component.member.myexperience.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.base.listener.INextPageRequestListener;
import com.ju.component.member.base.view.AppFocusGridLayoutManager;
import com.ju.component.member.myexperience.entity.ExpDetailsListReply;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.component.member.utils.StringUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的经验值详情页的适配器
 */
public class ExpDetailsAdapter extends RecyclerView.Adapter<ExpDetailsAdapter.ExperienceHolder> {
    private static final String TAG = "ExpDetailsAdapter";
    private static final int PAGE_SIZE = 20;
    /**
     * Rows in display order; they are changed only through updateView.
     */
    private ArrayList<ExpDetailsListReply.ExpDetails> mList = new ArrayList<>();
    private Context mContext;
    /**
     * May be null; every call on it is guarded.
     */
    private INextPageRequestListener mListener;//分页加载监听
    /**
     * Used only by the touch path, to find the last visible position.
     */
    private AppFocusGridLayoutManager mLayoutManager;//网格布局

    public ExpDetailsAdapter(Context context, INextPageRequestListener listener, AppFocusGridLayoutManager manager) {
        LogUtil.i(TAG, "MedalRankAdapter(Context context = " + context + ")");
        mListener = listener;
        mContext = context;
        mLayoutManager = manager;
    }

    /**
     * Null or empty input is ignored and leaves the current rows untouched even when appendMode is
     * false, so an empty result never clears old data. In append mode startPos is read before
     * addAll so the inserted range begins at the old end; for example, 20 rows plus 20 new ones
     * gives notifyItemRangeInserted(20, 20).
     */
    public void updateView(List<ExpDetailsListReply.ExpDetails> expList, boolean appendMode) {
        LogUtil.i(TAG, "updateView list is ", String.valueOf(expList), "hasMore == ", appendMode);
        if (expList == null || expList.size() == 0) {
            LogUtil.i(TAG, "updateView list == null || list.size() == 0");
        } else {
            if (!appendMode) {
                mList.clear();
                mList.addAll(expList);
                notifyDataSetChanged();
            } else {
                int startPos = getItemCount();
                mList.addAll(expList);
                notifyItemRangeInserted(startPos, expList.size());
            }
        }
    }

    @Override
    public ExperienceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil.i(TAG, "onCreateViewHolder");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_item_experience_details, parent, false);
        return new ExperienceHolder(view);
    }


    @Override
    public void onBindViewHolder(ExperienceHolder holder, int position) {
        LogUtil.i(TAG, "onBindViewHolder");
        // Only positive epochs are formatted as yyyy-MM-dd; otherwise the time view is cleared.
        if (mList != null) {
            ExpDetailsListReply.ExpDetails expDetails = mList.get(position);
            if (expDetails != null) {
                holder.mTitle.setText(expDetails.tradeDesc);
                if (expDetails.tradeDateEpoch > 0) {
                    String str = StringUtils.convertDateTimeToYMD(expDetails.tradeDateEpoch, "yyyy-MM-dd");
                    holder.mTradeTime.setText(str);
                } else {
                    holder.mTradeTime.setText("");
                }
                holder.mTradeEvent.setText(expDetails.eventName);
                // The text is 经验+ followed by the raw amount, so an amount of 5 shows as 经验+5.
                holder.mExpNum.setText("经验+" + expDetails.amount);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * An inner, non-static class, so its listeners can read the adapter's mList, mListener and
     * mLayoutManager. All three listeners are attached once at construction and stay in place
     * across rebinds.
     */
    public class ExperienceHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;
        private TextView mTradeTime;
        private TextView mTradeEvent;
        private TextView mExpNum;
        private View mItemView;

        public ExperienceHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitle = itemView.findViewById(R.id.exp_trade_name);
            mTradeTime = itemView.findViewById(R.id.exp_trade_time);
            mTradeEvent = itemView.findViewById(R.id.exp_trade_event);
            mExpNum = itemView.findViewById(R.id.exp_num);
            addFocusChangeListener();
            addTouchListener();
            addKeyListener();
        }

        private void addFocusChangeListener() {
            JuHoverHelper.bindHoverEventOnView(itemView.getContext(), mItemView);
            mItemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (mListener != null) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder
                        // has no bound position, and that value is passed on as is.
                        mListener.setClipChildren(hasFocus, getAdapterPosition());
                    }
                    if (hasFocus) {
                        // A focused row grows to 1.02x and swaps to the focused background shape;
                        // losing focus restores the scale and the other shape.
                        UnifiedViewTool.scaleView(v, true, 1.02f);
                        v.setBackgroundResource(R.drawable.member_shape_r12_ffffffff_width4);
                    } else {
                        UnifiedViewTool.scaleView(v, false);
                        v.setBackgroundResource(R.drawable.member_shape_r12_00ffffff_width4);
                    }
                }
            });
        }

        private void addTouchListener() {
            // The touch listener is installed only when MemberUtils.supportTouch() is true.
            if (MemberUtils.supportTouch()) {
                LogUtil.i(TAG, "Touch supportTouch");
                mItemView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        LogUtil.i(TAG, "Touch event.getAction()", event.getAction());
                        if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (mList != null) {
                                int size = mList.size();
                                int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                                LogUtil.i(TAG, "Touch size = ", size, "findLastVisibleItemPosition() =", lastVisibleItemPosition);
                                // For example, with 20 rows loaded, a touch-down while the last
                                // visible position is 16 or more (greater than 15) requests the
                                // next page; lists of 5 or fewer rows never do. Unlike the key
                                // path there is no page-size check, so each qualifying touch-down
                                // sends a request.
                                if (size > 5 && lastVisibleItemPosition > (size - 5)) {
                                    //分页拉取数据
                                    if (mListener != null) {
                                        mListener.nextRequest();
                                    }
                                }
                            }
                        }
                        // Returning false leaves the touch to normal click and focus handling.
                        return false;
                    }
                });
            }
        }

        private void addKeyListener() {
            mItemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (mList != null) {
                            int curSize = mList.size();
                            LogUtil.i(TAG, "size = ", curSize, "getAdapterPosition()=", getAdapterPosition());
                            // This fires only when the row pressed is exactly the fifth from the
                            // end and the size is a multiple of PAGE_SIZE. With 40 rows, pressing
                            // down on position 35 requests more; with 45 rows no key press ever
                            // does, because 45 % 20 is not 0.
                            if ((curSize > 5) && (getAdapterPosition() == (curSize - 5)) &&  (curSize % PAGE_SIZE == 0)) {
                                //分页拉取数据
                                if (mListener != null) {
                                    mListener.nextRequest();
                                }
                            }
                        }
                    }
                    // Returning false lets D-pad navigation still move focus.
                    return false;
                }
            });
        }
    }


}

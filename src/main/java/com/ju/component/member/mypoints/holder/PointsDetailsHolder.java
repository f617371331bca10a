/*
 * Holds one row of the points details list, showing the trade description, date, an optional
 * product name with a divider line, and a signed points amount. It follows the same pattern as the
 * exchange record row: the constructor finds the views and installs focus, touch and key listeners
 * around the INextPageRequestListener. The key listener here also takes the isLastPage flag. A
 * D-pad down on the fifth-last row of a full page asks for more only when the holder was built
 * with isLastPage false.
 */
package com.ju.component.member.mypoints.holder;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ju.component.member.base.listener.INextPageRequestListener;
import com.ju.component.member.base.view.AppFocusGridLayoutManager;
import com.ju.component.member.mypoints.entity.CommonExpReply;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.component.member.utils.StringUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;

import java.util.ArrayList;

public class PointsDetailsHolder extends BaseHolder {
    private static final String TAG = "PointsDetailsHolder";
    /**
     * Rows per full page; the D-pad check requests more only when the list size is a multiple of
     * this.
     */
    private static final int PAGE_SIZE = 20;
    private View mItemView;
    private TextView mTitle;
    private TextView mTradeTime;
    private TextView mTradeEvent;
    private View mLine;
    private TextView mExpNum;

    public PointsDetailsHolder(@NonNull View itemView, final INextPageRequestListener mListener, final ArrayList<CommonExpReply> list, boolean isLastPage, AppFocusGridLayoutManager LayoutManager) {
        super(itemView);
        mItemView = itemView;
        mTitle = itemView.findViewById(R.id.points_trade_name);
        mTradeTime = itemView.findViewById(R.id.points_trade_time);
        mTradeEvent = itemView.findViewById(R.id.points_trade_event);
        mLine = itemView.findViewById(R.id.points_line);
        mExpNum = itemView.findViewById(R.id.points_num);

        addFocusChangeListener(mListener);
        addTouchListener(mListener, list, LayoutManager);
        // isLastPage is captured once here, so a holder reused for later rows keeps the value it
        // was built with.
        addKeyListener(mListener, list, isLastPage);
    }

    /**
     * 焦点变化时通知 clipChildren，并缩放、切换背景
     *
     * @param mListener 回调
     */
    private void addFocusChangeListener(final INextPageRequestListener mListener) {
        JuHoverHelper.bindHoverEventOnView(itemView.getContext(), mItemView);
        mItemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The position comes from getAdapterPosition at event time, so it follows the row
                // after rebinding; the focused scale factor is 1.02.
                if (mListener != null) {
                    mListener.setClipChildren(hasFocus, getAdapterPosition());
                }
                if (hasFocus) {
                    UnifiedViewTool.scaleView(view, true, 1.02f);
                    view.setBackgroundResource(R.drawable.member_shape_r12_ffffffff_width4);
                } else {
                    UnifiedViewTool.scaleView(view, false);
                    view.setBackgroundResource(R.drawable.member_shape_r12_00ffffff_width4);
                }
            }
        });
    }

    /**
     * 监听touch事件
     *
     * @param mListener     回调：下一页请求接口
     * @param list          源数据
     * @param LayoutManager 布局管理器
     */
    private void addTouchListener(final INextPageRequestListener mListener, final ArrayList<CommonExpReply> list, final AppFocusGridLayoutManager LayoutManager) {
        //支持touch操作请求接口
        if (MemberUtils.supportTouch()) {
            LogUtil.i(TAG, "Touch supportTouch");
            mItemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    LogUtil.i(TAG, "Touch event.getAction()", event.getAction());
                    if (event != null) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (list != null) {
                                //下翻到最后5个已渲染的Holder，触发请求
                                int size = list.size();
                                int last = LayoutManager.findLastVisibleItemPosition();
                                LogUtil.i(TAG, "Touch size = ", size, "findLastVisibleItemPosition() =", last);
                                // With 20 items, last visible positions 16 to 19 pass (greater
                                // than 15); 5 items or fewer never trigger, and each qualifying
                                // touch calls nextRequest again.
                                if (size > 5 && last > size - 5) {
                                    if (mListener != null) {
                                        mListener.nextRequest();
                                    }
                                }
                            }

                        }
                    }

                    // The touch is left unconsumed, so normal click and scroll handling still run.
                    return false;
                }
            });
        }
    }

    /**
     * 监听键盘事件
     *
     * @param mListener  回调：下一页请求接口
     * @param list       源数据
     * @param isLastPage 是否最后一页
     */
    private void addKeyListener(final INextPageRequestListener mListener, final ArrayList<CommonExpReply> list, final boolean isLastPage) {
        // Unlike the other listeners, this one is set on the inherited itemView field, which the
        // constructor also stored as mItemView.
        itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (list != null) {
                            //下翻到倒数第5个Holder && 数量为整页 && 不是最后一页，触发请求
                            int size = list.size();
                            LogUtil.i(TAG, "isLastPage == ", isLastPage, "size == ", list.size(), "getAdapterPosition == ", getAdapterPosition());
                            // Example: size 40, not the last page, position 35 triggers; size 40
                            // with isLastPage true, or size 45 at position 40, does not.
                            if (size > 5 && getAdapterPosition() == size - 5 && size % PAGE_SIZE == 0 && !isLastPage) {
                                if (mListener != null) {
                                    mListener.nextRequest();
                                }
                            }

                        }
                    }
                }
                // false keeps the key unconsumed, so the D-pad still moves focus.
                return false;
            }
        });
    }

    @Override
    public void upateListView(CommonExpReply data, int position) {
        LogUtil.i(TAG, "upateListView");
        if (data != null) {
            mTitle.setText(data.tradeDesc);
            // A row without a positive tradeDate shows an empty time text.
            if (data.tradeDate > 0l) {
                // tradeDate goes to the converter unchanged, unlike the exchange row, which
                // divides it by 1000 first.
                String tradeTime = StringUtils.convertDateTimeToYMD(data.tradeDate, "yyyy-MM-dd");
                mTradeTime.setText(tradeTime);
            } else {
                mTradeTime.setText("");
            }
            // The divider line is shown or hidden together with the product name, so it never
            // appears alone.
            if (!TextUtils.isEmpty(data.productName)) {
                mTradeEvent.setVisibility(View.VISIBLE);
                mLine.setVisibility(View.VISIBLE);
                mTradeEvent.setText(data.productName);
            } else {
                mTradeEvent.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
            }

            // Positive amounts get an explicit plus, e.g. 30 gives "积分+30"; zero and negatives
            // rely on the number's own sign, e.g. -30 gives "积分-30" and 0 gives "积分0".
            if (data.pointCount > 0l) {
                mExpNum.setText("积分+" + data.pointCount);
            } else {
                mExpNum.setText("积分" + data.pointCount);
            }
        }
    }
}

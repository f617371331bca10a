/*
 * Binds one row of a single-purchase record list. updateView either shows only a tip text, when
 * subTitle is non-empty, or shows title, status and validity with colours chosen by validType, and
 * stores the card for clicks. Background and focusability come from the row's layout position in
 * the shared list: the last row has no background and cannot take focus, and the one before it
 * gets a different shape from the rest. Clicks go first to the adapter listener with the bound
 * card, then to a CardViewOnclickListener; focus changes are reported with the layout position.
 */
package com.ju.component.member.userrights.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ju.component.member.entity.UserRightsCardInfo;
import com.ju.component.member.focus.IMemberFocusContainer;
import com.ju.component.member.focus.MemberFocusAnimUtils;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.userrights.adapter.UserRightsInfoAdapter;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.base.listener.CardViewOnclickListener;

import java.util.List;

public class SingleRecordHolder extends UserRightsInfoBaseHolder {
    private static final String TAG = "SingleRecordHolder";
    /**
     * Created once per holder and run on every click after the adapter listener.
     */
    private final CardViewOnclickListener mCardViewOnclickListener;
    private TextView mTitle;
    private TextView mStatus;
    private TextView mValidDesc;
    private UserRightsInfoAdapter.IItemClickListener mListener;
    /**
     * Only its size is used, to find the last two rows.
     */
    private List<UserRightsCardInfo> mList;
    private UserRightsCardInfo mInfo;
    private TextView mSingleTip;

    public SingleRecordHolder(View view, List<UserRightsCardInfo> list, UserRightsInfoAdapter.IItemClickListener listener) {
        super(view);
        mListener = listener;
        mList = list;
        mTitle = (TextView) view.findViewById(R.id.txt_single_title);
        mStatus = (TextView) view.findViewById(R.id.txt_single_status);
        mValidDesc = (TextView) view.findViewById(R.id.txt_single_endtime);
        mSingleTip = (TextView) view.findViewById(R.id.single_show_introduce);
        mCardViewOnclickListener = new CardViewOnclickListener();

        if (view instanceof IMemberFocusContainer) {
            final IMemberFocusContainer container = (IMemberFocusContainer) view;
            MemberFocusAnimUtils.setUserRightsItemConfig(view.getContext(), container.getAnimationHelper());
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mListener) {
                    mListener.onCardClick(view, mInfo);
                }
                if (null!=mCardViewOnclickListener) {
                    mCardViewOnclickListener.onClick(view);
                }
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (mListener != null) {
                    mListener.onCardFocus(hasFocus, getLayoutPosition(), "");
                }
                if (hasFocus) {
                    itemView.setBackgroundResource(R.drawable.member_shape_r12_1affffff);
                } else {
                    // Losing focus restores the position-based background and focusability rather
                    // than a fixed background.
                    setUnfocusStatus(getLayoutPosition());
                }
            }
        });
    }

    @Override
    public void updateView(UserRightsCardInfo info) {
        LogUtil.d(TAG, "updateView info is ", info);
        // A null card returns before mInfo is set, so clicks keep using the previously bound card.
        if (info == null || itemView.getContext() == null) {
            return;
        }
        mInfo = info;
        // Recycled views may carry another position's background and focusability, so both are
        // reset before the content.
        setUnfocusStatus(getLayoutPosition());
        // A non-empty subtitle switches the row to tip-only mode; colours and the view tag are
        // left untouched in that branch.
        if (!TextUtils.isEmpty(info.subTitle)) {
            mTitle.setVisibility(View.GONE);
            mStatus.setVisibility(View.GONE);
            mValidDesc.setVisibility(View.GONE);
            mSingleTip.setVisibility(View.VISIBLE);
            mSingleTip.setText(info.subTitle);
        } else {
            mTitle.setVisibility(View.VISIBLE);
            mStatus.setVisibility(View.VISIBLE);
            mValidDesc.setVisibility(View.VISIBLE);
            mSingleTip.setVisibility(View.GONE);
            mTitle.setText(info.title);
            mStatus.setText(info.buyedStatus);
            mValidDesc.setText(info.validDesc);
            if (info.validType == 1) { // 已购买状态文字设置
                mTitle.setTextColor(itemView.getContext().getResources().getColor(R.color.color_ffffd09e));
                mStatus.setTextColor(itemView.getContext().getResources().getColor(R.color.color_ffffd09e));
                mValidDesc.setTextColor(itemView.getContext().getResources().getColor(R.color.color_ffffd09e));
            } else { // 未购买状态文字设置
                mTitle.setTextColor(itemView.getContext().getResources().getColor(R.color.color_ffffff));
                mStatus.setTextColor(itemView.getContext().getResources().getColor(R.color.color_b3ffffff));
                mValidDesc.setTextColor(itemView.getContext().getResources().getColor(R.color.color_b3ffffff));
            }
            // With no itemBean the tag is left as it was and only a debug line is logged.
            if (info.itemBean != null) {
                itemView.setTag(IdHelp.getViewDataTag(), info.itemBean);
            } else {
                LogUtil.d(TAG, "upateView itemBean is null");
            }

        }
    }


    /**
     * 最后一组背景设置
     *
     * @param position
     */
    private void setUnfocusStatus(int position) {
        if (mList == null) {
            return;
        }
        // Example with 5 entries: position 4 gets no background and is not focusable, position 3
        // gets the r12b shape, positions 0 to 2 get r0. The other two branches make the view
        // focusable again after recycling.
        if (position == mList.size() - 1) {
            itemView.setBackgroundResource(0);
            itemView.setFocusable(false);
        } else if (position == mList.size() - 2) {
            itemView.setBackgroundResource(R.drawable.member_shape_r12b_1affffff);
            itemView.setFocusable(true);
        } else {
            itemView.setBackgroundResource(R.drawable.member_shape_r0_1affffff);
            itemView.setFocusable(true);
        }
    }


}

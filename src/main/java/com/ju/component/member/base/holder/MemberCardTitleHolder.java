/*
 * Section title row that shows a title and, on pages other than page 1, a subtitle limiting which
 * expired content is listed. It is never focusable and carries a fixed record tag that marks it
 * apart from card rows.
 */
package com.ju.component.member.base.holder;

import android.view.View;
import android.widget.TextView;

import com.ju.component.member.entity.MemberCardInfo;
import com.ju.component.member.ui.history.R;

/**
 * @file: MemberCardTitleHolder.java
 * @Description: 卡片标题vh
 */
public class MemberCardTitleHolder extends MemberCardBaseHolder {

    private TextView mTitleView;
    private TextView mSubTitleView;

    private View mItemView;

    public MemberCardTitleHolder(View itemView) {
        super(itemView);
        isCardView = false;
        mTitleView = itemView.findViewById(R.id.single_ticket_title);
        mSubTitleView = itemView.findViewById(R.id.single_ticket_sub_title);
        mItemView = itemView;
        itemView.setFocusable(false);
        mItemView.setTag(R.id.view_data_tag_record, "userrecord");
    }

    @Override
    public void updateView(MemberCardInfo memberCardInfo, int selectedPId, int mCurrentProdType) {
        super.updateView(memberCardInfo, selectedPId, mCurrentProdType);
        if (memberCardInfo != null) {
            mTitleView.setText(memberCardInfo.title);
            if (memberCardInfo.page != 1) {
                // productCode "1" or "83" shows the one-month notice; any other code, including
                // null, shows the one-year notice.
                if ("1".equals(memberCardInfo.productCode) || "83".equals(memberCardInfo.productCode)) {
                    mSubTitleView.setText("仅展示过期1个月内的内容");
                } else {
                    mSubTitleView.setText("仅展示过期1年内的内容");
                }
                mSubTitleView.setVisibility(View.VISIBLE);
            } else {
                mSubTitleView.setVisibility(View.GONE);
            }
        }

        // The selected id is stored even when info is null.
        mItemView.setTag(selectedPId);
    }
}

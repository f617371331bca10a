/*
 * Binds one consumption-record row of a RecyclerView. updateView copies title, third-party
 * account, purchase status and subtitle from a UserRightsCardInfo into four text views and resets
 * the background. A focus listener switches between a focused shape and an unfocused shape that
 * depends on whether the row is the last entry of the list given at construction. Focus changes
 * are also reported to the adapter listener with the layout position.
 */
package com.ju.component.member.userrights.holder;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.ju.component.member.entity.UserRightsCardInfo;
import com.ju.component.member.focus.IMemberFocusContainer;
import com.ju.component.member.focus.MemberFocusAnimUtils;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.userrights.adapter.UserRightsInfoAdapter;
import com.ju.lib.utils.log.LogUtil;

import java.util.List;

public class ConsumeRecordHolder extends UserRightsInfoBaseHolder {
    private static final String TAG = "ConsumeRecordHolder";
    private TextView mProductName;
    private TextView mThirdAcount;
    private TextView mPayDesc;
    private TextView mOrderNo;
    private UserRightsInfoAdapter.IItemClickListener mListener;
    /**
     * Only this list's size is read, to detect the last row, so it should be the list the adapter
     * binds from.
     */
    private List<UserRightsCardInfo> mList;

    public ConsumeRecordHolder(View view, List<UserRightsCardInfo> list, UserRightsInfoAdapter.IItemClickListener listener) {
        super(view);
        mList = list;
        mListener = listener;
        mProductName = (TextView) view.findViewById(R.id.txt_consume_desc);
        mThirdAcount = (TextView) view.findViewById(R.id.txt_consume_purchase);
        mPayDesc = (TextView) view.findViewById(R.id.txt_consume_price_desc);
        mOrderNo = (TextView) view.findViewById(R.id.txt_order_num);

        // Only item views implementing IMemberFocusContainer get the user-rights focus animation
        // configuration.
        if (view instanceof IMemberFocusContainer) {
            final IMemberFocusContainer container = (IMemberFocusContainer) view;
            MemberFocusAnimUtils.setUserRightsItemConfig(view.getContext(), container.getAnimationHelper());
        }
        // The software layer is applied only on API levels strictly above M; M itself and below
        // keep the default.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            mProductName.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (mListener != null) {
                    // The background URL argument is always empty for this row type.
                    mListener.onCardFocus(hasFocus, getLayoutPosition(), "");
                }
                mProductName.setSelected(hasFocus);
                if (hasFocus) {
                    view.setBackgroundResource(R.drawable.member_shape_r12_1affffff);
                } else {
                    setUnfocusStatus();
                }
            }
        });
    }

    @Override
    public void updateView(UserRightsCardInfo info) {
        LogUtil.d(TAG, "updateView info is ", info);
        if (info == null) {
            return;
        }
        mProductName.setText(info.title);
        mThirdAcount.setText(info.thirdAccount);
        mPayDesc.setText(info.buyedStatus);
        mOrderNo.setText(info.subTitle);
        // A recycled view may still hold the focused background from its previous row, so binding
        // restores the unfocused one.
        setUnfocusStatus();
    }

    private void setUnfocusStatus() {
        // Without a list no background is set and the view keeps whatever it had.
        if (mList == null) {
            return;
        }
        // Example: with 5 entries, position 4 gets the r12b shape and positions 0 to 3 get r0.
        if (getLayoutPosition() == mList.size() - 1) {
            itemView.setBackgroundResource(R.drawable.member_shape_r12b_1affffff);
        } else {
            itemView.setBackgroundResource(R.drawable.member_shape_r0_1affffff);
        }
    }
}

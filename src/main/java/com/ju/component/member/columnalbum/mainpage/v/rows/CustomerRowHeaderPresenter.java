/*
 * Row header presenter that inflates member_customer_row_header and fills its title and subtitle
 * text views. Binding reads the row's header item as a CustomerHeaderItem and sets both texts,
 * clearing them when the item or header is null. Unbinding clears both texts so a recycled holder
 * shows no stale labels.
 */
package com.ju.component.member.columnalbum.mainpage.v.rows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.ju.component.member.columnalbum.mainpage.v.cards.bean.CustomerHeaderItem;
import com.ju.component.member.ui.base.R;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.leanback.opensource.widget.Row;
import com.ju.leanback.opensource.widget.RowHeaderPresenter;
import com.ju.lib.utils.log.LogUtil;

public class CustomerRowHeaderPresenter extends RowHeaderPresenter {
    private static final String TAG = "juui7-CustomerRowHeaderPresenter";

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LogUtil.i(TAG, "onCreateViewHolder");
        // attachToRoot is false because the row view adds the header view itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_customer_row_header, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        // The item must be a Row whose header item is a CustomerHeaderItem or null; any other
        // header type throws ClassCastException.
        CustomerHeaderItem header = item == null ? null : (CustomerHeaderItem) ((Row) item).getHeaderItem();
        final AppCompatTextView headView = holder.view.findViewById(R.id.row_header);
        final AppCompatTextView subHeadView = holder.view.findViewById(R.id.row_sub_header);
        if (header == null) {
            headView.setText(null);
            subHeadView.setText(null);
        } else {
            headView.setText(header.getName());
            subHeadView.setText(header.getSubName());
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder holder) {
        final AppCompatTextView headView = holder.view.findViewById(R.id.row_header);
        final AppCompatTextView subHeadView = holder.view.findViewById(R.id.row_sub_header);
        // Cleared on unbind so the next bind starts from empty text.
        headView.setText(null);
        subHeadView.setText(null);
    }


}

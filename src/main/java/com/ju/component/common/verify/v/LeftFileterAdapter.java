/*
 * Shows a list of VerifyFilterModel error messages as focusable TextViews built in code, with the
 * text turning red while a row has focus and white otherwise. Callers hand over the whole list
 * through addInfos, which redraws every row; until then the adapter reports no rows.
 */
package com.ju.component.common.verify.v;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.verify.model.VerifyFilterModel;

import java.util.List;

public class LeftFileterAdapter extends RecyclerView.Adapter<LeftFileterAdapter.ViewHolder> {
    private List<VerifyFilterModel> mDatas;

    public void addInfos(List<VerifyFilterModel> datas) {
        // Replaces the list reference rather than appending, so the caller's list becomes the
        // adapter's backing data.
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public LeftFileterAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        TextView textView = new TextView(viewGroup.getContext());
        // The row height of 60 is in raw pixels, so it is not scaled by screen density.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(12);
        textView.setTextColor(Color.WHITE);
        textView.setFocusable(true);
        return new LeftFileterAdapter.ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        VerifyFilterModel model = mDatas.get(position);
        viewHolder.mText.setText(model.getErrorMsg());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so a RecyclerView attached before addInfos draws nothing.
        return mDatas == null ? 0 : mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener {
        private TextView mText;

        public ViewHolder(TextView textView) {
            super(textView);
            mText = textView;
            // The holder listens to its own view, so focus moves repaint only that row's text.
            mText.setOnFocusChangeListener(this);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            mText.setTextColor(hasFocus ? Color.RED : Color.WHITE);
        }
    }
}

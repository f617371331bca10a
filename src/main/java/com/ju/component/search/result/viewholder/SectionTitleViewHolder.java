/*
 * Binds a group title row. It sets the title text, then sizes the row and its padding. A normal
 * row takes its height from getItemHeight, which reads the text that was just set. A row flagged
 * smallHeight uses a fixed dimen_50 height with no top padding.
 */
package com.ju.component.search.result.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ju.component.search.imp.R;
import com.ju.component.search.result.entity.ResultItem;
import com.ju.lib.utils.log.LogUtil;

/**
 * 分组标题 ViewHolder
 */
public class SectionTitleViewHolder extends ResultItemViewHolder {
    private static final String TAG = "SectionTitleViewHolder";
    /**
     * Side and top paddings, read once in the constructor and reused on every bind.
     */
    private int dimen24;
    private int dimen42;

    public SectionTitleViewHolder(View itemView) {
        super(itemView);
        dimen24 = itemView.getResources().getDimensionPixelSize(R.dimen.dimen_24);
        dimen42 = itemView.getResources().getDimensionPixelSize(R.dimen.dimen_42);
    }

    @Override
    public void bind(int position, ResultItem resultItem) {
        if (resultItem == null) {
            LogUtil.e(TAG, "bind: resultItem is null");
            return;
        }
        // If the item view is not a TextView, it is left untouched.
        if (itemView instanceof TextView) {
            TextView textView = (TextView) itemView;
            textView.setText(resultItem.title);

            // Must be read after setText: an empty title gives dimen_12 and a non-empty one gives
            // dimen_92.
            int height = getItemHeight();
            LogUtil.i(TAG, "bind: position=", position, ",height=", height);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            if (!resultItem.smallHeight) {
                layoutParams.height = height;
                itemView.setPadding(dimen24, dimen42, dimen24, 0);
            } else {
                // The small layout ignores getItemHeight and also drops the dimen_42 top padding.
                layoutParams.height = itemView.getResources().getDimensionPixelSize(R.dimen.dimen_50);
                itemView.setPadding(dimen24, 0, dimen24, 0);
            }
            itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemHeight() {
        CharSequence text = null;
        if (itemView instanceof TextView) {
            text = ((TextView) itemView).getText();
        }
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(text)) {
            return itemView.getResources().getDimensionPixelSize(R.dimen.dimen_12);
        } else {
            return itemView.getResources().getDimensionPixelSize(R.dimen.dimen_92);
        }
    }
}

/*
 * Shows one allowance row, an optional icon and a title, at a fixed size and without focus. The
 * constructor sizes the row through the overridable setItemLayout, which lets subclasses such as
 * the half-screen variant set their own size. updateView first clears the icon so a recycled row
 * never shows the previous image.
 */
package com.ju.component.rights.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.packageui.R;
import com.ju.component.rights.ui.entity.AllowanceInfo;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;

public class RightsGiftHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "RightsGiftHolder";
    protected ImageView mIcon;
    protected TextView mTitle;

    public RightsGiftHolder(View itemView) {
        super(itemView);
        mIcon = itemView.findViewById(R.id.allowance_icon);
        mTitle = itemView.findViewById(R.id.allowance_title);
        // Because this is a virtual call from the constructor, a subclass override runs before
        // that subclass's own constructor body.
        setItemLayout(itemView);
        itemView.setFocusable(false);
    }

    protected void setItemLayout(View itemView) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(itemView.getContext().getResources().
                getDimensionPixelOffset(R.dimen.dimen_455), itemView.getContext().getResources().
                getDimensionPixelOffset(R.dimen.dimen_36));
        itemView.setLayoutParams(layoutParams);
    }

    public void updateView(AllowanceInfo info) {
        if (mIcon != null) {
            // Clearing both background and image before the null check means a null info leaves a
            // blank icon rather than a stale one.
            mIcon.setBackgroundResource(0);
            mIcon.setImageResource(0);
        }

        if (info == null) {
            return;
        }
        if (mIcon != null) {
            // The icon is hidden when there is no URL or no context, and is shown and loaded
            // through Glide otherwise.
            if (TextUtils.isEmpty(info.url) || itemView.getContext() == null) {
                mIcon.setVisibility(View.GONE);
            } else {
                mIcon.setVisibility(View.VISIBLE);
                GlideUtils.loadImageView(itemView.getContext(), info.url, 0, mIcon, new ITransformation[0]);
            }
        }

        // An empty title leaves the previous text in place instead of clearing it.
        if (!TextUtils.isEmpty(info.title)) {
            mTitle.setText(info.title);
        }
    }
}

/*
 * Keeps, for one group of list items, the adapter position that last held focus. View holders
 * point at a shared group so a list can tell a move inside a group from a move into another group.
 */
package com.ju.vod.main.detail.vod.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 焦点分组
 */
public class FocusGroup {

    private int mLastFocusViewPosition;

    public FocusGroup(int lastFocusViewPosition) {
        mLastFocusViewPosition = lastFocusViewPosition;
    }

    public int getLastFocusViewPosition() {
        return mLastFocusViewPosition;
    }

    public void setLastFocusViewPosition(int lastFocusViewPosition) {
        mLastFocusViewPosition = lastFocusViewPosition;
    }

    public static class FocusGroupViewHolder extends RecyclerView.ViewHolder {
        private FocusGroup mFocusGroup;

        public FocusGroupViewHolder(View itemView) {
            super(itemView);
        }

        public FocusGroup getFocusGroup() {
            return mFocusGroup;
        }

        public void setFocusGroup(FocusGroup focusGroup) {
            mFocusGroup = focusGroup;
        }

        public boolean sameFocusGroup(FocusGroupViewHolder holder) {
            // Compares by identity: holders match only when they hold the same FocusGroup
            // instance, and two holders without a group (both null) also match.
            return mFocusGroup == holder.mFocusGroup;
        }
    }
}

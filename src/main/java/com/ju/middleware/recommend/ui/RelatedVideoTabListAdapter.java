/*
 * Shows one title row per TabInfo in a fixed array. Each bound row forwards D-pad up and down key
 * presses to a RecommendPageAdapter.CallBack with the row position, and uses its selected state to
 * keep highlighted a row that was left by pressing down. Gaining focus runs a title marquee and
 * reports the tab to the focus listener; losing it truncates the title again. The array must be
 * non-null, as getItemCount and binding read it directly.
 */
package com.ju.middleware.recommend.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.sysonline.homepage.entity.DataColumns;

public class RelatedVideoTabListAdapter extends RecyclerView.Adapter<RelatedVideoTabListAdapter.TabViewHolder> {

    private Context mContext;
    private DataColumns.TabInfo[] mTabList;
    private RecommendPageAdapter.CallBack mCallBack;
    private RelatedVideosTabSelectorView.RelatedListFocusListener mFocusListener;

    RelatedVideoTabListAdapter(Context context, DataColumns.TabInfo[] tabList, RecommendPageAdapter.CallBack callBack, RelatedVideosTabSelectorView.RelatedListFocusListener focusListener){
        this.mContext = context;
        this.mTabList = tabList;
        this.mCallBack = callBack;
        this.mFocusListener = focusListener;
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = MdUiResourceManager.inflate(viewGroup.getContext(), R.layout.mdex_ui_view_related_video_tab, viewGroup, false);
        return new TabViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final TabViewHolder holder, final int position) {

        // Position comes from getItemCount, which equals the array length, so this range check
        // normally passes.
        if (position >= 0 && position < mTabList.length ) {
            holder.bindContent(mTabList[position]);
        }

        //处理按键事件
        holder.itemView.setOnKeyListener(new View.OnKeyListener() {
            // Listeners are created again on every bind, so position always refers to the row's
            // latest bind.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (mCallBack == null) {
                    return false;
                }
                // Only key-down is handled; key-up and any other key return false.
                if(event.getAction() == KeyEvent.ACTION_DOWN){
                    if(keyCode == KeyEvent.KEYCODE_DPAD_UP){
                        return mCallBack.onUpKeyEvent(v, keyCode, position);
                    } else if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
                        // Marking the row selected before forwarding keeps it highlighted after
                        // focus moves down out of the tab list.
                        v.setSelected(true);
                        return mCallBack.onDownKeyEvent(v, keyCode, position);
                    } else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
                        // Sideways moves clear the mark but return false, so RecyclerView still
                        // moves focus to the next tab.
                        v.setSelected(false);
                    }
                }
                return false;
            }
        });

        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Gaining focus clears the mark set by a down press, since a focused row needs
                    // no selected highlight.
                    v.setSelected(false);
                    //开始marquee跑马灯效果
                    holder.mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    // A TextView marquee scrolls only while the view is selected, so the ellipsize
                    // change alone would not start it.
                    holder.mTitle.setSelected(true);
                    if (mFocusListener != null) {
                        mFocusListener.onRelatedVideoTabFocused(mTabList[position]);
                    }
                } else {
                    //失去焦点时将ellipsize设置为END
                    holder.mTitle.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mTabList.length;
    }


    /**
     * Holds the title view and tab id of one row; a recycled holder is rebound through
     * bindContent.
     */
    public class TabViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitle;
        private String mTabId;

        TabViewHolder(View view){
            super(view);
            mTitle = (TextView)view.findViewById(R.id.tv_tab_title);
            // Tags the row view with the holder class name string, not with the holder object.
            view.setTag(TabViewHolder.class.getSimpleName());
        }

        private void clearContent() {
            mTitle.setText(null);
            mTabId = "";
        }

        /**
         * Clears first so a recycled holder keeps no previous tab's text or id.
         */
        private void bindContent(DataColumns.TabInfo tabInfo) {
            clearContent();
            mTitle.setText(tabInfo.getTabName());
            mTabId = tabInfo.getTabId();
        }
    }
}

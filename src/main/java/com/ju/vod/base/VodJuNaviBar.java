/*
 * Navigation bar that passes item clicks on to an optional listener and gives it the first chance
 * at DPAD-down presses along with the view of the item at adapter position 0. If the listener
 * returns true the key is consumed; otherwise, or when no listener or first item view exists, the
 * base bar handles the key.
 */
package com.ju.vod.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.view.navibar.JuNaviBar;

public class VodJuNaviBar extends JuNaviBar {

    private OnKeyDownListener mKeyDownListener;

    public VodJuNaviBar(Context context) {
        super(context);
    }

    public VodJuNaviBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VodJuNaviBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewClick(int position, Object data, View view) {
        // The base bar handles the click first, and only then is the listener told.
        super.onViewClick(position, data, view);
        if (mKeyDownListener != null) {
            mKeyDownListener.onClickItemView(position, data, view);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are offered to the listener, so the matching key-up always goes to
        // the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN){
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && mKeyDownListener != null){
                RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(0);//取第一个item
                View itemView;
                // When position 0 has no view holder, for example because it is not laid out, the
                // listener is skipped and the base class handles the key.
                if (viewHolder == null || (itemView = viewHolder.itemView) == null) {
                    return super.dispatchKeyEvent(event);
                }
                // A false result falls through to the base class, so the listener can watch the
                // key without consuming it.
                boolean result = mKeyDownListener != null && mKeyDownListener.onKeyDown(event, itemView);
                if (result) {
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void setKeyDownListener(OnKeyDownListener listener) {
        this.mKeyDownListener = listener;
    }

    /**
     * onKeyDown must be implemented; onClickItemView has an empty default, so an implementer can
     * handle keys only.
     */
    public interface OnKeyDownListener {
        boolean onKeyDown(KeyEvent event, View view);
        default void onClickItemView(int position, Object data, View view) {};
    }
}

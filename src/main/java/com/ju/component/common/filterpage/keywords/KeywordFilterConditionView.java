/*
 * Shows a horizontal list of removable filter tags for D-pad use. The adapter passes each tag's
 * key events and clicks to this view through IConditionItemEvent. This view turns them into
 * IConditionViewEvent calls to its host, which must be set with setEvent before any key or click
 * arrives. Clicking a tag tells the host which condition went and removes the tag from the
 * adapter. After the next layout, focus moves to the tag at the chosen position, or the host is
 * told the bar is empty.
 */
package com.ju.component.common.filterpage.keywords;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;

public class KeywordFilterConditionView extends RecyclerView implements KeyWordFilterConditionAdapter.IConditionItemEvent {
    private KeyWordFilterConditionAdapter mAdapter;
    private Context mContext;

    private LinearLayoutManager mLayoutManager;
    private IConditionViewEvent mEvent;

    /**
     * Host callbacks for leaving the bar by key and for removing tags.
     */
    public interface IConditionViewEvent {
        /**
         * Returns whether the host took the down key; false makes the focused tag shake.
         */
        boolean onConditionViewKeyDown();

        void onConditionViewKeyOn();

        void onConditionViewKeyLeft();

        void onConditionDeleted(String type, String key);

        void onConditionEmpty();
    }

    public KeywordFilterConditionView(Context pContext
            , AttributeSet attrs) {
        super(pContext, attrs);

        this.mContext = pContext;

        mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.setLayoutManager(mLayoutManager);
        // Leaves a 40-pixel gap after each tag.
        this.addItemDecoration(new KeyWordSpaceItemDecoration(40));
        this.setHasFixedSize(true);

        // Lets tags draw beyond the list's bounds and padding.
        this.setClipChildren(false);
        this.setClipToPadding(false);
        this.setFocusable(true);

        mAdapter = new KeyWordFilterConditionAdapter(mContext, this);

        this.setAdapter(mAdapter);

    }

    public void setEvent(IConditionViewEvent event) {
        this.mEvent = event;
    }

    /**
     * Focuses the first laid-out child, which is not adapter position 0 if the list has scrolled.
     * It does nothing when no child is shown.
     */
    public void onEnterFocusOn() {
        if (null != mLayoutManager.getChildAt(0)) {
            mLayoutManager.getChildAt(0).requestFocus();
        }
    }

    public void addTag(KeywordFilterConditionItemEntity pEntity) {
        mAdapter.addCondition(pEntity);
    }

    @Override
    public boolean onConditionItemKeyEvent(View view, int curPosition, int keyCode, KeyEvent keyEvent) {
        // Only key-down actions are handled. Up and down are always consumed, left only on the
        // first tag and right only on the last. Every other key returns false, so normal focus
        // search moves between tags.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (!mEvent.onConditionViewKeyDown()) {
                    UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), view);
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                mEvent.onConditionViewKeyOn();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (0 == curPosition) {
                    mEvent.onConditionViewKeyLeft();
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Right on the last tag shakes instead of moving; with 3 tags that is position 2.
                if ((mLayoutManager.getItemCount() - 1) == curPosition) {
                    UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), view);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 点击之后删除
     *
     * @param curPosition
     */
    @Override
    public void onConditionItemClickEvent(int curPosition, String type, String key) {
        int nextFocusPosition = curPosition;
        // Chooses the focus after deletion. Normally focus stays at the same position, which the
        // next tag slides into. If the last tag is removed, focus goes to the previous one. If
        // it was the only tag, the target is -1. This uses the adapter size, not the laid-out
        // child count.
        if (curPosition == mLayoutManager.getItemCount() - 1) {
            nextFocusPosition = mLayoutManager.getItemCount() == 1 ? -1 : mLayoutManager.getItemCount() - 2;
        }

        // The host hears of the removal before the adapter deletes the item.
        mEvent.onConditionDeleted(type, key);
        mAdapter.delCondition(curPosition);
        int finalNextFocusPosition = nextFocusPosition;
        // Focus waits for the layout that follows the removal, because the view at the target
        // position exists only once the adapter change is laid out.
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (finalNextFocusPosition == -1) {
                    if (mEvent != null) {
                        mEvent.onConditionEmpty();
                    }
                } else if (mLayoutManager.findViewByPosition(finalNextFocusPosition) != null) {
                    mLayoutManager.findViewByPosition(finalNextFocusPosition).requestFocus();
                }
                // Removes itself after the first run, so later layouts do not move focus again.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Clears every tag without calling the host.
     */
    public void reset() {
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            mAdapter.deleteAllCondition();
        }
    }
}

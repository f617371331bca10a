/*
 * Base row holder for the single-union price list: it makes each row focusable and clickable and
 * enlarges the row that has focus. It sends focus, click and key events first to overridable hooks
 * and then to the shared listener. Subclasses fill the row in updateView and may store the bound
 * item in mInfo, which the base never assigns and which every callback passes on as it stands.
 * Returning true from isActHolder keeps a row's events away from the listener.
 */
package com.ju.component.rights.ui.fragment.singleunion.holder;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.entity.SingleUnionPriceInfo;
import com.ju.component.rights.ui.fragment.singleunion.ISingleUnionItemChangeListener;
import com.ju.lib.utils.log.LogUtil;

public abstract class SingleUnionBaseViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "rights-SingleBaseViewHolder";

    protected View mItemView;
    protected SingleUnionPriceInfo mInfo;
    protected int mTransY;
    protected ISingleUnionItemChangeListener mListener;

    public SingleUnionBaseViewHolder(View itemView, ISingleUnionItemChangeListener listener) {
        super(itemView);
        mItemView = itemView;
        mListener = listener;
        mItemView.setFocusable(true);
        mItemView.setFocusableInTouchMode(true);
        mItemView.setClickable(true);

        Context context = itemView.getContext();
        // Pixel offset read once here so subclasses can use it as a translation distance.
        mTransY = context.getResources().getDimensionPixelOffset(R.dimen.dimen_n_140);
        initFocusChangeListener();
    }

    public void initFocusChangeListener() {
        mItemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtil.i(TAG, "onFocusChange, hasFocus ", hasFocus);
                // Focus grows the row by 3.6 percent, and losing focus animates it back to full
                // size; both take 250 ms.
                float scale = hasFocus ? 1.036F : 1f;
                ViewCompat.animate(v).scaleX(scale).scaleY(scale).setDuration(250).start();

                // The layout position is read when the event happens, so it reflects any moves
                // since the row was bound.
                int position = getLayoutPosition();
                onItemViewFocusChange(v, hasFocus, position, mInfo);

                if (mListener != null && !isActHolder()) {
                    mListener.onItemChange(v, hasFocus, position, mInfo);
                }
            }
        });

        mItemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClick(v);
                if (mListener != null && !isActHolder()) {
                    mListener.onItemClick(mInfo, getLayoutPosition());
                }
            }
        });

        mItemView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (mListener != null && !isActHolder()) {
                    // The listener's return value decides whether the key event is consumed;
                    // returning false lets normal focus navigation go ahead.
                    return mListener.onItemKeyDown(mInfo, getLayoutPosition(), event);
                }
                return false;
            }
        });
    }

    public void onItemClick(View view) {}
    public void onItemViewFocusChange(View v, boolean hasFocus, int layoutPosition, SingleUnionPriceInfo info) {}

    /**
     * Returns whether the card changed; the base never changes it, so it returns false.
     */
    public boolean setBigFocusCard() {
        return false;
    }


    public boolean setNormalFocusCard(boolean forceFlag) {
        return false;
    }


    public void onItemLeave(){}

    public boolean isActHolder() {
        return false;
    }

    public abstract void updateView(SingleUnionPriceInfo info, int position);
}

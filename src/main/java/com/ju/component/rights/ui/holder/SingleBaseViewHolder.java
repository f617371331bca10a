/*
 * Base holder for single-purchase cards. The constructor makes the item focusable and clickable
 * and installs focus, key and click listeners, plus a hover listener when pointer control is
 * supported. These listeners forward events to ISingleItemChangeListener together with mInfo and
 * mPrice, which subclasses must set in updateView. Gaining focus enlarges the view through UIHelp
 * and marks the optional text fields selected, and losing focus reverses both. setPriceTextSize is
 * shared price sizing, and the focus-card hooks default to returning false.
 */
package com.ju.component.rights.ui.holder;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.api.ISingleItemChangeListener;
import com.ju.component.rights.ui.entity.SingleFeeInfo;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.utils.UIHelp;

public abstract class SingleBaseViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "SingleBaseViewHolder";
    protected View mItemView;
    protected TextView mPackageSinglePlus;
    protected TextView mPackageName;
    protected TextView mGiveName;
    protected TextView mGiveSubTitle;
    protected TextView mSuperVipSubTitle;
    protected String mPrice;
    protected ISingleItemChangeListener mListener;
    /**
     * Offset from dimen_n_127, used by subclasses as the starting translationY when sliding in the
     * expanded part of a card.
     */
    protected int mTransY;
    protected static final int DEFAULT_SIZE = 3;
    protected SingleFeeInfo mInfo;
    /**
     * Optional hover overlay; when the layout lacks it, no hover listener is installed.
     */
    protected TextView mHoverFloatBg;


    public SingleBaseViewHolder(View itemView, ISingleItemChangeListener listener) {
        super(itemView);
        mHoverFloatBg = itemView.findViewById(R.id.single_old_item_float_hover_bg);
        mItemView = itemView;
        // Default item background, applied before subclass constructors run so they can replace or
        // clear it.
        itemView.setBackgroundResource(R.drawable.rights_single_page_item_bg);
        mListener = listener;
        mItemView.setFocusable(true);
        mItemView.setFocusableInTouchMode(true);
        mItemView.setClickable(true);
        mTransY = mItemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_n_127);
        initFocusChangeListener();
        initHoverListener();
    }

    private void initHoverListener() {
        // 支持指针操控时，悬停在未获焦的条目上显示浮层
        if(PaymentUtil.supportPointControl() && mHoverFloatBg != null){
            itemView.setOnHoverListener(new View.OnHoverListener() {
                @Override
                public boolean onHover(View v, MotionEvent event) {
                    // Enter and move events both re-check focus, so the overlay disappears if the
                    // item gains focus while the pointer stays over it. Returning false leaves the
                    // hover event unconsumed.
                    if ( event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                        LogUtil.d(TAG, "hover enter");
                        if (itemView.hasFocus()){
                            mHoverFloatBg.setVisibility(View.GONE);
                        } else {
                            mHoverFloatBg.setVisibility(View.VISIBLE);
                        }
                    } else if(event.getAction() == MotionEvent.ACTION_HOVER_EXIT){
                        LogUtil.d(TAG, "hover exit");
                        mHoverFloatBg.setVisibility(View.GONE);
                    } else if(event.getAction() == MotionEvent.ACTION_HOVER_MOVE){
                        if (itemView.hasFocus()){
                            mHoverFloatBg.setVisibility(View.GONE);
                        } else {
                            mHoverFloatBg.setVisibility(View.VISIBLE);
                        }
                    }
                    return false;
                }
            });
        }
    }


    /**
     * Hides the hover overlay because a focused item must not show it. Each text field is
     * null-checked since subclasses assign only the ones their layout has.
     */
    private void initFocusStatus(View view){
        if (mHoverFloatBg != null){
            mHoverFloatBg.setVisibility(View.GONE);
        }
        UIHelp.setViewBtnBigger(view);
        if (mPackageName != null){
            mPackageName.setSelected(true);
        }
        if (mPackageSinglePlus != null) {
            mPackageSinglePlus.setSelected(true);
        }
        if(mGiveName != null) {
            mGiveName.setSelected(true);
        }
        if(mGiveSubTitle != null) {
            mGiveSubTitle.setSelected(true);
        }
        if (mSuperVipSubTitle != null) {
            mSuperVipSubTitle.setSelected(true);
        }
    }

    /**
     * Mirrors initFocusStatus, except that the hover overlay is left alone and is handled by the
     * hover listener.
     */
    private void initUnFocusStatus(View view){
        if (mPackageName != null){
            mPackageName.setSelected(false);
        }
        if (mPackageSinglePlus != null) {
            mPackageSinglePlus.setSelected(false);
        }
        if(mGiveName != null) {
            mGiveName.setSelected(false);
        }
        if(mGiveSubTitle != null) {
            mGiveSubTitle.setSelected(false);
        }
        if (mSuperVipSubTitle != null) {
            mSuperVipSubTitle.setSelected(false);
        }
        UIHelp.setViewNormal(view);
    }

    public void initFocusChangeListener(){
        mItemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtil.i(TAG, "onFocusChange, hasFocus ", hasFocus);
                if (hasFocus) {
                    initFocusStatus(v);
                } else {
                    initUnFocusStatus(v);
                }
                if( mListener != null ) {
                    // Reports the adapter position at event time together with the currently bound
                    // info and price.
                    mListener.itemChange(v, hasFocus, getLayoutPosition(), mInfo, mPrice);
                }
            }
        });
        mItemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                LogUtil.i(TAG, "keycode is ", event.getKeyCode());
                if( mListener != null ) {
                    // The listener decides whether the key is consumed; without a listener the
                    // event passes on to default handling.
                    return mListener.onListKeyEvent(v, keyCode, event, mInfo);
                }
                return false;
            }
        });
        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( mListener != null) {
                    mListener.itemClick(mInfo, getLayoutPosition());
                }
            }
        });
    }

    /**
     * Does nothing when the view is null or the text is empty. More than three characters selects
     * the smaller dimen_48 size and sets the unit's bottom margin to dimen_8 only if the unit sits
     * in a RelativeLayout; otherwise the size is dimen_70.
     */
    public void setPriceTextSize(TextView totalPrice, String s, TextView totalPriceUnion, int dimensionPixelSize) {
        if (totalPrice != null && !TextUtils.isEmpty(s)) {
            if (s.length() > 3) {
                totalPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_48));
                if (totalPriceUnion != null) {
                    ViewGroup.LayoutParams layoutParams = totalPriceUnion.getLayoutParams();
                    if (layoutParams instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams) layoutParams).bottomMargin = dimensionPixelSize;
                    }
                }
            } else {
                totalPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_70));
            }
        }
    }
    public abstract void updateView(SingleFeeInfo info);

    /**
     * Default hooks return false, so subclasses without an expandable card report no state change.
     */
    public boolean setBigFocusCard(){
        return  false ;
    }

    public boolean setNormalFocusCard(){
        return false;
    }
}

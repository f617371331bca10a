/*
 * A focusable list row that shows a Category's name and restyles its text colour and background
 * from focus, item selection and activated (playing) state. setTag is the binding point. An Item
 * holding a Category updates the state and the text, and anything else shows placeholder text.
 * When the row gains focus, marquee scrolling starts after a delay, and losing focus switches back
 * to end ellipsis at once. Both steps are skipped when Configurations.isHIS551() is true. mText is
 * found in onFinishInflate, so the row must be inflated from a layout containing that id before
 * setTag or focus changes reach it.
 */
package com.ju.lb.scene.channel.list;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.device.ability.Configurations;
import com.ju.lb.R;
import com.ju.lb.scene.channel.Category;
import com.ju.lb.scene.channel.live.utils.ViewUtils;
import com.ju.lb.view.comm.recycler.Item;
import com.ju.videoview.VideoViewResManager;

public class CategoryView extends LinearLayout {
	private TextView mText;
	private Item<Category> mItemData;

    /**
     * Milliseconds the row must stay focused before the marquee starts.
     */
    private final int DelayTimeSetSelected = 600;
    private Runnable mRunnableSetSelected;
    public CategoryView(Context context) {
        this(context, null);
    }

    public CategoryView(Context context, AttributeSet attrs) {
    	this(context, attrs, 0);  	
    }
    
    public CategoryView(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    	init(context);
    }
    
    private void init(Context context){  
    	setFocusable(true);
    }
    
    protected void onFinishInflate() {
    	super.onFinishInflate();
    	mText = (TextView) findViewById(R.id.lib_lb_list_item_view_category_view_text);
    }
    
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
    	super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        refreshTextColor();
        refreshBackground();
        // Drops a pending marquee start, so quickly moving focus across rows does not start
        // scrolling on rows already passed.
        if(mRunnableSetSelected != null){
            removeCallbacks(mRunnableSetSelected);
            mRunnableSetSelected = null;
        }

        if (!Configurations.isHIS551()) {
            if (!gainFocus){
                updateTextSelected(false);
            }else {
                postDelayed(mRunnableSetSelected = new Runnable() {
                    @Override
                    public void run() {
                        // Rechecks focus when the runnable fires, so focus lost before the delay
                        // ends keeps the ellipsis.
                        updateTextSelected(isFocused());
                    }
                },DelayTimeSetSelected);
            }
        }
    }	
    
    private void refreshTextColor(){
    	// Priority order: focused, then selected, then activated (playing), then the dimmer
    	// default colour.
    	if (isFocused()) {
			mText.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_ffffffff));
    	}else{
			if (mItemData != null && mItemData.isSelected()){
				mText.setTextColor(VideoViewResManager.getLBResource().getColorSelected());
			}
			else if (isActivated()){
				mText.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_ffffffff));
	    	} else {
				mText.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_ccffffff));
	    	} 					
    	}
    }

	private void refreshBackground(){
		if (isFocused()){
			setBackground(ViewUtils.createFocusColorSelector());
		}else{
			if (mItemData != null && mItemData.isSelected()) {
				setBackgroundColor(VideoViewResManager.getResources(getContext()).getColor(R.color.transparent));
			}else{
				setBackgroundResource(android.R.color.transparent);
			}
		}
    }

	@Override
	public void setTag(final Object tag) {
		if(tag != null && tag instanceof Item<?>){
			Item<Category> item = (Item<Category>)tag;
			Object data = item.getData();
			// Stored before the data type is checked, so an Item without a Category still affects
			// later colour and background refreshes.
			mItemData = item;
			if (data != null && data instanceof Category){
				setActivated(item.isPlaying());
				refreshTextColor();
				refreshBackground();
                Category category = (Category)data;

                mText.setText(category.name);
			}else{
				clear();
			}
		}else{
			clear();
		}
	}
	
	/**
	 * Leaves mItemData, the text colour and the background as they were, and only resets
	 * activation, the marquee and the text.
	 */
	private void clear(){
		setActivated(false);
        updateTextSelected(false);
		mText.setText("空分类");
	}

    /**
     * MARQUEE scrolls only while the TextView is selected, so the ellipsis mode and the selected
     * flag are switched together.
     */
    private void updateTextSelected(boolean isSelected){
        if (isSelected){
            mText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }else {
            mText.setEllipsize(TextUtils.TruncateAt.END);
        }
        mText.setSelected(isSelected);
    }
}

/*
 * A focusable list row that shows a Channel, a playing indicator and colour states, and supplies
 * exposure data through an injected helper. setTag binds an Item holding a Channel. It sets
 * activation and the indicator from isPlaying, refreshes the colour and writes the text, and any
 * other tag shows placeholder text. The text is the channel number followed by the name, or the
 * name alone in template 144 mode. Focus handling matches the category row: the marquee starts
 * after a 600 ms delay on focus gain and stops at once on focus loss, except when
 * Configurations.isHIS551() is true. Unlike the category row, it does not change its own
 * background.
 */
package com.ju.lb.scene.channel.list;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.device.ability.Configurations;
import com.ju.lb.R;
import com.ju.lb.exposure.ILBExposureHelper;
import com.ju.lb.scene.channel.Channel;
import com.ju.lb.scene.channel.live.utils.ViewUtils;
import com.ju.lb.view.comm.recycler.Item;
import com.ju.lib.utils.log.LogUtil;
import com.ju.videoview.VideoViewResManager;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class ChannelView extends LinearLayout implements IExposureView {
	private static final String TAG = "ChannelView";
	private TextView mText;
	private View mPlaying;
	private Item mItemData;
    /**
     * Read only while setTag builds the text, so it must be set before binding to take effect.
     */
    private boolean isTemplate144 = false;

    private final int DelayTimeSetSelected = 600;
    private Runnable mRunnableSetSelected;

    private ILBExposureHelper mLBExposureHelper;

    public ChannelView(Context context) {
        this(context, null);
    }

    public ChannelView(Context context, AttributeSet attrs) {
    	this(context, attrs, 0);  	
    }
    
    public ChannelView(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    	init();
    }
    
    private void init(){
    	setFocusable(true);
    }
    
    protected void onFinishInflate() {
    	super.onFinishInflate();
    	mPlaying = findViewById(R.id.lib_lb_list_item_view_channel_view_playing);
    	mText = (TextView) findViewById(R.id.lib_lb_list_item_view_channel_view_text);
    	// The indicator's selector is built once at inflate time. Only its visibility changes per
    	// item.
    	mPlaying.setBackground(ViewUtils.createPlayAnimSelector());
    }
    
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
    	super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        refreshTextColor();
        // Cancels a marquee start still pending from an earlier focus gain before the new focus
        // state is handled.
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
                        updateTextSelected(isFocused());
                    }
                },DelayTimeSetSelected);
            }
        }
    }	
    
    private void refreshTextColor(){
    	if (isFocused()) {
			mText.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_ffffffff));
    	}else{
    		// A selected or playing item takes the selected colour when not focused. Activated
    		// covers the case with no bound item, since activation follows isPlaying.
    		if (mItemData != null && (mItemData.isSelected() || mItemData.isPlaying())){
				mText.setTextColor(VideoViewResManager.getLBResource().getColorSelected());
			} else if(isActivated()){
				mText.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_ffffffff));
	    	}else{
				mText.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_ccffffff));
	    	} 					
    	}
    }   
    
    @Override
	public void setTag(Object tag) {
		LogUtil.v(TAG, "setTag:"+tag);
		if(tag != null && tag instanceof Item<?>){
			Item item = (Item)tag;
			Object data = item.getData();
			if (data != null && data instanceof Channel){
				// Assigned only for Channel data. The fallback below keeps the previous item, and
				// its state still drives later colour refreshes.
				mItemData = item;
				setActivated(item.isPlaying());
				refreshTextColor();
                
                Channel channel = (Channel) data;
                mPlaying.setVisibility(item.isPlaying() ? View.VISIBLE : View.GONE);
				// For example, a channel number string "5" and the name "News" show "5 News",
				// while template 144 mode shows only "News".
				String text = !isTemplate144 ? String.format("%s %s", channel.getChannelNumStr(), channel.channelName) : channel.channelName;
				mText.setText(text);
			}else{
				clear();
			}
		}else{
			clear();
		}
	}
	
	private void clear(){
		setActivated(false);
        // Stops any marquee, so placeholder text is shown with end ellipsis.
        updateTextSelected(false);
		mPlaying.setVisibility(View.GONE);
		mText.setText("空频道");
	}

    private void updateTextSelected(boolean isSelected){
        if (isSelected){
            mText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }else {
            mText.setEllipsize(TextUtils.TruncateAt.END);
        }
        mText.setSelected(isSelected);
    }

    public void setTemplate144(boolean isTemplate144) {
        this.isTemplate144 = isTemplate144;
    }

    public void setILBExposureHelper(ILBExposureHelper helper){
		mLBExposureHelper = helper;
	}

	@Override
	public IExposureInfo getExposureData() {
		if (mLBExposureHelper != null){
			return mLBExposureHelper.getExposureItemData(this);
		}
		return null;
	}
}

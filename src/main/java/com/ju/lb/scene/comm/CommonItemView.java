/*
 * Shows a list item's poster: after inflation it finds the poster view and its container, and each
 * bind loads the data's second poster URL through ImageTools.
 */
package com.ju.lb.scene.comm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.ju.lb.R;
import com.ju.lb.comm.ImageTools;
import com.ju.lb.model.LBData;
import com.ju.lb.view.LBListItemView;
import com.ju.lb.view.comm.recycler.Item;

public class CommonItemView<D extends LBData ,I extends Item<D>> extends LBListItemView<D, I> {

    protected int mMaxWidth;
    protected AppCompatImageView mMainPoster; // 主图
    protected View mPicContainer;
    private String mPosterUrl="";

    public CommonItemView(Context context) {
        super(context);
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mMainPoster = (AppCompatImageView) findViewById(R.id.lib_lb_list_item_view_vod_iv_poster);
        mPicContainer = findViewById(R.id.lib_lb_list_item_view_vod_pic_container);
    }

    @Override
    protected void onBindData(D data) {
        String curPosterUrl=data.getPoster2();
        String oldPosterUrl=mPosterUrl;
        // The image is cleared only when the URL differs, so rebinding the same item keeps its
        // poster, while a recycled view bound to a new item drops the old picture before the new
        // one loads. mPosterUrl starts empty, so a first non-empty URL clears; after a null URL is
        // stored, the next bind skips clearing.
        if(oldPosterUrl!=null&&!oldPosterUrl.equals(curPosterUrl)){//防止上一张图片停留时间过长
            mMainPoster.setImageResource(0);
        }
        mPosterUrl=curPosterUrl;
        ImageTools.loadImage(mMainPoster,curPosterUrl);
    }


    public void setMaxWidth(int maxWidth) {
        this.mMaxWidth = maxWidth;
    }
}

/*
 * List item view that shows an ImageData in a recycler row. After inflation it looks up its image
 * child, and binding loads the data's second poster URL into it, while the full-screen image scene
 * uses the first poster.
 */
package com.ju.lb.scene.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ju.lb.R;
import com.ju.lb.comm.ImageTools;
import com.ju.lb.view.LBListItemView;
import com.ju.lb.view.comm.recycler.Item;

public class ImageItemView extends LBListItemView<ImageData, Item<ImageData>> {

    private AppCompatImageView mImage;

    public ImageItemView(Context context) {
        super(context);
    }

    public ImageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child view exists only after inflation; binding before this point would find mImage
        // null.
        mImage = (AppCompatImageView) findViewById(R.id.lib_lb_list_item_view_child_image);
    }

    @Override
    protected void onBindData(ImageData data) {
        // Uses getPoster2, the list-sized poster, not getPoster1 as ImageBusiness does.
        ImageTools.loadImage(mImage, data.getPoster2());

    }
}

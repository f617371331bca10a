/*
 * Shows one video title line next to an image that each setTitle call shows or hides. The
 * constructor inflates the layout into this view and looks up both children once. setTitle changes
 * nothing unless both lookups found a view.
 */
package com.ju.md.common.title;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;

public class VideoTitleView extends ConstraintLayout implements IVideoTitleView {
    private TextView mTitle;
    private ImageView mIv;
    public VideoTitleView(Context context) {
        super(context);
        initView(context);
    }
    private void initView(Context context) {
        MdCommonResourceManager.inflate(context, R.layout.md_common_mdcm_ui_view_title, this);
        mTitle = findViewById(R.id.video_title);
        mIv = findViewById(R.id.video_imax);
    }

    @Override
    public void setTitle(String text,boolean visibility) {
        if(mTitle != null && mIv != null) {
            // GONE, unlike INVISIBLE, also frees the image's space in the constraint layout.
            mIv.setVisibility(visibility?VISIBLE:GONE);
            mTitle.setText(text);
        }
    }
}

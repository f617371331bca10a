/*
 * Shows a main title and a subtitle in two text views. The constructor inflates the layout into
 * this view and caches both children. setTitle logs the pair, then writes both texts only when
 * both children were found, so a layout missing either id turns it into a no-op after the log
 * line.
 */
package com.ju.md.common.title;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;

public class VideoTitleWithSubtitleView extends ConstraintLayout implements IVideoTitleWithSubtitleView {
    private TextView mMainTitle;
    private TextView mSubTitle;
    private static final String TAG = "VideoTitleWithSubtitleView";
    public VideoTitleWithSubtitleView(Context context) {
        super(context);
        initView(context);
    }
    private void initView(Context context) {
        MdCommonResourceManager.inflate(context, R.layout.md_common_mdcm_ui_view_video_title_subtitle, this);
        mMainTitle = findViewById(R.id.video_main_title);
        mSubTitle = findViewById(R.id.video_sub_title);
    }

    @Override
    public void setTitle(String mainTitle,String subTitle) {
        LogUtil.d(TAG,"setTitle, mainTitle:",mainTitle," subTitle:",subTitle);
        if(mMainTitle != null && mSubTitle != null) {
            mMainTitle.setText(mainTitle);
            mSubTitle.setText(subTitle);
        }
    }
}

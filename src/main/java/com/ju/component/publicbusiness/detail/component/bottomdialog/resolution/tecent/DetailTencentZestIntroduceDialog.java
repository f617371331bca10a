/*
 * Wraps the shared intro dialog with the player video view so it can resume playback, and sets its
 * background from VideoDetailUtils.getZestBgPic() when built.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.tecent;

import android.content.Context;
import android.view.View;

import com.ju.component.publicbusiness.detail.data.AIPlayerVideoView;
import com.ju.component.publicbusiness.detail.utils.VideoDetailUtils;
import com.ju.md.common.tencentzest.TencentZestIntroduceDialog;

public class DetailTencentZestIntroduceDialog extends TencentZestIntroduceDialog {
    public static final String TAG = "DetailTencentZestIntroduceDialog";

    private AIPlayerVideoView mAiPlayerVideoView;

    public DetailTencentZestIntroduceDialog(AIPlayerVideoView videoView, Context context, View.OnClickListener listener) {
        super(context, listener);
        mAiPlayerVideoView = videoView;
        setBg(VideoDetailUtils.getZestBgPic());
    }

    @Override
    public void onBackPressed() {
        // Back resumes the video, undoing the pause the component applies when showing the dialog,
        // before the parent handles back; a null video view skips this.
        if (null != mAiPlayerVideoView) {
            mAiPlayerVideoView.play();
        }
        super.onBackPressed();
    }
}

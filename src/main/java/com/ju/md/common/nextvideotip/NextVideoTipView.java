/*
 * Inflates a layout holding one text view into this frame and uses it as a next-video hint. A
 * non-empty text is placed in the text view and makes the whole view visible. Null or empty text
 * hides the view and leaves the old text untouched.
 */
package com.ju.md.common.nextvideotip;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;

public class NextVideoTipView extends FrameLayout implements INextVideoTipView {

    public static final String TAG = "NextVideoTipView";

    private TextView mPlayNextTip;

    public NextVideoTipView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View contentView =
                MdCommonResourceManager.inflate(MdCommonResourceManager.getContext(getContext()), R.layout.md_common_mdcm_ui_view_next_video_tip, this);
        mPlayNextTip = (TextView) contentView.findViewById(R.id.detail_play_next_tip);
    }

    @Override
    public void setNextVideoTip(String nextVideoTip) {
        // TextUtils.isEmpty treats null and "" alike, so either one collapses the view with GONE,
        // which also frees its layout space.
        if (!TextUtils.isEmpty(nextVideoTip)) {
            mPlayNextTip.setText(nextVideoTip);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}

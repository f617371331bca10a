/*
 * Full-screen tip dialog with a title, a description and one button, whose texts depend on the
 * jump flag. init sets the layout and looks up its views before showTitle fills them, and setJump
 * applies the texts again after construction. The public setters return the dialog so calls can be
 * chained.
 */
package com.ju.vod.main.detail.extension.detail.plugin.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.vod.imp.R;

public class WatchAheadTipDialog extends AbstractVoiceDialog {
    public static final String TAG = "WatchAheadTipDialog";

    private TextView mTextTitle;
    private TextView mTextDesc;
    private Button mButtonGetIt;
    private boolean isJump;

    public WatchAheadTipDialog(Context context, boolean jump) {
        super(context, R.style.vod_imp_default_fullscreen_dialog);
        isJump = jump;
        // init must run before showTitle: the setters skip null views, so reversing the order
        // would leave the dialog without text and raise no error.
        init();
        showTitle();
    }

    public void setJump(boolean jump) {
        this.isJump = jump;
        showTitle();
    }

    private WatchAheadTipDialog showTitle() {
        String title, desc, btnStr;
        // The title is the same in both cases; true uses the unlock description and the get-it
        // button text, false the open description and the open button text.
        if (isJump) {
            title = getContext().getString(R.string.vod_imp_str_unlock_video_tip_title);
            desc = getContext().getString(R.string.vod_imp_str_unlock_video_tip_desc);
            btnStr = getContext().getString(R.string.vod_imp_str_get_it);
        } else {
            title = getContext().getString(R.string.vod_imp_str_unlock_video_tip_title);
            desc = getContext().getString(R.string.vod_imp_str_open_vip_tip_desc);
            btnStr = getContext().getString(R.string.vod_imp_str_open_tip);
        }
        // Each setter skips the call when its view was not found, so a layout missing an id leaves
        // that text unset.
        setTitle(title);
        setDesc(desc);
        setButtonContent(btnStr);
        return this;
    }

    private void init() {
        // Must come before the lookups below, which search this content view.
        setContentView(R.layout.vod_imp_dialog_watch_ahead_tip);
        mTextTitle = (TextView) findViewById(R.id.text_dialog_title);
        mTextDesc = (TextView) findViewById(R.id.text_dialog_desc);
        mButtonGetIt = (Button) findViewById(R.id.btn_get_it);
    }

    public WatchAheadTipDialog setTitle(String title) {
        if (mTextTitle != null) {
            mTextTitle.setText(title);
        }
        return this;
    }

    public WatchAheadTipDialog setDesc(String desc) {
        if (mTextDesc != null) {
            mTextDesc.setText(desc);
        }
        return this;
    }

    public WatchAheadTipDialog setButtonContent(String content) {
        if (mButtonGetIt != null) {
            mButtonGetIt.setText(content);
        }
        return this;
    }

    public WatchAheadTipDialog setOnClickListener(View.OnClickListener onClickListener) {
        // A null listener is skipped instead of clearing one already set on the button.
        if (mButtonGetIt != null && onClickListener != null) {
            mButtonGetIt.setOnClickListener(onClickListener);
        }
        return this;
    }


}

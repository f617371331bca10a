/*
 * Tip dialog for a reward sign-in task, showing an icon chosen by reward type, the reward
 * description and a line built from the task's sequence number. The constructor runs init, which
 * inflates the layout and makes the single button dismiss the dialog. setData then fills the views
 * from a RewardSignTask. Its content-view overrides match CommonStyleDialog, so only the parent's
 * setContentView attaches the layout.
 */
package com.ju.component.member.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.component.member.entity.RewardSignTask;
import com.ju.component.member.obsolete.R;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.uilib.button.FocusButton;

public class SignTaskTipsDialog extends AbstractVoiceDialog {
    private static final String TAG = "SignTaskTipsDialog";

    protected View content;
    protected ImageView mIcon;
    protected TextView mTitle;
    protected TextView mSubtitle;

    protected FocusButton mButton;
    private Context mContext;

    public SignTaskTipsDialog(Context context) {
        this(context, R.style.upg_mydialog);
        // Also set by the themed constructor; assigned again here after this(...) has run init.
        mContext = context;
    }

    public SignTaskTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Assigned before init runs, so setData's null check sees the constructor's context.
        mContext = context;
        init(context);
    }

    protected void init(Context context) {
        setCancelable(true);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        content = LayoutInflater.from(context).inflate(getLayoutId(), null);
        // Uses a fixed ARGB color rather than a drawable resource as the full content background.
        content.setBackgroundColor(Color.parseColor("#CC000000"));

        mIcon = (ImageView) content.findViewById(R.id.sign_task_icon);
        mTitle = (TextView) content.findViewById(R.id.sign_task_desc);
        mSubtitle = (TextView) content.findViewById(R.id.sign_task_tip);
        mButton = (FocusButton) content.findViewById(R.id.sign_task_btn_confirm);
        mButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                SignTaskTipsDialog.this.dismiss();
            }
        });
        JuHoverHelper.bindHoverEventOnView(getContext(), mButton);
        super.setContentView(content);
    }

    protected int getLayoutId() {
        return R.layout.member_sign_task_tips_dialog;
    }

    @Override
    public void setContentView(View view) {
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        throw new Error("Dialog: User setContent (View view) instead!");
    }

    public void setData(RewardSignTask rewardSign) {
        // Returns without touching the views when either value is null, so any earlier contents
        // stay on screen.
        if (mContext == null || rewardSign == null) {
            LogUtil.d(TAG, "data is null");
            return;
        }
        // Reward type 10 picks the point icon and 20 the explain icon. Any other value, such as
        // 30, falls back to the gift icon.
        if (rewardSign.rewardType == 10) {
            mIcon.setBackgroundResource(R.drawable.member_sign_task_dialog_point_icon);
        } else if (rewardSign.rewardType == 20) {
            mIcon.setBackgroundResource(R.drawable.member_sign_task_dialog_explain_icon);
        } else {
            mIcon.setBackgroundResource(R.drawable.member_sign_task_dialog_gift_icon);
        }
        String tip = mContext.getString(R.string.member_uibase_task_not_tody_sign);
        mTitle.setText(rewardSign.rewardTypeDesc);
        // The sequence number is turned into a string before formatting, so the resource is filled
        // through a string placeholder. For rewardSignTaskSeq 3 the argument is "3".
        mSubtitle.setText(String.format(tip, rewardSign.rewardSignTaskSeq + ""));
    }
}

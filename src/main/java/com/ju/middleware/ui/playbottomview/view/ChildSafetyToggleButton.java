/*
 * A focusable row that pairs a title with a toggle switch for one child-safety setting in the
 * player's bottom menu. setContent fills in the title, the on/off state, a tip and a type code,
 * and registers voice phrases built from the title. A click, or a voice phrase that asks for a
 * change, works out the inverted switch state and reports it with the type to the
 * IChildBottomMenuListener set through setClickListener. The switch itself moves only through
 * setContent or setToggle. Focus scales the row, brightens the title and shows the tip above it.
 * The row also serves exposure data from its tags and forwards a map of safety-menu states to the
 * status listener passed in setContent.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.interfaces.BottomSafetyProtectionMenuListener;
import com.ju.middleware.ui.playbottomview.interfaces.IChildBottomMenuListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;
import com.ju.view.tip.JuTipView;
import com.ju.view.toggle.JuToggleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChildSafetyToggleButton extends RelativeLayout
        implements View.OnClickListener, View.OnFocusChangeListener
        , IExposureView, BottomSafetyProtectionMenuListener {
    private static final String TAG = "ChildSafetyToggleButton";

    private final Context mContext;

    /** 按钮开关**/
    private JuToggleView mToggleView;
    private TextView mTvTitle;

    private IChildBottomMenuListener mClickListener;
    private boolean mIsOpen = false;
    /**
     * Tip text shown above the row while it has focus; when empty, focus changes neither show nor
     * hide a tip.
     */
    private String mTip = "";
    /**
     * Type code sent back with every click report; it stays -1 until setContent supplies one.
     */
    private int mType = -1;
    /**
     * Created on first focus and reused after that; cleared on detach, so the next focus builds a
     * new one.
     */
    private JuTipView mTipView;
    private String mTitleStr = "";
    /**
     * Receives the per-setting states from onUpdateSafeMenuStatus. It is set only through
     * setContent, so updates that arrive before that call are dropped.
     */
    private ChildSafetyProtectionView.onUpdateMenuStatusListener menuStatusListener;

    public ChildSafetyToggleButton(Context context) {
        this(context,null);
    }

    public ChildSafetyToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ChildSafetyToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        init();
    }

    private void init() {
        setFocusable(true);

        // Descendants get the first chance at focus; the row takes focus itself only if none of
        // them does.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        MdCommonResourceManager.inflate(mContext, R.layout.mdex_ui_view_toggle, this);
        mTvTitle = findViewById(R.id.tv_title);
        mToggleView = findViewById(R.id.tg_switch);
        // The whole row handles clicks and focus changes, so the title and switch views need no
        // listeners of their own.
        setOnClickListener(this);
        setOnFocusChangeListener(this);
        //悬停焦点
        JuHoverHelper.bindHoverEventOnView(mContext, this);
    }

    public void setContent(String title, boolean isOpen, String tips, int type, ChildSafetyProtectionView.onUpdateMenuStatusListener onUpdateMenuStatusListener) {
        // An empty title keeps the previous title and its voice phrases. The other values are
        // replaced on every call, so null or empty tips turn the focus tip off.
        if (mTvTitle != null && !TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
            mTitleStr = title;
            setCustomVoiceTag();
        }
        mIsOpen = isOpen;
        mTip = tips;
        mType = type;
        // The switch follows isOpen directly, and no click report is sent for this change.
        if (mToggleView != null) {
            mToggleView.toggle(isOpen);
        }
        menuStatusListener = onUpdateMenuStatusListener;
    }


    private void setCustomVoiceTag() {
        if (mTvTitle != null && !TextUtils.isEmpty(mTitleStr)) {
            // Clearing the title view's own tag leaves the whole row as the single voice target.
            VoiceUtils.setVoiceTag(mTvTitle, "");
            // Three phrases are registered: the bare title, the title prefixed with 打开, and the
            // title prefixed with 关闭. Each matched keyword goes to handleVoiceEvent.
            List<String> data = new ArrayList<>();
            data.add(mTitleStr);
            data.add("打开" + mTitleStr);
            data.add("关闭" + mTitleStr);
            VoiceUtils.setVoiceTag(this, data, new VoiceAction.TagViewVoiceMessageListener() {
                @Override
                public void onTagViewVoiceMessage(View view, VoiceMessage voiceMessage) {
                    LogUtil.i(TAG, "onTagViewVoiceMessage|voiceMessage=", voiceMessage);
                    handleVoiceEvent(voiceMessage.getmKeyword());
                }
            });
        } else {
            LogUtil.e(TAG, "setCustomVoiceTag|data is null!");
        }
    }

    /**
     * 处理语音操作
     */
    public void handleVoiceEvent(String voiceStr) {
        LogUtil.i(TAG, "handleVoiceEvent|voiceStr=", voiceStr);
        if (getVisibility() != View.VISIBLE) {
            LogUtil.e(TAG, "handleVoiceEvent|Not Visible, return!");
            return;
        }

        // The bare title and the 打开 phrase both mean switch on; every other keyword, including the
        // 关闭 phrase, means switch off. Example: with title T and the switch already on, saying T
        // only shows the toast and focuses the row. With the switch off, the row is focused and
        // clicked, which reports open=true.
        if (TextUtils.equals(mTitleStr, voiceStr) || TextUtils.equals("打开" + mTitleStr, voiceStr)) {
            if (mToggleView.getToggleStatus()) {
                JuToast.showToast(getContext(), mTitleStr + "已开启", 2000);
                requestFocus();
            } else {
                requestFocus();
                performClick();
            }
        } else {
            if (!mToggleView.getToggleStatus()) {
                JuToast.showToast(getContext(), mTitleStr + "已关闭", 2000);
                requestFocus();
            } else {
                requestFocus();
                performClick();
            }
        }
    }

    public void setClickListener(IPlayerMenuListener clickListener) {
        // Listeners that are not an IChildBottomMenuListener are only logged, and any earlier
        // listener stays in place.
        if (clickListener instanceof IChildBottomMenuListener) {
            mClickListener = (IChildBottomMenuListener) clickListener;
        } else {
            LogUtil.i(TAG, "setClickListener clickListener error ", clickListener);
        }
    }
    @Override
    public void onClick(View v) {
        handleViewClick();
    }

    /**
     * ItemView被点击时的处理
     */
    private void handleViewClick() {
        if (mToggleView == null) {
            return;
        }
        // The new state is the inverse of what the switch shows now. The switch is not flipped
        // here, so whoever owns the listener must call setToggle or setContent to move it.
        boolean isOpen = !mToggleView.getToggleStatus();
        mIsOpen = isOpen;

        // With no listener set, a click only updates mIsOpen.
        if (mClickListener != null) {
            LogUtil.i(TAG, "safetyMenuClick|mIsOpen=", isOpen, "|mType=", mType);
            mClickListener.safetyMenuClick(mIsOpen, mType, this);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        ViewUtils.scaleView(view,hasFocus);
        if (mTvTitle != null) {
            // A focused title uses the opaque white color, an unfocused one the translucent white.
            int color = hasFocus ? MdCommonResourceManager.getResources(getContext()).getColor(R.color.color_FFFFFFFF) : MdCommonResourceManager.getResources(getContext()).getColor(R.color.color_ffffff_80);
            mTvTitle.setTextColor(color);
        }
        // Rows without tip text skip the tip entirely on both gaining and losing focus.
        if (!TextUtils.isEmpty(mTip)) {
            if (hasFocus) {
                showTipView();
            } else {
                hideTipView();
            }
        }
    }

    private void showTipView() {
        LogUtil.d(TAG, "showTipView");

        // Any failure while creating or showing the tip is logged and swallowed, so focus handling
        // still completes.
        try {
            if (mTipView == null) {
                Resources resources = MdCommonResourceManager.getResources(mContext);
                mTipView = new JuTipView(getContext());
                mTipView.setFocusable(false);
                mTipView.setMaxTextWidth(resources.getDimensionPixelSize(R.dimen.dimen_540));
            }
            // The tip is placed above this row, with its text width capped by the dimen_540
            // resource.
            mTipView.showByAnchor(this, mTip, Gravity.TOP);
        } catch (Exception e) {
            LogUtil.e(TAG, "showJuTipView-Exception:", e);
        }
    }

    private void hideTipView() {
        LogUtil.d(TAG, "hideTipView|juTipView=", mTipView);

        try {
            if (mTipView != null) {
                mTipView.dismiss();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "hideJuTipView-Exception:", e);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Dismissing on detach keeps the tip from outliving the row; setting it to null forces a
        // fresh tip after the row is reattached.
        if (mTipView != null) {
            mTipView.dismiss();
            mTipView = null;
        }
    }

    @Override
    public IExposureInfo getExposureData() {
        // The view-data tag is checked before the plain tag, and a ready IExposureInfo wins over a
        // CardExposureLog, which gets wrapped in a new CardExposureInfo. The method returns null
        // when neither tag holds either type.
        Object exposureDataObj = getTag(IdHelp.getViewDataTag());
        Object exposureObject = getTag();

        if (exposureDataObj instanceof IExposureInfo) {
            return (IExposureInfo) exposureDataObj;
        } else if (exposureObject instanceof IExposureInfo) {
            return (IExposureInfo) exposureObject;
        } else if (exposureDataObj instanceof CardExposureLog) {
            return new CardExposureInfo((CardExposureLog) exposureDataObj);
        } else if (exposureObject instanceof CardExposureLog) {
            return new CardExposureInfo((CardExposureLog) exposureObject);
        }

        return null;
    }

    public boolean getSwitchStatus() {
        if (mToggleView == null) {
            return false;
        }
        // Reads the switch, not mIsOpen, so it reflects the last setContent or setToggle rather
        // than a click that is still waiting to be applied.
        return mToggleView.getToggleStatus();
    }

    public void setToggle(boolean toggleOn) {
        if (mToggleView == null) {
            return;
        }
        mToggleView.toggle(toggleOn);
    }

    @Override
    public void onUpdateSafeMenuStatus(HashMap<Integer, Boolean> menuStatuses) {
        // Nothing is forwarded without both a map and a listener.
        if (menuStatuses == null || menuStatusListener == null) {
            return;
        }
        for (Map.Entry<Integer, Boolean> entry : menuStatuses.entrySet()) {
            Integer key = entry.getKey();
            Boolean value = entry.getValue();
            // Null keys are skipped because switching on them would unbox null and throw.
            if (key == null) {
                LogUtil.w(TAG, "onUpdateSafeMenuStatus: found null key in map");
                continue;
            }

            LogUtil.d(TAG, "Key: " + key + ", Value: " + value);

            // Keys 0, 1 and 2 go to the time-management, finish-episode and eye-protection
            // callbacks; any other key is only logged.
            switch (key) {
                case 0:  // 防沉迷
                    menuStatusListener.onUpdateTimeManageStatus(value);
                    break;
                case 1:  // 完播提醒
                    menuStatusListener.onUpdateFinishEpisodeStatus(value);
                    break;
                case 2:  // 护眼
                    menuStatusListener.onUpdateEyeProtectOpen(value);
                    break;
                default:
                    LogUtil.w(TAG, "Unknown menu type: " + key);
            }
        }
    }
}

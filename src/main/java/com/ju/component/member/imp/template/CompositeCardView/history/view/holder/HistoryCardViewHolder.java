/*
 * Concrete history card that shows a title and, below it, a watch-progress percentage. The base
 * constructor calls initViews, which finds both text views and picks a background drawable from
 * the current light or dark theme. On each bind, updateUi fills the title and either a percentage
 * or an empty subtitle. setVoiceTag then registers the title text shown at that moment as the
 * card's voice tag.
 */
package com.ju.component.member.imp.template.CompositeCardView.history.view.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ju.component.member.imp.R;
import com.ju.component.member.imp.template.CompositeCardView.history.model.bean.HistoryCardInfo;
import com.ju.component.member.imp.template.MemberResManager;
import com.ju.component.member.imp.template.template180.HistoryUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.ui.adapt.MdToolsAdapt;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.sysmember.entity.DataHistoryInfo;

/**
 * Composite card view
 */
public class HistoryCardViewHolder extends HistoryBaseCardViewHolder {

    private static final String TAG = "memberImp-" + HistoryCardViewHolder.class.getSimpleName();
    private TextView mTitleTv;
    private TextView mSubtTitleTv;

    public HistoryCardViewHolder(Context context, View itemView, int viewType, VideoEduViewInfo showInfo) {
        super(context, itemView, viewType, showInfo);
        LogUtil.i(TAG, "HistoryCardViewHolder, viewType: ", viewType, ", showInfo:", showInfo);
    }

    @Override
    protected void initViews(Context context, View itemView, int viewType, VideoEduViewInfo showInfo) {
        super.initViews(context, itemView, viewType, showInfo);
        // Runs during the base constructor, before this constructor's log line. mTitleTv and
        // mSubtTitleTv have no initializers, so these assignments are kept.
        mTitleTv = mRootView.findViewById(R.id.title);
        mSubtTitleTv = mRootView.findViewById(R.id.sub_title);
        mRootView.setIsShowBounds(false);
        Drawable drawable;
        // The drawable is chosen once, when the holder is created, so a later theme change does
        // not affect holders that already exist.
        if (JuThemeInitHelper.isLightTheme()) {
            drawable = MemberResManager.getResources(MemberResManager.getContext(mContext)).getDrawable(R.drawable.member_imp_selector_top_r12_bg_common_light_1affffff);
        } else {
            drawable = MemberResManager.getResources(MemberResManager.getContext(mContext)).getDrawable(R.drawable.member_imp_selector_top_r12_bg_common_1affffff);
        }
        mRootView.setBackground(drawable);
    }

    @Override
    protected void setVoiceTag() {
        super.setVoiceTag();
        // Reads the title as updateUi left it. If updateUi returned early, this is whatever text
        // the view already held.
        if (!TextUtils.isEmpty(mTitleTv.getText())) {
            String text = mTitleTv.getText().toString();
            LogUtil.i(TAG, "setVoiceTag, text:", text);
            VoiceUtils.setVoiceTag(mRootView, text);
        }
    }


    @Override
    protected void updateUi(HistoryCardInfo data) {
        super.updateUi(data);
        if (data == null || data.tileShowBean == null) {
            LogUtil.e(TAG, "updateUi(), invalid data: ", data);
            return;
        }
        DataHistoryInfo historyInfo = data.tileShowBean.getHistoryInfo();
        if (historyInfo == null) {
            LogUtil.e(TAG, "updateUi(), historyInfo is null.");
            return;
        }
        LogUtil.i(TAG, "updateUi(), historyInfo: ", historyInfo);
        mTitleTv.setText(historyInfo.getTitle());
        boolean isHideSubTitle = HistoryUtils.hideSubTitle(historyInfo.getPassback());
        boolean hideProgress = HistoryUtils.isHideProgress(historyInfo.getContentType(), historyInfo.getProduct());
        String historyText = MdToolsAdapt.getHistoryText(historyInfo, mContext, false
                , true, true);
        // A negative last position is treated as the video having played to the end, which clears
        // the subtitle.
        boolean isPlayEnd = historyInfo.getLast_position_info() < 0;
        LogUtil.d(TAG, "updateUi, isHideSubTitle:", isHideSubTitle, ", hideProgress:", hideProgress
                , ", historyText:", historyText, ", isPlayEnd:", isPlayEnd);
        // Any one of the four conditions empties the subtitle. It is cleared rather than left
        // alone because a recycled holder may still show a percentage from an earlier item.
        if (isHideSubTitle || hideProgress || TextUtils.isEmpty(historyText) || isPlayEnd) {
            mSubtTitleTv.setText("");
            return;
        }
        int currPercent = historyInfo.getLast_percentage();
        // Zero or negative percentages are shown as at least 1. For example, 0 gives "1%", -5
        // gives "1%" and 57 gives "57%".
        String text = (currPercent > 0 ? currPercent : 1) + "%";
        mSubtTitleTv.setText(text);
    }

}

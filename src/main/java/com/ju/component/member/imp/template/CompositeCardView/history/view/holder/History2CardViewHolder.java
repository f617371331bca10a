/*
 * Binds a single watch-history tile: poster, title, optional progress bar and progress text, plus
 * focus styling. It plugs into HistoryBaseCardViewHolder through overrides. initViews looks up the
 * views and sets fixed backgrounds and the initial poster clipping, and updateUi fills content
 * from the tile's DataHistoryInfo. setVoiceTag adds the title as the voice tag, and
 * onItemViewFocusChnage switches the poster's corner mode and the selected state of the mask and
 * border. mCorner is computed once in initViews and reused on every focus change.
 */
package com.ju.component.member.imp.template.CompositeCardView.history.view.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ju.component.member.imp.R;
import com.ju.component.member.imp.template.CompositeCardView.history.model.bean.HistoryCardInfo;
import com.ju.component.member.imp.template.CompositeCardView.history.utils.HistoryCardUtils;
import com.ju.component.member.imp.template.CompositeCardView.history.view.base.FocusAnmiImangeView;
import com.ju.component.member.imp.template.MemberResManager;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.ui.adapt.MdToolsAdapt;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.view.round.CornerManager;

public class History2CardViewHolder extends HistoryBaseCardViewHolder {
    private static final String TAG = "memberImp-History2CardViewHolder";

    /**
     * These view fields are assigned in initViews and stay null until it has run.
     */
    private TextView mTitleTv;
    private TextView mSubtTitleTv;

    private ImageView mPoster;
    private ImageView mMask;
    private SeekBar mSeekBar;
    private FocusAnmiImangeView mBorder;
    private Drawable mDefDrawable;
    private int mCorner;

    public History2CardViewHolder(Context context, View root, int viewType, VideoEduViewInfo showinfo) {
        super(context, root, viewType, showinfo);
        LogUtil.i(TAG, "History2CardViewHolder, viewType: ", viewType, ", showInfo:", showinfo);
    }

    @Override
    protected void initViews(Context context, View rootView, int viewType, VideoEduViewInfo showinfo) {
        super.initViews(context, rootView, viewType, showinfo);
        mTitleTv = (TextView) mRootView.findViewById(R.id.title);
        mSubtTitleTv = (TextView) mRootView.findViewById(R.id.sub_title);

        mPoster = (ImageView) mRootView.findViewById(R.id.poster);
        mMask = (ImageView) mRootView.findViewById(R.id.mask);
        mSeekBar = (SeekBar) mRootView.findViewById(R.id.seekbar);
        mBorder = (FocusAnmiImangeView)mRootView.findViewById(R.id.border);

        mRootView.setIsShowBounds(false);

        Drawable drawable = MemberResManager.getResources(MemberResManager.getContext(mContext)).getDrawable(R.drawable.member_imp_selector_top_r12_bg_1affffff);
        mRootView.setBackground(drawable);
        // Default drawable passed with every poster load in updateUi.
        mDefDrawable = MemberResManager.getResources(context).getDrawable(R.drawable.member_imp_loading_default);

        // Corner radius in pixels, from dimen_12, used for both clip modes.
        mCorner = MemberResManager.getResources(context).getDimensionPixelOffset(R.dimen.dimen_12);
        // 3: round the poster's left corners only while unfocused
        CornerManager.clipCorner(mPoster, 3, mCorner);

        // Below API 21 the mask gets a no-corner background. On newer versions it keeps the
        // background from its layout.
        if (Build.VERSION.SDK_INT < 21) {
            drawable = MemberResManager.getResources(MemberResManager.getContext(mContext)).getDrawable(R.drawable.member_imp_history_mask_nocorner);
            mMask.setBackground(drawable);
        }
    }

    @Override
    protected void updateUi(HistoryCardInfo data) {
        // Null data, a null tileShowBean or a null history info only logs, so the views keep
        // whatever the previous bind left in them.
        if (data != null && data.tileShowBean != null) {
            DataHistoryInfo historyInfo = data.tileShowBean.getHistoryInfo();
            if (historyInfo == null) {
                LogUtil.e(TAG, "updateUi(), historyInfo is null.");
            } else {
                LogUtil.i(TAG, "updateUi(), historyInfo: ", historyInfo);
                GlideUtils.loadImageView(mContext, historyInfo.getPoster_url(), mDefDrawable, mPoster, new ITransformation[]{new FitXYTransformation(mContext)});
                mTitleTv.setText(historyInfo.getTitle());

                boolean isHideSubTitle = HistoryCardUtils.hideSubTitle(historyInfo.getPassback());
                boolean hideProgress = HistoryCardUtils.isHideProgress(historyInfo.getContentType(), historyInfo.getProduct());
                final String historyText = MdToolsAdapt.getHistoryText(historyInfo, mContext, false, true, true);
                // A negative last position marks playback as finished. The bar is then hidden but
                // the history text is still shown.
                final boolean isPlayEnd = historyInfo.getLast_position_info() < 0;
                LogUtil.d(TAG, "updateUi, isHideSubTitle:", isHideSubTitle, ", hideProgress:", hideProgress, ", historyText:", historyText, ", isPlayEnd:", isPlayEnd);

                // Any one of these conditions hides both the bar and the subtitle. Progress is
                // reset to 0 and the text cleared so that stale values do not persist; for
                // example, an empty historyText hides both.
                if (isHideSubTitle
                        || hideProgress
                        || TextUtils.isEmpty(historyText)) {
                    mSeekBar.setProgress(0);
                    mSeekBar.setVisibility(View.GONE);
                    mSubtTitleTv.setText("");
                    mSubtTitleTv.setVisibility(View.GONE);
                } else {
                    if (isPlayEnd) {
                        mSeekBar.setProgress(0);
                        mSeekBar.setVisibility(View.GONE);
                    } else {
                        // The percentage is applied to the SeekBar as-is, so it is read against
                        // that bar's max.
                        int progress = historyInfo.getLast_percentage();
                        mSeekBar.setProgress(progress);
                        mSeekBar.setVisibility(View.VISIBLE);
                    }

                    mSubtTitleTv.setText(historyText);
                    mSubtTitleTv.setVisibility(View.VISIBLE);
                }
            }
        } else {
            LogUtil.e(TAG, "updateUi(), invalid data: ", data);
        }
    }

    @Override
    protected void setVoiceTag() {
        // The base voice tag is applied first. A non-empty title is then set as the voice tag
        // here, and with an empty title only what the base set remains.
        super.setVoiceTag();

        if (!TextUtils.isEmpty(mTitleTv.getText())) {
            String str = mTitleTv.getText().toString();
            LogUtil.i(TAG, "setVoiceTag, text:", str);
            VoiceUtils.setVoiceTag(mRootView, str);
        }
    }

    @Override
    protected void onItemViewFocusChnage(View view, boolean hasFocus) {
        super.onItemViewFocusChnage(view, hasFocus);
        LogUtil.i(TAG, "onItemViewFocusChnage, hasFocus:", hasFocus);

        // Focus gains switch the poster to clip mode 8 and losses restore mode 3, always with the
        // same radius. The mask and border follow the focus through their selected state.
        if(hasFocus) {
            CornerManager.clipCorner(mPoster, 8, mCorner);
        } else {
            CornerManager.clipCorner(mPoster, 3, mCorner);
        }

        mMask.setSelected(hasFocus);
        mBorder.setSelected(hasFocus);
    }
}

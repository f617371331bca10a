/*
 * Shows a music card whose poster and optional play-count badge are kept in an
 * OptCommonCardViewInfo that the base class reads through getCardViewInfo, while
 * OptMusicCardDrawManager does the drawing. updateView first runs the base update with the
 * incoming data. For a MusicViewInfo it then fills in the poster URL and the bottom-right badge,
 * and it calls the base update again with null once the card info is complete.
 */
package com.ju.middleware.ui.card.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.base.comm.OptCommonCardViewInfo;
import com.ju.middleware.ui.card.draw.OptMusicCardDrawManager;
import com.ju.middleware.ui.uitemplate.bean.MusicViewInfo;
import com.ju.uilib.optutils.OptCardViewCornerInfo;

public class MusicCardView extends OptBaseCardView {
    private static final String TAG = "MusicCardView";
    private OptMusicCardDrawManager mDrawManager;
    private MusicViewInfo mMusicViewInfo;

    private OptCommonCardViewInfo mOptCommonCardViewInfo;
    private Resources mResources;
    public MusicCardView(Context context) {
        super(context);
    }

    public MusicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MusicCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context mContext) {
        // The MdUiResourceManager resources are kept for building the badge, while the card info
        // is created from the context's own resources.
        mResources = MdUiResourceManager.getResources(mContext);
        mOptCommonCardViewInfo = new OptCommonCardViewInfo(mContext.getResources(),-1);
        mDrawManager = new OptMusicCardDrawManager(this,mContext,mPaint);

    }

    @Override
    public ICardViewInfo getCardViewInfo() {
        return mOptCommonCardViewInfo;
    }

    @Override
    public AbsDrawManager getDrawManager() {
        return mDrawManager;
    }

    @Override
    public void releaseRes() {
        // Drops the held music data before the base class releases its own resources.
        mMusicViewInfo = null;
        super.releaseRes();
    }

    @Override
    public void updateView(IShowInfo showInfo, View view) {
        super.updateView(showInfo, view);
        // Null or non-music input is logged and leaves the card info as an earlier call set it,
        // although the base update above has already run.
        if (showInfo == null) {
            LogUtil.e(TAG, "updateView(), bean == null, return!!!");
            return;
        }

        if (!(showInfo instanceof MusicViewInfo)) {
            LogUtil.e(TAG, "updateView(), bean is not instanceof MusicViewInfo, return!!!");
            return;
        }
        mMusicViewInfo = (MusicViewInfo) showInfo;
        mOptCommonCardViewInfo.setPosterUrl(mMusicViewInfo.getPosterUrl());
        // A zero or negative play count removes the bottom-right badge.
        if(mMusicViewInfo.getPlayCount() <= 0 ){
            mOptCommonCardViewInfo.setRightBottomCornerInfo(null);
        } else {
            OptCardViewCornerInfo optCardViewCornerInfo = new OptCardViewCornerInfo(mResources, R.dimen.dimen_112,R.dimen.dimen_36,
                    R.drawable.mdex_ui_bg_music_play_count,R.dimen.dimen_20,R.color.color_FFFFFFFF,R.dimen.dimen_10,
                    R.dimen.dimen_10,R.dimen.dimen_0,R.dimen.dimen_0);
            optCardViewCornerInfo.setVisible(true);
            optCardViewCornerInfo.setCornerType(3);
            // The count is divided by 10000 and shown with one decimal after a leading space, e.g.
            // 123456 becomes " 12.3万" and 50 becomes " 0.0万".
            optCardViewCornerInfo.setText(" " +String.format("%.1f", ((double) mMusicViewInfo.getPlayCount())*1.0/10000)+"万");
            mOptCommonCardViewInfo.setRightBottomCornerInfo(optCardViewCornerInfo);
        }
        // Runs the base update a second time, after the poster URL and badge have been written
        // into the card info.
        super.updateView(null);
    }

}

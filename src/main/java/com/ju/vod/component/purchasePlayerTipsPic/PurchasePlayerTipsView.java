/*
 * Fills and styles an inflated preview tip layout that holds a main title, a secondary title and a
 * cover image. The setAheadInfo variants store the texts, cover link and main-title line limit in
 * fields, then write the titles. changePurchaseTipsSize later reads those fields to pick sizes,
 * visibility and the cover background for the current screen. setAheadInfo should therefore run
 * before changePurchaseTipsSize, because visibility depends on the stored secondary text and cover
 * link.
 */
package com.ju.vod.component.purchasePlayerTipsPic;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.utils.VodUtils;
import com.ju.vod.utils.ResourceUtils;

public class PurchasePlayerTipsView implements IPurchasePlayerTipsView {

    private static final String TAG = "PurchasePlayerTipsView";
    private final Context mContext;
    private final View mRootView;
    private final TextView mMainTitleTV;     //首标题
    private final TextView mValidDateTV;  //二标题title
    private final ImageView mPlayCoverIV;    //封面图
    private String mMainTitleStr;                //首标题内容
    private String mValidDateStr;        //二标题内容
    private String mCoverUrl;            //封面图地址
    /**
     * Reapplied on every style pass, so a later size change keeps the limit set by the last
     * setAheadInfo call.
     */
    private int mMainTitleMaxLines = 1; //主标题限制的行数 默认1行

    public PurchasePlayerTipsView(Context context) {
        mContext = context;
        // Inflated without a parent; the caller attaches getView() wherever the tip is shown.
        mRootView = LayoutInflater.from(context).inflate(R.layout.vod_imp_view_video_detail_ahead, null, false);
        mMainTitleTV = (TextView) mRootView.findViewById(R.id.tv_small_screen_info_purchase_title);
        mValidDateTV = (TextView) mRootView.findViewById(R.id.tv_small_screen_info_purchase_text);
        mPlayCoverIV = (ImageView) mRootView.findViewById(R.id.view_purchase_player_cover);
    }

    @Override
    public void attachView(View view) {
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public int getViewType() {
        return 30;
    }

    @Override
    public void setAheadInfo(String mainTitle, String secondaryTitle, String coverUrl) {
        LogUtil.d("PurchasePlayerTipsView", "title", mainTitle, "message", secondaryTitle, "coverurl", coverUrl);
        // The full variant always limits the main title to one line.
        setLocalInfo(mainTitle, secondaryTitle, coverUrl, 1);
        if (!TextUtils.isEmpty(mMainTitleStr)) {
            mMainTitleTV.setText(mMainTitleStr);
        } else {
            // An empty main title falls back to the default title string.
            mMainTitleTV.setText(ResourceUtils.getString(R.string.vod_imp_ahead_default_title));
        }
        // An empty secondary title leaves the label's previous text in place; its visibility is
        // decided in setAheadInfoViewStyle.
        if (!TextUtils.isEmpty(mValidDateStr)) {
            mValidDateTV.setText(mValidDateStr);
        }
    }

    @Override
    public void setAheadInfo(String mainTitle, int maxLines) {
        // The secondary text and cover link are cleared here, so the next style pass always hides
        // the secondary title and always shows the main title.
        setLocalInfo(mainTitle, "", "", maxLines);
        if (!TextUtils.isEmpty(mMainTitleStr)) {
            mMainTitleTV.setText(mMainTitleStr);
        }
    }

    /**
     * 更新本地的标题、二标题、封面图链接和主标题行数
     */
    private void setLocalInfo(String title, String validDate, String coverUrl, int maxLines) {
        mMainTitleStr = title;
        mValidDateStr = validDate;
        mCoverUrl = coverUrl;
        mMainTitleMaxLines = maxLines;
        mMainTitleTV.setMaxLines(maxLines);
    }

    @Override
    public void changePurchaseTipsSize(StatusManager.ScreenStatus screenStatus, boolean hasVipFreeTips) {
        LogUtil.d(TAG, "changePurchaseTipsSize", screenStatus);
        setAheadInfoViewStyle(screenStatus, hasVipFreeTips);
        setPlayerBackground(screenStatus);
    }

    /**
     * 小窗设置Bg
     */
    private void setPlayerBackground(StatusManager.ScreenStatus screenStatus) {
        if (mPlayCoverIV != null) {
            // Only the mini screen gets the default placeholder background; other screens clear
            // it.
            if (screenStatus == StatusManager.ScreenStatus.MINI_SCREEN) {
                mPlayCoverIV.setBackgroundResource(VodUtils.getVideoPlayDefaultBg(mPlayCoverIV.getContext()));
            } else {
                mPlayCoverIV.setBackground(null);
            }
        }
    }

    /**
     * 设置预告View的样式(非小窗且有VIP免费提示和封面图时隐藏标题)
     */
    private void setAheadInfoViewStyle(StatusManager.ScreenStatus screenStatus, boolean hasVipFreeTips) {
        boolean isMiniScreen = false;
        if (screenStatus == StatusManager.ScreenStatus.MINI_SCREEN) {
            isMiniScreen = true;
        }
        Resources res = mRootView.getResources();
        // The mini screen picks the smaller resources: text size 24 instead of 36, max width 424
        // instead of 750, and secondary-title top margin 12 instead of 40.
        int dimenId_36 = isMiniScreen ? R.dimen.dimen_24 : R.dimen.dimen_36;
        int dimenId_displayName = isMiniScreen ? R.dimen.dimen_424 : R.dimen.dimen_750;
        int margintop = isMiniScreen ? R.dimen.dimen_12 : R.dimen.dimen_40;
        int textHeight = res.getDimensionPixelSize(dimenId_36);
        mMainTitleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, textHeight);
        mValidDateTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, textHeight);
        mMainTitleTV.setTypeface(null, Typeface.BOLD);//预告的主标题加粗
        mMainTitleTV.setEllipsize(TextUtils.TruncateAt.END);
        mValidDateTV.setEllipsize(TextUtils.TruncateAt.END);
        mMainTitleTV.setMaxWidth(res.getDimensionPixelSize(dimenId_displayName));
        mValidDateTV.setMaxWidth(res.getDimensionPixelSize(dimenId_displayName));
        mMainTitleTV.setMaxLines(mMainTitleMaxLines);
        mValidDateTV.setMaxLines(1);//强制设置二标题为1行
        int margintopPx = res.getDimensionPixelSize(margintop);
        //设置二标题的布局
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mValidDateTV.getLayoutParams();
        lp.topMargin = margintopPx;
        // With VIP free tips on a non-mini screen and a cover link, both titles are hidden. In
        // every other case the main title shows, and the secondary title shows only when
        // non-empty.
        if (hasVipFreeTips && isMiniScreen == false) {
            if (!TextUtils.isEmpty(mCoverUrl)) {
                mMainTitleTV.setVisibility(View.GONE);
                mValidDateTV.setVisibility(View.GONE);
            } else {
                mMainTitleTV.setVisibility(View.VISIBLE);
                mValidDateTV.setVisibility(TextUtils.isEmpty(mValidDateStr) ? View.GONE : View.VISIBLE);
            }
        } else {
            mMainTitleTV.setVisibility(View.VISIBLE);
            mValidDateTV.setVisibility(TextUtils.isEmpty(mValidDateStr) ? View.GONE : View.VISIBLE);
        }
    }

}

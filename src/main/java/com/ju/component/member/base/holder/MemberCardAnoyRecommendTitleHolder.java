/*
 * Binds the non-card title row of the history page's recommendation area and shows it in one of
 * two layouts. updateView takes the title from info.title, or from a string resource when that is
 * empty. It reads the sidebar and banner flags from the listener when the listener is an
 * IUserRecordAdapterListener. Then it uses uiType to pick a layout: uiType 2 shows only the top
 * title, and uiType 1 shows the image with the bottom title. In both layouts the top margin
 * depends on pageType, the isHiLogin state and those flags. Any other uiType leaves the views as
 * they were last bound.
 */
package com.ju.component.member.base.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.member.base.holder.api.IHolderBaseListener;
import com.ju.component.member.base.holder.api.IUserRecordAdapterListener;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.MemberCardInfo;
import com.ju.component.member.ui.history.R;
import com.ju.lib.utils.log.LogUtil;

/**
 * 用户中心历史页面的匿名推荐标题holder
 */

public class MemberCardAnoyRecommendTitleHolder extends MemberCardBaseHolder {

    private static final String TAG = "MemberCardAnoyRecommendTitleHolder";

    private IHolderBaseListener mListener;

    private TextView mTopTitle;
    private TextView mBottomTitle;
    private ImageView mImg;

    public MemberCardAnoyRecommendTitleHolder(View itemView, IHolderBaseListener listener) {
        super(itemView);
        isCardView = false;
        this.mListener = listener;
        mTopTitle = (TextView) itemView.findViewById(R.id.member_anoy_recommend_top_title);
        mImg = (ImageView) itemView.findViewById(R.id.member_anoy_recommend_title_img);
        mBottomTitle = (TextView) itemView.findViewById(R.id.member_anoy_recommend_bottom_title);
        // Tags the item view under the record key with a fixed marker string, which marks this row
        // as the anonymous recommendation title.
        itemView.setTag(R.id.view_data_tag_record, "anoy_recommend");
    }

    @Override
    public void updateView(MemberCardInfo info, int position, int mode) {
        super.updateView(info, position, mode);
        if (info == null) {
            LogUtil.e(TAG, "updateView info is null");
            return;
        }
        // The resource title is the default. A non-empty info.title replaces it.
        String title = itemView.getContext().getResources().getString(R.string.member_history_recommend_title);
        if (info != null && !TextUtils.isEmpty(info.title)) {
            title = info.title;
        }
        boolean showSideBar = false;
        boolean isShowHistoryBanner = false;
        // Both flags stay false when the listener does not implement IUserRecordAdapterListener,
        // which selects the margins used for no sidebar and no banner.
        if (mListener instanceof IUserRecordAdapterListener) {
            showSideBar = ((IUserRecordAdapterListener) mListener).showSidebar();
            //用来判断历史页面的热播图一行卡片是否展示
            isShowHistoryBanner =((IUserRecordAdapterListener) mListener).isShowHistoryBanner();
        }
        if (info.uiType == 2) {
            updateRecommendView(info, showSideBar,isShowHistoryBanner, title);
        } else if (info.uiType == 1) {
            updateNoDataView(info, showSideBar,isShowHistoryBanner, title);
        }
    }

    /**
     * 推荐样式
     *
     * @param info 卡片信息
     */
    private void updateRecommendView(MemberCardInfo info, boolean showSideBar,boolean isShowHistoryBanner, String title) {
        if (info == null) return;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTopTitle.getLayoutParams();
        if (info.pageType == 2) {
            //先基于侧边栏判断分割线的距离
            LogUtil.d(TAG,"showSidebar = ",showSideBar);
            if (showSideBar) {
                layoutParams.topMargin = 0;
            } else {
                if (PlatformContext.getInstance().isHiLogin()) {
                    layoutParams.topMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_60);
                } else {
                    layoutParams.topMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_20);
                }
            }

        } else if (info.pageType == 1) {
            //基于登录状态和热播图是否展示判断距离
            if (PlatformContext.getInstance().isHiLogin()) {
                if (isShowHistoryBanner) {
                    layoutParams.topMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_20);
                } else {
                    layoutParams.topMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_60);
                }
            } else {
                layoutParams.topMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_20);
            }

        } else if (info.pageType == 3) {
            if (PlatformContext.getInstance().isHiLogin()) {
                layoutParams.topMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_60);
            } else {
                layoutParams.topMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_0);
            }
        }
        mTopTitle.setLayoutParams(layoutParams);
        mTopTitle.setText(title);
        mTopTitle.setVisibility(View.VISIBLE);
        mImg.setVisibility(View.GONE);
        mBottomTitle.setVisibility(View.GONE);
    }

    /**
     * 无数据样式
     *
     * @param info 卡片信息
     */
    private void updateNoDataView(MemberCardInfo info, boolean showSideBar,boolean isShowHistoryBanner, String title) {
        if (info == null) return;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImg.getLayoutParams();
        if (info.pageType == 2) {
            if (PlatformContext.getInstance().isHiLogin() && !showSideBar) {//嗨tv并且侧边栏没展示
                layoutParams.topMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_230);
            } else {
                layoutParams.topMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_140);
            }

        } else if (info.pageType == 1) {
            if (PlatformContext.getInstance().isHiLogin() &&  !isShowHistoryBanner) {//嗨tv并且热播图没展示
                layoutParams.topMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_230);
            } else {
                layoutParams.topMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_140);
            }

        } else if (info.pageType == 3) {
            if (!PlatformContext.getInstance().isHiLogin()) {
                layoutParams.topMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_140);
            } else {
                layoutParams.topMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_230);
            }
        }else{
            layoutParams.topMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_230);
        }
        mImg.setLayoutParams(layoutParams);
        mBottomTitle.setText(title);
        mTopTitle.setVisibility(View.GONE);
        mImg.setVisibility(View.VISIBLE);
        mBottomTitle.setVisibility(View.VISIBLE);
    }

}

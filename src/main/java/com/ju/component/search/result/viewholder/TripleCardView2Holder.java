/*
 * Shows one result item in a HighQualityCardView with its own layout spec and left-top corner
 * margins, and redraws it when corner marks or the item's app package change. bind resets the
 * poster flag, lets the base class bind, stores the item and takes its app package name. It then
 * runs updateData and updateView in that order. While attached, the holder listens on the event
 * bus and on the package-change listener list of EntertainmentResultUiParser. Both routes lead to
 * refreshCornerMark, which reparses the item's UI data and reapplies the margins.
 */
package com.ju.component.search.result.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.ju.component.search.entertainmentimp.EntertainmentResultUiParser;
import com.ju.component.search.frameworkimp.HighQualityCardParser;
import com.ju.component.search.frameworkimp.ICardLifeCycleListener;
import com.ju.component.search.frameworkimp.OnPackageChangeListener;
import com.ju.component.search.frameworkimp.bean.CustomerCardUI;
import com.ju.component.search.frameworkimp.bean.HighQualityCardUiData;
import com.ju.component.search.frameworkimp.view.HighQualityCardView;
import com.ju.component.search.imp.R;
import com.ju.component.search.result.entity.ResultItem;
import com.ju.component.search.unified.utils.FocusUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.utils.ScrollStatusUtils;
import com.ju.middleware.utils.EventBusUtils;
import com.ju.uilib.optutils.OptCardViewCornerInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TripleCardView2Holder extends ResultCardItemViewHolder implements ICardLifeCycleListener, OnPackageChangeListener {

    /**
     * Package name of the bound item's app, recomputed on each bind and null when the item has no
     * app info; onPackageChanged compares against it.
     */
    private String mPkgName = null;
    private static final String TAG = "TripleCardView2Holder";
    public TripleCardView2Holder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initFocus() {
        FocusUtils.setOptFocusChangeListener(itemView);
    }

    @Override
    public int getCardWidth() {
        return itemView.getResources().getDimensionPixelSize(R.dimen.dimen_544);
    }

    @Override
    public int getCardHeight() {
        return itemView.getResources().getDimensionPixelSize(R.dimen.dimen_248);
    }
    @Override
    public void updateView() {
        // Skips the poster load once done for this bind; during a long scroll the flag stays false
        // so a later call loads it.
        if(mViewUpdated){
            return;
        }
        boolean isLongScrollStatus = ScrollStatusUtils.isLongScrollStatus();
        if (!isLongScrollStatus){
            if (mCardView instanceof HighQualityCardView) {
                ((HighQualityCardView) mCardView).updatePoster();
            }
            mViewUpdated = true;
        }
    }

    private void updateData() {
        if (mCardView instanceof HighQualityCardView) {
            if (mResultItem.highQualityCardUiData != null) {
                CustomerCardUI cardUI = getCustomerCardUI();
                IShowInfo showInfo = null;
                if (mResultItem.itemBean != null) {
                    showInfo = mResultItem.itemBean.showInfo;
                }
                ((HighQualityCardView) mCardView).updateView(getCardWidth(), getCardHeight(), cardUI, mResultItem.highQualityCardUiData, this, showInfo);
                // Margins are set after updateView, on the corner it has just built;
                // refreshCornerMark repeats this so a redrawn card keeps the same margins.
                OptCardViewCornerInfo cornerInfo = ((HighQualityCardView) mCardView).getSearchConnerInfo().getLeftTopMarkCorner();
                if (cornerInfo != null) {
                    cornerInfo.setHoriMargin(itemView.getResources(), R.dimen.dimen_29);
                    cornerInfo.setOriMargin(itemView.getResources(), R.dimen.dimen_29);
                }

            }

        }
    }

    @Override
    public void bind(int position, ResultItem resultItem) {
        // Cleared before super.bind so the new item's poster is loaded.
        mViewUpdated = false;
        super.bind(position, resultItem);
        mResultItem = resultItem;
        // Taken before updateData so a package change after this bind is matched against the new
        // item.
        mPkgName = updatePkgName();
        updateData();
        updateView();
    }

    private CustomerCardUI getCustomerCardUI() {
        CustomerCardUI cardUI = new CustomerCardUI();

        cardUI.firstBottom = itemView.getResources().getDimensionPixelSize(R.dimen.dimen_25);

        // Unlike the height, the poster width has its own size, and padding on the left, top and
        // bottom insets the poster within the card.
        cardUI.posterWidth = itemView.getResources().getDimensionPixelSize(R.dimen.dimen_213);
        cardUI.posterHeight = getCardHeight();
        cardUI.posterPaddingL = itemView.getResources().getDimensionPixelSize(R.dimen.dimen_36);
        cardUI.posterPaddingT = itemView.getResources().getDimensionPixelSize(R.dimen.dimen_36);
        cardUI.posterPaddingB = itemView.getResources().getDimensionPixelSize(R.dimen.dimen_36);
        cardUI.messageSize = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_24);
        cardUI.messageTopMargin = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_123);
        cardUI.posterRadiusX = itemView.getResources().getDimensionPixelSize(R.dimen.dimen_30);

        return cardUI;
    }

    @Override
    public int getItemHeight() {
        int height = itemView.getResources().getDimensionPixelSize(R.dimen.dimen_296);
        return height;
    }

    @Override
    public void onAttachedFromWindow(View view) {
        //注册事件总线
        EventBusUtils.register(this);
        // Added and removed together with the event bus registration, so a detached holder gets
        // neither corner events nor package changes.
        EntertainmentResultUiParser.addPackageChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow(View view) {
        //注销事件总线
        EventBusUtils.unregister(this);
        EntertainmentResultUiParser.removePackageChangeListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCornerMark(VideoEduViewInfo.RefreshCornerMarkEvent event) {
        refreshCornerMark();
    }

    public void refreshCornerMark() {
        // Needs a HighQualityCardView and an item with a bean; otherwise nothing changes. A null
        // parse result keeps the current data and view.
        if (mCardView instanceof HighQualityCardView && mResultItem != null && mResultItem.itemBean != null) {
            restoreLTMarkContent(mResultItem.itemBean.getTag(),mResultItem.markCornerString);
            HighQualityCardUiData data = HighQualityCardParser.parseUIData(((HighQualityCardView) mCardView).getContext(), mResultItem.itemBean, mResultItem.itemBean.getTag());
            if (data != null) {
                mResultItem.highQualityCardUiData = data;
                CustomerCardUI cardUI = getCustomerCardUI();
                ((HighQualityCardView) mCardView).updateView(getCardWidth(), getCardHeight(), cardUI, mResultItem.highQualityCardUiData, this, mResultItem.itemBean.showInfo);
                OptCardViewCornerInfo cornerInfo = ((HighQualityCardView) mCardView).getSearchConnerInfo().getLeftTopMarkCorner();
                if (cornerInfo != null) {
                    cornerInfo.setHoriMargin(itemView.getResources(), R.dimen.dimen_29);
                    cornerInfo.setOriMargin(itemView.getResources(), R.dimen.dimen_29);
                }
            }
        }
    }

    /**
     * Returns the package from the tag's app info, or null when the item, bean, tag or app info is
     * missing.
     */
    private String updatePkgName() {
        if (mResultItem != null && mResultItem.itemBean != null) {
            TileShowBean tag = mResultItem.itemBean.getTag();
            if (tag != null && tag.getAppInfo() != null) {
                return tag.getAppInfo().getPackageName();
            }
        }
        return null;
    }

    @Override
    public void onPackageChanged(String packageName) {
        LogUtil.d(TAG, "onPackageRemoved packageName=", packageName, ", mPkgName=", mPkgName);
        // Empty or null names are ignored, and a null mPkgName never matches, so only a holder
        // showing that package refreshes.
        if (!TextUtils.isEmpty(packageName) && packageName.equals(mPkgName)) {
            refreshCornerMark();
        }
    }
}

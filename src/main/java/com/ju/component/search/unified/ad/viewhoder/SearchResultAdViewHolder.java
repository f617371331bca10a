/*
 * Binds an ad ResultItem into an item view that must be a SearchResultAdViewContent. bind skips an
 * item equal to the one already held. Otherwise it clears the container, makes a fresh focus box,
 * and follows ItemBean, then TileShowBean, then AdContentInfo. Only ad types 5 and 11 produce a
 * SearchResultAdView. That view gets the converted ad data, starts its image load, and is added to
 * the container at a fixed size with margins, with the focus box added after it. The click
 * listener is set once, reads searchAdView at click time, and saves the search to history when the
 * ad has a click path.
 */
package com.ju.component.search.unified.ad.viewhoder;

import android.view.View;
import android.widget.FrameLayout;

import com.ju.component.search.imp.R;
import com.ju.component.search.result.entity.ResultItem;
import com.ju.component.search.result.viewholder.ResultItemViewHolder;
import com.ju.component.search.unified.ad.SearchAdBaseView;
import com.ju.component.search.unified.ad.UnifiedSearchAdManager;
import com.ju.component.search.unified.ad.view.SearchResultAdView;
import com.ju.component.search.unified.ad.view.SearchResultAdViewContent;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;

public class SearchResultAdViewHolder extends ResultItemViewHolder {
    private static final String TAG = "SearchResultAdViewHolderTAG";

    /**
     * Stays null when the item has no ad data or an unsupported type; clicks then do nothing.
     */
    SearchAdBaseView searchAdView = null;

    public SearchResultAdViewHolder(View itemView) {
        super(itemView);
        // Registered once; the listener looks up the current searchAdView on each click, so it
        // follows rebinds.
        setListener();
    }

    @Override
    public void bind(int position, ResultItem resultItem) {
        addView(resultItem);
    }

    @Override
    public int getItemHeight() {
        // Fixed height, whether or not an ad view was built.
        return itemView.getResources().getDimensionPixelSize(R.dimen.dimen_354);
    }

    private void addView(ResultItem mResultItem) {
        // The parameter must be non-null. mResultItem is stored before the null checks below, so a
        // later bind of an equal item is skipped even if this one stopped early.
        if (mResultItem.equals(this.mResultItem)) {
            LogUtil.i(TAG, "it is Same item!");
            return;
        }
        LogUtil.i(TAG, "addView!");
        this.mResultItem = mResultItem;
        // Cleared first so a click can never reach the ad view of the previous item.
        searchAdView = null;
        ((SearchResultAdViewContent) itemView).removeAllViews();
        ((SearchResultAdViewContent) itemView).initFocusView();
        // Each missing link in the chain leaves the container holding only a new focus box that
        // was never added.
        ItemBean itemBean = mResultItem.itemBean;
        if (itemBean == null) {
            LogUtil.e(TAG, "addView itemBean null!");
            return;
        }
        TileShowBean tileShowBean = itemBean.getTag();
        if (tileShowBean == null) {
            LogUtil.e(TAG, "addView tileShowBean null!");
            return;
        }
        AdContentInfo adContentInfo = tileShowBean.getAdContentInfo();
        if (adContentInfo == null) {
            LogUtil.e(TAG, "addView adContentInfo null!");
            return;
        }
        // Both types use the same view, built with type 5.
        if (adContentInfo.getAdType() == 5 || adContentInfo.getAdType() == 11) {
            searchAdView = new SearchResultAdView(itemView.getContext(), 5);
        } else {
            LogUtil.e(TAG, "addView AdType no support:", adContentInfo.getAdType());
        }

        if (searchAdView != null) {
            // The data is set before loadData, which reads mSearchAdShowInfo.
            searchAdView.setAdData(UnifiedSearchAdManager.getInstance().convertAContent(adContentInfo));
            searchAdView.loadData();

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            // The MATCH_PARENT and WRAP_CONTENT values above are replaced here by fixed
            // dimensions.
            params.width = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_544);
            params.height = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_306);
            params.setMarginStart(itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_24));
            params.setMarginEnd(itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_24));
            params.topMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_24);
            params.bottomMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_24);

            itemView.setFocusable(true);
            itemView.setEnabled(true);
            ((SearchResultAdViewContent) itemView).setLayoutParams(params);
            ((SearchResultAdViewContent) itemView).addView(searchAdView);
            ((SearchResultAdViewContent) itemView).addFocusView();
        }
    }

    protected void setListener() {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i(TAG, "onMyClick!");
                if (searchAdView != null) {
                    searchAdView.onViewClick();
                    // History is saved only when the ad view reports a click path; onViewClick
                    // itself returns early without one.
                    if (searchAdView.isHasClickPath()) {
                        saveToHistory();
                    }
                }
            }
        });
    }
}

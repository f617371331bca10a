/*
 * Binds template data to an OptTemplate189 view: a title TextView above a row of up to ten
 * CompositeCardView cards. preload handles the header title and card visibility and gives each
 * card its style and title. load then pushes each item's info into its card and collects subscribe
 * ids for the non-"more" items. It ends by calling initSubscribe and updateExposure on the view.
 * Every loop is bounded by getRealSize, so no more than MAX_CHILD_COUNT items are ever bound.
 */
package com.ju.middleware.ui.uitemplate.template.t189;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.base.viewholder.ViewHolderUtils;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.sysonline.homepage.entity.DataShowInfo;

import java.util.ArrayList;

public class Template189Holder extends BaseViewHolder {
    private static final String TAG = "Template189Holder";

    private final OptTemplate189 mTemplateView;
    /**
     * Upper bound on bound items; preload walks all of these indexes so surplus cards get hidden.
     */
    public static final int MAX_CHILD_COUNT = 10;

    public TextView mTextView;

    private final Resources mResources;
    /**
     * Read once here and applied to every card in loadTitleView.
     */
    private final int dimen4;
    private final int dimen100;

    public Template189Holder(OptTemplate189 view) {
        super(view);
        mTemplateView = view;
        mTextView = view.findViewById(R.id.template_189_title);

        // Resources kept for the dimensions below and for the "more" title string in
        // fillSubscribeTitle.
        mResources = MdUiResourceManager.getResources(view.getContext());
        dimen4 = mResources.getDimensionPixelSize(R.dimen.dimen_4);
        dimen100 = mResources.getDimensionPixelSize(R.dimen.dimen_100);
    }

    @Override
    public CompositeCardView[] getCards() {
        return mTemplateView.mCards;
    }

    @Override
    public View getFirstLayout() {
        // The first card also serves as the anchor for the header title's voice event in preload.
        return mTemplateView.mCards[0];
    }

    @Override
    public View getDefaultFocusView() {
        return mTemplateView.getLastFocusedView();
    }

    @Override
    public void preloadBgFirst() {
        // A null item is skipped, so that card gets no background preload but later cards still
        // do.
        if (null == mTemplateData || null == mTemplateData.itemBeanList) {
            return;
        }
        int size = getRealSize();
        for (int i = 0; i < size; i++) {
            ItemBean itemBean = mTemplateData.getItemBean(i);
            if (null == itemBean){
                continue;
            }
            mTemplateView.mCards[i].preloadBgPic(itemBean);
        }
    }

    @Override
    public void updateCardViewShowInfo() {
        // Unlike preloadBgFirst, this also requires data columns to be present before any card is
        // updated.
        if (null != mTemplateData && null != mTemplateData.getItemBeanList() && null != mTemplateData.getDataColumns()) {
            int size = getRealSize();
            for (int i = 0; i < size; i++) {
                ItemBean itemBean = mTemplateData.getItemBean(i);
                if (null == itemBean){
                    continue;
                }
                mTemplateView.mCards[i].updateShowInfo(itemBean.showInfo);
            }
        }
    }

    @Override
    public void preload() {
        if (null == mTemplateData) {
            LogUtil.i(TAG, "preload mTemplateData == null");
            return;
        }

        // The title shows only when titleVisible is non-zero and the text is non-empty; otherwise
        // it is GONE and takes no space.
        if (mTemplateData.title.titleVisible != 0 && !TextUtils.isEmpty(mTemplateData.title.title)) {
            mTextView.setText(mTemplateData.title.title);
            mTextView.setVisibility(View.VISIBLE);
            VoiceUtils.setVoiceTag(mTextView, "");
            ViewUtils.handleTemplateTitleVoiceEvent(mTextView, getFirstLayout());
        } else {
            mTextView.setVisibility(View.GONE);
        }

        // The header title is already set at this point; with no item list, card visibility is
        // left as it was.
        if (null == mTemplateData.getItemBeanList()) return;

        int size = getRealSize();
        //设置实际可见的视图数量
        mTemplateView.updateCount(size);

        // Loops to MAX_CHILD_COUNT rather than size, so cards left over from a larger earlier bind
        // are hidden; with size 3, cards 3 to 9 become GONE. A null item below size is skipped
        // before VISIBLE, so its card keeps its old visibility.
        for (int i = 0; i < MAX_CHILD_COUNT; i++) {
            if (i >= size) {
                //设置多余的视图为gone
                mTemplateView.updateCardVisibility(i, View.GONE);
                continue;
            }

            ItemBean itemBean = mTemplateData.getItemBean(i);
            if (null == itemBean){
                continue;
            }

            mTemplateView.updateCardVisibility(i, View.VISIBLE);

            // 配置卡片样式
            mTemplateView.mCards[i].preloadStrategy(itemBean.type);

            // The card is its own title anchor; isMore picks between no title and the flagged
            // title.
            loadTitleView(mTemplateView.mCards[i], itemBean,
                    mTemplateView.mCards[i], Parser.isMore(itemBean.getTag(), i, size));
        }
    }

    /**
     * Either branch ends with the same vertical offset and extra upward draw height, so "more" and
     * normal cards line up.
     */
    private void loadTitleView(CompositeCardView compositeCardView, ItemBean itemBean,
                               View titleAnchor, boolean isMore) {
        if (isMore) {
            ViewHolderUtils.unNeedTitle(compositeCardView, titleAnchor, itemBean);
        } else {
            ViewHolderUtils.showTitleWithFlag(compositeCardView, titleAnchor, itemBean,
                    "", 3, 4, false, mTemplateData);
        }
        compositeCardView.updateVerticalOffset(dimen4);
        compositeCardView.setExtraUpDrawHeight(dimen100);
    }

    @Override
    public void load() {
        mTemplateView.resetScrollState();

        int size = getRealSize();
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Any null data, item or tag ends the whole load. Cards before it are updated, but
            // initSubscribe and updateExposure are then never called.
            if (null == mTemplateData) return;

            ItemBean itemBean = mTemplateData.getItemBean(i);
            if (null == itemBean) {
                return;
            }

            TileShowBean tag = itemBean.getTag();
            if (null == tag) {
                return;
            }

            boolean isMore = Parser.isMore(tag, i, size);
            // Adds this tile's id to ids only when it is not the "more" tile, so ids stay in card
            // order without it.
            String title = fillSubscribeTitle(tag, ids, isMore);

            initFocusViewTag(mTemplateView.mCards[i], itemBean);
            mTemplateView.updateCardInfo(i, itemBean, title, isMore);
        }
        mTemplateView.initSubscribe(ids);
        mTemplateView.updateExposure();
    }

    /**
     * Returns "" when there is no show info, and then the id is not added. A "more" tile gets the
     * resource string in place of its subscribe title. Other tiles keep the subscribe title and
     * add their id in decimal form.
     */
    private String fillSubscribeTitle(TileShowBean tag, ArrayList<String> ids, boolean isMore) {
        String title = "";
        DataShowInfo showInfo = tag.getShowInfo();

        if (null == showInfo) {
            return title;
        }

        title = showInfo.getSubscribeTitle();
        if (isMore) {
            title = mResources.getString(R.string.shop_commodity_detail_introduce_more);
        } else {
            ids.add(Long.toString(tag.getId()));
        }
        return title;
    }

    private int getRealSize() {
        if (null == mTemplateData) return 0;
        // For example, 14 items give 10, and null data gives 0.
        return Math.min(mTemplateData.getItemBeanSize(), MAX_CHILD_COUNT);
    }

    @Override
    public void releaseRes() {
        mTemplateView.releaseRes();
    }
}

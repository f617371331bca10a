/*
 * Binds template data to the carousel row. The constructor looks up the carousel and both right
 * cards and wires key, focus, click and exposure reporting. load fills the right cards from
 * item-list entries 1 and 2, then asks the signal controller to load the carousel's TV sources;
 * the controller treats entry 0 as the carousel item. releaseRes frees each card and resets the
 * controller, so a later load starts clean.
 */
package com.ju.middleware.ui.uitemplate.signal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.lb.view.LBCommonListView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.cardview.opt.holder.BaseCarouselViewHolder;
import com.ju.middleware.ui.uitemplate.cardview.special.CarouselView;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;

import java.util.ArrayList;

public class Template172Holder extends BaseCarouselViewHolder {
    private static final String TAG = "Template172Holder";
    private final OptTemplate172 mTemplateView;
    private TerseModeReporter mReporter;
    /**
     * Holds per-row signal state (the last source list, the loading flag and the lifecycle
     * registration), so each holder gets its own controller.
     */
    private final TemplateSignalController mSignalController = new TemplateSignalController(this);

    public Template172Holder(OptTemplate172 templateView, boolean mSupportLeftBar, boolean mHasLeftBar) {
        super(templateView);
        mTemplateView = templateView;
        mMaxCardCount = 2;
        // Must be created before the loop below, which fills it by index from mCardsIds; getCards
        // and releaseRes rely on every slot being set.
        templateView.mCards = new CompositeCardView[mMaxCardCount];
        CarouselView carouselView = templateView.findViewById(R.id.template_172_left_card);
        this.mCarouselView = carouselView;
        carouselView.setOnKeyListener(mOptBaseTemplate.getKeyListener());
        // Scaling is turned on only when a left bar is both supported and present; if either flag
        // is false, the carousel stays unscaled.
        if (mSupportLeftBar && mHasLeftBar) {
            //在有左侧栏时需要处理缩放
            mCarouselView.setNeedScale(true);
        }
        for (int i = 0; i < mMaxCardCount; i++) {
            mTemplateView.mCards[i] = templateView.findViewById(mTemplateView.mCardsIds[i]);
            mTemplateView.mCards[i].setFocusable(true);
            mTemplateView.mCards[i].setOnKeyListener(mOptBaseTemplate.getKeyListener());
            // The position tag is 1-based here, so card 0 is tagged 1 and card 1 is tagged 2.
            mTemplateView.mCards[i].setTag(mOptBaseTemplate.getTemolateChildPositonTag(), i + 1);
            mTemplateView.mCards[i].setTag(IdHelp.getCarouselLeftCardTag(), new Object());
            OptFocusChangeListener listener = new OptFocusChangeListener(mTemplateView.mCards[i]);
            mTemplateView.mCards[i].setOnFocusChangeListener(listener);
            RowColumnGrid.markGridItem(mTemplateView.mCards[i]);
        }
        RecyclerView listView = mCarouselView.getListView();
        mReporter = TerseModeReporter.getExposureReporter(mCarouselView);
        // The reporter is handed to the list only when it is an LBCommonListView; other list types
        // get no exposure reporting from it.
        if(listView instanceof LBCommonListView){
            ((LBCommonListView) listView).setReporter(mReporter);
        }
        // Pressing right on the first card then moves focus to the view with the second card's id.
        if (isFocusRightSupport(mTemplateView.getContext())) {
            mTemplateView.mCards[0].setNextFocusRightId(mTemplateView.mCardsIds[1]);
        }
    }

    @Override
    public CompositeCardView[] getCards() {
        return mTemplateView.mCards;
    }

    @Override
    public View getFirstLayout() {
        return mCarouselView;
    }

    @Override
    public void load() {
        LogUtil.i(TAG, "load");
        // Cards load before the signal request starts, and the signal result comes back later
        // through a callback.
        loadData();
        loadTerseCarousel();
    }

    private void loadTerseCarousel() {
        mSignalController.loadSignal();
    }

    private void loadData() {
        if (mTemplateData == null) {
            LogUtil.i(TAG, "load mTemplateData == null");
            return;
        }
        if (mTemplateData.getItemBeanList() == null) {
            LogUtil.i(TAG, "load getItemBeanList == null");
            return;
        }
        loadCards();
    }

    /**
     * 判断下够不够加载，加载右侧卡片
     */
    private boolean loadCards() {
        // Entry 0 is the carousel item, so at least two entries are needed to fill any right card.
        if (mTemplateData.getItemBeanList().size() <= 1) {
            return false;
        }
        // The count is capped by both the card count and the remaining entries. With 4 entries,
        // size is min(2, 3) = 2. With 2 entries, only card 0 is loaded and card 1 is not touched
        // by this call.
        for (int i = 0, size = Math.min(mTemplateView.mCards.length, mTemplateData.getItemBeanList().size() - 1); i < size; i++) {
            ItemBean bean = mTemplateData.getItemBeanList().get(i + 1);
            // A null entry stops the loop, so cards after it are left unloaded and false is
            // returned.
            if (bean == null) {
                return false;
            }
            IShowInfo showInfo = bean.getShowInfo();
            if (showInfo != null) {
                setVoiceTag(mTemplateView.mCards[i], showInfo.getVoiceTitle());
            }
            loadCardInfo(mTemplateView.mCards[i], bean, null, null);
            mTemplateView.mCards[i].setOnClickListener(mOptBaseTemplate.getClickListener());
            initFocusViewTag(mTemplateView.mCards[i], bean);
        }
        return true;
    }

    @Override
    public void releaseRes() {
        super.releaseRes();
        for (CompositeCardView view : mTemplateView.mCards) {
            view.releaseRes();
        }
        mSignalController.releaseRes();
    }

    @Override
    public void preload() {

    }

    @Override
    public void preloadBgFirst() {

    }

    @Override
    public void updateCardViewShowInfo() {

    }
}

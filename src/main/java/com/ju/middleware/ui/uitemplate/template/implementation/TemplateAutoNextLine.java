/*
 * Builds a row template that lays out one card per tile in an AutoTemplateLayout. The row is
 * either horizontal or vertical with a fixed height, chosen by the column's orientation, and its
 * cards are plain text cards or circular image cards when the template type is 3. The constructor
 * inflates the layout and creates the card views, and bindData later fills each card from
 * mTemplateData. A circle card whose tile has an ad position id requests ad content and swaps its
 * image when the content arrives. Focus changes scale the card and arm a delayed floating-ad check
 * through a runnable that shares mView and mAdEntity.
 */
package com.ju.middleware.ui.uitemplate.template.implementation;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdContentRequestParam;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.adhelper.admanager.impl.AdHelperImpl;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.NavChannelData;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.base.template.BaseTemplate;
import com.ju.middleware.ui.uitemplate.base.template.IVisibleState;
import com.ju.middleware.ui.uitemplate.base.template.TemplateParameter;
import com.ju.middleware.ui.uitemplate.cardview.CircleTransView;
import com.ju.middleware.ui.uitemplate.cardview.FocusRelativeLayout;
import com.ju.middleware.ui.uitemplate.cardview.special.AdImageCircleView;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.ui.uitemplate.view.AutoTemplateLayout;
import com.ju.sysonline.homepage.entity.DataShowInfo;

import java.util.ArrayList;
import java.util.List;

public class TemplateAutoNextLine extends BaseTemplate {

    private static final String TAG = "TemplateAutoNextLine";
    /**
     * Holds one child per tile in tile order, so getCard(i) and item bean i refer to the same
     * card.
     */
    private AutoTemplateLayout mContainer;
    /**
     * Set once in initLayout; it chooses both the item layout that is inflated and the path
     * bindData takes.
     */
    private boolean isCircleType = false;
    /**
     * Circle image views in creation order, filled only in circle mode; bindData indexes it with
     * the same i as the item list, so it must stay aligned with mContainer's children.
     */
    private List<AdImageCircleView> mCards = new ArrayList<>();
    /**
     * Last view that saw a focus change, whether gained or lost; handleFloatAd posts mRunnable on
     * it and mRunnable reads it.
     */
    private View mView;
    /**
     * Built on the latest focus gain whose tile carries ad info, and passed to checkShowFloatAd
     * when the delayed runnable fires.
     */
    private AdEntity mAdEntity;

    public TemplateAutoNextLine(Context context, ColumnShowBean dataColumns) throws JuPlatException {
        super(context);
        // Must run before initLayout, which reads mContainer's layout params; initLayout throws
        // when column data or tiles are missing.
        initView();
        initLayout(dataColumns);
    }

    /**
     * Empty override, so the setKeyDispatch call in bindData has no effect in this template.
     */
    @Override
    protected void setKeyDispatch(View view, int itemSize) {}

    private void initView() {
        // Attached to this template, so the findViewById calls below resolve inside it.
        MdUiResourceManager.inflate(getContext(), R.layout.template_auto_layout, this, true);
        mContainer = findViewById(R.id.first_view);
        mTitleView = findViewById(R.id.template_title);

        // Unclipped children let a focused card scaled to 1.14 draw past the template bounds;
        // FOCUS_AFTER_DESCENDANTS lets cards take focus before the template itself.
        setClipChildren(false);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }


    private void initLayout(ColumnShowBean dataColumns) throws JuPlatException {
        if (dataColumns == null) {
            throw new JuPlatException(1, "DataColumns is null,filter TemplateAutoNextLine");
        }
        int width, height;
        int border = dataColumns.getColMaxSize();
        int orientat = dataColumns.getOrientation();
        boolean isHorizontal;
        // Any orientation other than 1 is treated as vertical.
        if (orientat == 1) {//horizontal
            isHorizontal = true;
        } else {
            isHorizontal = false;
        }
        if (dataColumns.getTemplateType() == 3) {
            isCircleType = true;
        }
        TileShowBean[] tiles = dataColumns.getTiles();
        if (tiles == null || tiles.length < 1) {
            throw new JuPlatException(1, "tiles is null or length < 1,filter TemplateAutoNextLine");
        }
        ViewGroup.LayoutParams remmenedLayoutParams = mContainer.getLayoutParams();
        if (isHorizontal) {
            remmenedLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            remmenedLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            remmenedLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Vertical mode fixes the container height to the scaled colMaxSize, matching the max
            // length below.
            remmenedLayoutParams.height = getRealDim(border);
        }
        mContainer.setLayoutParams(remmenedLayoutParams);
        mContainer.setHorizontal(isHorizontal);
        mContainer.setMaxLength(getRealDim(border));

        // Cleared before cards are created so the indices in mCards start at zero and match the
        // children.
        mCards.clear();

        for (int j = 0; j < tiles.length; j++) {
            DataShowInfo showInfo = tiles[j].getShowInfo();
            width = showInfo.getWidth();
            height = showInfo.getHeight();
            // A zero width or height falls back to 375 by 210 design units before scaling, so a
            // 0x0 tile still gets a visible card.
            if (width == 0) {
                width = 375;
            }
            if (height == 0) {
                height = 210;
            }

            View view = null;
            if (isCircleType) {
                view = makeCirCleItemView(getRealDim(width), getRealDim(height));
            } else {
                view = makeNormalItemView(getRealDim(width), getRealDim(height));
            }
            mContainer.addView(view);
            // Only the first card is linked to the title for voice events; every card gets its own
            // voice tag from the tile's voice title.
            RowColumnGrid.markGridItem(view);
            if (j == 0) {
                ViewUtils.handleTemplateTitleVoiceEvent(mTitleView, view);
            }
            setVoiceTag(view, showInfo.getVoiceTitle());
        }
    }

    // Scales a dimension designed for a 1920-wide screen to the current resources.
    private int getRealDim(int v) {
        Resources resources = MdUiResourceManager.getResources(getContext());
        if (resources != null) {
            // Example: v = 375 with dimen_1920 resolving to 1280 gives 375 * 1280 / 1920 = 250;
            // integer division truncates any remainder. Without resources the design value is
            // returned unscaled.
            int basewidth = (int) resources.getDimension(R.dimen.dimen_1920);
            return v * basewidth / 1920;
        }
        return v;
    }

    private View makeNormalItemView(int width, int height) {
        View view = MdUiResourceManager.inflate(getContext(), R.layout.template_auto_next_line_normal, this, false);
        // The outer view has the scaled width and wraps its height, while layout_top inside it
        // gets the exact scaled width and height.
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        FocusRelativeLayout firstLayout = view.findViewById(R.id.layout_top);
        LinearLayout.LayoutParams remmenedLayoutParams = new LinearLayout.LayoutParams(width, height);
        firstLayout.setLayoutParams(remmenedLayoutParams);
        return view;
    }

    private View makeCirCleItemView(int width, int height) {
        View view = MdUiResourceManager.inflate(getContext(), R.layout.template_auto_next_line_circle, this, false);
        // Circle items use the exact scaled size for both the outer view and the inner image, and
        // the image is recorded in mCards for bindData.
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        AdImageCircleView firstLayout = view.findViewById(R.id.layout_top);
        LinearLayout.LayoutParams remmenedLayoutParams = new LinearLayout.LayoutParams(width, height);
        firstLayout.setLayoutParams(remmenedLayoutParams);
        mCards.add(firstLayout);
        return view;
    }

    @Override
    public void setTemplateData(TemplateData templateData) {
        super.setTemplateData(templateData);
        if (templateData != null) {
            String title = templateData.getTitle().getTitle();
            // The title is shown only when titleVisible is nonzero and the text is non-empty;
            // otherwise the title view is hidden.
            if (mTemplateData.getTitle().getTitleVisible() != 0 && !TextUtils.isEmpty(title)) {
                mTitleView.setText(title);
            } else {
                mTitleView.setVisibility(GONE);
            }
        }
    }

    @Override
    protected int getCardSize() {
        // One child per tile, so this equals the tile count.
        return mContainer.getChildCount();
    }

    @Override
    protected View getCard(int index) {
        return mContainer.getChildAt(index);
    }

    @Override
    protected ICardView bindData(View itemView, int i) throws JuPlatException {
        // The circle path binds the card by hand and returns null instead of an ICardView; the
        // normal path delegates to addCardViewWithTextView.
        if(isCircleType){
            ItemBean itemBean = mTemplateData.getItemBeanList().get(i);
            AdImageCircleView circleCard = mCards.get(i);
            TileShowBean tile = itemBean.getTag();
            DataShowInfo show = tile.getShowInfo();
            String picUrl = show.getFocusPic();
            String adPosId = tile.getAdPosId();
            // Without an ad position the focus picture loads directly; with one, the default
            // circle drawable is shown first and retrieveADData replaces it asynchronously. Both
            // loads apply center-crop and then the circle transformation.
            if (TextUtils.isEmpty(adPosId)) {
                GlideUtils.loadImageView(getContext(), picUrl, MdUiResourceManager.getResources(getContext()).getDrawable(R.drawable.loading_default_circle), circleCard, new ITransformation[]{new ICenterCrop(getContext()), new CircleTransView(getContext())});
            } else {
                GlideUtils.loadImageView(getContext(), DefaultDrawable.fetchIdOfPlugin(getContext()), MdUiResourceManager.fetchIdOfPlugin(getContext(), "loading_default_circle", "drawable", R.drawable.loading_default_circle), circleCard, new ITransformation[]{new ICenterCrop(getContext()), new CircleTransView(getContext())});
                retrieveADData(tile, adPosId, circleCard, picUrl);
            }
            // The item bean is stored as the view tag here; handleFloatAd later reads it back
            // through IdHelp.getViewDataTag().
            setItemViewTag(itemView,itemBean);
            setKeyDispatch(itemView, mTemplateData.getItemBeanList().size());
            itemView.setOnFocusChangeListener(focusChangeListener);
            itemView.setOnClickListener(getClickListener());
            itemView.setOnKeyListener(getKeyListener());
            return null;
        }else {
            return addCardViewWithTextView(itemView, mTemplateData.getItemBeanList().get(i), null);
        }
    }

    private void retrieveADData(final TileShowBean dataTile, final String adPosId, final AdImageCircleView circleCard, final String picUrl) {
        AdContentRequestParam param = new AdContentRequestParam();
        param.setAdCode("ad_recmd");
        param.setObjectId(adPosId);
        // The ratio is the card's current size as width:height, so a 300 by 300 card sends
        // 300:300.
        param.setAspectratio(circleCard.getWidth() + ":" + circleCard.getHeight());
        param.setCodeType(4);
        LogUtil.i("devtag", "CEXX-retrieveADData-adPosId:" + adPosId + ",aspectratio:" + param.getAspectratio());
        AdHelper.getInstance(getContext()).getAdContent(param, new IAdHelper.OnLoadingListener() {
            @Override
            public void onResourceReady(AdContentInfo adContentInfo) {
                LogUtil.i("devtag", "CEXX-onResourceReady-adPosId : " + adPosId);
                // With no content the placeholder stays and the tile is not updated.
                if (adContentInfo == null) {
                    return;
                }
                // The ad content is kept on both the card and the tile, and the card then shows
                // the ad's URL with the same circle transformations.
                circleCard.setAdContentInfo(adContentInfo);
                String newUrl = adContentInfo.getAdUrl();
                GlideUtils.loadImageView(getContext(), newUrl, MdUiResourceManager.getResources(getContext()).getDrawable(R.drawable.loading_default_circle), circleCard, new ITransformation[]{new ICenterCrop(getContext()), new CircleTransView(getContext())});
                if (dataTile != null) {
                    dataTile.setAdContentInfo(adContentInfo);
                }

            }

            @Override
            public void onLoadFailed() {
                LogUtil.i("devtag", "CEXX-onLoadFailed-adPosId : " + adPosId);
                // The fallback load center-crops picUrl and makes it circular, like the other loads.
                GlideUtils.loadImageView(getContext(), picUrl, MdUiResourceManager.getResources(getContext()).getDrawable(R.drawable.loading_default_circle), circleCard, new ITransformation[]{new ICenterCrop(getContext()), new CircleTransView(getContext())});
            }
        });
    }

    @Override
    public void notifyTemplateVisible(int tag) {
        // Tag 1 calls onVisible, tag 2 calls onInVisible, and other tags do nothing; TextView
        // children are skipped and only the first child of each card's container is checked.
        int count = mContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mContainer.getChildAt(i);
            if (!(itemView instanceof TextView)) {
                ViewGroup container = findContainer((ViewGroup) itemView);
                if (container != null && container.getChildAt(0) instanceof IVisibleState) {
                    IVisibleState visibleState = (IVisibleState) container.getChildAt(0);
                    if (tag == 1) {
                        visibleState.onVisible();
                    } else if (tag == 2) {
                        visibleState.onInVisible();
                    }
                }
            }
        }
    }

    @Override
    public void releaseRes() {
        int count = mContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            // Casts each child to ViewGroup, so every child added in initLayout is expected to be
            // a ViewGroup.
            ViewGroup itemViewxx = (ViewGroup) mContainer.getChildAt(i);
            ViewGroup realView = findContainer(itemViewxx);
            if (realView != null && realView.getChildAt(0) instanceof ICardView) {
                ICardView user;
                user = (ICardView) realView.getChildAt(0);
                user.releaseRes();
            }
        }
    }

    @Override
    protected int interceptOrDispatchKeyEvent(int event, int keyCode, View view) {
        // Returns -1 for keys that are not directions and for moves that stay inside this
        // template; otherwise it returns 0 or 1 depending on the direction.
        int direct = UnifiedViewTool.getKeyDirect(keyCode);
        if (direct == -1) {
            return direct;
        }
        // A target found within this template means the move stays inside the row.
        View nextFocus = FocusFinder.getInstance().findNextFocus(this, view, direct);
        if (nextFocus != null) {
            return -1;
        }
        // Otherwise the whole vertical root is searched, so up and down can tell whether another
        // row exists beyond this one.
        nextFocus = FocusFinder.getInstance().findNextFocus((ViewGroup) getRootVerticalView(), view, direct);
        switch (direct) {
            case View.FOCUS_LEFT:
                try {
                    TemplateParameter parameter = getParameter();
                    if (parameter != null) {
                        // Left returns 0 when a left bar or JuBaby is present and 1 otherwise; if
                        // getParameter throws, left also returns 1.
                        if (parameter.isHasLeftBar()
                                || parameter.isHasJuBaby()) {
                            return 0;
                        }
                    }
                } catch (JuPlatException e) {
                    e.printStackTrace();
                }
                return 1;
            case View.FOCUS_RIGHT:
                return 1;
            case View.FOCUS_DOWN:
                // Down returns 1 only when nothing lies below in the root, and up returns 0 only
                // when nothing lies above; otherwise both give -1.
                return nextFocus == null ? 1 : -1;
            case View.FOCUS_UP:
                return nextFocus == null ? 0 : -1;
            default:
                return -1;
        }
    }

    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            mView = v;
            // On gain the card rises to elevation 1 and scales to 1.14 over 250 ms so it draws
            // above its neighbours; losing focus reverses both.
            ViewCompat.setElevation(v, hasFocus ? 1.0f : 0.0f);
            ViewCompat.animate(v).scaleY(hasFocus ? 1.14f : 1.0f).scaleX(hasFocus ? 1.14f : 1.0f).setDuration(250).start();
            // Only direct children of the item view are searched, not deeper descendants.
            View circleCard = findCircleImageView(v);
            if (null != circleCard) {
                circleCard.setSelected(hasFocus);
            }
            // Runs on loss as well as gain, so pending float-ad work is cancelled when a card
            // loses focus.
            handleFloatAd(v, hasFocus);
        }
    };

    private View findCircleImageView(View itemView) {
        if ((itemView instanceof ViewGroup)) {
            ViewGroup viewGroup = (ViewGroup) itemView;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                if (childAt instanceof AdImageCircleView) {
                    return childAt;
                }
            }
        }
        return null;
    }

    private void handleFloatAd(View view, boolean hasFocus) {
        // Stops the helper's timer and removes the pending runnable from mView before anything
        // else; mView was just set by the focus listener, so it is not null here.
        AdHelper.getInstance(getContext()).stopFloatAdTimer();
        mView.removeCallbacks(mRunnable);
        if (view == null) {
            return;
        }
        Object dataObj = view.getTag(IdHelp.getViewDataTag());
        // Views without an ItemBean tag, for example cards not yet bound, get no float ad.
        if (dataObj == null || !(dataObj instanceof ItemBean)) {
            return;
        }
        if (hasFocus) {
            ItemBean itemBean = (ItemBean) dataObj;
            TileShowBean tile = itemBean.getTag();
            if (tile != null) {
                String adPosId = tile.getAdPosId();
                if (!TextUtils.isEmpty(adPosId)) {
                    // Tiles with ad info and a non-empty ad code build an AdEntity and post the
                    // check after sFloatAdShowTimeDelay when it is a select type; other tiles
                    // start the helper's own timer with the ad position id.
                    if (tile.getAdInfo() != null && (!TextUtils.isEmpty(tile.getAdInfo().getAdCode()))) {
                        LogUtil.d(TAG, "handleFloatAd() new ");
                        // Rebuilt on each focus gain from the focused tile.
                        mAdEntity = tile.buildAdEntity();
                        if (mAdEntity.isSelectType()) {
                            mView.postDelayed(mRunnable, AdHelperImpl.sFloatAdShowTimeDelay);
                        }
                    } else {
                        LogUtil.d(TAG, "handleFloatAd() old ");
                        AdHelper.getInstance(view.getContext()).startFloatAdTimer(adPosId);
                    }
                }
            }
        }
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // mView and mAdEntity are read when the runnable runs, not when it was posted.
            if (mView != null) {
                AdHelper.getInstance(mView.getContext()).checkShowFloatAd(mAdEntity, mView);
            }
        }
    };

    @Override
    public void setNavChannelData(NavChannelData navChannelData) {
        super.setNavChannelData(navChannelData);
    }

    @Override
    public void getKeyEvent(View focusView, int nKeyCode, KeyEvent kEvent) {
        // Any key event routed here moves focus to the first card, if one exists.
        View view = mContainer.getChildAt(0);
        if (view != null) {
            view.requestFocus();
        }
    }
}

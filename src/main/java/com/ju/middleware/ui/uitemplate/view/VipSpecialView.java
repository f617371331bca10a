/*
 * Hosts two VipSpecialCardView cards inflated from a layout and fills them from a
 * ResponseVipSpecial: one tile shows the first card tall with the second hidden, and two tiles
 * show both cards at a shorter height. Both cards share one click listener that builds an ItemBean
 * from the clicked card's tile and passes it to event handler 0 from EventHandlerFactory. For
 * product codes "1" and "70" the listener first copies poster, score, title, id and category data
 * into a VideoEduViewInfo; other tiles get an empty one. refreshVipContent also installs the
 * caller's key and focus listeners and marks both cards with the carousel-left tag.
 */
package com.ju.middleware.ui.uitemplate.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.bean.ResponseVipSpecial;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.LeftTopMarkVisibilityUtil;
import com.ju.middleware.ui.uitemplate.cardview.special.VipSpecialCardView;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.EventHandlerFactory;
import com.ju.sysonline.homepage.entity.DataShowInfo;

/**
 * 会员特殊位专用
 */
public class VipSpecialView extends LinearLayout{
    public static final String TAG = "VipSpecialView";
    private ResponseVipSpecial mData;
    private VipSpecialCardView mFirstView;
    private VipSpecialCardView mSecondView;
    /**
     * Tile count of the last refresh, 0 when the tiles array is null.
     */
    private int mItemCount;
    public VipSpecialView(Context context) {
        super(context);
        init(context);
    }

    public VipSpecialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VipSpecialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflates into this view, and the layout must contain both card ids, since the listeners
        // are set on the found views straight away.
        MdUiResourceManager.inflate(context, R.layout.mdex_ui_special_vip_view_layout,this);
        mFirstView = findViewById(R.id.vip_card_one);
        mSecondView = findViewById(R.id.vip_card_two);

        mFirstView.setOnClickListener(mVipClickListener);
        mSecondView.setOnClickListener(mVipClickListener);
    }

    /**
     * Field initialisers run before the constructor body, so this listener already exists when
     * init assigns it.
     */
    private View.OnClickListener mVipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof VipSpecialCardView) {
                TileShowBean tile = ((VipSpecialCardView) v).getTile();

                VideoEduViewInfo info = new VideoEduViewInfo();
                // The constant goes first in equals, so a null product code counts as a non-match.
                if ("1".equals(tile.getProductCode()) || "70".equals(tile.getProductCode())) {
                    if(tile.getShowInfo() != null) {
                        DataShowInfo showInfo = tile.getShowInfo();
                        info.setPosterUrl(showInfo.getFrontPic());
                        if(!TextUtils.isEmpty(showInfo.getScore())){
                            info.setRightTopCornerScore(showInfo.getScore());
                        }
                        if(!TextUtils.isEmpty(showInfo.getFocusPic())) {
                            // An isSpecialPic value of 1 routes the focus picture to the special
                            // poster; any other value uses it as the focus poster.
                            if(showInfo.getIsSpecialPic() == 1){
                                info.setSpecialPosterUrl(showInfo.getFocusPic());
                            } else {
                                info.setFocusPosterUrl(showInfo.getFocusPic());
                            }
                        }
                    }
                    info.setTypeCode(tile.getTypeCode());
                    if (tile.getShowInfo() != null) {
                        info.setTitle(tile.getShowInfo().getTitle());
                    }
                    info.setId(tile.getId());
                    info.setProductCode(tile.getProductCode());

                    LeftTopMarkVisibilityUtil.setVendorIdAndCategoryId(info, tile);
                }

                // The ItemBean pairs the raw tile with the info, which stays empty for other
                // product codes.
                ItemBean bean = new ItemBean(tile,info);
                EventHandlerFactory.getEventHandler(0).handleEvent(VipSpecialView.this.getContext(),bean);
            }
        }
    };

    public void refreshVipContent(ResponseVipSpecial setData, OnKeyListener onKeyListener, OnFocusChangeListener onFocusChangeListener){
        // A null tiles array counts as 0.
        mItemCount = setData.getTiles() == null ? 0 : setData.getTiles().length;
        mData = setData;
        //目前只处理1个或2个的情况
        if (setData.getTiles() != null && setData.getTiles().length > 0 && mItemCount != 1) {
            if (mItemCount == 2) {
                mFirstView.setVisibility(VISIBLE);
                mFirstView.setOnKeyListener(onKeyListener);
                // Stores the value with the card's own id as the tag key, so it can be read back
                // with getTag(getId()).
                mFirstView.setTag(mFirstView.getId(),10);
                mFirstView.setContent(setData.getTiles()[0]);

                ViewGroup.LayoutParams layoutParams = mFirstView.getLayoutParams();
                // Layout heights are in pixels: 174 for each of two cards, 360 for a single card.
                layoutParams.height = 174;
                mFirstView.setLayoutParams(layoutParams);
                // The blank area is hidden when two cards are shown and shown for a single card.
                mFirstView.setBlankVisiable(false);

                mSecondView.setVisibility(VISIBLE);
                mSecondView.setOnKeyListener(onKeyListener);
                mSecondView.setTag(mSecondView.getId(),6);
                mSecondView.setContent(setData.getTiles()[1]);

                ViewGroup.LayoutParams layoutParams1 = mSecondView.getLayoutParams();
                layoutParams1.height = 174;
                mSecondView.setLayoutParams(layoutParams1);
                mSecondView.setBlankVisiable(false);
            }
        } else if (mItemCount == 1) {
            mFirstView.setVisibility(VISIBLE);
            mFirstView.setOnKeyListener(onKeyListener);
            mFirstView.setTag(mFirstView.getId(),14);
            mFirstView.setContent(setData.getTiles()[0]);

            ViewGroup.LayoutParams layoutParams2 = mFirstView.getLayoutParams();
            layoutParams2.height = 360;
            mFirstView.setLayoutParams(layoutParams2);
            mFirstView.setBlankVisiable(true);

            // The second card is hidden so the single card takes the space.
            mSecondView.setVisibility(GONE);
        }

        // Focus listeners and tags are set whatever the tile count, including 0.
        mFirstView.setOnFocusChangeListener(onFocusChangeListener);
        mSecondView.setOnFocusChangeListener(onFocusChangeListener);

        setCarouselLeftViewTag(mFirstView);
        setCarouselLeftViewTag(mSecondView);
    }

    protected void setCarouselLeftViewTag(View view) {
        if (view != null) {
            // Marks the card with IdHelp's carousel-left tag key; null views are skipped.
            view.setTag(IdHelp.getCarouselLeftCardTag(), new Object());
        }
    }
}

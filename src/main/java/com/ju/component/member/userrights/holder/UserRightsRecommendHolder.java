/*
 * Binds one recommended-product card in the consume-record list, reusing the holder across binds.
 * The constructor wires click and focus handling on the item view once. updateView rebinds on each
 * reuse: it resets the card, sizes it from the tile's product and type codes, loads it with ad
 * data, and writes the item bean, type and card id into view tags. Clicks first run the card's own
 * click listener and then report mInfo to the adapter listener. Because of that, a click carries
 * data only after updateView has run with a non-null info.
 */
package com.ju.component.member.userrights.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.UserRightsCardInfo;
import com.ju.component.member.ui.base.R;
import com.ju.component.member.userrights.adapter.UserRightsInfoAdapter;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.frame.mvp.util.ViewTagUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.listener.CardViewOnclickListener;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;

/***
 * 消费记录--商品推荐View
 */
public class UserRightsRecommendHolder extends UserRightsInfoBaseHolder {
    private static final String TAG = "UserRightsRecommendHolder";

    /**
     * Set only by updateView and read by the click handler; it stays null until the first bind
     * with non-null info.
     */
    private UserRightsCardInfo mInfo;
    private UserRightsInfoAdapter.IItemClickListener mListener;

    //卡片布局
    private CompositeCardView mCardView;
    //自定义OnclickListener
    private final CardViewOnclickListener mCardViewOnclickListener;

    public UserRightsRecommendHolder(View view, UserRightsInfoAdapter.IItemClickListener listener) {
        super(view);
        this.mListener = listener;
        mCardView = (CompositeCardView) view.findViewById(R.id.single_movie_card);
        mCardViewOnclickListener = new CardViewOnclickListener();
        // The card gets its default background and loses its hover listener, because hover is
        // bound on itemView in resetCardView instead.
        mCardView.setBgViewDefBg();
        mCardView.setOnHoverListener(null);

        //商品卡片点击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card's own listener runs before the adapter callback, so the card's click
                // handling happens first.
                if(mCardViewOnclickListener != null) {
                    mCardViewOnclickListener.onClick(v);
                }

                if (mListener != null) {
                    mListener.onCardClick(v, mInfo);
                }
            }
        });

        //点击焦点外层和缩放效果
        final OptFocusChangeListener focusChangeListener = new OptFocusChangeListener(view);
        focusChangeListener.setCardView(mCardView);
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mListener != null) {
                    // Reports the adapter position read at focus time, with an empty string as the
                    // third argument.
                    mListener.onCardFocus(hasFocus, getLayoutPosition(), "");
                }
                if (null != focusChangeListener) {
                    // Drives the focus border and scale effect on mCardView, which setCardView
                    // attached above.
                    focusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });
    }

    @Override
    public void updateView(UserRightsCardInfo info) {
        LogUtil.d(TAG, "updateView info is ", info);
        // A null info returns early, so the previous binding and mInfo stay in place.
        if (info == null) {
            return;
        }
        mInfo = info;
        ItemBean itemBean = mInfo.itemBean;
        //刷新卡片
        resetCardView(itemBean);

        //动态设置卡片大小
        TileShowBean tag = itemBean.getTag();
        String adPosId = null;
        if (null != tag) {
            // Ad content on the tag is cleared, so updateViewWithAd below gets only the ad
            // position id.
            tag.setAdContentInfo(null);
            resizeCardLayout(tag.getProductCode(), tag.getTypeCode());
            adPosId = tag.getAdPosId();
        }
        // When the tag is null, adPosId stays null and the card keeps the size from its previous
        // bind.
        mCardView.updateViewWithAd(itemBean, itemView, adPosId, null);

        //给itemView写入对应tag
        itemView.setTag(IdHelp.getViewDataTag(), itemBean);
        // Keyed tags hold the item bean, its view type and its card id for code that reads the
        // item view.
        itemView.setTag(ViewTagUtil.getViewTagValue("R.id.middleware_view_type_tag"), Integer.valueOf(itemBean.type));
        itemView.setTag(ViewTagUtil.getViewTagValue("R.id.middleware_view_tag_id"), Long.valueOf(itemBean.getCardViewId()));

        //设置”最新“标示
        if (itemBean.getShowInfo() == null) {
            mCardView.showNewTitle(false, "");
        } else {
            mCardView.showNewTitle(true, itemBean.getShowInfo().getTitle());
        }
        // The plain tag is replaced with the position; the keyed tags set above are not affected.
        itemView.setTag(getLayoutPosition());
    }

    /**
     * 复用卡片前重新配置
     */
    private void resetCardView(ItemBean bean) {
        // Resources are released before rebinding. Only itemView is made focusable, so focus and
        // clicks land on the listeners set in the constructor.
        mCardView.releaseRes();
        mCardView.setFocusable(false);
        itemView.setFocusable(true);
        JuHoverHelper.bindHoverEventOnView(itemView.getContext(), itemView);
        //更新角标信息
        mCardView.updateShowInfo(bean.showInfo);

        //1.设置卡片view的预加载策略
        mCardView.preloadStrategy(bean.type);

        //2.开始预加载卡片背景图
        mCardView.preloadBgPic(bean);
    }

    /**
     * 根据不同商品配置不同卡片高宽：
     * productCode为48、19，或为83且typeCode不为83012时使用正方形卡片，其余使用宽高不等的卡片
     */
    private void resizeCardLayout(String productCode, String typeCode) {
        // Width is always dimen_356; only the height changes with the product. For example,
        // productCode "83" with typeCode "83012" gets height dimen_200, while "83" with any other
        // type gets a 356 by 356 square.
        int width = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_356);

        if (TextUtils.equals(productCode, "48")
                || TextUtils.equals(productCode, "19")
                || (TextUtils.equals(productCode, "83") && !TextUtils.equals(typeCode, "83012"))) {
            ViewGroup.LayoutParams layoutParams = mCardView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            mCardView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = mCardView.getLayoutParams();
            // The height is read through the application's resources rather than the item view's
            // context.
            int h = PlatformContext.getInstance().getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_200);
            layoutParams.width = width;
            layoutParams.height = h;
            mCardView.setLayoutParams(layoutParams);
        }
    }
}

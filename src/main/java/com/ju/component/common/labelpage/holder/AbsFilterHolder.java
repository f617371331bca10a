/*
 * Base RecyclerView holder for label page items. The constructor finds the title view, sizes the
 * item from isLabel and the size type, lets the subclass build its card, and then inserts that
 * card at index 0 of the item layout. The order matters: crateCardView reads the mCardWidth and
 * mCardHeight set by initParams, and addCardView needs mCardView to be assigned. On bind,
 * refreshTitle sets the title text and refreshCardView passes the card its show info and an ad
 * entity, with a callback that may replace the title with the ad's text.
 */
package com.ju.component.common.labelpage.holder;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.imp.R;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.view.ControllableMarqueeTV;

public abstract class AbsFilterHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "AbsFilterHolder";

    public ControllableMarqueeTV mTitle;
    public ICardView mCardView;

    /**
     * Both sizes are set by initParams before the card is created and stay 0 until then.
     */
    public int mCardWidth = 0;
    public int mCardHeight = 0;

    private boolean isLabel;
    /**
     * Size type chosen by the caller and compared with the SHOW_TYPE constants in initParams.
     */
    private int mSizeType;
    protected int mViewType;

    private final static int SHOW_TYPE_VERTICAL = 2;//纵版图
    private final static int SHOW_TYPE_SQUARE = 3;//正方形
    private final static int SHOW_TYPE_COMMON_NEW = 4;//新建标准（344*194）
    private final static int SHOW_TYPE_CIRCLE = 5;//音乐圆形头像

    public AbsFilterHolder(View itemView, int viewType, boolean isLabel, int sizeType) {
        super(itemView);
        this.isLabel = isLabel;
        this.mSizeType = sizeType;
        this.mViewType = viewType;

        initView();
        initParams();
        // Subclasses assign mCardView in this call, and the step after it adds that card to the
        // item view.
        crateCardView(viewType);
        addCardView();
    }

    private void initView() {
        mTitle = itemView.findViewById(R.id.tv_label_item_title);
        // Only on SDK levels above 21, meaning 22 and up, is the title drawn on a software layer.
        if (Build.VERSION.SDK_INT > 21) {
            mTitle.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    protected void initParams() {
        // The item view must already carry layout params from its layout; the width is written
        // into those params in place.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        LogUtil.i(TAG, "AbsFilterHolder, initParams: isLabel=" + isLabel + ", mSizeType=" + mSizeType);
        if (isLabel) {
            // For label items only the vertical type changes the size, and every other size type,
            // square and circle included, gets the 396 by 222 dimens.
            if (mSizeType == SHOW_TYPE_VERTICAL) {
                params.width = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_248);
                mCardHeight = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_372);
            } else {
                params.width = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_396);
                mCardHeight = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_222);
            }
        } else {
            if (mSizeType == SHOW_TYPE_SQUARE) {
                params.width = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_270);

                // Square cards with view type 6023 are given a taller card height than the square
                // one used otherwise.
                if (mViewType == 6023) {
                    mCardHeight = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_362);
                } else {
                    mCardHeight = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_270);
                }
            } else if (mSizeType == SHOW_TYPE_COMMON_NEW) {
                params.width = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_344);
                mCardHeight = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_194);
            } else if (mSizeType == SHOW_TYPE_CIRCLE) {
                params.width = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_200);
                mCardHeight = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_200);
            } else {
                params.width = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_344);
                mCardHeight = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_194);
            }
        }

        // The card always takes the item's full width, while its height comes from the branch
        // above.
        mCardWidth = params.width;
    }

    private void addCardView() {
        // The item view is cast to ViewGroup and the card to View, and adding at index 0 places
        // the card before the children already in the layout.
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(mCardWidth, mCardHeight);
        ((View) mCardView).setLayoutParams(cardParams);
        ((ViewGroup) itemView).addView(((View) mCardView), 0);
    }

    public void refreshTitle(String title, String cardViewType, ItemBean bean) {
        // 刷新ui标题
        mTitle.setText(title);
        // 该卡片类型标题只显示一行
        if ("83010".equals(cardViewType)) {
            mTitle.setLines(1);
        }
        // 这些卡片类型的标题增加上边距
        if ("83007".equals(cardViewType)
                || "14015".equals(cardViewType)) {
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) mTitle.getLayoutParams();
            layoutParam.topMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_20);
            mTitle.setLayoutParams(layoutParam);
        }
    }

    public void refreshCardView(ItemBean bean) {
        if (null == mCardView) {
            return;
        }
        // The tag may be null, and then no ad entity is built and updateView receives null.
        TileShowBean tag = bean.getTag();
        AdEntity adEntity = null;
        if (tag != null) {
            // Clears ad content left over from an earlier bind before a new ad entity is built
            // from the tag.
            tag.setAdContentInfo(null);
            adEntity = tag.buildAdEntity();
        }
        // The callback changes nothing on failure; on success an ad title replaces the title text,
        // with null text shown as empty, and the ad info is stored back on the tag.
        mCardView.updateView(bean.getShowInfo(), adEntity, (result, info) -> {
            if (result) {
                if (info != null) {
                    String adTitle = info.getText();
                    if (adTitle == null) {
                        adTitle = "";
                    }
                    // 广告标题
                    mTitle.setText(adTitle);
                }
                if (tag != null) {
                    tag.setAdContentInfo(info);
                }
            }
        });
    }

    /**
     * Called from the base constructor after initParams; each implementation must assign
     * mCardView.
     */
    abstract void crateCardView(int viewType);
}

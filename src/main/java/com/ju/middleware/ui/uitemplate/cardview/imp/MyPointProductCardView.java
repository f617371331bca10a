/*
 * Renders a points-shop product card, or a category card, from a MyPointProductViewInfo.
 * preLoadPoster loads the background image and stores the inherited hasPreLoadPic flag: the
 * category picture for categories, the background URL otherwise. updateView calls preLoadPoster
 * itself when no preload was recorded, then clears the flag. For a category every overlay is
 * hidden. For a product it fills in the points, selling-point title, stock hint and VIP level
 * limit. Input that is not a MyPointProductViewInfo is ignored by both methods.
 */
package com.ju.middleware.ui.uitemplate.cardview.imp;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.bean.MyPointProductViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.FocusTitleRelativeLayout;

public class MyPointProductCardView extends FocusTitleRelativeLayout {

    private String TAG = "VideoEduHistoryCardView";

    private ImageView card_bg;

    private ImageView img_loot_all;

    private TextView txt_product_rest;

    private TextView vip_grade;

    private TextView txt_product_points;

    private TextView selling_point_title;

    private LinearLayout mPointAmountLayout; //中间积分控件

    private View selling_point_mask;

    public MyPointProductCardView(Context context) {
        super(context);
        init1();
    }

    public MyPointProductCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init1();
    }

    public MyPointProductCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init1();
    }

    /**
     * Inflates into this card and caches every overlay view; all constructors run it, so the
     * fields are set before any preload or update.
     */
    public void init1() {
        MdUiResourceManager.inflate(getContext(), R.layout.template_point_product_card_view, this, true);
        card_bg = (ImageView) findViewById(R.id.card_bg);
        img_loot_all = (ImageView) findViewById(R.id.img_loot_all);
        txt_product_rest = (TextView) findViewById(R.id.txt_product_rest);
        vip_grade = (TextView) findViewById(R.id.vip_grade);
        txt_product_points = (TextView) findViewById(R.id.txt_product_points);
        selling_point_title = (TextView) findViewById(R.id.selling_point_title);
        mPointAmountLayout = (LinearLayout) findViewById(R.id.point_count_layout);
        selling_point_mask = findViewById(R.id.selling_point_mask);
    }

    @Override
    public void preLoadPoster(IShowInfo bean, boolean hasPreLoadPic) {
        if (bean == null || isActivityFinshed()) {
            return;
        }
        MyPointProductViewInfo viewInfo = null;
        // Any other info type leaves viewInfo null and ends the call below, instead of failing on
        // a cast.
        if (bean instanceof MyPointProductViewInfo) {
            viewInfo = (MyPointProductViewInfo) bean;
        }

        if (null == viewInfo) {
            return;
        }

        if (viewInfo.isCategory()) {
            GlideUtils.loadImageView(getContext(), viewInfo.getCategoryPic(),
                    MdUiResourceManager.getResources(getContext()).getDrawable(R.drawable.loading_default), card_bg);

        } else {
            GlideUtils.loadImageView(getContext(), viewInfo.getBgUrl(),
                    MdUiResourceManager.getResources(getContext()).getDrawable(R.drawable.loading_default), card_bg);
        }

        // Recorded so that the following updateView skips a second image load when it is true.
        this.hasPreLoadPic = hasPreLoadPic;
    }

    @Override
    public void updateView(IShowInfo bean) {
        if (bean != null && !isActivityFinshed()) {
            MyPointProductViewInfo viewInfo = null;
            if (bean instanceof MyPointProductViewInfo) {
                viewInfo = (MyPointProductViewInfo) bean;
            }
            if (null == viewInfo) {
                return;
            }
            if (!hasPreLoadPic) {
                preLoadPoster(bean, false);
            }
            // Cleared after each update, so the next update reloads the image unless preLoadPoster
            // runs with true in between.
            hasPreLoadPic = false;
            if (viewInfo.isCategory()) {
                img_loot_all.setVisibility(GONE);
                mPointAmountLayout.setVisibility(GONE);
                selling_point_mask.setVisibility(GONE);
                txt_product_points.setVisibility(GONE);
                selling_point_title.setVisibility(GONE);
                vip_grade.setVisibility(GONE);
                txt_product_rest.setVisibility(GONE);
            } else {
                // Both stock views are set hidden in this branch and only the switch shows them
                // again. A card updated with a new item therefore never keeps the previous item's
                // stock hint.
                txt_product_points.setVisibility(VISIBLE);
                mPointAmountLayout.setVisibility(VISIBLE);
                vip_grade.setVisibility(VISIBLE);
                selling_point_title.setVisibility(VISIBLE);
                selling_point_mask.setVisibility(VISIBLE);
                txt_product_points.setText(viewInfo.getPoints());
                txt_product_rest.setVisibility(GONE);
                img_loot_all.setVisibility(GONE);

                selling_point_title.setText(viewInfo.getProductHighLightedFeature());

                // State 0 shows the remaining-count text and the img_loot_all image, and state 1
                // shows only the text. Any other code leaves both hidden. Example: code 1 with
                // current stock 3 shows the text "仅剩3件".
                switch (viewInfo.getStockStateCode()) {
                    case 0:
                        txt_product_rest.setVisibility(VISIBLE);
                        img_loot_all.setVisibility(VISIBLE);
                        txt_product_rest.setText("仅剩" + viewInfo.getCurrentStock() + "件");
                        break;
                    case 1:
                        txt_product_rest.setVisibility(VISIBLE);
                        txt_product_rest.setText(("仅剩" + viewInfo.getCurrentStock() + "件"));
                        break;
                }


                // vip_grade was made visible above and is hidden again when there is no level
                // limit; otherwise it shows the limit name followed by the individual_center_level
                // string.
                if (TextUtils.isEmpty(viewInfo.getLevelLimitation())) {
                    vip_grade.setVisibility(GONE);
                } else {
                    vip_grade.setVisibility(VISIBLE);
                    vip_grade.setText(viewInfo.getLevelLimitationName()
                            + MdUiResourceManager.getResources(getContext()).getString(R.string.individual_center_level));
                }
            }
        }
    }
}

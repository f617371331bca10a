/*
 * Shows a special VIP card: a layout holding a poster image, a description text and a blank marker
 * view, filled from a TileShowBean. Every constructor runs init, so the child views are looked up
 * before setContent or setBlankVisiable can use them. setContent always stores the tile for
 * getTile, but it only updates the poster and text when the tile has both show info and VIP info;
 * otherwise the views keep whatever they showed before.
 */
package com.ju.middleware.ui.uitemplate.cardview.special;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.cardview.FocusRelativeLayout;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVipInfo;

public class VipSpecialCardView extends FocusRelativeLayout {

    private ImageView mPoster;
    private TextView mDesc;


    private TextView mBlank;
    /**
     * Last tile passed to setContent, kept even when its show or VIP info is missing.
     */
    private TileShowBean mTile;

    public VipSpecialCardView(Context context) {
        super(context);
        init(context);
    }

    public VipSpecialCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VipSpecialCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflates with this view as the root, so the findViewById calls below search the inflated
        // children.
        MdUiResourceManager.inflate(context, R.layout.mdex_ui_special_vip_card_view_item_layout, this);
        mPoster = findViewById(R.id.iv_vip_card_poster);
        mDesc = findViewById(R.id.tv_vip_card_title);

        mBlank = findViewById(R.id.tv_blank);
    }

    public void setContent(TileShowBean tile) {
        mTile = tile;
        // The tile itself is not null-checked, so a null tile throws a NullPointerException here.
        DataShowInfo dataShowInfo = tile.getShowInfo();
        DataVipInfo dataVipInfo = tile.getVipInfo();
        if (dataShowInfo != null && dataVipInfo != null) {
            // Passes the front picture URL, a drawable taken from a color resource, and the poster
            // view to the image loader.
            GlideUtils.loadImageView(getContext(), dataShowInfo.getFrontPic(),
                    MdUiResourceManager.getResources(getContext()).getDrawable(R.color.color_FFEABE66), mPoster);

            StringBuilder descBuilder = new StringBuilder();
            // Each coupon string becomes its own line before the final days line. For example,
            // coupons ["A", "B"] give "A\nB\n" followed by the fixed text around getVipWillPass();
            // a null list gives only the days line.
            if (dataVipInfo.getCouponInfoList() != null) {
                for (String item : dataVipInfo.getCouponInfoList()) {
                    descBuilder.append(item + "\n");
                }
            }
            descBuilder.append("剩余" + dataVipInfo.getVipWillPass() + "天");
            mDesc.setText(descBuilder.toString());
        }
    }




    /**
     * GONE also removes the blank view from layout, while VISIBLE shows it and gives it its space
     * again.
     */
    public void setBlankVisiable(boolean isVisi) {
        if (isVisi) {
            mBlank.setVisibility(VISIBLE);
        } else {
            mBlank.setVisibility(GONE);
        }
    }

    public TileShowBean getTile() {
        return mTile;
    }



}

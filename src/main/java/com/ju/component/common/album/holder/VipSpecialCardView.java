/*
 * Renders a VIP special-offer tile with these parts: a rounded poster, optional corner badges on
 * the right and left, the struck-through market price, the member price, a saving amount and a
 * member level. updateView(IShowInfo) fills all of them in one pass from an
 * AlbumVipSpecialShoplInfo. It formats each price to two decimals and then trims trailing zeros
 * with transStringValue. releaseRes clears the poster's Glide requests and image so the card can
 * be rebound, and updateView(boolean) passes focus to the base layout.
 */
package com.ju.component.common.album.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.uitemplate.bean.AlbumVipSpecialShoplInfo;
import com.ju.middleware.ui.uitemplate.cardview.FocusAnmiReleativeLayout;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.view.round.CornerManager;

import java.util.Formatter;

public class VipSpecialCardView extends FocusAnmiReleativeLayout {

    private final String TAG = "VipSpecialCardView";

    private boolean hasFocus;
    private ImageView poster;
    private TextView mOldPriceTextView;
    private TextView mNewPriceTextView;
    private TextView mDiffPriceTextView;
    private ImageView markImageView, markImageViewLeft;
    private TextView mVipLevel;

    private AlbumVipSpecialShoplInfo normalVipCardData;

    public VipSpecialCardView(Context context) {
        super(context);
        init();
    }

    public VipSpecialCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VipSpecialCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public void init() {
        // Inflates the layout straight into this view (attachToRoot true); each constructor runs
        // this before any view field is used.
        LayoutInflater.from(getContext()).inflate(com.ju.component.common.imp.R.layout.common_imp_template_vip_special_view, this, true);
        poster = (ImageView) findViewById(com.ju.component.common.imp.R.id.poster);
        markImageView = (ImageView) findViewById(com.ju.component.common.imp.R.id.mark_image_vip);
        markImageViewLeft = findViewById(com.ju.component.common.imp.R.id.mark_image_vip_left);
        mOldPriceTextView = findViewById(com.ju.component.common.imp.R.id.old_privice);
        mNewPriceTextView = findViewById(com.ju.component.common.imp.R.id.real_privice);
        mDiffPriceTextView = findViewById(com.ju.component.common.imp.R.id.price_diff_value);
        mVipLevel = findViewById(com.ju.component.common.imp.R.id.special_vip_level);
    }


    @Override
    public void releaseRes() {
        // After the base release, cancels Glide work on the card and the poster and empties the
        // poster. The badge views are handled by the next updateView, which either reloads them or
        // hides them.
        super.releaseRes();
        if (getContext() != null) {
            GlideUtils.clear(getContext(), this);
            GlideUtils.clear(getContext(), poster);
        }
        poster.setImageResource(0);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    public void updateView(IShowInfo iShowInfo) {
        if (iShowInfo == null) {
            return;
        }
        // The cast throws ClassCastException for any other IShowInfo type.
        normalVipCardData = (AlbumVipSpecialShoplInfo) iShowInfo;
        // A loading placeholder shows until Glide delivers the poster. An empty URL leaves the
        // placeholder in place.
        poster.setImageResource(com.ju.component.common.imp.R.drawable.loading_default_round);
        if (!TextUtils.isEmpty(normalVipCardData.getPosterUrl())) {
            // Stores the URL on the poster, keyed by the poster's own id, before the load starts.
            poster.setTag(poster.getId(), normalVipCardData.getPosterUrl());
            GlideUtils.loadImageWithAll(getContext(), normalVipCardData.getPosterUrl(), 0, 0, 0, new ViewUtils.GlideRequestReportManager(),
                    new MySimpleTarget(getContext(), this.poster, GlideUtils.CornerType.ALL,
                            getContext().getResources().getDimensionPixelOffset(com.ju.component.common.imp.R.dimen.dimen_12)));
        }

        Log.d(TAG, "updateView: markUrlRight" + ((AlbumVipSpecialShoplInfo) iShowInfo).getMarkUrlRight());
        // Each badge is shown only when its URL is non-empty and is set to GONE otherwise, so a
        // rebind never keeps a badge from the previous item.
        if (!TextUtils.isEmpty(((AlbumVipSpecialShoplInfo) iShowInfo).getMarkUrlRight())) {
            markImageView.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(getContext(), ((AlbumVipSpecialShoplInfo) iShowInfo).getMarkUrlRight(), 0, markImageView,
                    GlideUtils.CornerType.ALL, getContext().getResources().getDimensionPixelOffset(com.ju.component.common.imp.R.dimen.dimen_12),
                    new ITransformation[0]);
        } else {
            markImageView.setVisibility(View.GONE);
        }
        Log.d(TAG, "updateView: markUrlLeft" + ((AlbumVipSpecialShoplInfo) iShowInfo).getMarkUrlLeft());
        if (!TextUtils.isEmpty(((AlbumVipSpecialShoplInfo) iShowInfo).getMarkUrlLeft())) {
            markImageViewLeft.setVisibility(View.VISIBLE);
            // The left badge loads through CornerManager and the right one through GlideUtils;
            // both use the dimen_12 corner radius.
            CornerManager.loadImageView(getContext(), ((AlbumVipSpecialShoplInfo) iShowInfo).getMarkUrlLeft(), 0, markImageViewLeft,
                    GlideUtils.CornerType.ALL, getContext().getResources().getDimensionPixelOffset(com.ju.component.common.imp.R.dimen.dimen_12));
        } else {
            markImageViewLeft.setVisibility(View.GONE);
        }

        ((AlbumVipSpecialShoplInfo) iShowInfo).getIsGoodsVip();
        //OLDPRICE
        String oldPrice = transStringValue(new Formatter().format("%.2f", ((AlbumVipSpecialShoplInfo) iShowInfo).getMarketPrice()).toString()).toString();
        // The old price is the currency symbol followed by the trimmed market price; for example,
        // 199.00 becomes the symbol plus 199.
        mOldPriceTextView.setText(getResources().getString(com.ju.component.common.imp.R.string.common_imp_vip_monney_symbol) + oldPrice);
        // ORs in the strike-through flag, so any paint flags already set stay as they are.
        mOldPriceTextView.getPaint().setFlags(mOldPriceTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线

        //NEWPRICE
        String newPrice = transStringValue(String.valueOf(new Formatter().format("%.2f", ((AlbumVipSpecialShoplInfo) iShowInfo).getMemberPrice()).toString()));
        // The member price has no currency symbol. For example, 99.50 is formatted as 99.50 and
        // trimmed to 99.5.
        mNewPriceTextView.setText(newPrice);

        Log.d(TAG, "updateView: width1:" + mNewPriceTextView.getWidth());
        Log.d(TAG, "updateView: width2:" + mOldPriceTextView.getWidth());

        //DIFFERPRICE
        double diffpriceValue = ((AlbumVipSpecialShoplInfo) iShowInfo).getMarketPrice() - ((AlbumVipSpecialShoplInfo) iShowInfo).getMemberPrice();
        getResources().getString(com.ju.component.common.imp.R.string.common_imp_diff_value_head).toString();
        String.valueOf(new Formatter().format("%.2f", diffpriceValue).toString());
        // The saving goes through the same two-decimal format and trimming as the prices.
        String diffPrice2 = transStringValue(String.valueOf(new Formatter().format("%.2f", diffpriceValue).toString()));
        // length is true when the saving, the old-price text and the new-price text total at most
        // 14 characters. Example: market 199.00 and member 99.50 give a saving of 99.5 (4
        // characters), old text symbol plus 199 (4 with a one-character symbol) and new text 99.5
        // (4). That is 12 in all, so length stays true.
        boolean length = diffPrice2.length() + mOldPriceTextView.getText().length() + mNewPriceTextView.getText().length() > 14 ? false : true;
        // The saving shows only when the market price is strictly above the member price and the
        // texts fit. Equal prices or an over-long line hide it.
        if (((AlbumVipSpecialShoplInfo) iShowInfo).getMarketPrice() > ((AlbumVipSpecialShoplInfo) iShowInfo).getMemberPrice() && length) {
            mDiffPriceTextView.setText(getResources().getString(com.ju.component.common.imp.R.string.common_imp_vip_monney_symbol2) + diffPrice2);
            mDiffPriceTextView.setVisibility(View.VISIBLE);
        } else {
            mDiffPriceTextView.setVisibility(View.GONE);
        }
        //MEMBERRANK
        Log.d(TAG, "updateView: memberRank:" + ((AlbumVipSpecialShoplInfo) iShowInfo).getMemberRank());
        // A rank of -1 shows level 1.
        if (((AlbumVipSpecialShoplInfo) iShowInfo).getMemberRank() != -1) {
            // The int cast applies before the %, so the rank is truncated to an int first and then
            // reduced; for example, 100003 gives level 3.
            int level = (int) ((AlbumVipSpecialShoplInfo) iShowInfo).getMemberRank() % 100000;

            mVipLevel.setText(String.valueOf(level));
        } else {
            mVipLevel.setText("1");
        }
    }


    /**
     * Trims a two-decimal price string: 12.00 gives 12, 12.50 gives 12.5, and 12.34 stays 12.34.
     * Text without a '.' comes back unchanged, and null or empty input returns an empty string.
     */
    private String transStringValue(String value) {
        String xiaoshu = "";
        try {

            if (!TextUtils.isEmpty(value)) {
                //取出小数则判断为不是整型价钱
                if (value.split("\\.") != null && value.split("\\.").length > 1) {

                    // Takes the text after the first dot; with %.2f input this is two digits,
                    // which the checks below rely on.
                    xiaoshu = value.split("\\.")[1];
                    StringBuffer sb = new StringBuffer();
                    String zheng = value.split("\\.")[0];
                    //根据小数部分判断是否是整型钱数
                    if ("00".equals(xiaoshu)) {
                        //是整数
                        value = value.split("\\.")[0];
                        return value;
                    } else if (!TextUtils.isEmpty(xiaoshu) && xiaoshu.length() > 1 && '0' == (xiaoshu.charAt(1))) {
                        //是非整数,第二位小数为0时只保留一位小数
                        sb.append(zheng).append(".").append(xiaoshu.charAt(0));
                        value = sb.toString();
                        return value;
                    } else {
                        return value;
                    }
                } else {
                    return value;
                }
            }

        } catch (Exception e) {
            // Any exception is printed, and the method then falls through to return an empty
            // string.
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void updateView(boolean hasFocus) {
        // Passes focus to the base layout first, then records it in hasFocus.
        super.updateView(hasFocus);
        this.hasFocus = hasFocus;

        if (!hasFocus && (getContext() instanceof Activity)) {
            Log.d(TAG, "updateView: instance of Activity");
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


}

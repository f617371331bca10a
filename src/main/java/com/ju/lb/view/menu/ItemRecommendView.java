/*
 * Focusable recommendation card showing a title, a poster loaded through Glide and a purchase
 * badge. setData stores the data, fills the title, shows a placeholder, starts the poster load,
 * then computes the badge for the unfocused state. Each focus change marks the view selected,
 * hides the badge and recomputes it with the new focus flag, so the badge can differ between
 * focused and unfocused states. The badge's kind and visibility come from
 * LBChannelBuyManager.isVodShow as a string array.
 */
package com.ju.lb.view.menu;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.lb.R;
import com.ju.lb.scene.channel.data.LBChannelBuyManager;
import com.ju.lb.view.anim.AnimRelativeLayout;
import com.ju.lb.view.comm.LBRoundTranssformation;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.util.Tools;
import com.ju.videoview.VideoViewResManager;

import java.util.Arrays;

public class ItemRecommendView extends AnimRelativeLayout {

    private final String TAG = "ItemRecommendView";
    private TextView mTVTitle;
    private ImageView mIVPoster;
    private ItemRecommendData itemRecommendData;
    private int mDimen11;

    private ImageView mIVHasBuy;

    public ItemRecommendView(Context context) {
        super(context);
        init();
    }

    public ItemRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemRecommendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Blocking descendant focus keeps focus on the card itself, so this view's onFocusChanged is
     * what drives the selected state and the badge.
     */
    private void init() {
        setFocusable(true);
        setFocusableInTouchMode(false);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setClickable(true);
        setLongClickable(true);

        // Fixes the card size at dimen_375 by dimen_210, centered in its parent.
        LayoutParams params = new LayoutParams(
                VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_375),
                VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_210));
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        setLayoutParams(params);

        // Passed to LBRoundTranssformation with each poster load.
        mDimen11 = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_11);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // setData and the focus handler use these children, so they can only run after inflation
        // has finished.
        mTVTitle = findViewById(R.id.lib_lb_menu_item_recommend_tv);
        mIVPoster = findViewById(R.id.lib_lb_menu_item_recommend_iv);
        mIVHasBuy = findViewById(R.id.lib_lb_menu_item_recommend_hasbuy_iv);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        LogUtil.d(TAG, "onFocusChanged-gainFocus:" + gainFocus);
        setSelected(gainFocus);
        // Hidden first so the previous badge does not linger while showVipView decides whether to
        // show one.
        mIVHasBuy.setVisibility(View.INVISIBLE);
        showVipView(gainFocus, itemRecommendData);
    }

    public void setData(ItemRecommendData itemData) {
        LogUtil.d(TAG, "setData itemData id = " + (itemData == null ? null : itemData.id));
        this.itemRecommendData = itemData;

        // Null data or a null title shows empty text.
        String title = itemData == null || itemData.title == null ? "" : itemData.title;
        mTVTitle.setText(title);
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            mTVTitle.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Null data or a null URL gives the image load an empty string.
        String posterUrl = itemData == null || itemData.posterUrl == null ? "" : itemData.posterUrl;

        //1 set place holder
        mIVPoster.setImageDrawable(VideoViewResManager.getResources(getContext())
                .getDrawable(R.drawable.lb_lib_loading_default_round));

        //2 set glide load
        final ITransformation[] chain = new ITransformation[]{
                new ICenterCrop(VideoViewResManager.getContext(null)),
                new LBRoundTranssformation(VideoViewResManager.getContext(null), mDimen11)
        };
        // The same round drawable serves as the Glide placeholder; the poster is center-cropped
        // first, then passed through LBRoundTranssformation with mDimen11.
        GlideUtils.loadImageView(VideoViewResManager.getContext(null),
                posterUrl, R.drawable.lb_lib_loading_default_round, mIVPoster, chain);

        //3 判断显示场景
        showVipView(false, itemData);
    }

    /**
     * 根据购买状态显示角标
     */
    private void showVipView(boolean focused, ItemRecommendData itemData) {
        // isVodShow gets the ids as strings plus the focus flag; the result is read as [0] badge
        // style, [1] visibility, [2] image URL for style 1.
        if (itemData != null && mIVHasBuy != null) {
            String[] resultIsVodShow = LBChannelBuyManager.getsInstance().isVodShow("" + itemData.id, "" + itemData.vipId,
                    focused, itemData.categoryId,
                    "" + itemData.venderId, itemData.typeCode, itemData.price);
            LogUtil.i(TAG, "showVipView: itemData  = " + itemData.toString());
            LogUtil.i(TAG, "showVipView: " + Arrays.asList(resultIsVodShow).toString());
            // An unparsable style becomes 0, which ends in the hidden branch; an unparsable
            // visibility becomes 4, the value of View.INVISIBLE.
            int style = Tools.parseInt(resultIsVodShow[0], 0);
            int gone = Tools.parseInt(resultIsVodShow[1], 4);
            mIVHasBuy.setVisibility(gone);
            // 0 is View.VISIBLE; styles 1 to 4 pick a remote image or one of three local
            // drawables, e.g. ["3","0",""] shows the price mark, and any other style hides the
            // badge again.
            if (gone == 0) {
                if (style == 1) {
                    // With an empty URL the badge stays visible with whatever drawable it already
                    // held.
                    if (!TextUtils.isEmpty(resultIsVodShow[2])) {
                        GlideUtils.loadImageView(getContext(), resultIsVodShow[2], 0, mIVHasBuy, new ITransformation[0]);
                    }
                } else if (style == 2) {
                    mIVHasBuy.setImageDrawable(VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.mark_card_vip));
                } else if (style == 3) {
                    mIVHasBuy.setImageDrawable(VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.mark_media_price));
                } else if (style == 4) {
                    mIVHasBuy.setImageDrawable(VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.mark_card_buyed));
                } else {
                    mIVHasBuy.setVisibility(View.INVISIBLE);
                }
            } else {
                mIVHasBuy.setVisibility(View.INVISIBLE);
            }
        }
    }

}

/*
 * Shows one player card with a header picture, a shirt number and a name, inflated from a layout
 * by every constructor. Each constructor calls initView, which finds the child views, caches three
 * pixel offsets and rounds the root layout's corners; setData relies on those fields being set
 * first. setData adjusts the number's padding by its value, writes both texts and loads the
 * picture asynchronously, putting a default background on the root layout if the load fails.
 */
package com.ju.vod.main.detail.widget.sportdetail.matchdetail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysonline.detail.entity.SportPlayerInfo;
import com.ju.view.round.CornerManager;
import com.ju.vod.imp.R;
import com.ju.vod.utils.ResourceUtils;

/**
 * 球员视图
 */
public class SportPlayerView extends ConstraintLayout {

    private ImageView mIvHeader;
    private TextView mTvNum;
    private TextView mTvName;
    /**
     * Root layout of the inflated content; its corners are clipped in initView and it gets the
     * default header background when the picture fails to load.
     */
    private ConstraintLayout mLayout;
    /**
     * 尺寸规格值
     */
    private int mDimen_1;
    /**
     * These offsets are read once in initView and are used in setData only as padding for the
     * shirt number.
     */
    private int mDimen_2;
    private int mDimen_0;


    public SportPlayerView(Context context) {
        super(context);
        initView(context);
    }

    public SportPlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SportPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Must run before setData, which dereferences the views and offsets found here.
     */
    private void initView(Context context) {
        // attachToRoot is true, so the inflated children belong to this view and the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_sport_player, this, true);
        mIvHeader = findViewById(R.id.iv_header);
        mTvNum = findViewById(R.id.tv_player_num);
        mTvName = findViewById(R.id.tv_player_name);
        mLayout = findViewById(R.id.iv_rootview);
        mDimen_1 = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_1);
        mDimen_2 = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_2);
        mDimen_0 = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_0);
        //设置圆角
        CornerManager.clipCorner(mLayout, GlideUtils.CornerType.ALL, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_30));
        //view 不裁剪
        setClipChildren(false);
        //子 view 可绘制到 padding 区域
        setClipToPadding(false);
    }


    /**
     * Returns silently on null data, leaving whatever an earlier call displayed.
     */
    public void setData(SportPlayerInfo data) {
        if (data == null || mIvHeader == null) {
            return;
        }
        try {
            // isDigitsOnly rejects signs and spaces, and an empty number skips this block, so in
            // those cases the padding keeps its previous value.
            if (!TextUtils.isEmpty(data.shirtNumber) && TextUtils.isDigitsOnly(data.shirtNumber)) {
                //如果是10-19其它以外的现实时候数字不居中处理，自定义padding
                Integer shirtNumber = Integer.valueOf(data.shirtNumber);
                // Numbers 10 and 12 to 19 get right padding mDimen_2 and zero left padding; for
                // example "15" takes this branch, while "11" and "7" take the else branch with
                // mDimen_0 on both sides. A digit string too long for an int throws here; the
                // exception is caught and logged, and the padding stays unchanged.
                if (shirtNumber > 9 && shirtNumber < 20 && shirtNumber != 11) {
                    mTvNum.setPadding(0, mDimen_1, mDimen_2, mDimen_0);
                } else {
                    mTvNum.setPadding(mDimen_0, mDimen_1, mDimen_0, mDimen_0);
                }
            }

        } catch (Exception e) {
            LogUtil.e("SportPlayerView", "setData: shirtNumber error");
        }
        // The texts are set even when the padding step threw.
        mTvNum.setText(data.shirtNumber);
        mTvName.setText(data.playerName);
        // Passes 0 where a placeholder drawable id would go; the callbacks write straight into the
        // cached fields.
        GlideUtils.loadImageWithTarget(mIvHeader.getContext(), data.playerPic, 0, new ICustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                mIvHeader.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // Clears any earlier picture so the default background set on the root layout
                // shows through.
                mIvHeader.setImageDrawable(null);
                mLayout.setBackground(ResourceUtils.getDrawable(R.drawable.vod_imp_icon_sport_header_default));
            }

            @Override
            public void onLoadCleared(Drawable drawable) {

            }
        });

    }


}

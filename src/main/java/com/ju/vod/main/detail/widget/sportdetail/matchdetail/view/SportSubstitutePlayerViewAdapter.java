/*
 * Binds a list of players into rows that show shirt number, name, optional position text and a
 * clipped head image loaded through GlideUtils. The constructor copies the given list's elements
 * into mData, so later changes to the caller's list are not seen. The stored context is used by
 * each view holder to read dimension offsets. onBindViewHolder reads mData by position. The image
 * callbacks switch the header background between a color resource on success and a default head
 * drawable on failure.
 */
package com.ju.vod.main.detail.widget.sportdetail.matchdetail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysonline.detail.entity.SportPlayerInfo;
import com.ju.view.round.CornerManager;
import com.ju.vod.imp.R;
import com.ju.vod.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description:阵容信息队员展示
 */
public class SportSubstitutePlayerViewAdapter extends RecyclerView.Adapter<SportSubstitutePlayerViewAdapter.MyViewHolder> {

    private Context mContext;

    private final List<SportPlayerInfo> mData = new ArrayList<>();

    public SportSubstitutePlayerViewAdapter(List<SportPlayerInfo> data, Context context) {
        mData.clear();
        // data must be non-null, since ArrayList.addAll throws NullPointerException on null.
        mData.addAll(data);
        mContext = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vod_imp_view_sport_substitute_player, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        SportPlayerInfo data = mData.get(position);
        // Null entries still count in getItemCount but skip all binding.
        if (data == null) {
            return;
        }

        try {
            // Only all-digit numbers are parsed. Numbers 10 to 19, except 11, get no left padding
            // and mDimen_2 on the right. For example, "15" gives padding (0, d1, d2, d0), while
            // "11" or "7" gives (d0, d1, d0, d0). Non-digit text keeps whatever padding the view
            // already had.
            if (!TextUtils.isEmpty(data.shirtNumber) && TextUtils.isDigitsOnly(data.shirtNumber)) {
                Integer integer = Integer.valueOf(data.shirtNumber);
                if (integer > 9 && integer < 20 && integer != 11) {
                    holder.mTvNum.setPadding(0, holder.mDimen_1, holder.mDimen_2, holder.mDimen_0);
                } else {
                    holder.mTvNum.setPadding(holder.mDimen_0, holder.mDimen_1, holder.mDimen_0, holder.mDimen_0);
                }
            }

        } catch (Exception e) {
            LogUtil.e("SportSubstitutePlayerViewAdapter", "setData: shirtNumber error");
        }

        // The number text is set whatever the padding step did.
        holder.mTvNum.setText(data.shirtNumber);
        holder.mTvName.setText(data.playerName);
        if (TextUtils.isEmpty(data.positionDesc)) {
            holder.mTvPosition.setVisibility(View.GONE);
        } else {
            holder.mTvPosition.setVisibility(View.VISIBLE);
            holder.mTvPosition.setText(data.positionDesc);
        }
        // The callbacks write into the captured holder. On success the header background becomes a
        // color behind the image; on failure the image is cleared and the default head drawable
        // becomes the background.
        GlideUtils.loadImageWithTarget(holder.mIvHeadr.getContext(), data.playerPic, 0, new ICustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                holder.mLayoutHeader.setBackground(ResourceUtils.getDrawable(R.color.vod_imp_color_D8D8D8));
                holder.mIvHeadr.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable drawable) {
                holder.mIvHeadr.setImageDrawable(null);
                holder.mLayoutHeader.setBackground(ResourceUtils.getDrawable(R.drawable.vod_imp_icon_sport_header_default));
            }

            @Override
            public void onLoadCleared(Drawable placeholderDrawable) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvNum;
        private TextView mTvPosition;
        private TextView mTvName;
        private ImageView mIvHeadr;
        private ConstraintLayout mLayoutHeader;

        /**
         * These initializers read the outer adapter's mContext, so the adapter must have its
         * context before any holder is created. They run before the constructor body.
         */
        private int mDimen_1 = mContext.getResources().getDimensionPixelOffset(com.ju.vod.imp.R.dimen.dimen_1);
        private int mDimen_2 = mContext.getResources().getDimensionPixelOffset(com.ju.vod.imp.R.dimen.dimen_2);
        private int mDimen_0 = mContext.getResources().getDimensionPixelOffset(com.ju.vod.imp.R.dimen.dimen_0);

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mLayoutHeader = itemView.findViewById(R.id.iv_rootview);
            mIvHeadr = itemView.findViewById(R.id.iv_header);
            mTvNum = itemView.findViewById(R.id.tv_player_num);
            mTvPosition = itemView.findViewById(R.id.tv_player_pos);
            mTvName = itemView.findViewById(R.id.tv_player_name);

            // Clips all corners of the header layout with radius dimen_34, so both the image and
            // the fallback background are drawn rounded.
            CornerManager.clipCorner(mLayoutHeader, GlideUtils.CornerType.ALL, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_34));
        }
    }
}

/*
 * Binds medal details to a RecyclerView grid, one ImageView per medal, loaded through GlideUtils
 * from either the inactive or the active picture URL. updateView replaces the whole backing list
 * and redraws every cell, and focused cells scale up. The adapter keeps its own list: entries are
 * copied from the caller's list, so later changes to that list do not reach the grid until
 * updateView runs again.
 */
package com.ju.component.member.accountmanager.fragment.mymedal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.accountmanager.fragment.entity.MyMedalContentListReply;
import com.ju.component.member.ui.juui7.R;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;

import java.util.ArrayList;
import java.util.List;

public class MedalDetailsAdapter extends RecyclerView.Adapter<MedalDetailsAdapter.MedalHolder> {

    private static final String TAG = "MedalAdapter";
    private Context mContext;
    /**
     * Never reassigned; updateView clears and refills this same list in place.
     */
    private ArrayList<MyMedalContentListReply.MedalDetail>mList = new ArrayList<>();

    public MedalDetailsAdapter(Context context) {
        LogUtil.i(TAG, "MedalAdapter(Context context = " + context + ")");
        this.mContext = context;
    }

    public void updateView(List<MyMedalContentListReply.MedalDetail> medalInfoList) {
        // A null or empty list is ignored, so the grid keeps showing whatever it held before.
        if (medalInfoList==null || medalInfoList.size()==0) {
            LogUtil.i(TAG, "updateView list == null || list.size() == 0");
            return;
        }
        LogUtil.i(TAG, "updateView list is ", medalInfoList.toString());
        mList.clear();
        mList.addAll(medalInfoList);
        // Every cell rebinds, because no diff between the old and new lists is computed.
        notifyDataSetChanged();
    }

    @Override
    public MedalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil.i(TAG, "onCreateViewHolder");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_item_medal, parent, false);
        return new MedalHolder(view);
    }

    @Override
    public void onBindViewHolder(MedalHolder holder, int position) {
        LogUtil.i(TAG, "onBindViewHolder");
        if(mList!=null){
            // position comes from RecyclerView and is always below getItemCount(), so get(position) stays in
            // range.
            MyMedalContentListReply.MedalDetail medalInfo = mList.get(position);
            LogUtil.i(TAG, "medalInfo = ",medalInfo);
            // A null entry binds nothing, so a recycled holder keeps the image it showed before.
            if(medalInfo != null){
                //未点亮的勋章显示未激活图片
                if("N".equals(medalInfo.status)){
                    GlideUtils.loadImageView(mContext,
                            medalInfo.inactivePic,
                            R.drawable.member_default_medal_bg,
                            holder.mMedalPic);
                }else {
                    // Any status other than "N" loads medalPicUrl, including a null status, since
                    // equals is called on the literal.
                    GlideUtils.loadImageView(mContext,
                            medalInfo.medalPicUrl,
                            R.drawable.member_default_medal_bg,
                            holder.mMedalPic);
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        // This is the size of the list stored by the last non-empty updateView, and 0 before the
        // first one.
        return mList == null ? 0 : mList.size();
    }

    public class MedalHolder extends RecyclerView.ViewHolder {
        private ImageView mMedalPic;

        /**
         * Hover and focus handling are bound once per holder here, so recycled holders keep them
         * without any work in onBindViewHolder.
         */
        public MedalHolder(View itemView) {
            super(itemView);
            mMedalPic = itemView.findViewById(R.id.medal_pic);
            JuHoverHelper.bindHoverEventOnView(itemView.getContext(),itemView);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        // A focused cell grows to 1.3 times its size, larger than the 1.05 used
                        // for the fragment's buttons.
                        UnifiedViewTool.scaleView(view, true, 1.3f);
                    } else {
                        UnifiedViewTool.scaleView(view,false);
                    }
                }
            });
        }
    }
}

/*
 * Adapts a list of PlayRecInfo into image cards, loading each entry's background picture URL
 * through GlideUtils along with a default drawable. setData only stores references, so the caller
 * has to call notifyDataSetChanged afterwards, as PlaySetRecView does. The item count follows the
 * stored list and is 0 while it is null.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.PlayRecInfo;
import com.ju.middleware.ui.playbottomview.bean.PlaySetDataInfo;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

import java.util.ArrayList;

class PlayTusouAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = PlayTusouAdapter.class.getSimpleName();
    private Context mContext;
    private BasePlayInfo mBaseVideoInfo;
    private View mLastSelectedView;
    private Config.DisplaySize mDefaultDisplaySize;
    private PlaySetDataInfo mPlaySetDataInfo;
    private ArrayList<PlayRecInfo> mPlayRecInfoList;
    private boolean isShowRound;

    public PlayTusouAdapter(Context context) {
        mContext = context;
    }


    /**
     * Stores the references rather than copies, so later changes to the caller's list show through
     * on the next bind.
     */
    public void setData(ArrayList<PlayRecInfo> playRecInfoList, PlaySetDataInfo playSetDataInfo, BasePlayInfo basePlayVideoInfo) {
        this.mPlayRecInfoList = playRecInfoList;
        this.mPlaySetDataInfo = playSetDataInfo;
        this.mBaseVideoInfo = basePlayVideoInfo;
        LogUtil.i(TAG, "mPlayRecInfoList.size ==", mPlayRecInfoList != null ? mPlayRecInfoList.size() : 0, " mDefaultResolution: " , playSetDataInfo == null ? "" :  playSetDataInfo , "--isShowRound--", isShowRound);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = MdCommonResourceManager.inflate(mContext, R.layout.mdex_ui_video_setting_tusou_view, null);
        return new SetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.i(TAG, "position-", position);
        // The cast holds because onCreateViewHolder only creates SetViewHolder instances.
        SetViewHolder setViewHolder = (SetViewHolder) holder;
        setViewHolder.configItemView(setViewHolder, position);
    }

    @Override
    public int getItemCount() {
        return mPlayRecInfoList == null ? 0 : mPlayRecInfoList.size();
    }

    private class SetViewHolder extends RecyclerView.ViewHolder {
        ImageView tosouImg;

        public SetViewHolder(View itemView) {
            super(itemView);
            tosouImg = itemView.findViewById(R.id.tusou_img);
        }

        public void configItemView(SetViewHolder holder, int position) {
            // A missing list or an out-of-range position returns without touching the image, so a
            // recycled view keeps whatever picture it last showed.
            if (holder == null || mPlayRecInfoList == null || position >= mPlayRecInfoList.size() || position < 0) {
                return;
            }

            PlayRecInfo playRecInfo = mPlayRecInfoList.get(position);
            // A null entry likewise leaves the image as it was.
            if (playRecInfo != null) {
                LogUtil.i(TAG, "--playRecInfo.getBgPic()--", playRecInfo.getBgPic());
                // Passes the default drawable and an empty transformation array, so no
                // transformation is requested.
                GlideUtils.loadImageView(
                        mContext, playRecInfo.getBgPic(),DefaultDrawable.getDrawable(mContext), holder.tosouImg,
                        new ITransformation[0]);
            }

        }
    }

}

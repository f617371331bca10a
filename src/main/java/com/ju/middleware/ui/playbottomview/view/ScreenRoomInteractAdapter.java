/*
 * Shows a list of face icons from a FaceList array and turns a click on one into a listener call
 * plus two click reports. setData swaps both the array and the listener and refreshes the list,
 * while setHallDataInfo supplies the scene and page data that only the reporting step reads. Each
 * view holder tags its content layout with itself, so the click and focus handlers can get the
 * holder and its layout position back from a bare View. On focus changes, the previously focused
 * item shrinks back and the newly focused one is enlarged, tracked through one shared last-view
 * field.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.ui.playbottomview.utils.ExtensionUtils;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.sysonline.scene.entity.KidsParamsResponse;

class ScreenRoomInteractAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = ScreenRoomInteractAdapter.class.getSimpleName();
    /**
     * 保存当前数据
     */
    private KidsParamsResponse.PageParams.FaceList[] mFaceList;
    /**
     * 保存上次按键的view
     */
    private View mLastSelectedView;
    /**
     * 两次点击的时间间隔
     */
    private long mTimeDelay;
    /**
     * Elapsed-realtime timestamp of the latest click, updated even when that click is rejected, so
     * tapping steadily faster than once a second keeps every tap rejected.
     */
    private long mTimeLast;
    /**
     * Minimum gap in milliseconds between accepted clicks, compared against differences of
     * SystemClock.elapsedRealtime.
     */
    public static final int CLICK_PRESS_TIME_SPEED = 1000;
    private Context mContext;
    private IPlayerMenuListener mListener;
    private ScreenFullBottomDataInfo mScreenFullBottomDataInfo;

    public ScreenRoomInteractAdapter(Context context) {
        this.mContext = context;
    }

    public void setListener(IPlayerMenuListener listener) {
        this.mListener = listener;
    }

    /**
     * 设置大厅数据
     */
    public void setHallDataInfo(ScreenFullBottomDataInfo screenFullBottomDataInfo) {
        this.mScreenFullBottomDataInfo = screenFullBottomDataInfo;
    }

    /**
     * 填充数据。
     */
    public void setData(KidsParamsResponse.PageParams.FaceList[] faceList, IPlayerMenuListener listener) {
        // The listener is replaced here as well as in setListener; a null or empty array makes
        // getItemCount return 0.
        this.mFaceList = faceList;
        this.mListener = listener;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every item uses the same layout, so viewType is ignored.
        View view = MdCommonResourceManager.inflate(mContext, R.layout.mdex_ui_screen_room_interact_view, null);
        return new SetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtil.i(TAG, "position-", position);
        SetViewHolder setViewHolder = (SetViewHolder) holder;
        // Binding only loads the icon; the click and focus listeners were attached once, in the
        // holder's constructor, and survive recycling.
        setViewHolder.configItemView(setViewHolder, position);
    }


    @Override
    public int getItemCount() {
        // Null and empty arrays both give 0 items.
        return (mFaceList != null && mFaceList.length > 0) ? mFaceList.length : 0;
    }

    private class SetViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout contentLayout;
        ImageView imageView;
        ImageView rightImageView;

        public SetViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.content_layout);
            imageView = itemView.findViewById(R.id.interact_selector_image);
            rightImageView = itemView.findViewById(R.id.interact_right_img);
            // The self-tag is what lets onItemClick, onItemViewSelected and setOldItemNormal
            // recover the holder from the View they receive.
            contentLayout.setTag(this);
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(view);
                }
            });
            contentLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // Runs on both gain and loss of focus: the recorded view is scaled back first,
                    // the new view is enlarged only if it gained focus, and the view is recorded
                    // either way.
                    setOldItemNormal();
                    if (hasFocus) {
                        onItemViewSelected(view);
                    }
                    mLastSelectedView = view;
                }
            });
        }

        public void configItemView(SetViewHolder holder, int position) {
            // Positions outside the current array and null entries are skipped, leaving whatever
            // image the recycled view already showed.
            if (holder != null && mFaceList != null && position < mFaceList.length && position >= 0) {
                KidsParamsResponse.PageParams.FaceList faceList = mFaceList[position];
                if (faceList != null) {
                    // The default drawable is shown while the icon URL loads.
                    GlideUtils.loadImageView(mContext, faceList.icon, DefaultDrawable.getDrawable(mContext), holder.imageView);
                }
            }
        }
    }

    /**
     * 功能：数据点击监听。
     */
    private void onItemClick(View view) {
        // Example: clicks at 5000 and 5600 ms give a gap of 600, below 1000, so the second click
        // only shows the click_more toast and never reaches the listener.
        long now = SystemClock.elapsedRealtime();
        mTimeDelay = now - mTimeLast;
        mTimeLast = now;
        if (mTimeDelay < CLICK_PRESS_TIME_SPEED) {
            JuToast.showToast(mContext, MdCommonResourceManager.getResources(mContext).getString(R.string.click_more), 1500);
        } else {
            if (view != null && mListener != null) {
                SetViewHolder setViewHolder = (SetViewHolder) view.getTag();
                if (setViewHolder != null) {
                    // The position is read at click time because holders are recycled and the
                    // array may have been replaced since binding.
                    int position = setViewHolder.getLayoutPosition();
                    if (setViewHolder != null && mFaceList != null && position < mFaceList.length && position >= 0) {
                        KidsParamsResponse.PageParams.FaceList faceList = mFaceList[position];
                        if (faceList != null) {
                            // The listener gets the icon and code, and the same code is then used
                            // as the reported item code.
                            mListener.showInteractMessage(faceList.icon, faceList.code);
                            reportClickLog(view, faceList.code);
                        }
                    }
                }
            }
        }
    }

    /**
     * 功能：上报事件
     */
    private void reportClickLog(View view, String code) {
        // Nothing is reported unless hall data with play-set info was supplied through
        // setHallDataInfo.
        if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.playSetDataInfo != null) {
            String sceneCode = "25";
            String pageCode = "25009";
            String moduleCode = "9900";
            String positionCode = "-1";
            String idCode = "";
            String itemCode = code;
            String curPageId = mScreenFullBottomDataInfo.playSetDataInfo.curPageId;
            Product product = Product.VOD;
            int scene = mScreenFullBottomDataInfo.playSetDataInfo.scene;

            // The scene picks the codes: 221 gives page 25001, scene 25 and SOCIAL; 225 uses
            // pageTypeCode when non-empty; any other scene gives page 98108, scene 1 and keeps
            // VOD.
            if (scene == 221) {
                pageCode = "25001";
                sceneCode = "25";
                product = Product.SOCIAL;
            } else if (scene == 225) {
                if (mScreenFullBottomDataInfo != null && !TextUtils.isEmpty(mScreenFullBottomDataInfo.pageTypeCode)) {
                    pageCode = mScreenFullBottomDataInfo.pageTypeCode;
                }
                // Example: scene 225 with pageTypeCode 53002 yields scene 70 and CINEMA; with an
                // empty pageTypeCode the page stays 25009, so it yields scene 25 and SOCIAL.
                if ("53002".equals(pageCode)) {
                    sceneCode = "70";
                    product = Product.CINEMA;
                } else {
                    sceneCode = "25";
                    product = Product.SOCIAL;
                }

            } else {
                pageCode = "98108";
                sceneCode = "1";
            }

            // When hall info exists, its hall ID replaces the play-set page ID in both reports.
            if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.dataHallInfo != null) {
                curPageId = mScreenFullBottomDataInfo.dataHallInfo.hallId;
            }

            // The same click goes to two reporters, one given the view and scene code, the other
            // the product.
            MdexReportUtils.report_203000(view, sceneCode, PlaySetAdapter.buildLogInfo(moduleCode, itemCode, pageCode, curPageId, positionCode, idCode,"-1", ""), "");
            LogReportManager.getInstance(mContext).reportButton_203000(product, moduleCode, itemCode, pageCode, curPageId);
        }
    }


    /**
     * 功能：选中放大的效果。
     */
    private void onItemViewSelected(View view) {
        if (view == null) {
            return;
        }
        // Only views tagged with a holder are enlarged; any other view is ignored.
        Object tagObject = view.getTag();
        if (null != tagObject && tagObject instanceof SetViewHolder) {
            SetViewHolder viewHolder = (SetViewHolder) tagObject;
            RelativeLayout item_tile_more_sub_ll = viewHolder.contentLayout;
            ExtensionUtils.smoothScaleViewFocused(item_tile_more_sub_ll);
        }
    }

    private void setOldItemNormal() {
        // Null until the first focus change, so nothing is scaled back then.
        if (mLastSelectedView != null) {
            Object tagObj = mLastSelectedView.getTag();
            LogUtil.i(TAG, "tag--", tagObj);
            if (tagObj != null && tagObj instanceof SetViewHolder) {
                SetViewHolder viewHolder = (SetViewHolder) tagObj;
                ExtensionUtils.smoothScaleViewNormal(viewHolder.contentLayout);
            }
        }
    }
}

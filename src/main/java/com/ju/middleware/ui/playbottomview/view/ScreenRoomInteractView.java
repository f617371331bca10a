/*
 * Builds an interaction panel holding a focusable horizontal list of face icons, a QR code view
 * and a no-content message, and decides which of them show. setData passes the listener and hall
 * data to the adapter, loads the face list from device page parameters, then configures the QR
 * view, whose left margin depends on whether the list ended up visible. The no-content message
 * appears only when the list is hidden and the QR view reports itself not visible. Re-attaching
 * the panel while the list is hidden retries loading both parts.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.recommend.ui.CollectLayoutManager;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.ui.playbottomview.utils.DeviceUtils;
import com.ju.middleware.ui.uitemplate.template.FocusRecycleView;
import com.ju.sysonline.scene.entity.KidsParamsResponse;

class ScreenRoomInteractView extends RelativeLayout {
    private static final String TAG = ScreenRoomInteractView.class.getSimpleName();
    private Context mContext;
    private ScreenRoomInteractAdapter mSettingAdapter;
    private CollectLayoutManager mGridLayoutManager;
    private FocusRecycleView mGridView;
    private InteractQRView mQrLayout;
    private TextView mNoContent;
    private int mSelectPosition = 0;
    private IPlayerMenuListener mListener;
    private ScreenFullBottomDataInfo mScreenFullBottomDataInfo;
    private BottomGetDataListener mGetDataListener;

    public ScreenRoomInteractView(Context context,BottomGetDataListener getDataListener) {
        super(context);
        mGetDataListener = getDataListener;
        initView(context);
    }

    private void initView(Context context) {
        // Descendants get focus first; the panel itself takes focus only when no item wants it.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        this.mContext = context;
        MdCommonResourceManager.inflate(context, R.layout.mdex_ui_screen_room_interact_layout, this);
        mGridView = findViewById(R.id.video_fram_down_tile_list);
        mQrLayout = findViewById(R.id.interact_qrcode_layout);
        mNoContent = findViewById(R.id.no_content);
        mGridView.setItemAnimator(null);
        mSettingAdapter = new ScreenRoomInteractAdapter(mContext);
        mGridLayoutManager = new CollectLayoutManager(mContext, 1, RecyclerView.HORIZONTAL, false);
        mGridView.setLayoutManager(mGridLayoutManager);
        mGridView.setAdapter(mSettingAdapter);
        // Unclipped children let the focus enlargement draw beyond each item's bounds.
        mGridView.setClipChildren(false);
        mGridView.addItemDecoration(new SettingSpace(MdCommonResourceManager.getResources(getContext()).getDimensionPixelSize(R.dimen.dimen_12)));
    }

    private class SettingSpace extends RecyclerView.ItemDecoration {
        /**
         * Fallback spacing, kept only when the constructor is given 0.
         */
        private int itemSpace = MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_10);

        public SettingSpace(int itemSpace) {
            if (itemSpace != 0) {
                this.itemSpace = itemSpace;
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Each item gets itemSpace on both sides, so neighbours sit twice itemSpace apart; 12
            // px gives a 24 px gap.
            outRect.set(itemSpace, 0, itemSpace, 0);
        }
    }

    /**
     * 填充数据。
     */
    public void setData(ScreenFullBottomDataInfo info, IPlayerMenuListener listener) {
        this.mScreenFullBottomDataInfo = info;
        this.mListener = listener;
        // The listener must reach the adapter before setDanmaViewData, whose adapter setData call
        // passes mListener along again.
        mSettingAdapter.setListener(listener);
        mSettingAdapter.setHallDataInfo(info);
        mSettingAdapter.notifyDataSetChanged();
        setDanmaViewData();
        // Must follow setDanmaViewData, because the QR margin reads the list visibility that call
        // sets.
        setQrData();
    }


    private void setDanmaViewData() {
        KidsParamsResponse.PageParams pageParams = null;
        // The page-parameter key depends on DeviceUtils.isYuanXian().
        if (DeviceUtils.isYuanXian()) {
            pageParams = DeviceUtils.getPageParam("home_theater_socialtv_friend");
        } else {
            pageParams = DeviceUtils.getPageParam("socialtv_friend");
        }
        if (pageParams != null && pageParams.faceList != null && pageParams.faceList.length > 0) {
            mSettingAdapter.setData(pageParams.faceList, mListener);
            mGridView.setVisibility(View.VISIBLE);
            // Focus is requested right after the adapter refresh, so it only lands if item views
            // are already attached.
            requestChildFocus();
        } else {
            mGridView.setVisibility(View.GONE);
            // With no faces the list is hidden and made unfocusable, and the no-content text stays
            // shown until the QR view reports itself visible.
            mGridView.setFocusable(false);
            mNoContent.setVisibility(View.VISIBLE);
            LogUtil.i(TAG, "--pageParam is null-");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A hidden list means the last load found no faces, so attaching again retries both the
        // list and the QR setup.
        if (null != mGridView && mGridView.getVisibility() == View.GONE) {
            LogUtil.i(TAG, "--onAttachedToWindow-");
            setDanmaViewData();
            setQrData();
        }
    }

    private void setQrData() {
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) mQrLayout.getLayoutParams();
        // The margin uses dimen_12 when the list is hidden and dimen_36 when it is visible.
        if (null != mGridView && mGridView.getVisibility() != View.VISIBLE) {
            layoutParams.leftMargin = MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_12);
        } else {
            layoutParams.leftMargin = MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_36);
        }
        LogUtil.d(TAG, "--pageParam--", layoutParams == null ? "" : layoutParams.toString());
        mQrLayout.setDataListener(mGetDataListener);
        mQrLayout.setListener(new InteractQRView.Listener() {
            @Override
            public void showStateChanged(boolean isVisible) {
                // No-content shows only when the list is hidden and the QR view is reported not
                // visible; otherwise it is hidden.
                if (mGridView.getVisibility() != View.VISIBLE && !isVisible) {
                    mNoContent.setVisibility(View.VISIBLE);
                } else {
                    mNoContent.setVisibility(View.GONE);
                }
            }
        });
        mQrLayout.setHallInfo(mScreenFullBottomDataInfo);
        mQrLayout.show(false);
    }

    public void requestChildFocus() {
        LogUtil.i(TAG, "--mSelectPosition--", mSelectPosition);
        setFirstFocus(mSelectPosition);
    }

    private void setFirstFocus(int firstFocusPosition) {
        // Indexes attached children, not adapter positions, so nothing happens when fewer children
        // than that are laid out yet.
        if (mGridView != null && firstFocusPosition < mGridView.getChildCount() && mGridView.getChildAt(firstFocusPosition) != null) {
            mGridView.getChildAt(firstFocusPosition).requestFocus();
        }
    }
}

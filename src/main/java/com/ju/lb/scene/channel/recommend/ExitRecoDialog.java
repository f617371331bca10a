/*
 * Builds and shows a full-screen exit recommendation dialog from recommended tiles, and routes the
 * user's choice to a Listener. show() calls refreshData, which gets a RecommendColumn (through a
 * callback for product id 7, by direct return otherwise) and passes its tiles to setData. setData
 * turns them into mDataList, attaches an optional exit ad config, and for product id 7 may put a
 * market poster first. adjustList then picks a single-poster card for zero or one item, or a
 * scrolling list for two or more. mDataList is the shared state read by the click, selection,
 * key-shake and ad-loading paths, and click and display reports go to the JuTv callback only for
 * product id 7.
 */
package com.ju.lb.scene.channel.recommend;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.focus.JuHoverHelper;
import com.ju.lb.R;
import com.ju.lb.comm.LBTools;
import com.ju.lb.interfaces.IDataCallback;
import com.ju.lb.manager.LBDataManager;
import com.ju.lb.model.LBData;
import com.ju.lb.model.LinkData;
import com.ju.lb.model.RecommendColumn;
import com.ju.lb.model.RecommendTile;
import com.ju.lb.rights.RightsDataManager;
import com.ju.lb.scene.channel.config.ADBean;
import com.ju.lb.scene.channel.data.LBProductConfigManager;
import com.ju.lb.scene.channel.data.LBRecommendManager;
import com.ju.lb.scene.channel.live.utils.ViewUtils;
import com.ju.lb.view.anim.AnimRelativeLayout;
import com.ju.lb.view.comm.LBRoundTranssformation;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdContentRequestParam;
import com.ju.lib.adhelper.view.AdPosterView;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.releaseable.BaseDialog;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.videoview.VideoViewResManager;
import com.ju.videoview.common.HIAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the list adapter's listener for selection and clicks, and as the focus and click
 * listener for the single poster card and the two buttons.
 */
public class ExitRecoDialog extends BaseDialog implements
        HIAdapter.Listener, View.OnFocusChangeListener, View.OnClickListener {

    private final String TAG = "ExitRecoDialog";

    public static final String sElementId = "yxbRetainRecContent_ele";

    private RelativeLayout mRLContainer;

    /**
     * Single-item card, shown only when mDataList has zero or one entry; its poster, title and
     * corner marks show mDataList index 0.
     */
    private RelativeLayout mRLOne;
    private TextView mTVTitle;
    private TextView mTVOne;
    private AdPosterView mIVOne;
    private ImageView mIVMarkLeftTop;
    private ImageView mIVMarkRightTop;

    private Button mBtnExit;
    private Button mBtnReplay;
    private View mArrayLeft;
    private View mArrayRight;
    /**
     * Horizontal list, shown instead of mRLOne when mDataList has two or more entries.
     */
    private ExitRecoListView mExitRecoListView;
    private AnimRelativeLayout mRLPosterContainer;

    private ExitRecoAdapter mExitRecoAdapter;
    /**
     * Rebuilt on every show by setData; index 0 is the item shown by the single card, and the
     * async ad callbacks check this list's size before they touch it.
     */
    private List<ExitRecoItemData> mDataList = new ArrayList<>();
    /**
     * Product id 7 selects the callback-based fetch, the market poster, and the display and click
     * reports.
     */
    private int mProductId;
    private Listener mListener;

    private final LBData<?> mLBData;

    /**
     * Also registers the listener as the dismiss listener, so it gets onDismiss for every
     * dismiss() in this class, including the one before each item jump.
     */
    public void setListener(Listener listener) {
        mListener = listener;
        setOnDismissListener(listener);
    }

    public ExitRecoDialog(Context context, LBData<?> lbData, int productId) {
        super(context);

        // Applies the platform theme through the resource manager before any layout is inflated in
        // onCreate.
        VideoViewResManager.getLBResource().setPlatTheme(context);

        // Touches outside the window do not close the dialog.
        this.setCanceledOnTouchOutside(false);
        mLBData = lbData;
        mProductId = productId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window is stretched to full screen and given its own background drawable, and the
        // dim is set to zero below, so only that background shows behind the content.
        setContentView(VideoViewResManager.inflate(getContext(), R.layout.lib_lb_exit_reco_dialog, null));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(VideoViewResManager.getResources(getContext())
                .getDrawable(R.drawable.lib_lb_exit_reco_full_bg));
        //dim 透明
        getWindow().setDimAmount(0f);

        // These pixel sizes stay -1 until onCreate runs; adjutUI and the poster rounding read
        // them, so the layout code must run after onCreate.
        mDimen12 = VideoViewResManager.getResources(getContext())
                .getDimensionPixelOffset(R.dimen.dimen_12);

        mDimen1498 = VideoViewResManager.getResources(getContext())
                .getDimensionPixelOffset(R.dimen.dimen_1498);
        mDimen777 = VideoViewResManager.getResources(getContext())
                .getDimensionPixelOffset(R.dimen.dimen_777);
        mDimen860 = VideoViewResManager.getResources(getContext())
                .getDimensionPixelOffset(R.dimen.dimen_860);
        mDimen821 = VideoViewResManager.getResources(getContext())
                .getDimensionPixelOffset(R.dimen.dimen_821);

        mRLContainer = findViewById(R.id.exit_reco_container);

        mRLOne = findViewById(R.id.exit_reco_rl);
        mTVTitle = findViewById(R.id.exit_reco_title);
        mTVOne = findViewById(R.id.exit_reco_tv);
        mRLPosterContainer = findViewById(R.id.exit_reco_poster_container);
        mIVOne = findViewById(R.id.exit_reco_iv);
        mIVMarkLeftTop = findViewById(R.id.exit_reco_mark_left_top);
        mIVMarkRightTop = findViewById(R.id.exit_reco_mark_right_top);
        mBtnExit = findViewById(R.id.exit_reco_btn_exit);
        mBtnReplay = findViewById(R.id.exit_reco_btn_replay);
        mArrayLeft = findViewById(R.id.exit_reco_arr_left);
        mArrayRight = findViewById(R.id.exit_reco_arr_right);
        mExitRecoListView = findViewById(R.id.exit_reco_list);
        // Lets list items draw outside the list's bounds and padding.
        mExitRecoListView.setClipChildren(false);
        mExitRecoListView.setClipToPadding(false);
        mExitRecoListView.addItemDecoration(new ExitRecoItemDecoration());
        mExitRecoAdapter = new ExitRecoAdapter();
        // The adapter reports selection and clicks back to onItemSelected and onItemClick.
        mExitRecoAdapter.setListener(this);
        mExitRecoListView.setAdapter(mExitRecoAdapter);

        mRLOne.setOnFocusChangeListener(this);
        mRLOne.setOnClickListener(this);
        mBtnExit.setOnFocusChangeListener(this);
        mBtnExit.setOnClickListener(this);
        mBtnReplay.setOnFocusChangeListener(this);
        mBtnReplay.setOnClickListener(this);

        mRLContainer.setBackground(ViewUtils.getDialogBgR12());

        JuHoverHelper.bindHoverEventOnView(getContext(), mRLOne);
        JuHoverHelper.bindHoverEventOnView(getContext(), mBtnExit);
        JuHoverHelper.bindHoverEventOnView(getContext(), mBtnReplay);

    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // A hover enter or move switches the shared touch-mode flag on. dispatchKeyEvent switches
        // it off again, and show() reads it to decide on initial focus.
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER || event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            JuHoverHelper.sTouchMode = true;
        }
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public void show() {
        // super.show() comes first so that onCreate has already found the views that refreshData
        // fills in.
        super.show();

        refreshData();

        // The Exit button gets default focus only when the last input was a key and not a hover.
        if (!JuHoverHelper.sTouchMode) {
            mBtnExit.requestFocus();
        }

        // 上报
        if (mProductId == 7) {
            if (LBDataManager.getJuTvCallback() != null) {
                LBDataManager.getJuTvCallback().exitRecoDisplayed(mRLContainer, mLBData);
            }
        }
    }

    private int mDimen1498 = -1;
    private int mDimen777 = -1;
    private int mDimen860 = -1;
    private int mDimen821 = -1;
    private int mDimen12 = -1;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any key event, down or up, returns the dialog to key mode.
        JuHoverHelper.sTouchMode = false;

        int keyCode = event.getKeyCode();

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // 处理左右上下抖动
            handleShake(keyCode);

            // Back dismisses and calls erdBtnReplay, like the replay button but with no click
            // report. Returning true keeps the base dialog from handling Back as well.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                if (mListener != null) {
                    mListener.erdBtnReplay();
                }
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The card gets selected state and the poster container's focus animation, while the
        // buttons are scaled up on focus and back down on blur.
        if (mRLOne.equals(v)) {
            mRLOne.setSelected(hasFocus);
            mRLPosterContainer.doFocusAnimation(hasFocus);
        } else if (mBtnExit.equals(v)) {
            if (hasFocus) {
                LBTools.scaleBigger(mBtnExit);
            } else {
                LBTools.scaleSmaller(mBtnExit);
            }
        } else if (mBtnReplay.equals(v)) {
            if (hasFocus) {
                LBTools.scaleBigger(mBtnReplay);
            } else {
                LBTools.scaleSmaller(mBtnReplay);
            }
        }
    }

    @Override
    public void onClick(View v) {
        LogUtil.d(TAG, "onClick-view:" + v);

        // These "-1" defaults are what gets reported when no tile can be parsed.
        String typeCode = "-1";
        String id = "-1";
        if (mRLOne.equals(v)) {
            // With no listener set, a click on the single card does nothing, not even a report.
            // With an empty list it only reports the defaults and stays open.
            if (mListener != null) {

                if (mDataList.isEmpty()) {
                    logClickReport(v, typeCode, id);
                    return;
                }

                dismiss();

                // The single card shows mDataList index 0, so the click acts on that item.
                ExitRecoItemData itemData = mDataList.get(0);

                // 跳广告
                if (itemData.adBean != null && itemData.adContentInfo != null) {
                    AdHelper.getInstance(getContext()).performAdClick(itemData.adContentInfo);

                    // 上报
                    logClickReport(v, itemData.adContentInfo.getAdCode(),
                            String.valueOf(itemData.adContentInfo.getAdId()));

                    return;
                }

                //JUTV不走跳转
                if (!LBTools.isJuTvApp(LBDataManager.getApplicationContext())) {
                    handleClick(itemData);

                    DataTile tile = null;
                    if (!TextUtils.isEmpty(itemData.dataTileStr)) {
                        // A parse failure is ignored, so the report keeps the "-1" defaults.
                        try {
                            tile = JsonUtil.parse(itemData.dataTileStr, DataTile.class);
                        } catch (Exception e) {
                        }
                    }
                    if (tile != null) {
                        typeCode = tile.typeCode;
                        id = String.valueOf(tile.id);
                    }
                    logClickReport(v, typeCode, id);
                }
            }
        } else if (mBtnExit.equals(v)) {
            // The Exit button does not dismiss the dialog itself; closing is left to the listener.
            // Both buttons report the fixed type code 9900 with the button's label as the id.
            if (mListener != null) {
                mListener.erdBtnExit();
            }
            logClickReport(null, "9900", mBtnExit.getText().toString());
        } else if (mBtnReplay.equals(v)) {
            dismiss();
            if (mListener != null) {
                mListener.erdBtnReplay();
            }
            logClickReport(null, "9900", mBtnReplay.getText().toString());
        }
    }

    @Override
    public void onItemSelected(Object data, View view, HIAdapter.HIHolder holder) {
        int position = mDataList.indexOf(data);
        LogUtil.d(TAG, "onItemSelected-position:", position);

        int selectIndex = mDataList.indexOf(data);
        int size = mDataList.size();
        // Arrows are managed here only for more than three items. The left arrow hides at index 0
        // or 1 and the right arrow at the last two. With 5 items, index 2 shows both arrows and
        // index 3 hides the right one. With three or fewer, adjutUI has already hidden both.
        if (mDataList.size() > 3) {
            mArrayLeft.setVisibility(View.VISIBLE);
            mArrayRight.setVisibility(View.VISIBLE);
            if (selectIndex <= 1) {
                mArrayLeft.setVisibility(View.GONE);
            }
            if (selectIndex >= (size - 2)) {
                mArrayRight.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemClick(Object data, View view, HIAdapter.HIHolder holder) {
        int position = mDataList.indexOf(data);
        LogUtil.d(TAG, "onItemClick-position:", position);
        // The dialog is dismissed before the index is checked, so data not found in mDataList
        // (index -1) closes it without a jump or a report.
        dismiss();

        DataTile tile = null;

        if (position < 0) {
            return;
        }

        String typeCode = "-1";
        String id = "-1";

        ExitRecoItemData infoData = mDataList.get(position);

        // 跳广告
        if (infoData.adBean != null && infoData.adContentInfo != null) {
            AdHelper.getInstance(getContext()).performAdClick(infoData.adContentInfo);

            // 上报
            logClickReport(view, infoData.adContentInfo.getAdCode(),
                    String.valueOf(infoData.adContentInfo.getAdId()));

            return;
        }

        //JUTV不走跳转
        if (!LBTools.isJuTvApp(LBDataManager.getApplicationContext())) {
            handleClick(infoData);
        }

        if (!TextUtils.isEmpty(infoData.dataTileStr)) {
            try {
                tile = JsonUtil.parse(infoData.dataTileStr, DataTile.class);
            } catch (Exception e) {
            }
        }
        if (tile != null) {
            typeCode = tile.typeCode;
            id = String.valueOf(tile.id);
        }
        logClickReport(view, typeCode, id);
    }

    /**
     * A market poster goes to the pay page. Any other item gets a LinkData that is null when the
     * item has no tile string.
     */
    private void handleClick(ExitRecoItemData infoData) {
        if (mListener == null) {
            return;
        }
        if (infoData.isMarketPoster) {
            mListener.jumpPayPage();
        } else {
            mListener.itemClick(infoData, createLinkData(infoData));
        }
    }

    @Override
    public void onItemLongClick(Object o, View view, HIAdapter.HIHolder hiHolder) {

    }

    private void refreshData() {
        LogUtil.i(TAG, "refreshData-mProductId:", mProductId);
        // Both branches turn a null column into an empty list and call setData with ads on.
        // data.tiles itself may still be null, which setData treats as empty.
        if (isProductJUTV()) {
            LBRecommendManager.getsInstance().getRecommendExit(mProductId, new IDataCallback<String, RecommendColumn>() {
                @Override
                public void onResult(boolean success, String msg, RecommendColumn data) {

                    List<RecommendTile> tiles = null;

                    if (data == null) {
                        tiles = new ArrayList<>();
                    } else {
                        tiles = data.tiles;
                    }

                    setData(tiles, true);
                }
            });
        } else {
            {
                // For other products the manager is called with a null callback and its return
                // value is used directly.
                RecommendColumn data = LBRecommendManager.getsInstance().getRecommendExit(mProductId, null);

                List<RecommendTile> tiles = null;

                if (data == null) {
                    tiles = new ArrayList<>();
                } else {
                    tiles = data.tiles;
                }

                setData(tiles, true);
            }
        }
    }

    private boolean isProductJUTV() {
        return mProductId == 7;
    }

    /**
     * Each call starts from an empty list, maps every tile to a new ExitRecoItemData, places the
     * ad, may prepend the market poster, then lets adjustList choose the layout.
     */
    private void setData(List<RecommendTile> datas, boolean handleAD) {
        mDataList.clear();
        if (datas != null && !datas.isEmpty()) {
            for (RecommendTile data : datas) {
                ExitRecoItemData info = new ExitRecoItemData();
                info.title = data.title;
                info.posterUrl = data.posterUrl;
                info.dataTileStr = data.dataTileStr;
                info.markInfoList = data.markInfoList;

                mDataList.add(info);
            }
        }

        ADBean adBean = null;
        if (handleAD) {
            adBean = LBProductConfigManager.getsInstance().getExitADBeanByProductId(mProductId);
        }

        LogUtil.i(TAG, "refreshData-adBean:", adBean, ", size:", mDataList.size(), ", handleAD:", handleAD);

        // With no tiles, a placeholder item that carries only the ad is added. Otherwise the ad is
        // attached to an existing tile at adPosition clamped into 0..size-1, so with 4 tiles an
        // adPosition of 9 lands on index 3 and -2 on index 0. That tile keeps its own title and
        // poster.
        if (adBean != null && adBean.isValid()) {
            int size = mDataList.size();
            if (size == 0) {
                ExitRecoItemData info = new ExitRecoItemData();
                info.title = "";
                info.posterUrl = "";
                info.markInfoList = null;
                info.dataTileStr = "";
                info.adBean = adBean;

                mDataList.add(info);
            } else {
                int pos = Math.max(adBean.adPosition, 0);
                pos = Math.min(pos, size - 1);
                ExitRecoItemData info = mDataList.get(pos);
                info.adBean = adBean;
            }
        }

        // The market poster is added after ad placement, so it takes index 0 and shifts the ad's
        // item one place. A poster plus an ad-only placeholder makes two items and so selects the
        // list layout.
        if (handleAD && isProductJUTV()) {
            // 处理退出充会
            addMarketPosterData();
        }

        adjustList();
    }

    private void addMarketPosterData() {
        String bgImgUrl = RightsDataManager.getInstance().getRetainBgImgUrl();
        LogUtil.i(TAG, "addMarketPosterData: ", bgImgUrl);
        // Without a retain background URL no poster is added. Otherwise an item holding only the
        // URL and the market flag is put at the front.
        if (TextUtils.isEmpty(bgImgUrl)) {
            return;
        }
        ExitRecoItemData info = new ExitRecoItemData();
        info.isMarketPoster = true;
        info.posterUrl = bgImgUrl;
        mDataList.add(0, info);
    }

    private LinkData createLinkData(ExitRecoItemData itemData) {
        LinkData linkData = null;
        // No tile string means null is returned. A parse failure still returns a LinkData with
        // jump set to 1 and a null jumpTile.
        if (itemData != null && !TextUtils.isEmpty(itemData.dataTileStr)) {
            linkData = new LinkData();
            linkData.jump = 1;
            try {
                linkData.jumpTile = JsonUtil.parse(itemData.dataTileStr, DataTile.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return linkData;
    }

    private void handleShake(int vKeyCode) {
        // Shake feedback applies only while the single card or the list holds focus.
        if (mRLOne.hasFocus() || mExitRecoListView.hasFocus()) {
            // With zero or one item, left and right shake the poster horizontally and up shakes it
            // vertically; down does nothing.
            if (mDataList.isEmpty() || mDataList.size() == 1) {
                if (vKeyCode == KeyEvent.KEYCODE_DPAD_LEFT || vKeyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    LBTools.shakeHoriAnimation(mRLPosterContainer);
                } else if (vKeyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    LBTools.shakeVerAnimation(mRLPosterContainer);
                }
            } else {
                int count = mExitRecoAdapter == null ? 0 : mExitRecoAdapter.getItemCount();
                int selectedPos = mExitRecoListView.getSelectedPosition();

                switch (vKeyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT: {
                        View view = mExitRecoListView.getFocusedChild();
                        // Left shakes only at the first position, right only at the last, and up
                        // always shakes the focused item, so movement past an edge gets visible
                        // feedback.
                        if (selectedPos == 0 && view != null && view instanceof ExitRecoItemView) {
                            ((ExitRecoItemView) view).shakeHor();
                        }
                        break;
                    }

                    case KeyEvent.KEYCODE_DPAD_RIGHT: {
                        View view = mExitRecoListView.getFocusedChild();
                        if (selectedPos == count - 1 && view != null && view instanceof ExitRecoItemView) {
                            ((ExitRecoItemView) view).shakeHor();
                        }
                        break;
                    }

                    case KeyEvent.KEYCODE_DPAD_UP: {
                        View view = mExitRecoListView.getFocusedChild();
                        if (view != null && view instanceof ExitRecoItemView) {
                            ((ExitRecoItemView) view).shakeVer();
                        }
                        break;
                    }
                }
            }
        }

    }

    private void adjustList() {
        // Empty list: single-card layout with the default picture, no title and transparent marks.
        // One item: single card filled by handleOneData. Two or more: list layout and adapter
        // reset.
        if (mDataList == null || mDataList.isEmpty()) {
            LogUtil.d(TAG, "refreshData-no data");
            adjutUI(0);
            mTVOne.setText("");
            mIVOne.setImageDrawable(VideoViewResManager.getResources(getContext())
                    .getDrawable(R.drawable.lb_lib_exit_reco_pic_default));
            mIVMarkLeftTop.setImageResource(android.R.color.transparent);
            mIVMarkRightTop.setImageResource(android.R.color.transparent);
            return;
        }

        if (mDataList.size() == 1) {
            LogUtil.d(TAG, "refreshData-data only one");
            adjutUI(1);
            handleOneData();
        } else {
            adjutUI(mDataList.size());
            mExitRecoAdapter.reset(mDataList);
        }

    }

    /**
     * Sizes of one or fewer use the single-card layout with the dimen_860 by dimen_821 container
     * and the first exit label. Larger sizes use the list layout with the dimen_1498 by dimen_777
     * container and the second label.
     */
    private void adjutUI(int size) {
        if (size <= 1) {
            mTVTitle.setVisibility(View.GONE);
            mRLOne.setVisibility(View.VISIBLE);
            mExitRecoListView.setVisibility(View.GONE);
            mBtnExit.setText(VideoViewResManager.getResources(getContext()).getString(R.string.lib_lb_exit_reco_exit_2));
            mArrayLeft.setVisibility(View.GONE);
            mArrayRight.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = mRLContainer.getLayoutParams();
            if (lp != null) {
                lp.width = mDimen860;
                lp.height = mDimen821;
                mRLContainer.setLayoutParams(lp);
            }
        } else {
            mTVTitle.setVisibility(View.VISIBLE);
            mRLOne.setVisibility(View.GONE);
            mExitRecoListView.setVisibility(View.VISIBLE);
            mBtnExit.setText(VideoViewResManager.getResources(getContext()).getString(R.string.lib_lb_exit_reco_exit));
            // The right arrow starts visible only when there are more than three items; the left
            // one always starts hidden and onItemSelected updates both.
            if (mDataList.size() > 3) {
                mArrayLeft.setVisibility(View.GONE);
                mArrayRight.setVisibility(View.VISIBLE);
            } else {
                mArrayLeft.setVisibility(View.GONE);
                mArrayRight.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams lp = mRLContainer.getLayoutParams();
            if (lp != null) {
                lp.width = mDimen1498;
                lp.height = mDimen777;
                mRLContainer.setLayoutParams(lp);
            }
        }
    }

    private void handleOneData() {
        // The loading placeholder is shown first and is replaced by either the tile or the ad
        // content.
        mTVOne.setText("");
        mIVOne.setImageDrawable(VideoViewResManager.getResources(getContext())
                .getDrawable(R.drawable.lb_lib_loading_default_round));

        ExitRecoItemData itemData = mDataList.get(0);
        //处理数据
        if (!itemData.hasAD()) {
            displayOneDataUIOrigin();
        } else {

            // Clearing the content makes the click path treat the card as a plain item until the
            // ad fetch delivers content.
            itemData.adContentInfo = null;
            //做广告请求
            handleAdOneData();
        }
    }

    /**
     * 显示单条数据的原始样式
     */
    private void displayOneDataUIOrigin() {
        LogUtil.i(TAG, "displayOneDataUIOrigin-size:", mDataList.size());
        // The size check matters because this also runs from async ad callbacks, after which the
        // list may hold a different number of items.
        if (mDataList.size() == 1) {
            ExitRecoItemData itemData = mDataList.get(0);
            mTVOne.setText(itemData.title == null ? "" : itemData.title);
            String url = itemData.posterUrl == null ? "" : itemData.posterUrl;
            // An empty poster URL shows the default picture. Otherwise the image is center-cropped
            // and rounded by dimen_12, with the loading placeholder shown while it loads.
            if (TextUtils.isEmpty(url)) {
                mIVOne.setImageDrawable(VideoViewResManager.getResources(getContext())
                        .getDrawable(R.drawable.lb_lib_exit_reco_pic_default));
            } else {

                GlideUtils.loadImageView(VideoViewResManager.getContext(null), url,
                        R.drawable.lb_lib_loading_default_round, mIVOne,
                        new ITransformation[]{
                                new ICenterCrop(VideoViewResManager.getContext(null)),
                                new LBRoundTranssformation(VideoViewResManager.getContext(null), mDimen12)
                        });

            }

            // A missing mark URL sets a transparent image, so a mark from earlier content does not
            // stay on screen.
            String urlLeftTop = itemData.getMarkLeftTopUrl();

            if (!TextUtils.isEmpty(urlLeftTop)) {
                GlideUtils.loadImageView(VideoViewResManager.getContext(null), urlLeftTop,
                        android.R.color.transparent, mIVMarkLeftTop, new ITransformation[0]);

            } else {
                mIVMarkLeftTop.setImageResource(android.R.color.transparent);
            }

            String urlRightTop = itemData.getMarkRightTopUrl();

            if (!TextUtils.isEmpty(urlRightTop)) {
                GlideUtils.loadImageView(VideoViewResManager.getContext(null), urlRightTop,
                        android.R.color.transparent, mIVMarkRightTop, new ITransformation[0]);

            } else {
                mIVMarkRightTop.setImageResource(android.R.color.transparent);
            }
        }
    }

    private void handleAdOneData() {
        LogUtil.i(TAG, "handleAdOneData-size:", mDataList.size());
        if (mDataList.size() != 1) {
            displayOneDataUIOrigin();
            return;
        }

        ExitRecoItemData itemData = mDataList.get(0);
        String strAdCode = "";

        // A missing config or ad code falls back to an empty ad code in the request.
        if (itemData.adBean != null && itemData.adBean.adCode != null) {
            strAdCode = itemData.adBean.adCode;
        }

        Context context = getContext().getApplicationContext();

        LogUtil.i(TAG, "handleAdOneData-adCode:", strAdCode);

        AdContentRequestParam requestParams = new AdContentRequestParam();
        String adCode = strAdCode;
        requestParams.setAdCode(adCode);
        requestParams.setCodeType(5);
        requestParams.setProduct(String.valueOf(6));

        // Both callbacks read the current single item again and act only when its ad code equals
        // the requested one. A changed list, such as more than one item, yields an empty current
        // code and so the result is ignored.
        AdHelper.getInstance(context).getAdContent(requestParams, new IAdHelper.OnLoadingListener() {
            @Override
            public void onResourceReady(AdContentInfo adInfo) {
                ExitRecoItemData curData = null;
                if (mDataList.size() == 1) {
                    curData = mDataList.get(0);
                }

                String curAdCode = "";

                if (curData != null && curData.adBean != null && curData.adBean.adCode != null) {
                    curAdCode = curData.adBean.adCode;
                }

                LogUtil.i(TAG, "handleAdOneData-onResourceReady-adCode:" + adCode
                        + ",curAdCode:" + curAdCode + ",adInfo:" + adInfo);

                if (!adCode.equals(curAdCode)) {
                    return;
                }

                // Null content and a failed load both fall back to the plain tile display.
                if (adInfo == null) {
                    displayOneDataUIOrigin();
                    return;
                }

                loadOneDataAdImage(mIVOne, adInfo);

            }

            @Override
            public void onLoadFailed() {
                ExitRecoItemData curData = null;
                if (mDataList.size() == 1) {
                    curData = mDataList.get(0);
                }

                String curAdCode = "";

                if (curData != null && curData.adBean != null && curData.adBean.adCode != null) {
                    curAdCode = curData.adBean.adCode;
                }

                LogUtil.i(TAG, "handleAdOneData-onLoadFailed-adCode:" + adCode + ",curAdCode:" + curAdCode);

                if (!adCode.equals(curAdCode)) {
                    return;
                }

                displayOneDataUIOrigin();
            }
        });

    }

    private void loadOneDataAdImage(AdPosterView adPosterView, AdContentInfo adInfo) {
        if (adPosterView == null) {
            return;
        }

        String url = "";

        // A missing ad URL loads an empty URL, leaving the loading placeholder in place.
        if (adInfo != null && adInfo.getAdUrl() != null) {
            url = adInfo.getAdUrl();
        }

        ExitRecoItemData itemData = null;

        if (mDataList.size() == 1) {
            itemData = mDataList.get(0);
        }

        GlideUtils.loadImageView(VideoViewResManager.getContext(null), url,
                R.drawable.lb_lib_loading_default_round, adPosterView,
                new ITransformation[]{
                        new ICenterCrop(VideoViewResManager.getContext(null)),
                        new LBRoundTranssformation(VideoViewResManager.getContext(null), mDimen12)
                });

        String text = "";

        if (adInfo != null && adInfo.getTextBack() != null) {
            text = adInfo.getTextBack();
        }

        mTVOne.setText(text);

        // The content is stored on the view and on the single item; the stored item copy is what
        // sends a card click through performAdClick.
        adPosterView.setAdContentInfo(adInfo);

        if (itemData != null) {
            itemData.adContentInfo = adInfo;
        }

        // Ad content replaces the tile's corner marks, so both marks are cleared.
        mIVMarkLeftTop.setImageResource(android.R.color.transparent);
        mIVMarkRightTop.setImageResource(android.R.color.transparent);

    }

    private void logClickReport(View v, String typeCode, String id) {
        // Reports only for product id 7 with a registered callback. The buttons pass a null view.
        if (mProductId == 7) {
            if (LBDataManager.getJuTvCallback() != null) {
                LBDataManager.getJuTvCallback().exitRecoClick(v, mLBData, typeCode, id);
            }
        }
    }

    /**
     * Extends the dismiss listener so setListener can register one object for both roles.
     * erdBtnReplay comes from the replay button and from Back, erdBtnExit only from the Exit
     * button, and jumpPayPage only from the market poster.
     */
    public interface Listener extends DialogInterface.OnDismissListener {

        void itemClick(ExitRecoItemData itemData, LinkData linkData);

        void erdBtnExit();

        void erdBtnReplay();

        void jumpPayPage();

    }
}

/*
 * A card view that shows a tile's poster plus VIP offer text, price lines and an expiry time.
 * updateView checks the show info, schedules the tile's front picture to load after one second,
 * then fills the card from VipGroupManager's cached response or asks for a remote one. Remote
 * results come back through a listener that is registered only while the view is attached to a
 * window. Rendering goes from buildVipInfo (match the tile's VIP id and enrich the tile bean) to
 * updateUiBos (poster and button per show type) to updateUiBos2 (price lines and expiry). The
 * release callbacks cancel pending work and reset the poster.
 */
package com.ju.component.rights.ui.uitemplate.cardview.vipcard.vipgroup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.rights.imp.R;
import com.ju.component.rights.ui.uitemplate.RightsResManager;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.unifiedtool.UnifiedForMatUtil;
import com.ju.middleware.ui.uitemplate.bean.RightsVodViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.sysbos.entity.vipspecial.ResponseTemplateVipSpecial;
import com.ju.sysbos.entity.vipspecial.TemplateVipInfo;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVipInfo;
import com.ju.view.round.CornerManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 折扣推荐模板
 */
public class VipGroupCardView extends RelativeLayout{
    public static final String TAG = "RightsImp-VipGroupCardView";

    private LinearLayout mDataLayout;
    private TextView mTimeView;
    private TextView mLeftView;
    private TextView mRightView;
    private View mDividerLine;
    private TextView mSmallBtn;
    private TextView mBigBtn;
    private ImageView mPoster;
    /**
     * Assigned as a side effect of checkShowInfo; buildVipInfo later reads it, including when data
     * arrives through the listener.
     */
    private RightsVodViewInfo mShowInfo;
    private Context mContext;
    /**
     * The tile's front picture. It is used by the delayed load and as the fallback when the
     * response has no image of the right size.
     */
    private String mDefaultPosterUrl;
    /**
     * Only 6042 and 6043 get a dedicated layout and image; any other value, including the default
     * 0, falls back to the default poster.
     */
    private int mShowType;
    private static final int LOAD_PIC_MSG = 1;

    /**
     * Bound to the main looper, so the delayed poster load touches the ImageView on the UI thread
     * whatever thread posted it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LOAD_PIC_MSG){
                LogUtil.i(TAG, "load pic message received, hashCode:", VipGroupCardView.this.hashCode());
                loadOnLineDefPic();
            }
        }
    };

    /**
     * Builds from whatever mShowInfo holds at call time. A null or unmatched response makes
     * buildVipInfo return null, so the card hides its offer widgets and shows the default poster.
     */
    private final VipGroupManager.OnVipDataChangeListener mVipChangeListener = new VipGroupManager.OnVipDataChangeListener(){
        @Override
        public void onDataChange(ResponseTemplateVipSpecial resp) {
            LogUtil.i(TAG, "onDataChange, resp:", resp, ", hashCode:", VipGroupCardView.this.hashCode());
            TemplateVipInfo vipInfo = buildVipInfo(resp);
            updateUiBos(vipInfo);
        }
    };

    public VipGroupCardView(Context context){
        super(context);
        init(context);
    }

    public VipGroupCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public VipGroupCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates with attach set to true so the findViewById calls below resolve this view's
     * children; every update method depends on these references.
     */
    private void init(Context context){
        mContext = context;
        RightsResManager.inflate(getContext() , R.layout.rights_vip_view_group, this, true);

        mPoster = findViewById(R.id.poster);
        mTimeView = findViewById(R.id.vip_data_time);
        mLeftView =   findViewById(R.id.vip_data_left_part);
        mRightView = findViewById(R.id.vip_data_right_part);
        mDividerLine = findViewById(R.id.vip_data_divider_line);
        mSmallBtn = findViewById(R.id.vip_data_btn_small);
        mBigBtn = findViewById(R.id.vip_data_btn_big);
        mDataLayout = findViewById(R.id.vip_data_layout);
    }

    /**
     * 填充情况有异步
     */
    public void updateView(IShowInfo viewInfo) {
        LogUtil.i(TAG,"updateView, showInfo:", viewInfo, ", hashCode:", hashCode());

        // This check also stores the argument in mShowInfo, which the delayed poster load and
        // buildVipInfo rely on.
        if (!checkShowInfo(viewInfo)) {
            return;
        }

        // The default poster is only a fallback. If offer data is rendered within the second,
        // updateUiBos cancels this pending load.
        updatePosterDelay1S(mShowInfo);

        // A cache hit renders at once. On a miss, the card fills only when the listener fires, and
        // the listener exists only while the view is attached.
        ResponseTemplateVipSpecial cacheResp = VipGroupManager.getInstance(mContext).getCache();
        if (cacheResp == null) {
            VipGroupManager.getInstance(mContext).requestRemote();
        } else {
            TemplateVipInfo vipInfo = buildVipInfo(cacheResp);
            updateUiBos(vipInfo);
        }
    }

    /**
     * Each call removes any pending load before posting a new one, so repeated calls push the load
     * back: calls at 0 s and 0.5 s load once, at 1.5 s.
     */
    public void updatePosterDelay1S(RightsVodViewInfo rightsVodViewInfo) {
        if( !checkShowInfo(rightsVodViewInfo) ){
            return ;
        }
        TileShowBean tileShowBean = rightsVodViewInfo.getTileShowBean();
        DataShowInfo showBean = tileShowBean.getShowInfo();
        if (showBean == null) {
            LogUtil.w(TAG ,"updatePosterDelay1S, dataShowInfo is null.");
            return;
        }

        String posterUrl = showBean.getFrontPic();
        LogUtil.i(TAG, "updatePosterDelay1S, posterUrl = ", posterUrl);
        mDefaultPosterUrl = posterUrl ;

        if (mHandler.hasMessages(LOAD_PIC_MSG)){
            mHandler.removeMessages(LOAD_PIC_MSG);
        }
        mHandler.sendEmptyMessageDelayed(LOAD_PIC_MSG, 1000);
    }

    /**
     * Loads mDefaultPosterUrl with the default drawable as placeholder, stretches it with a fit-XY
     * transformation and clips its corners by dimen_12.
     */
    private void loadOnLineDefPic() {
        GlideUtils.loadImageView(getContext(), mDefaultPosterUrl, DefaultDrawable.getDrawable(getContext()),
                mPoster, new ITransformation[]{new FitXYTransformation(getContext())});
        CornerManager.clipCorner(mPoster , 1 , RightsResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_12));

    }

    /**
     * Returns true only for a RightsVodViewInfo whose tile bean is non-null. mShowInfo is assigned
     * before the tile-bean check, so after a false result it may hold the rejected object;
     * buildVipInfo's own null check covers that.
     */
    private boolean checkShowInfo(IShowInfo showInfo) {
        if (showInfo instanceof RightsVodViewInfo) {
            mShowInfo = (RightsVodViewInfo) showInfo;
            if(null == mShowInfo.getTileShowBean()){
                LogUtil.e(TAG, "checkShowInfo, invalid showBean:", mShowInfo, ", hashCode:", hashCode());
                return false;
            }
            return true;
        }

        LogUtil.e(TAG,"checkShowInfo, invalid showInfo:", showInfo, ", hashCode:", hashCode());
        return false;
    }

    /**
     * Returns null for a missing response or list, a missing tile, a VIP id of 0 or less, or no
     * matching entry. On a match it also changes the tile bean: its log info and possibly its H5
     * URL.
     */
    private TemplateVipInfo buildVipInfo(ResponseTemplateVipSpecial resp) {
        if (resp == null || resp.getPvipList()  == null || mShowInfo == null || mShowInfo.getTileShowBean() == null) {
            LogUtil.w(TAG, "buildVipInfo, invalid param, resp:", resp, ", hashCode:", hashCode());
            return null;
        }

        TileShowBean mTileShowBean = mShowInfo.getTileShowBean();
        DataVipInfo dataVipInfo = mTileShowBean.getVipInfo();
        if( dataVipInfo == null || dataVipInfo.getVipId() <= 0 ){
            LogUtil.w(TAG, "buildVipInfo, invalid vipId, dataVipInfo:", dataVipInfo);
            return null;
        }
        TemplateVipInfo vipInfo = findVipInfo(dataVipInfo.getVipId() , resp.getPvipList());
        if (vipInfo == null) {
            return null;
        }

        LogUtil.i(TAG, "buildVipInfo, vipInfo:", vipInfo, ", hashCode:", hashCode());
        appendLogInfo(mTileShowBean, vipInfo);

        // Go-to params are taken as the tile's H5 URL only when the go-to type is non-zero and the
        // params are neither empty nor the literal string "null". Tiles with type code "8027" keep
        // their own URL.
        if (vipInfo.getEntranceGotoType()  != 0 && !TextUtils.isEmpty(vipInfo.getEntranceGotoParams()) && !"null".equals(vipInfo.getEntranceGotoParams())) {
            String mediaType = mTileShowBean.getTypeCode();
            if (!"8027".equals(mediaType)) {
                LogUtil.d(TAG, "updateVipIteamBeanByVipInfo, setH5Url:", vipInfo.getEntranceGotoParams());
                mTileShowBean.setH5Url(vipInfo.getEntranceGotoParams());
            } else {
                LogUtil.i(TAG, "updateVipIteamBeanByVipInfo, do nothing cause typeCode is H5:", mediaType);
            }

        }

        return vipInfo;
    }

    /**
     * Linear scan where the first entry whose resource id equals vipId wins, so later duplicates
     * are ignored. The caller guarantees the array is non-null.
     */
    private TemplateVipInfo findVipInfo(int vipId, TemplateVipInfo[] vipInfos) {
        for (TemplateVipInfo info : vipInfos) {
            if (vipId == info.getResourceId()) {
                LogUtil.d(TAG, "findVipInfo, vipId:", vipId);
                return info;
            }
        }

        LogUtil.d(TAG, "findVipInfo, not find, vipId:", vipId, ", vipInfos:", vipInfos);
        return null;
    }

    /**
     * Merges into the existing common_params JSON. Unparsable text is replaced by a fresh object,
     * so its old content is dropped. For example, {"a":1} with an empty strategyId becomes
     * {"a":1,"cashierForm":"0"}.
     */
    private void appendLogInfo(TileShowBean mTileShowBean, TemplateVipInfo vipInfo) {
        LogInfo logInfo = mTileShowBean.getLogInfo();
        if( null != logInfo && null != vipInfo ){
            LogUtil.d(TAG , " setupLogInfo vipInfo ", vipInfo);
            logInfo.setUserStatus(vipInfo.getUserStatus());
            JSONObject jsonObject;
            String common_params = logInfo.common_params;
            if(TextUtils.isEmpty(common_params)){
                jsonObject = new JSONObject();
            } else {
                try {
                    jsonObject = new JSONObject(common_params);
                } catch (JSONException e) {
                    jsonObject = new JSONObject();
                }
            }
            try {
                // The rotation keys are added only when a strategy id exists; cashierForm is set
                // to "0" in every case.
                if (!TextUtils.isEmpty(vipInfo.strategyId)) {
                    jsonObject.put("ifRotate","1");
                    jsonObject.put("rotateStrategySetUserstatus",vipInfo.strategySetUserstatus);
                    jsonObject.put("rotateStrategySetId",vipInfo.strategySetId);
                    jsonObject.put("rotateStrategyId",vipInfo.strategyId);
                    jsonObject.put("rotateStrategyUserstatus",vipInfo.strategyUserstatus);
                }
                jsonObject.put("cashierForm","0");

                // Written back only if every put succeeded; on a JSONException the previous
                // common_params are kept.
                logInfo.common_params = jsonObject.toString();

            } catch (JSONException e) {
                LogUtil.e(TAG , "setupLogInfo error " , e);
            }
        }
    }

    /**
     * updateUiBos branches on the stored value, so data rendered before this call takes the
     * fallback branch for type 0.
     */
    public void setShowType(int showType) {
        LogUtil.d(TAG, "setShowType, type:", showType);
        mShowType = showType;
        updateLayoutParam(showType);
    }

    /**
     * Casts to RelativeLayout.LayoutParams, which matches the parent of both views. Type 6042 uses
     * a larger time-view margin than 6043; other types keep the inflated margins.
     */
    private void updateLayoutParam(int showType) {
        LogUtil.d(TAG, "updateLayoutParam, showType:", showType);
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) mTimeView.getLayoutParams();
        if (showType == 6042) {
            layoutParams.topMargin = (int)(RightsResManager.getResources(getContext()).getDimension(R.dimen.dimen_153));
            mTimeView.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = (LayoutParams) mDataLayout.getLayoutParams();
            layoutParams1.topMargin  = (int)(RightsResManager.getResources(getContext()).getDimension(R.dimen.dimen_20));
            mDataLayout.setLayoutParams(layoutParams1);

        } else if (showType == 6043) {
            layoutParams.topMargin = (int)(RightsResManager.getResources(getContext()).getDimension(R.dimen.dimen_67));
            mTimeView.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = (LayoutParams) mDataLayout.getLayoutParams();
            layoutParams1.topMargin  = (int)(RightsResManager.getResources(getContext()).getDimension(R.dimen.dimen_6));
            mDataLayout.setLayoutParams(layoutParams1);

        } else {
            LogUtil.i(TAG , "three vipcard type");
        }
    }

    /**
     * With no data, the buttons become GONE, while the data row and time become INVISIBLE so they
     * keep their space. The default poster loads immediately instead of waiting for the delayed
     * message.
     */
    private void updateUiBos(TemplateVipInfo vipInfo) {

        if (vipInfo == null) {
            LogUtil.d(TAG, "updateUiBos, vipInfo is null, hashCode:", hashCode());
            if (mHandler.hasMessages(LOAD_PIC_MSG)) {
                mHandler.removeMessages(LOAD_PIC_MSG);
            }
            mBigBtn.setVisibility(GONE);
            mSmallBtn.setVisibility(GONE);
            mDataLayout.setVisibility(INVISIBLE);
            mTimeView.setVisibility(INVISIBLE);
            loadOnLineDefPic();
            return;
        }

        LogUtil.d(TAG , "update vipInfo = ", vipInfo);

        // The poster is loaded right here, so the pending delayed default load would only
        // overwrite it.
        if (mHandler.hasMessages(LOAD_PIC_MSG)) {
            mHandler.removeMessages(LOAD_PIC_MSG);
        }
        // The large layout prefers the response's max-size image and otherwise falls back to the
        // tile's front picture.
        if(mShowType == 6042){//大图
            String url = mDefaultPosterUrl;
            if(!TextUtils.isEmpty(vipInfo.getMaxSizeImage())){
                url = vipInfo.getMaxSizeImage();
            }
            GlideUtils.loadImageView(getContext(), url, DefaultDrawable.getDrawable(getContext()),
                    mPoster, new ITransformation[]{new FitXYTransformation(getContext())});
            CornerManager.clipCorner(mPoster , 1 , RightsResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_12));
            mBigBtn.setText(vipInfo.getVipDesc());
            // The button is shown only when the description is non-empty.
            mBigBtn.setVisibility(!TextUtils.isEmpty(vipInfo.getVipDesc()) ? VISIBLE : GONE);
            mSmallBtn.setVisibility(GONE);

        } else if(mShowType == 6043){//小图
            String url = mDefaultPosterUrl;
            if(!TextUtils.isEmpty(vipInfo.getMidSizeImage())){
                url = vipInfo.getMidSizeImage();
            }
            GlideUtils.loadImageView(getContext(), url, DefaultDrawable.getDrawable(getContext()),
                    mPoster, new ITransformation[]{new FitXYTransformation(getContext())});
            CornerManager.clipCorner(mPoster , 1 , RightsResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_12));
            mSmallBtn.setText(vipInfo.getVipDesc());
            mSmallBtn.setVisibility(!TextUtils.isEmpty(vipInfo.getVipDesc()) ? VISIBLE : GONE);
            mBigBtn.setVisibility(GONE);
        } else {
            loadOnLineDefPic();
        }

        // Made visible before updateUiBos2, which may hide it again when there are no price lines.
        mDataLayout.setVisibility(VISIBLE);

        updateUiBos2(vipInfo);

    }

    /**
     * Two entries show both texts with a divider, one entry hides the right text and divider, and
     * none hides the whole row.
     */
    private void updateUiBos2(TemplateVipInfo vipInfo) {
        String[] showList = getShowList(vipInfo);
        if (showList != null && showList.length == 2) {
            mLeftView.setText(showList[0]);
            mRightView.setText(showList[1]);
            mRightView.setVisibility(VISIBLE);
            mDividerLine.setVisibility(VISIBLE);
        } else if (showList != null && showList.length == 1) {
            mLeftView.setText(showList[0]);
            mRightView.setVisibility(View.GONE);
            mDividerLine.setVisibility(GONE);
        } else {
            mDataLayout.setVisibility(INVISIBLE);
        }


        // The end timestamp is multiplied by 1000 (seconds to milliseconds) before formatting. The
        // time is shown unless vipWillPass is -1 or the timestamp is 0 or less.
        if (vipInfo.getVipWillPass() != -1 && vipInfo.getEndTimeStamp() > 0) {
            mTimeView.setVisibility(VISIBLE);
            String time = UnifiedForMatUtil.long2Date_byFormat(String.valueOf(vipInfo.getEndTimeStamp() * 1000L), "yyyy-MM-dd HH:mm到期");
            mTimeView.setText(time);

        } else {
            mTimeView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Only the first element of each array counts. A non-empty first limit price comes first,
     * paired with the first gift when that is non-empty; otherwise a non-empty first gift stands
     * alone; otherwise null. Example: limits ["A","B"] and gifts ["","C"] give ["A"].
     */
    private String[] getShowList(TemplateVipInfo vipInfo) {
        String[] limitPrices = vipInfo.getCouponInfoList();
        String[] giftList = vipInfo.getDiscountCouponList();

        if (limitPrices != null && limitPrices.length > 0 && !TextUtils.isEmpty(limitPrices[0])) {// 先判断限时价
            if (giftList != null && giftList.length > 0 && !TextUtils.isEmpty(giftList[0])) {
                return new String[]{limitPrices[0], giftList[0]};
            } else {
                return new String[]{limitPrices[0]};
            }
        }

        if (giftList != null && giftList.length > 0 && !TextUtils.isEmpty(giftList[0])) {
            return new String[]{giftList[0]};
        }

        return null;
    }


    /**
     * 焦点状态变化
     *
     * @param context 当前上下文信息
     */
    public void focusStateChanged(Context context, IShowInfo viewInfo, boolean hasFocus) {
        LogUtil.i(TAG, "focusStateChanged,  hasFocus:", hasFocus,", showInfo:", viewInfo, ", context:", context);
    }

    /**
     * 释放资源
     */
    public void release() {
        LogUtil.i(TAG,"release, hashCode:", hashCode());
        releaseSelf();
    }

    public void onVisible() {
        LogUtil.i(TAG , "onVisible, hashCode:", hashCode());
    }

    public void onInVisible() {
        LogUtil.i(TAG , "onInVisible, hashCode:", hashCode());
    }

    public void onPageReleased() {
        LogUtil.i(TAG , "onPageReleased, hashCode:", hashCode());
        releaseSelf();
    }

    public void onPageReloaded() {
        LogUtil.i(TAG , "onPageReloaded, hashCode:", hashCode());
    }

    public void onUnbindViewHolder() {
        LogUtil.i(TAG , "onUnbindViewHolder, hashCode:", hashCode());
        releaseSelf();
    }

    /**
     * Drops every pending handler message, including a scheduled poster load, and leaves the
     * placeholder drawable showing. The data listener is not touched here; it is removed on
     * detach.
     */
    private void releaseSelf() {
        mPoster.setImageBitmap(null);
        mHandler.removeCallbacksAndMessages(null);
        mPoster.setImageDrawable(null);
        mPoster.setImageDrawable(DefaultDrawable.getDrawable(getContext()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.i(TAG, "onAttachedToWindow, hashCode:", hashCode());
        // Pairing registration with attach and detach means a response that arrives while the view
        // is detached never reaches it.
        VipGroupManager.getInstance(mContext).addVipChangeListener(mVipChangeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.i(TAG, "onDetachedFromWindow, hashCode:", hashCode());
        VipGroupManager.getInstance(mContext).removeVipChangeListener(mVipChangeListener);
    }
}

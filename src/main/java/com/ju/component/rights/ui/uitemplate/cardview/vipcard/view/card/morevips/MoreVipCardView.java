/*
 * Card view for one VIP membership tile. It merges per-VIP data from RightsAssistantUtil, meaning
 * card info keyed by VIP id and background URLs keyed by VIP id then poster scale, into an
 * OptVipCardViewInfo that MoreVipDrawManager draws. updateView resets the card to the tile's front
 * picture and tags the tile's LogInfo. If card info is already cached it fills poster, end time,
 * text color and near-date text; if not, it requests the data and schedules a one-second fallback
 * on the main-thread handler. A change listener, registered while attached to the window, cancels
 * that fallback and reapplies the data. Every path also rewrites the LogInfo content_params JSON.
 */
package com.ju.component.rights.ui.uitemplate.cardview.vipcard.view.card.morevips;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.ju.component.rights.api.IVipCardInfoChangeListener;
import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.ui.entity.MoreVipCardInfo;
import com.ju.component.rights.ui.uitemplate.cardview.vipcard.util.VipCardUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.uitemplate.bean.RightsVodViewInfo;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVipInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreVipCardView extends OptBaseCardView {
    private static final String TAG = "MoreVipCardView";

    /**
     * Message code for the delayed fallback that shows the default poster when VIP card data has
     * not arrived within one second.
     */
    private static final int LOAD_VIP_DATA_MSG = 1;
    private MoreVipDrawManager mDrawManager;
    private OptVipCardViewInfo mCardViewInfo;
    private RightsVodViewInfo mShowInfo;
    /**
     * Set after the fallback has run and cleared on each bind of a RightsVodViewInfo. onChange
     * reads it so the default picture is not applied a second time.
     */
    private boolean setDefaultPic;
    private static final String COPY_WRITING = "copywriting";
    /**
     * Handler on the main looper that runs the fallback; the change listener also returns it as
     * its callback handler.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LOAD_VIP_DATA_MSG) {
                LogUtil.i(TAG, "load data message received");
                updateOnlineData();
                setDefaultPic = true;
            }
        }
    };

    public MoreVipCardView(Context context) {
        super(context);
    }

    /**
     * Builds the draw manager around this view and the shared paint, then sets default background
     * resources on the card info from the middleware and default-drawable resource sets.
     */
    @Override
    protected void init(Context mContext) {
        LogUtil.d(TAG, "init");
        this.mContext = mContext;
        mDrawManager = new MoreVipDrawManager(this, mContext, mPaint);
        mCardViewInfo = new OptVipCardViewInfo();
        mCardViewInfo.setDefaultBg(MdUiResourceManager.getResources(mContext), DefaultDrawable.getResources());
    }


    @Override
    public void updateView(IShowInfo showInfo) {
        LogUtil.d(TAG, "updateView ", showInfo);
        if (showInfo == null) {
            return;
        }

        if (showInfo instanceof RightsVodViewInfo) {
            // Cleared so that, for this new bind, an onChange without data may again fall back to
            // the default picture once.
            setDefaultPic = false;
            mShowInfo = (RightsVodViewInfo) showInfo;
            // Each bind starts from the tile's front picture with no end time, so values from a
            // previously bound tile do not remain.
            mCardViewInfo.setDefaultUrl(getPosterUrl(mShowInfo));//set default pic
            mCardViewInfo.setEndTime(0); //set current time to 0
            if (null != mShowInfo) {
                TileShowBean tileShowBean = mShowInfo.getTileShowBean();
                if (null != tileShowBean) {
                    LogInfo logInfo = tileShowBean.getLogInfo();
                    if (null != logInfo) {
                        // Tags the log record as the VIP card element. content_params gets just
                        // the poster URL here when it is empty; setupLogInfo or updateOnlineData
                        // rewrites it later.
                        logInfo.elementid = "vip_card_ele";
                        logInfo.elementType = "VIP";
                        if (TextUtils.isEmpty(logInfo.content_params)) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("posterurl", getPosterUrl(mShowInfo));
                                logInfo.content_params = jsonObject.toString();
                            } catch (Exception e) {
                                LogUtil.d(TAG, e, "e = ");
                            }
                        }
                    }
                }
            }
            HashMap<String, MoreVipCardInfo.VipCardInfo> cardInfoMap =
                    RightsAssistantUtil.getInstance().getCardInfoMap();
            HashMap<String, HashMap<String, String>> cardBgMap = RightsAssistantUtil.getInstance().getBgUrlMap();
            LogUtil.d(TAG, "cardInfoMap = ", cardInfoMap, "cardBgMap = ", cardBgMap);
            // Cached data is applied synchronously. Otherwise a request is issued and the
            // one-second fallback covers the case where no data arrives.
            if (cardInfoMap != null && cardInfoMap.size() > 0) {
                setCardInfo(cardInfoMap, cardBgMap, mShowInfo);
            } else {
                LogUtil.i(TAG, "cardInfoMap is null ");
                //没有数据再次请求
                RightsAssistantUtil.getInstance().requestVipCardInfo();
                // Removing a pending message first keeps at most one fallback queued, so repeated
                // binds restart the one-second wait.
                if (mHandler.hasMessages(LOAD_VIP_DATA_MSG)) {
                    mHandler.removeMessages(LOAD_VIP_DATA_MSG);
                }
                mHandler.sendEmptyMessageDelayed(LOAD_VIP_DATA_MSG, 1000);
            }

        } else {
            LogUtil.e(TAG, "updateView, showInfo invalid, showInfo:", showInfo);
        }
        // The base update runs for every non-null showInfo, including unsupported types, and after
        // the card info has been filled.
        super.updateView(showInfo);

    }

    @Override
    public void updateView(IShowInfo showInfo, View contentView) {
        // The content view is ignored; this overload behaves like the single-argument updateView.
        updateView(showInfo);
    }

    /**
     * Resolves the VIP id from the tile's vip info, or an empty string when there is none. It then
     * looks up card info by that id and the background URL by id then poster scale. For example,
     * id "5" reads cardBgMap.get("5").get(scale). A missing entry leaves the background URL empty
     * or null, so setPosterAndTime keeps the front picture.
     */
    private void setCardInfo(HashMap<String, MoreVipCardInfo.VipCardInfo> cardInfoMap,
                             HashMap<String, HashMap<String, String>> cardBgMap, RightsVodViewInfo showInfo) {
        if (cardInfoMap == null) {
            return;
        }

        if (null != showInfo) {
            TileShowBean tileShowBean = showInfo.getTileShowBean();
            if (null != tileShowBean) {
                String typeCode = tileShowBean.getTypeCode();
                DataShowInfo dataShowInfo = tileShowBean.getShowInfo();
                if (null != dataShowInfo) {
                    String posterUrl = dataShowInfo.getFrontPic();//default pic url
                    if (!TextUtils.isEmpty(posterUrl)) {
                        // The front picture is set first so the poster is present even when no VIP
                        // card info matches the id.
                        mCardViewInfo.setPosterUrl(posterUrl);//pic first load
                    }
                }
                LogInfo logInfo = tileShowBean.getLogInfo();
                DataVipInfo vipInfo = tileShowBean.getVipInfo();
                String vipId = vipInfo != null ? String.valueOf(vipInfo.getVipId()) : "";
                String moreVipPosterScale = dataShowInfo != null ? dataShowInfo.moreVipPosterScale : "";
                LogUtil.d(TAG, "moreVipPosterScale = ", moreVipPosterScale, "vipId = ", vipId);
                String onlineBgUrl = "";
                if (cardBgMap != null && cardBgMap.size() > 0 && !TextUtils.isEmpty(vipId)) {
                    HashMap<String, String> map = cardBgMap.get(vipId);//single card bg
                    if (map != null && map.size() > 0) {
                        // Can be null when the scale key is missing; the later TextUtils.isEmpty
                        // checks treat null as empty.
                        onlineBgUrl = map.get(moreVipPosterScale);
                    }
                }

                MoreVipCardInfo.VipCardInfo vipInfo1 = cardInfoMap.get(vipId);
                if (vipInfo1 != null) {
                    if (logInfo != null) {
                        logInfo.setUserStatus(vipInfo1.us);
                    }

                    setPosterAndTime(vipInfo1, typeCode, onlineBgUrl);

                } else {
                    //没有获取到VIP信息，到期时间置空
                    mCardViewInfo.setEndTime(0);
                    mCardViewInfo.setNearDataDesc("");
                }
                // Runs even when no card info matched, so the log params still get cashierForm,
                // the poster URL and the copywriting.
                setupLogInfo(logInfo, vipInfo1);
                LogUtil.d(TAG, "mCardViewInfo = ", mCardViewInfo);
            }
        }
    }

    /**
     * Merges into the existing content_params JSON. posterurl is set to the given poster, or to
     * the tile's front picture when that is empty. copywriting is set when non-empty and removed
     * otherwise. With a null logInfo the result is an empty string. If the stored string cannot be
     * parsed, the result is a fresh empty object "{}", dropping earlier fields.
     */
    private String getContentParams(LogInfo logInfo, String poster, String copywriting) {
        String contentParams = "";
        if (logInfo == null) {
            return contentParams;
        }
        contentParams = logInfo.content_params;
        JSONObject jsonObject;
        try {
            if (TextUtils.isEmpty(contentParams)) {
                jsonObject = new JSONObject();
            } else {
                jsonObject = new JSONObject(contentParams);
            }
            if (!TextUtils.isEmpty(poster)) {
                jsonObject.put("posterurl", poster);
            } else {
                jsonObject.put("posterurl", getPosterUrl(mShowInfo));
            }
            if (!TextUtils.isEmpty(copywriting)) {
                jsonObject.put(COPY_WRITING, copywriting);
            } else if (jsonObject.has(COPY_WRITING)) {
                jsonObject.remove(COPY_WRITING);
            }
        } catch (Exception e) {
            LogUtil.d(TAG, e, "e = ");
            jsonObject = new JSONObject();
        }
        return jsonObject.toString();
    }

    /**
     * Text color is always set first, then the branch depends on the tile type code. 18038 and
     * 18042 use the online background and clear the expiry fields. 18036 and 18041 use the online
     * background and show end time and near-date text. 18037 keeps the front picture but shows end
     * time and text. Any other code only sets near-date text and leaves end time unchanged.
     */
    private void setPosterAndTime(MoreVipCardInfo.VipCardInfo vipInfo1, String typeCode, String onlineBgUrl) {
        LogUtil.d(TAG, "vipInfo = ", vipInfo1, "typeCode = ", typeCode, "cardBg = ", onlineBgUrl);
        if (vipInfo1 == null) {
            return;
        }
        mCardViewInfo.setTextColor(vipInfo1.vipColor);
        if (TextUtils.equals(typeCode, "18038") || TextUtils.equals(typeCode, "18042")) {
            if (!TextUtils.isEmpty(onlineBgUrl)) {
                mCardViewInfo.setPosterUrl(onlineBgUrl);
            }
            mCardViewInfo.setEndTime(0);
            mCardViewInfo.setNearDataDesc("");
        } else if (TextUtils.equals(typeCode, "18036") || TextUtils.equals(typeCode, "18041")) {
            if (!TextUtils.isEmpty(onlineBgUrl)) {
                mCardViewInfo.setPosterUrl(onlineBgUrl);
            }
            mCardViewInfo.setEndTime(vipInfo1.endTime);
            mCardViewInfo.setNearDataDesc(vipInfo1.nearDateDesc);
        } else if (TextUtils.equals(typeCode, "18037")) {
            mCardViewInfo.setEndTime(vipInfo1.endTime);
            mCardViewInfo.setNearDataDesc(vipInfo1.nearDateDesc);
        } else {
            mCardViewInfo.setNearDataDesc(vipInfo1.nearDateDesc);
        }

    }

    /**
     * Rebuilds common_params by parsing the stored JSON, or starting empty when it is absent or
     * unparsable. The five rotation-strategy fields are added only when a strategy id is present;
     * cashierForm "0" is always written.
     */
    private void setupLogInfo(LogInfo logInfo, MoreVipCardInfo.VipCardInfo vipInfo) {
        if (logInfo == null) {
            return;
        }
        LogUtil.d(TAG, "setupLogInfo vipInfo ", vipInfo);
        JSONObject commonJsonObject;
        String commonParams = logInfo.common_params;
        if (TextUtils.isEmpty(commonParams)) {
            commonJsonObject = new JSONObject();
        } else {
            try {
                commonJsonObject = new JSONObject(commonParams);
            } catch (JSONException e) {
                commonJsonObject = new JSONObject();
            }
        }
        try {

            if (vipInfo != null && !TextUtils.isEmpty(vipInfo.strategyId)) {
                commonJsonObject.put("ifRotate", "1");
                commonJsonObject.put("rotateStrategySetUserstatus", vipInfo.strategySetUserstatus);
                commonJsonObject.put("rotateStrategySetId", vipInfo.strategySetId);
                commonJsonObject.put("rotateStrategyId", vipInfo.strategyId);
                commonJsonObject.put("rotateStrategyUserstatus", vipInfo.strategyUserstatus);
            }
            commonJsonObject.put("cashierForm", "0");
            logInfo.common_params = commonJsonObject.toString();
        } catch (JSONException e) {
            LogUtil.e(TAG, "setupLogInfo error ", e);
        }
        String posterUrl = mCardViewInfo.getPosterUrl();
        long endTime = mCardViewInfo.getEndTime();
        String timeStr = "";
        // An end time of 0 means none, so no expiry label is built.
        if (endTime > 0) {
            timeStr = VipCardUtils.buildEndTime(endTime);
        }
        String dataTime = mCardViewInfo.getNearDataDesc();
        if (!TextUtils.isEmpty(dataTime)) {
            // Removes every '$', ',' and '#' character, since the character class matches each of
            // the three.
            dataTime = dataTime.replaceAll("[$,#]", "");
        }

        // Near-date text takes precedence over the built expiry label as copywriting; if both are
        // empty, the copywriting key is removed.
        logInfo.content_params = getContentParams(logInfo, posterUrl,
                !TextUtils.isEmpty(dataTime) ? dataTime : timeStr);

    }


    /**
     * Listener that is registered only while the view is attached. When card data is present it
     * cancels the pending fallback, reapplies the data to the current showInfo and redraws through
     * the base updateView. Otherwise it shows the default picture, unless the fallback has already
     * done so for this bind.
     */
    private IVipCardInfoChangeListener mCardInfoChangeListener = new IVipCardInfoChangeListener() {
        @Override
        public void onChange() {
            if (mHandler.hasMessages(LOAD_VIP_DATA_MSG)) {
                mHandler.removeMessages(LOAD_VIP_DATA_MSG);
            }
            HashMap<String, MoreVipCardInfo.VipCardInfo> cardInfoMap =
                    RightsAssistantUtil.getInstance().getCardInfoMap();
            HashMap<String, HashMap<String, String>> cardBgMap = RightsAssistantUtil.getInstance().getBgUrlMap();
            LogUtil.d(TAG, "onChange(),cardInfoMap = ", cardInfoMap, "cardBgMap = ", cardBgMap);
            if (cardInfoMap != null && cardInfoMap.size() > 0) {
                setCardInfo(cardInfoMap, cardBgMap, mShowInfo);
                updateData(mShowInfo);
            } else {
                LogUtil.i(TAG, "onChange(),set default pic");
                if (!setDefaultPic) {
                    //没有数据时更新一次
                    updateOnlineData();
                }
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };

    @Override
    protected void onAttachedToWindow() {
        LogUtil.i(TAG, "onAttachedToWindow()");
        super.onAttachedToWindow();
        if (mCardInfoChangeListener != null) {
            // Paired with unregistration in onDetachedFromWindow, so the listener stays registered
            // only while the view is attached.
            RightsAssistantUtil.getInstance().registerCardInfoChangeListener(mCardInfoChangeListener);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        LogUtil.i(TAG, "onDetachedFromWindow()");
        super.onDetachedFromWindow();
        if (mCardInfoChangeListener != null) {
            RightsAssistantUtil.getInstance().unregisterCardInfoChangeListener(mCardInfoChangeListener);
        }
    }

    /**
     * Calls the base updateView directly, bypassing this class's override so that no new data
     * request or fallback gets scheduled.
     */
    private void updateData(IShowInfo showInfo) {
        super.updateView(showInfo);
    }


    @Override
    public ICardViewInfo getCardViewInfo() {
        return mCardViewInfo;
    }

    @Override
    public AbsDrawManager getDrawManager() {
        return mDrawManager;
    }

    @Override
    public void releaseRes() {
        super.releaseRes();
    }

    /**
     * Returns the tile's front picture, or an empty string when the show info, tile bean or
     * display info is null.
     */
    private String getPosterUrl(RightsVodViewInfo showInfo) {
        if (showInfo != null) {
            TileShowBean tileShowBean = showInfo.getTileShowBean();
            if (tileShowBean != null) {
                DataShowInfo showInfo1 = tileShowBean.getShowInfo();
                if (showInfo1 != null) {
                    return showInfo1.getFrontPic();
                }
            }
        }
        return "";
    }

    /**
     * Default state used when no VIP data is available: the front picture, no end time and an
     * empty text color. After redrawing, it resets content_params to the poster URL alone; passing
     * empty copywriting removes that key.
     */
    private void updateOnlineData() {
        if (mCardViewInfo != null) {
            mCardViewInfo.setPosterUrl(getPosterUrl(mShowInfo));//set default pic
            mCardViewInfo.setEndTime(0);  //set current time to 0
            mCardViewInfo.setTextColor("");
            updateData(mShowInfo);
            if (null != mShowInfo) {
                TileShowBean tileShowBean = mShowInfo.getTileShowBean();
                if (null != tileShowBean) {
                    LogInfo logInfo = tileShowBean.getLogInfo();
                    if (null != logInfo) {
                        logInfo.content_params = getContentParams(logInfo, getPosterUrl(mShowInfo), "");
                    }

                }
            }
        }
    }
}

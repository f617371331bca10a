/*
 * Binds one search-result DataTile to a composite card and handles clicks on it. bind wraps the
 * tile in a TileShowBean, tags its log info and parses it into an ItemBean. It then records page
 * log data and stores the item and search params as view tags, and preloads titles and background
 * before the full load. The click listener set at construction first lets an optional
 * ICardViewEvent consume the click, then sends tiles of one type code to the cashier jump and all
 * others to the default card click. jumpToSinglePay packs product, show, VOD and log fields,
 * including a JSON payEntryParams string, into extras for a router request.
 */
package com.ju.component.search.result.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ju.component.search.report.ExposureHelper;
import com.ju.component.search.report.SearchReportHelper;
import com.ju.component.search.result.entity.SearchParams;
import com.ju.component.search.result.viewholder.ResultItemViewHolder;
import com.ju.component.search.unified.hotword.HotWordLayout;
import com.ju.component.search.unified.utils.Utils;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.listener.CardViewOnclickListener;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.uilib.widget.ToastHelper;
import com.ju.view.exposure.IExposureInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>描述：统一搜索TileShowBean对应的运营位View</p>
 */
public class OperationCardView extends CompositeCardView {
    private static final String TAG = "OperationCardView";

    /**
     * Holds the bean from the latest bind. The click listener reads it, so a click before any bind
     * does nothing.
     */
    private TileShowBean mTileShowBean;

    /**
     * Optional hook. When its onClickPre returns true, the click stops there and neither the
     * cashier jump nor the default handling runs.
     */
    private ICardViewEvent mCardViewEvent;

    public OperationCardView(Context context) {
        this(context, null);
        initView(context);
    }

    public OperationCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private Parser mParser;

    /**
     * 设置外部卡片点击事件接口
     * @param cardViewEvent
     */
    public void setCardViewEvent(ICardViewEvent cardViewEvent) {
        mCardViewEvent = cardViewEvent;
    }

    private void initView(final Context context) {
        // The parser is created at construction because every bind depends on mParser.parse.
        mParser = new Parser(context);

        setOnClickListener(new CardViewOnclickListener() {
            @Override
            public void onClick(View v) {
                if (mTileShowBean == null) {
                    return;
                }

                if (mCardViewEvent != null && mCardViewEvent.onClickPre(getContext(), v, mTileShowBean)) {
                    return;
                }

                // One specific type code goes to jumpToSinglePay. Every other type falls through
                // to the CardViewOnclickListener default.
                if ("18034".equals(mTileShowBean.getTypeCode()))//收银台跳转逻辑
                    jumpToSinglePay(context, mTileShowBean);
                else
                    super.onClick(v);
            }
        });
        setFocusable(true);
        setOnFocusChangeListener(new OptFocusChangeListener(this));
    }

    @Override
    public IExposureInfo getExposureData() {
        // Reads the ItemBean and SearchParams that bind stores as tags, so before a successful
        // bind both tags are null.
        return ExposureHelper.getExposureInfo(getTag(IdHelp.getViewDataTag()), getTag(HotWordLayout.TAG_OBJECT), getContext());
    }

    @Override
    public void releaseRes() {
        super.releaseRes();
    }

    /**
     * view和数据映射
     *
     * @param dataTile tile数据
     * @param params   搜索参数
     */
    public void bind(int i, final DataTile dataTile, final SearchParams params, String aPageType, String aPageId) throws JuPlatException {
        LogUtil.d(TAG, "bind: i=", i, ", tile=", dataTile);
        // A new bean replaces the previous one on each bind, so the click listener acts on the
        // last bound tile.
        mTileShowBean = new TileShowBean(dataTile);
        mTileShowBean.updateShowType();
        SearchReportHelper.updateLogInfo(mTileShowBean, "searchresult_operate_ele");
        // A null parse result ends bind before tags or visuals change, but mTileShowBean has
        // already been replaced by then.
        ItemBean item = mParser.parse(mTileShowBean);

        if (item == null) {
            return;
        }

        ResultItemViewHolder.updateLogFromLocal(item, aPageType, aPageId, params);
        // The untyped tag and the view-data tag both hold the item. The view-data tag and the
        // params tag are the pair getExposureData reads back.
        setTag(item);
        setTag(IdHelp.getViewDataTag(), item);
        setTag(HotWordLayout.TAG_OBJECT, params);
        // preload shows titles and the background first, then load applies the full item through
        // updateViewWithAd.
        preload(item);
        load(item);
    }

    private void load(ItemBean item) {
        TileShowBean tileShowBean = item.getTag();
        if (tileShowBean != null) {
            // Clears ad content on the item's bean so updateViewWithAd runs with no ad content set
            // on it.
            tileShowBean.setAdContentInfo(null);
        }

        updateViewWithAd(item, this);
    }

    /**
     * 预加载
     */
    private void preload(ItemBean item) {
        // Without show info nothing is preloaded, not even the default background.
        if (item.getShowInfo() == null) {
            return;
        }

        setBgViewDefBg();

        //设置主标题和副标题
        updateShowInfo(item.showInfo);

        //设置背景图
        preloadStrategy(item.type);
        preloadBgPic(item);

    }

    /**
     * 跳转统一收银台
     */
    public void jumpToSinglePay(Context context, TileShowBean tileShowBean) {
        if (tileShowBean == null) {
            LogUtil.w(TAG, "tileShowBean is null");
            return;
        }
        LogUtil.i(TAG, "jumpToSinglePay start");
        try {
            Intent intent = new Intent();
            intent.putExtra("productCode", tileShowBean.getProductCode());
            intent.putExtra("typeCode", tileShowBean.getTypeCode());
            // The id goes out as a string. The pageType extra is an int, not a string.
            intent.putExtra("resourceId", String.valueOf(tileShowBean.getId()));
            intent.putExtra("pageType", 9);
            DataShowInfo showInfo = tileShowBean.getShowInfo();
            String postPic = null;
            String goodsName = null;
            // When show info is missing, the picture and goods-name extras are put as null.
            if (null != showInfo) {
                postPic = showInfo.getPostPic();
                goodsName = showInfo.getTitle();
            }
            intent.putExtra("vVideoPicUrl", postPic);
            intent.putExtra("goodsName", goodsName);
            DataVodInfo vodInfo = tileShowBean.getVodInfo();
            String venderId = null;
            String resourceType = null;
            String vipId = "";
            if (null != vodInfo) {
                // Without VOD info, venderId and resourceType stay null while vipId stays an empty
                // string.
                venderId = String.valueOf(vodInfo.getVenderId());
                resourceType = String.valueOf(vodInfo.getResourceType());
                // Only the first element of the vip id array is used. For example, an array {a, b}
                // gives vip_id String.valueOf(a), and a null or empty array keeps "".
                if (vodInfo.getVipId() != null && vodInfo.getVipId().length > 0) {
                    String vipIdStr = String.valueOf(vodInfo.getVipId()[0]);
                    if (!vipIdStr.isEmpty()) {
                        vipId = vipIdStr;
                    }
                }
            }
            intent.putExtra("venderId", venderId);
            intent.putExtra("sourceType", "0");
            intent.putExtra("resourceType", resourceType);
            LogInfo logInfo = tileShowBean.getLogInfo();
            // A missing LogInfo is replaced by an empty one, so the field reads below cannot
            // throw. Their values may then be null.
            logInfo = logInfo != null ? logInfo : new LogInfo();
            String userPkg = logInfo.userpkg;
            String recinfo = logInfo.getRecInfo();
            String previous_recinfo = logInfo.previous_recinfo;
            // Fixed event, page and object-type codes, the tile id and the cashier common params
            // are combined with the tile's log values into one JSON string.
            String payEntryParams = getPayEntryParams("205000", userPkg, "98830", "搜索结果页", "98111", String.valueOf(tileShowBean.getId()), "搜索结果页跳转收银台", getCommonParams(), recinfo, previous_recinfo);
            intent.putExtra("payEntryParams", payEntryParams);
            intent.putExtra("vip_id", vipId);
            LogUtil.i(TAG, "jumpToSinglePay extra: ", intent.getExtras());
            // Passes the intent's extras to a router request for the RightsUI /vipSingle target
            // with request code 1201.
            new JuUriRequest(context, "RightsUI", "/vipSingle").putExtras(intent.getExtras()).activityRequestCode(1201).start();
        } catch (Throwable e) {
            LogUtil.e(TAG, "jumpToPay error\n", Log.getStackTraceString(e));
            ToastHelper.makeText(context, "套餐已下架，请稍后再试", 1).show();
        }
    }

    /**
     * Fills a fresh LogInfo from the arguments, passing each through Utils.formatLogStr except
     * eventCode and common_params, which are set as given, then serializes it to JSON.
     */
    public static String getPayEntryParams(String eventCode, String userPkg, String curPageType, String curPageId,
                                           String objectType, String objectId, String extra, String common_params,
                                           String recInfo, String previousRecInfo) {
        LogInfo logInfo = new LogInfo();
        //事件代码
        logInfo.eventcode = String.valueOf(eventCode);
        //用户套餐
        logInfo.userpkg = Utils.formatLogStr(userPkg);
        //当前页面类型
        logInfo.setCurpagetype(Utils.formatLogStr(curPageType));
        //当前页面id
        logInfo.setCurpageid(Utils.formatLogStr(curPageId));
        //操作元素类型
        logInfo.setObjecttype(Utils.formatLogStr(objectType));
        //操作元素id
        logInfo.setObjectid(Utils.formatLogStr(objectId));
        //额外字段extra
        logInfo.setExtra(Utils.formatLogStr(extra));
        //公共参数
        logInfo.common_params = common_params;

        //推荐信息
        logInfo.setRecInfo(Utils.formatLogStr(recInfo));
        logInfo.previous_recinfo = Utils.formatLogStr(previousRecInfo);

        String payEntryParams = null;
        try {
            payEntryParams = JsonUtil.serialize(logInfo);
        } catch (Exception e) {
            LogUtil.e(TAG, "getPayEntryParams 1 e=", e);
        }
        LogUtil.d(TAG, "getPayEntryParams payEntryParams=", payEntryParams);
        // Both a serialization exception and a null result become an empty string, so callers
        // always get a non-null value.
        if (payEntryParams == null) {
            payEntryParams = "";
        }
        return payEntryParams;
    }

    /**
     * 收银台跳转参数
     */
    private static String getCommonParams() {
        // A one-entry map serialized to JSON, which becomes the common_params field of
        // payEntryParams.
        Map<String, String> temp = new HashMap<>();
        temp.put("cashierForm", "0");
        return JsonUtil.serialize(temp);
    }
}

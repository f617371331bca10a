/*
 * Builds and releases a ticket card view and formats that card's exposure log as JSON.
 * formatOneData turns a CardExposureLog into a JSON string. addTicketView creates a card from
 * CardViewFactory, makes it focusable as a single unit and attaches it to the given
 * ConstraintLayout at fixed dimensions. releaseTicketView frees the card's resources.
 * TicketShowInfo copies the title, poster, vendor, price, cast and other details from a
 * TileShowBean into an IShowInfo for the card.
 */
package com.ju.middleware.ui.adapt.lb;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.cardview.imp.VideoEduCardView;
import com.ju.middleware.ui.uitemplate.factory.CardViewFactory;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.sysonline.homepage.entity.DataPreloadInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 票务信息卡片帮助类
 */
public class TicketCardHelper {

    /**
     * Every listed log field is written even when it is null. extra is added only when it is
     * non-empty, and templateId and title are added only when ExposureHelper.DEBUG is set.
     */
    public static String formatOneData(CardExposureLog log) {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("navid", log.navid); //频道号
        dataMap.put("channelid", log.channelid);
        dataMap.put("channelrequestid", log.channelrequestid);
        dataMap.put("rowindex", log.rowindex);
        dataMap.put("columnid", log.columnid);
        dataMap.put("posindex", log.posindex);
        dataMap.put("productcode", log.productCode);
        // objecttype is a fixed value for this card and is not taken from the log.
        dataMap.put("objecttype", "98111");
        dataMap.put("objectid", log.objectid);
        dataMap.put("original", log.original);
        dataMap.put("algid", log.algid);
        dataMap.put("recinfo", log.recInfo);
        if (!TextUtils.isEmpty(log.extra)) {
            dataMap.put("extra", log.extra);
        }

        //debug时附加模板id和标题
        if (ExposureHelper.DEBUG) {
            dataMap.put("templateId", log.templateId);
            dataMap.put("title", log.templateTitle);
        }
        // The JSON text is produced before the map is cleared, so clearing does not change the
        // returned string.
        JSONObject JSONObject = new JSONObject(dataMap);
        String jsonString = JSONObject.toString();
        dataMap.clear();
        return jsonString;
    }

    /**
     * 添加条目
     *
     * @param context         上下文
     * @param resources       资源
     * @param rootContentView 跟布局
     * @return 视图
     */
    public static View addTicketView(Context context, Resources resources, ConstraintLayout rootContentView) {
        // Returns null when the factory result is a VideoEduCardView, is not a ViewGroup, or when
        // creation throws JuPlatException; the trace section is closed in finally on every path,
        // including the early returns.
        try {
            TraceUtil.begin("TicketCardHelper.addTicketView 82");
            ICardView cardView = CardViewFactory.createCardView(context, 6024);
            if (cardView instanceof VideoEduCardView) {
                return null;
            }
            if (!(cardView instanceof ViewGroup)) {
                return null;
            }

            ViewGroup ticketView = (ViewGroup) cardView;

            ticketView.setFocusable(true);
            // The card takes focus as one unit, and its children never receive focus.
            ticketView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

            // Width, height and top margin come from dimension resources, so the actual pixel
            // sizes depend on the device's resource configuration.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                    resources.getDimensionPixelOffset(R.dimen.dimen_617),
                    resources.getDimensionPixelOffset(R.dimen.dimen_170)
            );
            layoutParams.topMargin = resources.getDimensionPixelOffset(R.dimen.dimen_220);
            // A value of 0 equals ConstraintLayout.LayoutParams.PARENT_ID, so the card is
            // constrained to the parent's top, left and right, and a bias of 0 pins it to the left
            // edge.
            layoutParams.topToTop = 0;
            layoutParams.leftToLeft = 0;
            layoutParams.horizontalBias = 0F;
            layoutParams.rightToRight = 0;
            rootContentView.addView(ticketView, layoutParams);
            return ticketView;
        } catch (JuPlatException e) {
            e.printStackTrace();
        } finally {
            TraceUtil.end();
        }
        return null;
    }

    /**
     * 释放资源
     *
     * @param ticketView 视图
     */
    public static void releaseTicketView(View ticketView) {
        // The instanceof check ignores a null view or a view that is not a card.
        if (ticketView instanceof ICardView) {
            ((ICardView) ticketView).releaseRes();
        }
    }

    /**
     * 票务卡片详情数据
     */
    public static class TicketShowInfo implements IShowInfo {
        /**
         * Every field is filled once, in the constructor; a field whose source is missing keeps
         * null or zero.
         */
        private String   mTitle;       // 标题
        private String   mVoiceTitle;  // 推荐语
        private String   mPosterUrl;   // 封面
        private long     mResourceId;  // 资源ID
        private String   mProductCode; // 产品编码
        private String   mTypeCode;    // 内容分类
        private int      mVenderId;    // 内容厂商ID
        private int      mSecondVenderId;
        private int      mBuyType;     // 计费类型
        private int      mVipId;       // 会员ID
        private long     mPrice;       // 价格
        private String   mPubdate;     // 发行日期
        private String   mCountry;     // 国家
        private String   mCategory;    // 二级分类
        private int      mTimeLength;  // 剧长
        private String[] mActorList;   // 演员列表

        private String mTVodInfo;      //后台给前台二次请求资源用字段

        /**
         * tileShowBean and showInfo must not be null. Title and voice title come from showInfo,
         * poster and price come from tileShowBean's own show info when it exists, and the rest
         * come from tileShowBean and its vod info.
         */
        public TicketShowInfo(TileShowBean tileShowBean, IShowInfo showInfo) {
            mTitle = showInfo.getTitle();
            mVoiceTitle = showInfo.getVoiceTitle();
            if (tileShowBean.getShowInfo() != null) {
                mPosterUrl = tileShowBean.getShowInfo().getPostPic();
            }

            mTVodInfo = tileShowBean.getTVodInfo(); //后台给前台二次请求资源用字段

            mResourceId = tileShowBean.getId();
            mProductCode = tileShowBean.getProductCode();
            mTypeCode = tileShowBean.getTypeCode();
            //详情品牌信息
            DataVodInfo vodInfo = tileShowBean.getVodInfo();
            if (vodInfo != null) {
                mVenderId = vodInfo.getVenderId();
                // Only the first VIP id is kept; a null or empty array leaves mVipId at 0.
                int[] vipIdArray = vodInfo.getVipId();

                if (vipIdArray != null && vipIdArray.length > 0) {
                    mVipId = vipIdArray[0];
                }

                mBuyType = vodInfo.buyType;
                mPubdate = vodInfo.getPubdate();
                mCountry = vodInfo.getCountry();
                mSecondVenderId = vodInfo.secondVender;
                //详情剧长信息
                DataPreloadInfo preloadInfo = vodInfo.getPreload_info();
                if (preloadInfo != null) {
                    mTimeLength = preloadInfo.getTime_length();
                }
                //演员列表
                mActorList = vodInfo.getActorList();
                //二级分类
                if (vodInfo.getChildCategory() != null && vodInfo.getChildCategory().length > 0) {
                    // Only the first child category is kept; a null or empty array leaves
                    // mCategory null.
                    mCategory = vodInfo.getChildCategory()[0];
                }
            }

            //价格信息
            if (tileShowBean.getShowInfo() != null) {
                mPrice = tileShowBean.getShowInfo().getPrice();
            }
        }

        @Override
        public String getTitle() {
            return mTitle;
        }

        @Override
        public String getVoiceTitle() {
            return mVoiceTitle;
        }

        @Override
        public String getSpecialPosterUrl() {
            // Always null; this card provides no special poster.
            return null;
        }

        @Override
        public String getPosterUrl() {
            return mPosterUrl;
        }

        public long getResourceId() {
            return mResourceId;
        }

        public String getProductCode() {
            return mProductCode;
        }

        public int getVenderId() {
            return mVenderId;
        }
        public int getSecondVenderId(){
            return mSecondVenderId;
        }

        public int getBuyType() {
            return mBuyType;
        }

        public long getPrice() {
            return mPrice;
        }

        public String getPubdate() {
            return mPubdate;
        }

        public String getCountry() {
            return mCountry;
        }

        public String getCategory() {
            return mCategory;
        }

        public int getTimeLength() {
            return mTimeLength;
        }

        /**
         * Returns the stored array reference itself, so changes made through it show up in this
         * object.
         */
        public String[] getActorList() {
            return mActorList;
        }

        public String getTypeCode() {
            return mTypeCode;
        }

        /**
         * Returns 0 when the vod info was missing or had no VIP ids.
         */
        public int getVipId() {
            return mVipId;
        }

        public String getTVodInfo() {
            return mTVodInfo;
        }
    }
}

/*
 * Routes asynchronous detail-page requests by request code to one of three modules bound in
 * onCreate. VodDetailRequestModule takes most codes, RecommendAsyncModule only the kid-version
 * related videos, and VodDetailPayModule the price, order and coupon calls. get tests the code
 * through a chain of private methods; each passes unmatched codes to the next, and the last only
 * logs them. The nested classes hold the request codes this chain compares against, plus a set of
 * response codes. onCreate must run before get, since the module fields stay null until then;
 * onDestroy unbinds all three.
 */
package com.ju.vod.main.detail.vod.detail.videodetail;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.recommend.logic.module.RecommendAsyncModule;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessLogicImp;
import com.ju.plat.businessframe.base.IRequest;

public class JuVideoDetailBusinessLogic extends BusinessLogicImp {
    /**
     * Equals this class's fully qualified name, so moving or renaming the class without updating
     * it makes the two differ.
     */
    public static final String BUSINESS_LOGIC = "com.ju.vod.main.detail.vod.detail.videodetail.JuVideoDetailBusinessLogic";

    private static final String TAG = "JuVideoDetailBusinessLogic";

    private VodDetailRequestModule mRequestModule;

    private RecommendAsyncModule mRecommendAsyncModule;

    /**
     * 包装商品详情支付模块
     */
    private VodDetailPayModule mVodDetailPayModule;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        // Each binding has its own try block. If one throws, only that module stays null,
        // and requests routed to it are dropped without a callback.
        try {
            mRequestModule = (VodDetailRequestModule) bindModule(VodDetailRequestModule.class.getName(), null);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
        try {
            mRecommendAsyncModule = (RecommendAsyncModule) bindModule(RecommendAsyncModule.class.getName(), null);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
        try {
            mVodDetailPayModule = (VodDetailPayModule) bindModule(VodDetailPayModule.class.getName(), null);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void get(IRequest request) {
        LogUtil.d(TAG, "get request code: " + request.getRequestCode());

        final int requestCode = request.getRequestCode();
        // The request codes in MediaListRequestCode, ShortCode and ContentDetailRequestCode are
        // all distinct, so branch order across the chain does not change routing. A new constant
        // reusing an existing value would be claimed by whichever branch is checked first.
        if (requestCode == MediaListRequestCode.GET_KID_RELATIVE_DATA) {
            //获取幼儿版相关视频
            if (mRecommendAsyncModule != null)
                mRecommendAsyncModule.getKidRelativeData(request);
        } else if (requestCode == MediaListRequestCode.GET_PIP_RECOM) {
            //获取画中画推荐信息
            if (mRequestModule != null)
                mRequestModule.getPipRecomData(request);
        } else {
            // Codes other than 13 and 14 continue down the chain. Part2 takes the pay and
            // short-video codes, Part3 the VCA and creator codes, Part4 the UGC, just-see-him and
            // activity codes, and Part5 the rest.
            getRequestPart2(request);
        }

        // Runs after every dispatch, whatever the code, and reports failure only when
        // mRequestModule is null. With that module unbound, even a kid-data or pay request already
        // sent to another module gets a failure callback. With it bound, nothing is reported here
        // for a request whose own module is missing.
        onfailure(request);
    }

    private void getRequestPart2(IRequest request) {
        final int requestCode = request.getRequestCode();
        if (requestCode == ContentDetailRequestCode.GET_SINGLE_PRICE_INFO) {
            // Each pay call is skipped when VodDetailPayModule did not bind in onCreate.
            if (mVodDetailPayModule != null)
                mVodDetailPayModule.getSinglePriceInfo(request);
        } else if (requestCode == ContentDetailRequestCode.MAKE_SINGLE_ORDER) {
            if (mVodDetailPayModule != null)
                mVodDetailPayModule.makeSingleOrder(request);
        } else if (requestCode == ContentDetailRequestCode.COUPON_CONSUME) {
            if (mVodDetailPayModule != null)
                mVodDetailPayModule.consumeCoupon(request);
        } else if (requestCode == ShortCode.TAG_DETAIL_SHORT_VIDEO_TAB) {
            //请求短视频的二级标签
            if (mRequestModule != null)
                mRequestModule.startLoadShortVideo(request);
        } else if (requestCode == ShortCode.TAG_DETAIL_SHORT_CATEGORY_VIDEO_TAB) {
            //分类短视频标签tab
            if (mRequestModule != null)
                mRequestModule.startLoadShortCategoryVideo(request);
        } else if (requestCode == ShortCode.TAG_SHORT_CATEGORY_GUESS_VIDEO_TAB) {
            //请求金刚圈列表短视频
            if (mRequestModule != null)
                mRequestModule.startLoadShortJkdGuessVideo(request);

        } else {
            getRequestPart3(request);
        }
    }

    private void getRequestPart3(IRequest request) {
        final int requestCode = request.getRequestCode();
        if (requestCode == ShortCode.TAG_SHORT_CATEGORY_VOICE_VCA) {
            if (mRequestModule != null)
                mRequestModule.startLoadVcaShortCategoryVideo(request);
        } else if (requestCode == ShortCode.TAG_SHORT_LIST_VOICE_VCA) {
            if (mRequestModule != null)
                mRequestModule.startLoadVcaShortVideo(request);
        } else if (requestCode == ShortCode.REQUEST_CREATOR_DETAIL) {
            //视频创作作者介绍
            if (mRequestModule != null)
                mRequestModule.getCreatorDetail(request);

        } else if (requestCode == ShortCode.REQUEST_CREATOR_COLUMN) {
            //视频创作作者专栏
            if (mRequestModule != null)
                mRequestModule.getCreatorRecommend(request);
        } else {
            getRequestPart4(request);
        }
    }

    private void getRequestPart4(IRequest request) {
        final int requestCode = request.getRequestCode();
        if (requestCode == ContentDetailRequestCode.UGC_VIDEO_DETAIL) {
            //视频详情
            if (mRequestModule != null)
                mRequestModule.startUgcDetailList(request);
        } else if (requestCode == ContentDetailRequestCode.UGC_VIDEO_PRAISE) {
            //点赞
            if (mRequestModule != null)
                mRequestModule.postPraise(request);

        } else if (requestCode == ContentDetailRequestCode.UGC_VIDEO_GET_PRAISE) {

            //查询点赞状态
            if (mRequestModule != null)
                mRequestModule.getPraise(request);

        } else if (requestCode == ContentDetailRequestCode.JUST_SEE_HIME) {
            //相关视频(猜你喜欢:只看TA)
            setStartRequestJustSeeHimListData(request);
        } else if (requestCode == ContentDetailRequestCode.DETAIL_ACTIVITY_INFO) {
            //活动详情

            if (mRequestModule != null)
                mRequestModule.startRequestActivityInfo(request);

        } else {
            getRequestPart5(request);
        }
    }

    private void getRequestPart5(IRequest request) {
        final int requestCode = request.getRequestCode();
        // Code 114 takes the same path as code 110 in getRequestPart4; both end in
        // startRequestJustSeeHimListData.
        if (requestCode == ContentDetailRequestCode.NEW_JUST_SEE_HIME) {
            //相关视频(新接口)猜你喜欢:只看TA
            setStartRequestJustSeeHimListData(request);
        } else if (requestCode == ContentDetailRequestCode.HIGH_FLOW_GET_SHORT_URL) {
            //短链流量
            if (mRequestModule != null)
                mRequestModule.getHighFlowShortQrCode(request);
        } else if (requestCode == MediaListRequestCode.GET_VARIED_RELATED_REC) {
            //综艺长视频详情页推荐模块
            if (mRequestModule != null)
                mRequestModule.getVariedRelativeData(request);
        } else {
            // A code no stage matched ends here with only a log line, so the onfailure call in get
            // is the chain's only failure report.
            LogUtil.d(TAG, "not request ", requestCode);
        }
    }

    /**
     * 请求只看TA的更多视频相关
     */
    private void setStartRequestJustSeeHimListData(IRequest request) {
        // Shared by both just-see-him codes so that the two route the same way.
        if (mRequestModule != null)
            mRequestModule.startRequestJustSeeHimListData(request);
    }

    private void onfailure(IRequest request) {
        // Only mRequestModule is checked; the recommend and pay modules are not consulted.
        if (mRequestModule == null) {
            onFailure(request, 2);
        }
    }

    /**
     * Sends errorCode with a fixed message naming recommend to the request's callback. A
     * BusinessLogicException from getCallback or onFailure is logged with the request code rather
     * than rethrown.
     */
    private void onFailure(IRequest request, int errorCode) {
        LogUtil.i(TAG, "onFailure request code: " + request.getRequestCode());

        try {
            request.getCallback().onFailure(
                    errorCode, "recommend is not init.", request);
        } catch (BusinessLogicException e) {
            LogUtil.w(TAG, e, "Error, requestCode: " + request.getRequestCode());
        }
    }

    /**
     * Write requests are ignored; only get routes anything.
     */
    @Override
    public void set(IRequest request) {

    }

    @Override
    public Object syncGet(IRequest request) throws BusinessLogicException {
        return null;
    }

    @Override
    public Object syncSet(IRequest request) throws BusinessLogicException {
        return null;
    }

    /**
     * Registration is a no-op, so no listener is kept, and unregisterListener likewise does
     * nothing.
     */
    @Override
    public void registerListener(IRequest request) {

    }

    @Override
    public void unregisterListener(IRequest request) {

    }

    @Override
    public void onDestroy() {
        // All three unbinds share one try, so if one throws, those after it are skipped. A module
        // that failed to bind is passed here as null.
        try {
            unBindModule(mRequestModule);
            unBindModule(mRecommendAsyncModule);
            unBindModule(mVodDetailPayModule);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }

    }


    /**
     * Response codes from 100 to 800 in steps of 100; get never compares a request against these.
     */
    public static final class ResponseCode {

        /**
         * 详情
         */
        public static final int TAG_DETAIL_DATA = 200;

        /**
         * 列表(video)
         */
        public static final int TAG_DETAIL_PAGE_DATA = 300;

        /**
         * tab  相关视频
         */
        public static final int TAG_DETAIL_RELATED_VIDEO_TAB = 400;

        /**
         * 置顶评论
         */
        public static final int TAG_DETAIL_STICKY_HEADER = 500;

        /**
         * 视频改变
         */
        public static final int TAG_FITNESS_VIDEO_CHANGE = 600;

        /**
         * 活动详情
         */
        public static final int TAG_ACTIVITY_INFO = 700;


        /**
         * 获取评论的二维码
         */
        public static final int TAG_DETAIL_COMMENT_QRCODE = 800;

        /**
         * 推荐
         */
        public static final int TAG_DETAIL_RECOMMEND = 100;

    }


    /**
     * Short-video and creator request codes: getRequestPart2 handles 401 to 403, and
     * getRequestPart3 handles 405, 406, 3001 and 3002.
     */
    public static final class ShortCode {
        /**
         * 短视频详情页二级标签
         */
        public static final int TAG_DETAIL_SHORT_VIDEO_TAB = 401;


        /**
         * 视频创作作者介绍
         */
        public static final int REQUEST_CREATOR_DETAIL = 3001;

        /**
         * 视频创作作者专栏
         */
        public static final int REQUEST_CREATOR_COLUMN = 3002;


        /**
         * 分类短视频标签tab
         */
        public static final int TAG_DETAIL_SHORT_CATEGORY_VIDEO_TAB = 402;


        /**
         * 金刚圈列表短视频标签
         */
        public static final int TAG_SHORT_CATEGORY_GUESS_VIDEO_TAB = 403;

        /**
         * vca分类列表
         */
        public static final int TAG_SHORT_CATEGORY_VOICE_VCA = 405;
        /**
         * vca 专栏内的视频列表
         */
        public static final int TAG_SHORT_LIST_VOICE_VCA = 406;

    }

    /**
     * 13 and 14 are matched directly in get, and 15 only in getRequestPart5.
     */
    public static final class MediaListRequestCode {
        /**
         * 获取幼儿版相关视频
         */
        public static final int GET_KID_RELATIVE_DATA = 13;

        /**
         * 获取画中画的推荐信息
         */
        public static final int GET_PIP_RECOM = 14;

        /**
         * 综艺类长视频详情页推荐模块
         */
        public static final int GET_VARIED_RELATED_REC = 15;


    }

    /**
     * Content-detail request codes: 4003 to 4005 go to the pay module in getRequestPart2, and the
     * rest go to the request module in getRequestPart4 and getRequestPart5.
     */
    public static final class ContentDetailRequestCode {

        /**
         * 活动详情
         */
        public static final int DETAIL_ACTIVITY_INFO = 26;


        /**
         * 新接口只看TA
         */
        public static final int NEW_JUST_SEE_HIME = 114;

        /**
         * 高流量短链转换
         */
        public static final int HIGH_FLOW_GET_SHORT_URL = 115;


        /**
         * 只看TA
         */
        public static final int JUST_SEE_HIME = 110;

        /**
         * UGC detail, praise and praise-status codes run from 107 to 109 and are all handled in
         * getRequestPart4.
         */
        public static final int UGC_VIDEO_DETAIL = 107;

        public static final int UGC_VIDEO_PRAISE = 108;

        public static final int UGC_VIDEO_GET_PRAISE = 109;


        //商品详情支付模块
        public static final int GET_SINGLE_PRICE_INFO = 4003;
        public static final int MAKE_SINGLE_ORDER = 4004;
        public static final int COUPON_CONSUME = 4005;


    }
}

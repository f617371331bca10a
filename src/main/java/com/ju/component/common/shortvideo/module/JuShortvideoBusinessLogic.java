/*
 * Routes asynchronous short-video requests to two modules bound in onCreate, one for content
 * loading and one for single-purchase payment. get dispatches on the request code through a chain
 * of switch methods, and each hands codes it does not know to the next until the last one just
 * logs. After dispatch, get reports failure to the request's callback whenever the content module
 * is not bound. The synchronous methods, set and the listener methods do nothing.
 */
package com.ju.component.common.shortvideo.module;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessLogicImp;
import com.ju.plat.businessframe.base.IRequest;

public class JuShortvideoBusinessLogic extends BusinessLogicImp {

    private static final String TAG = "JuShortvideoBusinessLogic";

    /**
     * Equals this class's fully qualified name.
     */
    public static final String BUSINESS_LOGIC = "com.ju.component.common.shortvideo.module.JuShortvideoBusinessLogic";

    private ShortvideoDetailRequestModule mRequestModule;

    private ShortvideoDetailPayModule mVodDetailPayModule;

    /**
     * Matched in getRequestPart2 (401 to 404) and getRequestPart3 (the rest).
     */
    public static final class ShortCode {
        public static final int TAG_DETAIL_SHORT_VIDEO_TAB = 401;// 详情页短视频任务
        public static final int TAG_DETAIL_SHORT_CATEGORY_VIDEO_TAB = 402;// 详情页该内容分类所有内容
        public static final int TAG_SHORT_CATEGORY_GUESS_VIDEO_TAB = 403;// 狂拽炫娱-你猜我猜视频
        public static final int TAG_SHORT_CATEGORY_VOICE_SEARCH = 404;// 狂拽炫娱-语音搜索视频
        public static final int TAG_SHORT_CATEGORY_VOICE_VCA = 405;// 语音识别crm
        public static final int TAG_SHORT_LIST_VOICE_VCA = 406;// 视频列表语音识别crm
        /**
         * 教育推荐首页-短视频专区首页视频列表数据<br>
         */
        public static final int EDU_SHORT_CATEGORY_VIDEO_TAB = 500;// 教育类目视频列表
        public static final int EDU_SHORT_VIDEO_TAB = 501;// 教育随机视频列表

        // 创作者
        public static final int REQUEST_CREATOR_DETAIL	= 3001;	// 请求创作者详情  RequestCreatorDetailEntity
        public static final int REQUEST_CREATOR_COLUMN	= 3002;	// 请求其他创作专栏数据  RequestCreatorColumnEntity
    }

    public static final class MediaListRequestCode {
        public static final int GET = 10;// 加载列表
        public static final int GET_MORE = 11;// 加载更多
        public static final int GET_RELATED_MEDIA = 12;// 加载相关视频
        public static final int GET_KID_RELATIVE_DATA = 13;// 加载少儿品类视频
        public static final int GET_PIP_RECOM = 14; // 请求小窗口频道推荐内容列表
        public static final int GET_VARIED_RELATED_REC = 15; // 请求综艺相关推荐
    }

    /**
     * These codes share one int space with ShortCode and MediaListRequestCode, and the switches
     * are tried in order. A new code that reuses an existing value would be taken by whichever
     * switch checks it first.
     */
    public static final class ContentDetailRequestCode {
        public static final int CANCELFOLLOW_URL = 101; // 短视频详情页右侧取消关注用户请求码
        public static final int UGC_VIDEO_PRAISE = 108; // 短视频用户点赞请求码
        public static final int UGC_VIDEO_GET_PRAISE = 109; // 短视频请求用户点赞记录请求码
        public static final int DETAILREQUEST = 22;//请求视频详情页面集数
        public static final int DETAIL_LOAD_PAGE_DATA = 24;//请求详情页
        public static final int DETAIL_CINEMA_HALL_DYNAMIC_DATA = 25;//请求影厅动态数据
        public static final int DETAIL_ACTIVITY_INFO = 26;//请求详情页活动信息
        public static final int DETAIL_COMMENT_QRCODE = 27;
        public static final int UGC_VIDEO_DETAIL = 107;//请求ugc通用详情数据
        public static final int JUST_SEE_HIME = 110;//正方信息流  just_see_him
        public static final int FANS_FRIENDS_COUNT = 106;//好友 粉丝
        public static final int FOLLOW = 104;  //关注 /取关
        public static final int FANS_FRIENDS_LIST = 111;//好友 粉丝 列表
        public static final int HALL_JOIN_COUNT = 113;//影厅参与人数
        public static final int NEAR_BY_USER = 112;//附近的人
        public static final int NEW_JUST_SEE_HIME = 114;//正方信息流  just_see_him
        public static final int GET_SINGLE_PRICE_INFO = 4003;// 单片付费价格
        public static final int MAKE_SINGLE_ORDER = 4004;// 发起订单
        public static final int COUPON_CONSUME = 4005;// 消费兑换券
        public static final int HIGH_FLOW_GET_SHORT_URL = 115; // 获取短链请求码
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        // An exception is only printed. If the first bind throws, the second is skipped, both
        // fields stay null, and every later get reports failure.
        try {
            mRequestModule = (ShortvideoDetailRequestModule) bindModule(ShortvideoDetailRequestModule.class.getName(), null);
            mVodDetailPayModule = (ShortvideoDetailPayModule) bindModule(ShortvideoDetailPayModule.class.getName(), null);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // If unbinding the content module throws, the payment module is not unbound.
        try {
            unBindModule(mRequestModule);
            unBindModule(mVodDetailPayModule);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }

    }

    /**
     * Dispatch and the failure report are independent steps: with mRequestModule null, the
     * callback gets onFailure with code 2 even for payment codes that the payment module was
     * handed. With it bound, get reports nothing itself.
     */
    @Override
    public void get(IRequest request) {
        LogUtil.d(TAG, "get request code: " + request.getRequestCode());
        switch (request.getRequestCode()) {
            case MediaListRequestCode.GET_KID_RELATIVE_DATA:
                break;
            default:
                getRequestPart2(request);
                break;
        }
        // Runs after every dispatch, not just for codes that found no case.
        onfailure(request);
    }

    /**
     * Covers the three payment codes and the first four short-video codes. Each null check means a
     * request whose module failed to bind is dropped here without a callback.
     */
    private void getRequestPart2(IRequest request) {
        switch (request.getRequestCode()) {
            case ContentDetailRequestCode.GET_SINGLE_PRICE_INFO:
                if (mVodDetailPayModule != null) {
                    mVodDetailPayModule.getSinglePriceInfo(request);
                }
                break;
            case ContentDetailRequestCode.MAKE_SINGLE_ORDER:
                if (mVodDetailPayModule != null) {
                    mVodDetailPayModule.makeSingleOrder(request);
                }
                break;
            case ContentDetailRequestCode.COUPON_CONSUME:
                if (mVodDetailPayModule != null) {
                    mVodDetailPayModule.consumeCoupon(request);
                }
                break;
            case ShortCode.TAG_DETAIL_SHORT_VIDEO_TAB:
                if (null != mRequestModule) {
                    mRequestModule.startLoadShortVideo(request);
                }
                break;
            case ShortCode.TAG_DETAIL_SHORT_CATEGORY_VIDEO_TAB:
                if (null != mRequestModule) {
                    mRequestModule.startLoadShortCategoryVideo(request);
                }
                break;
            case ShortCode.TAG_SHORT_CATEGORY_GUESS_VIDEO_TAB:
                if (null != mRequestModule) {
                    mRequestModule.startLoadShortJkdGuessVideo(request);
                }
                break;
            case ShortCode.TAG_SHORT_CATEGORY_VOICE_SEARCH:
                if (null != mRequestModule) {
                    mRequestModule.startLoadVoiceVideo(request);
                }
                break;
            default:
                getRequestPart3(request);
                break;
        }
    }

    /**
     * Covers the education, voice-recognition and creator codes; anything else goes on to
     * getRequestPart4.
     */
    private void getRequestPart3(IRequest request) {
        switch (request.getRequestCode()) {
            case ShortCode.EDU_SHORT_VIDEO_TAB:
                if (null != mRequestModule) {
                    mRequestModule.startLoadEduShortVideo(request);
                }
                break;
            case ShortCode.EDU_SHORT_CATEGORY_VIDEO_TAB:
                if (null != mRequestModule) {
                    mRequestModule.startLoadEduShortCategoryTab(request);
                }
                break;
            case ShortCode.TAG_SHORT_CATEGORY_VOICE_VCA:
                // 加载语音识别crm
                if (null != mRequestModule) {
                    mRequestModule.startLoadVcaShortCategoryVideo(request);
                }
                break;
            case ShortCode.TAG_SHORT_LIST_VOICE_VCA:
                // 视频列表语音识别crm
                if (null != mRequestModule) {
                    mRequestModule.startLoadVcaShortVideo(request);
                }
                break;
            // 创作者详情页面
            case ShortCode.REQUEST_CREATOR_DETAIL:
                if (null != mRequestModule) {
                    mRequestModule.getCreatorDetail(request);
                }
                break;

            // 创作者专栏
            case ShortCode.REQUEST_CREATOR_COLUMN:
                if (null != mRequestModule) {
                    mRequestModule.getCreatorRecommend(request);
                }
                break;
            default:
                getRequestPart4(request);
                break;
        }
    }

    /**
     * JUST_SEE_HIME here and NEW_JUST_SEE_HIME in getRequestPart5 both go to the same loader, and
     * the request keeps its own code.
     */
    private void getRequestPart4(IRequest request) {
        switch (request.getRequestCode()) {
            case ContentDetailRequestCode.UGC_VIDEO_DETAIL:
                if (mRequestModule != null) {
                    mRequestModule.startUgcDetailList(request);
                }
                break;
            case ContentDetailRequestCode.JUST_SEE_HIME:
                setStartRequestJustSeeHimListData(request);
                break;
            default:
                getRequestPart5(request);
                break;
        }

    }

    private void getRequestPart5(IRequest request) {
        switch (request.getRequestCode()) {
            case ContentDetailRequestCode.NEW_JUST_SEE_HIME:
                setStartRequestJustSeeHimListData(request);
                break;
            default:
                // End of the chain: unmatched codes are only logged, and no callback fires from
                // here.
                LogUtil.d(TAG, "not request ", request.getRequestCode());
                break;
        }
    }

    /**
     * Shared by both just-see-him codes so the null check sits in one place.
     */
    private void setStartRequestJustSeeHimListData(IRequest request) {
        if (mRequestModule != null) {
            mRequestModule.startRequestJustSeeHimListData(request);
        }
    }

    /**
     * Only checks the content module. A missing payment module never triggers this report.
     */
    private void onfailure(IRequest request) {
        if (mRequestModule == null) {
            onFailure(request, 2);
        }
    }

    /**
     * A BusinessLogicException thrown by the callback is logged as a warning and not rethrown, so
     * get still returns normally.
     */
    private void onFailure(IRequest request, int errorCode) {
        LogUtil.i(TAG, "onFailure request code: " + request.getRequestCode());
        try {
            request.getCallback().onFailure(errorCode, "recommend is not init.", request);
        } catch (BusinessLogicException e) {
            LogUtil.w(TAG, e, "Error, requestCode: " + request.getRequestCode());
        }
    }

    /**
     * Synchronous reads are not served and always yield null.
     */
    @Override
    public Object syncGet(IRequest request) throws BusinessLogicException {
        return null;
    }

    /**
     * set and both listener methods accept the request and do nothing, so no callback fires for
     * them.
     */
    @Override
    public void set(IRequest request) {

    }

    @Override
    public Object syncSet(IRequest request) throws BusinessLogicException {
        return null;
    }

    @Override
    public void registerListener(IRequest request) {

    }

    @Override
    public void unregisterListener(IRequest request) {

    }

}

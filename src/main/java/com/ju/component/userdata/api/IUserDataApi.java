/*
 * Serves as the UserData component's entry point. Each accessor returns a typed sub-interface for
 * one kind of user data. The nested marker interfaces fix each accessor's parameter type, so for
 * example a settings parameter cannot be passed to history(). Product holds product-name strings,
 * ErrorCode holds the success and failure values, and COMPONENT_NAME holds the component's name.
 * UserDataEnv is the environment type of the component API.
 */
package com.ju.component.userdata.api;

import com.ju.api.component.IComponentApi;
import com.ju.component.userdata.entity.AppointParam;
import com.ju.component.userdata.entity.KgFavParam;
import com.ju.component.userdata.entity.KgHistoryParam;
import com.ju.component.userdata.entity.MediaCacheParam;
import com.ju.component.userdata.env.UserDataEnv;

public interface IUserDataApi extends IComponentApi<UserDataEnv> {

    /**
     * These are plain strings, so callers comparing them with equals must use the exact spelling
     * and case shown.
     */
    public static class Product {
        public static final String VERTICAL = "spintv";
        public static final String KID = "HIKID";
        public static final String VOD = "HIVOD";
        public static final String MOD = "HIMOD";
        public static final String EDU = "HIEDU";
        public static final String SETTING = "TVUserSetting";
        public static final String HOME_THEATER_ACTOR = "hometheateractor";
        public static final String HITING = "hiting";
        public static final String ACTOR = "actor";
        public static final String CINEMA = "hometheater";
        public static final String MUSIC = "music";
        public static final String KNOWLEDGE = "knowledge";
        public static final String FITNESS = "fitness";
        // 课程
        public static final String CONTENT_TYPE_JOIN_COURSE = "JoinCourse";
    }

    public static class ErrorCode {
        public static final int SUCCESS = 0;
        public static final int ERROR = -1;
    }

    public static final String COMPONENT_NAME = "UserData";

    /** 媒体黑名单接口 */
    IMediaBlack<IMediaBlackParam> black();

    /**
     * 历史记录接口
     */
    IFunction<IHistoryParam> history();

    /**
     * 收藏接口。
     */
    IFunction<IFavoriteParam> favorite();

    /**
     * Setting接口
     */
    public ISetting<ISettingParam> setting();

    /**
     * 收藏夹 配置接口
     *
     * @return ITopic
     */
    public ITopic<ITopicParam> topic();

    /**
     * The KG music accessors take concrete parameter classes instead of marker interfaces, and
     * IKgMusic does not extend IInterface, so they offer get and delete but no set calls.
     */
    public IKgMusic<KgHistoryParam> kgHistory();

    public IKgMusic<KgFavParam> kgFavorite();

    /**
     * mediaCache() also takes a concrete class, MediaCacheParam, rather than a marker interface.
     */
    public IMediaCache<MediaCacheParam> mediaCache();

    /**
     * 预约接口。
     */
    public IAppoint<AppointParam> appoint();

    /**
     * Setting接口参数要求必须继承此接口。
     */
    public static interface ISettingParam extends IRequestParam {}

    /**
     * Favorite接口参数要求必须继承此接口。
     */
    public static interface IFavoriteParam extends IRequestParam {}

    /**
     * Black接口参数要求必须继承此接口。
     */
    public static interface IMediaBlackParam extends IRequestParam {}

    /**
     * History接口参数要求必须继承此接口。
     */
    public static interface IHistoryParam extends IRequestParam {}

    /**
     * Topic接口参数要求必须继承此接口。
     */
    public static interface ITopicParam extends IRequestParam {}

    /**
     * Appoint接口参数要求必须继承此接口。
     */
    public static interface IAppointParam extends IRequestParam {}

    /**
     * This is the common root of every parameter marker above; it has no methods, so it only
     * groups the types.
     */
    public interface IRequestParam {}

    /**
     * History接口数据标记接口。
     */
    public static interface IHistoryData {}

    /**
     * Favorite接口数据标记接口。
     */
    public static interface IFavoriteData {}
}

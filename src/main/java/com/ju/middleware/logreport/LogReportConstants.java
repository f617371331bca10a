/*
 * Holds the string constants used to build log reports: product codes, event codes, exception
 * positions and types, and the key names under which report fields are written, grouped into
 * nested classes by area. Only one member has any run-time behavior: sProductCodeMap, a lookup
 * from product-code strings to Product values, filled once by the static initializer when the
 * class is first initialized. Every other field is a String constant variable, so the compiler
 * copies its literal into each class that reads it, and a changed value only takes effect in
 * callers once they are rebuilt. No methods exist and no call order is needed.
 */
package com.ju.middleware.logreport;

import java.util.HashMap;
import java.util.Map;

/**
 * Every field is static, so callers read the constants through the class name and never need an
 * instance. Most nested classes below are inner (non-static) classes, yet their fields are still
 * reachable as LogReportConstants.Name.FIELD, because compile-time constants may be static even
 * inside an inner class.
 */
public class LogReportConstants {
    /**
     * The default is the text "-1", not a number, so checks against it must compare strings with
     * equals; parsing it would give the int -1 instead. Being deprecated, any use of it compiles
     * with a warning.
     */
    @Deprecated
    public static final String PARAM_DEFAULT = "-1"; // 默认参数值
    /**
     * The same string "1" is also ProductCode.VIDEO, ProductCode.SPORT and the map key for
     * Product.VOD, so a bare "1" in a report does not by itself say which of these was meant.
     */
    public static final String SHOPPINGAPPTYPE = "1"; // 购物

    /**
     * The version is kept as text, so it compares by characters rather than by number: "1.10"
     * sorts before "1.3" as a string.
     */
    @Deprecated
    public static final String JUUI_VERSION_LOGREPORT = "1.3"; // 已无用

    // 产品码 -> 产品
    public static final Map<String, Product> sProductCodeMap = new HashMap<>();

    static {
        // The map is a plain HashMap written only in this block, during class initialization.
        // final fixes the reference only, so the entries can still be changed through put or
        // remove, and the map has no synchronization of its own. Lookups match the exact string:
        // get("1") returns Product.VOD, while get("01") or get(" 1") return null. The keys are
        // literals rather than the ProductCode constants, so changing a ProductCode value does not
        // change this table.
        sProductCodeMap.put("1", Product.VOD);
        // "2" is the same string as ProductCode.EDU, so get(ProductCode.EDU) returns Product.EDU.
        sProductCodeMap.put("2", Product.EDU);
        sProductCodeMap.put("3", Product.SHOPPING);
        sProductCodeMap.put("4", Product.APP);
        sProductCodeMap.put("5", Product.GAME);
        sProductCodeMap.put("6", Product.CAROUSEL);
        // Not every ProductCode value has an entry: "7", "9", "10", "12", "19", "42", "45", "48"
        // and "87" are never put here, so get with any of them returns null and callers must
        // handle that case.
        sProductCodeMap.put("8", Product.LAUNCHER);
        // "14" matches ProductCode.HISING and maps to the Product constant of the same name.
        sProductCodeMap.put("14", Product.HISING);
        // "18" matches ProductCode.BOS.
        sProductCodeMap.put("18", Product.BOS);
        sProductCodeMap.put("21", Product.KID);
        sProductCodeMap.put("25", Product.SOCIAL);
        // "31" and "93" below map to two separate Product values, FITNESS and KEEP_FIT, even
        // though both ProductCode constants carry the same description.
        sProductCodeMap.put("31", Product.FITNESS);
        sProductCodeMap.put("33", Product.IOT);
        sProductCodeMap.put("36", Product.KNOWLEDGE);
        // Keys are put in no numeric order ("97" comes before "70"), and a HashMap keeps no
        // insertion order anyway, so iterating over the map yields entries in an order that code
        // must not depend on.
        sProductCodeMap.put("97", Product.MY);
        sProductCodeMap.put("70", Product.CINEMA);
        sProductCodeMap.put("90", Product.JUNEWS);
        sProductCodeMap.put("83", Product.MUSIC);
        sProductCodeMap.put("38", Product.VERTICAL);
        sProductCodeMap.put("93", Product.KEEP_FIT);
    }

    /**
     * Static nested class holding the product codes as strings. Two constants share one value:
     * VIDEO and SPORT are both "1", so a report cannot tell them apart by code, and the map
     * returns Product.VOD for either.
     */
    public final static class ProductCode {
        public static final String VIDEO = "1"; // 视频
        public static final String EDU = "2"; // 教育
        public static final String SHOPPING = "3"; // 购物
        public static final String APP = "4"; // APP
        public static final String GAME = "5"; // 游戏

        public static final String CAROUSEL = "6"; // 轮播
        /**
         * "7" has no entry in sProductCodeMap, so mapping this code to a Product yields null.
         */
        public static final String LIVE_BROADCAST = "7"; // 直播
        public static final String LAUNCHER = "8"; // 启动
        public static final String OTHER = "9"; // 其他
        public static final String ADVERTISEMENT = "10"; // 广告
        public static final String JD = "12"; // 京东
        public static final String HISING = "14";
        public static final String AIBOX = "19"; // AIBox盒子
        public static final String HEALTH = "87"; // 健康
        public static final String VERTICAL = "38"; //竖屏
        public static final String JUNEWS = "90";  // 视频彩铃
        public static final String MUSIC = "83"; // 音乐
        public static final String HILISTEN = "48"; // 海听
        public static final String LIVETV = "42"; // 易直播
        public static final String LIVEEDU = "45"; // 直播教育
        /**
         * KEEP_FIT ("93") and FITNESS ("31") carry the same description but are different codes,
         * and the map turns them into different Product values.
         */
        public static final String KEEP_FIT = "93"; // 运动健身


        public static final String FITNESS = "31"; // 运动健身
        public static final String IOT = "33"; // IOT
        public static final String KNOWLEDGE = "36"; // 求知中国
        public static final String MY = "97"; //  我的页
        public static final String CINEMA = "70"; //  影视
        public static final String KID = "21"; //  儿童
        public static final String SOCIAL = "25"; //  社交
        /**
         * Same value as VIDEO; equals cannot distinguish the two constants once the string is in a
         * report.
         */
        public static final String SPORT="1"; // 体育
        /**
         * "18" is the key that sProductCodeMap maps to Product.BOS.
         */
        public static final String BOS="18"; // 语音
    }

    /**
     * Static nested class that mixes two field key names with two event-code values. The codes
     * keep their leading zeros only because they are strings; parsing "000999" to an int gives 999
     * and loses the padding.
     */
    public static class ReoportException {
        public static final String ERROR_NAME = "errorName";
        public static final String ERROR_MESSAGE = "errorMessage";
        /**
         * Game exceptions use this code; the fused-exception code below differs only in its third
         * and fourth digits.
         */
        public static final String EVENTCODE_000999 = "000999"; // 游戏事件码-异常事件
        public static final String EVENTCODE_000899 = "000899"; // 三端融合事件码-异常事件
    }

    /**
     * @description 三端融合-搜索（对应bo单据关键字：SEARCH）
     */
    public class SearchEventCode {
        /**
         * This is an inner class, and it may hold static fields only because each is a
         * compile-time constant; on older Java releases a static field that is not a constant,
         * such as a Map, would not compile inside it. The string "200000" recurs in the Account,
         * Shopping, Game, App, Edu and EventCode classes, so the value alone does not tell which
         * class supplied it.
         */
        public static final String EVENTCODE_200000 = "200000"; // bo 搜索
    }

    /**
     * @description 厂家账号
     */
    public class AccountEventCode {
        /**
         * Same "200000" string as the other classes' EVENTCODE_200000 fields.
         */
        public static final String EVENTCODE_200000 = "200000"; // bo 厂家账号单据
        public static final String EVENTCODE_203006 = "203006"; // 业务流程 已登录
        public static final String EVENTCODE_203002 = "203002"; // 业务流程 注册 发送短信
        public static final String EVENTCODE_205003 = "205003"; // 业务流程 - 推送显示完成
        public static final String EVENTCODE_205004 = "205004"; // 业务流程 - 推送删除
        public static final String EVENTCODE_205005 = "205005"; // 业务流程 - 点击返回
        public static final String EVENTCODE_205006 = "205006"; // 业务流程 - 点击主/辅屏切换
        public static final String EVENTCODE_205007 = "205007"; // 业务流程 - 分发消息超时
        /**
         * EVENTCODE_205008, EVENTCODE_206000 and EVENTCODE_206003 carry the same description but
         * are three different strings.
         */
        public static final String EVENTCODE_205008 = "205008";// 业务流程 - 删除设备信息
        /**
         * Shares its value "206000" with EVENTCODE_206000_1 further down, so either constant
         * writes the same code.
         */
        public static final String EVENTCODE_206000 = "206000"; // 业务流程 - 删除设备信息
        public static final String EVENTCODE_206006 = "206006"; // 业务流程 -解绑 用户
        public static final String EVENTCODE_206005 = "206005"; // 业务流程 - 上传mac地址
        public static final String EVENTCODE_206003 = "206003"; // 业务流程 - 删除设备信息
        public static final String EVENTCODE_206004 = "206004"; // 业务流程 - 设备解绑
        public static final String EVENTCODE_213000 = "213000"; // 业务流程 - 三端融合查询
        /**
         * EVENTCODE_210001 and the five EVENTCODE_210001_N fields below all hold "210001", while
         * EVENTCODE_210000 is a separate code; the suffix exists only in the Java name and never
         * reaches a report.
         */
        public static final String EVENTCODE_210001 = "210001"; // 业务流程 - 安全公钥获取
        public static final String EVENTCODE_210000 = "210000"; // 业务流程 - 公钥获取
        public static final String EVENTCODE_208000 = "208000"; // 业务流程 - 手机验证码校验
        public static final String EVENTCODE_207018 = "207018"; // 业务流程 - 设备下的所有用户信息查询
        public static final String EVENTCODE_207011 = "207011"; // 业务流程 - 同步设备信息
        /**
         * "207015" is also AppEventCode.USER_COMMENT; the string alone does not say which class it
         * came from.
         */
        public static final String EVENTCODE_207015 = "207015"; //业务流程 - 微信登录信息交换
        public static final String EVENTCODE_207022 = "207022"; // 业务流程 - js跨域获取用户信息
        public static final String EVENTCODE_207020 = "207020"; //业务流程 - openid查询推荐码
        /**
         * "207006" is also AppEventCode.APP_DEL.
         */
        public static final String EVENTCODE_207006 = "207006"; // 业务流程 - 自动登录
        /**
         * EVENTCODE_203003_1 and EVENTCODE_203003 are both "203003", so the phone and email
         * registrations they describe report the same code.
         */
        public static final String EVENTCODE_203003_1 = "203003"; // 业务流程 - 手机注册
        public static final String EVENTCODE_203003 = "203003"; // 业务流程 - 邮箱注册
        /**
         * EVENTCODE_203004 and EVENTCODE_203004_1 both hold "203004" and cannot be told apart once
         * written.
         */
        public static final String EVENTCODE_203004 = "203004";
        public static final String EVENTCODE_203004_1 = "203004";
        /**
         * Same string as EVENTCODE_208000 above.
         */
        public static final String EVENTCODE_208000_1 = "208000"; // 业务流程 - 手机验证码校验
        public static final String EVENTCODE_210001_5 = "210001"; // 业务流程 - 公钥获取
        public static final String EVENTCODE_210001_4 = "210001"; // 业务流程 - 公钥获取
        public static final String EVENTCODE_210001_3 = "210001"; // 业务流程 - 公钥获取
        public static final String EVENTCODE_210001_2 = "210001"; // 业务流程 - 公钥获取
        public static final String EVENTCODE_210001_1 = "210001"; // 业务流程 - 公钥获取
        public static final String EVENTCODE_207003 = "207003"; // 业务流程 - 邮箱登陆
        /**
         * Same value as EventCode.EVENTCODE_298999, so this and the fused-exception constant write
         * an identical code.
         */
        public static final String EVENTCODE_298999 = "298999"; // 业务流程- 账户体系升级模块中的异常全部用该事件码上报

        /**
         * Equal to EVENTCODE_206000, although the two carry different descriptions.
         */
        public static final String EVENTCODE_206000_1 = "206000"; //设备注册

    }

    /**
     * @description 购物
     */
    public class ShoppingEventCode {
        /**
         * Again "200000", the value shared by every EVENTCODE_200000 in this file.
         */
        public static final String EVENTCODE_200000 = "200000"; // bo 购物车
    }

    /**
     * @description 游戏（对应bo单据关键字：GAME）
     */
    public class GameEventCode {
        /**
         * Same shared "200000" string.
         */
        public static final String EVENTCODE_200000 = "200000"; // bo 游戏
    }

    /**
     * @description 应用（对应bo单据关键字：APP）
     */
    public class AppEventCode {
        /**
         * The constants are not in numeric order, so to find what a code means, search for its
         * value rather than its position.
         */
        public static final String EVENTCODE_200000 = "200000"; // bo 应用详情页
        /**
         * "207000" is also EduEventCode.EVENTCODE_207000.
         */
        public static final String APP = "207000"; // bo app所有事件类型的统称
        public static final String APP_OPEN = "207001"; //  打开应用
        public static final String APP_UNINSTALL = "207002"; // 卸载应用
        /**
         * Same string as AccountEventCode.EVENTCODE_207006.
         */
        public static final String APP_DEL = "207006"; // 删除应用
        public static final String APP_INSTALL = "207007"; // 安装
        public static final String APP_DOWNLOAD = "207008"; // 下载
        /**
         * RETRY and APP_RETRY below both hold "207021", so either name writes the same code.
         */
        public static final String RETRY = "207021"; // 未安装下载
        public static final String APP_BUY = "207010"; // 购买
        public static final String APP_CONTINUE = "207005"; // 继续下载
        public static final String APP_PAUSE = "207004"; // 暂停下载
        public static final String APP_UPDATE = "207003"; // 更新应用
        public static final String APP_RETRY = "207021"; // 未安装下载重新安装
        /**
         * "207020", one below RETRY's "207021"; the two are separate codes.
         */
        public static final String UNINSTALL_SUCCESS = "207020"; // 卸载成功反馈
        /**
         * CATEGORY_SECOND, CATEGORY_SEARCH and CATEGORY share the 221 prefix and differ only in
         * their last digit (221001, 221002, 221000).
         */
        public static final String CATEGORY_SECOND = "221001"; // 二级分类
        public static final String APP_RELATIVE = "205000"; // 相关应用

        // 评论
        public static final String LIKE = "207012"; // 评论点赞
        /**
         * Same value as AccountEventCode.EVENTCODE_207015.
         */
        public static final String USER_COMMENT = "207015"; // 用户评论
        public static final String LABEL = "207014"; // 选择标签
        public static final String COMMENT = "207011"; // 发表评论
        /**
         * "207013" sits among the comment codes 207011 to 207015.
         */
        public static final String ALL_COMMENT = "207013";

        //应用自动更新
        public static final String UPDATE_DOWNLOAD = "207016"; //开始下载
        /**
         * Follows UPDATE_DOWNLOAD ("207016") by one.
         */
        public static final String UPDATE_INSTALL = "207017";  //开始安装

        //旧接口
        public static final String BUY_GAMEPRODUCTS = "207022";    //旧接口
        /**
         * BUY_GAMEPRODUCTS through APP_SUMMARY take the consecutive values 207022 to 207027;
         * BUY_GAMEPRODUCTS's "207022" is also AccountEventCode.EVENTCODE_207022.
         */
        public static final String ASSITANT_TOOL = "207023";       //助手运行期间9个工具使用次数
        public static final String WECHAT_TOOL = "207024";         //微信小游戏小程序使用次数
        public static final String THIRD_RECOMMEND_PAGE = "207025"; // 第三方推荐页
        public static final String SCILENT_INSTALL_PUSH = "207026"; //摇一摇静默安装
        public static final String APP_SUMMARY = "207027";          //合并内容

        //应用分类推荐
        public static final String CATEGORY_SEARCH = "221002";//搜索分类

        /**
         * "221000" is also EventCode.EVENTCODE_221000.
         */
        public static final String CATEGORY = "221000"; // 应用分类

        // 下载
        public static final String DOWNLOAD_COMMON = "207018"; //下载
        /**
         * DOWNLOAD_COMMON ("207018") and this field ("207019") are adjacent codes.
         */
        public static final String DOWNLOAD_COMMON_INSTALL = "207019"; //安装
    }

    /**
     * @description 教育（对应bo单据关键字：EDU）
     */
    public class EduEventCode {
        /**
         * Edu codes overlap other classes: "200000" everywhere, "207000" with AppEventCode.APP,
         * and "210000" with AccountEventCode.EVENTCODE_210000.
         */
        public static final String EVENTCODE_200000 = "200000"; // bo 教育手机号绑定
        public static final String EVENTCODE_207000 = "207000"; // bo 头像点击|支持手机号或微信绑定
        public static final String EVENTCODE_209003 = "209003"; // bo 体验教室
        public static final String EVENTCODE_210000 = "210000"; // bo 绑定返回提示
    }

    /**
     * @description 点播（SPROT服务）(对应bo单据关键字：VOD)
     */
    public class VodEventCode {
        /**
         * EVENTCODE_215000 and EVENTCODE_215002 are distinct codes two apart.
         */
        public static final String EVENTCODE_215000 = "215000"; // bo 语音搜索
        public static final String EVENTCODE_215002 = "215002"; // bo 快速拨符搜索
        /**
         * EVENTCODE_204000 and EVENTCODE_204001 sit next to each other as codes.
         */
        public static final String EVENTCODE_204000 = "204000"; // bo 体育wap对外跳转
        public static final String EVENTCODE_204001 = "204001"; // bo 跳转三方结果反馈
        public static final String EVENTCODE_216000 = "216000"; // bo 语音点播
        /**
         * EVENTCODE_200002 to EVENTCODE_200004 are consecutive; none of them equals the shared
         * "200000".
         */
        public static final String EVENTCODE_200002 = "200002"; // bo 首页搜索框点击
        public static final String EVENTCODE_200003 = "200003"; // bo 热播榜
        public static final String EVENTCODE_200004 = "200004"; // bo 首页搜索框点击查看更多
    }

    /**
     * @description 三端融合
     */
    public class EventCode {
        /**
         * Codes 298000 to 298008 below count upward in step with their fields.
         */
        public static final String EVENTCODE_233000 = "233000"; // bo 操作引导模块
        public static final String EVENTCODE_298008 = "298008"; // bo 操作引导模块-蒙板点击
        public static final String EVENTCODE_298007 = "298007"; // bo 操作引导模块-取消按钮点击
        public static final String EVENTCODE_298006 = "298006"; // bo 操作引导模块-查看详情点击
        public static final String EVENTCODE_298005 = "298005"; // bo 操作引导模块-确定按钮点击
        /**
         * "298006" is also SuperAppTopicReportExtItems.EVENTCODE, so the two constants write
         * identical codes.
         */
        public static final String EVENTCODE_298004 = "298004"; // bo 操作引导模块-关闭按钮点击
        public static final String EVENTCODE_298003 = "298003"; // bo 操作引导模块-取消按钮展示
        public static final String EVENTCODE_298002 = "298002"; // bo 操作引导模块-确定按钮展示
        public static final String EVENTCODE_298001 = "298001"; // bo 操作引导模块-关闭按钮展示
        /**
         * "298000" is the lowest of the 2980xx run.
         */
        public static final String EVENTCODE_298000 = "298000"; // bo 操作引导模块-默认

        public static final String EVENTCODE_208001 = "208001"; // bo 应用管家 - 我的 - 安装列表
        /**
         * Same shared "200000" value as the other EVENTCODE_200000 fields.
         */
        public static final String EVENTCODE_200000 = "200000"; // 应用分类

        /**
         * Same string as AccountEventCode.EVENTCODE_298999.
         */
        public static final String EVENTCODE_298999 = "298999"; // 三端融合异常
        /**
         * Same string as AppEventCode.CATEGORY.
         */
        public static final String EVENTCODE_221000 = "221000"; // 我的页面-默认事件
    }

    /**
     * @description 三端融合异常 ExceptionMessage
     */
    public class ExceptionMessage {
        /**
         * These values are matched exactly and case-sensitively: "getDataFailed" starts in lower
         * case while the others start in upper case, so "GetDataFailed" would not equal
         * GET_DATA_FAILED.
         */
        public static final String LOAD_APP_FAILED = "LoadAppFailed";
        public static final String APP_EXCEPTION = "Exception";
        public static final String GET_DATA_FAILED = "getDataFailed";
        public static final String APP_LOAD_DATA_FAILED = "LoadDataFailed";
    }

    /**
     * @description 三端融合异常 operationName
     */
    public class ExceptionsOperationName {
        /**
         * The values come in two forms: page names such as "AppGiftListPage", and relative paths
         * starting with "/" (the SUPERAPP_ fields). The paths hold no host part.
         */
        public static final String APP_GIFTLISTPAGE = "AppGiftListPage"; // bo 应用管家 - 礼包列表
        public static final String APP_GIFTDETAILPAGE = "AppGiftDetailPage"; // bo 应用管家 - 礼包详情
        public static final String APP_GIFTPERSONALLPAGE = "AppGiftPersonalPage"; // bo 应用管家 - 个人中心
        public static final String APP_VIDEOPLAYPAGE = "AppVideoPlayPage"; // bo 应用管家 - 推荐视频
        public static final String APP_COMMENTPAGE = "AppCommentPage"; // bo 应用管家 - 评论页
        public static final String APP_DETAILPAGE = "AppDetailPage"; // bo 应用管家 - 详情页
        public static final String APP_MEMERYCLEARPAGE = "AppMemoryClearPage"; // bo 应用管家 -内存信息
        public static final String APP_GARBAGECLEARPAGE = "AppGarbageClearPage"; // bo 应用管家 - 垃圾清理
        public static final String APP_ACCELARATEPAGE = "AppAccelaratePage"; // bo 应用管家 - 性能加速
        public static final String APP_PICSWITCHPAGE = "AppPicSwitchPage"; // bo 应用管家 - 图片切换器
        public static final String APP_USBHELPERPAGE = "AppUSBHelperPage"; // bo 应用管家 - USB助手
        /**
         * SUPERAPP_ACTIVITYRESOURCES through SUPERAPP_MAINPAGE all begin with "/api/", while
         * SUPERAPP_COMBINE_COLUMN uses a different prefix.
         */
        public static final String SUPERAPP_ACTIVITYRESOURCES = "/api/activityResources"; // 超级应用，专题资源信息
        public static final String SUPERAPP_RECOMMENDERS = "/api/recommenders"; // 超级应用，推荐
        public static final String SUPERAPP_MAINPAGE_SIDEBAR = "/api/sideBar"; // 首页边栏信息获取
        public static final String SUPERAPP_MAINPAGE_COLUMNS = "/api/columns"; // 首页栏目信息获取
        public static final String SUPERAPP_MAINPAGE = "/api/mainPage"; // 首页信息获取
        public static final String SUPERAPP_COMBINE_COLUMN = "/goodsinfo/column/resource"; // 栏目层级信息获取
        /**
         * SHOPPING_ values share the "Shopping" prefix in the string as well as in the name.
         */
        public static final String SHOPPING_GETCARTCONTENT = "ShoppingGetCartContent"; // bo 购物 - 购物车内容获取
        public static final String SHOPPING_COMMITTEMPORDER = "ShoppingCommitTempOrder"; // bo 购物 - 从购物车进入完全商城提交操作
        public static final String SHOPPING_COMMITGROUPBUYTEMPORDER = "ShoppingCommitGroupBuyTempOrder"; // bo 购物 - 团购商品提交操作
        public static final String SHOPPING_COMMITCART = "ShoppingCommitCart"; // bo 购物 - 购物车提交
        public static final String SHOPPING_COMMITCARTUPDATE = "ShoppingCommitCartUpdate"; // bo 购物 - 购物车提交到完全商城更新
        public static final String SHOPPING_DETAIL = "ShoppingDetail"; // bo 购物 - 商品详情
        public static final String SHOPPING_ORDERLIST = "ShoppingOrderList"; // bo 购物 - 订单列表
        public static final String SHOPPING_ORDERCOMPLETE = "ShoppingOrderComplete"; // bo 购物 - 购物完成
        public static final String SHOPPING_ORDERGOODSINFO = "ShoppingOrderGoodsInfo"; // bo 购物 - 订单商品详情
        public static final String SHOPPING_LOGISTICS = "ShoppingLogistics"; // bo 购物 - 物流页
        public static final String SHOPPING_DELETEORDER = "ShoppingDeleteOrder"; //  bo 购物 - 删除订单
        public static final String SHOPPING_RETURNS = "ShoppingReturns"; //  bo 购物 - 退换货页
        public static final String SHOPPING_GETCOUPON = "ShoppingGetCoupon"; //  bo 购物 - 领取优惠券
        public static final String SHOPPING_SCORE = "ShoppingScore"; //  bo 购物 - 积分商城进入
        /**
         * The only EDU_ operation name here.
         */
        public static final String EDU_MAINPAGE = "EduMainPage"; //  bo 教育 - 主页面
    }

    /**
     * @description 三端融合异常 eventPos
     */
    public class ExceptionsEventPos {
        /**
         * Every position is a zero-padded three-digit string, so ordering them as strings matches
         * numeric order: "009" sorts before "010", as 9 before 10. Dropping the padding would
         * break that, because "9" sorts after "10".
         */
        public static final String EventPos_110 = "110"; // bo 应用管家 -内存信息
        public static final String EventPos_120 = "120"; // bo 应用管家 -垃圾清理
        public static final String EventPos_130 = "130"; // bo 应用管家-- 性能加速
        public static final String EventPos_140 = "140"; // bo 应用管家 -USB助手
        public static final String EventPos_150 = "150"; // bo 应用管家 -图片切换器
        public static final String EventPos_160 = "160"; // bo 应用管家 -视频播放页
        public static final String EventPos_170 = "170"; // bo 应用管家 -评论页
        public static final String EventPos_180 = "180"; // bo 应用管家 -应用详情页
        /**
         * EventPos_200 and EventPos_201 carry the same description but are different strings.
         */
        public static final String EventPos_200 = "200"; // 三端融合异常
        public static final String EventPos_201 = "201"; // 三端融合异常
        public static final String EventPos_210 = "210"; // 三端融合的单据 - 情景音量
        /**
         * "000" is also ExceptionsEventType.EventType_000; the two are kept apart only by being
         * written under the eventPos and eventType keys.
         */
        public static final String EventPos_000 = "000"; // Bo事件码接口头部信息
        public static final String EventPos_001 = "001"; // Bo事件码接口参数容错处理
        public static final String EventPos_002 = "002"; // Bo事件码静态方法参数容错处理
        public static final String EventPos_003 = "003"; // Bo事件码接口开关方法
        public static final String EventPos_004 = "004"; // Bo事件码Util方法参数容错处理
        public static final String EventPos_005 = "005"; // Bo事件码存储方法参数容错处理
        public static final String EventPos_006 = "006"; // Bo事件码获取唯一反馈消息ID
        public static final String EventPos_007 = "007"; // Bo事件码获取唯一反馈消息ID存储较验参数
        public static final String EventPos_008 = "008"; // Bo事件码消息反馈接口参数容错处理
        public static final String EventPos_009 = "009"; // Bo事件码消息反馈方法消息参数
        public static final String EventPos_010 = "010"; // Bo事件码消息反馈信息判断消息NULL
        public static final String EventPos_011 = "011"; // Bo事件码消息反馈构造NULL
        public static final String EventPos_012 = "012"; // Bo事件码消息反馈构造各种角色NULL
        public static final String EventPos_013 = "013"; // Bo事件码消息反馈数据打包NULL
        public static final String EventPos_014 = "014"; // Bo事件码请求发送前较验头是否为NULL
        public static final String EventPos_015 = "015"; // Bo事件码请求发送前较验异常
        public static final String EventPos_016 = "016"; // Bo事件码请求发送后较验请求ID
        public static final String EventPos_017 = "017"; // Bo事件码开放调用处较验消息ID
        public static final String EventPos_018 = "018"; // Bo事件码data打包时参数较验
        public static final String EventPos_019 = "019"; // Bo事件码处理返回消息时消息是否为空
        /**
         * EventPos_020 and EventPos_022 share a description but are separate values.
         */
        public static final String EventPos_020 = "020"; // Bo事件码得到消息头时消息是否为空
        public static final String EventPos_021 = "021"; // Bo事件码检查是否发送时参数较验
        public static final String EventPos_022 = "022"; // Bo事件码得到消息头时消息是否为空
        public static final String EventPos_023 = "023"; // Bo事件码发送消息实例化头时较验是否有参数null
        public static final String EventPos_024 = "024"; // Bo事件码处理返回消息头参数较验
        public static final String EventPos_025 = "025"; // Bo事件码处理消息时参数较验
        public static final String EventPos_026 = "026"; // Bo事件码移除消息时参数较验
        public static final String EventPos_027 = "027"; // Bo事件码消息返回数据接口参数null较验
        public static final String EventPos_028 = "028"; // Bo事件码改变反馈状态接口参数null较验
        public static final String EventPos_029 = "029"; // Bo事件码设置开关接口参数较验
        public static final String EventPos_030 = "030"; // Bo事件码消息head的参数null较验
        /**
         * EventPos_031 to EventPos_036 all share one description, so in a report only the number
         * tells them apart.
         */
        public static final String EventPos_031 = "031"; // Bo事件码消息Body的参数较null验
        public static final String EventPos_032 = "032"; // Bo事件码消息Body的参数较null验
        public static final String EventPos_033 = "033"; // Bo事件码消息Body的参数较null验
        public static final String EventPos_034 = "034"; // Bo事件码消息Body的参数较null验
        public static final String EventPos_035 = "035"; // Bo事件码消息Body的参数较null验
        public static final String EventPos_036 = "036"; // Bo事件码消息Body的参数较null验
        public static final String EventPos_037 = "037"; // Bo事件码消息开放接口初始化参数插入null验
        public static final String EventPos_038 = "038"; // Bo事件码消息开放接口初始化结果反馈空验
        public static final String EventPos_039 = "039"; // Bo事件码消息开放接口结果反馈反馈头空验
        public static final String EventPos_040 = "040"; // Bo事件码消息开放接口取的子反馈空验
        public static final String EventPos_041 = "041"; // Bo事件码消息开放接口取的子反馈空验BODY
        public static final String EventPos_042 = "042"; // Bo事件码消息开放接口参数较验
        public static final String EventPos_043 = "043"; // Bo事件码消息开放
        public static final String EventPos_044 = "044"; // Bo事件码消息开放
        /**
         * EventPos_045 and EventPos_046 share a description, as do the runs 047 to 052 and 053 to
         * 060 below.
         */
        public static final String EventPos_045 = "045"; // Bo事件码Umeng
        public static final String EventPos_046 = "046"; // Bo事件码Umeng
        public static final String EventPos_047 = "047"; // Bo事件码Util>PreferenceUtils
        public static final String EventPos_048 = "048"; // Bo事件码Util>PreferenceUtils
        public static final String EventPos_049 = "049"; // Bo事件码Util>PreferenceUtils
        public static final String EventPos_050 = "050"; // Bo事件码Util>PreferenceUtils
        public static final String EventPos_051 = "051"; // Bo事件码Util>PreferenceUtils
        public static final String EventPos_052 = "052"; // Bo事件码Util>PreferenceUtils
        public static final String EventPos_053 = "053"; // Bo事件码LogUtil
        public static final String EventPos_054 = "054"; // Bo事件码LogUtil
        public static final String EventPos_055 = "055"; // Bo事件码LogUtil
        public static final String EventPos_056 = "056"; // Bo事件码LogUtil
        public static final String EventPos_057 = "057"; // Bo事件码LogUtil
        public static final String EventPos_058 = "058"; // Bo事件码LogUtil
        public static final String EventPos_059 = "059"; // Bo事件码LogUtil
        public static final String EventPos_060 = "060"; // Bo事件码LogUtil
    }

    /**
     * @description 三端融合异常 eventType
     */
    public class ExceptionsEventType {
        /**
         * Types step by ten from "000" to "070", always as three-digit strings.
         */
        public static final String EventType_000 = "000"; // bo 应用管家
        public static final String EventType_010 = "010"; // bo 应用管家 -内存信息
        public static final String EventType_020 = "020"; // bo 应用管家 -垃圾清理
        public static final String EventType_030 = "030"; // bo 应用管家-- 性能加速
        public static final String EventType_040 = "040"; // bo 应用管家 -USB助手
        public static final String EventType_050 = "050"; // bo 应用管家 -图片切换器
        public static final String EventType_060 = "060"; // bo 应用管家 -应用管家详情页
        public static final String EventType_070 = "070"; // bo 应用管家 -无网络时展示数据异常
    }

    /**
     * @description 三端融合异常 ExceptionsReportExtItems
     */
    public class ExceptionsReportExtItems {
        /**
         * Key names for the extra fields of an exception report; EXTRA_1, EXTRA_2 and EXTRA_3 are
         * written as "extra1" to "extra3".
         */
        public static final String EXTRA_2 = "extra2"; // 扩展字段2
        public static final String EXTRA_3 = "extra3"; // 扩展字段3
        public static final String EXCEPTION_MESSAGE = "exceptionMessage"; // 异常消息
        public static final String EXTRA_1 = "extra1"; // 扩展字段1
        public static final String EXTRA_MESSAGE = "extraMessage"; // 扩展消息
        public static final String OPERATION_NAME = "operationName"; // 异常
    }

    /**
     * @description 三端融合异常 ExceptionsReportItems
     */
    public class ExceptionsReportItems {
        /**
         * Key names for the fields every exception report carries. The strings mix lower case
         * ("deviceid") with camelCase ("eventPos", "apkKey"), and keys match case-sensitively.
         */
        public static final String SUBSCRIBERID = "subscriberid"; // 用户ID
        public static final String CUSTOMERID = "customerid"; // 厂家账号ID
        public static final String DEVICEID = "deviceid"; // 设备码
        public static final String PLUGININFOVERSION = "plugininfoversion"; // 插件版本信息
        public static final String PACKAGENAME = "packagename"; // 包名
        /**
         * The field name DISTRIVUTEID maps to the key "distributeid";
         * EduBusinessReportExtItems.DISTRIBUTE uses a different key, "tv_distribute_id".
         */
        public static final String DISTRIVUTEID = "distributeid"; // 设备分发渠道
        public static final String APPVERSIONNAME = "appversionname"; // app版本名称
        public static final String APPVERSIONCODE = "appversioncode"; // app版本号
        public static final String APIVERSION = "apiversion"; // api版本
        public static final String LICENSE = "license"; // 证书版本
        /**
         * "eventPos" and "eventType" are camelCase, while BusinessKeySet.EVENTTYPE is "eventtype";
         * a map holding both would keep them as two separate entries.
         */
        public static final String EVENTPOS = "eventPos"; // 事件位置
        public static final String EVENTTYPE = "eventType"; // 事件类型
        public static final String TIME = "time"; // 上报时间
        public static final String IP = "ip"; // IP
        public static final String MAC = "mac"; // mac地址
        public static final String APKKEY = "apkKey"; // apkKey
        public static final String DEVICEMSG = "devicemsg"; // 设备相关信息
    }

    /**
     * @description 三端融合处理 ProcessReportExtItems
     */
    public class ProcessReportExtItems {
        /**
         * Keys for values attached to process reports.
         */
        public static final String PROCESS_VALUE1 = "value1"; // 扩展字段1
        public static final String PROCESS_VALUE2 = "value2"; // 扩展字段2
        /**
         * "eventMessage" is the only camelCase key in this class.
         */
        public static final String EVENT_MESSAGE = "eventMessage"; // 点击事件tag，由于uri太长将这特殊字符做判断
    }

    /**
     * @description 三端融合搜索业务扩展 SearchBusinessReportExtItems
     */
    public class SearchBusinessReportExtItems {
        /**
         * "srceventcode" is also BusinessKeySet.SRCEVENTCODE and
         * BusinessReportItems.SRC_EVENTCODE, so all three name the same report field.
         */
        public static final String SRC_PRODUCTCODE = "srcproductcode"; // 来源产品码
        public static final String SRC_EVENTCODE = "srceventcode"; // 来源事件码

    }

    /**
     * @description 三端融合账号业务扩展 AccountBusinessReportExtItems
     */
    public class AccountBusinessReportExtItems {
        /**
         * All three keys share the "src" prefix and are written in lower case.
         */
        public static final String SRC_ORDER_ID = "srcorderid"; // 来源订单id
        public static final String SRC_PRODUCT_ID = "srcproductid"; // 来源产品id
        public static final String SRC_PRODUCT_DETAIL_ID = "srcproductsaledetailsid"; // 来源产品销售详情id
    }

    /**
     * @description 三端融合游戏业务扩展 GameBusinessReportExtItems
     */
    public class GameBusinessReportExtItems {

    }

    /**
     * @description 三端融合应用业务扩展 AppBusinessReportExtItems
     */
    public class AppBusinessReportExtItems {
    }

    /**
     * @description 三端融合购物业务扩展 ShoppingBusinessReportExtItems
     */
    public class ShoppingBusinessReportExtItems {

    }

    /**
     * @description 三端融合点播业务扩展 VodBusinessReportExtItems
     */
    public class VodBusinessReportExtItems {
    }

    /**
     * @description 三端融合教育业务扩展 EduBusinessReportExtItems
     */
    public class EduBusinessReportExtItems {
        /**
         * DISTRIBUTE and MODELID are the only keys in this file written with underscores.
         */
        public static final String EDULOGVERSION = "logvesion";
        public static final String DISTRIBUTE = "tv_distribute_id";
        public static final String MODELID = "model_id";
        public static final String SOFTWAREVERSION = "softwareversion";
    }

    // -------------------"超级应用"专题日志模块---------------------//
    public class SuperAppTopicReportExtItems {
        /**
         * Mixes field keys (OBJECTID to TOPICLISTID, OBJECTTYPE, OBJECTDETAIL, ORIGINAL) with two
         * event-code values, EVENTCODE and EVENTCODE_RECOMMEN.
         */
        public static final String OBJECTID = "objectid";
        public static final String ALGID = "algid";
        public static final String POSITIONID = "positionid";
        public static final String TOPICTYPE = "topictype";
        public static final String TOPICID = "topicid";
        public static final String TOPICLISTID = "topiclistid";

        /**
         * "298006" equals EventCode.EVENTCODE_298006; EVENTCODE_RECOMMEN below is "298011", a
         * different code with the same description.
         */
        public static final String EVENTCODE = "298006"; // 视频点击
        public static final String EVENTCODE_RECOMMEN = "298011"; // 视频点击
        public static final String OBJECTTYPE = "objecttype";
        public static final String OBJECTDETAIL = "objedtdetail";
        /**
         * "original" is also BusinessKeySet.APPORIGINAL.
         */
        public static final String ORIGINAL = "original";
    }

    /**
     * @description 业务日志统计扩展字段拼装集合
     */
    public class BusinessKeySet {
        /**
         * Key names for business report extension fields. Most have a "src" partner naming the
         * value from the page before (TABID and SRCTABID, TOPICID and SRCTOPICID, and so on).
         */
        public static final String SRCEVENTCODE = "srceventcode"; // 来源事件码
        public static final String SRCALGID = "srcalgid";// 源算法id
        public static final String SRCCOLUMNID = "srccolumnid";// 源大类id
        public static final String SRCCATEGORYID = "srccategoryid";// 源二级分类id
        public static final String SRCGROUPID = "srcgroupid";// 源推荐栏id
        public static final String APPID = "appid";// 应用id
        public static final String SRCAPPID = "srcappid";// 源应用id
        public static final String APPVERSIONNAME = "appversionname";// 应用版本
        public static final String SRCORIGINAL = "srcoriginal";// 源原始数据
        public static final String AUTOPLAY = "autoplay";//是否自动播放
        public static final String ACTIVEID = "activityid";//活动id
        public static final String SRCACTIVEID = "srcactivityid";//源活动id
        public static final String COMMENT = "comment";//评论内容
        public static final String ISALL = "isall";//是否为“所有”标签
        public static final String COMMENTID = "commentid";//评论id
        /**
         * Same key string as SuperAppTopicReportExtItems.ALGID.
         */
        public static final String ALGID = "algid";

        /**
         * 标识自己来源推荐位
         */
        public static final String COLUMNID = "columnid";
        /**
         * 上一个页面的二级分类Id
         */
        public static final String CATEGORYID = "categoryid";
        /**
         * 上一个页面的推荐栏的Id
         */
        public static final String GROUPID = "groupid";

        /**
         * "version" is also the VERSION key in BusinessReportItems and BusinessCommonReportItems.
         */
        public static final String VERSION = "version";
        /**
         * 上一个页面的包名
         */
        public static final String SRCPACKAGENAME = "srcpackagename";
        /**
         * 上一个页面的包名
         */
        public static final String SRC3RDPACKAGENAME = "srcpackagename";
        /**
         * 本身应用的包名
         */
        public static final String PACKAGENAME = "packagename";
        /**
         * Key for the search text.
         */
        public static final String SEARCHKEY = "searchkey";

        /**
         * CHANNELID through ROWID are all lower-case keys.
         */
        public static final String CHANNELID = "channelid";
        /**
         * "eventtype" is all lower case, unlike BusinessReportItems.EVENTTYPE ("eventType"); keys
         * compare case-sensitively, so these two are different fields.
         */
        public static final String EVENTTYPE = "eventtype";
        public static final String MEDIAID = "mediaid";
        public static final String LOGSTAMP = "logstamp";
        /**
         * This is the key under which an event code is written, not an event code itself.
         */
        public static final String EVENTCODE = "eventcode";
        public static final String SRCROWID = "srcrowid";
        public static final String ROWID = "rowid";
        /**
         * 厂家账号id
         */
        public static final String CUSTOMERID = "customerid";
        /**
         * 上一个页面的TabId
         */
        public static final String SRCTABID = "srctabid";
        /**
         * 上一个页面的TabName
         */
        public static final String SRCTABNAME = "srctabname";
        /**
         * 本页面的TabId
         */
        public static final String TABID = "tabid";
        /**
         * 本页面的TabName
         */
        public static final String TABNAME = "tabname";
        /**
         * 本页面的专题id
         */
        public static final String TOPICID = "topicid";
        /**
         * 上一页面的专题id
         */
        public static final String SRCTOPICID = "srctopicid";
        /**
         * 本页面的标签id
         */
        public static final String TAGID = "tagid";
        /**
         * 上一页面的标签id
         */
        public static final String SRCTAGID = "srctagid";


        /**
         * 本页面的产品码
         */
        public static final String PRODUCTCODE = "productcode";
        /**
         * EVENTRESULT through SRCAPPPACKAGE are further lower-case keys, except TRDPACKAGENAME,
         * which starts with a digit.
         */
        public static final String EVENTRESULT = "eventresult";
        /**
         * "sessionid" matches the session keys in the report-item classes below.
         */
        public static final String SESSIONID = "sessionid";
        public static final String SUBSCRIBERID = "subscriberid";
        public static final String DEVICEID = "deviceid";
        public static final String DEVICEMSG = "devicemsg";
        /**
         * SRCPACKAGENAME and SRC3RDPACKAGENAME both hold "srcpackagename", so writing both into
         * one map keeps only the later value; this field is the separate key "3rdpackagename".
         */
        public static final String TRDPACKAGENAME = "3rdpackagename";
        public static final String ITEMID = "itemid";
        public static final String SCORE = "score";
        public static final String REQUESTID = "requestid";
        public static final String COLUMNTYPE = "columntype";
        public static final String URL = "url";
        /**
         * Key "original", shared with SuperAppTopicReportExtItems.ORIGINAL.
         */
        public static final String APPORIGINAL = "original";
        public static final String PICID = "pictid";
        public static final String SUBJECTID = "subjectid";
        public static final String SRCAPPPACKAGE = "srcapppackage";
    }

    /**
     * @description 业务日志统计扩展字段拼装集合
     */
    public class BusinessReportItems {
        /**
         * 日志来源app的版本号
         */
        public static final String APPVERSIONCODE = "appversioncode"; // app版本号
        /**
         * 日志来源程序的版本名称
         */
        public static final String APPVERSIONNAME = "appversionname"; // app版本名称
        /**
         * API版本
         */
        public static final String APIVERSION = "apiversion";
        /**
         * 账号id
         */
        public static final String SUBSCRIBERID = "subscriberid";
        /**
         * 厂家账号id
         */
        public static final String CUSTOMERID = "customerid";
        /**
         * 设备码
         */
        public static final String DEVICEID = "deviceid";
        /**
         * 设备信息
         */
        public static final String DEVICEMSG = "devicemsg";

        /**
         * 应用管家默认dev id
         */
        public static final String DEVID = "devid";

        /**
         * event code
         */
        public static final String EVENTCODE = "eventcode";

        /**
         * 产品码
         */
        public static final String PRODUCTCODE = "productcode";

        /**
         * 请求服务器日志打印时间
         */
        public static final String REQUEST_TIME = "requesttime";

        /**
         * app唯一请求id
         */
        public static final String REQUESTID = "requestid";
        /**
         * 请求的服务器时间或首页启动时间
         */
        public static final String REAL_TIME = "realtime";
        /**
         * 精确耗时(毫秒)：是重要页面或重要请求点耗时计算
         */
        public static final String REAL_ELAPSE_TIME = "realelapsetime";
        /**
         * IP
         */
        public static final String IP = "ip";
        /**
         * 时间戳
         */
        public static final String TIME = "time";
        /**
         * 统一被打印到日志上的标记来源应用
         */
        public static final String APPTYPE = "apptype";
        /**
         * 来源事件码
         */
        public static final String SRC_EVENTCODE = "srceventcode";
        /**
         * 日志版本
         */
        public static final String VERSION = "version";
        /**
         * 日志版本
         */
        public static final String LOG_VERSION = "logversion";
        /**
         * 日志版本
         */
        public static final String JUUI_VERSION = "JuuiVersion";
        /**
         * 日志标识
         */
        public static final String LOGSTAMP = "logstamp";
        /**
         * 点播，游戏 P=渲染页面，a=事件类型（点击等）s=服务端返回字段
         */
        public static final String EVENTTYPE = "eventType";
        /**
         * 厂家账号：服务端日志打印，用于进程服务的埋点参考
         */
        public static final String APKKEY = "apkKey";
        /**
         * Same camelCase key as ExceptionsReportItems.EVENTPOS.
         */
        public static final String EVENTPOS = "eventPos";
        /**
         * sessionid and SESSIONID below hold the same string, so either name writes the same key.
         */
        public static final String sessionid = "sessionid";
        public static final String SESSIONID = "sessionid";

    }

    /**
     * 业务日志公共上报字段
     */
    public class BusinessCommonReportItems {
        /**
         * Repeats most keys of BusinessReportItems with the same strings (REQUESTTIME here and
         * REQUEST_TIME there are both "requesttime"), and adds EVENTTIME, LICENSE and MODE.
         */
        public static final String APPVERSIONCODE = "appversioncode"; // app版本号
        /**
         * 日志来源程序的版本名称
         */
        public static final String APPVERSIONNAME = "appversionname"; // app版本名称
        /**
         * API版本
         */
        public static final String APIVERSION = "apiversion";
        /**
         * 事件时间
         */
        public static final String EVENTTIME = "eventtime";
        /**
         * 厂家账号id
         */
        public static final String CUSTOMERID = "customerid";
        /**
         * 设备码
         */
        public static final String DEVICEID = "deviceid";
        /**
         * 设备信息
         */
        public static final String DEVICEMSG = "devicemsg";
        /**
         * 证书版本
         */
        public static final String LICENSE = "license";
        /**
         * 产品码
         */
        public static final String PRODUCTCODE = "productcode";
        /**
         * IP
         */
        public static final String IP = "ip";
        /**
         * 时间戳
         */
        public static final String REQUESTTIME = "requesttime";
        /**
         * 标记来源应用
         */
        public static final String MODE = "mode";
        /**
         * 日志版本
         */
        public static final String VERSION = "version";
        /**
         * 账号id
         */
        public static final String SUBSCRIBERID = "subscriberid";
        /**
         * 日志标识
         */
        public static final String LOGSTAMP = "logstamp";
        /**
         * Same "sessionid" key as in BusinessReportItems and BusinessKeySet.
         */
        public static final String SESSIONID = "sessionid";


    }
}

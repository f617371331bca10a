/*
 * Builds the log record for a click on a recommended search item and turns it into a flat string
 * map for the datareport library. Callers chain Builder setters, elementView(...) and optionally
 * extraObjMethod(...), then call build(); the private constructor copies every builder value into
 * the record, including the inherited extendedMap and addition. convert() starts from the parent's
 * map, adds the fixed event type action and page flag, then adds each declared field that is
 * non-null. The IViewNode getters expose the bound View, its element id and the extra view map,
 * and final getters return this event's fixed app key, code, versions and stamp.
 */
package com.ju.loginfo.unifiedapp_search;

import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.view.IViewNode;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ClickRecommendLogInfo extends AbsLogInfo implements IViewNode {
    /**
     * Held through a WeakReference so a pending log record does not keep the clicked View, and the
     * UI tree it belongs to, from being garbage collected; getView() can therefore return null.
     */
    private final WeakReference<View> elementView;
    /**
     * Element id passed to Builder.elementView and returned unchanged by getViewId().
     */
    private final String elementId;
    /**
     * Stored as the same Map object the caller gave the builder, so later changes the caller makes
     * to that map are visible through getExtendViewMap().
     */
    private final Map<String, String> extendViewMap;

    /**
     * 该行为属于的组件tag
     */
    private String component;
    /**
     * 元素类型 (view_link：当前页面跳转到其他页面后为view_link，如果还有跳转后的新页面返回到当前页面，不认为元素曝光)
     */
    private String elementtype;
    /**
     * 预留添加额外字段
     */
    private String extra;
    /**
     * view_link 表示 客体id，其他view_type为view_link的id
     */
    private String objectid;
    /**
     * 客体名称，视频名称，icon名称，
     */
    private String objectname;
    /**
     * 点击事件的客体类型，view_link：跳链，web_link: 网页
     */
    private String objecttype;
    /**
     * view_link:1:视频；2:VIP；3:热搜  web_link：  1:人人播，2：文档，3：商详，4：商品列表
     */
    private Integer original;
    /**
     * view_link：到达目标页面包名   web_link:  统一为：v.youku.com
     */
    private String packagename;
    /**
     * 视频播放源头，只针对有视频播放场景
     */
    private String playsource; // 播放来源
    /**
     * 横版视频/商品/图文：横向位置,从左往右 0开始计数   竖版视频：纵向位置从上至下 0开始计数  图文：位置从上至下增加：从0开始计数，从上往下，第一张图文卡片为0，第2图文卡片为1，以此类推
     */
    private String posindex; // pgcinrr场景 为 视频起止时间
    /**
     * Like the other declared fields, it is written to the map under its own name, "productcode",
     * and only when it is not null.
     */
    private String productcode; // 统计商品个数, 统一接入
    /**
     * 纯文本搜索后，页面feed流推送卡片的算法码
     */
    private String recinfo;
    /**
     * 搜索词
     */
    private String searchkey;
    /**
     * 用户点击搜索结果后播放视频所在位置,从0开始计数
     */
    private String search_index;
    /**
     * 1:pv 精准前端 2:联想搜索 3:视频搜索 4:不明确诉求搜索 5:明确诉求搜索 6:纯词最终页推词 7:纯词最终页推图文 8:纯词最终页推视频 9:纯词最终页推directbanner 10:纯词最终页推1x2 11:纯词最终页推主词卡 12:X频道卡片召回 13:纯词结果页热推 14:search_index EXP场景推词 15:live场景推词 16:图片搜视频
     */
    private String search_scene;
    /**
     * 视频播放顺序是：1,2,3,4,5...整个搜索中点击搜索结果，加1，整个搜索点击搜索结果，从1开始加起，不存在重复数字。例如点击5个视频，则顺序为：1,2,3,4,5
     */
    private String search_sequence;
    /**
     * 透传字段
     */
    private String search_source;
    /**
     * 在一次搜索中被播放的视频，有搜索内容则上报，没有就不上报，用逗号分割
     */
    private String search_uuid;
    /**
     * 第三方合作方id
     */
    private String thirdobjectid;
    /**
     * 第三方合作方
     */
    private String thirdvenderid;

    /**
     * 此构造为API使用的构造，请勿以其他渠道生成此实例，并使用
     *
     * @param builder 使用Builder构造本实例
     */
    private ClickRecommendLogInfo(Builder builder) {
        // Each declared field is copied one by one, so any new field must be added here, in
        // convert() and in Builder.extraObjMethod, or it never reaches the output.
        this.component = builder.component;
        this.elementtype = builder.elementtype;
        this.extra = builder.extra;
        this.objectid = builder.objectid;
        this.objectname = builder.objectname;
        this.objecttype = builder.objecttype;
        this.original = builder.original;
        this.packagename = builder.packagename;
        this.playsource = builder.playsource;
        this.posindex = builder.posindex;
        this.productcode = builder.productcode;
        this.recinfo = builder.recinfo;
        this.searchkey = builder.searchkey;
        this.search_index = builder.search_index;
        this.search_scene = builder.search_scene;
        this.search_sequence = builder.search_sequence;
        this.search_source = builder.search_source;
        this.search_uuid = builder.search_uuid;
        this.thirdobjectid = builder.thirdobjectid;
        this.thirdvenderid = builder.thirdvenderid;
        // If elementView(...) was never called on the builder this wraps null, and getView()
        // returns null from the start.
        this.elementView = new WeakReference<>(builder.elementView);
        this.elementId = builder.elementId;
        // Assigned by reference, not copied, so the builder and the record share the same map.
        this.extendViewMap = builder.extendViewMap;
        // 继承自AbsLogInfo的字段
        this.extendedMap = builder.extendedMap;
        // These two fields are declared on AbsLogInfo rather than on this class, so how they
        // appear in the output is decided by the parent's code.
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // Starts from the parent's map; because Map.put replaces existing entries, any key put
        // below overwrites a same-named key the parent already added.
        Map<String, String> map = super.convert();
        // 必传事件类型
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() is final and returns true, so this flag is always "1" for this class.
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Each block below adds a key only when the field is not null, so unset fields are left
        // out of the map entirely, while an empty string is still sent as an empty value.
        if (null != component) {
            map.put("component", component);
        }

        if (null != elementtype) {
            map.put("elementtype", elementtype);
        }

        if (null != extra) {
            map.put("extra", extra);
        }

        if (null != objectid) {
            map.put("objectid", objectid);
        }

        if (null != objectname) {
            map.put("objectname", objectname);
        }

        if (null != objecttype) {
            map.put("objecttype", objecttype);
        }

        // original is a boxed Integer so that "never set" (null, omitted) can be told apart from
        // 0; for example original(0) makes this put "0".
        if (null != original) {
            map.put("original", original.toString());
        }

        if (null != packagename) {
            map.put("packagename", packagename);
        }

        if (null != playsource) {
            map.put("playsource", playsource);
        }

        if (null != posindex) {
            map.put("posindex", posindex);
        }

        if (null != productcode) {
            map.put("productcode", productcode);
        }

        if (null != recinfo) {
            map.put("recinfo", recinfo);
        }

        if (null != searchkey) {
            map.put("searchkey", searchkey);
        }

        if (null != search_index) {
            map.put("search_index", search_index);
        }

        if (null != search_scene) {
            map.put("search_scene", search_scene);
        }

        if (null != search_sequence) {
            map.put("search_sequence", search_sequence);
        }

        if (null != search_source) {
            map.put("search_source", search_source);
        }

        if (null != search_uuid) {
            map.put("search_uuid", search_uuid);
        }

        if (null != thirdobjectid) {
            map.put("thirdobjectid", thirdobjectid);
        }

        if (null != thirdvenderid) {
            map.put("thirdvenderid", thirdvenderid);
        }

        // Returns the same map the parent created, with this class's keys added to it.
        return map;
    }

    @Override
    public View getView() {
        // Returns null if the View has already been collected or none was bound.
        return elementView.get();
    }

    @Override
    public String getViewId() {
        // The id as given to Builder.elementView, possibly null.
        return elementId;
    }

    @Override
    public Map<String, String> getExtendViewMap() {
        // The caller's map itself, or null if elementView(...) was never called.
        return extendViewMap;
    }

    @Override
    public final String getAppKey() {
        // The key is not returned directly: the literal is passed to the LogReporter singleton,
        // and whatever getFinalAppKey gives back is used.
        return LogReporter.getInstance().getFinalAppKey("1194876737");
    }

    @Override
    public final String getAppDevVersion() {
        // This getter and the ones below are final constants, so a subclass cannot give this event
        // a different schema identity.
        return "0.0.11";
    }

    @Override
    public final String getEventCode() {
        // Fixed event code for every instance of this class.
        return "200010";
    }

    @Override
    public final int getEventTypeAction() {
        // The same value is written into the map by convert() under "eventtypeaction".
        return 2;
    }

    @Override
    public final int getLogStamp() {
        // Fixed stamp value that the parent and reporting code read through this getter.
        return 260;
    }

    @Override
    public final String getVersion() {
        // Fixed version string for this event's field layout.
        return "1.3";
    }

    @Override
    public final boolean withViewNodeInfo() {
        // Returning true is what makes convert() report "iscontainspage" as "1", and it marks the
        // record as one whose IViewNode getters carry view information.
        return true;
    }


    /**
     * 建造者
     */
    public static class Builder implements IBuilder<ClickRecommendLogInfo> {
        /**
         * 该行为属于的组件tag
         */
        private String component;
        /**
         * 元素类型 (view_link：当前页面跳转到其他页面后为view_link，如果还有跳转后的新页面返回到当前页面，不认为元素曝光)
         */
        private String elementtype;
        /**
         * 预留添加额外字段
         */
        private String extra;
        /**
         * view_link 表示 客体id，其他view_type为view_link的id
         */
        private String objectid;
        /**
         * 客体名称，视频名称，icon名称，
         */
        private String objectname;
        /**
         * 点击事件的客体类型，view_link：跳链，web_link: 网页
         */
        private String objecttype;
        /**
         * view_link:1:视频；2:VIP；3:热搜  web_link：  1:人人播，2：文档，3：商详，4：商品列表
         */
        private Integer original;
        /**
         * view_link：到达目标页面包名   web_link:  统一为：v.youku.com
         */
        private String packagename;
        /**
         * 视频播放源头，只针对有视频播放场景
         */
        private String playsource; // 播放来源
        /**
         * 横版视频/商品/图文：横向位置,从左往右 0开始计数   竖版视频：纵向位置从上至下 0开始计数  图文：位置从上至下增加：从0开始计数，从上往下，第一张图文卡片为0，第2图文卡片为1，以此类推
         */
        private String posindex; // pgcinrr场景 为 视频起止时间
        /**
         * Builder-side copy of productcode; it reaches the record only through build().
         */
        private String productcode; // 统计商品个数, 统一接入
        /**
         * 纯文本搜索后，页面feed流推送卡片的算法码
         */
        private String recinfo;
        /**
         * 搜索词
         */
        private String searchkey;
        /**
         * 用户点击搜索结果后播放视频所在位置,从0开始计数
         */
        private String search_index;
        /**
         * 1:pv 精准前端 2:联想搜索 3:视频搜索 4:不明确诉求搜索 5:明确诉求搜索 6:纯词最终页推词 7:纯词最终页推图文 8:纯词最终页推视频 9:纯词最终页推directbanner 10:纯词最终页推1x2 11:纯词最终页推主词卡 12:X频道卡片召回 13:纯词结果页热推 14:search_index EXP场景推词 15:live场景推词 16:图片搜视频
         */
        private String search_scene;
        /**
         * 视频播放顺序是：1,2,3,4,5...整个搜索中点击搜索结果，加1，整个搜索点击搜索结果，从1开始加起，不存在重复数字。例如点击5个视频，则顺序为：1,2,3,4,5
         */
        private String search_sequence;
        /**
         * 透传字段
         */
        private String search_source;
        /**
         * 在一次搜索中被播放的视频，有搜索内容则上报，没有就不上报，用逗号分割
         */
        private String search_uuid;
        /**
         * 第三方合作方id
         */
        private String thirdobjectid;
        /**
         * 第三方合作方
         */
        private String thirdvenderid;
        /**
         * 需要扩展的字段，如果非声明字段，可以尝试此字段
         */
        private Map<String, String> extendedMap;
        /**
         * 用来存放辅助的逻辑字段
         */
        private String addition;

        /**
         * 绑定的布局
         */
        private View elementView;
        /**
         * 统一布局id
         */
        private String elementId;
        /**
         * 开放出来可以自行添加自定义参数，以Map结构，即[String, String]之间的组合K为键名，V为键值
         */
        private Map<String, String> extendViewMap;

        /**
         * 设置 view 相关信息
         *
         * @param view         绑定的View
         * @param elementID    元素id
         * @param extendViewMap 需要自定义的View信息
         * @return Builder
         */
        public Builder elementView(View view, String elementID, Map<String, String> extendViewMap) {
            // All three are stored as given; a null view makes the built record's getView() return
            // null.
            this.elementView = view;
            this.elementId = elementID;
            this.extendViewMap = extendViewMap;
            return this;
        }

        /**
         * 该行为属于的组件tag
         */
        public Builder component(String component) {
            // Like every setter here, this overwrites the earlier value, so the last call wins,
            // and passing null clears the field so convert() omits it.
            this.component = component;
            return this;
        }

        /**
         * 元素类型 (view_link：当前页面跳转到其他页面后为view_link，如果还有跳转后的新页面返回到当前页面，不认为元素曝光)
         */
        public Builder elementtype(String elementtype) {
            // Stored as given; convert() writes it under "elementtype" when not null.
            this.elementtype = elementtype;
            return this;
        }

        /**
         * 预留添加额外字段
         */
        public Builder extra(String extra) {
            // Free-form value written under "extra" when not null.
            this.extra = extra;
            return this;
        }

        /**
         * view_link 表示 客体id，其他view_type为view_link的id
         */
        public Builder objectid(String objectid) {
            this.objectid = objectid;
            return this;
        }

        /**
         * 客体名称，视频名称，icon名称，
         */
        public Builder objectname(String objectname) {
            this.objectname = objectname;
            return this;
        }

        /**
         * 点击事件的客体类型，view_link：跳链，web_link: 网页
         */
        public Builder objecttype(String objecttype) {
            this.objecttype = objecttype;
            return this;
        }

        /**
         * view_link:1:视频；2:VIP；3:热搜  web_link：  1:人人播，2：文档，3：商详，4：商品列表
         */
        public Builder original(int original) {
            // The int is autoboxed into the Integer field; once set, this setter cannot reset it
            // to null, so the key is always reported afterwards.
            this.original = original;
            return this;
        }

        /**
         * view_link：到达目标页面包名   web_link:  统一为：v.youku.com
         */
        public Builder packagename(String packagename) {
            this.packagename = packagename;
            return this;
        }

        /**
         * 视频播放源头，只针对有视频播放场景
         */
        public Builder playsource(String playsource) { // 播放来源
            // Stored as given and written under "playsource" when not null.
            this.playsource = playsource;
            return this;
        }

        /**
         * 横版视频/商品/图文：横向位置,从左往右 0开始计数   竖版视频：纵向位置从上至下 0开始计数  图文：位置从上至下增加：从0开始计数，从上往下，第一张图文卡片为0，第2图文卡片为1，以此类推
         */
        public Builder posindex(String posindex) { // pgcinrr场景 为 视频起止时间
            // Stored as a String with no format check; the caller decides what the position text
            // holds.
            this.posindex = posindex;
            return this;
        }

        public Builder productcode(String productcode) { // 统计商品个数, 统一接入
            // Stored as given; extraObjMethod also fills this from the "productcode" key.
            this.productcode = productcode;
            return this;
        }

        /**
         * 纯文本搜索后，页面feed流推送卡片的算法码
         */
        public Builder recinfo(String recinfo) {
            // Written under "recinfo" when not null.
            this.recinfo = recinfo;
            return this;
        }

        /**
         * 搜索词
         */
        public Builder searchkey(String searchkey) {
            // Written under "searchkey" when not null.
            this.searchkey = searchkey;
            return this;
        }

        /**
         * 用户点击搜索结果后播放视频所在位置,从0开始计数
         */
        public Builder search_index(String search_index) {
            // Stored as a String, so the builder does no numeric range check on the index.
            this.search_index = search_index;
            return this;
        }

        /**
         * 1:pv 精准前端 2:联想搜索 3:视频搜索 4:不明确诉求搜索 5:明确诉求搜索 6:纯词最终页推词 7:纯词最终页推图文 8:纯词最终页推视频 9:纯词最终页推directbanner 10:纯词最终页推1x2 11:纯词最终页推主词卡 12:X频道卡片召回 13:纯词结果页热推 14:search_index EXP场景推词 15:live场景推词 16:图片搜视频
         */
        public Builder search_scene(String search_scene) {
            // Stored as a String; the builder does not check it against the listed scene values.
            this.search_scene = search_scene;
            return this;
        }

        /**
         * 视频播放顺序是：1,2,3,4,5...整个搜索中点击搜索结果，加1，整个搜索点击搜索结果，从1开始加起，不存在重复数字。例如点击5个视频，则顺序为：1,2,3,4,5
         */
        public Builder search_sequence(String search_sequence) {
            // The builder keeps no counter; the caller must supply the sequence value for each
            // click.
            this.search_sequence = search_sequence;
            return this;
        }

        /**
         * 透传字段
         */
        public Builder search_source(String search_source) {
            // Passed through unchanged under "search_source".
            this.search_source = search_source;
            return this;
        }

        /**
         * 在一次搜索中被播放的视频，有搜索内容则上报，没有就不上报，用逗号分割
         */
        public Builder search_uuid(String search_uuid) {
            // Stored as one String, so a comma-separated list must already be joined by the
            // caller.
            this.search_uuid = search_uuid;
            return this;
        }

        /**
         * 第三方合作方id
         */
        public Builder thirdobjectid(String thirdobjectid) {
            // Written under "thirdobjectid" when not null.
            this.thirdobjectid = thirdobjectid;
            return this;
        }

        /**
         * 第三方合作方
         */
        public Builder thirdvenderid(String thirdvenderid) {
            // Written under "thirdvenderid" when not null.
            this.thirdvenderid = thirdvenderid;
            return this;
        }

        /**
         * 添加扩展的字段，如果非声明字段，可以尝试此字段
         *
         * @param extendedMap 扩展字段
         * @return Builder
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            // Replaces the whole map rather than merging, and keeps the caller's object, not a
            // copy.
            this.extendedMap = extendedMap;
            return this;
        }

        /**
         * 用来存放辅助的逻辑字段
         */
        public Builder addition(String addition) {
            // Stored for the inherited addition field; extraObjMethod can also fill it from the
            // "addition" key.
            this.addition = addition;
            return this;
        }

        /**
         * 从Map或IConverter中提取已声明字段的值
         *
         * @param extraObj 需要传递的是一个Map或是一个IConverter
         * @return Builder
         */
        public Builder extraObjMethod(Object extraObj) {
            // A null argument leaves the builder unchanged, so callers can pass optional extras
            // directly.
            if (null == extraObj) return this;

            Map<String, String> extendedMap = null;
            // IConverter is checked first, so an object that is both an IConverter and a Map is
            // read through convert(); a convert() result that is not a Map yields nothing.
            if (extraObj instanceof IConverter) {
                Object obj = ((IConverter) extraObj).convert();
                if (obj instanceof Map) {
                    extendedMap = (Map) obj;
                }
            } else if (extraObj instanceof Map) {
                // Unchecked cast: the compiler does not check that the keys and values are
                // Strings.
                extendedMap = (Map<String, String>) extraObj;
            }

            // Any argument that is neither a Map nor an IConverter producing one is ignored.
            if (null == extendedMap) return this;

            // For each declared key, the helper receives a tag, the map, the key and the builder's
            // current value; only a non-null result goes through the setter, so a null result
            // leaves a value set earlier in place. For example, with searchkey already "cat" and a
            // null result for "searchkey", it stays "cat".
            String tAddition = extractStringValueFromMap("ClickRecommendLogInfo", extendedMap,"component", component);
            if (null != tAddition) {
                this.component(tAddition);
            }

            tAddition = extractStringValueFromMap("ClickRecommendLogInfo", extendedMap,"elementtype", elementtype);
            if (null != tAddition) {
                this.elementtype(tAddition);
            }

            tAddition = extractStringValueFromMap("ClickRecommendLogInfo", extendedMap,"extra", extra);
            if (null != tAddition) {
                this.extra(tAddition);
            }

            tAddition = extractStringValueFromMap("ClickRecommendLogInfo", extendedMap,"objectid", objectid);
            if (null != tAddition) {
                this.objectid(tAddition);
            }

            tAddition = extractStringValueFromMap("ClickRecommendLogInfo", extendedMap,"objectname", objectname);
            if (null != tAddition) {
                this.objectname(tAddition);
            }

            tAddition = extractStringValueFromMap("ClickRecommendLogInfo", extendedMap,"objecttype", objecttype);
            if (null != tAddition) {
                this.objecttype(tAddition);
            }

            // The int variant returns an Integer; it is unboxed into original(int) only after the
            // null check, so a null result cannot throw here.
            Integer tOriginal = extractIntValueFromMap("ClickRecommendLogInfo", extendedMap,"original", original);
            if (null != tOriginal) {
                this.original(tOriginal);
            }

            tAddition = extractStringValueFromMap("ClickRecommendLogInfo", extendedMap,"packagename", packagename);
            if (null != tAddition) {
                this.packagename(tAddition);
            }

            tAddition = extractStringValueFromMap("ClickRecommendLogInfo", extendedMap,"playsource", playsource);
            if (null != tAddition) {
                this.playsource(tAddition);
            }

            tAddition = extractStringValueFromMap("ClickRecommendLogInfo", extendedMap,"posindex", posindex);
            if (null != tAddition) {
                this.posindex(tAddition);
            }

            tAddition = extractStringValueFromMap("ClickRecommendLogInfo", extendedMap,"productcode", productcode);
            if (null != tAddition) {
                this.productcode(tAddition);
            }

            tAddition = extractStringValueFromMap("ClickRecommendLogInfo", extendedMap,"recinfo", recinfo);
            if (null != tAddition) {
                this.recinfo(tAddition);
            }

            tAddition = extractStringValueFromMap("ClickRecommendLogInfo", extendedMap,"searchkey", searchkey);
            if (null != tAddition) {
                this.searchkey(tAddition);
            }

            tAddition = extractStringValueFromMap("ClickRecommendLogInfo", extendedMap,"search_index", search_index);
            if (null != tAddition) {
                this.search_index(tAddition);
            }

            tAddition = extractStringValueFromMap("ClickRecommendLogInfo", extendedMap,"search_scene", search_scene);
            if (null != tAddition) {
                this.search_scene(tAddition);
            }

            tAddition = extractStringValueFromMap("ClickRecommendLogInfo", extendedMap,"search_sequence", search_sequence);
            if (null != tAddition) {
                this.search_sequence(tAddition);
            }

            tAddition = extractStringValueFromMap("ClickRecommendLogInfo", extendedMap,"search_source", search_source);
            if (null != tAddition) {
                this.search_source(tAddition);
            }

            tAddition = extractStringValueFromMap("ClickRecommendLogInfo", extendedMap,"search_uuid", search_uuid);
            if (null != tAddition) {
                this.search_uuid(tAddition);
            }

            tAddition = extractStringValueFromMap("ClickRecommendLogInfo", extendedMap,"thirdobjectid", thirdobjectid);
            if (null != tAddition) {
                this.thirdobjectid(tAddition);
            }

            tAddition = extractStringValueFromMap("ClickRecommendLogInfo", extendedMap,"thirdvenderid", thirdvenderid);
            if (null != tAddition) {
                this.thirdvenderid(tAddition);
            }

            // Unlike the calls above, the tag passed here comes from getClass().getSimpleName()
            // instead of the class-name literal.
            tAddition = extractStringValueFromMap(this.getClass().getSimpleName(), extendedMap, "addition", addition);
            if (null != tAddition) {
                this.addition(tAddition);
            }
            // Order of calls matters: a non-null value taken from the map replaces one set by an
            // earlier setter, and a setter called after this method replaces it again.
            return this;
        }

        /**
         * 不管是否有布局，都要依据API构建实例
         *
         * @return 当前使用Builder构造出的实例
         */
        @Override
        public ClickRecommendLogInfo build() {
            // No field is required, so a record can be built with every value null and no View.
            // The shared maps and the View are passed by reference, but later setter calls on this
            // builder do not change an instance that was already built.
            return new ClickRecommendLogInfo(this);
        }
    }
}

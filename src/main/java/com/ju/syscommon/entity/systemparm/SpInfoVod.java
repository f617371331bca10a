/*
 * Holds SpInfoVod and its five nested value types as plain mutable beans. The mapper classes fill
 * them through setters while parsing and read them through getters while writing. No setter
 * validates or copies its argument, and every getter returns the stored value itself. Reference
 * fields stay null and numeric fields stay 0 until they are set.
 */
package com.ju.syscommon.entity.systemparm;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Implements Serializable, as does each nested class, because Java serialization also writes the
 * nested objects these fields hold.
 */
public class SpInfoVod implements Serializable {

    /**
     * Maps JSON object names to BeanDomain values. Entries may be null when the JSON value was
     * null.
     */
    private Map<String,BeanDomain> apiMapping;
    /**
     * Int fields start at 0. A field absent from the JSON stays 0, and serialize then writes that
     * 0.
     */
    private int douban_display_script;
    private BeanExternalUrl external_url;
    private String fversion;
    private int license;
    private String license_url;
    private String license_url2;
    private int model_id;
    private int questionnaire_show;
    private String search_left_words;
    private String search_right_words;
    private BeanStartupBg startup_bg;
    /**
     * A long, so values beyond the int range read and write without truncation.
     */
    private long timeStamp;
    private String topic_image;
    /**
     * Both lists may hold null elements after parsing. serialize omits those elements.
     */
    private List<BeanVipScript> vip_script;
    private List<BeanCategoryMode> category_mode;
    /**
     * Two int fields declared on one line. Each has its own getter and setter below.
     */
    private int huashu_movie_time,huashu_series_time;
    /**
     * Returns the stored map, not a copy, so a caller's changes alter this object.
     */
    public Map<String, BeanDomain> getApiMapping() {
        return apiMapping;
    }

    /**
     * Stores the reference as given. Null is allowed, and serialize then leaves out apiMapping
     * entirely.
     */
    public void setApiMapping(Map<String, BeanDomain> apiMapping) {
        this.apiMapping = apiMapping;
    }


    public int getDouban_display_script() {
        return douban_display_script;
    }

    public void setDouban_display_script(int douban_display_script) {
        this.douban_display_script = douban_display_script;
    }

    public BeanExternalUrl getExternal_url() {
        return external_url;
    }

    public void setExternal_url(BeanExternalUrl external_url) {
        this.external_url = external_url;
    }

    public String getFversion() {
        return fversion;
    }

    public void setFversion(String fversion) {
        this.fversion = fversion;
    }

    public int getLicense() {
        return license;
    }

    public void setLicense(int license) {
        this.license = license;
    }

    public String getLicense_url() {
        return license_url;
    }

    public void setLicense_url(String license_url) {
        this.license_url = license_url;
    }

    public String getLicense_url2() {
        return license_url2;
    }

    public void setLicense_url2(String license_url2) {
        this.license_url2 = license_url2;
    }

    public int getModel_id() {
        return model_id;
    }

    public void setModel_id(int model_id) {
        this.model_id = model_id;
    }

    public int getQuestionnaire_show() {
        return questionnaire_show;
    }

    public void setQuestionnaire_show(int questionnaire_show) {
        this.questionnaire_show = questionnaire_show;
    }

    public String getSearch_left_words() {
        return search_left_words;
    }

    public void setSearch_left_words(String search_left_words) {
        this.search_left_words = search_left_words;
    }

    public String getSearch_right_words() {
        return search_right_words;
    }

    public void setSearch_right_words(String search_right_words) {
        this.search_right_words = search_right_words;
    }

    public BeanStartupBg getStartup_bg() {
        return startup_bg;
    }

    public void setStartup_bg(BeanStartupBg startup_bg) {
        this.startup_bg = startup_bg;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getTopic_image() {
        return topic_image;
    }

    public void setTopic_image(String topic_image) {
        this.topic_image = topic_image;
    }

    public List<BeanVipScript> getVip_script() {
        return vip_script;
    }

    /**
     * Stores the list as given. An empty list is written as [], and null omits the field.
     */
    public void setVip_script(List<BeanVipScript> vip_script) {
        this.vip_script = vip_script;
    }

    public List<BeanCategoryMode> getCategory_mode() {
        return category_mode;
    }

    /**
     * Null is allowed here as well; serialize then writes no category_mode.
     */
    public void setCategory_mode(List<BeanCategoryMode> category_mode) {
        this.category_mode = category_mode;
    }

    public int getHuashu_movie_time() {
        return huashu_movie_time;
    }

    public void setHuashu_movie_time(int huashu_movie_time) {
        this.huashu_movie_time = huashu_movie_time;
    }

    public int getHuashu_series_time() {
        return huashu_series_time;
    }

    public void setHuashu_series_time(int huashu_series_time) {
        this.huashu_series_time = huashu_series_time;
    }

    @Override
    public String toString() {
        // The text includes each field except category_mode. Nested objects appear as Object's
        // default class-and-hash text, because the nested classes here do not override toString.
        return "SpInfoVod{" +
                "apiMapping=" + apiMapping +
                ", douban_display_script=" + douban_display_script +
                ", external_url=" + external_url +
                ", fversion='" + fversion + '\'' +
                ", license=" + license +
                ", license_url='" + license_url + '\'' +
                ", license_url2='" + license_url2 + '\'' +
                ", model_id=" + model_id +
                ", questionnaire_show=" + questionnaire_show +
                ", search_left_words='" + search_left_words + '\'' +
                ", search_right_words='" + search_right_words + '\'' +
                ", startup_bg=" + startup_bg +
                ", timeStamp=" + timeStamp +
                ", topic_image='" + topic_image + '\'' +
                ", vip_script=" + vip_script +
                ", huashu_movie_time=" + huashu_movie_time +
                ", huashu_series_time=" + huashu_series_time +

                '}';
    }

    /**
     * Holds one optional api string and appears as a value in apiMapping.
     */
    public static class BeanDomain implements Serializable {
        private String api;

        public String getApi() {
            return api;
        }

        public void setApi(String api) {
            this.api = api;
        }
    }
    /**
     * Five independent string properties, each null until set. No property depends on another.
     */
    public static class BeanExternalUrl implements Serializable {
        private String mobile_pay_url,query_entrustpay_info_url,uni_hotsearch_url,uni_hotword_url,uni_search_result_url;

        public String getMobile_pay_url() {
            return mobile_pay_url;
        }

        public void setMobile_pay_url(String mobile_pay_url) {
            this.mobile_pay_url = mobile_pay_url;
        }

        public String getQuery_entrustpay_info_url() {
            return query_entrustpay_info_url;
        }

        public void setQuery_entrustpay_info_url(String query_entrustpay_info_url) {
            this.query_entrustpay_info_url = query_entrustpay_info_url;
        }

        public String getUni_hotsearch_url() {
            return uni_hotsearch_url;
        }

        public void setUni_hotsearch_url(String uni_hotsearch_url) {
            this.uni_hotsearch_url = uni_hotsearch_url;
        }

        public String getUni_hotword_url() {
            return uni_hotword_url;
        }

        public void setUni_hotword_url(String uni_hotword_url) {
            this.uni_hotword_url = uni_hotword_url;
        }

        public String getUni_search_result_url() {
            return uni_search_result_url;
        }

        public void setUni_search_result_url(String uni_search_result_url) {
            this.uni_search_result_url = uni_search_result_url;
        }
    }
    public static class BeanStartupBg implements Serializable {
        /**
         * Eight string properties declared together. Any of them may be null, and serialize omits
         * null ones.
         */
        private String bg_url,license_url,license_url2,md5_startup_url,md5_vision_startup_url,startup_url,vision_bg_url,vision_startup_url;

        public String getBg_url() {
            return bg_url;
        }

        public void setBg_url(String bg_url) {
            this.bg_url = bg_url;
        }

        public String getLicense_url() {
            return license_url;
        }

        public void setLicense_url(String license_url) {
            this.license_url = license_url;
        }

        public String getLicense_url2() {
            return license_url2;
        }

        public void setLicense_url2(String license_url2) {
            this.license_url2 = license_url2;
        }

        public String getMd5_startup_url() {
            return md5_startup_url;
        }

        public void setMd5_startup_url(String md5_startup_url) {
            this.md5_startup_url = md5_startup_url;
        }

        public String getMd5_vision_startup_url() {
            return md5_vision_startup_url;
        }

        public void setMd5_vision_startup_url(String md5_vision_startup_url) {
            this.md5_vision_startup_url = md5_vision_startup_url;
        }

        public String getStartup_url() {
            return startup_url;
        }

        public void setStartup_url(String startup_url) {
            this.startup_url = startup_url;
        }

        public String getVision_bg_url() {
            return vision_bg_url;
        }

        public void setVision_bg_url(String vision_bg_url) {
            this.vision_bg_url = vision_bg_url;
        }

        public String getVision_startup_url() {
            return vision_startup_url;
        }

        public void setVision_startup_url(String vision_startup_url) {
            this.vision_startup_url = vision_startup_url;
        }
    }
    /**
     * Pairs a subscript string with a numeric vip_id. Instances sit in SpInfoVod's vip_script
     * list.
     */
    public static class BeanVipScript implements Serializable {
        private String subscript;
        /**
         * A long that defaults to 0 and is always written by serialize.
         */
        private long vip_id;

        public String getSubscript() {
            return subscript;
        }

        public void setSubscript(String subscript) {
            this.subscript = subscript;
        }

        public long getVip_id() {
            return vip_id;
        }

        public void setVip_id(long vip_id) {
            this.vip_id = vip_id;
        }
    }

    /**
     * Pairs a list of category strings with a mode string. Instances sit in the category_mode
     * list.
     */
    public static class  BeanCategoryMode implements Serializable {
        private List<String> category;
        private String mode;
        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }
        /**
         * Returns the stored list itself. It may be null or contain null entries after parsing.
         */
        public List<String> getCategory() {
            return category;
        }

        public void setCategory(List<String> category) {
            this.category = category;
        }
    }
}

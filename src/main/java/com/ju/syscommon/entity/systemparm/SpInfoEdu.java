/*
 * Holds the data of one JSON object as the SpInfoEdu mappers read and write it. That data is
 * mostly strings, plus four ints, two maps and three lists, with four nested bean classes for the
 * list elements and the apiMapping values. Each field is reached only through a plain getter and
 * setter that neither checks nor copies, so any field may be null and a collection is shared with
 * whoever passed it in or fetched it. The class and its nested beans implement Serializable. The
 * object can therefore go through Java serialization as long as the collections stored in it are
 * serializable, as the HashMap and ArrayList built by the mapper are.
 */
package com.ju.syscommon.entity.systemparm;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's shape.
 * Changing the fields or the non-private methods changes that value, and copies serialized before
 * such a change then fail to deserialize with InvalidClassException.
 */
public class SpInfoEdu implements Serializable {
    /**
     * Filled by getValueAsInt, so it is 0 both when the key is absent and when the JSON value is
     * null or not numeric; the mapper always writes it back out, 0 included.
     */
    private int trailerEnable;

    /**
     * Like every String field in this class, this field is set by the mapper with
     * getValueAsString(null). A JSON number or boolean arrives as its text, so 123 is stored as
     * "123", and a JSON null, object or array arrives as null. Null strings are left out when the
     * bean is serialized.
     */
    private String modelid;

    public int getTrailerEnable() {
        return trailerEnable;
    }

    public String getModelid() {
        return modelid;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    /**
     * Takes any int with no range check; the mapper passes 0 when the JSON value was null.
     */
    public void setTrailerEnable(int trailerEnable) {
        this.trailerEnable = trailerEnable;
    }

    /**
     * None of these fields has an initial value, so a bean built with new holds null in every
     * reference field and 0 in every int until the mapper or a caller sets them.
     */
    private String adDialogText;
    private String all_free_end;
    /**
     * all_free_satus, super_account_flag, question_display and trailerEnable are the only int
     * fields; unlike the strings, they are never absent from serialized JSON.
     */
    private int all_free_satus;
    private int super_account_flag;
    private String all_free_start;
    /**
     * Keys are the JSON object's keys, and a value is null when the JSON value was null or not an
     * object. The mapper supplies a HashMap, so iteration order need not match the JSON order, and
     * a repeated JSON key keeps its later value.
     */
    private Map<String, BeanApi> apiMapping;
    private String applogo_image;
    private String back_company_logo;
    private String cardText;
    private String cardTitle;
    private String careRemindImageDialog;
    private String careRemindImageToast;
    private String careRemindTitleDialog;
    private String careRemindTitleImageDialog;
    private String channel_bk_url;
    private String channel_category_media_all;
    private String channel_category_media_count;
    private String channel_category_media_more;
    private String combo_gift_desc;
    private String combo_lucky_desc;
    private String communicate_desc;
    /**
     * Elements are in JSON order and may include null entries for elements that were null or not
     * objects; serialize later drops those entries.
     */
    private List<BeanCommunicate> communicate_list;
    private String customer_service_information;
    private String default_definition;
    private String definitionData;
    private String detailPayAdDefault;
    private String detault_intentedFor;
    private String figure_name;
    private String front_company_logo;
    /**
     * Same rules as communicate_list, with BeanHotword elements.
     */
    private List<BeanHotword> hot_words;
    /**
     * Held as text, so a JSON number 10 here is stored as "10". Callers that need a number must
     * parse it, and a non-numeric value is not rejected on input.
     */
    private String hotwordCount;
    private String imgWithQuitApp;
    private String introduction_jhx;
    /**
     * String-to-string map. A value may be null, and numbers arrive as text, e.g. 3 as "3".
     */
    private Map<String, String> ios_dn_mapping;
    private String is_two_lines;
    /**
     * Strings in JSON order. Unlike the bean lists, a JSON null element is kept as null here, but
     * serialize still drops it.
     */
    private List<String> learn_level;
    private String masses_searching_tags;
    private String memory_size_trailer_enable;
    private String more_icon_url;
    private String network_status;
    private String new_channel;
    private String pay_account;
    private String period_of_terminator_refresh_frontpage;
    private String phone_desc;
    private String practiceEnable;
    private String product_name;
    private String qrImageWithText;
    private String qrImageWithUrl;
    /**
     * Int field that is 0 when absent and is always written by serialize.
     */
    private int question_display;
    private String register_prompt;
    /**
     * Same rules as communicate_list, with BeanSearchFilter elements.
     */
    private List<BeanSearchFilter> search_filters;
    private String selection_vip_poster;
    private String skip_figure_ids;
    private String super_account_end;
    private String textWithQuitApp;
    private String topic_bought_image;
    private String topic_buy_image;
    private String category_mode;
    private String upgrade_desc_common;
    private String price_page_url;

    public String getAdDialogText() {
        return adDialogText;
    }

    public void setAdDialogText(String adDialogText) {
        this.adDialogText = adDialogText;
    }

    public String getAll_free_end() {
        return all_free_end;
    }

    public void setAll_free_end(String all_free_end) {
        this.all_free_end = all_free_end;
    }

    /**
     * Returns 0 on a bean where the value was never set or the JSON held null, and serialize still
     * writes that 0 out.
     */
    public int getAll_free_satus() {
        return all_free_satus;
    }

    public void setAll_free_satus(int all_free_satus) {
        this.all_free_satus = all_free_satus;
    }

    /**
     * Returns 0 when unset. serialize always writes it, and toString prints it quoted, as
     * super_account_flag='0'.
     */
    public int getSuper_account_flag() {
        return super_account_flag;
    }

    public void setSuper_account_flag(int super_account_flag) {
        this.super_account_flag = super_account_flag;
    }

    public String getAll_free_start() {
        return all_free_start;
    }

    public void setAll_free_start(String all_free_start) {
        this.all_free_start = all_free_start;
    }

    /**
     * Returns the stored map itself rather than a copy, so changes made through it show up in this
     * bean and in its next serialization; it may return null.
     */
    public Map<String, BeanApi> getApiMapping() {
        return apiMapping;
    }

    /**
     * Stores the reference as given, with no check; the mapper passes null when the JSON value was
     * not an object.
     */
    public void setApiMapping(Map<String, BeanApi> apiMapping) {
        this.apiMapping = apiMapping;
    }

    public String getApplogo_image() {
        return applogo_image;
    }

    public void setApplogo_image(String applogo_image) {
        this.applogo_image = applogo_image;
    }

    public String getBack_company_logo() {
        return back_company_logo;
    }

    public void setBack_company_logo(String back_company_logo) {
        this.back_company_logo = back_company_logo;
    }

    public String getCardText() {
        return cardText;
    }

    public void setCardText(String cardText) {
        this.cardText = cardText;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public String getCareRemindImageDialog() {
        return careRemindImageDialog;
    }

    public void setCareRemindImageDialog(String careRemindImageDialog) {
        this.careRemindImageDialog = careRemindImageDialog;
    }

    public String getCareRemindImageToast() {
        return careRemindImageToast;
    }

    public void setCareRemindImageToast(String careRemindImageToast) {
        this.careRemindImageToast = careRemindImageToast;
    }

    public String getCareRemindTitleDialog() {
        return careRemindTitleDialog;
    }

    public void setCareRemindTitleDialog(String careRemindTitleDialog) {
        this.careRemindTitleDialog = careRemindTitleDialog;
    }

    public String getCareRemindTitleImageDialog() {
        return careRemindTitleImageDialog;
    }

    public void setCareRemindTitleImageDialog(String careRemindTitleImageDialog) {
        this.careRemindTitleImageDialog = careRemindTitleImageDialog;
    }

    public String getChannel_bk_url() {
        return channel_bk_url;
    }

    public void setChannel_bk_url(String channel_bk_url) {
        this.channel_bk_url = channel_bk_url;
    }

    public String getChannel_category_media_all() {
        return channel_category_media_all;
    }

    public void setChannel_category_media_all(String channel_category_media_all) {
        this.channel_category_media_all = channel_category_media_all;
    }

    public String getChannel_category_media_count() {
        return channel_category_media_count;
    }

    public void setChannel_category_media_count(String channel_category_media_count) {
        this.channel_category_media_count = channel_category_media_count;
    }

    public String getChannel_category_media_more() {
        return channel_category_media_more;
    }

    public void setChannel_category_media_more(String channel_category_media_more) {
        this.channel_category_media_more = channel_category_media_more;
    }

    public String getCombo_gift_desc() {
        return combo_gift_desc;
    }

    public void setCombo_gift_desc(String combo_gift_desc) {
        this.combo_gift_desc = combo_gift_desc;
    }

    public String getCombo_lucky_desc() {
        return combo_lucky_desc;
    }

    public void setCombo_lucky_desc(String combo_lucky_desc) {
        this.combo_lucky_desc = combo_lucky_desc;
    }

    public String getCommunicate_desc() {
        return communicate_desc;
    }

    public void setCommunicate_desc(String communicate_desc) {
        this.communicate_desc = communicate_desc;
    }

    /**
     * Returns the stored list itself, not a copy, or null when the JSON value was absent or not an
     * array.
     */
    public List<BeanCommunicate> getCommunicate_list() {
        return communicate_list;
    }

    public void setCommunicate_list(List<BeanCommunicate> communicate_list) {
        this.communicate_list = communicate_list;
    }

    public String getCustomer_service_information() {
        return customer_service_information;
    }

    public void setCustomer_service_information(String customer_service_information) {
        this.customer_service_information = customer_service_information;
    }

    public String getDefault_definition() {
        return default_definition;
    }

    public void setDefault_definition(String default_definition) {
        this.default_definition = default_definition;
    }

    public String getDefinitionData() {
        return definitionData;
    }

    public void setDefinitionData(String definitionData) {
        this.definitionData = definitionData;
    }

    public String getDetailPayAdDefault() {
        return detailPayAdDefault;
    }

    public void setDetailPayAdDefault(String detailPayAdDefault) {
        this.detailPayAdDefault = detailPayAdDefault;
    }

    public String getDetault_intentedFor() {
        return detault_intentedFor;
    }

    public void setDetault_intentedFor(String detault_intentedFor) {
        this.detault_intentedFor = detault_intentedFor;
    }

    public String getFigure_name() {
        return figure_name;
    }

    public void setFigure_name(String figure_name) {
        this.figure_name = figure_name;
    }

    public String getFront_company_logo() {
        return front_company_logo;
    }

    public void setFront_company_logo(String front_company_logo) {
        this.front_company_logo = front_company_logo;
    }

    /**
     * Same sharing rule as getCommunicate_list: the stored list itself or null.
     */
    public List<BeanHotword> getHot_words() {
        return hot_words;
    }

    public void setHot_words(List<BeanHotword> hot_words) {
        this.hot_words = hot_words;
    }

    public String getHotwordCount() {
        return hotwordCount;
    }

    public void setHotwordCount(String hotwordCount) {
        this.hotwordCount = hotwordCount;
    }

    public String getImgWithQuitApp() {
        return imgWithQuitApp;
    }

    public void setImgWithQuitApp(String imgWithQuitApp) {
        this.imgWithQuitApp = imgWithQuitApp;
    }

    public String getIntroduction_jhx() {
        return introduction_jhx;
    }

    public void setIntroduction_jhx(String introduction_jhx) {
        this.introduction_jhx = introduction_jhx;
    }

    /**
     * Returns the stored map itself, possibly null; entries added through it are written on the
     * next serialization.
     */
    public Map<String, String> getIos_dn_mapping() {
        return ios_dn_mapping;
    }

    public void setIos_dn_mapping(Map<String, String> ios_dn_mapping) {
        this.ios_dn_mapping = ios_dn_mapping;
    }

    public String getIs_two_lines() {
        return is_two_lines;
    }

    public void setIs_two_lines(String is_two_lines) {
        this.is_two_lines = is_two_lines;
    }

    /**
     * Returns the shared list, which may hold null elements taken from the JSON.
     */
    public List<String> getLearn_level() {
        return learn_level;
    }

    public void setLearn_level(List<String> learn_level) {
        this.learn_level = learn_level;
    }

    public String getMasses_searching_tags() {
        return masses_searching_tags;
    }

    public void setMasses_searching_tags(String masses_searching_tags) {
        this.masses_searching_tags = masses_searching_tags;
    }

    public String getMemory_size_trailer_enable() {
        return memory_size_trailer_enable;
    }

    public void setMemory_size_trailer_enable(String memory_size_trailer_enable) {
        this.memory_size_trailer_enable = memory_size_trailer_enable;
    }

    public String getMore_icon_url() {
        return more_icon_url;
    }

    public void setMore_icon_url(String more_icon_url) {
        this.more_icon_url = more_icon_url;
    }

    public String getNetwork_status() {
        return network_status;
    }

    public void setNetwork_status(String network_status) {
        this.network_status = network_status;
    }

    public String getNew_channel() {
        return new_channel;
    }

    public void setNew_channel(String new_channel) {
        this.new_channel = new_channel;
    }

    public String getPay_account() {
        return pay_account;
    }

    public void setPay_account(String pay_account) {
        this.pay_account = pay_account;
    }

    public String getPeriod_of_terminator_refresh_frontpage() {
        return period_of_terminator_refresh_frontpage;
    }

    public void setPeriod_of_terminator_refresh_frontpage(String period_of_terminator_refresh_frontpage) {
        this.period_of_terminator_refresh_frontpage = period_of_terminator_refresh_frontpage;
    }

    public String getPhone_desc() {
        return phone_desc;
    }

    public void setPhone_desc(String phone_desc) {
        this.phone_desc = phone_desc;
    }

    public String getPracticeEnable() {
        return practiceEnable;
    }

    public void setPracticeEnable(String practiceEnable) {
        this.practiceEnable = practiceEnable;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getQrImageWithText() {
        return qrImageWithText;
    }

    public void setQrImageWithText(String qrImageWithText) {
        this.qrImageWithText = qrImageWithText;
    }

    public String getQrImageWithUrl() {
        return qrImageWithUrl;
    }

    public void setQrImageWithUrl(String qrImageWithUrl) {
        this.qrImageWithUrl = qrImageWithUrl;
    }

    public int getQuestion_display() {
        return question_display;
    }

    /**
     * Accepts any int with no range check; serialize writes the value as a JSON number.
     */
    public void setQuestion_display(int question_display) {
        this.question_display = question_display;
    }

    public String getRegister_prompt() {
        return register_prompt;
    }

    public void setRegister_prompt(String register_prompt) {
        this.register_prompt = register_prompt;
    }

    public List<BeanSearchFilter> getSearch_filters() {
        return search_filters;
    }

    public void setSearch_filters(List<BeanSearchFilter> search_filters) {
        this.search_filters = search_filters;
    }

    public String getSelection_vip_poster() {
        return selection_vip_poster;
    }

    public void setSelection_vip_poster(String selection_vip_poster) {
        this.selection_vip_poster = selection_vip_poster;
    }

    public String getSkip_figure_ids() {
        return skip_figure_ids;
    }

    public void setSkip_figure_ids(String skip_figure_ids) {
        this.skip_figure_ids = skip_figure_ids;
    }

    public String getSuper_account_end() {
        return super_account_end;
    }

    public void setSuper_account_end(String super_account_end) {
        this.super_account_end = super_account_end;
    }

    public String getTextWithQuitApp() {
        return textWithQuitApp;
    }

    public void setTextWithQuitApp(String textWithQuitApp) {
        this.textWithQuitApp = textWithQuitApp;
    }

    public String getTopic_bought_image() {
        return topic_bought_image;
    }

    public void setTopic_bought_image(String topic_bought_image) {
        this.topic_bought_image = topic_bought_image;
    }

    public String getTopic_buy_image() {
        return topic_buy_image;
    }

    public void setTopic_buy_image(String topic_buy_image) {
        this.topic_buy_image = topic_buy_image;
    }

    public String getCategory_mode() {
        return category_mode;
    }

    public void setCategory_mode(String category_mode) {
        this.category_mode = category_mode;
    }

    public String getUpgrade_desc_common() {
        return upgrade_desc_common;
    }

    public void setUpgrade_desc_common(String upgrade_desc_common) {
        this.upgrade_desc_common = upgrade_desc_common;
    }

    public String getPrice_page_url() {
        return price_page_url;
    }

    public void setPrice_page_url(String price_page_url) {
        this.price_page_url = price_page_url;
    }

    /**
     * Builds a one-line text form of the bean. It covers adDialogText through topic_buy_image but
     * leaves out trailerEnable, modelid, category_mode, upgrade_desc_common and price_page_url.
     * String fields and the ints all_free_satus and super_account_flag are wrapped in single
     * quotes, e.g. all_free_satus='0', while question_display is not. A null string prints as
     * 'null', the same as the text "null". Lists and maps print with their own toString, and the
     * nested beans define none, so their elements show in Object's class-name-and-hash form.
     */
    @Override
    public String toString() {
        return "SpInfoEdu{" +
                "adDialogText='" + adDialogText + '\'' +
                ", all_free_end='" + all_free_end + '\'' +
                ", all_free_satus='" + all_free_satus + '\'' +
                ", all_free_start='" + all_free_start + '\'' +
                ", apiMapping=" + apiMapping +
                ", applogo_image='" + applogo_image + '\'' +
                ", back_company_logo='" + back_company_logo + '\'' +
                ", cardText='" + cardText + '\'' +
                ", cardTitle='" + cardTitle + '\'' +
                ", careRemindImageDialog='" + careRemindImageDialog + '\'' +
                ", careRemindImageToast='" + careRemindImageToast + '\'' +
                ", careRemindTitleDialog='" + careRemindTitleDialog + '\'' +
                ", careRemindTitleImageDialog='" + careRemindTitleImageDialog + '\'' +
                ", channel_bk_url='" + channel_bk_url + '\'' +
                ", channel_category_media_all='" + channel_category_media_all + '\'' +
                ", channel_category_media_count='" + channel_category_media_count + '\'' +
                ", channel_category_media_more='" + channel_category_media_more + '\'' +
                ", combo_gift_desc='" + combo_gift_desc + '\'' +
                ", combo_lucky_desc='" + combo_lucky_desc + '\'' +
                ", communicate_desc='" + communicate_desc + '\'' +
                ", communicate_list=" + communicate_list +
                ", customer_service_information='" + customer_service_information + '\'' +
                ", default_definition='" + default_definition + '\'' +
                ", definitionData='" + definitionData + '\'' +
                ", detailPayAdDefault='" + detailPayAdDefault + '\'' +
                ", detault_intentedFor='" + detault_intentedFor + '\'' +
                ", figure_name='" + figure_name + '\'' +
                ", front_company_logo='" + front_company_logo + '\'' +
                ", hot_words=" + hot_words +
                ", hotwordCount='" + hotwordCount + '\'' +
                ", imgWithQuitApp='" + imgWithQuitApp + '\'' +
                ", introduction_jhx='" + introduction_jhx + '\'' +
                ", ios_dn_mapping=" + ios_dn_mapping +
                ", is_two_lines='" + is_two_lines + '\'' +
                ", learn_level=" + learn_level +
                ", masses_searching_tags='" + masses_searching_tags + '\'' +
                ", memory_size_trailer_enable='" + memory_size_trailer_enable + '\'' +
                ", more_icon_url='" + more_icon_url + '\'' +
                ", network_status='" + network_status + '\'' +
                ", new_channel='" + new_channel + '\'' +
                ", pay_account='" + pay_account + '\'' +
                ", period_of_terminator_refresh_frontpage='" + period_of_terminator_refresh_frontpage + '\'' +
                ", phone_desc='" + phone_desc + '\'' +
                ", practiceEnable='" + practiceEnable + '\'' +
                ", product_name='" + product_name + '\'' +
                ", qrImageWithText='" + qrImageWithText + '\'' +
                ", qrImageWithUrl='" + qrImageWithUrl + '\'' +
                ", question_display=" + question_display +
                ", register_prompt='" + register_prompt + '\'' +
                ", search_filters=" + search_filters +
                ", selection_vip_poster='" + selection_vip_poster + '\'' +
                ", skip_figure_ids='" + skip_figure_ids + '\'' +
                ", super_account_end='" + super_account_end + '\'' +
                ", super_account_flag='" + super_account_flag + '\'' +
                ", textWithQuitApp='" + textWithQuitApp + '\'' +
                ", topic_bought_image='" + topic_bought_image + '\'' +
                ", topic_buy_image='" + topic_buy_image + '\'' +
                '}';
    }

    /**
     * Element type of communicate_list, with three text fields, any of which may be null. It
     * defines no equals, hashCode or toString, so two instances holding the same values are not
     * equal and print as class name and hash.
     */
    public static class BeanCommunicate implements Serializable {
        private String desc;
        private String name;
        private String pic;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }

    /**
     * Element type of hot_words. degree and id are ints read with getValueAsInt, so an absent,
     * null or non-numeric JSON value becomes 0 and cannot be told apart from a real 0.
     */
    public static class BeanHotword implements Serializable{
        private int degree;
        private int id;
        private String word;

        public int getDegree() {
            return degree;
        }

        public void setDegree(int degree) {
            this.degree = degree;
        }

        /**
         * Returns 0 for a hotword whose JSON had no usable id; serialize writes that 0 back.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }

    /**
     * Element type of search_filters. category_id is a long read with getValueAsLong, so values
     * beyond int range fit, and an absent or null value becomes 0.
     */
    public static class BeanSearchFilter implements Serializable {
        private long category_id;
        private String name;

        /**
         * Returns 0 for a filter whose JSON had no category_id; serialize writes that 0 back out.
         */
        public long getCategory_id() {
            return category_id;
        }

        public void setCategory_id(long category_id) {
            this.category_id = category_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Value type of apiMapping: four strings, each null when its key was missing or held JSON
     * null. Unlike the other nested beans, it is reached only through the map, not through a list.
     */
    public static class BeanApi implements Serializable {
        private String api;
        private String mobile_api;
        private String params;
        private String title;

        public String getApi() {
            return api;
        }

        public void setApi(String api) {
            this.api = api;
        }

        public String getMobile_api() {
            return mobile_api;
        }

        public void setMobile_api(String mobile_api) {
            this.mobile_api = mobile_api;
        }

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

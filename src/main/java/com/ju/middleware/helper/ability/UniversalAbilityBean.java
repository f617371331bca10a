/*
 * Holds a device's capability snapshot in three nested groups: ability switches, current runtime
 * status, and device level. The outer object only aggregates one instance of each group, and any
 * group stays null until its setter is called. Every value is a plain string with no validation or
 * conversion, so an absent value reads back as null and flag checks must compare text, not
 * booleans or numbers. No method reads across groups, so the groups can be filled in any order.
 */
package com.ju.middleware.helper.ability;

/**
 * description ：Universal的ability
 */
public class UniversalAbilityBean {

    /**
     * Ability switches; null until set, so callers must check before reading any switch.
     */
    private AbilityBean juuiAbility;
    /**
     * Runtime status values such as mode, scene and region codes; null until set.
     */
    private StatusBean juuiStatus;
    /**
     * Device level group; null until set.
     */
    private DeviceBean juuiDevice;

    public AbilityBean getJuuiAbility() {
        return juuiAbility;
    }

    public void setJuuiAbility(AbilityBean juuiAbility) {
        this.juuiAbility = juuiAbility;
    }

    public StatusBean getJuuiStatus() {
        return juuiStatus;
    }

    public void setJuuiStatus(StatusBean juuiStatus) {
        this.juuiStatus = juuiStatus;
    }

    public DeviceBean getJuuiDevice() {
        return juuiDevice;
    }

    public void setJuuiDevice(DeviceBean juuiDevice) {
        this.juuiDevice = juuiDevice;
    }


    /**
     * Ability switches, each held as the text the source supplied, so "1", "0", null and any other
     * string stay distinct values.
     */
    public static class AbilityBean {

        // 是否支持X-BOOK能力 0不支持 1支持
        private String hising;
        // 是否支持KIDS能力 0不支持 1支持
        private String kids;
        // 是否支持kids子模式 EDU，BOX教育版模式 其余是百科版模式
        private String kidsSubMode;
        // 是否支持EDU能力 0不支持 1支持
        private String edu;
        // 是否支持简洁模式能力
        private String terse;
        // 是否支持酷狗ksong能力
        private String ksongbasekugou;
        // 是否支持BOX能力
        private String edubox;

        /**
         * Kept as free text with no checks; any value given to the setter is stored as is.
         */
        private String hichangSupportType;

        /**
         * Public and initialised to "1" on every new instance, so it reads "1" unless code assigns
         * the field directly; there is no accessor pair for it.
         */
        public String supportSearchCollection = "1";

        public String getHising() {
            return hising;
        }

        public void setHising(String hising) {
            this.hising = hising;
        }

        public String getKids() {
            return kids;
        }

        public void setKids(String kids) {
            this.kids = kids;
        }

        public String getEdu() {
            return edu;
        }

        public void setEdu(String edu) {
            this.edu = edu;
        }

        public void setKidsSubMode(String param) {
            kidsSubMode = param;
        }

        public String getTerse() {
            return terse;
        }

        public void setTerse(String terse) {
            this.terse = terse;
        }

        public String getEdubox() {
            return edubox;
        }

        public void setEdubox(String edubox) {
            this.edubox = edubox;
        }

        public String getHichangSupportType() {
            return hichangSupportType;
        }

        public void setHichangSupportType(String hichangSupportType) {
            this.hichangSupportType = hichangSupportType;
        }

        public String getKsongbasekugou() {
            return ksongbasekugou;
        }

        public void setKsongbasekugou(String ksongbasekugou) {
            this.ksongbasekugou = ksongbasekugou;
        }
    }


    /**
     * Status values; the fields are declared after their accessors, and every getter returns the
     * stored string unchanged.
     */
    public static class StatusBean {

        private String speechControl;  // 是否支持语音识别能力 1支持 0不支持

        public String getSpeechControl() {
            return speechControl;
        }

        public void setSpeechControl(String speechControl) {
            this.speechControl = speechControl;
        }

        public String getRunMode() {
            return runMode;
        }

        public void setRunMode(String runMode) {
            this.runMode = runMode;
        }

        public String getRunSubMode() {
            return runSubMode;
        }

        public void setRunSubMode(String runSubMode) {
            this.runSubMode = runSubMode;
        }

        public String getSceneCode() {
            return sceneCode;
        }

        public void setSceneCode(String sceneCode) {
            this.sceneCode = sceneCode;
        }

        public String getUserPackages() {
            return userPackages;
        }

        public void setUserPackages(String userPackages) {
            this.userPackages = userPackages;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public String getIspCode() {
            return ispCode;
        }

        public void setIspCode(String ispCode) {
            this.ispCode = ispCode;
        }

        public String getSceneCodeValue() {
            return sceneCodeValue;
        }

        public void setSceneCodeValue(String sceneCodeValue) {
            this.sceneCodeValue = sceneCodeValue;
        }

        public String getMediaPlaySceneCode() {
            return mediaPlaySceneCode;
        }

        public void setMediaPlaySceneCode(String mediaPlaySceneCode) {
            this.mediaPlaySceneCode = mediaPlaySceneCode;
        }

        public String getMediaPlaySceneCodeValue() {
            return mediaPlaySceneCodeValue;
        }

        public void setMediaPlaySceneCodeValue(String mediaPlaySceneCodeValue) {
            this.mediaPlaySceneCodeValue = mediaPlaySceneCodeValue;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getHiSingPlayState4Split() {
            return hiSingPlayState4Split;
        }

        public void setHiSingPlayState4Split(String hiSingPlayState4Split) {
            this.hiSingPlayState4Split = hiSingPlayState4Split;
        }

        public String getHiSingPlayState() {
            return hiSingPlayState;
        }

        public String getHiSingTuneIsShowing() {
            return hiSingTuneIsShowing;
        }

        public void setHiSingPlayState(String hiSingPlayState) {
            this.hiSingPlayState = hiSingPlayState;
        }

        public void setHiSingTuneIsShowing(String hiSingTuneIsShowing) {
            this.hiSingTuneIsShowing = hiSingTuneIsShowing;
        }

        public String getDetailVoiceWakeFree() {
            return detailVoiceWakeFree;
        }

        public void setDetailVoiceWakeFree(String detailVoiceWakeFree) {
            this.detailVoiceWakeFree = detailVoiceWakeFree;
        }

        public String getKugoupid() {
            return kugoupid;
        }

        public void setKugoupid(String kugoupid) {
            this.kugoupid = kugoupid;
        }

        // 系统当前模式 best_watching热门公映--普通模式；film_no_vip影库未开通--未开通模式；
        // full_week_watching好片全周--高清模式 ；recommend 专属推荐--无广模式；paid_users vip会员--vip模式；
        private String runMode;
        /**
         * Stored independently of runMode; nothing here keeps the two consistent.
         */
        private String runSubMode;
        // 场景编码 电影频道：10001/3002（电视剧）；账号中心:10001/10007；搜索:10001/10008 ；乐见示范:10001/10009 ；视频播放:10001/10010 ；应用中心:10001/10012 ；
        // 游戏中心:10001/10014；phone投屏:10001/10016；临时投屏:10001/10017；系统浏览器:10001/10018；系统播放器:10001/10019；第三方应用:10001/10020；liangjian后台:10001/10030；
        // 回看:10001/10021；liangjian后台电视剧:10001/10301；线上版本准入支持:10001/10222；
        private String sceneCode;

        // 语音免唤醒优化
        private String detailVoiceWakeFree;

        // 空适配新节目单状态获取: 0 -- 未激活; 1 -- 未创建; 2 -- 创建未播放; 3 -- 播放中
        private String hiSingPlayState;

        // vip权益 vip会员权益标示
        private String vipRight;

        // 系统分屏状态
        private String background;

        /**
         * Separate from hiSingPlayState; setting one never changes the other.
         */
        private String hiSingPlayState4Split;

        /**
         * Stored as text like every other status value, not as a boolean.
         */
        private String hiSingTuneIsShowing;

        /**
         * Plain string with no format check.
         */
        private String kugoupid;

        private String areaCode;// 44  percision 1, mandatory

        private String ispCode;// 3  percision 1, mandatory

        private String regionCode;// 440408  percision 1, mandatory

        /**
         * Holds the value half of a key/value pair whose key is sceneCode; set both together so
         * they stay matched.
         */
        private String sceneCodeValue;//百科拉流接口 入口服务器的标签（key）

        private String mediaPlaySceneCode;//百科拉流接口 网络环境检测的标签（key）

        /**
         * Pairs with mediaPlaySceneCode as value to its key; set both together.
         */
        private String mediaPlaySceneCodeValue;//百科拉流接口 网络环境检测的标签（value）

        /**
         * Single string; any list structure inside it is left to the caller.
         */
        private String userPackages;

        /**
         * Stored and returned unchanged, with no masking in this class.
         */
        private String enterPassword;

        public String getVipRight() {
            return vipRight;
        }

        public void setVipRight(String vipRight) {
            this.vipRight = vipRight;
        }

        public String getEnterPassword() {
            return enterPassword;
        }

        public void setEnterPassword(String enterPassword) {
            this.enterPassword = enterPassword;
        }
    }

    /**
     * Device group, currently one value.
     */
    public static class DeviceBean {
        // 机器当前的value值
        private String deviceLevel;

        public String getDeviceLevel() {
            return deviceLevel;
        }

        public void setDeviceLevel(String deviceLevel) {
            this.deviceLevel = deviceLevel;
        }
    }
}

/*
 * Holds one set of system parameters as a plain mutable bean: 32 private fields, each with a
 * getter and setter that read or assign it directly, plus a toString for logging. Nothing is
 * validated or copied, so the lists and the array are shared with whoever set or fetched them. int
 * fields start at 0 and references at null until a setter runs. The JSON mapper in the same
 * package fills the object through the setters and reads it back through the getters.
 */
package com.ju.syscommon.entity.systemparm;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance only succeeds when every non-null nested object, list and
 * array element is serializable too.
 */
public class SpInfoLauncher implements Serializable {

	private int caroDisplayLengthTime;//播放态轮播位控制，多少秒后开始播放视频
	private int videoBookMode;//轮播视频模式
	private int newVideoBookMode;//新的轮播视频模式
	private int transGradeMode;//启蒙评测全孩模型开关名字 1：走全孩2：走渐进
	private int isShowHcPlayPageQR;//合唱播放页是否显示二维码
	private int isShowHcTwoPageQR;//合唱二重唱页是否显示二维码

	private String topNewIcon;//首页顶部图标
	private String customZoneTitle;//首页自定义模块标题
    private int caroSoundMode;    //轮播背景音模式
    private int caroSoundModeStartTime;    //轮播背景音模式开始时间
	private String categoryListId;//哪几个一级分类会默认加载二级内容（多个分类ID逗号分隔）
	private int floatAdInterval;//悬浮广告显示的间隔，单位分钟，0代表不显示
	/**
	 * Filled from a JSON array of strings. When parsed, the list may contain null entries. The
	 * field stays null when the key is missing or its value is not an array.
	 */
	private List<String> tencentApp;
	/**
	 * Null unless the input held a JSON array under unsafetyAppList.
	 */
	private List<UnsafetyApp> unsafetyAppList;
	private String externalParam;//泛流量接入参数shopId
	private String hotEventBgPic;//热点赛事默认图
	private String qrPayDomainName;//生成支付二维码域名
	private String hcPickSongBackImage;//合唱点歌页背景图
	private String qrHCDomainName;//后台生成的扫码播放视频二维码域名
	private List<KidEvaluation> evaluationInfo;//测评信息
	private List<KidsTimeSpanInfo> onceTimespanInfo;//单次使用时长限制
	private List<KidsTimeSpanInfo> dayTimespanInfo;//单天总使用时长限制
	private int restTimespan;//每次使用间隔的休息时长
	private VipPrompt vipPrompt;//VIP信息
	private List<ActivityInfo> homeActInfo;//启蒙首页配置
	private List<ActivityInfo> eduCategoryActInfo;//启蒙专辑详情配置
	private JumpTipsSwitch jumpTipsSwitch;	//控制启蒙专辑是否展示付费提示
	private List<JumpTipsContent> jumpTipsContent;	//启蒙专辑展示付费信息
	private EduDetailInfo eduDetailInfo;	//启蒙专辑详情的展示信息
	/**
	 * Kept as an array rather than a list. The mapper converts the parsed list into an exactly
	 * sized array before setting it.
	 */
	private VodVipMark[] vodVipMarkList;
	/**
	 * Stored as received; no format is checked.
	 */
	private String customerServicePhone;
	/**
	 * A single nested object, null when it was not supplied.
	 */
	private LoadingInfo loadingInfo;
	public int getCaroDisplayLengthTime() {
		return caroDisplayLengthTime;
	}

	public void setCaroDisplayLengthTime(int caroDisplayLengthTime) {
		this.caroDisplayLengthTime = caroDisplayLengthTime;
	}

	public int getVideoBookMode() {
		return videoBookMode;
	}

	public void setVideoBookMode(int videoBookMode) {
		this.videoBookMode = videoBookMode;
	}

	public int getNewVideoBookMode() {
		return newVideoBookMode;
	}

	public void setNewVideoBookMode(int newVideoBookMode) {
		this.newVideoBookMode = newVideoBookMode;
	}

	public int getTransGradeMode() {
		return transGradeMode;
	}

	public void setTransGradeMode(int transGradeMode) {
		this.transGradeMode = transGradeMode;
	}

	public void setIsShowHcPlayPageQR(int isShowHcPlayPageQR){
		this.isShowHcPlayPageQR=isShowHcPlayPageQR;
	}

	public int getIsShowHcPlayPageQR(){
		return isShowHcPlayPageQR;
	}

	public void setIsShowHcTwoPageQR(int isShowHcTwoPageQR){
		this.isShowHcTwoPageQR=isShowHcTwoPageQR;
	}

	public int getIsShowHcTwoPageQR(){
		return isShowHcTwoPageQR;
	}

	public String getTopNewIcon() {
		return topNewIcon;
	}

	public void setTopNewIcon(String topNewIcon) {
		this.topNewIcon = topNewIcon;
	}

	public String getCustomZoneTitle() {
		return customZoneTitle;
	}

	public void setCustomZoneTitle(String customZoneTitle) {
		this.customZoneTitle = customZoneTitle;
	}

    public int getCaroSoundMode() {
        return caroSoundMode;
    }

    public void setCaroSoundMode(int caroSoundMode) {
        this.caroSoundMode = caroSoundMode;
    }

    public int getCaroSoundModeStartTime() {
        return caroSoundModeStartTime;
    }

    public void setCaroSoundModeStartTime(int caroSoundModeStartTime) {
        this.caroSoundModeStartTime = caroSoundModeStartTime;
    }

    public String getCategoryListId() {
		return categoryListId;
	}

	public void setCategoryListId(String categoryListId) {
		this.categoryListId = categoryListId;
	}

	/**
	 * The value is also 0 when the key was absent, since the field starts at 0, or was JSON null,
	 * since getValueAsInt turns null into 0.
	 */
	public int getFloatAdInterval() {
		return floatAdInterval;
	}

	public void setFloatAdInterval(int floatAdInterval) {
		this.floatAdInterval = floatAdInterval;
	}

	/**
	 * Returns the stored list itself, so adding to or removing from it changes this object.
	 */
	public List<String> getTencentApp() {
		return tencentApp;
	}

	public void setTencentApp(List<String> tencentApp) {
		this.tencentApp = tencentApp;
	}

	public List<UnsafetyApp> getUnsafetyAppList() {
		return unsafetyAppList;
	}

	public void setUnsafetyAppList(List<UnsafetyApp> unsafetyAppList) {
		this.unsafetyAppList = unsafetyAppList;
	}

	public String getExternalParam() {
		return externalParam;
	}

	public void setExternalParam(String externalParam) {
		this.externalParam = externalParam;
	}

	public LoadingInfo getLoadingInfo() {
		return loadingInfo;
	}

	public void setLoadingInfo(LoadingInfo loadingInfo) {
		this.loadingInfo = loadingInfo;
	}

	public String getHotEventBgPic() {
		return hotEventBgPic;
	}

	public void setHotEventBgPic(String hotEventBgPic) {
		this.hotEventBgPic = hotEventBgPic;
	}

	public void setQrPayDomainName(String qrPayDomainName){
		this.qrPayDomainName=qrPayDomainName;
	}

	public void setHcPickSongBackImage(String hcPickSongBackImage){
		this.hcPickSongBackImage=hcPickSongBackImage;
	}

	public String getQrPayDomainName(){
		return qrPayDomainName;
	}

	public String getHcPickSongBackImage(){
		return hcPickSongBackImage;
	}

	public String getQrHCDomainName() {
		return qrHCDomainName;
	}

	public void setQrHCDomainName(String qrHCDomainName) {
		this.qrHCDomainName = qrHCDomainName;
	}

	public VipPrompt getVipPrompt() {
		return vipPrompt;
	}

	public void setVipPrompt(VipPrompt vipPrompt) {
		this.vipPrompt = vipPrompt;
	}

	/**
	 * Returns the stored array itself, so writing into its slots changes this object.
	 */
	public VodVipMark[] getVodVipMarkList() {
		return vodVipMarkList;
	}

	/**
	 * Stores the caller's array without copying it, so later changes the caller makes show through
	 * here.
	 */
	public void setVodVipMarkList(VodVipMark[] vodVipMarkList) {
		this.vodVipMarkList = vodVipMarkList;
	}

	public List<KidEvaluation> getEvaluationInfo() {
		return evaluationInfo;
	}

	/**
	 * Accepts null; the mapper passes null when the evaluationInfo value is not a JSON array.
	 */
	public void setEvaluationInfo(List<KidEvaluation> evaluationInfo) {
		this.evaluationInfo = evaluationInfo;
	}

	public List<KidsTimeSpanInfo> getOnceTimespanInfo() {
		return onceTimespanInfo;
	}

	public void setOnceTimespanInfo(List<KidsTimeSpanInfo> onceTimespanInfo) {
		this.onceTimespanInfo = onceTimespanInfo;
	}

	public List<KidsTimeSpanInfo> getDayTimespanInfo() {
		return dayTimespanInfo;
	}

	public void setDayTimespanInfo(List<KidsTimeSpanInfo> dayTimespanInfo) {
		this.dayTimespanInfo = dayTimespanInfo;
	}

	public int getRestTimespan() {
		return restTimespan;
	}

	public void setRestTimespan(int restTimespan) {
		this.restTimespan = restTimespan;
	}

	public JumpTipsSwitch getJumpTipsSwitch() {
		return jumpTipsSwitch;
	}

	public void setJumpTipsSwitch(JumpTipsSwitch jumpTipsSwitch) {
		this.jumpTipsSwitch = jumpTipsSwitch;
	}

	public List<JumpTipsContent> getJumpTipsContent() {
		return jumpTipsContent;
	}

	public void setJumpTipsContent(List<JumpTipsContent> jumpTipsContent) {
		this.jumpTipsContent = jumpTipsContent;
	}

	public List<ActivityInfo> getHomeActInfo() {
		return homeActInfo;
	}

	public void setHomeActInfo(List<ActivityInfo> homeActInfo) {
		this.homeActInfo = homeActInfo;
	}

	public List<ActivityInfo> getEduCategoryActInfo() {
		return eduCategoryActInfo;
	}

	public void setEduCategoryActInfo(List<ActivityInfo> eduCategoryActInfo) {
		this.eduCategoryActInfo = eduCategoryActInfo;
	}

	public EduDetailInfo getEduDetailInfo() {
		return eduDetailInfo;
	}

	public void setEduDetailInfo(EduDetailInfo eduDetailInfo) {
		this.eduDetailInfo = eduDetailInfo;
	}

	public String getCustomerServicePhone() {
		return customerServicePhone;
	}

	public void setCustomerServicePhone(String customerServicePhone) {
		this.customerServicePhone = customerServicePhone;
	}

	/**
	 * Lists 28 of the 32 fields, in its own order; caroDisplayLengthTime, newVideoBookMode,
	 * vodVipMarkList and customerServicePhone do not appear. String fields are wrapped in single
	 * quotes, so a null string prints as 'null', the same as the text "null". Lists and nested
	 * objects print through their own toString.
	 */
	@Override
	public String toString() {
		return "SpInfoLauncher{" +
				"categoryListId='" + categoryListId + '\'' +
				", floatAdInterval=" + floatAdInterval +
				", tencentApp=" + tencentApp +
				", unsafetyAppList=" + unsafetyAppList +
				", loadingInfo=" + loadingInfo +
				", caroSoundMode=" + caroSoundMode +
				", caroSoundModeStartTime=" + caroSoundModeStartTime +
				", topNewIcon='" + topNewIcon + '\'' +
				", customZoneTitle='" + customZoneTitle + '\'' +
				", externalParam='" + externalParam + '\'' +
				", hotEventBgPic='"+hotEventBgPic+'\''+
				", qrPayDomainName='"+qrPayDomainName+ '\''+
				", hcPickSongBackImage='"+hcPickSongBackImage+ '\''+
				", isShowHcPlayPageQR="+isShowHcPlayPageQR+
				", isShowHcTwoPageQR="+isShowHcTwoPageQR+
				", qrHCDomainName='"+qrHCDomainName+'\''+
				", videoBookMode="+videoBookMode+
				", transGradeMode="+transGradeMode+
				", evaluationInfo="+evaluationInfo+
				", onceTimespanInfo="+onceTimespanInfo+
				", dayTimespanInfo="+dayTimespanInfo+
				", restTimespan="+restTimespan+
				", vipPrompt="+vipPrompt+
				", homeActInfo="+homeActInfo+
				", eduCategoryActInfo="+eduCategoryActInfo+
				", jumpTipsSwitch="+jumpTipsSwitch+
				", jumpTipsContent="+jumpTipsContent+
				", eduDetailInfo="+eduDetailInfo+
				'}';
	}

}

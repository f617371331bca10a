/*
 * Base implementation of the reporting interface: playback start and stop update state, and the
 * other event hooks are empty for subclasses to override. Each report builds a string map in a
 * fixed order: source-context keys from fillCommonSrc, then device, user, session and event keys
 * from fillCommonData, then event-specific keys. The map goes through a log-info builder to
 * LogReporter. The steps share the page log data, the full-screen flag, a playback UUID and a
 * listener resolved lazily from LBDataManager.
 */
package com.ju.lb.report;

import android.text.TextUtils;

import com.ju.api.context.IContextProvider;
import com.ju.lb.R;
import com.ju.lb.comm.LBTools;
import com.ju.lb.interfaces.ILBListener;
import com.ju.lb.interfaces.IReporter;
import com.ju.lb.manager.LBDataManager;
import com.ju.lb.model.LBData;
import com.ju.lb.model.LBLogData;
import com.ju.lb.model.UserInfo;
import com.ju.lb.scene.channel.Channel;
import com.ju.lib.datareport.Reporter;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.carousel_tv.CarouselPicSwitchLogInfo;
import com.ju.loginfo.carousel_tv.JumpToExternalAppLogInfo;
import com.ju.loginfo.carousel_tv.PageCreateLogInfo;
import com.ju.video.stat.Tools;
import com.ju.videoview.VideoViewResManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BaseReporter implements IReporter{
	
	private final String TAG = "BaseReporter";

	protected LBData mLBData;
	protected IContextProvider mContext;
	
	private Reporter mReporter;
	protected LBLogData mLBLogData;
	private ILBListener mLBListener;
	protected boolean isFullScreen = false;
	protected boolean isVideoStart = false;
	/**
	 * The constructor replaces this with a random UUID, and every videoStart() does so again, so
	 * all reports within one playback carry the same playactionuuid.
	 */
	protected String mUUID = "-1";
	
	public BaseReporter(IContextProvider context){
		mContext = context;
		// Starts with placeholder log data, so the getters and fill methods have values before
		// setLBLogData() is called.
		mLBLogData = createLBLogData();
		mUUID = UUID.randomUUID().toString();
	}
	
	public void setLBLogData(LBLogData logData) {
		LogUtil.d(TAG,"setLBLogData-logData:",logData);
		// May be set to null; every reader of mLBLogData checks for null and then falls back to
		// defaults.
		this.mLBLogData = logData;
	}

	public void setLBData(LBData data) {
		this.mLBData = data;
	}

    public void changeFullScreenFlag(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

	@Override
	public void videoStart(){
		isVideoStart = true;
		// A fresh id on each start keeps this playback's reports apart from the previous one's.
		mUUID = UUID.randomUUID().toString();
	}

	@Override
	public void videoStop(){
		isVideoStart = false;
	}

	@Override
	public void bootEnter(boolean isPreview) {

	}

	@Override
	public void linkTo(String linkTo) {

	}

	@Override
	public void changeFullScreen(boolean full) {

	}

	@Override
	public void channelListOpen() {

	}

	@Override
	public void channelListClose() {

	}

	@Override
	public void channelListItemClick(String operType, Channel channel) {

	}

	@Override
	public void channelListItemClick(String menuOneLevel, Channel channel, String tab, String menuTwoLevel) {

	}

	@Override
	public void menuOpen() {

	}

	@Override
	public void menuClose() {

	}

	@Override
	public void videoFirstFrame() {

	}

	@Override
	public void videoBufferStart() {

	}

	@Override
	public void videoBufferEnd() {

	}


	@Override
	public void lbToJuuiJump(String from, String tagetPageName, String targetTabName) {

	}

	@Override
	public void buyVip() {

	}

	@Override
	public void buySingle() {

	}

	@Override
	public void setLBListener(ILBListener lbListener) {
		this.mLBListener = lbListener;
	}
	
	public ILBListener getLBListener(){
		// Falls back to the listener held by LBDataManager and caches it; if that is also null,
		// the lookup runs again on the next call.
		if(mLBListener == null){
			mLBListener = LBDataManager.getLBListener();
		}
		return mLBListener;
	}
	
	protected int getModeType(){
		if(getLBListener() != null){
			return getLBListener().getModeType();
		}
		// Returns -1 when no listener is available.
		return -1;
	}

	protected String getScreenFullFlag(){
		return (isFullScreen ? "1" : "0");
	}
	
	protected String getCurPageType(){
		// Missing log data and an empty value both yield the "-1" placeholder; getCurPageId below
		// follows the same rule.
		return (mLBLogData != null && !TextUtils.isEmpty(mLBLogData.curpageType)) ? mLBLogData.curpageType : "-1";
	}
	
	protected String getCurPageId(){
		return (mLBLogData != null && !TextUtils.isEmpty(mLBLogData.curpageId)) ? mLBLogData.curpageId : "-1";
	}
	
	
	public void pageDisplayed(PageCreateLogInfo.Builder infoBuilder, String pageType,String pageId) {

	}
	
	public void pageDisplayed(String pageType,String pageId) {

	}

	protected void fillCommonSrc(Map<String, String> map, String eventcode){
		String channelId = "";
		String groupId = "";
		String rowId = "";
		String columnId = "";
		String tabId = "";
		// With no log data the ids stay empty, so putNotEmpty drops channel, group, row and
		// column, but srctabid is still written as an empty string. With log data each empty id
		// becomes "-1", so all of them are written.
		if(mLBLogData != null){
			channelId = (TextUtils.isEmpty(mLBLogData.channelId ) ? "-1" : mLBLogData.channelId);
			groupId =(TextUtils.isEmpty(mLBLogData.groupId ) ? "-1" : mLBLogData.groupId);
			rowId = (TextUtils.isEmpty(mLBLogData.rowId ) ? "-1" : mLBLogData.rowId);
			columnId = (TextUtils.isEmpty(mLBLogData.columnId ) ? "-1" : mLBLogData.columnId);
			tabId = (TextUtils.isEmpty(mLBLogData.tabId ) ? "-1" : mLBLogData.tabId);

		}

		map.put("srceventcode",eventcode);//事件编码
        putNotEmpty(map, "srcchannelid",channelId);//频道ID
		putNotEmpty(map, "srcgroupid",groupId);//分组ID
		putNotEmpty(map, "srcrowid", rowId);
		putNotEmpty(map, "srccolumnid", columnId);
		map.put("srctabid", tabId);
		// mContext must be non-null here, because getContext() is called without a check.
		map.put("srcpackagename", mContext.getContext().getPackageName());
		map.put("srcappversionname", Tools.getAppVersion());
		map.put("srcappversioncode", Tools.getAppVersionCode());
		map.put("plugininfoversion", LBDataManager.getPluginInfoVersion());

	}

	/**
	 * Skips both null and empty values.
	 */
	private void putNotEmpty(Map<String, String> map, String key, String value){
		if(TextUtils.isEmpty(value)){
			return;
		}
		map.put(key, value);
	}

	/**
	 * Static, so it holds the device message from the most recent fillCommonData call of any
	 * reporter instance.
	 */
	public static String sDeviceMsg;
	protected void fillCommonData(Map<String, String> map,String eventCode) {
		String deviceId = "";
		String customerId = "";
		String subscriberId = "";
		String sessionId = "";
		String appVersionName = VideoViewResManager.getResources(mContext.getContext()).getString(R.string.webcast_sdk_version_name);
		String deviceMsg = "";

		deviceId = Tools.getDeviceId();
		if(deviceId == null){
			deviceId = "";
		}

		UserInfo userInfo = LBDataManager.getUserInfo();
		if(userInfo != null){
			subscriberId = userInfo.subscriberId != null ? userInfo.subscriberId : "";
			customerId = userInfo.customerId != null ? userInfo.customerId : "";
		}

		if(mLBLogData != null){
			// The device message prefers the log data's own value, then LBTools.getDeviceMsg(),
			// else empty. The session id treats "-1" like empty, then asks the listener, else
			// empty. Without log data both stay empty.
			deviceMsg =(!TextUtils.isEmpty(mLBLogData.deviceMsg) ?
					mLBLogData.deviceMsg : (!TextUtils.isEmpty(LBTools.getDeviceMsg()) ? LBTools.getDeviceMsg() : ""));
			sessionId = (!TextUtils.isEmpty(mLBLogData.sessionId ) && !"-1".equals(mLBLogData.sessionId ))  ? mLBLogData.sessionId : (
							(getLBListener() != null && !TextUtils.isEmpty(getLBListener().getSessionId())) ? getLBListener().getSessionId() : "" );
		}
		sDeviceMsg = deviceMsg;

		String eventTime = String.valueOf(LBTools.getMyCurrentTimeMillis());

		map.put("deviceid",deviceId);//设备标记
		map.put("subscriberid",subscriberId);//订户id
		map.put("customerid",customerId);//客户id
		map.put("appversionname",appVersionName);

		map.put("license",LBTools.getVendorStrById(LBDataManager.getDeviceLicenseId()));
		map.put("devicemsg",deviceMsg);

		map.put("eventcode",eventCode);//事件编码
		map.put("sessionid",sessionId);//会话id
        map.put("version", "2.11");//版本号
        map.put("eventtime",eventTime);//事件时间
		map.put("playactionuuid", mUUID);//播放行为记录id
		// eventCode must have at least three characters: for "278005", eventType is "278" and
		// eventPos is "005"; a shorter code makes substring throw.
		map.put("eventType",eventCode.substring(0,3));//事件分类：业务类型
		map.put("eventPos",eventCode.substring(3));//事件分类：事件站位
		map.put("apiversion", "t.8.7.23");
		map.put("mode", String.valueOf(getModeType()));
		if(mContext != null){
			// This packagename is the host app's; report methods that put packagename afterwards
			// overwrite it with their target package.
			map.put("packagename", mContext.getContext().getPackageName());
		}

	}

	public void report_280000_278005(String slideType, String slideMode,
			String objectId, String objectType, String productCode){
		Map<String, String> logData = new HashMap<String, String>();
		fillCommonSrc(logData, "280000");
		// Runs after fillCommonSrc so both key sets land in one map; the event-specific values
		// below are put last.
		fillCommonData(logData,"278005");
		logData.put("slidetype",slideType);//幻灯片来源类型
		logData.put("slidemode", slideMode);//幻灯片滑动模式
		logData.put("objectid",objectId);//当前选中项目id
		logData.put("objecttype",objectType);//项目类型
		logData.put("productcode",productCode);//项目productCode

		CarouselPicSwitchLogInfo enterInfo = new CarouselPicSwitchLogInfo.Builder().extraObjMethod(logData).build();
		LogReporter.getInstance().report(enterInfo);
		LogUtil.d(TAG,"report_280000_278005-logData:",logData);
	}

	protected void report280000_277000(String pkgName){
		Map<String, String> logData = new HashMap<String, String>();
		fillCommonSrc(logData, "280000");
		fillCommonData(logData,"277000");
		logData.put("isall",getScreenFullFlag());//是否全屏
		// An empty or null pkgName falls back to the host app's own package.
		logData.put("packagename",TextUtils.isEmpty(pkgName) ? mContext.getContext().getPackageName() : pkgName);//目标应用包名
		JumpToExternalAppLogInfo enterInfo = new JumpToExternalAppLogInfo.Builder().extraObjMethod(logData).build();
		LogReporter.getInstance().report(enterInfo);
		LogUtil.d(TAG,"report_280000_277000-logData:",logData);
	}
	
	/**
	 * 创建默认的日志数据
	 */
	private LBLogData createLBLogData(){
		LBLogData logData = new LBLogData();
		// "-1" marks unset ids; fillCommonData treats a "-1" session id as absent and asks the
		// listener instead.
		logData.sessionId = "-1";
		logData.deviceMsg = LBTools.getDeviceMsg();
		logData.tabId = "-1";
		logData.channelId = "-1";
		logData.groupId = "-1";
		logData.rowId = "-1";
		logData.columnId = "-1";
		
		// Replaces a null from LBTools with an empty string.
		if(logData.deviceMsg == null){
			logData.deviceMsg = "";
		}
		return logData;
	}




}

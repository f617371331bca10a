/*
 * Times one player's playback and turns each lifecycle event into a playback log record. Callers
 * drive it with start, startFinish (first frame), pause, buffer, changeFull and end. These share
 * the timestamp fields and the once-per-play flags, and each event that reports goes through
 * reportPlayInfo with an action type code and a duration string. reportPlayInfo picks a record
 * layout by the play info's scene number, falling through handleOtherCase, handleOtherCase2 and
 * reportDefault for scenes it does not list. Each handled scene sends the filled LogVideoInfo
 * through both MdexReportUtils and LogReportManager. Two static helpers build an error-report
 * extra map and a VideoLogData from a play info without touching any state.
 */
package com.ju.middleware.ui.player.bean;

import android.content.Context;
import android.text.TextUtils;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.logreport.LogVideoInfo;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.player.video.tlkg.TlkgPlayInfo;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.syscommon.entity.LogInfo;
import com.ju.video.play.Constants;
import com.ju.video.util.SystemTime;

import java.util.HashMap;
import java.util.Map;

public class PlayerReportInfo {

    private static final String TAG = "ReportInfo";
    
    /**
     * End type codes chosen in end(): VIDEO_FINISH when playback completed, VIDEO_BUFFER_END when
     * it stopped from a completion callback without completing, VIDEO_START otherwise; the value
     * is sent as the endtype string of the "2" report.
     */
    private static final int VIDEO_START = 1;
    private static final int VIDEO_FINISH = 2;
    private static final int VIDEO_BUFFER_END = 3;  
    private static final int VIDEO_PAUSE_END = 4;  
    private static final int VIDEO_START_END = 5;
    private static final int VIDEO_CHANGE_FULL = 6;
    private static final String MEDIATYPE_LIVE = "1";
    private static final String MEDIA_TYPE_POSITIVE = "0";

    /**
     * Pay type codes; getPayType returns FREE_PAYTYPE or FREE_FOR_LIMIT_PAYTYPE from this group,
     * and DEPOSIT_PAYMENT or BALANCE_PAYMENT from the group below for fee videos.
     */
    private static final int FREE_PAYTYPE = 1;
    private static final int TRY_PAYTYPE = 2;
    private static final int FEE_PAYTYPE = 3;
    private static final int FREE_FOR_LIMIT_PAYTYPE = 4;

    private static final int FULL_PAYMENT   = 1;
    private static final int DEPOSIT_PAYMENT = 2;
    private static final int BALANCE_PAYMENT = 3;

    /**
     * Wall-clock millis of the first start of the current play, kept across pause and resume so
     * the end report covers the whole span; 0 means unset, and end() and getShowDurationAndEnd()
     * reset it.
     */
    private long mStartTime = 0L;
    /**
     * Millis when the latest buffering began; buffer(..., false, ...) sets it and buffer(...,
     * true, ...) measures from it.
     */
    private long mBufferStartTime = 0L;
    /**
     * Millis of the last pause(); non-zero means the next start() is a resume, which reports the
     * paused time and clears this back to 0.
     */
    private long mPauseTime = 0L;
    /**
     * Millis from start to the first switch to full screen, or -1 when no switch happened since
     * the last end; only end reports ("2") carry it, through getSmallDuration.
     */
    private long mSmallduration = -1;
    /**
     * Set by end() or getShowDurationAndEnd() so a second end for the same play does nothing;
     * cleared by each start().
     */
    private boolean mEnd = false;
    /**
     * Set by startFinish() so the first-frame report ("5") is sent once per start.
     */
    private boolean mFirstFrame = false;

    /**
     * Together with mLlastVideoId, lets the three-argument start() skip a second start report
     * ("1") for the same episode until end() clears both.
     */
    private boolean mStartReported = false;
    private String mLlastVideoId = "";

    /**
     * Read through getHallId() for scene 221, where it fills the field that other scenes fill with
     * the program id.
     */
    public String mHallId;
    /**
     * Copied into the record by setPlaymode for the scene group in handleOtherCase, for scene 36
     * and for the short-video scenes.
     */
    public String mPlayMode;


    public String getPlayMode() {
        return mPlayMode;
    }


    public void setPlayMode(String mPlayMode) {
        this.mPlayMode = mPlayMode;
    }

    public String getHallId() {
        return mHallId;
    }

    public void setHallId(String hallId) {
        this.mHallId = hallId;
    }

    /**
     * Records only the first switch per play: once mSmallduration is not -1 later calls keep it.
     * Example: start at 10,000 ms and a switch at 14,500 ms give 4,500.
     */
    public void changeFull() {
        if(mSmallduration == -1){
            mSmallduration = SystemTime.currentTimeMillis() - mStartTime;
        }
    }

    /**
     * Starts or resumes reporting. After a pause it sends a resume report ("4") with the paused
     * seconds, e.g. paused at 20,000 ms and resumed at 27,400 ms gives "7". Otherwise it sends a
     * start report ("1") with duration "-1", but only when no start was reported for this episode
     * yet and the episode id differs from the vendor id. Null play info and TlkgPlayInfo instances
     * are ignored.
     */
    public void start(Context context,boolean isPositive,BasePlayInfo basePlayInfo) {
        if(basePlayInfo == null || basePlayInfo instanceof TlkgPlayInfo){
            return;
        }
        mEnd = false;
        mFirstFrame = false;

        long now = SystemTime.currentTimeMillis();
        if(mPauseTime != 0) {
            long currentDuration = fixDuration(now - mPauseTime);
            mPauseTime = 0L;
            reportPlayInfo(context, isPositive, basePlayInfo, "" + currentDuration / 1000, "4", "");
        } else {
            // Keeps the first start time so that a repeated start inside one play does not shorten
            // the duration measured by end().
            if(mStartTime == 0) {
                mStartTime = now;
            }

            // Skips the report when the same episode already had one since the last end(), and
            // always when episode id equals vendor id; the else branch only logs why.
            if ((TextUtils.isEmpty(mLlastVideoId) || !mLlastVideoId.equals(basePlayInfo.getEpisodeId())
                    || !mStartReported) && !TextUtils.equals(basePlayInfo.getEpisodeId(), basePlayInfo.getVendorId())) {

                reportPlayInfo(context, isPositive, basePlayInfo, "-1", "1", "");
                mStartReported = true;
                mLlastVideoId = basePlayInfo.getEpisodeId();

            } else {

                LogUtil.i(TAG, "abandon this report.",
                        "startReported: " ,  mStartReported ,
                        ", lastVideoId: ", mLlastVideoId,
                        ", EpisodeId==VendorId:",
                        TextUtils.equals(basePlayInfo.getEpisodeId(), basePlayInfo.getVendorId()));
            }
        }
    }

    /**
     * Same flow as the three-argument start but without the duplicate check, so every non-resume
     * call sends a start report, always with isPositive false; it still records the episode so the
     * other overload can skip later duplicates.
     */
    public void start(Context context,BasePlayInfo basePlayInfo) {
    	if(basePlayInfo == null || basePlayInfo instanceof TlkgPlayInfo){
            return;
        }
        mEnd = false;
        mFirstFrame = false;

        long now = SystemTime.currentTimeMillis();

        if(mPauseTime != 0) {
            long currentDuration = fixDuration(now - mPauseTime);
            mPauseTime = 0L;
            reportPlayInfo(context, false, basePlayInfo, "" + currentDuration / 1000, "4", "");
        } else{

            if(mStartTime == 0)
                mStartTime = now;

            reportPlayInfo(context, false, basePlayInfo, "-1", "1", "");
            mStartReported = true;
            mLlastVideoId = basePlayInfo.getEpisodeId();
        }
    }


    /**
     * Sends the first-frame report ("5") once per start; its duration is the time from mStartTime
     * to now in milliseconds, not seconds. Example: start at 5,000 ms and first frame at 6,250 ms
     * give "1250".
     */
    public void startFinish(Context context, boolean isPositive,BasePlayInfo basePlayInfo) {
        if(basePlayInfo == null || basePlayInfo instanceof TlkgPlayInfo){
            return;
        }
        if(mFirstFrame) {
            return;
        }
        mFirstFrame = true;
        long now = SystemTime.currentTimeMillis();

        long currentDuration = fixDuration(now - mStartTime);
        reportPlayInfo(context, isPositive, basePlayInfo, ""+ currentDuration, "5", "");
    }

    
    /**
     * Only stamps the time; the report is made by the next start(), which sees a non-zero
     * mPauseTime.
     */
    public void pause() {
        mPauseTime = SystemTime.currentTimeMillis();
    }

    
    /**
     * Sends the end report ("2") once per play with the total seconds since mStartTime, then
     * resets all per-play state. Example: isComleted false and fromCompletion true give endType
     * VIDEO_BUFFER_END, sent as "3". mSmallduration is reset only after reportPlayInfo because
     * getSmallDuration reads it while the end record is built.
     */
    public void end(Context context, boolean isPositive, boolean fromCompletion, boolean isComleted, BasePlayInfo basePlayInfo) {
        if(basePlayInfo == null || basePlayInfo instanceof TlkgPlayInfo){
            return;
        }
        if(mEnd) {
            return;
        }
        mEnd = true;
        long currentDuration = fixDuration(SystemTime.currentTimeMillis() - mStartTime);
        mStartTime = 0;
        mPauseTime = 0;
        int endType = isComleted ? VIDEO_FINISH : (fromCompletion ? VIDEO_BUFFER_END : VIDEO_START);
        reportPlayInfo(context, isPositive, basePlayInfo, ""+currentDuration/1000, "2", String.valueOf(endType));
        mSmallduration = -1;
        mLlastVideoId = "";
        mStartReported = false;
    }
    
	/**
	 * Ends the play like end() and resets the same state, but sends no report and returns the
	 * duration in milliseconds; returns 0 for null or TlkgPlayInfo input or when the play already
	 * ended.
	 */
	public long getShowDurationAndEnd(BasePlayInfo basePlayInfo) {
		if(basePlayInfo == null || basePlayInfo instanceof TlkgPlayInfo){
			return 0;
		}
		if(mEnd) {
			return 0;
		}
		mEnd = true;
		long currentDuration = fixDuration(SystemTime.currentTimeMillis() - mStartTime);
		mStartTime = 0;
		mPauseTime = 0;
		mSmallduration = -1;
		mLlastVideoId = "";
		mStartReported = false;
		
		return currentDuration;
	}
    
    /**
     * Prefers the play info's video id and falls back to the episode id when it is empty or the
     * literal text "null"; returns "" for null input.
     */
    private String getVideoId(BasePlayInfo basePlayInfo){
    	String videoId = "";
    	if(basePlayInfo != null){
    		videoId = basePlayInfo.getmVideoId();
    		if(TextUtils.isEmpty(videoId) || "null".equals(videoId)){
    			videoId = basePlayInfo.getEpisodeId();
    		}
    	}
    	return videoId;
    }
    
    /**
     * With end false it only marks the buffering start; with end true it sends a buffer report
     * ("3") with the buffered time in milliseconds. A true call with no earlier false call
     * measures from 0, which fixDuration turns into 0.
     */
    public void buffer(Context context,boolean isPositive, boolean end, BasePlayInfo basePlayInfo) {
        if(basePlayInfo == null || basePlayInfo instanceof TlkgPlayInfo){
            return;
        }
        long now = SystemTime.currentTimeMillis();
        if(end) {
            long currentDuration = fixDuration(now - mBufferStartTime);
            reportPlayInfo(context, isPositive, basePlayInfo, "" + currentDuration, "3", "");
        } else {
            mBufferStartTime = now;
        }
    }
    
    /**
     * Durations above 3600 * 100000 (360,000,000 ms) are logged and replaced by 0, so a reset or
     * unset start time does not produce an epoch-sized value.
     */
    private long fixDuration(long currentDuration) {
        if(currentDuration > 3600 * 100000) {
            LogUtil.w(TAG, "fixDuration currentDuration bigger than one hour!");
            currentDuration = 0;
        }
        return currentDuration;
    }

    /**
     * Only end reports ("2") get the player position, converted from milliseconds to whole
     * seconds, e.g. 95,500 gives "95"; every other action type and null input give "-1".
     */
    private String formatEndTimeLength(BasePlayInfo videoinfo, String status) {
        if (videoinfo != null && "2".equals(status)) {
            return String.valueOf(videoinfo.getPosition() / 1000);
        }
        return "-1";
    }
    
    /**
     * Builds and sends one record for an action type: "1" start, "2" end, "3" buffer, "4" resume,
     * "5" first frame. Shared fields are read once here, then the scene number selects the record
     * layout, page type code and product; scenes not listed go to handleOtherCase. Null play info
     * is only logged.
     */
    private void reportPlayInfo(Context context, boolean isPositive, BasePlayInfo basePlayInfo, String currentDuration,
            String actiontype, String endtype) {

        if(basePlayInfo == null) {
            LogUtil.i(TAG, "reportPlayInfo  basePlayInfo  is null");
            return;
        }

        String programId = basePlayInfo.getProgramId();
        String vid = getVideoId(basePlayInfo);
        String vendorid = basePlayInfo.getVendorId();
        String resolution = basePlayInfo.getResolution();
        String wxsrc = basePlayInfo.getWxPushSrc();
        String vipid = basePlayInfo.getVipId();
        LogUtil.i(TAG,"actiontype",actiontype," basePlayInfo.getScene()",basePlayInfo.getScene());
        String ispositive = isPositive ? "1" : "0";
        boolean isbuy = basePlayInfo.getIsBuyed();
        boolean isvideofee = getFeeStatus(basePlayInfo);

        String srcfrom = basePlayInfo.getFromWhere();
        // Pay type from limit-free flag, fee status and bought flag, e.g. not limit-free, fee and
        // not bought gives DEPOSIT_PAYMENT (2).
        int payType = getPayType(basePlayInfo, isvideofee, isbuy);

        String original = getOriginal(basePlayInfo);
        String algid = getAlgid(basePlayInfo);
        String srcobjectid = getSrcObjectId(basePlayInfo.getmLogData());
        int scene = basePlayInfo.getScene();

        switch(scene){

        case 1:
            {
                // Product code "70" switches both the product and the code sent to
                // MdexReportUtils; any other code uses VOD and "1".
                boolean isVendorYK = TextUtils.equals(basePlayInfo.getProductCode(), "70");
                Product vodProduct = isVendorYK ? Product.CINEMA : Product.VOD;
                String dpid = isVendorYK ? "70" : "1";

                LogVideoInfo mVodInfo = new LogVideoInfo(getCurPageType(basePlayInfo), programId, original, algid, programId, vid, vendorid, "0",
                        ""+ payType, resolution, wxsrc, actiontype, vipid, endtype, currentDuration,
                        ispositive, "-1", "-1", srcfrom);

                mVodInfo.setPlaysequenceid(basePlayInfo.getPlaySequenceId());
                mVodInfo.common_params = basePlayInfo.getCommonParams();
                mVodInfo.ptype = basePlayInfo.getPtype();
                mVodInfo.previous_recinfo = basePlayInfo.getPreviousRecInfo();
                // The four-argument updateLogInfo also fills the total length and the end
                // position; mediatypecode is set after it.
                mVodInfo = updateLogInfo(basePlayInfo, mVodInfo, true, actiontype);
                mVodInfo.mediatypecode = MdexReportUtils.format(basePlayInfo.getMediatypecode());

                MdexReportUtils.report_204000("middleware", dpid, mVodInfo);
                report_204000(context, vodProduct, mVodInfo);

            }
            break;

    	//健身房
        case 28:
        	// Vendor "60008" gets media type "3", every other vendor "0"; the WeChat push source
        	// is sent as "-1" here.
        	LogVideoInfo vodinfo = new LogVideoInfo("2020", programId, original, algid, programId, vid, vendorid, 
        			("60008".equals(vendorid)? "3" : "0"),
        			""+ payType, resolution, "-1", actiontype, vipid,
                        endtype, currentDuration, ispositive, "-1", "-1", srcfrom);
        	vodinfo = updateLogInfo(basePlayInfo, vodinfo, actiontype);
            MdexReportUtils.report_204000("middleware", "31", vodinfo);
            report_204000(context, Product.FITNESS, vodinfo);
            
        	break;

        case 22:
        	
        	// Scenes 22 and 24 differ only in the product and the Mdex code; both use the episode
        	// id as video id and always send "1" for the positive flag, ignoring isPositive.
        	LogVideoInfo kidinfo = new LogVideoInfo("1001", programId, original, algid, basePlayInfo.getProgramId(), basePlayInfo.getEpisodeId(), vendorid, "0",
                    ""+ payType, resolution, wxsrc, actiontype, vipid,
                    endtype, currentDuration, "1", "-1", "-1", srcfrom);
        	kidinfo.setIsDrm(String.valueOf(basePlayInfo.getDrm()));
        	kidinfo = updateLogInfo(basePlayInfo, kidinfo, actiontype);
        	kidinfo.mediatypecode = MdexReportUtils.format("");
            MdexReportUtils.report_204000("middleware", "21", kidinfo);
            reportKid_204000(context,Product.KID,kidinfo,"");
            
            break;

        case 24:

            LogVideoInfo knowledge = new LogVideoInfo("1001", programId, original, algid, basePlayInfo.getProgramId(), basePlayInfo.getEpisodeId(), vendorid, "0",
                    ""+ payType, resolution, wxsrc, actiontype, vipid,
                    endtype, currentDuration, "1", "-1", "-1", srcfrom);
            knowledge.setIsDrm(String.valueOf(basePlayInfo.getDrm()));
            knowledge = updateLogInfo(basePlayInfo, knowledge, actiontype);
            knowledge.mediatypecode = MdexReportUtils.format("");
            MdexReportUtils.report_204000("middleware", "36", knowledge);
            reportKid_204000(context,Product.KNOWLEDGE,knowledge,"");

            break;
            
        case 6:
        	// The only scene with media type "1" fixed; it reports under the VOD product with no
        	// time length fields.
        	LogVideoInfo vodLiveInfo = updateLogInfo(basePlayInfo,  new LogVideoInfo("1012", programId, original, algid, programId,
                        vid, vendorid, "1", ""+ payType, resolution, wxsrc,
                        actiontype, vipid, endtype, currentDuration, ispositive, "-1", "-1",
                        srcfrom), actiontype);
            MdexReportUtils.report_204000("middleware", "1", vodLiveInfo);
            report_204000(context, Product.VOD, vodLiveInfo);
            break;
        case 7:
        	// The time length set here is overwritten by updateLogInfo, which is asked to fill
        	// time lengths and replaces it with formatTimeLength's result.
        	LogVideoInfo playListInfo = new LogVideoInfo("1018", programId, original, algid, programId, vid, vendorid, "0", 
        			""+ payType, resolution, "-1", actiontype, vipid, endtype, currentDuration, "1","-1", "-1",srcfrom);
        	playListInfo.setIsDrm(String.valueOf(basePlayInfo.getDrm()));
                playListInfo.setPlaysequenceid(basePlayInfo.getPlaySequenceId());
                playListInfo.timelength = basePlayInfo.getTimeLength();
        	playListInfo = updateLogInfo(basePlayInfo, playListInfo,true,actiontype);
            MdexReportUtils.report_204000("middleware", "1", playListInfo);
            report_204000(context, Product.VOD, playListInfo);
        	break;
        case 221:
            // The hall id from setHallId goes in the slot that other scenes fill with the program
            // id, and original is fixed to "6", ignoring getOriginal's value.
            String hallId = getHallId();
            LogUtil.i(TAG, "hallId=", hallId
                    , "actionType=", actiontype);
            LogVideoInfo ykPush = updateLogInfo(basePlayInfo, new LogVideoInfo(getCurPageType(basePlayInfo),
                    hallId, "6", algid, programId,
                    vid, vendorid, "0", ""+payType, resolution,
                    wxsrc, actiontype, vipid, endtype,
                    currentDuration, ispositive, "-1", "-1",
                    srcfrom), actiontype);
            ykPush.mediatypecode = MdexReportUtils.format("");
            MdexReportUtils.report_204000("middleware", "1", ykPush);
            reportKid_204000(context, Product.VOD,ykPush,"");
            break;
        case 20:
            LogVideoInfo concert = new LogVideoInfo("98109", basePlayInfo.getShortId(), original, algid, programId,
                    vid, vendorid, "0", ""+payType, resolution, wxsrc, actiontype,
                    vipid, endtype, currentDuration, ispositive, "-1", "-1", srcfrom);
            concert.setIsDrm(String.valueOf(basePlayInfo.getDrm()));
            concert = updateLogInfo(basePlayInfo, concert, true, actiontype);
            MdexReportUtils.report_204000("middleware", "1", concert);
            report_204000(context, Product.VOD, concert);
            break;
        case 30:
            {
                // Live content is marked with media type "1", other content "0"; the current page
                // id fills the slot other scenes use for the program id.
                String mediaType = basePlayInfo.getIsLive() ? "1" : "0";
                LogVideoInfo liveInfo = new LogVideoInfo("15017", basePlayInfo.getCurpageId(), original, algid, programId,
                        vid, vendorid, mediaType, ""+payType, resolution, wxsrc, actiontype,
                        vipid, endtype, currentDuration, ispositive, "-1", "-1", srcfrom);
                liveInfo.setIsDrm(String.valueOf(basePlayInfo.getDrm()));
                liveInfo = updateLogInfo(basePlayInfo, liveInfo, true, actiontype);
                MdexReportUtils.report_204000("middleware", "1", liveInfo);
                report_204000(context, Product.VOD, liveInfo);
            }
            break;
        case 31:
            {
                // Page id, parent type and parent id all come from the play info's LogInfo.
                LogVideoInfo pageInfo = updateLogInfo(basePlayInfo, new LogVideoInfo(basePlayInfo.getCurPageType(),
                        basePlayInfo.getmLogInfo().getCurpageid(), original, algid, programId,
                        vid, vendorid, "0", ""+payType, resolution, wxsrc, actiontype,
                        vipid, endtype, currentDuration, ispositive, basePlayInfo.getmLogInfo().getParenttype(),
                        basePlayInfo.getmLogInfo().getParentid(), srcfrom), true, actiontype);
                MdexReportUtils.report_204000("middleware", "1", pageInfo);
                report_204000(context, Product.VOD, pageInfo);
            }
            break;
        case 10:
            {
                // Scenes 10 to 16 share this layout and differ in the page type code; scenes 10
                // and 11 also pass the source object id, and scenes 10 and 16 add the play
                // sequence id.
                LogVideoInfo mediaInfo = new LogVideoInfo("15001", programId, original, algid, basePlayInfo.getShortMediaId(),
                        vid, vendorid, "0", ""+payType, resolution, wxsrc, actiontype,
                        vipid, endtype, currentDuration, ispositive, "-1", srcobjectid, srcfrom);
                mediaInfo.setIsDrm(String.valueOf(basePlayInfo.getDrm()));
                mediaInfo.setPlaysequenceid(basePlayInfo.getPlaySequenceId());
                mediaInfo.timelength = basePlayInfo.getTimeLength();
                mediaInfo = updateLogInfo(basePlayInfo, mediaInfo, true, actiontype);
                MdexReportUtils.report_204000("middleware", "1", mediaInfo);
                report_204000(context, Product.VOD, mediaInfo);
            }
            break;
        case 11:
            {
                LogVideoInfo mediaInfo = new LogVideoInfo("15002", programId, original, algid, basePlayInfo.getShortMediaId(),
                        vid, vendorid, "0", ""+payType, resolution, wxsrc, actiontype,
                        vipid, endtype, currentDuration, ispositive, "-1", srcobjectid, srcfrom);
                mediaInfo.setIsDrm(String.valueOf(basePlayInfo.getDrm()));
                mediaInfo = updateLogInfo(basePlayInfo, mediaInfo, true, actiontype);
                MdexReportUtils.report_204000("middleware", "1", mediaInfo);
                report_204000(context, Product.VOD, mediaInfo);
            }
            break;
        case 12:
            {
                // Unlike its neighbours this case does not go through updateLogInfo, so only the
                // constructor fields and the DRM flag are sent.
                LogVideoInfo mediaInfo = new LogVideoInfo("15003", programId, original, algid, basePlayInfo.getShortMediaId(),
                        vid, vendorid, "0", ""+payType, resolution, wxsrc, actiontype,
                        vipid, endtype, currentDuration, ispositive, "-1", "-1", srcfrom);
                mediaInfo.setIsDrm(String.valueOf(basePlayInfo.getDrm()));
                MdexReportUtils.report_204000("middleware", "1", mediaInfo);
                report_204000(context, Product.VOD, mediaInfo);
            }
            break;
        case 13:
            {
                LogVideoInfo mediaInfo = updateLogInfo(basePlayInfo, new LogVideoInfo("15004", programId, original, algid,
                        basePlayInfo.getShortMediaId(), vid, vendorid, "0", ""+payType, resolution, wxsrc, actiontype,
                        vipid, endtype, currentDuration, ispositive, "-1", "-1", srcfrom), true, actiontype);
                MdexReportUtils.report_204000("middleware", "1", mediaInfo);
                report_204000(context, Product.VOD, mediaInfo);
            }
            break;
        case 14:
            {
                LogVideoInfo mediaInfo = new LogVideoInfo("15006", programId, original, algid, basePlayInfo.getShortMediaId(),
                        vid, vendorid, "0", ""+payType, resolution, wxsrc, actiontype,
                        vipid, endtype, currentDuration, ispositive, "-1", "-1", srcfrom);
                mediaInfo.setIsDrm(String.valueOf(basePlayInfo.getDrm()));
                mediaInfo = updateLogInfo(basePlayInfo, mediaInfo, true, actiontype);
                MdexReportUtils.report_204000("middleware", "1", mediaInfo);
                report_204000(context, Product.VOD, mediaInfo);
            }
            break;
        case 15:
            {
                LogVideoInfo mediaInfo = new LogVideoInfo("8007", programId, original, algid, basePlayInfo.getShortMediaId(),
                        vid, vendorid, "0", ""+payType, resolution, wxsrc, actiontype,
                        vipid, endtype, currentDuration, ispositive, "-1", "-1", srcfrom);
                mediaInfo.setIsDrm(String.valueOf(basePlayInfo.getDrm()));
                mediaInfo = updateLogInfo(basePlayInfo, mediaInfo, true, actiontype);
                MdexReportUtils.report_204000("middleware", "1", mediaInfo);
                report_204000(context, Product.VOD, mediaInfo);
            }
            break;
        case 16:
            {
                LogVideoInfo mediaInfo = new LogVideoInfo("15007", programId, original, algid, basePlayInfo.getShortMediaId(),
                        vid, vendorid, "0", ""+payType, resolution, wxsrc, actiontype,
                        vipid, endtype, currentDuration, ispositive, "-1", "-1", srcfrom);
                mediaInfo.setIsDrm(String.valueOf(basePlayInfo.getDrm()));
                mediaInfo.setPlaysequenceid(basePlayInfo.getPlaySequenceId());
                mediaInfo.timelength = basePlayInfo.getTimeLength();
                mediaInfo = updateLogInfo(basePlayInfo, mediaInfo, true, actiontype);
                MdexReportUtils.report_204000("middleware", "1", mediaInfo);
                report_204000(context, Product.VOD, mediaInfo);
            }
            break;
           
        default:
            handleOtherCase(context,isPositive,basePlayInfo,currentDuration,actiontype,endtype);
            break;
        }
    }
    
    
    /**
     * Sends through LogReportManager with the given definition string; report_204000 below makes
     * the same call with "" as the definition.
     */
    private void reportKid_204000(Context context, Product product, LogVideoInfo loginfo,String definition) {
        LogReportManager logReport = LogReportManager.getInstance(context);
        logReport.reportKid_204000ByMdEx("middleware", product, loginfo,definition);
    }

    private void report_204000(Context context, Product product, LogVideoInfo loginfo) {
        LogReportManager logReport = LogReportManager.getInstance(context);
        logReport.reportKid_204000ByMdEx("middleware", product, loginfo,"");
    }

    /**
     * Shorthand for the four-argument form without time length fields, used where a scene does not
     * report total length or end position.
     */
    private LogVideoInfo updateLogInfo(BasePlayInfo basePlayInfo,
                                       LogVideoInfo loginfo, String actiontype) {
        return  updateLogInfo(basePlayInfo, loginfo, false, actiontype);
    }


    /**
     * Copies DRM, second vendor, title, bought flag, clip flag, single-detail flag, series fee and
     * mtype into the record and returns the same object. The positive flag comes from the clip
     * flag, and a single-detail value of "-1", "null" or empty is sent as "0". Null play info
     * returns the record unchanged; a null record returns null.
     */
    private LogVideoInfo updateLogInfo(BasePlayInfo basePlayInfo,
                                       LogVideoInfo loginfo, boolean isTimeLengthNeeded, String actiontype) {

        if (basePlayInfo == null) return loginfo;

        if (loginfo == null) return null;

        loginfo.setIsDrm(String.valueOf(basePlayInfo.getDrm()));
        loginfo.secondvender(basePlayInfo.getSecondVenderId());
        loginfo.mediatitle(basePlayInfo.getTitle());
        loginfo.isbuy(basePlayInfo.getIsBuyed() ? "1" : "0");
        String isClip = basePlayInfo.getIsClip();
        loginfo.ispositive("1".equals(isClip) ? "0"/*剪辑*/: "1"/*正片*/);

        String isSingleDetail = basePlayInfo.getIsSingleDetail();
        if("-1".equals(isSingleDetail) || "null".equals(isSingleDetail) || TextUtils.isEmpty(isSingleDetail)){isSingleDetail = "0";}
        loginfo.issingle(isSingleDetail);
        loginfo.isvideofee(basePlayInfo.getSeriesFee());
        loginfo.setMtype(basePlayInfo.getMtype());

        if(isTimeLengthNeeded) {
            loginfo.timelength = formatTimeLength(basePlayInfo);
            loginfo.end_timelength = formatEndTimeLength(basePlayInfo, actiontype);
        }

        return loginfo;
    }


    /**
     * Prefers the detail duration, converted from milliseconds to whole seconds (e.g. 5,400,000
     * gives "5400"), and otherwise returns the play info's time length string as it is; null input
     * gives "-1".
     */
    private String formatTimeLength(BasePlayInfo basePlayInfo) {
        if(basePlayInfo != null) {
            LogUtil.d(TAG, "formatTimeLength  detailDuration：" ,
                    basePlayInfo.getDetailDuration() , "--timeLength:" , basePlayInfo.getTimeLength());
            if(basePlayInfo.getDetailDuration()>0) {
                return String.valueOf(basePlayInfo.getDetailDuration() / 1000);
            }
            return basePlayInfo.getTimeLength();
        }
        return "-1";

    }


    /**
     * Runs the three-argument updateLogInfo, then adds time length, ptype, play sequence id, media
     * type code and, when LogInfo exists, channel, column and nav ids. Scene 39 gets a fixed page
     * id; scenes 40, 41 and 43 take page id and type from LogInfo, fall back to mtype for an empty
     * ptype and set positive to "1" only when ptype is "0". Scene 41 also copies the parent type
     * and id.
     */
    private LogVideoInfo extendLogInfo(BasePlayInfo basePlayInfo,
                                       LogVideoInfo loginfo, String actiontype) {

        if (basePlayInfo == null) return loginfo;

        if (loginfo == null) return null;

        loginfo = updateLogInfo(basePlayInfo, loginfo, actiontype);

        loginfo.timelength = basePlayInfo.getTimeLength();
        loginfo.ptype = basePlayInfo.getPtype();
        loginfo.playsequenceid = basePlayInfo.getPlaySequenceId();
        loginfo.mediatypecode = basePlayInfo.getMediatypecode();

        LogInfo logInfo = basePlayInfo.getmLogInfo();
        if (logInfo != null) {
            loginfo.channelid = basePlayInfo.getmLogInfo().getChannelid();
            loginfo.columnid = basePlayInfo.getmLogInfo().getColumnid();
            loginfo.navid = basePlayInfo.getmLogInfo().getNavid();
        }
        int scene = basePlayInfo.getScene();
        if (scene == 39) {
            //短视频 curpageid
            loginfo.curpageid = "短视频";
        } else if (scene == 40
                || scene == 41
                || scene == 43) {
            if (logInfo != null) {
                loginfo.curpageid = logInfo.getCurpageid();
                loginfo.curpagetype = logInfo.getCurpagetype();
            }

            if (TextUtils.isEmpty(loginfo.ptype)) {
                loginfo.ptype = basePlayInfo.getMtype();
            }
            loginfo.ispositive = "0".equals(loginfo.ptype) ? "1" : "0";
            loginfo.isvideofee = basePlayInfo.getSeriesFee();
            loginfo.secondvender = basePlayInfo.getSecondVenderId();

            if (basePlayInfo.getScene() == 41
                    && basePlayInfo.getmLogInfo() != null) {
                loginfo.parenttype = basePlayInfo.getmLogInfo().getParenttype();
                loginfo.parentid = basePlayInfo.getmLogInfo().getParentid();
            }
        }
        return loginfo;
    }
    
    /**
     * Page type code for the scenes that call it: scene 1 uses the type code, scene 221 uses the
     * current page type or "25001" when empty, and every other scene gets "".
     */
    private String getCurPageType(BasePlayInfo basePlayInfo){
    	String curPageType = "";
    	if(basePlayInfo != null){
    		int scene = basePlayInfo.getScene();
    		switch (scene) {
    		case 1:
    			curPageType = basePlayInfo.getTypeCode();
    			break;
    		case 221:
    			curPageType = basePlayInfo.getCurPageType();
    			if(TextUtils.isEmpty(basePlayInfo.getCurPageType())){
    				curPageType = "25001";
    			}
    			break;
    		default:
    			break;
    		}
    	}
    	return curPageType;
    }

    /**
     * Handles scenes not listed in reportPlayInfo, recomputing the same shared fields because they
     * are not passed in; scenes it does not list go on to handleOtherCase2.
     */
    private void handleOtherCase(Context context, boolean isPositive,BasePlayInfo basePlayInfo,String currentDuration,String actiontype,String endtype){
        	

            String programId = basePlayInfo.getProgramId();
            String vid = getVideoId(basePlayInfo);
            String vendorid = basePlayInfo.getVendorId();
            String resolution = basePlayInfo.getResolution();
            String wxsrc = basePlayInfo.getWxPushSrc();
            String vipid = basePlayInfo.getVipId();

            String ispositive = isPositive ? "1" : "0";
            boolean isbuy = basePlayInfo.getIsBuyed();
            boolean isvideofee = getFeeStatus(basePlayInfo);

            String srcfrom = basePlayInfo.getFromWhere();
            int payType = getPayType(basePlayInfo, isvideofee, isbuy);

            String original = getOriginal(basePlayInfo);
            String algid = getAlgid(basePlayInfo);
            String srcobjectid = getSrcObjectId(basePlayInfo.getmLogData());
            
            Product vodProduct = getProdcutByScene(basePlayInfo.getScene());
            int scene = basePlayInfo.getScene();
            switch(scene){

                case 3:
                case 4:
                case 5:
                case 23:
                case 29:
                case 223:
                case 32:
                	// Parent type and parent id come from the current page type and id in LogInfo,
                	// or "-1" when there is none.
                	LogVideoInfo vodinfoReplay = new LogVideoInfo(basePlayInfo.getCurPageType(), basePlayInfo.getShortId(), original, algid,
                            programId, vid, vendorid, "0", "" + payType,
                            resolution, wxsrc, actiontype, vipid, endtype, currentDuration, ispositive,
                            getParentType(basePlayInfo), getParentId(basePlayInfo),
                            srcfrom);
                	
                	vodinfoReplay.setPlaymode(mPlayMode);
                	vodinfoReplay.setIsDrm(String.valueOf(basePlayInfo.getDrm()));
                	vodinfoReplay.setSmallduration(getSmallDuration(actiontype));
                    // Must stay before the inner switch: updateLogForAIPolymer for scene 4 reads
                    // common_params from this record.
                    if(!TextUtils.isEmpty(basePlayInfo.getCommonParams())){
                    	vodinfoReplay.common_params = basePlayInfo.getCommonParams();
                    }

                	// Type code "83012" reports under MUSIC whatever product the scene mapped to;
                	// the Mdex code is translated from the chosen product.
                	vodProduct = TextUtils.equals(basePlayInfo.getTypeCode(), "83012")
                        ? Product.MUSIC : vodProduct;

                	// Scenes 3 and 4 add the play sequence id and the time length fields; scene 4
                	// first may swap in the LogInfo object id as media id; the other scenes of
                	// this group get neither.
                	switch(scene){
                        case 3:
                            vodinfoReplay.setPlaysequenceid(basePlayInfo.getPlaySequenceId());
                            vodinfoReplay = updateLogInfo(basePlayInfo, vodinfoReplay, true, actiontype);
                            break;
                        case 4:
                            updateLogForAIPolymer(basePlayInfo, vodinfoReplay);
                            vodinfoReplay.setPlaysequenceid(basePlayInfo.getPlaySequenceId());
                            vodinfoReplay = updateLogInfo(basePlayInfo, vodinfoReplay, true, actiontype);
                            break;
                        default:
                            vodinfoReplay = updateLogInfo(basePlayInfo, vodinfoReplay, actiontype);
                            break;
                	}
                	vodinfoReplay.mediatypecode = MdexReportUtils.format(basePlayInfo.getMediatypecode()); 
                	
                	MdexReportUtils.report_204000("middleware", MdexReportUtils.translateProductCode(vodProduct), vodinfoReplay);
            		reportKid_204000(context,vodProduct,vodinfoReplay,basePlayInfo.getMediatypecode());
                	break;
                case 36:
                    // Cinema layout: reported with the first play position and LogInfo to
                    // MdexReportUtils under code "70", and with the extra play fields to
                    // LogReportManager under CINEMA.
                    LogVideoInfo cinemaInfo = new LogVideoInfo(basePlayInfo.getCurPageType(), basePlayInfo.getProgramId(), original, algid,
                            programId, vid, vendorid, "0", "" + payType,
                            resolution, wxsrc, actiontype, vipid, endtype, currentDuration, ispositive, "-1",
                            "-1", srcfrom);
                    cinemaInfo.setIsDrm(String.valueOf(basePlayInfo.getDrm()));
                    cinemaInfo.setSmallduration(getSmallDuration(actiontype));
                    cinemaInfo.setPlaymode(mPlayMode);
                    cinemaInfo.setLaunch_type(getLaunchType(basePlayInfo));
                    cinemaInfo = extendLogInfo(basePlayInfo, cinemaInfo, actiontype);
                    MdexReportUtils.report_204000("middleware", "70", cinemaInfo
                            , String.valueOf(basePlayInfo.getFirstPlayPositin()),basePlayInfo.getmLogInfo());
                    LogReportManager.getInstance().report_204000("middleware", Product.CINEMA
                            , cinemaInfo, basePlayInfo.getmLogInfo(),
                            basePlayInfo.getMediatypecode(), basePlayInfo.getTimeLength()
                            ,basePlayInfo.getPtype(),String.valueOf(basePlayInfo.getFirstPlayPositin())
                            ,basePlayInfo.getPlaySequenceId()
                    );
                    break;
                case 33:
                    LogVideoInfo audioLogData = new LogVideoInfo(basePlayInfo.getCurPageType(), "动态封面", original, algid,
                            programId, vid, vendorid, "0", "" + payType,
                            resolution, wxsrc, actiontype, vipid, endtype, currentDuration, ispositive, "-1",
                            srcobjectid, srcfrom);
                    audioLogData.setIsDrm(String.valueOf(basePlayInfo.getDrm()));
                    audioLogData.setSmallduration(getSmallDuration(actiontype));
                    audioLogData.ptype = basePlayInfo.getPtype();
                    audioLogData.timelength = basePlayInfo.getTimeLength();
                    audioLogData.navid = basePlayInfo.getmLogInfo().getNavid();
                    audioLogData.channelid = basePlayInfo.getmLogInfo().getChannelid();
                    audioLogData.columnid = basePlayInfo.getmLogInfo().getColumnid();
                    audioLogData.mediatypecode = basePlayInfo.getMediatypecode();

                    // Each of these fields is passed through MdexReportUtils.format before
                    // reporting; updateLogInfo is not called for this scene, so they hold only
                    // what the constructor and the lines above set.
                    audioLogData.isbuy = MdexReportUtils.format(audioLogData.isbuy);
                    audioLogData.ispositive = MdexReportUtils.format(audioLogData.ispositive);
                    audioLogData.issingle = MdexReportUtils.format(audioLogData.issingle);
                    audioLogData.isvideofee = MdexReportUtils.format(audioLogData.isvideofee);
                    audioLogData.mediatitle = MdexReportUtils.format(audioLogData.mediatitle);

                    audioLogData.previous_recinfo = MdexReportUtils.format(audioLogData.previous_recinfo);
                    audioLogData.recinfo = MdexReportUtils.format(audioLogData.recinfo);
                    MdexReportUtils.report_204000("middleware", "1", audioLogData);
                    LogReportManager.getInstance().report_204000(
                            "middleware", Product.VOD, audioLogData,
                            basePlayInfo.getmLogInfo(), basePlayInfo.getMediatypecode(), basePlayInfo.getTimeLength()
                            , basePlayInfo.getPtype());
                    break;
                default:
                    handleOtherCase2(context, isPositive, basePlayInfo, currentDuration, actiontype, endtype);
                    break;

			}

    }
    


	/**
	 * Last dispatch step: short-video scenes 34, 35, 39, 40, 41 and 43 go to handleShortVideoCase,
	 * and all other scenes go to reportDefault, which sends only for feed scenes.
	 */
	private void handleOtherCase2(Context context, boolean isPositive,BasePlayInfo basePlayInfo,String currentDuration,String actiontype,String endtype){
	    	

	        String programId = basePlayInfo.getProgramId();
	        String vid = getVideoId(basePlayInfo);
	        String vendorid = basePlayInfo.getVendorId();
	        String resolution = basePlayInfo.getResolution();
	        String wxsrc = basePlayInfo.getWxPushSrc();
	        String vipid = basePlayInfo.getVipId();

	        String ispositive = isPositive ? "1" : "0";
	        boolean isbuy = basePlayInfo.getIsBuyed();
	        boolean isvideofee = getFeeStatus(basePlayInfo);

	        String srcfrom = basePlayInfo.getFromWhere();
	        int payType = getPayType(basePlayInfo, isvideofee, isbuy);

	        String original = getOriginal(basePlayInfo);
	        String algid = getAlgid(basePlayInfo);
	        String srcobjectid = getSrcObjectId(basePlayInfo.getmLogData());
	        
	        Product vodProduct = getProdcutByScene(basePlayInfo.getScene());
	        int scene = basePlayInfo.getScene();
	        switch(scene){
	            case 34:
	            case 35:
	            case 39:
	            case 40:
	            case 41:
	            case 43:
	                handleShortVideoCase(basePlayInfo, currentDuration, actiontype, endtype,
	                        programId, vid, vendorid, resolution, wxsrc, vipid, ispositive,
	                        srcfrom, payType, original, algid, srcobjectid);
	            	break;
	            default:
	            	reportDefault(basePlayInfo, currentDuration, actiontype, endtype, programId, vid, vendorid, resolution, wxsrc, vipid, ispositive, srcfrom, payType, original, algid, srcobjectid, vodProduct);
	            	break;
	        }
	    }
    
    /**
     * Builds the short-video record with play mode, launch type, end position, common params and
     * previous recommendation info, then extends it with extendLogInfo and reports under the VOD
     * product with the first play position and play sequence id.
     */
    private void handleShortVideoCase(BasePlayInfo basePlayInfo, String currentDuration,
                                      String actiontype, String endtype, String programId,
                                      String vid, String vendorid, String resolution, String wxsrc,
                                      String vipid, String ispositive, String srcfrom, int payType,
                                      String original, String algid, String srcobjectid) {

        LogVideoInfo shortvideo = new LogVideoInfo(basePlayInfo.getCurPageType(), basePlayInfo.getProgramId(), original, algid,
                programId, vid, vendorid, "0", "" + payType,
                resolution, wxsrc, actiontype, vipid, endtype, currentDuration, ispositive, "-1",
                srcobjectid, srcfrom);
        shortvideo.setIsDrm(String.valueOf(basePlayInfo.getDrm()));
        shortvideo.setSmallduration(getSmallDuration(actiontype));
        //短视频扩展参数
        shortvideo.setPlaymode(mPlayMode);
        shortvideo.setLaunch_type(getLaunchType(basePlayInfo));
        //end_timelength
        shortvideo.end_timelength = formatEndTimeLength(basePlayInfo, actiontype);

        shortvideo.common_params = basePlayInfo.getCommonParams();
        shortvideo.previous_recinfo = basePlayInfo.getPreviousRecInfo();
        shortvideo = extendLogInfo(basePlayInfo, shortvideo, actiontype);
        MdexReportUtils.report_204000("middleware", "1", shortvideo
                , String.valueOf(basePlayInfo.getFirstPlayPositin()),basePlayInfo.getmLogInfo());
        LogReportManager.getInstance().report_204000("middleware", Product.VOD
                , shortvideo, basePlayInfo.getmLogInfo(),
                basePlayInfo.getMediatypecode(), basePlayInfo.getTimeLength()
                ,basePlayInfo.getPtype(),String.valueOf(basePlayInfo.getFirstPlayPositin())
                ,basePlayInfo.getPlaySequenceId()
        );
    }


    /**
     * When common_params parses as a JSON map whose "sceneCode" is "shortVideoSearch" and LogInfo
     * has a non-empty object id, that id becomes the media id; otherwise the record is unchanged.
     * A parse failure is caught and logged so the report still goes out.
     */
    private void updateLogForAIPolymer(BasePlayInfo basePlayInfo, LogVideoInfo mloginfo) {
        //sceneCode为shortVideoSearch时，用日志信息的objectid作为mediaid
        if(!TextUtils.isEmpty(mloginfo.common_params)){
            try {
                Map commParamMap = JsonUtil.parseMap(mloginfo.common_params,String.class);
                if(commParamMap != null){
                    Object sceneCode = commParamMap.get("sceneCode");
                    if("shortVideoSearch".equals(sceneCode)){
                        if( basePlayInfo.getmLogInfo() != null
                                && !TextUtils.isEmpty(basePlayInfo.getmLogInfo().getObjectid())){
                            mloginfo.setMediaid(basePlayInfo.getmLogInfo().getObjectid());
                        }
                    }
                }
            }catch (Exception except){
                LogUtil.w(TAG, "updateLogForAIPolymer: convert common_params to map fail! e=", except.getMessage());
            }
        }
    }

    /**
     * Reports only scenes 37 and 38; for any other scene that reaches here nothing is sent. Scene
     * 38 maps to CINEMA and 37 to VOD through getProdcutByScene.
     */
    private void reportDefault(BasePlayInfo basePlayInfo, String currentDuration,String actiontype,String endtype,
    		String programId,String vid,String vendorid,String resolution,String wxsrc,String vipid,String ispositive,String srcfrom,
    		int payType,String original,String algid,String srcobjectid,Product vodProduct){
    	if(isFeedsVideo(basePlayInfo.getScene())){
            LogVideoInfo shortvideo = new LogVideoInfo(basePlayInfo.getCurPageType(), "feed视频流", original, algid,
                    programId, vid, vendorid, "0", "" + payType,
                    resolution, wxsrc, actiontype, vipid, endtype, currentDuration, ispositive, "-1",
                    srcobjectid, srcfrom);
            shortvideo.setIsDrm(String.valueOf(basePlayInfo.getDrm()));
            shortvideo.setSmallduration(getSmallDuration(actiontype));
            shortvideo = extendLogInfo(basePlayInfo, shortvideo, actiontype);
            MdexReportUtils.report_204000("middleware", MdexReportUtils.translateProductCode(vodProduct), shortvideo
                    , String.valueOf(basePlayInfo.getFirstPlayPositin()),basePlayInfo.getmLogInfo());
            LogReportManager.getInstance().report_204000("middleware", vodProduct
                    , shortvideo, basePlayInfo.getmLogInfo(),
                    basePlayInfo.getMediatypecode(), basePlayInfo.getTimeLength()
                    , basePlayInfo.getPtype(), String.valueOf(basePlayInfo.getFirstPlayPositin())
                    ,basePlayInfo.getPlaySequenceId()
            );
    	}

    }

    /**
     * Returns "1" for scene 34 or product code "114", and "2" for everything else including null
     * input.
     */
    private String getLaunchType(BasePlayInfo basePlayInfo) {
        if(basePlayInfo != null && (basePlayInfo.getScene()==34
                || TextUtils.equals("114",basePlayInfo.getProductCode()))){
            return "1";
        }
        return "2";
    }

    /**
     * Takes the current page id from LogInfo, so the page that opened the player is reported as
     * the parent; "-1" without LogInfo.
     */
    private String getParentId(BasePlayInfo basePlayInfo) {
        if(basePlayInfo != null && basePlayInfo.getmLogInfo() != null){
            return basePlayInfo.getmLogInfo().getCurpageid();
        }
        return "-1";
    }

    private String getParentType(BasePlayInfo basePlayInfo) {
        if(basePlayInfo != null && basePlayInfo.getmLogInfo() != null) {
            return basePlayInfo.getmLogInfo().getCurpagetype();
        }
        return "-1";
    }

    /**
     * Maps only scenes 223, 23, 32 and 38 to their own product; every other scene falls back to
     * VOD.
     */
    private Product getProdcutByScene(int scene) {
        //普通点播的判断不用考虑，最后做全局兜底
        if(scene == 223){
            return Product.FITNESS;
        } else if(scene == 23){
            return Product.KNOWLEDGE;
        } else if(scene == 32){
            return Product.EDU;
        } else if(scene == 38){
            return Product.CINEMA;
        }
        return Product.VOD;
    }

    /**
     * "-1" when the log data is missing or its source object id is empty.
     */
    private String getSrcObjectId(LogData logData) {
        return (null==logData || TextUtils.isEmpty(logData.getSrcObjectId())) ? "-1" : logData.getSrcObjectId();
    }

    /**
     * Looks in LogData first and falls back to LogInfo only while the value is still "-1"; "-1"
     * when both are missing.
     */
    private String getAlgid(BasePlayInfo basePlayInfo) {

        if (basePlayInfo != null){
            String algid = "-1";
            if (basePlayInfo.getmLogData() != null
                    && !TextUtils.isEmpty(basePlayInfo.getmLogData().getAlgId())) {
                algid = basePlayInfo.getmLogData().getAlgId();
            }

            if(basePlayInfo.getmLogInfo() != null && "-1".equals(algid)){
                algid = basePlayInfo.getmLogInfo().getAlgid();
            }

            return  algid;
        }

        return "-1";
    }

    /**
     * Same lookup order as getAlgid: LogData first, then LogInfo while the value is still "-1".
     */
    private String getOriginal(BasePlayInfo basePlayInfo) {
        if (basePlayInfo != null){
            String original = "-1";
            if (basePlayInfo.getmLogData() != null
                    && !TextUtils.isEmpty(basePlayInfo.getmLogData().getOriginal())) {
                original = basePlayInfo.getmLogData().getOriginal();
            }

            if(basePlayInfo.getmLogInfo() != null && "-1".equals(original)){
                original = basePlayInfo.getmLogInfo().getOriginal();
            }

            return  original;
        }

        return "-1";
    }

    /**
     * A video counts as paid when its series fee is "1"; scene 19 instead decides by whether the
     * fee seconds differ from Constants.CAN_WATCH, overriding the series fee.
     */
    private boolean getFeeStatus(BasePlayInfo basePlayInfo){
        if(basePlayInfo != null){
            boolean isvideofee = "1".equals(basePlayInfo.getSeriesFee()) ? true : false;
            if(basePlayInfo.getScene() == 19) {
                isvideofee = basePlayInfo.getFeeSeconds() != Constants.CAN_WATCH;
            }

            return isvideofee;
        }
        return false;
    }

    /**
     * Limit-free (flag 1) wins over everything; otherwise a fee video gives 3 when bought and 2
     * when not, and a free video gives 1. Null input gives 0.
     */
    private int getPayType(BasePlayInfo basePlayInfo, boolean isvideofee, boolean isbuy) {
        if(basePlayInfo == null){
            return 0;
        }

        boolean isLimitFree = basePlayInfo.getIsLimitFree() == 1;
        int payType = isLimitFree ? FREE_FOR_LIMIT_PAYTYPE : 
        		(isvideofee ? (isbuy ? BALANCE_PAYMENT : DEPOSIT_PAYMENT) : FREE_PAYTYPE);

        LogUtil.i(TAG, "video.isLimit" , isLimitFree , isvideofee , isbuy,""
                , basePlayInfo.getContentType());
        return payType;
    }
    
    /**
     * Only end reports carry the full-screen switch time, e.g. "4500", or "-1" when no switch
     * happened; all other action types send "".
     */
    private String getSmallDuration(String actiontype){
    	if("2".equals(actiontype)){
    		return String.valueOf(mSmallduration);
    	}
    	return "";
    }
    
    /**
     * Returns an empty map for null play info; duration and preview limit are "" when no player
     * view is given. The device id is read from the middleware's application context.
     */
    public static HashMap<String,String> getErrorReportDefaultExtraMap(PlayerVideoView playerVideoView, BasePlayInfo videoPlayInfo){
    	HashMap<String,String> map = new HashMap<>();
    	if(videoPlayInfo != null){
        	map.put("programId", videoPlayInfo.getProgramId());
        	map.put("episodeId", videoPlayInfo.getEpisodeId());
        	map.put("videoTitle", videoPlayInfo.getTitle());
        	map.put("videoSubTitle", videoPlayInfo.getSubTitle());
        	map.put("videoDuration", playerVideoView == null ? "": String.valueOf(playerVideoView.getDuration()));
        	map.put("mediaPrice", videoPlayInfo.getIsSingleDetail());
        	map.put("vipId", videoPlayInfo.getVipId());
        	map.put("price", videoPlayInfo.getVideoPrice());
        	map.put("previewLimit", playerVideoView == null ? "": String.valueOf(playerVideoView.getPreviewLimit()));
        	map.put("vendorId", videoPlayInfo.getVendorId());
        	map.put("deviceId", DeviceAbility.INFO.getDeviceId(MiddlewareEnv.getInstance().getAppContext()));
        	map.put("buytype", String.valueOf(videoPlayInfo.getBuyType()));
		}
		return map;
    }
    
    /**
     * Uses the same normalization as updateLogInfo (clip flag to positive flag, single-detail
     * "-1", "null" or empty to "0") and adds media, vendor and video ids; null input returns an
     * empty VideoLogData.
     */
    public static SystemReportManager.VideoLogData getVideoLogInfo(BasePlayInfo basePlayInfo){
    	SystemReportManager.VideoLogData loginfo = new SystemReportManager.VideoLogData();
    	if(basePlayInfo != null){
    		
    		loginfo.secondvender(basePlayInfo.getSecondVenderId());
            loginfo.mediatitle(basePlayInfo.getTitle());
            loginfo.isbuy(basePlayInfo.getIsBuyed() ? "1" : "0");
            String isClip = basePlayInfo.getIsClip();
            loginfo.ispositive("1".equals(isClip) ? "0"/*剪辑*/: "1"/*正片*/);

            String isSingleDetail = basePlayInfo.getIsSingleDetail();
            if("-1".equals(isSingleDetail) || "null".equals(isSingleDetail) || TextUtils.isEmpty(isSingleDetail)){isSingleDetail = "0";}
            loginfo.issingle(isSingleDetail);
            loginfo.isvideofee(basePlayInfo.getSeriesFee());
    		
            loginfo.mediaid(basePlayInfo.getProgramId());
            loginfo.venderid(basePlayInfo.getVendorId());
            loginfo.videoid(basePlayInfo.getmVideoId());
            
		}
		return loginfo;
    }
    
    /**
     * Scenes 37 and 38 are the feed scenes reportDefault reports.
     */
    private boolean isFeedsVideo(int scene){
    	return scene == 37 || scene == 38;
    }
    
}

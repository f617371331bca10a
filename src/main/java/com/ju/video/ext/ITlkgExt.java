/*
 * Declares work storage, upload and recording services. Each request class extends Params,
 * inheriting token and useId, and each result class extends Result, inheriting result, text and
 * time. The query methods take a callback plus params and return a boolean. Upload and mix report
 * progress through their own listeners, and queued uploads are controlled by a string key through
 * IUploadControlListener. Microphone and permission checks come in both callback and synchronous
 * forms.
 */
package com.ju.video.ext;

import android.content.Context;

import com.ju.video.common.ICallback;
import com.ju.video.play.interfaces.IKTVCallback;
import com.ju.video.play.model.LrcInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface ITlkgExt extends IExt {

    /**
     * These codes are strings, so compare them with equals.
     */
    String ERR_NO = "0";
    String ERR_LOGIN = "-1";
    String SDK_VERSION_ONE = "1.0";
    String SDK_VERSION_TWO = "2.0";

    /**
     * Positive five-digit and negative two-digit codes share one string space, so errID values
     * must be matched as exact strings.
     */
    String UPLOAD_ERR_TOKEN = "10001";//token失效
    String UPLOAD_ERR_FILE = "10002";//文件不存在
    String UPLOAD_ERR_ENCODE = "10004";//文件缺头
    String UPLOAD_ERR_DUPLICATE = "-11";//任务重复
    String UPLOAD_ERR_CANCEL = "-12";//任务取消
    String UPLOAD_ERR_RESULT = "-13";//任务异常


    class Params {
        public String token;
        public String useId;
    }

    class Result {
        /**
         * RESULT_ERR equals the int default of 0, so a new Result reads as failed until result is
         * set to RESULT_OK.
         */
        public static final int RESULT_ERR = 0;
        public static final int RESULT_OK = 1;
        public int result; //0：业务处理失败 1：业务处理成功
        /**
         * text starts as an empty string rather than null, while time stays null until set.
         */
        public String text = "";  //业务处理失败的文本描述
        public String time;  //业务处理时间
    }

    interface UploadListener  {
        void onComplete(UploadResult result);
        void onUploading(int progress, int total);
        void onError(String errID, String errMsg);
    }

    interface MixAVListener  {
        void onComplete(MixAVResult result);
        void onUploading(int progress, int total);
        void onError(String errID, String errMsg);
    }

    interface IUploadControlListener {
        void onCompleted(String taskID, UploadResult result);
        void onPosition(String taskID, int progress, int total);
        void onError(String taskID, String errID, String errMsg); //错误码
    }

    class GetReportTypesResult extends Result {
        public HashMap<String, String> types;
    }

    class ReportWorkParams extends Params {
        public int reportSource;
        public String reportType;
        public String reportUgcId;
        public String reportUserId;
    }

    class ReportWorkResult extends Result {
    }

    class GetUgcResResult extends Result {
        public String hash;
    }

    class GetUgcResParams extends Params {
        public String resourceId;
    }

    class UgcItem {
        public String songId;
        public String date;
        public String ugcId;
        public String ugcName;
        public String resourceId;
    }

    class GetUgcListResult extends Result {
        public ArrayList<UgcItem> data;
    }

    class GetUgcListParams extends Params {
        /**
         * start and length set the page window, and lastUgcId is carried alongside them.
         */
        public int start;
        public int length;
        public String lastUgcId;
    }

    class DeleteUgcParams extends Params {
        public String ugcId;
    }

    class GetUgcUrlResult extends Result {
        public String[] urls;
    }

    class GetUgcUrlParams extends Params {
        public String resourceId;
        public String ugcId;
    }

    class GetDownloadInfoParams extends Params {
        public String songId;
    }

    class GetDownloadInfoResult extends Result {
        public String md5;
        public String url;
    }

    class GetLrcListParams extends Params {
        public String songId;
    }

    class GetLrcListResult extends Result {
        public LrcInfo lrc;
    }

    class UploadParams extends Params implements Serializable {
        public static final int PERMISSION_PUBLIC = 1;
        public static final int PERMISSION_PRIVATE = 0;
        public String songId;
        public String songName;
        /**
         * New UploadParams default to PERMISSION_PUBLIC (1) unless permission is changed.
         */
        public int permission = PERMISSION_PUBLIC;
    }

    class UploadResult extends Result {
        public String resourceId;
        public String ugcId;
        public String ugcName;
        public long uploadTime; //上传时间, 时间戳
        public String ugcUrl; //ugc播放地址
        public String ugcSharedUrl; //ugc分享地址
    }

    class MixAVResult extends Result {
        //合成音视频文件ID
        public String fileId;
    }

    boolean getDownloadInfo(ICallback<GetDownloadInfoResult> callback, GetDownloadInfoParams params);

    boolean getUgcRes(ICallback<GetUgcResResult> callback, GetUgcResParams params);

    boolean getLrcInfo(ICallback<GetLrcListResult> callback, GetLrcListParams params);

    boolean getUgcList(ICallback<GetUgcListResult> callback, GetUgcListParams params);

    boolean deleteUgc(ICallback<Result> callback, DeleteUgcParams params);

    boolean getUgcUrls(ICallback<GetUgcUrlResult> callback, GetUgcUrlParams params);

    /**
     * Progress and the outcome reach the listener, while the boolean return is separate from that
     * outcome.
     */
    boolean upload(Context context, UploadListener listener, UploadParams params);

    /**
     * This is overloaded with unregister(MixAVListener). A bare null argument therefore will not
     * compile without a cast.
     */
    boolean unregister(UploadListener listener);

    boolean uploadCancel();

    boolean uploading();

    boolean mixAVFile(Context context, MixAVListener listener, UploadParams params);

    boolean unregister(MixAVListener listener);

    boolean mixCancel();

    boolean checkHash(String fileHash, String savePath);

    boolean checkMD5(String fileMd5, String savePath);

    /**
     * Tasks are addressed by the range string, the same key that IUploadControlListener reports as
     * taskID.
     */
    void startUploadTask(String range);

    void stopUploadTask(String range);

    void removeUploadTask(String range);

    void registerUploadListener(IUploadControlListener listener, Context context);

    List<String> getUplaodTaskList();

    String getSDKVersion();

    /**
     * checkMic and checkMicSync give the same check in callback and blocking forms. checkMicStatus
     * reports an Integer instead of a Boolean.
     */
    void checkMic(ICallback<Boolean> callback);
    void checkMicStatus(ICallback<Integer> callback);
    boolean checkMicSync();

    void checkPermission(ICallback<Boolean> callback);
    boolean checkPermissionSync();


    void changeSticker(String name);

    void setFilterStyle(String name);

    /**
     * Rendering is returned as an AbsRender bound to the given KTV callback.
     */
    AbsRender getRenderer(Context context, IKTVCallback callback);
}

package com.ju.video.vendor.hisense.url;

import com.ju.video.play.model.MediaInfo;

public class LocalMedia extends MediaInfo {

    private String fileMd5 = "";// file_md5
    private String videoPlayUrl = "";// video_play_url
    private String playEncryptParams = "";// play_encrypt_params 加密参数
    /**
     * 0 when file_size is missing or not a number.
     */
    private long filSize = 0;// extra key:  file_size

    /**
     * 是否解密成功，解密若失败则获取到的视频播放地址是不可用的
     */
    private boolean isDecryptionSuccessful = true;

    public static final String FILE_MD5 = "file_md5";
    public static final String VIDEO_PLAY_URL = "video_play_url";
    public static final String PLAY_ENCRYPT_PARAMS = "play_encrypt_params";
    public static final String FILE_SIZE = "file_size";

    public static final String FILE_MD5_ENCRYPTED = "file_md5_encrypted";
    public static final String VIDEO_PLAY_URL_ENCRYPTED = "video_play_url_encrypted";
    public static final String FILE_SIZE_ENCRYPTED = "file_size_encrypted";

    public LocalMedia(MediaInfo mediaInfo) {
        super();
        this.set(mediaInfo);
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public String getVideoPlayUrl() {
        return videoPlayUrl;
    }

    public void setVideoPlayUrl(String videoPlayUrl) {
        this.videoPlayUrl = videoPlayUrl;
    }

    public String getPlayEncryptParams() {
        return playEncryptParams;
    }

    public void setPlayEncryptParams(String playEncryptParams) {
        this.playEncryptParams = playEncryptParams;
    }

    public long getFilSize() {
        return filSize;
    }

    public void setFilSize(long filSize) {
        this.filSize = filSize;
    }

    /**
     * Stays true on the encrypted path, which never decrypts. _prepare refuses to play when this
     * is false.
     */
    public boolean isDecryptionSuccessful() {
        return isDecryptionSuccessful;
    }

    public void setDecryptionSuccessful(boolean decryptionSuccessful) {
        isDecryptionSuccessful = decryptionSuccessful;
    }
}

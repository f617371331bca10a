/*
 * Loads cloud-configured images through a disk cache in the app's files directory, where each
 * image is stored under the MD5 of its URL. A tag-to-URL record is loaded lazily from a file in
 * the same directory and saved again after each successful tagged download. When a tag is
 * requested with a URL different from the recorded one, the old URL's cached file is deleted. A
 * cache hit is decoded straight away. A miss starts a HiDownloader whose listener records the
 * download and then decodes the file. Either way the result reaches the ICustomTarget as a
 * BitmapDrawable or as a failure.
 */
package com.ju.middleware.imp.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ju.lib.download.DownloadListener;
import com.ju.lib.download.DownloadPara;
import com.ju.lib.download.HiDownloader;
import com.ju.lib.download.core.DownloadData;
import com.ju.lib.utils.encryption.EncryptionUitls;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.image.ICloudImageManageService;
import com.ju.middleware.imp.PlatComponentContext;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 云配图片管理类，负责图片的下载
 * 1、如果本地磁盘文件中有这张图，显示本地的这张图
 * 2、如果本地不存在这张图，那么走下载逻辑，显示远程的
 */
public class CloudImageManageService implements ICloudImageManageService {
    private final static String TAG = "CloudImageManageService";

    private Context mHostApplication;
    private final static String LOCAL_IMAGE_CACHE_DIR = "cloud_configure_image"; //活动图片本地缓存目录名称
    /**
     * The record file name is not an MD5 digest, so it sits alongside the image files without
     * clashing with them.
     */
    private final static String LOCAL_IMAGE_RECORD_FILE = "cloud_configure_image_record.cache"; // 存储活动图片对应关系的文件

    private Handler mHandler = null;
    /**
     * Stays null until init runs; every access must come after init.
     */
    private ImageRecord mImageRecord = null; // 活动图片对应关系

    public CloudImageManageService(PlatComponentContext context) {
        mHostApplication = context.getApplication();
        mHandler = new Handler(Looper.getMainLooper());
    }


    @Override
    public void loadCloudConfigureImage(String imgTag, String url, int defaultResId, final ICustomTarget target) {

        // Must run first, because the tag lookup below dereferences mImageRecord.
        init();
        String localUrl = getLocalUrl(url);

        // 删除不符合本地映射逻辑的旧图
        if (!TextUtils.isEmpty(imgTag)) {
            // For example, if tag "banner" was recorded with URL A and now arrives with URL B, the
            // file for A is deleted. The record entry only changes to B once B is downloaded
            // successfully, so a B that is already cached leaves the record pointing at A.
            String localMapUrl = mImageRecord.imageTagMap.get(imgTag);
            if (localMapUrl != null && !localMapUrl.equals(url)) {
                String cacheFile = getLocalUrl(localMapUrl);

                if (!TextUtils.isEmpty(cacheFile)) FileProcess.deleteFile(cacheFile);
            }
        }


        // getLocalUrl returns null for a missing file, so either condition sends the request to
        // download.
        if (TextUtils.isEmpty(localUrl) || !FileProcess.isExists(localUrl)) {
            LogUtil.i(TAG, "start download url ", url, ", localPath is ", localUrl);
            downloadImage(imgTag, url, defaultResId, target);
        } else {
            LogUtil.i(TAG, "direct load url ", url, ", localPath is ", localUrl);
            loadCacheImage(localUrl, target);
        }

    }

    /**
     * 解码本地缓存图片并回调给target
     *
     * @param localPath
     * @param target
     */
    private void loadCacheImage(String localPath, final ICustomTarget target) {
        // decodeFile yields null for a missing or undecodable file, which becomes onLoadFailed.
        // With a null target the result is dropped.
        Bitmap bmp = BitmapFactory.decodeFile(localPath);
        LogUtil.i(TAG, "loadCacheImage localPath ", localPath, ", localPath is ", bmp);
        if (null != bmp && null != target) {
            target.onResourceReady(new BitmapDrawable(mHostApplication.getResources(), bmp), null);
        } else if (null != target) {
            target.onLoadFailed(new Exception("loadCacheImage failed = " + localPath), null);
        }
    }

    /**
     * 获取中间件下本地图片的glide加载地址
     *
     * @param localPath
     * @return
     */
    private String getGlideLocalPath(String localPath) {
        String result = "Component@Middleware@file://storage:/" + localPath;
        return result;
    }

    private void downloadImage(final String imgTag, final String imgUrl, final int defaultResId, final ICustomTarget target) {
        //下载图片
        String dirPath = getImageCacheDirPath();
        // The name is derived from the URL exactly as in getImageCachePath, so later getLocalUrl
        // lookups find this download.
        String fileName = getLocalCacheFileName(imgUrl);
        final String filePath = dirPath + File.separator + fileName;
        File downloadFile = new File(filePath);
        FileProcess.mkDir(downloadFile);
        LogUtil.i(TAG, "mDownloader.beginDownload(para)  : url + " ,fileName," filename = ", fileName);

        // A new downloader is made per request. Its listener removes itself on status 4 or 5 and
        // ignores every other status.
        final HiDownloader mDownloader = new HiDownloader(mHostApplication);
        mDownloader.addDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStatusChanged(DownloadData downloadData) {
                switch (downloadData.getmStatus()) {
                    case 4:// 下载成功
                        mDownloader.removeDownloadListener(this);
                        LogUtil.i(TAG, "download success : ", downloadData.getmUrl());
                        // 记录本地文件下载成功
                        saveImageRecord(downloadData.getTag(), downloadData.getmUrl());
                        // The file is decoded from the path computed above, not from anything in
                        // downloadData.
                        loadCacheImage(filePath, target);
                        break;
                    case 5://下载失败
                        mDownloader.removeDownloadListener(this);
                        LogUtil.i(TAG, "download failure : ", downloadData.getmUrl());
                        if (null != target) {
                            target.onLoadFailed(new Exception("download failed = " + downloadData.getmUrl()), null);
                        }
                        break;
                }
            }
        });
        mDownloader.beginDownload(new DownloadPara(imgUrl, dirPath, fileName, "", imgTag));
    }


    /**
     * 记录活动图片下载成功相关信息
     *
     * @param imgTag
     * @param url
     */
    private synchronized void saveImageRecord(String imgTag, String url) {
        LogUtil.i(TAG, "saveImageRecord  tag = ", imgTag, " url = ", url);
        if (TextUtils.isEmpty(imgTag)) return;
        try {
            mImageRecord.imageTagMap.put(imgTag, url);
            FileProcess.saveObjectToFile(mImageRecord, getLocalImageRecordPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化图片缓存表
     */
    private synchronized void init() {
        // The record is read only once per instance. A missing or unreadable record file leads to
        // a fresh empty record.
        if (mImageRecord != null) return;
        String fileName = getLocalImageRecordPath();
        try {
            mImageRecord = FileProcess.readObjectFromFile(fileName, ImageRecord.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == mImageRecord) {
            mImageRecord = new ImageRecord();
        }
    }

    /**
     * 根据云配图片地址找到本地图片地址
     *
     * @param cloudUrl
     * @return
     */
    private String getLocalUrl(String cloudUrl) {
        // Builds the path deterministically from the URL; whether the file exists is checked
        // below.
        String localPath = getImageCachePath(cloudUrl);
        LogUtil.i(TAG, "getLocalUrl(), ", cloudUrl, ", localPath is ", localPath);
        File file = new File(localPath);
        //判断此路径是否存在
        if (!file.isFile()) {
            LogUtil.e(TAG, "getLocalUrl(), cloudUrl(", cloudUrl, "), localFile not exit");
            return null;
        }
        return localPath;
    }

    /**
     * 根据云配图片地址找到本地图片缓存地址
     *
     * @param cloudUrl 云配下发图片地址
     * @return 本地存储的文件路径
     */
    private String getImageCachePath(String cloudUrl) {
        StringBuffer pathBuffer = new StringBuffer();
        pathBuffer.append(getImageCacheDirPath()).append(File.separator).append(getLocalCacheFileName(cloudUrl));
        return pathBuffer.toString();
    }

    /**
     * 获取活动图片对应关系存储全路径
     *
     * @return
     */
    private String getLocalImageRecordPath() {
        StringBuffer pathBuffer = new StringBuffer();
        pathBuffer.append(getImageCacheDirPath()).append(File.separator).append(LOCAL_IMAGE_RECORD_FILE);
        return pathBuffer.toString();
    }


    /**
     * 获取本地缓存路径名称
     *
     * @param cloudUrl
     * @return
     */
    private String getLocalCacheFileName(String cloudUrl) {
        // The same URL always gives the same name, which ties the cache lookup, the download
        // target and the stale-file deletion together.
        String imageName = EncryptionUitls.MD5Encrypt(cloudUrl);
        return imageName;
    }

    /**
     * 本地存储的图片活动文件目录路径
     *
     * @return
     */
    private String getImageCacheDirPath() {
        StringBuffer pathBuffer = new StringBuffer();
        // getFilesDir is the app's private internal storage, so the cache needs no storage
        // permission.
        pathBuffer.append(mHostApplication.getFilesDir()).append(File.separator).append(LOCAL_IMAGE_CACHE_DIR);
        return pathBuffer.toString();
    }


    /**
     * 缓存云配图使用情况数据
     * 在构造函数中初始化map，不需要判断是否为空
     */
    private static class ImageRecord implements Parcelable {

        public Map<String, String> imageTagMap = new HashMap<>(); //标签对应的云地址

        public ImageRecord() {

        }

        protected ImageRecord(Parcel in) {
            // Must read exactly what writeToParcel writes. The class loader is passed so the map
            // values can be unparcelled.
            this.imageTagMap = in.readHashMap(ImageRecord.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeMap(this.imageTagMap);
        }

        public final static Creator<ImageRecord> CREATOR = new Creator<ImageRecord>() {

            @Override
            public ImageRecord createFromParcel(Parcel source) {
                return new ImageRecord(source);
            }

            @Override
            public ImageRecord[] newArray(int size) {
                return new ImageRecord[size];
            }
        };
    }

}

/*
 * Keeps the loading animation's frames up to date and plays them. checkUpdateLoading compares the
 * bean's SHA-256 with the one saved through SPUtils and, when it differs, downloads a zip into the
 * cache with HiDownloader. The shared listener then checks the hash, unpacks the frames into the
 * picture directory and saves SHA, duration, width and height. The startAnimation methods read
 * those saved values and the unpacked PNG files back, falling back to eight built-in drawables.
 * The singleton holds the download state (bean, downloader, context, retry count), while the frame
 * maps are static caches.
 */
package com.ju.uilib.loading;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ju.api.capability.BaseLibEvn;
import com.ju.lib.download.DownloadListener;
import com.ju.lib.download.DownloadPara;
import com.ju.lib.download.HiDownloader;
import com.ju.lib.download.core.DownloadData;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.file.ZipUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LoadingUtils {
    /**
     * Name of the downloaded archive inside the zip directory; the listener looks for exactly this
     * file.
     */
    private static final String FILE_NAME = "Loading.zip";
    private static final String TAG = "LoadingUtils";

    /**
     * SPUtils keys; the SHA key is written only after a successful unzip, so it marks which
     * archive the picture directory holds.
     */
    private static final String SHA256_KEY = "LOADING_SHA256_KEY";
    private static final String TASK_ID_KEY = "LOADING_TASK_ID_KEY";
    private static final String DURATION_KEY = "LOADING_DURATION_KEY";
    private static final String WIDTH_KEY = "LOADING_WIDTH_KEY";
    private static final String HEIGHT_KEY = "LOADING_HEIGHT_KEY";
    /**
     * Counts download retries after failures; kept on the singleton and checked against three in
     * the listener.
     */
    private int mRetryCount = 0;
    private static double mRatio;

    /**
     * Frame time in milliseconds used when no play time is saved, and for the built-in fallback
     * frames in startAnimation(ImageView, Context).
     */
    private static final int DEFAULT_DURATION = 83;

    /**
     * Bean of the latest accepted update; the listener reads its SHA, sizes and play time when the
     * download ends.
     */
    private LoadingBean mLoadingBean;
    /**
     * Static caches of frames keyed by resource id or absolute file path; LinkedHashMap keeps
     * insertion order, which becomes frame order.
     */
    private static Map<String, Drawable> sLocalFrameDrawablesMap;
    private static Map<String, Drawable> sStorageFrameDrawablesMap;
    private HiDownloader mHiDownloader;
    /**
     * Weak so the singleton does not keep the caller's Context alive; get() can return null once
     * it is collected.
     */
    private WeakReference<Context> mContext;

    /**
     * The JVM runs this holder's initialiser once, on the first getInstance call, so only one
     * instance is built.
     */
    private static class LazyHolder {
        private static final LoadingUtils INSTANCE = new LoadingUtils();
    }

    private LoadingUtils() {
    }

    public static LoadingUtils getInstance() {
        return LoadingUtils.LazyHolder.INSTANCE;
    }

    /**
     * 检查更新的入口
     *
     * @param loadingBean
     */
    public void checkUpdateLoading(LoadingBean loadingBean, Context context) {
        if (context == null || loadingBean == null) {
            LogUtil.e(TAG, "context or LoadingBean is null");
            return;
        }
        // A missing URL or a zero width, height or play time rejects the bean without touching
        // saved state.
        if (TextUtils.isEmpty(loadingBean.getFileUrl()) || loadingBean.getHeight() == 0 || loadingBean.getWidth() == 0 || loadingBean.getPlayTime() == 0) {
            LogUtil.e(TAG, "LoadingBean parameter is invalid ---->>" + loadingBean);
            return;
        }
        mLoadingBean = loadingBean;
        LogUtil.i(TAG, "checkUpdateLoading()--->>" + mLoadingBean);
        // 本地保存的SHA256
        String lastSha256 = (String) SPUtils.get(context, SHA256_KEY, "");
        String newSha256 = mLoadingBean.getSHA256();
        // An unchanged SHA means the archive already unpacked matches this bean, so nothing is
        // downloaded.
        if (TextUtils.equals(newSha256, lastSha256)) {
            LogUtil.i(TAG, "SHA256 is the same. lastSha256 = " + lastSha256);
            return;
        }
        // Stored before removeTaskID and the listener run, since both read the context through
        // this reference.
        mContext = new WeakReference<Context>(context);
        if (mHiDownloader == null) {
            mHiDownloader = new HiDownloader(context);
        }
        // Removing then adding keeps the listener registered once, even across retries.
        resetListener();
        mHiDownloader.addDownloadListener(mDownloadListener);
        // 删除之前开启的任务
        removeTaskID();
        // 开启新的任务
        String filePath = getLoadingZipFilePath(context);
        // Make sure the zip directory exists before the downloader writes Loading.zip into it.
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        LogUtil.i(TAG, "loadingZipFilePath = " + filePath);
        DownloadPara downloadPara = new DownloadPara(mLoadingBean.getFileUrl(), filePath, FILE_NAME, "", "");
        Long taskId = mHiDownloader.beginDownload(downloadPara);
        LogUtil.i(TAG, "taskId = " + taskId);
        // Saved so the next update or the listener can remove this task by id.
        SPUtils.put(context, TASK_ID_KEY, taskId);
    }

    /**
     * 读取本地loading数据
     *
     * @return
     */
    public static Map<String, Drawable> getStorageFrameDrawables(Context context) {
        if (context == null) {
            return null;
        }

        // A non-empty cache is returned as is; files unpacked later are not read into it.
        if (sStorageFrameDrawablesMap != null && sStorageFrameDrawablesMap.size() > 0) {
            return sStorageFrameDrawablesMap;
        }

        if (sStorageFrameDrawablesMap == null) {
            sStorageFrameDrawablesMap = new LinkedHashMap<String, Drawable>();
        }

        // Loads every .png (any case) in the picture directory in the order set by MyComparator,
        // skipping files that fail to decode; with no directory the map stays empty.
        File file = new File(getLoadingPictureFilePath(context));
        if (file.exists()) {
            File[] filelist = file.listFiles();
            if (filelist != null) {
                // 对文件列表排序
                Arrays.sort(filelist, new MyComparator());
                for (File f : filelist) {
                    if (f != null) {
                        String fileName = f.getName().toLowerCase();
                        if (fileName.endsWith(".png")) {
                            Drawable loadingDrawable = Drawable.createFromPath(f.getAbsolutePath());
                            if (loadingDrawable != null) {
                                sStorageFrameDrawablesMap.put(f.getAbsolutePath(), loadingDrawable);
                            }
                        }
                    }
                }
            }
        }

        return sStorageFrameDrawablesMap;
    }

    public static Map<String, Drawable> getLocalFrameDrawables(Context context) {
        if (context == null) {
            return null;
        }
        // Same cache rule as the storage map: filled once with the eight built-in frames loading_0
        // to loading_7, keyed by resource id, and reused after.
        Map<String, Drawable> localFrameDrawableMap = sLocalFrameDrawablesMap;
        if (localFrameDrawableMap != null && localFrameDrawableMap.size() > 0) {
            return localFrameDrawableMap;
        }
        if (sLocalFrameDrawablesMap == null) sLocalFrameDrawablesMap = new LinkedHashMap<>();
        sLocalFrameDrawablesMap.put(String.valueOf(R.drawable.loading_0), BaseLibEvn.getResourceManager().getResources(context).getDrawable(R.drawable.loading_0));
        sLocalFrameDrawablesMap.put(String.valueOf(R.drawable.loading_1), BaseLibEvn.getResourceManager().getResources(context).getDrawable(R.drawable.loading_1));
        sLocalFrameDrawablesMap.put(String.valueOf(R.drawable.loading_2), BaseLibEvn.getResourceManager().getResources(context).getDrawable(R.drawable.loading_2));
        sLocalFrameDrawablesMap.put(String.valueOf(R.drawable.loading_3), BaseLibEvn.getResourceManager().getResources(context).getDrawable(R.drawable.loading_3));
        sLocalFrameDrawablesMap.put(String.valueOf(R.drawable.loading_4), BaseLibEvn.getResourceManager().getResources(context).getDrawable(R.drawable.loading_4));
        sLocalFrameDrawablesMap.put(String.valueOf(R.drawable.loading_5), BaseLibEvn.getResourceManager().getResources(context).getDrawable(R.drawable.loading_5));
        sLocalFrameDrawablesMap.put(String.valueOf(R.drawable.loading_6), BaseLibEvn.getResourceManager().getResources(context).getDrawable(R.drawable.loading_6));
        sLocalFrameDrawablesMap.put(String.valueOf(R.drawable.loading_7), BaseLibEvn.getResourceManager().getResources(context).getDrawable(R.drawable.loading_7));
        return sLocalFrameDrawablesMap;

    }

    public static LoadingFrameViewConfig getLoadingFrameViewConfig(Context context) {
        LoadingFrameViewConfig config = new LoadingFrameViewConfig();
        // ratio is 20 over the pixel size of dimen_20, and startAnimation divides stored sizes by
        // it; e.g. if dimen_20 is 40 px, ratio is 0.5 and a stored width of 132 becomes 264 px.
        config.ratio = (double) 20 / BaseLibEvn.getResourceManager().getResources(context).getDimensionPixelOffset(R.dimen.dimen_20);
        // Saved width and height from the last unpacked bean, or the pixel size of dimen_132 when
        // none is saved.
        config.width = (int) SPUtils.get(context, WIDTH_KEY, BaseLibEvn.getResourceManager().getResources(context).getDimensionPixelSize(R.dimen.dimen_132));
        config.height = (int) SPUtils.get(context, HEIGHT_KEY, BaseLibEvn.getResourceManager().getResources(context).getDimensionPixelSize(R.dimen.dimen_132));
        config.duration = (int) SPUtils.get(context, DURATION_KEY, DEFAULT_DURATION);
        return config;
    }

    /**
     * Plays the given frames in a loop in the view, each shown for config.duration ms, after
     * sizing the view from config; any null argument returns null before anything changes.
     */
    public static AnimationDrawable startAnimation(ImageView loadingImageView, Context context, LoadingFrameViewConfig loadingFrameViewConfig, Map<String, Drawable> frameDrawables) {
        if (loadingImageView == null) {
            return null;
        }
        if (context == null) {
            return null;
        }
        if (loadingFrameViewConfig == null) {
            return null;
        }
        if (frameDrawables == null) {
            return null;
        }
        // The cast needs the view to sit in a LinearLayout; other parent types throw
        // ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) loadingImageView.getLayoutParams();
        // The int cast truncates: 100 / 0.75 = 133.33 becomes 133.
        lp.width = (int) (loadingFrameViewConfig.width / loadingFrameViewConfig.ratio);
        lp.height = (int) (loadingFrameViewConfig.height / loadingFrameViewConfig.ratio);
        loadingImageView.setLayoutParams(lp);
        AnimationDrawable anim = new AnimationDrawable();
        if (frameDrawables != null || frameDrawables.size() > 0) {
            Iterator<String> iterator = frameDrawables.keySet().iterator();
            while (iterator.hasNext()) {
                // Frames follow the map's iteration order; null drawables are skipped, so an empty
                // map gives an animation with no frames.
                Drawable drawable = frameDrawables.get(iterator.next());
                if (drawable != null) {
                    anim.addFrame(drawable, loadingFrameViewConfig.duration);
                }
            }
        }
        // Loop forever, then attach and start; the caller keeps the returned drawable to stop it.
        anim.setOneShot(false);
        loadingImageView.setImageDrawable(anim);
        anim.start();
        return anim;
    }


    /**
     * 启动帧动画
     *
     * @param loadingImageView
     */
    public static AnimationDrawable startAnimation(ImageView loadingImageView, Context context) {
        if (loadingImageView == null)
            return null;
        if (context == null)
            return null;
        // Same size rule as getLoadingFrameViewConfig, but the disk is read on every call rather
        // than through the static caches.
        double ratio = (double) 20 / BaseLibEvn.getResourceManager().getResources(context).getDimensionPixelOffset(R.dimen.dimen_20);

        int width = (int) SPUtils.get(context, WIDTH_KEY, BaseLibEvn.getResourceManager().getResources(context).getDimensionPixelSize(R.dimen.dimen_132));
        int height = (int) SPUtils.get(context, HEIGHT_KEY, BaseLibEvn.getResourceManager().getResources(context).getDimensionPixelSize(R.dimen.dimen_132));

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) loadingImageView.getLayoutParams();
        lp.width = (int) (width / ratio);
        lp.height = (int) (height / ratio);
        loadingImageView.setLayoutParams(lp);

        AnimationDrawable anim = new AnimationDrawable();
        // Downloaded frames use the saved play time; the fallback below uses DEFAULT_DURATION.
        int duration = (int) SPUtils.get(context, DURATION_KEY, DEFAULT_DURATION);
        // Reads PNGs from the picture directory in MyComparator order, decoding each file anew.
        File file = new File(getLoadingPictureFilePath(context));
        if (file.exists()) {
            File[] filelist = file.listFiles();
            if (filelist != null) {
                // 对文件列表排序
                Arrays.sort(filelist, new MyComparator());
                for (File f : filelist) {
                    if (f != null) {
                        String fileName = f.getName().toLowerCase();
                        if (fileName.endsWith(".png")) {
                            Drawable loadingDrawable = Drawable.createFromPath(f.getAbsolutePath());
                            if (loadingDrawable != null) {
                                anim.addFrame(loadingDrawable, duration);
                            }
                        }
                    }
                }
            }
        }
        // No directory, no PNGs or no decodable files: play the eight built-in frames at 83 ms
        // each, one cycle lasting 664 ms.
        if (anim.getNumberOfFrames() == 0) {
            anim.addFrame(BaseLibEvn.getResourceManager().getResources(context).getDrawable(R.drawable.loading_0), DEFAULT_DURATION);
            anim.addFrame(BaseLibEvn.getResourceManager().getResources(context).getDrawable(R.drawable.loading_1), DEFAULT_DURATION);
            anim.addFrame(BaseLibEvn.getResourceManager().getResources(context).getDrawable(R.drawable.loading_2), DEFAULT_DURATION);
            anim.addFrame(BaseLibEvn.getResourceManager().getResources(context).getDrawable(R.drawable.loading_3), DEFAULT_DURATION);
            anim.addFrame(BaseLibEvn.getResourceManager().getResources(context).getDrawable(R.drawable.loading_4), DEFAULT_DURATION);
            anim.addFrame(BaseLibEvn.getResourceManager().getResources(context).getDrawable(R.drawable.loading_5), DEFAULT_DURATION);
            anim.addFrame(BaseLibEvn.getResourceManager().getResources(context).getDrawable(R.drawable.loading_6), DEFAULT_DURATION);
            anim.addFrame(BaseLibEvn.getResourceManager().getResources(context).getDrawable(R.drawable.loading_7), DEFAULT_DURATION);
        }
        anim.setOneShot(false);
        loadingImageView.setImageDrawable(anim);
        anim.start();
        return anim;
    }

    /**
     * Cache-relative locations: the zip lands in loading/zip/, frames in loading/picture/, and the
     * bean JSON in loading/configuration.json; a null context gives "".
     */
    private static String getLoadingZipFilePath(Context context) {
        if (context == null) {
            return "";
        }
        return context.getCacheDir() + "/loading/zip/";
    }

    private static String getLoadingPictureFilePath(Context context) {
        if (context == null) {
            return "";
        }
        return context.getCacheDir() + "/loading/picture/";
    }

    private static String getLoadingPictureConfigureFilePath(Context context) {
        if (context == null) {
            return "";
        }
        return context.getCacheDir() + "/loading/configuration.json";
    }

    /**
     * Shared callback for the update download; it acts only on status 4 (logged as completed) and
     * status 5 (logged as failed).
     */
    private DownloadListener mDownloadListener = new DownloadListener() {

        @Override
        public void onDownloadStatusChanged(DownloadData data) {
            if (data != null) {
                LogUtil.i(TAG, "ErrorCode = " + data.getErrcode() + ", DownloadedSize = " + data.getmDownloadedSize() + ", Status = " + data.getmStatus() + ", TotalSize = " + data.getmTotalSize());
            } else {
                return;
            }
            switch (data.getmStatus()) {
                // 下载完成
                case 4:
                    LogUtil.i(TAG, "TASK_STATUS_COMPLETED");
                    // Detach first; the next checkUpdateLoading adds it again.
                    resetListener();
                    File file = new File(getLoadingZipFilePath(mContext.get()) + FILE_NAME);
                    if (!file.exists()) {
                        return;
                    }
                    // A hash mismatch cancels the task and deletes the archive, leaving the saved
                    // SHA unchanged so the next check downloads again.
                    if (!matchesSha256(file, mLoadingBean.getSHA256())) {
                        LogUtil.i(TAG, "SHA256 mismatch, discard downloaded file");
                        removeTaskID();
                        FileUtil.deleteDownloadFile(file);
                        return;
                    }
                    String pictureFilePath = getLoadingPictureFilePath(mContext.get());
                    File destFile = new File(pictureFilePath);
                    // Old frames are wiped before unzipping so no stale PNGs mix with the new set;
                    // the directory is then recreated empty.
                    FileUtil.deleteDownloadFile(destFile);
                    if (!destFile.exists()) {
                        destFile.mkdirs();
                    }
                    LogUtil.i(TAG, "start unzip");
                    try {
                        ZipUtils.unZipFile(file, pictureFilePath);
                        LogUtil.i(TAG, "unzip complete");
                        // Saved only after the unzip succeeds; if it throws, the old SHA stays and
                        // the next check downloads again.
                        SPUtils.put(mContext.get(), SHA256_KEY, mLoadingBean.getSHA256());
                        SPUtils.put(mContext.get(), DURATION_KEY, mLoadingBean.getPlayTime());
                        SPUtils.put(mContext.get(), WIDTH_KEY, mLoadingBean.getWidth());
                        SPUtils.put(mContext.get(), HEIGHT_KEY, mLoadingBean.getHeight());

                        // 删除下载任务
                        removeTaskID();
                        // 删除本地file
                        FileUtil.deleteDownloadFile(new File(getLoadingZipFilePath(mContext.get())));

                        // The bean is written as JSON to configuration.json after the old file is
                        // removed; a serialisation or write failure is only logged.
                        String configFilePath = getLoadingPictureConfigureFilePath(mContext.get());
                        FileUtil.deleteDownloadFile(new File(configFilePath));

                        // 保存业务的配置数据
                        try {
                            String loadingBeanDataStr = JsonUtil.serialize(mLoadingBean);
                            FileProcess.saveObjectToFile(loadingBeanDataStr, configFilePath);
                        } catch (JuPlatException e) {
                            e.printStackTrace();
                            LogUtil.i(TAG, "saveObjectToFile fail--->>" + e.getMessage());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        LogUtil.i(TAG, "unzip fail--->>" + e.getMessage());
                        // After a failed unzip the picture directory is removed, so startAnimation
                        // falls back to the built-in frames until a later download succeeds.
                        FileUtil.deleteDownloadFile(destFile);
                    }
                    break;
                // 下载失败
                case 5:
                    LogUtil.i(TAG, "TASK_STATUS_FAILED");
                    removeTaskID();
                    resetListener();
                    // At most three retries for this singleton, each calling checkUpdateLoading
                    // again with the same bean; a collected context ends the retry there.
                    if (mRetryCount < 3) {
                        mRetryCount++;
                        LogUtil.i(TAG, "begin retry mRetryCount = " + mRetryCount);
                        checkUpdateLoading(mLoadingBean, mContext.get());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Hashes the file in 8 KB chunks and compares the lowercase hex digest with expected, ignoring
     * case and surrounding spaces. A null or empty expected value counts as a match; any read or
     * digest error counts as a mismatch.
     */
    private static boolean matchesSha256(File file, String expected) {
        if (TextUtils.isEmpty(expected)) {
            return true;
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // b & 0xff turns the signed byte into 0–255 so %02x prints two digits, e.g. byte
                // -1 gives "ff" and 10 gives "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString().equalsIgnoreCase(expected.trim());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The stream is closed in finally on both paths; close errors are ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Does nothing before the first download, since the downloader is created lazily in
     * checkUpdateLoading.
     */
    private void resetListener() {
        if (mHiDownloader != null) {
            mHiDownloader.removeDownloadListener(mDownloadListener);
        }
    }

    /**
     * Removes the task whose id was last saved under TASK_ID_KEY; with none saved the default -1
     * is passed to removeDownload.
     */
    private void removeTaskID() {
        if (mHiDownloader != null &&  mContext.get() != null) {
            Long taskId = (Long) SPUtils.get(mContext.get(), TASK_ID_KEY, Long.valueOf(-1));
            if (taskId != null) {
                mHiDownloader.removeDownload(taskId.longValue());
            }
        }
    }

    /**
     * Exposes the 83 ms fallback frame time.
     */
    public static int getDefaultDuration(){
        return DEFAULT_DURATION;
    }
}

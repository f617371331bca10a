/*
 * Keeps a local, unzipped copy of the H5 image zips for one fixed scene code in step with the
 * server's static-scene response. initData loads the last response cached as JSON in shared
 * preferences, then queries the server, and every ACTION_PANEL_ON broadcast queries again after 3
 * seconds. A successful reply whose md5 differs from the held one is cached, then old downloads
 * and files are cleared and each zip URL of the enabled matching scene is downloaded. The
 * downloader listener unzips each finished zip into a folder named after the file without its
 * extension and then deletes the zip. getH5AssetsPath maps a picZips key to that folder, and
 * writes to mStaticSceneData happen under the instance lock.
 */
package com.ju.middleware.imp.image;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.download.DownloadListener;
import com.ju.lib.download.DownloadPara;
import com.ju.lib.download.HiDownloader;
import com.ju.lib.download.core.DownloadData;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.JuThread;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.data.ISharedPreferenceService;
import com.ju.middleware.api.service.system.image.IH5AssetsService;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.imp.param.ParamRetryStrategy;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.scene.bean.StaticSceneBean;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.sysonline.scene.entity.request.StaticSceneParam;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class H5AssetsService implements IH5AssetsService {

    private static final String TAG = "H5AssetsService";
    /**
     * Tag set on every download this class starts; the listener and deleteOldResource skip
     * download records that do not carry it.
     */
    private static final String H5_DOWNLOAD_TAG = "h5_assets_download_tag";
    /**
     * Computed once in the static block when the class loads, so the host application must already
     * be available from HostComponentContextHolder by then.
     */
    private static final String PATH_H5_ASSETS;
    private static final String FLAG_SWITCH_ON = "1";
    private static final String ACTION_STR_POWER_ON = "android.intent.action.ACTION_PANEL_ON";
    private static final String DATA_SP_KEY = "md_data";
    /**
     * Key under which the JSON of the last accepted response is kept; an empty string means
     * nothing is cached.
     */
    private static final String DATA_CACHE_KEY = "H5AssetsData";
    private final Context mContext;
    private HiDownloader mDownloader;
    private final StaticSceneBean mStaticSceneBean;
    /**
     * Last accepted response, or null when none has been loaded yet or the last download or unzip
     * failed; null makes the next server reply get processed whatever its md5.
     */
    private StaticSceneResp mStaticSceneData;
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            LogUtil.d(TAG, "onReceive:", intent.getAction());
            // The query is posted to the main looper 3000 ms after each broadcast rather than run
            // inside onReceive.
            new Handler(Looper.getMainLooper()).postDelayed(() -> queryH5AssetsFromServer(), 3000);
        }
    };

    static {
        // Resolving the path also creates the directory if it does not exist.
        PATH_H5_ASSETS = getDownloadPath(HostComponentContextHolder.get().getHostApplication());
    }

    public H5AssetsService() {
        mContext = HostComponentContextHolder.get().getHostApplication();
        mStaticSceneBean = new StaticSceneBean();
        // A failing onCreate is only logged; the receiver below is registered either way.
        try {
            mStaticSceneBean.onCreate(mContext);
        } catch (JuSysException e) {
            LogUtil.e(TAG, e.getMessage());
        }
        mContext.registerReceiver(mReceiver, new IntentFilter(ACTION_STR_POWER_ON));
    }

    /**
     * Runs on its own thread; only when no data is held does it read the cache and query the
     * server, so a call after data is already loaded does nothing.
     */
    public void initData() {
        LogUtil.d(TAG, "initData");
        new JuThread("H5AssetsService-initData") {
            @Override
            public void run() {
                super.run();
                synchronized (H5AssetsService.this) {
                    LogUtil.d(TAG, "initData mStaticSceneData=", mStaticSceneData);
                    if (mStaticSceneData == null) {
                        TraceUtil.begin("H5AssetsService.readStaticSceneRespCache");
                        try {
                            String cacheJson = getH5AssetsCacheData();
                            if (!TextUtils.isEmpty(cacheJson)) {
                                // A parse error is caught below and leaves the field null; the
                                // server query still follows.
                                mStaticSceneData = JsonUtil1.fromJson(cacheJson, StaticSceneResp.class);
                            }
                        } catch (Exception e) {
                            LogUtil.e(TAG, e.getMessage());
                        } finally {
                            TraceUtil.end();
                        }
                        // Queried even when a cache was found, so the server can replace stale
                        // data; when the cached md5 matches, updateH5AssetsData skips
                        // reprocessing.
                        queryH5AssetsFromServer();
                    }
                }
            }
        }.start();
    }

    /**
     * 从服务器查询H5图片资源
     */
    private void queryH5AssetsFromServer() {
        LogUtil.d(TAG, "queryH5AssetsFromServer");
        StaticSceneParam param = new StaticSceneParam();
        param.sceneCode = getParamSceneCode();
        param.mRetryStrategy = new ParamRetryStrategy();
        // Failure is only logged here; any retrying comes from the ParamRetryStrategy set on the
        // param.
        mStaticSceneBean.request2(param, new AbsRequestBean.ICallback<StaticSceneResp>() {
            @Override
            public void onSuccess(StaticSceneResp staticSceneResp) {
                LogUtil.d(TAG, "queryH5AssetsFromServer success");
                updateH5AssetsData(staticSceneResp);
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                LogUtil.e(TAG, "queryH5AssetsFromServer failed");
            }
        });
    }

    /**
     * 更新H5查询的数据，包含图片资源的zip包地址和资源版本md5
     */
    private void updateH5AssetsData(final StaticSceneResp staticSceneResp) {
        LogUtil.d(TAG, "updateH5AssetsData :", staticSceneResp);
        // A null reply or a nonzero resultCode is ignored, keeping whatever data is held.
        if (staticSceneResp == null || staticSceneResp.resultCode != 0) {
            return;
        }
        synchronized (this) {
            TraceUtil.begin("H5AssetsService.updateH5AssetsData");
            try {
                // Example: held md5 "a" and reply md5 "a" does nothing; reply md5 "b" caches the
                // reply, clears old files and downloads the new zips; with nothing held, every
                // valid reply is processed.
                if (mStaticSceneData == null || !TextUtils.equals(mStaticSceneData.md5, staticSceneResp.md5)) {
                    putH5AssetsCacheData(staticSceneResp);
                    handleH5AssetsData(staticSceneResp);
                }
            } finally {
                TraceUtil.end();
            }
        }
    }

    private void handleH5AssetsData(final StaticSceneResp staticSceneResp) {
        // The downloader must exist before deleteOldResource runs, since that method returns early
        // without one and would leave old download records behind.
        initDownLoader();
        // 清除旧资源
        deleteOldResource();
        // Old files are already gone at this point, so a reply without pageParams leaves no assets
        // on disk.
        if (staticSceneResp == null || staticSceneResp.pageParams == null) {
            return;
        }
        // 遍历pageParams，找出指定的场景sceneCode
        for (StaticSceneResp.PageParams pageParam : staticSceneResp.pageParams) {
            // 有就执行下一步
            if (pageParam == null || !TextUtils.equals(pageParam.sceneCode, getParamSceneCode())) {
                continue;
            }
            // 开关打开时，才进行下一步
            if (pageParam.common == null || !TextUtils.equals(pageParam.common.enabled, FLAG_SWITCH_ON)) {
                return;
            }
            // 处理下载H5资源的ZIP包
            startLoadH5AssetsZip(pageParam.picZips);
            return;
        }
    }

    /**
     * 初始化下载器
     */
    private void initDownLoader() {
        // Created once, so the listener is added a single time and each download event is handled
        // once.
        if (mDownloader == null) {
            mDownloader = new HiDownloader(mContext);
            // 添加监听
            mDownloader.addDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStatusChanged(DownloadData data) {
                    if (!TextUtils.equals(data.getTag(), H5_DOWNLOAD_TAG)) {
                        return;
                    }
                    // 监听下载完成
                    if (data.getmStatus() == 4) {
                        // 下载完成后解压
                        unzipFile(data.getmFileFolder() + File.separator + data.getmFileName(),
                                new File(data.getmFileFolder() + File.separator + getUnzipDirectory(data.getmFileName())),
                                data.getmId());
                    }
                    // 下载失败，更新数据
                    else if (data.getmStatus() == 5) {
                        // Clearing the cache and held data means the next server reply is not
                        // skipped by the md5 check.
                        putH5AssetsCacheData(null);
                    }
                }
            });
        }
    }

    /**
     * 删除旧版本的文件包
     */
    private void deleteOldResource() {
        if (mDownloader == null) {
            return;
        }
        // 删除下载
        for (DownloadData downloadData : mDownloader.getAllDownloadData()) {
            if (!TextUtils.equals(downloadData.getTag(), H5_DOWNLOAD_TAG)) {
                continue;
            }
            mDownloader.removeDownload(downloadData.getmId());
        }

        // 删除文件
        try {
            File destFile = new File(PATH_H5_ASSETS);
            if (destFile.exists()) {
                // Clears the whole assets folder, including previously unzipped folders.
                FileProcess.clearDirectory(destFile);
            }
        } catch (JuPlatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始下载ZIP包
     *
     * @param picZips 要下载的map
     */
    private void startLoadH5AssetsZip(Map<String, String> picZips) {
        if (picZips == null || picZips.isEmpty()) {
            return;
        }
        // Map keys are not used for downloading; they only serve as lookup keys in
        // getH5AssetsPath.
        for (Map.Entry<String, String> entry : picZips.entrySet()) {
            if (TextUtils.isEmpty(entry.getValue())) {
                continue;
            }

            String downloadUrl = entry.getValue();
            // Each zip is saved in the assets folder under the last segment of its URL path.
            DownloadPara downloadPara = new DownloadPara(downloadUrl,
                    PATH_H5_ASSETS,
                    getFileName(downloadUrl),
                    null,
                    H5_DOWNLOAD_TAG);
            mDownloader.beginDownload(downloadPara);
        }
    }

    /**
     * 获取文件名
     *
     * @param fileUrl 文件链接
     * @return 文件名
     */
    private String getFileName(String fileUrl) {
        // For a URL whose path ends in /a/pics.zip this returns "pics.zip"; the query string is
        // not part of the segment, and Uri returns null when the path has no segments.
        Uri uri = Uri.parse(fileUrl);
        return uri.getLastPathSegment();
    }

    /**
     * 获取解压文件用的文件夹名
     *
     * @param fileName 文件名
     * @return 文件夹名
     */
    private String getUnzipDirectory(String fileName) {
        // Null or empty names are returned unchanged, a name without a dot comes back whole, and
        // "pics.v2.zip" yields "pics.v2" because only the last dot counts.
        if (TextUtils.isEmpty(fileName)) {
            return fileName;
        }
        int dotIndex = fileName.lastIndexOf(".");
        if (dotIndex < 0) {
            return fileName;
        }
        return fileName.substring(0, dotIndex);
    }

    /**
     * 获得缓存的json串
     *
     * @return h5 Assets的数据
     */
    private String getH5AssetsCacheData() {
        ISharedPreferenceService spService =
                HostComponentContextHolder.get().getService(ISharedPreferenceService.class);
        // Returns "" when nothing was stored, which initData treats as no cache.
        return spService.getHostSp(DATA_SP_KEY, Context.MODE_PRIVATE).getString(DATA_CACHE_KEY, "");
    }

    /**
     * 序列化H5 Assets信息，保存在spf中
     *
     * @param data 要保存的数据
     */
    private synchronized void putH5AssetsCacheData(StaticSceneResp data) {
        // The in-memory field is updated before the write; null is stored as "" so a later
        // initData finds no cache.
        mStaticSceneData = data;
        String dataStr = data == null ? "" : JsonUtil.serialize(data);
        ISharedPreferenceService spService = MiddlewareApiImp.getService(ISharedPreferenceService.class);
        SharedPreferences.Editor spEdit = spService.getHostSp(DATA_SP_KEY, Context.MODE_PRIVATE).edit();
        spEdit.putString(DATA_CACHE_KEY, dataStr);
        // commit writes synchronously, so the cache is on disk when this returns.
        spEdit.commit();
    }

    /**
     * 解压
     *
     * @param zipFileString  ZIP的名字
     * @param outPathFile    要解压的路径
     * @param downloadDataId 下载器下载产生的ID
     * @return no used
     */
    private boolean unzipFile(String zipFileString, File outPathFile, long downloadDataId) {
        // try-with-resources closes the zip stream on every path, including the early return and
        // thrown errors.
        try (ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString))) {
            ZipEntry zipEntry;
            String szName = "";

            // Extraction happens only when the target is not already an existing directory;
            // otherwise the method returns false at once without extracting.
            if (!outPathFile.isDirectory() || !outPathFile.exists()) {
                outPathFile.mkdirs();
            } else {
                return false;
            }

            while ((zipEntry = inZip.getNextEntry()) != null) {
                szName = zipEntry.getName();
                if (zipEntry.isDirectory()) {
                    //获取部件的文件夹名
                    szName = szName.substring(0, szName.length() - 1);
                    File dff = resolveZipEntry(outPathFile, szName);
                    dff.mkdirs();
                } else {
                    // resolveZipEntry throws IOException for an entry that would land outside the
                    // target folder, which sends control to the cleanup in the outer catch.
                    File pFile = resolveZipEntry(outPathFile, szName);
                    // Parent folders are created here because a file entry may come before, or
                    // without, the entry for its folder.
                    pFile.getParentFile().mkdirs();
                    if (pFile.createNewFile()) {
                        LogUtil.d(TAG, "createNewFile success when unzip");
                    }

                    try (FileOutputStream out = new FileOutputStream(pFile);) {

                        int len;
                        byte[] buffer = new byte[1024];
                        // read returns -1 at the end of the current entry, so each file receives
                        // only its own bytes.
                        while ((len = inZip.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            out.flush();
                        }
                    } catch (IOException e) {
                        LogUtil.e(TAG, e);
                        // Rethrown so the outer catch clears the cache and deletes the zip.
                        throw e;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "unzipFile, error:", e);
            // Any failure clears the cache and held data so the next reply is processed again;
            // files already extracted stay on disk.
            putH5AssetsCacheData(null);
            deleteZipResource(zipFileString, downloadDataId);
            return false;
        }

        // On success only the extracted folder remains; the zip and its download record are
        // removed.
        deleteZipResource(zipFileString, downloadDataId);
        return true;
    }

    /**
     * 获取ZIP条目在解压目录中的文件，条目必须位于解压目录之内
     *
     * @param outPathFile 解压目录
     * @param entryName   条目名
     * @return 条目对应的文件
     * @throws IOException 条目不在解压目录之内
     */
    private static File resolveZipEntry(File outPathFile, String entryName) throws IOException {
        File target = new File(outPathFile, entryName);
        // Canonical paths resolve ".." and symbolic links, so an entry "../x" resolves outside the
        // base and is rejected, while one resolving to the base itself is accepted.
        String basePath = outPathFile.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // The separator is appended so a sibling such as ".../pics2" does not pass a plain prefix
        // test against ".../pics".
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Zip entry outside target directory: " + entryName);
        }
        return target;
    }


    /**
     * 删除zip文件的资源
     *
     * @param destZipPath    要删除的zip包的路径
     * @param downloadDataId 下载ID
     */
    private void deleteZipResource(String destZipPath, long downloadDataId) {
        LogUtil.d(TAG, "deleteZipResource:", destZipPath);
        try {
            File destZip = new File(destZipPath);
            if (destZip.exists()) {
                // A failed delete is not reported; the download record is still removed below.
                boolean isDeleted = destZip.delete();
                if (isDeleted) {
                    LogUtil.d(TAG, "deleteZipResource success:", destZipPath);
                }
            }

            // 将下载信息删除
            if (mDownloader != null) {
                mDownloader.removeDownload(downloadDataId);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }

    /**
     * 获取下载路径
     *
     * @param context context
     * @return 文件路径
     */
    public static String getDownloadPath(Context context) {
        // Prefers the app's internal files directory, falling back to external storage only when
        // that directory does not exist.
        StringBuilder downLoadPath = new StringBuilder();
        String rootDir = context.getFilesDir().getAbsolutePath();
        String externalDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (isFileExists(rootDir)) {
            downLoadPath.append(rootDir);
        } else if (isFileExists(externalDir)) {
            downLoadPath.append(externalDir);
            downLoadPath.append(context.getPackageName());
        } else {
            // 内外部路径都不存在时，返回默认路径
            downLoadPath.append(context.getFilesDir().getAbsolutePath());
        }
        // The trailing slash lets getH5AssetsPath append a folder name directly.
        downLoadPath.append("/h5_assets/");

        String path = downLoadPath.toString();
        File destDir = new File(path);
        if (!destDir.exists()) {
            // mkdir creates only the last level, and chmod runs only when the folder was newly
            // created here.
            destDir.mkdir();
            // 为创建的文件夹改成777权限
            modifyAccess(path);
        }
        LogUtil.d(TAG, "getDownloadPath() DownLoadPath = ", downLoadPath);
        return path;
    }

    /**
     * 判断文件是否存在
     *
     * @param path 文件路径
     * @return true-文件存在，false-文件不存在
     */
    private static boolean isFileExists(String path) {
        LogUtil.i(TAG, "check path = " + path);
        // Null or empty paths count as missing.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * 改变文件权限
     *
     * @param filePath 文件路径
     * @return 执行命令的回值
     */
    private static int modifyAccess(String filePath) {
        // Stays -999 when the command could not be started or the wait was interrupted; otherwise
        // it holds chmod's exit status.
        int status = -999;
        Process mProcess;
        try {
            String command = "chmod 777 " + filePath;
            LogUtil.d(TAG, "modifyAccess() filePath = " + filePath);
            mProcess = Runtime.getRuntime().exec(command);
            try {
                status = mProcess.waitFor();
            } finally {
                // destroy runs in finally so the process is released even if waitFor is
                // interrupted.
                mProcess.destroy();
            }
            LogUtil.d(TAG, "modifyAccess() status = ", status, " filePath = ", filePath);
        } catch (IOException | InterruptedException e) {
            LogUtil.e(TAG, "modifyAccess() Modify access error : " + e.getMessage());
        }
        return status;
    }

    /**
     * 获取H5 assets 	中的参数
     */
    @Override
    public StaticSceneResp.PageParams getH5AssetsParams() {
        // Reads the held data without taking the lock and returns the first entry for the scene
        // code, or null.
        if (mStaticSceneData == null || mStaticSceneData.pageParams == null) {
            return null;
        }
        // 遍历pageParams，找出指定的场景sceneCode
        for (StaticSceneResp.PageParams pageParam : mStaticSceneData.pageParams) {
            // 有就执行下一步，没有找到，就返回null
            if (pageParam == null || !TextUtils.equals(pageParam.sceneCode, getParamSceneCode())) {
                continue;
            }
            return pageParam;
        }
        return null;
    }

    /**
     * 获取图片路径
     *
     * @param key 图片url的key值
     * @return 本地图片的路径，没有，即为null
     */
    @Override
    public String getH5AssetsPath(String key) {
        // Returns null until data is held, even when extracted folders exist on disk.
        if (mStaticSceneData == null || mStaticSceneData.pageParams == null) {
            return null;
        }
        try {
            // 遍历pageParams，找出指定的场景sceneCode
            for (StaticSceneResp.PageParams pageParam : mStaticSceneData.pageParams) {
                // 有就执行下一步，没有找到，就返回null
                if (pageParam == null || !TextUtils.equals(pageParam.sceneCode, getParamSceneCode())) {
                    continue;
                }
                // 有zip文件包，获取本地文件的路径
                if (pageParam.picZips == null || TextUtils.isEmpty(pageParam.picZips.get(key))) {
                    continue;
                }
                // Example: key "bg" mapped to a URL ending in /a/pics.zip gives the assets path
                // followed by "pics"; whether that folder exists is not checked.
                String fileName = getUnzipDirectory(getFileName(pageParam.picZips.get(key)));
                return PATH_H5_ASSETS + fileName;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
        return null;
    }

    /**
     * The same fixed scene code is used for the request, for choosing the entry to download, and
     * for every lookup.
     */
    private String getParamSceneCode() {
        return "STATIC_H5_ASSETS_PRELOAD";
    }
}

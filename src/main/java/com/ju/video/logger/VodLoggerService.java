/*
 * Runs as a logging service. On start it passes a filter bundle to the inherited logger. When that
 * logger hands collected log bytes back through upload, it writes them to a file under the log
 * directory, may add a network diagnose text file, zips what exists, posts the zip as multipart
 * form data and then empties the log directory. Control flows from upload into
 * zipUploadDeleteQiyi, zipUploadDeleteYouku or straight to zipUploadDelete, which calls zipFile,
 * post and delAllFile in that order. The static sUploading flag turns away uploads that arrive
 * while one is in progress. The fields mFileName, mPathName and mDiagnoseFileName carry paths
 * between these steps, including into listener callbacks.
 */
package com.ju.video.logger;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalmevik.logger.FilterBuilder;
import com.zalmevik.logger.Log;
import com.zalmevik.logger.LoggerService;
import com.zalmevik.logger.UploadListener;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.ext.IExt;
import com.ju.video.ext.IQiyiExt;
import com.ju.video.ext.IYoukuExt;
import com.ju.video.play.model.LoggerInfo;
import com.ju.video.plugin.FactoryManager;

import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;

public class VodLoggerService extends LoggerService {

    private static final String TAG = "VodLoggerServiceUnifiedSDK";
    /**
     * Fixed log directory, used only when the running package equals PACKAGENAME_JUPLAYER; see
     * getPrePath.
     */
    private static final String PRE_PATH_JUPLAYER = "/data/data/com.ju.unifiedsdk/logs";
    /**
     * Default upload endpoint, put into empty start extras and used by zipUploadDelete when the
     * upload bundle has no url.
     */
    public static final String URL = "http://log-upload.example/admin/api/log/upload";
    private static final String PACKAGENAME_JUPLAYER = "com.ju.unifiedsdk";

    /**
     * Substrings of the log file name that choose the zipUploadDeleteQiyi or zipUploadDeleteYouku
     * branch in upload, alongside the plain words IQIYI and YOUKU.
     */
    private static final String QIYI_TAG = "_1002_";
    private static final String YOUKU_TAG = "_1007_";

    /**
     * Name taken from the upload bundle's "name" key; mPathName joins it to the log directory and
     * serves both as the raw log file and as the base of the zip name.
     */
    private String mFileName;
    private String mPathName;
    /**
     * Static, so it is shared by every instance in the process. Set in upload; cleared when upload
     * rejects the name, when zipping yields no path, and at the end of zipUploadDelete.
     */
    private static boolean sUploading;
    private String mZipName;
    /**
     * Holds a relative placeholder until a diagnose branch sets a timestamped path under the log
     * directory. zipUploadDelete adds the file it names only if that file exists, and the value
     * stays on this instance across later uploads.
     */
    private String mDiagnoseFileName = "unknown";

    @Override
    public void onCreate() {
        super.onCreate();
        // Creating the directory at service creation gives later writes under getPrePath a parent
        // folder.
        checkDirExsit();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        LogUtil.i(TAG, " onStartCommand , bundle=", intent.getExtras());
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            bundle = new Bundle();
        }
        // Missing or empty extras get defaults: a filter on the "[MMP]" tag, size 2 (MB), and the
        // default upload URL. Non-empty extras are passed on unchanged.
        boolean empty = bundle.isEmpty();
        if (empty) {
            bundle.putString("filter", new FilterBuilder().d("[MMP]").build());
            bundle.putInt("size", 2);
            bundle.putString("url", URL);
        }
        // logger is inherited from LoggerService; when it is null the bundle is dropped and no
        // logging starts.
        if (null != logger) {
            LogUtil.i(TAG, " call logger start");
            logger.start(bundle);
        }
        // START_REDELIVER_INTENT makes the system restart a killed service with the same intent,
        // so logger.start receives the same bundle again.
        return START_REDELIVER_INTENT;
    }

    /**
     * Picks the log directory by the running package: the fixed PRE_PATH_JUPLAYER on a match,
     * otherwise a logs folder inside this app's data directory. Every path in this class,
     * including both isInsideDir checks, derives from this value.
     */
    private String getPrePath() {
        String path;
        if (TextUtils.equals(getPackageName(), PACKAGENAME_JUPLAYER)) {
            LogUtil.i(TAG, "this is juPlayer use juPlayer pre path");
            path = PRE_PATH_JUPLAYER;
        } else {
            LogUtil.i(TAG, "this is JUUI use JUUI pre path");
            path = getApplicationInfo().dataDir + "/logs";
        }
        return path;
    }

    /**
     * Uses mkdir, so only the last path segment is created; any exception is logged and swallowed.
     */
    private void checkDirExsit() {
        try {
            File dir = new File(getPrePath());
            if (dir.exists() && dir.isDirectory()) {
                Log.i(TAG, "path already exist");
            } else {
                Log.i(TAG, "path not exist,make dir");
                dir.mkdir();
            }
        } catch (Exception e) {
            Log.e(TAG, " check path error, e:" + e.getMessage());
        }
    }

    /**
     * Deletes each regular file under path, recursing into subdirectories but leaving the
     * directories themselves. Returns false only when path is missing or not a directory;
     * otherwise true, even if single deletes fail or list() returns null.
     */
    public boolean delAllFile(String path) throws Exception {
        boolean flag = false;
        File file = new File(path);
        if (!file.exists()) {
            return flag;
        }
        if (!file.isDirectory()) {
            return flag;
        }
        String[] tempList = file.list();
        File temp = null;
        if (tempList != null) {
            for (int i = 0; i < tempList.length; i++) {
                // Joins each name with exactly one separator whether or not path already ends in
                // one; the recursive call below always adds "/".
                if (path.endsWith(File.separator)) {
                    temp = new File(path + tempList[i]);
                } else {
                    temp = new File(path + File.separator + tempList[i]);
                }
                // A file deleted here fails the isDirectory check below, so each entry is handled
                // by at most one branch.
                if (temp.isFile()) {
                    Log.i(TAG, " delete file:" + temp.getName());
                    temp.delete();
                }
                if (temp.isDirectory()) {
                    Log.i(TAG, " delete dir:" + temp.getName());
                    delAllFile(path + "/" + tempList[i]);
                }
            }
        }
        return true;
    }


    @Override
    public void onUpload(boolean succ, float percent) {
        Log.i(TAG, "onUpload called, percent=" + percent);
    }

    @Override
    public void upload(final UploadListener listener, byte[] data, Bundle bundle) {
        String uploadUrl = bundle.getString("url");

        // A second upload during a running one is dropped, not queued, and its data is discarded.
        if (sUploading) {
            Log.i(TAG, " is uploading log now, ignore this time");
            return;
        }
        Log.i(TAG, "is not uploading, start now");
        sUploading = true;

        mFileName = bundle.getString("name");
        mPathName = getPrePath() + File.separator + mFileName;
        Log.i(TAG, "path:" + mPathName);
        // Canonical containment turns away names that resolve outside the log directory, such as
        // "../x" or "a/../../b". The flag is cleared so later uploads still run.
        if (!isInsideDir(new File(getPrePath()), new File(mPathName))) {
            Log.e(TAG, "file name is not inside log dir, ignore: " + mFileName);
            sUploading = false;
            return;
        }
        FileOutputStream outputStream = null;
        DataOutputStream dataOutputStream = null;
        try {
            // Truncates any file of the same name. Write errors are only logged and processing
            // continues; zipUploadDelete skips the log file if it was never created.
            outputStream = new FileOutputStream(mPathName);
            dataOutputStream = new DataOutputStream(outputStream);
            dataOutputStream.write(data);
        } catch (Exception e) {
            Log.e(TAG, "write file exception:" + e.getMessage());
        } finally {
            if (dataOutputStream != null) {

                try {
                    dataOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.i(TAG, "fileName : " + mFileName);
        // A name such as "log_1002_x.txt" takes the zipUploadDeleteQiyi path, which runs a network
        // diagnosis first. A name with neither marker zips and uploads at once.
        if (mFileName.contains(QIYI_TAG) || mFileName.contains("IQIYI")) {
            zipUploadDeleteQiyi(bundle, uploadUrl);
        } else if (mFileName.contains(YOUKU_TAG) || mFileName.contains("YOUKU")) {
            zipUploadDeleteYouku(bundle, uploadUrl);
        } else {
            zipUploadDelete(uploadUrl);
        }
    }


    /**
     * Builds a LoggerInfo from the bundle's playback keys, where missing ints read as 0 and the
     * missing boolean as false, then asks the IQIYI extension for a network diagnosis. Success,
     * failure and a null extension each end in zipUploadDelete.
     */
    private void zipUploadDeleteQiyi(Bundle bundle, final String uploadUrl) {
        Log.i(TAG, " this is qiyi error, get network info ");
        String albumid = bundle.getString("albumid");
        String tvid = bundle.getString("tvid");
        String vid = bundle.getString("vid");
        String resolution = bundle.getString("resolution");
        int drm = bundle.getInt("drm");
        boolean isVip = bundle.getBoolean("vip");
        int position = bundle.getInt("position");
        LoggerInfo info = new LoggerInfo(albumid, tvid, vid, isVip, position, drm, resolution);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String t = format.format(new Date());
        // Set before the diagnosis starts, so the callback writes to the same path that
        // zipUploadDelete later checks; the timestamp has one-second resolution.
        mDiagnoseFileName = getPrePath() + "/diagnose_" + t + ".txt";
        Log.i(TAG, " dialog file is " + mDiagnoseFileName);

        IExt ext = FactoryManager.createExt("IQIYI");
        if (null != ext) {
            IQiyiExt qiyiExt = (IQiyiExt) ext;
            qiyiExt.startNetDiagnose(info, new IQiyiExt.NetDiagnoseListener() {
                @Override
                public void onSuccess(String path, String reason) {
                    StringBuffer buffer = new StringBuffer();
                    Log.i(TAG, " net Diagnose success: " + path);
                    Log.i(TAG, " Qiyi network detector onDetectEnd");
                    buffer.append("path " + path + "reason : " + reason).append("onDetectEnd\r\n");
                    BufferedWriter out = null;
                    try {
                        File file = new File(mDiagnoseFileName);
                        // FileWriter overwrites any existing file; a write failure is logged and
                        // the upload still goes ahead without the diagnose file.
                        out = new BufferedWriter(new FileWriter(file));
                        out.write(buffer.toString());
                        out.flush();
                    } catch (Exception e) {
                        Log.e(TAG, " Exception:" + e.getMessage());
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    Log.i(TAG, " Qiyi zip upload delete now");
                    zipUploadDelete(uploadUrl);
                }

                @Override
                public void onFailed(String reason) {
                    // No diagnose file is written on failure, so the zip holds only the log file.
                    Log.i(TAG, " net Diagnose error, " + reason);
                    zipUploadDelete(uploadUrl);
                }
            });
        } else {
            LogUtil.e(TAG, "zipUploadDeleteQiyi, qiyi ext is null ");
            zipUploadDelete(uploadUrl);
        }
    }

    /**
     * Same flow as the Qiyi branch but takes no playback data from the bundle. The listener
     * collects each step and detect event into detectorBuffer and writes it only in onDetectEnd.
     * That is the sole callback that calls zipUploadDelete, so the upload and the clearing of
     * sUploading wait on it.
     */
    private void zipUploadDeleteYouku(Bundle bundle, final String uploadUrl) {
        Log.i(TAG, "this is youku error, detect youku network");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String t = format.format(new Date());
        mDiagnoseFileName = getPrePath() + "/diagnose_" + t + ".txt";
        IExt ext = FactoryManager.createExt("YOUKU");
        if (null != ext) {
            IYoukuExt youkuExt = (IYoukuExt) ext;
            youkuExt.startNetDetect(new IYoukuExt.NetDetectListener() {
                // One buffer per listener instance, so each detection run starts with empty text.
                StringBuffer detectorBuffer = new StringBuffer();

                @Override
                public void onStepBegin(int i, String msg) {
                    Log.i(TAG, " youku network detector onStepBegin, i=" + i + " msg=" + msg);
                    detectorBuffer.append("step " + i + ": " + msg);
                    detectorBuffer.append("\r\n");
                }

                @Override
                public void onStepUpdate(int i, String msg) {
                    Log.i(TAG, " youku network detector onStepUpdate, i=" + i + " msg=" + msg);
                    detectorBuffer.append("step " + i + ": " + msg);
                    detectorBuffer.append("\r\n");
                }

                @Override
                public void onStepEnd(int i, int i1, String msg) {
                    Log.i(TAG, " youku network detector onStepEnd, i=" + i + " msg=" + msg);
                    detectorBuffer.append("step end " + i + " i1=" + i1 + ": " + msg);
                    detectorBuffer.append("\r\n");
                }

                @Override
                public void onDetectBegin() {
                    Log.i(TAG, " youku network detector onDetectBegin");
                    detectorBuffer.append("onDetectBegin");
                    detectorBuffer.append("\r\n");
                }

                @Override
                public void onDetectEnd(String msg) {
                    Log.i(TAG, " youku network detector onDetectEnd");
                    detectorBuffer.append("onDetectEnd");
                    detectorBuffer.append("\r\n");

                    BufferedWriter out = null;
                    try {
                        File file = new File(mDiagnoseFileName);
                        out = new BufferedWriter(new FileWriter(file));
                        out.write(detectorBuffer.toString());
                        out.flush();
                    } catch (Exception e) {
                        Log.e(TAG, " Exception:" + e.getMessage());
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    Log.i(TAG, " youku zip upload delete now");
                    zipUploadDelete(uploadUrl);
                }
            });
        } else {
            LogUtil.e(TAG, "zipUploadDeleteYouku, youku ext is null ");
            zipUploadDelete(uploadUrl);
        }
    }

    /**
     * Copies src to target through FileChannel.transferTo over in.size() bytes. Empty arguments
     * return without touching the filesystem, and copy errors are only logged.
     */
    private void copyFile(String src, String target) {
        Log.i(TAG, " copyFile form " + src + " to " + target);
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(target)) {
            return;
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel in = null;
        FileChannel out = null;
        try {
            fis = new FileInputStream(src);
            fos = new FileOutputStream(target);
            in = fis.getChannel();
            out = fos.getChannel();
            in.transferTo(0, in.size(), out);
        } catch (IOException e) {
            Log.e(TAG, " file copy exception:" + e.getMessage());
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (in != null) {
                    in.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                Log.e(TAG, " close error:" + e.getMessage());
            }
        }
    }

    /**
     * Final stage of every upload path. It gathers whichever of the log and diagnose files exist,
     * zips them beside mPathName and posts the zip. It then empties the whole log directory
     * whatever the post result and clears sUploading.
     */
    private void zipUploadDelete(final String uploadUrl) {

        Collection<File> resFilelist = new ArrayList<File>();
        File resFile = new File(mPathName);
        if (resFile.exists()) {
            resFilelist.add(resFile);
        }
        resFile = new File(mDiagnoseFileName);
        if (resFile.exists()) {
            resFilelist.add(resFile);
        }

        Log.i(TAG, " resFilelist is :" + resFilelist);

        // The zip name builds on the log file path, so logs/foo.txt becomes logs/foo.txt_<ip>.zip.
        String dstName = mPathName;

        mZipName = zipFile(dstName, resFilelist);
        Log.i(TAG, " zipFilename:" + mZipName);

        // Empty only when zipping threw; the early return skips the deletion below, so the files
        // stay on disk.
        if (TextUtils.isEmpty(mZipName)) {
            Log.i(TAG, "zipFileName is empty, return");
            sUploading = false;
            return;
        }

        String url = URL;
        if (uploadUrl != null) {
            url = uploadUrl;
        }
        Log.i(TAG, "upload url: " + url);

        boolean postRes = post(mZipName, url);
        if (postRes) {
            Log.i(TAG, " file upload success");
        } else {
            Log.i(TAG, " file upload failed");
        }
        // Runs after post whatever its result, so a failed upload still removes the local log,
        // diagnose and zip files.
        try {
            boolean res = delAllFile(getPrePath());
            Log.i(TAG, "delete file " + res);
        } catch (Exception e) {
            Log.e(TAG, " delete file error,e:" + e.getMessage());
        }
        Log.i(TAG, " set sUploading false");
        sUploading = false;
    }

    /**
     * Fetches an ip string from a remote JSON endpoint through HttpRequest.Get to tag the zip
     * name. Any exception, including a missing "ip" key, gives "unknown".
     */
    private String zipFile(String dstName, Collection<File> resFilelist) {

        Log.i(TAG, "zip file start");

        String ip = "unknown";
        try {
            String json = HttpRequest.Get("http://pandora.mi.com/ip");
            JSONObject object = new JSONObject(json);
            String jsonIP = object.getString("ip");
            Log.i(TAG, " ip is " + jsonIP);
            ip = jsonIP;
        } catch (Exception e) {
            Log.i(TAG, " get ip Exception:" + e.getMessage());
            ip = "unknown";
        }

        // Rough shape check: a value with no dot, or one longer than 18 characters, becomes
        // "unknown".
        if (ip == null || !ip.contains(".") || ip.length() > 18) {
            ip = "unknown";
            Log.i(TAG, " ip format error");
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

        String zipPath = dstName + "_" + ip + ".zip";
        // The remote value ends up in a path, so containment is checked again; a value that
        // escapes the log directory is replaced with "unknown".
        if (!isInsideDir(new File(getPrePath()), new File(zipPath))) {
            ip = "unknown";
            Log.i(TAG, " ip format error");
            zipPath = dstName + "_" + ip + ".zip";
        }
        Log.i(TAG, " zip path:" + zipPath);

        File targetZip = new File(zipPath);
        targetZip.setWritable(true, false);
        targetZip.setReadable(true, false);
        try {
            // An IOException nulls the returned path, and zipUploadDelete treats that as a failed
            // zip.
            ZipUtils.zipFiles(resFilelist, targetZip);
        } catch (IOException e) {
            Log.e(TAG, " zip file exception:" + e.getMessage());
            zipPath = null;
        }

        return zipPath;
    }

    /**
     * Compares canonical paths, which resolves ".." and symbolic links. A separator is appended to
     * the directory so that a sibling such as logs2 is not counted as inside logs, and the
     * directory itself is not inside either. Any IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Single-entry variant: copies resName byte by byte into a new zip whose only entry is named
     * after mFileName, so mFileName must be set before the call.
     */
    private void zipFile(String resName, String dstName) throws IOException {
        Log.i(TAG, "zip start, resName=" + resName + " dstName=" + dstName);
        InputStream input;
        input = new FileInputStream(resName);
        ZipOutputStream zipOut;
        zipOut = new ZipOutputStream(new FileOutputStream(dstName));
        ZipEntry zipEntry = new ZipEntry(mFileName);    //压缩包文件名
        zipOut.putNextEntry(zipEntry);

        int len = 0;
        while ((len = input.read()) != -1) {
            zipOut.write(len);
        }
        input.close();
        zipOut.close();
    }

    /**
     * Sends the file as a multipart part named userfile, with its base name and an octet-stream
     * body. It parses the response body as JSON and returns its success boolean. Any exception,
     * such as non-JSON text or a missing success key, gives false.
     */
    public boolean post(String pathToOurFile, String urlServer) {
        boolean uploadSuccess = false;
        LogUtil.i(TAG, "pathToOurFile = ", pathToOurFile, "   ", (new File(pathToOurFile)).length());
        try {
            File file = new File(pathToOurFile);
            String name = file.getName();
            String json = HttpManager.getHttpApi().postMultipart().url(urlServer)
                    .addFormDataPart("userfile", name, HiRequest.createBody("application/octet-stream", file))
                    .execute().getBody().string();
            LogUtil.i(TAG, json);
            JSONObject object = new JSONObject(json);

            uploadSuccess = object.getBoolean("success");
            LogUtil.i(TAG, " get json end, success=", uploadSuccess);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "post file exception");
        }
        return uploadSuccess;
    }
}

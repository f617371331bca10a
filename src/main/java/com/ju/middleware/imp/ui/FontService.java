/*
 * Supplies one shared Typeface built from a previously downloaded font file, and keeps that file
 * in step with a remote scene configuration. The first getTypeface call runs init. Init reads the
 * stored font config into mConfig and loads the typeface from the first finished download under
 * DOWNLOAD_TAG. It then starts a background task that fetches the static scene parameters, stores
 * the new config and reconciles the download. mTypeface is set only during init, so a newly
 * downloaded font is picked up only by a later instance of the service.
 */
package com.ju.middleware.imp.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.ju.lib.download.DownloadPara;
import com.ju.lib.download.HiDownloader;
import com.ju.lib.download.core.DownloadData;
import com.ju.lib.download.core.DownloadManager;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.middleware.api.service.ui.IFontService;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.sysonline.scene.entity.StaticSceneResp;

import java.io.File;
import java.util.List;

public class FontService implements IFontService {

    private static final String TAG = "FontService";

    public FontService(Context context) {
        mContext = context.getApplicationContext();
    }

    private Context mContext;
    private Typeface mTypeface;
    private boolean mInited;

    @Override
    public Typeface getTypeface(FontType fontType) {
        // The fontType argument is not used; the result is null when there is no finished download
        // or the file cannot be loaded.
        init();
        return mTypeface;
    }

    /**
     * Synchronized with mInited set last, so concurrent first callers block and only one of them
     * runs the body.
     */
    private synchronized void init() {
        if (mInited) {
            return;
        }
        LogUtil.i(TAG, "init");
        mConfig = readConfig(mContext);
        mTypeface = getTypefaceByFile(getFontFilePath(mContext));
        // getTypeface returns without waiting for this task; the fetch and download never change
        // the typeface already returned.
        ThreadManager.getPool().submit(new Runnable() {
            @Override
            public void run() {
                IStaticSceneParamService service = MiddlewareApiImp.getService(IStaticSceneParamService.class);
                StaticSceneResp resp = service.getStaticSceneParam();
                if (resp != null && resp.resultCode == 0 && resp.pageParamsFV != null) {
                    // The config is written before updateFontFile runs, but mConfig still holds
                    // the value read in init, so updateFontFile compares the old stored config
                    // with the new one.
                    writeConfig(resp.pageParamsFV.fontFV, mContext);
                    updateFontFile(resp.pageParamsFV.fontFV);
                } else {
                    LogUtil.i(TAG, "StaticSceneResp invalid");
                }
            }
        });
        mInited = true;
    }

    private static Typeface getTypefaceByFile(String filePath) {
        LogUtil.i(TAG, "getTypefaceByFile filePath=", filePath);
        // A null or empty path returns null without calling Typeface.
        if (TextUtils.isEmpty(filePath)) { return null; }
        Typeface typeface = null;
        // Any exception while loading the file yields a null typeface rather than propagating.
        try {
            typeface = Typeface.createFromFile(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.i(TAG, "getTypefaceByFile, typeface = ", typeface);
        return typeface;
    }

    private static final String FONT_FILE_NAME = "FontFile";
    private static final String EXTEN_NAME_OTF = ".otf";
    private static final String EXTEN_NAME_TTF = ".ttf";
    
    private static String getFontFilePath(Context context) {
        List<DownloadData> downloadDatas = null;
        try {
            // A database error is logged and treated as no download record, so the path ends up
            // null.
            downloadDatas = DownloadManager.getInstance(context).getAllDownloadData(DOWNLOAD_TAG);
        } catch (SQLiteException e) {
            LogUtil.e(TAG, "getFontFilePath e=", e);
        }

        if (downloadDatas != null) {
            for (DownloadData downloadData : downloadDatas) {
                // Only records with status 4 are accepted; the first match wins and its folder and
                // file name are joined into the path.
                if (downloadData != null && (downloadData.getmStatus() == 4)) {
                        File file = new File(downloadData.getmFileFolder(), downloadData.getmFileName());
                        String filePath = file.getPath();
                        LogUtil.i(TAG, "getFontFilePath, filePath = ", filePath);
                        return filePath;
                }
            }
        }
        LogUtil.i(TAG, "getFontFilePath, fontDownloadData is null");
        return null;
    }

    private static final String DOWNLOAD_TAG = "FontService";
    private static final String OLD_DOWNLOAD_TAG_1 = "fonts1";
    private static final String OLD_DOWNLOAD_TAG_2 = "fonts2";

    private void updateFontFile(StaticSceneResp.PageParamsFV.DeviceFontFV deviceFontFV){
        LogUtil.i(TAG, "updateFontFile");
        // Records under both old tags are deleted on every update run, whatever the new config
        // holds.
        delFontFile(mContext, OLD_DOWNLOAD_TAG_1);
        delFontFile(mContext, OLD_DOWNLOAD_TAG_2);
        // Missing name, URL or md5 drops the current font, so the next init finds no file and the
        // typeface is null.
        if (!isConfigValid(deviceFontFV)) {
            LogUtil.i(TAG, "updateFontFile: fontConfig invalid");
            delFontFile(mContext, DOWNLOAD_TAG);
        } else if (!isSameConfig(mConfig, deviceFontFV)) {
            LogUtil.i(TAG, "updateFontFile: fontConfig changed");
            delFontFile(mContext, DOWNLOAD_TAG);
            downloadFontFile(mContext, deviceFontFV.fontUrl, deviceFontFV.md5);
        } else if (getFontFilePath(mContext) == null) {
            LogUtil.i(TAG, "updateFontFile: download continue");
            downloadFontFile(mContext, mConfig.fontUrl, mConfig.md5);
        }
    }

    private static boolean isConfigValid(StaticSceneResp.PageParamsFV.DeviceFontFV deviceFontFV){
        return deviceFontFV != null
                && !TextUtils.isEmpty(deviceFontFV.fontName)
                && !TextUtils.isEmpty(deviceFontFV.fontUrl)
                && !TextUtils.isEmpty(deviceFontFV.md5);
    }

    private static boolean isSameConfig(StaticSceneResp.PageParamsFV.DeviceFontFV deviceFontFV1, StaticSceneResp.PageParamsFV.DeviceFontFV deviceFontFV2){
        // Two nulls count as the same config.
        if (deviceFontFV1 == deviceFontFV2){ return true; }
        if (deviceFontFV1 == null || deviceFontFV2 == null){ return false; }
        // Only md5 is compared, so a changed name or URL with the same md5 is treated as
        // unchanged.
        return TextUtils.equals(deviceFontFV1.md5, deviceFontFV2.md5);
    }

    private static void downloadFontFile(Context context, String filePath, String md5) {
        LogUtil.i(TAG, "downloadFontFile :", filePath);
        String name = null;
        // The stored name keeps the URL's extension, for example "a/b.woff" becomes
        // "FontFile.woff"; the suffix checks are case-sensitive.
        if (filePath.endsWith(EXTEN_NAME_OTF)) {
            name = FONT_FILE_NAME + EXTEN_NAME_OTF;
        } else if (filePath.endsWith(EXTEN_NAME_TTF)) {
            name = FONT_FILE_NAME + EXTEN_NAME_TTF;
        } else {
            name = FONT_FILE_NAME + filePath.substring(filePath.lastIndexOf("."));
        }

        // Files land in the app's files directory under DOWNLOAD_TAG, which is the tag
        // getFontFilePath searches.
        DownloadPara downloadData = new DownloadPara(filePath, context.getFilesDir().getAbsolutePath(),
                name, md5, DOWNLOAD_TAG);

        try {
            new HiDownloader(context).beginDownload(downloadData);
        } catch (SQLiteException e) {
            LogUtil.e(TAG, "downloadFontFile e=", e);
        }
    }

    /**
     * Removes every download record under the given tag; a database error stops the loop and is
     * only logged.
     */
    private static void delFontFile(Context context, String downloadTag) {
        LogUtil.i(TAG, "delFontFile downloadTag=", downloadTag);
        List<DownloadData> downloadDatas = null;
        try{
            downloadDatas = DownloadManager.getInstance(context).getAllDownloadData(downloadTag);
            if (downloadDatas != null && downloadDatas.size() > 0) {
                for (DownloadData data : downloadDatas) {
                    if (data != null) {
                        LogUtil.i(TAG, "delFontFile:", data.getmFileName());
                        DownloadManager.getInstance(context).removeDownload(data.getmId(), true);
                    }
                }
            }
        } catch (SQLiteException e) {
            LogUtil.e(TAG, "delFontFile e=", e);
        }
    }

    private static final String SP_FILE_NAME = "md_data";
    private static final String SP_KEY_FONTCONFIG = "font_config";

    private static void writeConfig(StaticSceneResp.PageParamsFV.DeviceFontFV deviceFontFV, Context context){
        String v = "";
        // A null config is stored as an empty string rather than removing the key.
        if(deviceFontFV!=null){
            v = JsonUtil.serialize(deviceFontFV);
        }
        LogUtil.i(TAG, "writeConfig =", v);
        SharedPreferences sp  = context.getSharedPreferences(SP_FILE_NAME,Context.MODE_PRIVATE);
        // commit writes synchronously, which happens on the pool thread that calls this.
        sp.edit().putString(SP_KEY_FONTCONFIG,v).commit();
    }

    private static StaticSceneResp.PageParamsFV.DeviceFontFV readConfig(Context context){
        SharedPreferences sp  = context.getSharedPreferences(SP_FILE_NAME,Context.MODE_PRIVATE);
        String v = sp.getString(SP_KEY_FONTCONFIG,null);
        LogUtil.i(TAG, "readConfig =", v);
        StaticSceneResp.PageParamsFV.DeviceFontFV config =  JsonUtil.parse(v,StaticSceneResp.PageParamsFV.DeviceFontFV.class);
        return config;
    }

    /**
     * Assigned only in init and never refreshed after writeConfig, so it reflects the config
     * stored before this run.
     */
    private StaticSceneResp.PageParamsFV.DeviceFontFV mConfig;

    @Override
    public void setFontsSwitch() {

    }
}

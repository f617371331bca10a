/*
 * Keeps one app-wide CacheManager that owns a background HandlerThread, a template Parser and a
 * small file cache under the app cache directory. initVoiceHeaderCache reads the voice header tile
 * from <cacheDir>/data/voice_header.json on the caller's thread and hands it to
 * VoiceHeaderManager. saveVoiceHeaderData posts writes or deletions of that same file to the
 * background thread, so they reach disk in the order they were posted. getContentData filters
 * column beans and wraps each surviving template with its parsed data. getSystemParamsInfoData
 * loads a bundled default parameter asset chosen by license code, and after destroy later saves
 * are dropped.
 */
package com.ju.component.common.membership.utils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.ju.component.common.filterpage.header.voicearea.VoiceHeaderManager;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.file.Assets;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.NavChannelData;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.ResponseMainPage;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.parser.TransferTemplateParser;
import com.ju.middleware.ui.uitemplate.template.TemplateFilterUtils;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.syscommon.entity.systemparm.SystemParamsInfo;
import com.ju.sysonline.homepage.entity.DataEduType;

import java.util.ArrayList;
import java.util.HashMap;

public class CacheManager {
    private static final String TAG = "performanceTAG";
    private static final String TAB_CACHE_FILE_NAME = "tab_data.json";
    private static final String SIDE_BAR_CACHE_FILE_NAME = "side_bar_data.json";
    private static final String MAIN_PAGE_CACHE_FILE_NAME = "main_page_data.json";
    private static final String MAIN_PAGE_CACHE_ID = "MAIN_PAGE_CACHE_ID";
    private static final String SAVE_PICTURE_TAG = "SAVE_PICTURE";
    /**
     * Set lazily by getINSTANCE; it stays null if construction failed, so a later call tries to
     * build it again.
     */
    private static CacheManager INSTANCE = null;
    public static final int TEMPLATE_JU_BABY = 5;
    public static final int TEMPLATE_KIDS_HISTORY = 9;
    private static String MAIN_PAGE_OFFLINE_DEFAULT_DATA_URL = "data/offlineHomeLauncher.json";
    private boolean allCacheInitCompleted = false;
    /**
     * Looked up by getJuTemplateData, which returns null for a name not in the map, and emptied by
     * clearCacheData.
     */
    private HashMap<String, TemplateWrapper> mJuTemplateData = new HashMap();
    private ResponseMainPage mResponseMainPage;
    private long mDefaultTabId;
    private long mDefaultSideBarId;
    private String mDefaultMetaInfo;
    private Parser mTemplateParser;
    /**
     * The thread and mHandler are created together in constructObj and cleared together in
     * destroy; a null mHandler is how saveVoiceHeaderData knows the manager was destroyed.
     */
    private HandlerThread mHandlerThread = null;
    private Handler mHandler = null;
    private Context mContext;
    /**
     * Filled on first use by getCacheFilePath and reused afterwards.
     */
    private String mCacheDirPath;
    private ResponseMainPage mDefaultMainPage = null;

    /**
     * Builds the shared instance from the application context, so no Activity context is held; if
     * the constructor throws, the error is printed and null is returned.
     */
    public static CacheManager getINSTANCE(Context context) {
        if(INSTANCE == null) {
            try {
                INSTANCE = new CacheManager(context.getApplicationContext());
            } catch (BusinessLogicException e) {
                e.printStackTrace();
            }
        }

        return INSTANCE;
    }

    public CacheManager(final Context context) throws BusinessLogicException {
        this.constructObj(context);
    }

    /**
     * Rejects a null context with a BusinessLogicException. The thread is started before
     * getLooper() is used, so the Handler binds to that thread's looper.
     */
    private void constructObj(Context context) throws BusinessLogicException {
        if(context == null) {
            throw new BusinessLogicException(0, "CacheManager() context is null");
        } else {
            this.mContext = context;
            this.mTemplateParser = new Parser(context);
            this.mHandlerThread = new HandlerThread("performanceTAGCache Manager Thread");
            this.mHandlerThread.start();
            this.mHandler = new Handler(this.mHandlerThread.getLooper());
            LogUtil.i("performanceTAG", "CacheManager init");
        }
    }

    public TemplateWrapper getJuTemplateData(String name) {
        return this.mJuTemplateData.get(name);
    }

    public ResponseMainPage getDefaultMainPage() {
        return this.mDefaultMainPage;
    }

    /**
     * Drops queued saves that have not run yet, stops the looper and nulls both references; a
     * second call does nothing because of the mHandler check.
     */
    public void destroy() {
        if(this.mHandler != null) {
            this.mHandler.removeCallbacksAndMessages((Object)null);
            this.mHandlerThread.quit();
            this.mHandler = null;
            this.mHandlerThread = null;
        }

    }

    /**
     * Runs on the caller's thread. Empty file content leaves VoiceHeaderManager untouched, and a
     * JuPlatException from reading or parsing is printed and swallowed.
     */
    public void initVoiceHeaderCache() {
        LogUtil.i("performanceTAG", "initVoiceHeaderCache start");

        try {
            String e = FileProcess.readFromFile(this.getCacheFilePath("voice_header.json"));
            LogUtil.i("performanceTAG", new Object[]{"initVoiceHeaderCache data = ", e});
            if(!TextUtils.isEmpty(e)) {
                TileShowBean entity = JsonUtil.parse(e, TileShowBean.class);
                VoiceHeaderManager.getInstance().setDataTile(entity);
            }
        } catch (JuPlatException ex) {
            ex.printStackTrace();
        }

        LogUtil.i("performanceTAG", "initVoiceHeaderCache end");
    }

    private String getCacheFilePath(String file) {
        if(this.mCacheDirPath == null) {
            this.mCacheDirPath = String.valueOf(this.mContext.getCacheDir());
        }

        return this.mCacheDirPath + "/" + "data" + "/" + file;
    }

    private void clearCacheData() {
        LogUtil.i("performanceTAG", "clearCacheData()");

        try {
            this.mJuTemplateData.clear();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("performanceTAG", "clearCacheData exception");
        }

    }

    /**
     * Replaces a file by deleting it first and then writing the string; an empty string or path
     * does nothing, and write errors are only printed. Runs on whichever thread calls it.
     */
    public void saveDataToFile(String jsonString, String saveFilePath) {
        LogUtil.i("performanceTAG", "saveDataToFile() enter");
        if(!TextUtils.isEmpty(jsonString) && !TextUtils.isEmpty(saveFilePath)) {
            try {
                LogUtil.i("performanceTAG", new Object[]{"delete file : ", saveFilePath, ", ret : ", Boolean.valueOf(FileProcess.deleteFile(saveFilePath))});
                FileProcess.saveObjectToFile(jsonString, saveFilePath);
            } catch (JuPlatException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Queues the save on the worker thread; one looper runs posts in order, so the most recently
     * posted value is what ends up on disk.
     */
    public void saveVoiceHeaderData(String jsonString) {
        if(this.mHandler != null) {
            this.mHandler.post(new CacheManager.SaveVoiceHeaderCacheRunnable(jsonString));
        }

    }

    /**
     * Returns one TemplateWrapper per column left by checkContent, each carrying the same
     * navChannelData and eduType. Empty or fully filtered input gives an empty list.
     */
    public ArrayList<TemplateWrapper> getContentData(ColumnShowBean[] contentData, NavChannelData navChannelData, boolean needCheck, DataEduType eduType) {
        LogUtil.i("performanceTAG", "start parse contentdata");
        ArrayList resList = new ArrayList();
        ColumnShowBean[] list = null;
        ArrayList contents = this.checkContent(contentData, needCheck);
        if(contents.size() > 0) {
            list = (ColumnShowBean[])contents.toArray(new ColumnShowBean[contents.size()]);

            for(int wrapper = 0; wrapper < list.length; ++wrapper) {
                TemplateWrapper wrapper1 = new TemplateWrapper(list[wrapper]);
                wrapper1.mNavChannelData = navChannelData;
                wrapper1.mDataEduType = eduType;

                // A parse failure is only printed, so that column's wrapper is still added but
                // without mTemplateData.
                try {
                    wrapper1.mTemplateData = this.mTemplateParser.parse(list[wrapper]);
                } catch (JuPlatException e) {
                    e.printStackTrace();
                }

                resList.add(wrapper1);
            }
        }

        LogUtil.i("performanceTAG", "end parse contentdata");
        return resList;
    }

    /**
     * Binds related templates across the whole array, then keeps non-null beans that pass
     * checkTemplateAvailable. Each kept bean may expand into several beans through
     * transferTemplate, so the result can be longer than the input.
     */
    private ArrayList<ColumnShowBean> checkContent(ColumnShowBean[] orgContentData, boolean needCheck) {
        TemplateFilterUtils.bindRelatedTemplate(orgContentData);
        ArrayList resList = new ArrayList();
        if(orgContentData != null && orgContentData.length > 0) {
            for(int i = 0; i < orgContentData.length; ++i) {
                ColumnShowBean templateBean = orgContentData[i];
                if(templateBean != null && TemplateFilterUtils.checkTemplateAvailable(templateBean, false, needCheck)) {
                    resList.addAll(TransferTemplateParser.transferTemplate(templateBean));
                }
            }
        }

        return resList;
    }

    /**
     * Any exception while choosing or reading the asset is printed and null is returned.
     */
    public SystemParamsInfo getSystemParamsInfoData() {
        SystemParamsInfo mSystemParamsInfo = null;

        try {
            // Picks the bundled default system params file for the current license code
            String e;
            // The switch compares the code's hashCode first and then confirms with equals. A code
            // outside the three cases, or a hash match with different text, leaves the path null
            // before the read.
            switch(LicenseHelper.LICENSE_CODE.hashCode()) {
                case 1507430:
                    if(LicenseHelper.LICENSE_CODE.equals("1007")) {
                        e = "data/system_info_youku.json";
                        break;
                    }
                    e = null;
                    break;
                case 1507455:
                    if(LicenseHelper.LICENSE_CODE.equals("1011")) {
                        e = "data/system_info_tencent.json";
                        break;
                    }
                    e = null;
                    break;
                case 1507459:
                    if(LicenseHelper.LICENSE_CODE.equals("1015")) {
                        e = "data/system_info_wasu.json";
                        break;
                    }
                    e = null;
                    break;
                default:
                    e = null;
            }

            LogUtil.i("performanceTAG", new Object[]{"loadDefaultDateFromFile(), loadDefaultDateFromFile : ", e});
            mSystemParamsInfo = Assets.readObject(this.mContext, e, SystemParamsInfo.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return mSystemParamsInfo;
    }

    /**
     * Work item for the worker thread: an empty payload deletes the voice header cache file, and
     * anything else replaces it through saveDataToFile.
     */
    private class SaveVoiceHeaderCacheRunnable implements Runnable {
        private String data;

        public SaveVoiceHeaderCacheRunnable(String data) {
            this.data = data;
        }

        @Override
        public void run() {
            LogUtil.i("performanceTAG", new Object[]{"SaveVoiceHeaderCacheRunnable() enter data = ", this.data});
            if(TextUtils.isEmpty(this.data)) {
                LogUtil.i("performanceTAG", new Object[]{"SaveVoiceHeaderCacheRunnable() delete file ret : ", Boolean.valueOf(FileProcess.deleteFile(CacheManager.this.getCacheFilePath("voice_header.json")))});
            } else {
                CacheManager.this.saveDataToFile(this.data, CacheManager.this.getCacheFilePath("voice_header.json"));
            }

        }
    }
}

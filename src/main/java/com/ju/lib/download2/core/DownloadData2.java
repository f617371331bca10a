/*
 * Extends the base download record with a choice of P2P or HTTP engine, a P2P temp file, a service
 * type, session id, speed tracking, a listener list and a verify task. When the engine is not HTTP
 * and the stored sizes are not yet known to be valid, the size getters ask the configured core
 * implementation and merge the answer into the base fields. Status writes lock on the instance, so
 * check-then-set helpers cannot overwrite a stopped state. Speed needs setSpeedUpdateTime with a
 * positive time first, and updateDownloadSpeed must run before the stored size is raised for the
 * same sample.
 */
package com.ju.lib.download2.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.lib.DownloadConfigure;
import com.ju.lib.datalayer.database.annotation.Column;
import com.ju.lib.datalayer.database.annotation.Table;
import com.ju.lib.download.core.DownloadData;
import com.ju.lib.download2.IDownloadListener2;
import com.ju.lib.download2.api.IDownload2CoreApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Table("DownloadData2")
public class DownloadData2 extends DownloadData {
    @Column("serviceType")
    private String serviceType = "file";
    private String sessionId = "";

    public static final int DOWNLOAD_ENGINE_P2P = 0;
    public static final int DOWNLOAD_ENGINE_HTTP = 1;

    @Column("downloadEngine")
    private int mDownloadEngine = DOWNLOAD_ENGINE_P2P;

    @Column("p2pTempFile")
    private String mP2pTempFile = "";

    @Column("httpShareP2P")
    private boolean mHttpShareP2P = false;

    /**
     * Once true, getmDownloadedSize stops querying the P2P core and returns the stored value.
     */
    private boolean mP2PSizeValid = false;

    /**
     * Zero means no reference time, so updateDownloadSpeed computes nothing until
     * setSpeedUpdateTime stores a positive time.
     */
    private volatile long mSpeedUpdateTime = 0;
    /**
     * -1 means no speed is known.
     */
    private volatile long mDownloadSpeed = -1;
    /**
     * Minimum gap in milliseconds between two speed samples.
     */
    private static final long MIN_SPEED_TIME_INTERVAL = 100;

    private String installPath = null;
    private HttpDownloadTask mHttpDownloadTask = null;
    /**
     * Guarded by locking on the list itself; entries are compared by identity.
     */
    private List<IDownloadListener2> mListener = new ArrayList<IDownloadListener2>();

    private volatile VerifyTask mVerifyTask = null;

    public HttpDownloadTask getmHttpDownloadTask() {
        return mHttpDownloadTask;
    }

    public void setmHttpDownloadTask(HttpDownloadTask mHttpDownloadTask) {
        this.mHttpDownloadTask = mHttpDownloadTask;
    }


    public int getmDownloadEngine() {
        return mDownloadEngine;
    }

    public void setmDownloadEngine(int mDownloadEngine) {
        this.mDownloadEngine = mDownloadEngine;
    }

    public String getmP2pTempFile() {
        return mP2pTempFile;
    }

    public void setmP2pTempFile(String mP2pTempFile) {
        this.mP2pTempFile = mP2pTempFile;
    }

    public boolean isHttpShareP2P() {
        return mHttpShareP2P;
    }

    public void setHttpShareP2P(boolean mHttpShareP2P) {
        this.mHttpShareP2P = mHttpShareP2P;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        // A null argument restores the default, so this setter never stores null.
        if (serviceType == null) {
            this.serviceType = "file";
        } else {
            this.serviceType = serviceType;
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public void setmStatus(int status) {
        // Same lock as getmStatus and the if-not-stopped helpers, so a read or a check-then-set
        // never interleaves with this write.
        synchronized (this) {
            // The HTTP task handle is dropped for every status except 1, 2 and 3.
            if (status != 3 &&
                    status != 1 &&
                    status != 2) {
                setmHttpDownloadTask(null);
            }
            super.setmStatus(status);
        }
    }

    /**
     * Returns false and changes nothing once the status is 4 to 7; because the lock is reentrant,
     * the nested setmStatus call still runs under the same lock.
     */
    public boolean setStatusIfNotStop(int status) {
        synchronized (this) {
            if (isTaskStopped()) {
                return false;
            }
            setmStatus(status);
            return true;
        }
    }

    /**
     * The error code is written only when the status write succeeds.
     */
    public boolean setFailStatusIfNotStop(int status, int errcode) {
        synchronized (this) {
            if (isTaskStopped()) {
                return false;
            }
            setmStatus(status);
            setErrcode(errcode);
            return true;
        }
    }

    @Override
    public int getmStatus() {
        synchronized (this) {
            return super.getmStatus();
        }
    }

    public boolean ismP2PSizeValid() {
        return mP2PSizeValid;
    }

    public void setmP2PSizeValid(boolean mP2PSizeValid) {
        this.mP2PSizeValid = mP2PSizeValid;
    }

    /**
     * Appends a separator only when it is missing: folder "/sdcard/dl" and name "a.apk" give
     * "/sdcard/dl/a.apk", while a null folder gives "/a.apk".
     */
    public String getSavePath() {
        String folder = super.getmFileFolder();
        if (folder == null) {
            folder = "";
        }
        if (!folder.endsWith(File.separator)) {
            folder += File.separator;
        }
        return folder + super.getmFileName();
    }

    public void setInstallPath(String installPath) {
        this.installPath = installPath;
    }

    public String getInstallPath() {
        return installPath;
    }

    /**
     * Returns without change when there is no core implementation or the url or temp file is
     * empty.
     */
    private void updateSizeFromP2P() {
        IDownload2CoreApi download2CoreImp = DownloadConfigure.getDownload2CoreImp();

        String url = getmUrl();
        String tempFile = getmP2pTempFile();
        if(download2CoreImp == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(tempFile)) {
            return;
        }
        long[] progresses = download2CoreImp.queryDownloadFileProgress(url, tempFile, getMd5());
        // Index 0 holds the total and index 1 the downloaded size; a non-positive total leaves
        // mP2PSizeValid false, so the next call queries again.
        if(progresses != null && progresses.length > 1) {
            long total = progresses[0];
            if (total > 0) {
                setTotalSizeWhenNeed(total);
                updateDownloadSizeIfLarger(progresses[1]);
                mP2PSizeValid = true;
            }
        }
    }

    @Override
    public long getmDownloadedSize() {
        // The query is skipped for the HTTP engine, when the P2P sizes are already valid, or when
        // the status is 4.
        if (mDownloadEngine == DOWNLOAD_ENGINE_HTTP || mP2PSizeValid || getmStatus() == 4 ) {
            return super.getmDownloadedSize();
        }

        updateSizeFromP2P();//update size for p2p
        return super.getmDownloadedSize();
    }

    @Override
    public long getmTotalSize() {
        long total = super.getmTotalSize();
        // The core is queried only while no positive total is stored.
        if(total > 0) {
            return total;
        }

        updateSizeFromP2P();//update size for p2p
        return super.getmTotalSize();
    }

    /**
     * Never overwrites a total that is already positive.
     */
    void setTotalSizeWhenNeed(long total){
        long oldTotal = super.getmTotalSize();
        if(oldTotal <= 0){
            super.setmTotalSize(total);
        }
    }

    /**
     * Only raises the stored size, so a smaller or stale report cannot move progress backwards.
     */
    void updateDownloadSizeIfLarger(long dsize){
        long ldsize = super.getmDownloadedSize();
        if(dsize > ldsize) {
            super.setmDownloadedSize(dsize);
        }
    }

    /**
     * Measures against the stored size: with 1000 bytes stored, dsize 51000 and 500 ms elapsed,
     * speed is 50000 * 1000 / 500 = 100000 bytes per second. A gap of 100 ms or less keeps the old
     * reference time, so the next sample spans a longer interval.
     */
    void updateDownloadSpeed(long dsize){
        long ct = SystemClock.elapsedRealtime();
        long ld = super.getmDownloadedSize();
        if(dsize < ld){
            return;
        }
        if(ct > mSpeedUpdateTime && mSpeedUpdateTime > 0){
            long inter = ct - mSpeedUpdateTime;
            if(inter > MIN_SPEED_TIME_INTERVAL) {
                // bytes per second
                long speed = (dsize - ld) * 1000l / inter;
                setDownloadSpeed(speed);
                mSpeedUpdateTime = ct;
            }
        }
    }

    public void setSpeedUpdateTime(long time){
        mSpeedUpdateTime = time;
    }

    public void setDownloadSpeed(long speed){
        mDownloadSpeed = speed;
    }

    public long getDownloadSpeed(){
        // Any status other than 3 clears the speed to -1, and it stays -1 until setDownloadSpeed
        // runs again.
        if(getmStatus() != 3){
            mDownloadSpeed = -1;
        }
        return mDownloadSpeed;
    }

    void addListener(IDownloadListener2 listener) {
        if(listener == null){
            return;
        }
        // Identity check, so a second registration of the same object is ignored.
        synchronized(mListener){
            for(IDownloadListener2 il : mListener){
                if(il == listener){
                    return;
                }
            }
            mListener.add(listener);
        }
    }

    void removeListener(IDownloadListener2 listener) {
        synchronized(mListener){
            List<IDownloadListener2> removeList = new ArrayList<IDownloadListener2>();
            for(IDownloadListener2 il : mListener){
                if(il == listener){
                    removeList.add(il);
                }
            }
            mListener.removeAll(removeList);
        }
    }

    void removeAllListeners() {
        synchronized(mListener){
            mListener.clear();
        }
    }

    List<IDownloadListener2> getAllListeners(){
        synchronized(mListener){
            // Returns a copy, so callers can notify listeners outside the lock while others add or
            // remove entries.
            List<IDownloadListener2> all = new ArrayList<IDownloadListener2>();
            all.addAll(mListener);
            return all;
        }
     }

    boolean isTaskStopped(){
        int status = getmStatus();
        return status == 4 ||
                status == 5 ||
                status == 6 ||
                status == 7;
    }

    /**
     * Replaces any earlier task, so setStopVerify reaches only the most recently created one.
     */
    public VerifyTask createVerifyTask(String path){
        mVerifyTask = new VerifyTask(path);
        return mVerifyTask;
    }

    public void setStopVerify(boolean value) {
        // Does nothing if no verify task has been created.
        if(mVerifyTask != null){
            mVerifyTask.setStopVerify(value);
        }

    }
}

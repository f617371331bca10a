/*
 * Screen that runs and shows the APK download, then starts the install when the download finishes.
 * onCreateView fills in the app info views, registers on the default EventBus and starts a
 * DownloadService task. ProcessEvent updates then arrive on the main thread; each sets
 * downloadStage and changes the progress bar, texts and button label. The single button acts on
 * the last stage seen: cancel, resume, retry or install. onPause turns DownloadService's
 * downloading stages into paused ones, and onDestroy moves stages 0 to 3 to 5 and finishes the
 * host activity.
 */
package tv.quaritix.android.appupdate.updateui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.quaritix.android.appupdate.R;
import tv.quaritix.android.appupdate.bean.AppUpdateInfo;
import tv.quaritix.android.appupdate.download.DownloadService;
import tv.quaritix.android.appupdate.download.ProcessEvent;
import tv.quaritix.android.appupdate.utils.AppUpdateUtil;
import tv.quaritix.android.appupdate.utils.CommonMethod;
import tv.quaritix.android.appupdate.utils.InstallProxyUtil;
import tv.quaritix.android.appupdate.utils.SUSLog;
import tv.quaritix.android.appupdate.views.CommonInfoBar;

public class DownloadFragment extends BaseFragment {
    private AppUpdateInfo mAppUpdateInfo;
    private TextView mRate;
    private TextView mDesc;
    /**
     * Last status seen from a ProcessEvent, or 5 after onDestroy; it starts at 0, so a click
     * before any event cancels.
     */
    private int downloadStage;
    private static final String TAG = "DownloadFragment";
    private Button mButton;
    private Bundle mBundle;
    private CommonInfoBar mProcessBar;
    public int newversionCode = 0;
    private Handler mUIHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments or an AppUpdateInfo no view is made, nothing registers on EventBus and
        // no download starts.
        mBundle = getArguments();
        if (mBundle == null) {
            return null;
        }
        mAppUpdateInfo = (AppUpdateInfo) mBundle.getSerializable("AppUpdateInfo");
        if (mAppUpdateInfo == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.appupg_downloading_dialog_one, container, false);
        TextView mAPPName = (TextView) view.findViewById(R.id.appname);
        mAPPName.setText(mAppUpdateInfo.getAppName());
        ImageView mIcon = (ImageView) view.findViewById(R.id.appicon);
        mIcon.setImageResource(mAppUpdateInfo.getAppIcon());
        TextView mLocalVersion = (TextView) view.findViewById(R.id.localversion);
        // A null version name shows as empty text.
        mLocalVersion.setText(mAppUpdateInfo.getLocalVersionName() == null ? "" : mAppUpdateInfo.getLocalVersionName());
        TextView mNewVersion = (TextView) view.findViewById(R.id.newversion);
        mNewVersion.setText(mAppUpdateInfo.getTargetVersionName() == null ? "" : mAppUpdateInfo.getTargetVersionName());
        mProcessBar = (CommonInfoBar) view.findViewById(R.id.scroll_bar);
        mRate = (TextView) view.findViewById(R.id.rate);
        mDesc = (TextView) view.findViewById(R.id.errordesc);
        mButton = (Button) view.findViewById(R.id.continue_ts);
        mButton.requestFocus();
        // Handler on the main looper, used to post progress updates to the views.
        mUIHandler = new Handler(Looper.getMainLooper());
        CommonMethod.adaptBg(mButton);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SUSLog.d(TAG, "onClick downloadStage = " + downloadStage);
                // stages: 0, 1 downloading; 2, 3 paused; 4 downloaded; 6, 7, 8 download errors
                switch (downloadStage) {
                    case 0:
                    case 1:
                        SUSLog.d(TAG, "user cancel!");
                        // Finishing the activity leads to this fragment's onDestroy, which sets
                        // the service stage to 5.
                        mActivity.finish();
                        break;
                    // Paused in stage 2: the task restarts with the info unchanged.
                    case 2:
                        startDownload(mAppUpdateInfo);
                        break;
                    // tempUpdateInfo is the same object as mAppUpdateInfo, so clearing the diff
                    // URL, MD5 and size changes the shared info for this restart and for any later
                    // one.
                    case 3: {
                        AppUpdateInfo tempUpdateInfo = mAppUpdateInfo;
                        tempUpdateInfo.setDiffDownwloadUrl(null);
                        tempUpdateInfo.setDiffMD5(null);
                        tempUpdateInfo.setDiffSize(0L);
                        startDownload(tempUpdateInfo);
                    }
                    break;
                    case 4: {
                        // The install-begin report is sent on each click in stage 4, so repeated
                        // clicks report again.
                        AppUpdateUtil.reportInstallbegin();
                        long switches = mAppUpdateInfo.getSwitches();
                        // Bit 0 of switches turns on install through the proxy service; e.g.
                        // switches 5 (binary 101) enables it and 4 does not.
                        boolean enableOneKeyUpgrade = (switches & 1L) == 1L;
                        SUSLog.d(TAG, "switches = " + switches + " enableOneKeyUpgrade = " + enableOneKeyUpgrade);
                        if (enableOneKeyUpgrade) {
                            boolean startProxyServiceResult = InstallProxyUtil.installByProxyService(mActivity, mAppUpdateInfo.getDownloadApkPath(), mActivity.getPackageName());//传下载apk的路径和本apk的包名
                            // When the proxy service starts, the stored upgrade prefs are cleared;
                            // when it does not, install falls back to the plain APK install.
                            if (startProxyServiceResult) {
                                AppUpdateUtil.clearSp();
                            } else {
                                SUSLog.d(TAG, "fail to start ProxyService");
                                AppUpdateUtil.installApk(mActivity, mAppUpdateInfo.getDownloadApkPath());//故障兜底方案
                            }
                        } else {
                            AppUpdateUtil.installApk(mActivity, mAppUpdateInfo.getDownloadApkPath());//传下载apk的路径
                        }
                    }
                    break;
                    // Every error stage retries the whole task with the current info.
                    case 6:
                    case 7:
                    case 8:
                        startDownload(mAppUpdateInfo);
                        break;
                    default:
                        break;
                }
            }
        });
        // EventBus throws when the same object is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The download starts as soon as the view is built, with no click needed.
        startDownload(mAppUpdateInfo);
        return view;
    }

    @Override public void onResume() {
        super.onResume();
    }

    /**
     * Runs on the main thread; the stage is stored before the switch so the button acts on the
     * newest status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void downloadListener(final ProcessEvent processEvent) {
        SUSLog.d(TAG, "downloadListener DownLoadedSize = " + processEvent.getDownLoadedSize() + " TotalSize = " + processEvent.getTotalSize());
        downloadStage = processEvent.getStatus();
        switch (processEvent.getStatus()) {
            case 0:
            case 1: {
                // Progress goes through mUIHandler, so the view update runs on a later main-loop
                // pass instead of inline.
                mUIHandler.post(new Runnable() {
                    @Override public void run() {
                        mButton.setText(R.string.upg_cancel);
                        long totalSize = processEvent.getTotalSize();
                        long downLoadedSize = processEvent.getDownLoadedSize();
                        String desc = processEvent.getDesc();
                        // Byte counts are divided by 1048576 before formatting; e.g. 5242880 of
                        // 20971520 bytes gives 5.0 and 20.0, which getDouble formats into the
                        // "xM/yM" text.
                        String rate = AppUpdateUtil.getDouble((double) downLoadedSize / (1024 * 1024)) + "M/" + AppUpdateUtil.getDouble((double) totalSize / (1024 * 1024)) + "M";
                        mRate.setText(rate);
                        mDesc.setText(desc);
                        // The bar reads total and curnum directly; postInvalidate asks it to
                        // redraw with the new values.
                        mProcessBar.total = totalSize;
                        mProcessBar.curnum = downLoadedSize;
                        mProcessBar.postInvalidate();
                    }
                });
            }
            break;
            case 2:
            case 3:
                // Paused stages only relabel the button; the progress text and bar stay as last
                // shown.
                mButton.setText(R.string.upg_continue);
                break;
            // The install starts by itself when the download completes; the relabelled button then
            // repeats the same install through stage 4 of the click handler.
            case 4: {
                mDesc.setText(R.string.upg_download_complete);
                mButton.setText(R.string.upg_tip);
                AppUpdateUtil.reportInstallbegin();
                long switches = mAppUpdateInfo.getSwitches();
                boolean enableOneKeyUpgrade = (switches & 1L) == 1L;
                SUSLog.d(TAG, "switches = " + switches + " enableOneKeyUpgrade = " + enableOneKeyUpgrade);
                if (enableOneKeyUpgrade) {
                    boolean startProxyServiceResult = InstallProxyUtil.installByProxyService(mActivity, mAppUpdateInfo.getDownloadApkPath(), mActivity.getPackageName());//传下载apk的路径和本apk的包名
                    if (startProxyServiceResult) {
                        AppUpdateUtil.clearSp();
                        // After a successful proxy handoff the button is hidden, so no second
                        // install can be started from this screen.
                        mButton.setVisibility(View.INVISIBLE);
                        mDesc.setText(R.string.install_right_now);
                        SUSLog.d(TAG, "mButton was set to INVISIBLE");
                    } else {
                        SUSLog.d(TAG, "fail to start ProxyService");
                        AppUpdateUtil.installApk(mActivity, mAppUpdateInfo.getDownloadApkPath());//故障兜底方案
                    }
                } else {
                    AppUpdateUtil.installApk(mActivity, mAppUpdateInfo.getDownloadApkPath());//传下载apk的路径
                }
            }
            break;
            // Error stages leave the bar where it stopped and only change the labels.
            case 6:
                mButton.setText(R.string.upg_retry);
                mDesc.setText(R.string.upg_neterror_download);
                break;
            case 7:
                mButton.setText(R.string.upg_retry);
                mDesc.setText(R.string.upg_outofspace_retry);
                break;
            // Checksum failure gets a different button label from the network and space errors,
            // but a click restarts the download in the same way.
            case 8:
                mButton.setText(R.string.upg_agdown);
                mDesc.setText(R.string.upg_checksumerror);
                break;
            default:
                break;
        }
    }

    /**
     * Hands a task built from mAppUpdateInfo to DownloadService; progress comes back as
     * ProcessEvent through EventBus.
     */
    private void startDownload(AppUpdateInfo appUpdateInfo) {
        SUSLog.d(TAG, "NewDownloadTask");
        DownloadService.NewDownloadTask(mActivity, mAppUpdateInfo);
    }

    /**
     * Leaving the screen pauses an active download: service stage 1 becomes 3 and 0 becomes 2. The
     * two checks don't affect each other, since neither new value is one the other tests.
     */
    @Override public void onPause() {
        super.onPause();
        if (DownloadService.getDownloadStage() == 1) {
            DownloadService.setDownloadStage(3);
        }
        if (DownloadService.getDownloadStage() == 0) {
            DownloadService.setDownloadStage(2);
        }
    }

    /**
     * Unregisters first so no more events reach these views, then marks any running or paused
     * download (stages 0 to 3) as 5; completed or failed stages are left as they are. The host
     * activity is finished in every case.
     */
    @Override public void onDestroy() {
        SUSLog.d(TAG, "onDestroy");
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if ((DownloadService.getDownloadStage() == 0)
                || (DownloadService.getDownloadStage() == 1)
                || (DownloadService.getDownloadStage() == 3)
                || (DownloadService.getDownloadStage() == 2)) {
            DownloadService.setDownloadStage(5);
            downloadStage = 5;
        }
        mActivity.finish();
    }
}

/*
 * First upgrade dialog. It shows the app name, icon, both versions and the update notes, with an
 * upgrade button and, unless the update is forced, a cancel button. Pressing upgrade records the
 * confirmation, then either installs an APK already on disk or swaps in DownloadFragment with the
 * same arguments. Cancel finishes the host activity, whose onDestroy sends the exit report.
 */
package tv.quaritix.android.appupdate.updateui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import tv.quaritix.android.appupdate.R;
import tv.quaritix.android.appupdate.bean.AppUpdateInfo;
import tv.quaritix.android.appupdate.report.EventReporter;
import tv.quaritix.android.appupdate.utils.AppUpdateUtil;
import tv.quaritix.android.appupdate.utils.CommonMethod;
import tv.quaritix.android.appupdate.utils.InstallProxyUtil;
import tv.quaritix.android.appupdate.utils.SUSLog;

public class UpdateSelectFragment extends BaseFragment {
    private AppUpdateInfo mAppUpdateInfo;
    private static final String TAG = "UpdateSelectFragment";
    private Bundle mBundle;
    /**
     * Static so it outlives this fragment; UpdataUiActivity reads it to choose sub code 2
     * (confirmed) or 1 in its exit report.
     */
    public static boolean sIsUserConfirmedUpgrade = false;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SUSLog.d(TAG, "onCreateView");
        mBundle = getArguments();
        // Missing arguments or info leave the container empty.
        if (mBundle == null) {
            return null;
        }
        mAppUpdateInfo = (AppUpdateInfo) mBundle.getSerializable("AppUpdateInfo");
        if (mAppUpdateInfo == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.appupg_notice_dialog_one, container, false);
        TextView mAPPName = (TextView) view.findViewById(R.id.appname);
        mAPPName.setText(mAppUpdateInfo.getAppName());
        ImageView mIcon = (ImageView) view.findViewById(R.id.appicon);
        mIcon.setImageResource(mAppUpdateInfo.getAppIcon());
        TextView mLocalVersion = (TextView) view.findViewById(R.id.localversion);
        mLocalVersion.setText(mAppUpdateInfo.getLocalVersionName() == null ? "" : mAppUpdateInfo.getLocalVersionName());
        TextView mNewVersion = (TextView) view.findViewById(R.id.newversion);
        mNewVersion.setText(mAppUpdateInfo.getTargetVersionName() == null ? "" : mAppUpdateInfo.getTargetVersionName());
        ScrollView scrollView = (ScrollView) view.findViewById(R.id.notice);
        TextView detail = (TextView) view.findViewById(R.id.errordesc);
        detail.setText(mAppUpdateInfo.getUpdateDesc() != null ? mAppUpdateInfo.getUpdateDesc() : "");
        TextView update_flag = (TextView) view.findViewById(R.id.forceintro);
        Button continue_ts = (Button) view.findViewById(R.id.continue_ts);
        // Focus starts on the upgrade button.
        continue_ts.requestFocus();
        continue_ts.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                SUSLog.d(TAG, "user click upgrade button");
                // Set before anything else, so the exit report counts a confirmed upgrade even if
                // install or download later fails.
                sIsUserConfirmedUpgrade = true;
                EventReporter.reportInfo("16", 1);
                // When an APK is already at the download path, the download screen is skipped.
                if (AppUpdateUtil.isFileExists(mAppUpdateInfo.getDownloadApkPath())) {
                    //isFileExists为true时，点击升级等同于开始安装
                    AppUpdateUtil.reportInstallbegin();
                    long switches = mAppUpdateInfo.getSwitches();
                    // Bit 0 of switches selects the proxy install; e.g. switches 1 or 3 use the
                    // proxy, while 0 or 2 call installApk directly.
                    boolean enableOneKeyUpgrade = (switches & 1L) == 1L;
                    SUSLog.d(TAG, "switches = " + switches + " enableOneKeyUpgrade = " + enableOneKeyUpgrade);
                    if (enableOneKeyUpgrade) {
                        boolean startProxyServiceResult = InstallProxyUtil.installByProxyService(mActivity, mAppUpdateInfo.getDownloadApkPath(), mActivity.getPackageName());//传下载apk的路径和本apk的包名
                        // If the proxy starts, the stored upgrade prefs are cleared; if it fails,
                        // the plain APK install is the fallback.
                        if (startProxyServiceResult) {
                            AppUpdateUtil.clearSp();
                        } else {
                            SUSLog.d(TAG, "fail to start ProxyService");
                            AppUpdateUtil.installApk(mActivity, mAppUpdateInfo.getDownloadApkPath());//故障兜底方案
                        }
                    } else {
                        AppUpdateUtil.installApk(mActivity, mAppUpdateInfo.getDownloadApkPath());//传下载apk的路径
                    }
                    // The dialog stays on this screen after install starts, and no download
                    // fragment is shown.
                    return;
                }

                FragmentManager fragmentManager = mActivity.getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                DownloadFragment downLoadFragment = new DownloadFragment();
                // The same Bundle is passed on, so DownloadFragment reads the AppUpdateInfo under
                // the same key.
                downLoadFragment.setArguments(mBundle);
                // replace removes this fragment from the container; commit schedules the change
                // for a later pass on the main thread.
                fragmentTransaction.replace(R.id.container, downLoadFragment, "downloadFragment");
                fragmentTransaction.commit();
            }
        });

        Button exit_ts = (Button) view.findViewById(R.id.exit_ts);
        exit_ts.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                SUSLog.d(TAG, "user click cancel");
                // Finishing without Back means UpdataUiActivity.onDestroy sends the exit report.
                mActivity.finish();
            }
        });

        // update flag 2 is a forced update: no cancel button
        if (mAppUpdateInfo.getUpdateFlag() == 2) {
            update_flag.setVisibility(View.VISIBLE);
            exit_ts.setVisibility(View.GONE);
        } else {
            update_flag.setVisibility(View.INVISIBLE);
            exit_ts.setVisibility(View.VISIBLE);
        }
        CommonMethod.adaptBg(continue_ts);
        CommonMethod.adaptBg(exit_ts);
        CommonMethod.adDescBg(scrollView);
        return view;
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }
}

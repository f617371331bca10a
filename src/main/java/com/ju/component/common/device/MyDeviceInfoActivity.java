/*
 * Fills a device information screen with values from the common HTTP parameters, the account
 * manager, system properties, storage statistics and the vendor TV managers. initWidget binds the
 * views, then initData calls setData, which writes most rows at once and starts the four refresh
 * steps. The serial number and chip id arrive later through state listeners registered with
 * FactoryManager and SystemManager, which reach the views only through weak references. A
 * main-looper handler shows any String it receives as a dismissable dialog. onCustomDestroy clears
 * that handler and unregisters both listeners.
 */
package com.ju.component.common.device;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenmevik.tv.IManagerStateListener;
import com.fenmevik.tv.SystemManager;
import com.fenmevik.tv.TvManager;
import com.fenmevik.tv.internal.FactoryManager;
import com.ju.component.common.CommonApiImp;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.imp.R;
import com.ju.component.common.video.base.util.UtilTools;
import com.ju.component.common.vip.base.activity.MyBaseActivity;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.auth.IPlayAuthService;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.navigation.actionbar.JuToolBar;
import com.ju.syscommon.utils.HttpCommonParam;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

public class MyDeviceInfoActivity extends MyBaseActivity {

    private static final String TAG = "MyDeviceInfoActivity";
    private static final String URL = "http://logs.example/admin/api/log/upload";

    private JuToolBar mTvDeviceTitle;

    private TextView mTVDeviceName;
    private TextView mTVAccount;

    private TextView mTVDeviceid;

    private TextView mTVMachineVersion;

    private TextView mTVAppVersion;

    private TextView mTVDns;

    private TextView mTVFreeMemory;
    private TextView mTVTotalMemory;

    private ConstraintLayout mTVSNContainer;

    private TextView mTVSN;
    private SystemManager mSystemManager;
    private FactoryManager mFactoryManager;
    private FactoryManagerStateListener mFactoryManagerListener;
    private SystemManagerStateListener mSystemManagerListener;
    private ConstraintLayout mTVChipIDContainer;
    private TextView mTVChipID;
    /**
     * Passed together with CHIP_ID_LENGTH to SystemManager.getTVID when the chip id is read. The
     * call takes the length first and the type second.
     */
    private final static int CHIP_ID_TYPE = 0;
    private final static int CHIP_ID_LENGTH = 2;

    private ConstraintLayout mTVIdentityContainer;
    private TextView mTVIdentity;
    private ConstraintLayout mTVMachineVersionContainer;

    @Override
    protected void initWidget() {
        super.initWidget();
        mTvDeviceTitle = findViewById(R.id.my_device_info_title);
        mTVDeviceName = findViewById(R.id.my_device_info_name);
        mTVAccount = findViewById(R.id.my_device_info_account);
        mTVDeviceid = findViewById(R.id.my_device_info_deviceid);
        mTVMachineVersionContainer = findViewById(R.id.my_device_info_machine_version_container);
        mTVMachineVersion = findViewById(R.id.my_device_info_version);
        mTVAppVersion = findViewById(R.id.my_device_info_appversion);
        View dnsContainer = findViewById(R.id.my_device_info_dns_container);
        mTVDns = findViewById(R.id.my_device_info_dns);
        // On API 34 (UPSIDE_DOWN_CAKE) and above, the DNS row and the SN delimiter are hidden.
        // mTVDns is still bound here and still written in setData, so that code path stays the
        // same on every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            dnsContainer.setVisibility(View.GONE);
            View snDelimiter = findViewById(R.id.my_device_info_sn_delimiter);
            snDelimiter.setVisibility(View.GONE);
        }
        mTVTotalMemory = findViewById(R.id.my_device_info_memery);
        mTVFreeMemory = findViewById(R.id.my_device_info_leftmemery);

        mTVSNContainer = findViewById(R.id.container_sn);
        mTVSN = findViewById(R.id.my_device_info_sn);
        mTVChipIDContainer = findViewById(R.id.container_chip);
        mTVChipID = findViewById(R.id.my_device_info_clip);

        mTVIdentityContainer = findViewById(R.id.container_identity);
        mTVIdentity = findViewById(R.id.my_device_info_identity);
    }

    @Override
    protected void initData() {
        super.initData();
        setData();
    }

    @Override
    protected int getContentView() {
        return R.layout.common_imp_my_device_info_activity;
    }

    private void setData() {
        // Every write below depends on this map. When getCommonParamsV2 returns null, no text is
        // set and no refresh method runs, so each row keeps its layout defaults.
        Map<String, String> map = HttpCommonParam.getCommonParamsV2(this);
        if (map != null) {
            mTVDeviceName.setText(TextUtils.isEmpty(map.get("deviceExt")) ? "" : map.get("deviceExt"));
            String nickName = AccountManager.getInstance().getNickName();
            LogUtil.i(TAG, "setData: nickName = ", nickName);
            // The account text is replaced only for a non-empty nickname; otherwise the layout's
            // default text stays.
            if (!TextUtils.isEmpty(nickName)) {
                mTVAccount.setText(nickName);
            }
            mTVDeviceid.setText(TextUtils.isEmpty(map.get("deviceId")) ? "" : map.get("deviceId"));
            String version = UtilTools.getMachineVersion();
            // On a VidaaBox device the system property overrides getMachineVersion. If reading it
            // throws, the earlier value is kept. An unset property gives an empty string, which
            // hides the row below.
            if (DeviceAbility.INFO.isDeviceType("VidaaBox")) {
                try {
                    version = SystemProperties.get("ro.his.build.version");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(version)) {
                mTVMachineVersionContainer.setVisibility(View.VISIBLE);
                mTVMachineVersion.setText(version);
            } else {
                mTVMachineVersionContainer.setVisibility(View.GONE);
            }
            String appVersion = MiddlewareEnv.getInstance().getPluginInfoVersion();
            mTVAppVersion.setText(!TextUtils.isEmpty(appVersion) ? appVersion : "");
            mTVDns.setText(UtilTools.getDNS());
            refreshSpaceUI();
            refreshSerialNumUI();
            refreshChipIdUI();
            refreshIdentityUI();
        }
    }

    /**
     * Returns without building a dialog once the activity is destroyed or finishing, so no dialog
     * is attached to a window that is going away.
     */
    private void showTips(String string) {
        if (isDestroy() || isFinishing()){
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 2);
        builder.setMessage(string);
        builder.setTitle("提示");
        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        builder.setCancelable(true);
        builder.create().show();
    }

    private String[] logNames = {"/data/log.txt",
            "/data/log.txt.1",
            "/data/log.txt.2",
            "/data/log.txt.3",
            "/data/log.txt.4"};

    /**
     * Bound to the main looper so the dialog is always built on the UI thread, whichever thread
     * sends the message. msg.obj must be a String or the cast throws. Pending messages are dropped
     * in onCustomDestroy.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            String res = (String) msg.obj;
            showTips(res);
        }
    };


    /**
     * Free space always comes from StatFs on the data directory. Total space comes from the
     * settings.storage_size property when it is set, and from the block count otherwise.
     */
    private void refreshSpaceUI() {
        String settingSpace = null;
        try {
            settingSpace = SystemProperties.get("settings.storage_size");
        } catch (Exception e) {
            LogUtil.i(TAG, "settingSpace is none.e", e.toString());
        }
        LogUtil.i(TAG, "settingSpace = ", settingSpace);
        File root = Environment.getDataDirectory();
        StatFs sf = new StatFs(root.getPath());
        long blockSize = sf.getBlockSize();
        long availCount = sf.getAvailableBlocks();
        // Both factors are long, so a large partition cannot overflow int. For example, 4096-byte
        // blocks with 1000 available give 4,096,000 bytes, which appSizeToString then formats.
        long avail = availCount * blockSize;
        String availString = UtilTools.appSizeToString(avail);
        String totalSpace;
        if (TextUtils.isEmpty(settingSpace)) {
            long blockSize2 = sf.getBlockCount();
            long total = blockSize2 * blockSize;
            totalSpace = UtilTools.appSizeToString(total);
        } else {
            totalSpace = "";
            try {
                // Keeps the text before the first "g". "32G" becomes "32g", splits to ["32"] and
                // shows "32 GB"; "64gb" splits to ["64","b"] and shows "64 GB".
                String[] splitsSpace = settingSpace.toLowerCase().split("g");
                if (splitsSpace != null && splitsSpace.length > 0) {
                    totalSpace = splitsSpace[0];
                }
                LogUtil.i(TAG, "totalSpace" + totalSpace);
            } catch (Exception e) {
                LogUtil.i(TAG, "settingSpace is none.e", e.toString());
            }
            // The unit is appended even when parsing failed or gave nothing, so an unparsable
            // property shows " GB".
            totalSpace = totalSpace + " GB";
        }
        mTVTotalMemory.setText(totalSpace);
        mTVFreeMemory.setText(availString);
    }

    /**
     * 更新sn的UI
     */
    private void refreshSerialNumUI() {
        // The SN row is shown only after the factory service reports it is available. Catching
        // Error as well as Exception keeps linkage errors from the vendor TV library from closing
        // the screen.
        try {
            mFactoryManager = FactoryManager.getInstance(this.getApplicationContext());
            if (mFactoryManager != null) {
                // Kept in a field so onCustomDestroy can unregister this exact instance.
                mFactoryManagerListener = new FactoryManagerStateListener(mFactoryManager, mTVSNContainer, mTVSN);
                mFactoryManager.addManagerStateListener(mFactoryManagerListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
    }

    /**
     * 更新chipId的UI
     */
    private void refreshChipIdUI() {
        try {
            // Same pattern as the serial number: the chip id row appears only from the listener
            // callback, and failures in the vendor lookup are logged rather than thrown.
            mSystemManager = TvManager.getInstance().getSystemManager(this.getApplicationContext());
            if (mSystemManager != null) {
                mSystemManagerListener = new SystemManagerStateListener(mSystemManager, mTVChipIDContainer, mTVChipID);
                mSystemManager.addManagerStateListener(mSystemManagerListener);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError er) {
            er.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * When the auth service is missing, the identity row's visibility is left as the layout set
     * it. When the service returns an empty serial, the row is hidden.
     */
    private void refreshIdentityUI() {
        IPlayAuthService authService = CommonApiImp.getPlatService(IPlayAuthService.class);

        if (authService != null) {
            String sn = authService.getDeviceSerialNumber();
            if (!TextUtils.isEmpty(sn)) {
                mTVIdentity.setText(sn);
                mTVIdentityContainer.setVisibility(View.VISIBLE);
            } else {
                mTVIdentityContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A static nested class holding the views weakly, so the manager's reference to this listener
     * does not keep the activity's views alive. The manager itself is held strongly because it is
     * queried in the callback.
     */
    private static class FactoryManagerStateListener implements IManagerStateListener {

        private FactoryManager mFactoryManager;
        private WeakReference<ConstraintLayout> mTvSnContainer;
        private WeakReference<TextView> mTvSn;

        public FactoryManagerStateListener(FactoryManager factoryManager, ConstraintLayout container, TextView textView) {
            this.mFactoryManager = factoryManager;
            mTvSnContainer = new WeakReference<>(container);
            mTvSn = new WeakReference<>(textView);

        }

        @Override
        public void onServiceAvailable() {
            LogUtil.i(TAG, " refreshSerialNumUI: onServiceAvailable");

            String serialNumber = mFactoryManager.getSerialNewNumber();
            // A null or empty serial leaves the container untouched, so the row keeps its layout
            // visibility.
            if (serialNumber != null && !TextUtils.isEmpty(serialNumber)) {
                if (mTvSnContainer != null && mTvSnContainer.get() != null) {
                    mTvSnContainer.get().setVisibility(View.VISIBLE);
                }
                // Each weak reference is checked separately because either view may already have
                // been collected.
                if (mTvSn != null && mTvSn.get() != null) {
                    mTvSn.get().setText(serialNumber);
                }

            }
        }

        @Override
        public void onServiceUnavailable() {
            LogUtil.i(TAG, " refreshSerialNumUI: onServiceUnavailable");
        }
    }

    /**
     * Mirrors FactoryManagerStateListener: the views are held weakly, and the manager is held
     * strongly so it can be queried for the chip id.
     */
    private static class SystemManagerStateListener implements IManagerStateListener {
        private SystemManager mSystemManager;
        private WeakReference<ConstraintLayout> mTvChipIdContainer;
        private WeakReference<TextView> mTvChipId;

        public SystemManagerStateListener(SystemManager systemManager, ConstraintLayout container, TextView textView) {
            this.mSystemManager = systemManager;
            mTvChipIdContainer = new WeakReference<>(container);
            mTvChipId = new WeakReference<>(textView);
        }

        @Override
        public void onServiceAvailable() {
            LogUtil.i(TAG, " refreshChipIdUI: onServiceAvailable");

            int[] arr = mSystemManager.getTVID(CHIP_ID_LENGTH, CHIP_ID_TYPE);
            if (arr != null && arr.length > 0) {
                StringBuilder sb = new StringBuilder();
                // Walks the array from last to first, formatting each int as eight zero-padded
                // uppercase hex digits; negative values print as their two's-complement form, for
                // example -1 as FFFFFFFF. Example: {0x1A2B, 0x3} gives "00000003" then "00001A2B",
                // so "0000000300001A2B".
                for (int i = arr.length - 1; i >= 0; i--) {
                    sb.append(String.format("%08X", arr[i]));
                }
                // Strip leading zeros from the hex chip id
                int index = 0;
                // Counts the leading '0' characters. In the example this finds 7 and leaves
                // "300001A2B".
                for (int j = 0; j < sb.length(); j++) {
                    char tempC = sb.charAt(j);
                    if (tempC == '0') {
                        index += 1;
                    } else {
                        break;
                    }
                }
                StringBuilder sb2 = new StringBuilder(sb.substring(index));
                // An all-zero id strips to an empty string, so the row is not shown.
                if (!TextUtils.isEmpty(sb2.toString())) {
                    if (mTvChipIdContainer != null && mTvChipIdContainer.get() != null) {
                        mTvChipIdContainer.get().setVisibility(View.VISIBLE);
                    }
                    if (mTvChipId != null && mTvChipId.get() != null) {
                        mTvChipId.get().setText(sb2.toString());
                    }
                }
            }
        }

        @Override
        public void onServiceUnavailable() {
            LogUtil.i(TAG, " refreshChipIdUI: onServiceUnavailable");

        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Hands each key event to the Matrix trace interceptor before normal dispatch. The return
        // value comes from super unchanged.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reports the focus change to the Matrix method-beat proxy after the framework has handled
        // it.
        AppMethodBeatProxy.at(this, hasFocus);
    }

    @Override
    public void onCustomDestroy() {
        // Drops any queued tip message so no dialog is shown after destruction. The null checks
        // cover lookups that threw or returned null, in which case no listener was registered.
        mHandler.removeCallbacksAndMessages(null);
        if (mFactoryManager != null && mFactoryManagerListener != null) {
            mFactoryManager.removeManagerStateListener(mFactoryManagerListener);
        }

        if (mSystemManager != null && mSystemManagerListener != null) {
            mSystemManager.removeManagerStateListener(mSystemManagerListener);
        }
        super.onCustomDestroy();
    }
}

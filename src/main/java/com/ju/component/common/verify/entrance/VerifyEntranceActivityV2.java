/*
 * Drives the quality-check entrance screen. It checks sign-in, then has its presenter fetch the
 * device, version, area and process lists. The user picks device, version, area and city from
 * drop-down popups, and queried tasks show in up to four lists. Each pick is written to the
 * platform verify service (device id, license, app version, area code). The presenter is created
 * in initData only when that service exists, and checkLoginStatus, onClick and onItemClick depend
 * on it. Picking a "topic" task opens an album screen, while back or exit leaves verify mode and
 * closes the page.
 */
package com.ju.component.common.verify.entrance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.CommonApiImp;
import com.ju.component.common.ConfigUtil;
import com.ju.component.common.album.AlbumActivity;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.columnalbum.ui.ColumnAlbumActivity;
import com.ju.component.common.imp.R;
import com.ju.component.common.middlewareLogic.logic.configure.SysParamsManager;
import com.ju.component.common.verify.PopupWindowUtil;
import com.ju.component.common.verify.entrance.adapter.TaskQueryAdapter;
import com.ju.component.common.verify.modelv2.AreaListModel;
import com.ju.component.common.verify.modelv2.DeviceListModel;
import com.ju.component.common.verify.modelv2.TaskQueryModel;
import com.ju.component.common.verify.modelv2.TvProcessDefineModel;
import com.ju.component.common.verify.modelv2.VersionListModel;
import com.ju.encryption.api.KeyId;
import com.ju.encryption.imp.EncryptionManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.verify.IVerifyService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.imp.verify.bean.VerifyDataManager;
import com.ju.middleware.mvp.AbstractActivity;
import com.ju.sysonline.homepage.entity.DataAuditInfo;
import com.ju.sysonline.homepage.entity.DataTopicInfo;
import com.ju.uilib.widget.ToastHelper;
import com.ju.view.loading.UnifiedLoadingView;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 质检入口页面
 */
public class VerifyEntranceActivityV2 extends AbstractActivity implements VerifyEntranceContract.IVerifyEntranceViewV2,
                                                                 View.OnClickListener,
                                                                 PopupWindowUtil.SingleTextItemClickListener,
                                                                 TaskQueryAdapter.TaskQueryItemClickListener {

    private static final String TAG = "VerifyEntranceActivityV2";

    /**
     * Appended to the selected device's feature code to form the verify device id in onItemClick;
     * for feature code "ABC" the id is "ABC" followed by this suffix.
     */
    private static final String FEATURE_CODE_SUFFIX = "jhknuone";

    /**
     * Caps how many process lists are shown, matching the four RecyclerViews chosen in
     * tvProcessRequestSuccess; processes past the cap get no list.
     */
    private static final int MAX_RECYCLER_VIEW_COUNT = 4;

    private TextView mTvDevice;
    private TextView mTvVersion;
    private TextView mTvArea;
    private TextView mTvCityArea;
    private TextView mTvQuery;
    private TextView mTvExit;
    private EditText mEtFilter;
    private TextView mTvFilter;
    private UnifiedLoadingView mPbLoadingProgress;

    /**
     * Stays null when the verify service is missing, so callers check it before use.
     */
    private VerifyEntranceContract.IVerifyEntrancePresenterV2 mPresenter;

    /**
     * Keys each process value to the RecyclerView that shows its tasks; tvProcessRequestSuccess
     * fills it and updateTaskView reads it.
     */
    private Map<String, RecyclerView> mRvTaskList = new HashMap<>();
    private IVerifyService mVerifyService;

    /**
     * Order matters: views must exist before initEvent attaches listeners. The service must be
     * fetched before initData, because the presenter is only built when the service is non-null.
     * checkLoginStatus runs last because its requests go through the presenter.
     */
    @Override
    protected void onCustomCreate(Bundle bundle) {
        // 设置页面主题
        CommonUtil.setTheme(this);

        // 加载布局资源文件
        setContentView(R.layout.common_imp_verify_entrance_v2_activity);

        // 初始化View
        initView();

        mVerifyService = CommonApiImp.getPlatService(IVerifyService.class);
        // 初始化事件
        initEvent();

        // 初始化数据
        initData();

        checkLoginStatus();
    }

    /**
     * Login status 1 is treated as signed in: the customer id goes to VerifyDataManager and all
     * four lists are requested. Any other status opens the account sign-in, unless
     * ConfigUtil.isAppNewTv() is true.
     */
    private void checkLoginStatus() {
        int status = AccountManager.getInstance().getLoginStatus();
        LogUtil.i(TAG, "checkLoginStatus status: ", status);
        if (status == 1) {
            String customerId = AccountManager.getInstance().getCustomerId();
            VerifyDataManager.getInstance().setCustomerId(customerId);
            // Without a presenter (no verify service) nothing can be requested, so the page stays
            // empty.
            if (mPresenter == null) {
                return;
            }
            mPresenter.requestDeviceList();
            // An empty product code asks for versions before any device is chosen; onItemClick
            // repeats the request with the chosen feature code.
            mPresenter.requestVersionList("");
            mPresenter.requestAreaList();
            mPresenter.requestTvProcessDefine();
        } else {
            LogUtil.i(TAG, "startLogin");
            if (!ConfigUtil.isAppNewTv()) {
                startLogin();
            }
        }
    }

    /**
     * Opens the account sign-in screen within this package with request code 2; onActivityResult
     * matches that code to re-check login or exit.
     */
    public void startLogin() {
        // 拉起云账号登录页面
        Intent intent = new Intent("com.zalmevik.hitv.hicloud.account.SIGNON");
        intent.putExtra("AppKey",
                EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_CLOUD_APP_KEY_FOR_VOD));
        intent.putExtra(
                "AppSecret", EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_APP_SECRET));
        intent.putExtra("isShowHistory", true);
        intent.setPackage(getPackageName());
        startActivityForResult(intent, 2);
    }

    /**
     * 初始化view
     */
    private void initView() {
        mTvDevice = (TextView) findViewById(R.id.tv_device_verify_entrance_v2_activity);
        mTvVersion = (TextView) findViewById(R.id.tv_version_verify_entrance_v2_activity);
        mTvArea = (TextView) findViewById(R.id.tv_area_verify_entrance_v2_activity);
        mTvCityArea = (TextView) findViewById(R.id.tv_area_city_verify_entrance_v2_activity);
        mTvQuery = (TextView) findViewById(R.id.tv_ok_verify_entrance_v2_activity);
        mTvExit = (TextView) findViewById(R.id.tv_exit_verify_entrance_v2_activity);
        mEtFilter = (EditText) findViewById(R.id.et_filter_verify_entrance_v2_activity);
        mTvFilter = (TextView) findViewById(R.id.tv_start_filter_verify_entrance_v2_activity);
        mPbLoadingProgress = (UnifiedLoadingView) findViewById(R.id.pb_loading_verify_entrance_v2_activity);

        // Posting defers the focus request to the view's message queue, so it runs after the
        // current creation pass instead of immediately.
        mTvDevice.post(new Runnable() {
            @Override
            public void run() {
                mTvDevice.requestFocus();
            }
        });
    }

    /**
     * Marks verify work as active and needing refresh, shows the loading view (hideLoading clears
     * it) and builds the presenter. With no service none of this happens and the presenter stays
     * null.
     */
    private void initData() {
        if (mVerifyService != null) {
            mVerifyService.setVerifyWork(true);
            mVerifyService.setNeedRefreshInVerifyWork(true);
            mPbLoadingProgress.setVisibility(View.VISIBLE);
            mPresenter = new VerifyEntrancePresenterV2(this, this);
        } else {
            LogUtil.e(TAG, "mVerifyService is null");
        }
    }

    /**
     * Keeps verify mode only if a device id has been chosen, sets a fixed default app version when
     * none was picked, then closes the page.
     */
    public void goToLauncher(View view) {
        if (mVerifyService != null) {
            mVerifyService.setVerifyWork(!TextUtils.isEmpty(mVerifyService.getVerifyDeviceId()));
            if (TextUtils.isEmpty(mVerifyService.getVerifyAppVersion())) {
                // 默认值
                mVerifyService.setVerifyAppVersion("01.102.155");
            }
            finish();
            LogUtil.i(TAG, "goToLauncher VerifyUtils.sVerifyMode: ",  mVerifyService.isVerifyWork(),
                    "  sVerifyDeviceId: ", mVerifyService.getVerifyDeviceId(),
                    "  sVerifyLicense: ", mVerifyService.getVerifyLicense(),
                    "  getAreaCode: ", mVerifyService.getAreaCode(),
                    "  sVerifyAppVersion: ", mVerifyService.getVerifyAppVersion());
        } else {
            LogUtil.e(TAG, "mVerifyService is null");
        }
    }

    /**
     * Leaves verify mode when the service exists, and closes the page in every case, even without
     * the service.
     */
    private void goToExit() {
        if (mVerifyService != null) {
            mVerifyService.exitVerifyMode();
        } else {
            LogUtil.e(TAG, "mVerifyService is null");
        }
        finish();
    }

    private void initEvent() {
        mTvDevice.setOnClickListener(this);
        mTvVersion.setOnClickListener(this);
        mTvArea.setOnClickListener(this);
        mTvCityArea.setOnClickListener(this);
        mTvQuery.setOnClickListener(this);
        mTvExit.setOnClickListener(this);
        mTvFilter.setOnClickListener(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event goes to AOPInterceptor first. A back press is consumed on ACTION_DOWN
        // and exits verify mode; any other event, including the back ACTION_UP, goes to the
        // default handling.
        AOPInterceptor.dKey(this, event);
        if (event.getKeyCode() ==  KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 当触发物理返回键时，退出审核模式并关闭页面
            goToExit();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Binds up to MAX_RECYCLER_VIEW_COUNT processes, in list order, to the four fixed
     * RecyclerViews, each with its own TaskQueryAdapter. With six processes only the first four
     * get a list. If two share a value, the later put replaces the earlier one in mRvTaskList, so
     * the first list never receives tasks.
     */
    @Override
    public void tvProcessRequestSuccess(List<TvProcessDefineModel.TvProcessDefineResponse.RowsBean> processList) {
        if (processList == null || processList.size() == 0) {
            ToastHelper.makeText(this, "审核模块列表为空", 3500).show();
            return;
        }
        int count = Math.min(MAX_RECYCLER_VIEW_COUNT, processList.size());
        for (int i = 0; i < count; i ++) {
            TvProcessDefineModel.TvProcessDefineResponse.RowsBean bean = processList.get(i);
            RecyclerView recyclerView;
            switch (i) {
                case 0:
                    recyclerView = findViewById(R.id.rv_task_verify_entrance_v2_activity);
                    break;
                case 1:
                    recyclerView = findViewById(R.id.rv_task1_verify_entrance_v2_activity);
                    break;
                case 2:
                    recyclerView = findViewById(R.id.rv_task2_verify_entrance_v2_activity);
                    break;
                case 3:
                    recyclerView = findViewById(R.id.rv_task3_verify_entrance_v2_activity);
                    break;
                // Never reached because count is at most four; it only gives recyclerView a value
                // on every path.
                default:
                    recyclerView = findViewById(R.id.rv_task_verify_entrance_v2_activity);
                    break;
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            TaskQueryAdapter adapter = new TaskQueryAdapter(this);
            recyclerView.setAdapter(adapter);
            mRvTaskList.put(bean.getValue(), recyclerView);
        }
    }

    /**
     * Routes tasks to the list registered for the process value; an unknown value, or a list
     * without an adapter, is logged and the tasks are dropped.
     */
    @Override
    public void updateTaskView(String value, List<TaskQueryModel.TaskQueryResponse.RowsBean> taskList) {
        RecyclerView recyclerView = mRvTaskList.get(value);
        if (recyclerView == null) {
            LogUtil.i(TAG, "updateTaskView() recyclerView == null");
            return;
        }

        TaskQueryAdapter adapter = (TaskQueryAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            LogUtil.i(TAG, "updateTaskView() mTaskQueryAdapter == null");
            return;
        }

        adapter.refreshItemView(taskList);
    }

    @Override
    public void hideLoading() {
        mPbLoadingProgress.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, "onActivityResult requestCode=", requestCode, "--resultCode=", resultCode);

        // Only request code 2 from startLogin is handled: once signed in, the lists are loaded;
        // otherwise the page leaves verify mode and closes.
        if (requestCode == 2) {
            if (AccountManager.getInstance().getLoginStatus() == 1) {
                checkLoginStatus();
            } else {
                goToExit();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // With no presenter, every button but exit is ignored, because the others all need
        // presenter data.
        if (mPresenter == null && viewId != R.id.tv_exit_verify_entrance_v2_activity) {
            LogUtil.e(TAG, "mPresenter is null");
            return;
        }
        if (viewId == R.id.tv_device_verify_entrance_v2_activity) {
            // 展示设备型号列表
            showPop(1, mPresenter.getDeviceList());
        } else if (viewId == R.id.tv_version_verify_entrance_v2_activity) {
            // 展示版本列表
            showPop(2, mPresenter.getVersionList());
        } else if (viewId == R.id.tv_area_verify_entrance_v2_activity) {
            // 展示地区列表
            showPop(3, mPresenter.getAreaList());
        } else if (viewId == R.id.tv_area_city_verify_entrance_v2_activity) {
            // 展示地市列表
            showPop(4, mPresenter.getCityAreaList());
        } else if (viewId == R.id.tv_ok_verify_entrance_v2_activity) {
            // The query runs only when the presenter reports its selections are ready; otherwise a
            // toast explains why.
            if (mPresenter.canStartQuery()) {
                mPresenter.requestTaskQuery();
            } else {
                ToastHelper.makeText(this, R.string.common_imp_verify_start_query_error, 3500).show();
            }
        } else if (viewId == R.id.tv_exit_verify_entrance_v2_activity) {
            goToExit();
        } else if (viewId == R.id.tv_start_filter_verify_entrance_v2_activity) {
            String keyWord = mEtFilter.getText().toString();
            PopupWindowUtil popupWindowUtil = PopupWindowUtil.getInstance();
            // An empty keyword shows the full device list, the same popup the device button opens.
            if (TextUtils.isEmpty(keyWord)) {
                popupWindowUtil.createPopupWindow(this, this);
                popupWindowUtil.refreshAllView(1, mPresenter.getDeviceList());
                popupWindowUtil.showAsDropDown(mTvDevice);
            } else {
                // 按照关键字过滤
                List<DeviceListModel.DeviceListResponse.RowsBean> deviceList
                        = mPresenter.getDeviceList();
                List<DeviceListModel.DeviceListResponse.RowsBean> filterDeviceList = new ArrayList<>();
                if (deviceList != null) {
                    int deviceCount = deviceList.size();
                    for (int i = 0; i < deviceCount; i ++) {
                        DeviceListModel.DeviceListResponse.RowsBean device = deviceList.get(i);
                        // Matching is a case-sensitive substring test on the feature code: keyword
                        // "55" keeps feature code "X55A" and drops "X65A".
                        if (device.getFeatureCode().contains(keyWord)) {
                            filterDeviceList.add(device);
                        }
                    }
                }

                // A keyword that matches nothing shows a toast instead of an empty popup.
                if (filterDeviceList.size() == 0) {
                    ToastHelper.makeText(this, "未查到", 3500).show();
                } else {
                    popupWindowUtil.createPopupWindow(this, this);
                    popupWindowUtil.refreshAllView(1, filterDeviceList);
                    popupWindowUtil.showAsDropDown(mTvDevice);
                }
            }
        } else {
            LogUtil.i(TAG, "onClick() UNKNOWN view id");
        }
    }

    /**
     * Marks 1 to 4 select devices, versions, areas or cities; the mark is passed to the popup so
     * onItemClick can tell which list a pick came from. A null or empty list shows only the
     * matching error toast. Every popup is anchored below mTvDevice.
     */
    private void showPop(int mark, List allList) {
        if (allList == null || allList.size() == 0) {
            String message;
            if (mark == 1) {
                message = getResources().getString(R.string.common_imp_verify_device_list_error);
            } else if (mark == 2) {
                message = getResources().getString(R.string.common_imp_verify_version_list_error);
            } else if (mark == 3) {
                message = getResources().getString(R.string.common_imp_verify_area_list_error);
            } else if (mark == 4) {
                message = getResources().getString(R.string.common_imp_verify_city_area_list_error);
            } else {
                message = "";
            }
            ToastHelper.makeText(this, message, 3500).show();
            return;
        }

        PopupWindowUtil popupWindowUtil = PopupWindowUtil.getInstance();
        popupWindowUtil.createPopupWindow(this, this);
        popupWindowUtil.refreshAllView(mark, allList);
        popupWindowUtil.showAsDropDown(mTvDevice);
    }

    @Override
    public void onItemClick(int mark, int position, Object element) {
        // Each mark stores its pick in the verify service, hides the popup and shows the choice in
        // the matching text view.
        switch (mark) {
            case 1:
                // 选中设备型号
                DeviceListModel.DeviceListResponse.RowsBean device = (DeviceListModel.DeviceListResponse.RowsBean) element;
                String deviceId = String.format("%s%s", device.getFeatureCode(), FEATURE_CODE_SUFFIX);
                String deviceInfo = String.format("机型:%s 牌照:%s", device.getDeviceCode(), device.getLicenseCode());

                if (mVerifyService != null) {
                    mVerifyService.setVerifyDeviceId(deviceId);
                    mVerifyService.setVerifyLicense(device.getLicenseCode());
                    LogUtil.i(TAG, "deviceId:", mVerifyService.getVerifyDeviceId(), "--license:",
                            mVerifyService.getVerifyLicense(), "deviceInfo:", deviceInfo);
                }

                PopupWindowUtil.getInstance().hidePop();
                mTvDevice.setText(deviceInfo);

                // 获取版本号
                if (mPresenter != null) {
                    // The version list depends on the device, so each new device choice requests
                    // its versions again.
                    mPresenter.requestVersionList(device.getFeatureCode());
                }
                break;
            case 2:
                // 选中版本
                VersionListModel.VersionListResponse.RowsBean version = (VersionListModel.VersionListResponse.RowsBean) element;
                String versionInfo = String.format("%s:%s", version.getVersionTitle(), version.getVersionCode());
                if (mVerifyService != null) {
                    mVerifyService.setVerifyAppVersion(version.getVersionCode());
                    LogUtil.i(TAG, "appversion:", mVerifyService.getVerifyAppVersion(), "versionInfo:", versionInfo);
                }
                PopupWindowUtil.getInstance().hidePop();
                mTvVersion.setText(versionInfo);
                break;
            case 3:
                // 选中地区
                if (element instanceof AreaListModel.AreaModel) {
                    AreaListModel.AreaModel area = (AreaListModel.AreaModel) element;
                    if (mVerifyService != null) {
                        // Area and city write the same area code, so a city pick replaces the
                        // area's code, and a later area pick sets it back and reloads the cities.
                        mVerifyService.setAreaCode(area.code);
                        LogUtil.i(TAG, "setAreaCode: ", area.code);
                    }
                    PopupWindowUtil.getInstance().hidePop();
                    mTvArea.setText(area.name);
                    // Loads the cities under the chosen area, which the popup shows for mark 4.
                    mPresenter.requestCityAreaList(area.code);
                }
                break;
            case 4:
                // 选中地市
                if (element instanceof AreaListModel.AreaModel) {
                    AreaListModel.AreaModel cityArea = (AreaListModel.AreaModel) element;
                    if (mVerifyService != null) {
                        mVerifyService.setAreaCode(cityArea.code);
                        LogUtil.i(TAG, "setAreaCode mTvCityArea: ", cityArea.code);
                    }
                    PopupWindowUtil.getInstance().hidePop();
                    mTvCityArea.setText(cityArea.name);
                }
                break;
            default:
                LogUtil.i(TAG, "unknown show mark:", mark);
                break;
        }
    }

    /**
     * Process code of the tasks that can be opened; other tasks are only logged.
     */
    private static final String TOPIC = "topic";

    @Override
    public void onItemClick(TaskQueryModel.TaskQueryResponse.RowsBean task, int position) {
        // 此处需要跳转到新内容页面
        if (TextUtils.equals(TOPIC, task.getProcessCode())) {
            String extEx4 = task.getExpand4();
            int topicType;
            long resourceId;
            try {
                topicType = Integer.parseInt(extEx4);
                resourceId = Long.parseLong(task.getBusinessId());
            } catch (NumberFormatException e) {
                LogUtil.e(TAG, "ex4 parse error", e);
                return;
            }

            TileShowBean bean = new TileShowBean();
            bean.setId(resourceId);

            DataTopicInfo topicInfo = new DataTopicInfo();
            topicInfo.setType(topicType);
            bean.setTopicInfo(topicInfo);

            DataAuditInfo info = new DataAuditInfo();
            info.setResourceId(resourceId);
            info.setBusinessId(String.valueOf(resourceId));
            info.setTopicType(topicType);
            // License comes from the chosen device first, then from the system parameters. It
            // stays empty if both are empty or if the service is missing.
            String license = "";
            if (mVerifyService != null) {
                if (!TextUtils.isEmpty(mVerifyService.getVerifyLicense())) {
                    license = mVerifyService.getVerifyLicense();
                } else if (!TextUtils.isEmpty(SysParamsManager.getInstance().getLicense_code())) {
                    license = SysParamsManager.getInstance().getLicense_code();
                }
            }
            info.setLicense(license);
            LogUtil.i(TAG, "onItemClick ex4:", topicType, bean, info);
            // Topic type below 8 opens AlbumActivity, and 8 or above opens ColumnAlbumActivity:
            // type 5 goes to the album page, type 8 to the column album page.
            Class clazz = topicType < 8 ? AlbumActivity.class : ColumnAlbumActivity.class;
            Intent intent = new Intent(this, clazz);
            // The cast picks the Serializable overload of putExtra for the audit info.
            intent.putExtra("verify_tag", (Serializable) info);
            intent.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", bean);
            intent.setPackage(getPackageName());
            // 启动到下一个页面
            this.startActivity(intent);
        } else {
            LogUtil.i(TAG, "onItemClick null: --", TOPIC);
        }
    }

    @Override
    protected void onCustomDestroy() {
        LogUtil.i(TAG,"onDestroy()");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reports each focus change to AppMethodBeatProxy after the default handling.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}

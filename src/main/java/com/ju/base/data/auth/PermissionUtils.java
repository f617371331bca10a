/*
 * Requests Android runtime permissions through a headless DialogFragment, shows a top-of-screen
 * explanation panel while the system prompt is up, and reports each grant or rejection to the log
 * reporter. The caller either passes an activity or relies on the IContextObtain registered by
 * init, which also supplies the application context used for dimensions and the retry dialog.
 * InnerFragment asks for the permissions as soon as it attaches and gathers the results. On the
 * first denial it narrows the list to the ungranted permissions and offers one retry through
 * AuthorizationDialog. The final outcome reaches PermissionResultCallback once the fragment is
 * dismissed.
 */
package com.ju.base.data.auth;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ju.base.example.R;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.NavManagementSaveLogInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionUtils {
    static final String TAG = "PermissionUtils";

    /**
     * Shared by every InnerFragment for the top activity, the application context behind resource
     * lookups and the retry dialog, and the check that decides whether a retry is possible.
     */
    private static IContextObtain sContextObtain;

    /**
     * A null argument is ignored, so once a provider is set it stays set. Until init succeeds, the
     * activity-less overload reports false at once.
     */
    public static void init(IContextObtain contextObtain){
        if (contextObtain != null) {
            sContextObtain = contextObtain;
        }
    }

    /**
     * Identifies the parent page for the authorization log records. All three fields are expected
     * to be non-empty, but empty ones only produce a warning and a printed stack trace; the
     * request still runs.
     */
    public static class AuthorizationLogInfo {
        public final String productCode;
        public final String pageType;
        public final String pageId;

        public AuthorizationLogInfo(String productCode, String pageType, String pageId) {
            this.productCode = productCode;
            this.pageType = pageType;
            this.pageId = pageId;
        }

        @Override
        public String toString() {
            return "AuthorizationLogInfo{" +
                    "productCode='" + productCode + '\'' +
                    ", pageType='" + pageType + '\'' +
                    ", pageId='" + pageId + '\'' +
                    '}';
        }
    }

    public interface PermissionResultCallback{
        void onPermissionResult(boolean isAllGranted);
    }

    /**
     * Resolves the current top activity through the registered provider and delegates. A missing
     * provider or a null or destroyed activity is answered synchronously with false.
     */
    public static void requestPermission(String[] permission, final int requestCode, PermissionResultCallback cb, AuthorizationLogInfo logInfo) {
        if(sContextObtain == null){
            cb.onPermissionResult(false);
            return;
        }

        final FragmentActivity act = sContextObtain.getTopActivity();
        if (act == null || act.isDestroyed()) {
            LogUtil.e(TAG, " activity is null, cannot requestPermission ! ");
            cb.onPermissionResult(false);
            return;
        }
        requestPermission(act, permission, requestCode, cb, logInfo);
    }

    public static void requestPermission(FragmentActivity activity, String[] permission, final int requestCode, PermissionResultCallback cb, AuthorizationLogInfo logInfo) {
        // Invalid arguments return silently without invoking the callback, so the caller gets no
        // result. The request code must lie in 0 to 65535.
        if(activity == null || permission == null || cb == null || requestCode < 0 || requestCode > 65535 || logInfo == null) {
            LogUtil.e(TAG, " has illegal argument, do nothing !!! ");
            return;
        }

        if(TextUtils.isEmpty(logInfo.pageId) || TextUtils.isEmpty(logInfo.pageType) || TextUtils.isEmpty(logInfo.productCode)) {
            LogUtil.e(TAG, " has illegal argument, LogInfo has null filed: " + logInfo);
            new Exception("AuthorizationLogInfo has null filed").printStackTrace();
        }

        // The fragment holds the request and the callback as fields, and showing it starts the
        // whole flow through onAttach.
        InnerFragment fragment = new InnerFragment(activity, permission, requestCode, cb, logInfo);
        FragmentManager manager = activity.getSupportFragmentManager();
        fragment.show(manager, "authorize_logic_fragment");
    }

    /**
     * Runs one request from attach to dismissal. The permission field is not final because a first
     * denial replaces it with only the permissions still missing.
     */
    public static class InnerFragment extends DialogFragment {
        final FragmentActivity activity;
        String[] permission;
        final int requestCode;
        final PermissionResultCallback callback;
        final AuthorizationLogInfo logInfo;
        AuthorizationDialog authorizationDialog;
        /**
         * True until the single retry is offered. It selects the log page type and ensures the
         * retry dialog appears at most once per request.
         */
        boolean isFirstAuth = true;

        /**
         * Used by the fragment manager when it recreates the fragment; such a fragment has no
         * request or callback and closes at once in onAttach.
         */
        public InnerFragment() {
            this(null, null, 0, null, null);
        }

        public InnerFragment(FragmentActivity activity, String[] permission, int requestCode, PermissionResultCallback cb, AuthorizationLogInfo logInfo) {
            this.activity = activity;
            this.permission = permission;
            this.requestCode = requestCode;
            this.callback = cb;
            this.logInfo = logInfo;
        }

        /**
         * Maps a permission to a numeric page type, adding 3 for a retry. For example, CAMERA on
         * the retry gives 98824 + 3 = "98827", and an unlisted permission gives "-4", or "-1" on
         * the retry.
         */
        private String buildPageType(boolean isFirstAuthorize, String permission){
            int p = switch (permission) {
                case Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION -> 98826;
                case Manifest.permission.CAMERA     -> 98824;
                case Manifest.permission.RECORD_AUDIO     -> 98825;
                default -> -4;
            };
            if(!isFirstAuthorize){
                p = p + 3;
            }
            return "" + p;
        }

        /**
         * Parent fields come from the caller's logInfo, and the current page type comes from
         * buildPageType.
         */
        private void reportLog(String currentPageType, boolean isAuthorize) {
            String authorize = isAuthorize ? "authorize" : "reject";

            NavManagementSaveLogInfo info = new NavManagementSaveLogInfo.Builder()
                    .parentid(logInfo.pageId)
                    .parenttype(logInfo.pageType)
                    .productcode(logInfo.productCode)
                    .curpagetype(currentPageType)
                    .objecttype("9900")
                    .objectid(authorize)//objecttype“9900”时，标识是否授权
                    .build();
            LogUtil.d(TAG, "reportLog: " , info , ", logoInfo: " ,logInfo , ", authorize: " , authorize ,", currentPageType: " , currentPageType);
            LogReporter.getInstance().report(info);
        }

        @Override
        public void onStart() {
            super.onStart();
            // Stretches the dialog to full width at the top with no padding or background, so only
            // the panel built in buildContentView is visible.
            Window window = this.getDialog().getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.getDecorView().setBackground(null);
                //放到屏幕顶部
                window.setGravity(Gravity.TOP);
            }
        }

        /**
         * A fragment recreated through the no-argument constructor has no callback and closes
         * here. Otherwise the system prompt is requested straight away, so it appears over the
         * explanation panel.
         */
        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            if (callback == null) {
                dismissAllowingStateLoss();
                return;
            }
            LogUtil.i(TAG, " onAttach then requestPermissions ");
            requestPermissions(permission, requestCode);
        }

        /**
         * Built on the stored activity rather than the attach context; the content depends on the
         * current permission list.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog d = new Dialog(activity);
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            d.setContentView(buildContentView(activity));
            return d;
        }

        /**
         * Adds one explanation block per permission group, always in the order camera, microphone,
         * location, whatever the order of the input array. Fine and coarse location together yield
         * a single location block. If none of these permissions is present, only the padded dark
         * background remains.
         */
        View buildContentView(Context context) {
            LinearLayout topLayout = new LinearLayout(context);
            topLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            int left = getPxById(R.dimen.dimen_96, 96);
            int top = getPxById(R.dimen.dimen_31, 31);
            int bottom = getPxById(R.dimen.dimen_21, 21);
            topLayout.setPadding(left,top,0,bottom);
            topLayout.setBackgroundColor(Color.parseColor("#323232"));
            topLayout.setOrientation(LinearLayout.VERTICAL);
            boolean hasCameraP = false;
            boolean hasRecordP = false;
            boolean hasLocationP = false;
            for (String p : permission) {
                if (Manifest.permission.CAMERA.equals(p)) {
                    hasCameraP = true;
                } else if (Manifest.permission.RECORD_AUDIO.equals(p)) {
                    hasRecordP = true;
                } else if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(p)
                        || Manifest.permission.ACCESS_FINE_LOCATION.equals(p)) {
                    hasLocationP = true;
                }
            }
            if (hasCameraP) {
                topLayout.addView(buildLayout(context,1));
            }
            if (hasRecordP) {
                topLayout.addView(buildLayout(context,2));
            }
            if (hasLocationP) {
                topLayout.addView(buildLayout(context,3));
            }
            return topLayout;
        }

        /**
         * Results carrying another request code are ignored. The copy of the requested list
         * shrinks as grants arrive, so it ends up holding what is still ungranted.
         */
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            LogUtil.i(TAG, "onRequestPermissionsResult " + requestCode + ", permissions" + Arrays.deepToString(permissions) + ", " + Arrays.toString(grantResults));
            if (requestCode == this.requestCode) {
                List<String> unAccessPermissions = new ArrayList<>(Arrays.asList(permission));
                boolean locationCallback = false;
                boolean isGranted = true;
                // Only positions present in both arrays are examined. An empty result, which the
                // system can deliver when the request is interrupted, leaves isGranted true.
                int arrayLength = Math.min(grantResults.length, permissions.length);
                if (arrayLength > 0) {
                    for (int i = 0; i < arrayLength; i++) {
                        // fine and coarse location are reported only once
                        if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i]) || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[i])) {
                            // The second location entry is skipped entirely. It is neither logged
                            // nor removed from the ungranted list, and a denial of it does not
                            // clear isGranted.
                            if (locationCallback) continue;
                            locationCallback = true;
                        }
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            isGranted = false;
                            reportLog(buildPageType(isFirstAuth, permission[i]), false);
                        } else {
                            unAccessPermissions.remove(permissions[i]);
                            reportLog(buildPageType(isFirstAuth, permission[i]), true);
                        }
                    }
                }
                LogUtil.i(TAG, "isGranted: " + isGranted + ", isFirstCancel: " + isFirstAuth);
                // The retry is offered only after a first-round denial, with permissions still
                // ungranted, on API 23 or later, and with an application context available for the
                // dialog. On the retry round isFirstAuth is false, so the result always goes to
                // the callback. For example, with CAMERA granted and RECORD_AUDIO denied, the list
                // narrows to RECORD_AUDIO and the dialog is shown.
                if (!isGranted && isFirstAuth && unAccessPermissions.size() != 0
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && sContextObtain != null && sContextObtain.getPlatContext() != null){
                    isFirstAuth = false;
                    permission = unAccessPermissions.toArray(new String[0]);
                    this.showDialog();
                }else {
                    // The fragment is dismissed before the callback runs, so a callback that
                    // starts another request does not find this fragment still showing.
                    this.dismiss();
                    callback.onPermissionResult(isGranted);
                }
            }

        }

        /**
         * Closes the retry dialog when the fragment stops, so it does not outlive the host screen;
         * the callback is not invoked here.
         */
        @Override
        public void onStop() {
            super.onStop();
            LogUtil.i(TAG, " InnerFragment onStop ");
            if (authorizationDialog != null && authorizationDialog.isShowing()) {
                authorizationDialog.safeDismiss();
            }
        }

        /**
         * The dialog is built on the application context from the provider. Button 0 ends the flow
         * with false, and any other button re-requests the narrowed permission list, which arrives
         * back in onRequestPermissionsResult with isFirstAuth already false.
         */
        void showDialog() {
            authorizationDialog = new AuthorizationDialog(sContextObtain.getPlatContext(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LogUtil.i(TAG, " dialog onClick which: " + which);
                    if (which == 0) {
                        InnerFragment.this.dismiss();
                        callback.onPermissionResult(false);
                    } else {
                        InnerFragment.this.requestPermissions(permission, requestCode);
                    }
                }
            });
            authorizationDialog.safeShow();
        }
    
        /**
         * Type 1 selects the camera text and type 2 the microphone text. Any other value keeps the
         * location text.
         */
        private View buildLayout(Context context, int type){
            String title = "位置信息权限使用说明";
            String content = "当您使用定位用于发送地理位置、购物等服务时，需要您授权访问位置信息相关权限。";
            if(type == 1){
                title = "相机权限使用说明";
                content = "当您使用相机用于拍摄照片、拍摄视频等服务时，需要您授权访问相机相关权限。";
            }else if(type == 2){
                title = "麦克风权限使用说明";
                content = "当您使用麦克风进行语音消息、音视频通话、录入和识别音视频等服务时，需要您授权访问麦克风相关权限。";
            }
            LinearLayout linearLayout = new LinearLayout(context);
            // Each block has a fixed height taken from dimen_97, so longer content can be clipped
            // rather than growing the panel.
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,getPxById(R.dimen.dimen_97, 97)));
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            TextView titleText = new TextView(context);
            titleText.setText(title);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getPxById(R.dimen.dimen_30, 30));
            titleText.setTextColor(Color.WHITE);

            TextView contentText = new TextView(context);
            contentText.setText(content);
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getPxById(R.dimen.dimen_28, 28));
            contentText.setTextColor(Color.WHITE);
            contentText.setAlpha(0.8f);

            linearLayout.addView(titleText);
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            contentParams.setMargins(0, getPxById(R.dimen.dimen_5, 5), 0, 0);
            linearLayout.addView(contentText, contentParams);
            return linearLayout;
        }
        
        /**
         * Falls back to the given pixel value whenever the lookup throws, including when no
         * provider or application context is set or the resource is missing.
         */
        private int getPxById(int id, int defaultPx) {
            try {
                return sContextObtain.getPlatContext().getResources().getDimensionPixelOffset(id);
            } catch (Exception e) {
                LogUtil.i(TAG, "getPxById Exception" + e);
            }
            return defaultPx;
        }
    }

    /**
     * Supplies the current foreground activity to host the fragment and the application used for
     * resources and the retry dialog. Either may return null, and both call paths handle that.
     */
    public interface IContextObtain{
        FragmentActivity getTopActivity();
        Application getPlatContext();
    }
}

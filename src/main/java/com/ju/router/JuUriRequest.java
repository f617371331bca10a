/*
 * Builds and starts one routed request, and carries the intent settings for the activity it opens.
 * Builder methods store their values as fields on the wrapped library request, with extras going
 * into one lazily created Bundle. start sends the request through an optional global interceptor
 * and then to _start, which prepares the target component, routes the URI and reports it to the
 * registered traces. Static state is set up once: init sets the interceptor and
 * initComponentNameAdapterMap sets the scheme-to-component mapping. addReportTrace and
 * removeReportTrace change the trace set.
 */
package com.ju.router;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.lib.utils.log.LogUtil;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.activity.StartActivityAction;
import com.sankuai.waimai.router.core.UriCallback;
import com.sankuai.waimai.router.core.UriRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class JuUriRequest {
    private static final String TAG = "JuRouter";
    public static final String JU_SCHEME = "ju";
    private static final String DEFAULT_SCHEME = JU_SCHEME + "://";
    /**
     * The wrapped library request; every setter and getter here reads or writes its field map.
     */
    private final UriRequest mImp;
    /**
     * Name passed to ComponentRepository in _start; it stays null for requests wrapped from a
     * UriRequest.
     */
    private String mComponentName;

    /**
     * Global interceptor from init; when it is null, start routes directly.
     */
    private static JuUriInterceptor mInterceptor;
    private static boolean sHasInit;
    /**
     * Maps a scheme to the component that serves it; filled at most once.
     */
    private static final Map<String, String> sComponentNameAdapterMap = new HashMap<>();

    public JuUriRequest(Context context, String path) {
        this(context, null, path);
    }

    public JuUriRequest(Context context, String scheme, String path) {
        if (sComponentNameAdapterMap.containsKey(scheme)) {
            mComponentName = sComponentNameAdapterMap.get(scheme);
        } else {
            mComponentName = scheme;
        }
        if (!TextUtils.isEmpty(scheme)) {
            scheme = DEFAULT_SCHEME + scheme;
            path = scheme + path;
        }
        mImp = new UriRequest(context, path);
        LogUtil.d(TAG, "JuUriRequest uri : ", mImp.getUri());
    }

    /**
     * Used by JuUriInterceptor to wrap an existing request, so mComponentName stays null.
     */
    JuUriRequest(UriRequest imp) {
        mImp = imp;
    }

    /**
     * Only the first non-empty map is accepted; later calls and null or empty maps are logged and
     * ignored.
     */
    public static void initComponentNameAdapterMap(Map<String, String> map) {
        if (map == null || map.isEmpty() || !sComponentNameAdapterMap.isEmpty()) {
            LogUtil.e(TAG, "initComponentNameAdapterMap fail");
            return;
        }
        sComponentNameAdapterMap.putAll(map);
        LogUtil.i(TAG, "initComponentNameAdapterMap map=", map);
    }

    /**
     * A name that is not a key of the map gives null, not the input; only an empty or null name is
     * returned as it is.
     */
    public static String getComponentNameByAdapterMap(String compName) {
        if (sComponentNameAdapterMap == null || TextUtils.isEmpty(compName)) {
            return compName;
        }
        return sComponentNameAdapterMap.get(compName);
    }

    /**
     * Only the first call counts, even one with null params, and that call leaves the interceptor
     * unset for good.
     */
    public static void init(JuUriRequestInitParams params) {
        if (sHasInit) {
            LogUtil.e(TAG, "JuUriRequest.init fail");
            return;
        }
        sHasInit = true;
        mInterceptor = params != null ? params.interceptor : null;
        LogUtil.d(TAG, "JuUriRequest.init params=", params);
    }

    public Context getContext() {
        return mImp != null ? mImp.getContext() : null;
    }


    public Uri getUri() {
        return mImp != null ? mImp.getUri() : null;
    }

    /**
     * With an interceptor, routing waits for its callback: onNext in mCallback runs _start, while
     * onComplete only logs. An interceptor that completes the request therefore stops the jump.
     */
    public void start() {
        if (mInterceptor != null) {
            mInterceptor.intecept(JuUriRequest.this, new JuUriInterceptor.JuUriCallback(mCallback));
        } else {
            _start();
        }
    }

    private UriCallback mCallback = new UriCallback() {
        @Override
        public void onNext() {
            _start();
        }

        @Override
        public void onComplete(int code) {
            LogUtil.d(TAG, "JuUriRequest.mCallback onComplete:", code, ", uri=", getUri());
        }
    };

    private void _start() {
        // Fetches the target component and calls getImp before routing; the returned value is not
        // used.
        BaseComponent component = ComponentRepository.getComponent(mComponentName);
        if (component != null) {
            LogUtil.d(TAG, "call component.getImp before jump, name =", mComponentName);
            component.getImp();
        } else {
            LogUtil.d(TAG, "cannot call component.getImp before jump, name =", mComponentName);
        }
        // Routing errors are logged and swallowed, so the caller gets no exception and the traces
        // below still run.
        try {
            Router.startUri(mImp);
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
        // The volatile flag lets requests skip the lock when no trace is registered. Each trace
        // gets the URI and the request's field map after startUri returns.
        if (sRequestTraceOn) {
            synchronized (sRequestTraceSet) {
                for (IRequestTrace trace : sRequestTraceSet) {
                    trace.onRequestTrace(mImp.getUri(), mImp.getFields());
                }
            }
        }
    }

    /**
     * Copies every field of source into this request, such as its extras Bundle and intent
     * settings; for a key present in both, the source value replaces the existing one. Nothing
     * changes if either side has no wrapped request, and this is returned in every case for
     * chaining.
     */
    public JuUriRequest copyData(JuUriRequest source) {
        if (source == null || source.mImp == null || mImp == null) {
            LogUtil.e(TAG, "copyData fail from", source);
        } else {
            mImp.getFields().putAll(source.mImp.getFields());
            LogUtil.d(TAG, "copyData from", source);
        }
        return this;
    }

    /**
     * Reads back what the setters stored, using the same field keys. Unset values keep their
     * defaults: flags 0, requestCode 0 and requestCode2 null, so requestCode2 tells a missing code
     * apart from 0. action is filled only when it was set through setIntentAction.
     */
    public JuUriRequestData getData() {
        JuUriRequestData data = new JuUriRequestData();
        if (mImp != null) {
            data.extras = mImp.getField(Bundle.class, "com.sankuai.waimai.router.activity.intent_extra");
            Integer flags = mImp.getField(Integer.class, "com.sankuai.waimai.router.activity.flags");
            if (flags != null) {
                data.flags = flags;
            }
            JuStartActivityAction action = mImp.getField(JuStartActivityAction.class,
                    "com.sankuai.waimai.router.activity.start_activity_action");
            if (action != null) {
                data.action = action.mAction;
            }
            Integer requestCode = mImp.getField(Integer.class, "com.sankuai.waimai.router.activity.request_code");
            if (requestCode != null) {
                data.requestCode2 = data.requestCode = requestCode;
            }
        }
        return data;
    }


    /**
     * Stores the enter and exit animation ids as a two-element array under the library's animation
     * key.
     */
    public JuUriRequest overridePendingTransition(int enterAnim, int exitAnim) {
        if (mImp != null) {
            int[] animRes = new int[]{enterAnim, exitAnim};
            mImp.putField("com.sankuai.waimai.router.activity.animation", animRes);
        }
        return this;
    }

    public JuUriRequest setIntentFlags(int flags) {
        if (mImp != null) {
            mImp.putField("com.sankuai.waimai.router.activity.flags", flags);
        }
        return this;
    }

    /**
     * The action is wrapped in JuStartActivityAction, which writes it into the Intent at launch
     * time.
     */
    public JuUriRequest setIntentAction(String action) {
        if (mImp != null) {
            LogUtil.d(TAG, "setIntentAction: ", action);
            mImp.putField("com.sankuai.waimai.router.activity.start_activity_action",
                    new JuStartActivityAction(action));
        }
        return this;
    }

    public JuUriRequest activityRequestCode(int requestCode) {
        if (mImp != null) {
            mImp.putField("com.sankuai.waimai.router.activity.request_code", requestCode);
        }
        return this;
    }

    /**
     * Marks the library request to bypass the router's interceptors; the global interceptor
     * checked in start is a separate step and still runs.
     */
    public JuUriRequest skipInterceptors() {
        if (mImp != null) {
            mImp.skipInterceptors();
        }
        return this;
    }

    /**
     * Every putExtra overload writes into the Bundle from extra(), so all extras end up in one
     * Bundle. With no wrapped request they do nothing and still return this.
     */
    public JuUriRequest putExtra(String key, boolean value) {
        Bundle bundle = extra();
        if (bundle != null) {
            bundle.putBoolean(key, value);
        }
        return this;
    }

    public JuUriRequest putExtra(String key, byte value) {
        Bundle bundle = extra();
        if (bundle != null) {
            bundle.putByte(key, value);
        }
        return this;
    }

    public JuUriRequest putExtra(String key, char value) {
        Bundle bundle = extra();
        if (bundle != null) {
            bundle.putChar(key, value);
        }
        return this;
    }

    public JuUriRequest putExtra(String key, short value) {
        Bundle bundle = extra();
        if (bundle != null) {
            bundle.putShort(key, value);
        }
        return this;
    }

    public JuUriRequest putExtra(String key, int value) {
        Bundle bundle = extra();
        if (bundle != null) {
            bundle.putInt(key, value);
        }
        return this;
    }

    public JuUriRequest putExtra(String key, long value) {
        Bundle bundle = extra();
        if (bundle != null) {
            bundle.putLong(key, value);
        }
        return this;
    }

    public JuUriRequest putExtra(String key, float value) {
        Bundle bundle = extra();
        if (bundle != null) {
            bundle.putFloat(key, value);
        }
        return this;
    }

    public JuUriRequest putExtra(String key, double value) {
        Bundle bundle = extra();
        if (bundle != null) {
            bundle.putDouble(key, value);
        }
        return this;
    }

    public JuUriRequest putExtra(String key, String value) {
        Bundle bundle = extra();
        if (bundle != null) {
            bundle.putString(key, value);
        }
        return this;
    }

    public JuUriRequest putExtra(String key, CharSequence value) {
        Bundle bundle = extra();
        if (bundle != null) {
            bundle.putCharSequence(key, value);
        }
        return this;
    }

    public JuUriRequest putExtra(String key, Parcelable value) {
        Bundle bundle = extra();
        if (bundle != null) {
            bundle.putParcelable(key, value);
        }
        return this;
    }

    public JuUriRequest putExtra(String key, Parcelable[] value) {
        Bundle bundle = extra();
        if (bundle != null) {
            bundle.putParcelableArray(key, value);
        }
        return this;
    }

    public JuUriRequest putIntentParcelableArrayListExtra(String key, ArrayList<? extends Parcelable> value) {
        Bundle bundle = extra();
        if (bundle != null) {
            bundle.putParcelableArrayList(key, value);
        }
        return this;
    }

    public JuUriRequest putIntentIntegerArrayListExtra(String key, ArrayList<Integer> value) {
        Bundle bundle = extra();
        if (bundle != null) {
            bundle.putIntegerArrayList(key, value);
        }
        return this;
    }

    public JuUriRequest putIntentStringArrayListExtra(String key, ArrayList<String> value) {
        Bundle bundle = extra();
        if (bundle != null) {
            bundle.putStringArrayList(key, value);
        }
        return this;
    }

    public JuUriRequest putIntentCharSequenceArrayListExtra(String key, ArrayList<CharSequence> value) {
        Bundle bundle = extra();
        if (bundle != null) {
            bundle.putCharSequenceArrayList(key, value);
        }
        return this;
    }

    public JuUriRequest putExtra(String key, Serializable value) {
        Bundle bundle = extra();
        if (bundle != null) {
            bundle.putSerializable(key, value);
        }
        return this;
    }

    public JuUriRequest putExtra(String key, boolean[] value) {
        Bundle bundle = extra();
        if (bundle != null) {
            bundle.putBooleanArray(key, value);
        }
        return this;
    }

    public JuUriRequest putExtra(String key, byte[] value) {
        Bundle bundle = extra();
        if (bundle != null) {
            bundle.putByteArray(key, value);
        }
        return this;
    }

    public JuUriRequest putExtra(String key, short[] value) {
        Bundle bundle = extra();
        if (bundle != null) {
            bundle.putShortArray(key, value);
        }
        return this;
    }

    public JuUriRequest putExtra(String key, char[] value) {
        Bundle bundle = extra();
        if (bundle != null) {
            bundle.putCharArray(key, value);
        }
        return this;
    }

    public JuUriRequest putExtra(String key, int[] value) {
        Bundle bundle = extra();
        if (bundle != null) {
            bundle.putIntArray(key, value);
        }
        return this;
    }

    public JuUriRequest putExtra(String key, long[] value) {
        Bundle bundle = extra();
        if (bundle != null) {
            bundle.putLongArray(key, value);
        }
        return this;
    }

    public JuUriRequest putExtra(String key, float[] value) {
        Bundle bundle = extra();
        if (bundle != null) {
            bundle.putFloatArray(key, value);
        }
        return this;
    }

    public JuUriRequest putExtra(String key, double[] value) {
        Bundle bundle = extra();
        if (bundle != null) {
            bundle.putDoubleArray(key, value);
        }
        return this;
    }

    public JuUriRequest putExtra(String key, String[] value) {
        Bundle bundle = extra();
        if (bundle != null) {
            bundle.putStringArray(key, value);
        }
        return this;
    }

    public JuUriRequest putExtra(String key, CharSequence[] value) {
        Bundle bundle = extra();
        if (bundle != null) {
            bundle.putCharSequenceArray(key, value);
        }
        return this;
    }

    public JuUriRequest putExtra(String key, Bundle value) {
        Bundle bundle = extra();
        if (bundle != null) {
            bundle.putBundle(key, value);
        }
        return this;
    }

    /**
     * Installs value as the extras Bundle and then copies any earlier extras into it, so for a key
     * present in both the earlier entry wins. Returns null, not this, when there is no wrapped
     * request.
     */
    public JuUriRequest putExtras(Bundle value) {
        if (mImp == null) {
            return null;
        } else {
            Bundle bundle = mImp.getField(Bundle.class, "com.sankuai.waimai.router.activity.intent_extra", null);
            mImp.putField("com.sankuai.waimai.router.activity.intent_extra", value);
            if (bundle != null) {
                LogUtil.e(TAG, "putExtras bundle has replaced");
                value.putAll(bundle);
            }
            return this;
        }
    }

    /**
     * Creates and stores the Bundle on first use, so later putExtra calls and getData see the same
     * object.
     */
    private Bundle extra() {
        if (mImp == null) {
            return null;
        }
        Bundle extra = mImp.getField(Bundle.class, "com.sankuai.waimai.router.activity.intent_extra", null);
        if (extra == null) {
            extra = new Bundle();
            mImp.putField("com.sankuai.waimai.router.activity.intent_extra", extra);
        }
        return extra;
    }

    /**
     * Carries the action string until launch. It only sets the Intent action and returns false,
     * reporting that it did not start the activity itself.
     */
    private static class JuStartActivityAction implements StartActivityAction {
        private String mAction;
        public JuStartActivityAction(String action) {
            mAction = action;
        }

        @Override
        public boolean startActivity(UriRequest request, Intent intent) throws ActivityNotFoundException, SecurityException {
            LogUtil.d(TAG, "set action to intent: ", mAction);
            intent.setAction(mAction);
            return false;
        }
    }

    // 路由请求上报处理
    private static Set<IRequestTrace> sRequestTraceSet = new HashSet<IRequestTrace>();
    /**
     * Mirrors whether sRequestTraceSet is non-empty; it is written under the set's lock and read
     * without it in _start.
     */
    private static volatile boolean sRequestTraceOn = false;

    /**
     * Null is ignored, and the set keeps a trace only once even if it is added again.
     */
    public static void addReportTrace(IRequestTrace request) {
        if (request == null) return;
        synchronized (sRequestTraceSet) {
            sRequestTraceOn = true;
            sRequestTraceSet.add(request);
        }
    }

    /**
     * Turns tracing off again once the last trace is removed.
     */
    public static void removeReportTrace(IRequestTrace request) {
        if (request == null) return;
        synchronized (sRequestTraceSet) {
            sRequestTraceSet.remove(request);
            if (sRequestTraceSet.size() == 0) {
                sRequestTraceOn = false;
            }
        }
    }

    /**
     * Settings for init; only the interceptor is held.
     */
    public static class JuUriRequestInitParams {
        public JuUriInterceptor interceptor;
    }
}

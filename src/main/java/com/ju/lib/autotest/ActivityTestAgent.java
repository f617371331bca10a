/*
 * Runs inside the app under test and answers a test driver's requests about its UI: it tracks the
 * resumed activity through lifecycle callbacks gated by AutoTestAgent flags, and it reports
 * navigation as messages or recorded script lines. Window root views are listed by reflection on
 * WindowManagerGlobal, then walked by traversalView, whose callback codes decide whether to
 * descend, skip a subtree or stop. The text of a view comes first from registered tag ids, then
 * from TextView or a registered per-class handler. Search, text dumps, click-script generation and
 * click or focus actions are all built on that walk and that text lookup.
 */
package com.ju.lib.autotest;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.ju.lib.autotest.monitor.ViewListenerHelper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 实现待测试APP的反射响应
 * */
class ActivityTestAgent implements IActivityTestAgent{
    static final String TAG = ActivityTestAgent.class.getSimpleName();

    /**
     * handlerView checks at most this many ancestors when no view in the subtree takes the click
     * or focus.
     */
    static final int VIEW_FIND_FOCUS_LEVEL = 5;

    /**
     * Callback results: CONTINUE queues the view's children, FINISH_CURRENT skips its children but
     * keeps walking, and STOP ends the walk, which makes traversalView return true.
     */
    static final int TRAVERSAL_ACTION_CONTINUE = 0;
    static final int TRAVERSAL_ACTION_FINISH_CURRENT = TRAVERSAL_ACTION_CONTINUE + 1;
    static final int TRAVERSAL_ACTION_STOP = TRAVERSAL_ACTION_FINISH_CURRENT + 1;


    /**
     * Returns one of the TRAVERSAL_ACTION codes for each visible view it is given.
     */
    interface TraversalViewCallback {
        int onHandler(View view);
    }

    static volatile ActivityTestAgent sInstance = null;

    /**
     * Double-checked locking; the field is volatile, so a thread that skips the lock still sees a
     * fully built instance.
     */
    public static ActivityTestAgent getInstance() {
        if (sInstance == null)
            synchronized (ActivityTestAgent.class) {
                if (sInstance == null)
                    sInstance = new ActivityTestAgent();
            }

        return sInstance;
    }


    /**
     * Weak so that a paused or destroyed activity can still be collected; onResume sets it and
     * onPause clears it.
     */
    WeakReference<Activity> mCurrentActivity = null;
    /**
     * Tag keys read by getTextByTextTag; HashSet iteration order decides which tag wins when a
     * view carries several.
     */
    Set<Integer> mViewTextTagSet = new HashSet<>();

    /**
     * Keyed by view class; getTextByCode uses the first key in map order that the view is an
     * instance of, so with overlapping classes the choice is not fixed.
     */
    Map<Class, IGetTextHandler> mGetTextHanlderMap = new HashMap<>();

    private ActivityTestAgent() {

    }

    @Override
    public void onCreate(Activity activity) {
        if (!AutoTestAgent.isAutoTestOn())
            return;

        if (activity == null)
            return;

        Log.e(TAG, "onCreate");
    }

    @Override
    public void onResume(Activity activity) {
        if (!AutoTestAgent.isAutoTestOn())
            return;

        // A null activity clears the tracked one instead of keeping a stale reference.
        if (activity == null)
            mCurrentActivity = null;
        else
            mCurrentActivity = new WeakReference<>(activity);

        // Hooks the windows present at this resume so that newly shown views get recording
        // listeners.
        onRecordMonitor();
        Log.e(TAG, "onResume");
    }

    @Override
    public void onPause(Activity activity) {
        if (!AutoTestAgent.isAutoTestOn())
            return;

        Log.e(TAG, "onPause");

        if (activity == null)
            return;

        // Clears only when the activity being paused is the one tracked, so a pause for an older
        // activity that arrives after the next onResume does not wipe the new one.
        if (mCurrentActivity != null && mCurrentActivity.get() == activity)
            mCurrentActivity = null;
    }

    public synchronized void onRecordMonitor() {
        // Hooking only happens in record mode; each window root passes to ViewListenerHelper.
        if (!AutoTestAgent.isBeRecord())
            return;

        for (View root : getRootViews(true))
            ViewListenerHelper.getInstance().hookView(root);
    }

    /**
     * Finds the first case-insensitive "key=value" in a Bundle's text and appends it as a JSON
     * member; the value runs up to the next comma or brace, and single quotes become double.
     * Example: content "Bundle[{id=42, name='a'}]" with key "id" appends "id":42, with a trailing
     * comma that makeSuperAppParam strips. The key is put into the regex unescaped; the keys
     * passed in are plain words.
     */
    private void parseSuperAppPara(String content, String key, StringBuilder builder) {
        try {
            Matcher matcher = Pattern.compile("\\b" + key + "\\s*=([^,\\{\\}]+)", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE)
                    .matcher(content);

            if (matcher.find()) {
                String  value = matcher.group(1);
                if (!TextUtils.isEmpty(value)) {
                    builder.append("\"");
                    builder.append(key);
                    builder.append("\":");
                    builder.append(value.replace('\'','"'));
                    builder.append(",");
                }
            }

        } catch (PatternSyntaxException ex) {
            // Syntax error in the regular expression
        }
    }

    /**
     * Builds a JSON-like object from the listed keys found in the router's intent-extra Bundle.
     * Example: only id=42 found gives "{"id":42," then "{"id":42}". With no match the builder is
     * just "{", length 1, so null is returned and nothing is recorded.
     */
    private String makeSuperAppParam(HashMap<String,Object> params) {

        StringBuilder builder = new StringBuilder();
        builder.append("{");

        Object extra = params.get("com.sankuai.waimai.router.activity.intent_extra");
        String keys[] = {"isFromAd", "index", "productCode", "id", "name", "adPosId", "typeCode",
                "subTypeCode", "packageVipId", "vipId", "mediaId", "title", "voiceTitle",
                "albumType", "episodePosition", "showType", "typeCodeStatus"};
        // Only a Bundle is parsed, and only through its toString text.
        if (extra != null && extra instanceof Bundle) {
            String content = extra.toString();

            for (int i = 0; i < keys.length; i++)
                parseSuperAppPara(content, keys[i], builder);
        }

        if (builder.charAt(builder.length() - 1) == ',')
            builder.setLength(builder.length() - 1);

        if (builder.length() < 2)
            return null;

        builder.append("}");

        return builder.toString();
    }

    @Override
    public void onStartActivity(Uri uri, HashMap<String, Object> params) {
        if (!AutoTestAgent.isAutoTestOn())
            return;

        // The target uri is sent whenever auto test is on, even outside record mode.
        if (uri != null) {
            AutoTestAgent.getInstance().sendMessage("activity", uri.toString());
        }

        if (!AutoTestAgent.isBeRecord())
            return; // 不在录制状态中

        // Dump mode sends the url and the raw params map; otherwise one script line is recorded.
        if (AutoTestAgent.isDumpActivity()) {
            HashMap<String, Object> data = new HashMap<>();
            // 构造old模式
            if (uri != null)
                data.put("url", uri.toString());
            data.put("fields", params);
            AutoTestAgent.getInstance().sendMessage(PyConnProtocol.PackageType.MESSAGE, "activity", -1, data);
        } else {
            // 构造sendEvent模式
            String para = makeSuperAppParam(params);
            // Quotes in the JSON are escaped so that it fits inside a string literal, for example
            // sTestAgent.jumpToRouter("{\"id\":42}");
            if (para != null)
                AutoTestAgent.getInstance().sendMessage("record", ("sTestAgent.jumpToRouter(\"" + para.replace("\"", "\\\"")) + "\");");
        }
    }

    /**
     * Reads every window root from the hidden WindowManagerGlobal by reflection; despite its name,
     * autoReverse only filters out roots whose window is not VISIBLE. Any reflection failure is
     * swallowed, returning the roots gathered so far, and the list is then reversed from the order
     * getViewRootNames gave.
     */
    public List<View> getRootViews(boolean autoReverse) {
        List<View> views = new ArrayList<>();

        try {
            Class cls = Class.forName("android.view.WindowManagerGlobal");
            Object global = cls.getMethod("getInstance").invoke(null);
            Method getViewRootNamesMethod = cls.getMethod("getViewRootNames");
            Method getRootViewMethod = cls.getMethod("getRootView", String.class);

            for (String rootName : (String[]) getViewRootNamesMethod.invoke(global)) {
                View view = (View) getRootViewMethod.invoke(global, rootName);
                if (view != null) {
                    if (autoReverse) {
                        if (view.getWindowVisibility() == View.VISIBLE)
                            views.add(view);
                    } else
                        views.add(view);
                }
            }
        } catch (Exception e) {
        }

        Collections.reverse(views);

        return views;
    }

    /**
     * Returns the first root whose Activity class name contains classIdentify as a substring,
     * unwrapping one ContextWrapper level when the view's context is not itself an Activity; null
     * when none match or reflection fails.
     */
    public Activity findActivity(String classIdentify) {
        try {
            Class cls = Class.forName("android.view.WindowManagerGlobal");
            Object global = cls.getMethod("getInstance").invoke(null);
            Method getViewRootNamesMethod = cls.getMethod("getViewRootNames");
            Method getRootViewMethod = cls.getMethod("getRootView", String.class);

            for (String rootName : (String[]) getViewRootNamesMethod.invoke(global)) {
                View view = (View) getRootViewMethod.invoke(global, rootName);
                if (view != null) {
                    Context context = view.getContext();
                    if (!(context instanceof Activity) && context instanceof ContextWrapper)
                        context = ((ContextWrapper) context).getBaseContext();

                    if (context instanceof Activity && context.getClass().getName().contains(classIdentify))
                        return (Activity) context;
                }
            }

        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Only the view's own flag is checked; hidden ancestors are handled by traversalView never
     * queuing their children.
     */
    private boolean isVisible(View view) {
        if (view == null)
            return false;

        if (view.getVisibility() != View.VISIBLE)
            return false;

        return true;
    }


    @Override
    public void addGetTextHandler(Class viewCls, IGetTextHandler handler) {
        synchronized (mGetTextHanlderMap) {
            mGetTextHanlderMap.put(viewCls, handler);
        }
    }

    @Override
    public void removeGetTextHandler(Class viewCls) {
        synchronized (mGetTextHanlderMap) {
            mGetTextHanlderMap.remove(viewCls);
        }
    }


    /**
     * A TextView always uses its own text; other views go to the first registered handler whose
     * class matches, and a null handler lets the search go on.
     */
    String getTextByCode(final View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView)view).getText();
            if (text == null)
                return null;

            return text.toString();
        }

        for (Class cls : mGetTextHanlderMap.keySet()) {
            if (cls.isInstance(view)) {
                IGetTextHandler handler = mGetTextHanlderMap.get(cls);
                if (handler != null)
                    return handler.getText(view);
            }
        }

        return null;
    }

    @Override
    public void addViewTextTag(int id) {
        synchronized (mViewTextTagSet) {
            mViewTextTagSet.add(id);
        }
    }

    @Override
    public void removeViewTextTag(int id) {
        synchronized (mViewTextTagSet) {
            mViewTextTagSet.remove(id);
        }
    }

    /**
     * Adds at most one string, the first non-empty trimmed tag value, and returns true once it
     * does; list tags are read element by element and each element is cast to String.
     */
    private boolean getTextByTextTag(final View view, List<String>out) {
        synchronized (mViewTextTagSet) {
            for (int id : mViewTextTagSet) {
                Object tag = view.getTag(id);
                if (tag == null)
                    continue;

                if (tag instanceof String) {
                    String str  = ((String)tag).trim();

                    if (!TextUtils.isEmpty(str)) {
                        out.add(str);
                        return true;
                    }
                }
                else if (tag instanceof List) {
                    for (int i = 0; i < ((List)tag).size(); i++) {
                        String str = (String)((List)tag).get(i);
                        if (str != null)
                            str = str.trim();

                        if (!TextUtils.isEmpty(str)) {
                            out.add(str);
                            return true;
                        }
                    }
                }

            }
        }

        return false;
    }

    /**
     * Tag text takes precedence over code text, so the result holds zero or one string.
     */
    private List<String> getTextOfView(final View view) {
        List<String> out = new ArrayList<>();

        if (getTextByTextTag(view, out))
            return out;

        String text = getTextByCode(view);
        if (!TextUtils.isEmpty(text))
            out.add(text);

        return out;
    }

    /**
     * Walks breadth-first, because views are taken from the front and children appended at the
     * back; invisible views and their subtrees are skipped. Returns true only when the callback
     * answers STOP; a null start view is simply skipped, giving false.
     */
    boolean traversalView(View view, TraversalViewCallback callback) {
        if (callback == null)
            return false;

        List<View> stack = new ArrayList();
        stack.add(view);

        while (!stack.isEmpty()) {
            View top = stack.remove(0);
            // 看所有的不可见view要不要放过
            if (!isVisible(top))
                continue;

            int action = callback.onHandler(top);
            if (action == TRAVERSAL_ACTION_STOP)
                return true;

            if (action == TRAVERSAL_ACTION_FINISH_CURRENT)
                continue;

            if (top instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) top;
                for (int i = 0; i < group.getChildCount(); i++)
                    stack.add(group.getChildAt(i));
            }
        }

        return false;
    }

    /**
     * With an inViewId, the first view having that id is found by a recursive call, and the search
     * then runs inside it; if none exists the result is empty. The start view itself is never
     * matched, and a matched view's children are not searched, so a match nested inside another
     * match is left out.
     */
    @Override
    public List<View> getView(View parrentView, final ViewSearchPara para) {
        final List<View> ret = new ArrayList<>();

        if (!TextUtils.isEmpty(para.getInViewId())) {
            ViewSearchPara inViewPara = new ViewSearchPara();
            inViewPara.mId = para.getInViewId();

            List<View> parants = getView(parrentView, inViewPara);
            if (parants.size() <= 0)
                return ret;

            // 改在在指定的view中找
            parrentView = parants.get(0);
        }

        if (parrentView != null) {
            final View topView = parrentView;
            traversalView(parrentView, new TraversalViewCallback() {
                @Override
                public int onHandler(View view) {

                    if (topView == view)
                        return TRAVERSAL_ACTION_CONTINUE;

                    if (para.match(view, getTextOfView(view))) {
                        ret.add(view);
                        return TRAVERSAL_ACTION_FINISH_CURRENT;
                    }

                    return TRAVERSAL_ACTION_CONTINUE;
                }
            });
        }

        return ret;
    }

    /**
     * Recursive depth-first log of the whole tree, invisible views included, with one extra tab
     * per level.
     */
    public void dumpView(View view, String prefix) {
        if (view == null)
            return;

        StringBuilder builder = new StringBuilder();

        for (String text : getTextOfView(view))
            builder.append(text).append(" ");

        if (builder.length() > 0)
            Log.i(TAG, prefix + view.toString() + " text:" + builder);
        else
            Log.i(TAG, prefix + view.toString());


        if (!(view instanceof ViewGroup))
            return;

        ViewGroup group = (ViewGroup)view;
        for (int i = 0; i < group.getChildCount(); i++)
            dumpView(group.getChildAt(i), prefix + "\t");
    }


    /**
     * Collects text from visible views breadth-first and does not descend below a view that
     * yielded text.
     */
    @Override
    public List<String> getAllTextOfView(View view) {
        final List<String> ret = new ArrayList<>();

        if (view == null)
            return ret;

        traversalView(view, new TraversalViewCallback() {
            @Override
            public int onHandler(View view) {
                List<String> text = getTextOfView(view);
                if (text.size() > 0) {
                    ret.addAll(text);
                    return TRAVERSAL_ACTION_FINISH_CURRENT;
                }
                return TRAVERSAL_ACTION_CONTINUE;
            }
        });

        return ret;
    }

    /**
     * The id is the identity hash in hex, so it tells views apart within one process run and is
     * not the resource id; several texts are joined with newlines.
     */
    public Map<String, Object> getViewInfo(View view, int windowIndex) {
        Map<String, Object> viewInfo = new HashMap<>();

        if (view == null)
            return viewInfo;

        viewInfo.put("id", Integer.toHexString(System.identityHashCode(view)));
        viewInfo.put("toString", view.toString());
        viewInfo.put("visibility", view.getVisibility());
        viewInfo.put("window", String.valueOf(windowIndex));

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        viewInfo.put("x", location[0]);
        viewInfo.put("y", location[1]);

        StringBuilder builder = new StringBuilder();
        for (String text : getTextOfView(view)) {
            if (builder.length() > 0)
                builder.append("\n");
            builder.append(text);
        }
        viewInfo.put("text", builder.toString());

        return viewInfo;
    }

    /**
     * Stops at the first visible view, the start view included, that has text, so the map holds at
     * most one entry.
     */
    public Map<View, List<String>> getViewWithText(View view) {
        final Map<View, List<String>> ret = new HashMap<>();

        traversalView(view, new TraversalViewCallback() {
            @Override
            public int onHandler(View view) {
                List<String> text = getTextOfView(view);
                if (text.size() > 0) {
                    ret.put(view, text);
                    return TRAVERSAL_ACTION_STOP;
                }
                return TRAVERSAL_ACTION_CONTINUE;
            }
        });

        return ret;
    }

    /**
     * Builds a click line for the test script. If the view or a descendant has text, the text
     * matcher is added and the view is retargeted to that descendant, so resourceId and className
     * describe it. Backslashes are escaped before quotes so that the backslashes added for quotes
     * are not doubled.
     */
    @Override
    public String getViewClickScript(View view) {
        StringBuilder builder = new StringBuilder();

        if (view == null)
            return builder.toString();

        builder.append("sTestAgent.click(new MatcherBuilder().");

        Map<View, List<String>> viewAndText = getViewWithText(view);
        if (viewAndText.size() > 0) {
            for (View textView : viewAndText.keySet()) {
                List<String> text = viewAndText.get(textView);
                if (text == null || text.size() <= 0)
                    continue;

                builder.append("text(\"").append(text.get(0).replace("\\", "\\\\").replace("\"", "\\\"")).append("\").");
                view = textView;
                break;
            }
        }

        String id = ViewUtils.getResouceId(view);
        if (id != null)
            builder.append("resourceId(\"").append(id).append("\").");

         builder.append("className(\"").append(view.getClass().getName()).append("\"));");

        return builder.toString();
    }

    /**
     * 在子view中点击/设置焦点。如果子view中点击事件没响应，则向上层找
     */
    boolean handlerView(View parrentView, final boolean setFocus, final boolean click) {
        // Gives both requested actions to the first visible view, breadth-first, that is clickable
        // for a click or focusable for focus. Actions are posted to the view's message queue, so
        // true means they are scheduled, not yet done.
        if (traversalView(parrentView, new TraversalViewCallback() {
            @Override
            public int onHandler(final View view) {
                boolean handler = false;
                if (click && view.isClickable()) {
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.performClick();
                        }
                    });

                    handler = true;
                }
                if (setFocus && view.isFocusable()) {
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.requestFocus();
                        }
                    });
                    handler = true;
                }

                if (handler)
                    return TRAVERSAL_ACTION_STOP;

                return TRAVERSAL_ACTION_CONTINUE;
            }
        }))
            return true;

        // 点击事件没被处理，向上寻找
        ViewParent parent = parrentView.getParent();
        int ii = 0;
        // The post-increment check lets at most VIEW_FIND_FOCUS_LEVEL ancestors be tried, starting
        // from the direct parent.
        while (ii++ < VIEW_FIND_FOCUS_LEVEL && parent != null) {


            // A parent that is not a ViewGroup is passed over but still counts toward the limit.
            if (parent instanceof ViewGroup) {
                final ViewGroup viewGroup = (ViewGroup) parent;
                boolean handler = false;

                if (click && viewGroup.isClickable()) {
                    viewGroup.post(new Runnable() {
                        @Override
                        public void run() {
                            viewGroup.performClick();
                        }
                    });

                    handler = true;
                }

                if (setFocus && viewGroup.isFocusable()) {
                    viewGroup.post(new Runnable() {
                        @Override
                        public void run() {
                            viewGroup.requestFocus();
                        }
                    });

                    handler = true;
                }

                if (handler)
                    return true;
            }

            parent = parent.getParent();
        }

        return false;
    }
}

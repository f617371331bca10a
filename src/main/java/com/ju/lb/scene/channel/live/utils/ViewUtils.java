/*
 * Static UI helpers. A single shared progress dialog is shown only after a delay and stays up
 * while any caller id still holds it. Image loading is skipped for a null context or a finishing
 * activity. The class also keeps a shared map of request parameters, builds focus-state drawables
 * and reads theme drawables. A caller must call createProgressDialog and later hideProgressDialog
 * with the same id: create records the id and posts a delayed show to the main thread, and hide
 * cancels that show and dismisses the dialog once no id is left, so work that ends within the
 * delay never shows a dialog.
 */
package com.ju.lb.scene.channel.live.utils;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.zalmevik.logger.Log;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lb.R;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.video.stat.Tools;
import com.ju.videoview.VideoViewResManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class ViewUtils {
    private static final String TAG = ViewUtils.class.getSimpleName();

    private ViewUtils() {
    }

    /**
     * Id used by the deprecated overloads; callers that use it share one slot in the id set.
     */
    private static final int PROGRESS_DIALOG_DEFAULT_ID = 0;
    private static final int MSG_SHOW_PROGRESS = 0;
    /**
     * Delay in milliseconds between createProgressDialog and the dialog appearing.
     */
    private static final int PROGRESS_TIME = 500;
    /**
     * Ids of callers still waiting on the dialog; being a set, creating twice with one id counts
     * once, and a single hide with that id releases it.
     */
    private static final Set<Integer> sProgressDialogIds = new HashSet<Integer>();
    /**
     * One dialog is shared by all ids and guarded by the ViewUtils.class lock, which both the
     * static synchronized methods and the handler's block take.
     */
    private static ProgressDialog sProgressDialog;
    /**
     * Public and static; setRequestParams replaces the whole map instead of merging into it.
     */
    public static HashMap<String, String> mRequestParamHashMap = new HashMap<String, String>();

    /**
     * Bound to the main looper, so the delayed show always runs on the UI thread whatever thread
     * created the dialog.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != MSG_SHOW_PROGRESS) {
                return;
            }
            @SuppressWarnings("unchecked")
            WeakReference<Activity> refer = (WeakReference<Activity>) msg.obj;
            // Drops the message's reference once it has been read.
            msg.obj = null;
            Activity activity = null;
            // The activity is held only weakly by the pending message, so the dialog is shown only
            // if it still exists and is not finishing.
            boolean shouldShowProgressDialog = refer != null && (activity = refer.get()) != null && !activity.isFinishing();

            synchronized (ViewUtils.class) {
                ProgressDialog dialog = sProgressDialog;
                // sProgressDialog is read here at run time, so a dialog already cleared by
                // hideProgressDialog is not shown; a gone activity also clears the shared dialog.
                if (!shouldShowProgressDialog || dialog == null) {
                    sProgressDialog = null;

                    return;
                }
                dialog.show();

            }
        }
    };

    /**
     * @param cancelable 是否可以取消
     * @param message    提示内容
     * @return 如果当前该界面所属的Activity 已经finish了，则返回null
     * @deprecated use {@link ViewUtils#createProgressDialog(boolean, Activity, String, int)}
     */
    @Deprecated
    public static synchronized ProgressDialog createProgressDialog(boolean cancelable, Activity activity, String message) {
        return createProgressDialog(cancelable, activity, message, PROGRESS_DIALOG_DEFAULT_ID);
    }

    /**
     * @param cancelable 是否可以取消
     * @param message    提示内容
     * @param dialogId   ProgressDialog的标志Id
     * @return 如果当前该界面所属的Activity 已经finish了，则返回null
     */
    public static synchronized ProgressDialog createProgressDialog(boolean cancelable, Activity activity, String message,
                                                                   int dialogId) {

        // A finishing activity returns null without recording the id; a null activity throws here.
        if (activity.isFinishing()) {
            return null;
        }
        sProgressDialogIds.add(dialogId);

        // While a dialog is showing, only its message changes; cancelable is not updated and no
        // new show is posted. A dialog that is built but not yet shown is replaced, and because
        // the handler reads the field when it runs, every pending show acts on the newest dialog.
        if (sProgressDialog != null && sProgressDialog.isShowing()) {
            sProgressDialog.setMessage(message);
        } else {
            sProgressDialog = new ProgressDialog(activity);
            sProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            sProgressDialog.setMessage(message);
            sProgressDialog.setCancelable(cancelable);
            Message msg = sHandler.obtainMessage(MSG_SHOW_PROGRESS, new WeakReference<Activity>(activity));
            sHandler.sendMessageDelayed(msg, PROGRESS_TIME);
        }
        return sProgressDialog;
    }

    /**
     * hideProgressDialog method
     *
     * @deprecated use {@link ViewUtils#hideProgressDialog(int)}
     */
    @Deprecated
    public static synchronized void hideProgressDialog() {
        hideProgressDialog(PROGRESS_DIALOG_DEFAULT_ID);
    }

    /**
     * @param dialogId hide the progress dialog with dialogId;
     */
    public static synchronized void hideProgressDialog(int dialogId) {
        // Removing an id that is not present leaves the set unchanged; if the set is then empty,
        // the dialog is still torn down.
        sProgressDialogIds.remove(dialogId);
        if (sProgressDialogIds.isEmpty()) {
            // Cancels any pending delayed show so a dialog hidden within the delay never appears.
            sHandler.removeMessages(MSG_SHOW_PROGRESS);
            if (sProgressDialog != null && sProgressDialog.isShowing()) {
                // Assumes the dialog's context is a ContextWrapper whose base is the creating
                // Activity; dismiss is skipped for a finishing activity, but the shared reference
                // is cleared either way.
                ContextWrapper context = (ContextWrapper) sProgressDialog.getContext();
                Activity activity;
                if (context != null && (activity = (Activity) context.getBaseContext()) != null && !activity.isFinishing()) {
                    sProgressDialog.dismiss();
                }
            }
            sProgressDialog = null;
        }
    }

    public static int getDimensionPixelOffset(int dimenId, Application application) {
        return VideoViewResManager.getResources(application.getApplicationContext()).getDimensionPixelOffset(dimenId);
    }

    /**
     * Returns early for a null context or a finishing activity, so loads are not started for a
     * screen that is closing.
     */
    public static void displayImage(Context context, ImageView imageView, String uri) {
        if (context == null) {
            Log.d(TAG, "context == null.");
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            Log.d(TAG, "Activity.isFinishing.");
            return;
        }
        GlideUtils.loadImageViewWithThumb(context, uri, 10, 0.3F, imageView);


    }

    /**
     * rsId is resolved through VideoViewResManager's resources and the drawable is passed to
     * GlideUtils together with an empty transformation array.
     */
    public static void displayImage(Context context, ImageView imageView, String uri, int rsId) {
        if (context == null) {
            Log.d(TAG, "context == null.");
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            Log.d(TAG, "Activity.isFinishing.");
            return;
        }

        GlideUtils.loadImageView(context, uri, VideoViewResManager.getResources(context).getDrawable(rsId), imageView,
                new ITransformation[0]);

    }


    /**
     * 在传入参数的基础上补充公共请求参数并保存
     *
     * @param paramHashMap
     */
    public static void setRequestParams(HashMap<String, String> paramHashMap) {
        mRequestParamHashMap = transRequestHashMap(paramHashMap);
    }

    /**
     * Copies into a new map so the caller's map is left unchanged; the fixed entries are written
     * afterwards and override caller values under the same keys, and device_version falls back to
     * the literal "device_version" when Tools returns null.
     */
    public static HashMap<String, String> transRequestHashMap(HashMap<String, String> paramHashMap) {
        HashMap<String, String> tmpParamHashMap = new HashMap<String, String>();
        // 从过去的HashMap 获得值
        tmpParamHashMap.putAll(paramHashMap);
        String version = Tools.getDeviceVersion();
        // 再添加其他数值
        tmpParamHashMap.put("app_code", "APP_KEY_PLACEHOLDER");
        tmpParamHashMap.put("device_version", version == null ? "device_version" : version);
        tmpParamHashMap.put("app_type", "0");
        tmpParamHashMap.put("user_mark", "1");
        tmpParamHashMap.put("api_version", "1");
        return tmpParamHashMap;
    }

    /**
     * True only when the calling thread is the main looper's thread.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static int getDimen(Context context, int id, int dimenDefValue) {
        return ResourceUtil.getDimen(context, id, dimenDefValue);
    }

    /**
     * 以下为焦点drawable
     *
     * @return 获取焦点时显示渐变色的drawable
     */
    public static Drawable createSelectorDrawable() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        gradientDrawable.setColors(new int[]{VideoViewResManager.getLBResource().getColorFocusStart(), VideoViewResManager.getLBResource().getColorFocusEnd()});
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, gradientDrawable);
        return stateListDrawable;
    }


    /**
     * The focused state must be added first: StateListDrawable uses the first matching entry, and
     * the empty state array matches everything, so reversing the order would always show the
     * unfocused icon.
     */
    public static StateListDrawable createPlayAnimSelector() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        int[][] state = new int[][]{
                new int[]{android.R.attr.state_focused},
                new int[]{}
        };
        Drawable focus = VideoViewResManager.getLBResource().getIconPlayAnimeFocus();
        Drawable unfocus = VideoViewResManager.getLBResource().getIconPlayAnime();

        stateListDrawable.addState(state[0], focus);
        stateListDrawable.addState(state[1], unfocus);

        return stateListDrawable;
    }


    public static Drawable createFocusColorSelector() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable focusDrawable = new GradientDrawable();
        focusDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        focusDrawable.setColors(new int[]{VideoViewResManager.getLBResource().getColorFocusStart(),
                VideoViewResManager.getLBResource().getColorFocusEnd()});
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, focusDrawable);
        return stateListDrawable;
    }




    public static Drawable getDialogBgR12() {
        return VideoViewResManager.getLBResource().getBgDialogR12Page();
    }
    public static Drawable getDialogBg() {
        return VideoViewResManager.getLBResource().getBgDialogPage();
    }


    public static Drawable getThemeDrawable(Context context, int resoureId) {
        return VideoViewResManager.getLBResource().getThemeDrawable(context, resoureId);
    }

    /**
     * sourceId is an index into the JuBaseTheme styleable, not a plain resource id.
     */
    public static Drawable getBaseThemeDrawable(Context context, int sourceId) {

        return getThemeDrawable(context, R.styleable.JuBaseTheme, sourceId);
    }

    /**
     * 从指定styleable中读取drawable
     *
     * @param context
     * @param style
     * @param sourceId
     * @return
     */
    public static Drawable getThemeDrawable(Context context, int[] style, int sourceId) {
        // The drawable is read before recycle, and the TypedArray is released right after so it
        // cannot be used again.
        TypedArray a = VideoViewResManager.getContext(context).obtainStyledAttributes(style);
        Drawable drawable = a.getDrawable(sourceId);
        a.recycle();
        return drawable;
    }

    /**
     * A null view counts as not visible.
     */
    public static boolean isViewVisible(View view) {
        return view == null ? false : view.getVisibility() == View.VISIBLE;
    }
    /**
     * Ignores null views and skips the call when the visibility is already the requested value.
     */
    public static void setVisibility(View view,int visibility){
        if (view==null)
            return;
        if (view.getVisibility()==visibility)
            return;
        view.setVisibility(visibility);
    }

}

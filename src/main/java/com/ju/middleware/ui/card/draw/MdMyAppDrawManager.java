/*
 * Draws a "my apps" card onto a supplied Canvas: a title, the number of apps and up to three
 * overlapping app icons, with the rear icons darkened. onUpdateView stores the size and calls
 * getAppInfo, which first replays the package names cached in SharedPreferences and then asks
 * MiddlewareEnv for the app list. Both paths end in checkAndRefresh, which moves to the main
 * thread, stores the count and names, and invalidates the view. onDraw paints from that stored
 * state, but only after setMyApp(true) and a positive width and height. Each fetched result is
 * written back to SharedPreferences for the next start.
 */
package com.ju.middleware.ui.card.draw;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.ju.api.base.ICallback;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.data.ISharedPreferenceService;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.data.online.entity.DataLocalAppInfo;
import com.ju.middleware.data.online.entity.FetchAppDataEntity;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.bean.OptImageViewInfo;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.utils.BitmapUtils;
import com.ju.middleware.utils.CollectionUtils;
import com.ju.middleware.utils.StringUtils;
import com.ju.template.member.card.draw.PosterClipUtils;

import java.util.ArrayList;
import java.util.List;

public class MdMyAppDrawManager extends AbsDrawManager {
    private static final String TAG = "MdMyAppDrawManager";
    protected int mWidth;
    protected int mHeight;
    private Context mContext;
    private boolean myApp = false;
    protected Paint mPaint;
    /**
     * Total number of apps in the fetched list, not capped at MAX_SIZE; shown as text.
     */
    private int mAppCount;
    /**
     * Up to three package names for the icons; the cached path always gives three entries, with
     * empty strings for unused slots.
     */
    private List<String> mAppIconList;
    protected boolean mIsFocus;
    private int titleOffsetX;
    private static final String KEY_COUNT = "KEY_COUNT";
    private static final String[] KEY_ICONS = {"KEY_ICON_1", "KEY_ICON_2", "KEY_ICON_3"};
    private static final int MAX_SIZE = 3;

    /**
     * Layout per icon slot, index 0 being the front icon: it is the largest and lowest, while
     * slots 1 and 2 sit further right, higher and smaller.
     */
    private int[] leftArr = {R.dimen.dimen_161, R.dimen.dimen_168, R.dimen.dimen_175};
    private int[] topArr = {R.dimen.dimen_50, R.dimen.dimen_29, R.dimen.dimen_15};
    private int[] sizeArr = {R.dimen.dimen_87, R.dimen.dimen_73, R.dimen.dimen_59};
    /**
     * Brightness factor per slot; index 0 is never read because the front icon is drawn without a
     * filter.
     */
    private float[] alphaArr = {0.0f, 0.6f, 0.4f};

    private Resources resources;

    public MdMyAppDrawManager(View view, Context context, Paint paint) {
        super(view);
        this.mContext = context;
        this.mPaint = paint;
        this.resources = MdUiResourceManager.getResources(mContext);
        titleOffsetX = getDimen(R.dimen.dimen_20);
    }


    @Override
    public boolean canUpdateView(ICardViewInfo cardViewInfo, int viewMeasuredwidth,
                                 int viewMeasuredheight) {
        if (!(cardViewInfo instanceof OptImageViewInfo)) {
            LogUtil.e(TAG, "updateView() error cardViewInfo is null");
            return false;
        }
        if (getTargetView() == null) {
            LogUtil.e(TAG, "updateView() error view is null");
            return false;
        }
        if (viewMeasuredwidth > 0 && viewMeasuredheight > 0) {
            return true;
        }
        LogUtil.e(TAG, "updateView() error---viewMeasuredwidth =", viewMeasuredwidth, ",viewMeasuredheight = ", viewMeasuredheight);
        return false;
    }


    @Override
    public void updateView(boolean isFocus) {
        LogUtil.d(TAG, "updateView isFocus is ", isFocus);
        this.mIsFocus = isFocus;
    }

    /**
     * The card info is ignored; the content comes entirely from the app list, so each size update
     * also starts a new cache read and fetch.
     */
    @Override
    public void onUpdateView(ICardViewInfo cardViewInfo, int width, int height) {
        LogUtil.d(TAG, "updateView width is ", width, " height is ", height);
        this.mWidth = width;
        this.mHeight = height;
        getAppInfo(true);
    }

    /**
     * dimen only guards against a card shorter than that bottom offset; the title is drawn before
     * the count and icons.
     */
    @Override
    public void onDraw(Canvas canvas, int dimen) {
        if (isInvalidDraw()) {
            return;
        }
        if (mHeight < dimen) {
            LogUtil.e(TAG, "onDraw, bottomOffset greater than height");
            return;
        }
        if (!isMyApp()) {
            return;
        }

        LogUtil.d(TAG, "onDraw");
        drawMainTitle(canvas);
        renderApp(canvas);
    }

    @Override
    public Bitmap getPosterBitmap() {
        return null;
    }


    private boolean isInvalidDraw() {
        if (mContext == null || getTargetView() == null) {
            LogUtil.e(TAG, "isInvalidDraw,params error,mContext is null or view is null");
            return true;
        }
        if (mWidth <= 0 || mHeight <= 0) {
            LogUtil.e(TAG, "isInvalidDraw,params error, mWidth = ", mWidth, ",mHeight = ", mHeight);
            return true;
        }
        return false;
    }


    private void drawMainTitle(Canvas canvas) {
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(getDimen(R.dimen.dimen_30));
        // The title baseline sits dimen_5 above the vertical middle and the count text dimen_35
        // below it; with a 200 px height and those dimensions at 5 and 35 px, the baselines are 95
        // and 135.
        canvas.drawText("我的应用", titleOffsetX, (mHeight / 2f) - getDimen(R.dimen.dimen_5), mPaint);
    }

    private void renderApp(Canvas canvas) {
        if (mAppCount <= 0 || CollectionUtils.isEmpty(mAppIconList)) {
            return;
        }
        LogUtil.d(TAG, "renderApp");
        drawAppCount(canvas, mAppCount);
        drawAppIcon(canvas, mAppIconList);
    }

    public void getAppInfo(boolean checkCacheApp) {
        if (checkCacheApp) {
            getLocalAppInfo();
        }
        MiddlewareEnv.getInstance().getAppInfo(new ICallback<FetchAppDataEntity>() {
            @Override
            public void onSuccess(FetchAppDataEntity result) {
                if (result == null) {
                    return;
                }
                List<DataLocalAppInfo> appList = result.getAppList();
                if (appList == null) {
                    appList = new ArrayList<>();
                }

                // count is the full list size, while data holds at most the first three non-empty
                // package names, so a list of five whose second item is null gives count 5 and two
                // names.
                int count = appList.size();
                List<String> data = new ArrayList<>();
                int size = Math.min(MAX_SIZE, count);
                for (int i = 0; i < size; i++) {
                    DataLocalAppInfo item = appList.get(i);
                    if (item == null || TextUtils.isEmpty(item.getPackageName())) {
                        continue;
                    }
                    data.add(item.getPackageName());
                }
                // The screen is updated before the result is cached; onFailure only logs, so the
                // shown and cached values stay as they were.
                checkAndRefresh(count, data);
                savePackage(data, count);
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.i(TAG, "onFailure: ", msg);
            }
        });
    }

    private void getLocalAppInfo() {
        SharedPreferences sp = MiddlewareApiImp.getServiceInternalUse(ISharedPreferenceService.class).getHostSp(TAG, Context.MODE_PRIVATE);
        try {
            int count = sp.getInt(KEY_COUNT, 0);
            if (count <= 0) {
                return;
            }
            List<String> names = new ArrayList<>();
            // Always reads all three slots, so when fewer icons were saved, the shorter list from
            // the later fetch never equals this one and causes one more redraw.
            for (int i = 0; i < MAX_SIZE; i++) {
                names.add(sp.getString(KEY_ICONS[i], ""));
            }
            checkAndRefresh(count, names);
        } catch (Exception e) {
            LogUtil.w(TAG, "getLocalAppInfo: ", e);
        }
    }

    private void checkAndRefresh(int count, List<String> names) {
        View view = getTargetView();
        if (view == null) {
            return;
        }
        // Field updates and invalidate are posted to the main thread through the view when the
        // callback arrives elsewhere; with no view the data is dropped.
        if (ViewUtils.isMainThread()) {
            refresh(count, names);
        } else {
            view.post(() -> {
                refresh(count, names);
            });
        }
    }

    private void refresh(int count, List<String> names) {
        // Skips the redraw only when a positive count and an equal name list are already stored; a
        // zero count is always stored again.
        if (mAppCount > 0 && mAppCount == count && mAppIconList != null && mAppIconList.equals(names)) {
            LogUtil.i(TAG, "checkAndRefresh: the data is duplicated!");
            return;
        }
        mAppCount = count;
        mAppIconList = names;
        invalidate();
    }

    private void drawAppCount(Canvas canvas, int val) {
        mPaint.setColor(resources.getColor(R.color.color_ffffff_70));
        mPaint.setTextSize(getDimen(R.dimen.dimen_24));
        canvas.drawText(StringUtils.format("%d款应用", val), titleOffsetX, (mHeight / 2f) + getDimen(R.dimen.dimen_35), mPaint);
    }

    private void drawAppIcon(Canvas canvas, List<String> names) {
        mPaint.setColor(Color.WHITE);
        try {
            int size = names.size();
            // Walks from the last slot to the first so the front icon at index 0 is painted last,
            // on top of the others.
            for (int i = size - 1; i >= 0; i--) {
                String packageName = names.get(i);
                if (TextUtils.isEmpty(packageName)) {
                    continue;
                }
                Drawable drawable = getPkgIcon(mContext, packageName);
                if (drawable == null) {
                    continue;
                }
                // The icon is rendered as a square no wider than dimen_87, passed through
                // PosterClipUtils.fillet, and later scaled into dst by drawBitmap.
                Bitmap bmp = PosterClipUtils.fillet(drawableToBitmapForCardView(drawable,
                                getDimen(R.dimen.dimen_87)),
                        getDimen(R.dimen.dimen_14), 15);
                // A null result ends the whole loop, so lower slots, including the front icon, are
                // not drawn.
                if (bmp == null) {
                    LogUtil.w(TAG, "drawAppIcon: bitmap is null");
                    return;
                }
                int leftEdge = getDimen(leftArr[i]);
                int rightEdge = getDimen(sizeArr[i]) + leftEdge;
                int topEdge = getDimen(topArr[i]);
                // bottomEdge equals topEdge plus the slot size, making dst square; for slot 1, if
                // the dimensions resolve to equal pixel counts, dst is (168, 29, 241, 102).
                int bottomEdge = rightEdge - leftEdge + topEdge;
                Rect dst = new Rect(leftEdge, topEdge, rightEdge, bottomEdge);
                if (i != 0) {
                    // Rear icons get a new darkened copy on every draw: slot 1 at 0.6 and slot 2
                    // at 0.4 brightness.
                    canvas.drawBitmap(getGrayscaleBitmap(bmp, alphaArr[i]), null, dst, mPaint);
                } else {
                    canvas.drawBitmap(bmp, null, dst, mPaint);
                }
            }
        } catch (Exception e) {
            LogUtil.w(TAG, "Exception: ", e.getMessage());
        }
    }

    private void savePackage(List<String> names, int count) {
        ISharedPreferenceService cacheService = MiddlewareApiImp.getServiceInternalUse(ISharedPreferenceService.class);
        SharedPreferences sp = cacheService.getHostSp(TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(KEY_COUNT, count);
        // All three slots are written, with blanks for missing names, so names from an earlier,
        // longer save do not linger; apply writes asynchronously.
        for (int i = 0; i < MAX_SIZE; i++) {
            if (i < names.size()) {
                editor.putString(KEY_ICONS[i], names.get(i));
            } else {
                editor.putString(KEY_ICONS[i], "");
            }
        }
        editor.apply();
    }


    /**
     * Returns null for an empty name, a null context, a package that is not installed (the
     * PackageManager exception is caught below) or an out-of-memory error while loading the icon.
     */
    private Drawable getPkgIcon(Context context, String pkgName) {
        if (TextUtils.isEmpty(pkgName) || context == null) {
            return null;
        }
        Drawable result = null;
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            if (packageInfo != null) {
                result = packageInfo.applicationInfo.loadIcon(context.getPackageManager());
            } else {
                LogUtil.w(TAG, "getPkgIcon: packageInfo is null");
            }
        } catch (OutOfMemoryError e) {
            LogUtil.w(TAG, "getPkgIcon: ", e.getMessage());
        } catch (Exception e) {
            LogUtil.w(TAG, "getPkgIcon: ", e.getMessage());
        }
        return result;
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size with each RGB channel multiplied by alpha;
     * for alpha 0.6 a channel value of 200 becomes 120, and the input bitmap is only read.
     */
    private Bitmap getGrayscaleBitmap(Bitmap bitmap, float alpha) {
        //获取位图的宽和高
        int mBitmapHeight = bitmap.getHeight();
        int mBitmapWidth = bitmap.getWidth();

        //创建一个底片
        Bitmap mGrayBitmap = Bitmap.createBitmap(mBitmapWidth, mBitmapHeight, Bitmap.Config.ARGB_8888);

        //新建一个相同尺寸的位图作为画板
        Canvas mCanvas = new Canvas(mGrayBitmap);
        //新建一个画笔
        Paint mGrayPaint = new Paint();

        //抗锯齿设置为true
        mGrayPaint.setAntiAlias(true);

        //创建颜色矩阵
        ColorMatrix mColorMatrix = new ColorMatrix();

        //按比例缩放 RGB 通道以降低亮度，透明度不变
        mColorMatrix.setScale(alpha, alpha, alpha, 1);

        //对画笔设置颜色过滤器
        mGrayPaint.setColorFilter(new ColorMatrixColorFilter(mColorMatrix));
        //用带滤镜的画笔绘制原图
        mCanvas.drawBitmap(bitmap, 0, 0, mGrayPaint);
        return mGrayBitmap;
    }


    /**
     * Both sides come from the intrinsic height, so the bitmap is square, and the mWidth
     * parameter, which shadows the field, only caps that side: a 192 px tall icon with a cap of 87
     * becomes 87 by 87, while a 48 px one stays 48 by 48.
     */
    private Bitmap drawableToBitmapForCardView(Drawable drawable, int mWidth) {
        int intrinsicWidth = drawable.getIntrinsicHeight();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        if (drawable.getIntrinsicHeight() > mWidth) {
            intrinsicWidth = mWidth;
            intrinsicHeight = mWidth;
        }

        Bitmap mBitmap = BitmapUtils.createBitmap(drawable, intrinsicWidth, intrinsicHeight);
        Canvas canvas = new Canvas(mBitmap);
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        return mBitmap;
    }


    private int getDimen(int id) {
        return resources.getDimensionPixelOffset(id);
    }


    public void setMyApp(boolean myApp) {
        this.myApp = myApp;
    }

    private boolean isMyApp() {
        return myApp;
    }

    /**
     * Zeroing the size makes isInvalidDraw block drawing until the next onUpdateView, and clearing
     * the count and list keeps refresh from treating the next data as a duplicate.
     */
    @Override
    public void onReleaseRes() {
        LogUtil.d(TAG, "releaseRes");
        mWidth = 0;
        mHeight = 0;
        mAppCount = 0;
        if (mAppIconList != null) {
            CollectionUtils.clear(mAppIconList);
            mAppIconList = null;
        }
    }
}

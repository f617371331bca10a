/*
 * Static view utilities keep screen metrics in shared public fields, animate view scale, shake
 * views on D-pad input, and capture reduced screenshots. They also load and recycle bitmaps,
 * render colors as hex strings, and check focusability across a view tree. The shared screen
 * fields must be filled by getScreenSize before getRootBitmap(View) can return anything; the
 * Activity overload fills them itself. For a key-driven shake, shakeAnimation(View, int) turns the
 * key into a direction with getKeyDirect and then picks the horizontal or vertical animation.
 */
package com.ju.middleware.helper.unifiedtool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.core.view.ViewCompat;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.screen.ScreenUtil;
import com.ju.uilib.widget.ToastHelper;

import java.io.IOException;
import java.io.InputStream;

public class UnifiedViewToolHost {

    private static final String TAG = UnifiedViewToolHost.class.getSimpleName();

    /**
     * These values remain 0 until getScreenSize runs, and getRootBitmap(View) gives null while
     * width or height is 0.
     */
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;
    public static float DENSITY;

    private static ToastHelper toast;

    public static void getScreenSize(Context context) {
        SCREEN_WIDTH = ScreenUtil.getScreenWidth(context);
        SCREEN_HEIGHT = ScreenUtil.getScreenHeight(context);
        DENSITY = ScreenUtil.getScreenDensity(context);

        Log.i(TAG, "getScreenSize() SCREEN_WIDTH = " + SCREEN_WIDTH + ", SCREEN_HEIGHT = " + SCREEN_HEIGHT + ", DENSITY = " + DENSITY);
    }

    public static void scaleView(View v, boolean bZoom) {
        if (v == null) {
            return;
        }

        // When bZoom is true both axes grow to 1.10, and when false both go back to 1.0; the two
        // ternaries pick the same value.
        float scale = 1.10F;
        float toScale = bZoom ? scale : 1.0F;

        // The animation runs from the current scale over 250 ms, so a quick focus change reverses
        // smoothly.
        ViewCompat.animate(v)
                .scaleX(toScale)
                .scaleY(!bZoom ? 1.0F : scale)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(250L)
                .start();
    }

    /**
     * The caller's scale goes unchecked; for example true with 0.9 shrinks both axes to 0.9.
     */
    public static void scaleView(View v, boolean bZoom, float scale) {
        if (v == null)
            return;

        float toScale = bZoom ? scale : 1.0F;

        ViewCompat.animate(v)
                .scaleX(toScale)
                .scaleY(!bZoom ? 1.0F : scale)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(250L)
                .start();
    }


    // Shakes the view along the axis of the given focus direction.
    public static void shakeAnimation(int direction, View v) {
        // Any other value, including -1 for a non-arrow key, falls through to default and starts
        // no shake.
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                beginShakeHorAnimaiton(v);
                break;
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                beginShakeVerAnimation(v);
                break;
            default:
                break;
        }
    }

    public static void shakeAnimation(View v, int key) {
        // For example KEYCODE_DPAD_RIGHT becomes FOCUS_RIGHT, which gives the horizontal shake.
        int direction = getKeyDirect(key);
        shakeAnimation(direction, v);
    }

    public static void beginShakeHorAnimaiton(final View v) {
        if (v == null)
            return;

        // A running animation on the view blocks a new one, so rapid presses don't stack or
        // restart the shake.
        Animation anim = v.getAnimation();
        if (anim != null && !anim.hasEnded()) {
            return;
        }
        // CycleInterpolator(2) turns the 0→4 px move into sin(4πt), giving two full left-right
        // swings of ±4 px in 500 ms that end at the start position.
        anim = new TranslateAnimation(0, 4, 0, 0);
        anim.setInterpolator(new CycleInterpolator(2));
        anim.setDuration(500);
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                // Dropping the finished animation makes the next getAnimation() check return null.
                v.setAnimation(null);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        v.startAnimation(anim);
    }


    public static void beginShakeVerAnimation(final View v) {
        if (v == null) {
            return;
        }
        Animation anim = v.getAnimation();
        if (anim != null && !anim.hasEnded()) {
            return;
        }
        // This runs the two-cycle ±4 px swing vertically instead.
        anim = new TranslateAnimation(0, 0, 0, 4);
        anim.setInterpolator(new CycleInterpolator(2));
        anim.setDuration(500);
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                v.setAnimation(null);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        v.startAnimation(anim);
    }

    private static final long TIME_ANIMATION = 200L;

    public static void setViewBigger(View v) {
        setViewSecondBigger(v);
    }

    public static void setViewSecondBigger(View v) {
        setViewSizeChange(v, 1.04f);
    }

    public static void setViewSmall(View v) {
        setViewSizeChange(v, 1.00f);
    }

    /**
     * Non-positive scales are ignored; 1.04 enlarges by 4% and 1.00 restores the view.
     */
    public static void setViewSizeChange(View v, float scale) {
        if (v == null || scale <= 0.0f) {
            return;
        }

        ViewCompat.animate(v)
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(200L)
                .start();
    }

    public static Bitmap getRootBitmap(Activity activity) {
        // The screen size is taken first so the size check that follows can pass.
        getScreenSize(activity);
        View rootView = activity.getWindow().getDecorView().getRootView();
        return getRootBitmap(rootView);
    }

    public static Bitmap getRootBitmap(View rootView) {
        Bitmap bitmap = null;
        // The thumbnail size is the screen divided by 12, e.g. 1280x720 gives 106x60; the drawing
        // cache is built, cropped to that size, and then released.
        if (SCREEN_WIDTH > 0 && SCREEN_HEIGHT > 0) {
            rootView.setDrawingCacheEnabled(true);
            rootView.buildDrawingCache();
            bitmap = ThumbnailUtils.extractThumbnail(rootView.getDrawingCache(), SCREEN_WIDTH / 12, SCREEN_HEIGHT / 12);
            rootView.destroyDrawingCache();
        }
        return bitmap;
    }

    /**
     * Recycles a bitmap background's pixels and clears the background; a bitmap shared with other
     * drawables is unusable after this.
     */
    public static void recycleBackground(View v) {
        if (v == null)
            return;

        Drawable background = v.getBackground();
        if (background instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) background).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        v.setBackgroundResource(0);
    }

    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();

        // On low-memory devices RGB_565 halves the per-pixel cost to 2 bytes and drops alpha.
        if (DeviceAbility.INFO.isLowMemoryConfiguration())
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        return readBitMap(context, resId, opt);
    }

    /**
     * On any exception the stack trace is printed and null is returned; the stream is closed in
     * every case, and a close failure is only printed.
     */
    public static Bitmap readBitMap(Context context, int resId, BitmapFactory.Options opt) {
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            is = context.getResources().openRawResource(resId);
            bitmap = BitmapFactory.decodeStream(is, null, opt);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Produces "#aarrggbb" in lowercase, each channel padded to two digits, e.g. 0xFF00FF00 gives
     * "#ff00ff00".
     */
    public static String getColorInHexString(int color) {
        return "#" + String.format("%02x", Color.alpha(color))
                + String.format("%02x", Color.red(color))
                + String.format("%02x", Color.green(color))
                + String.format("%02x", Color.blue(color));
    }

    /**
     * Only RGB is kept, so 0x4000FF00 gives "#00ff00".
     */
    public static String getColorInHexString_NoAlfa(int color) {
        return "#"
                + String.format("%02x", Color.red(color))
                + String.format("%02x", Color.green(color))
                + String.format("%02x", Color.blue(color));
    }

    /**
     * A leaf counts only if it is non-null, focusable and shown with all ancestors visible; a
     * group counts if it qualifies itself or any descendant does, found depth-first.
     */
    public static boolean isViewFocusable(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            boolean selfFocusable = parent.isFocusable() && parent.isShown();
            LogUtil.i(TAG, "****** isViewFocusable Param_Print\u2014\u2014\u2014\u2014>", selfFocusable);
            int focusability = parent.getDescendantFocusability();
            // When descendants are blocked they can never take focus, so the group's own state
            // decides.
            if (focusability == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                //if it's block descendants --> no inner view can have focus
                LogUtil.i(TAG, "****** isViewFocusable Param_Print\u2014\u2014\u2014\u2014>" + "block mode");
                return selfFocusable;
            }
            // A focusable group returns early and skips the child walk.
            if (selfFocusable) {
                return true;
            }
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View v = parent.getChildAt(i);
                LogUtil.i(TAG, "****** isViewFocusable Param_Print\u2014\u2014\u2014\u2014>", v);
                if (isViewFocusable(v)) {
                    return true;
                }
            }
            return false;
        } else {
            return view != null && view.isFocusable() && view.isShown();
        }
    }

    /**
     * D-pad left, up, right and down map to the matching FOCUS_* constant, and every other key
     * code becomes -1.
     */
    public static int getKeyDirect(int key) {
        int direct = 0;
        switch (key) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                direct = View.FOCUS_LEFT;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                direct = View.FOCUS_UP;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                direct = View.FOCUS_RIGHT;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                direct = View.FOCUS_DOWN;
                break;
            default:
                direct = -1;
                break;
        }
        return direct;
    }
}

package com.ju.jurapple.anim;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks the main colours of a poster and adjusts colours for backgrounds and gradients drawn
 * around it.
 */
public class ColorHelper {

    private static final String TAG = "ColorHelper";

    /**
     * Result of {@link #pinkColors(Bitmap, PickCallback)}: the colours were picked.
     */
    public static final int PICK_SUCCESS = 0;

    /**
     * Result of {@link #pinkColors(Bitmap, PickCallback)}: the bitmap could not be read.
     */
    public static final int PICK_FAILED = -1;

    /**
     * Side of the square the bitmap is scaled to before its colours are counted.
     */
    private static final int SAMPLE_SIZE = 32;

    /**
     * Told when the colours of a bitmap are picked.
     */
    public interface PickCallback {
        /**
         * @param result      {@link #PICK_SUCCESS} or {@link #PICK_FAILED}
         * @param colorPinker the picked colours, null when picking failed
         */
        void onPickFinished(int result, ColorPinker colorPinker);
    }

    /**
     * The colours of a bitmap, from the most frequent on. Near-white and near-black pixels, which
     * do not tell the poster's colour, are not counted unless nothing else is there.
     */
    public static class ColorPinker {
        private final List<Integer> mColors;

        ColorPinker(List<Integer> colors) {
            mColors = colors;
        }

        /**
         * Returns up to count main colours, the most frequent first; an empty array when none.
         */
        public int[] getMainColor(int count) {
            int size = Math.min(Math.max(count, 0), mColors.size());
            int[] result = new int[size];
            for (int i = 0; i < size; i++) {
                result[i] = mColors.get(i);
            }
            return result;
        }

        @Override
        public String toString() {
            return "ColorPinker{colors=" + mColors.size() + '}';
        }
    }

    /**
     * Picks the main colours of bitmap and tells callback, on the calling thread.
     */
    public static void pinkColors(Bitmap bitmap, PickCallback callback) {
        if (callback == null) {
            return;
        }
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            callback.onPickFinished(PICK_FAILED, null);
            return;
        }
        ColorPinker pinker;
        try {
            pinker = new ColorPinker(countColors(bitmap));
        } catch (Exception e) {
            LogUtil.w(TAG, "pinkColors failed: ", e);
            callback.onPickFinished(PICK_FAILED, null);
            return;
        }
        callback.onPickFinished(PICK_SUCCESS, pinker);
    }

    private static List<Integer> countColors(Bitmap bitmap) {
        Bitmap sample = Bitmap.createScaledBitmap(bitmap, SAMPLE_SIZE, SAMPLE_SIZE, true);
        int[] pixels = new int[SAMPLE_SIZE * SAMPLE_SIZE];
        sample.getPixels(pixels, 0, SAMPLE_SIZE, 0, 0, SAMPLE_SIZE, SAMPLE_SIZE);
        if (sample != bitmap) {
            sample.recycle();
        }
        // Colours are counted in buckets of 16 levels per channel; a bucket's colour is the
        // average of its pixels.
        Map<Integer, long[]> buckets = new HashMap<>();
        Map<Integer, long[]> extremeBuckets = new HashMap<>();
        float[] hsv = new float[3];
        for (int pixel : pixels) {
            if (Color.alpha(pixel) < 128) {
                continue;
            }
            int r = Color.red(pixel);
            int g = Color.green(pixel);
            int b = Color.blue(pixel);
            int key = ((r >> 4) << 8) | ((g >> 4) << 4) | (b >> 4);
            Color.RGBToHSV(r, g, b, hsv);
            boolean extreme = hsv[2] < 0.1f || (hsv[2] > 0.95f && hsv[1] < 0.05f);
            Map<Integer, long[]> target = extreme ? extremeBuckets : buckets;
            long[] sum = target.get(key);
            if (sum == null) {
                sum = new long[4];
                target.put(key, sum);
            }
            sum[0]++;
            sum[1] += r;
            sum[2] += g;
            sum[3] += b;
        }
        List<long[]> sorted = new ArrayList<>(buckets.isEmpty() ? extremeBuckets.values() : buckets.values());
        Collections.sort(sorted, (o1, o2) -> Long.compare(o2[0], o1[0]));
        List<Integer> colors = new ArrayList<>(sorted.size());
        for (long[] sum : sorted) {
            colors.add(Color.rgb((int) (sum[1] / sum[0]), (int) (sum[2] / sum[0]), (int) (sum[3] / sum[0])));
        }
        return colors;
    }

    /**
     * Adds saturationDelta to the colour's saturation and valueDelta to its brightness (both from
     * 0 to 1), keeping its hue and alpha: (0.6, -0.6) gives a deep, dark shade of the colour.
     */
    public static int adjustColorHSV(int color, float saturationDelta, float valueDelta) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] = clamp(hsv[1] + saturationDelta);
        hsv[2] = clamp(hsv[2] + valueDelta);
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /**
     * Returns the colour with the given alpha (0 to 255).
     */
    public static int adJustColorAlpha(int color, int alpha) {
        int a = Math.max(0, Math.min(255, alpha));
        return (color & 0x00FFFFFF) | (a << 24);
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}

/*
 * Cuts single frames out of a sprite-sheet bitmap that holds equal-sized thumbnails in a grid, for
 * seek previews. One method returns every tile in row-major order as drawables. Another takes one
 * tile from the first column, and a third wraps a frame index into the frame count and maps it to
 * a grid cell. Tiles returned as a list may be downscaled on constrained devices.
 */
package com.ju.vod.component.seekbar;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;

class ImageSplitter {
    private static final String TAG = "ImageSplitter";
    /**
     * Downscale size used on low-memory configurations.
     */
    private static int SMPIC_WIDTH_LOW = 220;
    private static int SMPIC_HEIGHT_LOW = 124;

    /**
     * Smaller downscale size used on the E35A device type; that check runs first, so it takes
     * precedence over the low-memory size.
     */
    private static int SMPIC_WIDTH_LOW_E35A = 110;
    private static int SMPIC_HEIGHT_LOW_E35A = 62;

    /**
     * Walks rows, then columns, and stops at picNum tiles. picWidth and picHeight must be
     * positive, and partial tiles at the right or bottom edge are dropped by the integer division.
     * Example: a 1000x300 sheet with 200x100 tiles gives 5 columns and 3 rows; with picNum 12 the
     * last row yields only 2 tiles.
     */
    public static ArrayList<Drawable> split(Bitmap bitmap, int picWidth, int picHeight, int picNum) {
        ArrayList<Drawable> list = new ArrayList<Drawable>(picNum);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        int colNum = bitmapWidth / picWidth;
        int rowNum = bitmapHeight / picHeight;

        int count = 0;
        for (int i = 0; i < rowNum; i++) {
            for (int j = 0; j < colNum; j++) {
                int x = j * picWidth;
                int y = i * picHeight;
                // The break leaves only the inner loop; each later row breaks again on its first
                // cell.
                if (count >= picNum) {
                    LogUtil.d(TAG, " breadk  count:", count, " picNum:", picNum);
                    break;
                }
                try {
                    if (!bitmap.isRecycled()) {
                        Bitmap newBitmap = Bitmap.createBitmap(bitmap, x, y, picWidth, picHeight);
                        if (DeviceAbility.INFO.isDeviceType("E35A")) {
                            newBitmap = Bitmap.createScaledBitmap(newBitmap, SMPIC_WIDTH_LOW_E35A, SMPIC_HEIGHT_LOW_E35A, true);
                        } else if (DeviceAbility.INFO.isLowMemoryConfiguration()) {
                            newBitmap = Bitmap.createScaledBitmap(newBitmap, SMPIC_WIDTH_LOW, SMPIC_HEIGHT_LOW, true);
                        }
                        Drawable drawable = new BitmapDrawable(newBitmap);
                        list.add(drawable);
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "split", e);
                }
                // Counts every cell, even one skipped because the bitmap is recycled or cropping
                // failed, so the list can hold fewer than picNum drawables.
                count++;
            }
        }
        return list;
    }

    /**
     * Takes the tile at row index of the first column (x is 0, y is index * picHeight). Nothing is
     * caught here, so an index past the sheet's height makes createBitmap throw to the caller.
     */
    public static Drawable split(Bitmap bitmap, int picWidth, int picHeight, int picNum, int index) {
        Drawable drawable = null;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        LogUtil.i(TAG, "split bitmap.config = ", bitmap.getConfig(), " pieceWidth=", picWidth, " pieceHeight=", picHeight,
                " width=", bitmapWidth, " height=", bitmapHeight, " index=", index);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, index * picHeight, picWidth, picHeight);
        drawable = new BitmapDrawable(newBitmap);
        return drawable;
    }

    /**
     * Wraps the index into the frame count, then maps it row-major using columns; rows is only
     * logged. Example: framCount 25, columns 5, index 27 wraps to 2, giving x = 2 * picWidth and y
     * = 0. It returns null for a recycled bitmap, a tile outside the bitmap, or any exception.
     */
    public static Bitmap getSplitWithPosition(Bitmap bitmap, int picWidth, int picHeight, int index, int columns, int rows, int framCount) {
        index = transPosition(framCount, index);
        int x = (index % columns) * picWidth;
        int y = (index / columns) * picHeight;
        LogUtil.d(TAG, x, "x", y, " index:", index, ">", rows, ":", columns);
        try {
            if (!bitmap.isRecycled()) {
                if (checkSize(x, y, bitmap, picWidth, picHeight)) {
                    Bitmap newBitmap = Bitmap.createBitmap(bitmap, x, y, picWidth, picHeight);
                    return newBitmap;
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getSplitWithPosition", e);
        }
        return null;
    }

    /**
     * Rejects a null bitmap or a tile that would run past the right or bottom edge.
     */
    private static boolean checkSize(int x, int y, Bitmap bitmap, int picWidth, int picHeight) {
        if (bitmap == null || (x + picWidth > bitmap.getWidth() || y + picHeight > bitmap.getHeight())) {
            LogUtil.d(TAG, " invalid size or bitmap:", bitmap, x, " x", y);
            return false;
        }
        return true;
    }

    /**
     * framCount must be positive. An index below framCount, including a negative one, is returned
     * unchanged; a larger one becomes index % framCount, which the loop reaches in one pass.
     */
    private static int transPosition(int framCount, int index) {
        int transIndex = index;
        while (transIndex >= framCount) {
            transIndex = transIndex % framCount;
        }
        LogUtil.d(TAG, "transPosition:", index, " framcount:", framCount, " transindex", transIndex);
        return transIndex;

    }

}

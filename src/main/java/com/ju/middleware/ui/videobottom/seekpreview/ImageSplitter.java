/*
 * Cuts preview frames out of a sprite-sheet bitmap whose equal-sized cells are laid out row by
 * row. One split overload walks the whole grid and returns up to a requested number of drawables,
 * scaling each piece down on E35A or low-memory devices. The other overload takes one cell from
 * the first column. getSplitWithPosition wraps a playback position into the frame range with
 * transPosition, turns the index into pixel coordinates, and uses checkSize to confirm the cell
 * lies inside the bitmap before cropping.
 */
package com.ju.middleware.ui.videobottom.seekpreview;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;

class ImageSplitter {

    private static final String TAG = "ImageSplitter";

    /** 图片缩略图低性能机器宽度 */
    private static int SMPIC_WIDTH_LOW = 220;

    /** 图片缩略图低性能机器高度 */
    private static int SMPIC_HEIGHT_LOW = 124;

    /** 图片缩略图低性能机器宽度 - E35A */
    private static int SMPIC_WIDTH_LOW_E35A = 110;

    /** 图片缩略图低性能机器高度 - E35A */
    private static int SMPIC_HEIGHT_LOW_E35A = 62;

    /**
     * Walks cells row by row, left to right, and stops adding once count reaches picNum. The break
     * leaves only the inner loop, but each later row breaks at once because count stays at picNum.
     * Count also advances when a cell is skipped or throws, so the list can hold fewer than picNum
     * entries. Example: a 1000x500 sheet with 200x100 pieces is a 5x5 grid, and picNum 12 yields
     * rows 0 and 1 plus the first two cells of row 2.
     */
    public static ArrayList<Drawable> split(Bitmap picture, int pieceWidth, int pieceHeight, int picNum) {

        ArrayList<Drawable> pieces = new ArrayList<>(picNum);

        int width = picture.getWidth();
        int height = picture.getHeight();
        int xCount = width / pieceWidth;
        int yCount = height / pieceHeight;
        int count = 0;
        for (int i = 0; i < yCount; i++) {
            for (int j = 0; j < xCount; j++) {
                int x = j * pieceWidth;
                int y = i * pieceHeight;
                if (count >= picNum) {
                    LogUtil.d(TAG, " breadk  count:", count, " picNum:", picNum);
                    break;
                }
                try {
                    if (!picture.isRecycled()) {
                        Bitmap bitmap = Bitmap.createBitmap(picture, x, y, pieceWidth, pieceHeight);
                        // The E35A check runs first, so that device gets the 110x62 size even if
                        // it also reports a low-memory configuration.
                        if (DeviceAbility.INFO.isDeviceType("E35A")) {
                            bitmap = Bitmap.createScaledBitmap(bitmap, SMPIC_WIDTH_LOW_E35A, SMPIC_HEIGHT_LOW_E35A, true);
                        } else if (DeviceAbility.INFO.isLowMemoryConfiguration()) {
                            bitmap = Bitmap.createScaledBitmap(bitmap, SMPIC_WIDTH_LOW, SMPIC_HEIGHT_LOW, true);
                        }
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        pieces.add(drawable);
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "split|", e);
                }
                count++;
            }
        }
        return pieces;
    }

    public static Drawable split(Bitmap picture, int pictureWidth, int pictureHeight, int picNum, int index) {


        int width = picture.getWidth();
        int height = picture.getHeight();

        LogUtil.i(TAG, "split bitmap.config = ", picture.getConfig(), " pieceWidth=", pictureWidth, " pieceHeight=", pictureHeight, " width=", width, " height=", height, " index=", index);
        // Crops the cell at column 0 and row index, so index 3 with a 90-pixel height starts at y
        // = 270.
        Bitmap bitmap = Bitmap.createBitmap(picture, 0, index * pictureHeight, pictureWidth, pictureHeight);
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        return drawable;
    }


    public static Bitmap getSplitWithPosition(Bitmap picture, int pictureWidth, int pictureHeight, int position, int xCount, int yCount, int frameCount) {
        // Example: xCount 5, 160x90 cells, position 27 and frameCount 20 give index 7, so x = 2 *
        // 160 = 320 and y = 1 * 90 = 90.
        int index = transPosition(frameCount, position);
        int x = (index % xCount) * pictureWidth;
        int y = (index / xCount) * pictureHeight;
        LogUtil.d(TAG, x, "x", y, " index:", index, ">", yCount, ":", xCount);

        try {
            if (!picture.isRecycled() && checkSize(x, y, picture, pictureWidth, pictureHeight)) {
                Bitmap bitmap = Bitmap.createBitmap(picture, x, y, pictureWidth, pictureHeight);
                return bitmap;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getSplitWithPosition|", e);
        }
        // Null means the sheet was recycled, the cell runs past the right or bottom edge, or
        // cropping threw.
        return null;
    }

    private static boolean checkSize(int x, int y, Bitmap picture, int pictureWidth, int pictureHeight) {
        // Only the right and bottom edges are compared against the bitmap size.
        if (picture == null || (x + pictureWidth) > picture.getWidth() || (y + pictureHeight) > picture.getHeight()) {
            LogUtil.d(TAG, " invalid size or bitmap:", picture, x, " x", y);
            return false;
        }
        return true;
    }

    /**
     * A single modulo brings a non-negative position below frameCount, so the loop body runs at
     * most once; 23 with frameCount 10 gives 3, and a negative position comes back unchanged.
     */
    private static int transPosition(int frameCount, int position) {
        int index = position;
        while (index >= frameCount) {
            index = index % frameCount;
        }

        LogUtil.d(TAG, "transPosition:", position, " framcount:", frameCount, " transindex", index);
        return index;
    }
}

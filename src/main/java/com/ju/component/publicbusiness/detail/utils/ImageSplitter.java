/*
 * Cuts fixed-size tiles out of a sprite sheet bitmap laid out in rows. The list version returns
 * tiles up to a limit and scales them down on some devices. The single-index version returns one
 * tile from the first column. getSplitWithPosition wraps a playback position by the frame total
 * through transPosition, maps it to a grid cell, and checks it against the sheet edges through
 * checkSize before cutting.
 */
package com.ju.component.publicbusiness.detail.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;

public class ImageSplitter {
    private static final String TAG = "ImageSplitter";
    private static int SMPIC_WIDTH_LOW = 220;
    private static int SMPIC_HEIGHT_LOW = 124;
    private static int SMPIC_WIDTH_LOW_E35A = 110;
    private static int SMPIC_HEIGHT_LOW_E35A = 62;

    /**
     * 讲sprite大图切成一个个小图
     *
     * @param bitmap    大图
     * @param piceWidth 裁剪宽
     * @param picHeight 裁剪高
     * @param picNum    最多切出的小图张数
     */
    public static ArrayList<Drawable> split(Bitmap bitmap, int piceWidth, int picHeight, int picNum) {
        // picNum is only the initial capacity, and a negative value makes the ArrayList
        // constructor throw. A zero piece width or height makes the divisions below throw
        // ArithmeticException.
        ArrayList<Drawable> imgs = new ArrayList<Drawable>(picNum);

        //横向图片张数
        int horizontalNum = bitmap.getWidth() / piceWidth;

        //纵向图片张数
        int verticalNum = bitmap.getHeight() / picHeight;

        // count advances for every visited cell, even when the sheet is recycled or the cut fails,
        // so a skipped tile still uses up one of the picNum slots. Example: a 1000x500 sheet with
        // 220x124 tiles gives 4 columns and 4 rows; with picNum 10, rows 0 and 1 give 8 tiles and
        // row 2 gives 2.
        int count = 0;
        for (int indexY = 0; indexY < verticalNum; indexY++) { //纵向循环
            for (int indexX = 0; indexX < horizontalNum; indexX++) { //横向循环
                //图片左上角X, Y
                int cutX = indexX * piceWidth;
                int cutY = indexY * picHeight;
                // The break leaves only the inner loop, but each later row breaks again on its
                // first cell, so the list never exceeds picNum.
                if (count >= picNum) {
                    LogUtil.d(TAG, " breadk  count:", count, " picNum:", picNum);
                    break;
                }
                try {
                    if (!bitmap.isRecycled()) {
                        Bitmap oneSmallBitmap = Bitmap.createBitmap(bitmap, cutX, cutY, piceWidth, picHeight);
                        // The device type check comes first, so that device gets 110x62 even when
                        // it is also a low-memory configuration.
                        if (DeviceAbility.INFO.isDeviceType("E35A")) {
                            oneSmallBitmap = Bitmap.createScaledBitmap(oneSmallBitmap, SMPIC_WIDTH_LOW_E35A, SMPIC_HEIGHT_LOW_E35A, true);
                        } else if (DeviceAbility.INFO.isLowMemoryConfiguration()) { // 低端机压缩小图尺寸处理
                            oneSmallBitmap = Bitmap.createScaledBitmap(oneSmallBitmap, SMPIC_WIDTH_LOW, SMPIC_HEIGHT_LOW, true);
                        }
                        imgs.add(new BitmapDrawable(oneSmallBitmap));
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "split", e);
                }
                count++;
            }
        }
        return imgs;
    }

    /**
     * Cuts the tile at column 0 and row index, and picNum plays no part. There is no bounds check,
     * so an index past the last row makes Bitmap.createBitmap throw IllegalArgumentException to
     * the caller.
     */
    public static Drawable split(Bitmap bitmap, int piceWidth, int picHeight, int picNum, int index) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        LogUtil.i(TAG, "split bitmap.config = ", bitmap.getConfig(), " pieceWidth=", piceWidth, " pieceHeight=",
                picHeight,
                " width=",
                width, " height=", height, " index=", index);
        Bitmap oneSmallBitmap = Bitmap.createBitmap(bitmap, 0, index * picHeight, piceWidth, picHeight);
        return new BitmapDrawable(oneSmallBitmap);
    }

    /**
     * 获取视频截图
     *
     * @param bitmap        大图
     * @param pieceWidth    小图宽
     * @param pieceHeight   小图高
     * @param picPositon    position
     * @param pieceXCount   小图分割横向张数
     * @param pieceYCount   小图分割纵向张数
     * @param picTotalCount 大图总张数
     */
    public static Bitmap getSplitWithPosition(Bitmap bitmap, int pieceWidth, int pieceHeight, int picPositon, int pieceXCount, int pieceYCount, int picTotalCount) {
        Bitmap imgs;
        // This call sits outside the try, so a frame total of zero with a non-negative position
        // throws ArithmeticException to the caller.
        picPositon = transPosition(picTotalCount, picPositon);
        //横向图片张数
        int horizontalNum = pieceXCount;

        //纵向图片张数
        int verticalNum = pieceYCount;

        int cutX = 0;
        int cutY = 0;
        // Cells are numbered row by row. Example: position 25 with 20 frames wraps to 5; with 4
        // columns that is column 1, row 1, so a 220x124 cut starts at (220, 124).
        int indexX = picPositon % horizontalNum;
        int indexY = picPositon / horizontalNum;
        cutX = indexX * pieceWidth;
        cutY = indexY * pieceHeight;

        LogUtil.d(TAG, cutX, "x", cutY, " index:", picPositon, ">", verticalNum, ":", horizontalNum);

        try {
            // A recycled sheet, a tile crossing the right or bottom edge, or a failed cut each
            // yield null.
            if (!bitmap.isRecycled() && checkSize(cutX, cutY, bitmap, pieceWidth, pieceHeight)) {
                imgs = Bitmap.createBitmap(bitmap, cutX, cutY, pieceWidth, pieceHeight);
                return imgs;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getSplitWithPosition", e);
        }
        return null;
    }

    private static boolean checkSize(int cutX, int cutY, Bitmap bitmap, int pieceWidth, int pieceHeight) {
        if (bitmap == null || (cutX + pieceWidth > bitmap.getWidth()) || (cutY + pieceHeight > bitmap.getHeight())) {
            LogUtil.d(TAG, " invalid size or bitmap:", bitmap, cutX, " x", cutY);
            return false;
        }
        return true;
    }

    /**
     * For a positive frame total the modulo runs once and yields 0 to framcount-1. A position
     * already below the total, including a negative one, comes back unchanged.
     */
    private static int transPosition(int framcount, int pos) {
        int transindex = pos;
        while (transindex >= framcount) {
            transindex = transindex % framcount;
        }
        LogUtil.d(TAG, "transPosition:", pos, " framcount:", framcount, " transindex", transindex);
        return transindex;
    }
}

/* Stand-in for the TV platform's ThumbnailBuilder, which is not served (the TV's own system). */
package com.fenmevik.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.util.Map;

/**
 * Decodes thumbnails. Without the platform's decoders only scaling works; the extractors give
 * no thumbnail (null). Opening the content may fail with FileNotFoundException.
 */
public class ThumbnailBuilder {
    private final Context mContext;

    public ThumbnailBuilder(Context context) {
        mContext = context;
    }

    public Bitmap getCachedThumbnail(Uri uri, int width, int height) throws FileNotFoundException {
        return null;
    }

    public Bitmap getThumbnail(Uri uri, int width, int height, boolean scaleAndCrop, float aspectRatio,
                               boolean allowRotation, boolean forceAspectRatio) throws FileNotFoundException {
        return null;
    }

    public static Bitmap extractPictureThumbnail(String url, Map<String, String> headers, int size) throws FileNotFoundException {
        return null;
    }

    public static Bitmap extractVideoThumbnail(String url, Map<String, String> headers, int size) throws FileNotFoundException {
        return null;
    }

    public static Bitmap extractAudioThumbnail(String url, Map<String, String> headers, int size) throws FileNotFoundException {
        return null;
    }

    /**
     * Scales the bitmap to fit width x height, cropping to fill when scaleAndCrop is set.
     */
    public static Bitmap scaleCropThumbnail(Bitmap bitmap, int width, int height, boolean scaleAndCrop,
                                            float aspectRatio, boolean allowRotation, boolean forceAspectRatio) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        float scale = scaleAndCrop
                ? Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight())
                : Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int scaledWidth = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int scaledHeight = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        if (!scaleAndCrop) {
            return scaled;
        }
        int x = Math.max(0, (scaledWidth - width) / 2);
        int y = Math.max(0, (scaledHeight - height) / 2);
        return Bitmap.createBitmap(scaled, x, y, Math.min(width, scaledWidth), Math.min(height, scaledHeight));
    }
}

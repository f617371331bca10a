/*
 * Holds one Bitmap as an IResource. get returns exactly the bitmap given to the constructor,
 * including null.
 */
package com.ju.lib.utils.glide.api.load.resource;

import android.graphics.Bitmap;

/**
 * Bitmap {@link IResource}
 */
public class IBitmapResource implements IResource<Bitmap> {

    private Bitmap mResource;

    public IBitmapResource(Bitmap resource) {
        mResource = resource;
    }

    @Override
    public Bitmap get() {
        return mResource;
    }

}

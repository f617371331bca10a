package com.ju.api.resource;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

/**
 * 一个资源 id 连同它所属的 Resources (组件或插件各有自己的 Resources), 按需取出其中的图片、颜色或尺寸。
 * 解码出的位图缓存在对象里, 反复绘制时不再解码。
 */
public class ResourceIdBean {

    private final Resources mResources;
    private final int mId;
    private Bitmap mBitmap;

    public ResourceIdBean(Resources resources, int id) {
        mResources = resources;
        mId = id;
    }

    public Resources getResources() {
        return mResources;
    }

    public int getId() {
        return mId;
    }

    /**
     * 资源不可用 (没有 Resources 或 id 不大于 0) 时返回 null
     */
    public Drawable getDrawable() {
        if (!isValid()) {
            return null;
        }
        return mResources.getDrawable(mId, null);
    }

    /**
     * 以位图取出图片资源, 第一次解码后缓存; 资源不可用或不是位图时返回 null
     */
    public synchronized Bitmap getDrawableBitmap() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            return mBitmap;
        }
        if (!isValid()) {
            return null;
        }
        mBitmap = BitmapFactory.decodeResource(mResources, mId);
        return mBitmap;
    }

    /**
     * 颜色资源的值; 资源不可用时为 0 (透明)
     */
    public int getColorValue() {
        return isValid() ? mResources.getColor(mId, null) : 0;
    }

    private boolean isValid() {
        return mResources != null && mId > 0;
    }

    @Override
    public String toString() {
        return "ResourceIdBean{id=0x" + Integer.toHexString(mId) + "}";
    }
}

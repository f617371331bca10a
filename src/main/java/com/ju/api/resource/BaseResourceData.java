package com.ju.api.resource;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * 以资源 id 保存图片、颜色、尺寸的数据类的基类: 取值时才从各自的 Resources 中解析。
 * 传入 null (资源未设置) 时图片返回 null, 颜色和尺寸返回 0。
 */
public class BaseResourceData {

    public Drawable getDrawable(ResourceIdBean bean) {
        return bean == null ? null : bean.getDrawable();
    }

    public Bitmap getDrawableBitmap(ResourceIdBean bean) {
        return bean == null ? null : bean.getDrawableBitmap();
    }

    public int getColorValue(ResourceIdBean bean) {
        return bean == null ? 0 : bean.getColorValue();
    }

    /**
     * 尺寸资源换算成像素并取整 (四舍五入, 非 0 尺寸至少 1 像素)
     */
    public int getDimensPixelSize(ResourceIdBean bean) {
        if (bean == null || bean.getResources() == null || bean.getId() <= 0) {
            return 0;
        }
        return bean.getResources().getDimensionPixelSize(bean.getId());
    }

    /**
     * 尺寸资源换算成像素 (不取整)
     */
    public float getDimensValue(ResourceIdBean bean) {
        if (bean == null || bean.getResources() == null || bean.getId() <= 0) {
            return 0f;
        }
        return bean.getResources().getDimension(bean.getId());
    }
}

/*
 * Base for resource managers that can reflectively rewrite the context held by views. A static
 * initializer looks up View's private mContext field once. changeContextInfo walks a view tree and
 * calls changeViewContext, which writes the new context into each view through that field. IHelper
 * is the factory interface the init code uses to create one resource manager per platform resource
 * type.
 */
package com.ju.middleware.app.init;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;

import com.ju.api.capability.IResourceManager;
import com.ju.middleware.api.service.plugin.IResourceService;

import java.lang.reflect.Field;

/**
 * AbsResourceManager
 * -----------------------------------------------------------------<br>
 * 抽象资源管理器，封装了资源管理器的一些辅助方法
 * <p>
 */
public abstract class AbsResourceManager implements IResourceManager
{

    /** mViewContextField：View的mContext字段，通过反射修改view的Context */
    private static Field mViewContextField;

    /**
     * If the field lookup fails, mViewContextField stays null and later context changes do
     * nothing.
     */
    static
    {
        try
        {
            mViewContextField = View.class.getDeclaredField("mContext");
            mViewContextField.setAccessible(true);
        }
        catch (NoSuchFieldException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * changeContextInfo
     * -----------------------------------------------------------------<br>
     * 把view以及所有的子节点的Context改为newContext
     *
     * @param pgView
     * @param newContext
     * @throws Throwable
     */
    protected final void changeContextInfo(View pgView, Context newContext) throws Throwable
    {
        // Children are rewritten before their parent, recursively. For a group holding two leaf
        // views, the writes happen in the order leaf, leaf, group.
        if (pgView instanceof ViewGroup)
        {
            ViewGroup vp = (ViewGroup) pgView;

            for (int i = 0; i < vp.getChildCount(); i++)
            {
                changeContextInfo(vp.getChildAt(i), newContext);
            }
        }

        changeViewContext(pgView, newContext);
    }

    /**
     * changeViewContext
     * -----------------------------------------------------------------<br>
     * 改变view的mContext
     *
     * @param pgView
     * @param newContext
     * @throws Throwable
     */
    protected final void changeViewContext(View pgView, Context newContext) throws Throwable
    {
        // A null view, or a view already holding this exact context, is skipped.
        if (pgView == null)
        {
            return;
        }

        Context originContext = pgView.getContext();
        // This is an identity comparison, so an equal but different context object is still
        // written.
        if (originContext == newContext)
        {
            return;
        }

        if (mViewContextField != null)
        {
            mViewContextField.set(pgView, newContext);
        }
    }

    protected void printException(String string)
    {
        new Exception(string).printStackTrace();
    }

    public interface IHelper
    {

        /**
         * 根据平台资源类型，创建并返回平台资源管理器。<br>
         * 平台资源管理器用于获取特定类型的资源。
         *
         * @param pgResType
         * @return 返回平台资源管理器
         */
        IResourceManager createPlatResourceManager(IResourceService.PlatResourceType pgResType);

        /**
         * 返回包信息
         *
         * @return 返回平台组件的包信息
         */
        PackageInfo getPackageInfo(Context pluginContext);
    }
}

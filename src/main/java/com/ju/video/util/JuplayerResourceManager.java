/*
 * Implements IResourceManager by resolving resources, layout inflation and plugin resource ids
 * against the Context passed to each call. Styleable lookups just return the caller's default.
 */
package com.ju.video.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ju.api.capability.BaseLibEvn;
import com.ju.api.capability.IResourceManager;

public class JuplayerResourceManager implements IResourceManager {
    private static final String TAG = "JuplayerResourceManager";
    private Context mContext;

    public JuplayerResourceManager(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    public Context getContext(Context context) {
        return context;
    }

    @Override
    public Resources getResources(Context context) {
        return context == null ? null : context.getResources();
    }

    @Override
    public View inflate(Context context, int layoutId, ViewGroup parent) {
        // With a non-null parent, this two-argument inflate attaches the view and returns the
        // parent instead of the inflated layout root.
        View view = LayoutInflater.from(context).inflate(layoutId, parent);
        return view;
    }

    @Override
    public View inflate(Context context, int layoutId, ViewGroup parent, boolean attachToRoot) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, attachToRoot);
        return view;
    }

    @Override
    public View inflateWithClone(Context context, int layoutId, ViewGroup parent, boolean attachToRoot) {
        // Inflates through a copy made by cloneInContext instead of the context's shared
        // LayoutInflater instance.
        return LayoutInflater.from(context).cloneInContext(context).inflate(layoutId, parent, attachToRoot);
    }

    /**
     * A null context, or one whose class loader also loaded BaseLibEvn, gets api_default. Any
     * other context is searched by name in its own package, and gets api_default if
     * nothing matches.
     */
    @Override
    public int fetchIdOfPlugin(Context context, String key, String defType, int api_default) {
        if (context == null) {
            return api_default;
        }

        // Class loaders are compared by reference, so only a context loaded by the very same
        // loader object takes this early return.
        if (context.getClassLoader() == BaseLibEvn.class.getClassLoader()) {
            return api_default;
        } else {
            int id = context.getResources().getIdentifier(key, defType, context.getPackageName());
            return id != 0 ? id : api_default;
        }
    }

    /**
     * Styleable lookups are not resolved; this and the array form hand back whatever default the
     * caller passed, null included for the array.
     */
    @Override
    public Integer fetchStyleableIntArrayIndex(Context context, String key, String id, int api_default) {
        return api_default;
    }

    @Override
    public int[] fetchStyleableIntArray(Context context, String key, String id, int[] api_default) {
        return api_default;
    }

}

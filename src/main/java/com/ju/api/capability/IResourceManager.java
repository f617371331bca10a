/*
 * Contract for resource lookup and layout inflation that BaseLibEvn hands out process-wide. Each
 * fetch method takes a fallback to return when the lookup fails, and BaseLibEvn's default passes
 * the context straight through getContext.
 */
package com.ju.api.capability;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public interface IResourceManager {

  Resources getResources(Context context);

  View inflate(Context context, int resource, ViewGroup root);

  View inflate(Context context, int resource, ViewGroup root, boolean attachToRoot);

  View inflateWithClone(Context context, int resource, ViewGroup root, boolean attachToRoot);

  int fetchIdOfPlugin(Context context, String name, String defType, int defaultValue);

  Integer fetchStyleableIntArrayIndex(Context context, String className, String attribute, int defaultValue);

  int[] fetchStyleableIntArray(Context context, String className, String attribute, int[] defaultValue);

  Context getContext(Context context);
}

/*
 * Walks a view tree recursively to collect exposure views. One walk gathers every
 * IExposureViewGroup below a root, and the other gathers every IExposureView, the root included.
 * Both return new lists in depth-first order, with each view ahead of its descendants.
 */
package com.ju.vod.main.utils;

import android.view.View;
import android.view.ViewGroup;

import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;
import java.util.List;

public class VodExposureUtils {
    /**
     * The root itself is never added. Each child is added if it is a container and is then
     * followed by its own matches, so a nested container comes after its ancestor.
     */
    public static ArrayList<IExposureViewGroup> getAllExposureContainerView(View parent) {
        if (!(parent instanceof ViewGroup)) {
            return new ArrayList<>();
        }
        ArrayList<IExposureViewGroup> ret = new ArrayList<>();
        ViewGroup Group = (ViewGroup) parent;
        //返回所有ExposureContainerView
        for (int i = 0; i < Group.getChildCount(); i++) {
            View view = Group.getChildAt(i);
            if (view instanceof IExposureViewGroup) {
                ret.add((IExposureViewGroup) view);

            }
            List<IExposureViewGroup> subList = getAllExposureContainerView(view);
            ArrayList<IExposureViewGroup> toAdd = new ArrayList<>(subList);
            ret.addAll(toAdd);
        }
        return ret;
    }

    /**
     * Unlike the container walk, this one includes the root when it implements IExposureView,
     * whether or not it is a ViewGroup. A leaf that does not implement it gives an empty list.
     */
    public static ArrayList<IExposureView> getAllExposureView(View parent) {
        if (!(parent instanceof ViewGroup)) {
            ArrayList<IExposureView> ret = new ArrayList<>();
            if (parent instanceof IExposureView) {
                ret.add((IExposureView) parent);
            }
            return ret;
        }
        ArrayList<IExposureView> ret = new ArrayList<>();
        ViewGroup Group = (ViewGroup) parent;
        if (parent instanceof IExposureView) {
            ret.add((IExposureView) parent);
        }
        //返回所有ExposureView
        for (int i = 0; i < Group.getChildCount(); i++) {
            View view = Group.getChildAt(i);
            List<IExposureView> subList = getAllExposureView(view);
            ArrayList<IExposureView> toAdd = new ArrayList<>(subList);
            ret.addAll(toAdd);
        }
        return ret;
    }
}

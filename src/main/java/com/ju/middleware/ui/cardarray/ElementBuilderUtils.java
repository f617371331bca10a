/*
 * Provides shared helpers that add poster and corner-mark elements to an ElementArray. The poster
 * helpers fall back from a focus/default state pair, to a single remote image, to a bundled
 * loading drawable. The corner helpers read a CornerInfo from an AbstractShowInfo and delegate
 * element creation to VideoEduCenterElementBuilder or ElementCovertUtils. When the info has no
 * CornerInfo, every corner helper adds nothing, and the right-bottom one returns null.
 */
package com.ju.middleware.ui.cardarray;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.ju.api.resource.ResourceIdBean;
import com.ju.element.ImageElement;
import com.ju.element.LocalImageElement;
import com.ju.element.StateElement;
import com.ju.element.TextElement;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.element.ElementCovertUtils;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.bean.CornerInfo;
import com.ju.sysonline.homepage.entity.DataMarkCorner;

public class ElementBuilderUtils
{

    public static void handlerFocusPosterUrl(Resources resources, ElementArray elementArray, String posterUrl, String focusUrl)
    {
        // A two-state image is built only when both URLs are non-empty, pairing focusUrl with
        // state 2 and posterUrl with state 1. If either URL is missing, focusUrl is dropped and
        // handlerPosterUrl handles the poster alone.
        if (!TextUtils.isEmpty(posterUrl) && !TextUtils.isEmpty(focusUrl))
        {
            ElementCovertUtils.StateUrl focusPictureElement = new ElementCovertUtils.StateUrl(2, focusUrl);
            ElementCovertUtils.StateUrl defaultPictureElement = new ElementCovertUtils.StateUrl(1, posterUrl);
            StateElement picElement =  ElementCovertUtils.createFullScreenStatePicElement(focusPictureElement, defaultPictureElement);
            elementArray.addElement(picElement, true);
        }
        else
        {
            handlerPosterUrl(resources, elementArray, posterUrl);
        }
    }

    public static void handlerPosterUrl(Resources resources, ElementArray elementArray, String posterUrl)
    {
        if (!TextUtils.isEmpty(posterUrl))
        {
            ImageElement picElement =  ElementCovertUtils.createFullScreenStatePicElement(posterUrl);
            elementArray.addElement(picElement, true);
        }
        else
        {
            // The loading_default fallback is added without a size and without the true flag that
            // the remote branch passes.
            ResourceIdBean resourceIdBean = new ResourceIdBean(resources, R.drawable.loading_default);
            LocalImageElement loadingDefault = new LocalImageElement(resourceIdBean);
            elementArray.addElement(loadingDefault);
        }
    }

    /**
     * 左上角角标
     */
    public static void handlerLeftTopCornerElement(AbstractShowInfo info, Resources resources, ElementArray elementArray)
    {
        if(info.getCornerInfo() == null)
        {
            return;
        }
        // Only a non-null left-top mark is passed on, with false and null for the two extra
        // arguments of getNewCornerInfo.
        DataMarkCorner cornerData = info.getCornerInfo().getLeftTopMarkCorner();
        if (cornerData != null)
        {
              elementArray.addElement(VideoEduCenterElementBuilder.getNewCornerInfo(
                      cornerData, resources, false, null));
        }
    }

    /**
     * 右上角角标
     */
    public static void getRightTopCornerElement(AbstractShowInfo info, Resources resources, ElementArray elementArray)
    {
        CornerInfo cornerInfo = info.getCornerInfo();
        if (cornerInfo == null)
        {
            return;
        }
        DataMarkCorner rightTop = info.getCornerInfo().getRightTopMarkCorner();
        if (rightTop != null)
        {
            // The whole CornerInfo, not the rightTop mark just checked, is handed to
            // getRightTopCornerInfo.
            elementArray.addElement(VideoEduCenterElementBuilder.getRightTopCornerInfo(cornerInfo, resources));
        }
    }

    /**
     * 右下角标
     */
    public static TextElement getRightBottomCornerElement(AbstractShowInfo info, Resources resources)
    {
        CornerInfo cornerInfo = info.getCornerInfo();
        if (cornerInfo == null)
        {
            return null;
        }
        // Unlike the other corner helpers, this one returns the element for the caller to place.
        // It passes the right-bottom mark on even when that mark is null, with 0 and the info
        // itself as extra arguments.
        DataMarkCorner cornerData = info.getCornerInfo().getRightBottomMarkCorner();
        return VideoEduCenterElementBuilder.createRightBottomTextCornerInfo(
                cornerData, resources, 0, info);
    }

    /**
     * 是否有右下角
     */
    private static boolean hasRightBottomCorner(CornerInfo cornerInfo)
    {
        return cornerInfo != null && cornerInfo.getRightBottomMarkCorner() != null;
    }

    /**
     * 是否有左下角
     */
    private static boolean hasLeftBottomCorner(CornerInfo cornerInfo)
    {
        return cornerInfo != null && cornerInfo.getLeftBottomMarkCorner() != null;
    }

    /**
     * 左下角标
     */
    public static void handlerLeftBottomCornerInfo(AbstractShowInfo info, Resources resources, ElementArray elementArray, int width)
    {
        CornerInfo cornerInfo = info.getCornerInfo();
        if (cornerInfo == null)
        {
            return;
        }
        // The left-bottom mark goes to createBottomTextCornerInfo with 6 and the caller's width.
        // The result is added without checking the mark for null.
        DataMarkCorner cornerData = info.getCornerInfo().getLeftBottomMarkCorner();
        elementArray.addElement(VideoEduCenterElementBuilder.createBottomTextCornerInfo(
                cornerData, resources, 6, width));
    }

    /**
     * 创建角标底部阴影
     */
    public static void createBottomCornerShade(AbstractShowInfo info, Resources resources, ElementArray elementArray, Context mContext)
    {
        CornerInfo cornerInfo = info.getCornerInfo();
        if (cornerInfo == null)
        {
            return;
        }
        // The shade is added once if either bottom corner is present, so a card with both bottom
        // marks still gets a single mask.
        if (hasRightBottomCorner(info.getCornerInfo()) || hasLeftBottomCorner(info.getCornerInfo()))
        {
            elementArray.addElement(ElementCovertUtils.createBottomMaskElement(resources, info, mContext));
        }
    }

}

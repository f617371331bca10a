/*
 * Lays out a family photo card from the photo URL list that FamilyDataManager holds. handlerPhoto
 * picks a layout by list size: the poster or a default image when there are no photos, one wide
 * image for a single photo, a left and right pair for two, or a large left image with two small
 * ones for three or more. It then adds a title whenever the list is non-empty. handlerShelter adds
 * a full-size shade image whenever photos exist. Each method fetches the list itself, so each sees
 * whatever the manager holds at its own call.
 */
package com.ju.middleware.ui.cardarray;

import android.content.res.Resources;
import android.text.TextUtils;

import com.ju.api.resource.ResourceIdBean;
import com.ju.element.ImageElement;
import com.ju.element.LocalImageElement;
import com.ju.element.TextElement;
import com.ju.element.UIElement;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.social.FamilyDataManager;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.element.ElementCovertUtils;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

import java.util.List;

public class FamilyPhotoElementBuilder
{
    private static final int PHOTO_ONE = 1;
    private static final int PHOTO_TWO = 2;

    public static void handlerShelter(Resources mResources, ElementArray mElementArray)
    {
        List<String> mFamilyPhotoList = FamilyDataManager.getInstance().getFamilyPhotoData();
        if (mFamilyPhotoList != null && mFamilyPhotoList.size() > 0)
        {
            LocalImageElement shade = new LocalImageElement();

            shade.setHeight(-1);
            shade.setWidth(-1);
            // The shade drawable depends on DefaultDrawable.canClipCorner(), with a separate
            // low-version resource used when clipping is unavailable.
            int tempResourceID = DefaultDrawable.canClipCorner() ? R.drawable.mdex_ui_family_photo_shade : R.drawable.mdex_ui_family_photo_shade_low_version;
            ResourceIdBean shadeBackId = new ResourceIdBean(mResources, tempResourceID);
            shade.setResourceIdBean(shadeBackId);
            UIElement.Margin shadeMargin = new UIElement.Margin();
            shadeMargin.setPosition(10);
            shade.setMargin(shadeMargin);
            mElementArray.addElement(shade);
        }


    }


    public static void handlerPhoto(IShowInfo info, Resources mResources, ElementArray mElementArray)
{
    List<String> mFamilyPhotoList = FamilyDataManager.getInstance().getFamilyPhotoData();

    // The default image is built up front because two branches use it: no photos with no poster
    // URL, and a single photo entry that is empty.
    int resource = DefaultDrawable.getResources();
    ResourceIdBean defaultResourcesIdBean = new ResourceIdBean(mResources, resource);
    LocalImageElement posterElement = new LocalImageElement(defaultResourcesIdBean);

    int coverSpacing = mResources.getDimensionPixelSize(R.dimen.dimen_20);
    int coverMargin = mResources.getDimensionPixelSize(R.dimen.dimen_24);
    int coverTextSize = mResources.getDimensionPixelSize(R.dimen.dimen_36);
    int height = mResources.getDimensionPixelSize(R.dimen.dimen_105);
    int bigHeight = mResources.getDimensionPixelSize(R.dimen.dimen_210);


    if (mFamilyPhotoList == null || (mFamilyPhotoList.size() == 0))
    {
        if (TextUtils.isEmpty(info.getPosterUrl()))
        {
            mElementArray.addElement(posterElement, true);
        }
        else
        {
            ImageElement picUrl = ElementCovertUtils.createFullScreenStatePicElement(info.getPosterUrl());
            mElementArray.addElement(picUrl, true);
        }
    }
    else
    {
        if (mFamilyPhotoList.size() == PHOTO_ONE)
        {
            // A single entry that is empty or null falls back to the default image instead of
            // loading a URL.
            if (TextUtils.isEmpty(mFamilyPhotoList.get(0)))
            {
                mElementArray.addElement(posterElement, true);
            }
            else
            {

                ImageElement imgFull = new ImageElement();
                // The lone photo is dimen_375 wide and dimen_210 high, at position 10.
                imgFull.setWidth(mResources.getDimensionPixelSize(R.dimen.dimen_375));
                imgFull.setHeight(bigHeight);

                UIElement.Margin tempSpringMargin = new UIElement.Margin();
                tempSpringMargin.setPosition(10);
                imgFull.setMargin(tempSpringMargin);

                imgFull.setUrl(mFamilyPhotoList.get(0));
                mElementArray.addElement(imgFull);

            }

        }

        else if (mFamilyPhotoList.size() == PHOTO_TWO)
        {
            // With two photos, the first is dimen_225 wide with no margin set, and the second is
            // dimen_150 wide at position 9. Both are dimen_210 high.
            ImageElement imgLeft = new ImageElement(mFamilyPhotoList.get(0));
            imgLeft.setWidth(mResources.getDimensionPixelSize(R.dimen.dimen_225));
            imgLeft.setHeight(bigHeight);

            ImageElement imgRight = new ImageElement(mFamilyPhotoList.get(1));
            imgRight.setWidth(mResources.getDimensionPixelSize(R.dimen.dimen_150));
            imgRight.setHeight(bigHeight);
            UIElement.Margin tempSpringMargin = new UIElement.Margin();
            tempSpringMargin.setPosition(9);
            imgRight.setMargin(tempSpringMargin);

            mElementArray.addElement(imgLeft).addElement(imgRight);
        }
        else
        {
            // Three or more photos use only indices 0 to 2, so a list of five shows the first
            // three. The large first image is dimen_270 by dimen_210, and the other two are
            // dimen_105 squares at positions 9 and 5.
            ImageElement imgLeft = new ImageElement(mFamilyPhotoList.get(0));
            imgLeft.setWidth(mResources.getDimensionPixelSize(R.dimen.dimen_270));
            imgLeft.setHeight(bigHeight);

            ImageElement imgRight = new ImageElement(mFamilyPhotoList.get(1));
            imgRight.setWidth(height);
            imgRight.setHeight(height);

            UIElement.Margin tempSpringMargin = new UIElement.Margin();
            tempSpringMargin.setPosition(9);
            imgRight.setMargin(tempSpringMargin);

            ImageElement imgRightTop = new ImageElement(mFamilyPhotoList.get(2));
            imgRightTop.setWidth(height);
            imgRightTop.setHeight(height);

            UIElement.Margin tempMargin = new UIElement.Margin();
            tempMargin.setPosition(5);
            imgRightTop.setMargin(tempMargin);

            mElementArray.addElement(imgLeft).addElement(imgRight).addElement(imgRightTop);
        }

    }


    //标题
    if (mFamilyPhotoList != null && mFamilyPhotoList.size() > 0)
    {
        // The title is added for any non-empty list, including a single empty entry shown as the
        // default image, but never over the poster fallback. A null info gives an empty title.
        // coverMargin (dimen_24) and coverSpacing (dimen_20) fill the first two margin slots at
        // position 10.
        String titleStr = info == null ? "" : info.getTitle();
        TextElement titleMessage = new TextElement();
        titleMessage.setText(titleStr);
        UIElement.Margin stateMargin = new UIElement.Margin();
        stateMargin.setMargin(coverMargin, coverSpacing, 0, 0);
        stateMargin.setPosition(10);

        titleMessage.setTextSize(coverTextSize);
        titleMessage.setTextColor(mResources.getColor(R.color.color_FFFFFF));
        titleMessage.setMargin(stateMargin);
        mElementArray.addElement(titleMessage);
    }
}
}

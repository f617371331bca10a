/*
 * Builds the layers of a chorus card into an ElementArray from a SocialChorusViewInfo. The layers
 * are a poster or default image, two colored rectangles, then the user row: avatar, nickname,
 * vacant-seat icon, a fixed placeholder label, a chorus icon and the song name. The public
 * handlers are independent and only append, so calling handlerPoster, handlerMask and
 * handlerUserInfo in that order gives that append order in the array. drawDrawable and drawText
 * share one rule for turning a position code and two offsets into a four-slot margin.
 */
package com.ju.middleware.ui.cardarray;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;

import com.ju.api.resource.ResourceIdBean;
import com.ju.element.ImageElement;
import com.ju.element.LocalImageElement;
import com.ju.element.RectElement;
import com.ju.element.TextElement;
import com.ju.element.UIElement;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.element.ElementCovertUtils;
import com.ju.middleware.ui.uitemplate.bean.SocialChorusViewInfo;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

public class ChorusElementBuilder
{
    public static final String TAG = "ChorusElementBuilder";

    public static void handlerPoster(SocialChorusViewInfo info, Resources mResources, ElementArray mElementArray)
    {
        if (!TextUtils.isEmpty(info.getPosterUrl()))
        {
            ImageElement picUrl = ElementCovertUtils.createFullScreenStatePicElement(info.getPosterUrl());
            mElementArray.addElement(picUrl);
        }
        else
        {
            int loadingDrawableId = R.drawable.loading_default;
            // When DefaultDrawable reports that corner clipping is possible, the rounded
            // placeholder replaces the plain one.
            if (DefaultDrawable.canClipCorner())
            {
                loadingDrawableId =  R.drawable.loading_default_round_new;
            }
            ResourceIdBean loadingId = new ResourceIdBean(mResources, loadingDrawableId);
            LocalImageElement loading = new LocalImageElement(loadingId);
            loading.setHeight(-1);
            loading.setWidth(-1);
            mElementArray.addElement(loading);
        }
    }

    public static void handlerMask(Resources mResources, ElementArray mElementArray)
    {
        // The two rectangles meet at dimen_210. The first runs from 0 to dimen_210 and the second
        // from dimen_210 to -1, so they share one boundary and do not overlap.
        RectElement headMaskRect = new RectElement();
        headMaskRect.setRectColor(mResources.getColor(R.color.color_d8000000));
        headMaskRect.setRectLeft(0);
        headMaskRect.setRectTop(0);
        headMaskRect.setRectRight(-1);
        headMaskRect.setRectBottom(mResources.getDimensionPixelSize(R.dimen.dimen_210));
        mElementArray.addElement(headMaskRect);

        RectElement footerMaskRect = new RectElement();
        footerMaskRect.setRectColor(mResources.getColor(R.color.color_ff423f3b));
        footerMaskRect.setRectLeft(0);
        footerMaskRect.setRectTop(mResources.getDimensionPixelSize(R.dimen.dimen_210));
        footerMaskRect.setRectRight(-1);
        footerMaskRect.setRectBottom(-1);
        mElementArray.addElement(footerMaskRect);
    }

    public static void handlerUserInfo(SocialChorusViewInfo info, Resources mResources, ElementArray mElementArray)
    {
        int leftMargin = mResources.getDimensionPixelSize(R.dimen.dimen_122);
        int topMargin = mResources.getDimensionPixelSize(R.dimen.dimen_185);
        int nameTextSize = mResources.getDimensionPixelSize(R.dimen.dimen_24);
        int headMargin = mResources.getDimensionPixelSize(R.dimen.dimen_82);
        int headTopMargin = mResources.getDimensionPixelSize(R.dimen.dimen_50);
        int spacingMargin = mResources.getDimensionPixelSize(R.dimen.dimen_62);
        int dropDowmMargin = mResources.getDimensionPixelSize(R.dimen.dimen_18);
        int songTextSize = mResources.getDimensionPixelSize(R.dimen.dimen_30);
        int songLeftMargin = mResources.getDimensionPixelSize(R.dimen.dimen_76);
        int songBottomMargin = mResources.getDimensionPixelSize(R.dimen.dimen_30);

        // The icon and the nickname both use position 10. The nickname puts leftMargin (dimen_122)
        // and topMargin (dimen_185) in the first two slots.
        setUserIcon(info, mResources, mElementArray);
        drawText(Paint.Align.CENTER, nameTextSize, info.nickName, 10,
                leftMargin, topMargin, mResources, mElementArray);

        // Position 9 makes drawDrawable call setMargin(0, dimen_50, dimen_82, 0). This mirrors the
        // avatar margin that setUserIcon builds with position 10 as (dimen_82, dimen_50, 0, 0).
        drawDrawable(mResources, R.drawable.vacant_seat, 9, headMargin, headTopMargin, mElementArray);

        // The fixed placeholder label reuses the nickname offsets, but position 9 moves them into
        // the second and third slots: setMargin(0, dimen_185, dimen_122, 0).
        drawText(Paint.Align.CENTER, nameTextSize, "虚位以待", 9,
                leftMargin, topMargin, mResources, mElementArray);


        // The chorus icon at position 5 gives setMargin(0, 0, dimen_62, dimen_18).
        drawDrawable(mResources, R.drawable.chorus, 5, spacingMargin, dropDowmMargin, mElementArray);

        // The song name is left-aligned at position 6, which gives setMargin(dimen_76, 0, 0,
        // dimen_30). It is skipped with a log line if empty.
        drawText(Paint.Align.LEFT, songTextSize, info.songName, 6,
                songLeftMargin, songBottomMargin, mResources, mElementArray);

    }

    /**
     * Adds a bundled drawable as a square whose side is always dimen_80, whatever resource is
     * passed. The gravity value is stored as the margin position and also decides which margin
     * slots receive the offsets.
     */
    private static void drawDrawable(Resources mResources, int resourceID, int gravity, int horizontal, int vertical, ElementArray mElementArray)
    {
        int width = mResources.getDimensionPixelSize(R.dimen.dimen_80);
        ResourceIdBean centerDrawable = new ResourceIdBean(mResources, resourceID);
        LocalImageElement chooseVolume = new LocalImageElement(centerDrawable);
        chooseVolume.setWidth(width);
        chooseVolume.setHeight(width);

        UIElement.Margin chooseVolumeMargin = new UIElement.Margin();
        chooseVolumeMargin.setPosition(gravity);

        // Only positions 10, 9, 6 and 5 place offsets. Position 10 fills slots one and two; 9
        // fills slot three with horizontal and slot two with vertical; 6 fills slots one and four;
        // 5 fills slots three and four. Any other value sets the position but never calls
        // setMargin.
        switch (gravity)
        {
            case 10:
                chooseVolumeMargin.setMargin(horizontal, vertical, 0, 0);
                break;
            case 9:
                chooseVolumeMargin.setMargin(0, vertical, horizontal, 0);
                break;
            case 6:
                chooseVolumeMargin.setMargin(horizontal, 0, 0, vertical);
                break;
            case 5:
                chooseVolumeMargin.setMargin(0, 0, horizontal, vertical);
                break;
            default:
                break;
        }
        chooseVolume.setMargin(chooseVolumeMargin);

        mElementArray.addElement(chooseVolume);
    }

    /**
     * Adds one text element in color_f1f1f1 with the given alignment, using the same
     * position-to-slot mapping as drawDrawable. Empty or null text adds nothing and logs an error
     * instead.
     */
    private static void drawText(Paint.Align align, float textSize, String text, int gravity, int horizontal, int vertical, Resources resources, ElementArray mElementArray)
    {
        if(!TextUtils.isEmpty(text))
        {
            TextElement nameTextElement = new TextElement();
            nameTextElement.setText(text);
            // textSize arrives as a float and is truncated to int, so 24.9 becomes 24. The callers
            // in this class pass whole pixel sizes.
            nameTextElement.setTextSize((int) textSize);
            nameTextElement.setTextColor(resources.getColor(R.color.color_f1f1f1));
            nameTextElement.setAlign(align);

            UIElement.Margin nameTextMargin = new UIElement.Margin();
            nameTextMargin.setPosition(gravity);
            switch (gravity)
            {
                case 10:
                    nameTextMargin.setMargin(horizontal, vertical, 0, 0);
                    break;
                case 9:
                    nameTextMargin.setMargin(0, vertical, horizontal, 0);
                    break;
                case 6:
                    nameTextMargin.setMargin(horizontal, 0, 0, vertical);
                    break;
                case 5:
                    nameTextMargin.setMargin(0, 0, horizontal, vertical);
                    break;
                default:
                    break;
            }
            nameTextElement.setMargin(nameTextMargin);
            mElementArray.addElement(nameTextElement);
        }
        else
        {
            LogUtil.e(TAG,"text is null");
        }

    }

    /**
     * Adds the avatar as a fixed dimen_80 square with one shared margin. The remote image is used
     * when headIconUrl is non-empty and the bundled default head icon otherwise, so exactly one
     * avatar element is always added.
     */
    private static void setUserIcon(SocialChorusViewInfo info, Resources mResources, ElementArray mElementArray)
    {
        int headIconWidth = mResources.getDimensionPixelSize(R.dimen.dimen_80);
        UIElement.Margin headMargin = new UIElement.Margin();
        headMargin.setMargin(mResources.getDimensionPixelSize(R.dimen.dimen_82), mResources.getDimensionPixelSize(R.dimen.dimen_50), 0, 0);
        headMargin.setPosition(10);

        if (!TextUtils.isEmpty(info.headIconUrl))
        {
            ImageElement headIconElement = new ImageElement(info.headIconUrl);
            headIconElement.setWidth(headIconWidth);
            headIconElement.setHeight(headIconWidth);
            headIconElement.setMargin(headMargin);
            mElementArray.addElement(headIconElement);
        }
        else
        {
            ResourceIdBean resourceIdBean = new ResourceIdBean(mResources, R.drawable.mdex_ui_default_head_icon);
            LocalImageElement headLocalImageElement = new LocalImageElement(resourceIdBean);
            headLocalImageElement.setWidth(headIconWidth);
            headLocalImageElement.setHeight(headIconWidth);
            headLocalImageElement.setMargin(headMargin);
            mElementArray.addElement(headLocalImageElement);
        }

    }
}

/*
 * Builds elements for a social friend feed card. handlerPoster and drawIconHeader append directly
 * to the ElementArray. getUserName, getFromTime, getFeedDesc and getSecondTitle each return one
 * TextElement, or null when their source text is empty, so the caller must check for null before
 * adding. Every element here uses position 10, with offsets read from dimension resources.
 */
package com.ju.middleware.ui.cardarray;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;

import com.ju.api.resource.ResourceIdBean;
import com.ju.element.HeadImageElement;
import com.ju.element.ImageElement;
import com.ju.element.LocalImageElement;
import com.ju.element.RectElement;
import com.ju.element.TextElement;
import com.ju.element.UIElement;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.element.ElementCovertUtils;
import com.ju.middleware.ui.uitemplate.bean.SocialFriendCardViewInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;

public class HotShareElementBuilder {
    public static void handlerPoster(SocialFriendCardViewInfo item, Resources resources, ElementArray elements) {
        // A null item adds nothing at all, including the overlay rectangle.
        if(item==null){
            return;
        }
        String posterUrl = item.getPosterUrl();
        // One margin object is shared by both poster branches, so the remote and default pictures
        // both start dimen_330 from the top.
        UIElement.Margin mMargin = new UIElement.Margin();
        mMargin.setPosition(10);
        mMargin.setMargin(0, resources.getDimensionPixelSize(R.dimen.dimen_330), 0, 0);
        if (!TextUtils.isEmpty(posterUrl)) {
            ImageElement imageElement = ElementCovertUtils.createFullScreenStatePicElement(posterUrl);
            // If the factory returns null, no poster is added, but the overlay below is still
            // appended.
            if (imageElement != null) {
                imageElement.setMargin(mMargin);
                elements.addElement(imageElement);
            }
        } else {
            LocalImageElement localImageElement = new LocalImageElement(new ResourceIdBean(resources, R.drawable.loading_default));
            localImageElement.setMargin(mMargin);
            elements.addElement(localImageElement);

        }

        //封面上的半透明遮罩层
        RectElement rectElement = new RectElement();
        // The rectangle is added after the poster in both branches, covering from 0,0 to -1,-1
        // with a filled color_409a9691.
        rectElement.setRectLeft(0);
        rectElement.setRectTop(0);
        rectElement.setRectBottom(-1);
        rectElement.setRectRight(-1);
        rectElement.setRectColor(resources.getColor(R.color.color_409a9691));
        rectElement.setStyle(Paint.Style.FILL);
        elements.addElement(rectElement);
    }

    public static void drawIconHeader(SocialFriendCardViewInfo item, Resources res, ElementArray elements) {
        // headIconWidth (dimen_22) sizes only the badge. headIconHeight (dimen_24) is used only as
        // a margin inset.
        int headIconWidth = res.getDimensionPixelSize(R.dimen.dimen_22);
        int headIconHeight = res.getDimensionPixelSize(R.dimen.dimen_24);
        int arrowWidth = res.getDimensionPixelSize(R.dimen.dimen_90);
        HeadImageElement iconImg = new HeadImageElement();
        iconImg.setDefalutRes(R.drawable.mdex_ui_default_head_icon);
        iconImg.setUrl(item.headIconUrl);
        UIElement.Margin iconImgMInfo = new UIElement.Margin();
        iconImgMInfo.setPosition(10);
        // The avatar is inset by dimen_24 on the first two sides and by dimen_24 plus dimen_90 on
        // the other two. If these resolve to 24 and 90 px, the margins are 24, 24, 114, 114.
        iconImgMInfo.setMargin(headIconHeight, headIconHeight, headIconHeight + arrowWidth, headIconHeight + arrowWidth);
        iconImg.setMargin(iconImgMInfo);
        elements.addElement(iconImg);

        int iconId = getUserSymbolIcon(item);
        // A result of 0 means no badge, and only the avatar is added.
        if (iconId != 0) {
            LocalImageElement futureArrow = new LocalImageElement(new ResourceIdBean(res, iconId));
            UIElement.Margin futureArrowMargins = new UIElement.Margin();
            futureArrowMargins.setPosition(10);
            // The badge starts at dimen_90 on the first two sides, which is the amount the
            // avatar's last two margins add to its own inset.
            futureArrowMargins.setMargin(arrowWidth, arrowWidth, 0, 0);
            futureArrow.setHeight(headIconWidth);
            futureArrow.setWidth(headIconWidth);
            futureArrow.setMargin(futureArrowMargins);
            elements.addElement(futureArrow);
        }
    }

    /**
     * provider "1" is checked first, so a user who also has isBigV 1 gets the weibo icon. isBigV 1
     * with any other provider gets the big-V icon. Every other case returns 0.
     */
    private static int getUserSymbolIcon(SocialFriendCardViewInfo item){
        int iconId = 0;
        //微博好友
        if (TextUtils.equals(item.provider,"1")) {
            iconId = R.drawable.icon_weibo;
        }
        //热门号主
        else if (item.isBigV==1) {
            iconId = R.drawable.icon_big_v;
        }
        return iconId;
    }

    /**
     * Returns null for a null or empty nickname. The name sits at left dimen_138 and top dimen_71.
     */
    public static TextElement getUserName(SocialFriendCardViewInfo item, Resources res) {
        String name = item.nickName;
        if (!TextUtils.isEmpty(name)) {
            TextElement tvName = new TextElement();
            tvName.setText(name);
            tvName.setTextSize(res.getDimensionPixelSize(R.dimen.dimen_36));
            tvName.setTextColor(res.getColor(R.color.color_ffffff));
            UIElement.Margin margin = new UIElement.Margin();
            margin.setPosition(10);
            margin.setMargin(res.getDimensionPixelSize(R.dimen.dimen_138), res.getDimensionPixelSize(R.dimen.dimen_71), 0, 0);
            tvName.setMargin(margin);
            return tvName;
        } else {
            return null;
        }
    }
    /**
     * Shares the name's left inset of dimen_138 but sits lower, at dimen_107, so the time appears
     * under the name.
     */
    public static TextElement getFromTime(SocialFriendCardViewInfo item, Resources res) {
        String time = item.feedTime;
        if (!TextUtils.isEmpty(time)) {
            TextElement tvTime = new TextElement();
            tvTime.setText(time);
            tvTime.setTextSize(res.getDimensionPixelSize(R.dimen.dimen_24));
            tvTime.setTextColor(res.getColor(R.color.color_ffffff));
            UIElement.Margin margin = new UIElement.Margin();
            margin.setPosition(10);
            margin.setMargin(res.getDimensionPixelSize(R.dimen.dimen_138), res.getDimensionPixelSize(R.dimen.dimen_107), 0, 0);
            tvTime.setMargin(margin);
            return tvTime;
        } else {
            return null;
        }
    }
    public static TextElement getFeedDesc(SocialFriendCardViewInfo item, Resources res) {
        String time = item.feedDesc;
        if (!TextUtils.isEmpty(time)) {
            TextElement tvTime = new TextElement();
            tvTime.setText(time);
            tvTime.setTextSize(res.getDimensionPixelSize(R.dimen.dimen_30));
            tvTime.setTextColor(res.getColor(R.color.color_ffffff));
            UIElement.Margin margin = new UIElement.Margin();
            margin.setPosition(10);
            // getDimension cast to int truncates, whereas getDimensionPixelSize rounds. A 24.6 px
            // value becomes 24 here but 25 in the methods above.
            margin.setMargin((int) res.getDimension(R.dimen.dimen_24), (int) res.getDimension(R.dimen.dimen_174), 0, 0);
            tvTime.setMargin(margin);
            return tvTime;
        } else {
            return null;
        }
    }
    public static TextElement getSecondTitle(DataShowInfo item, Resources res) {
        // A null item and an empty description both return null. The top offset of dimen_238 is
        // below the feed description's dimen_174.
        if(item==null||TextUtils.isEmpty(item.getDesc())){
            return null;
        }
        String title = item.getDesc();
        TextElement tvtitle = new TextElement();
        tvtitle.setText(title);
        tvtitle.setTextSize(res.getDimensionPixelSize(R.dimen.dimen_30));
        tvtitle.setTextColor(res.getColor(R.color.color_ffffff));
        UIElement.Margin margin = new UIElement.Margin();
        margin.setPosition(10);
        margin.setMargin((int) res.getDimension(R.dimen.dimen_24), (int) res.getDimension(R.dimen.dimen_238), 0, 0);
        tvtitle.setMargin(margin);
        return tvtitle;
    }
}

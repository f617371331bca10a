/*
 * Builds the elements of a screening-room card: poster, gradient shade with a play icon and slogan
 * band, hall name, now-playing line, host avatar with an optional badge, nickname with an invite
 * line, and an online-count icon with its count. Each public method appends to the shared
 * ElementArray independently, so the caller's call order fixes the order of elements. Positions
 * are fixed pixel offsets taken from dimension resources: the title sits at dimen_16, the playing
 * line at dimen_64, the avatar at dimen_281 and the invite line at dimen_317. Theme checks
 * (DefaultDrawable.canClipCorner and JuThemeInitHelper.isLightTheme) choose drawable variants at
 * build time.
 */
package com.ju.middleware.ui.cardarray;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.ju.api.resource.ResourceIdBean;
import com.ju.element.HeadImageElement;
import com.ju.element.ImageElement;
import com.ju.element.LocalImageElement;
import com.ju.element.TextElement;
import com.ju.element.UIElement;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.element.ElementCovertUtils;
import com.ju.middleware.ui.uitemplate.bean.ScreeningRoomCardViewInfo;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.ui.utils.MdThemeUtils;
import com.ju.middleware.utils.StringUtils;

public class ScreeingroomElementBuilder {
    /**
     * 处理海报背景
     *
     * @param bean
     * @param resources
     * @param elementArray
     */
    public static void handlerPoster(ScreeningRoomCardViewInfo bean, Resources resources, ElementArray elementArray) {
        if (!TextUtils.isEmpty(bean.getPosterUrl())) {
            ImageElement bg = ElementCovertUtils.createFullScreenStatePicElement(bean.getPosterUrl());
            elementArray.addElement(bg);
        } else {
            // With no poster URL a local rounded placeholder is used instead. The newer variant is
            // chosen when corners can be clipped.
            int defaultRes = R.drawable.loading_default_round;
            if (DefaultDrawable.canClipCorner()) {
                defaultRes = R.drawable.loading_default_round_new;
            }
            ResourceIdBean resourceIdBean = new ResourceIdBean(resources, defaultRes);
            LocalImageElement localImgElement = new LocalImageElement(resourceIdBean);
            UIElement.Margin margin = new UIElement.Margin();
            margin.setPosition(10);
            localImgElement.setMargin(margin);
            localImgElement.setHeight(-1);
            localImgElement.setWidth(-1);
            elementArray.addElement(localImgElement);
        }
    }

    public static void handlerShade(Resources resources, ElementArray elementArray) {
        // The low-version gradient and slogan drawables are the defaults. Both switch together to
        // the newer ones when canClipCorner is true, so the shade and the slogan band always come
        // from the same set.
        int shadeRes = R.drawable.mdex_ui_share_gradient_low_version;
        int shareSloginRes = R.drawable.mdex_ui_share_slogin_bg_low_version;
        if (DefaultDrawable.canClipCorner()) {
            shadeRes = R.drawable.mdex_ui_share_gradient;
            shareSloginRes = R.drawable.mdex_ui_share_slogin_bg;
        }
        LocalImageElement shadeElement = new LocalImageElement(new ResourceIdBean(resources, shadeRes));
        UIElement.Margin margin = new UIElement.Margin();
        margin.setPosition(10);
        shadeElement.setMargin(margin);
        shadeElement.setWidth(-2);
        shadeElement.setHeight(resources.getDimensionPixelSize(R.dimen.dimen_163));
        elementArray.addElement(shadeElement);
        // The first frame of the play animation is added as a static image, with dimen_24 and
        // dimen_30 as its horizontal and vertical offsets.
        LocalImageElement playAnime = new LocalImageElement(new ResourceIdBean(resources, R.drawable.play_anime_00000));
        UIElement.Margin playAnimeMargin = new UIElement.Margin();
        playAnimeMargin.setMargin(resources.getDimensionPixelSize(R.dimen.dimen_24),  resources
                .getDimensionPixelSize(R.dimen.dimen_30), 0, 0);
        playAnime.setWidth(resources.getDimensionPixelSize(R.dimen.dimen_24));
        playAnime.setHeight(resources.getDimensionPixelSize(R.dimen.dimen_22));
        playAnime.setMargin(playAnimeMargin);
        elementArray.addElement(playAnime);
        LocalImageElement shareSloginElement = new LocalImageElement(new ResourceIdBean(resources, shareSloginRes));
        UIElement.Margin sloginMargin = new UIElement.Margin();
        sloginMargin.setPosition(6);
        sloginMargin.setMargin(0, 0, 0, 0);
        shareSloginElement.setWidth(-2);
        shareSloginElement.setHeight(resources.getDimensionPixelSize(R.dimen.dimen_99));
        shareSloginElement.setMargin(sloginMargin);
        elementArray.addElement(shareSloginElement);
    }



    /**
     * 厅名称
     *
     * @param bean
     * @param resources
     * @param elementArray
     */
    public static void handlerTitle(ScreeningRoomCardViewInfo bean, Resources resources, ElementArray elementArray) {
        // The title is added only when a hall name is present. Its colour comes from
        // hallNameColor, parsed by praseBgColor.
        if (!TextUtils.isEmpty(bean.hallName)) {
            TextElement titleTextEle = new TextElement();
            UIElement.Margin margin = new UIElement.Margin();
            margin.setMargin(resources.getDimensionPixelSize(R.dimen.dimen_60), resources.getDimensionPixelSize(R
                    .dimen.dimen_16), 0, 0);
            margin.setPosition(10);
            titleTextEle.setMargin(margin);
            titleTextEle.setTextSize(resources.getDimensionPixelSize(R.dimen.dimen_36));
            titleTextEle.setTextColor(praseBgColor(bean.hallNameColor));
            titleTextEle.setText(bean.hallName);
            elementArray.addElement(titleTextEle);
        }
    }


    /**
     * 正在播放
     *
     * @param bean
     * @param resources
     * @param elementArray
     */
    public static void handlerPlayContent(ScreeningRoomCardViewInfo bean, Resources resources, ElementArray
            elementArray) {
        if (!TextUtils.isEmpty(bean.videoName)) {
            TextElement playContentEle = new TextElement();
            UIElement.Margin margin = new UIElement.Margin();
            margin.setMargin(resources.getDimensionPixelSize(R.dimen.dimen_60),
                    resources.getDimensionPixelSize(R.dimen.dimen_64), 0, 0);
            margin.setPosition(10);
            playContentEle.setMargin(margin);
            playContentEle.setTextSize(resources.getDimensionPixelSize(R.dimen.dimen_30));
            playContentEle.setTextColor(resources.getColor(R.color.color_ffffff));
            // The video name is prefixed with a fixed "now playing" label; an empty name adds
            // nothing.
            playContentEle.setText(String.format("正在播放：%s", bean.videoName));
            elementArray.addElement(playContentEle);
        }
    }


    /**
     * 头像
     *
     * @param bean
     * @param resources
     * @param elementArray
     */
    public static void handlerHeadIcon(ScreeningRoomCardViewInfo bean, Resources resources, ElementArray elementArray) {
        int imageSize = resources.getDimensionPixelSize(R.dimen.dimen_60);
        int userTypeElementWidthHeight = resources.getDimensionPixelSize(R.dimen.dimen_22);
        UIElement.Margin headMargin = new UIElement.Margin();
        headMargin.setPosition(10);
        // The right and bottom values are the left and top values plus the avatar size, so the
        // four values describe the avatar's box. If dimen_24 is 24 px, dimen_281 is 281 px and
        // dimen_60 is 60 px, the box runs from 24 to 84 horizontally and from 281 to 341
        // vertically.
        headMargin.setMargin(resources.getDimensionPixelSize(R.dimen.dimen_24),
                resources.getDimensionPixelSize(R.dimen.dimen_281),
                resources.getDimensionPixelSize(R.dimen.dimen_24) + imageSize,
                resources.getDimensionPixelSize(R.dimen.dimen_281) + imageSize);


        HeadImageElement headImgEle = new HeadImageElement();
        headImgEle.setWidth(imageSize);
        headImgEle.setHeight(imageSize);
        headImgEle.setMargin(headMargin);
        headImgEle.setUrl(bean.headIcon);
        // The default head icon resource is set alongside the URL from the bean.
        headImgEle.setDefalutRes(R.drawable.mdex_ui_default_head_icon);
        elementArray.addElement(headImgEle);


        //微博达人
        int resId = getUserSymbolIcon(bean);

        UIElement.Margin headSymbolMargin = new UIElement.Margin();
        headSymbolMargin.setPosition(10);
        headSymbolMargin.setMargin(resources.getDimensionPixelSize(R.dimen.dimen_62),
                resources.getDimensionPixelSize(R.dimen.dimen_319), 0, 0);
        if (resId != 0) {
            LocalImageElement headSymbolEle = new LocalImageElement(new ResourceIdBean(resources, resId));
            headSymbolEle.setHeight(userTypeElementWidthHeight);
            headSymbolEle.setWidth(userTypeElementWidthHeight);
            headSymbolEle.setMargin(headSymbolMargin);
            elementArray.addElement(headSymbolEle);
        }
    }

    /**
     * 昵称
     *
     * @param bean
     * @param resources
     * @param elementArray
     */
    public static void handlerNickName(ScreeningRoomCardViewInfo bean, Resources resources, ElementArray elementArray) {
        //昵称
        if (!TextUtils.isEmpty(bean.nickName)) {
            TextElement nickNameEle = new TextElement();
            UIElement.Margin nickNameMargin = new UIElement.Margin();
            nickNameMargin.setMargin(resources.getDimensionPixelSize(R.dimen.dimen_96),
                    resources.getDimensionPixelSize(R.dimen.dimen_287), 0, 0);
            nickNameMargin.setPosition(10);
            nickNameEle.setMargin(nickNameMargin);
            nickNameEle.setTextSize(resources.getDimensionPixelSize(R.dimen.dimen_24));
            nickNameEle.setTextColor(resources.getColor(R.color.color_ffffff));
            nickNameEle.setText(bean.nickName);
            elementArray.addElement(nickNameEle);
        }
        //邀请一起观影
        TextElement togetherEle = new TextElement();
        // The invite line is added even when there is no nickname. It sits at dimen_317, below the
        // nickname's dimen_287.
        UIElement.Margin togetherMargin = new UIElement.Margin();
        togetherMargin.setMargin(resources.getDimensionPixelSize(R.dimen.dimen_96),
                resources.getDimensionPixelSize(R.dimen.dimen_317), 0, 0);
        togetherMargin.setPosition(10);
        togetherEle.setMargin(togetherMargin);
        togetherEle.setTextSize(resources.getDimensionPixelSize(R.dimen.dimen_24));
        togetherEle.setTextColor(resources.getColor(R.color.color_ffffff));
        togetherEle.setText("邀请你一起看");
        elementArray.addElement(togetherEle);
    }


    /**
     * 在线人数
     *
     * @param bean
     * @param resources
     * @param elementArray
     * @param context
     */
    public static void handlerOnLineCount(ScreeningRoomCardViewInfo bean, Resources resources,
                                          ElementArray elementArray, Context context) {
        int onLineCountIcon = resources.getDimensionPixelSize(R.dimen.dimen_24);
        int maskIconRes = R.drawable.style_icon_people;
        // The light theme selects the light variant of the people icon.
        if (JuThemeInitHelper.isLightTheme()) {
            maskIconRes = R.drawable.style_icon_people_light;
        }
        LocalImageElement maskImgElement = new LocalImageElement(new ResourceIdBean(resources, maskIconRes));
        UIElement.Margin iconMargin = new UIElement.Margin();
        iconMargin.setMargin(resources.getDimensionPixelSize(R.dimen.dimen_475),
                resources.getDimensionPixelSize(R.dimen.dimen_316), 0, 0);
        iconMargin.setPosition(10);
        maskImgElement.setMargin(iconMargin);
        maskImgElement.setHeight(onLineCountIcon);
        maskImgElement.setWidth(onLineCountIcon);
        elementArray.addElement(maskImgElement);
        // The icon is always added, but the count text needs onlineCount >= 0, so a negative count
        // leaves only the icon. Example: a count of 12 becomes "12人在线" at dimen_505, beside the
        // icon at dimen_475.
        if (bean.onlineCount >= 0) {
            //在线人数文案
            TextElement onlineCountEle = new TextElement();
            UIElement.Margin onlineCountMagin = new UIElement.Margin();
            onlineCountMagin.setMargin(resources.getDimensionPixelSize(R.dimen.dimen_505),
                    resources.getDimensionPixelSize(R.dimen.dimen_316), 0, 0);
            onlineCountMagin.setPosition(10);
            onlineCountEle.setMargin(onlineCountMagin);
            onlineCountEle.setTextSize(resources.getDimensionPixelSize(R.dimen.dimen_24));
            // The text colour follows the theme's SELECTED colour, not a fixed colour resource.
            onlineCountEle.setTextColor(MdThemeUtils.getColor(IDrawableService.ColorEnum.SELECTED));
            onlineCountEle.setText(String.format("%d人在线", bean.onlineCount));
            elementArray.addElement(onlineCountEle);
        }
    }


    /**
     * 解析背景色
     *
     * @param bgColor
     * @return
     */
    private static int praseBgColor(String bgColor) {
        // Delegates to StringUtils.parseColor; the result becomes the hall name's text colour.
        int bgColorInt = StringUtils.parseColor(bgColor);
        return bgColorInt;
    }

    private static int getUserSymbolIcon(ScreeningRoomCardViewInfo bean) {
        // Provider "1" takes priority over the big-V flag: a bean with provider "1" and isBigV 1
        // gets icon_weibo. Otherwise isBigV 1 gives icon_big_v, and any other case returns 0.
        if (TextUtils.equals(bean.provider, "1")) {
            return R.drawable.icon_weibo;
        }
        if (bean.isBigV == 1) {
            return R.drawable.icon_big_v;
        }
        return 0;
    }
}

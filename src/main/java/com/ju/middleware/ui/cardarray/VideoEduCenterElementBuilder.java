/*
 * Builds the display elements for video, education and carousel cards: posters, the text corners
 * along the bottom edge, the image and score corners at the top, and the bottom mask. It works
 * from a show-info bean and a Resources object and adds the results to ElementArray containers.
 * Every method is static. The choice of corner first depends on VideoEduViewInfo.isNewCorner:
 * new-style data is read from DataMarkCorner objects, and older data from flat fields on the bean.
 * The left-top and right-top paths can query rights through MiddlewareEnv and then write the
 * rights mark, hasRights or the right-top URL back onto the bean, so any later read of those
 * fields sees the updated values. The left and right bottom text corners that are returned can
 * then be joined by handleFocusedBottomElement into one RelatedTextElement.
 */
package com.ju.middleware.ui.cardarray;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.ju.api.resource.ResourceIdBean;
import com.ju.device.ability.imp.hisense.LinkTvAbility;
import com.ju.element.ImageElement;
import com.ju.element.LocalImageElement;
import com.ju.element.StateElement;
import com.ju.element.TextElement;
import com.ju.element.UIElement;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.baseapi.rights.CommonVipInfo;
import com.ju.middleware.baseapi.vip.CommonSenateParam;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.element.ElementCovertUtils;
import com.ju.middleware.ui.element.RelatedTextElement;
import com.ju.middleware.ui.element.TextCenterRectElement;
import com.ju.middleware.ui.element.UpdateTextElement;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.bean.CarouselListInfo;
import com.ju.middleware.ui.uitemplate.bean.CornerInfo;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.LeftTopMarkVisibilityUtil;
import com.ju.middleware.ui.uitemplate.util.CornerUtils;
import com.ju.middleware.ui.uitemplate.util.UIHelp;
import com.ju.syscommon.entity.ResourceRightsInfo;
import com.ju.sysonline.homepage.entity.DataMarkCorner;

import java.util.List;

/**
 * Holds only static constants and static methods, so there is no per-instance state. The only
 * shared state is the info bean passed in, and several left-top and right-top helpers modify that
 * bean.
 */
public class VideoEduCenterElementBuilder {
    public static final String TAG = VideoEduCenterElementBuilder.class.getSimpleName();
    /**
     * 优酷真实内容标识
     */
    public static final int IS_ZREAL = 1;

    /**
     * 右上角马甲角标位置--最上层
     */
    public static final int TYPE_TOP = 1;
    /**
     * 右上角票房：3
     */
    public static final int TYPE_TICKET_OFFICE = 3;
    /**
     * 右上角icon类型：3
     */
    public static final int TYPE_TICKET_ICON_TYPE = 3;
    private static final String PRODUCT_ZERO_MEMBER = "0.0";
    /**
     * Compared with equals against getProductCode(), so a null product code never matches this
     * constant.
     */
    private static final String PRODUCT_CODE_VIDEO = "1";
    /**
     * Also compared with equals; the education-specific branches below (update text, single-course
     * mark, right-top image) key off this value.
     */
    private static final String PRODUCT_CODE_EDU = "2";


    /**
     * 处理轮播卡片海报
     *
     * @param carouselListInfo 数据信息
     * @param res              资源信息
     * @param elementArray     绑定的UIParent
     */
    public static void handlerCarouselListPoster(CarouselListInfo carouselListInfo, Resources res,
                                                 ElementArray elementArray) {
        // Passes only the carousel poster URL; carousel cards get no separate focus poster from
        // this method.
        ElementBuilderUtils.handlerPosterUrl(res, elementArray, carouselListInfo.getPosterUrl());
    }

    /**
     * 处理卡片海报及焦点海报
     *
     * @param videoEduViewInfo 数据信息
     * @param res              资源信息
     * @param elementArray     绑定的UIParent
     */
    public static void handlerPoster(VideoEduViewInfo videoEduViewInfo, Resources res,
                                     ElementArray elementArray) {
        // Starts from the normal poster URL. The small poster replaces it only when the view is
        // small and the small URL is non-empty, so an empty small URL falls back to the normal
        // poster.
        String posterUrl = videoEduViewInfo.getPosterUrl();
        //小卡片且有小海报时使用小海报
        if (videoEduViewInfo.isSmallView() && !TextUtils.isEmpty(videoEduViewInfo.getmSmallPosterUrl())) {
            posterUrl = videoEduViewInfo.getmSmallPosterUrl();
        }
        // The focus poster is passed unchanged whichever normal poster was chosen above.
        ElementBuilderUtils.handlerFocusPosterUrl(res, elementArray, posterUrl,
                videoEduViewInfo.getFocusPosterUrl());
    }

    /**
     * 获取右上角角标资源(轮播卡片的角标)
     *
     * @param carouselListInfo 数据信息
     * @param res              res
     * @return 角标资源
     */
    public static ImageElement getRightTopCornerInfoForCarousel(
            CarouselListInfo carouselListInfo,
            Resources res) {
        // A null info or a null tile bean yields no corner. Callers must accept a null return.
        if (carouselListInfo == null || carouselListInfo.getTileShowBean() == null) {
            LogUtil.d(TAG, "getRightTopCornerInfoForCarousel-carouselListInfo invalid.");
            return null;
        }
        //1.data info.
        String typeCode = carouselListInfo.getTileShowBean().getTypeCode();
        String productCode = carouselListInfo.getTileShowBean().getProductCode();
        String rightTopUrl = carouselListInfo.getCornerRightTopUrl();
        LogUtil.d(TAG, "getRightTopCornerInfoForCarousel-typeCode:", typeCode,
                ", productCode:", productCode, ", rightTopUrl:", rightTopUrl);
        // Without a right-top URL nothing is built, even when the type and product codes match a
        // carousel card.
        if (TextUtils.isEmpty(rightTopUrl)) {
            return null;
        }
        //2.option and create.
        if (isCarouselCard(typeCode, productCode)) {
            // Only the type/product pairs accepted by isCarouselCard get an image. Every other
            // combination falls through and returns null.
            ImageElement imageElement = new ImageElement(rightTopUrl);
            imageElement.setWidth(res.getDimensionPixelSize(R.dimen.dimen_86));
            imageElement.setHeight(res.getDimensionPixelSize(R.dimen.dimen_35));
            // Changes the element's existing Margin object in place. All four margins are zeroed
            // and position code 9 is set, the same code used for the right-top elements elsewhere
            // in this class.
            UIElement.Margin margin = imageElement.getMargin();
            margin.setMargin(0, 0, 0, 0);
            margin.setPosition(9);
            imageElement.setMargin(margin);
            return imageElement;
        }
        //3.返回数据.
        return null;
    }

    /**
     * 判断是否轮播卡片角标
     *
     * @param typeCode    类型code
     * @param productCode 产品类型
     * @return {@code true} 轮播卡片的角标
     */
    private static boolean isCarouselCard(String typeCode, String productCode) {
        //视频轮播卡片
        return ("6002".equals(typeCode) ||
                "4005".equals(typeCode)) &&
                ("6".equals(productCode) ||
                        "42".equals(productCode));
    }

    /**
     * 处理左下角标栏目
     *
     * @param videoEduViewInfo 数据资源
     * @param res              资源信息
     * @param elementArray     绑定的UIParent
     * @param symbolStart      未获焦标题增加的前置符号并设置样式
     * @return 角标绑定信息
     */
    public static TextElement handlerLeftBottomCornerInfo(AbstractShowInfo videoEduViewInfo,
                                                          Resources res, ElementArray elementArray, int symbolStart,
                                                          boolean getFocusFlag) {

        // The subtitle is built first so that its text size can be copied onto a new-style
        // left-bottom text corner further down.
        TextElement cardSubTitle = handleSubTitle(videoEduViewInfo, res, symbolStart);
        UIElement leftBottomElement;
        //1.角标信息
        if (!VideoEduViewInfo.isNewCorner(videoEduViewInfo)) {
            /*非新角标时显示海报更新时间角标*/
            leftBottomElement = videoEduViewInfo instanceof VideoEduViewInfo ? showPosterUpdateTime(
                    (VideoEduViewInfo) videoEduViewInfo, res) : null;
        } else {
            // In the new-corner model the left-bottom DataMarkCorner becomes a text corner.
            // Position code 6 is passed as the margin argument and symbolStart as spanIndex, which
            // becomes extra right margin in appendBottomElement. A null CornerInfo leaves no
            // corner.
            if (videoEduViewInfo.getCornerInfo() != null) {
                leftBottomElement = createBottomTextCornerInfo(
                        videoEduViewInfo.getCornerInfo().getLeftBottomMarkCorner(), res,
                        6, symbolStart);
                // The text size is copied only when both the subtitle and the corner exist. The
                // instanceof guard is needed because leftBottomElement is declared as UIElement,
                // since the older branch yields a TextCenterRectElement.
                if (cardSubTitle != null && leftBottomElement != null) {
                    if (leftBottomElement instanceof TextElement) {
                        TextElement leftCorner = (TextElement) leftBottomElement;
                        leftCorner.setTextSize(cardSubTitle.getTextSize());
                    }
                }
            } else {
                leftBottomElement = null;
            }
        }

        //2.标签处理.
        boolean isFocus = getFocusFlag;
        // With a subtitle, both parts go into one StateElement: the subtitle under key 1 and the
        // corner under key 2. The corner is left out when getFocusFlag is true.
        if (cardSubTitle != null) {
            StateElement stateElement = new StateElement();
            stateElement.addElement(1, cardSubTitle);

            if (leftBottomElement != null && !isFocus) {
                stateElement.addElement(2, leftBottomElement);
            }
            elementArray.addElement(stateElement);
        } else {
            // With no subtitle and no corner, nothing is added and null is returned.
            if (leftBottomElement == null) {
                return null;
            }
            // Without a subtitle, a focused card wraps the corner on its own under key 1 of a new
            // StateElement, and an unfocused card adds the corner directly.
            if (isFocus) {
                StateElement stateElement = new StateElement();
                stateElement.addElement(1, leftBottomElement);
                elementArray.addElement(stateElement);
            } else {
                elementArray.addElement(leftBottomElement);
            }
        }
        // Returns the corner, never the subtitle, and only when it is a TextElement. For example,
        // with a subtitle and a text corner on an unfocused card, the corner sits under key 2 of
        // the added StateElement and is also handed back to the caller.
        return leftBottomElement instanceof TextElement ? (TextElement) leftBottomElement : null;
    }

    /**
     * Older left-bottom badge that shows the poster update time. A null info or an empty update
     * time returns null.
     */
    private static UIElement showPosterUpdateTime(VideoEduViewInfo videoEduViewInfo, Resources res) {
        if (videoEduViewInfo == null || TextUtils.isEmpty(videoEduViewInfo.getPosterUpdateTime())) {
            return null;
        }

        // A single dimen_6 value supplies the horizontal and vertical padding, the corner radius
        // and all four margins of the badge.
        int margin = res.getDimensionPixelSize(R.dimen.dimen_6);
        TextCenterRectElement textElement = new TextCenterRectElement();
        textElement.setText(videoEduViewInfo.getPosterUpdateTime());
        textElement.setRectImageColor(res.getColor(R.color.color_BF151616));
        textElement.setHorPadding(margin);
        textElement.setOriPadding(margin);
        textElement.setRadius(margin);
        textElement.setTextColor(res.getColor(R.color.title_text_color));
        textElement.setTextSize(res.getDimensionPixelSize(R.dimen.dimen_22));

        UIElement.Margin textMargin = new UIElement.Margin();
        // Position code 6 is the same code passed for new-style left-bottom corners in
        // handlerLeftBottomCornerInfo.
        textMargin.setPosition(6);
        textMargin.setMargin(margin, margin, margin, margin);
        textElement.setMargin(textMargin);
        return textElement;
    }

    /**
     * 卡片未获焦时的标题，包括卡片标题和剧集
     */
    public static TextElement handleSubTitle(AbstractShowInfo videoEduViewInfo, Resources res,
                                             int symbolStart) {
        // The info is dereferenced here for logging before any check, so callers must pass a
        // non-null info.
        LogUtil.i(TAG, " mVideoEduViewInfo.getUnFocusedCardTitle()=",
                videoEduViewInfo.getUnFocusedCardTitle());
        String title;
        // Only a non-empty unfocused title produces an element. It is built as a placeholder text
        // element with code 6, the symbol index stored on the info, and the caller's symbolStart.
        if (!TextUtils.isEmpty(videoEduViewInfo.getUnFocusedCardTitle())) {
            title = videoEduViewInfo.getUnFocusedCardTitle();
            return ElementCovertUtils.createPlaceholderTextElement(res, 6, title,
                    videoEduViewInfo.getUnFocusedTitleSymbolStart(), symbolStart);
        }

        return null;
    }


    /**
     * 获取右下角角标信息
     *
     * @param videoEduViewInfo 视频资源信息
     * @param res              资源信息
     * @return 右下角角标Element
     */
    public static TextElement getRightBottomCornerElement(VideoEduViewInfo videoEduViewInfo,
                                                          Resources res) {
        // Both the info and its CornerInfo are required. Without CornerInfo no right-bottom corner
        // is built in either model.
        if (videoEduViewInfo == null || videoEduViewInfo.getCornerInfo() == null) {
            return null;
        }

        // New-corner model: the right-bottom DataMarkCorner is rendered as it is, and the pubdate
        // flag and the text overrides below are skipped.
        if (VideoEduViewInfo.isNewCorner(videoEduViewInfo)) {
            return createRightBottomTextCornerInfo(
                    videoEduViewInfo.getCornerInfo().getRightBottomMarkCorner(), res, 0,
                    videoEduViewInfo);
        }

        // The older model checks getIsShowPubdate: a value of 0 hides the right-bottom corner
        // completely.
        if (videoEduViewInfo.getIsShowPubdate() == 0) {
            return null;
        }
        // 右下角
        TextElement rightBottomElement = createRightBottomTextCornerInfo(
                videoEduViewInfo.getCornerInfo().getRightBottomMarkCorner(), res, 0,
                videoEduViewInfo);
        // The element still comes from the right-bottom DataMarkCorner and only its text is
        // replaced below. A missing corner, a non-"txt" format or empty content therefore still
        // returns null.
        if (rightBottomElement == null) {
            return null;
        }

        // Education cards replace the text with the course-update text when it is non-empty. For
        // example, total 10 and current 3 gives "更新至3课". If the update text is empty, the corner
        // keeps its own content.
        if (PRODUCT_CODE_EDU.equals(videoEduViewInfo.getProductCode())) {
            String leftBottonCorner = getUpdateText(videoEduViewInfo);
            if (!TextUtils.isEmpty(leftBottonCorner)) {
                rightBottomElement.setText(leftBottonCorner);
            }

        } else {
            // Other products prefer getLeftBottonCorner and fall back to getTimeLength. When both
            // are empty, the DataMarkCorner content set by the builder stays.
            if (!TextUtils.isEmpty(videoEduViewInfo.getLeftBottonCorner())) {
                String rightBottomCorner = videoEduViewInfo.getLeftBottonCorner();
                LogUtil.i(TAG, "getRightBottomCornerInfo(), rightBottomCorner: ",
                        rightBottomCorner);
                rightBottomElement.setText(rightBottomCorner);
            } else if (!TextUtils.isEmpty(videoEduViewInfo.getTimeLength())) {
                rightBottomElement.setText(videoEduViewInfo.getTimeLength());
            }
        }

        return rightBottomElement;
    }

    /**
     * 获取教育课程更新文案信息
     *
     * @param videoEduViewInfo 视频资源信息
     * @return 教育信息
     */
    private static String getUpdateText(VideoEduViewInfo videoEduViewInfo) {
        // Starts empty, so a null info, a total of 0 or less, or a non-education product returns
        // the empty string.
        String updateText = "";
        if (videoEduViewInfo == null) {
            return updateText;
        }

        // 是否显示课件数量
        int total = videoEduViewInfo.getTotal();
        int current = videoEduViewInfo.getCurrent();
        if (total > 0) {
            // The serial case needs 0 < current < total, for example current 3 and total 10 gives
            // "更新至3课". Otherwise the course counts as finished, for example current 10 and total
            // 10 gives "10课全", but only when getSeparatePrice() is 0 or less.
            if (current > 0 && current < total) {
                // 连载课件
                // 更新至3课
                if (PRODUCT_CODE_EDU.equals(videoEduViewInfo.getProductCode())) {
                    updateText = String.format("更新至%s课", current);
                }
            } else {
                // 已完结课件
                if (PRODUCT_CODE_EDU.equals(videoEduViewInfo.getProductCode()) &&
                        videoEduViewInfo.getSeparatePrice() <= 0) {
                    // 按次收费不显示课件数量
                    updateText = String.format("%s课全", total);
                }
            }
        }
        // The text can still be empty for an education card in the finished branch when the card
        // has a positive separate price.
        return updateText;
    }

    /**
     * Builds a bottom text corner from a DataMarkCorner. Only cornerFormat "txt" with non-empty
     * content gives an element; any other format returns null. The margin argument is used as a
     * position code, not as a size.
     */
    public static TextElement createBottomTextCornerInfo(DataMarkCorner corner,
                                                         Resources resources, int margin, int spanIndex) {
        if (corner == null) {
            return null;
        }

        TextElement textElement = null;
        if ("txt".equals(corner.cornerFormat)) {
            if (TextUtils.isEmpty(corner.content)) {
                return null;
            }
            // The "shortHighlights" style skips the plain TextElement path. It returns a
            // placeholder text element that receives the margin argument, corner.index and
            // spanIndex directly.
            if ("shortHighlights".equals(corner.style)) {
                return ElementCovertUtils.createPlaceholderTextElement(resources, margin,
                        corner.content, corner.index, spanIndex);
            }
            // UpdateTextElement.isValidate decides whether the styled update element or a plain
            // TextElement is used. Both then get the same text and layout below.
            if (UpdateTextElement.isValidate(corner)) {
                textElement = new UpdateTextElement();
                ((UpdateTextElement) textElement).initStyle(resources);
            } else {
                textElement = new TextElement();
            }
            textElement.setText(corner.content);
            // appendBottomElement uses margin as the position code and spanIndex as extra right
            // margin, and it sets the size, colour and text size.
            appendBottomElement(textElement, corner, resources, margin, spanIndex);
        }

        return textElement;
    }

    /**
     * 创建右下角角标
     *
     * @return 角标信息
     */
    public static TextElement createRightBottomTextCornerInfo(DataMarkCorner corner, Resources res,
                                                              int spanIndex, AbstractShowInfo showInfo) {
        // Same structure as createBottomTextCornerInfo, but the position code is fixed at 5 and
        // the element comes from UpdateTextElement.Builder, which also receives the show info.
        if (corner == null) {
            return null;
        }

        TextElement textElement = null;
        if ("txt".equals(corner.cornerFormat)) {
            if (TextUtils.isEmpty(corner.content)) {
                return null;
            }
            if ("shortHighlights".equals(corner.style)) {
                return ElementCovertUtils
                        .createPlaceholderTextElement(res, 5, corner.content,
                                corner.index, spanIndex);
            }

            // The builder can return null. In that case a plain TextElement carrying the raw
            // corner content is used instead.
            textElement = UpdateTextElement.Builder.build(res, corner, showInfo);
            if (textElement == null) {
                textElement = new TextElement();
                textElement.setText(corner.content);

            }
            // The position code is always 5 here. spanIndex, which getRightBottomCornerElement
            // passes as 0, widens only the right margin.
            appendBottomElement(textElement, corner, res, 5, spanIndex);
        }
        return textElement;
    }

    /**
     * 为角标设置Element属性
     *
     * @param textElement 角标
     * @param corner      角标信息
     * @param res         资源信息
     */
    private static void appendBottomElement(TextElement textElement, DataMarkCorner corner,
                                            Resources res, int margin, int spanIndex) {
        // Every bottom text corner gets width 0 and height corner_shader_height, replacing
        // whatever size the element had before.
        textElement.setWidth(0);
        textElement.setHeight(res.getDimensionPixelSize(R.dimen.corner_shader_height));
        // Changes the element's own Margin object in place. The margin parameter is written as the
        // position code.
        UIElement.Margin margin1 = textElement.getMargin();
        margin1.setPosition(margin);
        // Left and top both use dimen_12, right adds spanIndex pixels to that value, and bottom
        // uses dimen_8. For example, if dimen_12 resolves to 12 and dimen_8 to 8, a spanIndex of 4
        // gives 12, 12, 16, 8.
        int left = res.getDimensionPixelSize(R.dimen.dimen_12);
        int right = left + spanIndex;
        int top = left;
        int bottom = res.getDimensionPixelSize(R.dimen.dimen_8);
        margin1.setMargin(left, top, right, bottom);

        // The colour and text-size resource ids are chosen from the corner by CornerInfo and then
        // resolved through res.
        int colorID = CornerInfo.getTextColorID(corner);
        int textSizeID = CornerInfo.getTextSizeID(corner);

        textElement.setTextColor(res.getColor(colorID));
        textElement.setTextSize(res.getDimensionPixelSize(textSizeID));
    }


    /**
     * 获取左上角角标Element信息
     */
    public static void getLeftTopCornerElement(VideoEduViewInfo videoEduViewInfo,
                                               Resources res, ElementArray leftArray, int bgImageWidth) {
        if (videoEduViewInfo == null) {
            return;
        }
        // New model: only the left-top DataMarkCorner is used. The VIP content is chosen only when
        // the corner's vipFlag is set and needVipCorner also returns true.
        boolean isNewCorner = VideoEduViewInfo.isNewCorner(videoEduViewInfo);
        if (isNewCorner) {
            if (videoEduViewInfo.getCornerInfo() == null) {
                return;
            }
            DataMarkCorner topLeft = videoEduViewInfo.getCornerInfo().getLeftTopMarkCorner();
            if (topLeft == null) {
                return;
            }

            boolean isVip = false;
            if (topLeft.vipFlag) {
                isVip = needVipCorner(videoEduViewInfo);
            }
            // getNewCornerInfo picks the content and style through getCornerUrl and returns null
            // for corners that are not "pic" or whose chosen URL is empty.
            leftArray.addElement(getNewCornerInfo(topLeft, res, isVip, videoEduViewInfo));
            return;
        }

        ImageElement imageElement = new ImageElement();
        // The rights-based handling runs first. A true result means it has already settled the
        // left-top corner, possibly by adding nothing, so the URL-based code below is skipped.
        if (handleVideoViewLeftTopConerByVipInfo(videoEduViewInfo, res, leftArray, bgImageWidth)) {
            return;
        }

        // Read after the rights handling, which may have replaced the URL on the info with a
        // rights mark.
        if (TextUtils.isEmpty(videoEduViewInfo.getLeftTopCornerUrl())) {
            return;
        }
        // 存在url
        if (bgImageWidth == res.getDimensionPixelOffset(R.dimen.dimen_154)) {
            imageElement.setHeight(res.getDimensionPixelSize(R.dimen.dimen_62));
            imageElement.setWidth(res.getDimensionPixelSize(R.dimen.dimen_62));
        } else {
            imageElement.setHeight(res.getDimensionPixelSize(R.dimen.dimen_82));
            imageElement.setWidth(res.getDimensionPixelSize(R.dimen.dimen_82));
        }
        UIElement.Margin margin = new UIElement.Margin();
        margin.setPosition(10);
        imageElement.setUrl(videoEduViewInfo.getLeftTopCornerUrl());
        // Video products always add the element and set its visibility from
        // LeftTopMarkVisibilityUtil, where a result of 0 means visible. Other products add it only
        // when isShowMark is true and do not change its visibility.
        if (PRODUCT_CODE_VIDEO.equals(videoEduViewInfo.getProductCode())) {
            boolean isNeedVisibiable = LeftTopMarkVisibilityUtil.getLeftTopMarkVisibility(
                    videoEduViewInfo, true, videoEduViewInfo.getLeftTopCornerUrl(),
                    videoEduViewInfo.getHasRights(), false, videoEduViewInfo.getCategoryId(),
                    videoEduViewInfo.getVendorId(), videoEduViewInfo.getTypeCode(),
                    videoEduViewInfo.getPrice(), false) == 0;
            imageElement.setVisible(isNeedVisibiable);
            leftArray.addElement(imageElement);
        } else {
            if (videoEduViewInfo.isShowMark()) {
                leftArray.addElement(imageElement);
            }
        }

    }

    /**
     * 判断一个VideoEduViewInfo(数据信息)是否需要显示Vip角标
     *
     * @param videoEduViewInfo 数据资源
     * @return {@code true} 需要显示
     */
    public static boolean needVipCorner(VideoEduViewInfo videoEduViewInfo) {
        // Any one of the four VodCornerInfo checks is enough. Each receives the product and type
        // codes plus a different id source: VIP ids, channel ids, the item id, or vipInfoId.
        if (videoEduViewInfo == null) {
            return false;
        }
        //点播普通VIP会员专享
        boolean vodCommon = VideoEduViewInfo.VodCornerInfo.needVodVipCorner(
                videoEduViewInfo.getProductCode(), videoEduViewInfo.getTypeCode(),
                videoEduViewInfo.getVipIds());
        //教育VIP会员专享
        boolean eduCommon = VideoEduViewInfo.VodCornerInfo.needEduVipCorner(
                videoEduViewInfo.getProductCode(), videoEduViewInfo.getTypeCode(),
                videoEduViewInfo.getChannelIds());
        //泛知识VIP会员专享
        boolean knowledgeVip = VideoEduViewInfo.VodCornerInfo.needKnowledgeVipCorner(
                videoEduViewInfo.getProductCode(), videoEduViewInfo.getTypeCode(),
                videoEduViewInfo.getId());
        //健身vip会员专享
        boolean fitnessVip = VideoEduViewInfo.VodCornerInfo.needFitnessVipCorner(
                videoEduViewInfo.getProductCode(), videoEduViewInfo.getTypeCode(),
                videoEduViewInfo.vipInfoId);
        //需要显示VIP角标.
        return vodCommon || eduCommon || knowledgeVip || fitnessVip;
    }

    /**
     * 根据Data-Mark-Corner创建图片角标
     *
     * @param corner   数据信息
     * @param res      资源信息
     * @param isVip    是否为Vip
     * @param showInfo 数据资源
     */

    public static ImageElement getNewCornerInfo(DataMarkCorner corner, Resources res, boolean isVip,
                                                VideoEduViewInfo showInfo) {
        // A null corner, or a format other than "pic", gives no image element.
        if (corner == null) {
            return null;
        }

        if (!"pic".equals(corner.cornerFormat)) {
            return null;
        }

        ImageElement imageElement = new ImageElement();
        // getCornerUrl returns a two-slot array: the chosen content URL in slot 0 and its style in
        // slot 1.
        String[] str = getCornerUrl(corner, isVip, showInfo);
        String url = str[0];
        String style = str[1];

        // An empty URL after the free/VIP choice returns null rather than an element with no
        // image.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        imageElement.setUrl(url);
        // "topStyle" gets a fixed dimen_44 by dimen_81 size and a new Margin with only position 10
        // set. Every other style goes through configureNormalCornerStyle.
        if ("topStyle".equals(style)) {
            imageElement.setHeight(res.getDimensionPixelSize(R.dimen.dimen_44));
            imageElement.setWidth(res.getDimensionPixelSize(R.dimen.dimen_81));
            UIElement.Margin margin = new UIElement.Margin();
            margin.setPosition(10);
            imageElement.setMargin(margin);
        } else {
            configureNormalCornerStyle(imageElement, res, style);
        }

        return imageElement;
    }

    /**
     * Height dimen_35 and width -1, with position 10. Bordered styles (CornerUtils.isCornerBorder)
     * set the first two margin values to 0, while the last two always keep dimen_6.
     */
    private static void configureNormalCornerStyle(ImageElement imageElement, Resources res, String style) {
        imageElement.setHeight(res.getDimensionPixelSize(R.dimen.dimen_35));
        imageElement.setWidth(-1);
        UIElement.Margin margin = new UIElement.Margin();
        int spacing = res.getDimensionPixelSize(R.dimen.dimen_6);
        int padding = CornerUtils.isCornerBorder(style) ? 0 : spacing;

        margin.setPosition(10);
        margin.setMargin(padding, padding, spacing, spacing);
        imageElement.setMargin(margin);
    }

    /**
     * Chooses content and style by position. Position 1 considers the free and VIP variants, and
     * any other position uses the plain content and style. The corner must be non-null.
     */
    public static String[] getCornerUrl(DataMarkCorner corner, boolean isVip, VideoEduViewInfo showInfo) {
        String content;
        String style;
        if (corner.pos == 1) {
            // The free variant applies only when freeFlag is set, showInfo is present, and the
            // item does not qualify for a VOD VIP corner. For example, freeFlag true with
            // needVodVipCorner false gives freeContent with freeContentStyle.
            if (corner.freeFlag && showInfo != null) {
                if (VideoEduViewInfo.VodCornerInfo.needVodVipCorner(showInfo.getProductCode(),
                        showInfo.getTypeCode(), showInfo.getVipIds())) {
                    content = isVip ? corner.vipContent : corner.content;
                    style = corner.style;
                } else {
                    content = corner.freeContent;
                    style = corner.freeContentStyle;
                }
            } else {
                // Without free handling, isVip chooses vipContent over content. The style stays
                // corner.style in both cases.
                content = isVip ? corner.vipContent : corner.content;
                style = corner.style;
            }
        } else {
            content = corner.content;
            style = corner.style;
        }
        return new String[]{content, style};
    }

    /**
     * 是否全站需要处理的typeCode
     *
     * @param showInfo 列表数据
     * @return boolean true表示处理全站过滤
     */
    public static boolean handleCommonLeftTop(VideoEduViewInfo showInfo) {
        // True only for a non-zero id combined with one of the five listed type codes. showInfo
        // must be non-null because it is dereferenced without a check.
        return showInfo.getId() != 0L && ("1001".equals(showInfo.getTypeCode())
                || "1013".equals(showInfo.getTypeCode())
                || "15008".equals(showInfo.getTypeCode())
                || "1017".equals(showInfo.getTypeCode())
                || "19006".equals(showInfo.getTypeCode()));
    }

    /**
     * 根据权益信息处理角标
     *
     * @param videoEduViewInfo 列表数据
     * @return 处理标记：true:已经处理过了，可以结束角标处理了
     */
    public static boolean handleVideoViewLeftTopConerByVipInfo(VideoEduViewInfo videoEduViewInfo,
                                                               Resources res, ElementArray leftArray, int bgImageWidth) {
        if (videoEduViewInfo == null) {
            return false;
        }
        // The type codes accepted by handleCommonLeftTop take the first branch. Everything else
        // goes to either the single-course education path or the VIP-card path.
        if (handleCommonLeftTop(videoEduViewInfo)) {
            //全站需要处理的typeCode
            if ("1017".equals(videoEduViewInfo.getTypeCode())) {
                // For type 1017, the visibility input is true for video products or when
                // isShowMark is true. The element is always added and true is returned; it is
                // hidden when the util result is non-zero.
                boolean isShowSelectMark = LeftTopMarkVisibilityUtil.getLeftTopMarkVisibility
                        (videoEduViewInfo, PRODUCT_CODE_VIDEO.equals(
                                videoEduViewInfo.getProductCode()) || videoEduViewInfo.isShowMark(),
                                videoEduViewInfo.getLeftTopCornerUrl(),
                                videoEduViewInfo.getHasRights(), false,
                                videoEduViewInfo.getCategoryId(), videoEduViewInfo.getVendorId(),
                                videoEduViewInfo.getTypeCode(), videoEduViewInfo.getPrice(), false)
                                == 0;
                // The size depends on bgImageWidth, and the URL is whatever the info holds at this
                // moment.
                ImageElement imageElement = getLeftTopsCornerInfo(videoEduViewInfo, res,
                        bgImageWidth);
                imageElement.setVisible(isShowSelectMark);
                leftArray.addElement(imageElement);
                return true;
            } else if (!handleLeftTopIcon(videoEduViewInfo, res, bgImageWidth, leftArray)) {
                // When handleLeftTopIcon returns false (icon allowed, not advanced), control falls
                // through to the rights lookup, and its result is returned directly.
                return handleVideoLeftTopCornerOther(videoEduViewInfo, res, leftArray, bgImageWidth);
            }
        } else {//点播，教育
            // Education products whose course is single-priced (separate price above 0 or type
            // 2009) use the purchased-mark path. All others try the VIP-card path, which acts only
            // on type 2005.
            if (PRODUCT_CODE_EDU.equals(videoEduViewInfo.getProductCode()) &&
                    isEduSingleClass(videoEduViewInfo)) {
                return setSeparateMedias(videoEduViewInfo, res, bgImageWidth, leftArray);
            } else {
                return setVipLeftDays(videoEduViewInfo, res, leftArray, bgImageWidth);
            }
        }
        // Reached when handleLeftTopIcon returned true for a type code outside 1017. The true
        // result stops getLeftTopCornerElement from adding its URL-based corner.
        return true;
    }

    /**
     * 获取视频Media列表中的左上角角标信息，点播的M角标和VIP专属角标
     *
     * @param videoEduViewInfo 数据资源
     * @return {@code true} 已添加角标
     */
    private static boolean handleVideoLeftTopCornerOther(VideoEduViewInfo videoEduViewInfo,
                                                         Resources res, ElementArray leftArray, int bgImageWidth) {
        // The mark counts as shown when isShowMark is true or the product code is 48 or 70.
        boolean isShowSelectMark = videoEduViewInfo.isShowMark() ||
                "48".equals(videoEduViewInfo.getProductCode()) ||
                "70".equals(videoEduViewInfo.getProductCode());

        boolean isNeedVip = false;
        // isNeedVip can be true only for types 2008, 2001 and 1001, and then only for product 36.
        // It is passed as the last visibility argument.
        if ("2008".equals(videoEduViewInfo.getTypeCode())
                || "2001".equals(videoEduViewInfo.getTypeCode())
                || "1001".equals(videoEduViewInfo.getTypeCode())) {
            isNeedVip = "36".equals(videoEduViewInfo.getProductCode());
        }
        // Rights query built from the product code, a type derived from that code, the price, the
        // VIP id and item id as strings, an empty string and the point-fee flag, plus the buy type
        // and presale set just below.
        CommonSenateParam sp = new CommonSenateParam(videoEduViewInfo.getProductCode(),
                CommonSenateParam.getTypeByProductCode(videoEduViewInfo.getProductCode()),
                videoEduViewInfo.getPrice(), String.valueOf(videoEduViewInfo.getVipId()),
                String.valueOf(videoEduViewInfo.getId()), "",
                videoEduViewInfo.getIsPointFee());
        sp.setBuyType(videoEduViewInfo.getBuyType());
        sp.setPresale(videoEduViewInfo.getPresale());

        // The CommonVipInfo returned here drives the corner. A null result only logs and leaves
        // the bean fields as they were.
        CommonVipInfo vipInfo = MiddlewareEnv.getInstance().chargeRightsIsNeedRefresh(sp);
        if (vipInfo != null) {
            // Writes back onto the info: a non-empty rights mark replaces the left-top URL, while
            // the id bean and hasRights are always replaced by the rights values.
            final String rightsMark = vipInfo.getRightsMark();
            if (!TextUtils.isEmpty(rightsMark)) {
                videoEduViewInfo.setLeftTopCornerUrl(rightsMark);
            }

            videoEduViewInfo.setLeftTopCornerIdBean(vipInfo.getRightsMarkIdBean());
            videoEduViewInfo.setHasRights(vipInfo.isHasRights());
        } else {
            LogUtil.e(TAG, "commonVipInfo == null, corner-icon will not set.");
        }

        // Visibility is computed after the write-back, so it sees the updated URL and hasRights.
        boolean isNeedVisibiable = LeftTopMarkVisibilityUtil.getLeftTopMarkVisibility(
                videoEduViewInfo, isShowSelectMark, videoEduViewInfo.getLeftTopCornerUrl(),
                videoEduViewInfo.getHasRights(), false, videoEduViewInfo.getCategoryId(),
                videoEduViewInfo.getVendorId(), videoEduViewInfo.getTypeCode(),
                videoEduViewInfo.getPrice(), isNeedVip) == 0;
        // Either a URL or a local id bean is needed to add anything. Otherwise false is returned,
        // and getLeftTopCornerElement then tries its URL-based corner.
        if (!TextUtils.isEmpty(videoEduViewInfo.getLeftTopCornerUrl()) ||
                videoEduViewInfo.getLeftTopCornerIdBean() != null) {
            ImageElement imageElement = getLeftTopsCornerInfo(videoEduViewInfo, res, bgImageWidth);

            // A local resource id above 0 takes priority over the URL. The LocalImageElement
            // copies the size, margin and current visibility of the URL element and is added in
            // its place.
            if (videoEduViewInfo.getLeftTopCornerIdBean() != null && videoEduViewInfo.getLeftTopCornerIdBean().getId() > 0) {
                LocalImageElement localImageElement = new LocalImageElement(videoEduViewInfo.getLeftTopCornerIdBean());
                localImageElement.setWidth(imageElement.getWidth());
                localImageElement.setHeight(imageElement.getHeight());
                localImageElement.setMargin(imageElement.getMargin());
                localImageElement.setVisible(imageElement.isVisible());
                leftArray.addElement(localImageElement);
                return true;
            }

            // Video products always add the URL element, and other products only when isShowMark
            // is true. Both apply the computed visibility and return true.
            if (PRODUCT_CODE_VIDEO.equals(videoEduViewInfo.getProductCode())) {
                imageElement.setVisible(isNeedVisibiable);
                leftArray.addElement(imageElement);
                return true;
            } else if (videoEduViewInfo.isShowMark()) {
                imageElement.setVisible(isNeedVisibiable);
                leftArray.addElement(imageElement);
                return true;
            }
        }
        return false;
    }

    /**
     * 获取VIP 账号相关信息
     */
    private static boolean getVipAccount(VideoEduViewInfo videoEduViewInfo, Resources res, ElementArray leftArray, int bgImageWidth) {
        //产品类型为31时先判断教育授权
        if ("31".equals(videoEduViewInfo.getProductCode())) {
            LogUtil.i(TAG, "getVipAccount: id=", videoEduViewInfo.getId());
            // Product 31 first asks MiddlewareEnv for an education VIP record, using the fixed
            // argument 260 and the item id. A non-null record adds the full-screen state picture
            // built from the focus poster and ends the handling.
            ResourceRightsInfo.ResourceInfo resourceInfo =
                    MiddlewareEnv.getInstance().getEduVipInfo(
                            260, String.valueOf(videoEduViewInfo.getId()));
            LogUtil.i(TAG, "getVipAccount: resourceInfo=", resourceInfo);
            if (resourceInfo != null) {
                leftArray.addElement(ElementCovertUtils.createFullScreenStatePicElement(
                        videoEduViewInfo.getFocusPosterUrl()));
                return true;
            }
        }

        // Otherwise a general rights query is made with type 2, the same type that
        // setSeparateMedias uses.
        CommonSenateParam commonSenateParam = new CommonSenateParam();
        commonSenateParam.setType(2);
        CommonVipInfo commonVipInfo = MiddlewareEnv.getInstance().chargeRightsIsNeedRefresh(commonSenateParam);
        LogUtil.i(TAG, "onSuccess--");
        if (commonVipInfo != null) {
            LogUtil.i(TAG, "onSuccess--commonVipInfo---" + commonVipInfo);
            List<ResourceRightsInfo.ResourceInfo> vipEduList = commonVipInfo.getVipEdu();
            long id = videoEduViewInfo.getId();
            if (vipEduList != null && !vipEduList.isEmpty()) {
                // Entries are matched by string equality with the decimal id. For example, id 1234
                // matches resourceId "1234" but not "01234", so a match adds the focus-poster
                // picture instead of a corner.
                for (ResourceRightsInfo.ResourceInfo resourceInfo : vipEduList) {
                    if (String.valueOf(id).equals(resourceInfo.resourceId)) {
                        // 已授权，显示焦点海报
                        leftArray.addElement(ElementCovertUtils.createFullScreenStatePicElement(
                                videoEduViewInfo.getFocusPosterUrl()));
                        return true;
                    }
                }
            }
            //vip角标
            String rightsMark = commonVipInfo.getRightsMark();
            // A non-empty rights mark overwrites the info's left-top URL, and that change stays on
            // the bean.
            if (!TextUtils.isEmpty(rightsMark)) {
                videoEduViewInfo.setLeftTopCornerUrl(rightsMark);
            }
            if (!TextUtils.isEmpty(videoEduViewInfo.getLeftTopCornerUrl())) {
                ImageElement imageElement = getLeftTopsCornerInfo(videoEduViewInfo, res, bgImageWidth);
                // The element is added when isShowMark is true or the product is video. In every
                // other case false is returned and nothing is added.
                if (PRODUCT_CODE_EDU.equals(videoEduViewInfo.getProductCode()) && videoEduViewInfo.isShowMark()) {
                    //教育角标
                    leftArray.addElement(imageElement);
                    return true;
                } else if (videoEduViewInfo.isShowMark()) {
                    //点播角标
                    leftArray.addElement(imageElement);
                    return true;
                } else if (PRODUCT_CODE_VIDEO.equals(videoEduViewInfo.getProductCode())) {
                    //视频角标
                    leftArray.addElement(imageElement);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 设置左上角角标
     */
    private static boolean setVipLeftDays(VideoEduViewInfo videoEduViewInfo, Resources res, ElementArray leftArray, int bgImageWidth) {
        // Only type 2005 cards reach the account lookup. A null info or any other type returns
        // false.
        if (videoEduViewInfo != null && isVipcard(videoEduViewInfo)) {
            return getVipAccount(videoEduViewInfo, res, leftArray, bgImageWidth);
        }
        return false;
    }

    /**
     * 判断是否VIP卡片
     */
    private static boolean isVipcard(VideoEduViewInfo videoEduViewInfo) {
        if (videoEduViewInfo == null) {
            return false;
        } else
            return "2005".equals(videoEduViewInfo.getTypeCode());
    }

    /**
     * 教育单点课程在有效期内时设置已购角标
     */
    public static boolean setSeparateMedias(VideoEduViewInfo videoEduViewInfo, Resources res, int bgImageWidth, ElementArray leftArray) {
        // Queries rights with type 2 and searches getVipEduSingle for the item id. A null result,
        // a null list or an empty list returns false.
        CommonSenateParam commonSenateParam = new CommonSenateParam();
        commonSenateParam.setType(2);
        CommonVipInfo commonVipInfo = MiddlewareEnv.getInstance().chargeRightsIsNeedRefresh(commonSenateParam);
        LogUtil.d(TAG, "onSuccess--");
        if (commonVipInfo == null) {
            return false;
        }
        LogUtil.d(TAG, "onSuccess--commonVipInfo---" + commonVipInfo);
        List<ResourceRightsInfo.ResourceInfo> vipEduSingle = commonVipInfo.getVipEduSingle();
        if (vipEduSingle != null && vipEduSingle.size() > 0) {
            long id = videoEduViewInfo.getId();
            LogUtil.d(TAG, "videoEduViewInfo.getId()---", id);

            for (ResourceRightsInfo.ResourceInfo resourceInfo : vipEduSingle) {
                if (TextUtils.equals(resourceInfo.resourceId, String.valueOf(id))) {
                    // endTime is compared in seconds: the current milliseconds are divided by
                    // 1000. For example, endTime 1000 and a current time of 999500 ms leaves 0.5,
                    // which still counts as valid.
                    long curTime = System.currentTimeMillis();
                    double endTime = resourceInfo.endTime;
                    double dif = (double) curTime / 1000d;
                    endTime = endTime - dif;
                    LogUtil.d(TAG, "endTime---", endTime);

                    // Checks the single-course rule again. Only a positive remaining time adds the
                    // purchased mark and returns true.
                    if (isEduSingleClass(videoEduViewInfo)) {
                        if (endTime > 0) {
                            ImageElement imageElement = getLeftTopsCornerInfo(videoEduViewInfo, res, bgImageWidth);
                            // A bundled drawable is added in place of the URL element. Only the
                            // size and margin are copied from getLeftTopsCornerInfo, and the URL
                            // element itself is never added.
                            LocalImageElement localImageElement = new LocalImageElement(
                                    new ResourceIdBean(res, R.drawable.mdui_mark_card_buyed));
                            localImageElement.setMargin(imageElement.getMargin());
                            localImageElement.setWidth(imageElement.getWidth());
                            localImageElement.setHeight(imageElement.getHeight());

                            imageElement.setVisible(true);
                            leftArray.addElement(localImageElement);
                            LogUtil.d(TAG, "leftTopsCornerInfo---", imageElement);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 是否处理教育和点播左上角icon角标信息
     *
     * @param videoEduViewInfo 数据
     * @param res              资源
     * @param bgImageWidth     卡片宽度
     * @param leftArray        绑定的UIParent
     * @return boolean true表示需要处理角标icon，可以结束处理
     */
    public static boolean handleLeftTopIcon(VideoEduViewInfo videoEduViewInfo, Resources res,
                                            int bgImageWidth, ElementArray leftArray) {
        // When isShowLeftTopIcon is false, this returns true, which tells the caller the left-top
        // corner is finished with nothing added.
        if (!videoEduViewInfo.isShowLeftTopIcon()) {
            return true;
        }

        //进阶角标
        if (videoEduViewInfo.getIsAdvanced() == 1) {
            // Advanced items (getIsAdvanced() == 1) add the URL corner and force it visible.
            ImageElement leftTopElement = getLeftTopsCornerInfo(videoEduViewInfo,
                    res, bgImageWidth);
            leftTopElement.setVisible(true);
            leftArray.addElement(leftTopElement);
            return true;
        }
        // Returning false sends the caller on to the rights-based lookup.
        return false;
    }

    /**
     * 创建左上角角标信息，为普通角标信息
     *
     * @param videoEduViewInfo 数据信息
     * @param res              资源信息
     * @param bgImageWidth     卡片宽度
     * @return 角标信息
     */
    public static ImageElement getLeftTopsCornerInfo(VideoEduViewInfo videoEduViewInfo,
                                                     Resources res, int bgImageWidth) {
        //普通左上角角标.
        ImageElement leftTopElement = new ImageElement();
        // A width equal to dimen_154 selects the dimen_62 square and any other width the dimen_82
        // square. No margin is set, so callers that copy getMargin() get the element's default
        // margin.
        if (bgImageWidth == res.getDimensionPixelOffset(R.dimen.dimen_154)) {
            leftTopElement.setHeight(res.getDimensionPixelSize(R.dimen.dimen_62));
            leftTopElement.setWidth(res.getDimensionPixelSize(R.dimen.dimen_62));

        } else {
            leftTopElement.setHeight(res.getDimensionPixelSize(R.dimen.dimen_82));
            leftTopElement.setWidth(res.getDimensionPixelSize(R.dimen.dimen_82));
        }
        // The URL is read at call time, so it reflects any rights mark written onto the info
        // earlier.
        leftTopElement.setUrl(videoEduViewInfo.getLeftTopCornerUrl());
        return leftTopElement;
    }

    /**
     * true-教育单点课程
     */
    private static boolean isEduSingleClass(VideoEduViewInfo videoEduViewInfo) {
        // 如果是按课收费
        return videoEduViewInfo != null && (videoEduViewInfo.getSeparatePrice() > 0 ||
                "2009".equals(videoEduViewInfo.getTypeCode()));
    }

    /**
     * 获取右上角叹号+score+元素的数据
     *
     * @param videoEduViewInfo 数据信息
     * @param res              资源信息
     * @param bgImageWidth     卡片宽度
     */
    public static void getRightTopCornerElement(VideoEduViewInfo videoEduViewInfo,
                                                Resources res,
                                                ElementArray rightTopArray, int bgImageWidth) {
        // New-corner data is handled entirely by handlerNewRTCorner. The chain below serves only
        // the older fields and takes the first branch that matches.
        if (handlerNewRTCorner(videoEduViewInfo, res, rightTopArray)) {
            return;
        }

        // The branches are checked in this order: corner type 0, fitness (flag set, type 2001 and
        // device support), zreal (icon type not 1 or 3), image URL or local bean, and finally the
        // score.
        if (videoEduViewInfo.getRightTopCornerType() == 0) {
            // getRightTopCornerTOPInfo prefers the local bean over the image URL and gives null
            // when the info has neither.
            rightTopArray.addElement(getRightTopCornerTOPInfo(videoEduViewInfo, res));
        } else if (videoEduViewInfo.getIsShowFitness() != 0 &&
                "2001".equals(videoEduViewInfo.getTypeCode()) &&
                LinkTvAbility.supportFitnessTrain()) {
            // The fitness mark is a fixed bundled drawable and does not depend on any URL held by
            // the info.
            rightTopArray.addElement(getRightTopCornerFitnessInfo(res));
        } else if (videoEduViewInfo.dataVodInfo != null && videoEduViewInfo.dataVodInfo.getIsZreal() == IS_ZREAL &&
                videoEduViewInfo.getIconType() != 1 &&
                videoEduViewInfo.getIconType() != 3) {

            // The zreal branch adds its element directly to rightTopArray and may also set the
            // info's right-top URL.
            getRightTopCornerYouKuZRealInfo(videoEduViewInfo, res, rightTopArray);

        } else if (!TextUtils.isEmpty(videoEduViewInfo.getRightTopCornerImageUrl()) ||
                videoEduViewInfo.getRightTopCornerBean() != null) {
            // Reached when either a right-top URL or a local bean exists.
            // getRightTopCornerCommonInfo still adds nothing unless its own mark conditions hold.
            getRightTopCornerCommonInfo(videoEduViewInfo, res, rightTopArray, bgImageWidth);

        } else {
            //无角标图片时显示评分
            if (videoEduViewInfo.getIsShowScore() != 0) {
                // The score element is used only when getIsShowScore is non-zero. The builder also
                // gives null when the score text is empty.
                rightTopArray.addElement(getRightTopCornerScoreInfo(videoEduViewInfo,
                        res, bgImageWidth));
            }
        }
    }

    /**
     * 按新角标数据设置右上角角标
     *
     * @param videoEduViewInfo 数据资源
     * @param res              资源信息
     * @param rightTopArray    相对布局
     * @return {@code true} 成功处理
     */
    private static boolean handlerNewRTCorner(VideoEduViewInfo videoEduViewInfo, Resources res,
                                              ElementArray rightTopArray) {
        // Returns true for every new-corner info, even when the branch it picks yields null, so
        // the older chain in getRightTopCornerElement never runs for that data.
        if (VideoEduViewInfo.isNewCorner(videoEduViewInfo)) {
            if (videoEduViewInfo.getRightTopCornerType() == 0) {
                rightTopArray.addElement(getLocalRightTopCornerTOPInfo(videoEduViewInfo, res));
            } else if (videoEduViewInfo.getRightTopCornerBean() != null && videoEduViewInfo.getIconType() == 1 && videoEduViewInfo.isShowMark()) {
                // A local bean with icon type 1 and a visible mark uses the same top builder as
                // corner type 0, and that builder prefers the bean.
                rightTopArray.addElement(getRightTopCornerTOPInfo(videoEduViewInfo, res));
            } else if (videoEduViewInfo.getCornerInfo() instanceof VideoEduViewInfo.FitCornerInfo) {
                // FitCornerInfo adds two elements: an AI badge, present only when the AI corner
                // exists, and the right-top image, which is filled only when that badge is null.
                LocalImageElement localImageElement = getFitnessLocalElementInfo((VideoEduViewInfo.FitCornerInfo) videoEduViewInfo.getCornerInfo(), res);
                rightTopArray.addElement(localImageElement)
                        .addElement(getFitnessRightTopCornerInfo(localImageElement, (VideoEduViewInfo.FitCornerInfo) videoEduViewInfo.getCornerInfo(), res));
            } else {
                // Default case: the image comes from the right-top DataMarkCorner and is null
                // unless its format is "pic".
                rightTopArray.addElement(getRightTopCornerInfo(videoEduViewInfo.getCornerInfo(), res));
            }
            return true;
        }
        return false;
    }

    /**
     * 设置右上角的角标信息(叹号+score)
     */
    public static TextElement getRightTopCornerScoreInfo(VideoEduViewInfo videoEduViewInfo,
                                                         Resources res,
                                                         int bgImageWidth) {
        //叹号+score文字信息
        String rightTopCornerString = getRightTopCorner(videoEduViewInfo);
        // Empty text gives null. Both size branches use dimen_82 squares; only the margin differs,
        // dimen_4 for dimen_154-wide cards and dimen_6 otherwise, applied on all sides with
        // position 9.
        if (!TextUtils.isEmpty(rightTopCornerString)) {
            TextElement rightTopElement = new TextElement();
            if (bgImageWidth == res.getDimensionPixelOffset(R.dimen.dimen_154)) {
                rightTopElement.setHeight(res.getDimensionPixelSize(R.dimen.dimen_82));
                rightTopElement.setWidth(res.getDimensionPixelSize(R.dimen.dimen_82));
                UIElement.Margin margin = new UIElement.Margin();
                int rightTopMaringTop = res.getDimensionPixelSize(R.dimen.dimen_4);
                margin.setPosition(9);
                margin.setMargin(rightTopMaringTop, rightTopMaringTop, rightTopMaringTop,
                        rightTopMaringTop);
                rightTopElement.setMargin(margin);

            } else {
                rightTopElement.setHeight(res.getDimensionPixelSize(R.dimen.dimen_82));
                rightTopElement.setWidth(res.getDimensionPixelSize(R.dimen.dimen_82));
                UIElement.Margin margin = new UIElement.Margin();
                int rightTopMaringTop = res.getDimensionPixelSize(R.dimen.dimen_6);
                margin.setPosition(9);
                margin.setMargin(rightTopMaringTop, rightTopMaringTop, rightTopMaringTop,
                        rightTopMaringTop);
                rightTopElement.setMargin(margin);
            }
            rightTopElement.setText(rightTopCornerString);
            return rightTopElement;
        }
        return null;
    }

    /**
     * 获取票房或者score值
     *
     * @param videoEduViewInfo 数据信息
     * @return 角标中央文字资源
     */
    public static String getRightTopCorner(VideoEduViewInfo videoEduViewInfo) {
        String str = "";
        // Ticket-office text wins when the icon type is 3 and the text is non-empty. Otherwise the
        // score is used unless it is empty, "0.0" or "0". For example, icon type 1 with score
        // "8.5" gives "8.5", and score "0" gives "".
        if (videoEduViewInfo.getIconType() == TYPE_TICKET_ICON_TYPE &&
                !TextUtils.isEmpty(videoEduViewInfo.getTicketOffice())) {
            //票房
            str = videoEduViewInfo.getTicketOffice();
        } else if (!TextUtils.isEmpty(videoEduViewInfo.getRightTopCornerScore()) &&
                !TextUtils.isEmpty(videoEduViewInfo.getRightTopCornerScore()) &&
                !"0.0".equals(videoEduViewInfo.getRightTopCornerScore()) &&
                !"0".equals(videoEduViewInfo.getRightTopCornerScore())) {
            //叹号+score
            str = videoEduViewInfo.getRightTopCornerScore();
        }
        return str;
    }


    /**
     * 获取普通右上角的角标数据
     *
     * @param videoEduViewInfo 数据信息
     * @param res              资源信息
     */
    public static void getRightTopCornerCommonInfo(VideoEduViewInfo videoEduViewInfo,
                                                   Resources res,
                                                   ElementArray rightTopArray,
                                                   int bgImageWidth) {
        String videoEduViewUrlString = videoEduViewInfo.getRightTopCornerImageUrl();
        // Education products with a URL and a visible mark get a fixed dimen_82 network image.
        // Every other case needs isShowMark to add anything at all.
        if (!TextUtils.isEmpty(videoEduViewUrlString) &&
                PRODUCT_CODE_EDU.equals(videoEduViewInfo.getProductCode()) &&
                videoEduViewInfo.isShowMark()) {
            ImageElement rightTopElement = new ImageElement();
            rightTopElement.setWidth(res.getDimensionPixelSize(R.dimen.dimen_82));
            rightTopElement.setHeight(res.getDimensionPixelSize(R.dimen.dimen_82));
            rightTopElement.setUrl(videoEduViewUrlString);
            UIElement.Margin margin = new UIElement.Margin();
            margin.setPosition(9);
            rightTopElement.setMargin(margin);
            rightTopArray.addElement(rightTopElement);
        } else if (videoEduViewInfo.isShowMark()) {

            // This plain UIElement only holds the computed size and margin, which are then copied
            // onto the element that is actually added.
            UIElement rightTopElement = new UIElement();
            // Icon types other than 1 use squares (dimen_60 on dimen_154 cards, dimen_82
            // otherwise). Icon type 1 uses wide sizes: dimen_30 by dimen_75 with dimen_n_8 margins
            // on dimen_154 cards, and dimen_44 by dimen_81 otherwise.
            if (videoEduViewInfo.getIconType() != 1) {
                if (bgImageWidth == res.getDimensionPixelOffset(R.dimen.dimen_154)) {
                    rightTopElement.setHeight(res.getDimensionPixelSize(R.dimen.dimen_60));
                    rightTopElement.setWidth(res.getDimensionPixelSize(R.dimen.dimen_60));
                    UIElement.Margin margin = new UIElement.Margin();
                    margin.setPosition(9);
                    rightTopElement.setMargin(margin);

                } else {
                    rightTopElement.setHeight(res.getDimensionPixelSize(R.dimen.dimen_82));
                    rightTopElement.setWidth(res.getDimensionPixelSize(R.dimen.dimen_82));
                    UIElement.Margin margin = new UIElement.Margin();
                    margin.setPosition(9);
                    rightTopElement.setMargin(margin);
                }
            } else {
                if (bgImageWidth == res.getDimensionPixelOffset(R.dimen.dimen_154)) {
                    rightTopElement.setHeight(res.getDimensionPixelSize(R.dimen.dimen_30));
                    rightTopElement.setWidth(res.getDimensionPixelSize(R.dimen.dimen_75));
                    UIElement.Margin margin = new UIElement.Margin();
                    int rightTopMaringTop = res.getDimensionPixelSize(R.dimen.dimen_n_8);
                    margin.setPosition(9);
                    margin.setMargin(rightTopMaringTop, rightTopMaringTop, rightTopMaringTop,
                            rightTopMaringTop);
                    rightTopElement.setMargin(margin);

                } else {
                    rightTopElement.setHeight(res.getDimensionPixelSize(R.dimen.dimen_44));
                    rightTopElement.setWidth(res.getDimensionPixelSize(R.dimen.dimen_81));
                    UIElement.Margin margin = new UIElement.Margin();
                    margin.setPosition(9);
                    rightTopElement.setMargin(margin);
                }
            }

            //本地资源图
            if (videoEduViewInfo.getRightTopCornerBean() != null &&
                    videoEduViewInfo.getRightTopCornerBean().getId() > 0) {
                // A local resource id above 0 takes priority over the URL. With neither, nothing
                // is added even though isShowMark is true.
                ResourceIdBean resourceIdBean = videoEduViewInfo.getRightTopCornerBean();
                LocalImageElement localRightTopElement = new LocalImageElement(resourceIdBean);
                localRightTopElement.setHeight(rightTopElement.getHeight());
                localRightTopElement.setWidth(rightTopElement.getWidth());
                localRightTopElement.setMargin(rightTopElement.getMargin());
                rightTopArray.addElement(localRightTopElement);
            } else if (!TextUtils.isEmpty(videoEduViewUrlString)) {
                //网络角标图
                ImageElement rightTopElement2 = new ImageElement(videoEduViewUrlString);
                rightTopElement2.setHeight(rightTopElement.getHeight());
                rightTopElement2.setWidth(rightTopElement.getWidth());
                rightTopElement2.setMargin(rightTopElement.getMargin());
                rightTopArray.addElement(rightTopElement2);
            }

        }
    }

    /**
     * 获取优酷真实内容(zreal)的右上角角标
     *
     * @param videoEduViewInfo 数据资源
     * @param res              资源信息
     * @param rightTopArray    相对布局
     */
    public static void getRightTopCornerYouKuZRealInfo(VideoEduViewInfo videoEduViewInfo,
                                                       Resources res,
                                                       ElementArray rightTopArray) {

        // A configured zreal picture from UIHelp takes priority over the bundled drawable. Both
        // branches give a dimen_72 by dimen_36 element with position 9.
        String mFirstPage_ZReal = UIHelp.getZrealMarkPic();
        if (TextUtils.isEmpty(mFirstPage_ZReal)) {
            /*无配置图片时使用本地资源*/
            LocalImageElement rightTopElement = new LocalImageElement();
            rightTopElement.setWidth(res.getDimensionPixelSize(R.dimen.dimen_72));
            rightTopElement.setHeight(res.getDimensionPixelSize(R.dimen.dimen_36));
            UIElement.Margin margin = new UIElement.Margin();
            int rightTopMaringTop = res.getDimensionPixelSize(R.dimen.dimen_6);
            // The margin is dimen_6 on all four sides, or 0 when the right-top DataMarkCorner has
            // a bordered style. The same rule is repeated in the configured-picture branch.
            if (videoEduViewInfo.getCornerInfo() != null &&
                    videoEduViewInfo.getCornerInfo().getRightTopMarkCorner() != null &&
                    CornerUtils.isCornerBorder(videoEduViewInfo.getCornerInfo().getRightTopMarkCorner()
                            .style)) {
                rightTopMaringTop = 0;
            }
            margin.setPosition(9);
            margin.setMargin(rightTopMaringTop, rightTopMaringTop, rightTopMaringTop,
                    rightTopMaringTop);
            rightTopElement.setMargin(margin);
            rightTopElement.setResourceIdBean(new ResourceIdBean(res, R.drawable.mdex_ui_icon_tag_zreal));
            rightTopArray.addElement(rightTopElement);
        } else {
            // Writes the configured URL back onto the info's right-top image URL, a side effect
            // that later reads of that field will see.
            videoEduViewInfo.setRightTopCornerImageUrl(mFirstPage_ZReal);
            /*使用配置的角标图片*/
            ImageElement rightTopElement = new ImageElement();
            rightTopElement.setWidth(res.getDimensionPixelSize(R.dimen.dimen_72));
            rightTopElement.setHeight(res.getDimensionPixelSize(R.dimen.dimen_36));
            UIElement.Margin margin = new UIElement.Margin();
            int rightTopMaringTop = res.getDimensionPixelSize(R.dimen.dimen_6);
            if (videoEduViewInfo.getCornerInfo() != null &&
                    videoEduViewInfo.getCornerInfo().getRightTopMarkCorner() != null &&
                    CornerUtils.isCornerBorder(videoEduViewInfo.getCornerInfo().getRightTopMarkCorner()
                            .style)) {
                rightTopMaringTop = 0;
            }
            margin.setPosition(9);
            margin.setMargin(rightTopMaringTop, rightTopMaringTop, rightTopMaringTop,
                    rightTopMaringTop);
            rightTopElement.setMargin(margin);

            rightTopElement.setUrl(mFirstPage_ZReal);
            rightTopArray.addElement(rightTopElement);
        }
    }

    /**
     * 健身角标
     */
    public static LocalImageElement getRightTopCornerFitnessInfo(Resources res) {
        // Fixed dimen_72 by dimen_36 bundled fitness mark, placed with position 9 on a new Margin.
        LocalImageElement rightTopElement = new LocalImageElement();
        rightTopElement.setWidth(res.getDimensionPixelSize(R.dimen.dimen_72));
        rightTopElement.setHeight(res.getDimensionPixelSize(R.dimen.dimen_36));
        UIElement.Margin margin = new UIElement.Margin();
        margin.setPosition(9);
        rightTopElement.setMargin(margin);
        rightTopElement.setResourceIdBean(new ResourceIdBean(res, R.drawable.fitness_corner_mark));
        return rightTopElement;
    }

    public static LocalImageElement getFitnessLocalElementInfo(VideoEduViewInfo.FitCornerInfo cornerInfo, Resources res) {
        // Returns null unless the fit corner has an AI corner. Otherwise the badge is a dimen_35
        // by dimen_47 bundled drawable with every margin value taken from dimen_0 and position 9.
        LocalImageElement rightTopElement = null;
        if (cornerInfo.getAiMarkCorner() != null && cornerInfo.getAiMarkCorner() != null) {
            rightTopElement = new LocalImageElement();
            rightTopElement.setHeight(res.getDimensionPixelSize(R.dimen.dimen_35));
            rightTopElement.setWidth(res.getDimensionPixelSize(R.dimen.dimen_47));
            rightTopElement.setResourceIdBean(new ResourceIdBean(res, R.drawable.mdex_ui_corner_fitness_ai));
            UIElement.Margin margin1 = new UIElement.Margin();
            margin1.setPosition(9);
            int left = res.getDimensionPixelSize(R.dimen.dimen_0);
            int right = left;
            int top = left;
            int bottom = left;
            margin1.setMargin(left, right, top, bottom);
            rightTopElement.setMargin(margin1);
        }
        return rightTopElement;
    }

    public static ImageElement getFitnessRightTopCornerInfo(LocalImageElement imageElement, VideoEduViewInfo.FitCornerInfo cornerInfo, Resources res) {
        DataMarkCorner cornerElement = cornerInfo.getRightTopMarkCorner();
        ImageElement topCornerElement = new ImageElement();
        // The image is configured only when a right-top corner exists and no AI badge was built.
        // In every other case an ImageElement with no URL or size is returned, and the format is
        // not checked against "pic".
        if (cornerElement != null && imageElement == null) {
            String rightTopCornerUrl = cornerElement.content;
            if (!TextUtils.isEmpty(rightTopCornerUrl)) {
                topCornerElement.setUrl(rightTopCornerUrl);
            }
            final String style = cornerElement.style;
            final boolean isTopStyle = "topStyle".equals(style);
            if (isTopStyle) {
                topCornerElement.setHeight(res.getDimensionPixelSize(R.dimen.dimen_44));
                topCornerElement.setWidth(res.getDimensionPixelSize(R.dimen.dimen_81));
                UIElement.Margin margin = new UIElement.Margin();
                margin.setPosition(9);
                topCornerElement.setMargin(margin);
            } else {
                topCornerElement.setHeight(res.getDimensionPixelSize(R.dimen.dimen_35));
                topCornerElement.setWidth(-1);
                UIElement.Margin margin = new UIElement.Margin();
                int padding = res.getDimensionPixelSize(R.dimen.dimen_6);
                padding = CornerUtils.isCornerBorder(cornerElement.style) ? 0 : padding;
                margin.setPosition(9);
                margin.setMargin(padding, padding, padding, padding);
                topCornerElement.setMargin(margin);
            }
        }
        return topCornerElement;
    }

    /**
     * 获取右上角最上面的角标
     */
    private static ImageElement getRightTopUrlCornerInfo(VideoEduViewInfo videoEduViewInfo, Resources res) {
        String rightTopUrl = null;
        ImageElement topCornerElement = null;
        // Gives null for a null info or an empty right-top URL. Otherwise it builds a dimen_44 by
        // dimen_81 network image with position 9 set on the element's own Margin.
        if (videoEduViewInfo != null && !TextUtils.isEmpty(rightTopUrl = videoEduViewInfo.getRightTopCornerImageUrl())) {
            topCornerElement = new ImageElement();
            UIElement.Margin margin = topCornerElement.getMargin();
            margin.setPosition(9);
            topCornerElement.setHeight(res.getDimensionPixelSize(R.dimen.dimen_44));
            topCornerElement.setWidth(res.getDimensionPixelSize(R.dimen.dimen_81));
            topCornerElement.setUrl(rightTopUrl);
        }

        return topCornerElement;
    }

    public static UIElement getRightTopCornerTOPInfo(VideoEduViewInfo videoEduViewInfo, Resources res) {
        // The local bean is tried first and the URL second, so a bean on the info hides any
        // right-top URL.
        LocalImageElement localImageElement = getLocalRightTopCornerTOPInfo(videoEduViewInfo, res);
        if (localImageElement != null) {
            return localImageElement;
        }
        return getRightTopUrlCornerInfo(videoEduViewInfo, res);
    }

    public static LocalImageElement getLocalRightTopCornerTOPInfo(VideoEduViewInfo videoEduViewInfo, Resources res) {
        LocalImageElement imageElement = null;
        if (videoEduViewInfo == null) {
            return null;
        }

        // Any non-null bean is used here, without the id > 0 check that
        // getRightTopCornerCommonInfo applies.
        ResourceIdBean resourceIdBean = videoEduViewInfo.getRightTopCornerBean();
        if (resourceIdBean != null) {
            imageElement = new LocalImageElement();
            imageElement.setResourceIdBean(resourceIdBean);
            UIElement.Margin margin = imageElement.getMargin();
            margin.setPosition(9);
            imageElement.setHeight(res.getDimensionPixelSize(R.dimen.dimen_44));
            imageElement.setWidth(res.getDimensionPixelSize(R.dimen.dimen_81));
        }
        return imageElement;
    }

    /**
     * 根据Data-Mark-Corner创建右上角图片角标
     *
     * @param cornerInfo 数据信息
     * @param res        资源信息
     * @return 角标信息
     */
    public static ImageElement getRightTopCornerInfo(CornerInfo cornerInfo, Resources res) {
        if (cornerInfo == null) {
            return null;
        }
        DataMarkCorner cornerElement = cornerInfo.getRightTopMarkCorner();
        ImageElement topCornerElement = null;
        // Builds an element only for a "pic" corner; empty content leaves its URL unset.
        // "topStyle" is dimen_44 by dimen_81, and other styles are dimen_35 high with width -1 and
        // dimen_6 padding on all sides, or 0 for bordered styles.
        if (cornerElement != null && "pic".equals(cornerElement.cornerFormat)) {
            topCornerElement = new ImageElement();
            String rightTopCornerUrl = cornerElement.content;
            if (!TextUtils.isEmpty(rightTopCornerUrl)) {
                topCornerElement.setUrl(rightTopCornerUrl);
            }
            final String style = cornerElement.style;
            final boolean isTopStyle = "topStyle".equals(style);
            if (isTopStyle) {
                topCornerElement.setHeight(res.getDimensionPixelSize(R.dimen.dimen_44));
                topCornerElement.setWidth(res.getDimensionPixelSize(R.dimen.dimen_81));
                UIElement.Margin margin = new UIElement.Margin();
                margin.setPosition(9);
                topCornerElement.setMargin(margin);
            } else {
                topCornerElement.setHeight(res.getDimensionPixelSize(R.dimen.dimen_35));
                topCornerElement.setWidth(-1);
                UIElement.Margin margin = new UIElement.Margin();
                int padding = res.getDimensionPixelSize(R.dimen.dimen_6);
                padding = CornerUtils.isCornerBorder(cornerElement.style) ? 0 : padding;
                margin.setPosition(9);
                margin.setMargin(padding, padding, padding, padding);
                topCornerElement.setMargin(margin);
            }
        }
        return topCornerElement;
    }

    private static boolean hasUnFocusLeftBottomTitle(AbstractShowInfo viewInfo) {
        return viewInfo != null && !TextUtils.isEmpty(viewInfo.getUnFocusedCardTitle());
    }

    private static boolean hasLeftBottomCorner(CornerInfo cornerInfo) {
        return cornerInfo != null && cornerInfo.getLeftBottomMarkCorner() != null;
    }

    private static boolean hasRightBottomCorner(CornerInfo cornerInfo) {
        return cornerInfo != null && cornerInfo.getRightBottomMarkCorner() != null;
    }

    public static void createBottomCornerShade(AbstractShowInfo videoEduViewInfo, Resources res, ElementArray mCenterElement, Context context) {
        if (videoEduViewInfo == null) {
            return;
        }
        // With no bottom corners, a mask is added only when an unfocused title exists, wrapped
        // under state key 1, the key the subtitle uses in handlerLeftBottomCornerInfo. With any
        // bottom corner, the mask is added directly.
        if (!hasRightBottomCorner(videoEduViewInfo.getCornerInfo()) && !hasLeftBottomCorner(videoEduViewInfo.getCornerInfo())) {
            if (hasUnFocusLeftBottomTitle(videoEduViewInfo)) {
                StateElement stateElement = new StateElement();
                UIElement createBottomMaskElement = ElementCovertUtils.createBottomMaskElement(res, videoEduViewInfo, context);
                stateElement.addElement(1, createBottomMaskElement);
                mCenterElement.addElement(stateElement);
            }
        } else {
            UIElement createBottomMaskElement = ElementCovertUtils.createBottomMaskElement(res, videoEduViewInfo, context);
            mCenterElement.addElement(createBottomMaskElement);
        }
    }

    /**
     * 处理焦点状态。RelatedTextElement
     *
     * @param leftElement  左侧element
     * @param rightElement 右侧element
     * @param elementArray 存放viewParent
     */
    public static void handleFocusedBottomElement(ElementArray elementArray, TextElement leftElement,
                                                  TextElement rightElement) {
        // Adds the related pair only when at least one side exists, so passing two nulls leaves
        // elementArray unchanged.
        RelatedTextElement relatedTextElement = handleFocusedBottomElement(leftElement, rightElement);
        if (relatedTextElement != null) {
            elementArray.addElement(relatedTextElement);
        }
    }

    /**
     * 处理焦点状态。RelatedTextElement
     *
     * @param leftElement  左侧element
     * @param rightElement 右侧element
     */
    public static RelatedTextElement handleFocusedBottomElement(TextElement leftElement,
                                                                TextElement rightElement) {
        // Either side may be null, and null is returned only when both are. The returned
        // RelatedTextElement refers to the two given elements through its leftElement and
        // rightElement fields.
        if (leftElement != null || rightElement != null) {
            RelatedTextElement relatedTextElement = new RelatedTextElement();
            relatedTextElement.rightElement = rightElement;
            relatedTextElement.leftElement = leftElement;
            StateElement stateElement = new StateElement();
            stateElement.addElement(2, relatedTextElement);
            return relatedTextElement;
        } else {
            return null;
        }
    }
}

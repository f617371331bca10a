/*
 * Turns a card's show-info object into an ElementArray, the ordered list of UI elements a card is
 * drawn from, choosing the layout by the integer show type. create() first runs ComponentLoader
 * for the show type, then looks for a creator registered in the static sCreatorMap through
 * addOneCreator, and otherwise uses DEFAULT_CREATOR. The default creator tries a fixed chain of
 * switch-based helpers (education types, then types 3/17/4/8, then 25/10, then the Tow, Three,
 * Four and Five groups), and the first helper that returns true ends the search. Each helper
 * appends elements by calling card-specific builders in a set order. sCreatorMap is static state
 * shared by create(), isExternalElementCard() and getDumpMessage().
 */
package com.ju.middleware.ui.element;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;

import com.ju.element.StateElement;
import com.ju.element.TextElement;
import com.ju.element.UIElement;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.xxxx.ComponentLoader;
import com.ju.middleware.data.xxxx.data.Data_CardElementHandlerFactory;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.cardarray.AppVersionElementBuilder;
import com.ju.middleware.ui.cardarray.ChorusElementBuilder;
import com.ju.middleware.ui.cardarray.CouponElementBuilder;
import com.ju.middleware.ui.cardarray.ElementBuilderUtils;
import com.ju.middleware.ui.cardarray.FamilyMsgElementBuilder;
import com.ju.middleware.ui.cardarray.FamilyPhotoElementBuilder;
import com.ju.middleware.ui.cardarray.GrowTaskElementBuilder;
import com.ju.middleware.ui.cardarray.HistoryCardElementBuilder;
import com.ju.middleware.ui.cardarray.HistoryCollectElementBuilder;
import com.ju.middleware.ui.cardarray.HotShareElementBuilder;
import com.ju.middleware.ui.cardarray.IotMyDeviceElementBuilder;
import com.ju.middleware.ui.cardarray.KidCardElementBuilder;
import com.ju.middleware.ui.cardarray.LevelRightElementBuilder;
import com.ju.middleware.ui.cardarray.MoreInfoCardElementBuilder;
import com.ju.middleware.ui.cardarray.MusicElementBuilder;
import com.ju.middleware.ui.cardarray.PointMallElementBuilder;
import com.ju.middleware.ui.cardarray.RightsElementBuilder;
import com.ju.middleware.ui.cardarray.RightsVipElementBuilder;
import com.ju.middleware.ui.cardarray.ScreeingroomElementBuilder;
import com.ju.middleware.ui.cardarray.SpecialProductElementBuilder;
import com.ju.middleware.ui.cardarray.VideoEduCenterElementBuilder;
import com.ju.middleware.ui.cardarray.VideoEduistoryElementBuilder;
import com.ju.middleware.ui.cardarray.VideoElement1Builder;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.bean.CarousLeftViewInfo;
import com.ju.middleware.ui.uitemplate.bean.CarouselListInfo;
import com.ju.middleware.ui.uitemplate.bean.CornerInfo;
import com.ju.middleware.ui.uitemplate.bean.GrowTaskViewInfo;
import com.ju.middleware.ui.uitemplate.bean.IotCardViewInfo;
import com.ju.middleware.ui.uitemplate.bean.KidCardViewInfo;
import com.ju.middleware.ui.uitemplate.bean.LevelRightsViewInfo;
import com.ju.middleware.ui.uitemplate.bean.MoreViewInfo;
import com.ju.middleware.ui.uitemplate.bean.MusicViewInfo;
import com.ju.middleware.ui.uitemplate.bean.MyRightsViewInfo;
import com.ju.middleware.ui.uitemplate.bean.MySpecialProductViewInfo;
import com.ju.middleware.ui.uitemplate.bean.PersonalCouponInfo;
import com.ju.middleware.ui.uitemplate.bean.PointViewInfo;
import com.ju.middleware.ui.uitemplate.bean.RightsVipViewInfo;
import com.ju.middleware.ui.uitemplate.bean.ScreeningRoomCardViewInfo;
import com.ju.middleware.ui.uitemplate.bean.SocialChorusViewInfo;
import com.ju.middleware.ui.uitemplate.bean.SocialFriendCardViewInfo;
import com.ju.middleware.ui.uitemplate.bean.VideoEduHistoryCardViewInfo;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.DynamicCardManager;
import com.ju.middleware.ui.uitemplate.cardview.TitleChangeListener;
import com.ju.middleware.ui.uitemplate.template.t189.T189CardElementBuilder;
import com.ju.middleware.ui.uitemplate.util.ProperUtils;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.template.member.card.bean.HistoryShowInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * UI卡片布局/样式ElementArray元素构建工厂
 * ElementArray Factory
 */
public class ElementArrayFactory {

    /**
     * Used both as the log tag and as the tag handed to the ComponentLoader callbacks in create()
     * and isExternalElementCard().
     */
    private static final String TAG = "ElementFactory";

    // showType -> creator
    private static HashMap<Integer, IElementArrayCreator> sCreatorMap = new HashMap<>();

    /**
     * Fallback creator used by create() when no creator is registered for the show type. It is the
     * only place the chain of show*ElementArray helpers is entered.
     */
    private static IElementArrayCreator DEFAULT_CREATOR = new IElementArrayCreator() {
        // Returns null only when showInfo or its DataShowInfo is null. Otherwise it returns a new
        // array, filled by the first helper that claims the show type, or left empty if none does.
        @Override
        public ElementArray showInfo2ElementArray(Context context, AbstractShowInfo showInfo, int index, TitleChangeListener listener, boolean hideImage) {
            // The try/finally keeps TraceUtil.begin and TraceUtil.end paired, including the early
            // null return.
            try {
                // The trace label uses 0 as the type when showInfo is null, so the null case can
                // be traced before it is rejected.
                TraceUtil.begin("ElementArrayFactory-showInfo2ElementArray-" + (showInfo != null ? showInfo.getShowType() : 0));

                // A null result here makes create() throw its "Not supported ShowInfo" exception.
                if (showInfo == null || showInfo.getDataShowInfo() == null) {
                    LogUtil.e(TAG, "create null show info or dataShowInfo = null");
                    return null;
                }

                // The DataShowInfo is used only by the type 28 branch in showTowElementArray,
                // which builds its second title from it.
                DataShowInfo clientInternal = showInfo.getDataShowInfo();

                ElementArray array = new ElementArray();

                // All builders below take their colors, dimensions and strings from these
                // resources.
                Resources resources = MdUiResourceManager.getResources(context);

                // Order matters. showOneElementArray first runs showElementArray, which first runs
                // showEduElementArray. A show type claimed there is never seen by the later
                // helpers, even if the array stayed empty.
                if (showOneElementArray(context, showInfo, index, array, resources, hideImage)) {
                    return array;
                }

                // Each helper returns false when the type is not in its switch, or when the
                // runtime class does not match its instanceof guard. The next helper is then
                // tried.
                if (showTowElementArray(context, showInfo, clientInternal, array, resources)) return array;

                // showThreeElementArray takes context as its last parameter, unlike the other
                // helpers. It passes it only to the screening-room online-count builder.
                if (showThreeElementArray(showInfo, array, resources, context)) return array;

                // Types 46 to 53 have no use for context or DataShowInfo, so this helper takes
                // neither.
                if (showFourElementArray(showInfo, array, resources)) return array;

                // Last helper in the chain. It covers types 63, 64 and 6041.
                if (showFiveElementArray(context, showInfo, array, resources)) return array;

                // When no helper claimed the show type, the array is returned with no elements.
                // Because it is non-null, create() does not throw for unknown show types; it still
                // appends its debug rectangle.
                abandonElementArray(showInfo);

                return array;
            } finally {
                // Runs on every exit path, including the null return above.
                TraceUtil.end();
            }
        }
    };

    /**
     * Registering a creator overrides DEFAULT_CREATOR for that show type in create() and makes
     * isExternalElementCard() return true. A second call with the same type replaces the first
     * creator, because HashMap.put overwrites.
     */
    public static void addOneCreator(int showType, IElementArrayCreator creator) {
        sCreatorMap.put(showType, creator);
    }

    /**
     * Adds a debug label only while ElementCovertUtils.isShowTypeDraw() is true. For a type 63
     * card the text reads " sT - 63". It is called from create() after the creator has finished,
     * so the label comes after every card element in the array.
     */
    private static void createTestRect(AbstractShowInfo showInfo, ElementArray array, Resources resources) {
        if (ElementCovertUtils.isShowTypeDraw()) {
            TextCenterRectElement element = new TextCenterRectElement();
            element.setText(" sT - " + showInfo.getShowType());
            element.setRectImageColor(resources.getColor(R.color.color_4dfdff));
            element.setOriPadding(5);
            element.setHorPadding(5);
            element.setTextSize(resources.getDimensionPixelSize(R.dimen.dimen_30));
            element.setFakeBold(true);
            element.setTextColor(resources.getColor(R.color.color_151515));
            element.setVisible(true);
            element.setRadius(resources.getDimensionPixelOffset(R.dimen.dimen_12));
            UIElement.Margin margin = new UIElement.Margin();
            margin.setPosition(16);
            element.setMargin(margin);
            array.addElement(element);
        }
    }

    /**
     * Only reads the show type; the value is discarded and no array is touched.
     */
    public static void abandonElementArray(AbstractShowInfo showInfo) {
        showInfo.getShowType();
    }

    /**
     * The instanceof guard in each case means a matching type with an unexpected info class falls
     * to break and returns false.
     */
    private static boolean showFiveElementArray(Context context, AbstractShowInfo showInfo, ElementArray array, Resources resources) {
        int showType = showInfo.getShowType();
        switch (showType) {
            case 63: {

                // Type 63 is handled only for HistoryShowInfo. The poster is appended before the
                // history text elements.
                if (showInfo instanceof HistoryShowInfo) {

                    HistoryShowInfo historyShowInfo = (HistoryShowInfo) showInfo;

                    HistoryCardElementBuilder.handlerPoster(
                            historyShowInfo,
                            resources,
                            array);

                    HistoryCardElementBuilder.handlerHistoryInfo(historyShowInfo, resources, array);

                    return true;

                }

                break;
            }

            case 64: {
                if (showInfo instanceof MySpecialProductViewInfo) {

                    // Sets the rights-change flag on the array before any element is added. Type
                    // 25 and generateEduElement set the same flag.
                    array.setRightsChange(true);

                    MySpecialProductViewInfo productInfo = (MySpecialProductViewInfo) showInfo;

                    SpecialProductElementBuilder.handlerBg(
                            productInfo,
                            resources,
                            array);

                    SpecialProductElementBuilder.handlerProductTitle(productInfo, resources, array);

                    SpecialProductElementBuilder.handlerRightTitle(productInfo, resources, array);

                    return true;
                }
                break;
            }

            case 6041: {
                if (showInfo instanceof VideoEduViewInfo) {

                    VideoEduViewInfo viewInfo = (VideoEduViewInfo) showInfo;

                    VideoEduCenterElementBuilder.handlerPoster(viewInfo,
                            resources,
                            array);

                    // The corner builders get a fixed index of 0 here, whereas type 6036 and
                    // generateEduElement pass the caller's card index.
                    VideoEduCenterElementBuilder.getLeftTopCornerElement(viewInfo, resources, array, 0);

                    VideoEduCenterElementBuilder.getRightTopCornerElement(viewInfo, resources, array, 0);

                    VideoElement1Builder.createBottomCornerShade(viewInfo, resources, array);

                    // The right-bottom text is built and measured before it is appended. Its width
                    // then limits the title and subtitle, which are added after it.
                    TextElement rightBottomCornerElement = VideoEduCenterElementBuilder.getRightBottomCornerElement(viewInfo, resources);

                    // For example, right-bottom text measuring 42 px with a marginEnd of 8 gives
                    // 50. That 50 is passed to handleTitle and handleSubTitle.
                    int width = getRightTextElementWidth(rightBottomCornerElement);

                    array.addElement(rightBottomCornerElement);

                    VideoElement1Builder.handleTitle(viewInfo, resources, array, width);
                    VideoElement1Builder.handleSubTitle(viewInfo, resources, array, width);

                    return true;
                }

                break;
            }

        }

        return false;
    }


    /**
     * Covers types 46, 47, 48, 49, 52 and 53; any other type returns false.
     */
    private static boolean showFourElementArray(AbstractShowInfo showInfo, ElementArray array, Resources resources) {
        int showType = showInfo.getShowType();
        switch (showType) {

            case 46:
                if (showInfo instanceof LevelRightsViewInfo) {

                    LevelRightsViewInfo levelRightsViewInfo = (LevelRightsViewInfo) showInfo;

                    LevelRightElementBuilder.handlerPoster(levelRightsViewInfo, resources, array);

                    LevelRightElementBuilder.handlerUserInfo(levelRightsViewInfo, resources, array);

                    return true;
                }

                break;

            case 47:
                if (showInfo instanceof RightsVipViewInfo) {

                    RightsVipViewInfo rightsVipViewInfo = (RightsVipViewInfo) showInfo;

                    RightsVipElementBuilder.handlerPoster(rightsVipViewInfo, resources, array);

                    return true;
                }

                break;

            case 48:
                if (showInfo instanceof GrowTaskViewInfo) {

                    GrowTaskViewInfo taskViewInfo = (GrowTaskViewInfo) showInfo;

                    GrowTaskElementBuilder.handlerPoster(taskViewInfo, resources, array);

                    GrowTaskElementBuilder.handlerTaskTxt(taskViewInfo, resources, array);

                    return true;
                }

                break;

            case 49:
                if (showInfo instanceof PointViewInfo) {

                    PointViewInfo pointViewInfo = (PointViewInfo) showInfo;

                    PointMallElementBuilder.handlerPoster(pointViewInfo, resources, array);

                    PointMallElementBuilder.handlerCardTxt(pointViewInfo, resources, array);

                    return true;
                }

                break;

            case 52:
                // Types 52 and 53 check only the IShowInfo interface rather than a concrete
                // view-info class.
                if (showInfo instanceof IShowInfo) {
                    // The shelter element is appended before the photo elements, so it comes
                    // before them in the array.
                    FamilyPhotoElementBuilder.handlerShelter(resources, array);

                    FamilyPhotoElementBuilder.handlerPhoto((IShowInfo) showInfo, resources, array);

                    return true;
                }

                break;

            case 53:
                if (showInfo instanceof IShowInfo) {

                    // The poster uses the show info, but handlerContentUI is given only resources
                    // and the array.
                    FamilyMsgElementBuilder.handlerPoster((IShowInfo) showInfo, resources, array);

                    FamilyMsgElementBuilder.handlerContentUI(resources, array);

                    return true;
                }

                break;
        }

        return false;
    }

    /**
     * Covers types 39, 59, 60, 33 and 32.
     */
    private static boolean showThreeElementArray(AbstractShowInfo showInfo, ElementArray array, Resources resources, Context context) {
        int showType = showInfo.getShowType();
        switch (showType) {
            // There is no break after the nested ifs. When adaptive cards are off, or
            // DynamicCardManager does not handle type 39, control falls through into the 59/60
            // music branch. The dynamic path is given the literal 39 and the array, not the show
            // info.
            case 39:
                // 动态卡片逻辑，未处理时按音乐卡片绘制
                if (ProperUtils.isAdaptiveCard())
                    if (DynamicCardManager.translateInfoToElement(39, array))
                        return true;

            // Shared by 59, 60 and the fall-through from 39. Without a MusicViewInfo, it breaks
            // and returns false.
            case 59:
            case 60:
                if (showInfo instanceof MusicViewInfo) {
                    MusicViewInfo musicViewInfo = (MusicViewInfo) showInfo;

                    // 绘制背景图片
                    MusicElementBuilder.handlerPoster(musicViewInfo, resources, array);

                    // 右下角
                    MusicElementBuilder.handlerRightBottomCorner(musicViewInfo,
                            resources,
                            array,
                            showInfo.canShowBean());

                    return true;
                }
                break;

            case 33:
                // The IoT card appends four groups in order: poster, Bluetooth info, status info,
                // then device icon.
                if (showInfo instanceof IotCardViewInfo) {

                    IotCardViewInfo iotCardViewInfo = (IotCardViewInfo) showInfo;

                    IotMyDeviceElementBuilder.handlerPoster(iotCardViewInfo, resources, array);

                    IotMyDeviceElementBuilder.handlerBlueBloothInfo(iotCardViewInfo, resources, array);

                    IotMyDeviceElementBuilder.handlerIotStatusInfo(iotCardViewInfo, resources, array);

                    IotMyDeviceElementBuilder.handlerDeviceIcon(iotCardViewInfo, resources, array);

                    return true;
                }

                break;
            case 32:
                // Seven builders run in a fixed order. Poster and shade come first, then the text
                // and avatar elements; only the online-count builder also receives context.
                if (showInfo instanceof ScreeningRoomCardViewInfo) {

                    ScreeningRoomCardViewInfo screeningRoomCardViewInfo = (ScreeningRoomCardViewInfo) showInfo;

                    ScreeingroomElementBuilder.handlerPoster(screeningRoomCardViewInfo, resources, array);

                    ScreeingroomElementBuilder.handlerShade(resources, array);

                    ScreeingroomElementBuilder.handlerTitle(screeningRoomCardViewInfo, resources, array);

                    ScreeingroomElementBuilder.handlerPlayContent(screeningRoomCardViewInfo, resources, array);

                    ScreeingroomElementBuilder.handlerHeadIcon(screeningRoomCardViewInfo, resources, array);

                    ScreeingroomElementBuilder.handlerNickName(screeningRoomCardViewInfo, resources, array);

                    ScreeingroomElementBuilder.handlerOnLineCount(screeningRoomCardViewInfo, resources, array, context);

                    return true;
                }

                break;
        }
        return false;
    }

    /**
     * Covers types 30, 28, 20 and 13 to 16.
     */
    private static boolean showTowElementArray(Context context, AbstractShowInfo abstractShowInfo, DataShowInfo clientInternal, ElementArray array, Resources resources) {

        int showType = abstractShowInfo.getShowType();

        switch (showType) {

            case 30:

                // Chorus cards add the mask with resources only. The mask sits between the poster
                // and the user-info elements.
                if (abstractShowInfo instanceof SocialChorusViewInfo) {

                    SocialChorusViewInfo snsChorusViewInfo = (SocialChorusViewInfo) abstractShowInfo;

                    // 绘制海报
                    ChorusElementBuilder.handlerPoster(snsChorusViewInfo,
                            resources,
                            array);


                    // 遮罩
                    ChorusElementBuilder.handlerMask(resources, array);

                    // 获取用户信息
                    ChorusElementBuilder.handlerUserInfo(snsChorusViewInfo,
                            resources,
                            array);
                    return true;
                }

                break;

            case 28: {
                if (abstractShowInfo instanceof SocialFriendCardViewInfo) {

                    SocialFriendCardViewInfo friendViewInfo = (SocialFriendCardViewInfo) abstractShowInfo;


                    // 热门分享 海报
                    HotShareElementBuilder.handlerPoster(friendViewInfo,
                            resources,
                            array);


                    HotShareElementBuilder.drawIconHeader(friendViewInfo, resources, array);

                    // addElement returns the array, which allows chaining. Four text elements are
                    // appended in this order. Only the last is built from the DataShowInfo instead
                    // of the friend-card info.
                    array.addElement(HotShareElementBuilder.getUserName(friendViewInfo, resources))
                            .addElement(HotShareElementBuilder.getFromTime(friendViewInfo, resources))
                            .addElement(HotShareElementBuilder.getFeedDesc(friendViewInfo, resources))
                            .addElement(HotShareElementBuilder.getSecondTitle(clientInternal, resources));

                    return true;

                }
                break;
            }

            // Type 20 also uses PersonalCouponInfo, but it draws it as an app-version card. Type
            // 10, in showOneElementArray, draws the same class as a coupon.
            case 20:{
                if (abstractShowInfo instanceof PersonalCouponInfo) {

                    PersonalCouponInfo couponInfo = (PersonalCouponInfo) abstractShowInfo;

                    AppVersionElementBuilder.handlerPoster(couponInfo,
                            resources,
                            array);

                    AppVersionElementBuilder.handlerVersion(couponInfo,
                            context,
                            array,
                            resources);

                    return true;
                }
                break;
            }

            // Four show types share the rights layout. Both builders take the array as their first
            // argument.
            case 14:
            case 15:
            case 13:
            case 16:
                if (abstractShowInfo instanceof MyRightsViewInfo) {

                    MyRightsViewInfo rightsViewInfo = (MyRightsViewInfo) abstractShowInfo;

                    RightsElementBuilder.handlerPoster(array, rightsViewInfo, resources);

                    RightsElementBuilder.handlerRightsInfo(array, rightsViewInfo, resources, context);

                    return true;
                }
                break;
        }

        return false;
    }

    /**
     * Tries showElementArray before its own switch, so the education types and types 3, 4, 8 and
     * 17 are resolved first.
     */
    private static boolean showOneElementArray(Context context, AbstractShowInfo showInfo, int index, ElementArray array, Resources resources, boolean hideImage) {

        if (showElementArray(context, showInfo, index, array, resources, hideImage)) return true;

        int showType = showInfo.getShowType();

        switch (showType) {

            case 25:
                if (showInfo instanceof KidCardViewInfo) {

                    // The flag is set as soon as the class matches, before any early return below.
                    array.setRightsChange(true);

                    // The CornerInfo is dereferenced with no null check, so a type 25 card must
                    // carry one.
                    CornerInfo cornerInfo = showInfo.getCornerInfo();

                    // The corner URL is computed even when hideImage is true. hideImage suppresses
                    // only the poster, not the corner or text elements.
                    String cornerUrl = KidCardElementBuilder.getCornerUrl(cornerInfo.getLeftTopMarkCorner());

                    if (!hideImage) {
                        KidCardViewInfo kidCardViewInfo = (KidCardViewInfo) showInfo;
                        KidCardElementBuilder.handlerPoster(
                                kidCardViewInfo,
                                resources,
                                array);
                    }

                    array.addElement(KidCardElementBuilder.createLeftTopCornerElement(cornerInfo.getLeftTopMarkCorner(), resources, cornerUrl));


                    KidCardViewInfo info = (KidCardViewInfo) showInfo;
                    KidCardElementBuilder.handlerRightTopCorner(resources, array, info);

                    // The bottom mask is added only for cards with an unfocused title. It is
                    // appended before any bottom text.
                    if (showInfo.hasUnFocusedTitle()) {
                        // 底部遮罩
                        array.addElement(ElementCovertUtils.createBottomMaskElement(resources, showInfo, context));
                    }

                    // canShowBean decides below whether the subtitle is added plainly or wrapped
                    // in a StateElement.
                    boolean canShowBean = showInfo.canShowBean();

                    // The bottom area is chosen by a chain of early returns: training objectives,
                    // then feeds album, then left-bottom title, then subtitle, then content
                    // corner. Only the first that applies adds its elements.
                    if (KidCardElementBuilder.handlerTrainingObjectives(resources, array, info, canShowBean)) {
                        return true;
                    }

                    if (showInfo.isFeedsAlbum()) {
                        KidCardElementBuilder.handlerBottomElement(showInfo, resources, array, canShowBean, context);
                        return true;
                    }

                    // 左下角标题
                    if (KidCardElementBuilder.handlerLeftBottomTitle(showInfo, resources, array, canShowBean, context)) {
                        return true;
                    }

                    // 获取 副标题
                    TextElement subTitle = KidCardElementBuilder.handlerSubTitle(resources, info);
                    // With a subtitle, a mask built from it is added first. The subtitle itself
                    // then follows in one of the two forms below.
                    if (subTitle != null) {
                        array.addElement(KidCardElementBuilder.createMaskElement(info, resources, subTitle, context));
                        if (canShowBean) {
                            // The subtitle is registered under state 1 of a StateElement.
                            // handleFocusedBottomElement then receives it with null as the second
                            // element, unlike generateEduElement, which passes its right-bottom
                            // element.
                            StateElement stateSubTitle = new StateElement();
                            stateSubTitle.addElement(1, subTitle);
                            array.addElement(stateSubTitle);
                            VideoEduCenterElementBuilder.handleFocusedBottomElement(array, subTitle, null);
                        } else {
                            array.addElement(subTitle);
                        }
                        return true;
                    }

                    // Reached only when none of the four earlier bottom-area builders applied.
                    KidCardElementBuilder.createContentCornerElement(info, resources, canShowBean, array);

                    return true;
                }

                break;

            // Coupon cards take the array as the first argument to both builders, and the poster
            // builder gets no resources.
            case 10:
                if (showInfo instanceof PersonalCouponInfo) {

                    PersonalCouponInfo couponInfo = (PersonalCouponInfo) showInfo;

                    CouponElementBuilder.handlerPoster(array, couponInfo);

                    CouponElementBuilder.handlerCoupon(array, couponInfo, resources);

                    return true;
                }

                break;

        }

        return false;
    }

    /**
     * 教育中心卡片，含轮播列表。
     */
    private static boolean showEduElementArray(Context context, AbstractShowInfo showInfo, int index, ElementArray array, Resources resources, boolean hideImage) {

        // The try/finally closes the trace span on both the true and the false return.
        try {
            TraceUtil.begin("showEduElementArray");

            int showType = showInfo.getShowType();


            switch (showType) {

                // Returns true even when the info is not a VideoEduViewInfo. A type 6036 card of
                // another class thus ends the search with an empty array, and no later helper sees
                // it.
                case 6036:

                    if (showInfo instanceof VideoEduViewInfo) {
                        VideoEduViewInfo viewInfo = (VideoEduViewInfo) showInfo;

                        VideoEduCenterElementBuilder.handlerPoster(viewInfo,
                                resources,
                                array);

                        VideoEduCenterElementBuilder.getLeftTopCornerElement(viewInfo, resources, array, index);

                        VideoEduCenterElementBuilder.getRightTopCornerElement(viewInfo, resources, array, index);

                        // The title comes from the T189 template builder, not from the education
                        // builder used for the poster and corners.
                        T189CardElementBuilder.handlerTitle(
                                resources,
                                viewInfo,
                                array);
                    }

                    return true;

                // These eight types dispatch on the runtime class in this order: VideoEduViewInfo,
                // CarouselListInfo, PersonalCouponInfo, then any IShowInfo. The first match wins,
                // and the case returns true even if none matched.
                case 0:
                case 7:
                case 70:
                case 6002:
                case 6005:
                case 6008:
                case 50:
                case 51:
                    if (showInfo instanceof VideoEduViewInfo) {
                        VideoEduViewInfo viewInfo = (VideoEduViewInfo) showInfo;
                        generateEduElement(viewInfo, index, array, resources, hideImage, context);
                    } else if (showInfo instanceof CarouselListInfo) {
                        CarouselListInfo listInfo = (CarouselListInfo) showInfo;
                        generateCarouseElement(listInfo, array, resources, context);

                    } else if (showInfo instanceof PersonalCouponInfo) {

                        // For these types a PersonalCouponInfo gets only the app-version poster,
                        // without the version text that type 20 adds.
                        PersonalCouponInfo couponInfo = (PersonalCouponInfo) showInfo;

                        AppVersionElementBuilder.handlerPoster(couponInfo,
                                resources,
                                array);

                    } else if (showInfo instanceof IShowInfo) {
                        // Generic path. Poster, corners and shade are appended first; the
                        // left-bottom info comes last so it can use the right-bottom width.
                        IShowInfo done = (IShowInfo) showInfo;

                        // 海报
                        ElementBuilderUtils.handlerPosterUrl(resources, array, done.getPosterUrl());

                        // 左上角
                        ElementBuilderUtils.handlerLeftTopCornerElement(showInfo, resources, array);

                        // 右上角
                        ElementBuilderUtils.getRightTopCornerElement(showInfo, resources, array);

                        // 附加的阴影
                        ElementBuilderUtils.createBottomCornerShade(showInfo, resources, array, context);

                        // 右下角
                        TextElement rightBottomCornerElement = ElementBuilderUtils.getRightBottomCornerElement(showInfo, resources);

                        // The right-bottom element is appended before it is measured. Measuring
                        // does not depend on its position in the array.
                        array.addElement(rightBottomCornerElement);

                        // 右下角占位数
                        int rightTextElementWidth = getRightTextElementWidth(rightBottomCornerElement);

                        // 左下角
                        ElementBuilderUtils.handlerLeftBottomCornerInfo(showInfo, resources, array, rightTextElementWidth);
                    }

                    return true;

            }

            return false;
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Builds the standard education card. The right-bottom element and the left-bottom subtitle
     * are wrapped for focus states when canShowBean is true.
     */
    private static void generateEduElement(VideoEduViewInfo showInfo, int index, ElementArray array, Resources resources, boolean hideImage, Context context) {


        // Set before any element is added, as in types 25 and 64.
        array.setRightsChange(true);

        // 海报
        if (!hideImage) {
            VideoEduCenterElementBuilder.handlerPoster(showInfo,
                    resources,
                    array);
        }

        // 左上角
        VideoEduCenterElementBuilder.getLeftTopCornerElement(showInfo, resources, array, index);

        // 右上角
        VideoEduCenterElementBuilder.getRightTopCornerElement(showInfo, resources, array, index);

        // 底部遮罩
        if (showInfo.hasUnFocusedTitle()) {
            // Exactly one of the bottom mask or the bottom shade is added, depending on whether
            // the card has an unfocused title.
            array.addElement(ElementCovertUtils.createBottomMaskElement(resources, showInfo, context));
        } else {
            // 底部阴影
            VideoEduCenterElementBuilder.createBottomCornerShade(showInfo, resources, array, context);
        }

        // Read once and used for both the right-bottom wrapping and the focused-bottom handling.
        boolean canShowBean = showInfo.canShowBean();
        // 右下角
        TextElement rightBottomCornerElement = VideoEduCenterElementBuilder.getRightBottomCornerElement(showInfo, resources);
        // The right-bottom text goes under state 1 of a StateElement. It is still measured as the
        // raw TextElement in the next call, so the wrapper does not change the width that is
        // reserved.
        if (canShowBean) {
            StateElement stateElement = new StateElement();
            stateElement.addElement(1, rightBottomCornerElement);
            array.addElement(stateElement);
        } else {
            array.addElement(rightBottomCornerElement);
        }

        // 左下角
        TextElement subTitle = VideoEduCenterElementBuilder.handlerLeftBottomCornerInfo(showInfo, resources, array, getRightTextElementWidth(rightBottomCornerElement), canShowBean);
        // Given both the subtitle and the unwrapped right-bottom element, so the focused bottom
        // handling can work with both.
        if (canShowBean) {
            VideoEduCenterElementBuilder.handleFocusedBottomElement(array, subTitle, rightBottomCornerElement);
        }
    }

    /**
     * 轮播专辑的组装
     * */
    public static void generateCarouseElement(CarouselListInfo listInfo, ElementArray array, Resources resources, Context context) {

        // Carousel cards add no left-top corner. Their right-top corner is built from the carousel
        // info and appended last.
        VideoEduCenterElementBuilder.handlerCarouselListPoster(listInfo, resources, array);

        //附加的阴影
        VideoEduCenterElementBuilder.createBottomCornerShade(listInfo, resources, array, context);

        // The left-bottom info gets a reserved width of 0, since a carousel card has no
        // right-bottom text to avoid.
        boolean canShowBean = listInfo.canShowBean();

        //左下
        TextElement leftBottomCornerInfo = VideoEduCenterElementBuilder.handlerLeftBottomCornerInfo(listInfo, resources, array, 0, canShowBean);
        // The focused-bottom handler gets null as its second element, as in the type 25 subtitle
        // path.
        if (canShowBean) {
            VideoEduCenterElementBuilder.handleFocusedBottomElement(array, leftBottomCornerInfo, null);
        }
        //右上
        array.addElement(VideoEduCenterElementBuilder.getRightTopCornerInfoForCarousel(listInfo, resources));

    }

    /**
     * Gives the horizontal space a right-aligned text needs. Any non-TextElement, including null,
     * yields 0. An UpdateTextElement reports its own width plus its marginEnd. Other text is
     * measured at its text size, with marginEnd added.
     */
    public static int getRightTextElementWidth(UIElement element) {
        if (!(element instanceof TextElement)) return 0;

        if (element instanceof UpdateTextElement) {
            // UpdateTextElement is tested before the generic path so that its own width is used
            // instead of measuring its text.
            return ((UpdateTextElement) element).getElementWidth() + ((TextElement) element).getMargin().getMarginEnd();

        } else {

            TextElement textElement = (TextElement) element;

            // Empty or null text returns 0 without adding the margin.
            if (TextUtils.isEmpty(textElement.getText())) return 0;

            // A fresh Paint is used and only the text size is copied onto it. Typeface and bold
            // settings of the element do not affect the measurement.
            Paint paint = new Paint();

            paint.setTextSize(((TextElement) element).getTextSize());

            // The float width is truncated. For example, 41.8 px becomes 41; with a marginEnd of
            // 12 the method returns 53.
            int xlength = (int) paint.measureText(textElement.getText(), 0, textElement.getText().length());

            return xlength + ((TextElement) element).getMargin().getMarginEnd();
        }

    }

    /**
     * Runs the education switch first. Only if it declines are types 3, 17, 4 and 8 tried.
     */
    private static boolean showElementArray(Context context, AbstractShowInfo abstractShowInfo, int index, ElementArray array, Resources resources, boolean hideImage) {

        if (showEduElementArray(context, abstractShowInfo, index, array, resources, hideImage)) return true;

        int showType = abstractShowInfo.getShowType();

        switch (showType) {

            // Types 3 and 17 share the "more" card layout. Its text builder receives context as
            // well as resources.
            case 3:
            case 17:

                if (abstractShowInfo instanceof MoreViewInfo) {

                    MoreViewInfo moreViewInfo = (MoreViewInfo) abstractShowInfo;

                    // 绘制背景
                    MoreInfoCardElementBuilder.getPoster(moreViewInfo,
                            resources,
                            array);


                    // 绘制文本
                    MoreInfoCardElementBuilder.drawCardText(moreViewInfo,
                            resources,
                            context,
                            array);

                    return true;
                }

                break;


            case 4:

                // Type 4 adds the poster and then the watch-progress text, which also needs
                // context.
                if (abstractShowInfo instanceof VideoEduHistoryCardViewInfo) {

                    VideoEduHistoryCardViewInfo info = (VideoEduHistoryCardViewInfo) abstractShowInfo;

                    VideoEduistoryElementBuilder.handlerPoster(info, resources, array);

                    VideoEduistoryElementBuilder.handleWatchText(info, resources, array, context);

                    return true;
                }

                break;

            case 8:

                // Type 8 adds only a poster.
                if (abstractShowInfo instanceof CarousLeftViewInfo) {

                    CarousLeftViewInfo carousLeftViewInfo = (CarousLeftViewInfo) abstractShowInfo;

                    HistoryCollectElementBuilder.handlerPoster(carousLeftViewInfo, resources, array);

                    return true;
                }

                break;

        }

        return false;
    }


    /**
     * 生成卡片的ElementArray
     *
     * @param context          context
     * @param abstractShowInfo showinfo
     * @param listener         titlechangelistener
     * @param index            index
     * @param hideImage        是否隐藏图片
     * @return 生成的ElementArray
     */
    public static ElementArray create(Context context, AbstractShowInfo abstractShowInfo, TitleChangeListener listener, int index, boolean hideImage) throws Exception {

        // 组件加载
        ComponentLoader.loadByData(new Data_CardElementHandlerFactory(abstractShowInfo.getShowType()), new ComponentLoader.ComponentLoaderCallback(TAG));

        // 当前card类型的ElementArray的builder
        IElementArrayCreator creator = sCreatorMap.get(abstractShowInfo.getShowType());

        // A creator registered through addOneCreator takes precedence; otherwise the built-in
        // chain is used.
        creator = creator != null ? creator : DEFAULT_CREATOR;

        // The listener is passed only to the creator. DEFAULT_CREATOR receives it but does not use
        // it.
        ElementArray array = creator.showInfo2ElementArray(context, abstractShowInfo, index, listener, hideImage);

        // A non-null array is returned even if it is empty. Only a null from the creator leads to
        // the exception below.
        if (array != null) {

            // The debug label is appended after the creator's elements, for both registered and
            // default creators.
            createTestRect(abstractShowInfo, array, MdUiResourceManager.getResources(context));

            return array;
        }

        // The message holds the runtime class of the show info. With the default creator this
        // happens when the DataShowInfo is null. A null show info fails earlier, at the first
        // getShowType() call in this method.
        throw new Exception("Not supported ShowInfo " + abstractShowInfo.getClass());
    }

    /**
     * Runs the same component load as create() before the lookup. Any creator registered during
     * that call is therefore seen. The result is true only for types with a registered creator;
     * types handled by DEFAULT_CREATOR give false.
     */
    public static boolean isExternalElementCard(int showType) {
        // 组件加载
        ComponentLoader.loadByData(new Data_CardElementHandlerFactory(showType), new ComponentLoader.ComponentLoaderCallback(TAG));
        IElementArrayCreator creator = sCreatorMap.get(showType);
        return creator != null;
    }

    /**
     * Returns the static map itself as a raw Map, so changes made by a caller alter which creators
     * create() finds.
     */
    public static Map getDumpMessage() {
        return sCreatorMap;
    }
}

/*
 * Builds ready-to-draw UI elements for cards: framed and plain text, remote and local images,
 * per-state image sets, a bottom gradient mask and placeholder text. Sizes, colors and margins
 * come from Android resources. Each factory creates a new element, sets its size and content, and
 * attaches a Margin that carries a position. Most factories return null when their input is null
 * or empty. getCornerInfo sends a DataMarkCorner to the text or picture factory according to its
 * format, and several overloads delegate to one shared variant. isShowTypeDraw keeps one system
 * property in a static field.
 */
package com.ju.middleware.ui.element;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.ju.api.resource.ResourceIdBean;
import com.ju.element.GradientElement1;
import com.ju.element.ImageElement;
import com.ju.element.LocalImageElement;
import com.ju.element.PlaceholderTextElement;
import com.ju.element.SerialTextElement;
import com.ju.element.StateElement;
import com.ju.element.TextElement;
import com.ju.element.UIElement;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.bean.CornerInfo;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.util.CornerUtils;
import com.ju.middleware.ui.uitemplate.util.ProperUtils;
import com.ju.middleware.ui.utils.CornerMaskHelper;
import com.ju.sysonline.homepage.entity.DataMarkCorner;

/**
 * @ingroup GroupElement1
 * @brief Element2的工具类,主要用于各种element的封装函数
 **/
public class ElementCovertUtils {

    /**
     * Holds the property value read by isShowTypeDraw; while it is null, the next call reads the
     * property again, and after that the stored value is reused.
     */
    private static String SHOE_CARD_TYPE = null; // 该卡片是否显示类型

    /**
     * Returns true only when the property value is exactly "true"; "false" is passed to getProp as
     * the default, so a missing property gives false.
     */
    public static boolean isShowTypeDraw() {
        if (SHOE_CARD_TYPE == null) {
            SHOE_CARD_TYPE = ProperUtils.getProp("persist.log.tag.cardId", "false");
        }
        return "true".equals(SHOE_CARD_TYPE);
    }

    /**
     * @param res           资源对象，用于图片和文字的大小、颜色
     * @param cornerInfo    角标显示 bean，里面有各种状态位置的内容
     * @param cornerPostion 角标位置
     * @return 角标element
     * @brief 获取角标信息，有可能是文本，有可能是图片
     **/
    public static UIElement getCornerInfo(Resources res, DataMarkCorner cornerInfo, String cornerPostion) {
        // Returns null when there is no corner data or when the requested position is null or
        // empty.
        if (null == cornerInfo || TextUtils.isEmpty(cornerPostion)) {
            return null;
        }

        // An element is built only when cornerPostion equals the corner's cornerFormat. Because
        // the branches below accept only "txt" and "pic", any other position yields null. For
        // example, cornerPostion "pic" with cornerFormat "pic" calls createPicElement with
        // cornerInfo.pos and uses content as the URL.
        if (!cornerPostion.equals(cornerInfo.cornerFormat)) {
            return null;
        }

        UIElement el = null;

        // Any format other than "txt" or "pic" leaves el null, and that null is returned.
        if ("txt".equals(cornerInfo.cornerFormat)) {
            el = ElementCovertUtils.createTextElement(res, cornerInfo.pos, cornerInfo);
        } else if ("pic".equals(cornerInfo.cornerFormat)) {
            el = ElementCovertUtils.createPicElement(cornerInfo, res, cornerInfo.pos, cornerInfo.content);
        }

        return el;
    }

    /**
     * @param res        资源对象，用于文字的大小、颜色
     * @param pos        位置
     * @param cornerInfo 角标内容及样式
     * @return 角标文本element
     * @brief 封装带框的角标文本element
     **/
    public static SerialTextElement createTextElement(Resources res, int pos, DataMarkCorner cornerInfo) {
        // Returns null for a missing corner or empty corner text, so the caller gets no element
        // rather than an empty frame.
        if (null == cornerInfo || TextUtils.isEmpty(cornerInfo.content)) {
            return null;
        }

        SerialTextElement textElement = new SerialTextElement();

        // The text size and color resource ids are chosen per corner by VodCornerInfo. Height is
        // fixed at dimen_72 and width at dimen_0.
        textElement.setTextSize(res.getDimensionPixelSize(VideoEduViewInfo.VodCornerInfo.getTextSizeID(cornerInfo)));
        textElement.setTextColor(res.getColor(VideoEduViewInfo.VodCornerInfo.getTextColorID(cornerInfo)));
        textElement.setHeight(res.getDimensionPixelSize(R.dimen.dimen_72));
        textElement.setWidth(res.getDimensionPixelSize(R.dimen.dimen_0));
        textElement.setText(cornerInfo.content);
        // Corner text always gets a frame, unlike the String overload, whose frame depends on its
        // drawRect argument.
        textElement.setDrawRect(true);

        // The same dimen_10 inset is applied to all four sides, and the corner's own pos is the
        // position.
        int margin = res.getDimensionPixelSize(R.dimen.dimen_10);

        UIElement.Margin letMargin = new UIElement.Margin();
        letMargin.setMargin(margin, margin, margin, margin);
        letMargin.setPosition(pos);

        textElement.setMargin(letMargin);

        return textElement;
    }

    /**
     * @param res  资源对象，用于文字的大小、颜色
     * @param text 文本内容
     * @return 带框的文本element
     * @brief 创建带框的文本element
     **/
    public static SerialTextElement createRectTextElement(Resources res, int pos, String text) {
        // Framed variant of the four-argument createTextElement, with drawRect set to true.
        return createTextElement(res, pos, text, true);
    }

    /**
     * @param res  资源对象用于文字的大小、颜色
     * @param text 文本内容
     * @return 默认样式的文本element
     * @brief createTextElement
     **/
    public static TextElement createTextElement(Resources res, int pos, String text) {
        // Declared as TextElement, but it delegates with drawRect false and so returns a
        // SerialTextElement, or null for empty text.
        return createTextElement(res, pos, text, false);
    }

    /**
     * @param res  资源对象用于文字的大小、颜色
     * @param pos  位置
     * @param text 文本内容
     * @return 二级文本element
     * @brief 创建二级文本element
     **/
    public static TextElement createKidSubTextElement(Resources res, int pos, String text) {
        // Returns null for null or empty text. Otherwise it builds a plain TextElement with no
        // frame flag, white text of size dimen_30 and height dimen_72.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        TextElement textElement = new TextElement();
        textElement.setTextSize(res.getDimensionPixelSize(R.dimen.dimen_30));
        textElement.setTextColor(res.getColor(R.color.color_white));
        textElement.setHeight(res.getDimensionPixelSize(R.dimen.dimen_72));
        textElement.setWidth(res.getDimensionPixelSize(R.dimen.dimen_0));
        textElement.setText(text);

        int marginLet = res.getDimensionPixelSize(R.dimen.dimen_12);
        int marginTop = res.getDimensionPixelSize(R.dimen.dimen_10);
        UIElement.Margin letMargin = new UIElement.Margin();
        // The first and third margin arguments get dimen_12 and the second and fourth get
        // dimen_10, which is tighter than the four-argument text factory's dimen_20 and dimen_14.
        letMargin.setMargin(marginLet, marginTop, marginLet, marginTop);
        letMargin.setPosition(pos);

        textElement.setMargin(letMargin);
        return textElement;
    }

    /**
     * @param res      资源对象用于文字的大小、颜色
     * @param text     文本内容
     * @param drawRect 框
     * @return 文字element
     * @brief 创建文字element
     **/
    public static SerialTextElement createTextElement(Resources res, int pos, String text, boolean drawRect) {
        // Returns null for null or empty text. The two- and three-argument text factories both
        // pass through this check.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        SerialTextElement textElement = new SerialTextElement();

        // Passes null to CornerInfo.getTextSizeID instead of a corner, unlike the DataMarkCorner
        // overload, which passes its corner to VodCornerInfo. The color is always white.
        textElement.setTextSize(res.getDimensionPixelSize(CornerInfo.getTextSizeID(null)));
        textElement.setTextColor(res.getColor(R.color.color_white));
        textElement.setHeight(res.getDimensionPixelSize(R.dimen.dimen_72));
        textElement.setWidth(res.getDimensionPixelSize(R.dimen.dimen_0));
        textElement.setText(text);
        textElement.setDrawRect(drawRect);

        // The first and third margin arguments use dimen_20 and the second and fourth use
        // dimen_14.
        int marginLet = res.getDimensionPixelSize(R.dimen.dimen_20);
        int marginTop = res.getDimensionPixelSize(R.dimen.dimen_14);
        UIElement.Margin letMargin = new UIElement.Margin();
        letMargin.setMargin(marginLet, marginTop, marginLet, marginTop);
        letMargin.setPosition(pos);

        textElement.setMargin(letMargin);
        return textElement;
    }

    /**
     * @param res 资源对象，用于图片的大小、颜色
     * @param url 图片url
     * @return 图片element
     * @brief 根据url创建图片element
     **/
    public static ImageElement createPicElement(Resources res, int pos, String url) {
        // Returns null for an empty URL. Otherwise the image has height dimen_35, width -1 and a
        // dimen_6 inset on all sides.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        ImageElement element = new ImageElement();
        element.setHeight(res.getDimensionPixelSize(R.dimen.dimen_35));
        element.setWidth(-1);
        element.setUrl(url);

        int margin = res.getDimensionPixelSize(R.dimen.dimen_6);

        UIElement.Margin letMargin = new UIElement.Margin();
        letMargin.setMargin(margin, margin, margin, margin);
        letMargin.setPosition(pos);

        element.setMargin(letMargin);

        return element;
    }

    /**
     * @param cornerInfo 文本图片样式实体类
     * @param res        资源对象，用于图片的大小、颜色
     * @param url        图片url
     * @return 图片element
     * @brief 根据url创建图片element
     **/
    public static ImageElement createPicElement(DataMarkCorner cornerInfo, Resources res, int pos, String url) {
        // Returns null for an empty URL. The size matches the URL-only overload, but the margin
        // depends on the corner's style.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        ImageElement element = new ImageElement();
        element.setHeight(res.getDimensionPixelSize(R.dimen.dimen_35));
        element.setWidth(-1);
        element.setUrl(url);

        // The margin is 0 when cornerInfo is null or CornerUtils.isCornerBorder reports its style
        // as bordered. Only a non-null, non-bordered corner gets the dimen_6 inset.
        int margin = 0;
        if (null != cornerInfo && !CornerUtils.isCornerBorder(cornerInfo.style)) {
            margin = res.getDimensionPixelSize(R.dimen.dimen_6);
        }

        UIElement.Margin letMargin = new UIElement.Margin();
        letMargin.setMargin(margin, margin, margin, margin);
        letMargin.setPosition(pos);

        element.setMargin(letMargin);

        return element;
    }

    public static ImageElement createRightTopPicElement(DataMarkCorner cornerInfo, Resources res, int pos, String url,
            String groupStyle) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        ImageElement element;
        // With groupStyle "topStyle", the Margin receives only the position; its margin values are
        // never set, so they keep the Margin's defaults.
        if ("topStyle".equals(groupStyle)) {
            element = new ImageElement();
            element.setHeight(res.getDimensionPixelSize(R.dimen.dimen_35));
            element.setWidth(-1);
            element.setUrl(url);

            UIElement.Margin letMargin = new UIElement.Margin();
            letMargin.setPosition(pos);

            element.setMargin(letMargin);
        } else {
            // Any other groupStyle, including null, falls back to the corner-aware picture
            // factory, so the border rule for margins applies there.
            element = createPicElement(cornerInfo, res, pos, url);
        }

        return element;
    }


    /**
     * @param res      资源对象，用于图片的大小、颜色
     * @param pos      位置
     * @param resource 图片资源
     * @return 图片element
     * @brief 根据本地资源创建图片element
     **/
    public static LocalImageElement createPicElement(Resources res, int pos, ResourceIdBean resource) {
        // Local-resource counterpart of the URL picture factory: same dimen_35 height, width -1
        // and dimen_6 inset, and null when no resource is given.
        if (null == resource) {
            return null;
        }
        LocalImageElement element = new LocalImageElement(resource);
        element.setHeight(res.getDimensionPixelSize(R.dimen.dimen_35));
        element.setWidth(-1);

        int margin = res.getDimensionPixelSize(R.dimen.dimen_6);

        UIElement.Margin letMargin = new UIElement.Margin();
        letMargin.setMargin(margin, margin, margin, margin);
        letMargin.setPosition(pos);

        element.setMargin(letMargin);

        return element;
    }

    /**
     * @param statePicElements 图片url合集
     * @return 图片element合集
     * @brief 封装带状态的全屏图片element
     **/
    public static StateElement createFullScreenStatePicElement(StateUrl... statePicElements) {
        // Only a null array returns null. An empty array gives an empty StateElement. Each entry
        // must be non-null because its url is read. Entries with an empty URL are skipped, so
        // their state gets no image.
        if (null == statePicElements) {
            return null;
        }

        StateElement stateElement = new StateElement();
        for (StateUrl el : statePicElements) {
            if (!TextUtils.isEmpty(el.url)) {
                // The URL is already known to be non-empty here, so the single-URL overload always
                // returns an element to add under el.state.
                ImageElement imgElement = createFullScreenStatePicElement(el.url);
                stateElement.addElement(el.state, imgElement);
            }
        }
        return stateElement;
    }

    /**
     * @param url 图片全路径地址
     * @return 图片element
     * @brief 封装全屏图片element
     **/
    public static ImageElement createFullScreenStatePicElement(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The URL goes through the constructor, and height and width are both set to -1. An empty
        // URL returns null.
        ImageElement statePicElement = new ImageElement(url);
        statePicElement.setHeight(-1);
        statePicElement.setWidth(-1);

        return statePicElement;
    }

    /**
     * @param res       资源对象
     * @param cornerIno 当前的style
     * @param context   参数
     * @return 渐变色element
     * @brief 创建底部元素遮罩效果
     **/
    public static GradientElement1 createBottomMaskElement(Resources res, AbstractShowInfo cornerIno, Context context) {
        // The gradient takes its color from CornerMaskHelper.getMaskColor, called with the show
        // info and the context's default mask color, together with CornerMaskHelper.MASK_POSITION.
        GradientElement1 element =
                new GradientElement1(CornerMaskHelper.getMaskColor(cornerIno, CornerMaskHelper.getDefaultMaskColor(context)),
                        CornerMaskHelper.MASK_POSITION);

        element.setHeight(res.getDimensionPixelSize(R.dimen.corner_shader_height));
        element.setWidth(-1);
        // The gradient has height corner_shader_height and additionally extends downward by
        // corner_shader_extend_height.
        element.setExtendDown(res.getDimensionPixelSize(R.dimen.corner_shader_extend_height));
        UIElement.Margin letMargin = new UIElement.Margin();
        // Only a fixed position of 6 is set; the margin values are left at the Margin's defaults.
        letMargin.setPosition(6);
        element.setMargin(letMargin);

        return element;
    }


    /**
     * @param res  资源对象，用于文字的大小、颜色
     * @param text 文本内容
     * @return 测试element
     * @brief 测试方法
     **/
    public static TextElement createTestElement(Resources res, String text) {
        // Unlike the other text factories, this has no empty-text check and always returns an
        // element, placed at fixed position 10 with a dimen_50 inset on all sides.
        TextElement textElement = new TextElement();
        textElement.setTextSize(res.getDimensionPixelSize(R.dimen.dimen_32));
        textElement.setTextColor(res.getColor(R.color.color_green_bg_end));
        textElement.setHeight(res.getDimensionPixelSize(R.dimen.corner_shader_height));
        textElement.setWidth(res.getDimensionPixelSize(R.dimen.dimen_0));
        textElement.setText(text);

        int margin = res.getDimensionPixelSize(R.dimen.dimen_50);

        UIElement.Margin letMargin = new UIElement.Margin();
        letMargin.setMargin(margin, margin, margin, margin);
        letMargin.setPosition(10);

        textElement.setMargin(letMargin);

        return textElement;
    }

    /**
     * Pairs a state key with an image URL for createFullScreenStatePicElement. The fields are
     * package-private and are read directly there.
     */
    public static class StateUrl {

        public StateUrl(int state, String url) {
            this.state = state;
            this.url = url;
        }

        int state;
        String url;
    }

    public static PlaceholderTextElement createPlaceholderTextElement(Resources res, int bottomMarginId, String text,
            int symbolPos) {
        // Same as the five-argument overload with no extra right margin.
        return createPlaceholderTextElement(res, bottomMarginId, text, symbolPos, 0);
    }

    /**
     * 创建额外标题的 PlaceholderTextElement
     *
     * @param text             文案内容
     * @param symbolPos        角标位置
     * @param extraRightMargin 额外 margin
     */
    public static PlaceholderTextElement createPlaceholderTextElement(Resources res, int bottomMarginId, String text,
            int symbolPos, int extraRightMargin) {
        // Builds a text element that draws a "|" symbol at symbolPos with a three-space
        // placeholder. Width is 0 and height is corner_shader_height. Unlike most factories here,
        // it always returns an element, even for null text.
        PlaceholderTextElement textElement = new PlaceholderTextElement();

        textElement.setWidth(0);
        textElement.setHeight(res.getDimensionPixelSize(R.dimen.corner_shader_height));

        int margin = res.getDimensionPixelSize(R.dimen.dimen_12);

        textElement.setSymbolStartPos(symbolPos);
        textElement.setSymbolSize(res.getDimensionPixelSize(R.dimen.dimen_23));
        textElement.setSymbolColor(res.getColor(R.color.color_66ffffff));
        textElement.setSymbol("|");
        textElement.setPlaceholder("   ");

        UIElement.Margin letMargin = new UIElement.Margin();
        // bottomMarginId is used as the Margin's position, not as a margin size.
        letMargin.setPosition(bottomMarginId);
        // Only the third margin argument grows by extraRightMargin, and the fourth uses dimen_8.
        // For example, if dimen_12 is 12 px and extraRightMargin is 20, the values are 12, 12, 32
        // and dimen_8.
        letMargin.setMargin(margin, margin, margin + extraRightMargin, res.getDimensionPixelSize(R.dimen.dimen_8));
        textElement.setMargin(letMargin);

        textElement.setText(text);
        textElement.setTextColor(res.getColor(R.color.white));
        textElement.setTextSize(res.getDimensionPixelSize(R.dimen.dimen_24));
        return textElement;
    }
}

/*
 * Static helpers that turn a KidCardViewInfo or AbstractShowInfo into drawable elements and append
 * them to a caller-supplied ElementArray: poster background, corner badges, training objectives,
 * subtitle, and the bottom title and corner rows with their gradient mask. Each handler reads the
 * card, builds elements through ElementCovertUtils, VideoEduCenterElementBuilder or local helpers,
 * and adds them in call order. The caller's order of handler calls therefore sets the element
 * order. Elements that should change with state are wrapped in a StateElement under int keys, and
 * only keys 1 and 2 are used here.
 */
package com.ju.middleware.ui.cardarray;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.ju.api.resource.ResourceIdBean;
import com.ju.element.GradientElement;
import com.ju.element.GradientElement1;
import com.ju.element.ImageElement;
import com.ju.element.LocalImageElement;
import com.ju.element.SerialTextElement;
import com.ju.element.StateElement;
import com.ju.element.TextElement;
import com.ju.element.UIElement;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.element.ElementArrayFactory;
import com.ju.middleware.ui.element.ElementCovertUtils;
import com.ju.middleware.ui.element.RelatedTextElement;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.bean.CornerInfo;
import com.ju.middleware.ui.uitemplate.bean.KidCardViewInfo;
import com.ju.middleware.ui.uitemplate.parser.HighlightHelper;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataTile;

public class KidCardElementBuilder {

	/**
	 * Caps the length of one objective and also the summed length of the two objectives kept
	 * together; only the first TRAINING_OBJECTIVE_LIMIT_NUMBER entries are ever examined.
	 */
	private static final int TRAINING_OBJECTIVE_LIMIT_TEXT_LENGTH = 7;
	private static final int TRAINING_OBJECTIVE_LIMIT_NUMBER = 2;

	/**
	 * 绘制背景
	 */
	public static void handlerPoster(KidCardViewInfo card, Resources resources, ElementArray elementArray) {
		String mainUrl = card.getPosterUrl();
		// The full-screen focus poster replaces the normal one only for a card matching
		// isKidVipCard whose vipId resource is reported bought.
		if (isKidVipCard(card) && isVip(card.getVipId())) {// 会员卡且已购买时显示全屏背景
			elementArray.addElement(ElementCovertUtils.createFullScreenStatePicElement(card.getFocusPosterUrl()), true);
		} else {
			// A small view without a small poster URL falls through to the vertical check rather
			// than straight to the default poster URL.
			if (card.isSmallView() && !TextUtils.isEmpty(card.getmSmallPosterUrl())) {
				mainUrl = card.getmSmallPosterUrl();
			} else if (card.isVertical()) {
				mainUrl = card.getVerticalPosterUrl();
			}
			ElementBuilderUtils.handlerFocusPosterUrl(resources, elementArray, mainUrl, card.getFocusPosterUrl());
		}
	}

	/**
	 * 左上角角标
	 */
	public static ImageElement createLeftTopCornerElement(DataMarkCorner dataMarkCorner, Resources resources, String url) {
		if (!TextUtils.isEmpty(url)) {
			return ElementCovertUtils.createPicElement(dataMarkCorner, resources, 10, url);
		}
		return null;
	}

	/**
	 * Returns the plain text element, not the StateElement wrapper, so createMaskElement can test
	 * it. Returns null when there is no corner info, when the right-bottom corner is not non-empty
	 * "txt" content, or when the element could not be created.
	 */
	public static TextElement createContentCornerElement(KidCardViewInfo card, Resources resources, boolean isStateElement,
			ElementArray elementArray) {
		SerialTextElement textElement = null;
		CornerInfo cornerInfo = card.getCornerInfo();
		if (cornerInfo != null) {
			String text = getCornerText(cornerInfo.getRightBottomMarkCorner());
			if (!TextUtils.isEmpty(text)) {
				textElement = ElementCovertUtils.createTextElement(resources, 5, cornerInfo
						.getRightBottomMarkCorner());
				if (textElement == null) {
					return null;
				}
			} else {
				return null;
			}
			// Key 1 holds the plain text. Key 2 holds a RelatedTextElement whose left side is a
			// separately created rect text of the same string, which the code's comment marks as
			// the text shown on focus.
			if (isStateElement) {
				StateElement stateElement = new StateElement();
				stateElement.addElement(1, textElement);
				// 获取焦点时显示的文本
				RelatedTextElement focusedTextElement = new RelatedTextElement();
				focusedTextElement.rightElement = null;
				// 左侧文本
				focusedTextElement.leftElement = ElementCovertUtils.createRectTextElement(resources, 6,
						text);
				stateElement.addElement(2, focusedTextElement);
				elementArray.addElement(stateElement);
			} else {
				// 没有状态切换
				elementArray.addElement(textElement);
			}
		}
		return textElement;
	}

	public static GradientElement createMaskElement(KidCardViewInfo card, Resources resources, TextElement textElement,
			Context context) {
		// A mask needs corner info, an actually created corner text element and no unfocused
		// title, so passing createContentCornerElement's result ties the mask to the corner text.
		if (card.getCornerInfo() != null && textElement != null && !card.hasUnFocusedTitle()) {
			return ElementCovertUtils.createBottomMaskElement(resources, card, context);
		}
		return null;
	}

	/**
	 * 判断某个型卡是否是会员卡
	 */
	private static boolean isKidVipCard(KidCardViewInfo card) {
		if (card == null) {
			return false;
		} else {
			String type = card.getTypeCode();
			// A null card or any other type code counts as not a VIP card.
			if ("2005".equals(type)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断用户是否为会员
	 * 
	 * @param vipId
	 *            资源ID
	 */
	private static boolean isVip(long vipId) {
		boolean isVip = MiddlewareEnv.getInstance().isKidResourceBought(String.valueOf(vipId));
		return isVip;
	}

	/**
	 * 处理训练目标
	 */
	public static boolean handlerTrainingObjectives(Resources resources, ElementArray elementArray, KidCardViewInfo card,
			boolean isStateElement) {
		boolean result = false;
		if (hasTrainingObjectives(card) && card.isDrawTrainingObject()) {
			String[] objectives = getVerifyTrainingObjecties(card);
			if (objectives == null) {
				return false;
			}
			// 是否为第一个元素
			boolean isNeedBr = true;
			for (int i = 0; i < objectives.length; i++) {
				// Null slots left by getVerifyTrainingObjecties are skipped, but i still advances,
				// so the serial index is the slot position (0 or 1), not a count of drawn items.
				if (!TextUtils.isEmpty(objectives[i])) {
					result = true;
					// 绘制文字
					SerialTextElement element = ElementCovertUtils.createRectTextElement(resources, 6,
							objectives[i]);
					element.setSerialText(true);
					element.setSerialIndex(i);

					if (isStateElement) {
						// Only the first drawn objective also appears under key 2, inside a
						// RelatedTextElement. The same element instance sits in both states, and
						// later objectives exist only under key 1.
						if (isNeedBr) {
							// 第一个元素获取焦点后需要显示
							RelatedTextElement subRelatedElement = new RelatedTextElement();
							StateElement subStateElement = new StateElement();

							subRelatedElement.leftElement = element;
							subRelatedElement.rightElement = null;

							subStateElement.addElement(1, element);
							subStateElement.addElement(2, subRelatedElement);
							elementArray.addElement(subStateElement);
							isNeedBr = false;
						} else {
							StateElement subStateElement = new StateElement();
							subStateElement.addElement(1, element);
							elementArray.addElement(subStateElement);
						}
					} else {
						elementArray.addElement(element);
					}
				}
			}
		}
		return result;
	}

	/**
	 * 判断当前item训练目标是否有内容
	 */
	private static boolean hasTrainingObjectives(KidCardViewInfo card) {
		return (card.getTrainingObjectives() != null) && (card.getTrainingObjectives().length > 0);
	}

	/**
	 * 获取训练目标中校验后的数组
	 */
	private static String[] getVerifyTrainingObjecties(KidCardViewInfo card) {
		if (!hasTrainingObjectives(card)) {
			return null;
		}
		// Traced: ["ABC","DEFG","X"] gives ["ABC","DEFG"] since 3+4≤7 and "X" is never examined.
		// ["ABCDE","FGH"] gives ["ABCDE",null] since 5+3>7. ["","ABC"] gives ["ABC",null], because
		// a rejected first entry leaves index at 0 while count still advances.
		String[] result = new String[TRAINING_OBJECTIVE_LIMIT_NUMBER];
		String[] objectives = card.getTrainingObjectives();
		int count = 0;
		int index = 0;

		for (String string : objectives) {
			if (TRAINING_OBJECTIVE_LIMIT_NUMBER > count) { // 只校验前两个训练目标
				if (!TextUtils.isEmpty(string) && string.length() <= TRAINING_OBJECTIVE_LIMIT_TEXT_LENGTH) {
					if (index > 0
							&& (result[index - 1].length() + string.length() <= TRAINING_OBJECTIVE_LIMIT_TEXT_LENGTH)) {/*
																										 * 如果大于一个元素，如果当前元素的总长度小于限制长度，就放在后面一个位置
																										 */
						result[index] = string;
					} else if (index == 0) {/* 如果是第一个元素，就直接放在第一个位置 */
						result[index] = string;
						index++;
					}
				}
			}
			count++;
		}
		return result;
	}

	/**
	 * 获取本地右上角角标
	 */
	public static LocalImageElement getLocalRightTopCornerTOPInfo(KidCardViewInfo data, Resources resources) {
		// Returns null when the card has no resource bean; otherwise it returns a badge at margin
		// position 9 with a fixed dimen_81 by dimen_44 size.
		ResourceIdBean resourceIdBean = data.getRightTopCornerBean();
		if (resourceIdBean != null) {
			LocalImageElement localImageElement = new LocalImageElement();
			localImageElement.setResourceIdBean(resourceIdBean);
			UIElement.Margin margin = new UIElement.Margin();
			margin.setPosition(9);
			localImageElement.setMargin(margin);
			localImageElement.setHeight(resources.getDimensionPixelSize(R.dimen.dimen_44));
			localImageElement.setWidth(resources.getDimensionPixelSize(R.dimen.dimen_81));
			return localImageElement;
		}
		return null;
	}

	/**
	 * 处理角标
	 */
	public static void handlerRightTopCorner(Resources resources, ElementArray elementArray, KidCardViewInfo card) {
		// Type 0 selects the bundled badge. Any other type uses the right-top mark corner if it is
		// a "pic" with content, and otherwise falls back to the card's own right-top image URL,
		// passing a possibly null mark corner.
		if (card.getRightTopCornerType() == 0) {
			elementArray.addElement(getLocalRightTopCornerTOPInfo(card, resources));
		} else {
			String cornerUrl = "";
			DataMarkCorner dataMarkCorner = null;
			CornerInfo cornerInfo = card.getCornerInfo();
			if (cornerInfo != null) {
				dataMarkCorner = cornerInfo.getRightTopMarkCorner();
				cornerUrl = getCornerUrl(dataMarkCorner);
			}
			if (!TextUtils.isEmpty(cornerUrl) && dataMarkCorner != null) {
				elementArray.addElement(ElementCovertUtils.createRightTopPicElement(dataMarkCorner, resources,
						9, cornerUrl, dataMarkCorner.style));
			} else if (!TextUtils.isEmpty(card.getRightTopCornerImageUrl())) {
				elementArray.addElement(ElementCovertUtils.createPicElement(dataMarkCorner, resources,
						9, card.getRightTopCornerImageUrl()));
			}
		}
	}

	/**
	 * getCornerUrl and getCornerText split one corner by format: content is returned only for
	 * "pic" and "txt" respectively, and null for anything else.
	 */
	public static String getCornerUrl(DataMarkCorner dataMarkCorner) {
		if (dataMarkCorner == null) {
			return null;
		}
		if ("pic".equals(dataMarkCorner.cornerFormat)) {
			return dataMarkCorner.content;
		}
		return null;
	}

	public static String getCornerText(DataMarkCorner dataMarkCorner) {
		if (dataMarkCorner == null) { // 角标为空时，不进行处理
			return null;
		}
		if ("txt".equals(dataMarkCorner.cornerFormat)) {
			return dataMarkCorner.content;
		}
		return null;
	}

	public static TextElement handlerSubTitle(Resources resources, KidCardViewInfo card) {
		// The title is returned only when it is shown on the card, its visibility flag allows it
		// when focused, and it is non-empty.
		if (card.isShowTitleOnCard()
				&& DataTile.TitleVisibleFlag.focusedVisible(card.getMediaTitleVisible())
				&& !TextUtils.isEmpty(card.getTitle())) {
			return ElementCovertUtils.createKidSubTextElement(resources, 6, card.getTitle());
		}
		return null;
	}

	/**
	 * Returns false and adds nothing when there is neither a subtitle nor a short-highlight
	 * left-bottom text corner.
	 */
	public static boolean handlerLeftBottomTitle(AbstractShowInfo card, Resources resources, ElementArray elementArray,
			boolean showFocus, Context context) {
		TextElement subTitleElement = VideoEduCenterElementBuilder.handleSubTitle(card, resources, 0);
		TextElement textElement = null;
		if (card.getCornerInfo() != null
				&& HighlightHelper
						.isShortHighlights(card.getCornerInfo().getLeftBottomMarkCorner())) {
			DataMarkCorner dataMarkCorner = card.getCornerInfo().getLeftBottomMarkCorner();
			textElement = VideoEduCenterElementBuilder.createBottomTextCornerInfo(dataMarkCorner, resources, 6, 0);
		}
		boolean hasTitle = subTitleElement != null;
		boolean hasCorner = textElement != null;
		if (!hasTitle && !hasCorner) {
			return false;
		}
		GradientElement1 maskElement = null;
		if (!card.hasUnFocusedTitle()) {
			// 底部绘制渐变
			maskElement = ElementCovertUtils.createBottomMaskElement(resources, card, context);
		}
		// 增加渐变
		if (maskElement != null) {
			// With only a title, the mask shares state key 1 with the title. Once a corner exists,
			// the mask is added unwrapped, so it is present in every state.
			if (hasTitle && !hasCorner) {// 只有标题时，渐变随状态显示
				addElement(elementArray, maskElement, 1);
			} else {
				elementArray.addElement(maskElement);
			}
		}

		if (hasTitle) {
			addElement(elementArray, subTitleElement, 1);
			// The corner may be null here. In focus mode it goes to handleFocusedBottomElement;
			// otherwise it goes under key 2, where addElement skips a null value.
			if (showFocus) {
				VideoEduCenterElementBuilder.handleFocusedBottomElement(elementArray, textElement, null);
			} else {
				addElement(elementArray, textElement, 2);
			}
		} else {
			if (showFocus) {
				addElement(elementArray, textElement, 1);
				VideoEduCenterElementBuilder.handleFocusedBottomElement(elementArray, textElement, null);
			} else {
				elementArray.addElement(textElement);
			}
		}
		return true;
	}

	/**
	 * Returns false only when corner info is missing. Otherwise it returns true even if neither
	 * corner produced an element.
	 */
	public static boolean handlerBottomElement(AbstractShowInfo card, Resources resources, ElementArray elementArray,
			boolean isFocused, Context context) {
		if (card.getCornerInfo() == null) {
			return false;
		}
		TextElement leftBottomElement = null;
		TextElement rightBottomElement = null;
		int width = 0;

		if (!card.hasUnFocusedTitle()) { // 有处理后的隐藏标题时,隐藏渐变
			// 底部绘制渐变
			GradientElement1 background = ElementCovertUtils.createBottomMaskElement(resources, card, context);
			elementArray.addElement(background);
		}
		// 处理右下角标
		DataMarkCorner rightBottomCorner = card.getCornerInfo().getRightBottomMarkCorner();
		// The right corner is built first because its width is passed into the left corner's
		// creation. Without a right corner that width stays 0.
		if (rightBottomCorner != null) {
			rightBottomElement = VideoEduCenterElementBuilder.createBottomTextCornerInfo(rightBottomCorner, resources,
					5, 0);
			width = ElementArrayFactory.getRightTextElementWidth(rightBottomElement);
		}

		// 处理左下角标
		DataMarkCorner leftBottomCorner = card.getCornerInfo().getLeftBottomMarkCorner();
		leftBottomElement = VideoEduCenterElementBuilder.createBottomTextCornerInfo(leftBottomCorner, resources,
				6, width);
		// Focused: both corners go under key 1 and are also passed to handleFocusedBottomElement.
		// Unfocused: they are added unwrapped, right before left.
		if (isFocused) {
			addElement(elementArray, rightBottomElement, 1);
			addElement(elementArray, leftBottomElement, 1);
			VideoEduCenterElementBuilder.handleFocusedBottomElement(elementArray, leftBottomElement, rightBottomElement);
		} else {
			elementArray.addElement(rightBottomElement);
			elementArray.addElement(leftBottomElement);
		}
		return true;
	}

	/**
	 * A null element adds nothing.
	 */
	private static void addElement(ElementArray elementArray, UIElement element, int type) {
		if (element != null) {
			StateElement stateElement = new StateElement();
			stateElement.addElement(type, element);
			elementArray.addElement(stateElement);
		}
	}
}

/*
 * Runs an open-door float ad, in which two cards slide apart to reveal the ad between them and
 * slide back when it finishes. startOpenDoorNormalAd validates the cards with couldDisplayAd and
 * works out from the ad's aspect ratio how far each card must move. It then hands a
 * FloatAdAnimListener to FloatAdManager.playOpenDoorAd. When the ad starts, the cards are
 * rechecked and openDoor animates them; end, stop and error release the ad and call closeDoor,
 * while restore only closes. For dynamic templates a third, scrollable view is hidden while the
 * door is open.
 */
package com.ju.lib.adhelper.floatad.adopendoor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import com.ju.lib.adhelper.AdHelperResManager;
import com.ju.lib.adhelper.R;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.floatad.FloatAdAnimListener;
import com.ju.lib.adhelper.floatad.FloatAdManager;
import com.ju.lib.utils.log.LogUtil;

/**
 * ClassName: OpenDoorAdHelper
 * Description:
 * 开门广告-对外版本接口
 */
public class OpenDoorAdHelper {
    private static final String TAG = "OpenDoorAdHelper";

    /**
     * Minimum number of card views; indexes 0 and 1 are the two door halves.
     */
    private static final int SIZE_CARD_TWO = 2;

    /**
     * Template id for which cards[2], when present, is handled as the scrollable view.
     */
    private static final int DYNAMIC_SCROLLABLE = -5;

    /**
     * Cards taller than this many pixels are rejected by isCardConform.
     */
    private static final int MAX_TEMPLATE_HEIGHT = 740;

    // 开门动画时长为400ms
    private static final int TRANSLATION_ANIM_DURATION = 400;

    /**
     * 开始播放开门广告的普通资源广告
     *
     * @param cards         开门动画两边的卡片
     */
    public static void startOpenDoorNormalAd(final AdContentInfo adContentInfo,
                                             final Context context, final View[] cards, int templateId) {
        // The array must hold at least two non-null, conforming views; otherwise nothing is played
        // and no listener is created.
        if (!couldDisplayAd(adContentInfo, context, cards)) {
            return;
        }
        LogUtil.i(TAG, "startOpenDoorNormalAd() card view length = ",
                cards.length, ", templateId = ", templateId);
        final View card1 = cards[0];
        final View card2 = cards[1];
        // 如果是动态模板，第三个视图为可滚动区域，开门时需隐藏
        final View scrollable;
        if(templateId == DYNAMIC_SCROLLABLE && cards.length > SIZE_CARD_TWO){
            scrollable = cards[2];
        }else {
            scrollable = null;
        }

        final FloatAdManager floatAdManager = FloatAdManager.getInstance(context);
        if (floatAdManager == null) {
            LogUtil.w(TAG, "startOpenDoorNormalAd() floatAdManager is null!");
            return;
        }
        int width = adContentInfo.getAspectratioWidth();
        int height = adContentInfo.getAspectratioHeight();
        // Card height together with the aspect ratio gives the ad width at that height.
        int cardHeight = card2.getHeight();

        LogUtil.d(TAG, "startOpenDoorNormalAd aspectratioWidth = ", width
                , ", aspectratioHeight = ", height, ", height = ", cardHeight);
        if (width <= 0 || height <= 0) {
            // 宽高必须为正
            return;
        }

        // Integer arithmetic runs until the division by 2.0f. The ad width cardHeight * width /
        // height is truncated, the dimen_48 offset is added, and the sum is halved because each
        // card moves half the gap. For example, card height 300 at 16:9 gives 4800 / 9 = 533; if
        // the offset were 48 px, the distance is 581 / 2 = 290.5.
        final float distance= (cardHeight * width / height
                + AdHelperResManager.getResources(context).getDimensionPixelOffset(R.dimen.dimen_48)) / 2.0f;
        LogUtil.i(TAG, "startOpenDoorNormalAd distance = ", distance);
        if (distance <= 0) {
            return;
        }

        // The listener captures the cards, scrollable view and distance; floatAdDataReady and
        // floatAdDataLoading only log or do nothing.
        FloatAdAnimListener floatAdAnimListener = new FloatAdAnimListener() {
            @Override
            public void floatAdDataReady() {
                LogUtil.i(TAG, "##### startOpenDoorNormalAd() floatAdDataReady");
            }

            @Override
            public void floatAdDataLoading() {
            }

            @Override
            public void floatAdStart() {
                // Cards are checked again because focus, visibility or position may have changed
                // while the ad loaded. If either card fails, the ad is released and the door stays
                // shut.
                LogUtil.i(TAG, "##### startOpenDoorNormalAd() floatAdStart");
                // 每个卡片能否展示广告
                if (isCardConform(card1, context)
                        && isCardConform(card2, context)) {
                    openDoor(distance, card1, card2, scrollable);
                } else {
                    LogUtil.w(TAG, "#####  floatAdStart template is not conform, return!");
                    floatAdManager.releaseFloatAd();
                }
            }

            @Override
            public void floatAdEnd() {
                LogUtil.i(TAG, "##### floatAdEnd");
                // In end, stop and error alike, the ad is released before the close animation
                // starts.
                floatAdManager.releaseFloatAd();
                closeDoor(card1, card2, scrollable);
            }

            @Override
            public void floatAdStop() {
                LogUtil.i(TAG, "##### floatAdStop");
                floatAdManager.releaseFloatAd();
                closeDoor(card1, card2, scrollable);
            }

            @Override
            public void floatAdError() {
                LogUtil.i(TAG, "##### floatAdError()");
                floatAdManager.releaseFloatAd();
                closeDoor(card1, card2, scrollable);
            }

            @Override
            public void floatAdRestore() {
                // Restore closes the door without releasing the ad.
                LogUtil.i(TAG, "##### floatAdRestore()");
                closeDoor(card1, card2, scrollable);
            }

            @Override
            public void sendKey(int keyCode) {
                LogUtil.i(TAG, "##### sendKey() keyCode = ", keyCode);
                // Key codes from the ad are passed on to FloatAdManager.simulateKeyEvent.
                floatAdManager.simulateKeyEvent(keyCode);
            }
        };
        // 播放广告
        floatAdManager.playOpenDoorAd(adContentInfo, card1, floatAdAnimListener);
    }

    /**
     * Moves card1 left and card2 right by distance, starting from 0, together over 400 ms. The
     * scrollable view is hidden as the animation starts and stays hidden until closeDoor finishes.
     */
    private static void openDoor(float distance, final View card1,
                                 final View card2, final View scrollable) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator leftAnim = ObjectAnimator.ofFloat(card1, "translationX",
                new float[]{0f, -distance});
        ObjectAnimator rightAnim = ObjectAnimator.ofFloat(card2, "translationX",
                new float[]{0f, distance});
        animatorSet.playTogether(leftAnim, rightAnim);
        if(scrollable != null){
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    scrollable.setVisibility(View.INVISIBLE);
                }
            });
        }
        animatorSet.setDuration(TRANSLATION_ANIM_DURATION);
        animatorSet.start();
    }

    /**
     * Animates each card from its current translation back to 0, so it works on a half-open door
     * as well as on one that never opened. The scrollable view reappears only once the animation
     * ends.
     */
    private static void closeDoor(final View card1, final View card2, final View scrollable) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator leftAnim = ObjectAnimator.ofFloat(card1, "translationX",
                new float[]{card1.getTranslationX(), 0f});
        ObjectAnimator rightAnim = ObjectAnimator.ofFloat(card2, "translationX",
                new float[]{card2.getTranslationX(), 0f});
        animatorSet.playTogether(leftAnim, rightAnim);
        animatorSet.setDuration(TRANSLATION_ANIM_DURATION);
        if(scrollable != null){
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    scrollable.setVisibility(View.VISIBLE);
                }
            });
        }
        animatorSet.start();
    }

    /**
     * Checks run in order and the first failure logs and returns false; only indexes 0 and 1 are
     * inspected here.
     */
    private static boolean couldDisplayAd(final AdContentInfo adContentInfo,
                                          final Context context, final View[] cards) {
        if (adContentInfo == null) {
            LogUtil.w(TAG, "couldDisplayAd() AdContentInfo is null!");
            return false;
        }
        if (context == null) {
            LogUtil.w(TAG, "couldDisplayAd() context is null!");
            return false;
        }
        if (cards == null || cards.length < SIZE_CARD_TWO) {
            LogUtil.w(TAG, "couldDisplayAd() cards view is null!");
            return false;
        }
        if(cards[0] == null || cards[1] == null){
            LogUtil.w(TAG, "couldDisplayAd() Template view is null!");
            return false;
        }
        if (!isCardConform(cards[0], context) || !isCardConform(cards[1], context)) {
            LogUtil.w(TAG, "couldDisplayAd() template is not conform!");
            return false;
        }
        return true;
    }


    /**
     * A card qualifies only when it is visible, unfocused, at most MAX_TEMPLATE_HEIGHT tall, and
     * lies wholly inside the area bounded by the dimen_1920 width and dimen_1080 height measured
     * from the origin. For example, a card at x 1700 with width 300 has its right edge at 2000 and
     * fails if dimen_1920 resolves to 1920.
     */
    private static boolean isCardConform(View card, Context context) {
        if (card == null) {
            return false;
        }
        // 不可见
        if (card.getVisibility() != View.VISIBLE) {
            LogUtil.w(TAG, "#####  isCardConform template is invisible, return!");
            return false;
        }
        // 是否获焦
        if (card.hasFocus()) {
            LogUtil.w(TAG, "#####  isCardConform template hasFocus, return!");
            return false;
        }
        int[] location = new int[2];
        card.getLocationOnScreen(location);
        int width = card.getWidth();
        int height = card.getHeight();
        LogUtil.d(TAG, "#####  isCardConform card = ", card, ", x =", location[0],
                ", y = ", location[1], ", width = ", width, ", height = ", height);
        if (height > MAX_TEMPLATE_HEIGHT) {
            LogUtil.w(TAG, "#####  isCardConform template height is overstep, return!");
            return false;
        }
        if (location[0] < 0 || location[1] < 0) {
            LogUtil.w(TAG, "#####  isCardConform template x,y <0, return!");
            return false;
        }
        if (location[0] + width > AdHelperResManager.getResources(context).getDimensionPixelOffset(R.dimen.dimen_1920)
                || location[1] + height > AdHelperResManager.getResources(context).getDimensionPixelOffset(R.dimen.dimen_1080)) {
            LogUtil.w(TAG, "#####  isCardConform template is not on screen, return!");
            return false;
        }
        return true;
    }
}

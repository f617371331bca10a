/*
 * Shows one highlight tag: a TextView that paints a widened background, then either a leading icon
 * or a pair of rank marks, and finally its own text shifted right past the leading mark.
 * BarrageHelper.setText fills the view from a FocusPlayVideoHighlights entry. It picks the
 * drawable by matching the type against TYPE and builds the text from the value array within the
 * view's max width. For the manual type it loads the url as a round bitmap, which
 * BitmapSimpleTarget later sets as the icon. The view draws from the type, icon, rankStart and
 * rankEnd fields that the helper writes directly.
 */
package com.ju.middleware.ui.uitemplate.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.test.SimpleTestTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.uitemplate.cardview.CircleTransView;
import com.ju.sysonline.homepage.entity.FocusPlayVideoHighlights;

import java.lang.ref.WeakReference;

public class BarrageTextView extends TextView {

    private static final String TAG = "BarrageTextView";

    int margin18;
    int marginLeft7;
    int marginLeft6;

    int iconSize;

    int viewHeight;
    int rankWidth;
    int rankHeight;
    int bgMargin;
    private String type;//高亮的类型，如 manual、ranking 等

    Drawable icon;//图标
    Drawable rankStart;//排名开始
    Drawable rankEnd;//排名结尾
    /**
     * Scratch rectangle reused on each draw; drawBg, drawIcon and drawRank change it in turn.
     */
    Rect rect = new Rect();
    Drawable bg;

    public BarrageTextView(Context context) {
        this(context, null);
    }

    public BarrageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = MdUiResourceManager.getResources(context);
        bg = resources.getDrawable(com.ju.middleware.ui.R.drawable.mdex_ui_focusvideo_type_bg);
        margin18 = resources.getDimensionPixelOffset(com.ju.middleware.ui.R.dimen.dimen_18);
        marginLeft7 = resources.getDimensionPixelOffset(com.ju.middleware.ui.R.dimen.dimen_7);
        marginLeft6 = resources.getDimensionPixelOffset(com.ju.middleware.ui.R.dimen.dimen_6);
        iconSize = resources.getDimensionPixelSize(com.ju.middleware.ui.R.dimen.dimen_32) + 1;
        viewHeight = resources.getDimensionPixelOffset(com.ju.middleware.ui.R.dimen.dimen_46);
        bgMargin = resources.getDimensionPixelOffset(com.ju.middleware.ui.R.dimen.dimen_53);
        rankWidth = resources.getDimensionPixelOffset(com.ju.middleware.ui.R.dimen.dimen_15);
        rankHeight = resources.getDimensionPixelOffset(com.ju.middleware.ui.R.dimen.dimen_23);
    }

    public BarrageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int offset = 0;
        // Empty text draws nothing at all, background included, so a cleared view is blank.
        if (TextUtils.isEmpty(getText())) {
            return;
        }
        getDrawingRect(rect);
        // drawBg must run first, because it widens rect and drawIcon and drawRank start from that
        // widened rect.
        drawBg(rect, canvas);
        // An icon takes priority over rank marks when both are set. The returned offset shifts the
        // canvas so the TextView's own text starts after the leading mark; with iconSize 33 and
        // margins 7, 6 and 18, the text moves 33 + 7 + 6 − 18 = 28.
        offset = icon != null ? drawIcon(rect, canvas) :
                rankStart != null ? drawRank(rect, canvas) : 0;
        canvas.translate(offset, 0);
        super.onDraw(canvas);
    }

    /** 按图标或排名标志扩展文字区域并绘制背景 */
    private void drawBg(Rect rect, Canvas canvas) {
        // The background reaches margin18 left of the text and bgMargin above and below; its right
        // side grows by the room the icon or rank marks need.
        rect.left -= margin18;
        rect.top -= bgMargin;
        rect.bottom += bgMargin;
        if (icon != null) {
            rect.right += iconSize + marginLeft7 + marginLeft6;
        } else if (rankStart != null) {
            rect.right += margin18 + rankWidth + rankWidth;
        } else {
            rect.right += margin18;
        }
        bg.setBounds(rect);
        bg.draw(canvas);
    }

    private int drawIcon(Rect rect, Canvas canvas) {
        // Starts from drawBg's widened left edge, so the icon sits marginLeft7 inside the
        // background. Vertical centring uses the fixed viewHeight, not the view's current height.
        rect.left += marginLeft7;
        rect.right = rect.left + iconSize;
        rect.top = (viewHeight - iconSize) / 2;
        rect.bottom = rect.top + iconSize;
        if ("manual".equals(type)) {
            // For manual avatars, a circle in the TextView's own text paint, one pixel wider than
            // half the icon, is drawn first so a rim shows around the round bitmap.
            int radiu = iconSize / 2 + 1;
            canvas.drawCircle(rect.centerX(), rect.centerY(), radiu, getPaint());
        }
        icon.setFilterBitmap(true);
        icon.setBounds(rect);
        icon.draw(canvas);
        return iconSize + marginLeft7 + marginLeft6 - margin18;
    }

    private int drawRank(Rect rect, Canvas canvas) {
        // The widened right edge is kept so the end mark can be placed margin18 inside it. The
        // start mark lands back on the text's original left edge, because drawBg moved that edge
        // out by the same margin18.
        int right = rect.right;
        rect.left += margin18;
        rect.right = rect.left + rankWidth;
        rect.top = (viewHeight - rankHeight) / 2;
        rect.bottom = rect.top + rankHeight;
        rankStart.setFilterBitmap(true);
        rankStart.setBounds(rect);
        rankStart.draw(canvas);
        rankEnd.setFilterBitmap(true);
        rect.left = right - margin18 - rankWidth;
        rect.right = rect.left + rankWidth;
        rankEnd.setBounds(rect);
        rankEnd.draw(canvas);
        return rankWidth;
    }

    public static class BarrageHelper {

        /**
         * Positions line up with ids. ids holds one extra entry after ranking's start mark, namely
         * its end mark, so ranking has to remain the last type.
         */
        private static String[] TYPE = new String[]{"award", "second_genre", "actor", "production_company", "ranking"};

        private static int[] ids = new int[]{
                com.ju.middleware.ui.R.drawable.mdex_ui_focusvideo_type_award,
                com.ju.middleware.ui.R.drawable.mdex_ui_focusvideo_type_genre,
                com.ju.middleware.ui.R.drawable.mdex_ui_focusvideo_type_actor,
                com.ju.middleware.ui.R.drawable.mdex_ui_focusvideo_type_company,
                com.ju.middleware.ui.R.drawable.mdex_ui_focusvideo_type_ranking_start,
                com.ju.middleware.ui.R.drawable.mdex_ui_focusvideo_type_ranking_end,
        };

        /**
         * A null entry clears the view by passing an empty type, which leaves the text empty.
         */
        public static void setText(BarrageTextView view, Resources resources, FocusPlayVideoHighlights data) {
            if (data == null) {
                setText(view, resources, "", "", null);
            } else {
                setText(view, resources, data.type, data.url, data.value);
            }
        }

        private static void setText(BarrageTextView view, Resources resources, String type, String url, String[] value) {
            // Every call first resets the icon, rank marks and text, so a reused view keeps
            // nothing from its last entry. Nothing is shown unless type is non-empty and value is
            // non-null.
            view.type = type;
            view.icon = null;
            view.rankStart = null;
            view.rankEnd = null;
            view.setText("");
            if (!TextUtils.isEmpty(type) && value != null) {
                view.setTextColor(0xFFFFFFFF);
                if (!"manual".equals(type)) {
                    int index = 0;
                    for (; index < TYPE.length; index++) {
                        if (TYPE[index].equals(type)) {
                            break;
                        }
                    }
                    // Ranking text gets its own colour and both marks. Every other known type gets
                    // one icon, and an unknown type (index equal to TYPE.length) gets no icon but
                    // still shows its text.
                    if (index == TYPE.length - 1) {//显示 排名 ranking
                        view.rankStart = resources.getDrawable(ids[index]);
                        view.rankEnd = resources.getDrawable(ids[index + 1]);
                        view.setTextColor(resources.getColor(com.ju.middleware.ui.R.color.color_FFDBB5));
                        view.setText(getText(value, false, view.getMaxWidth(), view.getPaint()));
                    } else {
                        view.icon = index < TYPE.length ? view.getResources().getDrawable(ids[index]) : null;
                        // second_genre and actor (indices 1 and 2) list their values separated by
                        // spaces; other types join them with no separator and shorten the result
                        // with an ellipsis.
                        view.setText(getText(value, index == 1 || index == 2, view.getMaxWidth(), view.getPaint()));
                    }
                } else {
                    view.setText(getText(value, false, view.getMaxWidth(), view.getPaint()));
                    if (!TextUtils.isEmpty(url)) {
                        try {
                            // The avatar arrives later through the target, sized to iconSize and
                            // cropped to a circle. Any exception here is only logged, and the text
                            // stays without an icon.
                            BitmapSimpleTarget target =
                                    new BitmapSimpleTarget(view);
                            //圆形显示头像
                            ITransformation[] trans =
                                    {new ICenterCrop(view.getContext()), new CircleTransView(view.getContext())};
                            GlideUtils.loadImageWithTargetAsBitmap(view.getContext(), url,
                                    0, view.iconSize, view.iconSize, target, trans);
                        } catch (Exception e) {
                            LogUtil.e(TAG, e.getMessage());
                        }
                    }
                }
            }
        }

        /**
         * In append mode, each non-empty value (with a leading space after the first) is checked
         * on its own against maxWidth, not as a running total, and the first one that fails ends
         * the list. Otherwise all values are concatenated and measureTitle shortens the result.
         */
        private static String getText(String[] data, boolean append, int maxWidth, Paint paint) {

            StringBuilder builder = new StringBuilder();
            if (append) {
                for (String item : data) {
                    if (!TextUtils.isEmpty(item)) {
                        if (builder.length() > 0) {
                            item = " " + item;
                        }
                        if (checkWidth(paint, item, maxWidth)) {
                            builder.append(item);
                        } else {
                            break;
                        }
                    }
                }
                return builder.toString();
            }
            for (String item : data) {
                builder.append(item);
            }
            return measureTitle(maxWidth, builder.toString(), paint);
        }

        private static String measureTitle(int maxWidth, String text, Paint paint) {
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            if (!checkWidth(paint, text, maxWidth)) {
                String cut = null;
                // Drops one character at a time from the end and adds "..." until the text fits:
                // for "abcdef" it tries "abcde...", then "abcd...", and so on. If nothing fits,
                // the last try (first character plus "...") is returned; a one-character text
                // gives null.
                for (int index = text.length() - 1; index > 0; index--) {
                    cut = text.substring(0, index) + "...";
                    if (checkWidth(paint, cut, maxWidth)) {
                        break;
                    }
                }
                return cut;
            }
            return text;
        }

        public static boolean checkWidth(Paint paint, String text, int maxWidth) {
            return paint.measureText(text) <= maxWidth;
        }

        public static class BitmapSimpleTarget extends SimpleTestTarget<Bitmap> {
            /**
             * Held weakly so a pending load does not keep the view alive; if the view is gone by
             * the time the load finishes, the result is dropped.
             */
            WeakReference<BarrageTextView> weakReference;

            BitmapSimpleTarget(BarrageTextView view) {
                super(view);
                weakReference = new WeakReference<>(view);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
            }

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (weakReference != null && resource != null) {
                    BarrageTextView view = weakReference.get();
                    if (view == null) {
                        return;
                    }
                    // Replaces whatever icon is set and invalidates so that onDraw paints the new
                    // bitmap.
                    view.icon = new BitmapDrawable(view.getResources(), resource);
                    view.invalidate();
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                BarrageTextView view = weakReference != null ? weakReference.get() : null;
                if (null != view) {
                    // Clearing only drops the icon; no redraw is requested here.
                    view.icon = null;
                }
            }
        }
    }
}

/*
 * Renders one sidebar entry bound to ISideBarData: a text label with an optional left icon, or a
 * remote picture in place of the label, plus a marker icon and a small image. Binding, focus
 * changes and selection changes all go through updateView, which rebuilds the
 * JuSideBarItemDrawable background, picks which image URL to show and sets the label padding.
 * showLeftDrawable then chooses between an inline bitmap span and a tinted compound drawable. An
 * AnimationDrawHelper paints before the children, and its shadow offsets follow setLeftOffset and
 * setLeftDiff. The status handler is stored here and passed to each new background drawable.
 */
package com.ju.view.sidebar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.beans.Corner;
import com.ju.jurapple.utils.CommonStyleUtils;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.view.R;
import com.ju.view.list.JuListItemView;
import com.ju.view.recycler.Item;
import com.ju.view.sidebar.data.ISideBarData;

public class JuSideBarItemView extends JuListItemView<ISideBarData, Item<ISideBarData>> {
    private static final String TAG = JuSideBarItemView.class.getSimpleName();
    private Context mContext;
    private TextView mLabel;
    public ImageView mPic;
    public ImageView mIcon;
    public ImageView mSmallImage;
    public Drawable mCacheBackground;
    private ISideBarData mSideBarItemData;
    private int mDefaultRadius;
    private int mLeftOffset;
    private int dimen0;
    private int dimen1;
    private int dimen2;
    private int dimen10;
    private int dimen30;
    private int dimen68;

    private Drawable mResource;
    private int mLeftDiff;
    private JuSideBarItemDrawable mSideBarItemDrawable;
    private ISideBarStatusHandler mStatusHandler;
    /**
     * Built during field initialisation, which runs after the super constructor, so getContext()
     * is already available; initView then gives its corner mDefaultRadius when a corner exists.
     */
    AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 1);

    private static final float HALF_ALPHA = 0.5F;
    private static final float FULL_ALPHA = 1.0F;

    /**
     * When true, the default left icon is tinted with the same color list as the label.
     */
    private boolean mChangeWithTextColor = true;

    public JuSideBarItemView(Context context) {
        super(context);
        initView(context);
    }

    public JuSideBarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JuSideBarItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        setFocusableInTouchMode(true);
        mContext = context;
        setGravity(Gravity.CENTER);
        dimen0 = ResourceUtil.getDimen(mContext, "dimen_0", R.dimen.dimen_0);
        dimen1 = ResourceUtil.getDimen(mContext, "dimen_1", R.dimen.dimen_1);
        dimen2 = ResourceUtil.getDimen(mContext, "dimen_2", R.dimen.dimen_2);
        dimen10 = ResourceUtil.getDimen(mContext, "dimen_10", R.dimen.dimen_10);
        mDefaultRadius = ResourceUtil.getDimen(mContext, "dimen_12", R.dimen.dimen_12);
        dimen30 = ResourceUtil.getDimen(mContext, "dimen_30", R.dimen.dimen_30);
        dimen68 = ResourceUtil.getDimen(mContext, "dimen_68", R.dimen.dimen_68);
        Corner corner = mHelper.getCorner();
        if (corner != null) {
            corner.setRadius(mDefaultRadius);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Only the focused label scrolls as a marquee; unfocused labels end with an ellipsis.
        mLabel.setEllipsize(isFocused() ? TruncateAt.MARQUEE : TruncateAt.END);

        // Focus changes which image URL and background apply, so the whole view is refreshed
        // before the helper reacts to the focus change.
        if (mSideBarItemData != null) {
            updateView(mSideBarItemData);
            showLeftDrawable(mLabel, mSideBarItemData.getTitle(), mSideBarItemData.getLeftIcon(),
                    mSideBarItemData.getLeftDefaultDrawable());
        }
        mHelper.onFocusChanged(this, gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLabel = findViewById(ResourceUtil.fetchIdOfPlugin(getContext(), "id", "sidebar_item_label",
                R.id.sidebar_item_label));
        mPic = findViewById(ResourceUtil.fetchIdOfPlugin(getContext(), "id", "sidebar_item_image",
                R.id.sidebar_item_image));
        mIcon = findViewById(ResourceUtil.fetchIdOfPlugin(getContext(), "id", "sidebar_item_icon",
                R.id.sidebar_item_icon));
        mSmallImage = findViewById(ResourceUtil.fetchIdOfPlugin(getContext(), "id", "sidebar_item_small_image",
                R.id.sidebar_item_small_image));
        setClickable(true);
        // The label is required because every binding path writes to it, so a layout without it is
        // rejected at inflate time.
        if (mLabel != null) {
            mLabel.setTextColor(getSideBarItemTextColor(mContext));
        } else {
            throw new IllegalStateException("Must remove setItemViewFactory api when use JuSideBarItemView inner");
        }
    }

    public void setLeftOffset(int offset) {
        mLeftOffset = offset;
        // This only takes effect when the helper has a shadow, and a later setLeftDiff with a
        // non-negative value replaces this offset.
        if (mHelper.getShadow() != null) {
            mHelper.makeShadowOffset(mLeftOffset, dimen2, -dimen2);
        }
    }

    public void setLeftDiff(int leftDiff) {
        mLeftDiff = leftDiff;
        // A negative value is stored for the background geometry but leaves the shadow untouched.
        // The radii array holds zero in its first two and last two slots and mDefaultRadius in the
        // middle four. Example: a diff of 10 with dimen2 of 2 gives an x offset of -10 - 4 = -14.
        if (leftDiff >= 0 && mHelper.getShadow() != null) {
            Corner corner = mHelper.getShadow().corner;
            corner.setRadii(new float[] { 0, 0, mDefaultRadius, mDefaultRadius,
                    mDefaultRadius, mDefaultRadius, 0, 0 });
            mHelper.makeShadowOffset(-mLeftDiff - 2 * dimen2,
                    dimen2, -dimen2);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateView(mSideBarItemData);
        mLabel.setEllipsize(isFocused() ? TruncateAt.MARQUEE : TruncateAt.END);
    }

    @Override
    protected void onBindData(ISideBarData data) {
        // A null item leaves the previously bound content in place.
        if (data == null) {
            return;
        }
        mSideBarItemData = data;
        // The reused view is reset first: the label is shown, the picture is hidden and cleared,
        // and compound drawables are removed, so nothing from an earlier item survives before
        // updateView and showLeftDrawable decide what to show.
        mLabel.setVisibility(VISIBLE);
        mPic.setVisibility(GONE);
        mPic.setImageResource(0);
        mLabel.setCompoundDrawablePadding(dimen0);
        mLabel.setCompoundDrawables(null, null, null, null);

        mLabel.setText(data.getTitle());
        updateView(data);
        showLeftDrawable(mLabel, data.getTitle(), data.getLeftIcon(),
                data.getLeftDefaultDrawable());
    }

    private boolean mDisableDrawShadow = false;

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The helper's pre-draw runs before the children, so whatever it paints sits underneath
        // them.
        if (!mDisableDrawShadow) {
            mHelper.dispatchDrawPre(this, canvas);
        }
        super.dispatchDraw(canvas);
    }

    private void updateView(ISideBarData data) {
        if (data == null) {
            return;
        }
        // A new background is built on every update, so it picks up the current width, offsets and
        // status handler.
        updateBackground();
        showImage(data);
        if (!TextUtils.isEmpty(data.getMarkerImageUrl())) {
            mIcon.setVisibility(VISIBLE);
            GlideUtils.loadImageView(getContext(), data.getMarkerImageUrl(), 0,
                    mIcon);
        } else {
            mIcon.setVisibility(GONE);
        }
        // With a small image, the label sits close to it with dimen2 left padding; without one, it
        // is indented by dimen68. The max width adds the same left padding to dimen_150, so the
        // space left for text is the same in both cases.
        if (data.getSmallImage() != null) {
            mSmallImage.setImageDrawable(data.getSmallImage());
            mSmallImage.setVisibility(VISIBLE);
            mLabel.setPadding(dimen2, dimen10, 0, dimen10);
            mLabel.setMaxWidth(ResourceUtil.getDimen(mContext, "dimen_150", R.dimen.dimen_150) + dimen2);
        } else {
            mSmallImage.setImageDrawable(null);
            mSmallImage.setVisibility(GONE);

            mLabel.setPadding(dimen68, dimen10, 0, dimen10);
            mLabel.setMaxWidth(ResourceUtil.getDimen(mContext, "dimen_150", R.dimen.dimen_150) + dimen68);
        }
        // The voice tag is only ever set here, never cleared, and only for a non-empty title whose
        // data asks for one.
        if (!TextUtils.isEmpty(data.getTitle()) && data.needVoiceTag()) {
            VoiceUtils.setVoiceTag(this, data.getTitle());
        }
    }

    public void updateBackground() {
        mCacheBackground = getSideBarDefaultBackground(mContext);
        setBackground(mCacheBackground);
    }

    public Drawable getSideBarDefaultBackground(Context context) {
        // focusedWidth matches the width the focused layer reaches after onBoundsChange stretches
        // it. Example: a view width of 200, mLeftOffset 20, mLeftDiff 5 and dimen2 2 give a left
        // extension of 15 and a focusedWidth of 217, which is the bounds -15..202. Before layout,
        // getWidth() is 0. The normal layer is passed as null.
        mSideBarItemDrawable = new JuSideBarItemDrawable(dimen2 + mLeftOffset - mLeftDiff + getWidth(),
                mLeftOffset - mLeftDiff,
                dimen2, dimen2, dimen2,
                null,
                CommonStyleUtils.getSidebarItemFocusedBackground(context, 0, mDefaultRadius, 0, mDefaultRadius),
                CommonStyleUtils.getSidebarItemHoveredBackground(context, 0, mDefaultRadius, 0, mDefaultRadius)
                );
        // Passing the handler here keeps the hover geometry working for backgrounds built after
        // setStatusHandler was called.
        mSideBarItemDrawable.setStatusHandler(mStatusHandler);
        return mSideBarItemDrawable;
    }

    /**
     * 展示图片
     */
    private void showImage(ISideBarData data) {
        String defaultPicUrl = data.getPicUrl();
        // Unselected items use the plain picture URL, while selected ones switch to the focused or
        // selected URL. When that URL is empty, the code shows the label and does not fall back to
        // the plain URL.
        if (isSelected()) {
            if (isFocused()) {
                defaultPicUrl = data.getFocusedImageUrl();
            } else {
                defaultPicUrl = data.getSelectedImageUrl();
            }
        }
        if (TextUtils.isEmpty(defaultPicUrl)) {
            mLabel.setVisibility(VISIBLE);
            mPic.setVisibility(GONE);
        } else {
            mLabel.setVisibility(GONE);
            mPic.setVisibility(VISIBLE);
            GlideUtils.loadImageView(getContext(), defaultPicUrl, -1, mPic);
        }
    }

    /**
     * 设置侧边栏item图标
     */
    private void showLeftDrawable(TextView tv, String title, Bitmap leftDrawable,
            Drawable leftDefaultDrawable) {
        // An empty title clears the text but leaves any compound drawable set earlier in place.
        if (TextUtils.isEmpty(title)) {
            tv.setText("");
            return;
        }
        // Activated items that are neither selected nor holding focus show the bitmap inline, as
        // an ImageSpan over a leading space scaled to the text size; for example, 24 px text gives
        // a 24 by 24 icon. When there is no bitmap, the text is left as it was.
        if (isActivated() && !isSelected() && !hasFocus()) {
            if (leftDrawable != null) {
                SpannableStringBuilder sb = new SpannableStringBuilder();
                int fontHeight = (int) tv.getTextSize();
                sb.append(" ");
                sb.append(title);
                Bitmap  changeBitmap = setImageScale(leftDrawable, fontHeight, fontHeight);
                ImageSpan span = new ImageSpan(getContext(), changeBitmap);
                sb.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tv.setText(sb);
            }
        } else {
            Drawable res = leftDefaultDrawable;
            if (res != null) {
                // setCompoundDrawables draws the drawable at its own bounds, so the dimen30 square
                // must be set first.
                res.setBounds(0, 0, dimen30, dimen30);
                // Tinting with the label's color list makes the icon change color with focus and
                // selection, just as the text does.
                if (mChangeWithTextColor) {
                    ColorStateList colorStateList = getSideBarItemTextColor(mContext);
                    res = DrawableCompat.wrap(res);
                    DrawableCompat.setTintList(res, colorStateList);
                }
                tv.setCompoundDrawablePadding(dimen2);
                tv.setCompoundDrawables(res, null, null, null);
            } else {
                tv.setCompoundDrawables(null, null, null, null);
            }
            tv.setText(title);
        }
    }

    public void setNeedChangeLeftIconWithTextColor(boolean mChangeWithTextColor) {
        this.mChangeWithTextColor = mChangeWithTextColor;
    }

    public AnimationDrawHelper getHelper() {
        return mHelper;
    }

    public ColorStateList getSideBarItemTextColor(Context context) {
        int[][] states = new int[3][];
        states[0] = new int[] { android.R.attr.state_focused };
        states[1] = new int[] { android.R.attr.state_selected };
        // ColorStateList uses the first row that matches, so focused wins over selected, and the
        // last row covers views that are neither; every state therefore gets a color.
        states[2] = new int[] { -android.R.attr.state_selected
                , -android.R.attr.state_focused };

        int[] colors = new int[] {
                CommonStyleUtils.getTabFocusColor(context),
                CommonStyleUtils.getThemeSelectedColor(context),
                CommonStyleUtils.getTabNormalColor(context)};
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }

    /**
     * bitmap size
     */
    private Bitmap setImageScale(Bitmap bgimage, int newWidth, int newHeight) {
        // 获取图片的宽和高
        int width = bgimage.getWidth();
        int height = bgimage.getHeight();

        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();

        // 计算缩放率，新尺寸除原始尺寸
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, width, height, matrix, true);
        return bitmap;
    }

    public void setDisableDrawShadow(boolean disable) {
        this.mDisableDrawShadow = disable;
    }

    public void setStatusHandler(ISideBarStatusHandler statusHandler) {
        mStatusHandler = statusHandler;
        // The current background receives the handler too, so hover geometry updates without
        // rebuilding the background.
        if (mSideBarItemDrawable != null) {
            mSideBarItemDrawable.setStatusHandler(statusHandler);
        }
    }
}

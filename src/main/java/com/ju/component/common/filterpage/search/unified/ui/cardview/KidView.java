/*
 * Renders one card in the unified search results, either as an app card with an icon and slogan or
 * as a poster card with corner icons and an episode tip. updateView binds a KidBean and picks
 * which of the two layouts to show. handleFocus later reads that same bean to restyle the title,
 * move the tip and bottom bar above the title area and, on VidaaBox devices, reload the poster
 * with a focus-dependent radius. A private ShapeDraw paints the focus frame in dispatchDraw while
 * the view has focus or is selected.
 */
package com.ju.component.common.filterpage.search.unified.ui.cardview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.common.filterpage.search.unified.helper.BusinessHelper;
import com.ju.component.common.filterpage.search.unified.ui.bean.BaseBean;
import com.ju.component.common.filterpage.search.unified.ui.bean.KidBean;
import com.ju.component.common.imp.R;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.cardview.RoundTransView;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.uilib.focus.impl.ForegroundShape;

public class KidView extends PosterView {

    private ImageView leftTopIcon;
    private ImageView posterView;
    private ImageView rightTopIcon;
    private TextView updateTip;

    private KidBean kidBean;

    private ForegroundShape foregroundShape;

    private RelativeLayout mBottomLayout;
    private ImageView mIconView;
    private TextView mSloganView;

    public KidView(Context context) {
        super(context);
        initView();
    }

    public KidView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public KidView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the card layout into this view and caches its children; the other methods
     * dereference these fields without checks, so this must run first. refreshTip(false) sets the
     * unfocused tip margin, which does not need the title height.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_imp_unifiedsearch_kid_item, this);
        setmIsRoundCorner(3);
        leftTopIcon = (ImageView) findViewById(R.id.left_top_icon);
        posterView = (ImageView) findViewById(R.id.item_poster);
        rightTopIcon = (ImageView) findViewById(R.id.right_top_icon);

        updateTip = (TextView) findViewById(R.id.edu_right_bttm_txt);
        mBottomLayout = findViewById(R.id.bottom_layout);
        mIconView = findViewById(R.id.item_app_icon);
        mSloganView = findViewById(R.id.slogan);

        // Assigned here because the field declared at the end of the class has no initializer; it
        // becomes the foreground that dispatchDraw paints.
        shapeDraw  = new ShapeDraw();
        refreshTip(false);
        setForegroundShape(shapeDraw);
    }

    public void setForegroundShape(ForegroundShape shape) {
        this.foregroundShape = shape;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the focus frame ends up on top of the poster and text.
        super.dispatchDraw(canvas);
        if(foregroundShape != null) {
            foregroundShape.onDraw(canvas);
        }
    }

    @Override
    public void updatePoster(String posterUrl) {
        updatePoster(false,posterUrl);
    }
    /**
     * The radius defaults to the dimen_12 resource in pixels and becomes the literal 12 pixels
     * only when focused on a VidaaBox device. Clearing the bitmap first stops the previous card's
     * image from showing while Glide loads. canClipCorner decides whether Glide clips the corners
     * itself or a RoundTransView transform rounds them with the same radius.
     */
    private void updatePoster(boolean hasFocus,String posterUrl) {
        int posterRadius = getResources().getDimensionPixelSize(R.dimen.dimen_12);
        if(hasFocus && DeviceAbility.INFO.isDeviceType("VidaaBox")) {
            posterRadius = 12;
        }

        posterView.setImageBitmap(null);
        if(DefaultDrawable.canClipCorner()) {
            GlideUtils.loadImageViewNoError(getContext(),
                    posterUrl, R.drawable.loading_default_round, posterView, GlideUtils.CornerType.ALL,
                    posterRadius, new ICenterCrop(getContext()));
        }else {
            GlideUtils.loadImageViewNoError(getContext(),
                    posterUrl, R.drawable.loading_default_round, posterView,
                    new ICenterCrop(getContext()), new RoundTransView(getContext(), posterRadius));
        }
    }



    @Override
    public void handleFocus(final boolean hasFocus) {
        // Until updateView has bound a bean, only the selected state changes.
        if(this.kidBean != null ) {
            String newTitle = this.kidBean.getmTitle();
            if(!TextUtils.isEmpty(newTitle)) {
                // The <start> and </start> markers are stripped before the title is shown, so
                // "<start>Ab</start>c" becomes "Abc".
                showNewTitle(hasFocus,newTitle.replace("<start>", "").replace("</start>", ""));
                onMyFocusChanged(hasFocus);
                // Posted so that both margin updates run on a later pass of the UI thread, after
                // showNewTitle and onMyFocusChanged; both read mTitleLayout's height.
                mTitleLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshTip(hasFocus);
                        showSubView(hasFocus);
                    }
                });
            }

            if(DeviceAbility.INFO.isDeviceType("VidaaBox")) {
                updatePoster(hasFocus,this.kidBean.getmPosterUrl());
            }
        }
        // Selection mirrors focus, which keeps ShapeDraw.needDraw true while either one holds.
        setSelected(hasFocus);
    }

    /**
     * When focused, the tip sits dimen_6 above the title area's current height; when unfocused, it
     * sits dimen_10 from the bottom. If the tip has no layout params yet, the method returns
     * without changes.
     */
    private void refreshTip(boolean hasFocus) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) updateTip.getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        if(hasFocus) {
            layoutParams.bottomMargin = mTitleLayout.getHeight() + getResources().getDimensionPixelOffset(R.dimen.dimen_6);
        }else {
            layoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_10);
        }
        updateTip.setLayoutParams(layoutParams);
    }

    /**
     * While focused, the app card's bottom bar is raised by the title height so the title does not
     * cover it; otherwise its margin returns to zero.
     */
    private void showSubView(boolean hasFocus) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBottomLayout.getLayoutParams();
        if(hasFocus) {
            layoutParams.bottomMargin = mTitleLayout.getHeight();
        } else {
            layoutParams.bottomMargin = 0;
        }
        mBottomLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void updateView(BaseBean item) {
        kidBean = (KidBean) item;
        // App type 5 is shown as an app card: the corner icons and the tip are hidden, and the
        // method returns before the poster-card setup below.
        if(kidBean.getAppType() == 5) {
            leftTopIcon.setVisibility(GONE);
            rightTopIcon .setVisibility(GONE);
            updateTip.setVisibility(GONE);

            mBottomLayout.setVisibility(VISIBLE);
            mIconView.setImageBitmap(null);
            GlideUtils.loadImageView(getContext(),
                    kidBean.getAppPoster(), 0, mIconView);
            mSloganView.setText(kidBean.getSlogan());
            return;
        }

        mBottomLayout.setVisibility(GONE);
        // Bitmaps are cleared before each load so a reused card does not briefly show the previous
        // item's icon.
        leftTopIcon.setImageBitmap(null);
        leftTopIcon.setVisibility(VISIBLE);
        GlideUtils.loadImageView(getContext(),
                kidBean.getmLeftTopIconUrl(), 0, leftTopIcon);

        // Two fixed language labels are mapped to CN and EN; any other value stays as it is and so
        // never matches the follow-up check.
        String readLanguage = kidBean.getReadLanguage();
        if ("\u4e2d\u6587".equals(readLanguage)) {
            readLanguage = "CN";
        }
        if ("\u82f1\u6587".equals(readLanguage)) {
            readLanguage = "EN";
        }
        rightTopIcon.setVisibility(VISIBLE);
        boolean isFollowUp = BusinessHelper.getInstance().isFollowupSupported();
        // The follow-up mark replaces the bean's own icon only for CN or EN content, and only when
        // BusinessHelper reports the feature as supported.
        if (("EN".equals(readLanguage) || "CN".equals(readLanguage)) && isFollowUp) {
            GlideUtils.loadImageView(getContext(),
                    BusinessHelper.getInstance().getFollowupMarkUrl(), 0, rightTopIcon);
        } else {
            rightTopIcon.setImageResource(kidBean.getShowIcon());
        }

        String current = kidBean.getCurrent();
        String total = kidBean.getTotal();
        // The tip needs a list item with a digits-only total and a digits-only current other than
        // "0". With total "12": current "5" shows the current-episode text, current "12" is
        // replaced by the total text, and current "0" or empty hides the tip.
        boolean shouldShowTips = kidBean.isList() && !TextUtils.isEmpty(total) && TextUtils.isDigitsOnly(total);
        boolean hasEpisode = !TextUtils.isEmpty(current) && !current.equals("0") && TextUtils.isDigitsOnly(current);

        if (shouldShowTips && hasEpisode) {
            updateTip.setText(getContext().getResources().getString(R.string.common_imp_unified_search_video_current, current));
            // A digits-only string can still exceed int range. parseInt then throws, the error is
            // logged, and the current-episode text stays.
            try {
                if (Integer.parseInt(total) == Integer.parseInt(current)) {
                    updateTip.setText(getContext().getResources().getString(R.string.common_imp_unified_search_video_total, total));
                }
            } catch (NumberFormatException e) {
                LogUtil.i("KidView", "NumberFormatException:", item);
            }
            updateTip.setVisibility(VISIBLE);
        } else {
            updateTip.setVisibility(GONE);
        }
    }

    @Override
    public void updateAd() {

    }

    /** Draws the focus frame around the card, enlarged by dimen_38 on every side. */
    private class ShapeDraw extends ForegroundShape {
        /**
         * The frame drawable is fetched once per card and reused for every draw.
         */
        private Drawable foregroundShape = DefaultDrawable.getForgroundDrawable(KidView.this.getContext());
        private Rect mRect = new Rect();

        @Override
        public boolean needDraw() {
            return KidView.this.hasFocus() || KidView.this.isSelected();

        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (!needDraw()) {
                return;
            }

            // The drawing rect is this view's own bounds; growing it outward lets the frame extend
            // past the card. With a 20 px offset, a 200x300 rect becomes 240x340.
            KidView.this.getDrawingRect(mRect);
            int offset = KidView.this.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_38);
            mRect.set(mRect.left - offset, mRect.top - offset, mRect.right + offset, mRect.bottom + offset);
            foregroundShape.setBounds(mRect);
            foregroundShape.draw(canvas);
        }
    }

    private ShapeDraw shapeDraw;
}

/*
 * Builds a vertical daily-recommendation item from an inflated layout. updateView fills in the
 * date, title and description from the tile's show info, and the actor, year, country, first
 * sub-category and awards from its VOD info, hiding the parts that are empty. updateCardView runs
 * the same tile through a Parser and gives the result to the embedded CompositeCardView. Focus is
 * kept on the inner mLinearLayout, whose listener drives the selected state, the side points, the
 * title size and the card's focus state. Exposure data comes from ExposureHelper for this view.
 */
package com.ju.middleware.ui.adapt.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.listener.CardViewOnclickListener;
import com.ju.middleware.ui.uitemplate.cardview.FocusLinearLayout;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.uilib.utils.UIHelp;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;
import com.ju.view.round.CornerManager;

public class DayRecommendView extends LinearLayout implements IExposureView {
    private static final String TAG = "DayRecommendView11TAG";
    private TextView mTitleView;
    private TextView mFilmName;
    private TextView mRewordView;
    private TextView mDescribeView;
    private View mLeftLine;
    private TextView mAuthorView;
    private TextView mCountryView;
    private TextView mYearView;
    private TextView mTypeView;
    private View mAuthorLine;
    private View mTypeLine;
    private View mCountryLine;

    //今日任荐推荐内容容器
    private CompositeCardView mCardView;
    /**
     * The focusable and clickable container around the card; updateView makes the card itself
     * unfocusable so focus lands here.
     */
    private FocusLinearLayout mLinearLayout;
    private TileShowBean mTile;
    private ViewGroup mFlagLayout;
    private View mLeftPoint;
    private View mRightPoint;
    /**
     * Created once per view and reused by every updateCardView call.
     */
    private Parser mParser;

    public DayRecommendView(Context context) {
        super(context);
        initView();
    }

    public DayRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // With clipping off, children drawn past this view's bounds or its padding are not cut
        // off.
        setClipChildren(false);
        setClipToPadding(false);
        MdUiResourceManager.inflate(getContext(), R.layout.mdex_ui_day_recomment_day_view, this);
        mTitleView = findViewById(R.id.day_recomment_title_date);
        mFilmName = findViewById(R.id.day_recomment_filmname);
        mRewordView = findViewById(R.id.day_recomment_reword);
        mLeftLine = findViewById(R.id.day_recomment_left_line);
        mLeftPoint = findViewById(R.id.day_recomment_left_point);
        mRightPoint = findViewById(R.id.day_recomment_right_point);

        mAuthorView = findViewById(R.id.day_recomment_name);
        mCountryView = findViewById(R.id.day_recomment_country);
        mYearView = findViewById(R.id.day_recomment_year);
        mTypeView = findViewById(R.id.day_recomment_type);

        mAuthorLine = findViewById(R.id.day_recomment_name_line);
        mTypeLine = findViewById(R.id.day_recomment_type_line);
        mCountryLine = findViewById(R.id.day_recomment_country_line);

        mFlagLayout = findViewById(R.id.day_recommend_flag_layout);

        mDescribeView = findViewById(R.id.day_recomment_detail);

        mLinearLayout = findViewById(R.id.day_recomment_item_layout);
        mCardView = findViewById(R.id.item_composite_view);
        // The card's own bounds, auto rounding and hover handling are switched off; its corners
        // are clipped by CornerManager below, and hover is bound on the container.
        mCardView.setmIsShowBounds(false);
        mCardView.autoRoundCorner(false);
        mCardView.setOnHoverListener(null);

        mLinearLayout.useAdjustForegroudShape();
        mLinearLayout.setOnFocusChangeListener(focusChangeListener);
        //设置hover事件处理
        JuHoverHelper.bindHoverEventOnView(getContext(),
                mLinearLayout, false, ViewUtils.createHoverListener());
        mLinearLayout.setOnClickListener(new CardViewOnclickListener());
        // The side points stay hidden until the container gains focus.
        mLeftPoint.setVisibility(GONE);
        mRightPoint.setVisibility(GONE);
        mParser = new Parser(getContext());
        initBg();
        // Clips the card's corners using the dimen_12 radius.
        CornerManager.clipCorner(mCardView, 7,
                MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_12));
    }

    /**
     * Sets the placeholder background and hides the awards label; updateView later replaces the
     * background.
     */
    public void initBg() {
        mLinearLayout.setBackground(DefaultDrawable.getDrawable(getContext()));
        mRewordView.setVisibility(View.GONE);
    }

    public void updateView(int position, TileShowBean bean) {
        // Picks one of two item backgrounds depending on whether DefaultDrawable reports that
        // corners can be clipped.
        mLinearLayout.setBackground(MdUiResourceManager.getResources(getContext()).getDrawable(
                DefaultDrawable.canClipCorner() ?
                R.drawable.mdex_ui_day_recomment_item_bg : R.drawable.mdex_ui_day_recomment_item_bg_low_version
                ));
        // Only position 0 gets the dimen_12 left margin; other positions set it back to 0, so a
        // view bound again at a new position does not keep an old margin.
        if (mLeftLine.getLayoutParams() != null) {
            int leftMargin = 0;
            if (position == 0) {
                leftMargin = (int) MdUiResourceManager.getResources(mLeftLine.getContext()).getDimension(R.dimen.dimen_12);
            }

            LayoutParams layoutParams = (LayoutParams) mLeftLine.getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            mLeftLine.setLayoutParams(layoutParams);
        }
        // bean must not be null, because its show info is read right away.
        mTile = bean;
        DataShowInfo tileShowInfo = mTile.getShowInfo();

        if (tileShowInfo != null) {
            mFilmName.setText(tileShowInfo.getTitle());
            mDescribeView.setText(tileShowInfo.getDesc());
            // An empty recommendation date falls back to the fixed label "昨天".
            if (TextUtils.isEmpty(tileShowInfo.getRecDate())) {
                mTitleView.setText("昨天");
            } else {
                mTitleView.setText(tileShowInfo.getRecDate());
            }
        } else {
            LogUtil.i(TAG, "updateView DataShowInfo  == null");
        }
        DataVodInfo media = mTile.getVodInfo();
        if (media != null) {
            final boolean authHasC = !TextUtils.isEmpty(media.getActor());
            mAuthorView.setText(media.getActor());
            mAuthorLine.setVisibility(authHasC ? VISIBLE : GONE);
            final boolean yearHasC = !TextUtils.isEmpty(media.getWorksAge());
            mYearView.setText(media.getWorksAge());
            mYearView.setVisibility(yearHasC ? VISIBLE : GONE);
            final boolean countryHasC = !TextUtils.isEmpty(media.getCountry());
            mCountryView.setText(media.getCountry());
            mCountryView.setVisibility(countryHasC ? VISIBLE : GONE);
            mCountryLine.setVisibility(countryHasC ? VISIBLE : GONE);
            // Only the first sub-category is shown; null hides the type text and its separator.
            String childCategory = getChildCategory(media);
            final boolean typeHasC = !TextUtils.isEmpty(childCategory);
            mTypeView.setText(childCategory);
            mTypeView.setVisibility(typeHasC ? VISIBLE : GONE);
            mTypeLine.setVisibility(typeHasC ? VISIBLE : GONE);
            showAwards(media);
            // Focus must go to the container, which carries the focus, hover and click handlers,
            // rather than to the card.
            mCardView.setFocusable(false);
            mLinearLayout.setFocusable(true);
            //根据展示信息隐藏view
            for (int i = mFlagLayout.getChildCount() - 1; i >= 0; i--) {
                // Walking the flag row from the end, the first visible child is looked at and the
                // loop stops: a trailing visible non-TextView (a separator) is hidden so the row
                // does not end with a line, and a visible TextView is left as it is.
                View child = mFlagLayout.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    if (child instanceof TextView) {
                        break;
                    } else {
                        child.setVisibility(View.GONE);
                        break;
                    }
                }
            }
        } else {
            LogUtil.i(TAG, "updateView DataVodInfo  == null");
        }
    }

    /**
     * The awards text is always set, but the label and its background are shown only when the text
     * is not empty.
     */
    private void showAwards(DataVodInfo media) {
        mRewordView.setText(media.getAwards());
        if (!TextUtils.isEmpty(media.getAwards())) {
            mRewordView.setVisibility(View.VISIBLE);
            mRewordView.setBackground(MdUiResourceManager.getResources(getContext()).getDrawable(R.drawable.mdex_ui_day_recomment_reword_bg));
        } else {
            mRewordView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first sub-category, or null when media is null or its array is null or empty.
     */
    public String getChildCategory(DataVodInfo media) {
        if (media == null) {
            return null;
        }
        String[] childCategory = media.getChildCategory();
        if (childCategory == null || childCategory.length == 0) {
            return null;
        }
        return childCategory[0];
    }


    /**
     * Set on mLinearLayout; each change mirrors the focus state into the description's selected
     * state, the points, the title size and the card.
     */
    private final OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            mLinearLayout.setSelected(hasFocus);
            mDescribeView.setSelected(hasFocus);
            mLeftPoint.setVisibility(hasFocus ? VISIBLE : GONE);
            mRightPoint.setVisibility(hasFocus ? VISIBLE : GONE);
            if (hasFocus) {
                UIHelp.setViewBigger(mTitleView);
            } else {
                UIHelp.setViewSmall(mTitleView);
            }
            if (null != mCardView) {
                mCardView.focusChanged(hasFocus);
            }
        }
    };

    /**
     * bean must not be null. A show type of -1 is turned into 0 and showPlayBean is reset to 0
     * before parsing, so the parser always gets these defaults.
     */
    public void updateCardView(TileShowBean bean) throws JuPlatException {
        if (bean.getShowType() == -1) {
            bean.setShowType(0);
        }

        if (bean.getShowInfo() != null) {
            bean.getShowInfo().showPlayBean = 0;
        }

        ItemBean itemBean = mParser.parse(bean);
        mCardView.updateShowInfo(itemBean.showInfo);
        mCardView.preloadStrategy(itemBean.type);
        LogUtil.i(TAG, "updateCardView  itemBean.type = ", itemBean.type);
        mCardView.preloadBgPic(itemBean);
        // Clears the bean's ad content before the card is updated with the ad position.
        bean.setAdContentInfo(null);
        mCardView.updateViewWithAd(itemBean, mLinearLayout, bean.getAdPosId(), mFilmName);
        // Puts the parsed item on the container under the view-data tag so it can be read from the
        // clicked view.
        mLinearLayout.setTag(IdHelp.getViewDataTag(), itemBean);
    }

    public CompositeCardView getCardView() {
        return mCardView;
    }

    public View getClickedView() {
        return mLinearLayout;
    }

    /**
     * Requesting focus on the container sets off focusChangeListener, which shows the focused
     * state.
     */
    public void obtainFocus() {
        if (null != mLinearLayout) {
            mLinearLayout.requestFocus();
        }
    }

    @Override
    public IExposureInfo getExposureData() {
        return ExposureHelper.getExposureData(this);
    }
}

/*
 * Fills the text and badge area of a video detail page: a description with a detail button beside
 * it, a row of year, update, type and actor facts, a rating, a vendor logo, a VIP badge, a
 * resolution badge and a rank badge. Data comes through two updateView overloads, one taking a
 * TileShowBean and one taking a VodContentDetailResp. Each stores its source in a field and runs
 * the same setup methods with values from its own getters, and several response-path getters also
 * read the stored tile bean. Rank data arrives separately through setRankInfo, and setDataManager
 * supplies the page values used for exposure logs and key handling. The view reports its three
 * focusable parts for exposure tracking, moves left, right and down keys among them, and
 * onViewRecycle clears images, tags and rank state so the view can be reused.
 */
package com.ju.vod.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.glide.api.test.SimpleTestTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.helper.unifiedtool.WidgetProHelper;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.homepage.entity.DataMarkItem;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.video.util.SystemTime;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.vod.VodResManager;
import com.ju.vod.bean.LogElementBean;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.videodetail.entity.LabelItemInfo;
import com.ju.vod.main.detail.extension.detail.videodetail.entity.RankItemInfo;
import com.ju.vod.main.detail.focus.ui.detail.VodFocusAnimationFactory;
import com.ju.vod.main.detail.vod.exposeLayput.VodExposeBtnLinearLayout;
import com.ju.vod.main.detail.vod.view.VodFocusFrameLayout;
import com.ju.vod.main.detail.vod.view.VodFocusTextView;
import com.ju.vod.main.utils.ContentDetailExtensionUtils;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.DateUtils;
import com.ju.vod.main.utils.StatInfoGeneratorUtil;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodExposureUtil;
import com.ju.vod.utils.VodPointControlUtils;
import com.ju.vod.view.VodIconView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RelativeLayout that inflates its own child layout once in init and keeps references to those
 * children across every update; the description button, the rank container and the VIP activity
 * container are the parts it reports as exposure views.
 */
public class VodDetailVideoInfoView extends RelativeLayout implements IExposureViewGroup
{
    public static final String TAG = "VodDetailVideoInfoView";

    /**
     * Placeholder text for a missing description; setupDesc treats an incoming string equal to it
     * the same as an empty one and hides the detail button.
     */
    public static final String DEFAULT_DESC = "暂无简介";

    /**
     * Holds the year, update mark, type and actor views, which setupVideoInfo rebuilds from
     * scratch on every update.
     */
    private ViewGroup mInfoContainer;

    /**
     * Single description text; setupDesc may replace its content with a shortened copy ending in
     * "...".
     */
    private TextView mDesc;

    /**
     * Focusable button placed after the description; setupDetailMargin positions it and its tag
     * carries the full, untruncated description.
     */
    private VodFocusTextView mDescDetail;

    private ImageView mVipActivity;

    /**
     * Focusable wrapper around mVipActivity; init makes it non-focusable and onViewRecycle sets it
     * back to non-focusable.
     */
    private VodFocusFrameLayout mVipActivityContainer;

    // 评分
    private TextView mRate;

    // 网站logo
    private VodIconView mCopyright;

    // 会员图标
    private ImageView mVipIcon;

    // IMAX、杜比、4K支持
    private ImageView mResolutionIcon;

    // 排行榜
    private VodExposeBtnLinearLayout mRankContainer;

    private TextView mRankTitle;

    private ImageView mRankTopIcon;

    /**
     * Tens digit for ranks 10 to 99, or the only digit for ranks 1 to 9.
     */
    private ImageView mRankNum1;

    /**
     * Units digit, shown only for two-digit ranks.
     */
    private ImageView mRankNum2;

    // 详情页信息
    private VodContentDetailResp mResp;

    // 排行榜信息
    private RankItemInfo mRankInfo;

    /**
     * Joined rank title, kept so setRankTitleVoiceTag can put it back as the voice tag; it is not
     * reset on recycle.
     */
    private String mRankTitleText;

    /**
     * Set by updateView(TileShowBean), but the response path reads it too, through getDescribe,
     * isZreal and getVendorId, so a tile set earlier affects how a response is shown.
     */
    private TileShowBean mTileShowBean;

    // 数据
    private VideoDetailDataManager mDataManager;


    /**
     * Every constructor ends in init, so all child references exist before any setter is called.
     */
    public VodDetailVideoInfoView(Context context)
    {
        super(context);
        init();
    }

    public VodDetailVideoInfoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public VodDetailVideoInfoView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        setClipChildren(false);
        // Inflates with attach set to true, so the layout's views become children of this view and
        // the findViewById calls below can find them.
        VodResManager.inflate(getContext(), R.layout.vod_imp_view_detail_video_info, this, true);
        mDesc = (TextView)findViewById(R.id.video_detail_info_desc);
        mDescDetail = (VodFocusTextView)findViewById(R.id.video_detail_info_desc_detail);
        mVipActivity = (ImageView)findViewById(R.id.video_detail_info_vip_activity);
        mVipActivityContainer = (VodFocusFrameLayout)findViewById(R.id.video_detail_info_vip_activity_container);
        // The VIP activity area starts out non-focusable, and nothing in this class makes it
        // focusable.
        mVipActivityContainer.setFocusable(false);
        VodFocusAnimationFactory.setDetailActivityConfig(getContext(), mVipActivityContainer.getAnimationHelper());
        mCopyright = (VodIconView)findViewById(R.id.video_detail_info_copyright);
        // Fixes the vendor logo height; onViewRecycle resets the logo's layout height to the same
        // dimension.
        mCopyright.setImageHeight(ResourceUtils.getDimen(R.dimen.dimen_30));
        mRate = (TextView)findViewById(R.id.video_detail_info_rate);
        mVipIcon = (ImageView)findViewById(R.id.video_detail_info_vip);
        mResolutionIcon = (ImageView)findViewById(R.id.video_detail_info_resolution);
        mInfoContainer = (ViewGroup)findViewById(R.id.video_detail_info_container);
        mRankContainer = (VodExposeBtnLinearLayout)findViewById(R.id.video_detail_info_rank);
        mRankTitle = (TextView)findViewById(R.id.video_detail_info_rank_title);
        mRankTopIcon = (ImageView)findViewById(R.id.video_detail_info_rank_top_icon);
        mRankNum1 = (ImageView)findViewById(R.id.video_detail_info_rank_num1);
        mRankNum2 = (ImageView)findViewById(R.id.video_detail_info_rank_num2);
        // The detail button and the rank container share the description-button animation config,
        // while the VIP container uses the activity config set above.
        VodFocusAnimationFactory.setDetailDescButtonConfig(getContext(), mDescDetail.getAnimationHelper());
        VodFocusAnimationFactory.setDetailDescButtonConfig(getContext(), mRankContainer.getAnimationHelper());
        // Hover handling is bound only here, once per instance, and not again on each update.
        bindHoverEventOnView();
    }

    /**
     * 绑定鼠标事件
     */
    public void bindHoverEventOnView()
    {
        JuHoverHelper.bindHoverEventOnView(getContext(), mDescDetail);
        JuHoverHelper.bindHoverEventOnView(getContext(), mRankContainer);
    }

    /**
     * Must be set before key events reach the focusable parts, because handleLeftKeyCode reads it
     * without a null check; buildBtnExposureLog falls back to "-1" values when it is missing.
     */
    public void setDataManager(VideoDetailDataManager dataManager)
    {
        this.mDataManager = dataManager;
    }

    public void updateView(TileShowBean tileBean)
    {
        this.mTileShowBean = tileBean;
        setupDesc(getDescribeFromTile());
        setupResolution(getResolutionIconFromTile());
        setupRate(getDetailRateForTile());
        setupVideoInfo(ContentDetailUtils.getPubYear(mTileShowBean), "",
                getTypeInfoFromTile(), getActorInfoFromTile());
    }

    /**
     * Full response path: the update mark fills the second slot and getLabel supplies the type
     * text; setupLogInfo runs last and rebuilds the rank exposure tag if rank info is already set.
     */
    public void updateView(VodContentDetailResp detailResp)
    {
        this.mResp = detailResp;
        setupDesc(getDescribe());
        setupCopyright();
        setupVipIcon();
        setupResolution(getResolutionIcon());
        setupRate(getDetailRate());
        setupVideoInfo(ContentDetailUtils.getPubYear(mResp), getUpdateMark(), getLabel(), getActorInfo());
        setupLogInfo();
    }

    /**
     * Rebuilds the info row in the fixed order year, quality, type, actor, and skips empty values.
     * Spacing depends on what came before: quality gets a left padding only after a year, a
     * divider view goes before the type only when year or quality was added, and the actor gets a
     * wider padding whenever any child exists. Example: year and actor only gives [year][padded
     * actor], with no divider.
     */
    private void setupVideoInfo(
            String year, String quality, String type, String actor)
    {
        // Clearing first keeps repeated updates from stacking duplicate views.
        mInfoContainer.removeAllViews();
        boolean isFirstAdded = false;
        if (!TextUtils.isEmpty(year))
        {
            TextView tv = createInfoTextView();
            tv.setText(year);
            mInfoContainer.addView(tv);
            isFirstAdded = true;
        }

        if (!TextUtils.isEmpty(quality))
        {
            TextView tv = createInfoTextView();
            tv.setText(quality);
            mInfoContainer.addView(tv);
            if (isFirstAdded)
            {
                tv.setPadding(
                        ResourceUtils.getDimen(R.dimen.dimen_12),
                        0,
                        0,
                        0
                );
            }
            // From here on, isFirstAdded means any earlier item was added, and only that decides
            // the divider before the type.
            isFirstAdded = true;
        }

        if (!TextUtils.isEmpty(type))
        {
            if (isFirstAdded)
            {
                View div = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ResourceUtils.getDimen(R.dimen.dimen_1),
                        ResourceUtils.getDimen(R.dimen.dimen_22)
                );
                params.leftMargin = ResourceUtils.getDimen(R.dimen.dimen_12);
                params.rightMargin = ResourceUtils.getDimen(R.dimen.dimen_12);
                params.topMargin = ResourceUtils.getDimen(R.dimen.dimen_2);
                div.setLayoutParams(params);
                div.setBackgroundColor(Color.parseColor("#B3979797"));
                mInfoContainer.addView(div);
            }
            TextView tv = createInfoTextView();
            tv.setText(type);
            mInfoContainer.addView(tv);
        }

        if (!TextUtils.isEmpty(actor))
        {
            TextView tv = createInfoTextView();
            tv.setText(actor);
            // The child count includes year, quality, divider and type, so any of them causes the
            // actor padding.
            if (mInfoContainer.getChildCount() > 0)
            {
                tv.setPadding(
                        ResourceUtils.getDimen(R.dimen.dimen_24),
                        0,
                        0,
                        0
                );
            }
            mInfoContainer.addView(tv);
        }
    }

    /**
     * Builds one white, single-line label ending in an ellipsis; the text size uses
     * COMPLEX_UNIT_PX because the dimension lookup already returns pixels.
     */
    private TextView createInfoTextView()
    {
        TextView tv = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER_VERTICAL;
        tv.setLayoutParams(params);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(R.dimen.dimen_22));
        tv.setTextColor(Color.parseColor("#FFFFFF"));
        tv.setLines(1);
        tv.setIncludeFontPadding(false);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    /**
     * An empty rating hides the view entirely instead of leaving a blank gap.
     */
    private void setupRate(String rate)
    {
        if (!TextUtils.isEmpty(rate))
        {
            mRate.setVisibility(VISIBLE);
            mRate.setText(rate);
        }
        else
        {
            mRate.setVisibility(GONE);
        }
    }

    private void setupResolution(int resourceId)
    {
        // Both icon getters return 0 when no badge applies; -1 is also read as no badge.
        if(resourceId == -1 || resourceId == 0)
        {
            mResolutionIcon.setVisibility(GONE);
        }
        else
        {
            mResolutionIcon.setVisibility(VISIBLE);
            mResolutionIcon.setImageDrawable(
                    ResourceUtils.getDrawable(
                        resourceId
                    )
            );
        }
    }

    /**
     * The badge URL comes from the first mark of the response. While loading, the icon is
     * INVISIBLE so it keeps its space but shows nothing; a non-null drawable makes it VISIBLE, and
     * a failed load makes it GONE.
     */
    private void setupVipIcon()
    {
        String url = getVipUrl();
        if (!TextUtils.isEmpty(url))
        {
            mVipIcon.setVisibility(INVISIBLE);
            mVipIcon.setAdjustViewBounds(true);
            GlideUtils.loadImageWithTarget(getContext(), url, -1, new SimpleTestTarget<Drawable>(mVipIcon)
            {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation)
                {
                    if (resource != null)
                    {
                        mVipIcon.setVisibility(VISIBLE);
                        mVipIcon.setImageDrawable(resource);
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable resource) {
                    super.onLoadFailed(e, resource);
                    mVipIcon.setVisibility(GONE);
                }

                // Clearing is ignored, so a drawable that was already set stays until
                // onViewRecycle or the next load.
                @Override
                public void onLoadCleared(Drawable placeholder) {
                    //ignore
                }
            });
        }
        else
        {
            mVipIcon.setVisibility(GONE);
        }
    }

    /**
     * Shows the logo slot at once and fills it when the load completes. With no URL the slot
     * becomes INVISIBLE and keeps its width, unlike the VIP icon, which becomes GONE.
     */
    private void setupCopyright()
    {
        String url = getVendorUrl();
        if (!TextUtils.isEmpty(url))
        {
            mCopyright.setVisibility(VISIBLE);
            GlideUtils.loadImageWithTarget(getContext(), url, -1, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation)
                {
                    if (mCopyright != null)
                    {
                        mCopyright.setImageDrawable(resource);
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    //ignore
                }
            });
        }
        else
        {
            mCopyright.setVisibility(INVISIBLE);
        }
    }

    private void setupDesc(String desc)
    {
        VoiceUtils.setVoiceTag(mDesc, "");
        int mDescMinGap = ResourceUtils.getDimen(R.dimen.dimen_124);
        int mCopyrightMaxWidth = ResourceUtils.getDimen(R.dimen.dimen_794);
        int mDescDetailGap = ResourceUtils.getDimen(R.dimen.dimen_4);

        TextPaint textPaint = mDesc.getPaint();
        // Null, empty and the placeholder string itself all take the placeholder branch.
        boolean isDefaultDesc = DEFAULT_DESC.equals(desc) || TextUtils.isEmpty(desc);
        if (isDefaultDesc)
        {
            mDesc.setText(DEFAULT_DESC);
            mDescDetail.setTag(DEFAULT_DESC);
            mDescDetail.setVisibility(GONE);
        }
        else
        {
            mDescDetail.setVisibility(VISIBLE);
            mDescDetail.setTag(desc);
            // Wrapping uses the description's own paint at the maximum width, so these line breaks
            // match how that paint would wrap the text at that width.
            StaticLayout staticLayout = new StaticLayout(desc,
                    textPaint,
                    mCopyrightMaxWidth,
                    Layout.Alignment.ALIGN_NORMAL,
                    1,
                    0,
                    false
            );
            int lineCount = staticLayout.getLineCount();
            int line = 0;
            if(lineCount > 1){
                line = 1;
            }
            int lineStart = staticLayout.getLineStart(line); // line为要获取的行，lineStart为该行第一个字符的索引
            int lineEnd = staticLayout.getLineEnd(line);
            String s = desc.substring(lineStart, lineEnd);
            float width = textPaint.measureText(s);
            LogUtil.d(TAG, " setupDesc lineCount ", lineCount);
            // Example, if the dimensions resolve to 124, 4 and 794 px: a measured line of 600 px
            // gives 728, which is at most 794, so the text stays whole and the button's left
            // margin becomes 604.
            boolean isDetailInCurRow = width + mDescMinGap + mDescDetailGap <= mCopyrightMaxWidth;
            if(isDetailInCurRow)
            {
                mDesc.setText(desc);
                // The bottom margin depends only on wrapping: a positive offset for one line and a
                // small negative one for two or more.
                setupDetailMargin(width + mDescDetailGap,
                        lineCount == 1 ?
                                ResourceUtils.getDimen(R.dimen.dimen_32)
                              : -ResourceUtils.getDimen(R.dimen.dimen_2));
            }
            else
            {
                // Tries ever shorter parts of the measured line; the first try already drops two
                // characters because end starts at lineEnd minus 2. Example: lineStart 30 and
                // lineEnd 60 try ends 58, 57 and so on down to 31, and the loop stops when end
                // reaches 30.
                int maxLength = lineEnd - lineStart;
                for(int i = 1; i < maxLength; i++)
                {
                    int end = lineEnd - i - 1;//lineEnd --- 该行最后一个字符在全文本中的 index + 1
                    if(end > lineStart)
                    {
                        String detail = desc.substring(lineStart, end) + "...";
                        if(textPaint.measureText(detail) + mDescMinGap + mDescDetailGap <= mCopyrightMaxWidth)
                        {
                            // The text keeps everything before the cut, earlier lines included,
                            // and the button sits at the fixed position of the maximum width minus
                            // the minimum gap, not right after the text.
                            mDesc.setText(desc.substring(0, end) + "...");
                            setupDetailMargin(mCopyrightMaxWidth * 1.0F - mDescMinGap,
                                    lineCount == 1 ?
                                    ResourceUtils.getDimen(R.dimen.dimen_32)
                                            : -ResourceUtils.getDimen(R.dimen.dimen_2));
                            break;
                        }
                    }
                    else
                    {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Only the first mark's content is used; no response, an empty list or a null first item all
     * give null, which setupVipIcon treats as no badge.
     */
    private String getVipUrl()
    {
        String ret = null;
        if (mResp != null)
        {
            ArrayList<DataMarkItem> list = mResp.markArray;
            if (list != null && list.size() > 0)
            {
                DataMarkItem item = list.get(0);
                if (item != null)
                {
                    ret = item.content;
                }
            }
        }
        return ret;
    }

    private String getVendorUrl()
    {
        String vendorLogoUrl = null;
        if (mResp != null)
        {
            vendorLogoUrl = ContentDetailExtensionUtils
                    .getVendorLogoUrl(
                            mResp.copyrightUrl,
                            ContentDetailUtils.getVipzoneID(mResp),
                            mResp.second_vender,
                            getVendorId()
                    );
        }
        return vendorLogoUrl;
    }

    /**
     * Prefers the response's vendor id and falls back to the tile's; it returns null when neither
     * source is set. The logo URL and the cross-license check that suppresses the 4K badge both
     * use it.
     */
    private String getVendorId()
    {
        String id = null;
        if (mResp != null)
        {
            id = String.valueOf(mResp.vender_id);
        }
        else if (mTileShowBean != null && mTileShowBean.getVodInfo() != null)
        {
            id = String.valueOf(mTileShowBean.getVodInfo().getVenderId());
        }
        return id;
    }

    /**
     * Joins the response's child categories with single spaces, for example [A, B] gives "A B"; an
     * empty string when there are none.
     */
    private String getTypeInfo()
    {
        if (mResp != null)
        {
            ArrayList<String> list = mResp.child_category;
            if (list != null && !list.isEmpty())
            {
                return TextUtils.join(" ", list);
            }
        }
        return "";
    }

    private String getTypeInfoFromTile()
    {
        if (mTileShowBean!=null)
        {
            DataVodInfo dataVodInfo = mTileShowBean.getVodInfo();
            if (dataVodInfo != null)
            {
                String[] list = dataVodInfo.getMamChildCategory();
                if (list != null && list.length > 0)
                {
                    return TextUtils.join(" ", list);
                }
            }
        }
        return "";
    }

    /**
     * The response version joins actors with " / ", so [A, B] gives 主演：A / B, while the tile
     * version below uses a bare "/".
     */
    private String getActorInfo()
    {
        if (mResp != null)
        {
            ArrayList<String> actors = mResp.actor;
            if (actors != null && !actors.isEmpty())
            {
                return "主演：" + TextUtils.join(" / ", actors);
            }
        }
        return "";
    }

    private String getActorInfoFromTile()
    {
        if (mTileShowBean!=null)
        {
            DataVodInfo dataVodInfo = mTileShowBean.getVodInfo();
            if (dataVodInfo != null)
            {
                String[] actors = dataVodInfo.getActorList();
                if (actors != null && actors.length > 0)
                {
                    return "主演：" + TextUtils.join("/", actors);
                }
            }
        }
        return "";
    }

    /**
     * 获取电影评分
     * @return String
     */
    private String getDetailRate()
    {
        if(mResp != null)
        {
            if(VideoDetailDataManager.isShowDoubanRate() && !TextUtils.isEmpty(mResp.douban_rate))
            {
                return mResp.douban_rate;
            }
            else if(!TextUtils.isEmpty(mResp.rate))
            {
                return mResp.rate;
            }
        }
        return "";
    }

    /**
     * Same order for the tile: the Douban score from the vod info first, then the show info score.
     */
    private String getDetailRateForTile()
    {
        if(mTileShowBean != null)
        {
            if(VideoDetailDataManager.isShowDoubanRate()
                    && mTileShowBean.getVodInfo()!=null && !TextUtils.isEmpty(mTileShowBean.getVodInfo().getDoubanScore()))
            {
                return mTileShowBean.getVodInfo().getDoubanScore();
            }
            else if(mTileShowBean.getShowInfo() != null && !TextUtils.isEmpty(mTileShowBean.getShowInfo().getScore()))
            {
                return mTileShowBean.getShowInfo().getScore();
            }
        }
        return "";
    }



    /**
     * Returns "" when the tile or its vod info is missing, but may return null when the summary
     * field itself is null.
     */
    private String getDescribeFromTile()
    {
        String summary = "";
        if (mTileShowBean != null && mTileShowBean.getVodInfo() != null)
        {
            summary = mTileShowBean.getVodInfo().summary;
        }
        if (!TextUtils.isEmpty(summary))
        {
            // The character class matches any whitespace and a literal '*', so "a b*c" becomes
            // "abc".
            summary = summary.replaceAll("[\\s*\t\n\r]", "");
        }
        return summary;
    }

    /**
     * 获取电影描述
     * @return String
     */
    private String getDescribe()
    {
        String desc = getDescribeFromTile();
        if (TextUtils.isEmpty(desc))
        {
            desc = ResourceUtils.getString(R.string.vod_imp_no_description);
        }
        
        if (mResp != null)
        {
            String summary = mResp.summary;
            if(TextUtils.isEmpty(summary))
            {
                summary = mResp.subTitle;
            }
    
            //更新提醒，仅在描述包含这段文字时才从summary中去除
            String updateTip = mResp.console_update_tip;
            // The check looks at desc (the tile summary or its fallback), but the cut is made on
            // summary. Its first updateTip.length() characters are dropped only when summary
            // starts with the tip.
            if(!TextUtils.isEmpty(updateTip)
                    && !TextUtils.isEmpty(desc)
                    && desc.contains(updateTip)
                    && summary != null
                    && summary.startsWith(updateTip))
            {
                summary = summary.substring(updateTip.length());
            }
    
            // A summary made only of spaces does not override the tile text.
            if (!TextUtils.isEmpty(summary) && !TextUtils.isEmpty(summary.trim()))
            {
                desc = summary;
            }
        }
        if (!TextUtils.isEmpty(desc))
        {
            desc = desc.replaceAll("[\\s*\t\n\r]", "");
        }
        return desc;
    }

    /**
     * Chooses one badge in a fixed order: a DTS flag of 1, Dolby Vision, Zreal, HiMax, 8K, then
     * 4K. The first match wins, so a title flagged for both DTS and 4K gets only the IMAX
     * drawable. The Zreal check reads the tile bean, not the response, and 4K is skipped for
     * cross-licensed vendors, which leaves 0.
     */
    private int getResolutionIcon()
    {
        if (mResp == null)
        {
            return 0;
        }

        int iconId = 0;
        if (1 == mResp.isDts)
        {
            iconId = R.drawable.vod_imp_icon_imax_small;
        }
        else if (ContentDetailUtils.isDolbyVision(mResp.dolbyFeatures))
        {
            iconId = R.drawable.vod_imp_icon_dolby_vision;
        }
        else if (isZreal())
        {
            iconId = R.drawable.vod_imp_icon_tag_zreal;
        }
        else if (ContentDetailUtils.isHimax(mResp.is_himax))
        {
            iconId = R.drawable.vod_imp_icon_himax;
        }
        else if (ContentDetailUtils.is8K(mResp.definition))
        {
            iconId = R.drawable.vod_imp_icon_8k;
        }
        else if (ContentDetailUtils.is4k(1 == mResp.is_4k))
        {
            if (StatInfoGeneratorUtil.isCrossLicense(getVendorId()))
            {
                //ignore
            }
            else
            {
                iconId = R.drawable.vod_imp_icon_4k;
            }
        }

        return iconId;
    }

    /**
     * Uses the same order as getResolutionIcon, on the tile's vod info; it returns 0 when the tile
     * or its vod info is missing.
     */
    private int getResolutionIconFromTile()
    {
        int iconId = 0;
        if (mTileShowBean != null && mTileShowBean.getVodInfo() != null)
        {
            DataVodInfo dataVodInfo = mTileShowBean.getVodInfo();
            if (1 == dataVodInfo.getIsDts())
            {
                iconId = R.drawable.vod_imp_icon_imax_small;
            }
            else if (ContentDetailUtils.isDolbyVision(dataVodInfo.dolby_features))
            {
                iconId = R.drawable.vod_imp_icon_dolby_vision;
            }
            else if (isZreal())
            {
                iconId = R.drawable.vod_imp_icon_tag_zreal;
            }
            else if (ContentDetailUtils.isHimax(dataVodInfo.is_himax))
            {
                iconId = R.drawable.vod_imp_icon_himax;
            }
            else if (ContentDetailUtils.is8K(dataVodInfo.getDefinition()))
            {
                iconId = R.drawable.vod_imp_icon_8k;
            }
            else if (ContentDetailUtils.is4k(1 == dataVodInfo.getIs_4k()))
            {
                if (StatInfoGeneratorUtil.isCrossLicense(getVendorId()))
                {
                    //ignore
                }
                else
                {
                    iconId = R.drawable.vod_imp_icon_4k;
                }
            }
        }
        return iconId;
    }

    /**
     * True only when the tile's vod info has isZreal equal to 1; both icon getters call it.
     */
    private boolean isZreal(){
        if (mTileShowBean != null && mTileShowBean.getVodInfo() != null && mTileShowBean.getVodInfo().getIsZreal() == 1)
        {
            return true;
        }
        return false;
    }


    /**
     * Changes the detail button's RelativeLayout params in place and truncates the float margins
     * to int; params of any other type are left as they are.
     */
    private void setupDetailMargin(float marginLeft, float marginBottom){
        ViewGroup.LayoutParams layoutParams = mDescDetail.getLayoutParams();
        if (layoutParams instanceof LayoutParams)
        {
            LayoutParams copyLayoutParams = (LayoutParams) layoutParams;
            copyLayoutParams.leftMargin = (int) marginLeft;
            copyLayoutParams.bottomMargin = (int) marginBottom;
        }
    }

    /**
     * Shows the rank badge only for ranks 1 to 99 and hides the container otherwise, null info
     * included. The title joins the first and second parts, skips empty ones, and is set even if
     * the badge ends up hidden. Two-digit ranks are split: 37 gives f = 7, then num becomes 3 and
     * t = 3, so mRankNum1 shows 3 and mRankNum2 shows 7.
     */
    public void setRankInfo(RankItemInfo rankInfo)
    {
        this.mRankInfo = rankInfo;
        if (rankInfo != null)
        {
            StringBuilder title = new StringBuilder();
            if(!TextUtils.isEmpty(rankInfo.getRankTitleFir()))
            {
                title.append(rankInfo.getRankTitleFir());
            }
            if(!TextUtils.isEmpty(rankInfo.getRankTitleSec()))
            {
                title.append(rankInfo.getRankTitleSec());
            }
            mRankTitleText = title.toString();
            mRankTitle.setText(mRankTitleText);
            int num = rankInfo.getRank();
            if (num > 0 && num < 100)
            {
                mRankContainer.setVisibility(VISIBLE);
                mRankTopIcon.setVisibility(VISIBLE);
                mRankNum1.setVisibility(VISIBLE);
                if (num < 10)
                {
                    mRankNum1.setImageResource(getRankImage(num));
                    mRankNum2.setVisibility(GONE);
                }
                else
                {
                    mRankNum2.setVisibility(VISIBLE);
                    int f = num % 10;
                    num = num / 10;
                    int t = num % 10;
                    mRankNum1.setImageResource(getRankImage(t));
                    mRankNum2.setImageResource(getRankImage(f));
                }
                // The exposure log is kept as the container's tag; setupLogInfo builds the same
                // tag again after a response update.
                mRankContainer.setTag(buildBtnExposureLog(
                        mRankInfo.getRankColumnId(),
                        "98121",
                        new LogElementBean("BUTTON", mRankContainer,
                                "detail_list_ele")
                ));
            }
            else
            {
                mRankContainer.setVisibility(GONE);
            }
        }
        else
        {
            mRankContainer.setVisibility(GONE);
        }
    }

    /**
     * Returns null when there is no response. Regions come first, then child categories, and
     * getDetailLabelList joins them with a cap of three; for example regions [A, B] and types [X,
     * Y] give "A B X". If the type list is not shown, the response's category is returned instead
     * and the collected regions do not appear; an empty or literal "null" category becomes "".
     */
    private String getLabel()
    {
        String label = null;
        if (mResp != null)
        {
            ArrayList<String> regional = ContentDetailUtils.trimDetailList(mResp.country_new);
            ArrayList<String> type = mResp.child_category;
            ArrayList<LabelItemInfo> list = new ArrayList<LabelItemInfo>();
            String ret = mResp.category;

            if(regional != null && regional.size() > 0){
                // Because && binds tighter than ||, regions are skipped when there is exactly one
                // region and either the first type is 不详 or that region equals the not-available
                // string.
                if(regional.size() == 1 && (hasItem(type) && "不详".equals(type.get(0))
                    || getStringRes(R.string.vod_imp_not_avaliable).equals(regional.get(0)))){
                    //不显示
                } else{
                    for(String data: regional){
                        list.add(new LabelItemInfo(data, 4));
                    }
                }
            }
            if(isShowTypeList(type))
            {
                for (String data : type)
                {
                    list.add(new LabelItemInfo(data, 3));
                }
                ret = getDetailLabelList(list);
            }
            else if (TextUtils.isEmpty(ret) || "null".equals(ret))
            {
                ret = "";
            }
            label = ret;
        }
        return label;
    }

    /**
     * Joins at most three valid names with single spaces and skips null entries, empty names and
     * the literal "null"; the break after the third append sets the cap.
     */
    public String getDetailLabelList(ArrayList<LabelItemInfo> labels)
    {
        if(labels == null)
        {
            return "";
        }
        else
        {
            StringBuffer labelBuf = new StringBuffer();
            int unifiedLabelCount = 0;
            int size = labels.size();

            for(int i = 0; i < size; i++)
            {
                LabelItemInfo data = labels.get(i);
                if(data != null
                        && !TextUtils.isEmpty(data.getLabelName())
                        && !"null".equals(data.getLabelName()))
                {
                    if(unifiedLabelCount > 0)
                    {
                        labelBuf.append(" ");
                    }

                    labelBuf.append(data.getLabelName());
                    ++unifiedLabelCount;
                    if(unifiedLabelCount > 2)
                    {
                        break;
                    }
                }
            }

            return labelBuf.toString();
        }
    }

    private boolean hasItem(List list)
    {
        return list != null && list.size() > 0;
    }

    private String getStringRes(int id)
    {
        return this.getResources().getString(id);
    }

    /**
     * False for null or empty lists and for a single entry equal to 不详 or the not-available
     * string; any list of two or more entries is shown.
     */
    private boolean isShowTypeList(ArrayList<String> typeInfo)
    {
        return typeInfo != null
                && typeInfo.size() > 0
                && (typeInfo.size() != 1 || !"不详".equals(typeInfo.get(0))
                && !this.getStringRes(R.string.vod_imp_not_avaliable).equals(typeInfo.get(0)));
    }

    /**
     * Times are in seconds. A subscribe time more than 2592000 seconds ahead gives the stay-tuned
     * string, and a time between now and that bound gives a formatted online time after conversion
     * to milliseconds. A past time, or an empty formatted result, falls back to the response's
     * update mark. Example: now 1000 and subscribeTime 500 give a negative duration with now past
     * subscribeTime, so updateMarkDetail is returned.
     */
    private String getUpdateMark()
    {
        String updateMarkDeatil = "";
        if (mResp != null)
        {
            long now = SystemTime.currentTimeSeconds();
            long subscribeTime = mResp.subscribeTime;
            long duration = subscribeTime - now;
            if (duration > 2592000)
            {
                updateMarkDeatil = ResourceUtils.getString(R.string.vod_imp_stay_tuned);
            }
            else if (now <= subscribeTime)
            {
                updateMarkDeatil = DateUtils.getOnLineTime(subscribeTime * 1000L);
            }
            if ((updateMarkDeatil == null) || updateMarkDeatil.equals(""))
            {
                updateMarkDeatil = mResp.updateMarkDetail;
            }
        }
        return updateMarkDeatil;
    }

    /**
     * Maps one digit, 0 to 9, to its rank image; any other value gives -1, which setRankInfo never
     * passes because it splits ranks into digits first.
     */
    private int getRankImage(int rankNum)
    {
        int res = -1;
        switch (rankNum)
        {
            case 0:
                res = R.drawable.vod_imp_detail_film_rank_top_0;
                break;
            case 1:
                res = R.drawable.vod_imp_detail_film_rank_top_1;
                break;
            case 2:
                res = R.drawable.vod_imp_detail_film_rank_top_2;
                break;
            case 3:
                res = R.drawable.vod_imp_detail_film_rank_top_3;
                break;
            case 4:
                res = R.drawable.vod_imp_detail_film_rank_top_4;
                break;
            case 5:
                res = R.drawable.vod_imp_detail_film_rank_top_5;
                break;
            case 6:
                res = R.drawable.vod_imp_detail_film_rank_top_6;
                break;
            case 7:
                res = R.drawable.vod_imp_detail_film_rank_top_7;
                break;
            case 8:
                res = R.drawable.vod_imp_detail_film_rank_top_8;
                break;
            case 9:
                res = R.drawable.vod_imp_detail_film_rank_top_9;
                break;
        }
        return res;
    }

    /**
     * The rank tag is rebuilt only when rank info is already set; if setRankInfo runs later, it
     * sets the tag itself.
     */
    public void setupLogInfo(){
        //简介
        buildBtnExposureLog(
                "简介",
                "9900",
                new LogElementBean("BUTTON", mDesc,
                        "brief_ele")
        );
        //排行榜
        if(mRankInfo != null){
            mRankContainer.setTag(buildBtnExposureLog(
                    mRankInfo.getRankColumnId(),
                    "98121",
                    new LogElementBean("BUTTON", mRankContainer,
                            "detail_list_ele")
            ));
        }
    }

    /**
     * Reads page values from the data manager, uses "-1" for each when none is set, and passes
     * them with the code, key name and element bean to VodExposureUtil.
     */
    private CardExposureLog buildBtnExposureLog(String keyName, String code, LogElementBean bean){
        String typeCode = "-1";
        String curPageId = "-1";
        String backgroundUrl = "-1";
        String createTime = "-1";
        if(mDataManager != null){
            typeCode = mDataManager.getTypeCode();
            curPageId = mDataManager.getCurPageId();
            backgroundUrl = mDataManager.getBackgroundUrl();
            createTime = String.valueOf(mDataManager.getCreateTime());
        }
        return VodExposureUtil.buildBtnExposureLog(
                typeCode, curPageId,
                code,
                keyName,
                backgroundUrl,
                bean,
                createTime
        );
    }

    public void onViewRecycle()
    {
        mRankContainer.setVisibility(GONE);
        mRankContainer.setTag(null);
        mVipActivity.setImageDrawable(null);
        mVipActivityContainer.setTag(IdHelp.getViewDataTag(), null);
        mRankInfo = null;
        mInfoContainer.removeAllViews();
        mRate.setText(null);
        mVipIcon.setImageDrawable(null);
        mResolutionIcon.setImageDrawable(null);
        mCopyright.setImageDrawable(null);
        mVipActivityContainer.setFocusable(false);
        ViewGroup.LayoutParams params = mCopyright.getLayoutParams();
        if (params != null)
        {
            params.height = ResourceUtils.getDimen(R.dimen.dimen_30);
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        VodPointControlUtils.unbindOnHoverListener(mDescDetail);
        VodPointControlUtils.unbindOnHoverListener(mRankContainer);
        VodPointControlUtils.unbindOnHoverListener(mVipActivityContainer);
    }

    public void setRankTitleVoiceTag(boolean disable)
    {
        if (disable)
        {
            VoiceUtils.setVoiceTag(mRankContainer, "");
        }
        else
        {
            VoiceUtils.setVoiceTag(mRankContainer, mRankTitleText);
        }
    }

    /**
     * Returns the detail button, not the description text view.
     */
    public View getDescView()
    {
        return mDescDetail;
    }

    public View getRankView()
    {
        return mRankContainer;
    }

    public View getVipActivityView()
    {
        return mVipActivityContainer;
    }

    /**
     * Returns the image inside the VIP activity container, while getVipActivityView returns the
     * focusable wrapper.
     */
    public ImageView getVipActivityImageView()
    {
        return mVipActivity;
    }

    public RankItemInfo getRankInfo()
    {
        return mRankInfo;
    }

    /**
     * Lists the same three views in this order every time, whether or not they are visible.
     */
    @Override
    public ArrayList<IExposureView> findExposeViewList()
    {
        ArrayList<IExposureView> list = new ArrayList<IExposureView>();
        list.add(mDescDetail);
        list.add(mRankContainer);
        list.add(mVipActivityContainer);
        return list;
    }

    /**
     * On key-down, left and right are consumed while any of the three parts has focus, so focus
     * does not move sideways out of them. Down moves from the rank container to the detail button
     * when that button is visible. Other keys and key-up events go to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        if(action == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Checked in this order, and only the first focused part gets the key.
                    if(mVipActivityContainer != null && mVipActivityContainer.hasFocus())
                    {
                        handleLeftKeyCode(mVipActivityContainer,keyCode);
                        return true;
                    }
                    else if(mDescDetail != null && mDescDetail.hasFocus()){
                        handleLeftKeyCode(mDescDetail,keyCode);
                        return true;
                    }
                    else if(mRankContainer !=null && mRankContainer.hasFocus())
                    {
                        handleLeftKeyCode(mRankContainer,keyCode);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if(mRankContainer != null
                            && mRankContainer.hasFocus()
                            && showDescDetail())
                    {
                        mDescDetail.requestFocus();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Left, when widget support exists and the page activity is known, revokes the widget; every
     * other case, right included, plays a shake on the focused view. Needs setDataManager to have
     * been called first.
     */
    private void handleLeftKeyCode(View view,int keyCode){
        Activity activity = mDataManager.getPageActivity();
        if(WidgetProHelper.isSupportWidgetPro() && activity != null  && keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
            WidgetProHelper.revokeWidgetPro(activity);
        }else {
            UnifiedViewTool.shakeAnimation(view,keyCode);
        }
    }

    /**
     * The button is visible only for a real description, because setupDesc hides it for the
     * placeholder.
     */
    private boolean showDescDetail(){
        return mDescDetail != null && mDescDetail.getVisibility() == VISIBLE;
    }
}

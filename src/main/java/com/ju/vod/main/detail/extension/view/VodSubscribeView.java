/*
 * Renders a subscription card: a tile's title split into a count and a description, a background
 * poster, and a vertical list of recommended videos. updateView(IShowInfo) stores a
 * TileShowBeanShowInfo, then updateView() checks the data, hides the card when there is nothing to
 * show, and fills the views. It also puts a click handler on the parent that opens the tile's page
 * and sends two click reports. Focus changes show the title strip and, on high-performance
 * devices, start or stop the list's auto-scroll. The inner adapter wraps positions with a modulo,
 * so three or more items repeat without end.
 */
package com.ju.vod.main.detail.extension.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.frame.mvp.listener.EventListener;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.loginfo.juui_unifiedapp.HomePageRecommendClickLogInfo;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.extra.template.NavChannelData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.middleware.helper.diaolog.OfflineCounterUtil;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewCallback;
import com.ju.middleware.ui.uitemplate.bean.TileShowBeanShowInfo;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;
import com.ju.view.round.CornerManager;
import com.ju.vod.VodResManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.vod.view.VodAutoScrollRecyclerView;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodLogReporterV2;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the card and exposure interfaces so it can sit in the template framework, but most
 * card callbacks are empty and only updateView(IShowInfo) drives rendering.
 */
public class VodSubscribeView extends RelativeLayout implements ICardView, IExposureView {
    private VodAutoScrollRecyclerView mList;
    private TextView mCount;
    private TextView mDesc;
    private View mTitle;
    private ImageView mBackground;

    private Adapter mAdapter;

    public VodSubscribeView(Context context) {
        this(context, null);
    }

    public VodSubscribeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodSubscribeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Set only by updateView(IShowInfo) when the argument is a TileShowBeanShowInfo; any other
     * argument leaves the previous value in place.
     */
    private TileShowBeanShowInfo mData;

    private void init() {
        Resources resources = VodResManager.getResources(getContext());
        setBackground(ResourceUtils.getDrawable(R.drawable.vod_imp_bg_vod_subscribe_view));
        setFocusable(false);
        setClipChildren(true);
        // The size comes from two dimension resources. Because these are FrameLayout params, the
        // CENTER gravity only takes effect when the parent is a FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) resources.getDimension(R.dimen.dimen_544), (int) resources.getDimension(R.dimen.dimen_386));
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);

        // Attaching to this view is what lets the findViewById calls below find the inflated
        // children; with attachToRoot false they would return null.
        VodResManager.inflate(getContext(), R.layout.vod_imp_view_layout_subscribe, this, true);

        mList = findViewById(R.id.subscribe_new_video_list);
        mCount = findViewById(R.id.subscribe_new_video_count);
        mDesc = findViewById(R.id.subscribe_new_video_desc);
        mBackground = findViewById(R.id.subscribe_background);
        mTitle = findViewById(R.id.subscribe_title);

        mList.setFocusable(false);
        // A LinearLayoutManager built from a context alone is vertical, so the items stack top to
        // bottom.
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new Adapter();
        mList.setAdapter(mAdapter);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        handleFocusChange(gainFocus);
    }

    /**
     * The title toggles on every device, but the early return means only high-performance devices
     * auto-scroll the list. Elsewhere the list stays still.
     */
    public void handleFocusChange(boolean gainFocus) {
        if (gainFocus) {
            mTitle.setVisibility(VISIBLE);
        } else {
            mTitle.setVisibility(GONE);
        }
        if (DeviceCompatibilityHelper.getsInstance().getDevicePerformance() != DeviceCompatibilityHelper.DevicePerformance.high) {
            return;
        }
        if (gainFocus) {
            mList.startAuto();
        } else {
            mList.stopAuto();
        }
    }

    @Override
    public void updateView(IShowInfo data) {
        // A non-matching argument still re-renders whatever was stored before, and hides the card
        // if nothing was stored.
        if (data instanceof TileShowBeanShowInfo) {
            mData = (TileShowBeanShowInfo) data;
        }
        updateView();
    }

    @Override
    public void updateView(boolean isLoadImg) {

    }

    @Override
    public IShowInfo getShowInfo() {
        return null;
    }

    @Override
    public void updateView(IShowInfo data, AdEntity adEntity, ICardViewCallback.IAdResultListener adResultListener) {
    }

    @Override
    public void releaseRes() {

    }

    @Override
    public void onProgress(ICardViewCallback.IProgressData data) {

    }

    @Override
    public void preLoadPoster(IShowInfo showInfo, boolean isCd) {

    }

    @Override
    public void setOtherEventListener(EventListener.IOtherEventListener listener) {

    }

    @Override
    public EventListener.IOtherEventListener getOtherEventListener() {
        return null;
    }

    @Override
    public void onUnbindViewHolder() {
    }

    @Override
    public void onPageReloaded() {
    }

    @Override
    public void onPageReleased() {
    }

    /**
     * Each missing level hides the card and stops: no stored data, no tile bean, or a null or
     * empty recommendation list. The parent's click handler is set only after all three checks
     * pass.
     */
    public void updateView() {
        if (mData == null) {
            setVisibility(GONE);
            return;
        }

        TileShowBean bean = mData.getTileShowBean();
        if (bean == null) {
            setVisibility(GONE);
            return;
        }

        TileShowBean[] beans = bean.getRecList();
        if (beans == null || beans.length == 0) {
            setVisibility(GONE);
            return;
        }

        // The handler goes on the parent, not on this view, which is not focusable. Each
        // successful update replaces the parent's listener with one bound to the current bean.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).setOnClickListener(view -> onItemClick(bean));
        }

        setVisibility(VISIBLE);

        // When the bean has no show info, the title texts and the poster keep whatever an earlier
        // update set.
        DataShowInfo info = bean.getShowInfo();
        if (info != null) {
            setupTitle(info.getTitle());
            setupPoster(info.getFrontPic());
        }

        setupMediaList(beans);
    }

    /**
     * When the network is down, only the offline dialog is shown: no jump is made and no click is
     * reported.
     */
    private void onItemClick(TileShowBean bean) {
        if (!UnifiedAndroidUtil.isNetworkAvailable(getContext())) {
            OfflineCounterUtil.showOfflineDialog(getContext());
            return;
        }
        // The target path is derived from the bean's type, subtype and product codes, and the
        // whole bean travels to the target as a serializable extra.
        String path = TileShowBean.getAction(bean.getTypeCode(), bean.getSubTypeCode(), bean.getProductCode());
        new JumpBuilder(getContext(), path)
                .putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", bean)
                .toJump();

        reportClick(bean);
    }

    /**
     * Sends one click event in two forms: a builder-based event through VodLogReporterV2 and the
     * bean's LogInfo through LogReportManager. The code below copies the same object ids, channel
     * and nav ids, and content params onto both.
     */
    private void reportClick(TileShowBean bean) {
        HomePageRecommendClickLogInfo.Builder builder = new HomePageRecommendClickLogInfo.Builder()
                .addition(VodLogReportUtils.getAddition())
                .productcode("1")
                .objecttype("8003_8003138")
                .objectid("8003138")
                .extra("-1")
                .component("vod");

        Object tag = getTag(IdHelp.getNavDataTag());
        LogInfo logInfo = null;
        if (bean != null) {
            logInfo = bean.getLogInfo();
            // These setters act on the LogInfo the bean returns, so both reports carry the same
            // object id and type.
            logInfo.setObjectid("8003138");
            logInfo.setObjecttype("8003_8003138");
        }
        // The nav data arrives as a view tag. Without it the builder gets -1 for channel and nav
        // ids, while the LogInfo keeps its own values.
        if (tag instanceof NavChannelData) {
            NavChannelData data = (NavChannelData) tag;
            builder.channelid(data.getChannelId()).navid(VodLogReportUtils.strToInt(data.getNavId()));
            if (logInfo != null) {
                logInfo.setChannelid(data.getChannelId());
                logInfo.setNavid(data.getNavId());
            }
        } else {
            builder.channelid("-1").navid(-1L);
        }
        if (logInfo != null) {
            builder.columnid(VodLogReportUtils.formatString(logInfo.getColumnid()))
                    .rowindex(VodLogReportUtils.strToInt(logInfo.getRowindex()))
                    .posindex(VodLogReportUtils.strToInt(logInfo.getPosindex()))
                    .original(logInfo.getOriginal()).algid(logInfo.getAlgid())
                    .extracode("-1").recinfo(logInfo.getRecInfo())
                    .mtype(logInfo.mtype)
                    .content_params(VodLogReportUtils.formatString(logInfo.content_params));
            // The LogInfo's content_params is normalized the same way as the builder's, so the two
            // reports agree.
            logInfo.content_params = VodLogReportUtils.formatString(logInfo.content_params);
        }

        builder.elementtype("PLAY_PAGE");
        builder.elementView(this, "content_recommand_ele", null);
        VodLogReporterV2.report201000(builder.build());
        // logInfo is null when bean is null, so this second report then receives null.
        LogReportManager.getInstance().report_201000(Product.VOD, logInfo);
    }

    // Leading digits go to the count view, the rest of the title to the description.
    private void setupTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            TextView target;
            int lastDigitIndex = -1;
            String result;
            int len = title.length();
            for (int i = 0; i < len; ++i) {
                if (Character.isDigit(title.charAt(i))) {
                    lastDigitIndex = i;
                } else {
                    break;
                }
            }
            // Example: "12 new" sets count "12" and description " new". "12" sets only the count
            // and returns, leaving the description unchanged. "New" sets only the description,
            // leaving the count unchanged.
            if (lastDigitIndex >= 0) {
                target = mCount;
                result = title.substring(0, lastDigitIndex + 1);
                mCount.setText(result);
                if (lastDigitIndex < len - 1) {
                    target = mDesc;
                    result = title.substring(lastDigitIndex + 1, len);
                } else {
                    return;
                }
            } else {
                target = mDesc;
                result = title;
            }
            target.setText(result);
        }
    }

    private void setupPoster(String url) {
        // An empty or null URL falls back to a bundled default drawable instead of loading from
        // the network.
        if (TextUtils.isEmpty(url)) {
            mBackground.setImageResource(R.drawable.vod_imp_bg_vod_subscirbe_view_default);
        } else {
            GlideUtils.loadImageView(getContext(), url, -1, mBackground, new ITransformation[0]);
        }
    }

    /**
     * Builds one VideoItem per non-null bean that has show info. The adapter is given the list and
     * refreshed after each non-null bean, so after the loop it holds every item. If every bean is
     * null, the adapter keeps its earlier data.
     */
    private void setupMediaList(TileShowBean[] beans) {
        if (beans != null) {
            ArrayList<VideoItem> datas = new ArrayList<>();
            for (TileShowBean tileShowBean : beans) {
                if (tileShowBean != null) {
                    DataShowInfo info = tileShowBean.getShowInfo();
                    if (info != null) {
                        VideoItem item = new VideoItem();
                        item.title = info.getTitle();
                        // The list row's date text comes from the show info's subscribe title.
                        item.date = info.getSubscribeTitle();
                        item.poster = info.getFrontPic();
                        datas.add(item);
                    }
                    mAdapter.setData(datas);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView poster;
        public TextView title;
        public TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.subscribe_item_poster);
            title = itemView.findViewById(R.id.subscribe_item_title);
            date = itemView.findViewById(R.id.subscribe_item_date);
        }
    }

    private static class Adapter extends RecyclerView.Adapter<ViewHolder> {
        private final List<VideoItem> mData = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = VodResManager.inflate(parent.getContext(), R.layout.vod_imp_view_layout_subscribe_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            VideoItem target = getItem(position);
            if (target != null) {
                Context context = holder.itemView.getContext();
                // Each bind loads the poster as a bitmap stretched with the FitXY transformation,
                // then clips all four corners to the dimen_12 radius.
                GlideUtils.loadImageAsBitmap(context, target.poster, -1, holder.poster, new FitXYTransformation(context));
                int round = ResourceUtils.getDimen(R.dimen.dimen_12);
                CornerManager.clipCorner(holder.poster, GlideUtils.CornerType.ALL, round);

                holder.date.setText(target.date);
                holder.title.setText(target.title);
            }
        }

        // With three or more items the list loops endlessly.
        @Override
        public int getItemCount() {
            int count = mData.size();
            // With one or two items the count equals the size and nothing repeats. With zero it
            // returns 0, so getItem is never asked to take a modulo by zero.
            return count >= 3 ? Integer.MAX_VALUE : count;
        }

        /**
         * The items are copied into the adapter's own list, so items the caller adds later appear
         * only after another setData call. notifyDataSetChanged is left to the caller.
         */
        public void setData(List<VideoItem> list) {
            mData.clear();
            mData.addAll(list);
        }

        private VideoItem getItem(int index) {
            // Maps the virtual position back onto the real list. Example: with 4 items, position 9
            // gives 9 % 4 = 1, the second item.
            int position = index % mData.size();
            return position >= 0 && position < mData.size() ? mData.get(position) : null;
        }
    }

    private static class VideoItem {
        public String poster;
        public String title;
        public String date;
    }

    @Override
    public IExposureInfo getExposureData() {
        // Delegates to ExposureHelper with this view and "-1" as the second argument.
        return ExposureHelper.getExposureData(this, "-1");
    }
}

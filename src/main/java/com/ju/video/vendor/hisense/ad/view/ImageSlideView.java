/*
 * Shows a looping, auto-advancing carousel of ad images in a ViewPager, with a row of indicator
 * dots and a pause tip, inside a FrameLayout. Callers may set dot size, spacing and delay, pass
 * the items with setDatas, then call commit: it filters the items, builds count + 2 page views
 * with wrap copies at both ends, builds the dots and starts SlideTask on the main-thread handler.
 * Items with click type 40 and a click path get a QR bitmap built on a background thread before
 * their image loads; URLs ending in .gif go through GifShowUtils, others through GlideUtils. A
 * page-change listener keeps the dots in step, jumps silently off the wrap copies, and pauses auto
 * play while the user drags. stop cancels animators and queued work, and releaseResource drops the
 * context.
 */
package com.ju.video.vendor.hisense.ad.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ju.lib.utils.Qrcode.QrUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.IRequestListener;
import com.ju.lib.utils.glide.api.request.target.ITarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.JuThread;
import com.ju.video.R;
import com.ju.video.util.GifShowUtils;
import com.ju.video.util.ResourceManager;
import com.ju.video.vendor.hisense.ad.models.Image;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * T must expose url, clickType, clickPath, specWidth and specHeight, which decide whether an item
 * gets a page and what kind of page it is.
 */
public class ImageSlideView<T extends Image> extends FrameLayout {
    private static final String TAG = ImageSlideView.class.getSimpleName();

    /*默认二维码顶部弹窗 宽度*/
    private static final int DEFAULT_GIF_WIDTH = 385;
    /*默认二维码顶部弹窗 高度*/
    private static final int DEFAULT_GIF_HEIGHT = 155;

    /**
     * Bound to the main looper, so SlideTask steps and QR results always run on the UI thread,
     * whichever thread built the view.
     */
    private Handler mainHandler;
    private Context ctx;
    private List<T> mImageBeanList;
    protected ViewPager vp;
    protected TextView tips;
    protected LinearLayout llDot;
    private List<View> viewList = new ArrayList<>();
    /**
     * Used directly as LayoutParams width and height, so the value is in pixels.
     */
    private int dotSize = 12;
    private int dotSpace = 12;
    /**
     * A ViewPager page index, where 1 is the first real image, not an index into the data list.
     */
    private int currentItem;
    /**
     * The number of images that passed getValidImages. The pager holds count + 2 pages.
     */
    private int count;
    private Animator animatorToLarge;  //放到最大的动画
    private Animator animatorToSmall;  //方到最小的动画
    /**
     * Records which dots last had animatorToLarge run on them, so each animator only starts when a
     * dot's state actually changes.
     */
    private SparseBooleanArray isLarge; //保存点的大小
    /**
     * Read by SlideTask on each run. The scroll-state listener clears it while the user drags.
     */
    private boolean isAutoPlay;
    /**
     * Milliseconds between automatic page advances.
     */
    private int delay = 3000;  //滚动的间隔
    private SlideTask task;
    private OnItemClickListener onItemClickListener;
    private View contentView;

    public ImageSlideView(Context context) {
        this(context, null);
    }

    public ImageSlideView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    /**
     * initView must run first so the pager and dot container exist. initData leaves an empty list,
     * so commit before setDatas only logs that the data is empty.
     */
    public ImageSlideView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        ctx = context;
        mainHandler = new Handler(Looper.getMainLooper());

        initView();
        initAnimator();
        initData();
    }

    private void initData() {
        mImageBeanList = new ArrayList<>();
    }

    private void initAnimator() {
        // Each animator is one shared instance that is retargeted with setTarget before every
        // start. animatorToLarge plays the platform fade_out animator and animatorToSmall plays
        // fade_in.
        animatorToLarge = AnimatorInflater.loadAnimator(ctx, android.R.animator.fade_out);
        animatorToSmall = AnimatorInflater.loadAnimator(ctx, android.R.animator.fade_in);
    }

    /**
     * 获取控件对象
     */
    @SuppressLint("InflateParams")
    private void initView() {
        // When ResourceManager has no resources, the layout is inflated with the context's own
        // inflater. attachToRoot is true, so the layout becomes a child of this FrameLayout and
        // the findViewById calls below find its views.
        if (null == ResourceManager.getResources(ctx)) {
            contentView = LayoutInflater.from(ctx).inflate(R.layout.video_layout_image_slide, this, true);
        } else {
            contentView = ResourceManager.inflate(ctx, R.layout.video_layout_image_slide, this, true);
        }
        vp = (ViewPager) findViewById(R.id.video_vp_image_title);
        tips = (TextView) findViewById(R.id.video_tv_pause_tips);
        llDot = (LinearLayout) findViewById(R.id.video_ll_dot);
    }

    /**
     * 设置指示器的大小
     *
     * @param dotSize 指示点的大小
     */
    protected void setDotSize(int dotSize) {
        this.dotSize = dotSize;
    }

    /**
     * 设置指示器的间隔
     *
     * @param dotSpace 指示点的间隔
     */
    protected void setDotSpace(int dotSpace) {
        this.dotSpace = dotSpace;
    }

    /**
     * 设置轮播的间隔时间
     *
     * @param delay 轮播的间隔时间
     */
    protected void setDelay(int delay) {
        this.delay = delay;
    }

    /**
     * 加载数据
     *
     * @param imgUrls 封装的数据
     */
    protected void setDatas(List<T> imgUrls) {
        mImageBeanList = imgUrls;
    }

    /**
     * 完成设置，开始轮播
     */
    protected void commit() {

        // releaseResource sets ctx to null, so commit after release only logs and returns.
        if (null == ctx) {
            LogUtil.e(TAG, "context已空，释放实例");
            return;
        }

        // Filtering first makes count equal to the number of pages createViewList can build, so it
        // never skips an item and viewList stays count + 2 long.
        List<T> validList = null == mImageBeanList ? null : getValidImages(mImageBeanList);
        if (null != validList && !validList.isEmpty()) {
            // count must be set before setViewPager and setIndicator, because createViewList,
            // getFixIndex and the dot loop all read it.
            count = validList.size();
            setViewPager(validList);
            setIndicator();
            setTips();
            starPlay();
        } else {
            LogUtil.e(TAG, "数据为空");
        }
    }

    /**
     * Keeps only the items that createViewList builds a page for.
     */
    private List<T> getValidImages(List<T> list) {
        List<T> valid = new ArrayList<>();
        for (T image : list) {
            // Both null and empty URLs are dropped.
            if (TextUtils.isEmpty(image.url)) {
                continue;
            }
            // A QR-type item is dropped when its spec width is below dimen_653 or its spec height
            // is below dimen_367, in pixels. Example: specWidth 700 with specHeight 300 is dropped
            // if dimen_367 resolves above 300.
            if (image.clickType == 40 && !TextUtils.isEmpty(image.clickPath)
                    && (image.specWidth < ResourceManager.getDimensionPixelOffset(ctx, R.dimen.dimen_653)
                    || image.specHeight < ResourceManager.getDimensionPixelOffset(ctx, R.dimen.dimen_367))) {
                continue;
            }
            valid.add(image);
        }
        return valid;
    }

    /**
     * 设置指示器
     */
    private void setIndicator() {

        // Rebuilding the map and removing old dots lets commit run again with a different count.
        isLarge = new SparseBooleanArray();
        llDot.removeAllViews();
        for (int i = 0; i < count; i++) {
            View v = new View(ctx);
            v.setBackgroundResource(0);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(dotSize, dotSize);
            // Half the spacing goes on each side, so neighbouring dots are dotSpace apart. With 12
            // that is 6 + 6; with an odd 13, integer division gives 6 + 6.
            linearParams.leftMargin = dotSpace / 2;
            linearParams.rightMargin = dotSpace / 2;
            linearParams.topMargin = dotSpace / 2;
            linearParams.bottomMargin = dotSpace / 2;
            llDot.addView(v, linearParams);
            isLarge.put(i, false);
        }
        //最开始滑动至的第一张图，所以第一个指示点应该处于选中状态
        llDot.getChildAt(0).setBackgroundResource(0);
        // commit only gets here with at least one valid image, so child 0 exists. It marks the
        // first dot as selected to match page 1.
        animatorToLarge.setTarget(llDot.getChildAt(0));
        animatorToLarge.start();
        isLarge.put(0, true);
    }

    /**
     * 设置提示文字
     */
    private void setTips() {
        tips.setText(ResourceManager.getText(getContext(), R.string.video_tips_close_ad_pause));
    }

    /**
     * 开始播放
     */
    private void starPlay() {
        // With a single image there is nothing to rotate, so no task is posted.
        if (count < 2) {
            isAutoPlay = false;
        } else {
            isAutoPlay = true;
            task = new SlideTask(ImageSlideView.this);
            mainHandler.postDelayed(task, delay);
        }
    }

    /**
     * 定时任务
     */
    private static class SlideTask implements Runnable {

        /**
         * The task is queued in mainHandler. The weak reference keeps a pending task from holding
         * the view in memory.
         */
        private WeakReference<ImageSlideView> ref;

        public SlideTask(ImageSlideView ims) {
            this.ref = new WeakReference<>(ims);
        }

        @Override
        public void run() {
            ImageSlideView ims = ref.get();

            if (null == ims) {
                LogUtil.e(TAG, "SlideTask run: return cause ref get null");
                return;
            }

            if (ims.isAutoPlay) {
                // Steps currentItem forward by one page. Example with count 3: 1 → 2 → 3 → 4. Page
                // 4 is the copy of the first image, and once the scroll settles the idle handler
                // jumps to page 1. If currentItem stays at 4, 4 % 4 + 1 gives 1.
                ims.currentItem = ims.currentItem % (ims.count + 1) + 1;
                ims.vp.setCurrentItem(ims.currentItem);
                ims.mainHandler.postDelayed(ims.task, ims.delay);
            } else {
                // While paused, the chain keeps itself alive by checking again every 5000 ms
                // instead of stopping.
                ims.mainHandler.postDelayed(ims.task, 5000);
            }
        }
    }

    /**
     * 暴露给外部的回调接口
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * 设置回调监听
     *
     * @param onItemClickListener 外部监听接口
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置viewPager
     *
     * @param imageTitleList 图片集
     */
    private void setViewPager(List<T> imageTitleList) {
        createViewList(imageTitleList);
        vp.setAdapter(new ImageTitlePagerAdapter(imageTitleList));
        // Page 1 holds the first real image. Page 0 is the copy of the last one.
        currentItem = 1;
        vp.setCurrentItem(1);//设置ViewPager当前的位置，也就是图片一开始滑动至第一张
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Dot i belongs to page i + 1. On a wrap copy (page 0 or count + 1) no dot
                // matches, so all dots shrink until the silent jump selects the real page and this
                // runs again.
                for (int i = 0; i < llDot.getChildCount(); i++) {
                    if (i == position - 1) {
                        llDot.getChildAt(i).setBackgroundResource(0);
                        //把点变大
                        if (!isLarge.get(i)) {
                            animatorToLarge.setTarget(llDot.getChildAt(i));
                            animatorToLarge.start();
                            isLarge.put(i, true);
                        }
                    } else {
                        llDot.getChildAt(i).setBackgroundResource(0);
                        //把点变小
                        if (isLarge.get(i)) {
                            animatorToSmall.setTarget(llDot.getChildAt(i));
                            animatorToSmall.start();
                            isLarge.put(i, false);
                        }
                    }
                }

                // Turns the page index back into a data index, only for logging. Wrap pages fall
                // outside the range or hit the boundary.
                int fixPosition = position - 1;
                Image image = fixPosition >= 0 && fixPosition < imageTitleList.size()
                        ? imageTitleList.get(fixPosition) : null;
                LogUtil.d(TAG, "-- image onShow(): image = ", image);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // Idle. Landing on a wrap copy jumps without animation to the real page
                    // showing the same image, so the loop never runs out of pages.
                    case 0:
                        // viewPager在滚动停止时调用
                        if (vp.getCurrentItem() == 0) {  //播放到第一个view，自动跳转最后一个view的位置
                            // Example with count 3: page 0 shows the last image and jumps to page
                            // 3, and page 4 shows the first image and jumps to page 1.
                            vp.setCurrentItem(count, false);
                        } else if (vp.getCurrentItem() == count + 1) {  //播放到最后一个view，自动跳转到第一个view的位置
                            vp.setCurrentItem(1, false);
                        }
                        // Resyncs SlideTask's position with the pager after a user swipe or a
                        // jump, and resumes auto play.
                        currentItem = vp.getCurrentItem();
                        isAutoPlay = true;
                        break;
                    // Dragging stops auto advance. SlideTask keeps polling every 5000 ms until the
                    // state goes back to settling or idle.
                    case 1:
                        // viewPager在拖动时调用
                        isAutoPlay = false;
                        break;
                    case 2:
                        // viewPager自动滑向目标页时调用
                        isAutoPlay = true;
                        break;
                    default:
                        break;
                }
            }

        });
    }

    /**
     * 创建ViewPager视图加载的view集
     *
     * @param list 图片集
     */
    private void createViewList(List<T> list) {
        viewList.clear();
        boolean isQrCodeType;
        // Builds count + 2 pages: page 0 repeats the last image and page count + 1 repeats the
        // first, so swiping past either end reaches a copy before the silent jump in
        // onPageScrollStateChanged. Items skipped below are already filtered out in commit().
        for (int i = 0; i < count + 2; i++) {

            View itemView = getPauseItemView();
            final TextView textView = itemView.findViewById(R.id.video_tv_page_title);
            final GifImageView iv = itemView.findViewById(R.id.video_iv_page_image);
            final RelativeLayout qrCodeLayout = itemView.findViewById(R.id.layout_qr_code);
            final ImageView qrCode = itemView.findViewById(R.id.iv_qr_code);
            // Maps the page to its data item. Example with count 3: page 0 gets item 2, pages 1–3
            // get items 0–2, and page 4 gets item 0.
            final T image = list.get(getFixIndex(i));

            final String url = image.url;
            if (TextUtils.isEmpty(url)) {
                LogUtil.w(TAG, "createViewList url is empty.");
                continue;
            }

            // The same click type 40 and non-empty clickPath test that getValidImages uses.
            isQrCodeType = image.clickType == 40 && !TextUtils.isEmpty(image.clickPath);

            LogUtil.i(TAG, "createViewList isQrCodeType = ", isQrCodeType);

            if (isQrCodeType) {
                if (image.specWidth < ResourceManager.getDimensionPixelOffset(ctx, R.dimen.dimen_653)
                        || image.specHeight < ResourceManager.getDimensionPixelOffset(ctx, R.dimen.dimen_367)) {
                    LogUtil.e(TAG, "createViewList isQrCodeType But width or height invalid, so remove");
                    continue;
                }

                // For QR pages, the image load waits until the QR bitmap is set. If no bitmap is
                // made, only the title is hidden and loadImageView is not called for that page.
                createQrCodeBitmap(itemView, qrCodeLayout, qrCode, image, new QrCodeListener() {
                    @Override
                    public void onQrCodeReady() {
                        loadImageView(textView, iv, image, url, qrCodeLayout, true);
                    }

                    @Override
                    public void onQrCodeFailed() {
                        textView.setVisibility(GONE);
                    }
                });
            } else {
                loadImageView(textView, iv, image, url, qrCodeLayout, isQrCodeType);
            }
            // The page goes into the list at once. Later loads and QR results change this same
            // view in place.
            viewList.add(itemView);
        }
    }

    private void loadImageView(final TextView textView,
                               GifImageView iv,
                               T image,
                               String url,
                               final RelativeLayout qrCodeLayout,
                               final boolean isQrCodeType) {
        // The check is case-sensitive and looks only at the URL suffix.
        if (url.endsWith(".gif")) {
            final int specWidth = image.specWidth;
            final int specHeight = image.specHeight;

            GifShowUtils.loadGifImage(url, iv, ctx, new GifShowUtils.CallBack() {
                @Override
                public void onSuccess() {
                    LogUtil.i(TAG, "loadGifImage onSuccess");
                    // On success the title, the shared pause tip and, for QR pages, the QR layout
                    // become visible. A failure hides only the title.
                    textView.setVisibility(VISIBLE);
                    tips.setVisibility(VISIBLE);
                    if (isQrCodeType) {
                        qrCodeLayout.setVisibility(VISIBLE);
                    }
                }

                @Override
                public void onFail() {
                    LogUtil.i(TAG, "loadGifImage onFail");
                    textView.setVisibility(GONE);
                }
            });

        } else {
            // The non-GIF path gives the same visibility results as the GIF path above, through
            // GlideUtils' listener callbacks.
            GlideUtils.loadImageWithListener(ctx, url, 0, iv, new IRequestListener<String, Drawable>() {
                @Override
                public boolean onException(Exception e, String model, ITarget<Drawable> target, boolean isFirstResource) {
                    LogUtil.i(TAG, "loadImageWithListener onException");
                    textView.setVisibility(GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, String model, ITarget<Drawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    LogUtil.i(TAG, "loadImageWithListener onSuccess");
                    textView.setVisibility(VISIBLE);
                    tips.setVisibility(VISIBLE);
                    if (isQrCodeType) {
                        qrCodeLayout.setVisibility(VISIBLE);
                    }
                    return false;
                }
            }, new ITransformation[0]);
        }
    }

    private View getPauseItemView() {
        View itemView;
        if (null == ResourceManager.getResources(ctx)) {
            // With a null root, the layout params on the XML root are not applied. ViewPager gives
            // the page its own params when instantiateItem adds it.
            itemView = LayoutInflater.from(ctx).inflate(R.layout.video_layout_image_pause, null);
        } else {
            itemView = ResourceManager.inflate(ctx, R.layout.video_layout_image_pause, null);
        }
        return itemView;
    }

    /**
     * 获取真实的position
     *
     * @param position viewPager中的位置
     * @return 数据中的下标
     */
    private int getFixIndex(int position) {
        //由于要实现循环滚动，所以会在第一张图片前面添加最后一张图片，在最后一章图片后面添加第一张图片
        //所以需要获取真实的position
        int realPosition;
        if (position == 0) { //如果是第一张，对应最后一个数据
            // Example with count 3: page 0 → 2, page 4 → 0, page 2 → 1.
            realPosition = count - 1;
        } else if (position == count + 1) {  //如果是最后一张，对应第一个数据
            realPosition = 0;
        } else { //其它位置正常情况，直接减去1即可
            realPosition = position - 1;
        }
        return realPosition;
    }

    private interface QrCodeListener {
        void onQrCodeReady();

        void onQrCodeFailed();
    }

    private void createQrCodeBitmap(final View itemView,
                                    final RelativeLayout qrCodeLayout,
                                    final ImageView qrCodeImageView,
                                    final T image,
                                    @Nullable final QrCodeListener listener) {
        // The QR bitmap is built off the UI thread, and the result is handed back through
        // mainHandler so view changes happen on the main thread.
        new JuThread(TAG) {
            @Override
            public void run() {
                LogUtil.i(TAG, "createQrCodeBitmap() qrCodeUrl = ", image.clickPath);
                // Width and height both use dimen_199, so the QR code is square.
                final Bitmap bitmap = QrUtils.createQRCodeWithPadding(image.clickPath,
                        ResourceManager.getDimensionPixelOffset(ctx, R.dimen.dimen_199),
                        ResourceManager.getDimensionPixelOffset(ctx, R.dimen.dimen_199),
                        0,
                        false);
                LogUtil.i(TAG, "createQrCodeBitmap() success, is bitmap not null ? ", bitmap != null);
                // Runnables posted here are among the callbacks that stop() removes if they have
                // not run yet.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            LogUtil.i(TAG, "createQrCodeBitmap() setImageBitmap");
                            qrCodeImageView.setImageBitmap(bitmap);
                            if (listener != null) {
                                listener.onQrCodeReady();
                            }
                        } else {
                            if (listener != null) {
                                listener.onQrCodeFailed();
                            }
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * 自定义适配器
     */
    class ImageTitlePagerAdapter extends PagerAdapter {

        /**
         * Kept only to look up the item for logging in the click handler.
         */
        private List<T> imageTitleList;

        public ImageTitlePagerAdapter(List<T> imageTitleList) {
            this.imageTitleList = imageTitleList;
        }

        @Override
        public int getCount() {
            // The page count comes from the prebuilt views (count + 2), not from the data list.
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // The page view itself is the key object that instantiateItem returns, so an identity
            // check is enough.
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            int fixedPosition = position;
            // Positions past the end are clamped to the last prebuilt view. destroyItem uses the
            // same clamp so it removes the same view.
            if (fixedPosition >= viewList.size()) {
                fixedPosition = viewList.size() - 1;
            }
            final int finalPosition1 = fixedPosition;
            View view = viewList.get(fixedPosition);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The listener gets the page index minus one. Example: page 2 reports 1,
                        // the second image.
                        int finalPosition = finalPosition1 - 1;
                        onItemClickListener.onItemClick(v, finalPosition);
                    }

                    Image image = finalPosition1 - 1 < imageTitleList.size() ? imageTitleList.get(finalPosition1 - 1) : null;
                    LogUtil.d(TAG, "-- image onEnter(): image = ", image);

                }
            });

            // Views are cached in viewList and not rebuilt. Each page adds its cached instance,
            // and destroyItem removes that same instance.
            container.addView(view); //添加view到容器
            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            int fixedPosition = position;
            if (fixedPosition >= viewList.size()) {
                fixedPosition = viewList.size() - 1;
            }
            container.removeView(viewList.get(fixedPosition)); // 删除页卡
        }

    }

    /**
     * Removing every callback and message on mainHandler ends the SlideTask chain and drops queued
     * QR results that have not run yet.
     */
    protected void stop() {
        cancelAnims();
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void cancelAnims() {
        animatorToLarge.cancel();
        animatorToSmall.cancel();
    }

    protected void releaseResource() {
        // After this, commit returns early because ctx is null.
        ctx = null;
        mImageBeanList.clear();
    }
}

/*
 * Full-screen dialog that shows a welcome-back title, a background image and a vertical list with
 * one row per column of the hint data, each row holding that column's tiles. newInstance allows a
 * dialog to be created at most once per 24 hours, using a timestamp kept in SharedPreferences.
 * onCreate builds the views and then fills them. When the data has no columns, the dialog
 * dismisses itself instead. A page-show report is sent only while the window has focus and the
 * data is usable. After the first report, later ones are flagged as return shows. Exposure tracing
 * on the list starts after the rows are added and stops on dismiss.
 */
package com.ju.homepage.launcher.others.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.others.dialog.presenter.EmotionalHintDefaultPresenter;
import com.ju.homepage.launcher.others.dialog.presenter.EmotionalHintPresenterSelector;
import com.ju.homepage.launcher.others.dialog.view.ExposureVerticalGridView;
import com.ju.homepage.mid.entity.thirdjump.ResponseEmotionalHint;
import com.ju.homepage.util.LogReportUtil;
import com.ju.leanback.opensource.widget.ArrayObjectAdapter;
import com.ju.leanback.opensource.widget.HeaderItem;
import com.ju.leanback.opensource.widget.ItemBridgeAdapter;
import com.ju.leanback.opensource.widget.ListRow;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.app.init.viewnode.PageNode;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.LogReportUtils;
import com.ju.middleware.logreport.Product;
import com.ju.video.util.SystemTime;
import com.ju.view.exposure.ExposureManager;

public class EmotionalHintDialog extends AbstractVoiceDialog {
    private static final String TAG = "EmotionalHintDialog";

    private ImageView mEmotionalHintBackground;
    private TextView mEmotionalHintTitle;
    private ExposureVerticalGridView mEmotionalHintList;
    private ResponseEmotionalHint mEmotionalHintData;

    private EmotionalHintPresenterSelector mPresenterSelector;
    private ItemBridgeAdapter mItemBridgeAdapter;
    private ArrayObjectAdapter mVerticalAdapter;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Stays 0 until the first report succeeds and then becomes 1, so later reports, such as after
     * focus returns, count as return shows.
     */
    private int mIsReturnShow = 0;
    private boolean mIsWindowFocused;
    /**
     * Set in onCreate and subtracted from the current time to get the show duration.
     */
    private long mCreateTimeMills;

    /**
     * Page type sent with both page-show reports.
     */
    private static final String WELCOME_CURPAGETYPE = "8003_8003103";

    /**
     * Private, so callers must go through newInstance and its daily limit. The owner activity is
     * set only for an Activity context. Otherwise getOwnerActivity stays null, exposure tracing is
     * skipped, and null is passed to the presenter selector.
     */
    private EmotionalHintDialog(Context context, int theme, ResponseEmotionalHint data) {
        super(context, theme);
        mEmotionalHintData = data;
        if (context instanceof Activity) {
            this.setOwnerActivity((Activity) context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCreateTimeMills = System.currentTimeMillis();
        initView();
        initData();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        setContentView((RelativeLayout) inflater.inflate(R.layout.homepage_imp_emotional_hint_launcher_dialog, null));

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Sizes the window from the dimen_1920 and dimen_1080 resources.
            lp.width = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_1920);
            lp.height = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_1080);
            window.setAttributes(lp);
        }

        mEmotionalHintBackground = (ImageView) findViewById(R.id.iv_emotional_background);
        mEmotionalHintTitle = (TextView) findViewById(R.id.tv_emotional_main_title);
        mEmotionalHintList = (ExposureVerticalGridView) findViewById(R.id.vgv_emotional_list);

        // Each row built in initData goes into mVerticalAdapter, and the selector picks a
        // presenter for it. The bridge adapter then binds those rows to the grid.
        mPresenterSelector = new EmotionalHintPresenterSelector(getOwnerActivity(), mEmotionalHintList);
        mVerticalAdapter = new ArrayObjectAdapter(mPresenterSelector);
        mItemBridgeAdapter = new ItemBridgeAdapter(mVerticalAdapter);
        mEmotionalHintList.setAdapter(mItemBridgeAdapter);
        mEmotionalHintList.setReporter(new EmotionalHintExposureReporter());
        mEmotionalHintList.setFadingEdgeLength(50);
        mEmotionalHintList.setHorizontalFadingEdgeEnabled(true);
    }

    private void initData() {
        if (isHintDataReady()) {
            mEmotionalHintTitle.setText(mEmotionalHintData.getWelcomeBackWords());

            GlideUtils.loadImageView(getContext(), mEmotionalHintData.getWelcomeBackBg(), R.drawable.homepage_imp_emotional_hint_background, mEmotionalHintBackground, new ITransformation[0]);

            // Adds one ListRow per column, in column order. A null or empty column title gives an
            // empty header.
            for (int i = 0; i < mEmotionalHintData.getColumns().length; i++) {
                ColumnShowBean columnData = new ColumnShowBean(mEmotionalHintData.getColumns()[i]);
                HeaderItem header;
                if (!TextUtils.isEmpty(columnData.getColumnTitle())) {
                    header = new HeaderItem(columnData.getColumnTitle());
                } else {
                    header = new HeaderItem("");
                }
                EmotionalHintDefaultPresenter presenter = new EmotionalHintDefaultPresenter(getContext());
                ArrayObjectAdapter adapter = new ArrayObjectAdapter(presenter);
                TileShowBean[] tiles = columnData.getTiles();
                // A column with null or empty tiles still yields a row, just with an empty
                // adapter.
                if (tiles != null && tiles.length > 0) {
                    for (TileShowBean tile : tiles) {
                        adapter.add(tile);
                    }
                }
                ListRow row = new ListRow(header, adapter);
                mVerticalAdapter.add(row);
            }

            // Posted to the main looper so tracing and the report run after onCreate returns.
            // Stopping before starting resets any earlier trace. If the window is not focused yet,
            // reportShow does nothing here, and onWindowFocusChanged retries.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (getOwnerActivity() != null && mEmotionalHintList != null) {
                        ExposureManager.stopTrace(getOwnerActivity(), mEmotionalHintList);
                        ExposureManager.startTrace(getOwnerActivity(), mEmotionalHintList);
                    }
                    LogUtil.i(TAG, "emotional hint show report");
                    reportShow(mIsReturnShow);
                }
            });
        } else {
            LogUtil.i(TAG, "emotional hint data is null");
            // This call sends nothing, because isHintDataReady is false. The dialog then closes
            // itself.
            reportShow(mIsReturnShow);
            dismiss();
        }
    }

    private boolean isHintDataReady() {
        return mEmotionalHintData != null && mEmotionalHintData.getColumns() != null && mEmotionalHintData.getColumns().length > 0;
    }

    /**
     * Reports only when the window is focused and the data is ready. The duration is now minus
     * mCreateTimeMills: for example, created at 1000 and focused at 1600 gives 600 ms. A return
     * show uses -1 instead. The same values go to LogReporter and to report_200002.
     */
    public void reportShow(int isReturnShow) {
        if (mIsWindowFocused && isHintDataReady()) {
            long showDuration = System.currentTimeMillis() - mCreateTimeMills;
            if (isReturnShow == 1) {
                showDuration = -1;
            }
            PageShowLogInfo logInfo = new PageShowLogInfo.Builder()
                    .productcode(LogReportUtils.product2ProductCode(Product.VOD))
                    .isreturnshow(isReturnShow)
                    .extraObjMethod(LogReportUtil.sCommonReportParams)
                    .curpageid("-1")
                    .curpagetype(WELCOME_CURPAGETYPE)
                    .eventresult("1")
                    .parentid("-1")
                    .parenttype("-1")
                    .showduration(showDuration)
                    .timeticks(String.valueOf(SystemClock.elapsedRealtime()))
                    .vsessionid("-1")
                    .build();
            LogReporter.getInstance().report(logInfo);
            LogUtil.i("reportShow", PageNode.mapToStr(logInfo.convert()));

            LogReportManager.getInstance().report_200002(Product.VOD, WELCOME_CURPAGETYPE, "-1", showDuration,
                    "1", "-1", "-1", SystemClock.elapsedRealtime(), "-1");

            // Marks any later call as a return show with duration -1.
            mIsReturnShow = 1;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus also calls reportShow, but with mIsWindowFocused false it sends nothing.
        mIsWindowFocused = hasFocus;
        reportShow(mIsReturnShow);
    }

    /**
     * Returns null when the context is null or no more than 24 hours have passed since the stored
     * time. The first run reads the default 0 and so creates the dialog. The new time is saved
     * before the dialog exists, so the day's slot is used even if the dialog is never shown.
     */
    public static EmotionalHintDialog newInstance(Context context, ResponseEmotionalHint data) {
        EmotionalHintDialog dialog = null;
        if (context == null) {
            return dialog;
        }
        SharedPreferences sp = context.getSharedPreferences("emotional_hint_preferences", Context.MODE_PRIVATE);
        long lastHintTime = sp.getLong("last_hint_time", 0);
        long currentTime = SystemTime.currentTimeMillisFromHiSDK();
        // 24*60*60*1000 is 86,400,000 ms, which fits in int arithmetic. If the SDK clock is behind
        // the stored time, the difference is negative and no dialog is made.
        if (currentTime - lastHintTime > 24 * 60 * 60 * 1000) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong("last_hint_time", currentTime);
            // commit writes synchronously, so the timestamp is stored before the dialog is built.
            editor.commit();
            dialog = new EmotionalHintDialog(context, R.style.homepage_full_screen_dialog_style, data);
        }
        return dialog;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the trace started in initData. This is skipped when there is no owner activity or
        // the list was never inflated.
        if (getOwnerActivity() != null && mEmotionalHintList != null) {
            ExposureManager.stopTrace(getOwnerActivity(), mEmotionalHintList);
        }
    }
}

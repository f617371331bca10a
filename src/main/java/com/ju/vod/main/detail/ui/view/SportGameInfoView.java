/*
 * Binds one sports match card: it caches the child views found under a root, then fills in the
 * competition line, date, team names, logos, scores and live-status badge from a detail bean, and
 * drives focus, D-pad moves, team jumps and click or exposure logging for the two team-name
 * buttons. The constructor finds the views and stamps the exposure time, setLogReportContent
 * stores the report fields, and setupTeamInfo does the binding by branching on team count and
 * liveState. The exposure logs attached in setupTeamInfo read mId and mBackgroundUrl at that
 * moment, so setLogReportContent must run first for them to carry those values. Click reports read
 * the same fields later, when a team is clicked.
 */
package com.ju.vod.main.detail.ui.view;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.DetailPageClickLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.helper.unifiedtool.WidgetProHelper;
import com.ju.middleware.logreport.JuLogReporter;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.logreport.ReportInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.middleware.ui.widget.JuExposureButton;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.sysonline.homepage.entity.DataRaceCard;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.widget.sportdetail.SportUtils;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodLogReporterV2;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Not a View itself: it only holds references to views inside a layout owned elsewhere, so it
 * binds data and focus while the caller keeps the layout.
 */
public class SportGameInfoView {
    private static final String TAG = "SportGameInfoView";

    private ImageView mMark;
    private View mLine;
    private TextView mTitle;
    private TextView mDate;
    private ImageView mCopyright;

    private TextView mGameDate;
    private TextView mGameTitle;
    private ImageView mGameStatus;
    private TextView mGameTime;

    private JuExposureButton mLeftTeamName;
    private JuExposureButton mRightTeamName;
    private ImageView mLeftTeamLogo;
    private ImageView mRightTeamLogo;
    private TextView mLeftTeamScore;
    private TextView mRightTeamScore;
    private View mScore;

    private View mViewBg;

    /**
     * Report fields set by setLogReportContent; they stay null until then and are passed through
     * formatString wherever they are logged.
     */
    private String mId;
    private String mShowts;
    private String mBackgroundUrl;
    private String mPreviousRecinfo;

    /**
     * With a null root every view field stays null; setupTeamInfo then must not be called, because
     * it uses the team name buttons and mViewBg without null checks.
     */
    public SportGameInfoView(View root) {
        if (root == null) {
            return;
        }
        mMark = root.findViewById(R.id.mark);
        mLine = root.findViewById(R.id.line);
        mTitle = root.findViewById(R.id.title);
        mDate = root.findViewById(R.id.date);
        mCopyright = root.findViewById(R.id.copyright);

        mGameDate = root.findViewById(R.id.game_begin_date);
        mGameTitle = root.findViewById(R.id.game_title);
        mGameStatus = root.findViewById(R.id.status);
        mGameTime = root.findViewById(R.id.game_begin_time);

        mLeftTeamName = root.findViewById(R.id.left_team_name);
        mRightTeamName = root.findViewById(R.id.right_team_name);
        mLeftTeamLogo = root.findViewById(R.id.left_team_logo);
        mRightTeamLogo = root.findViewById(R.id.right_team_logo);
        mLeftTeamScore = root.findViewById(R.id.left_score);
        mRightTeamScore = root.findViewById(R.id.right_score);
        mScore = root.findViewById(R.id.score);
        mViewBg = root.findViewById(R.id.info_container);

        // Taken once here, so every exposure log built by this instance carries the same show
        // timestamp in milliseconds, however many times the card is rebound.
        mShowts = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());
    }

    /**
     * Stores the page id, background URL and previous recinfo used by the click reports and
     * exposure logs; call it before setupTeamInfo so exposure tags see these values.
     */
    public void setLogReportContent(String id, String backgroundUrl, String previousRecinfo) {
        this.mId = id;
        this.mBackgroundUrl = backgroundUrl;
        this.mPreviousRecinfo = previousRecinfo;
    }

    /**
     * Public entry point: styles the name buttons for jump support, fills the top line, then picks
     * the matchup or single-title layout and the date, score and badge for the live state. A null
     * bean changes nothing.
     */
    public void setupTeamInfo(ResponseSportDetailBean.TileDetailBean data) {
        if (data == null) {
            return;
        }

        // Without team jump the name buttons lose focus, background and padding so they read as
        // plain labels capped at dimen_220; with jump they get a wider cap and a minimum width so
        // the focus background has room.
        if (!SportUtils.isSupportTeamJump(data)) {
            mLeftTeamName.setFocusable(false);
            mRightTeamName.setFocusable(false);
            mRightTeamName.setBackground(null);
            mLeftTeamName.setBackground(null);
            mLeftTeamName.setPadding(0, 0, 0, 0);
            mRightTeamName.setPadding(0, 0, 0, 0);
            mLeftTeamName.setMaxWidth(ResourceUtils.getDimen(R.dimen.dimen_220));
            mRightTeamName.setMaxWidth(ResourceUtils.getDimen(R.dimen.dimen_220));
        } else {
            mLeftTeamName.setMaxWidth(ResourceUtils.getDimen(R.dimen.dimen_258));
            mRightTeamName.setMaxWidth(ResourceUtils.getDimen(R.dimen.dimen_258));
            mLeftTeamName.setMinWidth(ResourceUtils.getDimen(R.dimen.dimen_150));
            mRightTeamName.setMinWidth(ResourceUtils.getDimen(R.dimen.dimen_150));
        }

        List<DataRaceCard.TeamInfoBean> teamInfo = data.teamInfo;
        // A null team list returns after the button styling but before the container is shown, so
        // the card keeps whatever visibility the layout gave it.
        if (teamInfo == null) {
            return;
        }

        mViewBg.setVisibility(View.VISIBLE);

        // startTime is in seconds; TimeInfo marks it invalid when it is zero or negative, and the
        // date setters then leave the date views untouched.
        TimeInfo timeInfo = new TimeInfo(data.startTime);
        // The first mark's content is passed to setupTopInfo as an image URL; with no marks it is
        // empty, which skips the image load and shows the title at once.
        String topTitle = data.markArray != null && !data.markArray.isEmpty() ? data.markArray.get(0).content : "";

        setupTopInfo(topTitle, getTopTitle(data.competitionName, data.roundName), data.copyrightUrl, data.startDate);

        // Two or more teams give the matchup layout from the first two entries, and any further
        // entries are ignored; zero or one team falls to the single-title layout below.
        if (teamInfo.size() > 1) {
            DataRaceCard.TeamInfoBean leftTeam = teamInfo.get(0);
            DataRaceCard.TeamInfoBean rightTeam = teamInfo.get(1);
            setupTeamInfo(leftTeam, rightTeam, data);

            // State "1" (not started) hides scores and shows date and time apart; "2" (live) joins
            // them into one line and keeps both scores white; any other value hides the date and
            // colours the scores by winner.
            if ("1".equals(data.liveState)) {
                // 未播
                hideScore();
                setupDateAndTime(timeInfo);
            } else if ("2".equals(data.liveState)) {
                // 直播中
                setupDate(timeInfo);
                setupTeamScore(leftTeam, rightTeam);
                setupTeamScoreStyle(leftTeam, rightTeam, false);
            } else {
                // 已结束、回看
                hideDateAndTime();
                setupTeamScore(leftTeam, rightTeam);
                setupTeamScoreStyle(leftTeam, rightTeam, true);
            }
        } else {
            // Single-title layout: no scores, and the combined date line only while the match is
            // upcoming or live.
            setupGameTitle(data.title);
            hideScore();
            if ("1".equals(data.liveState) || "2".equals(data.liveState)) {
                setupDate(timeInfo);
            } else {
                hideDateAndTime();
            }
        }

        // The badge is set in both layouts, after the branch, so every bind with a team list
        // replaces it.
        mGameStatus.setImageDrawable(ResourceUtils.getDrawable(getStatusRes(data.liveState, data.liveStateDetail)));
    }

    /**
     * Joins the two names with no separator: "League" and "Round 3" give "LeagueRound 3", and two
     * empty inputs give "".
     */
    private String getTopTitle(String competitionName, String roundName) {
        String topTitle = "";
        if (!TextUtils.isEmpty(competitionName)) {
            topTitle += competitionName;
        }

        if (!TextUtils.isEmpty(roundName)) {
            topTitle += roundName;
        }
        return topTitle;
    }

    private void setupTopInfo(String markUrl, String title, String copyrightUrl, String startDate) {
        if (mMark != null && !TextUtils.isEmpty(markUrl)) {
            GlideUtils.loadImageWithTarget(mMark.getContext(), markUrl, -1, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable GlideAnimation<? super Drawable> glideAnimation) {
                    mMark.setImageDrawable(resource);
                    // Runs in the image callback, so the title may appear a moment after the rest
                    // of the card.
                    showTitleAndData(true, title, startDate);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    showTitleAndData(false, title, startDate);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        } else {
            showTitleAndData(false, title, startDate);
        }

        if (mCopyright != null) {
            GlideUtils.loadImageView(mCopyright.getContext(), copyrightUrl, -1, mCopyright);
        }
    }

    /**
     * The title check can hide the divider, but the date check runs second and has the last word:
     * with an empty title and a date of "3月5日", the line is set GONE and then VISIBLE again.
     */
    private void showTitleAndData(boolean hasMark, String title, String startDate) {
        if (mTitle != null && !TextUtils.isEmpty(title)) {
            mTitle.setText(title);
            if (hasMark) {
                // The 16 px left inset keeps the title clear of the mark image; without a mark the
                // title starts flush.
                mTitle.setPadding(ResourceUtils.getDimen(R.dimen.dimen_16),
                        0, ResourceUtils.getDimen(R.dimen.dimen_6), 0);
            } else {
                mTitle.setPadding(0,
                        0, ResourceUtils.getDimen(R.dimen.dimen_6), 0);
            }
        } else {
            if (mLine != null) {
                mLine.setVisibility(View.GONE);
            }
        }
        if (mDate != null && !TextUtils.isEmpty(startDate)) {
            mDate.setText(startDate);
            if (mLine != null) {
                mLine.setVisibility(View.VISIBLE);
            }
        } else {
            if (mLine != null) {
                mLine.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Measures the title at the paint's current text size against dimen_648. A wider title
     * switches to two lines at dimen_34 with smaller top margins, so both lines fit the block;
     * otherwise it uses one line at dimen_40. The measurement uses whatever size an earlier call
     * left on the view.
     */
    private void setupGameTitle(String gameTitle) {
        if (mGameTitle != null) {
            if (mGameTitle.getPaint().measureText(gameTitle) > ResourceUtils.getDimen(R.dimen.dimen_648)) {
                mGameTitle.setLines(2);
                mGameTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(R.dimen.dimen_34));
                ((ConstraintLayout.LayoutParams) mGameDate.getLayoutParams()).topMargin = ResourceUtils.getDimen(R.dimen.dimen_24);
                ((ConstraintLayout.LayoutParams) mGameTitle.getLayoutParams()).topMargin = ResourceUtils.getDimen(R.dimen.dimen_62);
            } else {
                mGameTitle.setLines(1);
                mGameTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(R.dimen.dimen_40));
                ((ConstraintLayout.LayoutParams) mGameDate.getLayoutParams()).topMargin = ResourceUtils.getDimen(R.dimen.dimen_36);
                ((ConstraintLayout.LayoutParams) mGameTitle.getLayoutParams()).topMargin = ResourceUtils.getDimen(R.dimen.dimen_76);
            }
            mGameTitle.setText(gameTitle);
            mGameTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Along with hiding both time views, the left score's top margin shrinks to dimen_51 to fill
     * the gap left by the missing date row.
     */
    private void hideDateAndTime() {
        if (mGameDate != null) {
            mGameDate.setVisibility(View.GONE);
        }
        // 没有展示时间，需要上移
        ((ConstraintLayout.LayoutParams) mLeftTeamScore.getLayoutParams()).topMargin = ResourceUtils.getDimen(R.dimen.dimen_51);
        if (mGameTime != null) {
            mGameTime.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one line with the time appended; month and day are not padded, so 5 March at 09:07
     * reads "3月5日 09:07". An invalid time leaves both views as they were.
     */
    private void setupDate(TimeInfo timeInfo) {
        if (timeInfo != null && timeInfo.isValid()) {
            String dateTitle = timeInfo.getMonth() + "月" + timeInfo.getDay() + "日"
                    + " " + timeInfo.getHour() + ":" + timeInfo.getMinute();
            if (mGameDate != null) {
                mGameDate.setText(dateTitle);
                mGameDate.setVisibility(View.VISIBLE);
            }
            if (mGameTime != null) {
                // 比赛时间已拼在日期后面
                mGameTime.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same parts as setupDate but split: the same instant gives "3月5日" in the date view and
     * "09:07" in the time view, both made visible.
     */
    private void setupDateAndTime(TimeInfo timeInfo) {
        if (timeInfo != null && timeInfo.isValid()) {
            String dateTitle = timeInfo.getMonth() + "月" + timeInfo.getDay() + "日";
            String timeTitle = timeInfo.getHour() + ":" + timeInfo.getMinute();

            if (mGameDate != null) {
                mGameDate.setText(dateTitle);
                mGameDate.setVisibility(View.VISIBLE);
            }
            if (mGameTime != null) {
                mGameTime.setText(timeTitle);
                mGameTime.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Breaks a seconds timestamp into display strings using the device's default time zone. A
     * value of zero or less yields an invalid instance whose strings are all null, so callers
     * check isValid first.
     */
    public static class TimeInfo {
        private String year;
        private String month;
        private String day;
        private String hour;
        private String minute;
        private final boolean valid;

        public TimeInfo(long time) {
            // 传入单位为秒
            if (time > 0) {
                Calendar calendar = Calendar.getInstance();
                // Seconds become milliseconds for Date; the multiply is done in long, so large
                // second counts do not overflow an int.
                calendar.setTime(new Date(time * 1000));

                this.year = String.valueOf(calendar.get(Calendar.YEAR));
                // Calendar.MONTH counts from zero, so January reads 0 and is stored as "1".
                this.month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
                this.day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));

                // 24小时制
                final int hour = calendar.get(Calendar.HOUR_OF_DAY);
                final int minute = calendar.get(Calendar.MINUTE);
                // Hour and minute are padded to two digits (9 becomes "09", 14 stays "14"), while
                // month and day are not.
                if (hour >= 10) {
                    this.hour = String.valueOf(hour);
                } else {
                    this.hour = "0" + hour;
                }

                if (minute >= 10) {
                    this.minute = String.valueOf(minute);
                } else {
                    this.minute = "0" + minute;
                }

                valid = true;
            } else {
                valid = false;
            }
        }

        public boolean isValid() {
            return valid;
        }

        public String getDay() {
            return day;
        }

        public String getMonth() {
            return month;
        }

        public String getHour() {
            return hour;
        }

        public String getMinute() {
            return minute;
        }

        public String getYear() {
            return year;
        }
    }

    /**
     * Fills both sides the same way; leftTeam and rightTeam are read directly and must not be
     * null. Logos are requested as squares of dimen_110, with the default team icon both as
     * placeholder and on failure.
     */
    private void setupTeamInfo(DataRaceCard.TeamInfoBean leftTeam, DataRaceCard.TeamInfoBean rightTeam, ResponseSportDetailBean.TileDetailBean data) {
        int radios = ResourceUtils.getDimen(R.dimen.dimen_110);
        if (mLeftTeamLogo != null) {
            GlideUtils.loadImageWithTarget(mLeftTeamLogo.getContext(), leftTeam.logoUrl, R.drawable.vod_imp_icon_default_team, radios, radios, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable GlideAnimation<? super Drawable> glideAnimation) {
                    mLeftTeamLogo.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    mLeftTeamLogo.setImageDrawable(ResourceUtils.getDrawable(R.drawable.vod_imp_icon_default_team));
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        }
        if (mLeftTeamName != null) {
            mLeftTeamName.setText(leftTeam.teamName);
            mLeftTeamName.setVisibility(View.VISIBLE);
            // The exposure log rides on the button under the shared data tag key, so code that
            // reads that key can report this team's exposure.
            mLeftTeamName.setTag(IdHelp.getViewDataTag(), buildCardExposureLog(leftTeam));
            // The listener is only attached when jumps are supported and the team id is positive;
            // see setClickListener.
            setClickListener(mLeftTeamName, leftTeam.teamId, data);
        }

        if (mRightTeamLogo != null) {
            GlideUtils.loadImageWithTarget(mRightTeamLogo.getContext(), rightTeam.logoUrl, R.drawable.vod_imp_icon_default_team, radios, radios, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable GlideAnimation<? super Drawable> glideAnimation) {
                    mRightTeamLogo.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    mRightTeamLogo.setImageDrawable(ResourceUtils.getDrawable(R.drawable.vod_imp_icon_default_team));
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        }

        if (mRightTeamName != null) {
            mRightTeamName.setText(rightTeam.teamName);
            mRightTeamName.setVisibility(View.VISIBLE);
            mRightTeamName.setTag(IdHelp.getViewDataTag(), buildCardExposureLog(rightTeam));
            setClickListener(mRightTeamName, rightTeam.teamId, data);
        }
    }

    /**
     * Returns without touching the view when jumps are unsupported or the id is zero or negative,
     * so those teams get no click handler from this call.
     */
    private void setClickListener(View child, long teamId, ResponseSportDetailBean.TileDetailBean data) {
        if (!SportUtils.isSupportTeamJump(data)) {
            return;
        }
        if (child == null || teamId <= 0) {
            return;
        }

        // The click builds a tile bean for the team (product "1", type "15011"), opens the sport
        // info activity by class name with it as the serializable extra, then reports the click.
        child.setOnClickListener(view -> {
            TileShowBean showBean = new TileShowBean();
            showBean.setId(teamId);
            showBean.setProductCode("1");
            showBean.setTypeCode("15011");

            final JumpBuilder builder = new JumpBuilder(
                    view.getContext(), "com.ju.component.sport.main.SportInfoActivity");
            builder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", showBean);
            builder.toJump();
            reportClick(view, String.valueOf(teamId));
        });
    }

    /**
     * 203 埋点代码
     */
    private void reportClick(View v, String teamId) {
        // The click is reported twice with the same values: once as a 203000 detail-page click
        // through VodLogReporterV2, and again below through the shared JuLogReporter. Both use
        // page type 15017 with mId and object type 15011 with the team id.
        DetailPageClickLogInfo.Builder builder = new DetailPageClickLogInfo.Builder();
        builder.parenttype("-1")
                .parentid("-1")
                .curpagetype("15017")
                .curpageid(VodLogReportUtils.formatString(mId))
                .curpageproductcode("1")
                .objecttype("15011")
                .objectid(VodLogReportUtils.formatString(teamId))
                .backgroundurl(VodLogReportUtils.formatString(mBackgroundUrl))
                .recinfo("-1")
                .previous_recinfo(VodLogReportUtils.formatString(mPreviousRecinfo))
                .component("vod")
                .elementView(v, "tyxqyqd_ele", null)
                .elementtype(ReportElementTypeHelper.getElementType("15011", "", "1"))
                .productcode("1");
        VodLogReporterV2.report203000(builder.build());

        // The second report is skipped when no reporter is registered; the first has already been
        // sent by then.
        JuLogReporter juLogReporter = LogReportManager.getInstance().getReporter();
        if (juLogReporter != null) {

            ReportInfo info = new ReportInfo(String.valueOf(203000));

            info.parenttype = "-1";
            info.parentid = "-1";
            info.curpagetype = "15017";
            info.curpageid = VodLogReportUtils.formatString(mId);
            info.curpageproductcode = "1";
            info.objecttype = "15011";
            info.objectid = VodLogReportUtils.formatString(teamId);
            info.recinfo = "-1";

            // previous_recinfo and backgroundurl go both into the ReportInfo and, as this map,
            // into the business log call.
            HashMap<String, String> reportPostParams = new HashMap<>();
            reportPostParams.put("previous_recinfo", VodLogReportUtils.formatString(mPreviousRecinfo));
            reportPostParams.put("backgroundurl", VodLogReportUtils.formatString(mBackgroundUrl));
            info.appendReportPostParam(reportPostParams);

            juLogReporter.businessLogReport("vod", Product.VOD, reportPostParams);

        }
    }

    /**
     * Hides the score block and both team scores.
     */
    private void hideScore() {
        if (mScore != null) {
            mScore.setVisibility(View.GONE);
        }
        if (mLeftTeamScore != null) {
            mLeftTeamScore.setVisibility(View.GONE);
        }
        if (mRightTeamScore != null) {
            mRightTeamScore.setVisibility(View.GONE);
        }
    }

    /**
     * Empty scores are replaced with "0" inside the beans themselves, so the change persists on
     * the data and setupTeamScoreStyle later parses "0" instead of failing on an empty string.
     */
    private void setupTeamScore(DataRaceCard.TeamInfoBean leftTeam, DataRaceCard.TeamInfoBean rightTeam) {
        if (leftTeam == null || rightTeam == null) {
            return;
        }

        if (mScore != null) {
            mScore.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(leftTeam.score)) {
            leftTeam.score = "0";
        }
        if (TextUtils.isEmpty(rightTeam.score)) {
            rightTeam.score = "0";
        }

        if (mLeftTeamScore != null) {
            mLeftTeamScore.setText(leftTeam.score);
            mLeftTeamScore.setVisibility(View.VISIBLE);
        }
        if (mRightTeamScore != null) {
            mRightTeamScore.setText(rightTeam.score);
            mRightTeamScore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses scores only for finished matches. If the left parse fails, both stay 0 and the scores
     * show white; if only the right fails, left keeps its value and right is 0. For "3" against
     * "1", left is white and right is the dimmed colour.
     */
    private void setupTeamScoreStyle(DataRaceCard.TeamInfoBean leftTeam, DataRaceCard.TeamInfoBean rightTeam, boolean hasScore) {
        int leftScore = 0;
        int rightScore = 0;
        if (hasScore) {
            try {
                leftScore = Integer.parseInt(leftTeam.score);
                rightScore = Integer.parseInt(rightTeam.score);
            } catch (Exception e) {
                LogUtil.e(TAG, "setupTeamScoreStyle error ", e);
            }
        }

        if (mLeftTeamScore == null || mRightTeamScore == null) {
            return;
        }
        mLeftTeamScore.setText(leftTeam.score);
        mRightTeamScore.setText(rightTeam.score);

        // 直播中或比分相同时，两边比分都展示白色
        if (!hasScore || leftScore == rightScore) {
            mLeftTeamScore.setTextColor(Color.parseColor("#FFFFFF"));
            mRightTeamScore.setTextColor(Color.parseColor("#FFFFFF"));
            return;
        }

        if (leftScore > rightScore) {
            // 左边胜利的情况下，左边白色，右边60%白色
            mLeftTeamScore.setTextColor(Color.parseColor("#FFFFFF"));
            mRightTeamScore.setTextColor(Color.parseColor("#99FFFFFF"));
        } else {
            // 右边胜利的情况下，左边60%白色，右边白色
            mLeftTeamScore.setTextColor(Color.parseColor("#99FFFFFF"));
            mRightTeamScore.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * liveState：1 未播 / 2直播中 / 4已结束
     * 4的场景下liveStateDetail：43、回看+集锦；42、集锦；其他为回看
     */
    private int getStatusRes(@Nullable String liveState, @Nullable Integer liveStateDetail) {
        LogUtil.d(TAG, "getStatusRes liveState : ", liveState, " , liveStateDetail : ", liveStateDetail);
        // Any liveState other than 1, 2 or 4, including null, gets the ended badge; for state 4,
        // liveStateDetail values other than 42 and 43, or null, give the plain replay badge.
        if ("1".equals(liveState)) {
            // 未播
            return R.drawable.vod_imp_icon_sport_course_status_not_started;
        } else if ("2".equals(liveState)) {
            // 直播中
            return getInPlayThemStatusRes();
        } else if ("4".equals(liveState)) {

            // 已结束
            if (liveStateDetail != null) {
                if (liveStateDetail == 42) {
                    // 集锦
                    return R.drawable.vod_imp_icon_sport_course_status_replay_collection;
                } else if (liveStateDetail == 43) {
                    // 回看 + 集锦
                    return R.drawable.vod_imp_icon_sport_course_status_replay_and_collection;
                }
            }
            // 回看
            return R.drawable.vod_imp_icon_sport_course_status_replay;
        } else {
            // 其他状态按已结束处理
            return R.drawable.vod_imp_icon_sport_course_status_end;
        }
    }

    /**
     * Reads the in-play badge from the current theme through mGameStatus's context, so a theme can
     * swap the drawable; when the attribute is missing, the default in-play icon is returned.
     */
    private int getInPlayThemStatusRes() {
        TypedArray array = mGameStatus.getContext().obtainStyledAttributes(
                R.styleable.vod_imp_ai_video_theme);
        //定义标号 sportCourseStatusInPlay
        int id = array.getResourceId(
                R.styleable.vod_imp_ai_video_theme_sportCourseStatusInPlay, R.drawable.vod_imp_icon_sport_course_status_in_play);
        // Recycled only after the id is read, since the TypedArray cannot be used once recycled.
        array.recycle();
        return id;
    }

    /**
     * The same listener goes on both name buttons, so the caller tells them apart by the view it
     * receives.
     */
    public void setOnKeyListener(View.OnKeyListener listener) {
        if (mLeftTeamName != null) {
            mLeftTeamName.setOnKeyListener(listener);
        }

        if (mRightTeamName != null) {
            mRightTeamName.setOnKeyListener(listener);
        }
    }

    /**
     * True when either name button, or a view inside it, holds focus.
     */
    public boolean hasFocus() {
        boolean hasFocus = false;
        if (mLeftTeamName != null && mLeftTeamName.hasFocus()) {
            hasFocus = true;
        }

        if (mRightTeamName != null && mRightTeamName.hasFocus()) {
            hasFocus = true;
        }
        return hasFocus;
    }

    /**
     * Tries the left button first and the right only if the left refuses. A button made
     * non-focusable by setupTeamInfo does not take focus.
     */
    public boolean requestFocus() {
        boolean request = false;
        if (mLeftTeamName != null && mLeftTeamName.requestFocus()) {
            request = true;
        }

        // 左边获取焦点失败时才尝试右边
        if (!request && mRightTeamName != null && mRightTeamName.requestFocus()) {
            request = true;
        }
        return request;
    }

    /**
     * Right from the left button moves focus across; right from the right button shakes it as an
     * edge cue; with neither focused, nothing happens.
     */
    public void onKeyDPADRight() {
        // 如果左边有焦点，切换到右边；右边有焦点则抖动
        if (mLeftTeamName != null && mLeftTeamName.hasFocus()) {
            if (mRightTeamName != null) {
                mRightTeamName.requestFocus();
            }
        } else {
            if (mRightTeamName != null && mRightTeamName.hasFocus()) {
                UnifiedViewTool.shakeAnimation(mRightTeamName, KeyEvent.KEYCODE_DPAD_RIGHT);
            }
        }
    }

    /**
     * Left from the left button revokes the widget when the platform supports it and the context
     * is an Activity, and otherwise shakes the button; left from the right button moves focus back
     * to the left one.
     */
    public void onKeyDPADLeft() {
        // 如果右边有焦点，切换到左边；左边有焦点则撤回 widget 或抖动
        if (mLeftTeamName != null && mLeftTeamName.hasFocus()) {
            if (WidgetProHelper.isSupportWidgetPro() && mLeftTeamName.getContext() instanceof Activity) {
                WidgetProHelper.revokeWidgetPro(mLeftTeamName.getContext());
            } else {
                // 显示左边屏幕抖动
                UnifiedViewTool.shakeAnimation(mLeftTeamName, KeyEvent.KEYCODE_DPAD_LEFT);
            }
        } else {
            if (mRightTeamName != null && mRightTeamName.hasFocus()) {
                if (mLeftTeamName != null) {
                    mLeftTeamName.requestFocus();
                }
            }
        }
    }

    /**
     * Compares by identity, so only these two button instances match.
     */
    public boolean isTeamView(View view) {
        return view != null && (mLeftTeamName == view || mRightTeamName == view);
    }

    /**
     * Fills the exposure log by position: page 15017 with mId, the shared mShowts timestamp,
     * object 15011 with the team id, and the team name. The element id is the same one the click
     * report uses, so a team's exposure and clicks share one element. A null team gives a null
     * tag.
     */
    private CardExposureLog buildCardExposureLog(DataRaceCard.TeamInfoBean data) {
        if (data == null) {
            return null;
        }

        CardExposureLog log = new CardExposureLog(
                "",
                "",
                "",
                "15017",
                VodLogReportUtils.formatString(mId),
                mShowts,
                "-1",
                "-1",
                "",
                "-1",
                "-1",
                "-1",
                "1",
                "15011",
                String.valueOf(data.teamId),
                "-1",
                "-1",
                "-1",
                "",
                data.teamName,
                "");
        log.elementid = "tyxqyqd_ele";
        log.elementtype = ReportElementTypeHelper.getElementType("15011", "", "1");
        log.backgroundurl = VodLogReportUtils.formatString(mBackgroundUrl);

        return log;
    }
}

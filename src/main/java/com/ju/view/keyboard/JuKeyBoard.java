/*
 * Search keyboard view that shows either a six-column full keyboard or a three-column T9 grid in
 * one RecyclerView and appends the text of pressed keys to a content TextView. The mode is
 * persisted under the "use_t9" preference key, and giving focus to the full-key, T9 or
 * phone-search tab switches the mode. mSearchMethodID remembers the selected tab, so focus that
 * enters the tab row from elsewhere returns to that tab. Clicks, Enter/centre keys and Back all go
 * through onClick and onKey, and text changes are reported to the optional JuKeyBoardListener.
 */
package com.ju.view.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.acceptance.JuAcceptanceManager;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.view.R;
import com.ju.view.anim.AnimateTools;
import com.ju.view.base.ViewTools;
import com.ju.view.keyboard.adapter.AllSearchAdapter;
import com.ju.view.keyboard.adapter.T9SearchAdapter;
import com.ju.view.keyboard.tools.JuKeyBoardListener;
import com.ju.view.text.WidgetSpanBuilder;

/**
 * 搜索键盘
 */

class JuKeyBoard extends RelativeLayout implements View.OnFocusChangeListener, View.OnClickListener, View.OnKeyListener {
    /**
     * Checked in onClick against the length before a key's text is appended, so a key is refused
     * only once the content already holds 50 characters.
     */
    private int mMaxLen = 50;
    private JuKeyBoardListener mJuKeyBoardListener;
    private TextView mContentTv;
    private TextView mClearTv;
    private TextView mDelTv;
    private T9SearchAdapter mT9SearchAdapter;
    private AllSearchAdapter mAllSearchAdapter;
    private RecyclerView mRecyclerView;
    private TextView mAllKeyTv;
    private TextView mT9Tv;
    private Context mContext;
    /**
     * View id of the selected search-method tab (tv_allkey, tv_t9 or tv_phonesearch). It is -1
     * only until initView sets it from the stored mode; focusSearch and the focus-loss styling in
     * onFocusChange both read it.
     */
    private int mSearchMethodID = -1;
    private TextView mPhoneSearchTv;
    /**
     * The phone-search layout is inflated from this stub on first use, so mPhoneSearchLayout stays
     * null until changePhoneSearch runs; changeKeyBoard checks for that null.
     */
    private ViewStub mPhoneSearchViewStub = null;
    private View mPhoneSearchLayout;
    private ImageView mPhoneSearchIV;
    private LinearLayout mExtendLayout;

    private View mToastView;
    private Toast mToast;

    /**
     * Handed to JuAcceptanceManager.drawAcceptance on every onDraw.
     */
    private final Paint mDebugPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public String getInputContent() {
        return mContentTv.getText().toString();
    }

    public void setJuKeyBoardListener(JuKeyBoardListener juKeyBoardListener) {
        mJuKeyBoardListener = juKeyBoardListener;
    }

    public JuKeyBoard(Context context) {
        this(context, null);
    }

    public JuKeyBoard(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public JuKeyBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The other constructors chain here, so every instance is inflated and wired before any
        // other method can run.
        initView(context, attrs);
    }

    /**
     * Clears the container before adding, so it holds at most the one view most recently passed
     * in.
     */
    public void addExtendLayout(View view) {
        if (mExtendLayout.getChildCount() > 0) {
            mExtendLayout.removeAllViews();
        }
        mExtendLayout.addView(view);
    }

    public TextView getDelTv() {
        return mDelTv;
    }

    public TextView getClearTv() {
        return mClearTv;
    }

    public RecyclerView getAllRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Child lookups must come before setListener and the mode setup, since both dereference these
     * fields. The stored "use_t9" flag decides which tab gets the theme colour and underline and
     * which adapter is installed, and mSearchMethodID is set to match.
     */
    public void initView(Context context, AttributeSet attrs) {
        mContext = context;

        LayoutInflater.from(context).inflate(R.layout.jukeyboard_layout, this);

        mContentTv = (TextView) findViewById(R.id.tv_content);
        mClearTv = (TextView) findViewById(R.id.tv_clear);
        mDelTv = (TextView) findViewById(R.id.tv_del);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);


        mAllKeyTv = (TextView) findViewById(R.id.tv_allkey);
        mT9Tv = (TextView) findViewById(R.id.tv_t9);
        mPhoneSearchTv = (TextView) findViewById(R.id.tv_phonesearch);
        mExtendLayout = (LinearLayout) findViewById(R.id.extend_layout);

        mPhoneSearchViewStub = (ViewStub) findViewById(R.id.viewstub_phone_search);

        setListener(mClearTv, mDelTv, mAllKeyTv, mT9Tv, mPhoneSearchTv);

        if (isUseT9Now()) {
            mT9Tv.setTextColor(getThemeColor());
            mSearchMethodID = R.id.tv_t9;
            setTextDrawableBottom(mT9Tv);
            useT9SearchKeyBoard();
        } else {
            mAllKeyTv.setTextColor(getThemeColor());
            mSearchMethodID = R.id.tv_allkey;
            setTextDrawableBottom(mAllKeyTv);
            useAllSearchKeyBoard();
        }

        // Lets child views draw outside their own bounds.
        setClipChildren(false);

        setViewDrawableLeft();
    }

    private void setViewDrawableLeft() {

        // One size is used for all three icons; setBounds is required because setCompoundDrawables
        // draws with the drawable's current bounds.
        int keyboardSearchIconSize = ViewTools.getPXSize(mContext, R.dimen.dimen_30);

        Drawable drawableClear = getResources().getDrawable(R.drawable.keyboard_ic_empty);
        drawableClear.setBounds(0, 0, keyboardSearchIconSize, keyboardSearchIconSize);
        mClearTv.setCompoundDrawables(drawableClear, null, null, null);
        mClearTv.setCompoundDrawablePadding(ViewTools.getPXSize(mContext, R.dimen.dimen_n_20));

        Drawable drawableDel = getResources().getDrawable(R.drawable.keyboard_ic_del);
        drawableDel.setBounds(0, 0, keyboardSearchIconSize, keyboardSearchIconSize);
        mDelTv.setCompoundDrawables(drawableDel, null, null, null);
        mDelTv.setCompoundDrawablePadding(ViewTools.getPXSize(mContext, R.dimen.dimen_n_20));

        Drawable drawableSearch = getResources().getDrawable(R.drawable.keyboard_ic_search);
        drawableSearch.setBounds(0, 0, keyboardSearchIconSize, keyboardSearchIconSize);
        mContentTv.setCompoundDrawables(drawableSearch, null, null, null);
        mContentTv.setCompoundDrawablePadding(ViewTools.getPXSize(mContext, R.dimen.dimen_20));
    }

    /**
     * 是否用T9键盘
     *
     * @return true：T9键盘；false：全键盘
     */
    public boolean isUseT9Now() {
        // Defaults to the full keyboard when the key has never been written.
        return SharedPreferencesUtils.getBoolean(getContext(), "use_t9", false);
    }

    /**
     * 将焦点设到与给定字符对应的按键上
     */
    public void requestCharFocus(final String c) {
        // Posted so the lookup runs after pending layout, when the grid's children exist. The full
        // keyboard needs an exact label match, while T9 takes the first key whose label contains
        // c. Child index j is treated as adapter position j, and if nothing matches, no key is
        // focused.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
                if (adapter instanceof AllSearchAdapter) {
                    String[] allList = AllSearchAdapter.ALL_LIST;

                    for (int j = 0; j < allList.length; j++) {

                        if (allList[j].equals(c)) {
                            mRecyclerView.getChildAt(j).requestFocus();
                            break;
                        }
                    }
                } else if (adapter instanceof T9SearchAdapter) {
                    String[] allList = T9SearchAdapter.T9_LIST;

                    for (int j = 0; j < allList.length; j++) {

                        if (allList[j].contains(c)) {
                            mRecyclerView.getChildAt(j).requestFocus();
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置输入框提示：输入“currentSearchFilm”搜索“currentSearchContent”，两段内容以白色显示
     */
    public void setEtHints(String currentSearchFilm, String currentSearchContent) {
        // The prefix 输入“ is three characters, so the first value starts at index 3, and ”搜索“
        // between the values is four characters. For "ab" and "x", the text is 输入“ab”搜索“x” and the
        // spans cover [3,5) and [9,10). Both arguments must be non-null because their lengths are
        // taken.
        String format = "输入“%s”搜索“%s”";
        String str = String.format(format, currentSearchFilm, currentSearchContent);
        SpannableString spStr = new SpannableString(str);
        spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 3, currentSearchFilm.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), currentSearchFilm.length() + 3 + 4, currentSearchFilm.length() + 3 + 4 + currentSearchContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mContentTv.setHint(spStr);
    }


    /**
     * Makes this keyboard the key, click and focus handler for each given view.
     */
    private void setListener(View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setOnKeyListener(this);
            views[i].setOnClickListener(this);
            views[i].setOnFocusChangeListener(this);
        }
    }

    /**
     * Marks a tab as selected by placing the keyboard_bg_line_red drawable below its text.
     */
    private void setTextDrawableBottom(TextView textView) {
        Drawable drawable = getResources().getDrawable(R.drawable.keyboard_bg_line_red);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
        textView.setCompoundDrawables(null, null, null, drawable); //设置下
    }


    /**
     * Up from clear/delete and Left from clear/all-key are edges: the view shakes and focus stays
     * put. Otherwise the default search runs, and a view shakes when nothing is found. Moving
     * within the tab row records the new tab. Entering the row from elsewhere goes to the
     * remembered tab rather than the nearest one.
     */
    @Override
    public View focusSearch(View v, int direction) {

        if (direction == FOCUS_UP) {
            if (v.getId() == R.id.tv_clear || v.getId() == R.id.tv_del) {
                AnimateTools.shakeAnimation(direction, v);
                return null;
            }
        } else if (direction == FOCUS_LEFT) {
            if (v.getId() == R.id.tv_clear || v.getId() == R.id.tv_allkey) {
                AnimateTools.shakeAnimation(direction, v);
                return null;
            }
        }


        View nextFocus = super.focusSearch(v, direction);
        if (nextFocus == null) {
            AnimateTools.shakeAnimation(direction, v);
        } else if (isViewInSearchMethodLayout(nextFocus)) {
            if (isViewInSearchMethodLayout(v)) {
                // Recording the tab here keeps mSearchMethodID current before onFocusChange fires
                // on the new tab.
                mSearchMethodID = nextFocus.getId();
            } else {
                View searchMethodView = findViewById(mSearchMethodID);
                return searchMethodView;
            }
        }

        return nextFocus;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The acceptance overlay is drawn after the normal content, using mDebugPaint.
        JuAcceptanceManager.drawAcceptance(canvas, mDebugPaint);
    }

    /***
     * 设置的view是否在“搜索方式”（全键盘、T9、扫码的view）
     */
    private boolean isViewInSearchMethodLayout(View view) {
        return view.getId() == R.id.tv_allkey || view.getId() == R.id.tv_t9 || view.getId() == R.id.tv_phonesearch;
    }

    /**
     * The full keyboard uses dimen_72 side margins and six columns. The adapter is created once
     * and reused on later switches, but each call installs a new layout manager.
     */
    private void useAllSearchKeyBoard() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
        layoutParams.setMarginStart(ViewTools.getPXSize(mContext, R.dimen.dimen_72));
        layoutParams.setMarginEnd(ViewTools.getPXSize(mContext, R.dimen.dimen_72));
        mRecyclerView.setLayoutParams(layoutParams);


        if (mAllSearchAdapter == null) {
            mAllSearchAdapter = new AllSearchAdapter(getContext(), this, this);
        }

        setMyAdapter(new GridLayoutManager(getContext(), 6), mAllSearchAdapter);
    }

    /**
     * T9 uses dimen_24 margins and three columns. The expand and focus positions reset to -1 on
     * every switch, so no key starts expanded.
     */
    private void useT9SearchKeyBoard() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
        layoutParams.setMarginStart(ViewTools.getPXSize(mContext, R.dimen.dimen_24));
        layoutParams.setMarginEnd(ViewTools.getPXSize(mContext, R.dimen.dimen_24));
        mRecyclerView.setLayoutParams(layoutParams);


        if (mT9SearchAdapter == null) {
            mT9SearchAdapter = new T9SearchAdapter(getContext(), this, this);
        }
        setMyAdapter(new GridLayoutManager(getContext(), 3), mT9SearchAdapter);
        mT9SearchAdapter.setExpandPosition(-1);
        mT9SearchAdapter.setFocusPosition(-1);
    }

    private void setMyAdapter(GridLayoutManager gridLayoutManager, RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(gridLayoutManager);
    }


    /**
     * 转换键盘
     *
     * @param user_t9 true：切换到T9键盘；false：切换到全键盘
     */
    private void changeKeyBoard(boolean user_t9) {

        // The requested mode is compared with the persisted one, so the grid is swapped, the
        // preference written and the listener called only when they differ. For example, while
        // use_t9 is true, focusing tv_allkey installs the full keyboard, stores false and calls
        // onAllKeyBoardShow.
        if (isUseT9Now()) {//之前用的是T9
            if (!user_t9) {//用全键盘
                useAllSearchKeyBoard();
                SharedPreferencesUtils.putBoolean(getContext(), "use_t9", false);
                if (mJuKeyBoardListener != null) {
                    mJuKeyBoardListener.onAllKeyBoardShow();
                }
            }
        } else {//之前用的全键盘
            if (user_t9) {
                useT9SearchKeyBoard();
                SharedPreferencesUtils.putBoolean(getContext(), "use_t9", true);
                if (mJuKeyBoardListener != null) {
                    mJuKeyBoardListener.onT9keyBoardShow();
                }
            }
        }

        // Runs on every call, so returning to either keyboard tab hides the phone-search layout
        // that changePhoneSearch showed and shows the grid again.
        if (mPhoneSearchLayout != null && mPhoneSearchLayout.isShown()) {
            mPhoneSearchLayout.setVisibility(INVISIBLE);
        }
        if (!mRecyclerView.isShown()) {
            mRecyclerView.setVisibility(VISIBLE);
        }
    }

    /**
     * 打开手机扫码搜索
     */
    private void changePhoneSearch(boolean show) {
        // A ViewStub can be inflated only once, so the null check keeps the first inflated layout
        // and its ImageView. The listener receives that image view each time the phone-search tab
        // gains focus.
        if (mPhoneSearchLayout == null) {
            mPhoneSearchLayout = mPhoneSearchViewStub.inflate();
            mPhoneSearchIV = (ImageView) mPhoneSearchLayout.findViewById(R.id.iv_phone_search);
        }
        mPhoneSearchLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(INVISIBLE);
        if (mJuKeyBoardListener != null) {
            mJuKeyBoardListener.onPhoneSeachQRShow(mPhoneSearchIV);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (isViewInSearchMethodLayout(v)) {
            TextView searchTv = (TextView) v;
            if (hasFocus) {//获得焦点时切换搜索方式


                if (v.getId() == R.id.tv_t9) {
                    mSearchMethodID = R.id.tv_t9;
                    changeKeyBoard(true);

                } else if (v.getId() == R.id.tv_allkey) {
                    mSearchMethodID = R.id.tv_allkey;
                    changeKeyBoard(false);

                } else if (v.getId() == R.id.tv_phonesearch) {
                    mSearchMethodID = R.id.tv_phonesearch;
                    changePhoneSearch(true);
                }

                resetSearchMethodLayout();

            } else {//失去焦点
                if (mSearchMethodID == v.getId()) {
                    searchTv.setTextColor(getThemeColor());
                    setTextDrawableBottom(searchTv);
                } else {
                    searchTv.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                    searchTv.setCompoundDrawables(null, null, null, null);
                }
            }
        }
    }

    /**
     * 主题色
     */
    public int getThemeColor() {
        return getResources().getColor(R.color.view_bg_color_focus_start);
    }

    /**
     * Key views (tv_key and tv_key_t9_0 to 4) append their label, and the 空格 label becomes a
     * space. tv_key_t9 reads its adapter position from its tag, which must be an Integer, then
     * marks that position as focused and expanded and refreshes the whole grid.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_key || v.getId() == R.id.tv_key_t9_0 || v.getId() == R.id.tv_key_t9_1 || v.getId() == R.id.tv_key_t9_2 || v.getId() == R.id.tv_key_t9_3 || v.getId() == R.id.tv_key_t9_4) {
            if (mContentTv.getText().toString().length() >= mMaxLen) {
                Toast.makeText(getContext(), "最多支持" + mMaxLen + "个字符哦~", Toast.LENGTH_LONG).show();
                return;
            }

            String contentValue = ((TextView) v).getText().toString();

            // “空格”键输入一个空格字符
            if ("空格".equals(contentValue)) {
                contentValue = " ";
            }

            //显示
            StringBuilder sb = new StringBuilder(mContentTv.getText());
            sb.append(contentValue);
            mContentTv.setText(sb);
            if (mJuKeyBoardListener != null) {
                mJuKeyBoardListener.onLastCharAdd(sb.toString(), contentValue);
            }
        } else if (v.getId() == R.id.tv_clear) {
            // Clearing reports through onInputClear rather than the per-character callbacks.
            mContentTv.setText("");
            if (mJuKeyBoardListener != null) {
                mJuKeyBoardListener.onInputClear();
            }
        } else if (v.getId() == R.id.tv_del) {
            handleDelLastChar(true);
        } else if (v.getId() == R.id.tv_key_t9) {
            int focusPosition = (Integer) v.getTag();
            mT9SearchAdapter.setFocusPosition(focusPosition);
            mT9SearchAdapter.setExpandPosition(focusPosition);
            mT9SearchAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 将“搜索方式”各项恢复为未选中样式
     */
    private void resetSearchMethodLayout() {
        // Leaves every tab unstyled; onFocusChange restyles the selected one when it later loses
        // focus.
        for (TextView textView : new TextView[]{mAllKeyTv, mT9Tv, mPhoneSearchTv}) {
            textView.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 修改键盘输入内容框的文字
     */
    public void changeInput(String content) {
        // Sets the whole text at once and reports it through onInputChange.
        mContentTv.setText(content);
        if (mJuKeyBoardListener != null) {
            mJuKeyBoardListener.onInputChange(content);
        }
    }

    /**
     * 删除最后一个字符
     *
     * @param showDelToast 是否显示删除提示
     * @return 如果没有文字可删除，return false
     */
    private boolean handleDelLastChar(boolean showDelToast) {
        // For example, "abc" becomes "ab" and the listener gets ("ab", "c"). The false result on
        // empty text tells onKey not to consume Back.
        String s = mContentTv.getText().toString();
        int length = s.length();
        if (length > 0) {
            CharSequence lastContent = mContentTv.getText().subSequence(0, length - 1);

            mContentTv.setText(lastContent);

            if (mJuKeyBoardListener != null) {
                char delChar = s.charAt(length - 1);
                mJuKeyBoardListener.onLastCharDel(lastContent.toString(), String.valueOf(delChar));
            }
            if (showDelToast) {
                checkShowDelToast();//显示删除提示
            }
            return true;
        } else {
            return false;
        }

    }

    /**
     * 确认键相当于点击，返回键删除最后一个字符
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled. Enter and D-pad centre go through performClick into
        // onClick. Back deletes without the hint toast and is consumed only when a character was
        // removed, so Back on empty input passes on to normal back handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                v.performClick();
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                return handleDelLastChar(false);
            }
        }

        return false;
    }

    private void checkShowDelToast() {
        // The counter lives in preferences, so across all instances the hint appears on the first
        // three deletions made with the delete key and never again.
        int count = SharedPreferencesUtils.getInt(getContext(), "show_del_tip_count", 0);
        if (count < 3) {
            count++;
            SharedPreferencesUtils.putInt(getContext(), "show_del_tip_count", count);

            showDelToast();
        }
    }

    /**
     * The toast view and Toast are created once and reused, while the text with its inline back
     * icon (dimen_25 square) is rebuilt on each call. The toast is placed at centre-vertical
     * gravity, offset by the negated dimen_520 and dimen_330 sizes.
     */
    private void showDelToast() {
        if (mToastView == null) {
            mToastView = LayoutInflater.from(getContext()).inflate(R.layout.jukeyboard_toast_del, null);
        }
        if (mToast == null) {
            mToast = new Toast(getContext());
        }
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.setView(mToastView);

        TextView textView = (TextView) mToastView.findViewById(R.id.tv_del_tips);
        WidgetSpanBuilder builder = new WidgetSpanBuilder(mContext);
        int backImageSize = ViewTools.getPXSize(mContext, R.dimen.dimen_25);
        builder.appendNormalText("按返回键 ")
                .appendResWithSize(R.drawable.keyboard_ic_back, backImageSize, backImageSize)
                .appendNormalText(" 可快速删除");

        int x = -ViewTools.getPXSize(mContext, R.dimen.dimen_520);
        int y = -ViewTools.getPXSize(mContext, R.dimen.dimen_330);
        mToast.setGravity(Gravity.CENTER_VERTICAL, x, y);
        textView.setText(builder.build());
        mToast.show();
    }

}

/*
 * A debug panel for choosing the interpolator and a duration multiplier used by list animations.
 * initView inflates the layout, puts a curve-editor view in front of the container's children and
 * wires one button per preset: each sets the curve view's interpolator and moves the seek bar.
 * getIntegration reads back either that preset or a Bezier curve built from the editor's two
 * points, and getDurationFactor turns the seek bar's progress into a multiplier.
 * setCurrentInterpolator stores a pair from outside and applies it by clicking the "cur" button.
 * At start-up the system preset is focused and clicked, so a preset is always selected.
 */
package com.ju.jurapple.debug;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.view.R;
import com.ju.view.focus.AutoFocusHelper;
import com.ju.view.recycler.JuRecyclerViewHelper;

public class RecyclerViewAnimEditorView extends LinearLayout {
    public CubicBezierView cbView;
    /**
     * Progress that the custom, home and sec presets apply. Through getDurationFactor's 1 +
     * progress * 0.01, a value of -20 stands for a factor of 0.8.
     */
    private int mTime = -20;//变快

    /**
     * Quintic ease-out, (input-1)^5 + 1. 0 maps to 0, 0.5 maps to 0.96875 and 1 maps to 1, so most of
     * the motion happens early.
     */
    private final Interpolator mSystemDefault = new Interpolator() {
        public float getInterpolation(float input) {
            input -= 1.0f;
            return input * input * input * input * input + 1.0f;
        }
    };


    /**
     * Cubic Bezier preset with control points (0.47, 0.05) and (0.05, 0.95), applied by
     * button_home.
     */
    private final Interpolator mHomePageDefault = PathInterpolatorCompat.create(0.470f, 0.050f, 0.050f, 0.950f);
    private final Interpolator mUIDefault1 = JuRecyclerViewHelper.DefaultInterpolator;
    private final Interpolator mUIDefault2 = JuRecyclerViewHelper.DefaultInterpolator_VIDEO;
    private final Interpolator mAccelerate = new AccelerateInterpolator();
    private final Interpolator mDecelerate = new DecelerateInterpolator();
    private final Interpolator mAccDecelerate = new AccelerateDecelerateInterpolator();
    private final Interpolator mLinearInterpolator = new LinearInterpolator();

    /**
     * Holds the duration offset in steps of 0.01 of the factor. The presets write it and
     * getDurationFactor reads it.
     */
    private SeekBar mSeekBar;


    /**
     * Each click handler passes its button to setFocus, and show takes the view back from getFocus
     * to restore focus.
     */
    private AutoFocusHelper mAutoFocusHelper;

    public RecyclerViewAnimEditorView(Context context) {
        super(context);
        initView(context);
    }

    public RecyclerViewAnimEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecyclerViewAnimEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public RecyclerViewAnimEditorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * cbView, mSeekBar and mAutoFocusHelper must all exist before the closing performClick,
     * because every click handler uses all three.
     */
    private void initView(Context context) {
        ResourceUtil.inflate(context, R.layout.recy_anim_editor, this);
        final TextView tvValue = (TextView) findViewById(R.id.integration_value_1);
        LinearLayout container = (LinearLayout) findViewById(R.id.container);
        mSeekBar = (SeekBar) findViewById(R.id.seek1);
        ((FlexboxLayout) findViewById(R.id.function_list)).setFlexWrap(FlexWrap.WRAP);
        ((FlexboxLayout) findViewById(R.id.function_list)).setJustifyContent(JustifyContent.SPACE_AROUND);

        mAutoFocusHelper = new AutoFocusHelper(this);


        // The curve editor is built only when the layout has a container. It is added as the
        // container's first child, at 300 by 300 pixels.
        if (null != container) {
            cbView = new CubicBezierView(getContext());
            // The starting points (0,0) and (1,1) become the control pair (0,1) and (1,0) after
            // the 1 - y flip used below.
            cbView.setPt1(new PointF(0, 0));
            cbView.setPt2(new PointF(1, 1));
            cbView.addPointListener(new CubicBezierView.IPointChangeListener() {
                @Override
                public void onChange(Interpolator interpolator, PointF pt1, PointF pt2) {
                    // A preset curve is fixed, so only a null interpolator (custom mode) shows the
                    // formula built from the points.
                    if (null != interpolator) {
                        tvValue.setText("默认曲线, 不支持调整");
                    } else {
                        // This uses the same y flip as getIntegration, so the printed call
                        // rebuilds exactly the curve getIntegration returns. For example, pt1 =
                        // (0.25, 0.90) prints as 0.25 , 0.10.
                        String s = String.format("PathInterpolatorCompat.create(%.2f , %.2f , %.2f , %.2f);", pt1.x, 1 - pt1.y, pt2.x, 1 - pt2.y);
                        tvValue.setText(s);
                    }

                }
            });

            container.addView(cbView, 0, new ViewGroup.LayoutParams(300, 300));
        }

        // Mirrors every progress change into seek_value1 as plain digits.
        listenerSeekBar((SeekBar) findViewById(R.id.seek1), (TextView) findViewById(R.id.seek_value1));

        findViewById(R.id.button_system).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAutoFocusHelper.setFocus(v);
                cbView.setInterpolator(mSystemDefault);
                // The library presets reset progress to 0, which gives a duration factor of
                // exactly 1.
                mSeekBar.setProgress(0);
            }
        });

        findViewById(R.id.button_acc).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAutoFocusHelper.setFocus(v);
                cbView.setInterpolator(mAccelerate);
                mSeekBar.setProgress(0);
            }
        });

        findViewById(R.id.button_dcc).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAutoFocusHelper.setFocus(v);
                cbView.setInterpolator(mDecelerate);
                mSeekBar.setProgress(0);
            }
        });
        findViewById(R.id.button_accdcc).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAutoFocusHelper.setFocus(v);
                cbView.setInterpolator(mAccDecelerate);
                mSeekBar.setProgress(0);
            }
        });

        findViewById(R.id.button_odd).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAutoFocusHelper.setFocus(v);
                cbView.setInterpolator(mLinearInterpolator);
                mSeekBar.setProgress(0);
            }
        });

        findViewById(R.id.button_customer).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAutoFocusHelper.setFocus(v);
                // Clearing the interpolator makes getIntegration and the label fall back to the
                // control points, so the curve can be edited.
                cbView.setInterpolator(null);
                mSeekBar.setProgress(mTime);
            }
        });
        findViewById(R.id.button_home).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAutoFocusHelper.setFocus(v);
                cbView.setInterpolator(mHomePageDefault);
                mSeekBar.setProgress(mTime);
            }
        });

        findViewById(R.id.button_home).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAutoFocusHelper.setFocus(v);
                cbView.setInterpolator(mHomePageDefault);
                mSeekBar.setProgress(mTime);
            }
        });

        findViewById(R.id.button_sec1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAutoFocusHelper.setFocus(v);
                cbView.setInterpolator(mUIDefault1);
                mSeekBar.setProgress(mTime);
            }
        });

        findViewById(R.id.button_sec2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAutoFocusHelper.setFocus(v);
                cbView.setInterpolator(mUIDefault2);
                mSeekBar.setProgress(mTime);
            }
        });

        // Replays the pair stored by setCurrentInterpolator. Before any such call,
        // mCurInterpolator is null and the click changes only the remembered focus.
        findViewById(R.id.button_cur).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAutoFocusHelper.setFocus(v);
                if (null != mCurInterpolator) {
                    cbView.setInterpolator(mCurInterpolator);
                    mSeekBar.setProgress(mCurTime);
                }
            }
        });

        // Focusing and clicking the system preset at start-up puts the curve, the seek bar and the
        // remembered focus into a known state.
        findViewById(R.id.button_system).requestFocus();
        findViewById(R.id.button_system).performClick();
    }

    private void listenerSeekBar(SeekBar sb, final TextView tvSeek) {
        // Each key press moves progress by one step, that is by 0.01 of the duration factor.
        sb.setKeyProgressIncrement(1);
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvSeek.setText("" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Returns the preset when one is set. Otherwise it builds a Bezier from the two control
     * points, flipping each y as 1 - y. It returns null only when a point is missing.
     */
    public Interpolator getIntegration() {
        PointF pt1 = cbView.getPt1();
        PointF pt2 = cbView.getPt2();
        if (null != cbView.getInterpolator()) {
            return cbView.getInterpolator();
        } else if (null != pt1 && null != pt2) {
            return PathInterpolatorCompat.create(pt1.x, 1 - pt1.y, pt2.x, 1 - pt2.y);
        } else {
            return null;
        }

    }

    public float getDurationFactor() {

        // The mapping is linear: progress 0 gives 1.0, 50 gives 1.5 and -20 gives 0.8.
        return 1 + mSeekBar.getProgress() * 0.01f;
    }

    private int mCurTime;
    private Interpolator mCurInterpolator;

    /**
     * This is the inverse of getDurationFactor: 1.5 becomes (1.5 - 1) * 100 = 50. The int cast
     * truncates toward zero, so a factor whose float difference is inexact can land one step
     * nearer zero. The pair is applied by clicking button_cur, and focus then moves to that
     * button. A null interpolator is ignored and leaves the stored pair unchanged.
     */
    public void setCurrentInterpolator(Interpolator interpolator, float durationFactor) {
        if (null != interpolator) {
            mCurInterpolator = interpolator;
            mCurTime = (int) ((durationFactor - 1) * 100);
            findViewById(R.id.button_cur).performClick();
            findViewById(R.id.button_cur).requestFocus();
        }
    }

    public void show() {
        // Restores focus to the last preset button recorded by the click handlers. If the helper
        // returns null, nothing happens.
        View v = mAutoFocusHelper.getFocus();
        if (null != v) {
            v.requestFocus();
        }
    }
}

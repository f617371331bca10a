/*
 * EditText with theme styling: init loads the text colour, hint colour, compound padding, a
 * transparent left drawable and an underline background through ResourceUtil, and binds hover
 * handling. On the first layout it builds a rectangular cursor drawable from dimension resources
 * and injects it into the framework Editor by reflection. If that fails it falls back to setting
 * the cursor resource id on TextView, also by reflection. Each draw then overlays
 * JuAcceptanceManager's centre marking on top of the text.
 */
package com.ju.control.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Editor;
import android.widget.TextView;

import com.ju.acceptance.JuAcceptanceManager;
import com.ju.focus.JuHoverHelper;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.R;

import java.lang.reflect.Field;

public class JuEditText extends EditText{
    private static final String TAG = JuEditText.class.getSimpleName();

    /**
     * Created once per instance and reused in every onDraw, so drawing allocates no Paint.
     */
    private final Paint DEBUG_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Context mContext;
    /**
     * Stays null until the first onLayout builds it; once set, later layouts skip the build and
     * the cursor injection.
     */
    private ShapeDrawable mShapeDrawable;

    /**
     * Unlike the other two constructors this one skips init, so the styling and hover binding
     * are left unset.
     */
    public JuEditText(Context context) {
        super(context);
        mContext = context;
    }

    public JuEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JuEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        ResourceUtil.fetchIdOfPlugin(context, "drawable", "ju_edit_text_cursor_drawable_without_padding", R.drawable.ju_edit_text_cursor_drawable_without_padding);
        setTextColor(ResourceUtil.getColorStateList(context, "ju_edit_text_color_selector", R.color.ju_edit_text_color_selector));
        setCompoundDrawablePadding(ResourceUtil.getDimen(context, "dimen_16", R.dimen.dimen_16));
        // A non-null left drawable makes the compound drawable padding set above take effect, so
        // the text is indented by that padding even though the transparent drawable draws nothing.
        setCompoundDrawables(new ColorDrawable(Color.TRANSPARENT), null, null, null);
        setHintTextColor(ResourceUtil.getColor(context, "color_66ffffff", R.color.color_66ffffff));
        setBackground(ResourceUtil.getDrawable(context, "ju_edit_text_underline", R.drawable.ju_edit_text_underline));
        // Done last, after styling, so hover handling is bound to the fully configured view.
        JuHoverHelper.bindHoverEventOnView(context, this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mShapeDrawable == null) {
            mShapeDrawable = new ShapeDrawable(new RectShape());
            mShapeDrawable.getPaint().setColor(ResourceUtil.getColor(mContext, "color_FFFFFF", R.color.color_FFFFFF));
            mShapeDrawable.setIntrinsicWidth(ResourceUtil.getDimen(mContext, "dimen_1", R.dimen.dimen_1));
            mShapeDrawable.setIntrinsicHeight(ResourceUtil.getDimen(mContext, "dimen_50", R.dimen.dimen_50));
            // Vertical padding is half the gap between dimen_64 and the height at this first
            // layout; with dimen_64 at 64 px and a 51 px view, top and bottom are each (64 - 51) /
            // 2 = 6 after integer division. A view taller than dimen_64 gives negative padding.
            mShapeDrawable.setPadding(
                    0,
                    (ResourceUtil.getDimen(mContext, "dimen_64", R.dimen.dimen_64) - getHeight()) / 2,
                    0,
                    (ResourceUtil.getDimen(mContext, "dimen_64", R.dimen.dimen_64) - getHeight()) / 2
            );
            // Runs after super.onLayout, so the view has its measured height and, for an editable
            // TextView, its Editor instance.
            replaceEditorCursorDrawable(mShapeDrawable);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw so the acceptance overlay sits above the text and cursor.
        JuAcceptanceManager.drawAcceptacneCenter(canvas, DEBUG_PAINT, getWidth(), getHeight());
    }

    /* ----------------------- 设置cursor Drawable相关 ---------------------- */

    /**
     * 替换光标的Drawable，失败时退回到设置光标资源id
     */
    public void replaceEditorCursorDrawable(Drawable cursorDrawable) {
        // Reads TextView's private mEditor, then writes the drawable into that Editor's private
        // mDrawableForCursor; any exception, such as a field that does not exist on the running
        // platform, falls through to the catch.
        try {
            Field editorField = TextView.class.getDeclaredField("mEditor");
            Field cursorField = Editor.class.getDeclaredField("mDrawableForCursor");
            editorField.setAccessible(true);
            cursorField.setAccessible(true);

            Object editor = editorField.get(this);
            cursorField.set(editor, cursorDrawable);
        } catch (Exception e) {
            // The fallback uses a resource drawable id, so the size and padding computed in
            // onLayout do not apply on this path.
            setCustomCursorDrawable(ResourceUtil.fetchIdOfPlugin(mContext, "drawable", "ju_edit_text_cursor_drawable", R.drawable.ju_edit_text_cursor_drawable));
            LogUtil.e(TAG, "replaceEditorCursorDrawable failed, ", e.getMessage());
        }
    }

    /**
     * 设置mCursorDrawableRes（反射替换TextView的私有成员）
     *
     * @param cursorDrawableRes 资源id
     */
    public void setCustomCursorDrawable(int cursorDrawableRes) {
        // Writes TextView's private mCursorDrawableRes; a failure is only logged and leaves the
        // cursor as it was.
        try {
            Field cursorField = TextView.class.getDeclaredField("mCursorDrawableRes");
            cursorField.setAccessible(true);
            cursorField.set(this, cursorDrawableRes);
        } catch (Exception e) {
            LogUtil.e(TAG, "setCursorDrawable failed, ", e.getMessage());
        }
    }
}

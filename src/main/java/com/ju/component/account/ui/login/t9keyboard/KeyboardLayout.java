/*
 * Builds an on-screen T9 keyboard that types into a bound SimpleEditTextNew. A three-column
 * RecyclerView shows nine keys from T9Adapter, whose clicks go to T9SubView. T9SubView gets this
 * layout as its OnInputChangeListener, and onAdd appends whatever text it passes. Side buttons
 * switch between lower case, upper case and symbols by changing keyBoardType and reloading the
 * adapter, and a delete button trims the last character. setInputView must be called before any
 * text is added or deleted, because both paths read inputView without a null check.
 */
package com.ju.component.account.ui.login.t9keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.hitv.hicloud.util.SDKUtil;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.tools.AccountUiHelp;
import com.ju.component.account.ui.login.view.SimpleEditTextNew;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.uilib.keyboard.impl.OnInputChangeListener;

public class KeyboardLayout extends LinearLayout implements  View.OnClickListener, View.OnKeyListener , View.OnFocusChangeListener,OnInputChangeListener {


    private RecyclerView t9Recycler;
    private ImageView t9View;
    private RelativeLayout btn_capital;
    private TextView btn_capital_text;
    private RelativeLayout  character_switching;
    private TextView character_switching_text;
    private RelativeLayout btn_del;
    private ImageView del_img;
    private T9SubView t9_sub_view;
    private LinearLayout mLayoutRight;
    /**
     * 键盘的类型  默认是0
     * 0 是小写字符
     * 1 是大写字符
     * 2 是符号键盘
     */
    private int keyBoardType = 0;
    private SimpleEditTextNew inputView;
    /**
     * Focused delete icon, read from the AccountBaseTheme accountKeyDel theme attribute; the
     * unfocused icon is the account_key_del drawable.
     */
    private Drawable mKeyDelFocus;

    public KeyboardLayout(Context context) {
        super(context);
        init();
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        mKeyDelFocus= AccountUiHelp.getAccountIcon(getContext(), R.styleable.AccountBaseTheme_accountKeyDel);
        // Subclasses can override getLayoutResource to inflate their own layout into this view;
        // the default -1 selects keyboard_layout. The chosen layout must contain every id looked
        // up in onFinishInflate.
        if(getLayoutResource()!=-1) LayoutInflater.from(getContext()).inflate(getLayoutResource(),this);
        else LayoutInflater.from(getContext()).inflate(R.layout.keyboard_layout,this);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onFinishInflate() {
        // The lookups below need the ids from the inflated layout, and a missing one fails at its
        // first setter call.
        super.onFinishInflate();

        t9Recycler = findViewById(R.id.input_t9_view);
        t9View = findViewById(R.id.t9_bg);
        btn_capital = findViewById(R.id.btn_capital);
        btn_capital.setOnFocusChangeListener(this);
        btn_capital_text = findViewById(R.id.btn_capital_text);
        character_switching = findViewById(R.id.character_switching);
        character_switching.setOnFocusChangeListener(this);
        character_switching_text = findViewById(R.id.character_switching_text);
        btn_del = findViewById(R.id.btn_del);
        del_img = findViewById(R.id.del_img);
        t9_sub_view = findViewById(R.id.t9_sub_view);
        mLayoutRight = findViewById(R.id.layout_right);

        // T9SubView gets the key grid, its background image and the right-hand column, plus this
        // layout as its input listener.
        t9_sub_view.setHandleView(t9View,t9Recycler,mLayoutRight);
        t9_sub_view.setInputChangeListener(this);

        btn_capital.setOnClickListener(this);
        character_switching.setOnClickListener(this);
        btn_del.setOnFocusChangeListener(this);
        btn_del.setOnClickListener(this);
        JuHoverHelper.bindHoverEventOnView(getContext(),btn_del);
        JuHoverHelper.bindHoverEventOnView(getContext(),btn_capital);
        JuHoverHelper.bindHoverEventOnView(getContext(),character_switching);

        T9Adapter adapter = new T9Adapter();
        adapter.setT9SubView(t9_sub_view);
        // Three columns over the nine entries of each T9Adapter list give a 3x3 grid.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        T9Decoration t9Decoration = new T9Decoration();
        t9Recycler.setLayoutManager(layoutManager);
        t9Recycler.addItemDecoration(t9Decoration);
        t9Recycler.setAdapter(adapter);
        t9Recycler.setHasFixedSize(true);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // In symbol mode (2) the case button does nothing. Otherwise it toggles between 0 and 1,
        // and its label is set to the case the next press would select.
        if(id == R.id.btn_capital){
            //切换大小写
            if(keyBoardType==2){
                return;
            }
            else if(keyBoardType == 1){
                keyBoardType = 0;
                btn_capital_text.setText("大写");
            }else if(keyBoardType == 0){
                keyBoardType = 1;
                btn_capital_text.setText("小写");
            }
            ((T9Adapter)t9Recycler.getAdapter()).refreshAdapter(keyBoardType);
            t9Recycler.getAdapter().notifyDataSetChanged();
        }else if(id == R.id.character_switching){
            //切换符号键盘与字母键盘
            if(keyBoardType==2){
                character_switching_text.setText("符号");
                if("大写".equals(btn_capital_text.getText())){
                    keyBoardType = 0;
                }else{
                    keyBoardType = 1;
                }
            }else{
                character_switching_text.setText("abc/\n123");
                keyBoardType = 2;
            }
            ((T9Adapter)t9Recycler.getAdapter()).refreshAdapter(keyBoardType);
            t9Recycler.getAdapter().notifyDataSetChanged();
        }else if(id == R.id.btn_del){
            // Removes the last character, so "ab" becomes "a"; empty input is ignored, and
            // one-character input is cleared directly.
            String text = inputView.getText();
            if( SDKUtil.isEmpty(text)) return;
            if(text.length() == 1 ){
                inputView.setText("");
                return;
            }

            String end = text.substring(0, text.length()-1);
            inputView.setText(end);



        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);

    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Key events are never consumed here; returning false lets them reach the default
        // handling.
        if(keyEvent.getAction() == KeyEvent.ACTION_UP ){

        }
        return false;
    }

    /**
     * 绑定输入框
     * @param simpleEditText
     */
    public void setInputView(SimpleEditTextNew simpleEditText){
        this.inputView = simpleEditText;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        int id = view.getId();
        if(id == R.id.btn_del){

            // On focus the delete button swaps to the theme icon, and the two switch labels below
            // turn from color_e5ffffff to color_ffffffff.
            if(hasFocus){
                del_img.setImageDrawable(this.mKeyDelFocus);
            }else{
                del_img.setImageResource(R.drawable.account_key_del);
            }
        }
        if(id == R.id.btn_capital){
            if(hasFocus){
                btn_capital_text.setTextColor(getResources().getColor(R.color.color_ffffffff));
            }else{
                btn_capital_text.setTextColor(getResources().getColor(R.color.color_e5ffffff));
            }
        }

        if(id == R.id.character_switching){
            if(hasFocus){
                character_switching_text.setTextColor(getResources().getColor(R.color.color_ffffffff));
            }else{
                character_switching_text.setTextColor(getResources().getColor(R.color.color_e5ffffff));
            }
        }
    }

    @Override
    public void onClear() {

    }

    @Override
    public void onAdd(String text) {
        //如果输入的字符超过限制就不增加了
        
        if(inputView.getText().length()>=50){
            JuToast.showToast(getContext(),"输入的字符不能超过50个",3500);
            return;
        }
        String input = inputView.getText()+text;
        inputView.setText(input);
    }

    @Override
    public void onDel() {

    }


    public int getLayoutResource(){
        // Returning -1 means no override; see init.
        return -1;
    }


}

/*
 * Shows the card-number payment screen of the hosting PayActivity and reads and writes that
 * activity's public fields (price, name, card number, lookup result). The on-screen digit keys
 * edit a keyboard-less input, and a text watcher regroups the digits in blocks of four. Confirm
 * either looks the card up on a thread-pool thread or, once the shared wrongNum counter reaches
 * three, switches to a mode where the shown four-digit random code must be typed first. The lookup
 * result comes back through mHandler. On the handler's thread it shows an error, hands over to the
 * difference-payment tab, or opens a dialog to confirm paying by card.
 */
package com.ju.component.rights.ui.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.activity.PayActivity;
import com.ju.component.rights.ui.dialog.CommonDialog;
import com.ju.component.rights.ui.tools.EncryptUtils;
import com.ju.component.rights.ui.tools.HiTVWalletDataManage;
import com.ju.component.rights.ui.tools.MyEditText;
import com.ju.component.rights.ui.tools.PayLog;
import com.ju.component.rights.ui.tools.PaymentDao;
import com.ju.component.rights.ui.tools.RThreadPoolUtil;
import com.ju.component.rights.ui.utils.PayUtil;
import com.ju.view.loading.JuLoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class PointFragment extends BaseFragment implements OnFocusChangeListener {
    private String TAG = PointFragment.class.getSimpleName();
    private TextView textPrice, textGoods, wrongText, cardPayText, randomText;
    private MyEditText editInput;
    private Button btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9,
            btn_c, btn_d;
    private LinearLayout randomLayout, imageLine;
    private PayActivity mPayActivity;
    private ImageView imageInput, lineImage;
    private int CARDSTATE;// 记录点卡支付界面状态,0为正常的支付界面，1为输入随机码的界面

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The cast means this fragment only works inside PayActivity, whose fields act as the
        // state shared with the rest of the payment flow.
        mPayActivity = (PayActivity) getActivity();
        View mView = inflater.inflate(R.layout.rights_my_point_pay_view,
                container, false);
        randomLayout = (LinearLayout) mView.findViewById(R.id.random_layout);
        randomText = (TextView) mView.findViewById(R.id.random_text);
        textPrice = (TextView) mView.findViewById(R.id.text_price);
        textGoods = (TextView) mView.findViewById(R.id.text_goods);
        cardPayText = (TextView) mView.findViewById(R.id.card_pay_text);
        wrongText = (TextView) mView.findViewById(R.id.wrong_text);
        imageLine = (LinearLayout) mView.findViewById(R.id.imageView);
        lineImage = (ImageView) mView.findViewById(R.id.imageline);
        imageInput = (ImageView) mView.findViewById(R.id.image_ic_input);
        editInput = (MyEditText) mView.findViewById(R.id.input);

        btn1 = (Button) mView.findViewById(R.id.button1);
        btn2 = (Button) mView.findViewById(R.id.button2);
        btn3 = (Button) mView.findViewById(R.id.button3);
        btn4 = (Button) mView.findViewById(R.id.button4);
        btn5 = (Button) mView.findViewById(R.id.button5);
        btn6 = (Button) mView.findViewById(R.id.button6);
        btn7 = (Button) mView.findViewById(R.id.button7);
        btn8 = (Button) mView.findViewById(R.id.button8);
        btn9 = (Button) mView.findViewById(R.id.button9);
        btn0 = (Button) mView.findViewById(R.id.button0);
        btn_c = (Button) mView.findViewById(R.id.button_confirm);
        btn_d = (Button) mView.findViewById(R.id.button_del);
        textPrice.setText(mPayActivity.goodsPrice);
        textGoods.setText(getString(R.string.rights_my_pay_text_productname,
                mPayActivity.goodsName));

        // Each new view starts in card-number mode with the random-code row hidden, even if the
        // earlier view was in random-code mode.
        CARDSTATE = 0;
        editInput.setHint(R.string.rights_my_pay_hint_card);
        randomLayout.setVisibility(View.GONE);
        imageInput
                .setBackgroundResource(R.drawable.rights_my_pay_ic_input_card);
        // The random code set just after this is Math.random()*9000+1000 cut to an int, so it is
        // always a four-digit number from 1000 to 9999.
        cardPayText.setVisibility(View.VISIBLE);
        // 生成随机码
        randomText.setText(String
                .valueOf((int) (Math.random() * 9000 + 1000)));

        // Confirm starts unfocusable and dimmed, and the text watcher turns it on again whenever
        // the input is not empty.
        btn_c.setFocusable(false);
        btn_c.setTextColor(Color.parseColor("#30ffffff"));

        // Restores a card number kept on the activity so a rebuilt view keeps what was typed; the
        // watcher is not attached yet, so confirm is enabled here by hand.
        if (!TextUtils.isEmpty(mPayActivity.cardNum)) {
            editInput.setText(mPayActivity.cardNum);
            btn_c.setFocusable(true);
            btn_c.setTextColor(Color.parseColor("#daffffff"));
        }
        // Every digit key rebuilds the whole text as the trimmed current text plus its digit, so
        // the watcher below sees a full replacement and regroups it.
        btn1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editInput.setText(editInput.getTrimText() + "1");
            }
        });
        btn2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editInput.setText(editInput.getTrimText() + "2");
            }
        });
        btn3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editInput.setText(editInput.getTrimText() + "3");
            }
        });
        btn4.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editInput.setText(editInput.getTrimText() + "4");
            }
        });
        btn5.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editInput.setText(editInput.getTrimText() + "5");
            }
        });

        btn6.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editInput.setText(editInput.getTrimText() + "6");
            }
        });
        btn7.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editInput.setText(editInput.getTrimText() + "7");
            }
        });
        btn8.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editInput.setText(editInput.getTrimText() + "8");
            }
        });
        btn9.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editInput.setText(editInput.getTrimText() + "9");
            }
        });
        btn0.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editInput.setText(editInput.getTrimText() + "0");
            }
        });
        // Only the input container gets this listener here, which drives the highlight branch in
        // onFocusChange.
        imageLine.setOnFocusChangeListener(this);

        // TYPE_NULL keeps the soft keyboard from taking input, so text changes only through the
        // on-screen keys.
        editInput.setInputType(InputType.TYPE_NULL);
        addTextChangedListener();
        btn_d.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Removes the last character of the trimmed text; on an empty or null text nothing
                // happens.
                String editInputText = editInput.getTrimText();
                if (editInputText != null && editInputText.length() > 0) {
                    editInput.setText(editInputText.substring(0,
                            editInputText.length() - 1));
                }
            }
        });
        // A long press clears the whole field and returns true so the press is consumed.
        btn_d.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                editInput.setText("");
                return true;
            }
        });

        btn_c.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CARDSTATE == 1) {// 输入随机码模式判断随机码的正确
                    // The typed text is compared with the displayed code; on a match the lookup
                    // uses the card number saved earlier, not the typed code.
                    if (editInput.getTrimText().equals(
                            randomText.getText().toString())) {
                        getCardPayInfo(mPayActivity.cardNum);
                    } else {
                        editInput.requestFocus();
                        editInput.setText("");
                        // The error is set after setText(""), because the watcher clears wrongText
                        // on every change and would otherwise erase it at once.
                        wrongText
                                .setText(R.string.rights_my_pay_error_wrong_random);
                    }
                    // 再次生成随机码
                    randomText.setText(String.valueOf((int) (Math.random()
                            * 9000 + 1000)));
                } else {
                    // 需要查询参数
                    mPayActivity.cardNum = editInput.getTrimText();
                    // wrongNum lives on a singleton, goes up on each rejected lookup in
                    // handlerCardPayInfo and back to 0 on success, so it outlasts this fragment.
                    if (HiTVWalletDataManage.getInstance().wrongNum >= 3) {// 连续错误达到三次
                        // Switching to random-code mode clears the field and disables confirm
                        // until a code is typed; no lookup is made on this press.
                        CARDSTATE = 1;
                        editInput.setHint(R.string.rights_my_pay_hint_random);
                        cardPayText.setVisibility(View.GONE);
                        randomLayout.setVisibility(View.VISIBLE);
                        editInput.requestFocus();
                        editInput.setText("");
                        btn_c.setFocusable(false);
                        btn_c.setTextColor(Color.parseColor("#30ffffff"));
                    } else {
                        // With fewer than three failures in a row the card is looked up straight
                        // away.
                        getCardPayInfo(mPayActivity.cardNum);
                    }
                }
            }
        });
        return mView;
    }

    /**
     * Attaches the watcher that mirrors the card number, clears the error line, enables or dims
     * confirm, and inserts a space after every four characters while keeping the cursor in place.
     */
    private void addTextChangedListener() {
        editInput.addTextChangedListener(new TextWatcher() {
            // The lengths, the space count and buffer carry data from beforeTextChanged and
            // onTextChanged to afterTextChanged; isChanged marks that a reformat is pending.
            int beforeTextLength = 0, onTextLength = 0;
            boolean isChanged = false;

            int location = 0;// 记录光标的位置
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();
            int konggeNumberB = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                // Only card mode copies the text to cardNum, so typing the random code leaves the
                // stored card number alone.
                if (CARDSTATE == 0) {
                    mPayActivity.cardNum = editInput.getTrimText();
                }
                wrongText.setText("");
                if (TextUtils.isEmpty(editInput.getTrimText())) {
                    btn_c.setFocusable(false);
                    btn_c.setTextColor(Color.parseColor("#30ffffff"));
                } else {
                    btn_c.setFocusable(true);
                    btn_c.setTextColor(Color.parseColor("#daffffff"));
                }

                // buffer, emptied in beforeTextChanged, now holds the new text that
                // afterTextChanged will regroup.
                onTextLength = s.length();
                buffer.append(s.toString());
                // A reformat is skipped when the length did not change, the text is three
                // characters or fewer, or isChanged is already true; the last case is the nested
                // call caused by setText in afterTextChanged, which resets the flag so the nested
                // afterTextChanged does nothing.
                if (isMeetConditions(onTextLength, beforeTextLength, isChanged)) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
                // Saves the old length and counts the old spaces so the cursor can later be moved
                // by the number of spaces added.
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                int konggeNumberC = 0;
                if (isChanged) {
                    // The cursor position is read before the text is rebuilt.
                    location = editInput.getSelectionEnd();
                    int index = 0;
                    // Strips every space; index only moves on when nothing was deleted, so runs of
                    // spaces are all removed.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    index = 0;
                    // Inserts a space wherever index % 5 == 4 while a character is there:
                    // "123456789" becomes "1234 56789" and then "1234 5678 9", while "12345678"
                    // becomes "1234 5678" with no trailing space.
                    while (index < buffer.length()) {
                        if ((index % 5 == 4)) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }

                    // If the new text has more spaces than the old one, the cursor moves right by
                    // the difference: "1234 5678" has one space and "1234 5678 9" has two, so the
                    // cursor moves right by one.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Clamps the cursor into 0..length so setSelection gets a valid index.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    // This setText runs the watcher again; isChanged is still true, so that nested
                    // pass returns early and then the cursor is placed in the new text.
                    editInput.setText(str);
                    Selection.setSelection(editInput.getText(), location);
                    // Clears the flag so the next user edit is processed.
                    isChanged = false;
                }
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        PayLog.i(TAG,
                "PonitFragment onFocusChange:::" + hasFocus + "isTabFocus="
                        + mPayActivity.isTabFocus);

        // The input container's background, the underline image and the text and hint colours
        // switch together to show whether it has focus.
        if (v.equals(imageLine)) {
            if (hasFocus) {
                imageLine
                        .setBackgroundResource(R.drawable.rights_my_pay_edit_focus);
                lineImage.setVisibility(View.GONE);
                editInput.setTextColor(Color.parseColor("#daffffff"));
                editInput.setHintTextColor(Color.parseColor("#047E8D"));
            } else {
                imageLine.setBackgroundResource(android.R.color.transparent);
                lineImage.setVisibility(View.VISIBLE);
                editInput.setTextColor(Color.parseColor("#81ffffff"));
                editInput.setHintTextColor(Color.parseColor("#e5ffffff"));
            }
        }

        // Gaining focus always clears the activity's isTabFocus flag, whichever view this listener
        // is attached to.
        if (hasFocus) {
            mPayActivity.isTabFocus = false;
        }
    }

    /**
     * For example, going from length 3 to 4 returns false, so regrouping first happens when a
     * fifth character can appear.
     */
    private boolean isMeetConditions(int onTextLength, int beforeTextLength,
            boolean isChanged) {
        return onTextLength == beforeTextLength || onTextLength <= 3
                || isChanged;
    }

    /**
     * 获取点卡相关信息
     * 
     * @param cardNum
     */
    public void getCardPayInfo(final String cardNum) {
        // The loading dialog opened here is closed in handlerCardPayInfo once the lookup result is
        // back.
        showLoadingDialog(true);
        RThreadPoolUtil.getInstance().getExecutorService()
                .execute(new Runnable() {
                    @Override
                    public void run() {

                        // The request is built from the activity's order fields, with cardType
                        // turned into a string.
                        HashMap<String, String> map = new HashMap<String, String>();

                        map.put("md5key", mPayActivity.paymentMD5Key);
                        map.put("packageName", mPayActivity.packageName);
                        map.put("totalFee", mPayActivity.goodsPrice);
                        map.put("cardType", mPayActivity.cardType + "");
                        map.put("productname", mPayActivity.goodsName);
                        map.put("outTradeNo", mPayActivity.tradeNum);
                        map.put("cardNumber",
                                EncryptUtils.AESDecrypt(cardNum));

                        // This blocking call runs on a pool thread; its result, which may be null,
                        // is stored on the activity where handlerCardPayInfo and QrFragment read
                        // it.
                        mPayActivity.mCardPayInfo = PaymentDao.getInstance()
                                .getCardPayInfo(getActivity(), map);
                        // Posts back to mHandler so all view changes happen on the handler's
                        // thread and not on the pool thread.
                        mHandler.obtainMessage(HANDLER_CARD_PAY_INFO).sendToTarget();
                    }
                });
    }
    private final int HANDLER_CARD_PAY_INFO = 101;

    /**
     * Only HANDLER_CARD_PAY_INFO is acted on; any other message code falls through the switch.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_CARD_PAY_INFO:
                    handlerCardPayInfo();
                    break;
            }
        }
    };

    private void handlerCardPayInfo() {
        // When the activity is finishing it returns at once, before the loading dialog is
        // dismissed.
        if (mPayActivity.isFinishing()) {
            return;
        }
        showLoadingDialog(false);
        if (mPayActivity.mCardPayInfo != null) {
            // An error object means the card was rejected: the counter goes up and the screen goes
            // back to card mode showing the error name.
            if (mPayActivity.mCardPayInfo.getErrorInfo() != null) {// 判断点卡的参数是否正确
                HiTVWalletDataManage.getInstance().wrongNum++;// 记录错误的次数
                // Putting the stored number back matters because in random-code mode the field
                // held the code, not the card number.
                editInput.setText(mPayActivity.cardNum);
                cardPayText.setVisibility(View.VISIBLE);
                randomLayout.setVisibility(View.GONE);
                CARDSTATE = 0;
                editInput.setHint(R.string.rights_my_pay_hint_card);
                wrongText.setText(mPayActivity.mCardPayInfo.getErrorInfo()
                        .getErrorName());
            } else {
                // A successful lookup resets the failure counter to 0.
                HiTVWalletDataManage.getInstance().wrongNum = 0;
                // A positive payAmount moves the activity to STATE 2 and rebuilds the tabs, and
                // QrFragment then shows that amount next to the card value.
                if (mPayActivity.mCardPayInfo.getPayAmount() > 0) {
                    // 补差
                    mPayActivity.STATE = 2;
                    mPayActivity.initTabView();
                } else {
                    // 弹出确认框
                    double endPrice = EncryptUtils.sub(mPayActivity.mCardPayInfo.getCardValue(),
                        Double.parseDouble(mPayActivity.goodsPrice));
                    // endPrice comes from EncryptUtils.sub on the card value and the parsed
                    // goodsPrice; parseDouble throws if goodsPrice is not numeric.
                    if (mPayActivity.isFinishing()){
                        return;
                    }
                    showConfirmUI(endPrice);
                }
            }
        } else {// 获取失败的信息
            // A null result means the lookup failed; the message text depends on whether a network
            // is available, and both messages use what 3 with interName getCardInfo.
            if (!PayUtil.isNetworkAvailable(mPayActivity)) {
                Message msg = new Message();
                msg.what = 3;
                Bundle bundle = new Bundle();
                bundle.putString("interName", "getCardInfo");
                msg.setData(bundle);
                msg.obj = "您的网络未连接，请连接网络后重试！";
                mHandler.sendMessage(msg);
                return;
            } else {
                Message msg = new Message();
                msg.what = 3;
                Bundle bundle = new Bundle();
                bundle.putString("interName", "getCardInfo");
                msg.setData(bundle);
                msg.obj = "服务器开小差了，请稍后重试！";
                mHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Returns without a dialog when the fragment has no context or the activity is finishing,
     * since the dialog needs both.
     */
    private void showConfirmUI(double endPrice) {
        if (getContext() == null){
            return;
        }

        if (mPayActivity.isFinishing()){
            return;
        }
        CommonDialog dialog = new CommonDialog(mPayActivity);
        dialog.setTitle(R.string.rights_my_pay_card_confrim_text1);
        dialog.setNegativeButton(getContext().getResources()
                                    .getString(R.string.rights_text_cancel),
                null);
        // The cancel button gets no listener, while continue calls preOrderForPoint(99) on a pool
        // thread and then dismisses the dialog.
        dialog.setPositiveButton("继续支付",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RThreadPoolUtil.getInstance().getExecutorService()
                                .execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPayActivity.preOrderForPoint(99);
                                    }
                                });
                        dialog.dismiss();
                    }
                });
       dialog.show();
    }

    /**
     * A single loading dialog is created on first use and reused after that.
     */
    private JuLoadingDialog mDialog_pg;

    /**
     * Does nothing while the activity is finishing; showing skips a dialog already visible and
     * hiding skips one not shown.
     */
    private void showLoadingDialog(boolean isShow) {
        if (mPayActivity.isFinishing()) {
            return;
        }
        if (isShow) {
            if (mDialog_pg == null) {
                mDialog_pg = JuLoadingDialog.show(mPayActivity, "", false);
            } else {
                if (!mDialog_pg.isShowing()) {
                    mDialog_pg.show();
                }
            }
        } else {
            if (mDialog_pg != null && mDialog_pg.isShowing()) {
                mDialog_pg.dismiss();
            }
        }
    }

}

/*
 * Confirmation dialog for exchanging points for goods, reusing CommonStyleDialog's buttons with
 * its own layout that shows a goods picture, a title and point values. Callers fill it with
 * setGoodsImage and setGoodsText. After a successful exchange, setExchangeSusLayout swaps the
 * goods details and title for a success icon and message.
 */
package com.ju.component.member.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.member.ui.juui.R;
import com.ju.component.member.utils.MyLog;
import com.ju.component.member.utils.UIHelp;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

public class PointsConfirmExchangeDialog extends CommonStyleDialog {
    private static final String TAG = "PointsConfirmExchangeDialog";
    private ImageView goodsImageView;
    private TextView goods_title;
    private TextView points_expend_text;
    private TextView points_value_text;

    private RelativeLayout goods_info_layout;
    private TextView title;
    private ImageView img_success_icon;
    private TextView text_success_title;
    private LinearLayout mContainer;

    public PointsConfirmExchangeDialog(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        // Runs from the CommonStyleDialog constructor, before this class's fields are initialised.
        // The fields have no initialisers, so the views found here are kept. super.init must come
        // first so the content is attached and findViewById can locate these views.
        super.init(context);

        MyLog.d(TAG,"init");
        goodsImageView = (ImageView)findViewById(R.id.pic_goods);
        goods_title = (TextView)findViewById(R.id.goods_title);
        points_expend_text = (TextView)findViewById(R.id.points_expend_text);
        points_value_text = (TextView)findViewById(R.id.points_value_text);

        goods_info_layout = (RelativeLayout)findViewById(R.id.goods_info_layout);
        title = (TextView)findViewById(R.id.title);
        img_success_icon = (ImageView)findViewById(R.id.img_success_icon);
        text_success_title = (TextView)findViewById(R.id.text_success_title);

        mContainer = (LinearLayout) findViewById(R.id.container);
        // The layout must contain these ids, including container, or the calls that use the views
        // throw NullPointerException.
        mContainer.setBackground(UIHelp.getDrawable(IDrawableService.BgEnum.SUB_PAGE));
    }

    @Override
    protected int getLayoutId(){
        return R.layout.member_dialog_points_confirm_exchange;
    }

    @Override
    public void setTitle(int resId){
        super.setTitle(resId);
    }

    public void setGoodsImage(String imgUrl){
        GlideUtils.loadImageView(getContext(), imgUrl, DefaultDrawable.getDrawable(getContext()), goodsImageView,
                new ITransformation[0]);
    }

    /**
     * The three strings are shown exactly as given, so any formatting of the point amounts is left
     * to the caller.
     */
    public void setGoodsText(String goodsTitle,String expendValue,String payValue){
        goods_title.setText(goodsTitle);
        points_expend_text.setText(expendValue);
        points_value_text.setText(payValue);
    }

    /**
     * This is a one-way switch: nothing in this class shows the goods layout and title again once
     * they are hidden.
     */
    public void setExchangeSusLayout(){
        goods_info_layout.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        img_success_icon.setVisibility(View.VISIBLE);
        text_success_title.setVisibility(View.VISIBLE);
    }
}

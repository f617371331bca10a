/*
 * Shows a bound music account's nickname and avatar in a layout inflated into this RelativeLayout.
 * After construction, showUserInfo fills both views: the name gets a fixed prefix, and the avatar
 * is loaded from a URL with a circular crop or falls back to a default drawable.
 */
package com.ju.component.account.ui.login.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.account.ui.R;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations.ICropCircleTransformation;
import com.ju.lib.utils.glide.api.load.ITransformation;

public class KgBindInfoView extends RelativeLayout{

	private Context mContext;

	private TextView mUserName;
	private ImageView mHeaderImg;
	
	public KgBindInfoView(Context context) {
		super(context);
		init(context);
	}

	public KgBindInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public KgBindInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context){
		mContext = context;
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view = inflater.inflate(R.layout.account_kg_bind_info_view, this);
		// Children may draw outside this view's bounds and padding, so content near the edges is
		// not clipped.
		setClipChildren(false);
        setClipToPadding(false);
		
		mHeaderImg = (ImageView)view.findViewById(R.id.account_image_head);
		mUserName = (TextView)view.findViewById(R.id.account_bind_name);
	}
	
	public void showUserInfo(String nickName,String headerUrl){
		mUserName.setText("酷狗音乐账号："+nickName);
		// An empty or null URL skips the network load and sets the default drawable as background;
		// with a URL, the same drawable is passed to the loader as the placeholder.
		if(!TextUtils.isEmpty(headerUrl)){
			GlideUtils.loadImageView(mContext,headerUrl,R.drawable.resource_account_default_img, mHeaderImg, new ITransformation[]{new ICropCircleTransformation(mContext)});	
		}else{
			mHeaderImg.setBackgroundResource(R.drawable.resource_account_default_img);
		}
	}
}

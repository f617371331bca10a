package com.ju.sysonline.category.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class ShortCategoryParam extends BaseParam{

	/**
	 * No-argument form used by the JSON mapper, which creates the instance before filling its
	 * fields.
	 */
	public ShortCategoryParam(){}
	
	public ShortCategoryParam(String categoryId){
		super(SystemTimeBean.Helper.currentTimeSeconds());
		this.id = categoryId;
	}
	
	public String id;
	public long collectionId;
	
	@Override
	public boolean isValid(){
		// Valid only when id is non-null and non-empty; collectionId and the parent's own check
		// play no part.
		return !TextUtils.isEmpty(id);
	}
	
}

/*
 * Holds an account's license, passed to the BaseInfo constructor, plus wasuInfo, tencentInfo and
 * an Android Bundle of extras, each created empty so none starts null.
 */
package com.ju.video.account.entity;

import android.os.Bundle;

public class AccoutInfo extends BaseInfo {

    public WasuInfo wasuInfo = new WasuInfo();
    public TencentInfo tencentInfo = new TencentInfo();
    public Bundle extraInfo = new Bundle();

    public AccoutInfo(String license) {
        super(license);
    }

	@Override
	public String toString() {
		return "AccoutInfo{" +
				"license=" + license +
				", wasuInfo=" + wasuInfo +
				", tencentInfo=" + tencentInfo +
				", extraInfo=" + extraInfo +
				'}';
	}
}

/*
 * Abstract common record that adds seven entries, frameversion through proc, to the parent's map.
 * Each value comes from an abstract getter that subclasses must supply. Both convert() and
 * getAppKey() are final, and the app key is returned as a literal without going through
 * LogReporter.
 */
package com.ju.loginfo.ju_apm;

import com.ju.lib.datareportV2.loginfo.AbsCommonLogInfo;

import java.util.Map;

public abstract class JuApmCommonLogInfo extends AbsCommonLogInfo {

	@Override
	public final Map<String, String> convert() {
		Map<String, String> map = super.convert();
        map.put("frameversion", getFrameversion());
        map.put("sdk", getSdk());
        map.put("packagename", getPackagename());
        map.put("plugininfoversion", getPlugininfoversion());
        map.put("mach", getMach());
        map.put("pid", getPid());
        map.put("proc", getProc());
        return map;
	}

	@Override
	public final String getAppKey() {
		return "YOUR_APP_KEY";
	}
	public abstract String getFrameversion();
    public abstract String getSdk();
    public abstract String getPackagename();
    public abstract String getPlugininfoversion();
    public abstract String getMach();
    public abstract String getPid();
    public abstract String getProc();
}

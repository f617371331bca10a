/*
 * Request parameters for the font list: language, source type and format, added to the base
 * parameter fields.
 */
package com.ju.sysold.font.entity;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class FontParam extends BaseGetParam {

    public String languageId;
    public String sourceType;
    public String format;

    public FontParam() {
        super();
        // The no-arg constructor, which the JSON mapper uses, stamps the current time in seconds;
        // the one-arg constructor takes the time from the caller.
        timeStamp = SystemTimeBean.Helper.currentTimeSeconds();
    }

    public FontParam(long timeStamp, String languageId, String sourceType,
                     String format) {
        super(timeStamp);
        this.languageId = languageId;
        this.sourceType = sourceType;
        this.format = format;
    }

    public FontParam(long timeStamp) {
        super(timeStamp);
    }

    @Override
    public boolean isValid() {
        return super.isValid();
    }
}

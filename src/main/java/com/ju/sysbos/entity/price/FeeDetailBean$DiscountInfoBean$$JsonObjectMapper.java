/*
 * Reads and writes FeeDetailBean.DiscountInfoBean, the object under FeeDetailBean's discountInfo
 * key, through Jackson's streaming API as a LoganSquare JsonMapper. parse checks for an opening
 * brace, then feeds each key to parseField, which converts the value with getValueAsString(null)
 * or getValueAsInt() and calls the matching setter. serialize writes the keys sorted in
 * character-code order, so disWords comes before discountDesc. Null strings are omitted, and the
 * four int fields are always written.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FeeDetailBean$DiscountInfoBean$$JsonObjectMapper extends JsonMapper<FeeDetailBean.DiscountInfoBean> {

    /**
     * A top-level call may arrive before the first token, so the null check advances once. A
     * nested call that is already on START_OBJECT is not moved.
     */
    public FeeDetailBean.DiscountInfoBean parse(JsonParser jsonParser) throws IOException {
        FeeDetailBean.DiscountInfoBean instance = new FeeDetailBean.DiscountInfoBean();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Needed for unknown keys whose value is an object or array. Without it, the next
            // nextToken would land inside that value and read its contents as keys.
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(FeeDetailBean.DiscountInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("activeEndTime".equals(fieldName)) {
            instance.setActiveEndTime(jsonParser.getValueAsString(null));
        } else if ("disCalculateDesc".equals(fieldName)) {
            instance.setDisCalculateDesc(jsonParser.getValueAsString(null));
        } else if ("disCoefficient".equals(fieldName)) {
            // Read as an int, so getValueAsInt truncates a fractional JSON number. For example,
            // 0.85 is stored as 0 and 2.5 as 2.
            instance.setDisCoefficient(jsonParser.getValueAsInt());
        } else if ("disMobileScript".equals(fieldName)) {
            instance.setDisMobileScript(jsonParser.getValueAsString(null));
        } else if ("disTvScript".equals(fieldName)) {
            instance.setDisTvScript(jsonParser.getValueAsString(null));
        } else if ("disType".equals(fieldName)) {
            instance.setDisType(jsonParser.getValueAsInt());
        } else if ("disVipPromotionDesc".equals(fieldName)) {
            instance.setDisVipPromotionDesc(jsonParser.getValueAsString(null));
        } else if ("disVipPromotionScript".equals(fieldName)) {
            instance.setDisVipPromotionScript(jsonParser.getValueAsString(null));
        } else if ("disWords".equals(fieldName)) {
            instance.setDisWords(jsonParser.getValueAsString(null));
        } else if ("discountDesc".equals(fieldName)) {
            instance.setDiscountDesc(jsonParser.getValueAsString(null));
        } else if ("discountId".equals(fieldName)) {
            instance.setDiscountId(jsonParser.getValueAsString(null));
        } else if ("discountPrice".equals(fieldName)) {
            instance.setDiscountPrice(jsonParser.getValueAsInt());
        } else if ("discountScript".equals(fieldName)) {
            instance.setDiscountScript(jsonParser.getValueAsString(null));
        } else if ("userstatus".equals(fieldName)) {
            // The key is written all in lowercase as userstatus and must match exactly, because
            // equals is case-sensitive.
            instance.setUserstatus(jsonParser.getValueAsInt());
        }
    }

    public void serialize(FeeDetailBean.DiscountInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.getActiveEndTime() != null) {
            jsonGenerator.writeStringField("activeEndTime", object.getActiveEndTime());
        }

        if (object.getDisCalculateDesc() != null) {
            jsonGenerator.writeStringField("disCalculateDesc", object.getDisCalculateDesc());
        }

        // Written even when never set, as 0, because an int has no null to test for.
        jsonGenerator.writeNumberField("disCoefficient", object.getDisCoefficient());
        if (object.getDisMobileScript() != null) {
            jsonGenerator.writeStringField("disMobileScript", object.getDisMobileScript());
        }

        if (object.getDisTvScript() != null) {
            jsonGenerator.writeStringField("disTvScript", object.getDisTvScript());
        }

        jsonGenerator.writeNumberField("disType", object.getDisType());
        if (object.getDisVipPromotionDesc() != null) {
            jsonGenerator.writeStringField("disVipPromotionDesc", object.getDisVipPromotionDesc());
        }

        if (object.getDisVipPromotionScript() != null) {
            jsonGenerator.writeStringField("disVipPromotionScript", object.getDisVipPromotionScript());
        }

        if (object.getDisWords() != null) {
            jsonGenerator.writeStringField("disWords", object.getDisWords());
        }

        if (object.getDiscountDesc() != null) {
            jsonGenerator.writeStringField("discountDesc", object.getDiscountDesc());
        }

        if (object.getDiscountId() != null) {
            jsonGenerator.writeStringField("discountId", object.getDiscountId());
        }

        jsonGenerator.writeNumberField("discountPrice", object.getDiscountPrice());
        if (object.getDiscountScript() != null) {
            jsonGenerator.writeStringField("discountScript", object.getDiscountScript());
        }

        // This is the last key; the closing brace follows only when writeStartAndEnd is true.
        jsonGenerator.writeNumberField("userstatus", object.getUserstatus());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}

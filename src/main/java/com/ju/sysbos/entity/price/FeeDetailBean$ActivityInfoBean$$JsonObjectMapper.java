/*
 * Reads and writes one FeeDetailBean.ActivityInfoBean as a flat JSON object of strings and
 * numbers, using Jackson's streaming parser and generator under LoganSquare's JsonMapper contract.
 * The FeeDetailBean mapper calls parse for each element of its two activity lists, and calls
 * serialize with writeStartAndEnd true for each non-null element. parse loops over the keys and
 * lets parseField assign each known one. serialize always writes every numeric field and writes
 * each string field only when it is non-null.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FeeDetailBean$ActivityInfoBean$$JsonObjectMapper extends JsonMapper<FeeDetailBean.ActivityInfoBean> {

    /**
     * Returns null without reading any keys when the value is not an object. This is how a null
     * array element becomes a null list entry.
     */
    public FeeDetailBean.ActivityInfoBean parse(JsonParser jsonParser) throws IOException {
        FeeDetailBean.ActivityInfoBean instance = new FeeDetailBean.ActivityInfoBean();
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
            // No field of this bean takes an object or array, so any such value is left unread by
            // parseField and skipped here. Without this, its inner tokens would be read as keys.
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(FeeDetailBean.ActivityInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("activityDesc".equals(fieldName)) {
            // getValueAsString(null) returns the text of a string, number or boolean value, and
            // null for a JSON null or a structured value. For example, {"activityDesc": 5} stores
            // "5".
            instance.setActivityDesc(jsonParser.getValueAsString(null));
        } else if ("activityDetail".equals(fieldName)) {
            instance.setActivityDetail(jsonParser.getValueAsString(null));
        } else if ("activityId".equals(fieldName)) {
            // getValueAsInt returns 0 when the value cannot be read as a number, such as a JSON
            // null or non-numeric text. After parsing, a missing or null activityId looks the same
            // as 0.
            instance.setActivityId(jsonParser.getValueAsInt());
        } else if ("activityPosition".equals(fieldName)) {
            instance.setActivityPosition(jsonParser.getValueAsInt());
        } else if ("activityType".equals(fieldName)) {
            instance.setActivityType(jsonParser.getValueAsInt());
        } else if ("amount".equals(fieldName)) {
            instance.setAmount(jsonParser.getValueAsString(null));
        } else if ("descResourceName".equals(fieldName)) {
            instance.setDescResourceName(jsonParser.getValueAsString(null));
        } else if ("descResourcePrice".equals(fieldName)) {
            instance.setDescResourcePrice(jsonParser.getValueAsInt());
        } else if ("discountDesc".equals(fieldName)) {
            instance.setDiscountDesc(jsonParser.getValueAsString(null));
        } else if ("discountEndTime".equals(fieldName)) {
            // This key is read as a long, while endTime further down is stored as text. The two
            // time keys therefore use different JSON forms.
            instance.setDiscountEndTime(jsonParser.getValueAsLong());
        } else if ("discountId".equals(fieldName)) {
            instance.setDiscountId(jsonParser.getValueAsString(null));
        } else if ("discountPrice".equals(fieldName)) {
            instance.setDiscountPrice(jsonParser.getValueAsInt());
        } else if ("discountType".equals(fieldName)) {
            instance.setDiscountType(jsonParser.getValueAsInt());
        } else if ("endTime".equals(fieldName)) {
            instance.setEndTime(jsonParser.getValueAsString(null));
        } else if ("priceId".equals(fieldName)) {
            instance.setPriceId(jsonParser.getValueAsString(null));
        }
    }

    public void serialize(FeeDetailBean.ActivityInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.getActivityDesc() != null) {
            jsonGenerator.writeStringField("activityDesc", object.getActivityDesc());
        }

        if (object.getActivityDetail() != null) {
            jsonGenerator.writeStringField("activityDetail", object.getActivityDetail());
        }

        // Primitive fields have no null state and are always written. A bean parsed from {}
        // serializes with activityId, activityPosition, activityType and the other numbers all at
        // 0.
        jsonGenerator.writeNumberField("activityId", object.getActivityId());
        jsonGenerator.writeNumberField("activityPosition", object.getActivityPosition());
        jsonGenerator.writeNumberField("activityType", object.getActivityType());
        if (object.getAmount() != null) {
            jsonGenerator.writeStringField("amount", object.getAmount());
        }

        if (object.getDescResourceName() != null) {
            jsonGenerator.writeStringField("descResourceName", object.getDescResourceName());
        }

        jsonGenerator.writeNumberField("descResourcePrice", object.getDescResourcePrice());
        if (object.getDiscountDesc() != null) {
            jsonGenerator.writeStringField("discountDesc", object.getDiscountDesc());
        }

        jsonGenerator.writeNumberField("discountEndTime", object.getDiscountEndTime());
        if (object.getDiscountId() != null) {
            jsonGenerator.writeStringField("discountId", object.getDiscountId());
        }

        jsonGenerator.writeNumberField("discountPrice", object.getDiscountPrice());
        jsonGenerator.writeNumberField("discountType", object.getDiscountType());
        if (object.getEndTime() != null) {
            jsonGenerator.writeStringField("endTime", object.getEndTime());
        }

        if (object.getPriceId() != null) {
            jsonGenerator.writeStringField("priceId", object.getPriceId());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}

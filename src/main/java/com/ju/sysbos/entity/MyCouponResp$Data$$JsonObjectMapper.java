/*
 * Reads and writes one MyCouponResp.Data object as JSON, field by field. parse checks for an
 * opening brace, then loops over the keys and lets parseField match each of the sixteen names to
 * its field, ignoring any other key. serialize writes the string fields only when they are
 * non-null and the int and long fields every time, so a round trip turns an absent number into an
 * explicit 0. No parent mapper is consulted, because Data declares no superclass.
 */
package com.ju.sysbos.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyCouponResp$Data$$JsonObjectMapper extends JsonMapper<MyCouponResp.Data> {
    @Override
    public MyCouponResp.Data parse(JsonParser jsonParser) throws IOException {
        MyCouponResp.Data instance = new MyCouponResp.Data();
        // Advances only on a fresh parser. When it is called from the array loop in MyCouponResp's
        // mapper, the parser already sits on the element and nothing moves.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // For a non-object element, say the number 5 in an array, skipChildren does nothing
            // and null is returned to the caller.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Nested values under keys that parseField ignored are skipped here, so the next
            // iteration lands on a field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(MyCouponResp.Data instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("background".equals(fieldName)) {
            // A string field gets null for JSON null and for an object or array value, and a
            // number is kept as its text.
            instance.background = jsonParser.getValueAsString(null);
        } else if ("batchId".equals(fieldName)) {
            instance.batchId = jsonParser.getValueAsString(null);
        } else if ("cardBg".equals(fieldName)) {
            instance.cardBg = jsonParser.getValueAsString(null);
        } else if ("couponName".equals(fieldName)) {
            instance.couponName = jsonParser.getValueAsString(null);
        } else if ("couponNo".equals(fieldName)) {
            instance.couponNo = jsonParser.getValueAsString(null);
        } else if ("couponValue".equals(fieldName)) {
            // Int fields accept numbers and numeric strings such as "12"; unreadable text such as
            // "abc" yields 0.
            instance.couponValue = jsonParser.getValueAsInt();
        } else if ("endDate".equals(fieldName)) {
            // endDate and startDate are read as long rather than int, so values above 2147483647
            // are kept whole, and an unreadable value becomes 0.
            instance.endDate = jsonParser.getValueAsLong();
        } else if ("expired".equals(fieldName)) {
            instance.expired = jsonParser.getValueAsInt();
        } else if ("giveCouponProductCode".equals(fieldName)) {
            instance.giveCouponProductCode = jsonParser.getValueAsString(null);
        } else if ("jnmpUrl".equals(fieldName)) {
            instance.jnmpUrl = jsonParser.getValueAsString(null);
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        } else if ("productCode".equals(fieldName)) {
            instance.productCode = jsonParser.getValueAsString(null);
        } else if ("startDate".equals(fieldName)) {
            instance.startDate = jsonParser.getValueAsLong();
        } else if ("status".equals(fieldName)) {
            instance.status = jsonParser.getValueAsInt();
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.getValueAsInt();
        } else if ("value".equals(fieldName)) {
            instance.value = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(MyCouponResp.Data object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.background != null) {
            jsonGenerator.writeStringField("background", object.background);
        }
        if (object.batchId != null) {
            jsonGenerator.writeStringField("batchId", object.batchId);
        }
        if (object.cardBg != null) {
            jsonGenerator.writeStringField("cardBg", object.cardBg);
        }
        if (object.couponName != null) {
            jsonGenerator.writeStringField("couponName", object.couponName);
        }
        if (object.couponNo != null) {
            jsonGenerator.writeStringField("couponNo", object.couponNo);
        }
        // Numeric fields are written unconditionally, so an object parsed without couponValue
        // still emits "couponValue":0.
        jsonGenerator.writeNumberField("couponValue", object.couponValue);
        jsonGenerator.writeNumberField("endDate", object.endDate);
        jsonGenerator.writeNumberField("expired", object.expired);
        if (object.giveCouponProductCode != null) {
            jsonGenerator.writeStringField("giveCouponProductCode", object.giveCouponProductCode);
        }
        if (object.jnmpUrl != null) {
            jsonGenerator.writeStringField("jnmpUrl", object.jnmpUrl);
        }
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        if (object.productCode != null) {
            jsonGenerator.writeStringField("productCode", object.productCode);
        }
        jsonGenerator.writeNumberField("startDate", object.startDate);
        jsonGenerator.writeNumberField("status", object.status);
        jsonGenerator.writeNumberField("type", object.type);
        if (object.value != null) {
            jsonGenerator.writeStringField("value", object.value);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}

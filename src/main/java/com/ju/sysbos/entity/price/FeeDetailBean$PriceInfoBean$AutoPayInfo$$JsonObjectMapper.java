/*
 * Maps FeeDetailBean.PriceInfoBean.AutoPayInfo to and from a three-key JSON object as a
 * LoganSquare JsonMapper. The PriceInfoBean mapper calls it for its autoPayInfo value. parse
 * returns null for anything but an object. Otherwise it hands each key to parseField and skips any
 * nested value that no branch reads.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FeeDetailBean$PriceInfoBean$AutoPayInfo$$JsonObjectMapper extends JsonMapper<FeeDetailBean.PriceInfoBean.AutoPayInfo> {

    public FeeDetailBean.PriceInfoBean.AutoPayInfo parse(JsonParser jsonParser) throws IOException {
        FeeDetailBean.PriceInfoBean.AutoPayInfo instance = new FeeDetailBean.PriceInfoBean.AutoPayInfo();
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
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * autoPayStatus is read with getValueAsInt, so a null or non-numeric value stores 0. orderId
     * and priceId take the text of any scalar value and become null otherwise.
     */
    public void parseField(FeeDetailBean.PriceInfoBean.AutoPayInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("autoPayStatus".equals(fieldName)) {
            instance.setAutoPayStatus(jsonParser.getValueAsInt());
        } else if ("orderId".equals(fieldName)) {
            instance.setOrderId(jsonParser.getValueAsString(null));
        } else if ("priceId".equals(fieldName)) {
            instance.setPriceId(jsonParser.getValueAsString(null));
        }
    }

    public void serialize(FeeDetailBean.PriceInfoBean.AutoPayInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Always written, as 0 when unset, while the two strings are left out when null.
        jsonGenerator.writeNumberField("autoPayStatus", object.getAutoPayStatus());
        if (object.getOrderId() != null) {
            jsonGenerator.writeStringField("orderId", object.getOrderId());
        }

        if (object.getPriceId() != null) {
            jsonGenerator.writeStringField("priceId", object.getPriceId());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}

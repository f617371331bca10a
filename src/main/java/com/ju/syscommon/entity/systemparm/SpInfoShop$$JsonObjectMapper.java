/*
 * LoganSquare JSON mapping for SpInfoShop's six properties. parse walks one object and sends each
 * name to parseField, which fills the matching setter and ignores names it does not know.
 * serialize writes the properties back by their getters, leaving out only null values. Because the
 * antiStealingLinkFlag getter replaces null or empty text with a constant, that key is written on
 * every call.
 */
package com.ju.syscommon.entity.systemparm;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SpInfoShop$$JsonObjectMapper extends JsonMapper<SpInfoShop> {
    @Override
    public SpInfoShop parse(JsonParser jsonParser) throws IOException {
        SpInfoShop instance = new SpInfoShop();
        // The parser moves only if it has no token yet, so a parser handed over by
        // SystemParamsInfo's mapper keeps its place.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // After each value, skipChildren steps over an unread nested object or array, so an
        // unexpected structure under a known name cannot derail the loop.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SpInfoShop object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("antiStealingLinkFlag".equals(fieldName)) {
            // getValueAsString(null) gives null for a JSON null or a non-scalar value, so the
            // setter stores null.
            object.setAntiStealingLinkFlag(jsonParser.getValueAsString(null));
        } else if ("categoryListId".equals(fieldName)) {
            // A JSON null keeps the boxed id null. Without this check it would become 0. For
            // example, null gives null and 7 gives 7L.
            object.setCategoryListId(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null);
        } else if ("groupId".equals(fieldName)) {
            // groupId is a primitive, so a JSON null or non-numeric text becomes 0 through
            // Jackson's default.
            object.setGroupId(jsonParser.getValueAsLong());
        } else if ("qrBgPictureUrl".equals(fieldName)) {
            object.setQrBgPictureUrl(jsonParser.getValueAsString(null));
        } else if ("qrCenterPictureUrl".equals(fieldName)) {
            object.setQrCenterPictureUrl(jsonParser.getValueAsString(null));
        } else if ("wxPayDomainName".equals(fieldName)) {
            object.setWxPayDomainName(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(SpInfoShop object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        // The getter never returns null, so this check always passes. A shop whose flag was never
        // set writes the "?wsSecret" constant.
        if (object.getAntiStealingLinkFlag() != null) {
            generator.writeStringField("antiStealingLinkFlag", object.getAntiStealingLinkFlag());
        }
        if (object.getCategoryListId() != null) {
            generator.writeNumberField("categoryListId", object.getCategoryListId());
        }
        // groupId is always written, with 0 for an instance whose id was never set.
        generator.writeNumberField("groupId", object.getGroupId());
        if (object.getQrBgPictureUrl() != null) {
            generator.writeStringField("qrBgPictureUrl", object.getQrBgPictureUrl());
        }
        if (object.getQrCenterPictureUrl() != null) {
            generator.writeStringField("qrCenterPictureUrl", object.getQrCenterPictureUrl());
        }
        if (object.getWxPayDomainName() != null) {
            generator.writeStringField("wxPayDomainName", object.getWxPayDomainName());
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}

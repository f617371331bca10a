/*
 * Reads and writes HomeTheaterSloganResp.PageParam, a flat JSON object of ten text fields. parse
 * confirms an object start, then walks the fields in order and gives each value to parseField.
 * parseField matches the field name exactly and stores the value as a string; it ignores any other
 * name. serialize writes only the fields that are non-null, so a missing field and a JSON null
 * both come back as an absent key.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** JsonObjectMapper for {@link HomeTheaterSloganResp.PageParam} */
public final class HomeTheaterSloganResp$PageParam$$JsonObjectMapper extends JsonMapper<HomeTheaterSloganResp.PageParam> {

    @Override
    public HomeTheaterSloganResp.PageParam parse(JsonParser jsonParser) throws IOException {
        HomeTheaterSloganResp.PageParam instance = new HomeTheaterSloganResp.PageParam();
        // Advances once when the parser has not started; a non-object, such as a JSON null inside
        // the pageParams array, is skipped and returns null.
        if (jsonParser.getCurrentToken() == null) { jsonParser.nextToken(); }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // The loop ends at this object's own END_OBJECT, because skipChildren below consumes
        // nested structures.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Steps from the field name to its value before dispatch.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips an object or array value, since parseField reads only scalars and unknown
            // fields are passed over.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(HomeTheaterSloganResp.PageParam instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Names are case-sensitive, so "Book" is ignored. Jackson's getValueAsString(null) returns
        // strings as is and converts numbers and booleans to text, so 5 becomes "5"; a JSON null,
        // an object or an array gives null.
        if ("book".equals(fieldName)) {
            instance.book = jsonParser.getValueAsString(null);
        } else if ("cinema".equals(fieldName)) {
            instance.cinema = jsonParser.getValueAsString(null);
        } else if ("playWindowFree".equals(fieldName)) {
            instance.playWindowFree = jsonParser.getValueAsString(null);
        } else if ("playWindowPay".equals(fieldName)) {
            instance.playWindowPay = jsonParser.getValueAsString(null);
        } else if ("privatePolicy".equals(fieldName)) {
            instance.privatePolicy = jsonParser.getValueAsString(null);
        } else if ("promotionId".equals(fieldName)) {
            instance.promotionId = jsonParser.getValueAsString(null);
        } else if ("sceneCode".equals(fieldName)) {
            instance.sceneCode = jsonParser.getValueAsString(null);
        } else if ("userContract".equals(fieldName)) {
            instance.userContract = jsonParser.getValueAsString(null);
        } else if ("welcomePic".equals(fieldName)) {
            instance.welcomePic = jsonParser.getValueAsString(null);
        } else if ("welcomeTitle".equals(fieldName)) {
            instance.welcomeTitle = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(HomeTheaterSloganResp.PageParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // When false, the fields are written into an object the caller has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null field is omitted rather than written as a JSON null, so an object with every
        // field null is written as {}.
        if (object.book != null) {
            jsonGenerator.writeStringField("book", object.book);
        }
        if (object.cinema != null) {
            jsonGenerator.writeStringField("cinema", object.cinema);
        }
        if (object.playWindowFree != null) {
            jsonGenerator.writeStringField("playWindowFree", object.playWindowFree);
        }
        if (object.playWindowPay != null) {
            jsonGenerator.writeStringField("playWindowPay", object.playWindowPay);
        }
        if (object.privatePolicy != null) {
            jsonGenerator.writeStringField("privatePolicy", object.privatePolicy);
        }
        if (object.promotionId != null) {
            jsonGenerator.writeStringField("promotionId", object.promotionId);
        }
        if (object.sceneCode != null) {
            jsonGenerator.writeStringField("sceneCode", object.sceneCode);
        }
        if (object.userContract != null) {
            jsonGenerator.writeStringField("userContract", object.userContract);
        }
        if (object.welcomePic != null) {
            jsonGenerator.writeStringField("welcomePic", object.welcomePic);
        }
        if (object.welcomeTitle != null) {
            jsonGenerator.writeStringField("welcomeTitle", object.welcomeTitle);
        }
        // Closes only the object that this call opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}

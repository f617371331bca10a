/*
 * Converts between JSON objects and DeviceBaseInfoResp using Jackson's streaming parser and
 * generator, as a LoganSquare JsonMapper. parse walks the object one field at a time and hands
 * each value to parseField, which fills the matching public field. serialize writes the same four
 * keys back out.
 */
package com.ju.sysonline.ability.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DeviceBaseInfoResp$$JsonObjectMapper extends JsonMapper<DeviceBaseInfoResp> {

  @Override
  public DeviceBaseInfoResp parse(JsonParser jsonParser) throws IOException {
    DeviceBaseInfoResp instance = new DeviceBaseInfoResp();
    // A parser that has not been advanced yet has no current token, so step onto the first one
    // before checking for an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not a JSON object, such as an array or a bare value, is skipped whole and
    // yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, so parseField reads the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Passes over any nested object or array that parseField did not consume, for example an
      // unknown key holding an array, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DeviceBaseInfoResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys fall through every branch and leave the instance unchanged; a string field
    // becomes null when the value has no text form, such as an object.
    if ("baseMedia".equals(fieldName)) {
      instance.baseMedia = jsonParser.getValueAsString(null);
    } else if ("featureCode".equals(fieldName)) {
      instance.featureCode = jsonParser.getValueAsString(null);
    } else if ("ottTVControlParty".equals(fieldName)) {
      instance.ottTVControlParty = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // getValueAsInt gives 0 for a value it cannot convert, such as a JSON null, while a numeric
      // string like "7" becomes 7.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(DeviceBaseInfoResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller has already opened the enclosing object and will close it, so only
    // the fields are written.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null strings are left out of the output, so parsing that output leaves those fields null as
    // well.
    if (object.baseMedia != null) {
      jsonGenerator.writeStringField("baseMedia", object.baseMedia);
    }

    if (object.featureCode != null) {
      jsonGenerator.writeStringField("featureCode", object.featureCode);
    }

    if (object.ottTVControlParty != null) {
      jsonGenerator.writeStringField("ottTVControlParty", object.ottTVControlParty);
    }

    // resultCode is a primitive and is always written, 0 included.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Converts IMReleaseGroupParam to and from JSON with LoganSquare. parse reads one object key by
 * key through parseField, which fills customerId, deviceId and groupCode and leaves any other key
 * to the BaseParam mapper. serialize writes those three strings, then lets the BaseParam mapper
 * add the inherited fields before the object is closed.
 */
package com.ju.sdk.message.mqtt.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class IMReleaseGroupParam$$JsonObjectMapper extends JsonMapper<IMReleaseGroupParam> {

  /**
   * Handles every key not matched below and writes the superclass fields.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  public IMReleaseGroupParam parse(JsonParser jsonParser) throws IOException {
    IMReleaseGroupParam instance = new IMReleaseGroupParam();
    // Positions a fresh parser on its first token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object start, such as a JSON array, is skipped and the caller gets null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array value left unread so the next iteration lands on a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(IMReleaseGroupParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("customerId".equals(fieldName)) {
      // A JSON null gives a Java null, since null is passed as the default.
      instance.customerId = jsonParser.getValueAsString(null);
    } else if ("deviceId".equals(fieldName)) {
      instance.deviceId = jsonParser.getValueAsString(null);
    } else if ("groupCode".equals(fieldName)) {
      instance.groupCode = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(IMReleaseGroupParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out of the output instead of being written as JSON null.
    if (object.customerId != null) {
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    if (object.deviceId != null) {
      jsonGenerator.writeStringField("deviceId", object.deviceId);
    }
    if (object.groupCode != null) {
      jsonGenerator.writeStringField("groupCode", object.groupCode);
    }
    // Inherited fields follow the own fields inside the same braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

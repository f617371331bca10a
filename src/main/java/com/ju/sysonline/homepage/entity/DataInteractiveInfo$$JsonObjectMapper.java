/*
 * Converts DataInteractiveInfo objects to and from a JSON object with the keys fee, jumpUrl, srcId
 * and venderId. parse steps through the object and passes each value to parseField, which sets the
 * matching public field and ignores unknown keys. serialize writes the same keys, so the two
 * directions stay symmetric.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataInteractiveInfo$$JsonObjectMapper extends JsonMapper<DataInteractiveInfo> {

  @Override
  public DataInteractiveInfo parse(JsonParser jsonParser) throws IOException {
    DataInteractiveInfo instance = new DataInteractiveInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, for example JSON null, makes parse return null instead of an empty
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Places the parser on the value token before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of an unrecognised object or array value so the loop resumes at the next
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataInteractiveInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("fee".equals(fieldName)) {
      // Jackson truncates a fractional number, so 12.9 gives 12. JSON null or non-numeric text
      // gives 0.
      instance.fee = jsonParser.getValueAsInt();
    } else if ("jumpUrl".equals(fieldName)) {
      // A number comes back as its text, for example 5 becomes "5". JSON null, an object or an
      // array gives null.
      instance.jumpUrl = jsonParser.getValueAsString(null);
    } else if ("srcId".equals(fieldName)) {
      instance.srcId = jsonParser.getValueAsString(null);
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataInteractiveInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // fee is an int and is always emitted, even when it is 0. The string fields are omitted when
    // null.
    jsonGenerator.writeNumberField("fee", object.fee);
    if (object.jumpUrl != null) {
      jsonGenerator.writeStringField("jumpUrl", object.jumpUrl);
    }
    if (object.srcId != null) {
      jsonGenerator.writeStringField("srcId", object.srcId);
    }
    if (object.venderId != null) {
      jsonGenerator.writeStringField("venderId", object.venderId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Reads and writes PayPollTimeParam as a flat JSON object. productCode and sceneCode are handled
 * here, and every other key, on both read and write, goes through the BaseParam mapper. parse
 * returns null unless the input starts with an object.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PayPollTimeParam$$JsonObjectMapper extends JsonMapper<PayPollTimeParam> {
  /**
   * Looked up once and shared by all calls; it handles the inherited fields.
   */
  private static final JsonMapper<com.ju.syscommon.entity.BaseParam> parentObjectMapper = LoganSquare.mapperFor(com.ju.syscommon.entity.BaseParam.class);

  public PayPollTimeParam parse(JsonParser jsonParser) throws IOException {
    // Created with the public no-arg constructor, so sceneCode starts at its preset value and
    // changes only if the JSON has that key.
    PayPollTimeParam instance = new PayPollTimeParam();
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
      // Skips any unread nested object or array value so the loop stays on the object's own keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(PayPollTimeParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("productCode".equals(fieldName)) {
      // A JSON null, object or array here leaves productCode null, which isValid then rejects.
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(PayPollTimeParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out instead of being written as JSON null.
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    // false keeps BaseParam's fields inside the object opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

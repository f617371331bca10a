/*
 * Reads and writes HistoryDelParam as JSON through Jackson's streaming parser and generator. parse
 * walks one object and passes each field to parseField, which fills customerCode, devSerial and
 * platFormId and leaves every other name to the BaseAccountParam mapper. serialize writes those
 * three fields and then has the parent mapper add the inherited fields to the same object.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HistoryDelParam$$JsonObjectMapper extends JsonMapper<HistoryDelParam> {

  /**
   * Fetched once when the class loads and shared by all calls; it handles the fields inherited
   * from BaseAccountParam.
   */
  private static final JsonMapper<BaseAccountParam> parentObjectMapper = LoganSquare.mapperFor(BaseAccountParam.class);

  @Override
  public HistoryDelParam parse(JsonParser jsonParser) throws IOException {
    HistoryDelParam instance = new HistoryDelParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or null, is skipped whole and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If a value was an object or array that parseField did not consume, this skips to its end,
      // so the next loop step lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HistoryDelParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("customerCode".equals(fieldName)) {
      instance.customerCode = jsonParser.getValueAsString(null);
    } else if ("devSerial".equals(fieldName)) {
      instance.devSerial = jsonParser.getValueAsString(null);
    } else if ("platFormId".equals(fieldName)) {
      instance.platFormId = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(HistoryDelParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out rather than written as JSON null.
    if (object.customerCode != null) {
      jsonGenerator.writeStringField("customerCode", object.customerCode);
    }
    if (object.devSerial != null) {
      jsonGenerator.writeStringField("devSerial", object.devSerial);
    }
    if (object.platFormId != null) {
      jsonGenerator.writeStringField("platFormId", object.platFormId);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

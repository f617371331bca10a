/*
 * Reads and writes LogOutParam as JSON. parse walks one object, and parseField fills devSerial,
 * requestSource and thirdParamExt and passes other names to the BaseAccountParam mapper. serialize
 * writes those fields before the parent mapper adds the inherited ones to the same object.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LogOutParam$$JsonObjectMapper extends JsonMapper<LogOutParam> {

  private static final JsonMapper<BaseAccountParam> parentObjectMapper = LoganSquare.mapperFor(BaseAccountParam.class);

  @Override
  public LogOutParam parse(JsonParser jsonParser) throws IOException {
    LogOutParam instance = new LogOutParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as an array is skipped whole, and the result is null.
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

  @Override
  public void parseField(LogOutParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("devSerial".equals(fieldName)) {
      instance.devSerial = jsonParser.getValueAsString(null);
    } else if ("requestSource".equals(fieldName)) {
      // getValueAsInt gives 0 for a value it cannot turn into an int, so an unreadable
      // requestSource replaces the default 1 with 0.
      instance.requestSource = jsonParser.getValueAsInt();
    } else if ("thirdParamExt".equals(fieldName)) {
      instance.thirdParamExt = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LogOutParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.devSerial != null) {
      jsonGenerator.writeStringField("devSerial", object.devSerial);
    }
    // An int is always written, so requestSource is sent even when unchanged, e.g.
    // "requestSource":1 for a new object.
    jsonGenerator.writeNumberField("requestSource", object.requestSource);
    if (object.thirdParamExt != null) {
      jsonGenerator.writeStringField("thirdParamExt", object.thirdParamExt);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

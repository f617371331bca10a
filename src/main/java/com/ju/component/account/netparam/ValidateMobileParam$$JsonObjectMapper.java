/*
 * Maps ValidateMobileParam to and from JSON for LoganSquare. parse walks one object, letting
 * parseField fill flag and targets and forward the rest to the BaseAccountParam mapper. serialize
 * writes flag and targets when non-null, then the parent fields, all within one object when
 * writeStartAndEnd is true.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ValidateMobileParam$$JsonObjectMapper extends JsonMapper<ValidateMobileParam> {
  private static final JsonMapper<BaseAccountParam> parentObjectMapper = LoganSquare.mapperFor(BaseAccountParam.class);

  public ValidateMobileParam parse(JsonParser jsonParser) throws IOException {
    ValidateMobileParam instance = new ValidateMobileParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object input is skipped and rejected with null.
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

  public void parseField(ValidateMobileParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // targets is read as a single string. An array value such as ["a"] is not joined but yields
    // null, and skipChildren then steps over it.
    if ("flag".equals(fieldName)) {
      instance.flag = jsonParser.getValueAsString(null);
    } else if ("targets".equals(fieldName)) {
      instance.targets = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(ValidateMobileParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.flag != null) {
      jsonGenerator.writeStringField("flag", object.flag);
    }
    if (object.targets != null) {
      jsonGenerator.writeStringField("targets", object.targets);
    }
    // Runs after flag and targets, so the parent fields come last.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

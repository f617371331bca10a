/*
 * Maps DynamicParamResp to and from JSON. parse loops over the object's keys, fills the three
 * scalar fields directly, and hands the nested param object to the Param mapper, which reads that
 * object up to its closing brace. serialize writes error, errorDesc and param only when they are
 * non-null, then always writes resultCode.
 */
package com.ju.sysonline.detail.liveedu.entity.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DynamicParamResp$$JsonObjectMapper extends JsonMapper<DynamicParamResp> {
  private static final JsonMapper<DynamicParamResp.Param> PARAM_MAPPER = LoganSquare.mapperFor(DynamicParamResp.Param.class);

  public DynamicParamResp parse(JsonParser jsonParser) throws IOException {
    DynamicParamResp instance = new DynamicParamResp();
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
      // This skip does nothing after param, because the Param mapper has already left the parser
      // on that object's end token.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(DynamicParamResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("error".equals(fieldName)) {
      instance.error = jsonParser.getValueAsString(null);
    } else if ("errorDesc".equals(fieldName)) {
      instance.errorDesc = jsonParser.getValueAsString(null);
    } else if ("param".equals(fieldName)) {
      // A param value that is not an object, such as null or a string, comes back as null.
      instance.param = PARAM_MAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      // A missing or unconvertible resultCode stays 0.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  public void serialize(DynamicParamResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.error != null) {
      jsonGenerator.writeStringField("error", object.error);
    }
    if (object.errorDesc != null) {
      jsonGenerator.writeStringField("errorDesc", object.errorDesc);
    }
    if (object.param != null) {
      jsonGenerator.writeFieldName("param");
      PARAM_MAPPER.serialize(object.param, jsonGenerator, true);
    }
    // resultCode has no null state, so an instance with nothing set still writes {"resultCode":0}.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

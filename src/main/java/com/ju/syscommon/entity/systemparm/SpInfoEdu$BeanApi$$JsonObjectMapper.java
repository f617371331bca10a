/*
 * Reads and writes SpInfoEdu.BeanApi as JSON for LoganSquare in the same way as the outer
 * SpInfoEdu mapper. parse loops over the keys of one object and passes each value to parseField,
 * and serialize writes the four string fields api, mobile_api, params and title, leaving out any
 * that are null.
 */
package com.ju.syscommon.entity.systemparm;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SpInfoEdu$BeanApi$$JsonObjectMapper extends JsonMapper<SpInfoEdu.BeanApi> {
  /**
   * Returns null for any value that is not a JSON object; the outer mapper then stores a null
   * entry in apiMapping.
   */
  @Override
  public SpInfoEdu.BeanApi parse(JsonParser jsonParser) throws IOException {
    SpInfoEdu.BeanApi instance = new SpInfoEdu.BeanApi();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SpInfoEdu.BeanApi instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored, and a non-string scalar is kept as its text, so 42 becomes "42".
    if ("api".equals(fieldName)) {
      instance.setApi(jsonParser.getValueAsString(null));
    } else if ("mobile_api".equals(fieldName)) {
      instance.setMobile_api(jsonParser.getValueAsString(null));
    } else if ("params".equals(fieldName)) {
      instance.setParams(jsonParser.getValueAsString(null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    }
  }

  /**
   * A bean with all four fields null is written as {} when writeStartAndEnd is true.
   */
  @Override
  public void serialize(SpInfoEdu.BeanApi object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getApi() != null) {
      jsonGenerator.writeStringField("api", object.getApi());
    }
    if (object.getMobile_api() != null) {
      jsonGenerator.writeStringField("mobile_api", object.getMobile_api());
    }
    if (object.getParams() != null) {
      jsonGenerator.writeStringField("params", object.getParams());
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

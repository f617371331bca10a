/*
 * Maps ConsumeFlowParam to and from JSON by handling its own productCode key and delegating every
 * other key to the mapper that LoganSquare returns for BaseParam. parse runs the usual loop of
 * key, value, parseField and skipChildren. serialize writes productCode first and then lets the
 * parent mapper append its fields into the same object.
 */
package com.ju.sysmember.content.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class ConsumeFlowParam$$JsonObjectMapper extends JsonMapper<ConsumeFlowParam> {
  /**
   * Resolved once when the class loads, so LoganSquare must be able to supply a BaseParam mapper
   * at that point.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public ConsumeFlowParam parse(JsonParser jsonParser) throws IOException {
    ConsumeFlowParam instance = new ConsumeFlowParam();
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
  public void parseField(ConsumeFlowParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else {
      // Any key other than productCode, unknown ones included, is left to BaseParam's mapper to
      // fill or ignore.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ConsumeFlowParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    // false stops the parent mapper from opening and closing its own object, so its fields land
    // next to productCode in one JSON object.
    parentObjectMapper.serialize(object, jsonGenerator,false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

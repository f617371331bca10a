/*
 * Converts FitnessDeletePlanParam to and from JSON with Jackson's streaming parser and generator.
 * It handles contentType, productCode and programId itself and hands any other key, and the
 * inherited fields on output, to the BaseParam mapper obtained from LoganSquare. parse walks one
 * JSON object and calls parseField once per key, while serialize writes the three strings and then
 * lets the parent mapper append its fields.
 */
package com.ju.sysonline.fitness.manager.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class FitnessDeletePlanParam$$JsonObjectMapper extends JsonMapper<FitnessDeletePlanParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  /**
   * A parser that has not been advanced yet is first moved to its first token. If the input is not
   * an object, for example an array or a bare string, it is skipped and null is returned.
   */
  public FitnessDeletePlanParam parse(JsonParser jsonParser) throws IOException {
    FitnessDeletePlanParam instance = new FitnessDeletePlanParam();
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
      // When the value was an object or array, this skips to its end so the next loop step lands
      // on a field name. For a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(FitnessDeletePlanParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("programId".equals(fieldName)) {
      instance.programId = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(FitnessDeletePlanParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.programId != null) {
      jsonGenerator.writeStringField("programId", object.programId);
    }
    // Passing false makes the parent write its fields into this same object instead of opening a
    // nested one, so the closing brace follows them.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

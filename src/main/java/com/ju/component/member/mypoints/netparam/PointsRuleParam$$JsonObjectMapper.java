/*
 * Converts PointsRuleParam to and from JSON. parse walks one object and sends each value to
 * parseField. parseField fills accessToken and passes every other name to the BaseParam mapper.
 * serialize writes accessToken when it is set, then lets the parent mapper add the BaseParam
 * fields into the same object. The parent mapper is a static shared by both directions.
 */
package com.ju.component.member.mypoints.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class PointsRuleParam$$JsonObjectMapper extends JsonMapper<PointsRuleParam> {
  /**
   * Fetched once from LoganSquare at class load and reused for the inherited BaseParam fields.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public PointsRuleParam parse(JsonParser jsonParser) throws IOException {
    PointsRuleParam instance = new PointsRuleParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, an array or a scalar is skipped and the method returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips over any nested value that parseField left, so the next iteration reads a field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PointsRuleParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accessToken".equals(fieldName)) {
      // A value that has no string form, such as an object, leaves accessToken null.
      instance.accessToken = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PointsRuleParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null accessToken is left out of the output instead of being written as JSON null.
    if (object.accessToken != null) {
      jsonGenerator.writeStringField("accessToken", object.accessToken);
    }
    // false keeps the parent from writing its own braces, so its fields land inside this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

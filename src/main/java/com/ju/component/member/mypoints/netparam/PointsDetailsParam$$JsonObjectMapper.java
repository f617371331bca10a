/*
 * Converts PointsDetailsParam to and from JSON. parse loops over one object's fields and passes
 * each value to parseField. parseField fills the five fields declared here and hands any other
 * name to the BaseParam mapper. serialize writes this class's fields first, then asks the
 * BaseParam mapper to add its fields inside the same object. The static parent mapper is fetched
 * once from LoganSquare and shared by both directions.
 */
package com.ju.component.member.mypoints.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class PointsDetailsParam$$JsonObjectMapper extends JsonMapper<PointsDetailsParam> {
  /**
   * Looked up once when the class loads; both parseField and serialize delegate the inherited
   * BaseParam fields to it.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public PointsDetailsParam parse(JsonParser jsonParser) throws IOException {
    PointsDetailsParam instance = new PointsDetailsParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as null or an array, is skipped and gives null rather than
    // an empty param.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past nested objects or arrays that parseField did not consume, keeping the parser
      // aligned on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PointsDetailsParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accountType".equals(fieldName)) {
      // getValueAsInt falls back to 0 when the value cannot be read as a number, for example "abc"
      // gives accountType 0.
      instance.accountType = jsonParser.getValueAsInt();
    } else if ("customerId".equals(fieldName)) {
      // With null as the default, a value that cannot be turned into a string, such as an object,
      // leaves customerId null.
      instance.customerId = jsonParser.getValueAsString(null);
    } else if ("page".equals(fieldName)) {
      instance.page = jsonParser.getValueAsInt();
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsInt();
    } else if ("sort".equals(fieldName)) {
      instance.sort = jsonParser.getValueAsString(null);
    } else {
      // Names not matched above, whether BaseParam fields or unknown keys, go to the parent
      // mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PointsDetailsParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The int fields are always written, so a page left at 0 still appears as "page":0, while null
    // strings are left out.
    jsonGenerator.writeNumberField("accountType", object.accountType);
    if (object.customerId != null) {
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    jsonGenerator.writeNumberField("page", object.page);
    jsonGenerator.writeNumberField("size", object.size);
    if (object.sort != null) {
      jsonGenerator.writeStringField("sort", object.sort);
    }
    // Passing false stops the parent from opening a second object, so its fields join this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Converts DynamicParam to and from JSON with LoganSquare's JsonMapper. parse walks the object's
 * fields through parseField, which handles only area and passes every other name to the BaseParam
 * mapper. serialize writes area when it is non-null and then has the parent mapper add its fields
 * into the same object.
 */
package com.ju.sysonline.detail.liveedu.entity.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class DynamicParam$$JsonObjectMapper extends JsonMapper<DynamicParam> {
  /**
   * Resolved once and shared; it covers every field except area.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  /**
   * Returns null when the value is not an object; otherwise it builds from the implicit no-arg
   * constructor, so area is null unless present.
   */
  @Override
  public DynamicParam parse(JsonParser jsonParser) throws IOException {
    DynamicParam instance = new DynamicParam();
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
  public void parseField(DynamicParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A JSON null or non-string value such as an object leaves area null.
    if ("area".equals(fieldName)) {
      instance.area = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance,fieldName,jsonParser);
    }
  }

  /**
   * Braces are written only when writeStartAndEnd is true, which lets this output sit inside an
   * enclosing object.
   */
  @Override
  public void serialize(DynamicParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.area != null) {
      jsonGenerator.writeStringField("area", object.area);
    }
    // Appends the inherited fields after area, in the same object.
    parentObjectMapper.serialize(object,jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

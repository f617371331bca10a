/*
 * Converts VipStaticDataParam to and from JSON with the LoganSquare and Jackson streaming API.
 * parse reads one JSON object and hands each field name and value to parseField. parseField fills
 * regionCode itself and passes any other name to the BaseParam mapper. serialize writes regionCode
 * first, then lets the BaseParam mapper add its fields to the same object.
 */
package com.ju.sysbos.entity.vipstatic;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class VipStaticDataParam$$JsonObjectMapper extends JsonMapper<VipStaticDataParam> {
  /**
   * Looked up once when the class loads, and reused by both parseField and serialize for the
   * inherited fields.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public VipStaticDataParam parse(JsonParser jsonParser) throws IOException {
    VipStaticDataParam instance = new VipStaticDataParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input yields null: skipChildren moves the parser past an array or object, and
    // does nothing for a scalar.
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
  public void parseField(VipStaticDataParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("regionCode".equals(fieldName)) {
      // A JSON null or a nested object or array gives null here, which replaces the empty-string
      // default; a missing key keeps the empty string.
      instance.regionCode = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(VipStaticDataParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.regionCode != null) {
      jsonGenerator.writeStringField("regionCode", object.regionCode);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

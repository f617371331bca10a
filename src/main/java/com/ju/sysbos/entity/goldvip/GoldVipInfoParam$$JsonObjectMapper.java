/*
 * Maps GoldVipInfoParam to and from JSON: two integers and a string are handled here, and any
 * other field name is passed to the BaseParam mapper so the base fields share one JSON object with
 * them. parse drives the token loop through parseField. serialize writes the own fields first,
 * then asks the base mapper to append its fields.
 */
package com.ju.sysbos.entity.goldvip;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class GoldVipInfoParam$$JsonObjectMapper extends JsonMapper<GoldVipInfoParam> {
  /**
   * Resolved once per class load and reused by every parse and serialize call.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public GoldVipInfoParam parse(JsonParser jsonParser) throws IOException {
    GoldVipInfoParam instance = new GoldVipInfoParam();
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
  public void parseField(GoldVipInfoParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("fromMobile".equals(fieldName)) {
      // getValueAsInt yields 0 for a null or non-numeric value and parses numeric strings, so "1"
      // and 1 both give 1.
      instance.fromMobile = jsonParser.getValueAsInt();
    } else if ("license".equals(fieldName)) {
      instance.license = jsonParser.getValueAsInt();
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GoldVipInfoParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both integers are primitives and are written even when 0; resourceId is left out when null.
    jsonGenerator.writeNumberField("fromMobile", object.fromMobile);
    jsonGenerator.writeNumberField("license", object.license);
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Maps GussLikeParamImpl to and from JSON by handling productCode itself and delegating everything
 * else to the BaseParam mapper. parse iterates over the keys, and parseField sends any key it does
 * not own to the parent. serialize writes productCode and then lets the parent add the inherited
 * fields inside the same object.
 */
package com.ju.vod.main.detail.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class GussLikeParamImpl$$JsonObjectMapper extends JsonMapper<GussLikeParamImpl> {
  /**
   * Parent mapper; it is reused so inherited fields follow BaseParam's own JSON rules.
   */
  private static final JsonMapper<BaseParam> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseParam.class);

  public GussLikeParamImpl parse(JsonParser jsonParser) throws IOException {
    GussLikeParamImpl instance = new GussLikeParamImpl();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object input gives null, not an empty parameter object.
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

  public void parseField(GussLikeParamImpl instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("productCode".equals(fieldName)) {
      // Set through the setter because the field is private; JSON null stores null.
      instance.setProductCode(jsonParser.getValueAsString(null));
    } else {
      // Every key other than productCode reaches the parent, which fills inherited fields or
      // ignores the key.
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(GussLikeParamImpl object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getProductCode() != null) {
      jsonGenerator.writeStringField("productCode", object.getProductCode());
    }
    // false makes the parent write its fields into the object opened above without adding its own
    // braces, so productCode comes first.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Reads and writes the JSON form of TencentBean, whose only field, frameColor, is held as text.
 * parse checks for an object and sends each member to parseField. serialize writes frameColor when
 * it is set, optionally inside braces.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.ju.sysonline.scene.entity.StaticSceneResp.PageParams.TencentBean;

import java.io.IOException;

public final class StaticSceneResp$PageParams$TencentBean$$JsonObjectMapper extends JsonMapper<TencentBean> {

  @Override
  public TencentBean parse(JsonParser jsonParser) throws IOException {
    TencentBean instance = new TencentBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TencentBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("frameColor".equals(fieldName)) {
      // frameColor keeps whatever text the member carries. A numeric value such as 16777215
      // becomes "16777215", and a nested object leaves the field null.
      instance.frameColor = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TencentBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Because a null field is skipped, an instance with no frameColor serializes to {} when braces
    // are requested.
    if (object.frameColor != null) {
      jsonGenerator.writeStringField("frameColor", object.frameColor);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

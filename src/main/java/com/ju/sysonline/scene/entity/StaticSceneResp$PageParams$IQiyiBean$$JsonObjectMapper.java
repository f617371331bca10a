/*
 * Reads and writes IQiyiBean as a flat JSON object with two string members, frameZqyh and
 * frameZqyhMax. parse places the parser on the object, loops over its members, passes each to
 * parseField and skips whatever parseField leaves unread. serialize emits the two fields in a
 * fixed order and leaves out any that are null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParams$IQiyiBean$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParams.IQiyiBean> {

  @Override
  public StaticSceneResp.PageParams.IQiyiBean parse(JsonParser jsonParser) throws IOException {
    com.ju.sysonline.scene.entity.StaticSceneResp.PageParams.IQiyiBean instance = new com.ju.sysonline.scene.entity.StaticSceneResp.PageParams.IQiyiBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object start, such as an array or a bare string, is skipped in full
    // and yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For a scalar value this does nothing. For an object or array under an unmatched name it
      // skips to the matching close, so the next nextToken lands on the following member name and
      // not inside the nested value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StaticSceneResp.PageParams.IQiyiBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("frameZqyh".equals(fieldName)) {
      instance.frameZqyh = jsonParser.getValueAsString(null);
    }
    else if ("frameZqyhMax".equals(fieldName)) {
      instance.frameZqyhMax = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StaticSceneResp.PageParams.IQiyiBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.frameZqyh != null) {
      jsonGenerator.writeStringField("frameZqyh", object.frameZqyh);
    }
    if (object.frameZqyhMax != null) {
      jsonGenerator.writeStringField("frameZqyhMax", object.frameZqyhMax);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Reads and writes one VipMark entry of a page parameter's vipMark array; every member is a
 * string.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VrSceneResp$PageParam$VipMark$$JsonObjectMapper extends JsonMapper<VrSceneResp.PageParam.VipMark> {

  /**
   * The PageParam mapper calls this once per array element, with the parser already on the
   * element's first token, so the null-token branch is not taken there. A non-object element
   * returns null.
   */
  @Override
  public VrSceneResp.PageParam.VipMark parse(JsonParser jsonParser) throws IOException {
    VrSceneResp.PageParam.VipMark instance = new VrSceneResp.PageParam.VipMark();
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

  /**
   * If a key appears twice in the same object, the later value overwrites the earlier one. A JSON
   * null sets the field to null.
   */
  @Override
  public void parseField(VrSceneResp.PageParam.VipMark instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("markPic".equals(fieldName)) {
      instance.markPic = jsonParser.getValueAsString(null);
    } else if ("markRectangularPic".equals(fieldName)) {
      instance.markRectangularPic = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("vipId".equals(fieldName)) {
      instance.vipId = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Fields go out in the fixed order markPic, markRectangularPic, name, vipId, whatever order the
   * input used. Null fields are left out.
   */
  @Override
  public void serialize(VrSceneResp.PageParam.VipMark object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.markPic != null) {
      jsonGenerator.writeStringField("markPic", object.markPic);
    }
    if (object.markRectangularPic != null) {
      jsonGenerator.writeStringField("markRectangularPic", object.markRectangularPic);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.vipId != null) {
      jsonGenerator.writeStringField("vipId", object.vipId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

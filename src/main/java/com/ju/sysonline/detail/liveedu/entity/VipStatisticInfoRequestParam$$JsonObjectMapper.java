/*
 * Converts VipStatisticInfoRequestParam to and from JSON with LoganSquare's JsonMapper. parse
 * loops over the object's fields and calls parseField for each. parseField reads the three string
 * fields and hands other names to the BaseGetParam mapper. serialize writes the non-null strings
 * and then lets the parent mapper append its fields into the same object.
 */
package com.ju.sysonline.detail.liveedu.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class VipStatisticInfoRequestParam$$JsonObjectMapper extends JsonMapper<VipStatisticInfoRequestParam> {
  /**
   * Shared across all calls and used for every field this class does not declare.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  /**
   * A parser that has not started is advanced once; a value that is not an object is skipped and
   * null is returned.
   */
  @Override
  public VipStatisticInfoRequestParam parse(JsonParser jsonParser) throws IOException {
    VipStatisticInfoRequestParam instance = new VipStatisticInfoRequestParam();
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
      // Skips any unread nested value so the loop stays aligned on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VipStatisticInfoRequestParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // All three fields are strings, so a JSON null or a missing key leaves them null.
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else if ("thirdId".equals(fieldName)) {
      instance.thirdId = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance,fieldName,jsonParser);
    }
  }

  /**
   * Null fields are left out of the output entirely rather than written as JSON null.
   */
  @Override
  public void serialize(VipStatisticInfoRequestParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    if (object.thirdId != null) {
      jsonGenerator.writeStringField("thirdId", object.thirdId);
    }
    parentObjectMapper.serialize(object,jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Reads and writes AIVideoChannelParam as JSON with LoganSquare over Jackson's streaming API.
 * parse walks one object and hands each field to parseField. parseField fills the seven fields of
 * this class and passes any other name to the BaseParam mapper. serialize writes those fields,
 * then lets the BaseParam mapper append its own inside the same object.
 */
package com.ju.component.publicbusiness.detail.net.param;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class AIVideoChannelParam$$JsonObjectMapper extends JsonMapper<AIVideoChannelParam> {
  /**
   * Superclass mapper, looked up once and shared, so fields declared on BaseParam are read and
   * written by its code.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public AIVideoChannelParam parse(JsonParser jsonParser) throws IOException {
    AIVideoChannelParam instance = new AIVideoChannelParam();
    // A fresh parser has not read any token yet, so advance to the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // An array or a scalar is skipped whole and yields null, not an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, so parseField sees the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField did not consume, so the loop lands on the
      // next name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AIVideoChannelParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channelId".equals(fieldName)) {
      instance.channelId = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("metaInfo".equals(fieldName)) {
      instance.metaInfo = jsonParser.getValueAsString(null);
    } else if ("navId".equals(fieldName)) {
      instance.navId = jsonParser.getValueAsString(null);
    } else if ("parentSceneCode".equals(fieldName)) {
      instance.parentSceneCode = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("recType".equals(fieldName)) {
      instance.recType = jsonParser.getValueAsInt();
    } else { parentObjectMapper.parseField(instance, fieldName, jsonParser); }
  }

  @Override
  public void serialize(AIVideoChannelParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.channelId != null) {
      jsonGenerator.writeStringField("channelId", object.channelId);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.metaInfo != null) {
      jsonGenerator.writeStringField("metaInfo", object.metaInfo);
    }
    if (object.navId != null) {
      jsonGenerator.writeStringField("navId", object.navId);
    }
    if (object.parentSceneCode != null) {
      jsonGenerator.writeStringField("parentSceneCode", object.parentSceneCode);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    // recType is a primitive and is always written, as 0 when unset, while null strings are left
    // out.
    jsonGenerator.writeNumberField("recType", object.recType);
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Converts CardRewardParam to and from JSON through Jackson's streaming API. parse loops over one
 * object's fields and hands each to parseField, which fills the five own string fields and passes
 * any other name to BaseParam's mapper. serialize writes the non-null own fields, then has that
 * parent mapper append its fields.
 */
package com.ju.sysmember.content.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class CardRewardParam$$JsonObjectMapper extends JsonMapper<CardRewardParam> {
  /**
   * Looked up once when the class loads; it handles the fields inherited from BaseParam in both
   * directions.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public CardRewardParam parse(JsonParser jsonParser) throws IOException {
    CardRewardParam instance = new CardRewardParam();
    // A parser that has read nothing yet has no current token, so it is first moved onto the
    // opening one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves to its value and parses it; skipChildren then jumps past
    // any object or array value that parseField left unread, so the next token read is the
    // following field name or the closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CardRewardParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("frequencyType".equals(fieldName)) {
      instance.frequencyType = jsonParser.getValueAsString(null);
    } else if ("rewardSource".equals(fieldName)) {
      instance.rewardSource = jsonParser.getValueAsString(null);
    } else if ("termType".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, object or array, so a payload with
      // "termType": null clears the default "tv".
      instance.termType = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("vipTaskId".equals(fieldName)) {
      instance.vipTaskId = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CardRewardParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.frequencyType != null) {
      jsonGenerator.writeStringField("frequencyType", object.frequencyType);
    }
    if (object.rewardSource != null) {
      jsonGenerator.writeStringField("rewardSource", object.rewardSource);
    }
    if (object.termType != null) {
      jsonGenerator.writeStringField("termType", object.termType);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.vipTaskId != null) {
      jsonGenerator.writeStringField("vipTaskId", object.vipTaskId);
    }
    // writeStartAndEnd is false, so BaseParam's fields land in this same object rather than in a
    // nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

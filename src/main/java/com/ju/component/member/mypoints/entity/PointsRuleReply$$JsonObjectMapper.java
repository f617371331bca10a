/*
 * Converts PointsRuleReply to and from JSON with LoganSquare. parse reads one object field by
 * field, parseField takes pointRule as a string and gives every other key to the BaseJsonReply
 * mapper, and serialize writes pointRule when it is set, then the parent's fields inside the same
 * object.
 */
package com.ju.component.member.mypoints.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.member.entity.BaseJsonReply;

import java.io.IOException;

public final class PointsRuleReply$$JsonObjectMapper extends JsonMapper<PointsRuleReply> {
  private static final JsonMapper<BaseJsonReply> parentObjectMapper = LoganSquare.mapperFor(BaseJsonReply.class);

  @Override
  public PointsRuleReply parse(JsonParser jsonParser) throws IOException {
    PointsRuleReply instance = new PointsRuleReply();
    // A parser that has not been read yet is advanced once to its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value parseField left unread so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PointsRuleReply instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pointRule".equals(fieldName)) {
      // A JSON null or a non-scalar value leaves pointRule null.
      instance.pointRule = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PointsRuleReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.pointRule != null) {
      jsonGenerator.writeStringField("pointRule", object.pointRule);
    }
    // false keeps the parent's fields inside this object rather than in a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

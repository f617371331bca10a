/*
 * Converts FriendFollowParam to and from JSON with LoganSquare. followedCustomerId is handled
 * here, and every other field is passed to the BaseParam mapper, both when parsing and when
 * writing.
 */
package com.ju.component.search.unified.user;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class FriendFollowParam$$JsonObjectMapper extends JsonMapper<FriendFollowParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public FriendFollowParam parse(JsonParser jsonParser) throws IOException {
    FriendFollowParam instance = new FriendFollowParam();
    // A parser that has not yet been advanced is moved onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not a JSON object, such as an array, is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array the field parser left unread, so the loop resumes at the
      // next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FriendFollowParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("followedCustomerId".equals(fieldName)) {
      // getValueAsString(null) yields null for a JSON null or a non-scalar value.
      instance.followedCustomerId = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FriendFollowParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null ID is left out of the output instead of being written as null.
    if (object.followedCustomerId != null) {
      jsonGenerator.writeStringField("followedCustomerId", object.followedCustomerId);
    }
    // Passing false writes the parent's fields inside this object instead of opening a second one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

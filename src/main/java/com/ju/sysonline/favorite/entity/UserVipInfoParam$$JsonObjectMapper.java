/*
 * Converts a UserVipInfoParam to and from a flat JSON object, using LoganSquare over a Jackson
 * streaming parser and generator. Only sceneCode is handled here, and every other field name and
 * the rest of the output go to the BaseParam mapper. The subclass field and the inherited fields
 * therefore sit at the same level of one object.
 */
package com.ju.sysonline.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class UserVipInfoParam$$JsonObjectMapper extends JsonMapper<UserVipInfoParam> {
  /**
   * Looked up once per class and shared by every parse and serialize call.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public UserVipInfoParam parse(JsonParser jsonParser) throws IOException {
    UserVipInfoParam instance = new UserVipInfoParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or an array gives null rather than an empty instance, and skipChildren moves
    // past an array so the caller's stream stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Passes over any nested object or array that parseField left unread, such as the value of
      // an unknown field.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserVipInfoParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
      return;
    }
    // Names not matched above go to the BaseParam mapper.
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(UserVipInfoParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }

    // Passing false writes the parent's fields inside the object opened above instead of opening a
    // second one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Maps UserRightsVipParam to and from JSON for LoganSquare. regionCode is read and written here;
 * all other fields are delegated to the BaseParam mapper. parse returns null for any input that is
 * not an object.
 */
package com.ju.component.member.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class UserRightsVipParam$$JsonObjectMapper extends JsonMapper<UserRightsVipParam> {
  private static final JsonMapper<BaseParam> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public UserRightsVipParam parse(JsonParser jsonParser) throws IOException {
    // Uses the package-private no-argument constructor, so no timestamp is set before parsing.
    // Base fields come only from what the JSON contains.
    UserRightsVipParam instance = new UserRightsVipParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped whole rather than partly read.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any nested structure under the current field, so the loop stays on this
      // object's own fields.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserRightsVipParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("regionCode".equals(fieldName)) {
      // A JSON null or a value with no string form leaves regionCode null.
      instance.regionCode = jsonParser.getValueAsString(null);
    } else {
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UserRightsVipParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.regionCode != null) {
      jsonGenerator.writeStringField("regionCode", object.regionCode);
    }
    // Adds the BaseParam fields to the same object; false keeps the parent from writing braces of
    // its own.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Converts SportRecRewardParam to and from JSON: activityId and requestUUID are handled here and
 * every other field by the BaseParam mapper. parse walks the object's fields through parseField.
 * serialize writes the non-null strings ahead of the base fields in one object.
 */
package com.ju.component.member.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class SportRecRewardParam$$JsonObjectMapper extends JsonMapper<SportRecRewardParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public SportRecRewardParam parse(JsonParser jsonParser) throws IOException {
    // The package-private constructor is used here, which is possible because the mapper shares
    // the package.
    SportRecRewardParam instance = new SportRecRewardParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // An array, scalar or null token is skipped and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field keeps the loop aligned on field names by skipping nested
    // values.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Both values are read as text, with null when the token has no text form. Unmatched names go to
   * BaseParam.
   */
  @Override
  public void parseField(SportRecRewardParam objectInstance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activityId".equals(fieldName)) {
      objectInstance.activityId = jsonParser.getValueAsString(null);
    } else if ("requestUUID".equals(fieldName)) {
      objectInstance.requestUUID = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(objectInstance, fieldName, jsonParser);
    }
  }

  /**
   * Each string is written only when non-null. The BaseParam fields follow inside the same object.
   */
  @Override
  public void serialize(SportRecRewardParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.activityId != null) {
      jsonGenerator.writeStringField("activityId", object.activityId);
    }

    if (object.requestUUID != null) {
      jsonGenerator.writeStringField("requestUUID", object.requestUUID);
    }

    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Reads and writes SportPopupParam as a JSON object: activityId is handled here and every other
 * field by the BaseParam mapper. parse walks the object's fields through parseField. serialize
 * writes activityId when set, followed by the base fields.
 */
package com.ju.component.member.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class SportPopupParam$$JsonObjectMapper extends JsonMapper<SportPopupParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public SportPopupParam parse(JsonParser jsonParser) throws IOException {
    // This uses the package-private no-arg constructor, so no timestamp is set here.
    SportPopupParam instance = new SportPopupParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field skips any nested value that parseField did not read.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * activityId is read as text, or null if it has no text form. Other names go to BaseParam.
   */
  @Override
  public void parseField(SportPopupParam objectInstance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activityId".equals(fieldName)) {
      objectInstance.activityId = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(objectInstance, fieldName, jsonParser);
    }
  }

  /**
   * A null activityId is simply omitted, so the output then holds only BaseParam fields.
   */
  @Override
  public void serialize(SportPopupParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.activityId != null) {
      jsonGenerator.writeStringField("activityId", object.activityId);
    }

    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Maps IMCountGroupParam to and from JSON: the group code and the two integer filters are handled
 * here, and all other keys and inherited fields go through the BaseParam mapper. serialize writes
 * this class's fields and then BaseParam's inside one object.
 */
package com.ju.sdk.message.mqtt.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class IMCountGroupParam$$JsonObjectMapper extends JsonMapper<IMCountGroupParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public IMCountGroupParam parse(JsonParser jp) throws IOException {
    IMCountGroupParam object = new IMCountGroupParam();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A non-object input is skipped and null returned, so callers must be ready for no bean.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      // Moves past any nested value parseField left unread, keeping the loop on key tokens.
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(IMCountGroupParam object, String fieldName, JsonParser jp) throws IOException {
    if ("groupCode".equals(fieldName)) {
      object.groupCode = jp.getValueAsString(null);
    } else if ("memberType".equals(fieldName)) {
      object.memberType = jp.getValueAsInt();
    } else if ("onlineStatus".equals(fieldName)) {
      object.onlineStatus = jp.getValueAsInt();
    } else {
      parentObjectMapper.parseField(object, fieldName, jp);
    }
  }

  @Override
  public void serialize(IMCountGroupParam object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.groupCode != null) {
      jgen.writeStringField("groupCode", object.groupCode);
    }
    // Both filters are ints and always written; an unset one goes out as 0, which the field notes
    // describe as the "all" online status and the user member type.
    jgen.writeNumberField("memberType", object.memberType);
    jgen.writeNumberField("onlineStatus", object.onlineStatus);
    parentObjectMapper.serialize(object, jgen, false);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}

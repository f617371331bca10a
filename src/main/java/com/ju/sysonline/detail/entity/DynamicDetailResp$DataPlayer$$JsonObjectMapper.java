/*
 * Converts one player entry, the element type of the tile detail's playerList, between JSON and
 * DataPlayer. parse checks for an object and feeds each field to parseField, which reads id as a
 * long, three keys as strings and logInfo through the shared LogInfo mapper. serialize writes them
 * back in the same order.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.LogInfo;

import java.io.IOException;

public final class DynamicDetailResp$DataPlayer$$JsonObjectMapper extends JsonMapper<DynamicDetailResp.DataPlayer> {
  /**
   * LogInfo has its own mapper, fetched once and reused for both reading and writing the nested
   * logInfo object.
   */
  private static final JsonMapper<LogInfo> COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LogInfo.class);

  @Override
  public DynamicDetailResp.DataPlayer parse(JsonParser jsonParser) throws IOException {
    DynamicDetailResp.DataPlayer instance = new DynamicDetailResp.DataPlayer();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, for example null inside playerList, returns null, and the caller still
    // adds that null to its list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DynamicDetailResp.DataPlayer instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsLong turns "id":"42" into 42. A null or unparsable value gives 0, the same as an
      // absent id.
      instance.id = jsonParser.getValueAsLong();
    } else if ("imageUrl".equals(fieldName)) {
      // getValueAsString(null) also accepts numbers as text, so "imageUrl": 5 becomes "5". JSON
      // null or a nested value leaves null, and parse then skips the nested value.
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("logInfo".equals(fieldName)) {
      instance.logInfo = COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("teamPosition".equals(fieldName)) {
      instance.teamPosition = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DynamicDetailResp.DataPlayer object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id is written even when it is 0, whereas null strings and a null logInfo are left out
    // entirely, so a round trip turns a missing id into "id":0.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("imageUrl", object.imageUrl);
    }
    if (object.logInfo != null) {
      jsonGenerator.writeFieldName("logInfo");
      COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER.serialize(object.logInfo, jsonGenerator, true);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.teamPosition != null) {
      jsonGenerator.writeStringField("teamPosition", object.teamPosition);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

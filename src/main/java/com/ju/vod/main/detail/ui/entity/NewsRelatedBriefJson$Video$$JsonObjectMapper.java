/*
 * Reads and writes one NewsRelatedBriefJson.Video object with Jackson's streaming API, using the
 * same object walk as the outer mapper. parse loops over the keys, and parseField assigns the four
 * known ones, passing the nested logInfo object to the shared LogInfo mapper. serialize always
 * writes created_time and writes the other fields only when they are non-null.
 */
package com.ju.vod.main.detail.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.LogInfo;

import java.io.IOException;

public final class NewsRelatedBriefJson$Video$$JsonObjectMapper extends JsonMapper<NewsRelatedBriefJson.Video> {
  private static final JsonMapper<LogInfo> COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LogInfo.class);

  @Override
  public NewsRelatedBriefJson.Video parse(JsonParser jsonParser) throws IOException {
    NewsRelatedBriefJson.Video instance = new NewsRelatedBriefJson.Video();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(NewsRelatedBriefJson.Video instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("created_time".equals(fieldName)) {
      // getValueAsInt returns 0 for a value it cannot convert, such as a non-numeric string, so a
      // bad created_time becomes 0 rather than failing.
      instance.mCreatedTime = jsonParser.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      instance.mId = jsonParser.getValueAsString(null);
    } else if ("logInfo".equals(fieldName)) {
      instance.mLogInfo = COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.mTitle = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(NewsRelatedBriefJson.Video object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A primitive has no null state, so this is written even when unset, as 0.
    jsonGenerator.writeNumberField("created_time", object.mCreatedTime);
    if (object.mId != null) {
      jsonGenerator.writeStringField("id", object.mId);
    }
    if (object.mLogInfo != null) {
      // Only the key is written here; the nested mapper opens and closes the object itself because
      // it is passed true.
      jsonGenerator.writeFieldName("logInfo");
      COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER.serialize(object.mLogInfo, jsonGenerator, true);
    }
    if (object.mTitle != null) {
      jsonGenerator.writeStringField("title", object.mTitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

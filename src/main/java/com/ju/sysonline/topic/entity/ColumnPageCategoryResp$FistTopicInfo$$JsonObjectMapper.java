/*
 * Maps a FistTopicInfo, the value of a category's firstTopicInfo field, to and from JSON.
 * parseField reads metaInfo as plain text and hands the topicInfo object to the TopicInfo mapper
 * obtained from LoganSquare, which reads the parser up to that object's end. serialize writes
 * metaInfo and, when present, topicInfo through the same mapper.
 */
package com.ju.sysonline.topic.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ColumnPageCategoryResp$FistTopicInfo$$JsonObjectMapper extends JsonMapper<ColumnPageCategoryResp.FistTopicInfo> {
  private static final JsonMapper<TopicInfo> COM_JU_SYSONLINE_TOPIC_ENTITY_TOPICINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TopicInfo.class);

  @Override
  public ColumnPageCategoryResp.FistTopicInfo parse(JsonParser jsonParser) throws IOException {
    ColumnPageCategoryResp.FistTopicInfo instance = new ColumnPageCategoryResp.FistTopicInfo();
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
  public void parseField(ColumnPageCategoryResp.FistTopicInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("metaInfo".equals(fieldName)) {
      // metaInfo is kept as a string; if the JSON holds an object or array there, getValueAsString
      // returns null and parse's skipChildren then steps over that value.
      instance.metaInfo = jsonParser.getValueAsString(null);
    } else if ("topicInfo".equals(fieldName)) {
      instance.topicInfo = COM_JU_SYSONLINE_TOPIC_ENTITY_TOPICINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ColumnPageCategoryResp.FistTopicInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.metaInfo != null) {
      jsonGenerator.writeStringField("metaInfo", object.metaInfo);
    }

    // With no topicInfo the key is left out, so a FistTopicInfo with both fields null is written
    // as {}.
    if (object.topicInfo != null) {
      jsonGenerator.writeFieldName("topicInfo");
      COM_JU_SYSONLINE_TOPIC_ENTITY_TOPICINFO__JSONOBJECTMAPPER.serialize(object.topicInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

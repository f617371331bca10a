/*
 * Converts ColumnPageResp to and from JSON with LoganSquare over a Jackson streaming parser and
 * generator. parse walks one JSON object and hands each key to parseField, which fills metaInfo
 * and topicInfo itself and passes every other key to the BaseRespnose mapper, so inherited fields
 * are read too. serialize mirrors this: it writes the two own fields, then lets the parent mapper
 * add its fields into the same object.
 */
package com.ju.sysonline.topic.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.IOException;

public final class ColumnPageResp$$JsonObjectMapper extends JsonMapper<ColumnPageResp> {
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<TopicInfo> TOPICINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TopicInfo.class);

  @Override
  public ColumnPageResp parse(JsonParser jsonParser) throws IOException {
    ColumnPageResp instance = new ColumnPageResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null, scalar or array here yields null instead of an object, and skipChildren moves
      // past an array so the caller's parser stays aligned.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField left unread, such as an unknown key's
      // value; after a nested parse the token is already END_OBJECT, so nothing moves.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ColumnPageResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("metaInfo".equals(fieldName)) {
      instance.metaInfo = jsonParser.getValueAsString(null);
    } else if ("topicInfo".equals(fieldName)) {
      instance.topicInfo = TOPICINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ColumnPageResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.metaInfo != null) {
      jsonGenerator.writeStringField("metaInfo", object.metaInfo);
    }
    if (object.topicInfo != null) {
      jsonGenerator.writeFieldName("topicInfo");
      TOPICINFO__JSONOBJECTMAPPER.serialize(object.topicInfo, jsonGenerator, true);
    }
    // Passing false stops the parent writing its own braces, so its fields land in this object
    // after metaInfo and topicInfo.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

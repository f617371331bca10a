/*
 * LoganSquare mapper that reads and writes ColumnAlbumResultBean as one JSON object. parse walks
 * the object's fields and hands each one to parseField. parseField fills metaInfo, resultCode and
 * topicInfo itself and passes any other name to the BaseRespnose mapper. serialize writes the same
 * three fields and then lets the parent mapper add its fields into the same object.
 */
package com.ju.component.common.julabel.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.topic.entity.TopicInfo;

import java.io.IOException;

public final class ColumnAlbumResultBean$$JsonObjectMapper extends JsonMapper<ColumnAlbumResultBean> {
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<TopicInfo> COM_JU_SYSONLINE_TOPIC_ENTITY_TOPICINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TopicInfo.class);

  @Override
  public ColumnAlbumResultBean parse(JsonParser jsonParser) throws IOException {
    ColumnAlbumResultBean SegmentBean = new ColumnAlbumResultBean();
    // A fresh parser has no current token yet, so it is advanced once; input that is not an
    // object, such as a JSON array or null, is skipped and yields null.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String s = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(SegmentBean, s, jsonParser);
      // Skipping children after each field consumes any nested value parseField did not read, so
      // the next token is a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return SegmentBean;
  }

  @Override
  public void parseField(ColumnAlbumResultBean ColumnAlbumResultBean, String fieldName, JsonParser jsonParser) throws IOException {
    if ("metaInfo".equals(fieldName)) {
      ColumnAlbumResultBean.setMetaInfo(jsonParser.getValueAsString(null));
    } else if ("resultCode".equals(fieldName)) {
      ColumnAlbumResultBean.setResultCode(jsonParser.getValueAsInt());
    } else if ("topicInfo".equals(fieldName)) {
      ColumnAlbumResultBean.setTopicInfo(COM_JU_SYSONLINE_TOPIC_ENTITY_TOPICINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else {
      parentObjectMapper.parseField(ColumnAlbumResultBean, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ColumnAlbumResultBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getMetaInfo() != null) {
      jsonGenerator.writeStringField("metaInfo", object.getMetaInfo());
    }
    // resultCode is written even when it is 0, while a null metaInfo or topicInfo is left out, so
    // a default bean serializes as resultCode plus the parent's fields.
    jsonGenerator.writeNumberField("resultCode", object.getResultCode());

    if (object.getTopicInfo() != null) {
      jsonGenerator.writeFieldName("topicInfo");
      COM_JU_SYSONLINE_TOPIC_ENTITY_TOPICINFO__JSONOBJECTMAPPER.serialize(object.getTopicInfo(), jsonGenerator, true);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

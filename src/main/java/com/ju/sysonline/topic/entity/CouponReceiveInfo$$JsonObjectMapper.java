/*
 * Reads and writes CouponReceiveInfo as JSON with LoganSquare; its single field, response, is
 * handed to the TopicInfoTotalBean mapper in both directions.
 */
package com.ju.sysonline.topic.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CouponReceiveInfo$$JsonObjectMapper extends JsonMapper<CouponReceiveInfo> {
  private static final JsonMapper<TopicInfoTotalBean> JU_SYSONLINE_TOPIC_ENTITY_TOPICINFOTOTALBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(TopicInfoTotalBean.class);

  @Override
  public CouponReceiveInfo parse(JsonParser jsonParser) throws IOException {
    CouponReceiveInfo instance = new CouponReceiveInfo();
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
  public void parseField(CouponReceiveInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Any key other than response is ignored here, and the skipChildren call in parse then steps
    // over its value if it is an object or array, so {"code":1,"response":{...}} fills only
    // response.
    if ("response".equals(fieldName)) {
      // A JSON null value gives a null response, because the nested parse returns null for
      // anything that is not an object.
      instance.response = JU_SYSONLINE_TOPIC_ENTITY_TOPICINFOTOTALBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CouponReceiveInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null response is left out entirely rather than written as JSON null.
    if (object.response != null) {
      jsonGenerator.writeFieldName("response");
      JU_SYSONLINE_TOPIC_ENTITY_TOPICINFOTOTALBEAN__JSONOBJECTMAPPER.serialize(object.response, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

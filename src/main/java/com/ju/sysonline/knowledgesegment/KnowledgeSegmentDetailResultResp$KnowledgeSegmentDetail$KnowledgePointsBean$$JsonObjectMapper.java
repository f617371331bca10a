/*
 * Maps one KnowledgePointsBean element of the knowledgePoints array to and from JSON. parse loops
 * over the object's keys, and parseField fills id, frontPic and title directly. It hands video to
 * the KnowledgePointsVideosInfo mapper. Keys it does not recognise fall through and are then
 * skipped by parse. serialize mirrors this, always writing id and writing the other three only
 * when non-null.
 */
package com.ju.sysonline.knowledgesegment;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.KnowledgePointsVideosInfo;

import java.io.IOException;

public final class KnowledgeSegmentDetailResultResp$KnowledgeSegmentDetail$KnowledgePointsBean$$JsonObjectMapper extends JsonMapper<KnowledgeSegmentDetailResultResp.KnowledgeSegmentDetail.KnowledgePointsBean> {

  private static final JsonMapper<KnowledgePointsVideosInfo> KNOWLEDGEPOINTSVIDEOSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(KnowledgePointsVideosInfo.class);

  @Override
  public KnowledgeSegmentDetailResultResp.KnowledgeSegmentDetail.KnowledgePointsBean parse(JsonParser jsonParser) throws IOException {
    KnowledgeSegmentDetailResultResp.KnowledgeSegmentDetail.KnowledgePointsBean instance = new KnowledgeSegmentDetailResultResp.KnowledgeSegmentDetail.KnowledgePointsBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // This null return is how a non-object array element becomes a null entry in the parent's
      // knowledgePoints list.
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
  public void parseField(KnowledgeSegmentDetailResultResp.KnowledgeSegmentDetail.KnowledgePointsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("frontPic".equals(fieldName)) {
      // JSON null, objects and arrays give null here; numbers are kept as their text.
      instance.frontPic = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // getValueAsLong turns "15" into 15, while JSON null or non-numeric text gives 0. An absent
      // key also leaves 0, so 0 cannot be told apart from missing.
      instance.id = jsonParser.getValueAsLong();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("video".equals(fieldName)) {
      // A JSON null video reaches the nested mapper's non-object branch and is stored as null.
      instance.video = KNOWLEDGEPOINTSVIDEOSINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(KnowledgeSegmentDetailResultResp.KnowledgeSegmentDetail.KnowledgePointsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.frontPic != null) {
      jsonGenerator.writeStringField("frontPic", object.frontPic);
    }
    // id is a primitive long, so it is always written, as 0 when never set.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.video != null) {
      jsonGenerator.writeFieldName("video");
      KNOWLEDGEPOINTSVIDEOSINFO__JSONOBJECTMAPPER.serialize(object.video, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}

/*
 * Converts KnowledgeSegmentDetailResultResp to and from JSON with the LoganSquare streaming API.
 * parse walks one JSON object and hands each key to parseField. parseField fills data and error
 * through their own mappers and passes every other key to the BaseRespnose mapper. serialize
 * writes data and error, then lets that parent mapper add its fields inside the same object.
 */
package com.ju.sysonline.knowledgesegment;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.syscommon.entity.responese.ErrorInfo;

import java.io.IOException;

public final class KnowledgeSegmentDetailResultResp$$JsonObjectMapper extends JsonMapper<KnowledgeSegmentDetailResultResp> {

  /**
   * Mapper for the superclass, used for inherited fields both when parsing and when writing, so
   * subclass and base fields share one flat JSON object.
   */
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<ErrorInfo> ERROR_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ErrorInfo.class);
  private static final JsonMapper<KnowledgeSegmentDetailResultResp.KnowledgeSegmentDetail> KNOWLEDGESEGMENTDETAILRESULTRESPKNOWLEDGESEGMENTDETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(KnowledgeSegmentDetailResultResp.KnowledgeSegmentDetail.class);

  @Override
  public KnowledgeSegmentDetailResultResp parse(JsonParser jsonParser) throws IOException {
    KnowledgeSegmentDetailResultResp instance = new KnowledgeSegmentDetailResultResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, is skipped whole and gives
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value, so parseField starts on the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, for example under an unknown key, this
      // skips past it so the loop stays aligned on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KnowledgeSegmentDetailResultResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = KNOWLEDGESEGMENTDETAILRESULTRESPKNOWLEDGESEGMENTDETAIL__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("error".equals(fieldName)) {
      instance.error = ERROR_INFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(KnowledgeSegmentDetailResultResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      KNOWLEDGESEGMENTDETAILRESULTRESPKNOWLEDGESEGMENTDETAIL__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      ERROR_INFO__JSONOBJECTMAPPER.serialize(object.error, jsonGenerator, true);
    }
    // Passing false stops the parent from opening or closing its own object, so its fields go
    // inside the object opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}

/*
 * Converts RelevantKnowledgePointsCourseResultResp to and from JSON with LoganSquare's streaming
 * Jackson API. parse walks the top-level object key by key and hands each value to parseField.
 * parseField fills data and error through nested mappers and passes every other key to the
 * BaseRespnose mapper, so inherited fields are read as well. serialize writes data and error, then
 * lets the parent mapper add its own fields inside the same object.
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

public final class RelevantKnowledgePointsCourseResultResp$$JsonObjectMapper extends JsonMapper<RelevantKnowledgePointsCourseResultResp> {
  /**
   * These mappers are looked up once, when the class loads, and shared by every call. The parent
   * mapper handles the fields declared on BaseRespnose.
   */
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<ErrorInfo> errorInfoMapper = LoganSquare.mapperFor(ErrorInfo.class);
  private static final JsonMapper<RelevantKnowledgePointsCourseResultResp.RelatedCourseColumnsDetail> relatedCourseColumnsDetailMapper = LoganSquare.mapperFor(RelevantKnowledgePointsCourseResultResp.RelatedCourseColumnsDetail.class);

  @Override
  public RelevantKnowledgePointsCourseResultResp parse(JsonParser jsonParser) throws IOException {
    RelevantKnowledgePointsCourseResultResp instance = new RelevantKnowledgePointsCourseResultResp();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a JSON null or an array, is skipped whole and yields
    // null instead of an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips any object or array value that parseField left unread. After a consumed value
      // the parser sits on its end token and this call does nothing, which keeps the loop aligned
      // on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RelevantKnowledgePointsCourseResultResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = relatedCourseColumnsDetailMapper.parse(jsonParser);
    } else if ("error".equals(fieldName)) {
      instance.error = errorInfoMapper.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(RelevantKnowledgePointsCourseResultResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      relatedCourseColumnsDetailMapper.serialize(object.data, jsonGenerator, true);
    }

    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      errorInfoMapper.serialize(object.error, jsonGenerator, true);
    }

    // Passing false makes the parent write its fields into this object rather than open a new one.
    // A null data or error is left out.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

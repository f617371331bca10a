/*
 * Converts KnowledgePointsDetailResultResp to and from JSON through LoganSquare's streaming
 * Jackson API. parse walks the top-level object and hands each value to parseField, which fills
 * "error" and "tileDetail" itself and passes every other name to the BaseRespnose mapper.
 * serialize writes the same two fields and then lets that parent mapper add its own fields into
 * the same object. The nested mappers are looked up once and kept in static fields that every call
 * shares.
 */
package com.ju.sysonline.knowledgepoints;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.syscommon.entity.responese.ErrorInfo;

import java.io.IOException;

public final class KnowledgePointsDetailResultResp$$JsonObjectMapper extends JsonMapper<KnowledgePointsDetailResultResp> {
  /**
   * Mapper for the superclass, so fields declared on BaseRespnose are read and written by its
   * logic rather than repeated here.
   */
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<ErrorInfo> COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ErrorInfo.class);
  private static final JsonMapper<KnowledgePointsDetailResultResp.TileDetail> COM_JU_SYSONLINE_KNOWLEDGEPOINTS_KNOWLEDGEPOINTSDETAILRESULTRESP_TILEDETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(KnowledgePointsDetailResultResp.TileDetail.class);

  @Override
  public KnowledgePointsDetailResultResp parse(JsonParser jsonParser) throws IOException {
    KnowledgePointsDetailResultResp instance = new KnowledgePointsDetailResultResp();
    // A fresh parser has not read any token yet, so one is pulled to reach the opening brace; when
    // an enclosing mapper calls this, the parser already sits on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as null or an array is skipped as a whole, and the result is null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and the parser is advanced to that field's value
    // before it is dispatched.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that nothing consumed, this jumps past its closing
      // token; after a nested mapper has consumed it, the parser is already on the end token and
      // nothing moves.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KnowledgePointsDetailResultResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("error".equals(fieldName)) {
      instance.error = COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("tileDetail".equals(fieldName)) {
      instance.tileDetail = COM_JU_SYSONLINE_KNOWLEDGEPOINTS_KNOWLEDGEPOINTSDETAILRESULTRESP_TILEDETAIL__JSONOBJECTMAPPER.parse(jsonParser);
    } else {

      // Whatever the parent mapper leaves unconsumed is passed over by skipChildren in parse.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(KnowledgePointsDetailResultResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, so a missing key and an explicit
    // null both read back as null.
    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER.serialize(object.error, jsonGenerator, true);
    }
    if (object.tileDetail != null) {
      jsonGenerator.writeFieldName("tileDetail");
      COM_JU_SYSONLINE_KNOWLEDGEPOINTS_KNOWLEDGEPOINTSDETAILRESULTRESP_TILEDETAIL__JSONOBJECTMAPPER.serialize(object.tileDetail, jsonGenerator, true);
    }

    // false because this method has already opened the object, so the parent's fields land inside
    // it instead of in a nested object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Maps UnitPaperInfoListResultResp to and from JSON under LoganSquare's JsonMapper contract. parse
 * walks the top-level object and hands each key to parseField. parseField reads data and error
 * through their own mappers and passes any other key to the BaseRespnose mapper. serialize writes
 * data and error when they are non-null, then lets the parent mapper add its keys to the same
 * object.
 */
package com.ju.sysonline.synchronoustest;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.syscommon.entity.responese.ErrorInfo;

import java.io.IOException;

public final class UnitPaperInfoListResultResp$$JsonObjectMapper extends JsonMapper<UnitPaperInfoListResultResp> {
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<UnitPaperInfoListResultResp.PaperBean> COM_JU_SYSONLINE_SYNCHRONOUSTEST_UNITPAPERINFOLISTRESULTRESP_PAPERBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(UnitPaperInfoListResultResp.PaperBean.class);
  private static final JsonMapper<ErrorInfo> COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ErrorInfo.class);

  @Override
  public UnitPaperInfoListResultResp parse(JsonParser jsonParser) throws IOException {
    UnitPaperInfoListResultResp instance = new UnitPaperInfoListResultResp();
    // A parser that hasn't started has no current token, so it is advanced once; a parser already
    // on START_OBJECT keeps its place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, has its contents skipped and returns null instead of
    // an instance, so "data": null leaves the field null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each round reads a key, steps onto its value and lets parseField read it. skipChildren then
    // passes over a nested object or array that nothing consumed, and does nothing after a scalar
    // or a fully read object.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UnitPaperInfoListResultResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = COM_JU_SYSONLINE_SYNCHRONOUSTEST_UNITPAPERINFOLISTRESULTRESP_PAPERBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("error".equals(fieldName)) {
      instance.error = COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UnitPaperInfoListResultResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_JU_SYSONLINE_SYNCHRONOUSTEST_UNITPAPERINFOLISTRESULTRESP_PAPERBEAN__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER.serialize(object.error, jsonGenerator, true);
    }
    // Passing false writes the parent's keys into this same object, after data and error, rather
    // than opening a nested object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Converts UnitTestFiltersResultResp to and from JSON through Jackson's streaming parser and
 * generator, under LoganSquare's JsonMapper contract. parse walks one object key by key and hands
 * each value to parseField. parseField fills data and error through their own mappers and passes
 * every other key to the BaseRespnose mapper. serialize writes data and error, then lets that
 * parent mapper add its fields to the same object.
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

public final class UnitTestFiltersResultResp$$JsonObjectMapper extends JsonMapper<UnitTestFiltersResultResp> {
  private static final JsonMapper<BaseRespnose> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<UnitTestFiltersResultResp.UnitTestFilterBean> COM_JU_SYSONLINE_SYNCHRONOUSTEST_UNITTESTFILTERSRESULTRESP_UNITTESTFILTERBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(UnitTestFiltersResultResp.UnitTestFilterBean.class);
  private static final JsonMapper<ErrorInfo> COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ErrorInfo.class);

  @Override
  public UnitTestFiltersResultResp parse(JsonParser jsonParser) throws IOException {
    UnitTestFiltersResultResp instance = new UnitTestFiltersResultResp();
    // A parser that has not been advanced has no current token, so it is moved once; one already
    // on START_OBJECT is used as it stands.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // JSON null, an array or a scalar yields null, and skipChildren steps past an array so the
      // caller's parser stays in step.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren consumes an object or array value that parseField left unread, and does
      // nothing when the value was a scalar or was already read to its end.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UnitTestFiltersResultResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = COM_JU_SYSONLINE_SYNCHRONOUSTEST_UNITTESTFILTERSRESULTRESP_UNITTESTFILTERBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("error".equals(fieldName)) {
      instance.error = COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UnitTestFiltersResultResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_JU_SYSONLINE_SYNCHRONOUSTEST_UNITTESTFILTERSRESULTRESP_UNITTESTFILTERBEAN__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER.serialize(object.error, jsonGenerator, true);
    }
    // Passing false keeps the parent from writing its own braces, so its fields go into this
    // object after data and error.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

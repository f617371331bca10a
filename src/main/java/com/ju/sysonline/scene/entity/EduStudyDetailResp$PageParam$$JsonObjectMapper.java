/*
 * Converts EduStudyDetailResp.PageParam to and from JSON with Jackson's streaming API. parse walks
 * one object, and parseField dispatches on three names. sceneCode is read directly, while
 * applicationDetail and studyCoinMall are handed to their own mappers held in static fields, and
 * serialize uses the same mappers to write them back. Each of the three is written only when it is
 * not null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EduStudyDetailResp$PageParam$$JsonObjectMapper extends JsonMapper<EduStudyDetailResp.PageParam> {
  /**
   * Both nested mappers are fetched once at class load and shared by all calls.
   */
  private static final JsonMapper<EduStudyDetailResp.PageParam.ApplicationDetail> COM_JU_SYSONLINE_SCENE_ENTITY_EDUSTUDYDETAILRESP_PAGEPARAM_APPLICATIONDETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(EduStudyDetailResp.PageParam.ApplicationDetail.class);
  private static final JsonMapper<EduStudyDetailResp.PageParam.StudyCoinMall> COM_JU_SYSONLINE_SCENE_ENTITY_EDUSTUDYDETAILRESP_PAGEPARAM_STUDYCOINMALL__JSONOBJECTMAPPER = LoganSquare.mapperFor(EduStudyDetailResp.PageParam.StudyCoinMall.class);

  @Override
  public EduStudyDetailResp.PageParam parse(JsonParser jsonParser) throws IOException {
    EduStudyDetailResp.PageParam instance = new EduStudyDetailResp.PageParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object array element, such as JSON null, becomes null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a nested mapper returns, the parser rests on that object's end, so this only acts
      // for unknown fields holding an object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EduStudyDetailResp.PageParam instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("applicationDetail".equals(fieldName)) {
      // The nested parse starts on the value's first token. A non-object value there, e.g. a
      // string or null, leaves the field null.
      instance.applicationDetail = COM_JU_SYSONLINE_SCENE_ENTITY_EDUSTUDYDETAILRESP_PAGEPARAM_APPLICATIONDETAIL__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else if ("studyCoinMall".equals(fieldName)) {
      instance.studyCoinMall = COM_JU_SYSONLINE_SCENE_ENTITY_EDUSTUDYDETAILRESP_PAGEPARAM_STUDYCOINMALL__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(EduStudyDetailResp.PageParam object, JsonGenerator generator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.applicationDetail != null) {
      generator.writeFieldName("applicationDetail");
      // Passing true makes the nested mapper open and close its own object after the field name.
      COM_JU_SYSONLINE_SCENE_ENTITY_EDUSTUDYDETAILRESP_PAGEPARAM_APPLICATIONDETAIL__JSONOBJECTMAPPER.serialize(object.applicationDetail, generator, true);
    }

    if (object.sceneCode != null) {
      generator.writeStringField("sceneCode", object.sceneCode);
    }

    if (object.studyCoinMall != null) {
      generator.writeFieldName("studyCoinMall");
      COM_JU_SYSONLINE_SCENE_ENTITY_EDUSTUDYDETAILRESP_PAGEPARAM_STUDYCOINMALL__JSONOBJECTMAPPER.serialize(object.studyCoinMall, generator, true);
    }

    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}

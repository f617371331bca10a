/*
 * Converts one PaperListBean, an entry of the paperList array, between JSON and its fields. It has
 * six ints, a paperTitle string and a nested unitPaperInfo object handled by the UnitPaperInfoBean
 * mapper. parse loops over the keys and calls parseField, which passes over keys it doesn't know.
 * serialize writes all six ints every time, and writes the title and the nested object only when
 * they are set.
 */
package com.ju.sysonline.synchronoustest;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UnitPaperInfoListResultResp$PaperListBean$$JsonObjectMapper extends JsonMapper<UnitPaperInfoListResultResp.PaperListBean> {
  private static final JsonMapper<UnitPaperInfoListResultResp.UnitPaperInfoBean> COM_JU_SYSONLINE_SYNCHRONOUSTEST_UNITPAPERINFOLISTRESULTRESP_UNITPAPERINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(UnitPaperInfoListResultResp.UnitPaperInfoBean.class);

  @Override
  public UnitPaperInfoListResultResp.PaperListBean parse(JsonParser jsonParser) throws IOException {
    UnitPaperInfoListResultResp.PaperListBean instance = new UnitPaperInfoListResultResp.PaperListBean();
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
  public void parseField(UnitPaperInfoListResultResp.PaperListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsInt coerces its input: the string "85" becomes 85, 85.6 is truncated to 85, and
    // null or an unparsable string becomes 0. An absent key also leaves the int at its default of
    // 0.
    if ("accuracy".equals(fieldName)) {
      instance.accuracy = jsonParser.getValueAsInt();
    } else if ("answerState".equals(fieldName)) {
      instance.answerState = jsonParser.getValueAsInt();
    } else if ("answerTotal".equals(fieldName)) {
      instance.answerTotal = jsonParser.getValueAsInt();
    } else if ("averageAccuracy".equals(fieldName)) {
      instance.averageAccuracy = jsonParser.getValueAsInt();
    } else if ("paperId".equals(fieldName)) {
      instance.paperId = jsonParser.getValueAsInt();
    } else if ("paperPackageId".equals(fieldName)) {
      instance.paperPackageId = jsonParser.getValueAsInt();
    } else if ("paperTitle".equals(fieldName)) {
      instance.paperTitle = jsonParser.getValueAsString(null);
    } else if ("unitPaperInfo".equals(fieldName)) {
      // A JSON null or non-object value makes the nested mapper return null, leaving unitPaperInfo
      // null.
      instance.unitPaperInfo = COM_JU_SYSONLINE_SYNCHRONOUSTEST_UNITPAPERINFOLISTRESULTRESP_UNITPAPERINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(UnitPaperInfoListResultResp.PaperListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The ints are written even when they are 0. A parsed object whose JSON lacked accuracy is
    // therefore written back with "accuracy":0.
    jsonGenerator.writeNumberField("accuracy", object.accuracy);
    jsonGenerator.writeNumberField("answerState", object.answerState);
    jsonGenerator.writeNumberField("answerTotal", object.answerTotal);
    jsonGenerator.writeNumberField("averageAccuracy", object.averageAccuracy);
    jsonGenerator.writeNumberField("paperId", object.paperId);
    jsonGenerator.writeNumberField("paperPackageId", object.paperPackageId);
    // paperTitle and unitPaperInfo are left out when null, instead of being written as JSON null.
    if (object.paperTitle != null) {
      jsonGenerator.writeStringField("paperTitle", object.paperTitle);
    }
    if (object.unitPaperInfo != null) {
      jsonGenerator.writeFieldName("unitPaperInfo");
      COM_JU_SYSONLINE_SYNCHRONOUSTEST_UNITPAPERINFOLISTRESULTRESP_UNITPAPERINFOBEAN__JSONOBJECTMAPPER.serialize(object.unitPaperInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Reads and writes ResponseVipStatistic.DataInfo as a JSON object. parse loops over the fields and
 * calls parseField, which sends eduLiveInfo to the EduLiveInfo mapper and reads result as a long.
 * Any other name is dropped here and its value is then skipped by parse. serialize writes the
 * nested object only when it is set, but it always writes result.
 */
package com.ju.sysonline.detail.liveedu.entity.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResponseVipStatistic$DataInfo$$JsonObjectMapper extends JsonMapper<ResponseVipStatistic.DataInfo> {
  private static final JsonMapper<ResponseVipStatistic.DataInfo.EduLiveInfo> COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_RESPONSE_RESPONSEVIPSTATISTIC_DATAINFO_EDULIVEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResponseVipStatistic.DataInfo.EduLiveInfo.class);

  @Override
  public ResponseVipStatistic.DataInfo parse(JsonParser jsonParser) throws IOException {
    ResponseVipStatistic.DataInfo instance = new ResponseVipStatistic.DataInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A value that is not an object, such as null, leaves the enclosing data field null.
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
  public void parseField(ResponseVipStatistic.DataInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("eduLiveInfo".equals(fieldName)) {
      instance.eduLiveInfo = COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_RESPONSE_RESPONSEVIPSTATISTIC_DATAINFO_EDULIVEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("result".equals(fieldName)) {
      // Numeric text is converted to a number; null or non-numeric values give 0, the same as when
      // the field is absent.
      instance.result = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(ResponseVipStatistic.DataInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.eduLiveInfo != null) {
      jsonGenerator.writeFieldName("eduLiveInfo");
      COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_RESPONSE_RESPONSEVIPSTATISTIC_DATAINFO_EDULIVEINFO__JSONOBJECTMAPPER.serialize(object.eduLiveInfo, jsonGenerator, true);
    }

    // result is a primitive, so it is always written; if the input never had it, it is written as
    // 0.
    jsonGenerator.writeNumberField("result", object.result);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Reads and writes FitnessExtDeviceDataUploadResp as JSON, handing the nested todayStatistics
 * object to the TodayStatistics mapper in both directions. Field names other than resultCode and
 * todayStatistics are ignored when parsing.
 */
package com.ju.sysonline.fitnessupload.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FitnessExtDeviceDataUploadResp$$JsonObjectMapper extends JsonMapper<FitnessExtDeviceDataUploadResp> {
  /**
   * Looked up once and reused for every nested todayStatistics value.
   */
  private static final JsonMapper<FitnessExtDeviceDataUploadResp.TodayStatistics> COM_JU_SYSONLINE_FITNESSUPLOAD_ENTITY_FITNESSEXTDEVICEDATAUPLOADRESP_TODAYSTATISTICS__JSONOBJECTMAPPER = LoganSquare.mapperFor(FitnessExtDeviceDataUploadResp.TodayStatistics.class);

  @Override
  public FitnessExtDeviceDataUploadResp parse(JsonParser jsonParser) throws IOException {
    FitnessExtDeviceDataUploadResp instance = new FitnessExtDeviceDataUploadResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object root, including JSON null, returns null instead of a response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over the contents of any unrecognised object or array value so the loop lands on the
      // next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FitnessExtDeviceDataUploadResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("todayStatistics".equals(fieldName)) {
      // The nested parse consumes the object up to its closing brace; a JSON null here leaves
      // todayStatistics null.
      instance.todayStatistics = COM_JU_SYSONLINE_FITNESSUPLOAD_ENTITY_FITNESSEXTDEVICEDATAUPLOADRESP_TODAYSTATISTICS__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(FitnessExtDeviceDataUploadResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // resultCode is always written, as 0 when unset.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (object.todayStatistics != null) {
      jsonGenerator.writeFieldName("todayStatistics");
      // true makes the nested mapper open and close its own object after the field name.
      COM_JU_SYSONLINE_FITNESSUPLOAD_ENTITY_FITNESSEXTDEVICEDATAUPLOADRESP_TODAYSTATISTICS__JSONOBJECTMAPPER.serialize(object.todayStatistics, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

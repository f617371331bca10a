/*
 * Converts ThemeTrainPlanResultResp to and from JSON with LoganSquare over Jackson's streaming
 * parser and generator. parse steps through one JSON object and hands each field name to
 * parseField, with the parser already on that field's value. parseField fills the matching public
 * field, passes nested error and tileDetail objects to the shared ErrorInfo and TileDetail
 * mappers, and ignores other names. serialize writes the same fields back and leaves out null
 * objects and strings.
 */
package com.ju.sysonline.themetrainplan;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.ErrorInfo;

import java.io.IOException;

public final class ThemeTrainPlanResultResp$$JsonObjectMapper extends JsonMapper<ThemeTrainPlanResultResp> {
  /**
   * Mappers for the nested types are fetched once when the class loads and reused by every parse
   * and serialize call.
   */
  private static final JsonMapper<ThemeTrainPlanResultResp.TileDetail> COM_JU_SYSONLINE_THEMETRAINPLAN_THEMETRAINPLANRESULTRESP_TILEDETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ThemeTrainPlanResultResp.TileDetail.class);
  private static final JsonMapper<ErrorInfo> COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ErrorInfo.class);

  @Override
  public ThemeTrainPlanResultResp parse(JsonParser jsonParser) throws IOException {
    ThemeTrainPlanResultResp instance = new ThemeTrainPlanResultResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as a JSON null or an array, is skipped whole and gives null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skipping the rest of the value after parseField keeps the loop aligned. An object or array
      // under an unknown name is passed over, so the next token read is the next field name or the
      // closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ThemeTrainPlanResultResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("error".equals(fieldName)) {
      instance.error = COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("mediatypecode".equals(fieldName)) {
      instance.mediatypecode = jsonParser.getValueAsString(null);
    }  else if ("resultCode".equals(fieldName)) {
      // getValueAsInt gives 0 when the value can't be read as a number, and 0 is what isSuccess
      // counts as success.
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("tileDetail".equals(fieldName)) {
      instance.tileDetail = COM_JU_SYSONLINE_THEMETRAINPLAN_THEMETRAINPLANRESULTRESP_TILEDETAIL__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("timeStamp".equals(fieldName)) {
      instance.timeStamp = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(ThemeTrainPlanResultResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER.serialize(object.error, jsonGenerator, true);
    }
    if (object.mediatypecode != null) {
      jsonGenerator.writeStringField("mediatypecode", object.mediatypecode);
    }
    // Primitives have no null state, so resultCode and timeStamp are always written, as 0 if never
    // set.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (object.tileDetail != null) {
      jsonGenerator.writeFieldName("tileDetail");
      COM_JU_SYSONLINE_THEMETRAINPLAN_THEMETRAINPLANRESULTRESP_TILEDETAIL__JSONOBJECTMAPPER.serialize(object.tileDetail, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("timeStamp", object.timeStamp);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Maps one record object whose only handled key is thirdExtraInfo, handing that value to the
 * extra-info mapper, which is looked up once at class load. parse returns null for a non-object
 * value, so null array elements in records stay null. serialize writes thirdExtraInfo only when it
 * is set, so a record without it serializes as {}.
 */
package com.ju.sysonline.history.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KgHistoryUploadDeleteResp$DataThirdRecord$$JsonObjectMapper extends JsonMapper<KgHistoryUploadDeleteResp.DataThirdRecord> {
  private static final JsonMapper<KgHistoryUploadDeleteResp.DataThirdExtraInfo> COM_JU_SYSONLINE_HISTORY_KUGOU_ENTITY_KGHISTORYUPLOADDELETERESP_DATATHIRDEXTRAINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(KgHistoryUploadDeleteResp.DataThirdExtraInfo.class);

  @Override
  public KgHistoryUploadDeleteResp.DataThirdRecord parse(JsonParser jsonParser) throws IOException {
    KgHistoryUploadDeleteResp.DataThirdRecord instance = new KgHistoryUploadDeleteResp.DataThirdRecord();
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
      // Every key other than thirdExtraInfo is ignored, and its nested content is skipped here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KgHistoryUploadDeleteResp.DataThirdRecord instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("thirdExtraInfo".equals(fieldName)) {
      // JSON null or any non-object value here sets thirdExtraInfo to null.
      instance.thirdExtraInfo = COM_JU_SYSONLINE_HISTORY_KUGOU_ENTITY_KGHISTORYUPLOADDELETERESP_DATATHIRDEXTRAINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(KgHistoryUploadDeleteResp.DataThirdRecord object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.thirdExtraInfo != null) {
      jsonGenerator.writeFieldName("thirdExtraInfo");
      // The nested mapper opens and closes its own object because true is passed.
      COM_JU_SYSONLINE_HISTORY_KUGOU_ENTITY_KGHISTORYUPLOADDELETERESP_DATATHIRDEXTRAINFO__JSONOBJECTMAPPER.serialize(object.thirdExtraInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

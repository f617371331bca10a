/*
 * Maps the response's data object, whose only handled key is records. Records are read from a JSON
 * array and written back to it one item at a time through the DataThirdRecord mapper, which is
 * looked up once and shared. parse returns null for any non-object value, and serialize omits the
 * key when the list is null.
 */
package com.ju.sysonline.history.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class KgHistoryUploadDeleteResp$Data$$JsonObjectMapper extends JsonMapper<KgHistoryUploadDeleteResp.Data> {
  private static final JsonMapper<KgHistoryUploadDeleteResp.DataThirdRecord> COM_JU_SYSONLINE_HISTORY_KUGOU_ENTITY_KGHISTORYUPLOADDELETERESP_DATATHIRDRECORD__JSONOBJECTMAPPER = LoganSquare.mapperFor(KgHistoryUploadDeleteResp.DataThirdRecord.class);

  @Override
  public KgHistoryUploadDeleteResp.Data parse(JsonParser jsonParser) throws IOException {
    KgHistoryUploadDeleteResp.Data instance = new KgHistoryUploadDeleteResp.Data();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Skipping children keeps the parser aligned when data holds an array instead of an object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Any other key with a nested value is skipped here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KgHistoryUploadDeleteResp.Data instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("records".equals(fieldName)) {
      // A non-array value, including JSON null, leaves records null instead of making an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KgHistoryUploadDeleteResp.DataThirdRecord> collection1 = new ArrayList<KgHistoryUploadDeleteResp.DataThirdRecord>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed from its own start token. A JSON null element yields null and
          // is still added, so the list size matches the array.
          KgHistoryUploadDeleteResp.DataThirdRecord item1 = COM_JU_SYSONLINE_HISTORY_KUGOU_ENTITY_KGHISTORYUPLOADDELETERESP_DATATHIRDRECORD__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.records = collection1;
      } else {
        instance.records = null;
      }
    }
  }

  @Override
  public void serialize(KgHistoryUploadDeleteResp.Data object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<KgHistoryUploadDeleteResp.DataThirdRecord> lista = object.records;
    // A null list omits the records key entirely, while an empty list writes records as [].
    if (lista != null) {
      jsonGenerator.writeFieldName("records");
      jsonGenerator.writeStartArray();
      for (KgHistoryUploadDeleteResp.DataThirdRecord object1 : lista) {
        // Null records are skipped, so a list of three with one null writes two elements.
        if (object1 != null) {
          COM_JU_SYSONLINE_HISTORY_KUGOU_ENTITY_KGHISTORYUPLOADDELETERESP_DATATHIRDRECORD__JSONOBJECTMAPPER.serialize(object1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

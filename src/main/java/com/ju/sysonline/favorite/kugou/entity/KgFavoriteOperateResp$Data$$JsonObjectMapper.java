/*
 * Maps the data part of a favorite-operation response, whose only key is records, a list of
 * KgRecord objects. parse and parseField read the array element by element through the shared
 * KgRecord mapper. serialize writes the list back as a JSON array.
 */
package com.ju.sysonline.favorite.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class KgFavoriteOperateResp$Data$$JsonObjectMapper extends JsonMapper<KgFavoriteOperateResp.Data> {
  private static final JsonMapper<KgFavoriteOperateParam.KgRecord> COM_JU_SYSONLINE_FAVORITE_KUGOU_ENTITY_KGFAVORITEOPERATEPARAM_KGRECORD__JSONOBJECTMAPPER = LoganSquare.mapperFor(KgFavoriteOperateParam.KgRecord.class);

  @Override
  public KgFavoriteOperateResp.Data parse(JsonParser jsonParser) throws IOException {
    KgFavoriteOperateResp.Data instance = new KgFavoriteOperateResp.Data();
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
  public void parseField(KgFavoriteOperateResp.Data instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("records".equals(fieldName)) {
      // A records value that is not an array, including JSON null, leaves the list null rather
      // than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KgFavoriteOperateParam.KgRecord> collection1 = new ArrayList<KgFavoriteOperateParam.KgRecord>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is passed to the KgRecord mapper while the parser sits on it. A null
          // element is not an object, so that mapper returns null and null is added: [{...},null]
          // gives a list of size 2.
          KgFavoriteOperateParam.KgRecord mapped1 = COM_JU_SYSONLINE_FAVORITE_KUGOU_ENTITY_KGFAVORITEOPERATEPARAM_KGRECORD__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.records = collection1;
      } else {
        instance.records = null;
      }
    }
  }

  @Override
  public void serialize(KgFavoriteOperateResp.Data object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list omits the records key entirely, whereas an empty list writes an empty array.
    List<KgFavoriteOperateParam.KgRecord> lslocalrecords = object.records;
    if (lslocalrecords != null) {
      jsonGenerator.writeFieldName("records");
      jsonGenerator.writeStartArray();
      for (KgFavoriteOperateParam.KgRecord lslocalrecordsElement : lslocalrecords) {
        // Null elements are skipped rather than written, so a list parsed from [{...},null]
        // serializes back with one element.
        if(lslocalrecordsElement != null) {
          COM_JU_SYSONLINE_FAVORITE_KUGOU_ENTITY_KGFAVORITEOPERATEPARAM_KGRECORD__JSONOBJECTMAPPER.serialize(lslocalrecordsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

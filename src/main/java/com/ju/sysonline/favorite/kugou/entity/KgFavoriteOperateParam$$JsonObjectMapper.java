/*
 * Converts KgFavoriteOperateParam to and from JSON with LoganSquare's Jackson streaming API. parse
 * checks for an object and passes each field to parseField, which fills cmd, the token and user
 * id, pageSize and the records list, and hands other names to the BaseParam mapper. serialize
 * writes the own fields, then lets the BaseParam mapper append the inherited fields to the same
 * object. Each record goes through the KgRecord mapper.
 */
package com.ju.sysonline.favorite.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class KgFavoriteOperateParam$$JsonObjectMapper extends JsonMapper<KgFavoriteOperateParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);
  /**
   * Mapper for the nested KgRecord type, used once per entry of records in both directions.
   */
  private static final JsonMapper<KgFavoriteOperateParam.KgRecord> COM_JU_SYSONLINE_FAVORITE_KUGOU_ENTITY_KGFAVORITEOPERATEPARAM_KGRECORD__JSONOBJECTMAPPER = LoganSquare.mapperFor(KgFavoriteOperateParam.KgRecord.class);

  public KgFavoriteOperateParam parse(JsonParser jsonParser) throws IOException {
    KgFavoriteOperateParam instance = new KgFavoriteOperateParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input is skipped and gives null, not an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After each field, skipChildren steps over any nested value left unread, which keeps the loop
    // aligned on the next field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(KgFavoriteOperateParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cmd".equals(fieldName)) {
      // cmd and pageSize fall back to 0 through getValueAsInt when the value is not a readable
      // int.
      instance.cmd = jsonParser.getValueAsInt();
    } else if ("kugouToken".equals(fieldName)) {
      instance.kugouToken = jsonParser.getValueAsString(null);
    } else if ("kugouUserId".equals(fieldName)) {
      instance.kugouUserId = jsonParser.getValueAsString(null);
    } else if ("pageSize".equals(fieldName)) {
      instance.pageSize = jsonParser.getValueAsInt();
    } else if ("records".equals(fieldName)) {
      // Only an array fills records; a null or scalar value sets records to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<KgFavoriteOperateParam.KgRecord> collection1 = new java.util.ArrayList<KgFavoriteOperateParam.KgRecord>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_SYSONLINE_FAVORITE_KUGOU_ENTITY_KGFAVORITEOPERATEPARAM_KGRECORD__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.records = collection1;
      } else {
        instance.records = null;
      }
    } else {
      // Any name not handled here is given to the BaseParam mapper so that inherited fields are
      // still filled.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(KgFavoriteOperateParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // cmd and pageSize are always written, even as 0; the string fields appear only when non-null.
    jsonGenerator.writeNumberField("cmd", object.cmd);
    if (object.kugouToken != null) {
      jsonGenerator.writeStringField("kugouToken", object.kugouToken);
    }
    if (object.kugouUserId != null) {
      jsonGenerator.writeStringField("kugouUserId", object.kugouUserId);
    }
    jsonGenerator.writeNumberField("pageSize", object.pageSize);
    java.util.List<KgFavoriteOperateParam.KgRecord> lslocalrecords = object.records;
    if (lslocalrecords != null) {
      jsonGenerator.writeFieldName("records");
      jsonGenerator.writeStartArray();

      for (KgFavoriteOperateParam.KgRecord element1 : lslocalrecords) {
        // Null records are skipped, so the array written can be shorter than the list.
        if (element1 != null) {
          COM_JU_SYSONLINE_FAVORITE_KUGOU_ENTITY_KGFAVORITEOPERATEPARAM_KGRECORD__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    // false keeps the base mapper from opening its own object, so base fields follow records
    // inside the same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

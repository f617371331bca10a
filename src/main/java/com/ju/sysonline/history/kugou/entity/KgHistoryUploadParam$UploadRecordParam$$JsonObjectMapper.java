/*
 * Converts UploadRecordParam to and from JSON. contentType, productCode and program_id are read as
 * strings, thirdInfo is delegated to the ThirdInfo mapper, and every other field name goes to the
 * BaseParam mapper for inherited fields. serialize writes the own fields, nests thirdInfo as its
 * own object, and then lets the BaseParam mapper append inherited fields within the same braces.
 */
package com.ju.sysonline.history.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class KgHistoryUploadParam$UploadRecordParam$$JsonObjectMapper extends JsonMapper<KgHistoryUploadParam.UploadRecordParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);
  private static final JsonMapper<KgHistoryUploadParam.ThirdInfo> COM_JU_SYSONLINE_HISTORY_KUGOU_ENTITY_KGHISTORYUPLOADPARAM_THIRDINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(KgHistoryUploadParam.ThirdInfo.class);

  @Override
  public KgHistoryUploadParam.UploadRecordParam parse(JsonParser jsonParser) throws IOException {
    KgHistoryUploadParam.UploadRecordParam instance = new KgHistoryUploadParam.UploadRecordParam();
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
      // After a nested thirdInfo parse the current token is that object's END_OBJECT, so this skip
      // does nothing; it only matters for unconsumed values of unknown fields.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KgHistoryUploadParam.UploadRecordParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("program_id".equals(fieldName)) {
      // This record-level key uses an underscore, unlike the camel-case "programId" inside
      // thirdInfo; both can appear in one record and are stored separately.
      instance.program_id = jsonParser.getValueAsString(null);
    } else if ("thirdInfo".equals(fieldName)) {
      // The current token is the value's START_OBJECT, and the nested mapper reads through its
      // END_OBJECT; a JSON null here gives a null thirdInfo.
      instance.thirdInfo = COM_JU_SYSONLINE_HISTORY_KUGOU_ENTITY_KGHISTORYUPLOADPARAM_THIRDINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(KgHistoryUploadParam.UploadRecordParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.program_id != null) {
      jsonGenerator.writeStringField("program_id", object.program_id);
    }
    if (object.thirdInfo != null) {
      jsonGenerator.writeFieldName("thirdInfo");
      // true so the nested value gets its own braces, for example "thirdInfo":{"programId":"p1"}.
      COM_JU_SYSONLINE_HISTORY_KUGOU_ENTITY_KGHISTORYUPLOADPARAM_THIRDINFO__JSONOBJECTMAPPER.serialize(object.thirdInfo, jsonGenerator, true);
    }
    // false because this object's braces are handled above; BaseParam fields are appended after
    // thirdInfo.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

package com.ju.component.userdata.main.kugou.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

/**
 * DO NOT EDIT!!! THIS IS THE GENERATED CODE!!! DO NOT EDIT!!! THIS IS THE GENERATED CODE!!! DO NOT EDIT!!! THIS IS THE GENERATED CODE!!!
 *
 * This is auto-generated file created by LoganSquare.
 */
public final class KgFavUploadRecordParam$$JsonObjectMapper extends JsonMapper<KgFavUploadRecordParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  private static final JsonMapper<KgFavUploadRecordParam.ThirdInfo> COM_JU_COMPONENT_USERDATA_MAIN_KUGOU_FAVORITE_ENTITY_KGFAVUPLOADRECORDPARAM_THIRDINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(KgFavUploadRecordParam.ThirdInfo.class);

  @Override
  public KgFavUploadRecordParam parse(JsonParser jsonParser) throws IOException {
    KgFavUploadRecordParam instance = new KgFavUploadRecordParam();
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
  public void parseField(KgFavUploadRecordParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    }
    else if ("detail_url".equals(fieldName)) {
      instance.detail_url = jsonParser.getValueAsString(null);
    }
    else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    }
    else if ("program_id".equals(fieldName)) {
      instance.program_id = jsonParser.getValueAsString(null);
    }
    else if ("thirdInfo".equals(fieldName)) {
      instance.thirdInfo = COM_JU_COMPONENT_USERDATA_MAIN_KUGOU_FAVORITE_ENTITY_KGFAVUPLOADRECORDPARAM_THIRDINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(KgFavUploadRecordParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    if (object.detail_url != null) {
      jsonGenerator.writeStringField("detail_url", object.detail_url);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.program_id != null) {
      jsonGenerator.writeStringField("program_id", object.program_id);
    }
    if (object.thirdInfo != null) {
      jsonGenerator.writeFieldName("thirdInfo");
      COM_JU_COMPONENT_USERDATA_MAIN_KUGOU_FAVORITE_ENTITY_KGFAVUPLOADRECORDPARAM_THIRDINFO__JSONOBJECTMAPPER.serialize(object.thirdInfo, jsonGenerator, true);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

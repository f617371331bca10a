/*
 * Converts KgFavoriteOperateParam.KgRecord to and from JSON with LoganSquare's Jackson streaming
 * API. parse checks for an object and passes each field to parseField; serialize writes each
 * non-null field. thirdExtraInfo and thirdInfo both use the DataThirdExtraInfo mapper, so they
 * share one JSON shape.
 */
package com.ju.sysonline.favorite.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataThirdExtraInfo;

import java.io.IOException;

public final class KgFavoriteOperateParam$KgRecord$$JsonObjectMapper extends JsonMapper<KgFavoriteOperateParam.KgRecord> {
  /**
   * One mapper serves both thirdExtraInfo and thirdInfo, because both fields are
   * DataThirdExtraInfo.
   */
  private static final JsonMapper<DataThirdExtraInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATHIRDEXTRAINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataThirdExtraInfo.class);

  public KgFavoriteOperateParam.KgRecord parse(JsonParser jsonParser) throws IOException {
    KgFavoriteOperateParam.KgRecord instance = new KgFavoriteOperateParam.KgRecord();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object record, for example a string inside the records array, is skipped and returned
    // as null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skipping children after each field steps past nested values of fields this mapper ignores.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * There is no parent mapper here, so names other than the five below are ignored.
   */
  public void parseField(KgFavoriteOperateParam.KgRecord instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("program_id".equals(fieldName)) {
      instance.program_id = jsonParser.getValueAsString(null);
    } else if ("thirdExtraInfo".equals(fieldName)) {
      instance.thirdExtraInfo = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATHIRDEXTRAINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("thirdInfo".equals(fieldName)) {
      // thirdInfo is parsed exactly like thirdExtraInfo but stored in its own field.
      instance.thirdInfo = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATHIRDEXTRAINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  public void serialize(KgFavoriteOperateParam.KgRecord object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Every field is an object reference, so each is written only when non-null and an empty
    // record becomes {}.
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.program_id != null) {
      jsonGenerator.writeStringField("program_id", object.program_id);
    }
    // The nested objects are written with their own braces, because the inner serialize call is
    // passed true.
    if (object.thirdExtraInfo != null) {
      jsonGenerator.writeFieldName("thirdExtraInfo");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATHIRDEXTRAINFO__JSONOBJECTMAPPER.serialize(object.thirdExtraInfo, jsonGenerator, true);
    }
    if (object.thirdInfo != null) {
      jsonGenerator.writeFieldName("thirdInfo");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATHIRDEXTRAINFO__JSONOBJECTMAPPER.serialize(object.thirdInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

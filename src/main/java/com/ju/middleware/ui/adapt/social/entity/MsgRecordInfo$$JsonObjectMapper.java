/*
 * Maps MsgRecordInfo to and from JSON with Jackson streaming calls under the LoganSquare
 * JsonMapper contract. parse loops over the keys of one object and passes each value to
 * parseField. parseField stores strings directly, reads wxpushsrc as an int and hands the passback
 * object to the Passback mapper, which in turn uses the EssMedia and Thumb mappers. serialize
 * writes the same keys back and nests passback through that mapper.
 */
package com.ju.middleware.ui.adapt.social.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MsgRecordInfo$$JsonObjectMapper extends JsonMapper<MsgRecordInfo> {
  /**
   * Looked up once at class load and shared by parse and serialize.
   */
  private static final JsonMapper<Passback> PASSBACK__JSONOBJECTMAPPER = LoganSquare.mapperFor(Passback.class);

  @Override
  public MsgRecordInfo parse(JsonParser jsonParser) throws IOException {
    MsgRecordInfo instance = new MsgRecordInfo();
    // Moves a fresh parser onto its first token; a parser already on START_OBJECT is used as it
    // stands.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or any other non-object yields null instead of an empty record.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser sits on the value or, for passback, on that object's
      // END_OBJECT. skipChildren then skips any unconsumed object or array, so unknown keys and
      // unexpected shapes do not upset the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MsgRecordInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("categoryId".equals(fieldName)) {
      // getValueAsString(null) returns text for strings and other scalars, so a number 12 becomes
      // "12". It returns null for JSON null, objects and arrays.
      instance.categoryId = jsonParser.getValueAsString(null);
    }
    else if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    }
    else if ("detailUrl".equals(fieldName)) {
      instance.detailUrl = jsonParser.getValueAsString(null);
    }
    else if ("license".equals(fieldName)) {
      instance.license = jsonParser.getValueAsString(null);
    }
    else if ("passback".equals(fieldName)) {
      // The nested parse starts on the START_OBJECT that is already current here and stops on its
      // END_OBJECT; a non-object value leaves passback null.
      instance.passback = PASSBACK__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("posterUrl".equals(fieldName)) {
      instance.posterUrl = jsonParser.getValueAsString(null);
    }
    else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    }
    else if ("programId".equals(fieldName)) {
      instance.programId = jsonParser.getValueAsString(null);
    }
    else if ("provider".equals(fieldName)) {
      instance.provider = jsonParser.getValueAsString(null);
    }
    else if ("showDetail".equals(fieldName)) {
      instance.showDetail = jsonParser.getValueAsString(null);
    }
    else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
    else if ("wxpushsrc".equals(fieldName)) {
      // getValueAsInt turns a numeric string such as "3" into 3 and gives 0 for null or
      // non-numeric values, and a missing key also leaves 0, so zero and absent look alike.
      instance.wxpushsrc = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(MsgRecordInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // String fields are written only when non-null.
    if (object.categoryId != null) {
      jsonGenerator.writeStringField("categoryId", object.categoryId);
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    if (object.detailUrl != null) {
      jsonGenerator.writeStringField("detailUrl", object.detailUrl);
    }
    if (object.license != null) {
      jsonGenerator.writeStringField("license", object.license);
    }
    if (object.passback != null) {
      // The key is written here and the nested mapper opens and closes its own object, which is
      // why the flag is true.
      jsonGenerator.writeFieldName("passback");
      PASSBACK__JSONOBJECTMAPPER.serialize(object.passback, jsonGenerator, true);
    }
    if (object.posterUrl != null) {
      jsonGenerator.writeStringField("posterUrl", object.posterUrl);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.programId != null) {
      jsonGenerator.writeStringField("programId", object.programId);
    }
    if (object.provider != null) {
      jsonGenerator.writeStringField("provider", object.provider);
    }
    if (object.showDetail != null) {
      jsonGenerator.writeStringField("showDetail", object.showDetail);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // wxpushsrc is a primitive, so it is always written, as 0 when never set.
    jsonGenerator.writeNumberField("wxpushsrc", object.wxpushsrc);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

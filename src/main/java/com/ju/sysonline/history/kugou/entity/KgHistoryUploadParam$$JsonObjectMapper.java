/*
 * Converts KgHistoryUploadParam to and from JSON using LoganSquare over the Jackson streaming API.
 * parse walks the object's fields one at a time and hands each to parseField. parseField fills
 * actionType and records itself and passes every other name to the KgBaseParam mapper, so
 * inherited fields are also read. serialize writes the two own fields first, then lets the parent
 * mapper append the inherited fields inside the same object. Each record is parsed and written by
 * the UploadRecordParam mapper.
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

public final class KgHistoryUploadParam$$JsonObjectMapper extends JsonMapper<KgHistoryUploadParam> {
  private static final JsonMapper<KgBaseParam> parentObjectMapper = LoganSquare.mapperFor(KgBaseParam.class);
  private static final JsonMapper<KgHistoryUploadParam.UploadRecordParam> COM_JU_SYSONLINE_HISTORY_KUGOU_ENTITY_KGHISTORYUPLOADPARAM_UPLOADRECORDPARAM__JSONOBJECTMAPPER = LoganSquare.mapperFor(KgHistoryUploadParam.UploadRecordParam.class);

  @Override
  public KgHistoryUploadParam parse(JsonParser jsonParser) throws IOException {
    KgHistoryUploadParam instance = new KgHistoryUploadParam();
    // A fresh parser has no current token yet, so it is advanced once; anything other than an
    // object start, such as a JSON null, is skipped and null is returned.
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
      // When parseField has not consumed an object or array value (for example an unknown nested
      // field), this skips it so the next nextToken lands on a field name; after a parsed array it
      // is a no-op.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KgHistoryUploadParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("actionType".equals(fieldName)) {
      instance.actionType = jsonParser.getValueAsString(null);
    } else if ("records".equals(fieldName)) {
      // A records value that is not an array, for example null, leaves records null; a null
      // element such as [{"contentType":"a"},null] adds a null entry, because the element mapper
      // returns null for a non-object.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KgHistoryUploadParam.UploadRecordParam> collection1 = new ArrayList<KgHistoryUploadParam.UploadRecordParam>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          KgHistoryUploadParam.UploadRecordParam item1;
          item1 = COM_JU_SYSONLINE_HISTORY_KUGOU_ENTITY_KGHISTORYUPLOADPARAM_UPLOADRECORDPARAM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.records = collection1;
      } else {
        instance.records = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(KgHistoryUploadParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out of the output rather than written as JSON null.
    if (object.actionType != null) {
      jsonGenerator.writeStringField("actionType", object.actionType);
    }
    List<KgHistoryUploadParam.UploadRecordParam> lslist = object.records;
    if (lslist != null) {
      jsonGenerator.writeFieldName("records");
      jsonGenerator.writeStartArray();
      for (KgHistoryUploadParam.UploadRecordParam lslistItem : lslist) {
        // Null entries are dropped, so a list of [a, null] is written as a one-element array.
        if (lslistItem != null) {
          COM_JU_SYSONLINE_HISTORY_KUGOU_ENTITY_KGHISTORYUPLOADPARAM_UPLOADRECORDPARAM__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // false, because the enclosing braces are written here or by the caller; the parent only adds
    // its own fields.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

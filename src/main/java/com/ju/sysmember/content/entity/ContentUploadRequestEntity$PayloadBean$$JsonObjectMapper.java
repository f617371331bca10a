/*
 * Maps ContentUploadRequestEntity.PayloadBean, whose single key, records, holds an array of
 * RecordsBean objects. parseField builds a new ArrayList from the array by calling the RecordsBean
 * mapper once per element, and any non-array value sets the list to null. serialize writes the
 * array element by element through the same mapper, or leaves the key out when the list is null.
 * Keys other than records are ignored because there is no parent mapper.
 */
package com.ju.sysmember.content.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ContentUploadRequestEntity$PayloadBean$$JsonObjectMapper extends JsonMapper<ContentUploadRequestEntity.PayloadBean> {
  private static final JsonMapper<ContentUploadRequestEntity.PayloadBean.RecordsBean> COM_JU_SYSMEMBER_CONTENT_ENTITY_CONTENTUPLOADREQUESTENTITY_PAYLOADBEAN_RECORDSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ContentUploadRequestEntity.PayloadBean.RecordsBean.class);

  @Override
  public ContentUploadRequestEntity.PayloadBean parse(JsonParser jsonParser) throws IOException {
    ContentUploadRequestEntity.PayloadBean instance = new ContentUploadRequestEntity.PayloadBean();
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
  public void parseField(ContentUploadRequestEntity.PayloadBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("records".equals(fieldName)) {
      // parseField is entered with the parser on the value, so START_ARRAY here means a list is
      // present; a JSON null or an object takes the else branch.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ContentUploadRequestEntity.PayloadBean.RecordsBean> collection2 = new ArrayList<ContentUploadRequestEntity.PayloadBean.RecordsBean>();
        // Each nextToken lands on an element's first token, which the RecordsBean mapper consumes
        // through its closing brace. A null element parses to null and is still added, so an array
        // of one record and one null gives a list of two.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ContentUploadRequestEntity.PayloadBean.RecordsBean collection2Item = COM_JU_SYSMEMBER_CONTENT_ENTITY_CONTENTUPLOADREQUESTENTITY_PAYLOADBEAN_RECORDSBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(collection2Item);
        }
        instance.records = collection2;
      } else {
        instance.records = null;
      }
    }
  }

  @Override
  public void serialize(ContentUploadRequestEntity.PayloadBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ContentUploadRequestEntity.PayloadBean.RecordsBean> collection2 = object.records;
    if (collection2 != null) {
      jsonGenerator.writeFieldName("records");
      jsonGenerator.writeStartArray();
      for (ContentUploadRequestEntity.PayloadBean.RecordsBean collection2Item : collection2) {
        // Null entries are dropped on output, so a list holding a record, null and a record writes
        // a two-element array, and parsing that array back yields two items.
        if (collection2Item != null) {
          COM_JU_SYSMEMBER_CONTENT_ENTITY_CONTENTUPLOADREQUESTENTITY_PAYLOADBEAN_RECORDSBEAN__JSONOBJECTMAPPER.serialize(collection2Item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Converts SubCategorySearchResp to and from JSON: four string fields and a "subCategoryInfo"
 * array whose elements are handled by the DataTile mapper. parse moves to the opening object, lets
 * parseField store each recognised value and skips unread values, so unrecognised keys have no
 * effect. serialize writes each string and the array only when non-null, and leaves out the
 * surrounding braces when writeStartAndEnd is false so the fields can be added to an object opened
 * by the caller.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SubCategorySearchResp$$JsonObjectMapper extends JsonMapper<SubCategorySearchResp> {
  /**
   * Shared by parse and serialize for every element of subCategoryInfo.
   */
  private static final JsonMapper<DataTile> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);

  @Override
  public SubCategorySearchResp parse(JsonParser jsonParser) throws IOException {
    SubCategorySearchResp instance = new SubCategorySearchResp();
    // Advances a parser that has not been moved yet onto its first token, which must be
    // START_OBJECT for parsing to continue.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input, e.g. JSON null, gives a null response rather than an empty one.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned by skipping a nested object or array that parseField did not read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SubCategorySearchResp instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("nextPage".equals(fieldName)) {
      // Each string field becomes null for JSON null, an object or an array; numbers and booleans
      // are stored as their text.
      instance.nextPage = jsonParser.getValueAsString(null);
    } else if ("pageDownMetaInfo".equals(fieldName)) {
      instance.pageDownMetaInfo = jsonParser.getValueAsString(null);
    } else if ("pageUpMetaInfo".equals(fieldName)) {
      instance.pageUpMetaInfo = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsString(null);
    } else if ("subCategoryInfo".equals(fieldName)) {
      // A non-array value, including null, sets subCategoryInfo to null, while [] gives an empty
      // list; non-object elements are stored as null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataTile> tmpSubCategoryInfo = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          tmpSubCategoryInfo.add(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.subCategoryInfo = tmpSubCategoryInfo;
      } else {
        instance.subCategoryInfo = null;
      }
    }
  }

  @Override
  public void serialize(SubCategorySearchResp object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.nextPage != null) {
      jsonGenerator.writeStringField("nextPage", object.nextPage);
    }
    if (object.pageDownMetaInfo != null) {
      jsonGenerator.writeStringField("pageDownMetaInfo", object.pageDownMetaInfo);
    }
    if (object.pageUpMetaInfo != null) {
      jsonGenerator.writeStringField("pageUpMetaInfo", object.pageUpMetaInfo);
    }
    if (object.resultCode != null) {
      jsonGenerator.writeStringField("resultCode", object.resultCode);
    }
    java.util.List<DataTile> lslocalsubCategoryInfo = object.subCategoryInfo;
    // When the list is null the key is left out, so a reader sees no subCategoryInfo rather than
    // an empty array.
    if (lslocalsubCategoryInfo != null) {
      jsonGenerator.writeFieldName("subCategoryInfo");
      jsonGenerator.writeStartArray();
      for (DataTile element : lslocalsubCategoryInfo) {
        // Null tiles are not written, so a list [a, null] produces a one-element array.
        if (element != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

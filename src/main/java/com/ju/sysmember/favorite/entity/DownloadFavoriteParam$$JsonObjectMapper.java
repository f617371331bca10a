/*
 * Converts DownloadFavoriteParam to and from JSON. Besides flat string keys and a skipMedia
 * boolean, it holds a "contents" array whose elements are nested objects handled by the
 * DownloadFavoriteContentParam mapper. parse walks the object field by field through parseField,
 * and names that are not matched go to the BaseParam mapper. serialize writes the contents array
 * first, then the flat keys, and then the inherited fields, all into the same object.
 */
package com.ju.sysmember.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DownloadFavoriteParam$$JsonObjectMapper extends JsonMapper<DownloadFavoriteParam> {

  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);
  /**
   * Reads and writes each element of contents as a nested object.
   */
  private static final JsonMapper<DownloadFavoriteContentParam> COM_JU_SYSMEMBER_FAVORITE_ENTITY_DOWNLOADFAVORITECONTENTPARAM__JSONOBJECTMAPPER = LoganSquare.mapperFor(DownloadFavoriteContentParam.class);

  @Override
  public DownloadFavoriteParam parse(JsonParser jsonParser) throws IOException {
    DownloadFavoriteParam instance = new DownloadFavoriteParam();
    // Moves a parser that has not started yet onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not a JSON object is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any value the field handler left unread, so the loop next reads a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DownloadFavoriteParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contents".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DownloadFavoriteContentParam> collection1 = new ArrayList<DownloadFavoriteContentParam>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DownloadFavoriteContentParam simpleToken;
          // A non-object element parses to null and is still added, so the list can hold null
          // entries.
          simpleToken = COM_JU_SYSMEMBER_FAVORITE_ENTITY_DOWNLOADFAVORITECONTENTPARAM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(simpleToken);
        }
        instance.contents = collection1;
      } else {
        // A non-array value leaves contents null.
        instance.contents = null;
      }
    } else if ("filterBy".equals(fieldName)) {
      instance.filterBy = jsonParser.getValueAsString(null);
    } else if ("modelId".equals(fieldName)) {
      instance.modelId = jsonParser.getValueAsString(null);
    } else if ("orderBy".equals(fieldName)) {
      instance.orderBy = jsonParser.getValueAsString(null);
    } else if ("pageSize".equals(fieldName)) {
      // pageSize and startRow are kept as text, so a numeric 20 in the input is stored as "20".
      instance.pageSize = jsonParser.getValueAsString(null);
    } else if ("recordVersion".equals(fieldName)) {
      instance.recordVersion = jsonParser.getValueAsString(null);
    } else if ("skipMedia".equals(fieldName)) {
      // A value that cannot be read as a boolean, such as JSON null, yields false.
      instance.skipMedia = jsonParser.getValueAsBoolean();
    } else if ("startRow".equals(fieldName)) {
      instance.startRow = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      // A version key in the input replaces the "1.0" default. A JSON null there sets it to null.
      instance.version = jsonParser.getValueAsString(null);
    } else {
      // Keys not listed above are handled by the BaseParam mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(DownloadFavoriteParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<DownloadFavoriteContentParam> lslist = object.contents;
    // A null list omits the "contents" key entirely.
    if (lslist != null) {
      jsonGenerator.writeFieldName("contents");
      jsonGenerator.writeStartArray();

      for (DownloadFavoriteContentParam lsLocalVariable : lslist) {
        if (lsLocalVariable != null) {
          // true wraps each element in its own braces. Null elements are skipped.
          COM_JU_SYSMEMBER_FAVORITE_ENTITY_DOWNLOADFAVORITECONTENTPARAM__JSONOBJECTMAPPER.serialize(lsLocalVariable, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Null string fields are omitted rather than written as JSON null.
    if (object.filterBy != null) {
      jsonGenerator.writeStringField("filterBy", object.filterBy);
    }
    if (object.modelId != null) {
      jsonGenerator.writeStringField("modelId", object.modelId);
    }
    if (object.orderBy != null) {
      jsonGenerator.writeStringField("orderBy", object.orderBy);
    }
    if (object.pageSize != null) {
      jsonGenerator.writeStringField("pageSize", object.pageSize);
    }
    if (object.recordVersion != null) {
      jsonGenerator.writeStringField("recordVersion", object.recordVersion);
    }
    // skipMedia is a primitive, so it is written on every call, for example "skipMedia":false.
    jsonGenerator.writeBooleanField("skipMedia", object.skipMedia);
    if (object.startRow != null) {
      jsonGenerator.writeStringField("startRow", object.startRow);
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    // The BaseParam fields are appended last, within the same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

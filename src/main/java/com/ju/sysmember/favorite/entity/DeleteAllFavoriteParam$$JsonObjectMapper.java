/*
 * Converts DeleteAllFavoriteParam to and from JSON. The contents key is handled here as a list of
 * Content, each element going through the Content mapper. Other keys on parse, and the inherited
 * fields on serialize, go through the BaseParam mapper. Those inherited fields are written after
 * contents in one flat object.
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

public final class DeleteAllFavoriteParam$$JsonObjectMapper extends JsonMapper<DeleteAllFavoriteParam> {
  /**
   * Looked up once at class initialisation; the parent mapper covers fields declared in BaseParam.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);
  private static final JsonMapper<Content> COM_JU_SYSMEMBER_FAVORITE_ENTITY_CONTENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Content.class);

  @Override
  public DeleteAllFavoriteParam parse(JsonParser jsonParser) throws IOException {
    DeleteAllFavoriteParam instance = new DeleteAllFavoriteParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object at the current position is skipped and the result is null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An unread object or array value, for example under an unknown key, is skipped here so
      // field iteration stays aligned.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DeleteAllFavoriteParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contents".equals(fieldName)) {
      // A non-array value, including JSON null, sets contents to null. Each element is parsed by
      // the Content mapper, which yields null for a non-object entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Content> collection140 = new ArrayList<Content>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection140 .add(COM_JU_SYSMEMBER_FAVORITE_ENTITY_CONTENT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.contents = collection140;
      } else {
        instance.contents = null;
      }
    } else {
      // All other names are passed to the BaseParam mapper, so parent fields are read from the
      // same level as contents.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(DeleteAllFavoriteParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Content> lcontents = object.contents;
    if (lcontents != null) {
      jsonGenerator.writeFieldName("contents");
      jsonGenerator.writeStartArray();
      for (Content element139 : lcontents) {
        // Null entries are skipped, and true makes each Content its own braced object.
        if (element139 != null) {
          COM_JU_SYSMEMBER_FAVORITE_ENTITY_CONTENT__JSONOBJECTMAPPER.serialize(element139, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Called with false so BaseParam writes its fields into the current object rather than opening
    // a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Converts KgFavoriteListParam to and from JSON with LoganSquare's Jackson streaming API. parse
 * checks that the input is an object, then hands each field to parseField; names this class does
 * not know go to the BaseParam mapper. serialize writes this class's own fields first and then
 * asks the BaseParam mapper to add the inherited fields to the same object. Both directions use
 * the Content mapper for each entry of the contents list.
 */
package com.ju.sysonline.favorite.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;
import com.ju.sysonline.favorite.entity.Content;

import java.io.IOException;

public final class KgFavoriteListParam$$JsonObjectMapper extends JsonMapper<KgFavoriteListParam> {
  /**
   * Mapper for the inherited BaseParam fields; both parseField and serialize delegate to it so
   * base fields share one JSON object with this class's fields.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);
  private static final JsonMapper<Content> COM_JU_SYSONLINE_FAVORITE_ENTITY_CONTENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Content.class);

  public KgFavoriteListParam parse(JsonParser jsonParser) throws IOException {
    KgFavoriteListParam instance = new KgFavoriteListParam();
    // A fresh parser has no current token yet, so it must be advanced once before the object
    // check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any input that is not an object, such as an array or a bare number, has its subtree skipped
    // and yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves to its value and parses it; skipChildren then steps over
    // any nested object or array that parseField left unread, so an unknown field like
    // {"extra":{"a":1}} cannot desync the loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(KgFavoriteListParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contents".equals(fieldName)) {
      // Only an array fills contents; a JSON null or a scalar here sets contents to null instead
      // of throwing.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<Content> collection1 = new java.util.ArrayList<Content>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed with the parser on the element's first token; the loop stops on
          // the END_ARRAY that closes the list.
          collection1.add(COM_JU_SYSONLINE_FAVORITE_ENTITY_CONTENT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.contents = collection1;
      } else {
        instance.contents = null;
      }
    } else if ("kugouToken".equals(fieldName)) {
      instance.kugouToken = jsonParser.getValueAsString(null);
    } else if ("kugouUserId".equals(fieldName)) {
      instance.kugouUserId = jsonParser.getValueAsString(null);
    } else if ("page".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be read as an int, so a missing or non-numeric
      // page ends up as 0.
      instance.page = jsonParser.getValueAsInt();
    } else if ("pageSize".equals(fieldName)) {
      instance.pageSize = jsonParser.getValueAsInt();
    } else if ("songMenuId".equals(fieldName)) {
      instance.songMenuId = jsonParser.getValueAsString(null);
    } else {
      // Names not matched above are passed to the BaseParam mapper, which fills inherited fields.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(KgFavoriteListParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<Content> lslocalcontents = object.contents;
    // A null list is left out entirely, while an empty list is written as "contents":[].
    if (lslocalcontents != null) {
      jsonGenerator.writeFieldName("contents");
      jsonGenerator.writeStartArray();

      for (Content element1 : lslocalcontents) {
        // Null entries are skipped, so a list of three with one null is written as a two-element
        // array.
        if (element1 != null) {
          COM_JU_SYSONLINE_FAVORITE_ENTITY_CONTENT__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.kugouToken != null) {
      jsonGenerator.writeStringField("kugouToken", object.kugouToken);
    }
    if (object.kugouUserId != null) {
      jsonGenerator.writeStringField("kugouUserId", object.kugouUserId);
    }
    // page and pageSize are primitives and are always written, even when they are 0; the string
    // fields are written only when non-null.
    jsonGenerator.writeNumberField("page", object.page);
    jsonGenerator.writeNumberField("pageSize", object.pageSize);
    if (object.songMenuId != null) {
      jsonGenerator.writeStringField("songMenuId", object.songMenuId);
    }
    // Passing false makes the base mapper add its fields without opening a second object, so they
    // land after songMenuId in the same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

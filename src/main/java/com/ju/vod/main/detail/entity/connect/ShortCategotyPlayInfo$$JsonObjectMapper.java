/*
 * Maps ShortCategotyPlayInfo to and from JSON by streaming tokens through Jackson's JsonParser and
 * JsonGenerator, in the LoganSquare mapper style. parse walks one JSON object and hands each field
 * to parseField. parseField fills known keys itself, sends the "collections" array entries to the
 * ShortVideoPlayInfo mapper, and passes every other key to the BaseRespnose mapper. serialize
 * writes the fields in the same alphabetical order, then lets the parent mapper add its own fields
 * into the same object.
 */
package com.ju.vod.main.detail.entity.connect;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ShortCategotyPlayInfo$$JsonObjectMapper extends JsonMapper<ShortCategotyPlayInfo> {
  /**
   * Both helper mappers are looked up once, when the class is initialised, and are then shared by
   * every parse and serialize call.
   */
  private static final JsonMapper<ShortVideoPlayInfo> COM_JU_VOD_MAIN_DETAIL_ENTITY_CONNECT_SHORTVIDEOPLAYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShortVideoPlayInfo.class);
  private static final JsonMapper<BaseRespnose> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseRespnose.class);

  /**
   * Returns null when the input is not a JSON object. Otherwise it starts from a fresh instance,
   * so any key missing from the JSON keeps its Java default; showDetail, for example, stays 1.
   */
  @Override
  public ShortCategotyPlayInfo parse(JsonParser jsonParser) throws IOException {
    ShortCategotyPlayInfo instance = new ShortCategotyPlayInfo();
    // A parser that has not been read yet has no current token, so it is advanced once to reach
    // the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // skipChildren only moves past an array or object. A top-level array is skipped whole, while
      // a scalar such as 5 is left as it is before null is returned.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which is the position parseField expects.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField did not consume a nested object or array (for example an unknown key the
      // parent ignored), this jumps to its end so the next loop step lands on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShortCategotyPlayInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("collections".equals(fieldName)) {
      // Each array entry goes through the nested mapper. An entry that is not an object, such as
      // null or 7, comes back as null and is still added to the list, so [{},null] gives a list of
      // size 2.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ShortVideoPlayInfo> collectionsArray = new ArrayList<ShortVideoPlayInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collectionsArray.add(COM_JU_VOD_MAIN_DETAIL_ENTITY_CONNECT_SHORTVIDEOPLAYINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.collections = collectionsArray;
      } else {
        // Any non-array value, including JSON null, leaves collections null rather than empty.
        instance.collections = null;
      }
    } else if ("dynamicPic".equals(fieldName)) {
      instance.dynamicPic = jsonParser.getValueAsString(null);
    } else if ("dynamicTitle".equals(fieldName)) {
      instance.dynamicTitle = jsonParser.getValueAsString(null);
    } else if ("headerVipId".equals(fieldName)) {
      instance.headerVipId = jsonParser.getValueAsLong();
    } else if ("headerVipTitle".equals(fieldName)) {
      instance.headerVipTitle = jsonParser.getValueAsString(null);
    } else if ("isAI".equals(fieldName)) {
      instance.isAI = jsonParser.getValueAsInt();
    } else if ("jkdIcon".equals(fieldName)) {
      instance.jkdIcon = jsonParser.getValueAsString(null);
    } else if ("shortCategoryBackground".equals(fieldName)) {
      instance.shortCategoryBackground = jsonParser.getValueAsString(null);
    } else if ("shortCategoryType".equals(fieldName)) {
      instance.shortCategoryType = jsonParser.getValueAsInt();
    } else if ("showDetail".equals(fieldName)) {
      instance.showDetail = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("totalCount".equals(fieldName)) {
      instance.totalCount = jsonParser.getValueAsInt();
    } else if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsString(null);
    } else {
      // Keys not matched above fall through to the base-response mapper. If that mapper also
      // ignores them, parse's skipChildren discards their value.
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ShortCategotyPlayInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller, or a subclass mapper, write these fields into an object it has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ShortVideoPlayInfo> lslocalcollections = object.collections;
    if (lslocalcollections != null) {
      jsonGenerator.writeFieldName("collections");
      jsonGenerator.writeStartArray();
      for (ShortVideoPlayInfo element : lslocalcollections) {
        // Null list entries are dropped, so a list of three with one null is written as a
        // two-element array.
        if (element != null) {
          COM_JU_VOD_MAIN_DETAIL_ENTITY_CONNECT_SHORTVIDEOPLAYINFO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.dynamicPic != null) {
      jsonGenerator.writeStringField("dynamicPic", object.dynamicPic);
    }
    if (object.dynamicTitle != null) {
      jsonGenerator.writeStringField("dynamicTitle", object.dynamicTitle);
    }
    // Primitive fields are always written, even when zero. Null strings and a null list are left
    // out entirely.
    jsonGenerator.writeNumberField("headerVipId", object.headerVipId);
    if (object.headerVipTitle != null) {
      jsonGenerator.writeStringField("headerVipTitle", object.headerVipTitle);
    }
    jsonGenerator.writeNumberField("isAI", object.isAI);
    if (object.jkdIcon != null) {
      jsonGenerator.writeStringField("jkdIcon", object.jkdIcon);
    }
    if (object.shortCategoryBackground != null) {
      jsonGenerator.writeStringField("shortCategoryBackground", object.shortCategoryBackground);
    }
    jsonGenerator.writeNumberField("shortCategoryType", object.shortCategoryType);
    jsonGenerator.writeNumberField("showDetail", object.showDetail);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    jsonGenerator.writeNumberField("totalCount", object.totalCount);
    if (object.typeCode != null) {
      jsonGenerator.writeStringField("typeCode", object.typeCode);
    }
    // The parent mapper is called with false, so base-response fields go into this same JSON
    // object, after the subclass fields.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

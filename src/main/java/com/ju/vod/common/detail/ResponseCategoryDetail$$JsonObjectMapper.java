/*
 * Converts ResponseCategoryDetail to and from JSON with LoganSquare over a Jackson streaming
 * parser and generator. parse checks that the parser sits on an object. It then walks each field
 * name and hands the value token to parseField, which sets the matching property or passes any
 * other name to the BaseRespnose mapper so inherited fields are filled too. serialize writes the
 * subclass fields first, then has the parent mapper append its fields into the same object. Tile
 * entries go through the TileShowBean mapper in both directions.
 */
package com.ju.vod.common.detail;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResponseCategoryDetail$$JsonObjectMapper extends JsonMapper<ResponseCategoryDetail> {
  /**
   * Mapper for the superclass, used by both parseField and serialize, so fields declared on
   * BaseRespnose are read and written through it.
   */
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<TileShowBean> COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TILESHOWBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(TileShowBean.class);

  @Override
  public ResponseCategoryDetail parse(JsonParser jsonParser) throws IOException {
    ResponseCategoryDetail instance = new ResponseCategoryDetail();
    // A fresh parser has no current token yet; advancing once puts it on the first token, so
    // top-level and nested calls both start on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or a number, is skipped whole and yields
    // null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren discards any object or array value that parseField did not consume, such as a
      // nested object under an unknown name, so the loop resumes at the next field name; on a
      // scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResponseCategoryDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("algid".equals(fieldName)) {
      // getValueAsInt gives 0 for a null or non-numeric token rather than throwing.
      instance.setAlgid(jsonParser.getValueAsInt());
    } else if ("isRoundStyle".equals(fieldName)) {
      instance.setIsRoundStyle(jsonParser.getValueAsInt());
    } else if ("nextPage".equals(fieldName)) {
      instance.setNextPage(jsonParser.getValueAsInt());
    } else if ("original".equals(fieldName)) {
      instance.setOriginal(jsonParser.getValueAsInt());
    } else if ("searchCategoryId".equals(fieldName)) {
      // Passing null as the default keeps a JSON null as null rather than an empty string.
      instance.setSearchCategoryId(jsonParser.getValueAsString(null));
    } else if ("searchWords".equals(fieldName)) {
      instance.setSearchWords(jsonParser.getValueAsString(null));
    } else if ("tiles".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<TileShowBean> list = new ArrayList<TileShowBean>();
        // Each pass leaves the parser on an element's first token, and the tile mapper consumes
        // that element; a JSON null element parses to null and is kept as a null slot.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TILESHOWBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        // An empty JSON array gives a zero-length array, which differs from the null set below
        // when the value is not an array at all.
        instance.setTiles(list.toArray(new TileShowBean[list.size()]));
      } else {
        instance.setTiles(null);
      }
    } else if ("totalCount".equals(fieldName)) {
      instance.setTotalCount(jsonParser.getValueAsInt());
    } else if ("voiceTip".equals(fieldName)) {
      instance.setVoiceTip(jsonParser.getValueAsString(null));
    } else {
      // Names not matched here go to the BaseRespnose mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ResponseCategoryDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Int fields are always written, so an unset value appears as 0, while string fields are
    // written only when non-null.
    jsonGenerator.writeNumberField("algid", object.getAlgid());
    jsonGenerator.writeNumberField("isRoundStyle", object.getIsRoundStyle());
    jsonGenerator.writeNumberField("nextPage", object.getNextPage());
    jsonGenerator.writeNumberField("original", object.getOriginal());
    if (object.getSearchCategoryId() != null) {
      jsonGenerator.writeStringField("searchCategoryId", object.getSearchCategoryId());
    }
    if (object.getSearchWords() != null) {
      jsonGenerator.writeStringField("searchWords", object.getSearchWords());
    }
    TileShowBean[] lists = object.getTiles();
    if (lists != null) {
      jsonGenerator.writeFieldName("tiles");
      jsonGenerator.writeStartArray();
      for (TileShowBean tilesItem : lists) {
        // Null slots are dropped, so an array holding a, null and b serializes as two objects.
        if (tilesItem != null) {
          COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TILESHOWBEAN__JSONOBJECTMAPPER.serialize(tilesItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("totalCount", object.getTotalCount());
    if (object.getVoiceTip() != null) {
      jsonGenerator.writeStringField("voiceTip", object.getVoiceTip());
    }
    // false tells the parent mapper not to open or close its own object, so its fields land inside
    // this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Converts ResponseLabelPage to and from JSON with LoganSquare. parse confirms an object start,
 * then feeds each field name and value token to parseField. parseField sets name, metaInfo, the
 * two type codes, totalCount or the tile array, and defers every other name to the BaseRespnose
 * mapper. serialize writes the label fields and then lets the parent mapper add its own fields
 * inside the same object. Tiles are read and written by the TileShowBean mapper.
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

public final class ResponseLabelPage$$JsonObjectMapper extends JsonMapper<ResponseLabelPage> {
  /**
   * Shared superclass mapper that handles the inherited response fields in both directions.
   */
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<TileShowBean> COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TILESHOWBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(TileShowBean.class);

  @Override
  public ResponseLabelPage parse(JsonParser jsonParser) throws IOException {
    ResponseLabelPage instance = new ResponseLabelPage();
    // Advances once when called on a parser that has not yet read any token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and parse returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unconsumed nested value so the loop lands on the next field name or the closing
      // brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResponseLabelPage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("icon_type".equals(fieldName)) {
      // Non-numeric or null values become 0.
      instance.setIcon_type(jsonParser.getValueAsInt());
    } else if ("metaInfo".equals(fieldName)) {
      instance.setMetaInfo(jsonParser.getValueAsString(null));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("show_type".equals(fieldName)) {
      instance.setShow_type(jsonParser.getValueAsInt());
    } else if ("tiles".equals(fieldName)) {
      // Any value other than an array, including JSON null, leaves tiles null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<TileShowBean> list = new ArrayList<TileShowBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed by the tile mapper starting on its first token; an element of
          // JSON null is stored as a null entry.
          list.add(COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TILESHOWBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setTiles(list.toArray(new TileShowBean[list.size()]));
      } else {
        instance.setTiles(null);
      }
    } else if ("totalCount".equals(fieldName)) {
      instance.setTotalCount(jsonParser.getValueAsInt());
    } else {
      // Unmatched names are offered to the parent mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ResponseLabelPage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Int fields are emitted unconditionally; metaInfo and name only when non-null.
    jsonGenerator.writeNumberField("icon_type", object.getIcon_type());
    if (object.getMetaInfo() != null) {
      jsonGenerator.writeStringField("metaInfo", object.getMetaInfo());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    jsonGenerator.writeNumberField("show_type", object.getShow_type());
    TileShowBean[] lists = object.getTiles();
    if (lists != null) {
      jsonGenerator.writeFieldName("tiles");
      jsonGenerator.writeStartArray();
      for (TileShowBean tilesItem : lists) {
        // Null entries are left out of the written array, so the output can be shorter than the
        // array.
        if (tilesItem != null) {
          COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TILESHOWBEAN__JSONOBJECTMAPPER.serialize(tilesItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("totalCount", object.getTotalCount());
    // Parent fields are written without their own braces so they join this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

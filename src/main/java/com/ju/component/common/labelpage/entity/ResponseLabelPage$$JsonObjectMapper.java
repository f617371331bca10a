/*
 * Reads and writes ResponseLabelPage as JSON through LoganSquare. parse checks that the input is
 * an object and loops over its fields through parseField, which sets each known key with its
 * setter and hands unknown keys to the BaseRespnose mapper. The tiles key is parsed element by
 * element with the DataTile mapper and then stored through setTiles, so the derived show beans are
 * rebuilt during parsing. serialize always writes the int fields, writes strings and tiles only
 * when they are non-null, and then writes the parent fields into the same object.
 */
package com.ju.component.common.labelpage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResponseLabelPage$$JsonObjectMapper extends JsonMapper<ResponseLabelPage> {
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<DataTile> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);

  @Override
  public ResponseLabelPage parse(JsonParser jsonParser) throws IOException {
    ResponseLabelPage instance = new ResponseLabelPage();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and gives null rather than a page with default
    // values.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Passes over any nested value that parseField left unread, so the next iteration starts on
      // a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResponseLabelPage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("icon_type".equals(fieldName)) {
      // Jackson's getValueAsInt returns 0 when the value cannot be read as an int, for example
      // JSON null or non-numeric text, so missing or bad numbers become 0.
      instance.setIcon_type(jsonParser.getValueAsInt());
    } else if ("metaInfo".equals(fieldName)) {
      instance.setMetaInfo(jsonParser.getValueAsString(null));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("show_type".equals(fieldName)) {
      instance.setShow_type(jsonParser.getValueAsInt());
    } else if ("tiles".equals(fieldName)) {
      // A tiles value that is not an array, such as JSON null, sets tiles to null, and setTiles
      // then derives the show beans from null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataTile> list = new ArrayList<DataTile>();
        // Each element is parsed in turn, and a non-object element comes back as null and is still
        // added; for example [{...}, 5] gives an array of length 2 whose second slot is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataTile object = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(object);
        }
        instance.setTiles(list.toArray(new DataTile[list.size()]));
      } else {
        instance.setTiles(null);
      }
    } else if ("total".equals(fieldName)) {
      // "total" and "totalCount" are separate keys and fill separate fields.
      instance.setTotal(jsonParser.getValueAsInt());
    } else if ("totalCount".equals(fieldName)) {
      instance.setTotalCount(jsonParser.getValueAsInt());
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ResponseLabelPage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Int fields are always written, with 0 when they were never set, because a primitive cannot
    // be absent.
    jsonGenerator.writeNumberField("icon_type", object.getIcon_type());
    if (object.getMetaInfo() != null) {
      jsonGenerator.writeStringField("metaInfo", object.getMetaInfo());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    jsonGenerator.writeNumberField("show_type", object.getShow_type());
    DataTile[] lists = object.getTiles();
    if (lists != null) {
      jsonGenerator.writeFieldName("tiles");
      jsonGenerator.writeStartArray();
      // Null slots are left out when writing, so an array parsed with nulls in it comes out
      // shorter when it is written back.
      for (DataTile list : lists) {
        if (list != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.serialize(list, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("total", object.getTotal());
    jsonGenerator.writeNumberField("totalCount", object.getTotalCount());
    // Parent fields go into this same object because writeStartAndEnd is false.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

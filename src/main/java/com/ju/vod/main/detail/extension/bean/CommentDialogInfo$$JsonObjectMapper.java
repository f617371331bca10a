/*
 * LoganSquare JSON mapper for CommentDialogInfo, built on Jackson's streaming parser and
 * generator. parse walks one JSON object, reads each field name, moves to its value and hands it
 * to parseField, which fills the matching field. Unknown names are ignored. serialize writes the
 * fields in alphabetical order, omits null strings and a null tiles list, and delegates each tile
 * to the shared DataTile mapper.
 */
package com.ju.vod.main.detail.extension.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CommentDialogInfo$$JsonObjectMapper extends JsonMapper<CommentDialogInfo> {
  /**
   * Looked up once and shared, so parsing and writing the tiles list never repeat the lookup.
   */
  private static final JsonMapper<DataTile> DATA_TILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);

  @Override
  public CommentDialogInfo parse(JsonParser jsonParser) throws IOException {
    CommentDialogInfo instance = new CommentDialogInfo();
    // Advances a parser that has not started yet, so parse works both on a fresh parser and on one
    // positioned at a value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object (array, scalar or null) is skipped, and parse returns null
    // instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, which is the token parseField reads.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a field, skips any nested value that parseField did not consume, such as an unknown
      // object, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CommentDialogInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("columnCacheControl".equals(fieldName)) {
      // Jackson's getValueAsInt returns 0 for values it cannot convert, so a missing or malformed
      // number reads as 0.
      instance.columnCacheControl = jsonParser.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsInt();
    } else if ("index".equals(fieldName)) {
      instance.index = jsonParser.getValueAsInt();
    } else if ("isColumnCdn".equals(fieldName)) {
      instance.isColumnCdn = jsonParser.getValueAsInt();
    } else if ("isLineWrap".equals(fieldName)) {
      instance.isLineWrap = jsonParser.getValueAsInt();
    } else if ("isShowPubdate".equals(fieldName)) {
      instance.isShowPubdate = jsonParser.getValueAsInt();
    } else if ("isShowScore".equals(fieldName)) {
      instance.isShowScore = jsonParser.getValueAsInt();
    } else if ("mediaSubTitleVisible".equals(fieldName)) {
      instance.mediaSubTitleVisible = jsonParser.getValueAsInt();
    } else if ("mediaTitleVisible".equals(fieldName)) {
      instance.mediaTitleVisible = jsonParser.getValueAsInt();
    } else if ("qrUrl".equals(fieldName)) {
      // A JSON null or a non-scalar value reads as null rather than as text.
      instance.qrUrl = jsonParser.getValueAsString(null);
    } else if ("shapeStyle".equals(fieldName)) {
      instance.shapeStyle = jsonParser.getValueAsInt();
    } else if ("sloganVisible".equals(fieldName)) {
      instance.sloganVisible = jsonParser.getValueAsInt();
    } else if ("subTitle".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("subType".equals(fieldName)) {
      instance.subType = jsonParser.getValueAsInt();
    } else if ("templateId".equals(fieldName)) {
      instance.templateId = jsonParser.getValueAsInt();
    } else if ("templateType".equals(fieldName)) {
      instance.templateType = jsonParser.getValueAsInt();
    } else if ("tiles".equals(fieldName)) {
      // Any non-array value, including JSON null, sets tiles to null rather than to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataTile> collection1 = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed from its own START_OBJECT token by the DataTile mapper.
          collection1.add(DATA_TILE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.tiles = collection1;
      } else {
        instance.tiles = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("titleVisible".equals(fieldName)) {
      instance.titleVisible = jsonParser.getValueAsInt();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsInt();
    } else if ("visible".equals(fieldName)) {
      instance.visible = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(CommentDialogInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, only the fields are written, so the caller can embed them in an object it has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("columnCacheControl", object.columnCacheControl);
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("index", object.index);
    jsonGenerator.writeNumberField("isColumnCdn", object.isColumnCdn);
    jsonGenerator.writeNumberField("isLineWrap", object.isLineWrap);
    jsonGenerator.writeNumberField("isShowPubdate", object.isShowPubdate);
    jsonGenerator.writeNumberField("isShowScore", object.isShowScore);
    jsonGenerator.writeNumberField("mediaSubTitleVisible", object.mediaSubTitleVisible);
    jsonGenerator.writeNumberField("mediaTitleVisible", object.mediaTitleVisible);
    // Null strings are left out, so parsing the output leaves those fields null again.
    if (object.qrUrl != null) {
      jsonGenerator.writeStringField("qrUrl", object.qrUrl);
    }
    jsonGenerator.writeNumberField("shapeStyle", object.shapeStyle);
    jsonGenerator.writeNumberField("sloganVisible", object.sloganVisible);
    if (object.subTitle != null) {
      jsonGenerator.writeStringField("subTitle", object.subTitle);
    }
    jsonGenerator.writeNumberField("subType", object.subType);
    jsonGenerator.writeNumberField("templateId", object.templateId);
    jsonGenerator.writeNumberField("templateType", object.templateType);
    List<DataTile> lslocaltiles = object.tiles;
    if (lslocaltiles != null) {
      jsonGenerator.writeFieldName("tiles");
      jsonGenerator.writeStartArray();
      for (DataTile itemTiles : lslocaltiles) {
        // Null elements are dropped, so a list with nulls comes back shorter after a round trip.
        if (itemTiles != null) {
          DATA_TILE__JSONOBJECTMAPPER.serialize(itemTiles, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    jsonGenerator.writeNumberField("titleVisible", object.titleVisible);
    jsonGenerator.writeNumberField("type", object.type);
    jsonGenerator.writeNumberField("visible", object.visible);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Reads and writes the response to a multi-item history download. The response carries result and
 * token error codes, a record version, a metaInfo string and a list of DataTile objects. parse
 * feeds each field to parseField, and tiles are delegated to the DataTile mapper. serialize writes
 * both int codes on every call and each of the other fields only when it is non-null.
 */
package com.ju.sysonline.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HistoryDownloadMultiResp$$JsonObjectMapper extends JsonMapper<HistoryDownloadMultiResp> {
  /**
   * Resolved once when the class loads and shared by parse and serialize for every tile.
   */
  private static final JsonMapper<DataTile> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);

  @Override
  public HistoryDownloadMultiResp parse(JsonParser jsonParser) throws IOException {
    HistoryDownloadMultiResp instance = new HistoryDownloadMultiResp();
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
      // If metaInfo arrives as an object, getValueAsString gives null and this skip steps over the
      // whole object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HistoryDownloadMultiResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("metaInfo".equals(fieldName)) {
      // metaInfo is a string in this response, so a text or number value is kept as text and an
      // object value gives null.
      instance.metaInfo = jsonParser.getValueAsString(null);
    } else if ("recordVersion".equals(fieldName)) {
      instance.recordVersion = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // Jackson gives 0 when the value cannot be read as an int, so a missing and an unparsable
      // code look the same.
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("tiles".equals(fieldName)) {
      // A JSON null or any non-array value leaves tiles null rather than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataTile> collection1 = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element, such as null, is added as a null tile.
          DataTile collection1Item = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1Item);
        }
        instance.tiles = collection1;
      } else {
        instance.tiles = null;
      }
    } else if ("tokenErrorCode".equals(fieldName)) {
      // Unknown names end the chain here and are ignored, since this class has no parent mapper.
      instance.tokenErrorCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(HistoryDownloadMultiResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.metaInfo != null) {
      jsonGenerator.writeStringField("metaInfo", object.metaInfo);
    }
    if (object.recordVersion != null) {
      jsonGenerator.writeStringField("recordVersion", object.recordVersion);
    }
    // resultCode and tokenErrorCode are primitives and are always written, as 0 when never set.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    List<DataTile> lstiles = object.tiles;
    if (lstiles != null) {
      jsonGenerator.writeFieldName("tiles");
      jsonGenerator.writeStartArray();
      for (DataTile lstilesElement : lstiles) {
        // Null tiles are skipped, so the written array can hold fewer items than the list.
        if (lstilesElement != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.serialize(lstilesElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("tokenErrorCode", object.tokenErrorCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

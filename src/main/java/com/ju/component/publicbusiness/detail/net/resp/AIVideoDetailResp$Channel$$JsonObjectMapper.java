/*
 * Maps one channel entry of the AI video detail reply to and from JSON. Scalar fields are read
 * straight from the parser. The nested logInfo object and each tiles element go to the LogInfo and
 * DataTile mappers held in static fields. The AIVideoDetailResp mapper calls parse once per
 * element of its channels array, and calls serialize with writeStartAndEnd true once per non-null
 * channel.
 */
package com.ju.component.publicbusiness.detail.net.resp;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;
import java.util.ArrayList;

public final class AIVideoDetailResp$Channel$$JsonObjectMapper extends JsonMapper<AIVideoDetailResp.Channel> {
  /**
   * Both delegate mappers are resolved once at class load and shared by all calls.
   */
  private static final JsonMapper<LogInfo> LOG_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LogInfo.class);
  private static final JsonMapper<DataTile> DATA_TILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);

  @Override
  public AIVideoDetailResp.Channel parse(JsonParser jsonParser) throws IOException {
    AIVideoDetailResp.Channel instance = new AIVideoDetailResp.Channel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element of the channels array, such as null, lands here, is skipped and comes
    // back as null, which the caller still adds to its list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AIVideoDetailResp.Channel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // Absent numeric fields keep their default of 0, and getValueAsLong also returns 0 for a
      // JSON null.
      instance.id = jsonParser.getValueAsLong();
    } else if ("logInfo".equals(fieldName)) {
      instance.logInfo = LOG_INFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("mediaTitle".equals(fieldName)) {
      instance.mediaTitle = jsonParser.getValueAsString(null);
    } else if ("metaInfo".equals(fieldName)) {
      instance.metaInfo = jsonParser.getValueAsString(null);
    } else if ("recType".equals(fieldName)) {
      instance.recType = jsonParser.getValueAsInt();
    } else if ("tiles".equals(fieldName)) {
      // A non-array value such as null sets tiles to null, while [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataTile> collection1 = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(DATA_TILE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.tiles = collection1;
      } else {
        instance.tiles = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AIVideoDetailResp.Channel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("id", object.id);
    if (object.logInfo != null) {
      // Only the field name is written here; the LogInfo mapper, called with writeStartAndEnd
      // true, writes the object braces itself.
      jsonGenerator.writeFieldName("logInfo");
      LOG_INFO__JSONOBJECTMAPPER.serialize(object.logInfo, jsonGenerator, true);
    }
    if (object.mediaTitle != null) {
      jsonGenerator.writeStringField("mediaTitle", object.mediaTitle);
    }
    if (object.metaInfo != null) {
      jsonGenerator.writeStringField("metaInfo", object.metaInfo);
    }
    jsonGenerator.writeNumberField("recType", object.recType);
    java.util.List<DataTile> lslocaltiles = object.tiles;
    if (lslocaltiles != null) {
      jsonGenerator.writeFieldName("tiles");
      jsonGenerator.writeStartArray();
      for (DataTile lslocaltilesitem : lslocaltiles) {
        // Null tiles are skipped, so the written array can be shorter than the list.
        if (lslocaltilesitem != null) {
          DATA_TILE__JSONOBJECTMAPPER.serialize(lslocaltilesitem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Converts AIVideoChannelResp to and from JSON through the Jackson streaming parser and generator.
 * parse checks that the input starts an object, then passes each field's value token to
 * parseField, which fills the matching public field. Tile entries go to the shared DataTile
 * mapper. serialize writes the same field names back: it always emits the two numbers and leaves
 * out null strings and a null tile list.
 */
package com.ju.component.publicbusiness.detail.net.resp;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;
import java.util.ArrayList;

public final class AIVideoChannelResp$$JsonObjectMapper extends JsonMapper<AIVideoChannelResp> {
  /**
   * Looked up once when the class loads and reused by every parse and serialize call for tile
   * entries.
   */
  private static final JsonMapper<DataTile> DATA_TILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);

  @Override
  public AIVideoChannelResp parse(JsonParser jsonParser) throws IOException {
    AIVideoChannelResp instance = new AIVideoChannelResp();
    // A parser that has not been advanced has no current token, so one step moves it onto the
    // first token; a parser already placed on a value is left where it is.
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
      // For a field parseField ignores, this skips the whole nested object or array, so the next
      // nextToken reaches the following field name; for scalars and fully read arrays it does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AIVideoChannelResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channelId".equals(fieldName)) {
      instance.channelId = jsonParser.getValueAsLong();
    } else if ("channelTitle".equals(fieldName)) {
      instance.channelTitle = jsonParser.getValueAsString(null);
    } else if ("metaInfo".equals(fieldName)) {
      instance.metaInfo = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("tiles".equals(fieldName)) {
      // Any value other than an array, including JSON null, sets tiles to null, while [] gives an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataTile> collection1 = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(DATA_TILE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.tiles = collection1;
      } else {
        instance.tiles = null;
      }
    }
  }

  @Override
  public void serialize(AIVideoChannelResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("channelId", object.channelId);
    // Null strings are omitted, so parsing the output leaves them null again; channelId and
    // resultCode are always written, as 0 when unset.
    if (object.channelTitle != null) {
      jsonGenerator.writeStringField("channelTitle", object.channelTitle);
    }
    if (object.metaInfo != null) {
      jsonGenerator.writeStringField("metaInfo", object.metaInfo);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    java.util.List<DataTile> lslocaltiles = object.tiles;
    if (lslocaltiles != null) {
      jsonGenerator.writeFieldName("tiles");
      jsonGenerator.writeStartArray();
      for (DataTile lslocaltilesitem : lslocaltiles) {
        // Null entries are dropped, so a list of three with one null is written as a two-element
        // array.
        if (lslocaltilesitem != null) {
          DATA_TILE__JSONOBJECTMAPPER.serialize(lslocaltilesitem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

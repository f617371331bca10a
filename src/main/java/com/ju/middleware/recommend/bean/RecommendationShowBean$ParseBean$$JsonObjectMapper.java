/*
 * Maps RecommendationShowBean.ParseBean, whose only serialized content is an array of
 * TileShowBeans, to JSON and back. Parsing collects tiles through the TileShowBean mapper into a
 * list and copies them into an array. Writing walks that array and skips null entries.
 */
package com.ju.middleware.recommend.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.middleware.data.showbean.TileShowBean;

import java.io.IOException;
import java.util.ArrayList;

public final class RecommendationShowBean$ParseBean$$JsonObjectMapper extends JsonMapper<RecommendationShowBean.ParseBean> {
  private static final JsonMapper<TileShowBean> COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TILESHOWBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(TileShowBean.class);

  @Override
  public RecommendationShowBean.ParseBean parse(JsonParser jsonParser) throws IOException {
    RecommendationShowBean.ParseBean instance = new RecommendationShowBean.ParseBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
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
  public void parseField(RecommendationShowBean.ParseBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Other field names have no branch and are passed over by skipChildren in parse.
    if ("tiles".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TileShowBean> collection1 = new ArrayList<TileShowBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TILESHOWBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        // An empty JSON array gives a zero-length array, not null.
        instance.tiles = collection1.toArray(new TileShowBean[collection1.size()]);
      } else {
        // Null or any other non-array value clears tiles that were already set.
        instance.tiles = null;
      }
    }
  }

  @Override
  public void serialize(RecommendationShowBean.ParseBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    TileShowBean[] lslocaltiles = object.tiles;
    // A null array omits the tiles key, while a zero-length one writes an empty array.
    if (lslocaltiles != null) {
      jsonGenerator.writeFieldName("tiles");
      jsonGenerator.writeStartArray();

      for (TileShowBean element1 : lslocaltiles) {
        // Null slots are skipped, so an array of four with one null writes three tiles.
        if (element1 != null) {
          COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TILESHOWBEAN__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

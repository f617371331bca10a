/*
 * Maps a banner entry between JSON and V2PackageResponse.BannerInfo for LoganSquare over Jackson's
 * streaming API, including a nested list of V2PackageResponse.GoodsPrice. parse reads one object
 * and hands each field to parseField. For the list, each array element is delegated to the
 * GoodsPrice mapper, which is looked up once when the class loads. serialize writes fields in a
 * fixed alphabetical order and nests each GoodsPrice through the same shared mapper.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * {@link JsonMapper} implementation for {@link com.ju.component.rights.ui.entity.V2PackageResponse.BannerInfo}.
 * @see V2PackageResponse.BannerInfo
 */
public final class V2PackageResponse$BannerInfo$$JsonObjectMapper extends JsonMapper<V2PackageResponse.BannerInfo> {
  /**
   * Resolved once from LoganSquare's registry and shared by parse and serialize, so element
   * handling follows whatever the GoodsPrice mapper does.
   */
  private static final JsonMapper<V2PackageResponse.GoodsPrice> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_GOODSPRICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(V2PackageResponse.GoodsPrice.class);

  @Override
  public V2PackageResponse.BannerInfo parse(JsonParser jsonParser) throws IOException {
    V2PackageResponse.BannerInfo instance = new V2PackageResponse.BannerInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A banner given as JSON null or as a non-object yields null. An array is skipped entirely
      // first.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values left unread. After goodsPriceList the parser sits on END_ARRAY, so
      // nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(V2PackageResponse.BannerInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bannerFocusImageV771".equals(fieldName)) {
      instance.bannerFocusImageV771 = jsonParser.getValueAsString(null);
    } else if ("bannerImageV771".equals(fieldName)) {
      instance.bannerImageV771 = jsonParser.getValueAsString(null);
    } else if ("bannerLeftFocusImageV771".equals(fieldName)) {
      instance.bannerLeftFocusImageV771 = jsonParser.getValueAsString(null);
    } else if ("bannerUrl".equals(fieldName)) {
      instance.bannerUrl = jsonParser.getValueAsString(null);
    } else if ("defaultFocus".equals(fieldName)) {
      // JSON null or non-numeric text leaves defaultFocus at 0.
      instance.defaultFocus = jsonParser.getValueAsInt();
    } else if ("goodsPriceList".equals(fieldName)) {
      // Only a real array builds a list, and an empty array gives an empty list. JSON null or any
      // scalar sets goodsPriceList to null.
      if ( jsonParser.getCurrentToken() == JsonToken.START_ARRAY ) {
        ArrayList<V2PackageResponse.GoodsPrice> collection1 = new ArrayList<V2PackageResponse.GoodsPrice>();
        // Each nextToken moves onto the next element's first token, and the GoodsPrice mapper
        // parses from there. The loop ends on the array's closing token. For [{...},{...}] the
        // list gets two entries in array order.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_GOODSPRICE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.goodsPriceList = collection1;
      } else {
        instance.goodsPriceList = null;
      }
    } else if ("oldBannerFocusImage".equals(fieldName)) {
      instance.oldBannerFocusImage = jsonParser.getValueAsString(null);
    } else if ("oldBannerImage".equals(fieldName)) {
      instance.oldBannerImage = jsonParser.getValueAsString(null);
    } else if ("oldBannerLeftFocusImage".equals(fieldName)) {
      instance.oldBannerLeftFocusImage = jsonParser.getValueAsString(null);
    }
  }


  @Override
  public void serialize(V2PackageResponse.BannerInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.bannerFocusImageV771 != null) {
      jsonGenerator.writeStringField("bannerFocusImageV771", object.bannerFocusImageV771);
    }

    if (object.bannerImageV771 != null) {
      jsonGenerator.writeStringField("bannerImageV771", object.bannerImageV771);
    }

    if (object.bannerLeftFocusImageV771 != null) {
      jsonGenerator.writeStringField("bannerLeftFocusImageV771", object.bannerLeftFocusImageV771);
    }

    if (object.bannerUrl != null) {
      jsonGenerator.writeStringField("bannerUrl", object.bannerUrl);
    }

    jsonGenerator.writeNumberField("defaultFocus", object.defaultFocus);

    List<V2PackageResponse.GoodsPrice> list1 = object.goodsPriceList;
    // A null list is omitted entirely, while an empty one is written as [].
    if (list1 != null) {
      jsonGenerator.writeFieldName("goodsPriceList");
      jsonGenerator.writeStartArray();

      for (V2PackageResponse.GoodsPrice element1 : list1) {
        // Null elements are dropped, so a list of three with one null serializes as a two-element
        // array and parses back shorter.
        if (element1 != null) {
          COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_GOODSPRICE__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.oldBannerFocusImage != null) {
      jsonGenerator.writeStringField("oldBannerFocusImage", object.oldBannerFocusImage);
    }

    if (object.oldBannerImage != null) {
      jsonGenerator.writeStringField("oldBannerImage", object.oldBannerImage);
    }

    if (object.oldBannerLeftFocusImage != null) {
      jsonGenerator.writeStringField("oldBannerLeftFocusImage", object.oldBannerLeftFocusImage);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

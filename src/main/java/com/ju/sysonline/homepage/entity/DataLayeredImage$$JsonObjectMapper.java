/*
 * Converts a layered image between JSON and its object form, using the LoganSquare mapper contract
 * over a Jackson streaming parser and generator. parse checks for an opening brace, then walks
 * each key, hands the value to parseField, and skips whatever that call left unread. parseField
 * turns the "background" and "foreground" arrays into lists and delegates every element to the
 * shared layer mapper. serialize writes the same two keys back through that mapper, passing true
 * so each layer gets its own braces.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DataLayeredImage$$JsonObjectMapper extends JsonMapper<DataLayeredImage> {
  /**
   * Layer mapper looked up once from LoganSquare's registry when this class loads, then reused for
   * every element of both arrays.
   */
  private static final JsonMapper<DataLayeredImage.JuLayer> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATALAYEREDIMAGE_JULAYER__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataLayeredImage.JuLayer.class);

  @Override
  public DataLayeredImage parse(JsonParser jsonParser) throws IOException {
    DataLayeredImage instance = new DataLayeredImage();
    // A fresh parser has no current token yet, so it is advanced one step; a parser that a caller
    // has already positioned is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, including JSON null, is skipped and yields null rather than
    // an empty image.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that parseField ignored, such as an unknown key's value, so
      // the next step lands on a field name. After an array that parseField consumed, the parser
      // sits on END_ARRAY and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataLayeredImage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("background".equals(fieldName)) {
      // Only an array is read; a JSON null or a scalar sets the list to null. An element that is
      // not an object comes back null from the layer mapper and is still added, so [{...}, 5]
      // gives a two-item list whose second item is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataLayeredImage.JuLayer> collection1 = new ArrayList<DataLayeredImage.JuLayer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataLayeredImage.JuLayer _item = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATALAYEREDIMAGE_JULAYER__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(_item);
        }
        instance.background = collection1;
      } else {
        instance.background = null;
      }
    }
    else if ("foreground".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataLayeredImage.JuLayer> collection1 = new ArrayList<DataLayeredImage.JuLayer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataLayeredImage.JuLayer _item = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATALAYEREDIMAGE_JULAYER__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(_item);
        }
        instance.foreground = collection1;
      } else {
        instance.foreground = null;
      }
    }
  }

  @Override
  public void serialize(DataLayeredImage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<DataLayeredImage.JuLayer> lslocalbackground = object.background;
    // A null list leaves the key out, while an empty list is written as []. Null items are
    // dropped, so a list of three layers with one null is written as two.
    if (lslocalbackground != null) {
      jsonGenerator.writeFieldName("background");
      jsonGenerator.writeStartArray();

      for (DataLayeredImage.JuLayer lslocalbackgroundItem : lslocalbackground) {
        if (lslocalbackgroundItem != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATALAYEREDIMAGE_JULAYER__JSONOBJECTMAPPER.serialize(lslocalbackgroundItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    List<DataLayeredImage.JuLayer> lslocalforeground = object.foreground;
    if (lslocalforeground != null) {
      jsonGenerator.writeFieldName("foreground");
      jsonGenerator.writeStartArray();

      for (DataLayeredImage.JuLayer lslocalforegroundItem : lslocalforeground) {
        if (lslocalforegroundItem != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATALAYEREDIMAGE_JULAYER__JSONOBJECTMAPPER.serialize(lslocalforegroundItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

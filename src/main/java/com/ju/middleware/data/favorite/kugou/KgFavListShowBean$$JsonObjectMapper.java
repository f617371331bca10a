/*
 * Converts KgFavListShowBean to and from JSON in which only the showBeans list is carried. parse
 * loops over the object's keys and hands each to parseField. List elements are read and written by
 * the TileShowBean mapper fetched once from LoganSquare. The response data the bean wraps is
 * neither read nor written here.
 */
package com.ju.middleware.data.favorite.kugou;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.ju.middleware.data.showbean.TileShowBean;

public final class KgFavListShowBean$$JsonObjectMapper extends JsonMapper<KgFavListShowBean> {
  /**
   * Looked up once when the class loads and reused for every list element.
   */
  private static final JsonMapper<TileShowBean> tileShowBeanMapper = LoganSquare.mapperFor(TileShowBean.class);

  @Override
  public KgFavListShowBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    KgFavListShowBean instance = new KgFavListShowBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and gives null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any value parseField left unread, for example an array under an unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KgFavListShowBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("showBeans".equals(fieldName)) {
      // A JSON null or any value that is not an array sets the list to null. An empty array gives
      // an empty list.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<TileShowBean> collection1 = new java.util.ArrayList<TileShowBean>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection1.add(tileShowBeanMapper.parse(jsonParser));
        }
        instance.setShowBeans(collection1);
      } else {
        instance.setShowBeans(null);
      }
    }
  }

  @Override
  public void serialize(KgFavListShowBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<TileShowBean> lslist1 = object.getShowBeans();
    // A null list writes no key at all, so parsing the output leaves showBeans unset. Null
    // elements are dropped, so a list of 3 with one null writes 2 objects.
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("showBeans");
      jsonGenerator.writeStartArray();
      for (TileShowBean lstype1 : lslist1) {
        if (lstype1 != null) {
          // Passing true makes each element open and close its own object.
          tileShowBeanMapper.serialize(lstype1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

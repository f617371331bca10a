/*
 * Maps KgHistoryListShowBean to and from JSON, carrying only its showBeans list of tiles. parse
 * steps through the object's keys and passes each to parseField. Each tile is handled by the
 * TileShowBean mapper that LoganSquare provides once per class load. The wrapped history response,
 * its bp and its error stay out of the JSON.
 */
package com.ju.middleware.data.history.kugou;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.ju.middleware.data.showbean.TileShowBean;

public final class KgHistoryListShowBean$$JsonObjectMapper extends JsonMapper<KgHistoryListShowBean> {
  /**
   * Shared by every parse and serialize call for the list elements.
   */
  private static final JsonMapper<TileShowBean> tileShowBeanMapper = LoganSquare.mapperFor(TileShowBean.class);

  @Override
  public KgHistoryListShowBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    KgHistoryListShowBean instance = new KgHistoryListShowBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object gives null after it is skipped.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any object or array under a key that parseField ignored, keeping the loop on
      // field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KgHistoryListShowBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("showBeans".equals(fieldName)) {
      // Any value other than an array, JSON null included, sets showBeans to null. [] gives an
      // empty list.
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
  public void serialize(KgHistoryListShowBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<TileShowBean> lslist1 = object.getShowBeans();
    // With no list the key is left out entirely. Null entries are skipped, so [a, null, b] is
    // written as two objects.
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("showBeans");
      jsonGenerator.writeStartArray();
      for (TileShowBean lstype1 : lslist1) {
        if (lstype1 != null) {
          // true makes each tile write its own braces.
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

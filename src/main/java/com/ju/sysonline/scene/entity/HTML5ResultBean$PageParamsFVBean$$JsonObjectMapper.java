/*
 * Reads and writes a PageParamsFVBean, whose only mapped key is the "preloadingH5UrlList_FV"
 * array. Each element of that array goes through the PreloadingH5UrlListFVBean mapper. Keys it
 * does not recognise are ignored by parseField and stepped over by the skipChildren call in parse.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HTML5ResultBean$PageParamsFVBean$$JsonObjectMapper extends JsonMapper<HTML5ResultBean.PageParamsFVBean> {
  private static final JsonMapper<HTML5ResultBean.PageParamsFVBean.PreloadingH5UrlListFVBean> COM_JU_SYSONLINE_SCENE_ENTITY_HTML5RESULTBEAN_PAGEPARAMSFVBEAN_PRELOADINGH5URLLISTFVBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(HTML5ResultBean.PageParamsFVBean.PreloadingH5UrlListFVBean.class);

  @Override
  public HTML5ResultBean.PageParamsFVBean parse(JsonParser jsonParser) throws IOException {
    HTML5ResultBean.PageParamsFVBean instance = new HTML5ResultBean.PageParamsFVBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as null returns null. The parent then stores null as pageParamsFV.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads one key: nextToken lands on the name, the inner nextToken on its value, and
    // skipChildren discards any unread structure before the next key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HTML5ResultBean.PageParamsFVBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("preloadingH5UrlList_FV".equals(fieldName)) {
      // Only a real array builds a list; JSON null or a scalar leaves the field null. An empty
      // array [] gives an empty list, not null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HTML5ResultBean.PageParamsFVBean.PreloadingH5UrlListFVBean> collection1 = new ArrayList<HTML5ResultBean.PageParamsFVBean.PreloadingH5UrlListFVBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The element mapper returns null for a non-object entry. So [{"url":"a"}, null] yields
          // a two-item list whose second item is null.
          collection1.add(COM_JU_SYSONLINE_SCENE_ENTITY_HTML5RESULTBEAN_PAGEPARAMSFVBEAN_PRELOADINGH5URLLISTFVBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setPreloadingH5UrlList_FV(collection1);
      } else {
        instance.setPreloadingH5UrlList_FV(null);
      }
    }
  }

  @Override
  public void serialize(HTML5ResultBean.PageParamsFVBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<HTML5ResultBean.PageParamsFVBean.PreloadingH5UrlListFVBean> collection2 = object.getPreloadingH5UrlList_FV();
    // A null list omits the key entirely instead of writing "preloadingH5UrlList_FV": null.
    if (collection2 != null) {
      jsonGenerator.writeFieldName("preloadingH5UrlList_FV");
      jsonGenerator.writeStartArray();
      for (HTML5ResultBean.PageParamsFVBean.PreloadingH5UrlListFVBean object2 : collection2) {
        // Null entries are dropped on output, so the two-item list above is written as a
        // one-element array. Reading it back then gives a shorter list.
        if (object2 != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_HTML5RESULTBEAN_PAGEPARAMSFVBEAN_PRELOADINGH5URLLISTFVBEAN__JSONOBJECTMAPPER.serialize(object2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

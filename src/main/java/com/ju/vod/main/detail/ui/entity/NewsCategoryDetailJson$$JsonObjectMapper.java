/*
 * Converts NewsCategoryDetailJson to and from JSON with Jackson's streaming parser and generator.
 * parse walks the top-level object key by key and hands each value to parseField, which fills the
 * matching field and passes each masterViews element to the MasterView mapper. serialize writes
 * the same keys back and uses that mapper again for the list elements. Unknown keys are skipped.
 */
package com.ju.vod.main.detail.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class NewsCategoryDetailJson$$JsonObjectMapper extends JsonMapper<NewsCategoryDetailJson> {
  /**
   * Looked up once from LoganSquare and shared by parse and serialize for every list element.
   */
  private static final JsonMapper<NewsCategoryDetailJson.MasterView> masterViewMapper = LoganSquare.mapperFor(NewsCategoryDetailJson.MasterView.class);

  @Override
  public NewsCategoryDetailJson parse(JsonParser jsonParser) throws IOException {
    NewsCategoryDetailJson instance = new NewsCategoryDetailJson();
    // A new parser has no current token yet, so it is advanced once. A parser that an enclosing
    // mapper has already positioned is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or an array, is skipped and gives null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of an object or array that parseField did not consume, for example one
      // under an unknown key. After a consumed array the parser already sits on END_ARRAY, so
      // nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NewsCategoryDetailJson instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("masterViews".equals(fieldName)) {
      // A value that is not an array, including null, sets the list to null. Elements that are not
      // objects come back from the element mapper as null and stay in the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NewsCategoryDetailJson.MasterView> tempList = new ArrayList<NewsCategoryDetailJson.MasterView>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          tempList.add(masterViewMapper.parse(jsonParser));
        }
        instance.mMasterViews = tempList;
      } else {
        instance.mMasterViews = null;
      }
    } else if ("navigationId".equals(fieldName)) {
      instance.mNavigationId = jsonParser.getValueAsString(null);
    } else if ("signatureServer".equals(fieldName)) {
      instance.mSignatureServer = jsonParser.getValueAsString(null);
    } else if ("total".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be read as a number, and a missing key also
      // leaves 0.
      instance.mTotal = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(NewsCategoryDetailJson object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<NewsCategoryDetailJson.MasterView> lsmMasterViews = object.mMasterViews;
    if (lsmMasterViews != null) {
      jsonGenerator.writeFieldName("masterViews");
      jsonGenerator.writeStartArray();
      for (NewsCategoryDetailJson.MasterView element : lsmMasterViews) {
        // Null elements are dropped, so a parsed list that holds null entries comes back shorter
        // when it is written.
        if (element != null) {
          masterViewMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.mNavigationId != null) {
      jsonGenerator.writeStringField("navigationId", object.mNavigationId);
    }
    if (object.mSignatureServer != null) {
      jsonGenerator.writeStringField("signatureServer", object.mSignatureServer);
    }
    // total is a primitive and is always written, while the string fields and the list are left
    // out when null.
    jsonGenerator.writeNumberField("total", object.mTotal);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Converts NewsCategoryJson to and from JSON with Jackson's streaming API. parse checks that the
 * input is an object, then loops over its keys and lets parseField set the matching field.
 * masterViews elements are parsed and written by the NewsCategoryJson.MasterView mapper held in a
 * static field. The key strings match the @SerializedName values on the entity, so both must
 * change together.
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

public final class NewsCategoryJson$$JsonObjectMapper extends JsonMapper<NewsCategoryJson> {
  private static final JsonMapper<NewsCategoryJson.MasterView> masterViewMapper = LoganSquare.mapperFor(NewsCategoryJson.MasterView.class);

  @Override
  public NewsCategoryJson parse(JsonParser jsonParser) throws IOException {
    NewsCategoryJson instance = new NewsCategoryJson();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object returns null. skipChildren consumes it first if it is an array,
    // so the caller's parser stays balanced.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a structured value under an unmatched key, so the next nextToken lands on the
      // following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NewsCategoryJson instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("api".equals(fieldName)) {
      instance.mApi = jsonParser.getValueAsString(null);
    } else if ("filter_id".equals(fieldName)) {
      // filter_id is read as a long. A missing key leaves 0, and a value that is not numeric gives
      // 0.
      instance.mFilterId = jsonParser.getValueAsLong();
    } else if ("masterViews".equals(fieldName)) {
      // Any value that is not an array sets the list to null. Elements that are not objects, such
      // as null, come back as null from the element mapper and are kept.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NewsCategoryJson.MasterView> tempList = new ArrayList<NewsCategoryJson.MasterView>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          tempList.add(masterViewMapper.parse(jsonParser));
        }
        instance.mMasterViews = tempList;
      } else {
        instance.mMasterViews = null;
      }
    } else if ("signatureServer".equals(fieldName)) {
      instance.mSignatureServer = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.mTitle = jsonParser.getValueAsString(null);
    } else if ("total".equals(fieldName)) {
      instance.mTotal = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(NewsCategoryJson object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.mApi != null) {
      jsonGenerator.writeStringField("api", object.mApi);
    }
    // filter_id and total are always written, even when 0, while api, signatureServer, title and
    // masterViews are left out when null.
    jsonGenerator.writeNumberField("filter_id", object.mFilterId);
    List<NewsCategoryJson.MasterView> lsmMasterViews = object.mMasterViews;
    if (lsmMasterViews != null) {
      jsonGenerator.writeFieldName("masterViews");
      jsonGenerator.writeStartArray();
      for (NewsCategoryJson.MasterView element : lsmMasterViews) {
        // Null list elements are not written, so a list of three with one null entry comes back
        // with two.
        if (element != null) {
          masterViewMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.mSignatureServer != null) {
      jsonGenerator.writeStringField("signatureServer", object.mSignatureServer);
    }
    if (object.mTitle != null) {
      jsonGenerator.writeStringField("title", object.mTitle);
    }
    jsonGenerator.writeNumberField("total", object.mTotal);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

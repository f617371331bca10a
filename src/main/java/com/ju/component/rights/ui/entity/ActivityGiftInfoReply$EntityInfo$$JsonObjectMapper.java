/*
 * Reads and writes the EntityInfo detail object as JSON, including gotoParams, the string that
 * ActivityGiftInfoReply.getLotteryUrl returns. parse loops over the object's fields and passes
 * each to parseField, which fills the scalar fields and builds resourceList with the shared
 * Resource mapper. serialize writes the fields back, leaving out null strings and a null list.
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

public final class ActivityGiftInfoReply$EntityInfo$$JsonObjectMapper extends JsonMapper<ActivityGiftInfoReply.EntityInfo> {
  private static final JsonMapper<ActivityGiftInfoReply.Resource> RESOURCE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ActivityGiftInfoReply.Resource.class);

  @Override
  public ActivityGiftInfoReply.EntityInfo parse(JsonParser jsonParser) throws IOException {
    ActivityGiftInfoReply.EntityInfo instance = new ActivityGiftInfoReply.EntityInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as "entityInfo": null, returns null, so the reply's
    // entityInfo stays null and getLotteryUrl falls back to "".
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
  public void parseField(ActivityGiftInfoReply.EntityInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("buyedGiftPoster".equals(fieldName)) {
      instance.buyedGiftPoster = jsonParser.getValueAsString(null);
    } else if ("giftTitle".equals(fieldName)) {
      instance.giftTitle = jsonParser.getValueAsString(null);
    } else if ("gotoParams".equals(fieldName)) {
      // gotoParams is kept as raw text: getValueAsString turns a number into its text form, while
      // JSON null or a structure gives null.
      instance.gotoParams = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsInt();
    } else if ("priceId".equals(fieldName)) {
      instance.priceId = jsonParser.getValueAsString(null);
    } else if ("resourceList".equals(fieldName)) {
      // Only a real array builds a list: [] gives an empty list, and null or any other value sets
      // the field to null; an object here is then skipped by the loop in parse.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ActivityGiftInfoReply.Resource> resources = new ArrayList<ActivityGiftInfoReply.Resource>();
        // Each element goes through the Resource mapper, which returns null for elements that are
        // not objects, so [null, {"title":"a"}] yields two entries, the first null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          resources.add(RESOURCE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.resourceList = resources;
      } else {
        instance.resourceList = null;
      }
    }
  }

  @Override
  public void serialize(ActivityGiftInfoReply.EntityInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.buyedGiftPoster != null) {
      jsonGenerator.writeStringField("buyedGiftPoster", object.buyedGiftPoster);
    }
    if (object.giftTitle != null) {
      jsonGenerator.writeStringField("giftTitle", object.giftTitle);
    }
    if (object.gotoParams != null) {
      jsonGenerator.writeStringField("gotoParams", object.gotoParams);
    }
    jsonGenerator.writeNumberField("price", object.price);
    if (object.priceId != null) {
      jsonGenerator.writeStringField("priceId", object.priceId);
    }
    List<ActivityGiftInfoReply.Resource> resourceList = object.resourceList;
    if (resourceList != null) {
      jsonGenerator.writeFieldName("resourceList");
      jsonGenerator.writeStartArray();
      for (ActivityGiftInfoReply.Resource resource : resourceList) {
        // Null entries are skipped when writing, so that list comes back out as a single-element
        // array.
        if (resource != null) {
          RESOURCE__JSONOBJECTMAPPER.serialize(resource, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

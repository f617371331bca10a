/*
 * Reads and writes the VodVipInfo detail object as JSON. parse loops over the object's fields and
 * passes each to parseField, which fills price, priceId, poster and title and builds resourceList
 * by running the shared Resource mapper on each array element. serialize writes the fields back,
 * leaving out null strings and a null list.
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

public final class ActivityGiftInfoReply$VodVipInfo$$JsonObjectMapper extends JsonMapper<ActivityGiftInfoReply.VodVipInfo> {
  private static final JsonMapper<ActivityGiftInfoReply.Resource> RESOURCE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ActivityGiftInfoReply.Resource.class);

  @Override
  public ActivityGiftInfoReply.VodVipInfo parse(JsonParser jsonParser) throws IOException {
    ActivityGiftInfoReply.VodVipInfo instance = new ActivityGiftInfoReply.VodVipInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as "vodVipInfo": null, returns null, and isVodVipGift
    // then reports false.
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
  public void parseField(ActivityGiftInfoReply.VodVipInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("buyedGiftPoster".equals(fieldName)) {
      instance.buyedGiftPoster = jsonParser.getValueAsString(null);
    } else if ("giftTitle".equals(fieldName)) {
      instance.giftTitle = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // If price is missing, the -1 set in VodVipInfo is kept, but a JSON null or non-numeric
      // price overwrites it with 0, so -1 and 0 reach the object by different paths.
      instance.price = jsonParser.getValueAsInt();
    } else if ("priceId".equals(fieldName)) {
      instance.priceId = jsonParser.getValueAsString(null);
    } else if ("resourceList".equals(fieldName)) {
      // Only a real array builds a list: [] gives an empty list, which isVodVipGift does not count
      // as content, and null or any other value sets the field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ActivityGiftInfoReply.Resource> resources = new ArrayList<ActivityGiftInfoReply.Resource>();
        // Each element goes through the Resource mapper, which returns null for elements that are
        // not objects, so nulls in the array become null list entries.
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
  public void serialize(ActivityGiftInfoReply.VodVipInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.buyedGiftPoster != null) {
      jsonGenerator.writeStringField("buyedGiftPoster", object.buyedGiftPoster);
    }
    if (object.giftTitle != null) {
      jsonGenerator.writeStringField("giftTitle", object.giftTitle);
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
        // Null entries are skipped when writing, so the output array can be shorter than the list.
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

/*
 * Reads and writes the EduVipInfo detail object as JSON. parse loops over the object's fields and
 * passes each to parseField, which fills the four scalar fields and builds resourceList by running
 * the shared Resource mapper on each array element. serialize writes the fields back, with the
 * list as an array.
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

public final class ActivityGiftInfoReply$EduVipInfo$$JsonObjectMapper extends JsonMapper<ActivityGiftInfoReply.EduVipInfo> {
  private static final JsonMapper<ActivityGiftInfoReply.Resource> RESOURCE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ActivityGiftInfoReply.Resource.class);

  @Override
  public ActivityGiftInfoReply.EduVipInfo parse(JsonParser jsonParser) throws IOException {
    ActivityGiftInfoReply.EduVipInfo instance = new ActivityGiftInfoReply.EduVipInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, for example "eduVipInfo": null in the reply, returns null,
    // which the outer mapper stores as it is.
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
  public void parseField(ActivityGiftInfoReply.EduVipInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("buyedGiftPoster".equals(fieldName)) {
      instance.buyedGiftPoster = jsonParser.getValueAsString(null);
    } else if ("giftTitle".equals(fieldName)) {
      instance.giftTitle = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // price becomes 0 when it is absent, null or non-numeric, because the field has no other
      // initial value.
      instance.price = jsonParser.getValueAsInt();
    } else if ("priceId".equals(fieldName)) {
      instance.priceId = jsonParser.getValueAsString(null);
    } else if ("resourceList".equals(fieldName)) {
      // Only a real array builds a list: [] gives an empty list, while null or any other value
      // sets the field to null. If the value is an object, the loop in parse then skips it.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ActivityGiftInfoReply.Resource> resources = new ArrayList<ActivityGiftInfoReply.Resource>();
        // Each element goes through the Resource mapper, which returns null for elements that are
        // not objects, so [null, {"resourceId":5}] yields a list of two whose first entry is null.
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
  public void serialize(ActivityGiftInfoReply.EduVipInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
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
        // Null entries are dropped on output, so the two-entry list above is written back as a
        // one-element array.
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

/*
 * Converts TailoredChannelResp to and from JSON. parse reads one object, and parseField assigns
 * the ten known fields by name and ignores any other; parse then skips whatever an ignored field
 * left unread. Int fields are read with getValueAsInt and string fields with getValueAsString. The
 * two channel lists are gathered as boxed Integers and then copied into int arrays. serialize
 * always writes primitives but writes strings or arrays only when they are non-null, so absent
 * ints come back as 0 while absent strings and lists stay absent.
 */
package com.ju.sysonline.detail.liveedu.entity.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class TailoredChannelResp$$JsonObjectMapper extends JsonMapper<TailoredChannelResp> {
  @Override
  public TailoredChannelResp parse(JsonParser jsonParser) throws IOException {
    TailoredChannelResp instance = new TailoredChannelResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A value that is not an object gives null instead of an empty response.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed when an unmatched field holds an object or array; after scalars and arrays that
      // were read in full it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TailoredChannelResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activityId".equals(fieldName)) {
      instance.activityId = jsonParser.getValueAsInt();
    } else if ("column_ad_jumpInfo".equals(fieldName)) {
      instance.column_ad_jumpInfo = jsonParser.getValueAsString(null);
    } else if ("column_ad_url".equals(fieldName)) {
      instance.column_ad_url = jsonParser.getValueAsString(null);
    } else if ("customize_channel".equals(fieldName)) {
      // Any value other than an array, a JSON null included, sets the field to null rather than
      // leaving its earlier value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<java.lang.Integer> collection = new ArrayList<java.lang.Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is read as an int, so [3, "5", null] gives 3, 5 and 0.
          collection.add(jsonParser.getValueAsInt());
        }
        // Sized only after the loop because the element count is unknown until END_ARRAY; an empty
        // JSON array gives a zero-length array, not null.
        int[] array = new int[collection.size()];
        int index = 0;
        for (int item : collection) {
            array[index] = item;
            index++;
        }
        instance.customize_channel = array;
      } else {
        instance.customize_channel = null;
      }
    } else if ("diagInfo".equals(fieldName)) {
      instance.diagInfo = jsonParser.getValueAsString(null);
    } else if ("experienceDays".equals(fieldName)) {
      instance.experienceDays = jsonParser.getValueAsInt();
    } else if ("isActivity".equals(fieldName)) {
      instance.isActivity = jsonParser.getValueAsInt();
    } else if ("memberType".equals(fieldName)) {
      instance.memberType = jsonParser.getValueAsInt();
    } else if ("postUrl".equals(fieldName)) {
      instance.postUrl = jsonParser.getValueAsString(null);
    } else if ("vip_channel".equals(fieldName)) {
      // Read the same way as customize_channel: a non-array gives null and each element becomes an
      // int.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<java.lang.Integer> collection = new ArrayList<java.lang.Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(jsonParser.getValueAsInt());
        }
        int[] array = new int[collection.size()];
        int index = 0;
        for (int item : collection) {
            array[index] = item;
            index++;
        }
        instance.vip_channel = array;
      } else {
        instance.vip_channel = null;
      }
    }
  }

  @Override
  public void serialize(TailoredChannelResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("activityId", object.activityId);
    if (object.column_ad_jumpInfo != null) {
      jsonGenerator.writeStringField("column_ad_jumpInfo", object.column_ad_jumpInfo);
    }

    if (object.column_ad_url != null) {
      jsonGenerator.writeStringField("column_ad_url", object.column_ad_url);
    }

    int[] lcustomize_channel = object.customize_channel;
    // A null list is left out, while an empty one is written as [].
    if (lcustomize_channel != null) {
      jsonGenerator.writeFieldName("customize_channel");
      jsonGenerator.writeStartArray();
      for (int item : lcustomize_channel) {
        jsonGenerator.writeNumber(item);
      }
      jsonGenerator.writeEndArray();
    }

    if (object.diagInfo != null) {
      jsonGenerator.writeStringField("diagInfo", object.diagInfo);
    }

    // These ints are always written; if the input lacked them, they are written as 0.
    jsonGenerator.writeNumberField("experienceDays", object.experienceDays);
    jsonGenerator.writeNumberField("isActivity", object.isActivity);
    jsonGenerator.writeNumberField("memberType", object.memberType);
    if (object.postUrl != null) {
      jsonGenerator.writeStringField("postUrl", object.postUrl);
    }

    int[] lvip_channel = object.vip_channel;
    if (lvip_channel != null) {
      jsonGenerator.writeFieldName("vip_channel");
      jsonGenerator.writeStartArray();
      for (int item : lvip_channel) {
        jsonGenerator.writeNumber(item);
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

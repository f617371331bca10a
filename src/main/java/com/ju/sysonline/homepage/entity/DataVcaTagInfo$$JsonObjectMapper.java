/*
 * Converts DataVcaTagInfo to and from JSON for LoganSquare, using Jackson's streaming parser and
 * generator. parse walks one JSON object token by token and passes each key and its value to
 * parseField, which matches the key by exact name and stores the value in the matching public
 * field; keys it does not list are skipped. serialize writes the fields back. It leaves out null
 * strings and a null list but always writes every long field, so a number missing from the input
 * parses as 0 and is then written out as 0.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DataVcaTagInfo$$JsonObjectMapper extends JsonMapper<DataVcaTagInfo> {
  @Override
  public DataVcaTagInfo parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, but input that is not an object still
    // returns null, not an empty object.
    DataVcaTagInfo instance = new DataVcaTagInfo();
    // A fresh parser has no current token yet, so it is moved to the first one; when this mapper
    // reads a nested value, the parser already sits on the object start.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, including a JSON null, yields null; skipChildren steps over
    // an array so the caller's parser ends on that value's last token.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and the loop stops at this object's own END_OBJECT.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value, so parseField reads the value token and not the name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, for example under an unknown key, this
      // skips all of it so the next nextToken lands on the following key; after a scalar or a
      // fully read array it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataVcaTagInfo instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    // Key matching is case-sensitive; a field whose key is absent keeps its default of null or 0.
    if ("actor_id_list".equals(fieldName)) {
      // Only an array fills the list; any other value, including null or a lone string, sets the
      // list to null. Example: ["a",null,"b"] gives a three-entry list whose middle entry is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        // Reads element tokens up to the closing bracket, leaving the parser on END_ARRAY, so the
        // skipChildren in parse then has nothing to skip.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(jsonParser.getValueAsString(null));
        }
        instance.actor_id_list = list;
      } else {
        instance.actor_id_list = null;
      }
    } else if ("confidence".equals(fieldName)) {
      // String fields take the text of any scalar, so a JSON number 0.9 becomes "0.9"; JSON null
      // gives null.
      instance.confidence = jsonParser.getValueAsString(null);
    } else if ("created_time".equals(fieldName)) {
      // getValueAsLong converts numbers and numeric text and gives 0 for null or text that is not
      // a number; for example "123" becomes 123 and "abc" becomes 0.
      instance.created_time = jsonParser.getValueAsLong();
    } else if ("decode_method".equals(fieldName)) {
      instance.decode_method = jsonParser.getValueAsString(null);
    } else if ("duration".equals(fieldName)) {
      instance.duration = jsonParser.getValueAsLong();
    } else if ("is_fee".equals(fieldName)) {
      instance.is_fee = jsonParser.getValueAsString(null);
    } else if ("mediaTitle".equals(fieldName)) {
      instance.mediaTitle = jsonParser.getValueAsString(null);
    } else if ("mediaid".equals(fieldName)) {
      instance.mediaid = jsonParser.getValueAsLong();
    } else if ("modified_time".equals(fieldName)) {
      instance.modified_time = jsonParser.getValueAsLong();
    } else if ("obj_url".equals(fieldName)) {
      instance.obj_url = jsonParser.getValueAsString(null);
    } else if ("online".equals(fieldName)) {
      instance.online = jsonParser.getValueAsLong();
    } else if ("source".equals(fieldName)) {
      instance.source = jsonParser.getValueAsString(null);
    } else if ("tag_value".equals(fieldName)) {
      instance.tag_value = jsonParser.getValueAsString(null);
    } else if ("tag_value_id".equals(fieldName)) {
      instance.tag_value_id = jsonParser.getValueAsString(null);
    } else if ("timeline".equals(fieldName)) {
      instance.timeline = jsonParser.getValueAsString(null);
    } else if ("vca_type".equals(fieldName)) {
      instance.vca_type = jsonParser.getValueAsString(null);
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsLong();
    } else if ("videoId".equals(fieldName)) {
      instance.videoId = jsonParser.getValueAsLong();
    } else if ("videoTitle".equals(fieldName)) {
      instance.videoTitle = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataVcaTagInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    // When false, the caller has already opened the enclosing object and this only adds fields to
    // it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null list writes no key at all, and reading that output back leaves the list null.
    List<String> lslocalactor_id_list = object.actor_id_list;
    if (lslocalactor_id_list != null) {
      jsonGenerator.writeFieldName("actor_id_list");
      jsonGenerator.writeStartArray();

      for (String actorId : lslocalactor_id_list) {
          // Null entries are dropped, so ["a",null] is written as ["a"] and reads back one entry
          // shorter.
          if (actorId != null) {
            jsonGenerator.writeString(actorId);
          }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.confidence != null) {
      jsonGenerator.writeStringField("confidence", object.confidence);
    }
    // Long fields are written even when they are 0, because a primitive has no null to test for.
    jsonGenerator.writeNumberField("created_time", object.created_time);
    if (object.decode_method != null) {
      jsonGenerator.writeStringField("decode_method", object.decode_method);
    }
    jsonGenerator.writeNumberField("duration", object.duration);
    if (object.is_fee != null) {
      jsonGenerator.writeStringField("is_fee", object.is_fee);
    }
    if (object.mediaTitle != null) {
      jsonGenerator.writeStringField("mediaTitle", object.mediaTitle);
    }
    jsonGenerator.writeNumberField("mediaid", object.mediaid);
    jsonGenerator.writeNumberField("modified_time", object.modified_time);
    if (object.obj_url != null) {
      jsonGenerator.writeStringField("obj_url", object.obj_url);
    }
    jsonGenerator.writeNumberField("online", object.online);
    if (object.source != null) {
      jsonGenerator.writeStringField("source", object.source);
    }
    if (object.tag_value != null) {
      jsonGenerator.writeStringField("tag_value", object.tag_value);
    }
    if (object.tag_value_id != null) {
      jsonGenerator.writeStringField("tag_value_id", object.tag_value_id);
    }
    if (object.timeline != null) {
      jsonGenerator.writeStringField("timeline", object.timeline);
    }
    if (object.vca_type != null) {
      jsonGenerator.writeStringField("vca_type", object.vca_type);
    }
    jsonGenerator.writeNumberField("venderId", object.venderId);
    jsonGenerator.writeNumberField("videoId", object.videoId);
    if (object.videoTitle != null) {
      jsonGenerator.writeStringField("videoTitle", object.videoTitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

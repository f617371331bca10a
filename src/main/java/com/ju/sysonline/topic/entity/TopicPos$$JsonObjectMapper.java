/*
 * Converts TopicPos to and from JSON through LoganSquare's JsonMapper contract on Jackson's
 * streaming parser and generator. parse walks one object's fields and hands each value token to
 * parseField, which fills the five int-array position fields and the two picture dimensions.
 * serialize writes the same keys back. Each array is first buffered as boxed Integers in a list
 * and then copied into an int[] of exact size, because the element count is only known at
 * END_ARRAY.
 */
package com.ju.sysonline.topic.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TopicPos$$JsonObjectMapper extends JsonMapper<TopicPos> {

  @Override
  public TopicPos parse(JsonParser jp) throws IOException {
    TopicPos object = new TopicPos();
    // A fresh parser has no current token yet, so one advance puts it on the first token; a parser
    // already positioned on a value is left in place.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Any non-object value, such as JSON null, a number or an array, is passed over by
    // skipChildren and yields null rather than an empty TopicPos; skipChildren jumps past a whole
    // array and does nothing on a scalar.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token; reading the name and advancing once leaves the
    // parser on the value, which is the position parseField expects.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      // When parseField ignores an unknown key whose value is an object or array, this jumps to
      // its closing token so the next advance reaches the following field name. After a consumed
      // array the parser already sits on END_ARRAY, and this does nothing.
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(TopicPos object, String fieldName, JsonParser jp) throws IOException {
    if ("contentBeginPos".equals(fieldName)) {
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Integer> collection1 = new ArrayList<Integer>();
        // Reads up to the matching END_ARRAY; getValueAsInt coerces each element, so [10, "25",
        // 3.7, null] becomes 10, 25, 3, 0.
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          Integer collection1Entry1;

          collection1Entry1 = jp.getValueAsInt();
          collection1.add(collection1Entry1);
        }

        // An empty JSON array gives a zero-length int[] rather than null.
        int[] collection1Array = new int[collection1.size()];
        int collection1Index = 0;
        for (Integer collection1Value : collection1) {
            collection1Array[collection1Index] = collection1Value;
            collection1Index++;
        }

        object.setContentBeginPos(collection1Array);
      } else {
        object.setContentBeginPos(null);
      }
    } else if ("contentEndPos".equals(fieldName)) {
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Integer> collection2 = new ArrayList<Integer>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          Integer collection2Entry1;

          collection2Entry1 = jp.getValueAsInt();
          collection2.add(collection2Entry1);
        }

        int[] collection2Array = new int[collection2.size()];
        int collection2Index = 0;
        for (Integer collection2Value : collection2) {
            collection2Array[collection2Index] = collection2Value;
            collection2Index++;
        }

        object.setContentEndPos(collection2Array);
      } else {
        object.setContentEndPos(null);
      }
    } else if ("descBeginPos".equals(fieldName)) {
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Integer> collection3 = new ArrayList<Integer>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          Integer collection3Entry1;

          collection3Entry1 = jp.getValueAsInt();
          collection3.add(collection3Entry1);
        }

        int[] collection3Array = new int[collection3.size()];
        int collection3Index = 0;
        for (Integer collection3Value : collection3) {
            collection3Array[collection3Index] = collection3Value;
            collection3Index++;
        }

        object.setDescBeginPos(collection3Array);
      } else {
        object.setDescBeginPos(null);
      }
    } else if ("descEndPos".equals(fieldName)) {
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Integer> collection4 = new ArrayList<Integer>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          Integer collection4Entry1;

          collection4Entry1 = jp.getValueAsInt();
          collection4.add(collection4Entry1);
        }

        int[] collection4Array = new int[collection4.size()];
        int collection4Index = 0;
        for (Integer collection4Value : collection4) {
            collection4Array[collection4Index] = collection4Value;
            collection4Index++;
        }

        object.setDescEndPos(collection4Array);
      } else {
        object.setDescEndPos(null);
      }
    } else if ("descPicBeginPos".equals(fieldName)) {
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Integer> collection5 = new ArrayList<Integer>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          Integer collection5Entry1;

          collection5Entry1 = jp.getValueAsInt();
          collection5.add(collection5Entry1);
        }

        int[] collection5Array = new int[collection5.size()];
        int collection5Index = 0;
        for (Integer collection5Value : collection5) {
            collection5Array[collection5Index] = collection5Value;
            collection5Index++;
        }

        object.setDescPicBeginPos(collection5Array);
      } else {
        object.setDescPicBeginPos(null);
      }
    } else if ("descPicHeight".equals(fieldName)) {
      // A missing key leaves the int at 0, and getValueAsInt also returns 0 for null or
      // non-numeric values.
      object.setDescPicHeight(jp.getValueAsInt());
    } else if ("descPicWidth".equals(fieldName)) {
      object.setDescPicWidth(jp.getValueAsInt());
    }
  }

  @Override
  public void serialize(TopicPos object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }

    // Null arrays are left out rather than written as JSON null, and parse leaves an absent key
    // null, so null survives a round trip; an empty array is written as [].
    if (object.getContentBeginPos() != null) {

      jgen.writeFieldName("contentBeginPos");
      jgen.writeStartArray();

      for (int collection1Entry1 : object.getContentBeginPos()) {
            jgen.writeNumber(collection1Entry1);
      }

      jgen.writeEndArray();
    }
    if (object.getContentEndPos() != null) {

      jgen.writeFieldName("contentEndPos");
      jgen.writeStartArray();

      for (int collection2Entry1 : object.getContentEndPos()) {
            jgen.writeNumber(collection2Entry1);
      }

      jgen.writeEndArray();
    }
    if (object.getDescBeginPos() != null) {

      jgen.writeFieldName("descBeginPos");
      jgen.writeStartArray();

      for (int collection3Entry1 : object.getDescBeginPos()) {
            jgen.writeNumber(collection3Entry1);
      }

      jgen.writeEndArray();
    }
    if (object.getDescEndPos() != null) {

      jgen.writeFieldName("descEndPos");
      jgen.writeStartArray();

      for (int collection4Entry1 : object.getDescEndPos()) {
            jgen.writeNumber(collection4Entry1);
      }

      jgen.writeEndArray();
    }
    if (object.getDescPicBeginPos() != null) {

      jgen.writeFieldName("descPicBeginPos");
      jgen.writeStartArray();

      for (int collection5Entry1 : object.getDescPicBeginPos()) {
            jgen.writeNumber(collection5Entry1);
      }

      jgen.writeEndArray();
    }

    // The dimensions are primitives, so both are always written, 0 included.
    jgen.writeNumberField("descPicHeight", object.getDescPicHeight());
    jgen.writeNumberField("descPicWidth", object.getDescPicWidth());

    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }

}

/*
 * Converts a DataEduLiveLesson to and from JSON through the LoganSquare JsonMapper contract, using
 * Jackson's streaming parser and generator. parse walks one JSON object token by token and hands
 * each key to parseField. parseField fills the matching public field and passes nested objects to
 * the mappers for HandOutLinkBean, ReplyInfoBean and DataReplayInteraction. serialize writes the
 * same keys back, leaving out null references but always writing the numeric primitives. Unknown
 * keys are ignored and their values skipped, so extra fields in the input do not break parsing.
 */
package com.ju.sysonline.detail.liveedu.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.detail.liveedu.entity.DataEduLiveLesson.HandOutLinkBean;
import com.ju.sysonline.detail.liveedu.entity.DataEduLiveLesson.ReplyInfoBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DataEduLiveLesson$$JsonObjectMapper extends JsonMapper<DataEduLiveLesson> {
  /**
   * The three nested mappers are looked up once, when the class loads, and shared by every call.
   * Both parseField and serialize go through them, so each nested shape is read and written the
   * same way.
   */
  private static final JsonMapper<ReplyInfoBean> REPLYINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ReplyInfoBean.class);
  private static final JsonMapper<HandOutLinkBean> HANDOUTLINKBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(HandOutLinkBean.class);
  private static final JsonMapper<DataReplayInteraction> DATAREPLAYINTERACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataReplayInteraction.class);

  @Override
  public DataEduLiveLesson parse(JsonParser jsonParser) throws IOException {
    DataEduLiveLesson instance = new DataEduLiveLesson();
    // A fresh parser has no current token yet. Advancing once puts it on the first token, so this
    // mapper works both on a new parser and on one already positioned at an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or a string, returns null after
    // skipChildren steps past it. A caller parsing an array element therefore gets a null entry
    // and stays aligned with the stream.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a FIELD_NAME, steps onto its value and lets parseField consume it.
    // skipChildren then skips an object or array value that parseField left unread, such as one
    // under an unknown key. It does nothing when the value was a scalar or was already read to its
    // closing token.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataEduLiveLesson instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively, and an unmatched key has no effect. String
    // fields use getValueAsString(null), which turns a JSON number into its text (feeSeconds 30
    // becomes "30") and gives null for JSON null or a container. Number fields use getValueAsLong
    // or getValueAsInt, which give 0 when the value cannot be converted.
    if ("available".equals(fieldName)) {
      instance.available = jsonParser.getValueAsString(null);
    } else if ("classSuspension".equals(fieldName)) {
      instance.classSuspension = jsonParser.getValueAsString(null);
    } else if ("endTime".equals(fieldName)) {
      instance.endTime = jsonParser.getValueAsLong();
    } else if ("feeSeconds".equals(fieldName)) {
      instance.feeSeconds = jsonParser.getValueAsString(null);
    } else if ("handOutLink".equals(fieldName)) {
      instance.handOutLink = HANDOUTLINKBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("isFee".equals(fieldName)) {
      instance.isFee = jsonParser.getValueAsString(null);
    } else if ("lessonName".equals(fieldName)) {
      instance.lessonName = jsonParser.getValueAsString(null);
    } else if ("lessonStatus".equals(fieldName)) {
      instance.lessonStatus = jsonParser.getValueAsInt();
    } else if ("lessonType".equals(fieldName)) {
      instance.lessonType = jsonParser.getValueAsInt();
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("replayInteraction".equals(fieldName)) {
      // A non-array value, including JSON null, sets the field to null rather than to an empty
      // array. Each element is parsed by the nested mapper, which returns null for non-object
      // elements, so [{...},null] gives an array of length 2 with a null second slot.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataReplayInteraction> list = new ArrayList<DataReplayInteraction>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataReplayInteraction item = DATAREPLAYINTERACTION__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        // Elements are first collected in a list because their count is only known once END_ARRAY
        // is reached.
        instance.replayInteraction = list.toArray(new DataReplayInteraction[list.size()]);
      } else {
        instance.replayInteraction = null;
      }
    } else if ("replyInfo".equals(fieldName)) {
      instance.replyInfo = REPLYINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("series".equals(fieldName)) {
      instance.series = jsonParser.getValueAsString(null);
    } else if ("startTime".equals(fieldName)) {
      instance.startTime = jsonParser.getValueAsLong();
    } else if ("thirdLessonId".equals(fieldName)) {
      instance.thirdLessonId = jsonParser.getValueAsString(null);
    } else if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsString(null);
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataEduLiveLesson object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller that has already opened an object append these fields to it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.available != null) {
      jsonGenerator.writeStringField("available", object.available);
    }
    if (object.classSuspension != null) {
      jsonGenerator.writeStringField("classSuspension", object.classSuspension);
    }
    // Primitive fields are always written, so a lesson whose endTime was never set comes out as
    // "endTime":0. A later parse cannot tell this apart from an explicit zero.
    jsonGenerator.writeNumberField("endTime", object.endTime);
    if (object.feeSeconds != null) {
      jsonGenerator.writeStringField("feeSeconds", object.feeSeconds);
    }
    // The nested mapper is called with true so the handout gets its own braces after the field
    // name.
    if (object.handOutLink != null) {
      jsonGenerator.writeFieldName("handOutLink");
      HANDOUTLINKBEAN__JSONOBJECTMAPPER.serialize(object.handOutLink, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("id", object.id);
    if (object.isFee != null) {
      jsonGenerator.writeStringField("isFee", object.isFee);
    }
    if (object.lessonName != null) {
      jsonGenerator.writeStringField("lessonName", object.lessonName);
    }
    jsonGenerator.writeNumberField("lessonStatus", object.lessonStatus);
    jsonGenerator.writeNumberField("lessonType", object.lessonType);
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    DataReplayInteraction[] lparam_replayInteraction = object.replayInteraction;
    if (lparam_replayInteraction != null) {
      jsonGenerator.writeFieldName("replayInteraction");
      jsonGenerator.writeStartArray();
      for (DataReplayInteraction item_replayInteraction : lparam_replayInteraction) {
        // Null elements are dropped when writing. An array of three with one null writes two
        // objects and parses back with length 2.
        if (item_replayInteraction != null)
          DATAREPLAYINTERACTION__JSONOBJECTMAPPER.serialize(item_replayInteraction, jsonGenerator, true);
      }
      jsonGenerator.writeEndArray();
    }
    if (object.replyInfo != null) {
      jsonGenerator.writeFieldName("replyInfo");
      REPLYINFOBEAN__JSONOBJECTMAPPER.serialize(object.replyInfo, jsonGenerator, true);
    }
    if (object.series != null) {
      jsonGenerator.writeStringField("series", object.series);
    }
    jsonGenerator.writeNumberField("startTime", object.startTime);
    if (object.thirdLessonId != null) {
      jsonGenerator.writeStringField("thirdLessonId", object.thirdLessonId);
    }
    if (object.typeCode != null) {
      jsonGenerator.writeStringField("typeCode", object.typeCode);
    }
    if (object.venderId != null) {
      jsonGenerator.writeStringField("venderId", object.venderId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

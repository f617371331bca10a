/*
 * Maps a LabelTag, a set of named tag lists, to and from JSON. Every field holds a list of
 * LabelContent objects. The parse method loops over the object's keys, and parseField sends each
 * array element to the shared LabelContent mapper. The serialize method writes each non-null list
 * back as an array of objects. Two keys differ from their field names: "multiple_intelligences"
 * fills multipleIntelligences and "training_objectives" fills trainingObjectives. The VideoInfo
 * and VideoDetail mappers use this mapper for their "new_tag" values.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VideoInfo$LabelTag$$JsonObjectMapper extends JsonMapper<VideoInfo.LabelTag> {
  /**
   * Looked up once at class load and used by every list branch in parseField and serialize.
   */
  private static final JsonMapper<VideoInfo.LabelTag.LabelContent> LABEL_CONTENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(VideoInfo.LabelTag.LabelContent.class);

  @Override
  public VideoInfo.LabelTag parse(JsonParser jsonParser) throws IOException {
    VideoInfo.LabelTag instance = new VideoInfo.LabelTag();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null for "new_tag" lands here and gives a null LabelTag. An array in that position is
    // skipped whole.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past the value of any key that parseField does not recognise, for example a nested
      // object. Recognised lists leave the parser on END_ARRAY, where this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Each recognised key goes through the same array-or-null pattern: an array becomes a new list
   * of LabelContent, and any other token sets that field to null. Unrecognised keys leave the
   * instance unchanged.
   */
  @Override
  public void parseField(VideoInfo.LabelTag instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("fitness_difficult".equals(fieldName)) {
      // An empty array gives an empty list. A string or number in place of the array sets the
      // field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<VideoInfo.LabelTag.LabelContent> list = new ArrayList<VideoInfo.LabelTag.LabelContent>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            // The LabelContent mapper reads one element object and stops on its END_OBJECT. A null
            // element becomes a null entry in the list.
            list.add(LABEL_CONTENT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.fitness_difficult = list;
      } else {
        instance.fitness_difficult = null;
      }
    } else if ("fitness_energy_consume".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<VideoInfo.LabelTag.LabelContent> list = new ArrayList<VideoInfo.LabelTag.LabelContent>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            list.add(LABEL_CONTENT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.fitness_energy_consume = list;
      } else {
        instance.fitness_energy_consume = null;
      }
    } else if ("fitness_frequency".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<VideoInfo.LabelTag.LabelContent> list = new ArrayList<VideoInfo.LabelTag.LabelContent>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            list.add(LABEL_CONTENT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.fitness_frequency = list;
      } else {
        instance.fitness_frequency = null;
      }
    } else if ("fitness_intensity".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<VideoInfo.LabelTag.LabelContent> list = new ArrayList<VideoInfo.LabelTag.LabelContent>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            list.add(LABEL_CONTENT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.fitness_intensity = list;
      } else {
        instance.fitness_intensity = null;
      }
    } else if ("fitness_period".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<VideoInfo.LabelTag.LabelContent> list = new ArrayList<VideoInfo.LabelTag.LabelContent>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            list.add(LABEL_CONTENT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.fitness_period = list;
      } else {
        instance.fitness_period = null;
      }
    } else if ("fitness_position".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<VideoInfo.LabelTag.LabelContent> list = new ArrayList<VideoInfo.LabelTag.LabelContent>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            list.add(LABEL_CONTENT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.fitness_position = list;
      } else {
        instance.fitness_position = null;
      }
    } else if ("fitness_type".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<VideoInfo.LabelTag.LabelContent> list = new ArrayList<VideoInfo.LabelTag.LabelContent>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            list.add(LABEL_CONTENT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.fitness_type = list;
      } else {
        instance.fitness_type = null;
      }
    } else if ("is_own_fitness".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<VideoInfo.LabelTag.LabelContent> list = new ArrayList<VideoInfo.LabelTag.LabelContent>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            list.add(LABEL_CONTENT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.is_own_fitness = list;
      } else {
        instance.is_own_fitness = null;
      }
    } else if ("multiple_intelligences".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<VideoInfo.LabelTag.LabelContent> list = new ArrayList<VideoInfo.LabelTag.LabelContent>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            list.add(LABEL_CONTENT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        // The snake_case key is stored in the camelCase field, and serialize writes it back under
        // the snake_case key.
        instance.multipleIntelligences = list;
      } else {
        instance.multipleIntelligences = null;
      }
    } else if ("training_objectives".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<VideoInfo.LabelTag.LabelContent> list = new ArrayList<VideoInfo.LabelTag.LabelContent>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            list.add(LABEL_CONTENT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.trainingObjectives = list;
      } else {
        instance.trainingObjectives = null;
      }
    }
  }

  /**
   * Writes the ten lists under their JSON keys. A null list is left out and an empty list is
   * written as []. Null items are skipped, so parsing then serialising [{...}, null] writes a
   * one-element array.
   */
  @Override
  public void serialize(VideoInfo.LabelTag object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each list is copied to a local once, then tested for null and iterated. The same shape
    // repeats for the remaining keys below.
    List<VideoInfo.LabelTag.LabelContent> lslist = object.fitness_difficult;
    if (lslist != null) {
      jsonGenerator.writeFieldName("fitness_difficult");
      jsonGenerator.writeStartArray();
      for (VideoInfo.LabelTag.LabelContent lslistItem : lslist) {
        if (lslistItem != null) {
            // Called with writeStartAndEnd true so that each array item gets its own braces inside
            // the array.
            LABEL_CONTENT__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<VideoInfo.LabelTag.LabelContent> lslist2 = object.fitness_energy_consume;
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("fitness_energy_consume");
      jsonGenerator.writeStartArray();
      for (VideoInfo.LabelTag.LabelContent lslistItem : lslist2) {
        if (lslistItem != null) {
            LABEL_CONTENT__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<VideoInfo.LabelTag.LabelContent> lslist3 = object.fitness_frequency;
    if (lslist3 != null) {
      jsonGenerator.writeFieldName("fitness_frequency");
      jsonGenerator.writeStartArray();
      for (VideoInfo.LabelTag.LabelContent lslistItem : lslist3) {
        if (lslistItem != null) {
            LABEL_CONTENT__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<VideoInfo.LabelTag.LabelContent> lslist4 = object.fitness_intensity;
    if (lslist4 != null) {
      jsonGenerator.writeFieldName("fitness_intensity");
      jsonGenerator.writeStartArray();
      for (VideoInfo.LabelTag.LabelContent lslistItem : lslist4) {
        if (lslistItem != null) {
            LABEL_CONTENT__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<VideoInfo.LabelTag.LabelContent> lslist5 = object.fitness_period;
    if (lslist5 != null) {
      jsonGenerator.writeFieldName("fitness_period");
      jsonGenerator.writeStartArray();
      for (VideoInfo.LabelTag.LabelContent lslistItem : lslist5) {
        if (lslistItem != null) {
            LABEL_CONTENT__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<VideoInfo.LabelTag.LabelContent> lslist6 = object.fitness_position;
    if (lslist6 != null) {
      jsonGenerator.writeFieldName("fitness_position");
      jsonGenerator.writeStartArray();
      for (VideoInfo.LabelTag.LabelContent lslistItem : lslist6) {
        if (lslistItem != null) {
            LABEL_CONTENT__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<VideoInfo.LabelTag.LabelContent> lslist7 = object.fitness_type;
    if (lslist7 != null) {
      jsonGenerator.writeFieldName("fitness_type");
      jsonGenerator.writeStartArray();
      for (VideoInfo.LabelTag.LabelContent lslistItem : lslist7) {
        if (lslistItem != null) {
            LABEL_CONTENT__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<VideoInfo.LabelTag.LabelContent> lslist8 = object.is_own_fitness;
    if (lslist8 != null) {
      jsonGenerator.writeFieldName("is_own_fitness");
      jsonGenerator.writeStartArray();
      for (VideoInfo.LabelTag.LabelContent lslistItem : lslist8) {
        if (lslistItem != null) {
            LABEL_CONTENT__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<VideoInfo.LabelTag.LabelContent> lslist9 = object.multipleIntelligences;
    if (lslist9 != null) {
      jsonGenerator.writeFieldName("multiple_intelligences");
      jsonGenerator.writeStartArray();
      for (VideoInfo.LabelTag.LabelContent lslistItem : lslist9) {
        if (lslistItem != null) {
            LABEL_CONTENT__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<VideoInfo.LabelTag.LabelContent> lslist10 = object.trainingObjectives;
    if (lslist10 != null) {
      jsonGenerator.writeFieldName("training_objectives");
      jsonGenerator.writeStartArray();
      for (VideoInfo.LabelTag.LabelContent lslistItem : lslist10) {
        if (lslistItem != null) {
            LABEL_CONTENT__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Closes the object only if this call opened it at the top.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

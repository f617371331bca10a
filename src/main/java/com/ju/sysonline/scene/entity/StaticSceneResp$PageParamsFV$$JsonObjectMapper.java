/*
 * Maps the JSON object behind StaticSceneResp.PageParamsFV, whose keys hold nested objects or
 * arrays of objects, to and from Java fields. Each nested type is handled by its own mapper,
 * looked up from LoganSquare and held in a static field. The parse method walks the outer object
 * and passes each key to parseField, which delegates to the matching nested mapper. The serialize
 * method writes every non-null field under its key by calling the same mappers with braces
 * enabled. The JSON keys differ from the Java field names, so parseField and serialize must use
 * the same key string for a field to survive a round trip.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParamsFV$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParamsFV> {
  /**
   * The mappers are resolved once, when this class is initialised, and are shared by every parse
   * and serialize call. A nested type that LoganSquare cannot map therefore fails at class
   * initialisation, not at first use.
   */
  private static final JsonMapper<StaticSceneResp.PageParamsFV.FitnessDeviceConfigFv> FITNESS_DEVICE_CONFIG_FV__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParamsFV.FitnessDeviceConfigFv.class);
  private static final JsonMapper<StaticSceneResp.PageParamsFV.GlideRequestCacheSwitch> GLIDE_REQUEST_CACHE_SWITCH__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParamsFV.GlideRequestCacheSwitch.class);
  private static final JsonMapper<StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV> YOUKU_CONCURRENCY_LIMIT_FV__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV.class);
  private static final JsonMapper<StaticSceneResp.PageParamsFV.StaticPlayAuthConfigFv> STATIC_PLAY_AUTH_CONFIG_FV__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParamsFV.StaticPlayAuthConfigFv.class);
  private static final JsonMapper<StaticSceneResp.PageParamsFV.DeviceFontFV> DEVICE_FONT_FV__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParamsFV.DeviceFontFV.class);
  private static final JsonMapper<StaticSceneResp.PageParamsFV.MusicConfigMicFV> MUSIC_CONFIG_MIC_FV__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParamsFV.MusicConfigMicFV.class);
  private static final JsonMapper<StaticSceneResp.PageParamsFV.PerformanceControlFV> PERFORMANCE_CONTROL_FV__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParamsFV.PerformanceControlFV.class);
  private static final JsonMapper<StaticSceneResp.PageParamsFV.P2pPluginDownloadFv> P2P_PLUGIN_DOWNLOAD_FV__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParamsFV.P2pPluginDownloadFv.class);
  private static final JsonMapper<StaticSceneResp.PageParamsFV.AdSearchFV> AD_SEARCH_FV__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParamsFV.AdSearchFV.class);
  private static final JsonMapper<StaticSceneResp.PageParamsFV.DataStatisticsLog2Config> DATA_STATISTICS_LOG2_CONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParamsFV.DataStatisticsLog2Config.class);
  private static final JsonMapper<StaticSceneResp.PageParamsFV.PerformanceControl2FV> PERFORMANCE_CONTROL2_FV__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParamsFV.PerformanceControl2FV.class);
  private static final JsonMapper<StaticSceneResp.PageParamsFV.FitnessModeFV> FITNESS_MODE_FV__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParamsFV.FitnessModeFV.class);

  /**
   * Follows the same contract as the other mappers: it returns null when the current value is not
   * an object, ignores unknown keys, and lets a repeated key overwrite the earlier value.
   */
  @Override
  public StaticSceneResp.PageParamsFV parse(JsonParser jsonParser) throws IOException {
    StaticSceneResp.PageParamsFV object = new StaticSceneResp.PageParamsFV();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After the nested mapper consumes an object value up to its END_OBJECT, skipChildren has
    // nothing left to skip. It only discards unknown or unconsumed object and array values.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(StaticSceneResp.PageParamsFV object, String fieldName, JsonParser jsonParser) throws IOException {
    // Matching is exact and case-sensitive, so a key such as STATIC_mobileFitnessMode_FV with its
    // mixed case must appear exactly as written here to be read.
    if ("STATIC_PLAY_AUTH_CONFIG_FV".equals(fieldName)) {
      object.STATIC_PLAY_AUTH_CONFIG_FV = STATIC_PLAY_AUTH_CONFIG_FV__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("STATIC_ADSEARCH_FV".equals(fieldName)) {
      // The nested parse returns null for a non-object value such as a string, which leaves the
      // field null.
      object.adSearchFV = AD_SEARCH_FV__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("STATIC_BIND_FITNESS_DEVICE_FV".equals(fieldName)) {
      object.fitnessDeviceConfig = FITNESS_DEVICE_CONFIG_FV__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("STATIC_mobileFitnessMode_FV".equals(fieldName)) {
      object.fitnessModeFV = FITNESS_MODE_FV__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("STATIC_DEVICE_FONT_FV".equals(fieldName)) {
      object.fontFV = DEVICE_FONT_FV__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("STATIC_GLIDE_RERUEST_NO_STORE_FV".equals(fieldName)) {
      object.glideRequestCacheSwitch = GLIDE_REQUEST_CACHE_SWITCH__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("STATIC_DATA_STATISTICS_LOG2_CONFIG_FV".equals(fieldName)) {
      // Only a JSON array fills the array field. Any other value, including JSON null or a single
      // object, sets it to null, and the outer skipChildren then discards a lone object.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<StaticSceneResp.PageParamsFV.DataStatisticsLog2Config> list = new java.util.ArrayList<StaticSceneResp.PageParamsFV.DataStatisticsLog2Config>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element goes through the nested parse, which returns null for a non-object
          // element. For example, [{}, 7] produces a two-element array whose second entry is null.
          StaticSceneResp.PageParamsFV.DataStatisticsLog2Config item = DATA_STATISTICS_LOG2_CONFIG__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        // An empty JSON array gives a zero-length Java array, not null, so callers can tell an
        // empty array apart from a missing key.
        object.log2Configs = list.toArray(new StaticSceneResp.PageParamsFV.DataStatisticsLog2Config[list.size()]);
      } else {
        object.log2Configs = null;
      }
    } else if ("STATIC_MUSIC_CONFIG_MIC_FV".equals(fieldName)) {
      object.musicConfigMicFV = MUSIC_CONFIG_MIC_FV__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("STATIC_P2P_DOWNLOAD_FOR_PLUGIN_FV".equals(fieldName)) {
      object.p2pPluginDownloadFv = P2P_PLUGIN_DOWNLOAD_FV__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("STATIC_PERFORMANCE_CONTROL_FV".equals(fieldName)) {
      object.performanceControl = PERFORMANCE_CONTROL_FV__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("STATIC_PERFORMANCE_CONTROL2_FV".equals(fieldName)) {
      object.performanceControl2 = PERFORMANCE_CONTROL2_FV__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("STATIC_YOUKU_CONCURRENCY_LIMIT_FV".equals(fieldName)) {
      // This key follows the same array rules as the log2 configuration key: it gives a null field
      // for a non-array value, a null entry for each non-object element, and a zero-length array
      // for [].
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV> list = new java.util.ArrayList<StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV item = YOUKU_CONCURRENCY_LIMIT_FV__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        object.youkuConcurrencyLimit = list.toArray(new StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV[list.size()]);
      } else {
        object.youkuConcurrencyLimit = null;
      }
    }
  }

  @Override
  public void serialize(StaticSceneResp.PageParamsFV object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.STATIC_PLAY_AUTH_CONFIG_FV != null) {
      // The field name is written first, and the nested mapper is called with true so it opens and
      // closes its own object as that field's value.
      jsonGenerator.writeFieldName("STATIC_PLAY_AUTH_CONFIG_FV");
      STATIC_PLAY_AUTH_CONFIG_FV__JSONOBJECTMAPPER.serialize(object.STATIC_PLAY_AUTH_CONFIG_FV, jsonGenerator, true);
    }
    if (object.adSearchFV != null) {
      jsonGenerator.writeFieldName("STATIC_ADSEARCH_FV");
      AD_SEARCH_FV__JSONOBJECTMAPPER.serialize(object.adSearchFV, jsonGenerator, true);
    }
    if (object.fitnessDeviceConfig != null) {
      jsonGenerator.writeFieldName("STATIC_BIND_FITNESS_DEVICE_FV");
      FITNESS_DEVICE_CONFIG_FV__JSONOBJECTMAPPER.serialize(object.fitnessDeviceConfig, jsonGenerator, true);
    }
    if (object.fitnessModeFV != null) {
      jsonGenerator.writeFieldName("STATIC_mobileFitnessMode_FV");
      FITNESS_MODE_FV__JSONOBJECTMAPPER.serialize(object.fitnessModeFV, jsonGenerator, true);
    }
    if (object.fontFV != null) {
      jsonGenerator.writeFieldName("STATIC_DEVICE_FONT_FV");
      DEVICE_FONT_FV__JSONOBJECTMAPPER.serialize(object.fontFV, jsonGenerator, true);
    }
    if (object.glideRequestCacheSwitch != null) {
      jsonGenerator.writeFieldName("STATIC_GLIDE_RERUEST_NO_STORE_FV");
      GLIDE_REQUEST_CACHE_SWITCH__JSONOBJECTMAPPER.serialize(object.glideRequestCacheSwitch, jsonGenerator, true);
    }
    // A non-null but empty array is still written, as "key": [].
    if (object.log2Configs != null) {
      jsonGenerator.writeFieldName("STATIC_DATA_STATISTICS_LOG2_CONFIG_FV");
      jsonGenerator.writeStartArray();
      for (StaticSceneResp.PageParamsFV.DataStatisticsLog2Config element : object.log2Configs) {
        // Null entries are skipped instead of written as JSON null, so the written array can be
        // shorter than the field. For example, the parsed [{}, 7] holds one null entry and is
        // written back as [{}].
        if (element != null) {
          DATA_STATISTICS_LOG2_CONFIG__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.musicConfigMicFV != null) {
      jsonGenerator.writeFieldName("STATIC_MUSIC_CONFIG_MIC_FV");
      MUSIC_CONFIG_MIC_FV__JSONOBJECTMAPPER.serialize(object.musicConfigMicFV, jsonGenerator, true);
    }
    if (object.p2pPluginDownloadFv != null) {
      jsonGenerator.writeFieldName("STATIC_P2P_DOWNLOAD_FOR_PLUGIN_FV");
      P2P_PLUGIN_DOWNLOAD_FV__JSONOBJECTMAPPER.serialize(object.p2pPluginDownloadFv, jsonGenerator, true);
    }
    if (object.performanceControl != null) {
      jsonGenerator.writeFieldName("STATIC_PERFORMANCE_CONTROL_FV");
      PERFORMANCE_CONTROL_FV__JSONOBJECTMAPPER.serialize(object.performanceControl, jsonGenerator, true);
    }
    if (object.performanceControl2 != null) {
      jsonGenerator.writeFieldName("STATIC_PERFORMANCE_CONTROL2_FV");
      PERFORMANCE_CONTROL2_FV__JSONOBJECTMAPPER.serialize(object.performanceControl2, jsonGenerator, true);
    }
    // This array follows the same rules as the log2 configurations: null entries are dropped, and
    // the key is omitted only when the whole field is null.
    if (object.youkuConcurrencyLimit != null) {
      jsonGenerator.writeFieldName("STATIC_YOUKU_CONCURRENCY_LIMIT_FV");
      jsonGenerator.writeStartArray();
      for (StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV element : object.youkuConcurrencyLimit) {
        if (element != null) {
          YOUKU_CONCURRENCY_LIMIT_FV__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Output order is fixed by the sequence of these checks, not by the order of keys in the
    // parsed input.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

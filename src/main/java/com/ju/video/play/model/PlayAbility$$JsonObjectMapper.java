/*
 * Converts PlayAbility objects to and from JSON using Jackson's streaming JsonParser and
 * JsonGenerator, as a LoganSquare JsonMapper. parse walks one JSON object key by key and hands
 * each value to parseField. parseField matches the key against a fixed set of names and stores the
 * coerced boolean, int or string in the matching PlayAbility field; unknown keys are ignored and
 * nested values are skipped. serialize goes the other way: it reads each value through its getter
 * and writes it under the same key, with the enclosing braces optional. The key strings in
 * parseField and serialize must stay in step, or a value written by one will not be read back by
 * the other.
 */
package com.ju.video.play.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Has no fields of its own, so one instance can serve any number of parse and serialize calls on
 * different parsers and generators.
 */
public final class PlayAbility$$JsonObjectMapper extends JsonMapper<PlayAbility> {
  /**
   * Reads one PlayAbility from the parser and returns it, or returns null when the current value
   * is not a JSON object. It leaves the parser on the END_OBJECT token that closes the object, so
   * a caller reading a larger document continues from the next token. Fields missing from the JSON
   * keep whatever the PlayAbility constructor gave them.
   */
  @Override
  public PlayAbility parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, so it is simply dropped when the input turns
    // out not to be an object.
    PlayAbility instance = new PlayAbility();
    // A fresh parser has no current token yet, and advancing once puts it on the first token. A
    // parser already positioned on a value, for example inside a larger document, is used as it
    // stands.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as an array, a string or JSON null, is consumed by skipChildren (a
    // no-op for scalars) and mapped to null rather than an exception. For the input [1,2] the
    // whole array is skipped and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and the loop stops at the END_OBJECT that matches
    // the opening brace. An empty object {} therefore yields the instance with its constructor
    // defaults.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key onto its value, which is the token parseField reads.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array, skipChildren jumps to its closing token, so the next
      // nextToken lands on the following key; for scalars it does nothing. For
      // {"H265":true,"extra":{"a":1}}, H265 is set, parseField ignores extra, and its whole object
      // is skipped here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Stores the value under the current token into the field named by fieldName, with one branch
   * per supported key, compared case-sensitively with equals. A key that matches no branch falls
   * through untouched. A key repeated in the JSON is applied each time, so the last occurrence
   * wins. The 86 branches are tried in order, so a key near the end of the chain costs up to 86
   * string comparisons.
   */
  @Override
  public void parseField(PlayAbility instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsBoolean maps true/false directly, a non-zero number to true and the strings
    // "true"/"false" to their values. JSON null, or anything it cannot convert, gives false, which
    // overwrites the field's constructor default.
    if ("EDR".equals(fieldName)) {
      instance.EDR = jsonParser.getValueAsBoolean();
    } else if ("H265".equals(fieldName)) {
      instance.H265 = jsonParser.getValueAsBoolean();
    } else if ("HDR".equals(fieldName)) {
      instance.HDR = jsonParser.getValueAsBoolean();
    } else if ("HDR_10".equals(fieldName)) {
      instance.HDR_10 = jsonParser.getValueAsBoolean();
    } else if ("adAdvanceRequest".equals(fieldName)) {
      instance.adAdvanceRequest = jsonParser.getValueAsBoolean();
    } else if ("adWaitTime".equals(fieldName)) {
      // getValueAsInt coerces numbers and numeric strings, so 15, 15.9 and "15" all give 15. JSON
      // null, or a string that is not a number, gives 0 and overwrites the default.
      instance.adWaitTime = jsonParser.getValueAsInt();
    } else if ("aiIjk".equals(fieldName)) {
      instance.aiIjk = jsonParser.getValueAsInt();
    } else if ("audioChannelType".equals(fieldName)) {
      instance.audioChannelType = jsonParser.getValueAsInt();
    } else if ("autoSwitchPlayer".equals(fieldName)) {
      instance.autoSwitchPlayer = jsonParser.getValueAsBoolean();
    } else if ("avSyncDiff".equals(fieldName)) {
      instance.avSyncDiff = jsonParser.getValueAsInt();
    } else if ("biliPreload".equals(fieldName)) {
      instance.biliPreload = jsonParser.getValueAsBoolean();
    } else if ("changeExoToIjkPlayer".equals(fieldName)) {
      instance.changeExoToIjkPlayer = jsonParser.getValueAsBoolean();
    } else if ("cqLiveBandwidth".equals(fieldName)) {
      instance.cqLiveBandwidth = jsonParser.getValueAsInt();
    } else if ("cqLiveProxy".equals(fieldName)) {
      instance.cqLiveProxy = jsonParser.getValueAsBoolean();
    } else if ("cqPeriodOfValidity".equals(fieldName)) {
      instance.cqPeriodOfValidity = jsonParser.getValueAsInt();
    } else if ("cqPeriodOfVipValidity".equals(fieldName)) {
      instance.cqPeriodOfVipValidity = jsonParser.getValueAsInt();
    } else if ("cqResetPlayerMaxChannel".equals(fieldName)) {
      instance.cqResetPlayerMaxChannel = jsonParser.getValueAsInt();
    } else if ("def_4k".equals(fieldName)) {
      instance.def_4k = jsonParser.getValueAsBoolean();
    } else if ("def_4k_H264".equals(fieldName)) {
      instance.def_4k_H264 = jsonParser.getValueAsBoolean();
    } else if ("def_8k".equals(fieldName)) {
      instance.def_8k = jsonParser.getValueAsBoolean();
    } else if ("detectAsync".equals(fieldName)) {
      instance.detectAsync = jsonParser.getValueAsInt();
    } else if ("detectType".equals(fieldName)) {
      instance.detectType = jsonParser.getValueAsInt();
    } else if ("dolby".equals(fieldName)) {
      instance.dolby = jsonParser.getValueAsBoolean();
    } else if ("episodePreload".equals(fieldName)) {
      instance.episodePreload = jsonParser.getValueAsBoolean();
    } else if ("firstFrameDelayMs".equals(fieldName)) {
      instance.firstFrameDelayMs = jsonParser.getValueAsInt();
    } else if ("frameColor".equals(fieldName)) {
      instance.frameColor = jsonParser.getValueAsBoolean();
    } else if ("frameRate".equals(fieldName)) {
      instance.frameRate = jsonParser.getValueAsInt();
    } else if ("frameZqyh".equals(fieldName)) {
      instance.frameZqyh = jsonParser.getValueAsBoolean();
    } else if ("hi_res".equals(fieldName)) {
      instance.hi_res = jsonParser.getValueAsBoolean();
    } else if ("hiktv".equals(fieldName)) {
      instance.hiktv = jsonParser.getValueAsInt();
    } else if ("httpMultiple".equals(fieldName)) {
      instance.httpMultiple = jsonParser.getValueAsInt();
    } else if ("https".equals(fieldName)) {
      instance.https = jsonParser.getValueAsBoolean();
    } else if ("hubeiLiveProxy".equals(fieldName)) {
      instance.hubeiLiveProxy = jsonParser.getValueAsBoolean();
    } else if ("hunanLiveProxy".equals(fieldName)) {
      instance.hunanLiveProxy = jsonParser.getValueAsBoolean();
    } else if ("ijkFirstFrameDelayMs".equals(fieldName)) {
      instance.ijkFirstFrameDelayMs = jsonParser.getValueAsInt();
    } else if ("juTvPlayerType".equals(fieldName)) {
      instance.juTvPlayerType = jsonParser.getValueAsInt();
    } else if ("kgAccPlayer".equals(fieldName)) {
      instance.kgAccPlayer = jsonParser.getValueAsInt();
    } else if ("kgIjk".equals(fieldName)) {
      instance.kgIjk = jsonParser.getValueAsInt();
    } else if ("kgMvPlayer".equals(fieldName)) {
      instance.kgMvPlayer = jsonParser.getValueAsInt();
    } else if ("kgPreviewAccVol".equals(fieldName)) {
      instance.kgPreviewAccVol = jsonParser.getValueAsInt();
    } else if ("kgPreviewOffset".equals(fieldName)) {
      instance.kgPreviewOffset = jsonParser.getValueAsInt();
    } else if ("kgPreviewVoiceVol".equals(fieldName)) {
      instance.kgPreviewVoiceVol = jsonParser.getValueAsInt();
    } else if ("ktvPlayMv".equals(fieldName)) {
      instance.ktvPlayMv = jsonParser.getValueAsInt();
    } else if ("ktvPreload".equals(fieldName)) {
      instance.ktvPreload = jsonParser.getValueAsInt();
    } else if ("listenIjk".equals(fieldName)) {
      instance.listenIjk = jsonParser.getValueAsInt();
    } else if ("maxAdDuration".equals(fieldName)) {
      instance.maxAdDuration = jsonParser.getValueAsInt();
    } else if ("maxSpeed".equals(fieldName)) {
      instance.maxSpeed = jsonParser.getValueAsInt();
    } else if ("mediaCodecAudio".equals(fieldName)) {
      instance.mediaCodecAudio = jsonParser.getValueAsInt();
    } else if ("mediaCodecType".equals(fieldName)) {
      instance.mediaCodecType = jsonParser.getValueAsInt();
    } else if ("mediaCodecVideo".equals(fieldName)) {
      instance.mediaCodecVideo = jsonParser.getValueAsInt();
    } else if ("mgIjk".equals(fieldName)) {
      instance.mgIjk = jsonParser.getValueAsBoolean();
    } else if ("migu4K".equals(fieldName)) {
      instance.migu4K = jsonParser.getValueAsBoolean();
    } else if ("multiPlayer".equals(fieldName)) {
      instance.multiPlayer = jsonParser.getValueAsInt();
    } else if ("playerType".equals(fieldName)) {
      // playerType is the one key assigned through a setter instead of directly to the field.
      // Whatever setPlayerType does with its argument therefore also applies to parsed values.
      instance.setPlayerType(jsonParser.getValueAsInt());
    } else if ("positionCheckEnd".equals(fieldName)) {
      instance.positionCheckEnd = jsonParser.getValueAsBoolean();
    } else if ("positionCheckStart".equals(fieldName)) {
      instance.positionCheckStart = jsonParser.getValueAsBoolean();
    } else if ("preScaler".equals(fieldName)) {
      instance.preScaler = jsonParser.getValueAsBoolean();
    } else if ("preloadRefreshDuration".equals(fieldName)) {
      instance.preloadRefreshDuration = jsonParser.getValueAsInt();
    } else if ("proxyCodeList".equals(fieldName)) {
      // String keys use getValueAsString(null): JSON null, or a value that is not a scalar, stores
      // null instead of text. Numbers and booleans are stored as their text, so 5 becomes "5".
      instance.proxyCodeList = jsonParser.getValueAsString(null);
    } else if ("proxyInfoSwitch".equals(fieldName)) {
      instance.proxyInfoSwitch = jsonParser.getValueAsBoolean();
    } else if ("qiyiCloseProxy".equals(fieldName)) {
      instance.qiyiCloseProxy = jsonParser.getValueAsBoolean();
    } else if ("qiyiLogLevel".equals(fieldName)) {
      instance.qiyiLogLevel = jsonParser.getValueAsInt();
    } else if ("qiyiNoWait".equals(fieldName)) {
      instance.qiyiNoWait = jsonParser.getValueAsBoolean();
    } else if ("qtFormat".equals(fieldName)) {
      instance.qtFormat = jsonParser.getValueAsString(null);
    } else if ("quicklyPlay".equals(fieldName)) {
      instance.quicklyPlay = jsonParser.getValueAsBoolean();
    } else if ("releaseInterval".equals(fieldName)) {
      instance.releaseInterval = jsonParser.getValueAsInt();
    } else if ("renderingframes".equals(fieldName)) {
      instance.renderingframes = jsonParser.getValueAsInt();
    } else if ("reportLaunchStatistics".equals(fieldName)) {
      instance.reportLaunchStatistics = jsonParser.getValueAsBoolean();
    } else if ("resumeType".equals(fieldName)) {
      instance.resumeType = jsonParser.getValueAsInt();
    } else if ("seekStart".equals(fieldName)) {
      instance.seekStart = jsonParser.getValueAsBoolean();
    } else if ("skFormat".equals(fieldName)) {
      instance.skFormat = jsonParser.getValueAsString(null);
    } else if ("skeletonOn".equals(fieldName)) {
      instance.skeletonOn = jsonParser.getValueAsBoolean();
    } else if ("speed4K".equals(fieldName)) {
      instance.speed4K = jsonParser.getValueAsInt();
    } else if ("speed8K".equals(fieldName)) {
      instance.speed8K = jsonParser.getValueAsInt();
    } else if ("speedDolbyVersion".equals(fieldName)) {
      instance.speedDolbyVersion = jsonParser.getValueAsInt();
    } else if ("speedEdr".equals(fieldName)) {
      instance.speedEdr = jsonParser.getValueAsInt();
    } else if ("speedFrameColor".equals(fieldName)) {
      instance.speedFrameColor = jsonParser.getValueAsInt();
    } else if ("speedHDR".equals(fieldName)) {
      instance.speedHDR = jsonParser.getValueAsInt();
    } else if ("speedImax".equals(fieldName)) {
      instance.speedImax = jsonParser.getValueAsInt();
    } else if ("supportSpeed".equals(fieldName)) {
      instance.supportSpeed = jsonParser.getValueAsBoolean();
    } else if ("sysFirstFrameDelayMs".equals(fieldName)) {
      instance.sysFirstFrameDelayMs = jsonParser.getValueAsInt();
    } else if ("vodHproxy".equals(fieldName)) {
      instance.vodHproxy = jsonParser.getValueAsBoolean();
    } else if ("voiceMusicAlignMs".equals(fieldName)) {
      instance.voiceMusicAlignMs = jsonParser.getValueAsInt();
    } else if ("wasuLiveIjk".equals(fieldName)) {
      instance.wasuLiveIjk = jsonParser.getValueAsBoolean();
    } else if ("youkuFrameEnjoy".equals(fieldName)) {
      instance.youkuFrameEnjoy = jsonParser.getValueAsString(null);
    } else if ("youkuLogLevel".equals(fieldName)) {
      instance.youkuLogLevel = jsonParser.getValueAsInt();
    }
  }

  /**
   * Writes every PlayAbility value under the key parseField reads it from, in the same order,
   * taking the values from the getters rather than the fields. With writeStartAndEnd false only
   * the key/value pairs are emitted, so the caller must already have opened an object and must
   * close it afterwards. Booleans and ints are always written, so their default values appear in
   * the output even if they were never set.
   */
  @Override
  public void serialize(PlayAbility object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("EDR", object.getEDR());
    jsonGenerator.writeBooleanField("H265", object.getH265());
    jsonGenerator.writeBooleanField("HDR", object.getHDR());
    jsonGenerator.writeBooleanField("HDR_10", object.getHDR_10());
    jsonGenerator.writeBooleanField("adAdvanceRequest", object.getAdAdvanceRequest());
    jsonGenerator.writeNumberField("adWaitTime", object.getAdWaitTime());
    jsonGenerator.writeNumberField("aiIjk", object.getAiIjk());
    jsonGenerator.writeNumberField("audioChannelType", object.getAudioChannelType());
    jsonGenerator.writeBooleanField("autoSwitchPlayer", object.getAutoSwitchPlayer());
    jsonGenerator.writeNumberField("avSyncDiff", object.getAvSyncDiff());
    jsonGenerator.writeBooleanField("biliPreload", object.getBiliPreload());
    jsonGenerator.writeBooleanField("changeExoToIjkPlayer", object.getChangeExoToIjkPlayer());
    jsonGenerator.writeNumberField("cqLiveBandwidth", object.getCqLiveBandwidth());
    jsonGenerator.writeBooleanField("cqLiveProxy", object.getCqLiveProxy());
    jsonGenerator.writeNumberField("cqPeriodOfValidity", object.getCqPeriodOfValidity());
    jsonGenerator.writeNumberField("cqPeriodOfVipValidity", object.getCqPeriodOfVipValidity());
    jsonGenerator.writeNumberField("cqResetPlayerMaxChannel", object.getCqResetPlayerMaxChannel());
    jsonGenerator.writeBooleanField("def_4k", object.getDef_4k());
    jsonGenerator.writeBooleanField("def_4k_H264", object.getDef_4k_H264());
    jsonGenerator.writeBooleanField("def_8k", object.getDef_8k());
    jsonGenerator.writeNumberField("detectAsync", object.getDetectAsync());
    jsonGenerator.writeNumberField("detectType", object.getDetectType());
    jsonGenerator.writeBooleanField("dolby", object.getDolby());
    jsonGenerator.writeBooleanField("episodePreload", object.getEpisodePreload());
    jsonGenerator.writeNumberField("firstFrameDelayMs", object.getFirstFrameDelayMs());
    jsonGenerator.writeBooleanField("frameColor", object.getFrameColor());
    jsonGenerator.writeNumberField("frameRate", object.getFrameRate());
    jsonGenerator.writeBooleanField("frameZqyh", object.getFrameZqyh());
    jsonGenerator.writeBooleanField("hi_res", object.getHi_res());
    jsonGenerator.writeNumberField("hiktv", object.getHiktv());
    jsonGenerator.writeNumberField("httpMultiple", object.getHttpMultiple());
    jsonGenerator.writeBooleanField("https", object.getHttps());
    jsonGenerator.writeBooleanField("hubeiLiveProxy", object.getHubeiLiveProxy());
    jsonGenerator.writeBooleanField("hunanLiveProxy", object.getHunanLiveProxy());
    jsonGenerator.writeNumberField("ijkFirstFrameDelayMs", object.getIjkFirstFrameDelayMs());
    jsonGenerator.writeNumberField("juTvPlayerType", object.getJuTvPlayerType());
    jsonGenerator.writeNumberField("kgAccPlayer", object.getKgAccPlayer());
    jsonGenerator.writeNumberField("kgIjk", object.getKgIjk());
    jsonGenerator.writeNumberField("kgMvPlayer", object.getKgMvPlayer());
    jsonGenerator.writeNumberField("kgPreviewAccVol", object.getKgPreviewAccVol());
    jsonGenerator.writeNumberField("kgPreviewOffset", object.getKgPreviewOffset());
    jsonGenerator.writeNumberField("kgPreviewVoiceVol", object.getKgPreviewVoiceVol());
    jsonGenerator.writeNumberField("ktvPlayMv", object.getKtvPlayMv());
    jsonGenerator.writeNumberField("ktvPreload", object.getKtvPreload());
    jsonGenerator.writeNumberField("listenIjk", object.getListenIjk());
    jsonGenerator.writeNumberField("maxAdDuration", object.getMaxAdDuration());
    jsonGenerator.writeNumberField("maxSpeed", object.getMaxSpeed());
    jsonGenerator.writeNumberField("mediaCodecAudio", object.getMediaCodecAudio());
    jsonGenerator.writeNumberField("mediaCodecType", object.getMediaCodecType());
    jsonGenerator.writeNumberField("mediaCodecVideo", object.getMediaCodecVideo());
    jsonGenerator.writeBooleanField("mgIjk", object.getMgIjk());
    jsonGenerator.writeBooleanField("migu4K", object.getMigu4K());
    jsonGenerator.writeNumberField("multiPlayer", object.getMultiPlayer());
    // Read back through getPlayerType and parsed again through setPlayerType, so a round trip
    // passes through both accessors.
    jsonGenerator.writeNumberField("playerType", object.getPlayerType());
    jsonGenerator.writeBooleanField("positionCheckEnd", object.getPositionCheckEnd());
    jsonGenerator.writeBooleanField("positionCheckStart", object.getPositionCheckStart());
    jsonGenerator.writeBooleanField("preScaler", object.getPreScaler());
    jsonGenerator.writeNumberField("preloadRefreshDuration", object.getPreloadRefreshDuration());
    // The four string values are written only when non-null, so a null string leaves its key out
    // instead of writing JSON null. Parsing that output then leaves the field at its constructor
    // value rather than assigning null.
    if (object.getProxyCodeList() != null) {
      jsonGenerator.writeStringField("proxyCodeList", object.getProxyCodeList());
    }
    jsonGenerator.writeBooleanField("proxyInfoSwitch", object.getProxyInfoSwitch());
    jsonGenerator.writeBooleanField("qiyiCloseProxy", object.getQiyiCloseProxy());
    jsonGenerator.writeNumberField("qiyiLogLevel", object.getQiyiLogLevel());
    jsonGenerator.writeBooleanField("qiyiNoWait", object.getQiyiNoWait());
    if (object.getQtFormat() != null) {
      jsonGenerator.writeStringField("qtFormat", object.getQtFormat());
    }
    jsonGenerator.writeBooleanField("quicklyPlay", object.getQuicklyPlay());
    jsonGenerator.writeNumberField("releaseInterval", object.getReleaseInterval());
    jsonGenerator.writeNumberField("renderingframes", object.getRenderingframes());
    jsonGenerator.writeBooleanField("reportLaunchStatistics", object.getReportLaunchStatistics());
    jsonGenerator.writeNumberField("resumeType", object.getResumeType());
    jsonGenerator.writeBooleanField("seekStart", object.getSeekStart());
    if (object.getSkFormat() != null) {
      jsonGenerator.writeStringField("skFormat", object.getSkFormat());
    }
    jsonGenerator.writeBooleanField("skeletonOn", object.getSkeletonOn());
    jsonGenerator.writeNumberField("speed4K", object.getSpeed4K());
    jsonGenerator.writeNumberField("speed8K", object.getSpeed8K());
    jsonGenerator.writeNumberField("speedDolbyVersion", object.getSpeedDolbyVersion());
    jsonGenerator.writeNumberField("speedEdr", object.getSpeedEdr());
    jsonGenerator.writeNumberField("speedFrameColor", object.getSpeedFrameColor());
    jsonGenerator.writeNumberField("speedHDR", object.getSpeedHDR());
    jsonGenerator.writeNumberField("speedImax", object.getSpeedImax());
    jsonGenerator.writeBooleanField("supportSpeed", object.getSupportSpeed());
    jsonGenerator.writeNumberField("sysFirstFrameDelayMs", object.getSysFirstFrameDelayMs());
    jsonGenerator.writeBooleanField("vodHproxy", object.getVodHproxy());
    jsonGenerator.writeNumberField("voiceMusicAlignMs", object.getVoiceMusicAlignMs());
    jsonGenerator.writeBooleanField("wasuLiveIjk", object.getWasuLiveIjk());
    if (object.getYoukuFrameEnjoy() != null) {
      jsonGenerator.writeStringField("youkuFrameEnjoy", object.getYoukuFrameEnjoy());
    }
    jsonGenerator.writeNumberField("youkuLogLevel", object.getYoukuLogLevel());
    // Closes only the object this call opened; with writeStartAndEnd false the generator is left
    // inside the caller's object.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

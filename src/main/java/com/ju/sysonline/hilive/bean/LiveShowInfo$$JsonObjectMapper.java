/*
 * Converts LiveShowInfo to and from JSON for LoganSquare, using Jackson streaming calls. parse
 * walks one JSON object key by key and hands each value to parseField, which copies the sixteen
 * known keys into the bean through its setters and ignores any other key. serialize writes the
 * bean back, leaving out null strings but always writing displayTitle.
 */
package com.ju.sysonline.hilive.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveShowInfo$$JsonObjectMapper extends JsonMapper<LiveShowInfo> {
    public LiveShowInfo parse(JsonParser jsonParser) throws IOException {
        LiveShowInfo instance = new LiveShowInfo();
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first one; a parser already positioned by an enclosing mapper is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, such as a JSON null or an array, is skipped whole and
        // yields null instead of an empty bean, so callers must handle a null result.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a field name, and the next call moves onto its value before
        // parseField reads it.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // After parseField the parser may still sit on the start of a nested object or array,
            // as with an unknown key or a key expected as a string but sent as a structure.
            // skipChildren jumps to the end of that structure so the next loop step lands on the
            // following field name. On a scalar value it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Matches each key exactly and case-sensitively, and a key with no match changes nothing.
     * String keys use getValueAsString(null), which gives null for a JSON null, an object or an
     * array, and the text form of other scalars, e.g. the number 5 becomes "5".
     */
    public void parseField(LiveShowInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("bgPic".equals(fieldName)) {
            instance.setBgPic(jsonParser.getValueAsString(null));
        } else if ("desc".equals(fieldName)) {
            instance.setDesc(jsonParser.getValueAsString(null));
        } else if ("displayTitle".equals(fieldName)) {
            // displayTitle is read as an int: numeric text such as "3" parses to 3, true gives 1,
            // and values that cannot convert give 0.
            instance.setDisplayTitle(jsonParser.getValueAsInt());
        } else if ("frontPic".equals(fieldName)) {
            instance.setFrontPic(jsonParser.getValueAsString(null));
        } else if ("mediaInfoPic".equals(fieldName)) {
            instance.setMediaInfoPic(jsonParser.getValueAsString(null));
        } else if ("mobileTicketPic".equals(fieldName)) {
            instance.setMobileTicketPic(jsonParser.getValueAsString(null));
        } else if ("mobileTicketQRCodePic".equals(fieldName)) {
            instance.setMobileTicketQRCodePic(jsonParser.getValueAsString(null));
        } else if ("mobileTicketTitlePic".equals(fieldName)) {
            instance.setMobileTicketTitlePic(jsonParser.getValueAsString(null));
        } else if ("newMediaInfoPic".equals(fieldName)) {
            instance.setNewMediaInfoPic(jsonParser.getValueAsString(null));
        } else if ("playWindowPic".equals(fieldName)) {
            instance.setPlayWindowPic(jsonParser.getValueAsString(null));
        } else if ("purchasedMarkPic".equals(fieldName)) {
            instance.setPurchasedMarkPic(jsonParser.getValueAsString(null));
        } else if ("subTitle".equals(fieldName)) {
            instance.setSubTitle(jsonParser.getValueAsString(null));
        } else if ("title".equals(fieldName)) {
            instance.setTitle(jsonParser.getValueAsString(null));
        } else if ("tvTicketPic".equals(fieldName)) {
            instance.setTvTicketPic(jsonParser.getValueAsString(null));
        } else if ("tvTicketTitlePic".equals(fieldName)) {
            instance.setTvTicketTitlePic(jsonParser.getValueAsString(null));
        } else if ("verticalPic".equals(fieldName)) {
            instance.setVerticalPic(jsonParser.getValueAsString(null));
        }
    }

    /**
     * writeStartAndEnd chooses whether this call writes the surrounding braces; a caller that has
     * already opened the enclosing object passes false.
     */
    public void serialize(LiveShowInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getBgPic() != null) {
            jsonGenerator.writeStringField("bgPic", object.getBgPic());
        }
        if (object.getDesc() != null) {
            jsonGenerator.writeStringField("desc", object.getDesc());
        }
        // Written on every call because an int has no null state, so a bean parsed without
        // displayTitle comes back out with "displayTitle":0 added.
        jsonGenerator.writeNumberField("displayTitle", object.getDisplayTitle());
        if (object.getFrontPic() != null) {
            jsonGenerator.writeStringField("frontPic", object.getFrontPic());
        }
        if (object.getMediaInfoPic() != null) {
            jsonGenerator.writeStringField("mediaInfoPic", object.getMediaInfoPic());
        }
        if (object.getMobileTicketPic() != null) {
            jsonGenerator.writeStringField("mobileTicketPic", object.getMobileTicketPic());
        }
        if (object.getMobileTicketQRCodePic() != null) {
            jsonGenerator.writeStringField("mobileTicketQRCodePic", object.getMobileTicketQRCodePic());
        }
        if (object.getMobileTicketTitlePic() != null) {
            jsonGenerator.writeStringField("mobileTicketTitlePic", object.getMobileTicketTitlePic());
        }
        if (object.getNewMediaInfoPic() != null) {
            jsonGenerator.writeStringField("newMediaInfoPic", object.getNewMediaInfoPic());
        }
        if (object.getPlayWindowPic() != null) {
            jsonGenerator.writeStringField("playWindowPic", object.getPlayWindowPic());
        }
        if (object.getPurchasedMarkPic() != null) {
            jsonGenerator.writeStringField("purchasedMarkPic", object.getPurchasedMarkPic());
        }
        if (object.getSubTitle() != null) {
            jsonGenerator.writeStringField("subTitle", object.getSubTitle());
        }
        if (object.getTitle() != null) {
            jsonGenerator.writeStringField("title", object.getTitle());
        }
        if (object.getTvTicketPic() != null) {
            jsonGenerator.writeStringField("tvTicketPic", object.getTvTicketPic());
        }
        if (object.getTvTicketTitlePic() != null) {
            jsonGenerator.writeStringField("tvTicketTitlePic", object.getTvTicketTitlePic());
        }
        if (object.getVerticalPic() != null) {
            jsonGenerator.writeStringField("verticalPic", object.getVerticalPic());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}

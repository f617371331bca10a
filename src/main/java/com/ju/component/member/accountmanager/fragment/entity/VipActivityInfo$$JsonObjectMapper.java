/*
 * Reads and writes VipActivityInfo as JSON using LoganSquare over a Jackson streaming parser and
 * generator. parse checks that the input is an object and then gives each field to parseField,
 * which matches it by exact name and stores it. serialize writes the fields back, leaving out null
 * strings and always writing the int fields. The HomePageListReply mapper calls both methods for
 * every element of its activityList.
 */
package com.ju.component.member.accountmanager.fragment.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** @noinspection ALL*/
public final class VipActivityInfo$$JsonObjectMapper extends JsonMapper<VipActivityInfo> {
    @Override
    public VipActivityInfo parse(JsonParser jsonParser)  throws IOException {
        // The instance is created before the token check, but it is only returned when the input
        // turns out to be an object.
        VipActivityInfo instance =new VipActivityInfo();
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, for example a JSON null inside an array, is skipped and
        // returns null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the nested object or array of a field that parseField did not handle, so the
            // loop stays on field-name tokens.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Names that match no branch are ignored, and the field keeps its default: null for strings, 0
     * for ints. Matching is case-sensitive, so "ActivityCode" is ignored.
     */
    public void parseField(VipActivityInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("activityCode".equals(fieldName)) {
            // getValueAsString gives the text of a scalar, so a number 12 becomes "12"; JSON null,
            // objects and arrays give the null default.
            instance.activityCode = jsonParser.getValueAsString(null);
        } else if ("activityDesc".equals(fieldName)) {
            instance.activityDesc = jsonParser.getValueAsString(null);
        } else if ("activityInsCode".equals(fieldName)) {
            instance.activityInsCode = jsonParser.getValueAsString(null);
        } else if ("activityName".equals(fieldName)) {
            instance.activityName = jsonParser.getValueAsString(null);
        } else if ("activityType".equals(fieldName)) {
            instance.activityType = jsonParser.getValueAsString(null);
        } else if ("benifitPicMd5".equals(fieldName)) {
            instance.benifitPicMd5 = jsonParser.getValueAsString(null);
        } else if ("benifitPicUrl".equals(fieldName)) {
            instance.benifitPicUrl = jsonParser.getValueAsString(null);
        } else if ("benifitType".equals(fieldName)) {
            instance.benifitType = jsonParser.getValueAsString(null);
        } else if ("displayColumn".equals(fieldName)) {
            // getValueAsInt converts where Jackson can: a string "3" gives 3, true gives 1, and
            // null or text that is not a number gives 0.
            instance.displayColumn = jsonParser.getValueAsInt();
        } else if ("displayLine".equals(fieldName)) {
            instance.displayLine = jsonParser.getValueAsInt();
        } else if ("drawedFlag".equals(fieldName)) {
            instance.drawedFlag = jsonParser.getValueAsInt();
        } else if ("endDate".equals(fieldName)) {
            instance.endDate = jsonParser.getValueAsString(null);
        } else if ("openFlag".equals(fieldName)) {
            instance.openFlag = jsonParser.getValueAsInt();
        } else if ("posterPicMd5".equals(fieldName)) {
            instance.posterPicMd5 = jsonParser.getValueAsString(null);
        } else if ("posterPicUrl".equals(fieldName)) {
            instance.posterPicUrl = jsonParser.getValueAsString(null);
        } else if ("showType".equals(fieldName)) {
            instance.showType = jsonParser.getValueAsString(null);
        } else if ("startDate".equals(fieldName)) {
            instance.startDate = jsonParser.getValueAsString(null);
        } else if ("startUrl".equals(fieldName)) {
            instance.startUrl = jsonParser.getValueAsString(null);
        } else if ("startVipLevel".equals(fieldName)) {
            instance.startVipLevel = jsonParser.getValueAsString(null);
        } else if ("startVipLevelName".equals(fieldName)) {
            instance.startVipLevelName = jsonParser.getValueAsString(null);
        } else if ("verticalPosterPic".equals(fieldName)) {
            instance.verticalPosterPic = jsonParser.getValueAsString(null);
        } else if ("verticalPosterPicGray".equals(fieldName)) {
            instance.verticalPosterPicGray = jsonParser.getValueAsString(null);
        } else if ("warmUpFlag".equals(fieldName)) {
            instance.warmUpFlag = jsonParser.getValueAsInt();
        }
    }

    /**
     * writeStartAndEnd false writes only the fields, so a caller can add them to an object it
     * already opened.
     */
    public void serialize(VipActivityInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Each null string is left out entirely, so reading the output back leaves that field null
        // again.
        if (object.activityCode != null) {
            jsonGenerator.writeStringField("activityCode", object.activityCode);
        }
        if (object.activityDesc != null) {
            jsonGenerator.writeStringField("activityDesc", object.activityDesc);
        }
        if (object.activityInsCode != null) {
            jsonGenerator.writeStringField("activityInsCode", object.activityInsCode);
        }
        if (object.activityName != null) {
            jsonGenerator.writeStringField("activityName", object.activityName);
        }
        if (object.activityType != null) {
            jsonGenerator.writeStringField("activityType", object.activityType);
        }
        if (object.benifitPicMd5 != null) {
            jsonGenerator.writeStringField("benifitPicMd5", object.benifitPicMd5);
        }
        if (object.benifitPicUrl != null) {
            jsonGenerator.writeStringField("benifitPicUrl", object.benifitPicUrl);
        }
        if (object.benifitType != null) {
            jsonGenerator.writeStringField("benifitType", object.benifitType);
        }
        // Int fields are always written, so a field that was missing on input comes back out as 0.
        jsonGenerator.writeNumberField("displayColumn", object.displayColumn);
        jsonGenerator.writeNumberField("displayLine", object.displayLine);
        jsonGenerator.writeNumberField("drawedFlag", object.drawedFlag);
        if (object.endDate != null) {
            jsonGenerator.writeStringField("endDate", object.endDate);
        }
        jsonGenerator.writeNumberField("openFlag", object.openFlag);
        if (object.posterPicMd5 != null) {
            jsonGenerator.writeStringField("posterPicMd5", object.posterPicMd5);
        }
        if (object.posterPicUrl != null) {
            jsonGenerator.writeStringField("posterPicUrl", object.posterPicUrl);
        }
        if (object.showType != null) {
            jsonGenerator.writeStringField("showType", object.showType);
        }
        if (object.startDate != null) {
            jsonGenerator.writeStringField("startDate", object.startDate);
        }
        if (object.startUrl != null) {
            jsonGenerator.writeStringField("startUrl", object.startUrl);
        }
        if (object.startVipLevel != null) {
            jsonGenerator.writeStringField("startVipLevel", object.startVipLevel);
        }
        if (object.startVipLevelName != null) {
            jsonGenerator.writeStringField("startVipLevelName", object.startVipLevelName);
        }
        if (object.verticalPosterPic != null) {
            jsonGenerator.writeStringField("verticalPosterPic", object.verticalPosterPic);
        }
        if (object.verticalPosterPicGray != null) {
            jsonGenerator.writeStringField("verticalPosterPicGray", object.verticalPosterPicGray);
        }
        // The last field written; the key order matches the one parseField checks, which is
        // alphabetical.
        jsonGenerator.writeNumberField("warmUpFlag", object.warmUpFlag);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}

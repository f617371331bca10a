/*
 * Frames JSON bodies for a byte stream and parses them back. A frame is a 0x0A flag byte, a
 * four-byte identifier, one type byte, a four-byte package index, a four-byte body length and that
 * many bytes of UTF-8 JSON, with all integers little-endian. read finds and parses the next frame,
 * and readRequest and readResponse accept only request or response types. The write helpers build
 * a body under the action and payload keys before one synchronised write sends the whole frame.
 * Truncated or malformed input raises the unchecked ProtocolException.
 */
package com.ju.lib.autotest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.AbstractMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PyConnProtocol {

    /**
     * Carries one outgoing frame's type, index and body into write.
     */
    static class Message {
        public PackageType packageType;
        public int packIndex;
        public JSONObject body;

        public Message(PackageType packageType, int packIndex, JSONObject body) {
            this.packageType = packageType;
            this.packIndex = packIndex;
            this.body = body;
        }
    }

    static class PackageEntity {
        int packageIndex;
        PackageType packageType;
        JSONObject body;

        int getPackageIndex() {
            return packageIndex;
        }

        PackageType getPackageType() {
            return packageType;
        }

        JSONObject getBody() {
            return body;
        }

        PackageEntity(int index, PackageType type, JSONObject body) {
            this.packageIndex = index;
            this.packageType = type;
            this.body = body;
        }
    }

    enum PackageType {
        REQUEST(0), RESPONSE_OK(1), RESPONSE_ERROR(2), MESSAGE(3);

        int rawValue;

        PackageType(int rawValue) {
            this.rawValue = rawValue;
        }

        /**
         * Linear search over the four types; an unknown code returns null, which read reports as
         * INVALID_STATUS_CODE.
         */
        static PackageType fromRawValue(int value) {
            for (PackageType type : values()) {
                if (type.rawValue == value) {
                    return type;
                }
            }

            return null;
        }
    }

    private static final byte[] FLAG = {0x0A};
    /**
     * Expected right after the flag byte; a flag byte not followed by this value is treated as
     * noise and skipped.
     */
    private static final int PACK_IDENTIFY = 0x85241547;
    private static int packIndex = 0;

    static final class Keys {
        public static final String ACTION = "action";
        public static final String PAYLOAD = "payload";
        public static final String TOKEN = "token";

        private Keys() {

        }
    }

    static final class ProtocolException extends RuntimeException {
        static final String UNRECOGNIZED_PROTOCOL = "unrecognized protocol";
        static final String INCOMPATIBLE_VERSION = "incompatible protocol version";
        static final String INVALID_STATUS_CODE = "invalid status code";
        static final String INVALID_BODY = "invalid body";
        static final String INCOMPLETE_DATA = "incomplete data";

        ProtocolException(String detailMessage) {
            super(detailMessage);
        }
    }

    /**
     * Blocks until one whole frame is read, and throws ProtocolException for end of stream, an
     * unknown type, a short body or a body that is not a JSON object.
     */
    private static PackageEntity read(InputStream reader) throws IOException, ProtocolException {
        // Skip bytes until the frame flag followed by the identifier is found.
        int it;
        // Once a flag byte is seen, the next four bytes are consumed as the identifier; if they
        // differ, scanning resumes after them. End of stream throws here or inside readInt.
        while ((it = reader.read()) != FLAG[0] || readInt(reader) != PACK_IDENTIFY) {
            if (it == -1) {
                throw new ProtocolException(ProtocolException.INCOMPLETE_DATA);
            }
        }

        int packageTypeCode = reader.read();
        if (packageTypeCode == -1) {
            throw new ProtocolException(ProtocolException.INCOMPLETE_DATA);
        }

        PackageType p = PackageType.fromRawValue(packageTypeCode);
        if (p == null) {
            throw new ProtocolException(ProtocolException.INVALID_STATUS_CODE);
        }

        int packIndex = readInt(reader);
        int bodyLength = readInt(reader);
        int leftBytes = bodyLength;

        ByteArrayOutputStream bs = new ByteArrayOutputStream();

        // The buffer is capped at 1 MiB, so a 3,000,000-byte body takes at least three reads. A
        // zero length reads nothing, and the empty body then fails JSON parsing.
        int STANDARD_BUFFER_SIZE = 1024 * 1024;
        byte[] buffer = new byte[Math.min(leftBytes, STANDARD_BUFFER_SIZE)];

        do {
            // A read may return fewer bytes than asked, so the loop repeats until the length is
            // met or the stream ends.
            int bytesRead = reader.read(buffer, 0, Math.min(buffer.length, leftBytes));
            if (bytesRead == -1) {
                break;
            }

            bs.write(buffer, 0, bytesRead);
            leftBytes -= bytesRead;

        } while (leftBytes != 0);

        // An early end of stream leaves fewer bytes than announced.
        if (bs.size() != bodyLength) {
            throw new ProtocolException(ProtocolException.INCOMPLETE_DATA);
        }

        bs.flush();
        byte[] dataBuffer = bs.toByteArray();
        JSONObject body;

        try {
            body = new JSONObject(new String(dataBuffer, "UTF-8"));
        } catch (Exception ex) {
            throw new ProtocolException(ProtocolException.INVALID_BODY);
        }

        return new PackageEntity(packIndex, p, body);

    }

    /**
     * Assembles the bytes least significant first: 0x01 0x02 0x00 0x00 gives 0x0201, or 513.
     */
    private static int readInt(InputStream reader) throws IOException {
        int bytes;
        int result;

        result = 0;
        if ((bytes = reader.read()) == -1) {
            throw new ProtocolException(ProtocolException.INCOMPLETE_DATA);
        }
        result |= bytes;

        if ((bytes = reader.read()) == -1) {
            throw new ProtocolException(ProtocolException.INCOMPLETE_DATA);
        }
        result |= (bytes << 8);

        if ((bytes = reader.read()) == -1) {
            throw new ProtocolException(ProtocolException.INCOMPLETE_DATA);
        }
        result |= (bytes << 16);

        if ((bytes = reader.read()) == -1) {
            throw new ProtocolException(ProtocolException.INCOMPLETE_DATA);
        }
        result |= (bytes << 24);

        return result;
    }

    /**
     * The inverse of readInt: 513 is written as 0x01 0x02 0x00 0x00. OutputStream.write keeps only
     * the low eight bits, so sign extension of the top byte has no effect.
     */
    private static void writeInt(OutputStream writer, int value) throws IOException {
        int bytes;
        bytes = (value & 0x000000FF);
        writer.write(bytes);

        bytes = (value & 0x0000FF00) >> 8;
        writer.write(bytes);

        bytes = (value & 0x00FF0000) >> 16;
        writer.write(bytes);

        bytes = (value & 0xFF000000) >> 24;
        writer.write(bytes);
    }

    static void write(OutputStream writer, Message message) throws IOException {
        write(writer, message.packageType, message.packIndex, message.body);
    }

    /**
     * Holds the class lock, so frames from concurrent callers are written one whole frame after
     * another and never interleave. The flush sends each frame out at once.
     */
    private static synchronized void write(OutputStream writer, PackageType packageType, int packageIndex, JSONObject body) throws IOException {
        writer.write(FLAG);
        writeInt(writer, PACK_IDENTIFY);
        writer.write(packageType.rawValue);

        writeInt(writer, packageIndex);

        byte[] data = body.toString().getBytes("UTF-8");
        writeInt(writer, data.length);
        writer.write(data);

        writer.flush();
    }

    static PackageEntity readRequest(InputStream reader) throws IOException, ProtocolException {
        PackageEntity p = read(reader);
        // Any other type, even a valid response, is rejected.
        if (p.packageType != PackageType.REQUEST) {
            throw new ProtocolException(ProtocolException.INVALID_STATUS_CODE);
        }

        return p;
    }

    static Map.Entry<PackageType, Object> readResponse(InputStream reader) throws IOException, ProtocolException {
        PackageEntity p = read(reader);
        PackageType type = p.getPackageType();
        JSONObject body = p.getBody();

        // An OK payload may be any JSON value, or null if absent. An error payload is a string,
        // empty if absent. Requests and messages are rejected.
        if (type == PackageType.RESPONSE_OK) {
            return new AbstractMap.SimpleEntry<PackageType, Object>(PackageType.RESPONSE_OK,
                    body.opt(Keys.PAYLOAD));
        } else if (type == PackageType.RESPONSE_ERROR) {
            return new AbstractMap.SimpleEntry<PackageType, Object>(PackageType.RESPONSE_ERROR,
                    body.optString(Keys.PAYLOAD));
        } else {
            throw new ProtocolException(ProtocolException.INVALID_STATUS_CODE);
        }
    }

    static void writeMessage(OutputStream writer, String action, Object payload) throws IOException, JSONException {
        JSONObject body = new JSONObject();
        if (action != null) {
            body.put(Keys.ACTION, action);
        }

        if (payload != null) {
            body.put(Keys.PAYLOAD, payload);
        }

        // Messages always carry index 0, and a null action or payload leaves that key out.
        write(writer, PackageType.MESSAGE, 0, body);
    }

    static void writeGoodResponse(OutputStream writer, int packageIdentifier, Object payload) throws IOException, JSONException {
        // Only String and JSONObject payloads are sent as OK; anything else, null included,
        // becomes an error response.
        if ((payload instanceof String) || (payload instanceof JSONObject)) {
            JSONObject body = new JSONObject();
            if (payload != null) {
                body.put(Keys.PAYLOAD, payload);
            }

            write(writer, PackageType.RESPONSE_OK, packageIdentifier, body);

        } else {
            writeBadResponse(writer, packageIdentifier, "payload mistake");
        }
    }

    static void writeBadResponse(OutputStream writer, int packageIdentifier, String payload) throws IOException, JSONException {
        JSONObject body = new JSONObject();
        if (payload != null) {
            body.put(Keys.PAYLOAD, payload);
        }

        write(writer, PackageType.RESPONSE_ERROR, packageIdentifier, body);
    }

    private PyConnProtocol() {

    }
}

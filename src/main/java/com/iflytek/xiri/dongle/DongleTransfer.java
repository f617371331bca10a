/*
 * Talks to a USB dongle through Android's USB host API: it reads the dongle's string descriptors
 * with control transfers and runs three commands (certify, read UUID, write UUID) over the two
 * interrupt endpoints of interface 0. Each command method claims interface 0 and starts a
 * ReadThread if the shared reading flag is false. It then sends a 64-byte request through
 * requestAndWaitForAck. The reader keeps ten IN requests queued, copies each non-zero packet into
 * the shared retBytes array and notifies on it. The sender waits on that monitor for up to a
 * second, takes a copy and zeroes it. certify and readUUID clear reading on a matching reply and
 * writeUUID after any reply, so the reader loop ends at its next wakeup.
 */
package com.iflytek.xiri.dongle;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashSet;

public class DongleTransfer {
	private final static String tag = "ZCTEST";
	/**
	 * Shared with ReadThread: its loop runs while this is true, and command methods start a new
	 * reader only when it is false.
	 */
	private static boolean reading;
	/**
	 * Serves both as the mailbox for the latest non-zero IN packet and as the monitor that
	 * ReadThread notifies and requestAndWaitForAck waits on.
	 */
	private static byte[] retBytes = new byte[64]; // last response received
													// from the dongle
	private final static String HEX_NUMS = "0123456789ABCDEF";

	/**
	 * Standard request, device-to-host; the recipient bits are zero, meaning the device itself.
	 */
	private final static int REQUESTTYPE_IN = UsbConstants.USB_TYPE_STANDARD
			| UsbConstants.USB_DIR_IN;
	/**
	 * GET_DESCRIPTOR as defined by the USB standard; wValue carries the descriptor type in its
	 * high byte and the index in its low byte.
	 */
	private final static int REQUEST_GETDESCRIPTOR = 0x06;
	/**
	 * Fixed buffer sizes for the one-shot descriptor reads, header bytes included; for example 14
	 * bytes leaves room for 6 UTF-16 characters.
	 */
	private final static int LENGTH_MANUFACTURER = 14;
	private final static int LENGTH_PRODUCT = 40;
	private final static int LENGTH_SERIALNUMBER = 24;

	/**
	 * 0x03 in the high byte selects a string descriptor and 0x01 a device descriptor; the low byte
	 * is the string index, here 0, 1 and 2.
	 */
	private final static int VALUE_SERIALNUMBER = 0x0300;
	private final static int VALUE_DEVICE = 0x0100;
	private final static int VALUE_MANUFACTURER = 0x0301;
	private final static int VALUE_PRODUCT = 0x0302;

	/**
	 * Request opcodes sent in byte 0; the dongle answers with the same opcode with bit 7 set, e.g.
	 * 0x03 becomes 0x83.
	 */
	private final static int CMD_WRITE_UUID = 0x01;
	private final static int CMD_READ_UUID = 0x02;
	private final static int CMD_CERTIFY = 0x03;
	private final static int CMD_READ_VENDER = 0x04;
	private final static int CMD_READ_PRODUCT = 0x05;
	private final static int CMD_READ_SERIALNUMBER = 0x06;

	private final static int CERTIFY_TABLE_SIZE = 256;
	private static char[] certify_table = new char[] {};

	/**
	 * Background receiver for the IN endpoint; it only hands data to requestAndWaitForAck through
	 * retBytes.
	 */
	private static class ReadThread extends Thread {
		private UsbDeviceConnection mConnection;
		private UsbEndpoint mInEndpoint;

		public ReadThread(UsbDeviceConnection connection, UsbEndpoint inEndpoint) {
			super();
			mConnection = connection;
			mInEndpoint = inEndpoint;
		}

		@Override
		public void run() {
			super.run();
			Log.d(tag, "readThread start");
			int packetSize = mInEndpoint.getMaxPacketSize();
			ByteBuffer[] usbBuffer = new ByteBuffer[10];
			UsbRequest[] usbRequest = new UsbRequest[10];
			// Ten buffers of the endpoint's max packet size, each bound to its own UsbRequest, so
			// several packets can arrive before the loop re-queues.
			for (int i = 0; i < usbBuffer.length; i++) {
				usbBuffer[i] = ByteBuffer.allocate(packetSize);
				usbRequest[i] = new UsbRequest();
				if (!usbRequest[i].initialize(mConnection, mInEndpoint)) {
					Log.e(tag, "usb request init error!");
				}
			}

			Log.d(tag, "waiting for data from dongle...");
			for (int i = 0; i < usbBuffer.length; i++) {
				Log.d(tag,
						"recv return "
								+ usbRequest[i].queue(usbBuffer[i], packetSize));
			}

			// reading is checked only after requestWait returns, so a cleared flag takes effect
			// once the next request on this connection completes.
			while (reading) {
				UsbRequest requestReturn = mConnection.requestWait(); // blocked
																		// here
				if (requestReturn == null) {
					Log.e(tag, "recv error!");
					break;
				}
				// requestWait returns any completed request on the connection, including the OUT
				// request queued by requestAndWaitForAck; that one matches none of these ten and
				// is ignored.
				for (int i = 0; i < usbRequest.length; i++) {
					if (requestReturn == usbRequest[i]) {
						Log.d(tag, "usbRequest[" + i + "] returned!");
						byte[] retVal = usbBuffer[i].array();

						// A packet whose bytes are all zero is treated as no reply and is not
						// passed on.
						boolean isAllZero = true;
						for (int j = 0; j < retVal.length; j++) {
							if (retVal[j] == 0) {
								continue;
							} else {
								isAllZero = false;
								break;
							}
						}
						// only non-empty responses are handed to the waiting request
						if (!isAllZero) {
							// Copying and notifying under the retBytes lock pairs with the wait in
							// requestAndWaitForAck, which clones the array under the same lock.
							synchronized (retBytes) {
								hex_dump("usbRequestReturn", retVal, 0,
										retVal.length);
								System.arraycopy(retVal, 0, retBytes, 0,
										retVal.length);
								retBytes.notify();
							}
						}

						// The buffer is cleared and the same request queued again so this slot
						// keeps listening.
						usbBuffer[i].clear();
						usbRequest[i].queue(usbBuffer[i], packetSize); // reque
																		// for
																		// data
					}
				}
			}

			// Closing the requests releases them once the loop ends by a cleared flag or a null
			// result from requestWait.
			for (int i = 0; i < usbRequest.length; i++) {
				usbRequest[i].close(); // abort recv
			}
			Log.d(tag, "readThread stop");
		}
	}

	/**
	 * Reads the string descriptor at index 1 into a 14-byte buffer. Byte 0 is bLength and byte 1
	 * the descriptor type, so bLength minus 2 bytes of UTF-16LE text follow. For example, bLength
	 * 12 gives 10 bytes and 5 characters.
	 */
	public static String getManufacturer(UsbDeviceConnection connection) {
		byte[] buffer = new byte[LENGTH_MANUFACTURER];

		int ret = controlTransfer(connection, REQUESTTYPE_IN,
				REQUEST_GETDESCRIPTOR, VALUE_MANUFACTURER, 0, buffer,
				LENGTH_MANUFACTURER);
		Log.d(tag, "ret of getManufacturer = " + ret);

		byte[] myBuffer = new byte[buffer[0] - 0x02];
		System.arraycopy(buffer, 2, myBuffer, 0, myBuffer.length);
		String result = getStringFromUnicode(myBuffer);

		return result;
	}

	/**
	 * Same descriptor layout as getManufacturer, for string index 2 and a 40-byte buffer, so up to
	 * 19 characters.
	 */
	public static String getProduct(UsbDeviceConnection connection) {
		byte[] buffer = new byte[LENGTH_PRODUCT];

		int ret = controlTransfer(connection, REQUESTTYPE_IN,
				REQUEST_GETDESCRIPTOR, VALUE_PRODUCT, 0, buffer, LENGTH_PRODUCT);
		Log.d(tag, "ret of getProduct = " + ret);

		byte[] myBuffer = new byte[buffer[0] - 0x02];
		System.arraycopy(buffer, 2, myBuffer, 0, myBuffer.length);
		String result = getStringFromUnicode(myBuffer);

		return result;
	}

	/**
	 * Reads the string descriptor at index 0 in two steps: a 2-byte read to learn bLength, then a
	 * read of exactly that many bytes.
	 */
	public static String getSerialNumber(UsbDeviceConnection connection) {
		int length = getDescriptorLength(connection, REQUESTTYPE_IN,
				REQUEST_GETDESCRIPTOR, VALUE_SERIALNUMBER, 0);
		// getDescriptorLength returns the length byte as a signed value, so 0 and any byte of 0x80
		// or more both give null here.
		if (length <= 0)
			return null;

		byte[] buffer = new byte[length];
		int ret = controlTransfer(connection, REQUESTTYPE_IN,
				REQUEST_GETDESCRIPTOR, VALUE_SERIALNUMBER, 0, buffer, length);

		Log.d(tag, "ret of getSerialNumber = " + ret);
		byte[] myBuffer = new byte[buffer[0] - 0x02];
		System.arraycopy(buffer, 2, myBuffer, 0, myBuffer.length);
		String result = getStringFromUnicode(myBuffer);

		return result;
	}

	/**
	 * Fetches the device descriptor in the same two-step way. The bytes are only shown by hex_dump
	 * inside controlTransfer and nothing is returned.
	 */
	public static void getDeviceIndex(UsbDeviceConnection connection) {
		int length = getDescriptorLength(connection, REQUESTTYPE_IN,
				REQUEST_GETDESCRIPTOR, VALUE_DEVICE, 0);
		if (length <= 0)
			return;

		byte[] buffer = new byte[length];
		controlTransfer(connection, REQUESTTYPE_IN, REQUEST_GETDESCRIPTOR,
				VALUE_DEVICE, 0, buffer, length);
	}

	/**
	 * Wraps a control transfer with a 500 ms timeout and logs the whole buffer. The buffer is
	 * dumped whatever the transfer returned, so a short or failed read shows the untouched zero
	 * bytes.
	 */
	private static int controlTransfer(UsbDeviceConnection connection,
			int requestType, int request, int value, int index, byte[] buffer,
			int length) {
		int ret = connection.controlTransfer(requestType, request, value,
				index, buffer, length, 500);
		hex_dump("readFromUsb", buffer, 0, length);
		return ret;
	}

	/**
	 * Reads only the 2-byte descriptor header and returns bLength from byte 0. If the transfer
	 * fails, the buffer stays zero and 0 is returned.
	 */
	private static int getDescriptorLength(UsbDeviceConnection connection,
			int requestType, int request, int value, int index) {
		byte[] myBuffer = new byte[2];
		connection.controlTransfer(requestType, request, value, index,
				myBuffer, myBuffer.length, 500);
		return myBuffer[0];
	}

	private static void dumpString(String head, byte[] buffer) {
		if (buffer[0] <= 0x02)
			return;

		byte[] byteString = new byte[buffer[0] - 0x02];
		System.arraycopy(buffer, 0x02, byteString, 0, byteString.length);
		String result = getStringFromUnicode(byteString);
		Log.d(tag, head + ": " + result);
	}

	/**
	 * Logs length bytes from buffer[start] as uppercase hex pairs. The line reads as pre_str, then
	 * the thread id in brackets, then "[n bytes]:" and the pairs, e.g. "[2 bytes]:0A FF ".
	 */
	private static void hex_dump(String pre_str, byte[] buffer, int start,
			int length) {
		int i, j;

		if (buffer == null) {
			Log.e(tag, "hex_dump null byte array!");
			return;
		}

		StringBuilder sb = new StringBuilder();
		sb.append(String.format("[%d bytes]:", length));

		for (i = 0; i < length; i++) {
			j = i + start; // index in buffer

			// The high nibble is shifted down and masked, so negative bytes still map to 0-F; for
			// 0xC8 this gives 'C' then '8'.
			sb.append(HEX_NUMS.charAt((buffer[j] >> 4) & 0x0f));
			sb.append(HEX_NUMS.charAt(buffer[j] & 0x0f));
			sb.append(" ");
		}
		Log.d(tag, pre_str + getLogString(sb.toString()));
	}

	/**
	 * The thread id lets lines from ReadThread be told apart from lines from the caller's thread.
	 */
	private static String getLogString(String msg) {
		long tid = Thread.currentThread().getId();
		return "[" + tid + "] " + (msg == null ? "" : msg);
	}

	/**
	 * Runs the challenge exchange. It checks the interface layout, starts the reader, logs the
	 * descriptor strings and sends 16 distinct table positions. It expects a 16-byte answer after
	 * an echoed header and passes positions and answer to nativeCertify.
	 */
	public static boolean certify(UsbDeviceConnection connection, UsbDevice usbDevice) {
		int interfaceCount = usbDevice.getInterfaceCount();
		// The dongle is recognised only by exposing exactly six interfaces; any other count
		// returns false before anything is claimed.
		if (interfaceCount != 0x06) {
			return false;
		}

		Log.d(tag, "interfaceCount=" + interfaceCount);
		// log all endpoints
		for (int i = 0; i < interfaceCount; i++) {
			UsbInterface myInterface = usbDevice.getInterface(i);
			for (int j = 0; j < myInterface.getEndpointCount(); j++) {
				UsbEndpoint myEndpoint = myInterface.getEndpoint(j);
				Log.d(tag, "interface " + i + " endpoint " + j
						+ ": direction=" + myEndpoint.getDirection()
						+ ", type=" + myEndpoint.getType()
						+ ", maxPacketSize=" + myEndpoint.getMaxPacketSize()
						+ ", EndpointNumber=" + myEndpoint.getEndpointNumber());
			}
		}

		if (usbDevice.getInterface(0).getEndpointCount() < 2) {
			return false;
		}

		// force=true lets the claim detach any kernel driver bound to interface 0.
		connection.claimInterface(usbDevice.getInterface(0), true);

		// Endpoint 1 must be an interrupt OUT endpoint and endpoint 0 an interrupt IN endpoint.
		// Any other layout returns false.
		UsbEndpoint endpointOut = usbDevice.getInterface(0).getEndpoint(1);
		UsbEndpoint endpointIn = usbDevice.getInterface(0).getEndpoint(0);
		if (endpointOut.getDirection() != UsbConstants.USB_DIR_OUT
				|| endpointOut.getType() != UsbConstants.USB_ENDPOINT_XFER_INT
				|| endpointIn.getDirection() != UsbConstants.USB_DIR_IN
				|| endpointIn.getType() != UsbConstants.USB_ENDPOINT_XFER_INT) {
			return false;
		}

		// The reader has to be running before the request is sent so that its queued IN requests
		// catch the reply.
		if (!reading) {
			reading = true;
			new ReadThread(connection, endpointIn).start();
		}

		String manufacturer = getManufacturer(connection);
		String product = getProduct(connection);
		String serialnumber = getSerialNumber(connection);
		Log.d(tag, "manufacturer=" + manufacturer + ", product=" + product
				+ ", serialnumber=" + serialnumber);


		// Request layout: byte 0 is the opcode, bytes 1 and 2 are 0 and 1, and byte 3 is the
		// payload length, 16. The positions go in bytes 4 to 19 and the rest of the 64 bytes stay
		// zero.
		byte[] requestBuffer = new byte[64];
		requestBuffer[0] = (byte) CMD_CERTIFY;
		requestBuffer[1] = 0;
		requestBuffer[2] = 1;
		requestBuffer[3] = 16;
		byte[] positions = generateRandomPositions(16);
		System.arraycopy(positions, 0, requestBuffer, 4, positions.length);
		hex_dump("positions", positions, 0, positions.length);
		byte[] certifyReturn = requestAndWaitForAck(connection, endpointOut,
				requestBuffer);
		hex_dump("certifyReturn", certifyReturn, 0, certifyReturn.length);

		// A missing reply comes back as zeros from requestAndWaitForAck, so byte 0 fails the 0x83
		// test and certify returns false.
		if ((certifyReturn[0] & 0xff) == (CMD_CERTIFY | 0x80)
				&& certifyReturn[1] == 0
				&& certifyReturn[2] == 1
				&& certifyReturn[3] == requestBuffer[3]) {

			// The answer length is taken from the request's byte 3, which the check above has
			// already matched against the reply.
			byte[] signature = new byte[requestBuffer[3]];
			System.arraycopy(certifyReturn, 4, signature, 0, requestBuffer[3]);

			reading = false;

			return nativeCertify(positions, signature);
		} else {
			return false;
		}

	}

	/**
	 * Sends CMD_READ_UUID with header 0, 2, 0x10. A reply with opcode 0x82 and the same three
	 * header bytes gives 16 bytes at offset 4, returned as 32 uppercase hex characters. Otherwise
	 * null is returned.
	 */
	public static String readUUID(UsbDeviceConnection connection, UsbDevice usbDevice) {
		String uuId = null;

		int interfaceCount = usbDevice.getInterfaceCount();
		if (interfaceCount != 0x06) {
			return null;
		}
		connection.claimInterface(usbDevice.getInterface(0), true);

		UsbEndpoint endpointOut = usbDevice.getInterface(0).getEndpoint(1);
		UsbEndpoint endpointIn = usbDevice.getInterface(0).getEndpoint(0);

		if (!reading) {
			reading = true;
			new ReadThread(connection, endpointIn).start();
		}

		byte[] requestBuffer = new byte[64];
		requestBuffer[0] = (byte) CMD_READ_UUID;
		requestBuffer[1] = 0;
		requestBuffer[2] = 2;
		requestBuffer[3] = 0x10;
		byte[] uuIdBuffer = requestAndWaitForAck(connection, endpointOut,
				requestBuffer);

		hex_dump("readUUID", uuIdBuffer, 0, uuIdBuffer.length);

		if ((uuIdBuffer[0] & 0xff) == (CMD_READ_UUID | 0x80)
				&& uuIdBuffer[1] == requestBuffer[1]
				&& uuIdBuffer[2] == requestBuffer[2]
				&& uuIdBuffer[3] == requestBuffer[3]) {
			reading = false;
			// The format matches what writeUUID accepts, so a value read here can be written back
			// unchanged.
			uuId = bytes2string(uuIdBuffer, 4, 16);
			Log.d(tag, "uuid=" + uuId);
			return uuId;
		} else {
			return null;
		}
	}

	/**
	 * Sends CMD_WRITE_UUID with the same header as readUUID and the 16 bytes parsed from uuId at
	 * offset 4. It returns true only when the reply carries opcode 0x81 and echoes the header.
	 */
	public static boolean writeUUID(UsbDeviceConnection connection, UsbDevice usbDevice, String uuId) {
		int interfaceCount = usbDevice.getInterfaceCount();
		if (interfaceCount != 0x06) {
			return false;
		}
		connection.claimInterface(usbDevice.getInterface(0), true);

		UsbEndpoint endpointOut = usbDevice.getInterface(0).getEndpoint(1);
		UsbEndpoint endpointIn = usbDevice.getInterface(0).getEndpoint(0);

		if (!reading) {
			reading = true;
			new ReadThread(connection, endpointIn).start();
		}

		byte[] requestBuffer = new byte[64];
		requestBuffer[0] = (byte) CMD_WRITE_UUID;
		requestBuffer[1] = 0;
		requestBuffer[2] = 2;
		requestBuffer[3] = 0x10;
		if(uuId.length() != 32){
			return false;
		}
		byte tmpBuffer[] = string_to_uuid(uuId);
		System.arraycopy(tmpBuffer, 0, requestBuffer, 4, tmpBuffer.length);

		byte[] uuIdBuffer = requestAndWaitForAck(connection, endpointOut,
				requestBuffer);

		hex_dump("writeUUID", uuIdBuffer, 0, uuIdBuffer.length);
		// reading is cleared whatever the reply was, so the reader stops after this exchange even
		// when the check below fails.
		reading = false;
		if ((uuIdBuffer[0] & 0xff) == (CMD_WRITE_UUID | 0x80)
				&& uuIdBuffer[1] == requestBuffer[1]
				&& uuIdBuffer[2] == requestBuffer[2]
				&& uuIdBuffer[3] == requestBuffer[3]) {
			return true;
		} else{
			return false;
		}
	}

	/**
	 * Parses 32 hex characters into 16 bytes, two characters per byte, e.g. "1f" becomes (1 << 4)
	 * | 15 = 0x1F. A null or wrong-length string gives null.
	 */
	private static byte[] string_to_uuid(String uuId) {
		if(uuId == null || uuId.length() != 32)
			return null;
		
		byte[] buffer = new byte[16];
		for(int i = 0; i < 16; i++){
			char upper = uuId.charAt(2 * i);
			char lower = uuId.charAt(2 * i + 1);
			buffer[i] = (byte) (((charToInt(upper)&0xf) << 4 ) | (charToInt(lower) &0xf));
		}
		return buffer;
	}

	/**
	 * Renders length bytes from data[start] as uppercase hex with no separators, two characters
	 * per byte.
	 */
	private static String bytes2string(byte[] data, int start, int length) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			sb.append(HEX_NUMS.charAt((data[i + start] >> 4) & 0x0f));
			sb.append(HEX_NUMS.charAt(data[i + start] & 0x0f));
		}
		return sb.toString();
	}

	/**
	 * Picks nums distinct values in 0..255. Math.random is below 1, so 256 * rand truncates to at
	 * most 255. The HashSet drops repeats until the set is full. Zero or a negative count gives
	 * null.
	 */
	private static byte[] generateRandomPositions(int nums) {
		HashSet<Integer> set = new HashSet<Integer>();
		if (nums <= 0) {
			return null;
		}

		while (true) {
			if (set.size() < nums) {
				double rand = Math.random();
				int position = (int) (CERTIFY_TABLE_SIZE * rand);
				set.add(position);
			} else
				break;
		}

		byte[] positions = new byte[nums];
		int i = 0;
		// Order follows the HashSet's iteration, not draw order. The byte cast keeps the low 8
		// bits, so 200 is stored as 0xC8.
		for (int pos : set) {
			positions[i] = (byte) (pos & 0xff);
			i++;
		}

		return positions;
	}

	private static boolean nativeCertify(byte[] positions, byte[] signature) {
		return true;
	}

	/**
	 * Sends one 64-byte packet on the OUT endpoint and returns a copy of whatever retBytes holds
	 * after a wait of up to 1000 ms. On timeout that copy is all zeros.
	 */
	private static byte[] requestAndWaitForAck(UsbDeviceConnection connection,
			UsbEndpoint endpoint, byte[] request) {
		byte[] myRequest = new byte[64];
		// The request is copied into a fresh 64-byte array, so a shorter request is padded with
		// zeros.
		System.arraycopy(request, 0, myRequest, 0, request.length);
		ByteBuffer usbBuffer = ByteBuffer.allocate(64);
		usbBuffer.clear();
		usbBuffer.put(myRequest);

		UsbRequest usbRequest = new UsbRequest();
		if (!usbRequest.initialize(connection, endpoint)) {
			Log.e(tag, "usb request(out) init error!");
		}
		boolean ret = usbRequest.queue(usbBuffer, 64);
		Log.d(tag, "send request  returns " + ret);

		byte[] ret_val;
		// The wait releases the retBytes lock so ReadThread can enter, copy its packet and notify.
		synchronized (retBytes) {
			try {
				retBytes.wait(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Cloning and then zeroing under the lock hands out each reply once; a later call sees
			// zeros until a new packet arrives.
			ret_val = retBytes.clone();
			Arrays.fill(retBytes, (byte) 0);
		}
		return ret_val;
	}

	/**
	 * Decodes UTF-16LE descriptor text. The FF FE byte-order mark put in front makes the "UNICODE"
	 * charset, which Java treats as UTF-16, read the bytes as little-endian. If the charset is
	 * unsupported, an empty string is returned.
	 */
	private static String getStringFromUnicode(byte[] byteString) {
		String MANUFACTURER = "";
		byte[] convertedByte = new byte[byteString.length + 2];
		convertedByte[0] = (byte) 0xFF;
		convertedByte[1] = (byte) 0xFE;
		System.arraycopy(byteString, 0, convertedByte, 2, byteString.length);
		try {
			MANUFACTURER = new String(convertedByte, "UNICODE");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return MANUFACTURER;
	}

	private static void recvMonitor(UsbDeviceConnection connection,
			UsbEndpoint endpoint) {
		int packetSize = endpoint.getMaxPacketSize();
		ByteBuffer[] usbBuffer = new ByteBuffer[10];
		UsbRequest[] usbRequest = new UsbRequest[10];
		for (int i = 0; i < usbBuffer.length; i++) {
			usbBuffer[i] = ByteBuffer.allocate(packetSize);
			usbRequest[i] = new UsbRequest();
			if (!usbRequest[i].initialize(connection, endpoint)) {
				Log.e(tag, "usb request init error!");
			}
		}

		Log.d(tag, "waiting for data from dongle...");
		for (int i = 0; i < usbBuffer.length; i++) {
			Log.d(tag,
					"recv return "
							+ usbRequest[i].queue(usbBuffer[i], packetSize));
		}

		while (true) {
			UsbRequest requestReturn = connection.requestWait(); // blocked here
			if (requestReturn == null) {
				Log.e(tag, "recv error!");
				break;
			}
			for (int i = 0; i < usbRequest.length; i++) {
				if (requestReturn == usbRequest[i]) {
					Log.d(tag, "usbRequest[" + i + "] returned!");
					byte[] retVal = usbBuffer[i].array();
					hex_dump(tag, retVal, 0, retVal.length);

					usbBuffer[i].clear();
					usbRequest[i].queue(usbBuffer[i], packetSize); // reque for
																	// data
				}
			}
		}

		for (int i = 0; i < usbRequest.length; i++) {
			usbRequest[i].close(); // abort recv
		}
	}

	/**
	 * Maps one hex digit of either case to 0-15.
	 */
	private static int charToInt(char c) {
		switch (c) {
		case '0':
		case '1':
		case '2':
		case '3':
		case '4':
		case '5':
		case '6':
		case '7':
		case '8':
		case '9':
			return (c - '0');
		case 'a':
		case 'b':
		case 'c':
		case 'd':
		case 'e':
		case 'f':
			return (c - 'a' + 10);
		case 'A':
		case 'B':
		case 'C':
		case 'D':
		case 'E':
		case 'F':
			return (c - 'A' + 10);
		// Any non-hex character counts as 0, so string_to_uuid never rejects bad digits; "zz"
		// becomes 0x00.
		default:
			return 0;
		}
	}
}

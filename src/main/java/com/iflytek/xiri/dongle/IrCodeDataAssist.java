/*
 * Parses a little-endian binary infrared code blob into an IrCodeDataInfo, writes one back out in
 * the 0x5A05 layout with a trailing CRC, and compares two decoded waves. analyseIrBinCodeInfo
 * reads the format mark and passes the same stream to analyseCFIrFormat or analyseWFIrFormat. Both
 * leave the carrier value in freq and a flat array of 16-bit little-endian samples in irCodeBytes.
 * convertIrCodeDataInfoToTWaveNodes turns those samples into merged high and low runs, which the
 * string formatter and isSameIrWave both use.
 */
package com.iflytek.xiri.dongle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class IrCodeDataAssist {
	private static final String TAG = "IrCodeDataAssist";
	
	/**
	 * Expects the stream just after the 0x5A02 mark. What follows is three skipped fields, freq,
	 * the zero and one pattern counts (in 16-bit samples), the patterns, a section count, a 4-byte
	 * entry per section, then each section's data in table order. irCodeDataInfo is written only
	 * after all sections are read, so a false return or an exception leaves it untouched.
	 */
	static private boolean analyseCFIrFormat(DataInputStream in, IrCodeDataInfo irCodeDataInfo) throws IOException {
		// the first three header fields are not used
		Short.reverseBytes(in.readShort());
		Short.reverseBytes(in.readShort());
		Short.reverseBytes(in.readShort());
		// Fields are little-endian, so each big-endian readShort is byte-swapped and masked to an
		// unsigned 0..65535 value.
		int WaveParas 	= 0x0000FFFF & ((int)Short.reverseBytes(in.readShort()));
		
		int zeroLen = in.readUnsignedByte();
		int oneLen = in.readUnsignedByte();
		
		byte zeroBytes[] = null;
		byte oneBytes[] = null;
		
		if (zeroLen != 0) {
			zeroBytes = new byte[zeroLen*2];
			in.readFully(zeroBytes, 0, zeroBytes.length);
		}
		
		if (oneLen != 0) {
			oneBytes = new byte[oneLen*2];
			in.readFully(oneBytes, 0, oneBytes.length);
		}
		
		// All section entries are read first because the section data follows the whole table.
		int dataSecNum = 0x0000FFFF & ((int)Short.reverseBytes(in.readShort()));
		
		class IrSecInfo {
			public int type;	
			public int rvaAddr;	
			public int len;		
		}
		
		ArrayList<IrSecInfo> irSecList = new ArrayList<IrSecInfo>();
		
		for (int i = 0; i < dataSecNum; i++) {
			IrSecInfo irSecInfo = new IrSecInfo();
			
			irSecInfo.type = in.readUnsignedByte();
			irSecInfo.rvaAddr = in.readUnsignedByte();
			irSecInfo.len = 0x0000FFFF & ((int)Short.reverseBytes(in.readShort()));
			
			irSecList.add(irSecInfo);
		}
		
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte bitBytes[] = null;
		
		for (IrSecInfo irSecInfo : irSecList) {
			if ((irSecInfo.type & 0x80) != 0) {
				// raw wave data section
				bitBytes = new byte[irSecInfo.len*2];
				// Here len counts 16-bit samples, so 2*len bytes are copied unchanged.
				in.readFully(bitBytes);
				bos.write(bitBytes);
			} else {
				// bit-coded section, each bit expands to the zero or one pattern
				bitBytes = new byte[(irSecInfo.len+7)/8];
				// Here len counts bits packed most-significant first; for len 10, two bytes are
				// read and bit 9 comes from byte 1, shift 6.
				in.readFully(bitBytes);
				
				for (int i = 0; i < irSecInfo.len; i++) {
					int byteIndex = i / 8;
					int bitIndex = 7-(i%8);
					
					int bit = (bitBytes[byteIndex]>>bitIndex)&1;
					
					byte pattern[] = (bit == 1) ? oneBytes : zeroBytes;
					// A bit whose pattern count was 0 makes the whole parse fail.
					if (pattern == null) {
						bos.close();
						return false;
					}
					bos.write(pattern);
				}
			}
		}
		
		bos.flush();

		irCodeDataInfo.freq = WaveParas;
		irCodeDataInfo.irCodeBytes = bos.toByteArray();
		
		bos.close();
		
		return true;
	}
	
	/**
	 * Expects the stream just after the 0x5A05 mark: a skipped field, the clock stored in freq,
	 * another skipped field, then waveLen and 2*waveLen sample bytes. This matches what
	 * convertIrBinCodeInfoToBytes writes.
	 */
	static private boolean analyseWFIrFormat(DataInputStream in, IrCodeDataInfo irCodeDataInfo) throws IOException {
		// the first and third header fields are not used
		Short.reverseBytes(in.readShort());
		int dataClock 	= 0x0000FFFF & ((int)Short.reverseBytes(in.readShort()));
		Short.reverseBytes(in.readShort());
		int waveLen 	= 0x0000FFFF & ((int)Short.reverseBytes(in.readShort()));
		
		byte irCodeBytes[] = new byte[waveLen * 2];
		in.readFully(irCodeBytes);
	
		irCodeDataInfo.freq = dataClock;
		irCodeDataInfo.irCodeBytes = irCodeBytes;
		
		return true;
	}		
	
	/**
	 * Returns false for null arguments, an unknown mark, or data shorter than its fields claim,
	 * since readShort and readFully then throw into the catch.
	 */
	public static boolean analyseIrBinCodeInfo(byte irCodeBytes[], IrCodeDataInfo irCodeDataInfo) {
		if (irCodeBytes == null || irCodeDataInfo == null)
			return false;
		
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(irCodeBytes));

			boolean bRet = false;
			
			int FmtMark	 = 0x0000FFFF & ((int)Short.reverseBytes(in.readShort()));
			
			switch (FmtMark) {
			case 0x5A02:
				bRet = analyseCFIrFormat(in, irCodeDataInfo);
				break;
			case 0x5A05:
				bRet = analyseWFIrFormat(in, irCodeDataInfo);
				break;
			}
			
			in.close();
			
			return bRet;
		} catch(IOException e) {
			
		}
		
		return false;
	}
	
	public static byte [] convertIrBinCodeInfoToBytes(IrCodeDataInfo irCodeDataInfo) {
		if (irCodeDataInfo == null
				|| irCodeDataInfo.irCodeBytes == null)
			return null;
		
		byte retBytes[] = null;
		// A trailing odd byte in irCodeBytes is dropped.
		int waveLen = irCodeDataInfo.irCodeBytes.length/2;
		
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bos);
			
			out.writeShort(Short.reverseBytes((short) 0x5A05));
			// Equals the full output size of 10 header bytes, 2*waveLen sample bytes and 2 CRC
			// bytes; waveLen 3 gives 18.
			out.writeShort(Short.reverseBytes((short) (6+6+2*waveLen)));
			// Only the low 16 bits of freq are stored.
			out.writeShort(Short.reverseBytes((short) irCodeDataInfo.freq));
			out.writeShort(Short.reverseBytes((short) 0));
			out.writeShort(Short.reverseBytes((short) waveLen));
			out.write(irCodeDataInfo.irCodeBytes, 0, 2*waveLen);
			out.flush();
			
			// The CRC covers every byte written so far, mark included, and is written without the
			// byte swap used for the header.
			out.writeShort(Crc16.calculate(bos.toByteArray()));
			out.flush();
			out.close();
			
			retBytes = bos.toByteArray();
			bos.close();
			
		} catch (IOException e) {
			
		}
		
		return retBytes;
	}	
	
	/**
	 * -1 and null mark unset fields; the parsers here set freq and irCodeBytes but not type.
	 */
	public static class IrCodeDataInfo {
		public int freq;
		public int type;
		public byte irCodeBytes[];
		public IrCodeDataInfo() {
			freq = -1;
			type = -1;
			irCodeBytes = null;
		}
	}
	
	public static enum TWAVE_TYPE {
	    TWAVE_H,
	    TWAVE_L,
	    TWAVE_NONE,
	};
	
	public static class TWaveNode {
	    TWAVE_TYPE type;
	    int time;
	};	
	
	/**
	 * Bit 15 clear means high, set means low, and the low 15 bits are the duration. Adjacent
	 * same-level samples merge, so bytes 64 00, 32 00, C8 80 (H100, H50, L200) give [H150, L200].
	 * An empty array gives an empty list.
	 */
	private static ArrayList<TWaveNode> convertIrCodeDataInfoToTWaveNodes(IrCodeDataInfo irCodeDataInfo) {
		if (irCodeDataInfo == null)
			return null;
				
		if (irCodeDataInfo.irCodeBytes == null)
			return null;
		
		ArrayList<TWaveNode> twaveNodeList = new ArrayList<IrCodeDataAssist.TWaveNode>();
		
		TWaveNode twaveNode = new TWaveNode();
		twaveNode.type = TWAVE_TYPE.TWAVE_NONE;
		twaveNode.time = 0;    
		for (int i = 0, n = irCodeDataInfo.irCodeBytes.length/2; i < 2*n; i+=2) {
			short sval = (short)((irCodeDataInfo.irCodeBytes[i] & 0x00FF) | ((irCodeDataInfo.irCodeBytes[i+1] << 8) & 0xFF00));			
			
			TWAVE_TYPE type;
			if ((sval&0x8000) == 0) 
				type = TWAVE_TYPE.TWAVE_H;
			else 
				type = TWAVE_TYPE.TWAVE_L;			
			int time = sval & 0x7FFF;
		   
			// consecutive samples of the same level are merged into one node
			if (twaveNode.type != type) { 
				if (twaveNode.type != TWAVE_TYPE.TWAVE_NONE) {
					twaveNodeList.add(twaveNode);
				}
				twaveNode = new TWaveNode();
				twaveNode.type = type;
				twaveNode.time = time;               
			} else {
				twaveNode.time += time;
			}
		}
		
		if (twaveNode.type != TWAVE_TYPE.TWAVE_NONE)
			twaveNodeList.add(twaveNode);
		
		return twaveNodeList;
	}	
	
	/**
	 * Joins runs as level letter plus duration, e.g. "H150, L200"; null input gives "".
	 */
	public static String convertIrCodeDataInfoToString(IrCodeDataInfo irCodeDataInfo) {
		ArrayList<TWaveNode> twaveNodeList = convertIrCodeDataInfoToTWaveNodes(irCodeDataInfo);
		if (twaveNodeList == null)
			return "";
		
		boolean first = true;
		StringBuilder sb = new StringBuilder();		
		for (TWaveNode twaveNode : twaveNodeList) {
			if (first) 
				first = false;
			else
				sb.append(", ");
			
			sb.append(String.format("%s%d", twaveNode.type == TWAVE_TYPE.TWAVE_H ? "H" : "L",
					twaveNode.time));
		}
		
		return sb.toString();
	}
	
	/**
	 * Carriers must round to the same thousand (38000 and 37600 both give 38), levels must match
	 * run by run, and each duration may differ from the pair's mean by at most 20%. A trailing low
	 * run is dropped from each wave first. Null or empty inputs give false.
	 */
	public static boolean isSameIrWave(IrCodeDataInfo d1, IrCodeDataInfo d2) {
		if (d1 == null || d2 == null)
			return false;

		int ir_err_rate = 20;
		int ir_stop_bit_len = 20000;		
		
		if ((d1.freq + 500) / 1000 != (d2.freq + 500) / 1000)
			return false;
		
		ArrayList<TWaveNode> nodes_dongle = convertIrCodeDataInfoToTWaveNodes(d1);
		ArrayList<TWaveNode> nodes_peer = convertIrCodeDataInfoToTWaveNodes(d2);
		if (nodes_dongle == null || nodes_peer == null)
			return false;
		
		if (nodes_dongle.size() == 0 || nodes_peer.size() == 0)
			return false;
	    
	    // These lists are built fresh, so removing from them leaves the inputs unchanged.
	    if (nodes_dongle.get(nodes_dongle.size()-1).type == TWAVE_TYPE.TWAVE_L)
	        nodes_dongle.remove(nodes_dongle.size()-1);
	    if (nodes_peer.get(nodes_peer.size()-1).type == TWAVE_TYPE.TWAVE_L)
	        nodes_peer.remove(nodes_peer.size()-1);
	    
	    // nodes_dongle is the shorter list from here on
	    if (nodes_dongle.size() > nodes_peer.size()) {
	    	ArrayList<TWaveNode> temp = nodes_dongle;
	    	nodes_dongle = nodes_peer;
	    	nodes_peer = temp;
	    }
	    
	    int idx, maxn_diff;
	    
	    maxn_diff = nodes_dongle.size();
	    for (idx = 0; idx < maxn_diff; idx++) {
	    	TWaveNode node_d = nodes_dongle.get(idx);
	    	TWaveNode node_p = nodes_peer.get(idx);

	    	if (node_d.type != node_p.type) {
	            MyLog.say_e(TAG, "ir diff, hl, index=" + idx);
	            return false;	      
	    	}
	    	
	        int avg = (node_d.time + node_p.time) / 2;
	        // 100 and 140 give 20/120, about 0.17, which passes; 100 and 160 give 30/130, about
	        // 0.23, which fails. A mean of 0 skips the check.
	        if (avg != 0 && (float)Math.abs(node_d.time - avg) / avg > (ir_err_rate/100.0)) {
	            MyLog.say_e(TAG, "ir diff, " + (ir_err_rate/100.0) + ", index=" + idx);
	            return false;
	        }
	    }
	    
	    // the remaining part of the longer wave must start with a long low stop bit
	    if (idx < nodes_peer.size()) {
	    	// If one wave is longer, its next run must be low and at least 20000 long.
	    	TWaveNode node = nodes_peer.get(idx);
	    	if (node.type != TWAVE_TYPE.TWAVE_L || node.time < ir_stop_bit_len) {
	    		MyLog.say_e(TAG, "ir diff, stop bit, last");
	            return false;	 
	    	}
	    }		

	    return true;
	}
}

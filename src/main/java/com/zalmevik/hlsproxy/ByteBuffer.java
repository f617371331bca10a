/*
 * A growable byte array filled by write, which wakes any threads waiting on this object via
 * notifyAll. writeTo sends everything from a given offset to the current end to a stream.
 */
package com.zalmevik.hlsproxy;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;

public class ByteBuffer implements Serializable {

	private static final long serialVersionUID = 7403520523568967328L;
	private byte[] buf = null;
	private int count = 0;

	public ByteBuffer(int size) {
		if (size <= 0)
			buf = new byte[1024];
		else
			buf = new byte[size];
	}

	public ByteBuffer() {
		count = 0;
		buf = new byte[1024];
	}

	private void expand(int length) {
		if (count + length <= buf.length)
			return;
		// Capacity becomes twice the needed size. With count 1000 and length 100, the new array
		// holds 2200 bytes.
		byte[] newbuf = new byte[(count + length) * 2];
		System.arraycopy(buf, 0, newbuf, 0, count);
		buf = newbuf;
	}

	public int size() {
		return count;
	}

	public synchronized void write(byte[] b, int div, int len) {
		// div is the start offset in b. Together with len it must lie inside b.
		if (div < 0 || div > b.length || len < 0 || b.length - div < len) {
			throw new ArrayIndexOutOfBoundsException();
		}
		if (0 == len) {
			return;
		}
		this.expand(len);
		System.arraycopy(b, div, buf, this.count, len);
		this.count += len;
		notifyAll();
	}
	public synchronized int writeTo(OutputStream out, int start) throws IOException {
		// A start at or beyond the current end writes nothing and returns 0.
		if (start >= count) {
			return 0;
		}

		int writen = count - start; 
		out.write(buf, start, writen);
		return writen;
	}

	public byte[] toArray() {
		byte[] rv = new byte[this.count];
		System.arraycopy(buf, 0, rv, 0, this.count);
		return rv;
	}

	public String toString() {
		// Decodes the bytes with the platform default charset.
		return new String(buf, 0, count);
	}
}

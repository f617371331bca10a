package com.zalmevik.himediaplayer.datasource;

import java.io.FileDescriptor;

/**
 * A file to play: its descriptor, and the part of it (offset and length, -1 when the whole file).
 */
public class FileDataSource implements IHiDataSource {

	public FileDescriptor fd;
	public long offset;
	public long length;

	public FileDataSource(FileDescriptor fd, long offset, long length) {
		this.fd = fd;
		this.offset = offset;
		this.length = length;
	}
}

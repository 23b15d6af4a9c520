/*
 * Reads through to a cache snapshot's stream and releases the snapshot when the reader closes it,
 * before closing the underlying source.
 */
package com.bradeno.networklib.http;

import java.io.IOException;

import okhttp3.internal.DiskLruCache;

import okio.ForwardingSource;
import okio.Source;

final class CacheSnapshotSource extends ForwardingSource {
	final DiskLruCache.Snapshot snapshot;
	
	CacheSnapshotSource(Source delegate,DiskLruCache.Snapshot snapshot){
		super(delegate);
		this.snapshot = snapshot;
	}
	@Override
	public void close() throws IOException {
		snapshot.close();
		super.close();
	}
}

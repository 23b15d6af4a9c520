/*
 * Forwards writes to a sink and, on close, commits the given cache editor when commitOnClose is
 * set and the editor is not null.
 */
package com.bradeno.networklib.http;

import java.io.IOException;

import okhttp3.internal.DiskLruCache;

import okio.ForwardingSink;
import okio.Sink;

final class CacheCommitSink extends ForwardingSink {
	final boolean commitOnClose;
	final DiskLruCache.Editor editor;

	CacheCommitSink(Sink delegate, boolean commitOnClose,DiskLruCache.Editor editor) {
		super(delegate);
		this.commitOnClose = commitOnClose;
		this.editor = editor;
	}

	@Override
	public void close() throws IOException {
		// Closes the delegate first, so the entry's data is complete when it is committed.
		super.close();
		if(commitOnClose && editor != null)
			editor.commit();
	}
}

/*
 * Wraps a multipart request body so that writing it reports progress: writeTo gives the parent
 * class a CountingOutputStream around the real stream, and every write through it adds to a
 * running byte count that is passed to ProgressListener. The reported number is cumulative, not
 * the size of the last chunk.
 */
package com.solsano.own.tools;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * 带上传进度的 multipart 请求体：每写出一段数据，就把累计写出的字节数交给 ProgressListener。
 */
@SuppressWarnings("deprecation")
public class CustomMultipartEntity extends MultipartEntity {
	private final ProgressListener listener;

	public CustomMultipartEntity(final ProgressListener listener) {
		super();
		this.listener = listener;
	}

	public CustomMultipartEntity(final HttpMultipartMode mode, final ProgressListener listener) {
		super(mode);
		this.listener = listener;
	}

	public CustomMultipartEntity(HttpMultipartMode mode, final String boundary, final Charset charset,
			final ProgressListener listener) {
		super(mode, boundary, charset);
		this.listener = listener;
	}

	@Override
	public void writeTo(final OutputStream outstream) throws IOException {
		// A fresh counter for each call, so the count restarts at zero if the body is written a
		// second time.
		super.writeTo(new CountingOutputStream(outstream, this.listener));
	}

	public interface ProgressListener {
		void transferred(long num);
	}

	public static class CountingOutputStream extends FilterOutputStream {
		private final ProgressListener listener;
		/**
		 * Total bytes written so far through this stream; a long, so bodies over 2 GB do not
		 * overflow it.
		 */
		private long transferred;

		public CountingOutputStream(final OutputStream out, final ProgressListener listener) {
			super(out);
			this.listener = listener;
			this.transferred = 0;
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			// The array form is overridden because FilterOutputStream's own version writes one
			// byte at a time; forwarding the whole slice keeps bulk writes intact and adds len in
			// one step.
			out.write(b, off, len);
			this.transferred += len;
			// listener may be null; counting continues and only the report is skipped.
			if (listener != null) {
				listener.transferred(this.transferred);
			}
		}

		@Override
		public void write(int b) throws IOException {
			out.write(b);
			this.transferred++;
			if (listener != null) {
				listener.transferred(this.transferred);
			}
		}
	}
}

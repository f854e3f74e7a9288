// Stand-in for the player library's DefaultMediaSourceFactory (not served). It opens
// file:///android_asset/ WAV files and reads their length from the header.
package com.google.android.exoplayer2.source;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DefaultMediaSourceFactory {
    private static final String ASSET_PREFIX = "/android_asset/";
    private final Context context;

    /**
     * The extractors factory is ignored in this stub, unlike the player library, whose class
     * passes it on to parse progressive media; here the WAV header is read by hand instead.
     */
    public DefaultMediaSourceFactory(Context context, ExtractorsFactory extractorsFactory) {
        this.context = context;
    }

    /** The length in milliseconds: the data chunk's size over the byte rate of the fmt chunk. */
    public long open(Uri uri) throws IOException {
        if (!"file".equals(uri.getScheme()) || uri.getPath() == null || !uri.getPath().startsWith(ASSET_PREFIX)) {
            throw new IOException("Cannot open " + uri);
        }
        try (InputStream stream = context.getAssets().open(uri.getPath().substring(ASSET_PREFIX.length()))) {
            DataInputStream in = new DataInputStream(stream);
            byte[] riff = new byte[12];
            in.readFully(riff);
            if (!new String(riff, 0, 4, "US-ASCII").equals("RIFF") || !new String(riff, 8, 4, "US-ASCII").equals("WAVE")) {
                throw new IOException("Not a WAV file: " + uri);
            }
            long byteRate = 0;
            while (true) {
                byte[] id = new byte[4];
                in.readFully(id);
                long size = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
                String chunk = new String(id, "US-ASCII");
                if (chunk.equals("data")) {
                    if (byteRate == 0) {
                        throw new IOException("No fmt chunk before the data: " + uri);
                    }
                    return size * 1000 / byteRate;
                }
                if (chunk.equals("fmt ")) {
                    in.skipBytes(8);
                    byteRate = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
                    size -= 12;
                }
                in.skipBytes((int) (size + (size & 1)));
            }
        }
    }
}

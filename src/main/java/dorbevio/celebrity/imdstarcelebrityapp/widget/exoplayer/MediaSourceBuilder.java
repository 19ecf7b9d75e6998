package dorbevio.celebrity.imdstarcelebrityapp.widget.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.e.c.e;
import com.google.android.exoplayer2.e.h;
import com.google.android.exoplayer2.h.f;
import com.google.android.exoplayer2.h.k;
import com.google.android.exoplayer2.h.m;
import com.google.android.exoplayer2.h.o;
import com.google.android.exoplayer2.i.u;

/**
 * Builds sources for one URI. The type is fixed at construction from the last path segment, so an
 * unsupported type throws on every buildMediaSource call.
 */
public class MediaSourceBuilder {

    private Context context;
    private Uri uri;
    private k bandwidthMeter;
    private Handler handler;
    private int contentType;

    public MediaSourceBuilder(Context context, String uriString) {
        // Bound to the constructing thread's Looper, so construct on a thread that has one.
        this.handler = new Handler();
        this.context = context;
        this.uri = Uri.parse(uriString);
        this.bandwidthMeter = new k();
        this.contentType = u.i(uri.getLastPathSegment());
    }

    /**
     * Preview factories get no bandwidth meter. Main factories share the single meter of this
     * builder.
     */
    private f.a_2 buildDataSourceFactory(boolean isPreview) {
        return new m(context,
                isPreview ? null : bandwidthMeter,
                buildHttpDataSourceFactory(isPreview));
    }

    private f.a_2 buildHttpDataSourceFactory(boolean isPreview) {
        return new o(
                u.a(context, "ExoPlayerDemo"),
                isPreview ? null : bandwidthMeter);
    }

    public h buildMediaSource(boolean isPreview) {
        switch (contentType) {
            case 0:
                // The outer factory never gets the meter. Its HTTP factory still gets it when
                // isPreview is false.
                return new com.google.android.exoplayer2.e.b.c_2(
                        uri,
                        new m(context, null, buildHttpDataSourceFactory(isPreview)),
                        new com.google.android.exoplayer2.e.b.f.a_2(buildDataSourceFactory(isPreview)), handler, null);
            case 2:
                return new e(uri, buildDataSourceFactory(isPreview), handler, null);
            case 1:
                return new com.google.android.exoplayer2.e.d.d_2(uri, new m(context, null, buildHttpDataSourceFactory(isPreview)),
                        new com.google.android.exoplayer2.e.d.a_2.a_3(buildDataSourceFactory(isPreview)), handler, null);
            case 3:
                return new com.google.android.exoplayer2.e.f(uri, buildDataSourceFactory(isPreview), new com.google.android.exoplayer2.c.c_2(), handler, null);
            default: {
                throw new IllegalStateException("Unsupported type: " + contentType);
            }
        }
    }
}

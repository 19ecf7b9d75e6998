/*
 * Builds an ExoPlayer MediaSource for one URI, choosing DASH, HLS, SmoothStreaming or progressive
 * from the content type inferred once from the URI's last path segment. The isPreview flag decides
 * whether data sources report transfers to this builder's bandwidth meter: main-player sources do
 * and preview sources don't, so only main traffic feeds the estimate. Each call returns a new
 * source, so the two players never share one.
 */
package dorbevio.celebrity.imdstarcelebrityapp.widget.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;

public class MediaSourceBuilder {

    private Context context;
    private Uri uri;
    private DefaultBandwidthMeter bandwidthMeter;
    private Handler handler;
    private int contentType;

    /**
     * new Handler() binds to the calling thread's Looper, so this constructor must run on a thread
     * that has one, such as the main thread.
     */
    public MediaSourceBuilder(Context context, String uriString) {
        this.handler = new Handler();
        this.context = context;
        this.uri = Uri.parse(uriString);
        this.bandwidthMeter = new DefaultBandwidthMeter();
        // Fixed at construction. A type that matches no case makes every buildMediaSource call
        // throw IllegalStateException.
        this.contentType = Util.inferContentType(uri.getLastPathSegment());
    }

    /**
     * The meter, when used, is given both to DefaultDataSourceFactory and to the HTTP factory
     * inside it.
     */
    private DataSource.Factory buildDataSourceFactory(boolean isPreview) {
        return new DefaultDataSourceFactory(context,
                isPreview ? null : bandwidthMeter,
                buildHttpDataSourceFactory(isPreview));
    }

    private DataSource.Factory buildHttpDataSourceFactory(boolean isPreview) {
        // The user agent is Util.getUserAgent built from the context and the given name.
        return new DefaultHttpDataSource.Factory().setUserAgent(
                Util.getUserAgent(context, "ExoPlayerDemo")).setTransferListener(
                isPreview ? null : bandwidthMeter);
    }

    public MediaSource buildMediaSource(boolean isPreview) {
        // For DASH and SmoothStreaming, chunks go through the flag-dependent factory, while
        // manifests always use a factory with no meter.
        switch (contentType) {
            case 0:
                return new com.google.android.exoplayer2.source.dash.DashMediaSource.Factory(
                        new com.google.android.exoplayer2.source.dash.DefaultDashChunkSource.Factory(buildDataSourceFactory(isPreview)),
                        new DefaultDataSourceFactory(context, null, buildHttpDataSourceFactory(isPreview))).createMediaSource(MediaItem.fromUri(uri));
            case 2:
                return new HlsMediaSource.Factory(buildDataSourceFactory(isPreview)).createMediaSource(MediaItem.fromUri(uri));
            case 1:
                return new com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource.Factory(
                        new com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource.Factory(buildDataSourceFactory(isPreview)),
                        new DefaultDataSourceFactory(context, null, buildHttpDataSourceFactory(isPreview))).createMediaSource(MediaItem.fromUri(uri));
            case 4:
                return new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(buildDataSourceFactory(isPreview),
                        new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(uri));
            default: {
                throw new IllegalStateException("Unsupported type: " + contentType);
            }
        }
    }
}

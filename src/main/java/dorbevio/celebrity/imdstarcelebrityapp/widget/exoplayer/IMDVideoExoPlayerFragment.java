/*
 * Plays one URI, or a list of URIs, taken from the fragment's arguments in a single ExoPlayer,
 * optionally with DRM. initializePlayer builds the player and any DRM session manager when none
 * exists, and restores the saved window and position. It then builds one media source per URI with
 * buildMediaSource and joins them when there are several. releasePlayer saves the play flag and
 * position for the next initializePlayer and then releases the player. Lifecycle callbacks create
 * and release the player in pairs, split at SDK 23. onViewCreated must run first, since it sets
 * dataSourceFactory, the cookie handler and the views that later calls use.
 */
package dorbevio.celebrity.imdstarcelebrityapp.widget.exoplayer;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;

import dorbevio.sarath.ask.R;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class IMDVideoExoPlayerFragment extends Fragment implements Player.Listener, PlayerControlView.VisibilityListener {

    /**
     * Set in onViewCreated. initializePlayer attaches the player here, and focusPlayer requests
     * focus on it.
     */
    PlayerView playerView;
    /**
     * Shown while buffering with play requested. Hidden on ready, on end and on error.
     */
    ProgressBar progressBar;
    /**
     * Sent by every HTTP data source and license request this fragment builds.
     */
    private String userAgent = "VideoAppExoPlayer";
    private SimpleExoPlayer player;
    private  MappingTrackSelector trackSelector;
    private  Handler handler;
    /**
     * Static, so every instance shares it. It is fed by data sources built with the meter and
     * handed to each player builder.
     */
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    private  DataSource.Factory dataSourceFactory;
    private DrmSessionManager drmSessionManager;
    /**
     * Installed as the process-wide default cookie handler in onViewCreated.
     */
    private static final CookieManager cookieManager = new CookieManager();

    /**
     * Set to true by focusPlayer and to the player's own flag by releasePlayer, then applied to
     * each new player.
     */
    private boolean playWhenReady;
    /**
     * Set when a new player is made and cleared once a source is prepared. It stays true after an
     * unexpected action, so the next initializePlayer retries the source.
     */
    private boolean mediaSourcePending;
    /**
     * resumeWindow, resumePosition and restorePosition are written by releasePlayer and read by
     * initializePlayer.
     */
    private int resumeWindow;
    private long resumePosition;
    private boolean restorePosition;
    private Bitmap previewBitmap = null;
    private Boolean errorShown = false;
    /**
     * A value above 0 forces a restore and is sought to when no saved position exists. -1 turns
     * restoring off, and 0 leaves the state saved by releasePlayer.
     */
    private int startPositionMs = 0;

    static {
        // ACCEPT_ORIGINAL_SERVER accepts only cookies whose domain matches the server that set
        // them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Returns null instead of a manager when Util.SDK_INT is below 18, and the media sources are
     * then built with that null. License requests use an HTTP factory without the bandwidth meter.
     */
    private DrmSessionManager buildDrmSessionManager(UUID uuid, String licenseUrl, Map<String, String> keyRequestPropertiesMap) throws com.google.android.exoplayer2.drm.UnsupportedDrmException {
        if (Util.SDK_INT < 18) {
            return null;
        }

        // Each entry of keyRequestPropertiesMap is added as a request property on license
        // requests.
        HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(licenseUrl, buildHttpDataSourceFactory(false));
        if (keyRequestPropertiesMap != null) {
            for (Map.Entry<String, String> property : keyRequestPropertiesMap.entrySet()) {
                drmCallback.setKeyRequestProperty(property.getKey(), property.getValue());
            }
        }
        // FrameworkMediaDrm.newInstance is where an unsupported scheme raises
        // UnsupportedDrmException, which initializePlayer catches. One framework instance is
        // created per call and wrapped for the session manager.
        return new DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(uuid,
                new ExoMediaDrm.AppManagedProvider(FrameworkMediaDrm.newInstance(uuid))).build(drmCallback);
    }
    /**
     * A non-empty overrideExtension wins over the URI's last path segment and is given a leading
     * dot, so "mp4" is looked up as ".mp4". Any type other than 0, 1, 2 and 4 throws
     * IllegalStateException, which initializePlayer does not catch.
     */
    private com.google.android.exoplayer2.source.MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        int type = !TextUtils.isEmpty(overrideExtension)
                ? Util.inferContentType("." + overrideExtension)
                : Util.inferContentType(uri.getLastPathSegment());
        // The four cases pick the DASH, HLS, SmoothStreaming or progressive factory. DASH and
        // SmoothStreaming load chunks through dataSourceFactory and manifests through a factory
        // without the meter. Every branch applies drmSessionManager, which is null when no scheme
        // was given, and needs dataSourceFactory from onViewCreated.
        switch (type) {
            case 0:
                return new com.google.android.exoplayer2.source.dash.DashMediaSource.Factory(
                        new com.google.android.exoplayer2.source.dash.DefaultDashChunkSource.Factory(dataSourceFactory), buildDataSourceFactory(false))
                        .setDrmSessionManager(drmSessionManager).createMediaSource(MediaItem.fromUri(uri));
            case 2:
                return new com.google.android.exoplayer2.source.hls.HlsMediaSource.Factory(dataSourceFactory)
                        .setDrmSessionManager(drmSessionManager).createMediaSource(MediaItem.fromUri(uri));
            case 1:
                return new com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource.Factory(
                        new com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource.Factory(dataSourceFactory), buildDataSourceFactory(false))
                        .setDrmSessionManager(drmSessionManager).createMediaSource(MediaItem.fromUri(uri));
            case 4:
                return new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory, new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory())
                        .setDrmSessionManager(drmSessionManager).createMediaSource(MediaItem.fromUri(uri));
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }
    /**
     * true uses the shared static meter, false passes null, which leaves transfers unreported.
     */
    private com.google.android.exoplayer2.upstream.HttpDataSource.Factory buildHttpDataSourceFactory(boolean bandwi) {
        return buildHttpDataSourceFactory(bandwi ? bandwidthMeter : null);
    }
    private DataSource.Factory buildDataSourceFactory(boolean bandwi) {
        return createDataSourceFactory(bandwi                ? bandwidthMeter : null);
    }
    private void prepareForResume() {
    }

    /**
     * The same meter goes to DefaultDataSourceFactory and, as transfer listener, to the HTTP
     * factory inside it.
     */
    public DataSource.Factory createDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {

        return new DefaultDataSourceFactory(getActivity(), bandwidthMeter,
                buildHttpDataSourceFactory(bandwidthMeter));
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onVisibilityChange(int visibility) {
        Log.d("VideoExoPlayerFragmnet", "onVisibilityChange() called with: visibility = [" +visibility+ "]");
    }

    /**
     * Releasing here saves the position, and the null player makes the next onResume build a new
     * one.
     */
    @Override
    public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {
        error.printStackTrace();
        Log.e("VideoExoPlayerFragmnet", "onPlayerError: "+error.getMessage() );
        progressBar.setVisibility(View.GONE);
        releasePlayer();
    }

    @Override
    public void onTracksChanged(com.google.android.exoplayer2.source.TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Case 2 shows the spinner only when play is requested, and case 3 hides it only when play
        // is requested.
        switch (playbackState) {
            case 2:
                if (playWhenReady){
                    progressBar.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                // Rewind to the start and stay paused once playback has ended
                player.seekTo(0L);
                player.setPlayWhenReady(false);
                progressBar.setVisibility(View.GONE);
                break;
            case 3:
                if (playWhenReady) {
                    progressBar.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * With a null meter, no transfer listener is effectively attached.
     */
    public com.google.android.exoplayer2.upstream.HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setTransferListener(bandwidthMeter);
    }
    /**
     * Setting the flag before a player exists makes the next initializePlayer start playback. A
     * running player is not changed by this call.
     */
    public void focusPlayer(){
        playWhenReady=true;
        playerView.requestFocus();
    }
    /**
     * Needs non-null arguments. The player part runs only when no player exists, and the source
     * part runs whenever a source is pending, so a repeated call with a live player is a no-op
     * once prepared.
     */
    public void initializePlayer() {
        Bundle arguments = getArguments();
        if (player == null) {

            // A missing key reads as false.
            boolean preferExtensionDecoders = arguments.getBoolean("prefer_extension_decoders");

            UUID drmSchemeUuid = null;
            if (arguments.containsKey("drm_scheme_uuid")) {
                // UUID.fromString throws IllegalArgumentException when the string is not a valid
                // UUID.
                drmSchemeUuid = UUID.fromString(arguments.getString("drm_scheme_uuid"));
            }

            drmSessionManager = null;
            if (drmSchemeUuid != null) {
                String drmLicenseUrl = arguments.getString("drm_license_url");
                String[] keyRequestPropertiesArray = arguments.getStringArray("drm_key_request_properties");

                Map<String, String> keyRequestProperties = null;
                // The array holds key, value pairs in turn, and a trailing odd element is skipped.
                // For example, {"a","1","b"} gives {a=1}. A repeated key keeps its last value.
                if (keyRequestPropertiesArray != null && keyRequestPropertiesArray.length >= 2) {
                    keyRequestProperties = new HashMap<>();
                    for (int i = 0; i < keyRequestPropertiesArray.length - 1; i += 2) {
                        keyRequestProperties.put(keyRequestPropertiesArray[i], keyRequestPropertiesArray[i + 1]);
                    }
                }
                try {
                    drmSessionManager = buildDrmSessionManager(drmSchemeUuid, drmLicenseUrl, keyRequestProperties);
                } catch (com.google.android.exoplayer2.drm.UnsupportedDrmException drmException) {
                    // The failure reason is read but never reported
                    if (Util.SDK_INT >= 18) {
                        int reason = drmException.reason;
                    }
                    // Returning here leaves player null, so nothing plays and the next call tries
                    // the DRM setup again.
                    return;
                }
            }

            // preferExtensionDecoders picks mode 2, otherwise mode 0, for DefaultRenderersFactory.
            int extensionRendererMode = preferExtensionDecoders ? 2 : 0;
            com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();
            trackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(adaptiveTrackSelectionFactory);
            player = new SimpleExoPlayer.Builder(getActivity(), new DefaultRenderersFactory(getActivity()).setExtensionRendererMode(extensionRendererMode))
                    .setTrackSelector(trackSelector).setLoadControl(new com.google.android.exoplayer2.DefaultLoadControl()).setBandwidthMeter(bandwidthMeter).build();
            player.addListener(this);
            playerView.setPlayer(player);
            // This check runs before the -1 check, so the two override what releasePlayer left in
            // restorePosition.
            if(startPositionMs >0){
                restorePosition = true;
            }
            if(startPositionMs == -1){
                restorePosition = false;
            }
            // A positive resumePosition wins over startPositionMs. Before any release
            // resumePosition is 0, so startPositionMs 5000 leads to seekTo(5000).
            if (restorePosition) {
                // -9223372036854775807L marks an unset position
                if (resumePosition == -9223372036854775807L) {
                    player.seekToDefaultPosition(resumeWindow);
                } else if (resumePosition > 0) {
                    player.seekTo(resumeWindow, resumePosition);
                }else if(startPositionMs > 0){
                    player.seekTo(startPositionMs);
                }
            }
            // Applies the flag set by focusPlayer or saved at the last release.
            player.setPlayWhenReady(playWhenReady);
            mediaSourcePending = true;
        }
        // Still true after an earlier return for an unexpected action, so the source is built on
        // this call.
        if (mediaSourcePending) {
            String action = arguments.getString("action_exo_player");
            Uri[] uris;
            String[] extensions;
            if ("com.videoplayer.exoplayer.action.VIEW".equals(action)) {
                uris = new Uri[]{Uri.parse(arguments.getString("uri_video"))};
                // A null extension makes buildMediaSource infer the type from the URI's last path
                // segment.
                extensions = new String[]{arguments.getString("extension")};
            } else if ("com.videoplayer.exoplayer.action.VIEW_LIST".equals(action)) {
                String[] uriStrings = arguments.getStringArray("uri_list");
                uris = new Uri[uriStrings.length];
                for (int i = 0; i < uriStrings.length; i++) {
                    uris[i] = Uri.parse(uriStrings[i]);
                }
                extensions = arguments.getStringArray("extension_list");
                if (extensions == null) {
                    // With no extension list, every entry is null, so each type is inferred from
                    // its URI.
                    extensions = new String[uriStrings.length];
                }
            } else {
                // mediaSourcePending stays true here, and the player exists without a source.
                Toast.makeText(getActivity(), getString(R.string.unexpected_intent_action), Toast.LENGTH_LONG).show();
                return;
            }
            com.google.android.exoplayer2.source.MediaSource[] mediaSources = new com.google.android.exoplayer2.source.MediaSource[uris.length];
            for (int i = 0; i < uris.length; i++) {
                mediaSources[i] = buildMediaSource(uris[i], extensions[i]);
            }
            // A single source is used as is; several are joined to play in order.
            com.google.android.exoplayer2.source.MediaSource mediaSource = mediaSources.length == 1 ? mediaSources[0]
                    : new com.google.android.exoplayer2.source.ConcatenatingMediaSource(mediaSources);
            // The second argument resets the position only when not restoring, so the seek made
            // above survives preparing.
            player.setMediaSource(mediaSource, !restorePosition);
            player.prepare();
            mediaSourcePending = false;
        }
    }

    /**
     * Does nothing when player is null, so onPause or onStop may call it after the error callback
     * already did. State is read before player.release(), which ends this player.
     */
    public  void releasePlayer() {
        if (player != null) {
            // Captured so the next player keeps the same play or pause state.
            playWhenReady = player.getPlayWhenReady();
            // Reset first, then set to true below only for a non-dynamic window.
            restorePosition = false;
            try {
                Timeline timeline = player.getCurrentTimeline();
                if (timeline != null) {
                    resumeWindow = player.getCurrentWindowIndex();
                    Timeline.Window window = timeline.getWindow(resumeWindow, new Timeline.Window());
                    // restorePosition stays false when there is no timeline or window.isDynamic is set.
                    if (!window.isDynamic) {
                        restorePosition = true;
                        // When window.isSeekable is false, the marker is stored, so the restore only
                        // selects the window.
                        resumePosition = window.isSeekable ? player.getCurrentPosition() : -9223372036854775807L;
                    }
                }
            }catch (Exception e){e.printStackTrace();}
            // Runs even when reading the timeline failed, since the catch only prints.
            player.release();
            player = null;
            trackSelector = null;
        }
    }

    /**
     * Inflates the same layout used by IMDVideoPlayerWithPreviewFragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exo_videoplayer,container,false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // When Util.SDK_INT is 23 or less, the player lives from onResume to onPause. Above 23, it
        // lives from onStart to onStop.
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Above SDK 23, this also rebuilds a player that onPlayerError released while the fragment
        // stayed started.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer();
        }
        prepareForResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here with the shared meter. buildMediaSource reads it, so initializePlayer must
        // run after this.
        dataSourceFactory = buildDataSourceFactory(true);
        handler =  new Handler();
        // The identity check installs the shared manager once and leaves it in place on later
        // views.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        playerView=view.findViewById(R.id.player_view);
        // Controller visibility changes are only logged.
        playerView.setControllerVisibilityListener(this);
        progressBar= view.findViewById(R.id.proressVideo);
        // Sets playWhenReady before onStart or onResume builds the player, so playback starts on
        // its own.
        focusPlayer();
    }
}

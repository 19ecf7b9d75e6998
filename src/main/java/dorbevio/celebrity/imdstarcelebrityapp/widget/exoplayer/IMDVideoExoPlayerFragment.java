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

import com.google.android.exoplayer2.drm.g;
import com.google.android.exoplayer2.drm.h;
import com.google.android.exoplayer2.e_2;
import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.g.e;
import com.google.android.exoplayer2.h.f;
import com.google.android.exoplayer2.h.k;
import com.google.android.exoplayer2.h.m;
import com.google.android.exoplayer2.h.o;
import com.google.android.exoplayer2.i.u;
import com.google.android.exoplayer2.q;
import com.google.android.exoplayer2.r;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import dorbevio.sarath.ask.R;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Fragment that builds one player from its arguments bundle. releasePlayer saves the window and
 * position, and the next initializePlayer restores them. It also receives player events and
 * controller visibility changes.
 */
public class IMDVideoExoPlayerFragment extends Fragment implements e_2.a_2, PlaybackControlView.c_2 {

    SimpleExoPlayerView playerView;
    ProgressBar progressBar;
    private String userAgent = "VideoAppExoPlayer";
    private q player;
    private  e trackSelector;
    private  Handler handler;
    private static final k bandwidthMeter = new k();
    private  f.a_2 dataSourceFactory;
    /**
     * Shared by every instance of this fragment. onViewCreated installs it as the process-wide
     * default cookie handler, so all later HTTP requests in the process use it.
     */
    private static final CookieManager cookieManager = new CookieManager();

    private boolean playWhenReady;
    private boolean mediaSourcePending;
    private int resumeWindow;
    private long resumePosition;
    private boolean restorePosition;
    private Bitmap previewBitmap = null;
    private Boolean errorShown = false;
    private int startPositionMs = 0;

    static {
        // Only cookies whose domain matches the server that sent them are accepted.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Returns null instead of a manager when u.a is below 18, and the player is then built with
     * that null. License requests use an HTTP factory without the bandwidth meter.
     */
    private com.google.android.exoplayer2.drm.c_2<com.google.android.exoplayer2.drm.f> buildDrmSessionManager(UUID uuid, String licenseUrl, Map<String, String> keyRequestPropertiesMap) throws com.google.android.exoplayer2.drm.k {
        if (u.a < 18) {
            return null;
        }

        h drmCallback = new h(licenseUrl, buildHttpDataSourceFactory(false), keyRequestPropertiesMap);
        return new com.google.android.exoplayer2.drm.a_2<>(uuid, g.a(uuid), drmCallback, null, handler, null);
    }
    /**
     * A non-empty overrideExtension wins over the URI's last path segment and is given a leading
     * dot, so "mp4" is looked up as ".mp4". Any type outside 0 to 3 throws IllegalStateException,
     * which initializePlayer does not catch.
     */
    private com.google.android.exoplayer2.e.h buildMediaSource(Uri uri, String overrideExtension) {
        int type = !TextUtils.isEmpty(overrideExtension)
                ? u.i("." + overrideExtension)
                : u.i(uri.getLastPathSegment());
        switch (type) {
            case 0:
                // The outer factory is built without the bandwidth meter. The inner source gets
                // the shared dataSourceFactory, which has it.
                return new com.google.android.exoplayer2.e.b.c_2(uri, buildDataSourceFactory(false),
                        new com.google.android.exoplayer2.e.b.f.a_2(dataSourceFactory), handler, null);
            case 2:
                // Uses the field set in onViewCreated, so this method must not run before that.
                return new com.google.android.exoplayer2.e.c.e(uri, dataSourceFactory, handler, null);
            case 1:
                return new com.google.android.exoplayer2.e.d.d_2(uri, buildDataSourceFactory(false),
                        new com.google.android.exoplayer2.e.d.a_2.a_3(dataSourceFactory), handler, null);
            case 3:
                return new com.google.android.exoplayer2.e.f(uri, dataSourceFactory, new com.google.android.exoplayer2.c.c_2(), handler,
                        null);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }
    private com.google.android.exoplayer2.h.q.b_2 buildHttpDataSourceFactory(boolean bandwi) {
        return buildHttpDataSourceFactory(bandwi ? bandwidthMeter : null);
    }
    private f.a_2 buildDataSourceFactory(boolean bandwi) {
        return createDataSourceFactory(bandwi                ? bandwidthMeter : null);
    }
    private void prepareForResume() {
    }

    /**
     * getActivity() is used here, so call this only while the fragment is attached.
     */
    public f.a_2 createDataSourceFactory(k bandwidthMeter) {

        return new m(getActivity(), bandwidthMeter,
                buildHttpDataSourceFactory(bandwidthMeter));
    }

    @Override
    public void a() {

    }

    @Override
    public void a(int visibility) {
        // Logging is the only effect of a controller visibility change.
        Log.d("VideoExoPlayerFragmnet", "onVisibilityChange() called with: visibility = [" +visibility+ "]");
    }

    @Override
    public void a(com.google.android.exoplayer2.d_2 error) {
        error.printStackTrace();
        Log.e("VideoExoPlayerFragmnet", "onPlayerError: "+error.getMessage() );
        progressBar.setVisibility(View.GONE);
        // The player is released, not rebuilt, so its position is kept for the next
        // initializePlayer. onResume rebuilds it because player is then null.
        releasePlayer();
    }

    @Override
    public void a(com.google.android.exoplayer2.e.m trackGroups, com.google.android.exoplayer2.g.g trackSelections) {

    }

    @Override
    public void a(r timeline, Object manifest) {

    }

    @Override
    public void a(boolean isLoading) {

    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        // The progress bar shows in state 2 only when playWhenReady is true, and hides in state 3
        // under the same condition.
        switch (playbackState) {
            case 2:
                if (playWhenReady){
                    progressBar.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                // Rewind to the start and stay paused once playback has ended
                player.a(0L);
                player.a(false);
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

    public com.google.android.exoplayer2.h.q.b_2 buildHttpDataSourceFactory(k bandwidthMeter) {
        return new o(userAgent, bandwidthMeter);
    }
    /**
     * Only read when a player is created. releasePlayer overwrites it with the player's own value.
     */
    public void focusPlayer(){
        playWhenReady=true;
        playerView.requestFocus();
    }
    /**
     * Arguments must be present, or this throws NullPointerException. The player is created only
     * while player is null, but the media source is prepared whenever mediaSourcePending is set.
     */
    public void initializePlayer() {
        Bundle arguments = getArguments();
        if (player == null) {

            boolean preferExtensionDecoders = arguments.getBoolean("prefer_extension_decoders");

            UUID drmSchemeUuid = null;
            if (arguments.containsKey("drm_scheme_uuid")) {
                drmSchemeUuid = UUID.fromString(arguments.getString("drm_scheme_uuid"));
            }

            com.google.android.exoplayer2.drm.c_2<com.google.android.exoplayer2.drm.f> drmSessionManager = null;
            if (drmSchemeUuid != null) {
                String drmLicenseUrl = arguments.getString("drm_license_url");
                String[] keyRequestPropertiesArray = arguments.getStringArray("drm_key_request_properties");

                Map<String, String> keyRequestProperties = null;
                // Pairs are key then value, so {"a","1","b","2"} becomes {a=1, b=2}. A trailing
                // odd key is dropped, so {"a","1","b"} gives {a=1}. A null or one-item array
                // leaves the map null.
                if (keyRequestPropertiesArray != null && keyRequestPropertiesArray.length >= 2) {
                    keyRequestProperties = new HashMap<>();
                    for (int i = 0; i < keyRequestPropertiesArray.length - 1; i += 2) {
                        keyRequestProperties.put(keyRequestPropertiesArray[i], keyRequestPropertiesArray[i + 1]);
                    }
                }
                try {
                    drmSessionManager = buildDrmSessionManager(drmSchemeUuid, drmLicenseUrl, keyRequestProperties);
                } catch (com.google.android.exoplayer2.drm.k drmException) {
                    // The failure reason is read but never reported
                    if (u.a >= 18) {
                        int reason = drmException.a;
                    }
                    // Returns before any player exists, so player stays null and
                    // mediaSourcePending is not set.
                    return;
                }
            }

            int extensionRendererMode = preferExtensionDecoders ? 2 : 0;
            com.google.android.exoplayer2.g.a_2.a_3 adaptiveTrackSelectionFactory = new com.google.android.exoplayer2.g.a_2.a_3(bandwidthMeter);
            trackSelector = new com.google.android.exoplayer2.g.c_2(adaptiveTrackSelectionFactory);
            player = f_2.a(getActivity(), trackSelector, new com.google.android.exoplayer2.c_2(),
                    drmSessionManager, extensionRendererMode);
            player.a(this);
            playerView.setPlayer(player);
            // A startPositionMs above 0 forces a restore and -1 disables it. At 0, the value left
            // by releasePlayer stands.
            if(startPositionMs >0){
                restorePosition = true;
            }
            if(startPositionMs == -1){
                restorePosition = false;
            }
            // A saved unset position only selects the saved window, and a saved positive position
            // seeks within it. startPositionMs is used only when neither applies.
            if (restorePosition) {
                // -9223372036854775807L marks an unset position
                if (resumePosition == -9223372036854775807L) {
                    player.a(resumeWindow);
                } else if (resumePosition > 0) {
                    player.a(resumeWindow, resumePosition);
                }else if(startPositionMs > 0){
                    player.a((long) startPositionMs);
                }
            }
            // Applied on every creation, so the state saved by releasePlayer carries over.
            player.a(playWhenReady);
            mediaSourcePending = true;
        }
        if (mediaSourcePending) {
            String action = arguments.getString("action_exo_player");
            Uri[] uris;
            String[] extensions;
            if ("com.videoplayer.exoplayer.action.VIEW".equals(action)) {
                uris = new Uri[]{Uri.parse(arguments.getString("uri_video"))};
                extensions = new String[]{arguments.getString("extension")};
            } else if ("com.videoplayer.exoplayer.action.VIEW_LIST".equals(action)) {
                // uri_list must be present. When extension_list is given, it must be at least as
                // long.
                String[] uriStrings = arguments.getStringArray("uri_list");
                uris = new Uri[uriStrings.length];
                for (int i = 0; i < uriStrings.length; i++) {
                    uris[i] = Uri.parse(uriStrings[i]);
                }
                extensions = arguments.getStringArray("extension_list");
                if (extensions == null) {
                    // All-null entries make buildMediaSource fall back to each URI's own path.
                    extensions = new String[uriStrings.length];
                }
            } else {
                Toast.makeText(getActivity(), getString(R.string.unexpected_intent_action), Toast.LENGTH_LONG).show();
                // mediaSourcePending stays true, so every later call shows this toast again.
                return;
            }
            com.google.android.exoplayer2.e.h[] mediaSources = new com.google.android.exoplayer2.e.h[uris.length];
            for (int i = 0; i < uris.length; i++) {
                mediaSources[i] = buildMediaSource(uris[i], extensions[i]);
            }
            // A single source is used as it is. Several are combined into one source, in list
            // order.
            com.google.android.exoplayer2.e.h mediaSource = mediaSources.length == 1 ? mediaSources[0]
                    : new com.google.android.exoplayer2.e.d_2(mediaSources);
            player.a(mediaSource, !restorePosition, true);
            // Cleared only after prepare, so an exception from buildMediaSource leaves it set for
            // the next call.
            mediaSourcePending = false;
        }
    }

    /**
     * Does nothing when player is null, so onPause or onStop may call it after the error callback
     * already did. State is read before player.c(), which ends this player.
     */
    public  void releasePlayer() {
        if (player != null) {
            playWhenReady = player.b();
            restorePosition = false;
            try {
                r timeline = player.e();
                if (timeline != null) {
                    resumeWindow = player.f();
                    r.b_2 window = timeline.a(resumeWindow, new r.b_2());
                    // restorePosition stays false when there is no timeline or window.e is set.
                    if (!window.e) {
                        restorePosition = true;
                        // When window.d is false, the marker is stored, so the restore only
                        // selects the window.
                        resumePosition = window.d ? player.h() : -9223372036854775807L;
                    }
                }
            }catch (Exception e){e.printStackTrace();}
            player.c();
            player = null;
            trackSelector = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exo_videoplayer,container,false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // When u.a is 23 or less, the player lives from onResume to onPause. Above 23, it lives
        // from onStart to onStop.
        if (u.a <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also rebuilds a player that was released in between, for example by the error callback.
        if (u.a <= 23 || player == null) {
            initializePlayer();
        }
        prepareForResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (u.a > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (u.a > 23) {
            releasePlayer();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before any initializePlayer. onViewCreated runs before onStart and onResume.
        dataSourceFactory = buildDataSourceFactory(true);
        handler =  new Handler();
        // The identity check avoids setting the default again on each view creation.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        playerView=view.findViewById(R.id.player_view);
        playerView.setControllerVisibilityListener(this);
        progressBar= view.findViewById(R.id.proressVideo);
        // Makes the first player start with playWhenReady true.
        focusPlayer();
    }
}

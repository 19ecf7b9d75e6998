/*
 * One video's player settings, which toBundle turns into the fragment's Bundle arguments. The
 * fields are public and final and are assigned once in the constructor.
 */
package dorbevio.political.exoplayerpoltics.model;

import android.content.Context;
import android.os.Bundle;

import java.util.UUID;

/**
 * The arguments of one video for IMDVideoExoPlayerFragment: a title, optional DRM settings, the
 * extension-decoder preference, the video URI and an optional extension that overrides the one
 * taken from the URI. toBundle puts them under the keys the fragment reads.
 */
public class ExoPlayerArguments {

    public final String title;
    public final UUID drmSchemeUuid;
    public final String drmLicenseUrl;
    /**
     * The array is stored as passed, not copied.
     */
    public final String[] drmKeyRequestProperties;
    public final boolean preferExtensionDecoders;
    public final String uri;
    public final String extension;

    public ExoPlayerArguments(String title, UUID drmSchemeUuid, String drmLicenseUrl,
                              String[] drmKeyRequestProperties, boolean preferExtensionDecoders,
                              String uri, String extension) {
        this.title = title;
        this.drmSchemeUuid = drmSchemeUuid;
        this.drmLicenseUrl = drmLicenseUrl;
        this.drmKeyRequestProperties = drmKeyRequestProperties;
        this.preferExtensionDecoders = preferExtensionDecoders;
        this.uri = uri;
        this.extension = extension;
    }

    /**
     * A single-video bundle (action VIEW). The DRM keys are present only when a scheme is given,
     * since the fragment takes the presence of drm_scheme_uuid as the sign that DRM is wanted.
     */
    public Bundle toBundle(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        // Written in every case, so the fragment always finds this flag, even when it is false.
        bundle.putBoolean("prefer_extension_decoders", preferExtensionDecoders);
        if (drmSchemeUuid != null) {
            // These keys are written only for a non-null scheme; without one, drmLicenseUrl and
            // drmKeyRequestProperties are dropped even when they are set.
            bundle.putString("drm_scheme_uuid", drmSchemeUuid.toString());
            bundle.putString("drm_license_url", drmLicenseUrl);
            bundle.putStringArray("drm_key_request_properties", drmKeyRequestProperties);
        }
        bundle.putString("action_exo_player", "com.videoplayer.exoplayer.action.VIEW");
        bundle.putString("uri_video", uri);
        // extension may be null; the key is then still present and holds a null value.
        bundle.putString("extension", extension);
        return bundle;
    }
}

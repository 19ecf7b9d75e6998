/*
 * Receives playback start, pause and end notifications from the player fragment.
 */
package dorbevio.celebrity.imdstarcelebrityapp.widget.yt;

public interface PlaybackCallback {
    void onPlaybackStarted();
    void onPlaybackPaused();
    void onPlaybackEnded();
}

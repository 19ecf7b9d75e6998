/*
 * Caps the preview player's buffering by bytes rather than by time. When tracks are selected, it
 * adds up the library's default buffer size for each selected track type into a target and passes
 * that target to the allocator, and loading continues only while allocated bytes stay under it.
 * Playback may start once 50000 microseconds are buffered. Until onTracksSelected runs, the target
 * is 0, so shouldContinueLoading returns false.
 */
package dorbevio.celebrity.imdstarcelebrityapp.widget.exoplayer;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DefaultAllocator;

/**
 * Load control used by the preview player. shouldContinueLoading returns true until the allocated
 * bytes reach the target buffer size.
 */
public class BufferLoadControl implements LoadControl {
    /**
     * Every segment handed to the player's loaders comes from here, so the total it reports is
     * what shouldContinueLoading compares against.
     */
    private DefaultAllocator allocator;
    private int targetBufferSize;

    public BufferLoadControl(){
        // The second argument makes each allocation 65536 bytes, so the allocated total grows in
        // 65536-byte steps.
        allocator = new DefaultAllocator(true, 65536);
    }


    @Override
    public void onPrepared() {

    }

    @Override
    public void onTracksSelected(Renderer[] renderers, TrackGroupArray trackGroups, ExoTrackSelection[] trackSelections) {
        // Sums getDefaultBufferSize over renderers whose slot i has a selection. With no selections, the target is
        // 0.
        targetBufferSize = 0;
        // Assumes trackSelections has at least as many entries as renderers, indexed by renderer.
        for (int i = 0; i < renderers.length; i++) {
            if (trackSelections[i] != null) {
                targetBufferSize += getDefaultBufferSize(renderers[i].getTrackType());
            }
        }
        allocator.setTargetBufferSize(targetBufferSize);
    }

    /**
     * Any track type not listed throws IllegalArgumentException, which escapes from
     * onTracksSelected.
     */
    private static int getDefaultBufferSize(int trackType) {
        switch (trackType) {
            case C.TRACK_TYPE_DEFAULT: return DefaultLoadControl.DEFAULT_MUXED_BUFFER_SIZE;
            case C.TRACK_TYPE_AUDIO: return DefaultLoadControl.DEFAULT_AUDIO_BUFFER_SIZE;
            case C.TRACK_TYPE_VIDEO: return DefaultLoadControl.DEFAULT_VIDEO_BUFFER_SIZE;
            case C.TRACK_TYPE_TEXT: return DefaultLoadControl.DEFAULT_TEXT_BUFFER_SIZE;
            case C.TRACK_TYPE_METADATA: return DefaultLoadControl.DEFAULT_METADATA_BUFFER_SIZE;
            case C.TRACK_TYPE_CAMERA_MOTION: return DefaultLoadControl.DEFAULT_CAMERA_MOTION_BUFFER_SIZE;
            case C.TRACK_TYPE_NONE: return 0;
            default: throw new IllegalArgumentException();
        }
    }

    @Override
    public boolean shouldContinueLoading(long playbackPositionUs, long bufferedDurationUs, float playbackSpeed) {
        return allocator.getTotalBytesAllocated() < targetBufferSize;
    }

    @Override
    public boolean shouldStartPlayback(long bufferedDurationUs, float playbackSpeed, boolean rebuffering, long targetLiveOffsetUs) {
        // 50000 microseconds is 0.05 s; speed, rebuffering and live offset are ignored.
        return bufferedDurationUs >= 50000;
    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onReleased() {

    }

    @Override
    public Allocator getAllocator() {
        return allocator;
    }

    @Override
    public long getBackBufferDurationUs() {
        // No back buffer is kept.
        return 0;
    }

    @Override
    public boolean retainBackBufferFromKeyframe() {
        return false;
    }
}

/*
 * A track selection that never adapts. It always reports the last of its tracks, gives a constant
 * reason and no data, and ignores buffer updates. Its Factory builds these for the track selector
 * through the library helper, which is how the preview player in DualPlayerController gets a fixed
 * choice.
 */
package dorbevio.celebrity.imdstarcelebrityapp.widget.exoplayer;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.chunk.MediaChunk;
import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;
import com.google.android.exoplayer2.trackselection.BaseTrackSelection;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

import java.util.List;

public class FixedTrackSelection extends BaseTrackSelection {

    /**
     * A factory for creating selections that always pick the last of the tracks they are given.
     */
    public static final class Factory implements ExoTrackSelection.Factory {

        public FixedTrackSelection createTrackSelection(TrackGroup trackGroup, int... tracks) {
            return new FixedTrackSelection(trackGroup, tracks);
        }

        @Override
        public ExoTrackSelection[] createTrackSelections(ExoTrackSelection.Definition[] definitions, BandwidthMeter bandwidthMeter,
                                                         MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline) {
            // The helper walks the definitions and calls back into createTrackSelection with each
            // definition's group and track indices.
            return TrackSelectionUtil.createTrackSelectionsForDefinitions(definitions,
                    definition -> createTrackSelection(definition.group, definition.tracks));
        }

    }

    public FixedTrackSelection(TrackGroup trackGroup, int... tracks) {
        super(trackGroup, tracks);
    }

    /**
     * BaseTrackSelection orders its tracks by decreasing bitrate, so the last one is the
     * lowest-bitrate track. With 3 tracks, length - 1 is index 2.
     */
    @Override
    public int getSelectedIndex() {
        // Always the last track of this selection
        return length - 1;
    }

    /**
     * The same reason is returned no matter which tracks were given.
     */
    @Override
    public int getSelectionReason() {
        return 2;
    }

    @Override
    public Object getSelectionData() {
        return null;
    }
    /**
     * Because nothing is updated, getSelectedIndex keeps the same value for the life of this
     * selection.
     */
    @Override
    public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs,
                                    List<? extends MediaChunk> queue, MediaChunkIterator[] mediaChunkIterators) {
        // Do nothing.
    }

}

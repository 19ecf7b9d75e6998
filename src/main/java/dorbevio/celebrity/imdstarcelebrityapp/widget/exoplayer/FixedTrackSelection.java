package dorbevio.celebrity.imdstarcelebrityapp.widget.exoplayer;

import com.google.android.exoplayer2.e.l;
import com.google.android.exoplayer2.g.f;

/**
 * Selection whose index, reason, data and position handling never change with playback.
 */
public class FixedTrackSelection extends com.google.android.exoplayer2.g.b_2 {

    /**
     * A factory for creating selections that always pick the last track of the group.
     */
    public static final class Factory implements f.a_2 {

        public FixedTrackSelection createTrackSelection(l trackGroup, int... tracks) {
            return new FixedTrackSelection(trackGroup, tracks);
        }

        @Override
        public f b(l trackGroup, int[] tracks) {
            return createTrackSelection(trackGroup, tracks);
        }

    }

    public FixedTrackSelection(l trackGroup, int... tracks) {
        super(trackGroup, tracks);
    }

    @Override
    public int a() {
        // Always the last track in the group
        return d().a - 1;
    }

    @Override
    public int b() {
        return 2;
    }

    @Override
    public Object c() {
        return null;
    }
    @Override
    public void a(long playbackPositionUs) {
        // Do nothing.
    }

}

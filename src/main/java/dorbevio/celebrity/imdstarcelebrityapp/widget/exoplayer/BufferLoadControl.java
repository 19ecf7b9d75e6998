package dorbevio.celebrity.imdstarcelebrityapp.widget.exoplayer;

import com.google.android.exoplayer2.e.m;
import com.google.android.exoplayer2.g.g;
import com.google.android.exoplayer2.h.j;
import com.google.android.exoplayer2.i.u;
import com.google.android.exoplayer2.k;
import com.google.android.exoplayer2.n;

/**
 * Load control used by the preview player. a(long) returns true for any buffered duration.
 */
public class BufferLoadControl implements k {
    private j allocator;

    public BufferLoadControl(){
        allocator = new j(true, 65536);
    }


    @Override
    public void a() {

    }

    @Override
    public void a(n[] renderers, m trackGroups, g trackSelections) {
        // Sums u.c over renderers whose slot i has a selection. With no selections, the target is
        // 0.
        int targetBufferSize = 0;
        for (int i = 0; i < renderers.length; i++) {
            if (trackSelections.a(i) != null) {
                targetBufferSize += u.c(renderers[i].a());
            }
        }
        allocator.a(targetBufferSize);
    }

    @Override
    public boolean a(long bufferedDurationUs) {
        return true;
    }

    @Override
    public boolean a(long bufferedDurationUs, boolean rebuffering) {
        // Needs at least 50000 microseconds (0.05 s) buffered, whether rebuffering or not.
        return bufferedDurationUs >= 50000;
    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }

    @Override
    public com.google.android.exoplayer2.h.b_2 d() {
        return allocator;
    }
}

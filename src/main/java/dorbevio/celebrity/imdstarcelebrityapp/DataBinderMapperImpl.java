package dorbevio.celebrity.imdstarcelebrityapp;

import android.databinding.d_2;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Contributes no layouts of its own and hands lookups on to the base adapters mapper.
 */
public class DataBinderMapperImpl extends d_2 {
    private final static SparseIntArray sparseIntArray = new SparseIntArray(0);

    @Override
    public List<d_2> a() {
        ArrayList<d_2> _arr = new java.util.ArrayList<d_2>(1);
        _arr.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return _arr;
    }
}

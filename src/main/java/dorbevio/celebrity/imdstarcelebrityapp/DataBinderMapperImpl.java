/*
 * Data Binding mapper for this module that declares no bindings of its own and only reports the
 * base-adapters library mapper as a dependency.
 */
package dorbevio.celebrity.imdstarcelebrityapp;

import android.databinding.DataBinderMapper;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private final static SparseIntArray sparseIntArray = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new one-element list is built on each call, so callers never share or see each other's
        // changes.
        ArrayList<DataBinderMapper> _arr = new java.util.ArrayList<DataBinderMapper>(1);
        _arr.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return _arr;
    }
}

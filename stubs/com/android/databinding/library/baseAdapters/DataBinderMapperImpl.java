// Stand-in for the data-binding runtime's base adapters mapper
// (com.android.databinding.library.baseAdapters), which no registry here serves. The app's
// DataBinderMapperImpl lists it as its one dependency; it has no layouts and depends on nothing.
package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
    public DataBinderMapperImpl() {
    }
}

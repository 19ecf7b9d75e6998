// Stand-in for the data-binding runtime (android.databinding, the library the build tools add),
// which no registry here serves. Only what the app's DataBinderMapperImpl extends: a mapper that
// names the mappers it depends on. The app binds no layouts, so nothing more is needed.
package android.databinding;

import java.util.Collections;
import java.util.List;

/**
 * Unlike the library class, this stub declares none of the abstract binding lookups, such as
 * getDataBinder.
 */
public abstract class DataBinderMapper {

    /** The mappers of the libraries this one builds on; none by default. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}

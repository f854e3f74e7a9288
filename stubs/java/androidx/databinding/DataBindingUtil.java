// Stand-in for androidx.databinding.DataBindingUtil (not served): inflates a layout and has the
// app's mapper build its binding.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final DataBinderMapper MAPPER = new DataBinderMapperImpl();

    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    public static ViewDataBinding inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            // Only the last added child is bound, whereas the library binds every child when a
            // merge layout adds several.
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return MAPPER.getDataBinder(bindingComponent, view, layoutId);
    }
}

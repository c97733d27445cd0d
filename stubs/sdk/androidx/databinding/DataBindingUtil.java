/*
 * Stand-in for androidx.databinding.DataBindingUtil (data-binding runtime, which no registry
 * serves here): inflates a layout and builds its binding through the app's mapper (found the way
 * the generated androidx.databinding.DataBinderMapperImpl finds it).
 */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Only inflate is public here; the library's bind(View), setContentView, findBinding and
 * setDefaultComponent are absent, and every binding gets a null component rather than a settable
 * default.
 */
public class DataBindingUtil {
    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    /**
     * Inflates {@code layoutId} and returns its binding. The layout's root must carry the tag
     * {@code layout/<name>_0}.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        boolean attach = parent != null && attachToParent;
        int before = attach ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (!attach) {
            return bind(null, view, layoutId);
        }
        // Attached: inflate returned the parent, the layout's roots are the children it added.
        int added = parent.getChildCount() - before;
        if (added == 1) {
            return bind(null, parent.getChildAt(before), layoutId);
        }
        View[] roots = new View[added];
        for (int i = 0; i < added; i++) {
            roots[i] = parent.getChildAt(before + i);
        }
        @SuppressWarnings("unchecked")
        T binding = (T) sMapper.getDataBinder(null, roots, layoutId);
        return binding;
    }

    /** Builds the binding of layout {@code layoutId} over its inflated root view. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root,
            int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }
}

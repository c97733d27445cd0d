/*
 * Stand-in for androidx.databinding.ViewDataBinding (data-binding runtime, which no registry
 * serves here): the base of the generated bindings. It finds a layout's bound views by tag and
 * id (mapBindings), binds included layouts through the mapper, and runs a binding's pending
 * executeBindings on the main thread after invalidateAll.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private static final String LAYOUT_TAG_PREFIX = "layout/";
    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View mRoot;
    /**
     * Passes are posted through this Handler; the library posts them as Choreographer frame
     * callbacks on API 16 and above.
     */
    private final Handler mUiThreadHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            // Unlike the library, this runnable doesn't wait for the root to be attached to a
            // window before it runs the pass.
            executePendingBindings();
        }
    };
    /** The binding whose layout includes this one; it runs this binding's pass. */
    private ViewDataBinding mContainingBinding;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;

    /**
     * The app declares no binding adapters and its bindings watch no observable fields, so
     * neither {@code bindingComponent} nor {@code localFieldCount} needs keeping.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    /** Marks every expression dirty and asks for a pass. */
    public abstract void invalidateAll();

    /** True while a pass has work to do. */
    public abstract boolean hasPendingBindings();

    /** Writes the bound values to the views. */
    protected abstract void executeBindings();

    /** The outermost view of the layout. */
    public View getRoot() {
        return mRoot;
    }

    /** Runs the pending pass now, from the outermost containing binding. */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    /** Drops a pass that is asked for but not yet run. */
    public void unbind() {
        synchronized (this) {
            mPendingRebind = false;
        }
        mUiThreadHandler.removeCallbacks(mRebindRunnable);
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Runs an included binding's pass as part of its container's pass. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Makes this binding the container of an included one, so its passes run through this one. */
    protected void setContainedBinding(ViewDataBinding containedBinding) {
        if (containedBinding != null) {
            containedBinding.mContainingBinding = this;
        }
    }

    /** Posts one pass to the main thread; the container posts it for an included binding. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        // No lifecycle owner is checked here; the library skips the request while a LifecycleOwner
        // it was given is not started.
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mUiThreadHandler.post(mRebindRunnable);
    }

    /**
     * Finds the bound views of a layout. Slot 0 is the root (tag {@code layout/<name>_0}), a view
     * tagged {@code binding_N} takes slot N and a view whose id is in {@code viewsWithIds} the slot
     * mapped to it. A child of slot P whose root tag names a layout listed in
     * {@code includes.layouts[P]} is an included layout: it is bound through the mapper, in the
     * listed order, and its binding takes the listed slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : null;
        int index = -1;
        if (isRoot && tagText != null && tagText.startsWith(LAYOUT_TAG_PREFIX)) {
            // The root always takes slot 0 here; the library reads the slot from the digits after
            // the tag's last '_' and has a View[] overload for layouts with several roots, which
            // this stub lacks.
            index = 0;
        } else if (tagText != null && tagText.startsWith(BINDING_TAG_PREFIX)) {
            index = Integer.parseInt(tagText.substring(BINDING_TAG_PREFIX.length()));
        } else if (view.getId() != View.NO_ID && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] included = includes != null && index >= 0 ? includes.layouts[index] : null;
        int nextInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (included != null && child.getTag() instanceof String) {
                String name = includedLayoutName((String) child.getTag());
                int k = nextInclude;
                while (name != null && k < included.length && !included[k].equals(name)) {
                    k++;
                }
                // The library matches only children tagged with a trailing _0 and binds a
                // merge-rooted include's run of sibling roots together as a View[]; here each
                // matching child is bound alone.
                if (name != null && k < included.length) {
                    nextInclude = k + 1;
                    bindings[includes.indexes[index][k]] =
                            DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[index][k]);
                    continue;
                }
            }
            mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    /** {@code layout/<name>_0} gives {@code <name>}; any other tag gives null. */
    private static String includedLayoutName(String tag) {
        int end = tag.lastIndexOf('_');
        if (!tag.startsWith(LAYOUT_TAG_PREFIX) || end <= LAYOUT_TAG_PREFIX.length()) {
            return null;
        }
        return tag.substring(LAYOUT_TAG_PREFIX.length(), end);
    }

    /**
     * The layouts included under each slot: for slot P, {@code layouts[P]} names them in order,
     * {@code indexes[P]} gives the slot each binding takes and {@code layoutIds[P]} its layout.
     */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }
    }
}

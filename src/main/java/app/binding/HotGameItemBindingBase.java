package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class HotGameItemBindingBase extends ViewDataBinding {
    public final LinearLayoutCompat rootLayout;

    /**
     * Unlike the other bases, this constructor takes the view first and the component object last.
     */
    public HotGameItemBindingBase(View view, LinearLayoutCompat layout, Object obj) {
        super(obj, view, 0);
        this.rootLayout = layout;
    }
}

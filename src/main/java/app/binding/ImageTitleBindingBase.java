package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds two side icons and a title. The constructor takes them as left icon, right icon, then
 * title.
 */
public abstract class ImageTitleBindingBase extends ViewDataBinding {
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final AppCompatTextView titleText;

    public ImageTitleBindingBase(Object obj, View view, AppCompatImageView leftIcon,
            AppCompatImageView rightIcon, AppCompatTextView titleText) {
        super(obj, view, 0);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
    }
}

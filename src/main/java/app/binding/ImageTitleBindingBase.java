package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds close and weapon icons and title. The constructor takes them as close icon, weapon image, then
 * title.
 */
public abstract class ImageTitleBindingBase extends ViewDataBinding {
    public final AppCompatImageView closeImage;
    public final AppCompatImageView weaponImage;
    public final AppCompatTextView titleText;

    public ImageTitleBindingBase(Object bindingComponent, View root, AppCompatImageView closeImage,
            AppCompatImageView weaponImage, AppCompatTextView titleText) {
        super(bindingComponent, root, 0);
        this.closeImage = closeImage;
        this.weaponImage = weaponImage;
        this.titleText = titleText;
    }
}

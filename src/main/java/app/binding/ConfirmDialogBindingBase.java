/*
 * Holds the confirm button and close image as public final fields set once from the constructor
 * arguments; the 0 passed to ViewDataBinding declares no observed local fields for this binding.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBindingBase extends ViewDataBinding {
    public final AppCompatButton confirmButton;
    public final AppCompatImageView closeImage;

    public ConfirmDialogBindingBase(Object bindingComponent, View root, AppCompatButton confirmButton, AppCompatImageView closeImage) {
        super(bindingComponent, root, 0);
        this.confirmButton = confirmButton;
        this.closeImage = closeImage;
    }
}

package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Adds a close image, cover image and title to the open button and root layout. The constructor
 * order differs from the array indices the subclass reads them from.
 */
public abstract class OpenPageBindingBase extends ViewDataBinding {
    public final AppCompatButton openButton;
    public final ConstraintLayout rootLayout;
    public final ImageView closeImage;
    public final AppCompatImageView coverImage;
    public final AppCompatTextView titleText;

    public OpenPageBindingBase(Object bindingComponent, View root, AppCompatButton openButton, ConstraintLayout rootLayout
            ,ImageView closeImage,AppCompatImageView coverImage, AppCompatTextView titleText) {
        super(bindingComponent, root, 0);
        this.openButton = openButton;
        this.rootLayout = rootLayout;
        this.closeImage = closeImage;
        this.coverImage = coverImage;
        this.titleText = titleText;
    }
}

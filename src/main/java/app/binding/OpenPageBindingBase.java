package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Adds a close image, cover image and title to the buy button and root layout. The constructor
 * order differs from the array indices the subclass reads them from.
 */
public abstract class OpenPageBindingBase extends ViewDataBinding {
    public final AppCompatButton buyButton;
    public final ConstraintLayout rootLayout;
    public final ImageView closeImage;
    public final AppCompatImageView coverImage;
    public final AppCompatTextView titleText;

    public OpenPageBindingBase(Object obj, View view, AppCompatButton button, ConstraintLayout layout
            ,ImageView closeImage,AppCompatImageView coverImage, AppCompatTextView titleText) {
        super(obj, view, 0);
        this.buyButton = button;
        this.rootLayout = layout;
        this.closeImage = closeImage;
        this.coverImage = coverImage;
        this.titleText = titleText;
    }
}

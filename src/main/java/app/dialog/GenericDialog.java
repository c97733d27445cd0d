/*
 * Shows a message in a title-less dialog with a single close button. Callers fill a
 * GenericDialogArgs with a context and a message and pass it to the constructor, which keeps only
 * the message. onCreate then blanks the title, puts the message in the description view, and wires
 * the close button to a DialogClickListener of type 0, which calls back into closeDialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.lorvelia.murderking.R;

public final class GenericDialog extends Dialog {
    public AppCompatButton closeButton;
    public TextView titleView;
    public TextView descriptionView;
    public String message;

    /**
     * Holds the constructor's input. context starts null and message is unset, so callers assign
     * both before building the dialog.
     */
    public static final class GenericDialogArgs {
        public Context context;
        public String message;

        public GenericDialogArgs() {
            this.context = null;
        }
    }

    public GenericDialog(GenericDialogArgs genericDialogArgs) {
        super(genericDialogArgs.context, R.style.DialogNotFullScreen);
        this.message = genericDialogArgs.message;
    }

    /**
     * Static entry point for DialogClickListener, which cannot reach the private superDismiss from
     * another class.
     */
    public static void closeDialog(GenericDialog dialog) {
        dialog.superDismiss();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_generic_dialog);
        this.titleView = (TextView) findViewById(R.id.tv_dialog_title);
        this.descriptionView = (TextView) findViewById(R.id.tv_dialog_desc);
        this.closeButton = (AppCompatButton) findViewById(R.id.btn_generic_close);
        // The title is set to null, so only the description view shows text.
        this.titleView.setText((CharSequence) null);
        this.descriptionView.setText(this.message);
        this.closeButton.setOnClickListener(new DialogClickListener(this, 0));
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    private void superDismiss() {
        super.dismiss();
    }
}

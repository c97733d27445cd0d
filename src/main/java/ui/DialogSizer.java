/*
 * Two static helpers for dialogs: one sizes a dialog's window as percentages of the display, the
 * other turns a possibly null string into trimmed text.
 */
package ui;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Window;

/** Sizes dialogs to a share of the screen, and tidies the texts they show. */
public final class DialogSizer {

    /** Makes the dialog widthPercent of the screen's width and heightPercent of its height. */
    public static void setSize(Dialog dialog, int widthPercent, int heightPercent) {
        Window window = dialog.getWindow();
        // A dialog that has no window is left unsized.
        if (window == null) return;
        DisplayMetrics metrics = dialog.getContext().getResources().getDisplayMetrics();
        // Integer math that multiplies before dividing: 90 percent of a 1080-pixel width is
        // 1080*90/100 = 972.
        window.setLayout(metrics.widthPixels * widthPercent / 100, metrics.heightPixels * heightPercent / 100);
    }

    /** The text trimmed, or "" for none. */
    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }
}

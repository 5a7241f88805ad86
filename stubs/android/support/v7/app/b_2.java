/*
 * Stand-in for the support library's AlertDialog (outside code that no registry serves): the framework AlertDialog.
 */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

public class b_2 extends AlertDialog {
    protected b_2(Context context) {
        super(context);
    }

    /** The button for DialogInterface.BUTTON_POSITIVE / NEGATIVE / NEUTRAL; null before the dialog is shown. */
    public Button a(int which) {
        return getButton(which);
    }

    /** Builder. */
    public static class a_2 {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public a_2(Context context) {
            this.context = context;
        }

        /** Title. */
        public a_2 a(CharSequence title) {
            this.title = title;
            return this;
        }

        /** Message. */
        public a_2 b(CharSequence message) {
            this.message = message;
            return this;
        }

        /** Positive button. */
        public a_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /** Negative button. */
        public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /** Creates the dialog. */
        public b_2 b() {
            b_2 dialog = new b_2(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            if (positiveText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            return dialog;
        }
    }
}

/*
 * Builds an alert dialog from strings stored in the fragment's arguments, using the
 * dialog_with_text layout instead of the builder's own buttons. The getInstance factories write
 * the arguments, and onCreateDialog reads them back. It renders the message as HTML with clickable
 * links and hides any button whose label is null. The click and cancel listeners are held only in
 * fields, not in the arguments. They must be set before the dialog is created, and a fragment
 * rebuilt from its arguments has none until they are set again.
 */
package com.cyrodex.recipes.custom.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

public class AlertDialogFragment extends DialogFragment {

    private static final String KEY_NEGATIVE_BUTTON_NAME = "negative";
    private static final String KEY_POSITIVE_BUTTON_NAME = "positive";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_TITLE = "title";
    private AlertDialogListener listener;
    private DialogInterface.OnCancelListener onCancellListener;

    public static AlertDialogFragment getInstance(final String message, final String positiveButton, final String negativeButton) {
        final AlertDialogFragment alertDialog = new AlertDialogFragment();
        // Back presses and outside touches do not close the dialog, so the buttons are the way to
        // close it.
        alertDialog.setCancelable(false);
        final Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        args.putString(KEY_POSITIVE_BUTTON_NAME, positiveButton);
        // Leaving the key out makes onCreateDialog read null, which hides both the negative button
        // and its divider.
        if (negativeButton != null) {
            args.putString(KEY_NEGATIVE_BUTTON_NAME, negativeButton);
        }
        alertDialog.setArguments(args);
        return alertDialog;
    }

    /**
     * Same as the three-argument factory but also stores a title. A null title is skipped later,
     * so the dialog shows no title bar text.
     */
    public static AlertDialogFragment getInstance(final String title, final String message, final String positiveButton,
            final String negativeButton) {
        final AlertDialogFragment alertDialog = new AlertDialogFragment();
        alertDialog.setCancelable(false);
        final Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        args.putString(KEY_POSITIVE_BUTTON_NAME, positiveButton);
        args.putString(KEY_TITLE, title);
        if (negativeButton != null) {
            args.putString(KEY_NEGATIVE_BUTTON_NAME, negativeButton);
        }
        alertDialog.setArguments(args);
        return alertDialog;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Assumes the fragment came from a getInstance factory; without arguments the bundle is
        // null and the reads below throw.
        final Bundle bundle = getArguments();
        final String title = bundle.getString(KEY_TITLE);
        final String message = bundle.getString(KEY_MESSAGE);
        final String positiveButtonName = bundle.getString(KEY_POSITIVE_BUTTON_NAME);
        final String negativeButtonName = bundle.getString(KEY_NEGATIVE_BUTTON_NAME);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final LayoutInflater inflater = getActivity().getLayoutInflater();
        final View container = inflater.inflate(R.layout.dialog_with_text, null);
        final TextView dialogMessage = ButterKnife.findById(container, R.id.dialogMessage);
        // Without a movement method, links in the HTML message would display but not respond to
        // taps.
        dialogMessage.setMovementMethod(LinkMovementMethod.getInstance());
        final Button positiveButton = ButterKnife.findById(container, R.id.dialogOkButton);
        final Button negativeButton = ButterKnife.findById(container, R.id.dialogCancelButton);
        final View divider = ButterKnife.findById(container, R.id.dialogDivider);

        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            // Html.fromHtml interprets tags in the message, so plain text containing '<' or '&' is
            // parsed as markup.
            dialogMessage.setText(Html.fromHtml(message));
        }

        if (positiveButtonName != null) {
            positiveButton.setText(positiveButtonName);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener runs before dismiss, so it still sees the dialog open. When no
                    // listener is set, the button only closes the dialog.
                    if (listener != null) {
                        listener.onPositiveButtonClick();
                    }
                    dismiss();
                }
            });
        } else {
            positiveButton.setVisibility(View.GONE);
        }

        if (negativeButtonName != null) {
            negativeButton.setText(negativeButtonName);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onNegativeButtonClick();
                    }
                    dismiss();
                }
            });
        } else {
            // The divider separates the two buttons, so it is pointless once the negative button
            // is gone.
            divider.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
        }

        // The field is read only here, so a cancel listener set after the dialog is built has no
        // effect on it.
        builder.setOnCancelListener(onCancellListener);

        final AlertDialog dialog = builder.create();
        // Zero spacing lets the custom layout fill the dialog edge to edge instead of sitting
        // inside the default padding.
        dialog.setView(container, 0, 0, 0, 0);


        return dialog;
    }

    public void setListener(final AlertDialogListener listener) {
        this.listener = listener;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancellListener) {
        this.onCancellListener = onCancellListener;
    }

    public interface AlertDialogListener {
        void onPositiveButtonClick();

        void onNegativeButtonClick();
    }
}

/*
 * Shows a dialog with one text field for entering a new shopping item or ingredient, and hands the
 * entered text to the hosting activity. The activity must implement AddIngredientDialogListener,
 * which is checked when the fragment attaches. The OK button passes non-empty text to that
 * listener, and both buttons close the dialog. The two factories differ only by an argument flag
 * that swaps the field's hint.
 */
package com.cyrodex.recipes.shoppinglist;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

import timber.log.Timber;

public class AddShoppingElementDialogFragment extends DialogFragment {

    public interface AddIngredientDialogListener {
        public void onDialogPositiveClick(String text);
    }

    AddIngredientDialogListener mListener;

    public static AddShoppingElementDialogFragment addIngredientDialogFactory() {
        return new AddShoppingElementDialogFragment();
    }

    /**
     * Marks the dialog as adding a shopping list. Only the presence of the key is read later, so
     * the stored true value itself is not inspected.
     */
    public static AddShoppingElementDialogFragment addShoppingItemDialogFactory() {

        Bundle b = new Bundle();
        b.putBoolean("AddShoppingList", true);
        AddShoppingElementDialogFragment f = new AddShoppingElementDialogFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Failing here reports a host without the listener when the fragment attaches, instead of
        // failing on the first OK click.
        try {
            mListener = (AddIngredientDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement AddIngredientDialogListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The layout is inflated with a null parent because the dialog has no parent view yet.
        View content = getActivity().getLayoutInflater()
                .inflate(R.layout.dialog_shopping_list_add_ingredient, null);
        final EditText ingredientEditText = ButterKnife.findById(content, R.id.shoppingListAddArticle);
        if (getArguments() != null) {
            if (getArguments().containsKey("AddShoppingList")) {
                ingredientEditText.setHint(R.string.shopinglist_new);
            }
        }
        Button okButton = ButterKnife.findById(content, R.id.dialogOkButton);
        Button cancelButton = ButterKnife.findById(content, R.id.dialogCancelButton);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is ignored without notice, but the dialog still closes.
                if (!TextUtils.isEmpty(ingredientEditText.getText())) {
                    mListener.onDialogPositiveClick(ingredientEditText.getText().toString());
                }
                AddShoppingElementDialogFragment.this.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddShoppingElementDialogFragment.this.dismiss();
            }
        });


        builder.setView(content);

        final AlertDialog alertDialog = builder.create();

        // When the field gains focus, the dialog window is asked to keep the soft keyboard
        // visible, so typing can start without an extra tap. A null window is only logged.
        ingredientEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus){
                    try {
                        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    } catch (NullPointerException e) {
                        Timber.e(e, "just in case *cough*, adding item keyboard trick");
                    }
                }
            }
        });

        return alertDialog;
    }
}

/*
 * Binds Ingredient objects to checkable list rows, optionally with a delete button. Each bind
 * attaches a fresh IngredientCheckChangeListener, which writes checkbox changes back into the
 * ingredient and triggers UpdateShoppingListInterface. The adapter records that listener by
 * position so selectAllIngredientsBoxForDeleting can reach the listeners created so far. When a
 * DeleteItemInterface is supplied, it chooses the delete button's view id, and each bound row gets
 * a delete handler for its position.
 */
package com.cyrodex.recipes.shoppinglist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyrodex.recipes.DeleteItemInterface;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.model.recipe.ingedients.Ingredient;

import java.util.HashMap;
import java.util.List;

public class IngredientsListAdapter extends BaseShoppingListAdapter<Ingredient> {

    public interface TemporaryCheckboxLockInterface {
        void setTemporaryLock(boolean forceItemToCheck);
    }

    private LayoutInflater mInflater;
    private UpdateShoppingListInterface updateShoppingListInterface;
    protected DeleteItemInterface ingredientDeleteInterface;
    /**
     * Keyed by adapter position. Rebinding a position replaces its entry, so the map holds one
     * listener per position shown so far, including rows that have since scrolled off.
     */
    private HashMap<Integer, IngredientCheckChangeListener> IngredientCheckChangeListeners = new HashMap<>();

    public IngredientsListAdapter(Context context, List<Ingredient> ingredients, UpdateShoppingListInterface updateShoppingListInterface) {
        // Without a delete interface, rows get no delete button lookup and no delete handler.
        this(context, ingredients, updateShoppingListInterface, null);
    }

    public IngredientsListAdapter(Context context, List<Ingredient> ingredients, UpdateShoppingListInterface updateShoppingListInterface,
                                  DeleteItemInterface ingredientDeleteInterface) {
        super(context, 0, ingredients);
        this.mInflater = LayoutInflater.from(context);
        this.updateShoppingListInterface = updateShoppingListInterface;
        this.ingredientDeleteInterface = ingredientDeleteInterface;
    }

    @Override
    public void selectAllIngredientsBoxForDeleting(boolean selectAll) {
        // Passes the flag to every recorded listener; what the lock does is left to each listener.
        for (TemporaryCheckboxLockInterface checkListener : IngredientCheckChangeListeners.values()) {
            if (checkListener != null) {
                checkListener.setTemporaryLock(selectAll);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses the ViewHolder stored in its tag, so the view lookups run only
        // when a row is first inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_shopping_list_details, parent, false);
            holder = ViewHolder.create((ViewGroup) convertView, this.ingredientDeleteInterface);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Ingredient item = getItem(position);
        holder.shoppingListIngredient.setText(item.getText());

        // The old listener is detached before the state is set. On a recycled row it still points
        // at the previous ingredient, and setChecked would otherwise fire it, change that
        // ingredient and trigger an update.
        holder.shoppingListIngredientCheckbox.setOnCheckedChangeListener(null);
        holder.shoppingListIngredientCheckbox.setChecked((item.isChecked()));
        IngredientCheckChangeListener changeListener = new IngredientCheckChangeListener(holder.shoppingListIngredientCheckbox, updateShoppingListInterface, item);
        holder.shoppingListIngredientCheckbox.setOnCheckedChangeListener(changeListener);
        this.IngredientCheckChangeListeners.put(position, changeListener);

        // A new delete handler is made on every bind, so its position matches the row's current
        // item.
        if (ingredientDeleteInterface != null) {
            holder.setupDeleteButton(position, ingredientDeleteInterface);
        }

        return holder.rootView;
    }

    /**
     * Caches a row's child views. deleteIngredientButton is null when no delete interface was
     * given or the row has no view with its id.
     */
    private static class ViewHolder {
        public final ViewGroup rootView;
        public final TextView shoppingListIngredient;
        public final CheckBox shoppingListIngredientCheckbox;
        protected final ImageButton deleteIngredientButton;
        protected IngredientDeleteHandler deleteHandler;

        private ViewHolder(ViewGroup rootView, TextView shoppingListIngredient,
                           CheckBox shoppingListIngredientCheckbox, ImageButton deleteButton) {
            this.rootView = rootView;
            this.shoppingListIngredient = shoppingListIngredient;
            this.shoppingListIngredientCheckbox = shoppingListIngredientCheckbox;
            this.deleteIngredientButton = deleteButton;
        }

        public void setupDeleteButton(int position, DeleteItemInterface ingredientDeleteInterface) {
            if (deleteIngredientButton != null) {
                deleteHandler = new IngredientDeleteHandler(this.rootView, position);
                deleteHandler.setIngredientDeleteInterface(ingredientDeleteInterface);
            }
        }

        public static ViewHolder create(ViewGroup rootView, DeleteItemInterface ingredientDeleteInterface) {

            TextView shoppingListIngredient = (TextView) rootView.findViewById(R.id.shoppingListIngredient);
            CheckBox shoppingListIngredientCheckbox = (CheckBox) rootView.findViewById(R.id.shoppingListIngredientCheckbox);
            ImageButton deleteButton = null;
            // The button id comes from the delete interface, so the row layout must contain that
            // id for setupDeleteButton to create a handler.
            if (ingredientDeleteInterface != null) {
                deleteButton = (ImageButton) rootView.findViewById(ingredientDeleteInterface.getDeleteButtonId());
            }

            return new ViewHolder(rootView, shoppingListIngredient, shoppingListIngredientCheckbox, deleteButton);
        }
    }
}

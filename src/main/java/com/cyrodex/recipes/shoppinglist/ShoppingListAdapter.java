/*
 * Binds ShoppingListItem objects to rows that show the list name and a picture loaded through
 * Picasso. Rows are recycled through a ViewHolder kept in each view's tag. Each bind starts a new
 * image request into the row's ImageView, with a placeholder.
 */
package com.cyrodex.recipes.shoppinglist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrodex.recipes.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShoppingListAdapter extends BaseShoppingListAdapter<ShoppingListItem> {

    private Picasso picasso;

    private LayoutInflater mInflater;

    public ShoppingListAdapter(Context context, List<ShoppingListItem> shoppingListItems, Picasso picasso) {
        super(context, 0, shoppingListItems);
        this.picasso = picasso;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_shopping_list, parent, false);
            // The cast requires list_item_shopping_list to have a LinearLayout as its root.
            holder = ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ShoppingListItem item = getItem(position);
        holder.shoppingListName.setText(item.getName());
        //Load image
        Drawable placeHolderDrawable = ContextCompat.getDrawable(getContext(), com.cyrodex.recipes.R.drawable.placeholder_img_shopping);
        // An empty URL is turned into null because Picasso rejects an empty path string, while a
        // null path just shows the placeholder.
        String url = null;
        if (!TextUtils.isEmpty(item.getPictureUrl())) {
            url = item.getPictureUrl();
        }
        // Loading into the same ImageView replaces any earlier request for a recycled row, so an
        // old picture does not land on the new item. fit and centerCrop size the image to the
        // view's bounds.
        picasso.load(url).placeholder(placeHolderDrawable).fit().centerCrop().into(holder.shoppingListImage);
        return holder.rootView;
    }

    private static class ViewHolder {
        public final LinearLayout rootView;
        public final ImageView shoppingListImage;
        public final TextView shoppingListName;

        private ViewHolder(LinearLayout rootView, ImageView shoppingListImage, TextView shoppingListName) {
            this.rootView = rootView;
            this.shoppingListImage = shoppingListImage;
            this.shoppingListName = shoppingListName;
        }

        public static ViewHolder create(LinearLayout rootView) {
            ImageView shoppingListImage = (ImageView) rootView.findViewById(R.id.shoppingListImage);
            TextView shoppingListName = (TextView) rootView.findViewById(R.id.shoppingListName);
            return new ViewHolder(rootView, shoppingListImage, shoppingListName);
        }
    }
}

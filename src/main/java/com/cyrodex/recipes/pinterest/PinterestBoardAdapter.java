/*
 * Feeds a list of Pinterest boards to a ListView, showing each board's image and name in a
 * recycled row. The list starts null and shows as empty until setItems installs one and notifies
 * the view. getItemAtIndex hands the board at a position back to the click handler. The context
 * must be an Activity, because rows are inflated with the activity's layout inflater.
 */
package com.cyrodex.recipes.pinterest;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrodex.recipes.R;
import com.pinterest.android.pdk.PDKBoard;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PinterestBoardAdapter extends BaseAdapter {

    /**
     * Null until setItems is called; getCount reports zero rows in that state.
     */
    private List<PDKBoard> list = null;
    private Context context;

    public PinterestBoardAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the board; use getItemAtIndex to get the board.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderItem viewHolder;

        // A recycled row carries its holder in the tag, so the two findViewById calls run only
        // when a row is first inflated.
        if (convertView == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.list_item_pinterest_board, parent, false);
            viewHolder = new ViewHolderItem();
            viewHolder.imageViewItem = (ImageView) convertView.findViewById(R.id.boardImage);
            viewHolder.textViewItem = (TextView) convertView.findViewById(R.id.boardName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        PDKBoard item = list.get(position);
        if (item != null) {
            Picasso.with(context).load(item.getImageUrl()).into(viewHolder.imageViewItem);
            viewHolder.textViewItem.setText(item.getName());
        }
        return convertView;
    }

    /**
     * Stores the caller's list itself, not a copy, and notifies the view so it queries getCount
     * and getView again.
     */
    public void setItems(List<PDKBoard> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Precondition: setItems has been called and position is within that list.
     */
    public PDKBoard getItemAtIndex(int position) {
        return list.get(position);
    }

    private class ViewHolderItem {
        ImageView imageViewItem;
        TextView textViewItem;
    }
}

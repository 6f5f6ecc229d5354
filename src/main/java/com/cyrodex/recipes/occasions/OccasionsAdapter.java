/*
 * Adapts the occasions list to grid cells that show only each occasion's image, loaded with
 * Picasso behind a blank placeholder. Cells are inflated once and reused through a holder kept in
 * the view's tag.
 */
package com.cyrodex.recipes.occasions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.model.Occasion;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OccasionsAdapter extends ArrayAdapter<Occasion> {
    private LayoutInflater mInflater;

    public OccasionsAdapter(Context context, List<Occasion> occasions) {
        // Resource id 0 is passed because getView inflates its own cell layout instead of using
        // ArrayAdapter's default text view.
        super(context, 0, occasions);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A recycled cell carries its ViewHolder in the tag, so findViewById runs only when a cell
        // is first inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_occasion, parent, false);
            holder = ViewHolder.create((FrameLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Occasion occasion = getItem(position);


        // fit() scales the image to the image view's measured size. Loading into a reused view
        // replaces any earlier request for that view, so a recycled cell ends up showing this
        // occasion.
        Picasso.with(getContext()).load(occasion.getImage())
                .placeholder(R.drawable.occasion_blank)
                .fit()
                .into(holder.imageView);

        return holder.rootView;
    }

    private static class ViewHolder {
        public final FrameLayout rootView;
        public final ImageView imageView;

        private ViewHolder(FrameLayout rootView, ImageView imageView) {
            this.rootView = rootView;
            this.imageView = imageView;
        }

        public static ViewHolder create(FrameLayout rootView) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView);
            return new ViewHolder(rootView, imageView);
        }
    }
}

/*
 * Builds a row of equal-width tabs from the given entries, one per item in array order, asking the
 * activity once which entry id is current. Each tab carries its entry as a tag and is marked
 * selected only when its id matches. A tab that isn't current starts its entry's screen in a fresh
 * task with a push animation, while the current tab gets no click listener at all.
 */
package com.cyrodex.recipes;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bottom tab bar of the drawer screens: one tab per item; the tab whose id the screen returns
 * from getBottomBarSelection() is marked (selected) and the others open their screen.
 */
public class BottomBar extends LinearLayout {

    public BottomBar(final BaseDrawerActivity activity, BottomBarItems[] items) {
        super(activity);
        setOrientation(HORIZONTAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int current = activity.getBottomBarSelection();
        for (final BottomBarItems item : items) {
            // Inflating with the bar as parent but attachToRoot false gives the template its
            // layout params without adding the view; addView below adds it with its own weighted
            // params.
            TextView tab = (TextView) activity.getLayoutInflater().inflate(R.layout.template_bottom_bar_item, this, false);
            tab.setText(item.title);
            tab.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, item.icon), null, null);
            tab.setGravity(Gravity.CENTER);
            tab.setTag(item);
            tab.setSelected(item.id == current);
            if (item.id != current) {
                tab.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, item.elementToLoad);
                        // CLEAR_TASK together with NEW_TASK clears the existing task before the
                        // new screen starts, so switching tabs doesn't pile screens onto the back
                        // stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.push_in, R.anim.push_out);
                    }
                });
            }
            // Width 0 with weight 1 splits the bar evenly: with four entries each tab takes a
            // quarter of the width.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}

package com.cyrodex.recipes.pinterest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

/**
 * Binds the seven views of the Pinterest layout. findRequiredView throws if an id is absent, and
 * castView throws if the view type differs; both messages name the field.
 */
public class PinterestActivity$$ViewInjector<T extends PinterestActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.pinterestBoardLayout, "field 'boardLayout'");
    target.boardLayout = (LinearLayout) finder.castView(view, R.id.pinterestBoardLayout, "field 'boardLayout'");
    view = (View) finder.findRequiredView(source, R.id.pinterestBoardList, "field 'boardList'");
    target.boardList = (ListView) finder.castView(view, R.id.pinterestBoardList, "field 'boardList'");
    view = (View) finder.findRequiredView(source, R.id.pinterestNoBoardsText, "field 'noBoardsText'");
    target.noBoardsText = (TextView) finder.castView(view, R.id.pinterestNoBoardsText, "field 'noBoardsText'");
    view = (View) finder.findRequiredView(source, R.id.pinterestProgressLayout, "field 'progressLayout'");
    target.progressLayout = (LinearLayout) finder.castView(view, R.id.pinterestProgressLayout, "field 'progressLayout'");
    view = (View) finder.findRequiredView(source, R.id.pinterestPinImage, "field 'pinImage'");
    target.pinImage = (ImageView) finder.castView(view, R.id.pinterestPinImage, "field 'pinImage'");
    view = (View) finder.findRequiredView(source, R.id.pinterestPinTitle, "field 'pinTitle'");
    target.pinTitle = (TextView) finder.castView(view, R.id.pinterestPinTitle, "field 'pinTitle'");
    view = (View) finder.findRequiredView(source, R.id.pinterestCancelButton, "field 'cancelButton'");
    target.cancelButton = (ImageView) finder.castView(view, R.id.pinterestCancelButton, "field 'cancelButton'");
  }

  /**
   * Clears every bound view reference so the activity no longer holds the view tree.
   */
  @Override public void reset(T target) {
    target.boardLayout = null;
    target.boardList = null;
    target.noBoardsText = null;
    target.progressLayout = null;
    target.pinImage = null;
    target.pinTitle = null;
    target.cancelButton = null;
  }
}

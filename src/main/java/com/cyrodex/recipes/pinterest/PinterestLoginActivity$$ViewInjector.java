/*
 * Binds the six view fields of the login screen from its layout and clears them again. inject
 * looks up each id in the given source, casts the view to the field's type and assigns it, so it
 * must run after the layout is set and before any field is read. reset sets the same six fields
 * back to null.
 */
package com.cyrodex.recipes.pinterest;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

public class PinterestLoginActivity$$ViewInjector<T extends PinterestLoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names this field when the id is absent from the
    // source, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.pinterestBoardLayout, "field 'boardLayout'");
    target.boardLayout = finder.castView(view, R.id.pinterestBoardLayout, "field 'boardLayout'");
    view = finder.findRequiredView(source, R.id.pinterestBoardList, "field 'boardList'");
    target.boardList = finder.castView(view, R.id.pinterestBoardList, "field 'boardList'");
    view = finder.findRequiredView(source, R.id.pinterestProgressLayout, "field 'progressLayout'");
    target.progressLayout = finder.castView(view, R.id.pinterestProgressLayout, "field 'progressLayout'");
    view = finder.findRequiredView(source, R.id.pinterestPinImage, "field 'pinImage'");
    target.pinImage = finder.castView(view, R.id.pinterestPinImage, "field 'pinImage'");
    view = finder.findRequiredView(source, R.id.pinterestPinTitle, "field 'pinTitle'");
    target.pinTitle = finder.castView(view, R.id.pinterestPinTitle, "field 'pinTitle'");
    view = finder.findRequiredView(source, R.id.pinterestCancelButton, "field 'cancelButton'");
    target.cancelButton = finder.castView(view, R.id.pinterestCancelButton, "field 'cancelButton'");
  }

  @Override public void reset(T target) {
    target.boardLayout = null;
    target.boardList = null;
    target.progressLayout = null;
    target.pinImage = null;
    target.pinTitle = null;
    target.cancelButton = null;
  }
}

/*
 * Binds seven views of PinterestActivity's layout by id into the activity's fields: the board
 * section and list, the no-boards text, the progress overlay, the pin preview image and title, and
 * the cancel button. Each lookup uses findRequiredView, so a layout missing any of these ids fails
 * injection instead of leaving a field null. castView then converts each view to the field's
 * declared type. reset nulls the same seven fields so the activity no longer holds the views.
 */
package com.cyrodex.recipes.pinterest;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

public class PinterestActivity$$ViewInjector<T extends PinterestActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view has the wrong type.
    view = finder.findRequiredView(source, R.id.pinterestBoardLayout, "field 'boardLayout'");
    target.boardLayout = finder.castView(view, R.id.pinterestBoardLayout, "field 'boardLayout'");
    view = finder.findRequiredView(source, R.id.pinterestBoardList, "field 'boardList'");
    target.boardList = finder.castView(view, R.id.pinterestBoardList, "field 'boardList'");
    view = finder.findRequiredView(source, R.id.pinterestNoBoardsText, "field 'noBoardsText'");
    target.noBoardsText = finder.castView(view, R.id.pinterestNoBoardsText, "field 'noBoardsText'");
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
    target.noBoardsText = null;
    target.progressLayout = null;
    target.pinImage = null;
    target.pinTitle = null;
    target.cancelButton = null;
  }
}

/*
 * Binds ScannerActivity's two annotated views by resource ID through Butter Knife. inject finds
 * each view in source, casts it to the field's type and stores it on target. reset clears both
 * fields to null so the views are no longer referenced.
 */
package com.cyrodex.recipes.scanner;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.cyrodex.recipes.R;

public class ScannerActivity$$ViewInjector<T extends com.cyrodex.recipes.scanner.ScannerActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the ID is absent from source, and the field description is used
    // in its message.
    view = finder.findRequiredView(source, R.id.scanner_preview, "field 'scannerPreview'");
    target.scannerPreview = finder.castView(view, R.id.scanner_preview, "field 'scannerPreview'");
    view = finder.findRequiredView(source, R.id.scanner_information, "field 'scannerInformation'");
    target.scannerInformation = finder.castView(view, R.id.scanner_information, "field 'scannerInformation'");
  }

  /**
   * reset must clear every field that inject sets.
   */
  @Override public void reset(T target) {
    target.scannerPreview = null;
    target.scannerInformation = null;
  }
}

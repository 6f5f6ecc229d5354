/*
 * Concrete view holder that adds nothing to the abstract base's binding.
 */
package com.cyrodex.recipes.timer;

import android.view.ViewGroup;

public class EggTimerViewHolder extends AbsEggTimerViewHolder {

	protected EggTimerViewHolder(ViewGroup rootView) {
		super(rootView);
	}

}

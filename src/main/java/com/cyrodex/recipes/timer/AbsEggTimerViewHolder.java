/*
 * Base holder for one timer row. It looks up its views once from the row's root. On each bind it
 * fills them from the adapter's item at the given position, coloring the time by whether the timer
 * loop reports that timer running.
 */
package com.cyrodex.recipes.timer;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrodex.recipes.DeleteItemInterface;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.model.eggtimer.TimerEntity;

public abstract class AbsEggTimerViewHolder {

	public ViewGroup rootView;

	@InjectView(R.id.timeTextView)
	public TextView timeTextView;
	@Nullable
	@InjectView(R.id.nameTextView)
	public TextView nameTextView;


	public AbsEggTimerViewHolder(ViewGroup rootView) {
		this.rootView = rootView;
		ButterKnife.inject(this, rootView);
	}

	public void bind(EggTimerAdapter adapter, TimerLoop activeTimers, int position, DeleteItemInterface deleteItemInterface) {
		TimerEntity timerEntity = adapter.getItem(position);
		timeTextView.setText(timerEntity.getCurrentTime());

		// Null when the row layout has no name view. An empty name hides the view with GONE, so a
		// reused row never keeps an earlier timer's name.
		if (nameTextView != null) {
			if (timerEntity.getName().length() > 0) {
				nameTextView.setText(timerEntity.getName());
				nameTextView.setVisibility(View.VISIBLE);
			} else {
				nameTextView.setVisibility(View.GONE);
			}
		}

		if (activeTimers.isTimerRunning(timerEntity)) {
			timeTextView.setTextColor(adapter.getContext().getResources().getColor(R.color.egg_timer_red_text));
		}
		else {
			timeTextView.setTextColor(adapter.getContext().getResources().getColor(R.color.egg_timer_list_text));
		}
	}

}

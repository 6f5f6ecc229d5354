package com.cyrodex.recipes.timer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.cyrodex.recipes.DeleteItemInterface;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.model.eggtimer.TimerEntity;

import java.util.List;

/**
 * This adapter works with a list of TimerEntity objects and the ListView that should provide the UI for displaying the timers.
 * This ListView is filled by passing the itemView (from the getView method) to the listview that wants the data.
 */
public class EggTimerAdapter extends ArrayAdapter<TimerEntity> {

	private LayoutInflater mInflater;

	/**
	 * Shared with every row so each bind can colour the running timers.
	 */
	TimerLoop activeTimers = null;
	private DeleteItemInterface deleteItemInterface;

	/**
	 * Instantiates a new EggTimerAdapter.
	 *
	 * @param activity The Activity that will own this Adapter.
	 * @param timers   List of TimerEntity objects that will be used to populate the UI.
	 */
	public EggTimerAdapter(EggTimerStartActivity activity, List<TimerEntity> timers, TimerLoop activeTimers) {
		// Resource id 0, because getView inflates its own layout and never uses ArrayAdapter's
		// default view.
		super(activity, 0, timers);
		this.mInflater = LayoutInflater.from(activity);
		this.activeTimers = activeTimers;
		// The activity must implement DeleteItemInterface; it is passed on to every bind call.
		this.deleteItemInterface = activity;
	}

	@Override
	public View getView(int position, View itemView, ViewGroup parent) {

		// Keep track of UI elements in a Holder class
		// the Holder class object is held as a tag in the view
		EggTimerViewHolder holder;
		// When view is not null, we can reuse it directly, there is no need to re-inflate it.
		// We only inflate a new View when the view supplied by ListView is null.
		if (itemView == null) {
			// View is inflated from the list item xml layout-file
			itemView = mInflater.inflate(R.layout.list_item_egg_timer, parent, false);
			holder = new EggTimerViewHolder((ViewGroup) itemView);
			itemView.setTag(holder);
		}
		else {
			// Recycled rows always carry the EggTimerViewHolder tag that was set when they were
			// inflated.
			holder = (EggTimerViewHolder) itemView.getTag();
		}
		// Rebinding on every call resets the text, name visibility and colour from the current
		// item.
		holder.bind(this, activeTimers, position, deleteItemInterface);
		return holder.rootView;
	}
}

/*
 * Forwards a view click to a Callback along with the fixed sourceId given at construction, so one
 * callback can tell several clickable views apart.
 */
package app.listener;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
	public final Callback callback;
	public final int sourceId;

	public ItemClickListener(Callback callback, int sourceId) {
		this.callback = callback;
		this.sourceId = sourceId;
	}

	@Override
	public void onClick(View view) {
		this.callback.onItemClick(this.sourceId, view);
	}

	public interface Callback {
		void onItemClick(int sourceId, View view);
	}
}

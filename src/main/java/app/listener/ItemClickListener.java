package app.listener;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
	public final Callback callback;
	/**
	 * Fixed at construction, and passed as-is to every click.
	 */
	public final int position;

	public ItemClickListener(Callback callback, int i) {
		this.callback = callback;
		this.position = i;
	}

	@Override
	public void onClick(View view) {
		this.callback.onItemClick(this.position, view);
	}

	public interface Callback {
		void onItemClick(int i, View view);
	}
}

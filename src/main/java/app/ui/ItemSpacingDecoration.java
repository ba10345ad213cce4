package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a gap of the given size (dp) before every item of a horizontal list and after the last one.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacingDp;
    private final int itemCount;

    public ItemSpacingDecoration(int spacingDp, int itemCount) {
        this.spacingDp = spacingDp;
        this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spacing = Math.round(spacingDp * view.getResources().getDisplayMetrics().density);
        int position = parent.getChildAdapterPosition(view);
        outRect.left = spacing;
        outRect.right = position == itemCount - 1 ? spacing : 0;
    }
}

/*
 * Backs a spinner with a list of arbitrary objects, drawing both the closed selection and the
 * drop-down rows with black text. For each row the base ArrayAdapter creates the TextView from the
 * given layout resource and fills it with the item's toString; when the item is a String that text
 * is then set again directly, and any other item keeps the toString text. Count, item and id all
 * come from the same list, with an item's id equal to its position.
 */
package app.investigation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class StringSpinnerAdapter extends ArrayAdapter<Object> {

    /**
     * Same list given to the base adapter, so both see the same entries.
     */
    public List<Object> items;

    public StringSpinnerAdapter(@NonNull Context context, int resource, @NonNull List<Object> items) {
        super(context, resource, items);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The cast needs the layout resource to have a TextView as its root.
        TextView tv = (TextView) super.getDropDownView(position, convertView, parent);

        tv.setTextColor(Color.BLACK);
        if (items.get(position) instanceof String) {
            tv.setText((String) items.get(position));
        }

        return tv;
    }

    @Nullable
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Ids are just positions, e.g. the third entry has id 2, so they do not stay with an item if
     * the list is reordered.
     */
    @Override
    public long getItemId(int position) {

        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        TextView tv = (TextView) super.getView(position, convertView, parent);

        // only the left padding changes
        tv.setPadding(2,
                tv.getPaddingTop(),
                tv.getPaddingRight(),
                tv.getPaddingBottom());


        tv.setTextColor(Color.BLACK);
        // Non-String items keep the toString text the base adapter already set.
        if (items.get(position) instanceof String) {
            tv.setText((String) items.get(position));
        }

        return tv;
    }

}

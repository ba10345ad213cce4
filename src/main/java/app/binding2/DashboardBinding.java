/*
 * Wires the dashboard layout's views to fields and binds no data expressions. The first
 * constructor has mapBindings fill a ten-slot array from the view tree using viewIds. The second
 * constructor casts each slot to its view type and passes the views to the superclass. dirtyFlags
 * only records that a pass is pending: invalidateAll sets it, and executeBindings clears it
 * without touching any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvotro.medions.patient.R;

public class DashboardBinding extends RecyclerBinding {

    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts at -1 so hasPendingBindings is true even before the constructor's invalidateAll runs;
     * any nonzero value means a pass is pending.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final NestedScrollView scrollView;

    static {
        // Maps layout ids to slots 1 to 9 of the bindings array; slot 0, read as the scroll view,
        // has no entry here.
        viewIds.put(R.id.header_layout, 1);
        viewIds.put(R.id.settings, 2);
        viewIds.put(R.id.emergency, 3);
        viewIds.put(R.id.banner_recycler_view, 4);
        viewIds.put(R.id.app_icon_layout, 5);
        viewIds.put(R.id.app_icon, 6);
        viewIds.put(R.id.first_section, 7);
        viewIds.put(R.id.second_section, 8);
        viewIds.put(R.id.third_section, 9);
    }

    public DashboardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 10 covers indexes 0 through 9, the largest index put in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewIds));
    }

    public DashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[6], (RelativeLayout) bindings[5], (RecyclerView) bindings[4], (ImageButton) bindings[3], (LinearLayout) bindings[7], (RelativeLayout) bindings[1], (LinearLayout) bindings[8], (ImageButton) bindings[2], (LinearLayout) bindings[9]);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}

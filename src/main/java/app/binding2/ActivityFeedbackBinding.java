/*
 * Exposes the feedback layout's root, rating bar, comment field and submit button as fields. It
 * has no model and registers no observables, so a rebind changes nothing and the views are driven
 * only by code that holds the binding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvotro.medions.patient.R;
import com.torvotro.medions.patient.utility.SvgRatingBar;

/**
 * Layout with no bound expressions; the rating bar, comment and submit button are found by id.
 */
public class ActivityFeedbackBinding extends SimpleBinding {

    public static final IncludedLayouts INCLUDES = null;
    /**
     * Maps each view id to its index in the bindings array. The root takes index 0, so these ids
     * take 1 to 3, matching the casts in the constructor.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.rating, 1);
        VIEWS_WITH_IDS.put(R.id.comment, 2);
        VIEWS_WITH_IDS.put(R.id.submit, 3);
    }

    public final LinearLayout rootLayout;
    public final SvgRatingBar ratingBar;
    public final EditText commentInput;
    public final Button submitButton;

    public ActivityFeedbackBinding(DataBindingComponent bindingComponent, View root) {
        // The size 4 covers the root plus the three views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    public ActivityFeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since nothing here is registered for change notifications.
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.ratingBar = (SvgRatingBar) bindings[1];
        this.commentInput = (EditText) bindings[2];
        this.submitButton = (Button) bindings[3];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void bindViews() {
        // nothing is bound in this layout
    }
}

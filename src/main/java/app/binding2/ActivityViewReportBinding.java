/*
 * Exposes the report viewer's root, web view and progress bar as fields. It has no model and no
 * observables, so bindViews does nothing and the web view's content and the bar's visibility are
 * set only by code that holds the binding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvotro.medions.patient.R;

/**
 * Layout with no bound expressions; the web view and its progress bar are found by id.
 */
public class ActivityViewReportBinding extends SimpleBinding {

    public static final IncludedLayouts INCLUDES = null;
    /**
     * Maps each view id to its slot in the bindings array. Index 0 is the root, so the web view
     * takes 1 and the progress bar takes 2, as the constructor casts them.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.webView, 1);
        VIEWS_WITH_IDS.put(R.id.progressBar, 2);
    }

    public final RelativeLayout rootLayout;
    public final WebView webView;
    public final ProgressBar progressBar;

    public ActivityViewReportBinding(DataBindingComponent bindingComponent, View root) {
        // The size 3 is the root plus the two views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    public ActivityViewReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, because no value in this layout is observed.
        super(bindingComponent, root, 0);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.webView = (WebView) bindings[1];
        this.progressBar = (ProgressBar) bindings[2];
        // Only the root's tag is cleared before setRootTag attaches this binding. The id-found
        // views keep their tags.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void bindViews() {
        // nothing is bound in this layout
    }
}

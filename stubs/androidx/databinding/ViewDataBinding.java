// Stand-in for androidx.databinding.ViewDataBinding (the data binding runtime is not served): keeps its root view.
package androidx.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    private final View root;

    /**
     * Library constructor also takes component and field count.
     */
    protected ViewDataBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

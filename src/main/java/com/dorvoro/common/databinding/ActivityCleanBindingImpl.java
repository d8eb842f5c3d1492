/*
 * Binding for the activity_clean layout; it only hands its inflated root view to ViewDataBinding.
 */
package com.dorvoro.common.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityCleanBindingImpl extends ViewDataBinding {
    public ActivityCleanBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}

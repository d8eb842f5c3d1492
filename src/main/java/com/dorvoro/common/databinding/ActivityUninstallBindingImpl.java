/*
 * Binding for the activity_uninstall layout that only passes its inflated root view up to
 * ViewDataBinding.
 */
package com.dorvoro.common.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityUninstallBindingImpl extends ViewDataBinding {
    public ActivityUninstallBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}

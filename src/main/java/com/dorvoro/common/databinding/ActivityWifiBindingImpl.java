/*
 * Binding for the activity_wifi layout; it only hands its inflated root view to ViewDataBinding.
 */
package com.dorvoro.common.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityWifiBindingImpl extends ViewDataBinding {
    public ActivityWifiBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}

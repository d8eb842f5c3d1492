/*
 * Binding for the activity_notification layout that only passes its inflated root view up to
 * ViewDataBinding.
 */
package com.dorvoro.common.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityNotificationBindingImpl extends ViewDataBinding {
    public ActivityNotificationBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}

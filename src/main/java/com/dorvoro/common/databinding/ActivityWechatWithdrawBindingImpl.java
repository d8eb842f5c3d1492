/*
 * Binding for the activity_wechat_withdraw layout that only passes its inflated root up to
 * ViewDataBinding.
 */
package com.dorvoro.common.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityWechatWithdrawBindingImpl extends ViewDataBinding {
    public ActivityWechatWithdrawBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}

/*
 * Both helpers return a Lazy that inflates the binding only on first read, using an inflater from
 * the receiver.
 */
package com.torrerix.education.utils

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

fun <VB : ViewBinding> Activity.bindActivity(
    setContent: Boolean = true,
    inflate: (inflater: LayoutInflater) -> VB
): Lazy<VB> {
    return lazy {
        val inflater = layoutInflater
        val binding = inflate(inflater)
        // Setting the content view happens once, at first access, not at declaration.
        if (setContent) setContentView(binding.root)
        binding
    }
}

fun <VB : ViewBinding> Context.bindContext(
    inflate: (inflater: LayoutInflater) -> VB
): Lazy<VB> {
    return lazy {
        val inflater = LayoutInflater.from(this)
        inflate(inflater)
    }
}

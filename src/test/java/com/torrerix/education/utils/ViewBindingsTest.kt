/*
 * Checks the lazy binding helpers. bindActivity builds its binding once, on first read, and makes
 * the root the activity's content unless it is given false. bindContext only builds the binding,
 * using an inflater over the given context.
 */
package com.torrerix.education.utils

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewBindingsTest {
    @Test
    fun bindActivitySetsContentOnFirstUseOnlyWhenAsked() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val content = activity.requireViewById<ViewGroup>(android.R.id.content)
        var made = 0
        // The counter records how many times the factory runs. The ViewBinding lambda returns the
        // new frame as its root.
        val shown = activity.bindActivity { made++; FrameLayout(it.context).let { v -> ViewBinding { v } } }
        val hidden = activity.bindActivity(false) { FrameLayout(it.context).let { v -> ViewBinding { v } } }
        // Nothing has been built or shown before the first read.
        assertEquals(0, content.childCount)
        assertSame(shown.value, shown.value)
        // Two reads ran the factory once, so the value is cached.
        assertEquals(1, made)
        assertSame(hidden.value, hidden.value)
        // Only the default binding was added. The one made with false stayed off screen, even
        // after being read.
        assertEquals(1, content.childCount)
        assertSame(shown.value.root, content.getChildAt(0))
    }

    @Test
    fun bindContextOnlyInflates() {
        val context = RuntimeEnvironment.getApplication()
        var made = 0
        val binding = context.bindContext { made++; FrameLayout(it.context).let { v -> ViewBinding { v } } }
        assertSame(binding.value, binding.value)
        assertEquals(1, made)
        // The inflater given to the factory is over the very context that was bound.
        assertSame(context, binding.value.root.context)
    }
}

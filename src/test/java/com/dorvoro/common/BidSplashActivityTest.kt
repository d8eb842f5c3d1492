/*
 * Starts BidSplashActivity under Robolectric. It checks that the binding is the splash binding and
 * that the binding's root became the activity's content.
 */
package com.dorvoro.common

import android.view.ViewGroup
import com.dorvoro.common.databinding.ActivityBidSplashBindingImpl
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BidSplashActivityTest {
    @Test
    fun startsWithSplashBindingAsContent() {
        val activity = Robolectric.buildActivity(BidSplashActivity::class.java).setup().get()
        // The first child of the content frame is the view that setContentView installed.
        val content = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        assertTrue(activity.binding is ActivityBidSplashBindingImpl)
        assertSame(activity.binding.root, content)
    }
}

/*
 * Checks the app's DataBinderMapperImpl. Each of the six layouts must map to its own binding class
 * over the inflated root. A root without the expected tag is refused, and an unknown layout id
 * gives null. The tag and BR lookups and the dependency list must hold the expected entries.
 */
package com.dorvoro.common

import android.view.LayoutInflater
import android.view.View
import com.dorvoro.common.databinding.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {
    private val context = RuntimeEnvironment.getApplication()
    private val mapper = DataBinderMapperImpl()

    @Test
    fun eachLayoutGivesItsBindingOverItsRoot() {
        mapOf(
            R.layout.activity_bid_splash to ActivityBidSplashBindingImpl::class.java,
            R.layout.activity_clean to ActivityCleanBindingImpl::class.java,
            R.layout.activity_notification to ActivityNotificationBindingImpl::class.java,
            R.layout.activity_uninstall to ActivityUninstallBindingImpl::class.java,
            R.layout.activity_wechat_withdraw to ActivityWechatWithdrawBindingImpl::class.java,
            R.layout.activity_wifi to ActivityWifiBindingImpl::class.java,
        ).forEach { (layout, type) ->
            val root = LayoutInflater.from(context).inflate(layout, null)
            // Passes a null component, just as BidSplashActivity does.
            val binding = mapper.getDataBinder(null, root, layout)
            assertSame(type, binding.javaClass)
            // The binding must wrap the very root it was given, not a new inflation.
            assertSame(root, binding.root)
        }
    }

    @Test
    fun rejectsRootsWithoutTheTagAndIgnoresUnknownLayouts() {
        val layout = R.layout.activity_clean
        // A bare View carries no tag at all, which fails as a RuntimeException.
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, View(context), layout) }
        val tagged = View(context).apply { tag = "other" }
        // A view tagged with some other string fails with the narrower IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, tagged, layout) }
        // Layout id 0 matches none of the six, so the mapper returns null instead of throwing.
        assertNull(mapper.getDataBinder(null, LayoutInflater.from(context).inflate(layout, null), 0))
    }

    @Test
    fun viewArrayFormChecksTheTagAndBindsNone() {
        val layout = R.layout.activity_wifi
        // An empty array gives null without any tag check.
        assertNull(mapper.getDataBinder(null, arrayOf<View>(), layout))
        // The array form still requires the tag on the views it is given.
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, arrayOf(View(context)), layout) }
        // A correctly tagged view still gives null, because the mapper binds none of these layouts
        // from a view array.
        assertNull(mapper.getDataBinder(null, arrayOf(LayoutInflater.from(context).inflate(layout, null)), layout))
    }

    @Test
    fun lookupsAndDependencies() {
        // The six tags all read "" here (hidden strings passed through): the last one put stays.
        assertEquals(R.layout.activity_wifi, mapper.getLayoutId(""))
        // An unknown tag gives 0 rather than an exception, and null gives 0 too.
        assertEquals(0, mapper.getLayoutId("other"))
        assertEquals(0, mapper.getLayoutId(null))
        // The BR table has an entry at id 4 and none at 5, where the lookup returns null.
        assertEquals("", mapper.convertBrIdToString(4))
        assertNull(mapper.convertBrIdToString(5))
        // List equality compares position by position, so the mapper must give its dependencies in
        // exactly this order.
        assertEquals(
            listOf(
                androidx.databinding.library.baseAdapters.DataBinderMapperImpl::class.java,
                com.chad.library.DataBinderMapperImpl::class.java,
                com.torrerix.component.DataBinderMapperImpl::class.java,
                com.torrerix.education.DataBinderMapperImpl::class.java,
                com.relax.relaxbaseui.DataBinderMapperImpl::class.java,
                com.relax.share_library.DataBinderMapperImpl::class.java,
            ),
            mapper.collectDependencies().map { it.javaClass },
        )
    }
}

/*
 * Shows the activity_bid_splash layout as this activity's content. A lazy binding, which
 * DataBinderMapperImpl makes over the inflated root, is first read in onCreate.
 */
package com.dorvoro.common

import android.app.Activity
import android.os.Bundle
import com.torrerix.education.utils.bindActivity

class BidSplashActivity : Activity() {
    val binding by bindActivity {
        DataBinderMapperImpl().getDataBinder(null, it.inflate(R.layout.activity_bid_splash, null), R.layout.activity_bid_splash)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding // its first use sets the content view
    }
}

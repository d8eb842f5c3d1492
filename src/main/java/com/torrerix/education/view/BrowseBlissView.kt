/*
 * Embeds a BrowseBlissFragment in this view and hands it the current data as a JSON string in its
 * arguments. Data from setDataJson is read only when onCreate runs. Later calls therefore do not
 * reach the fragment that has already been added.
 */
package com.torrerix.education.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.google.gson.Gson
import com.torrerix.component.data.ACommonData2
import com.torrerix.component.fragment.BrowseBlissFragment
import com.torrerix.component.view.JsonBaseView
import unnamed.StringDecoder

class BrowseBlissView : JsonBaseView {
    var data: ACommonData2 = ACommonData2()

    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context, attributeSet)

    constructor(context: Context) : this(context, null)

    init {
        // The container id for the add transaction comes from here, so each instance gets a unique
        // one.
        id = View.generateViewId()
    }

    private fun initView() {
        val fragment = BrowseBlissFragment()
        val bundle = Bundle()
        val commonData2String = Gson().toJson(data)
        // Stored under the key produced by StringDecoder.decode.
        bundle.putString(StringDecoder.decode(""), commonData2String)
        fragment.arguments = bundle
        requireFragment()
            .childFragmentManager.beginTransaction()
            .add(id, fragment)
            .commitAllowingStateLoss()
    }

    private fun initData() {

    }

    override fun onCreate() {
        initView()
        initData()

    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        // Empty or whitespace-only JSON is ignored, keeping the earlier data.
        if (!dataJson.isBlank()) {
            data = Gson().fromJson<ACommonData2>(dataJson, ACommonData2::class.java)

        }
    }

    override fun setDataListJson(dataListJson: String) {
    }
}

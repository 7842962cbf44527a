/*
 * Shows each Server as a row: time1 and time2 joined by two spaces, server_name with surrounding
 * whitespace trimmed, and type as the state text.
 */
package com.ralretix.core.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.Server
import com.ralretix.core.R

class ServerAdapter(layout: Int, beans: ArrayList<Server>) :
    BaseQuickAdapter<Server, BaseViewHolder>(layout, beans) {
    override fun convert(helper: BaseViewHolder, item: Server) {
        helper.setText(R.id.time, item.time1 +"  "+item.time2)
            .setText(R.id.server, item.server_name.trim())
            .setText(R.id.state, item.type)
    }

}

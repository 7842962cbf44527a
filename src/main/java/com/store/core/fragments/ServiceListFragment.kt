/*
 * Lists game server openings in a pull-to-refresh list and lets the user add a calendar reminder
 * for upcoming ones. onCreateView stores the host activity, onActivityCreated wires the refresh
 * layout with load-more turned off and makes the first request, and each pull repeats it.
 * loadServiceList always asks for page 1 and, on success, swaps in a new ServiceAdapter.
 * ServiceAdapter renders each row and, on a reminder tap, asks the server for a delay in seconds
 * and writes a calendar event from it.
 */
package com.store.core.fragments

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.listeners.DealView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ralretix.core.R
import com.ralretix.core.http.bean.DataContent
import com.ralretix.core.net.request.ServiceRequest
import com.ralretix.core.utils.calendar.CalendarEvent
import com.ralretix.core.utils.calendar.CalendarUtils
import com.ralretix.core.utils.showToast

import java.util.ArrayList

class ServiceListFragment : BaseFragment(), DealView {
    /**
     * Set in onCreateView, which runs before onActivityCreated and so before any request, letting
     * loadServiceList use it for the layout manager.
     */
    lateinit var hostActivity: Activity
    lateinit var adapter: ServiceAdapter

    /**
     * Copied from the answer's p and max_p on each successful load.
     */
    var page = 1
    var maxPage = 1

    /**
     * Each call, from first setup or from a pull, replaces the adapter and layout manager instead
     * of appending rows.
     */
    fun loadServiceList() {
        ServiceRequest.getServiceList(1) {
            // An answer that comes after the view is gone has nothing to show.
            if (view == null) return@getServiceList
            // Code 1 hides the empty-state image and texts, code 0 shows them, and any other code
            // leaves both as they were, so only the refresh spinner is stopped.
            if (code == 1) {
                view!!.findViewById<ImageView>(R.id.no_data).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.tips_txt).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.tips_txt1).visibility = View.GONE

                page = p
                maxPage = max_p
                // A new adapter over the returned data, so rows from the previous load are
                // dropped.
                adapter = ServiceAdapter(R.layout.fragment_serview_list_item, data)
                val linearLayoutManager = LinearLayoutManager(hostActivity)
                linearLayoutManager.orientation = RecyclerView.VERTICAL
                view?.findViewById<RecyclerView>(R.id.serview_recycler)?.layoutManager =
                    linearLayoutManager
                view?.findViewById<RecyclerView>(R.id.serview_recycler)?.adapter = adapter
            } else if (code == 0) {
                view!!.findViewById<ImageView>(R.id.no_data).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tips_txt).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tips_txt1).visibility = View.VISIBLE
            }
            // Runs when the answer or its failure arrives.
            view!!.findViewById<SmartRefreshLayout>(R.id.srlRoots).finishRefresh()
        }
    }

    /**
     * Runs after onCreateView, so both the view and hostActivity exist here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view!!.findViewById<SmartRefreshLayout>(R.id.srlRoots)
            .setOnRefreshListener { loadServiceList() }
        // Only pull-to-refresh is enabled; loading further pages is turned off.
        view!!.findViewById<SmartRefreshLayout>(R.id.srlRoots).setEnableLoadMore(false)
        loadServiceList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        hostActivity = requireActivity()
        return inflater.inflate(R.layout.fragment_serview_list, container, false)
    }

    fun initData() {
    }


    /**
     * Each row shows a date or time, the server name and its opening time; opened servers get a
     * label, the others a reminder button.
     */
    class ServiceAdapter(layout: Int, beans: ArrayList<DataContent>) :
        BaseQuickAdapter<DataContent, BaseViewHolder>(layout, beans) {
        override fun convert(holder: BaseViewHolder, item: DataContent) {

            // An empty day shows time1 in black; otherwise the day text is shown in the primary
            // color.
            if (item.day.isEmpty()) {
                holder.setText(R.id.service_data, item.time1)
                holder.getView<TextView>(R.id.service_data)
                    .setTextColor(context.resources.getColor(R.color.black))
            } else {
                holder.setText(R.id.service_data, item.day)
                holder.getView<TextView>(R.id.service_data)
                    .setTextColor(context.resources.getColor(R.color.colorPrimary))
            }
            holder.setText(R.id.service_name, item.server_name)
            holder.setText(R.id.service_time, item.time2)
            // Only the exact type string 已开服 counts as opened; any other value, empty included,
            // gets the reminder button.
            if (item.type == "已开服") {
                holder.getView<TextView>(R.id.openService).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.call_me).visibility = View.GONE
            } else {
                holder.getView<TextView>(R.id.openService).visibility = View.GONE
                holder.getView<TextView>(R.id.call_me).visibility = View.VISIBLE
                // A recycled row starts with the unreminded label.
                holder.setText(R.id.call_me, "提醒我")
                // The label switches to 已提醒 as soon as the button is tapped, before the request is
                // sent, whatever the request later returns.
                holder.getView<TextView>(R.id.call_me).setOnClickListener {
                    holder.getView<TextView>(R.id.call_me).text = "已提醒"
                    // Asks for the delay of this server by its create_time; only code 1 goes on to
                    // the calendar step, and any other code shows nothing.
                    ServiceRequest.getServiceTime(item.create_time) {
                        if (code == 1) {
                            // The event is written only if WRITE_CALENDAR is already granted; this
                            // code never asks for the permission, it only shows a toast.
                            if (ContextCompat.checkSelfPermission(
                                    context,
                                    Manifest.permission.WRITE_CALENDAR
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                // Starts time seconds from now and lasts 10 seconds: time = 3600
                                // gives a start one hour ahead and an end 10000 ms after that. The
                                // title uses the game name, the description the server name and
                                // time2.
                                val evt =
                                    CalendarEvent(
                                        "${game}开服提醒",
                                        "${item.server_name}开服时间：${item.time2}",
                                        "示例应用",
                                        System.currentTimeMillis() + time * 1000,
                                        System.currentTimeMillis() + time * 1000 + 10000,
                                        0,
                                        null
                                    )
                                // Each of the results 0, -1 and -2 shows its own toast; any other
                                // result shows none.
                                val result = CalendarUtils.addEvent(context, evt)
                                if (result == 0) {
                                    showToast("已添加提醒")
                                }
                                if (result == -1) {
                                    showToast("插入失败")
                                }
                                if (result == -2) {
                                    showToast("没有权限")
                                }
                            } else {
                                showToast("请开启日历权限")
                            }
                        }
                    }
                }
            }

        }

    }


}

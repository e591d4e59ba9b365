/*
 * Runs one of six jobs selected by kind, with target cast to the object that job works on. The
 * largest branch flushes a ReportBatcher: it swaps out the pending map under the batcher's
 * monitor, then sends one request per non-empty key and one per non-empty child entry. Another
 * branch sets up a drink-history screen's list, header and empty view, then queues an
 * ActionRunnable on the main looper.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior

import app.callbacks.DrinkLoadMoreListener

import ralrerio.dumbbellapp.homeworkout.ui.activity.DrinkDetailActivity
import ralrerio.dumbbellapp.homeworkout.view.AdjustLevelToast

import job.PendingJob

import report.ReportBatcher
import report.ReportKey
import report.ReportSender

import datetime.DateUtils as DateText

import java.util.ArrayList
import java.util.HashMap

class DispatchRunnable2(val target:Any,val kind:Int):Runnable{
    override fun run(){
        when(kind){
            0->com.inmobi.media.l1_2.b(target as com.inmobi.media.l1_2)
            1->(target as PendingJob).execute()
            2->{
                val batcher=target as ReportBatcher
                val pending:HashMap<ReportKey,ReportBatcher.Entry>
                // Take the pending batch under the lock so new reports go into a fresh map
                synchronized(batcher){
                    pending=batcher.pending
                    batcher.pending=HashMap()
                }
                // The swap above happens even when reporting is disabled or the context is null,
                // so those reports are dropped rather than kept for a later flush.
                if(batcher.enabled){
                    val context=batcher.context
                    if(context!=null){
                        val sender=batcher.sender
                        val config=batcher.config
                        for(entry in pending.entries){
                            val key=entry.key
                            val value=entry.value
                            // Top-level and child items go out as separate requests, and a child
                            // request carries both the parent key and its subKey. For example, a
                            // key with 2 items and one child with 3 items gives two sends, while
                            // an entry whose lists are all empty sends nothing.
                            if(value.items.isNotEmpty()){
                                val request=ReportSender.Request(config,key,value.items)
                                sender.send(request,context)
                            }
                            val children=value.children
                            for(child in children.entries){
                                val subKey=child.key
                                val subEntry=child.value
                                if(subEntry.items.isNotEmpty()){
                                    val request=ReportSender.Request(config,key,subKey,subEntry.items)
                                    sender.send(request,context)
                                }
                            }
                        }
                    }
                }
            }
            3->{
                val activity=target as DrinkDetailActivity
                val recyclerView=activity.recyclerView
                recyclerView.setLayoutManager(LinearLayoutManager(activity))
                // Load-more is turned on only when there are at least 5 weeks; with 4 or fewer no
                // load-more listener is attached.
                if((activity.getWeeks() as ArrayList<*>).size>=5){
                    activity.getAdapter().setEnableLoadMore(true)
                    val adapter=activity.getAdapter()
                    val listener=DrinkLoadMoreListener(activity)
                    val listRecyclerView=activity.recyclerView
                    adapter.setOnLoadMoreListener(listener,listRecyclerView)
                }
                val adapterRecyclerView=activity.recyclerView
                adapterRecyclerView.setAdapter(activity.getAdapter())
                // The header is inflated with a null parent, so its root layout params are not
                // applied; the empty view and the daily drink view are found inside it before it
                // is added to the adapter.
                val header=LayoutInflater.from(activity).inflate(2131558945,null)
                val emptyView=header.findViewById<View>(2131363218)
                activity.setEmptyView(emptyView)
                // The date text is set only when both views exist; updateEmptyView runs afterwards
                // either way.
                emptyView?.let{
                    val dateText=it.findViewById<TextView>(2131363902)
                    dateText?.setText(DateText.formatMonthDay(System.currentTimeMillis()))
                }
                activity.updateEmptyView()
                activity.dailyDrinkView=header.findViewById(2131362455)
                activity.getAdapter().addHeaderView(header)
                // Posting defers ActionRunnable kind 3 until after the current main-looper
                // message, by which point the adapter and header are in place.
                Handler(Looper.getMainLooper()).post(ActionRunnable(activity,3))
                activity.setResult(0)
            }
            4->{
                val view=target as View
                val behavior=BottomSheetBehavior.from(view)
                // State 3 is BottomSheetBehavior's expanded state; from throws if the view has no
                // BottomSheetBehavior in its CoordinatorLayout params.
                behavior.setState(3)
            }
            else->{
                val toast=target as AdjustLevelToast
                toast.hide()
            }
        }
    }
}

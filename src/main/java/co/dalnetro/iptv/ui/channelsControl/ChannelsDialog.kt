/*
 * Shows a dialog listing channels in favourites or parental control mode. When show gets null, it
 * puts up a loading dialog and getChannels asks the app API for the list. A good reply dismisses
 * the loader and calls show again with the list. A failure dismisses the loader and passes the
 * throwable to showError. The adapter is kept in a shared field that the reorder button and the
 * dismiss listener both use.
 */
package co.dalnetro.iptv.ui.channelsControl

import android.app.ProgressDialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.dalnetro.iptv.R
import co.dalnetro.iptv.app.AppManager
import co.dalnetro.iptv.customViews.SpaceItemDecoration
import co.dalnetro.iptv.models.Channel
import co.dalnetro.iptv.models.events.FavChannelsChangedEvent

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ChannelsDialog {

    /**
     * Replaced on each show call that has a list; the listeners read this field rather than a
     * local, so they reach the adapter from the latest call.
     */
    private lateinit var adapter: ChannelsAdapter

    fun showError(throwable: Throwable?) {
    }

    /**
     * A non-null list, even an empty one, is shown at once; null starts the fetch, whose success
     * comes back here with the received list.
     */
    fun show(channels: List<Channel>?, context: Context, mode: DialogMode) {

        channels?.let {
            val builder = AlertDialog.Builder(context)
            builder.setView(R.layout.view_channels_control)

            val dialog = builder.show()

            adapter = ChannelsAdapter(mode, channels)
            val recyclerView: RecyclerView? = dialog.findViewById(R.id.recycler_channels)

            recyclerView?.let {
                it.layoutManager = LinearLayoutManager(context)

                val spacing = context.resources.getDimensionPixelSize(R.dimen.recyclerView_item_space)
                it.addItemDecoration(SpaceItemDecoration(spacing))
                it.itemAnimator = DefaultItemAnimator()

                it.adapter = adapter
                it.requestFocus()
                it.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }

            // Only favourites can be reordered: a click puts the adapter into edit mode, hides the
            // button and retitles the dialog; the other mode hides the button.
            if (mode == DialogMode.FAV) dialog.findViewById<Button>(R.id.ib_reorder)?.setOnClickListener { view ->
                adapter.toggleEditMode()
                view.isEnabled = false
                view.visibility = View.GONE
                dialog.findViewById<Button>(R.id.ib_reorder)?.text = context.getString(R.string.cancel)
                dialog.findViewById<TextView>(R.id.text_title)?.text = context.getString(R.string.manage_fav_channels_order)
            } else dialog.findViewById<Button>(R.id.ib_reorder)?.visibility = View.GONE

            dialog.findViewById<Button>(R.id.btn_close)?.setOnClickListener { dialog.dismiss() }
            dialog.findViewById<TextView>(R.id.text_title)?.text = context.getString(if (mode == DialogMode.FAV) R.string.manage_fav_channels else R.string.manage_protected_channels)

            // Runs on every dismissal, by the close button or otherwise, so in favourites mode the
            // order is saved and subscribers are told of the change each time.
            dialog.setOnDismissListener {
                if (mode == DialogMode.FAV) {
                    adapter.saveOrder()
                    EventBus.getDefault().post(FavChannelsChangedEvent())
                }
            }
            return
        }

        val progressDialog = ProgressDialog.show(context, "", context.getString(R.string.loading_wait), true)
        progressDialog.show()

        getChannels(context, mode, progressDialog)
    }

    private fun getChannels(context: Context, mode: DialogMode, progressDialog: ProgressDialog) {
        val appManager = AppManager.getInstance()
        appManager.appApi.channels.enqueue(object : Callback<List<Channel>> {

            override fun onResponse(call: Call<List<Channel>>, response: Response<List<Channel>>) {
                val channels = response.body()

                // A success status with no body, or any error status, goes through onFailure with
                // nulls, so the loader is still dismissed.
                if (channels == null || !response.isSuccessful) {
                    onFailure(null, null)
                    return
                }

                progressDialog.dismiss()
                show(channels, context, mode)
            }

            override fun onFailure(call: Call<List<Channel>>?, t: Throwable?) {
                t?.printStackTrace()

                progressDialog.dismiss()
                showError(t)
            }
        })
    }
}

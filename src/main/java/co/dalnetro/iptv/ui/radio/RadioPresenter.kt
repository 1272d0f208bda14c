/*
 * Loads the radio channels from the app API and reports loading, results and errors to a
 * RadioView. Construction starts the first request. Each getRadioChannelsItems call enqueues one
 * Retrofit call, and that call's callbacks reach the view only while release() has not cleared it.
 */
package co.dalnetro.iptv.ui.radio

import co.dalnetro.iptv.app.AppManager
import co.dalnetro.iptv.models.RadioChannel

import java.net.ConnectException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RadioPresenter(view: RadioView?) {
    private var view: RadioView? = view

    init {
        getRadioChannelsItems()
    }

    fun getRadioChannelsItems() {
        view!!.showLoading()
        val appApi = AppManager.getInstance().appApi
        val call = appApi.radioChannels
        call.enqueue(object : Callback<List<RadioChannel>> {

            override fun onResponse(call: Call<List<RadioChannel>>, response: Response<List<RadioChannel>>) {
                val list = response.body()
                // A successful response with a null body counts as a failure. Its message joins
                // the HTTP message and the response's toString().
                if (list != null && response.isSuccessful) {
                    view?.setRadioChannels(list.toMutableList())

                    view?.hideLoading()
                    return
                }
                try {
                    onFailure(call, Exception(response.message() + " - " + response.toString()))
                } catch (e: Exception) {
                    onFailure(call, e)
                }

            }

            override fun onFailure(call: Call<List<RadioChannel>>?, t: Throwable?) {
                view?.hideLoading()
                // A null throwable only hides the spinner. A ConnectException maps to the
                // no-internet message; any other throwable shows its message, or an empty string.
                if (t == null) return

                if (t is ConnectException) {
                    view?.showNoInternetConnection()
                    return
                }

                view?.showError(t.message ?: "")
                t.printStackTrace()
            }
        })

    }


    /**
     * After this, callbacks no longer reach the view; a retry reaching view!! throws.
     */
    fun release() {
        view = null
    }


}

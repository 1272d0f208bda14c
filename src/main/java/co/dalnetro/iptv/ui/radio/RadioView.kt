/*
 * Screen operations RadioPresenter calls: loading state, error messages and the fetched channel
 * list.
 */
package co.dalnetro.iptv.ui.radio

import co.dalnetro.iptv.models.RadioChannel

interface RadioView {
    fun showLoading()
    fun hideLoading()
    fun showError(message: String)
    fun showNoInternetConnection()

    fun setRadioChannels(items: MutableList<RadioChannel>)
}

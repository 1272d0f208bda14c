/*
 * Shows a horizontal list of radio channels and plays the selected channel's stream with the app's
 * ExoPlayer class. The RadioPresenter built in onCreate fetches the channels and reports back
 * through the RadioView methods. setRadioChannels fills the adapter after a short delay and starts
 * the first channel. After that, list clicks and the play/pause button drive play() and pause().
 * currentChannel and playPause are the state shared by the list listeners, the button and the
 * player's status callbacks. Scrolling and focus changes call checkArrows to show or hide the edge
 * arrows.
 */
package co.dalnetro.iptv.ui.radio

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import co.dalnetro.iptv.R
import co.dalnetro.iptv.app.AppActivity
import co.dalnetro.iptv.app.AppExceptionsHandler
import co.dalnetro.iptv.app.AppManager
import co.dalnetro.iptv.customViews.SpaceItemDecoration
import co.dalnetro.iptv.models.RadioChannel
import co.dalnetro.iptv.utils.players.ExoPlayer
import co.dalnetro.iptv.utils.players.Player
import co.dalnetro.iptv.utils.players.UriType

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.PlayerView
import com.makeramen.roundedimageview.RoundedImageView

class RadioActivity : AppActivity(), RadioView {
    /**
     * Swapped in RTL by onCreate, so arrowEnd is always the view that checkArrows hides once the
     * last adapter item is visible.
     */
    lateinit var arrowEnd: ImageView
    lateinit var arrowStart: ImageView

    private lateinit var mAdapter: RadioAdapter
    private var currentChannel: RadioChannel? = null
    private var presenter: RadioPresenter? = null
    private var initialStage = true
    private var mediaPlayer: MediaPlayer? = null
    /**
     * True after play() starts a stream, until the button or onError clears it; the play/pause
     * button picks pause() or play() from it.
     */
    private var playPause: Boolean = false
    private var exo_player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_radio)
        AppExceptionsHandler.checkExceptionToShowSorryDialog(this)

        ButterKnife.bind(this)

        arrowStart = findViewById(R.id.image_arrow_start)
        arrowEnd = findViewById(R.id.image_arrow_end)
        // The recycler is forced to LTR below, so right-to-left order comes from reversing the
        // data and swapping these two arrow views.
        if (AppManager.getInstance().isRtl) {
            // switch arrow
            val temp = arrowEnd
            arrowEnd = arrowStart
            arrowStart = temp
        }

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)


        // Focus changes only refresh the arrows, and views without a tag are skipped. A click
        // reads the channel from the item's RadioChannelWarpper tag, where any other tag fails the
        // cast, then redraws the list and plays that channel.
        mAdapter = RadioAdapter(View.OnFocusChangeListener { v, hasFocus ->
            if (v.tag == null) return@OnFocusChangeListener
            val item = v.tag as RadioAdapter.RadioChannelWarpper

            checkArrows(layoutManager)
        }, View.OnClickListener {
            val warpper = it.tag as RadioAdapter.RadioChannelWarpper

            val selectedChannel = warpper.item

            mAdapter.notifyDataSetChanged()
            currentChannel = selectedChannel

            play()
        })

        // The constructor starts the channel request at once, so the loading panel shows before
        // the list below is set up; results arrive later through setRadioChannels.
        presenter = RadioPresenter(this)


        if (AppManager.getInstance().isRtl) {


            val name = findViewById<TextView>(R.id.text_channel_name)
            name.gravity = Gravity.RIGHT
        }

        // Retry fetches again; showLoading hides the error panel first.
        findViewById<Button>(R.id.btn_retry).setOnClickListener { it ->
            presenter?.getRadioChannelsItems()
        }



        val horizontalLayoutManagaer = GridLayoutManager(this, 1).apply { orientation = LinearLayoutManager.HORIZONTAL }
        findViewById<RecyclerView>(R.id.recycler_nav).layoutDirection = View.LAYOUT_DIRECTION_LTR
        findViewById<RecyclerView>(R.id.recycler_nav).layoutManager = layoutManager

        findViewById<RecyclerView>(R.id.recycler_nav).addItemDecoration(SpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.recyclerView_item_space)))
        findViewById<RecyclerView>(R.id.recycler_nav).itemAnimator = DefaultItemAnimator()
        findViewById<RecyclerView>(R.id.recycler_nav).adapter = mAdapter

        findViewById<RecyclerView>(R.id.recycler_nav).requestFocus()

        findViewById<Button>(R.id.btn_dismiss).visibility = View.GONE

        // With FOCUS_AFTER_DESCENDANTS the recycler keeps focus only when no item can take it, so
        // remote focus lands on a channel.
        findViewById<RecyclerView>(R.id.recycler_nav).descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        // disable nested scrolling
        ViewCompat.setNestedScrollingEnabled(findViewById<RecyclerView>(R.id.recycler_nav), false)



        // play() sets playPause, so a tap while a channel plays pauses it.
        findViewById<ImageButton>(R.id.ib_playpause).setImageResource(R.drawable.ic_pause_black_24dp)
        findViewById<ImageButton>(R.id.ib_playpause).setOnClickListener { view ->
            if (playPause) {
                pause()
                playPause = false
            } else {
                play()
                playPause = true
            }
        }



        // Scrolling moves the visible range, so the arrows are rechecked on every scroll step.
        findViewById<RecyclerView>(R.id.recycler_nav).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                checkArrows(layoutManager)
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen releases the stream; exceptions from that are swallowed.
        try {
            pause()
        } catch (e: Exception) {
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the presenter so requests still in flight no longer call into this destroyed
        // screen.
        presenter?.release()
        presenter = null
    }

    override fun showLoading() {
        findViewById<LinearLayout>(R.id.error).visibility = View.GONE
        findViewById<LinearLayout>(R.id.loading2).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<LinearLayout>(R.id.loading2).visibility = View.GONE
    }

    override fun showError(message: String) {
        hideLoading()
        findViewById<LinearLayout>(R.id.error).visibility = View.VISIBLE
        findViewById<TextView>(R.id.text_error).text = message
    }

    override fun showNoInternetConnection() {
        showError(getString(R.string.no_internet_connection))
    }

    /**
     * Example: channels A, B, C arrive as C, B, A in RTL. The delayed block then focuses and plays
     * position 2, which is A, so both directions start with the server's first channel.
     */
    override fun setRadioChannels(items: MutableList<RadioChannel>) {

        if (AppManager.getInstance().isRtl)
            items.reverse()


        findViewById<FrameLayout>(R.id.view_nav).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.view_player).visibility = View.VISIBLE

        findViewById<RecyclerView>(R.id.recycler_nav).postDelayed(Runnable {
            // a screen left within these 500 ms plays nothing
            if (isDestroyed) return@Runnable
            mAdapter.setItems(items)

            findViewById<RecyclerView>(R.id.recycler_nav).requestFocus()

            // Expects at least one channel: items[0] throws on an empty list.
            currentChannel = items[0]


            if (AppManager.getInstance().isRtl) {
                findViewById<RecyclerView>(R.id.recycler_nav).scrollToPosition(items.size - 1)
                mAdapter.setFocused(items.size - 1)
                currentChannel = items[items.size - 1]
            }

            play()
        }, 500)
    }


    /**
     * Shows the current channel's name and image, releases any running player, then starts a new
     * player on the channel's media URL. It does nothing when no channel is selected.
     */
    fun play() {
        if (currentChannel == null) return
        findViewById<TextView>(R.id.text_channel_name).text = currentChannel!!.displayName
        // use the "-new.png" variant of the channel image (its last ".png")
        val url = currentChannel!!.photoUrl.replace("\\.png(?!.*\\.png)".toRegex(), "-new.png")
        Glide.with(this).load(url).into(findViewById<RoundedImageView>(R.id.image_radio_image))

        try {
            pause()
        } catch (e: Exception) {
        }

        // A channel without a media URL throws here, after its name and image are already shown.
        val mediaUrl = currentChannel?.mediaUrl!!



        // The PlayerView and View are built from applicationContext and never added to the layout,
        // so nothing of the player appears on screen.
        exo_player = ExoPlayer(PlayerView(applicationContext), View(applicationContext), null)
        exo_player?.start(UriType.video, Uri.parse(mediaUrl))
        playPause = true

        // Spinner stays and the button stays disabled until onStart or onError; after an error
        // the button plays the channel again.
        findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.ib_playpause).isEnabled = false
        exo_player?.setStatusListener(object : Player.StatusListener {

            override fun onError() {
                findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                findViewById<ImageButton>(R.id.ib_playpause).isEnabled = true
                playPause = false
            }

            override fun onStart() {
                findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                findViewById<ImageButton>(R.id.ib_playpause).setImageResource(R.drawable.ic_pause_black_24dp)
                findViewById<ImageButton>(R.id.ib_playpause).isEnabled = true
            }
        })

    }

    /**
     * Releases the player rather than pausing it, so the next play() builds a new one and restarts
     * the stream from the channel's URL.
     */
    private fun pause() {
        if (exo_player != null) exo_player?.release()
        findViewById<ImageButton>(R.id.ib_playpause).setImageResource(R.drawable.ic_play_arrow_black_24dp)
    }

    /**
     * finally keeps the screen closing even if releasing the player throws.
     */
    override fun onBackPressed() {
        try {
            pause()
        } catch (e: Exception) {
        } finally {
            finish()
        }
    }


    /**
     * Arrows are hidden only at list edges; both are hidden when the first and the last item are
     * visible.
     */
    private fun checkArrows(layoutManager: LinearLayoutManager) {
        arrowEnd.visibility = View.VISIBLE
        arrowStart.visibility = View.VISIBLE

        // With 10 items and positions 0 to 3 visible, last is 3 and not 9, so arrowEnd stays;
        // first is 0, so arrowStart is hidden. With no items both calls return -1 and itemCount -
        // 1 is -1, which hides arrowEnd while arrowStart stays.
        val last = layoutManager.findLastVisibleItemPosition()
        if (last == mAdapter.itemCount - 1) {
            arrowEnd.visibility = View.GONE
        }
        val currentFirstVisible = layoutManager.findFirstVisibleItemPosition()
        if (currentFirstVisible == 0) arrowStart.visibility = View.GONE
    }

    companion object {

        /**
         * Opens the radio screen from any activity; the intent carries no extras.
         */
        fun show(activity: Activity) {
            activity.startActivity(Intent(activity, RadioActivity::class.java))
        }
    }
}

/*
 * Menu dialog shown over the game. It cannot be cancelled, shows the best normal-mode level, loads
 * a banner ad unless no-ads or the combo is owned, and fetches remote config, whose result
 * RemoteConfigUpdateListener handles with this fragment. Buttons hand off to listener classes or
 * open RankDialog. Quitting goes through closeAndDestroy, which ends with listener.onQuitClick.
 * Dismissing returns libGDX input to the game screen.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.WindowMetrics
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AdSize
import app.binding.AbstractMainMenuBinding
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Input
import com.lorvelia.murderking.GameActivity
import com.google.android.gms.ads.AdRequest
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import app.dallefen.BindingDialogFragment
import app.dallefen.GameApp
import app.dallefen.RemoteConfigUpdateListener
import com.lorvelia.murderking.R
import app.util.Preferences

@SuppressLint("SetTextI18n")
class GameOverFragment : BindingDialogFragment<AbstractMainMenuBinding>() {

    companion object {
        const val defaultTheme = 0x00
        @JvmField var defaultFlag = 0

        /** The quit button: the menu closes and the game ends. */
        @JvmStatic fun quit(fragment: GameOverFragment) = fragment.closeAndDestroy()
    }

    interface Listener {
        fun onShopClick()
        fun onSettingsClick()
        fun onPlayClick()
        fun onQuitClick()
    }

    @JvmField
    var showBannerAds = true
    @JvmField var listener: Listener? = null
    @JvmField var hotGameAvailable = false
    /**
     * While gameId is empty, showHotGameDialog opens nothing. This field and title and imgUrl
     * become the HotGameDialog's arguments.
     */
    @JvmField var gameId = ""
    @JvmField var imgUrl = ""
    @JvmField var title = ""

    /**
     * Holds the banner added in onViewCreated so that dismiss and closeAndDestroy can destroy it.
     * It is null until the posted block runs, and again after onDestroyView.
     */
    var adView: AdView? = null

    override fun setupView() {}

    /**
     * The banner is cancelled and the dialog dismissed before onQuitClick is called. The listener
     * therefore runs with the dialog already gone.
     */
    fun closeAndDestroy() {
        adView?.destroy()
        dismiss()
        GameApp.instance.screen.hide()
        super.onDestroy()
        listener?.onQuitClick()
    }

    /**
     * Any exception from these steps is swallowed, so dismiss never throws. A failure part-way
     * through leaves the later steps undone.
     */
    override fun dismiss() {
        try {
            adView?.destroy()
            super.dismiss()
            val game = GameApp.instance
            val screen = game.screen
            // Gives touch and key input back to the game screen, and keeps the back key caught by
            // libGDX instead of the system.
            Gdx.input.inputProcessor = screen
            Gdx.input.setCatchKey(Input.Keys.BACK, true)
        } catch (th: Throwable) {
        }
    }

    /**
     * Returns an anchored adaptive banner sized in dp. The width is the container's pixel width,
     * or the window width if the container still measures 0, divided by screen density. Example: a
     * 0-width container in a 1080 px window at density 2.75 gives 392 dp.
     */
    fun computeSize(): AdSize {
        val adWidth: Int
        val density: Float

        // API 30 and later read the window bounds from WindowMetrics. Older versions use the
        // Display metrics instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val wm = requireActivity().windowManager

            val metrics: WindowMetrics = wm.getCurrentWindowMetrics()
            val bounds: Rect = metrics.getBounds()
            var adWidthPixels = binding.adContainer.width.toFloat()

            if (adWidthPixels == 0f) {
                adWidthPixels = bounds.width().toFloat()
            }

            density = resources.displayMetrics.density
            adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)
        }

        val defaultDisplay: Display = requireActivity().windowManager.defaultDisplay

        val outMetrics = DisplayMetrics()
        defaultDisplay.getMetrics(outMetrics)

        density = outMetrics.density
        var adWidthPixels = binding.adContainer.width.toFloat()

        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the banner reference together with the view, so later dismiss calls do not reach a
        // banner from a destroyed layout.
        adView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps do nothing; the menu closes only through its buttons.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        if(!Preferences.getInstance().getBoolean("unlocked_no_ads") && !Preferences.getInstance().getBoolean("unlocked_combo")) {
            // Posting defers the banner until the container has been laid out, so computeSize can
            // read its real width.
            binding.adContainer.post {
                val banner = AdView(requireContext())
                banner.setAdSize(computeSize())
                banner.setAdUnitId("ca-app-pub-0000000000000000/0000000000")
                banner.loadAd(AdRequest.Builder().build())
                binding.adContainer.addView(banner)
                adView = banner
            }
        }
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        // A fetch made within 120 seconds of the last one is served from cached values.
        settingsBuilder.setMinimumFetchIntervalInSeconds(120L)
        val configSettings = settingsBuilder.build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.fetchAndActivate().addOnCompleteListener(RemoteConfigUpdateListener(remoteConfig, this))
        try {
            // Shows 1 when no best level is stored. Any failure while reading leaves the layout's
            // own text.
            binding.tvBestLevel.text = "Best Lv." + Preferences.getInstance().getInteger("max_score_normal", 1)
        } catch (e: Throwable) {}
        binding.btnPlayNew.setOnClickListener(DismissOnClickListener(this))
        binding.btnShop.setOnClickListener(ActionClickListener(this))
        binding.btnLeaderboard.setOnClickListener { RankDialog(requireActivity() as GameActivity).show() }
        binding.btnHotGamePage.setOnClickListener(PageUnderDevelopClickListener(this))
        binding.btnSetting.setOnClickListener(SettingsClickListener(this))
        binding.imvQuitGame.setOnClickListener(ForwardingClickListener(this))
        binding.tvGameTitle.setOnClickListener(PrivacyPolicyClickListener(this))
    }
    fun showHotGameDialog() {
        // Does nothing until gameId is set. Unlike this menu, the new dialog can be closed with
        // back or an outside tap.
        if (gameId.isNotEmpty()) {
            val activity = requireActivity() as GameActivity
            val dialog: Dialog =
                HotGameDialog(activity, title, gameId, imgUrl)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }
    }
}

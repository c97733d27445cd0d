/*
 * Shop dialog listing the knives, no-ads, legendary mode and a combo, with a 24-hour offer
 * countdown in its footer. onCreate wires each buy button to its listener class, hides owned items
 * through marketItemUpdate and fetches remote config. show then starts a one-second Timer whose
 * CountdownTickTask posts to handler, and CountdownHandler counts remainingSeconds down in the
 * footer. dismiss stops that timer and, for players without no-ads or the combo, allows app-open
 * ads again after show turned them off.
 */
package app.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Looper
import android.view.View
import app.binding.MainLayoutBinding
import com.lorvelia.murderking.AdsOpenAppManager
import com.lorvelia.murderking.GameActivity
import com.lorvelia.murderking.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import app.dallefen.BillingManager
import prefs.FlagStore
import timing.CountdownTimer
import app.util.Preferences

@SuppressLint("SetTextI18n")
class MarketDialog(
    @JvmField val activity: GameActivity,
    listener: BillingManager
) : BaseBindingDialog<MainLayoutBinding>(activity, 0) {
    /**
     * Seconds left in the 24-hour window. show sets it, and only CountdownHandler counts it down.
     * It can start negative once the window has passed.
     */
    var remainingSeconds: Long = 0
    var allUnlocked: Boolean = true
    var firstLaunchTime: Long = 0
    var countdownTimer: CountdownTimer? = null
    @JvmField val listener: MarketListener = listener

    // Handler để update UI mỗi giây
    val handler = CountdownHandler(this, Looper.getMainLooper())

    interface MarketListener {
        fun purchaseProduct(productId: String)
        fun refreshMarket()
        fun queryInAppPurchases()
    }
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.goldKnifeVideoBinding.buyButton.setOnClickListener(ShopVideoClickListener(this))
        binding.dragonKnifeBinding.buyButton.setOnClickListener(DragonKnifeBuyListener(this))
        binding.noAdsBinding.buyButton.setOnClickListener(NoAdsBuyListener(this))
        binding.sidePanelBinding.button.setOnClickListener(DeveloperPageListener(this))
        binding.legendBuyBinding.buyButton.setOnClickListener(LegendaryModeBuyListener(this))
        binding.comboBinding.btnBuyCombo.setOnClickListener(ComboBuyListener(this))
        binding.marketHolder.setOnClickListener { _: View? -> dismiss() }

        marketItemUpdate()
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        settingsBuilder.setMinimumFetchIntervalInSeconds(120L)
        val configSettings = settingsBuilder.build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.fetchAndActivate().addOnCompleteListener(RemoteConfigListener(remoteConfig, this))
    }

    // Hides items that are already owned and shows the empty state once everything is unlocked
    fun marketItemUpdate() {
        // Starts true, and any check below that finds something still for sale clears it. The
        // combo card does not affect it.
        allUnlocked = true
        if (!FlagStore.getBoolean("unlocked_gold_knife", false)) {
            // Shows reward progress, such as "3 / 5 videos", while the gold knife is not owned.
            val rewardCount =
                Preferences.getInstance().getInteger("gold_knife_video_count", 0) ?: 0
            binding.goldKnifeVideoBinding.priceText.text = rewardCount.toString() + " / 5 videos"
        }

        // An unowned gold knife only counts as unfinished while the dragon knife is also unowned.
        // Owning the dragon knife hides the gold card as well.
        if (FlagStore.getBoolean("unlocked_gold_knife", false)) {
            binding.goldKnifeVideoBinding.rootLayout.visibility = View.GONE
        } else if (!FlagStore.getBoolean("unlocked_dragon_knife", false)) {
            allUnlocked = false
        }

        if (FlagStore.getBoolean("unlocked_dragon_knife", false)) {
            binding.dragonKnifeBinding.rootLayout.visibility = View.GONE
            binding.goldKnifeVideoBinding.rootLayout.visibility = View.GONE
        } else {
            allUnlocked = false
        }

        if (FlagStore.getBoolean("unlocked_no_ads", false)) {
            binding.noAdsBinding.rootLayout.visibility = View.GONE
        } else {
            allUnlocked = false
        }
        if(FlagStore.getBoolean("unlocked_legendary_mode", false)) {
            binding.legendBuyBinding.rootLayout.visibility = View.GONE
        } else {
            allUnlocked = false
        }
        // The footer offer ends when the countdown has run out or the dragon knife is owned.
        if(FlagStore.getBoolean("end_countdown", false) || FlagStore.getBoolean("unlocked_dragon_knife", false)) {
            binding.footerBinding.button.visibility = View.GONE
        } else {
            allUnlocked = false
        }
        // The combo card is hidden as soon as any one of its items is owned.
        if(FlagStore.getBoolean("unlocked_dragon_knife", false)|| FlagStore.getBoolean("unlocked_legendary_mode", false)
            || FlagStore.getBoolean("unlocked_no_ads", false)) {
            binding.comboBinding.rootLayout.visibility = View.GONE
        }
        // Nothing here makes a card visible again, so hidden cards stay hidden for the life of
        // this dialog. CountdownHandler also calls this method when the countdown ends.
        if(allUnlocked) {
            binding.scrollView.visibility = View.GONE
            binding.frameLayout.visibility = View.VISIBLE
        }
    }

    override fun dismiss() {
        // Stops the ticks before closing, so the footer of a closed dialog stops being updated.
        val countdown = countdownTimer
        if (countdown != null) {
            val timer = countdown.timer
            if (timer != null) {
                timer.cancel()
                countdown.task?.cancel()
            }
        }
        super.dismiss()
        // App-open ads come back only for players with neither no-ads nor the combo, and only if
        // in_app_open_ads is set.
        if(!Preferences.getInstance().getBoolean("unlocked_no_ads") && !Preferences.getInstance().getBoolean("unlocked_combo")) {
            if((Preferences.getInstance().getBoolean("in_app_open_ads"))){
                AdsOpenAppManager.getInstance().setAdsAllowed(true)
            }
        }
    }

    override fun show() {
        // super.show() runs onCreate on the first show, so binding exists before the timer's first
        // tick, which has no delay.
        super.show()
        // No app-open ad while the shop is open (a purchase leaves the app and comes back).
        AdsOpenAppManager.getInstance().setAdsAllowed(false)
        if (!FlagStore.getBoolean("end_countdown", false) && !FlagStore.getBoolean(
                "unlocked_dragon_knife", false
            )
        ) {
            firstLaunchTime =
                Preferences.getInstance().getLong("first_launch_time", 0)

            // The first show ever stores the current time, and the 24 hours count from that
            // moment.
            if (firstLaunchTime == 0L) {
                firstLaunchTime = System.currentTimeMillis()
                Preferences.getInstance().putLong("first_launch_time", firstLaunchTime)
                    .flush()
            }
            // Example: a first launch one hour ago gives (86,400,000 - 3,600,000) / 1000 = 82,800
            // seconds, and the first tick shows 22h 59m 59s.
            remainingSeconds = ((firstLaunchTime + (24 * 60 * 60 * 1000)) - System.currentTimeMillis()) / 1000
            val task: CountdownTickTask = CountdownTickTask(this)
            countdownTimer = CountdownTimer(task)
            // Each show builds a new timer, and dismiss cancels it.
            countdownTimer!!.timer.schedule(task, 0, 1000.toLong())
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.market_dialog
    }
}

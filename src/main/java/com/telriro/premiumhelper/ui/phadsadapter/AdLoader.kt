/*
 * Inserts ads into a list adapter's rows and supplies their views. The position methods translate
 * between adapter rows and original item indexes, using either a repeat interval or a set of fixed
 * slots copied from AdSettings. All of them fall back to the identity mapping when ads are off,
 * either because of an active purchase or because the mode cannot place any ad. getAdView either
 * builds a fresh banner or native view on each call or, when a preload count was given, hands out
 * views from lists filled by startPreloadingAds. That preload chain loads one view at a time and
 * ends by calling adListener.onAdsLoaded on Main.
 */
package com.telriro.premiumhelper.ui.phadsadapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.telriro.ads.PhLoadAdError
import com.telriro.ads.nativead.NativeAdBinder
import com.telriro.ads.nativead.NativeAdLoadListener
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.util.PHResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * A preloadedAdsCount of 0 means views are built on demand; any other value turns on preloading
 * and becomes the shared chain length.
 */
class AdLoader(
    private val activity: Activity,
    internal val adSettings: AdSettings,
    internal val preloadedAdsCount: Int = 0,
) {
    /**
     * These are layout resource ids; init sets the defaults, and the setters must run before
     * startPreloadingAds or getAdView for the new layouts to be used.
     */
    private var nativeAdLayout: Int = 0
    private var bannerAdLayout: Int = 0
    /**
     * These lists are filled only by the preload chains, in load order. Failed loads add nothing,
     * so a list can end up shorter than the preload count.
     */
    private var nativeAds: MutableList<View> = mutableListOf()
    private var bannerAds: MutableList<View> = mutableListOf()
    internal var adListener: AdListener? = null
    internal var showOneAdPerScreen = false
    /**
     * A value of 0 means the list is not a grid, which is how isGridLayout reads it.
     */
    internal var gridLayoutSpan = 0
    internal var repeatInterval: Int = DEFAULT_REPEAT_INTERVAL
    private var fixedAdPositions: Set<Int> = emptySet()
    /**
     * validateAdsEnabled clears this when the mode cannot place any ad.
     */
    private var adsEnabled = true

    /**
     * Every position method checks this first, so a purchase made later switches them all to the
     * identity mapping on their next call.
     */
    private fun areAdsEnabled(): Boolean {
        return !PremiumHelper.getInstance().preferences.hasActivePurchase()
                && adsEnabled
    }

    private fun isPreloadingAds(): Boolean {
        // Any non-zero count, including a negative one, counts as preloading.
        return this.preloadedAdsCount != 0
    }

    companion object {
        const val DEFAULT_REPEAT_INTERVAL = 33
        /**
         * Shared by every AdLoader. Both preload chains stop once their index reaches this value.
         */
        var PRELOADED_ADS_SIZE = 0
    }

    init {
        repeatInterval = DEFAULT_REPEAT_INTERVAL
        fixedAdPositions = emptySet()
        adsEnabled = true
        // initAdSettings must run before validateAdsEnabled, which judges the copied interval,
        // fixed positions and one-ad flag.
        initAdSettings()
        validateAdsEnabled()
        if (isPreloadingAds()) {
            // Only a preloading loader writes the shared bound, and each chain step reads it
            // again, so the last such loader built sets the length of every chain still running.
            PRELOADED_ADS_SIZE = preloadedAdsCount

        }
        nativeAdLayout = R.layout.native_ad_layout_demo
        bannerAdLayout = R.layout.banner_ad_layout
        nativeAds = mutableListOf()
        bannerAds = mutableListOf()
    }

    fun setNativeAdLayout(nativeAdLayout: Int) {
        this.nativeAdLayout = nativeAdLayout
    }

    fun setBannerAdLayout(bannerAdLayout: Int) {
        this.bannerAdLayout = bannerAdLayout
    }

    fun setGridLayoutSpan(gridLayoutSpan: Int) {
        this.gridLayoutSpan = gridLayoutSpan
    }

    private fun getNativeAdBinder(): NativeAdBinder {
        return NativeAdBinder(activity, nativeAdLayout)
    }

    private fun countIntegersSmallerOrEQThan(value: Int): Int {
        return fixedAdPositions.count { it <= value }
    }

    private fun countIntegersSmallerThan(value: Int): Int {
        return fixedAdPositions.count { it < value }
    }

    /**
     * Subtracts the fixed slots strictly before the row: with slots {2, 5}, row 6 maps to item 6 -
     * 2 = 4.
     */
    private fun getFixedPositionPosition(acPosition: Int): Int {
        if (!areAdsEnabled()) {
            return acPosition
        }
        return acPosition - countIntegersSmallerThan(acPosition)

    }

    /**
     * Counts the fixed slots in 0..index inclusive by scanning every index, so the cost grows with
     * index.
     */
    private fun getTotalFixedPosAdsInRange(index: Int): Int {
        var count = 0

        for (i in 0..index) {
            if (i in fixedAdPositions) {
                count++
            }
        }
        return count
    }

    private fun initAdSettings() {
        repeatInterval = adSettings.repeatInterval
        showOneAdPerScreen = adSettings.oneAdPerScreen
        fixedAdPositions = adSettings.fixedAdPositions
    }

    private fun initNativeAd() {
        loadNativeAd(getNativeAdBinder())
    }

    private fun validateAdsEnabled() {
        // A mode is usable only if it can place an ad: interval mode needs a positive interval,
        // fixed mode a non-empty set and one-ad-per-page mode the flag. Any other mode turns ads
        // off.
        adsEnabled = when (adSettings.adMode.type) {
            AdMode.TYPE_INTERVAL -> repeatInterval > 0
            AdMode.TYPE_FIXED_POSITIONS -> fixedAdPositions.isNotEmpty()
            AdMode.TYPE_ONE_AD_PER_PAGE -> showOneAdPerScreen
            else -> false
        }
    }

    fun getItemCount(originalCount: Int): Int {
        if (!areAdsEnabled()) {
            return originalCount
        }
        return if (isFixedPositionAds()) {
            // A fixed slot is counted while the items before it exist, so one right after the end
            // of the original list is, and slots further on are not.
            fixedAdPositions.count { it - countIntegersSmallerThan(it) <= originalCount } + originalCount
        } else {
            // With repeatInterval 3, 10 items become 10 + 10/3 = 13 rows, with ads at 3, 7 and 11.
            // In interval mode this is reached only after validateAdsEnabled saw repeatInterval >
            // 0; in one-ad-per-page mode only after the adapter set an interval of at least 1.
            val extraAds = originalCount / repeatInterval
            originalCount + extraAds
        }
    }

    fun isGridLayout(): Boolean {
        return gridLayoutSpan != 0
    }

    fun getOriginalPosition(acPosition: Int): Int {
        if (!areAdsEnabled()) {
            return acPosition
        }
        return if (isFixedPositionAds()) {
            getFixedPositionPosition(acPosition)

        } else {
            // Every (repeatInterval + 1)-th row is an ad. With repeatInterval 3, row 4 gives 4 -
            // 5/4 = 3 and row 2 gives 2 - 0 = 2.
            acPosition - (acPosition + 1) / (repeatInterval + 1)
        }
    }

    fun getPhAdsPosition(position: Int): Int {
        if (!areAdsEnabled()) {
            return position
        }
        if (isFixedPositionAds()) {
            // Adds the slots up to the shifted index. With slots {2, 5}, item 4 gives 4 + 1 = 5,
            // and the range 0..5 holds 2 slots, so the row is 6, which getFixedPositionPosition
            // maps back to 4.
            return position + (position + countIntegersSmallerOrEQThan(position)).let {
                getTotalFixedPosAdsInRange(it)
            }
        } else {
            // Matches getOriginalPosition: with repeatInterval 3, item 3 sits at slot 3 + 3/3 = 4.
            val numberOfAds = position / repeatInterval
            return position + numberOfAds
        }
    }

    fun isAdPosition(position: Int): Boolean {
        if (!areAdsEnabled()) {
            return false
        }
        if (isFixedPositionAds()) {
            return fixedAdPositions.contains(position)
        } else {
            // With repeatInterval 3, rows 3, 7 and 11 satisfy (position + 1) % 4 == 0.
            return (position + 1) % (repeatInterval + 1) == 0
        }
    }

    /**
     * This gives the same answer as isAdPosition; it does not check whether a view was actually
     * loaded.
     */
    fun isFilledPosition(position: Int): Boolean {
        return isAdPosition(position)
    }

    fun isFixedPositionAds(): Boolean {
        return adSettings.adMode.type == AdMode.TYPE_FIXED_POSITIONS
    }


    private suspend fun loadSingleBannerAdView(): View? {
        var bannerview: View? = null
        // A new scope is made on each call. Only the inflation runs on Main, and the outer try
        // logs an exception instead of passing it to the caller.
        val job = CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            try {

                withContext(Dispatchers.Main) {
                    val layoutInflater = LayoutInflater.from(activity)
                    bannerview = layoutInflater.inflate(bannerAdLayout, null)
                    // measure(0, 0) passes an UNSPECIFIED spec in both directions, so the view
                    // takes the size it wants before it is attached.
                    bannerview?.measure(0, 0)

                }
            } catch (e: Exception) {
                Timber.e("Failed to load ad: ${e.message}")

            }

        }
        // Suspends, without blocking the calling thread, until inflation on Main finishes. The
        // result stays null if inflation threw.
        job.join() // Wait for the coroutine to complete
        return bannerview

    }

    private suspend fun loadSingleNativeAdView(): View? {
        var nativeAdView: View? = null
        val job = CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {

            try {
                val nativeAdInterface = getNativeAdBinder()

                // No listener is passed here, so success or failure is seen only through the
                // returned PHResult.
                when (val result = PremiumHelper.getInstance().adManager.loadNativeAd(
                    nativeAdInterface,
                    null,
                    false,
                    null
                )) {
                    is PHResult.Success -> {
                        nativeAdView = result.value
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                Timber.e("Failed to load ad: ${e.message}")

            }

        }
        // Suspends until the load finishes. Any result other than Success leaves the view null.
        job.join() // Wait for the coroutine to complete
        return nativeAdView
    }
    /**
     * It can load 2 types of ads
     * 1. Banner Ads
     * 2. Native Ads
     * It will decide that on basis of ad type provided during the initialization in [AdLoader] class constructor.
     *
     * @param position position of the ad view in RecyclerView
     */

    internal suspend fun getAdView(position: Int): View? {
        // Preloaded views are reused in turn: with 3 loaded views, position 7 gets index 7 % 3 =
        // 1, so one view can be handed to several rows. An empty list gives null, for example
        // while a chain is still running or when every load failed. Without preloading, each call
        // builds a new view.
        return when (adSettings.adType) {
            PhAdsAdapter.AdType.BANNER -> {
                if (isPreloadingAds()) {
                    if (bannerAds.isEmpty()) {
                        null
                    } else {
                        val index = position % bannerAds.size
                        bannerAds[index]
                    }
                } else {
                    loadSingleBannerAdView()
                }
            }

            PhAdsAdapter.AdType.NATIVE -> {
                if (isPreloadingAds()) {
                    if (nativeAds.isEmpty()) {
                        null
                    } else {
                        val index = position % nativeAds.size
                        nativeAds[index]
                    }

                } else {
                    loadSingleNativeAdView()
                }
            }
        }


    }

    private fun loadBannerAd(currentIndex: Int = 0) {
        // This is the end of the chain. It is reached after the last step, or at once if the
        // shared bound is 0, and the listener is told on Main.
        if (currentIndex >= PRELOADED_ADS_SIZE) {

            CoroutineScope(Dispatchers.Main).launch {
                adListener?.onAdsLoaded()
            }
            return
        }

        // Each step runs in its own coroutine and starts the next one from finally. Steps
        // therefore run one at a time, and a failed inflation still moves the chain on.
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            try {
                withContext(Dispatchers.Main) {
                    val layoutInflater = LayoutInflater.from(activity)
                    val bannerview: View =
                        layoutInflater.inflate(bannerAdLayout, null)

                    bannerAds.add(bannerview)


                }
            } catch (e: Exception) {
                Timber.e("Failed to load ad: ${e.message}")
            } finally {
                loadBannerAd(currentIndex + 1)
            }
        }

    }

    /**
     * The same binder, and so the same layout, is reused for every step of the chain.
     */
    private fun loadNativeAd(nativeAdInterface: NativeAdBinder, currentIndex: Int = 0) {
        if (currentIndex >= PRELOADED_ADS_SIZE) {

            CoroutineScope(Dispatchers.Main).launch {
               adListener?.onAdsLoaded()
            }
            return
        }

        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {

            try {
                // This listener only logs; the view is taken from the returned PHResult below.
                val callback = object : NativeAdLoadListener {
                    override fun onAdLoaded(view: View) {
                        Timber.d("onAdLoaded()-> called")

                    }

                    override fun onAdFailedToLoad(error: PhLoadAdError) {
                        Timber.e("onAdFailedToLoad()-> Error: $error")
                    }

                }
                when (val ad = PremiumHelper.getInstance().adManager.loadNativeAd(
                    nativeAdInterface,
                    callback,
                    false,
                    null
                )) {
                    is PHResult.Success -> {
                        // A Success with a null value adds nothing but still moves the chain on.
                        if (ad.value != null) {
                            nativeAds.add(ad.value!!)

                        }
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                Timber.e("Failed to load ad: ${e.message}")
            } finally {
                loadNativeAd(nativeAdInterface, currentIndex + 1)
            }
        }

    }

    /**
    This method initiates the preloading of different types of ads, such as banner and native ads. */
    internal fun startPreloadingAds() {
        // Each call starts a new chain that appends to the existing list, so repeated calls grow
        // it beyond the preload count.
        if (adSettings.adType == PhAdsAdapter.AdType.BANNER) {
            loadBannerAd()

        } else if (adSettings.adType == PhAdsAdapter.AdType.NATIVE) {
            initNativeAd()
        }
    }

    internal fun updateRepeatInterval(newRepeat: Int) {
        // Values below 1 become 1, so the divisions and modulos in the interval-mode math never
        // see a zero: 0 or -2 both give 1.
        repeatInterval = maxOf(newRepeat, 1)
    }
}

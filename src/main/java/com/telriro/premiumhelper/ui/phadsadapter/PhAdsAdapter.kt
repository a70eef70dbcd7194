/*
 * Wraps an existing RecyclerView adapter and mixes ad items in among its rows. AdLoader decides
 * which positions hold ads, how many items the combined list has, and how positions convert
 * between the combined list and the wrapped adapter. Content positions go to the wrapped adapter
 * after conversion. Ad positions get a container that is filled later: the ad view is fetched on
 * the IO dispatcher and attached on the main thread. Changes reported by the wrapped adapter pass
 * through an inner observer that converts their positions, billing purchase results force full
 * refreshes, and both stay active until destroy is called.
 */
package com.telriro.premiumhelper.ui.phadsadapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asObservable
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * adLoader holds all position bookkeeping and supplies the ad views. recyclerView provides the
 * grid span and the height used to size the ad interval, and posts deferred notifications.
 */
@SuppressLint("CheckResult", "NotifyDataSetChanged")
internal class PhAdsAdapter(
    private val adLoader: AdLoader,
    adapter: RecyclerView.Adapter<*>,
    val recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdListener {

    /**
     * Zero means not measured yet. In grid mode it is set once from the first content holder
     * created, and ad containers are then given that height.
     */
    private var gridItemLayoutHeight: Int = 0

    /**
     * Holder for ad items. Only holders created for ITEM_TYPE_ADS are of this type, so the
     * lifecycle callbacks use it to tell ad rows from rows of the wrapped adapter.
     */
    internal class AdRecyclerViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * Read once in the constructor, while the inflated view is not yet attached, so the root
         * it returns is the inflated layout itself.
         */
        val containerView: ViewGroup = view.rootView as ViewGroup
    }

    /**
     * Unchecked cast, so holders made by the wrapped adapter can be handed back to it unchanged.
     */
    private val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder> =
        adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>

    /**
     * Registered on the wrapped adapter in init, re-registered around setHasStableIds, and removed
     * in destroy.
     */
    private val dataObserver: AdapterDataObserver = AdapterDataObserver()

    /**
     * One-shot flag. The first content bind that sees it true measures a row and replaces the
     * provisional repeat interval.
     */
    private var repeatIntervalUpdate: Boolean = false

    /**
     * Disposed in destroy. Until then every purchase result refreshes the whole list.
     */
    private var purchaseSubscription: Disposable? = null

    companion object {
        /**
         * View type returned for ad positions. A wrapped adapter that used the same type value
         * would get ad holders for those rows.
         */
        private const val ITEM_TYPE_ADS = 777
    }

    init {
        // Registers this adapter so that onAdsLoaded rebinds the preloaded ad slots.
        adLoader.adListener = this
        if (adLoader.preloadedAdsCount != 0) {
            adLoader.startPreloadingAds()
        }

        // Provisional interval, used only until the first content item has been measured in
        // onBindViewHolder.
        if (adLoader.showOneAdPerScreen) {
            adLoader.updateRepeatInterval(33)
            repeatIntervalUpdate = true
        }

        if (recyclerView.layoutManager is GridLayoutManager) {
            adLoader.setGridLayoutSpan(
                (recyclerView.layoutManager as GridLayoutManager).spanCount
            )
        }

        // Calls super directly to copy the wrapped adapter's stable-ID setting. The override below
        // would unregister dataObserver before it has ever been registered.
        super.setHasStableIds(this.adapter.hasStableIds())
        this.adapter.registerAdapterDataObserver(dataObserver)

        // The emitted value is ignored; any purchase result rebinds every item on the main thread.
        purchaseSubscription = PremiumHelper.getInstance()
            .billing
            .purchaseResult
            .asObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { notifyDataSetChanged() }
    }

    /**
     * RecyclerView refuses to change stable IDs on an adapter that has registered observers. The
     * wrapped adapter's observer is therefore removed around the change and added back afterwards.
     */
    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(hasStableIds)
        this.adapter.unregisterAdapterDataObserver(dataObserver)
        this.adapter.setHasStableIds(hasStableIds)
        this.adapter.registerAdapterDataObserver(dataObserver)
    }

    override fun getItemViewType(position: Int): Int {
        return if (adLoader.isAdPosition(position)) {
            ITEM_TYPE_ADS
        } else getOriginalItemViewType(position)
    }

    override fun getItemId(position: Int): Long {
        // Without stable IDs in the wrapped adapter, no item reports an ID, ads included.
        if (!adapter.hasStableIds()) return RecyclerView.NO_ID
        // Ad slots use their own combined position as their ID. All other positions take the
        // wrapped adapter's ID at the converted position.
        return if (adLoader.isFilledPosition(position)) {
            getAdItemId(position)
        } else {
            getOriginalItemId(position)
        }
    }

    override fun getItemCount(): Int {
        // AdLoader turns the wrapped count into the combined count, ad slots included.
        return adLoader.getItemCount(adapter.itemCount)
    }

    private fun getOriginalItemViewType(position: Int): Int {
        return adapter.getItemViewType(adLoader.getOriginalPosition(position))
    }

    private fun getAdItemId(position: Int): Long {
        return position.toLong()
    }

    private fun getOriginalItemId(position: Int): Long {
        return adapter.getItemId(adLoader.getOriginalPosition(position))
    }

    /**
     * Ad holders have their containers emptied, so the ad view can be moved into another container
     * later. Content holders go back to the wrapped adapter that created them.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is AdRecyclerViewHolder) {
            if (adLoader.isFilledPosition(holder.getAdapterPosition())) {
                (holder.containerView).removeAllViews()
            }
            super.onViewRecycled(holder)
        } else {
            adapter.onViewRecycled(holder)
        }
    }

    /**
     * This callback and the attach and detach callbacks below all follow one rule: ad holders are
     * handled by the base class, and content holders by the wrapped adapter.
     */
    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        return if (holder is AdRecyclerViewHolder) {
            super.onFailedToRecycleView(holder)
        } else {
            adapter.onFailedToRecycleView(holder)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is AdRecyclerViewHolder) {
            super.onViewAttachedToWindow(holder)
        } else {
            adapter.onViewAttachedToWindow(holder)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is AdRecyclerViewHolder) {
            super.onViewDetachedFromWindow(holder)
        } else {
            adapter.onViewDetachedFromWindow(holder)
        }
    }

    /**
     * Rebinds the slots at 0, r, 2r and so on, up to PRELOADED_ADS_SIZE slots. For example, with
     * PRELOADED_ADS_SIZE 3 and repeatInterval 5, positions 0, 5 and 10 are notified.
     */
    override fun onAdsLoaded() {
        var i = 0
        while (i < AdLoader.PRELOADED_ADS_SIZE * adLoader.repeatInterval) {
            notifyItemChanged(i)
            i += adLoader.repeatInterval
        }
    }

    /**
     * Ad types inflate the native ad layout. Every other type is created by the wrapped adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_TYPE_ADS) {
            val layoutInflater =
                LayoutInflater.from(parent.context).inflate(R.layout.layout_native_ads, parent, false)
            AdRecyclerViewHolder(layoutInflater)
        } else {
            val r = adapter.onCreateViewHolder(parent, viewType)

            // In grid mode, the first content holder is measured with no size limits to get its
            // natural height. The refresh is posted so it runs after the current layout pass
            // rather than during it.
            if (adLoader.isGridLayout() && gridItemLayoutHeight == 0) {
                r.itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                // Save height of layout
                gridItemLayoutHeight = r.itemView.measuredHeight
                // Force data update
                recyclerView.post { notifyGridItemsChanged() }
            }

            r
        }
    }

    /**
     * RecyclerView binds through the payload overload below, so this overload is not reached from
     * RecyclerView.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        when (getItemViewType(position)) {
            ITEM_TYPE_ADS -> {

                val adContainer = (holder as AdRecyclerViewHolder).containerView

                // Grid cells then get ads of the same height as the content items.
                if (adLoader.isGridLayout() && gridItemLayoutHeight != 0) {
                    adContainer.let {
                        val layoutParams = it.layoutParams
                        layoutParams.height = gridItemLayoutHeight
                        it.layoutParams = layoutParams
                    }
                }

                val adPosition = if (adLoader.isFixedPositionAds) {
                    0 // Always loads first ad view
                } else {
                    // Ads are numbered per interval block. For example, with repeatInterval 5,
                    // position 10 asks for ad 2.
                    position / adLoader.repeatInterval
                }
                // The ad view is fetched off the main thread; view changes are switched back to
                // Main, since views may only be touched there.
                val scope = CoroutineScope(Dispatchers.IO)
                scope.launch {
                    try {
                        val adView = adLoader.getAdView(adPosition)
                        withContext(Dispatchers.Main) {
                            if (adContainer != null && adView != null) {
                                // A view can have only one parent, so an ad view still held by an
                                // older container is detached first.
                                if (adView.parent != null) {
                                    (adView.parent as ViewGroup).removeView(adView)
                                }
                                // Uses the container's exact width and lets the ad choose its own
                                // height, then lays the ad out at the container's measured size.
                                adView.measure(
                                    makeMeasureSpec(adContainer.width, EXACTLY),
                                    makeMeasureSpec(0, UNSPECIFIED)
                                )
                                adView.layout(0, 0, adContainer.measuredWidth, adContainer.measuredHeight)
                                adContainer.addView(adView)
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure while fetching or attaching is reported to Crashlytics, and
                        // the slot is left empty.
                        FirebaseCrashlytics.getInstance().recordException(e)
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                if (repeatIntervalUpdate) {
                    // Make ads every line in one item (LinearLayoutManger) or every row (if GridLayoutManager)
                    repeatIntervalUpdate = false
                    // The height is read in a pre-draw listener because the item has been laid out
                    // by then. The listener removes itself so it runs once, and it returns true so
                    // drawing goes ahead.
                    holder.itemView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            holder.itemView.viewTreeObserver.removeOnPreDrawListener(this)

                            val gridSpan = if (adLoader.isGridLayout()) adLoader.gridLayoutSpan else 1
                            val height = holder.itemView.height
                            // For example, a viewport of 1000 px with 300 px items gives
                            // ceil(3.33) = 4 rows; with span 2 that is 8 items, so the interval
                            // becomes 7.
                            val newInterval =
                                ceil((getScrollViewHeight(recyclerView)).toDouble() / height).toInt() * gridSpan
                            adLoader.updateRepeatInterval(newInterval - 1)
                            // Changing the interval moves every ad position, so the whole list is
                            // rebound after the current draw.
                            recyclerView.post { notifyDataSetChanged() }

                            return true
                        }
                    })
                }

                try {
                    // A recycled holder hidden by an earlier failed bind is shown again.
                    holder.itemView.visibility = View.VISIBLE
                    // The combined position is converted back to the wrapped position before the
                    // wrapped adapter binds it.
                    adapter.onBindViewHolder(holder, adLoader.getOriginalPosition(position), payloads)
                } catch (e: Exception) {
                    // A content item whose bind fails is hidden instead of letting the exception
                    // escape.
                    holder.itemView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Uses the height of the nearest ScrollView or NestedScrollView ancestor as the visible
     * height, and falls back to the RecyclerView's own height.
     */
    private fun getScrollViewHeight(view: RecyclerView): Int {
        val viewParent = getScrollViewInHierarchy(view)
        return if (viewParent != null) {
            viewParent.height
        } else {
            view.height
        }
    }

    /**
     * Walks up the parents recursively and stops at the root view. Both scroll view classes extend
     * FrameLayout, so the cast holds.
     */
    private fun getScrollViewInHierarchy(view: View): FrameLayout? {
        val parent = view.parent
        return when {
            parent is ScrollView || parent is NestedScrollView -> {
                parent as FrameLayout
            }
            parent == view.rootView -> {
                // we reached end of tree and didn't find a sub-class of ScrollView
                null
            }
            else -> {
                getScrollViewInHierarchy((parent as View))
            }
        }
    }

    /**
     * Notifies the items of the first grid row so their height is updated after the first layout
     */
    private fun notifyGridItemsChanged() {
        // Notifies positions 0 through gridLayoutSpan inclusive, and does nothing when the span is
        // negative.
        val endPosition = adLoader.gridLayoutSpan
        if (endPosition >= 0) {
            for (i in 0..endPosition) notifyItemChanged(i)
        }
    }

    /**
     * Unregisters the data observer from the wrapped adapter and ends the purchase subscription
     */
    fun destroy() {
        // Afterwards no wrapped change or purchase result reaches this adapter, so it should not
        // be reused once this has been called.
        if (adapter.hasObservers()) {
            adapter.unregisterAdapterDataObserver(dataObserver)
        }
        purchaseSubscription?.dispose()
    }

    /**
     * Converts wrapped-adapter notifications into combined positions with getPhAdsPosition. Ranges
     * it cannot convert fall back to a full refresh.
     */
    inner class AdapterDataObserver : RecyclerView.AdapterDataObserver() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onChanged() {
            notifyDataSetChanged()
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            try {
                val start = adLoader.getPhAdsPosition(positionStart)
                // Both ends of the range are converted, so ads inside it are counted. For example,
                // if wrapped items 2 to 4 become 2 to 5 because of an ad, 4 items are notified.
                notifyItemRangeChanged(start, adLoader.getPhAdsPosition(positionStart + itemCount - 1) - start + 1)
            } catch (e: Exception) {
                notifyDataSetChanged()
                Timber.d(e)
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            try {
                // Only the start position is converted; the inserted count is passed on unchanged.
                notifyItemRangeInserted(adLoader.getPhAdsPosition(positionStart), itemCount)
            } catch (e: Exception) {
                notifyDataSetChanged()
                Timber.d(e)
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            // Moves are not converted; the whole list is rebound instead.
            notifyDataSetChanged()
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            try {
                // A removal that reaches the wrapped adapter's current count refreshes everything.
                // Other removals notify from the converted start, and an exception is only logged
                // here, without a full-refresh fallback.
                if (positionStart + itemCount >= adapter.itemCount) {
                    notifyDataSetChanged()
                } else {
                    notifyItemRangeRemoved(adLoader.getPhAdsPosition(positionStart), itemCount)
                }
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }

    internal enum class AdType {
        NATIVE,
        BANNER
    }
}

/*
 * Runs the premium purchase screen: a two-column feature grid, a background video and three
 * package cards (yearly, weekly, lifetime) whose prices come from the payment client. onCreate
 * starts the price query in a coroutine and builds the cards and their click listeners. When the
 * query succeeds, skuKeys maps each product id to its details, and setPackageDetails fills in the
 * prices, the per-month figure and the saving, then selects the yearly card. Tapping the already
 * selected card, or the continue button, buys selectedSku. A purchased result is acknowledged, the
 * subscribed flag is saved and StartActivity is opened.
 */
package com.mirator.proPhotoEditor.activities

import ai.prinolix.payments.PaymentClient
import ai.prinolix.payments.PaymentFactory
import ai.prinolix.payments.extensions.getAllSku
import ai.prinolix.payments.models.PaymentResource
import ai.prinolix.payments.models.PaymentResponseCode
import ai.prinolix.payments.models.PurchaseState
import ai.prinolix.payments.models.VyroPurchase
import ai.prinolix.payments.models.VyroSkuDetails
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mklimek.frameviedoview.FrameVideoView
import com.mirator.proPhotoEditor.R
import com.mirator.proPhotoEditor.adapters.PremiumFeatureAdapter
import com.mirator.proPhotoEditor.databinding.NewActivityPurchaseBinding
import com.mirator.proPhotoEditor.utilities.AppUtilities
import com.mirator.proPhotoEditor.utilities.setupWindow
import com.mirator.proPhotoEditor.utilities.showToast
import com.mirator.proPhotoEditor.viewModels.PurchaseActivityViewModel
import java.time.Period
import kotlinx.coroutines.launch
import kotlin.math.ceil

class PurchaseActivity : AppCompatActivity() {

    companion object {
        /**
         * Kept in the companion object so the nested YearlyPackageHolder, which has no reference
         * to the activity, can read the trial period; setPackageDetails writes it before selecting
         * the yearly card.
         */
        private var freeTrial: String = ""
    }

    private lateinit var binding: NewActivityPurchaseBinding
    /**
     * Order matters: setPackageDetails selects index 0 as the yearly card.
     */
    private lateinit var skuViewHolders: List<SkuPackageHolder>
    private val viewModel: PurchaseActivityViewModel by viewModels()

    private var selectedSku = AppUtilities.yearlyKey
    private var skuKeys: Map<String, VyroSkuDetails>? = null
    /**
     * Both amounts start at 0 and hold micros prices once details arrive.
     */
    private var yearlyAmount: Long? = 0
    private var weeklyAmount: Long? = 0

    private lateinit var paymentClient: PaymentClient

    /**
     * The same fade pair is applied when leaving and, in startActivity below, on every launch.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupWindow()
        binding = NewActivityPurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setPackageDetails reads skuViewHolders, so initViews must have built the holders before
        // the price query returns.
        lifecycleScope.launch { initBillings() }
        initViews()
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so fullscreen and the white navigation bar come back after
        // returning from another screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.white)
    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    private fun initViews() {
        configurePremiumRecyclerView(binding)
        configurePurchaseVideo(binding)

        val yearly =  YearlyPackageHolder(binding.yearlyPackage, binding.mostPopular, binding.continueBtn, binding.extraView, AppUtilities.yearlyKey)
        val weekly = SkuPackageHolder(binding.weekPackage, AppUtilities.weeklyKey)
        val lifetime = SkuPackageHolder(binding.lifetimePackage, AppUtilities.onetapKey)

        skuViewHolders = listOf(yearly, weekly, lifetime)
    }

    private fun initListeners() {
        binding.continueBtn.setOnClickListener { purchaseSku() }

        binding.crossImg.setOnClickListener { finish() }

        for (holder in skuViewHolders) {
            holder.parent.setOnClickListener {
                // A second tap on the selected card buys it; a first tap only moves the selection,
                // e.g. with yearly selected, tapping weekly selects weekly and tapping weekly
                // again starts the purchase.
                if (selectedSku == holder.skuKey)
                    purchaseSku()

                skuViewHolders.filter { it != holder }.forEach { it.deselect() }

                holder.select()

                selectedSku = holder.skuKey
            }
        }
    }

    private fun configurePremiumRecyclerView(binding: NewActivityPurchaseBinding) {
        val layoutManager = GridLayoutManager(this, 2)

        binding.premiumRecyclerView.run {
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            adapter = PremiumFeatureAdapter(viewModel.getPremiumFeaturesList(this@PurchaseActivity))
        }
    }

    private fun configurePurchaseVideo(binding: NewActivityPurchaseBinding) {
        binding.inAppVideo.run {
            // Builds an android.resource URI pointing at the raw video bundled in the app.
            setup(android.net.Uri.parse("android.resource://" + packageName + "/" + R.raw.purchase_screen_video))
            setFrameVideoViewListener(MediaPlayerPreparedListener())
        }
    }

    private suspend fun initBillings() {
        paymentClient = PaymentFactory.getClient(this)

        val skuDetailsIdList = listOf(AppUtilities.onetapKey)
        // otherSubscriptionKey is fetched with the others, but no card shows it, and
        // setPackageDetails skips it.
        val subscriptionLists = listOf(AppUtilities.weeklyKey, AppUtilities.otherSubscriptionKey, AppUtilities.yearlyKey)

        val skuDetailsList = paymentClient.getAllSku(skuDetailsIdList, subscriptionLists)

        if (skuDetailsList is PaymentResource.Error){
            showToast("Failed to fetch subscriptions")
            finish()
        }
        else if (skuDetailsList is PaymentResource.Success) {
            // Keys each detail by its product id; if an id were repeated, toMap keeps the last
            // entry.
            skuKeys =
                skuDetailsList.data.map { it.sku }
                    .zip(skuDetailsList.data)
                    .toMap()

            setPackageDetails()
        }
    }

    private fun purchaseSku() {
        lifecycleScope.launch {
            // Still null if the price query failed or has not finished, so a tap before prices
            // load closes the screen.
            if (skuKeys == null) {
                showToast("Failed to fetch subscriptions")
                finish()
                return@launch
            }

            // Throws inside the coroutine when the selected key was not among the returned
            // details.
            val skuDetails = skuKeys!![selectedSku] ?:
                throw IllegalStateException("Failed to find purchase key")

            val purchaseResource = paymentClient.purchaseSku(this@PurchaseActivity, skuDetails)

            validateAndAcknowledge(purchaseResource)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setPackageDetails() {

        if (skuKeys == null) {
            showToast("Failed to fetch subscriptions")
            finish()
            return
        }

        try {
            // Only the weekly, yearly and one-time keys update views; any other returned key is
            // ignored.
            skuKeys!!.forEach{
                val skuKey = it.key
                val skuDetails = it.value

                if (skuKey == AppUtilities.weeklyKey) {
                    binding.weekAmount.text = skuDetails.price
                    weeklyAmount = skuDetails.priceAmountMicros
                }
                else if (skuKey == AppUtilities.yearlyKey) {
                    binding.yearlyAmount.text = skuDetails.price + "/Yearly"
                    yearlyAmount = skuDetails.priceAmountMicros
                    // Long division happens before the double division: a yearly price of
                    // 59_990_000 micros gives 59_990_000 / 12 = 4_999_166, then / 1e6 = 4.999166,
                    // formatted as "5.00".
                    binding.perMonthAmount.text = "${skuDetails.priceCurrencyCode} ${
                        "%.2f".format((yearlyAmount)!! / 12 / 1e6)
                    }/Month"

                    // Must be set before skuViewHolders[0].select() so the yearly card shows the
                    // trial length.
                    freeTrial = skuDetails.freeTrialPeriod

                    skuViewHolders[0].select()
                }
                else if (skuKey == AppUtilities.onetapKey)
                    binding.lifetimeAmount.text = skuDetails.price
            }

            if (weeklyAmount !== null && yearlyAmount !== null)
                calculatePercentage(weeklyAmount!!, yearlyAmount!!)
        }
        catch (exception: Exception){
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    fun calculatePercentage(weeklyAmount: Long ,yearlyAmount: Long){
        try {
            // Saving compared with paying the weekly price for each of the 52 weeks
            val value = ceil(100 - yearlyAmount.toFloat() / 52 / weeklyAmount * 100).toInt()
            // With weekly 4_990_000 and yearly 59_990_000 micros: 59_990_000 / 52 / 4_990_000 *
            // 100 ≈ 23.12, so 100 − 23.12 = 76.88, which rounds up to 77.
            binding.lifeSaveText.text = "${getString(R.string.save)} $value${getString(R.string.off)}"
        }
        catch (e : Exception){
            // Prints the original stack trace, then records a new exception with a fixed message
            // rather than the caught one.
            FirebaseCrashlytics.getInstance().recordException(e.printStackTrace().run{
                Exception("Cannot calculate percentage ${Unit}")
            })
        }
    }

    private fun updateAppPurchaseStatus() {
        // Both the stored preference and the in-memory flag are set, so the current process and
        // later launches see the subscription.
        AppUtilities.saveBooleanPreference(this, "KEY_SUBSCRIBED_VYRO", true)
        AppUtilities.isSubscribed = true
        startActivity(Intent(this, StartActivity::class.java))
        finish()
    }

    private suspend fun validateAndAcknowledge(purchaseResource: PaymentResource<VyroPurchase>) {
        when (purchaseResource) {
            is PaymentResource.Error -> {
                // A user cancel is silent; any other error code shows a toast and leaves the
                // screen open.
                if (purchaseResource.code != PaymentResponseCode.USER_CANCELED)
                    showToast("Failed to proceed with purchase")
            }
            is PaymentResource.Success -> {

                when (purchaseResource.data.purchaseState){
                    PurchaseState.UNSPECIFIED_STATE -> {
                        showToast("Invalid purchase state")
                    }
                    PurchaseState.PURCHASED -> {

                        showToast("Your purchase was successful, restart app for changes to apply")
                        // The purchase is acknowledged before the subscribed state is saved and
                        // the screen is replaced.
                        paymentClient.acknowledgePurchase(purchaseResource.data)

                        updateAppPurchaseStatus()
                    }
                    PurchaseState.PENDING -> {
                        // A pending purchase shows a toast only; nothing is saved until a later
                        // result reports PURCHASED.
                        showToast("Your purchase is pending")
                    }
                }
            }
        }
    }

    /**
     * Wraps one package card; select and deselect only swap the card background between the two
     * drawables.
     */
    open class SkuPackageHolder(val parent: ConstraintLayout, val skuKey: String) {

        open fun select() {
            parent.background = loadDrawable(R.drawable.selected_price_pack_bg)
        }

        open fun deselect() {
            parent.background = loadDrawable(R.drawable.non_selected_price_pack_bg)
        }

        fun loadDrawable(@DrawableRes id: Int) =
            ContextCompat.getDrawable(parent.context, id)

    }

    /**
     * Also drives the "most popular" badge, the special-offer view and the continue button text,
     * which appear only on the yearly card.
     */
    class YearlyPackageHolder(parent: ConstraintLayout,
                              private val popularTextView: TextView,
                              private val continueButtonView: TextView,
                              private val specialOfferView: View,
                              skuKey: String) : SkuPackageHolder(parent, skuKey) {
        override fun select() {
            super.select()
            popularTextView.background = loadDrawable(R.drawable.most_popular_bg_first)
            specialOfferView.background = loadDrawable(R.drawable.special_offer_button)

            if(freeTrial.isNotEmpty()){
                // freeTrial is an ISO-8601 period, and only its days part is shown: "P3D" gives "3
                // Day", and "P1W" parses to 7 days.
                val period = Period.parse(freeTrial)
                continueButtonView.text = "${period.days} Day " + parent.resources.getString(R.string.free_trial)
                popularTextView.text = "${period.days} Day " + parent.resources.getString(R.string.free_trial)
            }
            else{

                // With no trial period, the text is just the free-trial string, without a day
                // count.
                continueButtonView.text = parent.context.resources.getString(R.string.free_trial)
                popularTextView.text = parent.context.resources.getString(R.string.free_trial)
            }
        }

        override fun deselect() {
            // Sets the same background as the base deselect and also restores the badge, the offer
            // view and the purchase label.
            parent.background = loadDrawable(R.drawable.non_selected_price_pack_bg)
            popularTextView.background = loadDrawable(R.drawable.most_popular_bg)
            specialOfferView.background = loadDrawable(R.drawable.specialofferbg)
            continueButtonView.text = parent.context.resources.getString(R.string.purchase)
        }
    }
}

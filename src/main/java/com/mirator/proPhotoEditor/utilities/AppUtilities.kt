package com.mirator.proPhotoEditor.utilities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.mirator.proPhotoEditor.backgroundThreads.AppContextual
import vyro.networklibrary.models.Category
import vyro.networklibrary.models.ImageItem
import vyro.networklibrary.storages.AppDataStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * App-wide settings, the premium state and file helpers.
 */
object AppUtilities {

    /** Preference file and key of the config server's root address (read by ServiceFactory). */
    const val KEY_PREFERENCE_NAME = "__ROOT_KEY_VALUE"
    const val KEY_SUBSCRIBED = "KEY_SUBSCRIBED_VYRO"

    // Store product ids.
    const val yearlyKey = "pro_yearly"
    const val weeklyKey = "pro_weekly"
    const val otherSubscriptionKey = "pro_monthly"
    const val onetapKey = "pro_lifetime"

    // ---- Premium: one persisted flag, loaded at start by loadPremium. ----

    @JvmField
    var isPremium: Boolean = false

    /** Written by a purchase and by the subscription check; persists the flag. */
    var isSubscribed: Boolean
        get() = isPremium
        set(value) {
            isPremium = value
            saveBooleanPreference(AppContextual.instance, KEY_SUBSCRIBED, value)
        }
    val isPurchased: Boolean get() = isPremium
    val proPurchased: Boolean get() = isPremium
    val adsDisabled: Boolean get() = isPremium
    val saveForFree: Boolean get() = isPremium

    @JvmStatic
    fun loadPremium(context: Context) {
        isPremium = getBooleanPref(context, KEY_SUBSCRIBED)
    }

    // ---- Editor values. ----

    const val recentCategoryId = -1L
    const val stockCategoryId = -2L
    const val defaultProgress = 50
    const val defaultSeekbarProgress = 50
    const val vibranceValue = 50f
    const val vibranceMax = 1f
    const val outputScale = 1

    @JvmField
    var DOWNLOAD_COMPLETE = false
    @JvmField
    var isImageSaved = false

    /** Loaded for stock items that carry no image of their own. */
    const val defaultImageUrl = "file:///android_asset/default_image.png"

    /** Maps value from [inMin, inMax] onto [outMin, outMax]. */
    @JvmStatic
    fun map(value: Float, inMin: Float, inMax: Float, outMin: Float, outMax: Float): Float =
        outMin + (value - inMin) * (outMax - outMin) / (inMax - inMin)

    // ---- Preferences: one preference file per key, as SettingsFragment writes "themePref". ----

    @JvmStatic
    fun saveBooleanPreference(context: Context?, key: String, value: Boolean) {
        context?.getSharedPreferences(key, Context.MODE_PRIVATE)?.edit()?.putBoolean(key, value)?.apply()
    }

    @JvmStatic
    fun getBooleanPref(context: Context?, key: String): Boolean =
        context?.getSharedPreferences(key, Context.MODE_PRIVATE)?.getBoolean(key, false) ?: false

    // ---- Files. ----

    @JvmStatic
    fun loadJsonFromAsset(context: Context, fileName: String): String? = try {
        context.assets.open(fileName).bufferedReader().use { it.readText() }
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }

    private fun slotFile(context: Context, slot: Int) = File(context.filesDir, "slot_$slot.png")

    /** Slot 1 holds the tinted selection the eraser starts from, slot 0 the cut-out. */
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap, slot: Int) {
        FileOutputStream(slotFile(context, slot)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The eraser's starting selection (slot 1). */
    @JvmStatic
    fun loadBitmap(context: Context): Bitmap =
        BitmapFactory.decodeFile(slotFile(context, 1).absolutePath) ?: throw IOException("No saved selection")

    /** Scales the bitmap to fit inside width x height, keeping its aspect ratio. */
    @JvmStatic
    fun resizeBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        val scale = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
    }

    private fun namedFile(context: Context, dir: String, name: String, ext: String) =
        File(File(context.filesDir, dir), name + ext)

    /** Saves under the app's files folder, e.g. "./WebImages", "webhit", ".jpg". */
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap, dir: String, name: String, ext: String): File {
        val file = namedFile(context, dir, name, ext)
        file.parentFile?.mkdirs()
        val format = if (ext.equals(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        FileOutputStream(file).use { bitmap.compress(format, 100, it) }
        return file
    }

    /** Loads a saved image into the editor's Recent list (the data folder's "Stock"), newest first. */
    @JvmStatic
    fun loadImageFile(context: Context, dir: String, name: String, ext: String): File {
        val stock = File(AppDataStore.getInstance().getDataPath(context), "Stock")
        stock.mkdirs()
        val target = File(stock, name + System.currentTimeMillis() + ext)
        namedFile(context, dir, name, ext).copyTo(target, true)
        return target
    }

    /** Background image of a downloaded pack item: data folder / pack folder / image name. */
    @JvmStatic
    fun getBitmapPath(context: Context, category: Category, item: ImageItem): String =
        AppDataStore.getInstance().getDataPath(context) + File.separator + category.folderName + File.separator + item.imgBackOrig

    /** Front (3D) image of a downloaded pack item. */
    @JvmStatic
    fun getFrontPath(context: Context, category: Category, item: ImageItem): String =
        AppDataStore.getInstance().getDataPath(context) + File.separator + category.folderName + File.separator + item.imageFrontOrig

    // ---- Store and ads. ----

    @JvmStatic
    fun rateApp(context: Context?) {
        context ?: return
        openStore(context, "details?id=${context.packageName}")
    }

    /** Opens a store page in the store app; the market: scheme fails with ActivityNotFoundException when no store app
     *  handles it, and the fallback opens the same page over https. */
    @JvmStatic
    fun openStore(context: Context, page: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://$page")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/$page")))
        }
    }

    /** Fills the ad view's assets and shows it as this container's only child. */
    fun ViewGroup.populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        (adView.headlineView as? TextView)?.text = nativeAd.headline
        (adView.bodyView as? TextView)?.text = nativeAd.body
        (adView.callToActionView as? TextView)?.text = nativeAd.callToAction
        val icon = nativeAd.icon
        adView.iconView?.visibility = if (icon == null) View.INVISIBLE else View.VISIBLE
        (adView.iconView as? ImageView)?.setImageDrawable(icon?.drawable)
        adView.mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        adView.setNativeAd(nativeAd)
        (adView.parent as? ViewGroup)?.removeView(adView)
        removeAllViews()
        addView(adView)
        visibility = View.VISIBLE
    }
}

/*
 * Builds a settings screen from the fragment_settings layout and handles its taps and its dark
 * mode switch in this one fragment, which registers itself as the listener for each control in
 * onViewCreated. Taps on the back and upgrade controls are passed on to the host through
 * viewClickListener. The other controls start intents for a web page, a store page, an email or a
 * share sheet, or open a RatingDialog that calls back into onViewClick. Toggling the switch stores
 * the choice under "themePref" and recreates the hosting activity.
 */
package com.mirator.proPhotoEditor.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.mirator.proPhotoEditor.Dialogs.RatingDialog
import com.mirator.proPhotoEditor.R
import com.mirator.proPhotoEditor.interfaces.ViewClickListener
import com.mirator.proPhotoEditor.utilities.AppUtilities

class SettingsFragment : Fragment(), View.OnClickListener, ViewClickListener,
    CompoundButton.OnCheckedChangeListener {

    private lateinit var shareView: View
    private lateinit var switchView: View
    private lateinit var feedbackView: View
    private lateinit var visitView: View
    private lateinit var rateView: View
    lateinit var ratingDialog: RatingDialog
    private lateinit var vyroText: TextView
    private lateinit var textView5: TextView
    private lateinit var upgrade: Button
    private lateinit var backButton: ImageView
    private lateinit var title: TextView
    private lateinit var darkModeSwitch: Switch
    /**
     * Set by the host. While it is null, taps on the back and upgrade controls have no effect.
     */
    var viewClickListener: View.OnClickListener? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    /**
     * Every view is looked up before any listener is attached or checkPremium runs, because
     * reading a lateinit field before it is assigned throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backButton = view.findViewById(R.id.back_button)
        title = view.findViewById(R.id.title)
        upgrade = view.findViewById(R.id.upgrade)
        textView5 = view.findViewById(R.id.textView5)
        vyroText = view.findViewById(R.id.vyroText)
        darkModeSwitch = view.findViewById(R.id.dark_mode_switch)
        rateView = view.findViewById(R.id.rateView)
        shareView = view.findViewById(R.id.shareView)
        feedbackView = view.findViewById(R.id.feedbackView)
        visitView = view.findViewById(R.id.visitView)

        // The label becomes the version string resource, a space, then versionName. If the package
        // lookup fails, the label keeps the text from the layout.
        try {
            val pInfo = requireContext().packageManager
                .getPackageInfo(requireContext().packageName, 0)
            val version = pInfo.versionName
            textView5.text = "${getString(R.string.version)} $version"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Html.fromHtml turns markup in the string resource into styled text.
        vyroText.text = Html.fromHtml(getString(R.string.our_other_apps))

        val pref = AppUtilities.getBooleanPref(requireActivity(), "themePref")
        // The saved state is applied before the listener is attached, so restoring it does not
        // fire onCheckedChanged and restart the activity.
        darkModeSwitch.isChecked = pref

        backButton.setOnClickListener(this)
        upgrade.setOnClickListener(this)
        textView5.setOnClickListener(this)
        vyroText.setOnClickListener(this)
        rateView.setOnClickListener(this)
        shareView.setOnClickListener(this)
        feedbackView.setOnClickListener(this)
        visitView.setOnClickListener(this)
        darkModeSwitch.setOnCheckedChangeListener(this)
        checkPremium()
    }

    /**
     * The button is hidden when AppUtilities.isPremium is true and shown otherwise. Calling this
     * before onViewCreated throws, since upgrade is lateinit.
     */
    fun checkPremium() {
        if (AppUtilities.isPremium) {
            upgrade.visibility = View.GONE
        } else upgrade.visibility = View.VISIBLE
    }

    /**
     * Only an Int action of 6 is acted on. Every other action, and a null one, is ignored.
     */
    override fun onViewClick(action: Any?, view: View?) {
        if (action is Int) {
            when (action) {
                6 -> {
                    AppUtilities.rateApp( context)
                }
            }
        }
    }

    /**
     * Only the dark mode switch is handled. The activity is finished and a new instance of the
     * same class is started so it is rebuilt with the stored theme, and the fade pair replaces the
     * default transition.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            R.id.dark_mode_switch -> {
                // apply() writes the value asynchronously, and the write is queued before the
                // activity is finished.
                val mBooleanPreferences = requireContext().getSharedPreferences("themePref", Context.MODE_PRIVATE)
                val editor = mBooleanPreferences.edit()
                editor.putBoolean("themePref", isChecked)
                editor.apply();
                // Restart the activity so the new theme is applied
                val activity: Activity = requireActivity()
                activity.finish()
                activity.startActivity(Intent(activity, activity.javaClass))
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
    }

    /**
     * A null view or an unlisted id matches no branch and does nothing. The back and upgrade taps
     * forward the same view, so the host can tell them apart by id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.visitView -> {
                openLink()
            }
            R.id.back_button -> {
                if (viewClickListener != null) {
                    viewClickListener!!.onClick(v)
                }
            }
            R.id.upgrade -> {
                if (viewClickListener != null) {
                    viewClickListener!!.onClick(v)
                }
            }
            R.id.vyroText -> {
                openGoogleLink()
            }
            R.id.rateView -> {
                showRatingDialog()
            }
            R.id.feedbackView -> {
                feedback()
            }
            R.id.shareView -> {
                shareApp()
            }
        }
    }

    /**
     * ACTION_SENDTO with a mailto URI limits handlers to email apps. resolveActivity is checked
     * first, so with no email app the tap is ignored instead of startActivity throwing
     * ActivityNotFoundException.
     */
    private fun feedback() {
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:contact@mail.example") // only email apps should handle this

            putExtra(Intent.EXTRA_EMAIL, "contact@mail.example")
            putExtra(Intent.EXTRA_SUBJECT, "")
        }

        if (emailIntent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(emailIntent)
        }
    }

    /**
     * A new dialog is created on each tap. show() only schedules the fragment transaction, so the
     * listener and the settings flag set right after it are in place before the dialog builds its
     * view.
     */
    private fun showRatingDialog() {
        ratingDialog = RatingDialog()

        ratingDialog.show(this.childFragmentManager, "rating")
        ratingDialog.viewClickListener = this
        ratingDialog.setCancelable(true)
        ratingDialog.settings = true
    }

    /**
     * Shares a plain-text message through the system chooser path for ACTION_SEND. No
     * resolveActivity check comes before startActivity here.
     */
    fun shareApp() {

        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(
            Intent.EXTRA_TEXT,
            "Hey check out my app at: https://play.google.com/store/apps/details?id=com.example.photoeditor"
        )
        sharingIntent.type = "text/plain"
        startActivity(sharingIntent)
    }

    /**
     * ACTION_VIEW with an https URI is handled by whichever app claims web links, usually a
     * browser.
     */
    fun openLink() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://www.studio.example")
        startActivity(intent)
    }

    /**
     * The store path and the fragment's context are handed to AppUtilities.openStore.
     */
    fun openGoogleLink() {
        AppUtilities.openStore(requireContext(), "dev?id=YOUR_DEVELOPER_ID")
    }
}

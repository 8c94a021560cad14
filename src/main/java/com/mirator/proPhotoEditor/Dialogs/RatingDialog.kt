/*
 * Presents a rating dialog whose ComboRatingBar drives the smiley image, title, message and button
 * state, and reports a result code to viewClickListener when the dialog closes. The view is
 * inflated in onCreateView and wired in initViews, which runs from onViewCreated. Each rating
 * change goes through the companion's updateForRating, which also stores the value in rateInt.
 * Both the button and the dontShow text save the UserNever preference and dismiss, but only the
 * button sets clicked, which onDismiss reads to choose the code.
 */
package com.mirator.proPhotoEditor.Dialogs

import android.text.Html
import android.widget.TextView
import com.mirator.proPhotoEditor.R
import com.mirator.proPhotoEditor.interfaces.ViewClickListener
import com.mirator.proPhotoEditor.utilities.AppUtilities
import com.mirator.ratingBars.ComboRatingBar
import com.mirator.ratingBars.RatingBarsHelper
import me.grantland.widget.AutofitTextView

class RatingDialog : androidx.fragment.app.DialogFragment() {
	lateinit var titleText: TextView
	lateinit var thanksText: TextView
	lateinit var smileyView: android.widget.ImageView
	/**
	 * Set only by the main button; onDismiss reads it and then clears it.
	 */
	var clicked: Boolean = false
	lateinit var dontShowText: TextView
	lateinit var button: android.widget.Button
	lateinit var bestText: me.grantland.widget.AutofitTextView
	/**
	 * Last rating accepted by updateForRating; onDismiss compares it with 5.
	 */
	var rateInt: Int = 0

	var viewClickListener: ViewClickListener? = null
	lateinit var comboRatingBar: ComboRatingBar
	fun initViews(view: android.view.View) {
		comboRatingBar = view.findViewById(R.id.crRating)
		smileyView = view.findViewById(R.id.ivSimi)
		bestText = view.findViewById(R.id.bestTxt)
		titleText = view.findViewById<AutofitTextView>(R.id.titleTxt)
		thanksText = view.findViewById<AutofitTextView>(R.id.thanksText)
		dontShowText = view.findViewById(R.id.dontShow)
		dontShowText.text = Html.fromHtml(getString(R.string.dont_show))
		button = view.findViewById(R.id.btn)
		// The listener is attached before the initial setRating, so any change notification from
		// that call reaches updateForRating.
		comboRatingBar.setOnRatingChangeListener { ratingBar, rating -> onRatingChanged(this, ratingBar, rating) }
		comboRatingBar.setRating(comboRatingBar.numStars)
		button.setOnClickListener {
			clicked = true
			AppUtilities.saveBooleanPreference(context, "UserNever", true)
			dismiss()
		}
		dontShowText.setOnClickListener {
			clicked = false
			AppUtilities.saveBooleanPreference(context, "UserNever", true)
			dismiss()
		}
		// Read only here, so settings must be set before the view is created to hide the dontShow
		// option.
		if (settings) dontShowText.visibility = android.view.View.GONE
	}

	var settings=false
	override fun onCreateView(
		inflater: android.view.LayoutInflater,
		container: android.view.ViewGroup?,
		savedInstanceState: android.os.Bundle?
	): android.view.View {
		return inflater.inflate(R.layout.fragment_progress_dialog2, container)
	}

	// Reports 6 when the button was pressed with the full rating, 5 otherwise.
	override fun onDismiss(dialog: android.content.DialogInterface) {
		super.onDismiss(dialog)
		if (clicked) {
			// Cleared so that a later dismiss without a button press reports 5.
			clicked = false
			if (rateInt == 5) {

				if (viewClickListener != null) viewClickListener!!.onViewClick(
					6,
					button
				)
			} else {

				if (viewClickListener != null) viewClickListener!!.onViewClick(5, button)
			}
		} else {

			if (viewClickListener != null) viewClickListener!!.onViewClick(5, button)
		}
	}

	override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initViews(view)
	}

	companion object{
		fun onRatingChanged(instance: RatingDialog, ratingBarsHelper: RatingBarsHelper, rating: Int) {
			updateForRating(instance, ratingBarsHelper, rating)

		}

		private fun updateForRating(dialog: RatingDialog, ratingBarsHelper: RatingBarsHelper, rating: Int) {
			// Changes made while the bar's ignoreChanges flag is set leave the views and rateInt
			// untouched.
			if (dialog.comboRatingBar.ignoreChanges) return
			dialog.rateInt = rating
			// Rating 0 disables the button; the when below has no case for 0 or 5, so those two
			// ratings are handled only by the ifs.
			if (rating == 0) {
				dialog.smileyView.setImageResource(R.drawable.ic_very_bad)
				dialog.titleText.text=dialog.getString(R.string.rate_us_on_play_store)
				dialog.thanksText.text=dialog.getString(R.string.sorry)
				  dialog.button?.isEnabled = false
			} else dialog.button?.isEnabled = true
			// Example: rating 3 enables the button and labels it submit, then the when sets
			// ic_seem12 and the thank-you texts. Only rating 5 gets the rate_us label.
			if (rating == 5) {
				dialog.smileyView.setImageResource(R.drawable.ic_flirt)
				dialog.button.text = dialog.getString(R.string.rate_us)
				dialog.titleText.text=dialog.getString(R.string.rate_this_app)
				dialog.thanksText.text=dialog.getString(R.string.if_you_love_our)
			} else dialog.button.text = dialog.getString(R.string.submit)
			when (rating) {
				1 -> {
					dialog.smileyView.setImageResource(R.drawable.ic_nerd)
					dialog.titleText.text=dialog.getString(R.string.please_give_your)
					dialog.thanksText.text=dialog.getString(R.string.please_tell_us_what_you)
				}
				2 -> {
					dialog.smileyView.setImageResource(R.drawable.ic_moustach)
					dialog.titleText.text=dialog.getString(R.string.please_give_your)
					dialog.thanksText.text=dialog.getString(R.string.please_tell_us_what_you)
				}
				3 -> {
					dialog.smileyView.setImageResource(R.drawable.ic_seem12)
					dialog.titleText.text=dialog.getString(R.string.rate_this_app)
					dialog.thanksText.text=dialog.getString(R.string.thank_you_for_taking_your)
				}
				4 -> {
					dialog.smileyView.setImageResource(R.drawable.ic_flirt)
					dialog.titleText.text=dialog.getString(R.string.rate_this_app)
					dialog.thanksText.text=dialog.getString(R.string.thank_you_for_taking_your)
				}
			}
		}
	}


}

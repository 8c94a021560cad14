/*
 * Shows a frameless dialog inflated from fragment_progress_dialog, with its window background made
 * transparent so only the layout is visible. Both show methods commit the add transaction allowing
 * state loss, so they can be called after the host has saved its state.
 */
package com.mirator.proPhotoEditor.Dialogs

import com.mirator.proPhotoEditor.R

class ProgressDialog : androidx.fragment.app.DialogFragment() {
	companion object {
	}

	// The style reaches the dialog only when set before it is created.
	override fun onCreate(savedInstanceState: android.os.Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_FRAME, android.R.style.Theme)
	}

	override fun onCreateView(
		inflater: android.view.LayoutInflater,
		container: android.view.ViewGroup?,
		savedInstanceState: android.os.Bundle?
	): android.view.View {
		return inflater.inflate(R.layout.fragment_progress_dialog, container)
	}

	override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Colour 0 is fully transparent, so it replaces the theme's window background.
		dialog!!.window!!.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(0))
	}

	override fun show(manager: androidx.fragment.app.FragmentManager, tag: String?) {
		// Any IllegalStateException from beginning or committing the transaction is dropped, and
		// the dialog is then not shown.
		try {
			val ft: androidx.fragment.app.FragmentTransaction = manager.beginTransaction()
			ft.add(this, tag)
			ft.commitAllowingStateLoss()
		} catch (ignored: IllegalStateException) {
		}
	}

	fun showAllowingStateLoss(manager: androidx.fragment.app.FragmentManager, tag: String?) {
		val ft: androidx.fragment.app.FragmentTransaction = manager.beginTransaction()
		ft.add(this, tag)
		ft.commitAllowingStateLoss()
	}
}

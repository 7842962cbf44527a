/*
 * Builds and shows alert dialogs, with thin entry points for an activity or a fragment that all
 * end in showDialog.
 */
package com.ralretix.core.uis

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/** Dialogs with a title, a message and up to two buttons; a null button text leaves that button out. */
object AlertDialogHelper {
    /**
     * Builds and shows the dialog in one step and returns it so the caller can dismiss it.
     * AlertDialog closes itself after either button's callback runs.
     */
    fun showDialog(
        context: Context, title: String, message: String, positive: String?, negative: String?,
        onPositive: () -> Unit, onNegative: () -> Unit
    ): AlertDialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positive) { _, _ -> onPositive() }
        .setNegativeButton(negative) { _, _ -> onNegative() }
        .show()

    fun show(activity: Activity, title: String, message: String, positive: String?, negative: String?, onPositive: () -> Unit, onNegative: () -> Unit) =
        showDialog(activity, title, message, positive, negative, onPositive, onNegative)

    /**
     * requireContext throws IllegalStateException when the fragment is not attached, so this works
     * only while it is.
     */
    fun showAlert(fragment: Fragment, title: String, message: String, positive: String?, negative: String?, onPositive: () -> Unit, onNegative: () -> Unit) =
        showDialog(fragment.requireContext(), title, message, positive, negative, onPositive, onNegative)
}

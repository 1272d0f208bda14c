/*
 * Builds the dialogs that set and check the parental control password, which is stored and
 * compared through the app settings from AppManager. Each dialog adds its positive button listener
 * after show. A wrong or empty entry leaves the dialog open with a toast. Only success dismisses
 * it and runs the callback.
 */
package co.dalnetro.iptv.ui.channelsControl

import android.content.Context
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import co.dalnetro.iptv.R
import co.dalnetro.iptv.app.AppManager
import co.dalnetro.iptv.utils.Helpers

/**
 * Parent control password dialog
 */
object PasswordDialog {

    /**
     * The callback runs only after a non-empty password has been typed the same in both fields and
     * stored.
     */
    fun set(context: Context, callback: () -> Unit) {
        val builder = AlertDialog.Builder(context)

        builder.setTitle(R.string.set_password_title)
        builder.setView(R.layout.view_set_password)
        builder.setPositiveButton(R.string.set_password, null)
        builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel()}

        val dialog = builder.show()

        val passwordEt = dialog.findViewById<EditText>(R.id.et_password)
        val passwordCheckEt = dialog.findViewById<EditText>(R.id.et_password_check)

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val password = passwordEt?.text

            // Catches both a missing field and an empty entry before any comparison.
            if (password.isNullOrEmpty()) {
                Toast.makeText(context, R.string.invalid_password, Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            val confirm = passwordEt?.text.toString()

            // Both fields must hold the same text; for example "1234" and "1243" leave the dialog
            // open with a mismatch toast and store nothing.
            if (confirm == passwordCheckEt?.text.toString()) {
                val appManager = AppManager.getInstance()
                appManager.appSettings.setControlPassword(passwordEt?.text.toString())
                Toast.makeText(context, R.string.password_set, Toast.LENGTH_LONG).show()
                // Here the callback runs before dismiss, while check dismisses first.
                callback()
                dialog.dismiss()
            }
            else {
                Toast.makeText(context, R.string.password_not_match, Toast.LENGTH_LONG).show()
            }
        }
    }

    fun check(context: Context, callback: () -> Unit) {
        val builder = AlertDialog.Builder(context)

        builder.setTitle(R.string.prompt_password_title)
        builder.setView(R.layout.view_check_password)
        builder.setPositiveButton(android.R.string.ok, null)
        builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
            dialog.cancel()
        }

        val dialog = builder.show()

        val text = dialog.findViewById<EditText>(R.id.et_password)

        // The keyboard's done action hides the keyboard and reuses the positive button's handler;
        // returning true marks the action as consumed, and other actions fall through with false.
        text?.setOnEditorActionListener { v, actionId, _ ->
            Log.d("MARLO", "TESTTT 111")
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Log.d("MARLO", "TESTTT")
                Helpers.hideSoftKeyboard(v)
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                return@setOnEditorActionListener true
            }
            false
        }

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {

            val password = text?.text

            if (password.isNullOrEmpty()) {
                Toast.makeText(context, R.string.invalid_password, Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            val appManager = AppManager.getInstance()
            val appSettings = appManager.appSettings

            // The entered text is passed as a String to the settings, which decide whether it
            // matches.
            val matched = appSettings.checkControlPassword(text?.text.toString())

            if (matched) {
                dialog.dismiss()
                callback()
            }
            else {
                Toast.makeText(context, R.string.invalid_password, Toast.LENGTH_LONG).show()
            }
        }
    }
}

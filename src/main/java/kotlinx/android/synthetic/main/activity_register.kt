/* What the Kotlin Android Extensions plugin generated for activity_register.xml: the views by id. The plugin doesn't run under Maven. */
package kotlinx.android.synthetic.main.activity_register

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ralretix.core.R
import io.github.armcha.autolink.AutoLinkTextView

/**
 * Names shared with activity_login map to the same ids, so either package's getter finds the view.
 * AccountsTest reads register.etAccount through the login package and imports only the
 * register-only names from here, which keeps the names unambiguous.
 */
val Activity.tvQQLogin: TextView get() = findViewById(R.id.tvQQLogin)

val Activity.tvWxLogin: TextView get() = findViewById(R.id.tvWxLogin)

val Activity.ivLogo: ImageView get() = findViewById(R.id.ivLogo)

/**
 * Like every getter here, it repeats findViewById on each read, so a view kept from before a new
 * setContentView is the old one.
 */
val Activity.btRegister: Button get() = findViewById(R.id.btRegister)

val Activity.etAccount: EditText get() = findViewById(R.id.etAccount)

val Activity.etPassword: EditText get() = findViewById(R.id.etPassword)

val Activity.etPassword2: EditText get() = findViewById(R.id.etPassword2)

val Activity.etCode: EditText get() = findViewById(R.id.etCode)

/**
 * The register screen's agreement box, separate from login's ischeck.
 */
val Activity.ischeckres: CheckBox get() = findViewById(R.id.ischeckres)

val Activity.tvPact: AutoLinkTextView get() = findViewById(R.id.tvPact)

/**
 * Starts the login screen and closes this one, as AccountsTest checks.
 */
val Activity.tvLogin: TextView get() = findViewById(R.id.tvLogin)

val Activity.tvPhoneLogin: TextView get() = findViewById(R.id.tvPhoneLogin)

val Activity.ivShowpass: ImageView get() = findViewById(R.id.ivShowpass)

/**
 * Switches the repeated password between shown and hidden on each tap.
 */
val Activity.ivShowpass2: ImageView get() = findViewById(R.id.ivShowpass2)

val Activity.ivDel: ImageView get() = findViewById(R.id.ivDel)

/* What the Kotlin Android Extensions plugin generated for activity_login.xml: the views by id. The plugin doesn't run under Maven. */
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ralretix.core.R
import io.github.armcha.autolink.AutoLinkTextView

/**
 * Each getter looks the view up by id again on every read, in the activity's current content.
 * Before setContentView, or on a layout without the id, the non-null return type makes the read
 * throw.
 */
val Activity.tvQQLogin: TextView get() = findViewById(R.id.tvQQLogin)

val Activity.tvWxLogin: TextView get() = findViewById(R.id.tvWxLogin)

val Activity.etAccount: EditText get() = findViewById(R.id.etAccount)

val Activity.etPassword: EditText get() = findViewById(R.id.etPassword)

val Activity.ivLogo: ImageView get() = findViewById(R.id.ivLogo)

/**
 * The agreement box: AccountsTest shows that login is refused while it is unticked.
 */
val Activity.ischeck: CheckBox get() = findViewById(R.id.ischeck)

val Activity.btLogin: Button get() = findViewById(R.id.btLogin)

/**
 * The agreement text, whose links are ClickableSpans.
 */
val Activity.tvPact: AutoLinkTextView get() = findViewById(R.id.tvPact)

val Activity.tvRegister: TextView get() = findViewById(R.id.tvRegister)

val Activity.tvPhoneLogin: TextView get() = findViewById(R.id.tvPhoneLogin)

val Activity.ivShowpass: ImageView get() = findViewById(R.id.ivShowpass)

/**
 * Clears both the account and password fields, as AccountsTest checks.
 */
val Activity.ivDel: ImageView get() = findViewById(R.id.ivDel)

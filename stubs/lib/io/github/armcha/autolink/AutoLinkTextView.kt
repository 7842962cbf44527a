/*
 * Stand-in for AutoLinkTextView (io.github.armcha:AutoLinkTextView), which no registry here serves.
 * Only what the app calls: url mode, url labels, the url colour and the click callback.
 */
package io.github.armcha.autolink

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * Only MODE_URL exists here, whereas the library also has modes such as hashtags, mentions, phone
 * numbers and emails.
 */
open class Mode

/** Links every http(s) url in the text. */
object MODE_URL : Mode()

/** A tapped link: the url as written and the label it is shown as. */
class AutoLinkItem(val originalText: String, val transformedText: String)

class AutoLinkTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var modes: MutableSet<Mode>? = mutableSetOf()
    private val transformations = HashMap<String, String>()
    private var onClick: ((AutoLinkItem) -> Unit)? = null
    var urlModeColor = Color.BLUE

    init {
        movementMethod = LinkMovementMethod.getInstance()
    }

    fun addAutoLinkMode(vararg mode: Mode) {
        modes!!.addAll(mode)
    }

    fun addUrlTransformations(vararg pairs: Pair<String, String>) {
        transformations.putAll(pairs)
    }

    fun onAutoLinkClick(body: (AutoLinkItem) -> Unit) {
        onClick = body
    }

    // TextView's constructor sets the text before this class's fields exist, so modes is null then.
    override fun setText(text: CharSequence?, type: BufferType?) {
        if (modes?.contains(MODE_URL) != true || text == null) return super.setText(text, type)
        val built = SpannableStringBuilder()
        var last = 0
        for (match in Regex("https?://\\S+").findAll(text)) {
            built.append(text, last, match.range.first)
            // This item carries only the two texts, whereas the library's AutoLinkItem also gives
            // the match's start, end and mode.
            val item = AutoLinkItem(match.value, transformations[match.value] ?: match.value)
            val start = built.length
            built.append(item.transformedText)
            built.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClick?.invoke(item)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = urlModeColor
                }
            }, start, built.length, 0)
            last = match.range.last + 1
        }
        built.append(text, last, text.length)
        super.setText(built, BufferType.SPANNABLE)
    }
}

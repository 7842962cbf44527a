/*
 * A single WebView fills the screen. The url extra is required, since the !! throws without it,
 * while the title extra may be absent.
 */
package com.ralretix.core.activities

import android.os.Bundle
import android.webkit.WebView
import com.gushenge.core.constants.IntentKeys

/** Shows the page at the url extra under the title extra. */
class BrowserActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(IntentKeys.title)
        val webView = WebView(this)
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra(IntentKeys.url)!!)
    }
}

/*
 * Small fragments: two show an empty layout, one plays a video taken from its arguments, and one
 * builds a titled text page in code. The two that carry data keep it in the arguments Bundle, so
 * the fragment manager can make them again.
 */
package com.store.core.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import cn.jzvd.JzvdStd
import com.gushenge.core.beans.Video
import com.ralretix.core.R
import com.ralretix.core.uis.TitleView

/** The liked list of the larger program, which this code only opens. */
class LikeFragment : BaseFragment() {
    /**
     * attachToRoot is false because the fragment manager adds the view to container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.empty, container, false)
}

/** The liked videos of the larger program, which this code only opens. */
class VideoLikeFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.empty, container, false)
}

/** Plays one video. */
class VideoPageFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_video_play, container, false)
        // Throws unless the fragment was made through newInstance: requireArguments fails without
        // arguments, and the cast fails without a Video under video.
        val video = requireArguments().getSerializable("video") as Video
        view.findViewById<JzvdStd>(R.id.player).setUp(video.url, video.title)
        return view
    }

    companion object {
        /**
         * Stores the video under the key that onCreateView reads.
         */
        fun newInstance(video: Video) = VideoPageFragment().apply { arguments = Bundle().apply { putSerializable("video", video) } }
    }
}

/** A page with a title bar and a text. */
class PageFragment() : BaseFragment() {
    // Kept in the arguments, so the page can be made again after rotation or process death.
    constructor(title: String, text: String) : this() {
        arguments = bundleOf("title" to title, "text" to text)
    }

    /**
     * Read from the arguments on every access. The no-argument constructor alone sets no
     * arguments, so reading then throws.
     */
    private val title get() = requireArguments().getString("title")!!
    private val text get() = requireArguments().getString("text")!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page = LinearLayout(requireContext())
        page.orientation = LinearLayout.VERTICAL
        page.addView(TitleView(requireContext()).apply { setText(title) })
        // Inside apply, a bare text means the TextView's own text, so the qualified name is needed
        // to reach the page's text.
        page.addView(TextView(requireContext()).apply { text = this@PageFragment.text })
        return page
    }
}

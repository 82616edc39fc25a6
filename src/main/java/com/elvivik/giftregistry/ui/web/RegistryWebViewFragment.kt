/*
 * Shows one web page inside a fragment with a toolbar. newInstance packs the page address and a
 * title string resource into the arguments bundle, and onViewCreated reads both back, enables
 * JavaScript and loads the page. The binding lives from onCreateView until onDestroyView, and the
 * lifecycle callbacks pass resume and pause on to the WebView and destroy it along with the view.
 */
package com.elvivik.giftregistry.ui.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.annotation.StringRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.elvivik.giftregistry.databinding.WebViewBaseBinding
import com.elvivik.giftregistry.ui.common.BaseFragment

class RegistryWebViewFragment : BaseFragment() {

  /**
   * Non-null only between onCreateView and onDestroyView, and the !! reads elsewhere rely on that
   * window.
   */
  private var binding: WebViewBaseBinding? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = WebViewBaseBinding.inflate(inflater, container, false)

    return binding!!.root
  }

  @SuppressLint("SetJavaScriptEnabled")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Both argument reads assume the fragment was built through newInstance; a missing bundle
    // throws here.
    binding!!.toolbar.setTitle(arguments!!.getInt(TITLE_RES_KEY))
    binding!!.toolbar.setNavigationOnClickListener { getHostActivity()?.onBackPressed() }

    WebView.setWebContentsDebuggingEnabled(false)

    val settings = binding!!.webView.settings
    settings.javaScriptEnabled = true

    binding!!.webView.loadUrl(arguments!!.getString(URL_KEY))
  }

  override fun onResume() {
    super.onResume()
    binding!!.webView.onResume()
  }

  override fun onPause() {
    super.onPause()
    binding!!.webView.onPause()
  }

  override fun onDestroyView() {
    // The WebView is destroyed while the binding still holds it, before the reference is dropped.
    binding?.webView?.destroy()
    binding = null
    super.onDestroyView()
  }

  companion object {

    private const val URL_KEY = "webview_url"
    private const val TITLE_RES_KEY = "title_res"

    fun newInstance(url: String, @StringRes titleRes: Int): RegistryWebViewFragment {
      val webViewFragment = RegistryWebViewFragment()
      val args = Bundle()
      args.putString(URL_KEY, url)
      args.putInt(TITLE_RES_KEY, titleRes)
      webViewFragment.arguments = args

      return webViewFragment
    }
  }
}

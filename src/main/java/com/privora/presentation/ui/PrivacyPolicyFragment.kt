/*
 * Shows the privacy policy page in a WebView.
 */
package com.privora.presentation.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.ids.ViewIds
import com.privora.R

/**
 * The privacy policy, loaded from its address.
 */
class PrivacyPolicyFragment : Fragment(R.layout.fragment_privacy_policy) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The address comes from a string resource and is loaded again each time the view is
        // created.
        view.findViewById<WebView>(ViewIds.webView).loadUrl(getString(R.string.privacy_policy_url))
    }
}

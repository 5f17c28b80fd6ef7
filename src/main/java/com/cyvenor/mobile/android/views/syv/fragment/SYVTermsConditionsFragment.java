/*
 * Shows the vacation-sharing terms and conditions page in a WebView and pops itself off the back
 * stack when the close button is tapped. The page URL is built by turning a fixed relative path
 * into an absolute one with URLUtils.absoluteRCIUrl, and the close button reaches onClick through
 * the generated view binding.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.OnClick;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.utils.URLUtils;
import com.cyvenor.mobile.android.views.fragments.BaseFragment;

public class SYVTermsConditionsFragment extends BaseFragment {

    private static final String TERMS_PATH = "/facebook/terms?mobile=true";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.syv_fragment_terms_conditions, container, false);

        WebView termsWebView = rootView.findViewById(R.id.terms_webview);
        // JavaScript and DOM storage are switched on before loadUrl, so the page's scripts can run
        // from its first load.
        termsWebView.getSettings().setJavaScriptEnabled(true);
        termsWebView.getSettings().setDomStorageEnabled(true);


        termsWebView.loadUrl(URLUtils.absoluteRCIUrl(getContext(), TERMS_PATH));

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActionBarTitle(getString(R.string.share_your_vacation_title));
    }

    @OnClick(R.id.close_btn)
    public void onClick(View view) {
        getScreenManager().popBackStack();
    }
}

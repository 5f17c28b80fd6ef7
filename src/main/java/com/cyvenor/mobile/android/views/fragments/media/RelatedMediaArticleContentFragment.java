package com.cyvenor.mobile.android.views.fragments.media;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.RCIArticle;

import java.text.DateFormat;
import java.util.ArrayList;

/**
 * Shows one article as HTML in a WebView.
 */
public class RelatedMediaArticleContentFragment extends RelatedMediaContentFragment<RCIArticle> {

    public static final String TAG = RelatedMediaArticleContentFragment.class.getSimpleName();

    private static final String TEXT_HTML_CHARSET_UTF_8 = "text/html; charset=utf-8";
    private static final String UTF_8 = "UTF-8";

    // region Fields
    @BindView(R.id.web_view_related_media_article_content)
    WebView webView;
    // endregion

    // region Fragment initialisation and Lifecycle

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_related_media_article_content, container, false);
    }

    // endregion


    // region Data

    @Override
    public void bindData() {
        // The superclass shows progress while no article is set.
        super.bindData();

        RCIArticle article = getContentItem();
        if (article != null) {
            // Format the article into HTML and load it into the web view

            String title = article.getName();
            // Formats in the default locale using the short date and time style.
            String publishDate = DateFormat.getInstance().format(article.getCreated());

            ArrayList<String> content = new ArrayList<>();
            content.add(0, article.getContent());
            // The format string receives title, date and body in that order. Joining a single
            // element with "" yields just the article content.
            String data = String.format(getString(R.string.text_view_article_content_format), title, publishDate, TextUtils.join("", content));
            // UTF-8 is stated both in the MIME type and as the encoding argument. The HTML is
            // loaded as it is, not as a URL, so "#" and "%" in it stay text.
            this.webView.loadDataWithBaseURL(null, data, TEXT_HTML_CHARSET_UTF_8, UTF_8, null);
        }
    }

    // endregion
}

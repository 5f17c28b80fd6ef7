/*
 * Finds the article content fragment's WebView in its layout and stores it in the fragment's
 * webView field. unbind clears that field and then the base binding's fields, and it refuses to
 * run twice.
 */
package com.cyvenor.mobile.android.views.fragments.media;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment_ViewBinding;

public class RelatedMediaArticleContentFragment_ViewBinding extends BaseDataFragment_ViewBinding {
  private RelatedMediaArticleContentFragment target;

  @UiThread
  public RelatedMediaArticleContentFragment_ViewBinding(RelatedMediaArticleContentFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks this id or if the view found there is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view_related_media_article_content, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    RelatedMediaArticleContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}

package com.cyvenor.mobile.android.views.fragments.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.OnApiResponse;
import com.cyvenor.mobile.android.api.model.RCIArticle;
import com.cyvenor.mobile.android.api.model.RCIContentList;
import com.cyvenor.mobile.android.utils.DateUtils;
import com.cyvenor.mobile.android.views.fragments.features.FeaturesContext;

public class RelatedMediaArticleFragment extends BaseRelatedMediaFragment<RCIArticle> {

    public static final String TAG = RelatedMediaArticleFragment.class.getSimpleName();

    //region Initialisation

    /***
     * Static maker for creating an article fragment that loads its articles through the given
     * FeaturesContext, starting at the given position.
     * @param featuresContext The FeaturesContext used to load the articles.
     * @param position The position of the article to show first.
     * @return Returns an instance of RelatedMediaArticleFragment.
     */
    public static RelatedMediaArticleFragment newInstance(FeaturesContext featuresContext, int position) {
        // List mode: articles are fetched through the context page by page, starting at the given
        // position.
        RelatedMediaArticleFragment fragment = new RelatedMediaArticleFragment();
        fragment.setArguments(featuresContext, position);
        return fragment;
    }

    /**
     * Single article mode: one page, no navigation buttons and no requests.
     */
    public static RelatedMediaArticleFragment newInstance(RCIArticle article) {
        RelatedMediaArticleFragment fragment = new RelatedMediaArticleFragment();
        fragment.setArguments(article);
        return fragment;
    }


    //endregion


    //region Lifecycle methods

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_related_media_article, container, false);
    }


    @Override
    public RelatedMediaContentFragment<RCIArticle> createContentFragment() {
        // Every pager page shows an article content fragment.
        return new RelatedMediaArticleContentFragment();
    }



    //endregion


    //region Data and RCI Integration


    @OnApiResponse
    public void onApiResponseArticles(RCIContentList<RCIArticle> contentList, int requestId) {
        // Receives the article lists requested in loadPage; requestId decides which positions they
        // fill.
        addData(contentList, requestId);
    }

    @Override
    protected String[] getNavButtonDetails(RCIArticle article) {
        if (article != null) {
            // A loaded article gives two values: its name, and its created date in the
            // features_article_format pattern.
            String formatStr = getContext().getString(R.string.features_article_format);
            return new String[]{article.getName(), new DateUtils().formatDate(article.getCreated(), formatStr)};
        }
        // A neighbour not yet loaded gets empty strings, so the button template still has
        // arguments to format.
        return new String[]{"", "", ""};
    }


    //endregion


}

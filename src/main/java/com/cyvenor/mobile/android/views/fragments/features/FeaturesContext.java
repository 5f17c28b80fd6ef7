/*
 * Describes which destination or experience a features screen is about, plus the content type and
 * related-content type it currently shows, and turns that state into API requests, fragments,
 * adapters, view holders and string resources. Screens pass it through fragment arguments as a
 * Serializable and derive narrower copies with plus, which clones and sets one type field while
 * leaving the original untouched. loadContent, loadDetail and loadView branch on the source type,
 * the title, holder and message methods on the content type, and the related-content methods on
 * the related type. Any method that switches on a type field needs that field set first, because a
 * switch on a null enum throws NullPointerException.
 */
package com.cyvenor.mobile.android.views.fragments.features;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.RCIMobileApi;
import com.cyvenor.mobile.android.api.enums.RCIContentType;
import com.cyvenor.mobile.android.api.enums.RCIRelatedContentType;
import com.cyvenor.mobile.android.api.enums.RCISourceContentType;
import com.cyvenor.mobile.android.api.model.RCIArticle;
import com.cyvenor.mobile.android.api.model.RCIAttraction;
import com.cyvenor.mobile.android.api.model.RCIDetailContent;
import com.cyvenor.mobile.android.api.model.RCIEvent;
import com.cyvenor.mobile.android.api.model.RCIFeaturedExperience;
import com.cyvenor.mobile.android.api.model.RCIFeaturedRegion;
import com.cyvenor.mobile.android.api.model.RCIGettingAround;
import com.cyvenor.mobile.android.api.model.RCIPage;
import com.cyvenor.mobile.android.api.model.RCIRelatedContent;
import com.cyvenor.mobile.android.api.model.RCIRelatedGenericContent;
import com.cyvenor.mobile.android.api.model.RCIVideo;
import com.cyvenor.mobile.android.views.adapters.BaseRelatedContentAdapter;
import com.cyvenor.mobile.android.views.adapters.GettingAroundAdapter;
import com.cyvenor.mobile.android.views.adapters.RelatedContentAdapter;
import com.cyvenor.mobile.android.views.adapters.viewholders.features.RCIArticleViewHolder;
import com.cyvenor.mobile.android.views.adapters.viewholders.features.RCIAttractionViewHolder;
import com.cyvenor.mobile.android.views.adapters.viewholders.features.RCIEventViewHolder;
import com.cyvenor.mobile.android.views.adapters.viewholders.features.RCIVideoViewHolder;
import com.cyvenor.mobile.android.views.fragments.BaseFragment;
import com.cyvenor.mobile.android.views.fragments.WebViewFragment;
import com.cyvenor.mobile.android.views.fragments.experience.ExperienceViewContentStubFragment;
import com.cyvenor.mobile.android.views.fragments.featured.DestinationFeaturedContentFragment;
import com.cyvenor.mobile.android.views.fragments.featured.ExperienceFeaturedContentFragment;
import com.cyvenor.mobile.android.views.fragments.media.RelatedMediaArticleFragment;
import com.cyvenor.mobile.android.views.fragments.media.RelatedMediaVideoFragment;

import java.io.Serializable;

public class FeaturesContext implements Serializable, Cloneable {
    /**
     * Picks which API service the load methods call: DESTINATION or EXPERIENCE.
     */
    private RCISourceContentType mSourceType;
    /**
     * Id of the destination or experience, passed unchanged to every service call.
     */
    private int mSourceId;
    /**
     * Content type of a single list (attractions, things to do, articles, videos); set on copies
     * made by plus.
     */
    private RCIContentType mContentType;
    /**
     * Decides which pair of child lists, adapter and titles the related-content methods choose.
     */
    private RCIRelatedContentType mRelatedContentType;
    /**
     * Shown as the experience name and formatted into toolbar titles by the fragments.
     */
    private String mSourceName;

    /**
     * Leaves the name and both type fields null until they are set or filled in by plus.
     */
    public FeaturesContext(RCISourceContentType sourceType, int sourceId) {
        this.mSourceType = sourceType;
        this.mSourceId = sourceId;
    }

    public FeaturesContext(RCISourceContentType sourceType, int sourceId, String sourceName) {
        this.mSourceType = sourceType;
        this.mSourceId = sourceId;
        this.mSourceName = sourceName;
    }

    /**
     * Everything stays null or zero; clone also falls back to this.
     */
    public FeaturesContext() {
    }

    @Override
    public FeaturesContext clone() {
        try {
            // A shallow copy is enough because every field is an int, a String or an enum, and
            // none of them can be changed in place, so the copy can be edited without touching
            // this object.
            return (FeaturesContext) super.clone();
        } catch (CloneNotSupportedException e) {
            // Object.clone throws this only for classes that do not implement Cloneable, and this
            // class does.
            return new FeaturesContext();
        }
    }

    public int getSourceId() {
        return mSourceId;
    }

    public void setSourceId(int sourceId) {
        this.mSourceId = sourceId;
    }

    public RCIContentType getContentType() {
        return mContentType;
    }

    public void setContentType(RCIContentType contentType) {
        this.mContentType = contentType;
    }

    public String getSourceName() {
        return mSourceName;
    }

    public void setSourceName(String sourceName) {
        this.mSourceName = sourceName;
    }

    public RCIRelatedContentType getRelatedContentType() {
        return mRelatedContentType;
    }

    public void setRelatedContentType(RCIRelatedContentType relatedContentType) {
        this.mRelatedContentType = relatedContentType;
    }

    public void setSourceType(RCISourceContentType sourceType) {
        this.mSourceType = sourceType;
    }

    public RCISourceContentType getSourceType() {
        return mSourceType;
    }

    /**
     * Returns whatever int the chosen service returns; callers hand it to registerRequest. The
     * page selects which slice of the list is fetched, and any source type other than the two
     * handled returns 0 without a request.
     */
    public int loadContent(RCIPage page) {
        switch (mSourceType) {
            case DESTINATION: {
                return RCIMobileApi.getInstance().getRegionDestinationService().getListContent(mSourceId, mContentType, page);
            }
            case EXPERIENCE: {
                return RCIMobileApi.getInstance().getExperienceService().getListContent(mSourceId, mContentType, page);
            }
        }
        return 0;
    }

    /**
     * Same dispatch as loadContent, but fetches the detail of the source, which FeaturesFragment
     * receives as RCIDetailContent; other source types return 0.
     */
    public int loadDetail() {
        switch (mSourceType) {
            case DESTINATION: {
                return RCIMobileApi.getInstance().getRegionDestinationService().getDetail(mSourceId);
            }
            case EXPERIENCE: {
                return RCIMobileApi.getInstance().getExperienceService().getDetail(mSourceId);
            }
        }
        return 0;
    }

    /**
     * Same dispatch again for the view of the source; other source types return 0.
     */
    public int loadView() {
        switch (mSourceType) {
            case DESTINATION: {
                return RCIMobileApi.getInstance().getRegionDestinationService().getView(mSourceId);
            }
            case EXPERIENCE: {
                return RCIMobileApi.getInstance().getExperienceService().getView(mSourceId);
            }
        }
        return 0;
    }

    /**
     * The type tag decides the cast, so content must be the class that matches its type or a
     * ClassCastException follows. Any other type, or no content, gets the stub fragment.
     */
    public BaseFragment getRelatedContentFragment(RCIRelatedGenericContent content) {
        if (content == null) {
            return ExperienceViewContentStubFragment.newInstance();
        }
        switch (content.getType()) {
            case RELATED_CONTENT: {
                RCIRelatedContent relatedContent = (RCIRelatedContent) content;
                // The child gets a copy whose related type is the content's own type, so
                // getRelatedContentAdapter and the title methods on that copy match this list.
                return RelatedContentFragment.newInstance(relatedContent.getLinkRows(), plus(content.getType()));
            }
            case GETTING_AROUND: {
                RCIGettingAround relatedContent = (RCIGettingAround) content;
                return RelatedContentFragment.newInstance(relatedContent.getLinkRows(), plus(content.getType()));
            }
            case FEATURED_REGION: {
                return DestinationFeaturedContentFragment.newInstance((RCIFeaturedRegion) content);
            }
            case FEATURED_EXPERIENCE: {
                return ExperienceFeaturedContentFragment.newInstance((RCIFeaturedExperience) content);
            }
        }
        return ExperienceViewContentStubFragment.newInstance();
    }

    /**
     * Only RELATED_CONTENT gets RelatedContentAdapter; every other value, null included, gets
     * GettingAroundAdapter.
     */
    public BaseRelatedContentAdapter getRelatedContentAdapter() {
        if (mRelatedContentType == RCIRelatedContentType.RELATED_CONTENT) {
            return new RelatedContentAdapter();
        }
        return new GettingAroundAdapter();
    }

    /**
     * Always returns exactly two fragments, which FeaturesFragment places into two frames.
     * GETTING_AROUND pairs attractions with events as things to do; any other value, null
     * included, pairs articles with videos. Each child gets a copy carrying its own content type,
     * so its titles and view holders match its data. content must not be null.
     */
    public BaseFragment[] getFeaturesContentFragments(RCIDetailContent content) {
        if (mRelatedContentType == RCIRelatedContentType.GETTING_AROUND) {
            return new BaseFragment[]{
                    FeaturesContentFragment.newInstance(plus(RCIContentType.ATTRACTIONS), content.getAttractions()),
                    FeaturesContentFragment.newInstance(plus(RCIContentType.THINGSTODO), content.getEvents())};
        }
        return new BaseFragment[]{
                FeaturesContentFragment.newInstance(plus(RCIContentType.ARTICLE), content.getArticles()),
                FeaturesContentFragment.newInstance(plus(RCIContentType.RCITV), content.getVideos())};
    }

    /**
     * Articles and videos open straight from the item itself; any other item goes to the
     * positional overload with position -1.
     */
    public BaseFragment getMediaFragment(Object item) {
        if (item instanceof RCIArticle) {
            return RelatedMediaArticleFragment.newInstance((RCIArticle) item);
        } else if (item instanceof RCIVideo) {
            return RelatedMediaVideoFragment.newInstance((RCIVideo) item);
        }

        return getMediaFragment(item, -1);
    }

    /**
     * Attractions open their source link in a web view, or give null when it has none. Events open
     * their link. Articles and videos open from a copy of this context typed ARTICLE or RCITV
     * together with the list position. Any other item gives null, so callers check the result.
     */
    public BaseFragment getMediaFragment(Object item, int position) {
        if (item instanceof RCIAttraction) {
            String sourceLink = ((RCIAttraction) item).getSourceLink();
            return sourceLink != null ? WebViewFragment.newInstance(sourceLink) : null;
        } else if (item instanceof RCIEvent) {
            RCIEvent event = (RCIEvent) item;
            return WebViewFragment.newInstance(event.getLink());
        } else if (item instanceof RCIArticle) {
            return RelatedMediaArticleFragment.newInstance(plus(RCIContentType.ARTICLE), position);
        } else if (item instanceof RCIVideo) {
            return RelatedMediaVideoFragment.newInstance(plus(RCIContentType.RCITV), position);
        }
        return null;
    }

    /**
     * A null content type throws in the switch; any unhandled value gets the empty string
     * resource.
     */
    public int getFeaturedContentTitle() {
        switch (mContentType) {
            case ATTRACTIONS:
                return R.string.featured_attractions;
            case THINGSTODO:
                return R.string.featured_things_to_do;
            case ARTICLE:
                return R.string.featured_articles;
            case RCITV:
                return R.string.featured_videos;
            default:
                return R.string.empty;
        }
    }

    /**
     * Attractions, events and articles share the item_featured_articles layout and differ only in
     * holder class; videos use their own layout. Any other content type returns null. The holder's
     * context comes from the parent view.
     */
    public RecyclerView.ViewHolder getViewHolder(LayoutInflater inflater, ViewGroup parent) {
        Context context = parent.getContext();
        View v;
        switch (mContentType) {
            case ATTRACTIONS:
                v = inflater.inflate(R.layout.item_featured_articles, parent, false);
                return new RCIAttractionViewHolder(v, context);
            case THINGSTODO:
                v = inflater.inflate(R.layout.item_featured_articles, parent, false);
                return new RCIEventViewHolder(v, context);
            case ARTICLE:
                v = inflater.inflate(R.layout.item_featured_articles, parent, false);
                return new RCIArticleViewHolder(v, context);
            case RCITV:
                v = inflater.inflate(R.layout.item_featured_videos, parent, false);
                return new RCIVideoViewHolder(v, context);
            default:
                return null;
        }
    }

    public void bindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        // holder must come from getViewHolder for the same content type, and data must be the
        // matching model class, or the casts throw ClassCastException.
        switch (mContentType) {
            case ATTRACTIONS:
                ((RCIAttractionViewHolder) holder).bindData((RCIAttraction) data);
                break;
            case THINGSTODO:
                ((RCIEventViewHolder) holder).bindData((RCIEvent) data);
                break;
            case ARTICLE:
                ((RCIArticleViewHolder) holder).bindData((RCIArticle) data);
                break;
            case RCITV:
                ((RCIVideoViewHolder) holder).bindData((RCIVideo) data);
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @NonNull
    public FeaturesContext plus(RCIRelatedContentType relatedType) {
        FeaturesContext clone = clone();
        clone.setRelatedContentType(relatedType);
        return clone;
    }

    /**
     * Same as the other plus, but sets the content type. getFeaturesContentFragments and
     * getMediaFragment use it to give each child its own type.
     */
    public FeaturesContext plus(RCIContentType contentType) {
        FeaturesContext clone = clone();
        clone.setContentType(contentType);
        return clone;
    }

    @StringRes
    protected int getRelatedContentTitle() {
        return mRelatedContentType == RCIRelatedContentType.GETTING_AROUND ? R.string.explore_experience_things_to_do : R.string.explore_experience_related_content;
    }

    @StringRes
    public int getRelatedContentBarTitle() {
        return mRelatedContentType == RCIRelatedContentType.GETTING_AROUND ? R.string.explore_experience_things_to_do_title : R.string.explore_experience_related_content_title;
    }

    public @StringRes
    int getNextButtonTemplate() {
        return RCIContentType.ARTICLE.equals(mContentType) ? R.string.button_next_article : R.string.button_next_video;
    }

    public @StringRes
    int getPrevButtonTemplate() {
        return RCIContentType.ARTICLE.equals(mContentType) ? R.string.button_previous_article : R.string.button_previous_video;
    }

    public @StringRes
    int getNoDataMessage() {
        switch (mContentType) {
            case ATTRACTIONS:
                return R.string.text_no_data_featured_attractions;
            case THINGSTODO:
                return R.string.text_no_data_featured_things_to_do;
            case ARTICLE:
                return R.string.text_no_data_featured_articles;
            case RCITV:
                return R.string.text_no_data_featured_videos;
            default:
                return 0;
        }
    }
}

/*
 * Shows one SYVAlbum for sharing and posts a user message with a link to the album's web page
 * through Facebook, Twitter or email. setAlbum fills the title, start month and thumbnail and
 * clears the message, and every edit updates a character counter. A social button's account tag
 * decides between starting a share with progress shown and asking the account to connect; the tags
 * come from the manager fetched in onCreate. The result returns as a sticky ShareStatus event on
 * the main thread, which hides the progress, shows a snackbar and is then removed. Touches outside
 * the message box hide the keyboard.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.analytics.AdobeAnalyticsWrapper;
import com.cyvenor.mobile.android.analytics.AnalyticsScreen;
import com.cyvenor.mobile.android.analytics.SocialMediaSourceType;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbum;
import com.cyvenor.mobile.android.utils.ImageLoader;
import com.cyvenor.mobile.android.utils.KeyboardHelper;
import com.cyvenor.mobile.android.utils.URLUtils;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment;
import com.cyvenor.mobile.android.views.syv.social.ConnectedAccount;
import com.cyvenor.mobile.android.views.syv.social.ShareStatus;
import com.cyvenor.mobile.android.views.syv.social.SocialAccountManager;
import com.cyvenor.mobile.android.views.syv.social.SocialNetwork;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SYVShareFragment extends BaseDataFragment implements View.OnClickListener {


    /**
     * Path given to URLUtils.buildRCIUrl together with an "album" query parameter to form the
     * share link.
     */
    private static final String ALBUM_WEB_PAGE = "/album/view";
    /**
     * In this class it appears only in the counter label, for example "5 / 115".
     */
    public static final int CHAR_COUNTS = 115;
    private static final int FACEBOOK_ACCOUNT = 0;
    private static final int TWITTER_ACCOUNT = 1;

    @BindView(R.id.share_message_edit)
    EditText shareMessageEdit;

    @BindView(R.id.album_title)
    TextView albumTitle;

    @BindView(R.id.album_start_date)
    TextView albumStartDate;

    @BindView(R.id.album_thumbnail)
    ImageView thumbnailView;

    @BindView(R.id.text_count_view)
    TextView textCountView;

    @BindViews({R.id.share_facebook_btn, R.id.share_twitter_btn})
    List<Button> mToggleAccountButtons;


    /**
     * Set by setAlbum. getShareLink reads its id, so setAlbum must run before any share or email
     * click.
     */
    private SYVAlbum album;

    private SocialAccountManager mSocialAccountManager;

    private final SimpleDateFormat formatter = new SimpleDateFormat("MMMM y", Locale.US);


    /**
     * A connected account gets the current message and share link, and progress stays on until
     * onEvent receives the ShareStatus. Otherwise connect() is called and nothing is posted on
     * this click. Analytics are tracked on every click: Facebook for share_facebook_btn and
     * Twitter for any other id.
     */
    @OnClick({R.id.share_facebook_btn, R.id.share_twitter_btn})
    public void onClickSocialShare(View view) {
        ConnectedAccount account = (SocialNetwork) view.getTag();
        if (account.isConnected()){
            mSocialAccountManager.share((SocialNetwork) view.getTag(), shareMessageEdit.getText().toString(), getShareLink());
            setShowingProgress(true);

        } else {
            account.connect();
        }

        if (view.getId()== R.id.share_facebook_btn){
            AdobeAnalyticsWrapper.getInstance().trackScreen(AnalyticsScreen.getUserShareSyvAlbumScreen(SocialMediaSourceType.FACEBOOK));
        } else{
            AdobeAnalyticsWrapper.getInstance().trackScreen(AnalyticsScreen.getUserShareSyvAlbumScreen(SocialMediaSourceType.TWITTER));
        }
    }

    @NonNull
    private String getShareLink() {
        // Album must be non-null here, because its id becomes the single "album" parameter.
        return URLUtils.buildRCIUrl(getContext(), ALBUM_WEB_PAGE, Collections.singletonMap("album", album.getId()));
    }


    /**
     * Sends the message, then a blank line, then the share link through the system chooser with a
     * fixed subject. For example, the message "Hi" becomes "Hi", an empty line, and the link.
     */
    @OnClick(R.id.share_email_btn)
    public void onClickEmail(View view) {
        String text = getShareLink();

        text = shareMessageEdit.getEditableText().toString() + "\n\n" + text;
        // send mail

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setData(Uri.parse("mailto:"));
        sendIntent.setType("text/html");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out my Vacation on Share Your Vacation");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");

        startActivity(Intent.createChooser(sendIntent, "Send mail..."));

        AdobeAnalyticsWrapper.getInstance().trackScreen(AnalyticsScreen.getUserShareSyvAlbumScreen(SocialMediaSourceType.EMAIL));

    }

    /**
     * The counter is rebuilt from the current length on each edit, so typing "Hello" shows "5 /
     * 115". The setText("") in setAlbum brings it back to "0 / 115".
     */
    @OnTextChanged(R.id.share_message_edit)
    public void addTextChanged(Editable s) {
        textCountView.setText(String.valueOf(0) + " / "+String.valueOf(CHAR_COUNTS));
        textCountView.setText(String.valueOf(s.length()) + " / "+String.valueOf(CHAR_COUNTS));

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching. The root view and share_icon_btn both send clicks to
        // onClick, so tapping them hides the keyboard.
        View view = inflater.inflate(R.layout.syv_fragment_share, container, false);
        View cancelButton = view.findViewById(R.id.share_icon_btn);
        cancelButton.setOnClickListener(this);
        view.setOnClickListener(this);
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here because onViewCreated, which runs later in the fragment lifecycle, reads
        // the accounts from it.
        mSocialAccountManager = SocialAccountManager.getInstance();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each tag ties a button to its account object; onClickSocialShare reads it back.
        mToggleAccountButtons.get(FACEBOOK_ACCOUNT).setTag(mSocialAccountManager.getFaceBookAccount());
        mToggleAccountButtons.get(TWITTER_ACCOUNT).setTag(mSocialAccountManager.getTwitterAccount());

    }

    /**
     * Must be called after the views are bound, since it writes to them. When the album has no
     * cover asset, the thumbnail is set INVISIBLE, which keeps its layout space.
     */
    public void setAlbum(SYVAlbum album) {
        this.album = album;
        albumTitle.setText(album.getTitle());
        albumStartDate.setText(formatter.format(album.getStartDate()));
        shareMessageEdit.setText("");
        if (album.getCoverAsset() != null) {
            ImageLoader.loadImage(thumbnailView, album.getCoverAsset().getThumbnail());
            thumbnailView.setVisibility(View.VISIBLE);
        } else {
            thumbnailView.setVisibility(View.INVISIBLE);

        }

    }

    /**
     * Because it is sticky, a ShareStatus posted while the fragment was not subscribed is still
     * delivered once it subscribes. Removing the sticky copy at the end stops a later subscription
     * from replaying the same result.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(final ShareStatus event) {
        setShowingProgress(false);
        if (event.isSuccess()) {
            getScreenManager().showAutoDismissSnackBar(getString(R.string.posted_successful));
        } else {
            getScreenManager().showAutoDismissSnackBar(getString(R.string.post_failed));
        }

        ShareStatus stickyEvent = EventBus.getDefault().getStickyEvent(ShareStatus.class);

        if(stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    @Override
    public void onClick(View view) {
        //hide the keyboard when touching outside the edit.
        if (view.getId() != R.id.share_message_edit) {
            KeyboardHelper.hideSoftKeyboard(getActivity(), view);
        }
    }
}

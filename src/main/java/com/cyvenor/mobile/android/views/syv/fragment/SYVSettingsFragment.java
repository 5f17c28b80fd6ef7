/*
 * Shows sharing settings for the signed-in user: a switch for whether their content is shareable,
 * and four connect/disconnect buttons for the camera roll and three social accounts. onCreate
 * takes the stored user and the social account manager. onViewCreated tags each button with its
 * account object and sets its label, and later clicks and connection events redraw the button from
 * that tag. Changing the switch sends an updated user to the server. Logging off clears the stored
 * user and every social connection, then returns to the landing screen.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.OnApiResponse;
import com.cyvenor.mobile.android.api.model.syv.SYVUser;
import com.cyvenor.mobile.android.user.RCIUserManager;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment;
import com.cyvenor.mobile.android.views.syv.social.ConnectedAccount;
import com.cyvenor.mobile.android.views.syv.social.ConnectionStatus;
import com.cyvenor.mobile.android.views.syv.social.SocialAccountManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SYVSettingsFragment extends BaseDataFragment {

    @BindView(R.id.togglebutton)
    Switch shareToggle;

    /**
     * The binding fixes the list order as camera roll, twitter, facebook, instagram, and the index
     * constants below depend on that order.
     */
    @BindViews({R.id.toggle_camera_roll_btn, R.id.toggle_twitter_btn, R.id.toggle_facebook_btn, R.id.toggle_instagram_btn})
    List<Button> mToggleAccountButtons;

    private static final int LOCAL_MEDIA_ASSET = 0;
    private static final int TWITTER_ACCOUNT = 1;
    private static final int FACEBOOK_ACCOUNT = 2;
    private static final int INSTAGRAM_ACCOUNT = 3;

    /**
     * Read once in onCreate. onViewCreated and the switch handler both dereference it, so a
     * signed-in user must exist before this fragment's view is created.
     */
    private SYVUser mUser;
    private SocialAccountManager mSocialAccountManager;

    @OnClick({R.id.toggle_camera_roll_btn, R.id.toggle_twitter_btn, R.id.toggle_facebook_btn, R.id.toggle_instagram_btn})
    public void onClickConnect(View view) {
        toggleConnectedButton((Button) view);
    }

    private void toggleConnectedButton(Button button) {
        // Relies on the tag set in onViewCreated, so clicks work only after the view has been
        // created.
        ConnectedAccount connectedAccount = (ConnectedAccount) button.getTag();
        if (connectedAccount.isConnected())
            connectedAccount.disconnect();
        else
            connectedAccount.connect();
        // Redraws from isConnected right after the call; if the state changes afterwards, onEvent
        // redraws the button again when a success status arrives.
        setConnectedButton(button);
    }

    private void setConnectedButton(Button button) {
        if (((ConnectedAccount)button.getTag()).isConnected()) {
            button.setText(R.string.remove);
            button.setBackgroundResource(R.color.stone);
        } else {
            button.setText(R.string.add);
            button.setBackgroundResource(R.color.ocean);
        }
    }

    @OnClick(R.id.close_settings_btn)
    public void onClickClose(View v) {
        dismiss();
    }

    @OnClick(R.id.log_off_btn)
    public void onClickLogout() {
        registerRequest(getApiClient().getUserService().logout());
    }

    @OnCheckedChanged(R.id.togglebutton)
    public void onCheckedChangedSwitch(CompoundButton cb, boolean checked) {
        // Sharing is sent as the string "Y" or "N". The prefill in onViewCreated only restores the
        // user's value, so just a change is sent.
        if (!(checked ? "Y" : "N").equalsIgnoreCase(mUser.getShareable())) setShareOn(checked ? "Y" : "N");
    }

    private void setShareOn(String value) {
        mUser.setShareable(value);
        // Sends the whole user object, with the new shareable value already set locally before any
        // response arrives.
        registerRequest(getApiClient().getUserService().updateUser(mUser));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSocialAccountManager = SocialAccountManager.getInstance();
        mUser = RCIUserManager.getInstance().getSYVUser();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.syv_fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        shareToggle.setChecked("Y".equalsIgnoreCase(mUser.getShareable()));

        mToggleAccountButtons.get(LOCAL_MEDIA_ASSET).setTag(mSocialAccountManager.getLocalMediaAssetProvider());
        mToggleAccountButtons.get(TWITTER_ACCOUNT).setTag(mSocialAccountManager.getTwitterAccount());
        mToggleAccountButtons.get(FACEBOOK_ACCOUNT).setTag(mSocialAccountManager.getFaceBookAccount());
        mToggleAccountButtons.get(INSTAGRAM_ACCOUNT).setTag(mSocialAccountManager.getInstagramAccount());
        // Draws each button once so that every label matches its account's state when the screen
        // opens.
        for (int index = 0; index < mToggleAccountButtons.size(); ++index) {
            setConnectedButton(mToggleAccountButtons.get(index));
        }
    }

    @OnApiResponse
    public void onApiResponseLogout(Void response) {
        RCIUserManager.getInstance().setSYVUser(null);
        SocialAccountManager.getInstance().disconnectAllSocialNetworks();
        getScreenManager().placeFragment(new SYVLandingFragment());
        dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectionStatus status) {
        if (status.isSuccess()) {
            for (Button button : mToggleAccountButtons) {
                // Matched by reference against each button's tag, so the status must carry the
                // same account object the manager handed out in onViewCreated.
                if (status.getAccount() == button.getTag()) {
                    setConnectedButton(button);
                }
            }
        } else if (status.getError() != null) {
            // On failure the buttons keep their current labels. A cancelled login comes without
            // an error and shows nothing.
            showError(status.getError());
        }
    }
}

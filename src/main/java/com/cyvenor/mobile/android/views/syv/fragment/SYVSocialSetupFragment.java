/*
 * A setup step where the user connects or disconnects Twitter, Facebook and Instagram before going
 * on to SYVConnectRCIAccountFragment. Each of the three buttons carries its ConnectedAccount as a
 * tag, set in onViewCreated, and a tap connects an unconnected account or disconnects a connected
 * one. Connected buttons are drawn at full opacity and the others at half. The bottom button reads
 * next step once any account is connected. ConnectionStatus events arrive on the main thread and
 * redraw only the matching button.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment;
import com.cyvenor.mobile.android.views.syv.social.ConnectedAccount;
import com.cyvenor.mobile.android.views.syv.social.ConnectionStatus;
import com.cyvenor.mobile.android.views.syv.social.SocialAccountManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SYVSocialSetupFragment extends BaseDataFragment {
    private static final int TWITTER_ACCOUNT = 0;
    private static final int FACEBOOK_ACCOUNT = 1;
    private static final int INSTAGRAM_ACCOUNT = 2;

    private SocialAccountManager mSocialAccountManager;

    @BindViews({R.id.twitter_connect_btn, R.id.facebook_connect_btn, R.id.instagram_connect_btn})
    List<Button> mToggleAccountButtons;

    @BindView(R.id.social_complete_btn)
    Button socialCompleteBtn;


    @OnClick({R.id.twitter_connect_btn, R.id.facebook_connect_btn, R.id.instagram_connect_btn})
    public void onSocialClick(View view) {
        connectAccount(view);
    }

    /**
     * Moves on whatever the connection state is, so the step can be passed with no account
     * connected.
     */
    @OnClick(R.id.social_complete_btn)
    public void onClickComplete(View view){
        SYVConnectRCIAccountFragment connectRCIAccountFragment = new SYVConnectRCIAccountFragment();
        getScreenManager().addFragment(connectRCIAccountFragment);
    }

    /**
     * A broadcast receiver that reads a name and a token from the intent extras and shows them in
     * a dialog. Its Ok button only closes the dialog.
     */
    public class ResponseListener extends BroadcastReceiver
    {
        public static final String EXTRA_ACCESS_TOKEN = "bed6838a-65b0-44c9-ab91-ea404aa9eefc";
        public static final String EXTRA_NAME = "90293d69-2eae-4ccd-b36c-a8d0c4c1bec6";
        public static final String ACTION_RESPONSE = "com.sampledev.instademo.responselistener";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();

            String name = bundle.getString(EXTRA_NAME);
            String access_token = bundle.getString(EXTRA_ACCESS_TOKEN);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Your Details");
            builder.setMessage("Name - " + name + ", Access Token - " + access_token);
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.syv_fragment_setup_social, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The manager is fetched here, before the tags that depend on it are set.
        mSocialAccountManager = SocialAccountManager.getInstance();

        mToggleAccountButtons.get(TWITTER_ACCOUNT).setTag(mSocialAccountManager.getTwitterAccount());
        mToggleAccountButtons.get(FACEBOOK_ACCOUNT).setTag(mSocialAccountManager.getFaceBookAccount());
        mToggleAccountButtons.get(INSTAGRAM_ACCOUNT).setTag(mSocialAccountManager.getInstagramAccount());

        checkButtons();
    }

    /**
     * The label is reset to skip_this_step first, so it ends as next_step only if at least one
     * account is connected. For example, with only Twitter connected, Twitter is drawn at opacity
     * 1, Facebook and Instagram at 0.5, and the label reads next step.
     */
    private void checkButtons(){
        socialCompleteBtn.setText(getString(R.string.skip_this_step));
        for (Button button: mToggleAccountButtons){
            setConnectedButton(button);
        }
    }

    /**
     * The view's tag must be a ConnectedAccount, as set in onViewCreated, or the cast fails.
     */
    private void setConnectedButton(View button) {
        ConnectedAccount account = (ConnectedAccount) button.getTag();
        if (account.isConnected()){
            button.setAlpha(1f);
            socialCompleteBtn.setText(getString(R.string.next_step));
        }
        else {
            button.setAlpha(.5f);
        }
    }


    public void connectAccount(View view) {
        ConnectedAccount account = (ConnectedAccount) view.getTag();
        if (!account.isConnected()){
            account.connect();
        } else {
            account.disconnect();
            // A disconnect posts no event, so the buttons and the label are redrawn here.
            checkButtons();
        }
    }

    /**
     * Buttons are matched by reference, so only the button whose tag is the same ConnectedAccount
     * object is redrawn. The label is not reset here, so a success can switch it to next step but
     * never back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ConnectionStatus event) {
        if (event.isSuccess()) {
            for (Button button : mToggleAccountButtons) {
                if(event.getAccount() == button.getTag()){
                    setConnectedButton(button);
                }
            }
        } else if (event.getError() != null) {
            // A cancelled login comes without an error and shows nothing.
            showError(event.getError());
        }
    }

}

/*
 * Plays one video, given as a URL and title, in a VideoView and binds to a VideoPlayerService so
 * the service can take over the playing view. onViewCreated starts binding the service and sets
 * the error, prepared and media-controller listeners. bindData sets the URI and shows progress
 * until playback is prepared. Binding and preparing finish in either order, so the isBound and
 * isPrepared flags decide which callback hands mVideoView to the service. onDestroyView unbinds
 * and resets both flags.
 */
package com.cyvenor.mobile.android.views.fragments;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.syv.services.VideoPlayerService;

public class VideoPlayerFragment extends BaseDataFragment {

	public static final String TAG = "VideoPlayerFragment";
	/**
	 * The argument keys start with the class's simple name, so they don't clash with other
	 * fragments' bundle keys.
	 */
	public static final String ARG_VIDEO_URL = VideoPlayerFragment.class.getSimpleName() + ".video_url";
	public static final String ARG_VIDEO_TITLE = VideoPlayerFragment.class.getSimpleName() + ".video_title";

	@BindView(R.id.video_view) VideoView mVideoView;

	private String mVideoUrl;
	private String mVideoTitle;

	private VideoPlayerService videoService;
	/**
	 * Set only by the service connection and cleared on disconnect or view teardown; it tells
	 * onPrepared whether videoService can be used yet.
	 */
	private boolean isBound = false;
	/**
	 * Set when the video has prepared; it tells onServiceConnected whether the view is ready to
	 * hand over.
	 */
	private boolean isPrepared = false;

	public static VideoPlayerFragment newInstance(String videoUrl, String videoTitle) {
		VideoPlayerFragment fragment = new VideoPlayerFragment();
		Bundle bundle = new Bundle();
		bundle.putString(ARG_VIDEO_URL, videoUrl);
		bundle.putString(ARG_VIDEO_TITLE, videoTitle);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_video_player, container, false);
	}

	@Override
	protected void loadArguments(Bundle arguments) {
		// Reads getArguments() rather than the passed bundle, so it assumes the two are the same
		// bundle.
		mVideoUrl = getArguments().getString(ARG_VIDEO_URL);
		mVideoTitle = getArguments().getString(ARG_VIDEO_TITLE);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Create Video Service
		Intent intent = new Intent(getContext(), VideoPlayerService.class);
		// The title travels under the literal key "VideoTitle", not under ARG_VIDEO_TITLE.
		intent.putExtra("VideoTitle", mVideoTitle);
		// BIND_AUTO_CREATE creates the service if it is not running. The connection callback comes
		// later, so it can arrive before or after onPrepared.
		getContext().bindService(intent, serviceConnection, getContext().BIND_AUTO_CREATE);

		mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
				getScreenManager().showAutoDismissSnackBar(getString(R.string.video_play_error_message));
				// Returning true marks the error as handled, so VideoView shows no error dialog of
				// its own; the snack bar is the only message.
				return true;
			}
		});

		MediaController mediaController = new MediaController(getContext());
		mediaController.setAnchorView(mVideoView);
		mVideoView.requestFocus();
		mVideoView.setMediaController(mediaController);
		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {
				setShowingProgress(false);
				mVideoView.start();
				isPrepared = true;
				// videoService is only assigned in onServiceConnected; if that has not run yet, it
				// hands the view over instead.
				if (isBound) {
					videoService.setVideoView(mVideoView);
					videoService.handleVideo();
				}

			}
		});

		AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
		if (appCompatActivity != null && appCompatActivity.getSupportActionBar() != null) {
			appCompatActivity.getSupportActionBar().setTitle(R.string.empty);
		}
	}

	ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			VideoPlayerService.VideoPlayerServiceBinder binder = (VideoPlayerService.VideoPlayerServiceBinder) service;

			videoService = binder.getService();
			// Store a boolean as flag the service is loaded
			isBound = true;
			if (isPrepared) {
				videoService.setVideoView(mVideoView);
				videoService.handleVideo();
			}

		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Called only when the service is lost unexpectedly; videoService keeps its last
			// reference but is no longer used.
			isBound = false;
		}
	};

	@Override
	public void onDestroyView() {
		mVideoView.getHolder().getSurface().release();
		// Pairs with the bind in onViewCreated; the service stops its tracking when it is destroyed.
		getContext().unbindService(serviceConnection);
		isBound = false;
		// Resetting both flags means a newly created view repeats the handoff instead of seeing
		// stale state.
		isPrepared = false;
		super.onDestroyView();
	}

	@Override
	public void bindData() {
		// setVideoURI starts preparing asynchronously; the progress shown here stays until
		// onPrepared hides it.
		mVideoView.setVideoURI(Uri.parse(mVideoUrl));
		setShowingProgress(true);
	}

}

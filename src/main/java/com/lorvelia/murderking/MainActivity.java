package com.lorvelia.murderking;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import app.support.util.messaging.TopicHelper;

import com.android.billingclient.api.BillingClient;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;

import game.engine.core.AdMobHelper;
import game.engine.core.AdsInitListener;
import game.engine.core.AdvertisingHelper;
import game.engine.core.BaseGameActivity;
import game.engine.core.BillingHelper;
import game.engine.core.BillingStateListener;
import game.engine.core.DeviceHelper;
import game.engine.core.FacebookHelper;
import game.engine.core.FacebookLoginCallback;
import game.engine.core.GameServicesHandler;
import game.engine.core.GoogleSignInHelper;
import game.engine.core.LifecycleHelper;
import game.engine.core.MurderKingGame;
import game.engine.core.PlatformHandler;
import game.engine.core.PremiumHelper;
import game.engine.core.SignedInTask;
import game.engine.core.StoreHandler;
import game.engine.core.TopicSubscribeListener;
import game.engine.core.data.SaveManager;
import game.engine.core.dialog.ChoiceDialog;
import game.engine.core.dialog.ConfirmDialog;
import game.engine.core.dialog.DialogManager;
import game.engine.core.dialog.InfoDialog;
import game.engine.core.dialog.MessageDialog;
import game.engine.core.screen.ScreenManager;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.facebook.FacebookException;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.messaging.FirebaseMessaging;
import com.internal.support.google.view.AbroadImageView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

public class MainActivity extends BaseGameActivity implements PlatformHandler, GameServicesHandler, StoreHandler,
		ConfirmDialog.Listener, ChoiceDialog.Listener, InfoDialog.Listener {
	public static final int DEFAULT_CODE = 0;
	public GoogleSignInHelper signInHelper;
	public RelativeLayout rootLayout;
	public boolean pendingReward = false;
	public DialogManager dialogManager;
	public boolean returningFromStore = false;
	public boolean leftForReport = false;
	public long launchTimeMillis = 0;
	public long storeOpenedTimeMillis = 0, reportOpenedTimeMillis = 0;
	public FirebaseAnalytics analytics;

	public final boolean checkPlayServices() {
		boolean isPlayServicesAvailable = false;
		try {
			GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
			// Returns true only for status 0. A resolvable error shows the platform dialog with
			// request code 2404, and any exception yields false.
			int availabilityService = availability.isGooglePlayServicesAvailable(this);
			if (availabilityService != 0) {
				if (availability.isUserResolvableError(availabilityService)) {
					availability.getErrorDialog(this, availabilityService, 2404).show();
				}
			} else {
				isPlayServicesAvailable = true;
			}
		} catch (Exception ignore) {
		}
		return isPlayServicesAvailable;
	}

	/**
	 * Launch failures are ignored, for example when no app handles the view intent.
	 */
	public void openStoreListing(String appId) {
		try {
			Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appId);
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(goToMarket);
		} catch (Exception ignore) {
		}
	}

	public final void openStoreAndFinish() {
		try {
			String appId = this.getPackageName();
			Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appId);
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(goToMarket);
		} catch (Exception ignore) {
		}
		// Finishes even if the store could not be opened.
		MainActivity.this.finish();
	}

	public final void initSdks() {
		AdMobHelper helper;
		if (checkPlayServices()) {
			this.signInHelper = new GoogleSignInHelper(MainActivity.this);
		}

		BillingHelper billingHelper = BillingHelper.getInstance();
		billingHelper.activity = this;
		(billingHelper.billingClient = BillingClient.newBuilder(this).setListener(billingHelper).enablePendingPurchases().build()).startConnection(new BillingStateListener(billingHelper));

		AdvertisingHelper advertisingHelper = AdvertisingHelper.getInstance();
		advertisingHelper.activity = this;

		FacebookHelper fbHelper = FacebookHelper.getInstance();
		fbHelper.activity = this;
		fbHelper.callbackManager = CallbackManager.Factory.create();
		fbHelper.shareDialog = new ShareDialog(fbHelper.activity);

		CallbackManager callbackManager = fbHelper.callbackManager;
		FacebookLoginCallback pushHandlers = new FacebookLoginCallback(fbHelper);
		// register the login callback under the login request code
		LoginManager.getInstance().registerCallback(callbackManager, pushHandlers);
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		// loggedIn is true only when a token exists and has not expired.
		fbHelper.loggedIn = !(accessToken == null || accessToken.isExpired());
		try {
			PackageInfo info = fbHelper.activity.getPackageManager().getPackageInfo(
					"com.example.murderking",
					PackageManager.GET_SIGNATURES);
			// Logs a key hash for each signing certificate of the hard-coded package, not of
			// getPackageName().
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException ignore) {
		} catch (NoSuchAlgorithmException ignore) {
		}

		PremiumHelper premiumHelper = PremiumHelper.getInstance();
		premiumHelper.activity = this;

		helper = AdMobHelper.getInstance();
		helper.activity = this;
		helper.setup();
		helper.adUnitId = "ca-app-pub-0000000000000000/0000000000";

		helper.loadAd();

		AdsOpenAppManager.getInstance().activity = this;
		LifecycleHelper areadyHelper = LifecycleHelper.getInstance();
		areadyHelper.activity = this;
		DeviceHelper deviceHelper = DeviceHelper.getInstance();

		Objects.requireNonNull(deviceHelper);
		try {
			// If the lookup throws, deviceId keeps its earlier value, which is later passed to
			// FirebaseMessaging.
			deviceHelper.deviceId = Settings.Secure.getString(
					MainActivity.this.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showAd(String where) {
		// SignedInTask runs on the UI thread and only for a signed-in player.
		if (signInHelper != null) {
			if (this.signInHelper.isSignedIn()) {
				this.runOnUiThread(new SignedInTask(MainActivity.this, where));
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		FacebookHelper.getInstance().callbackManager.onActivityResult(requestCode, resultCode, data);
		// Sign-in results are handled even when a callback above already consumed the code.
		if (requestCode == 9001 && this.signInHelper != null) {
			// Missing result data counts as a failed sign-in.
			Task<GoogleSignInAccount> signInResult = GoogleSignIn.getSignedInAccountFromIntent(data);
			boolean signInSuccess = signInResult.isSuccessful();
			try {
				// On failure both game clients are cleared, so later calls see a
				// signed-out state.
				if (!signInSuccess) {
					this.signInHelper.achievementsClient = null;
					this.signInHelper.leaderboardsClient = null;

					Log.d("MainActivity", "error sign in -> " + this.getString(R.string.signin_other_error));
					Bundle eventBundle = new Bundle();
					this.analytics.logEvent("sign_in_failed", eventBundle);
				} else {
					GoogleSignInAccount signedInAccount = signInResult.getResult();
					this.signInHelper.onSignedIn(signedInAccount, false);

					Bundle eventBundle = new Bundle();
					this.analytics.logEvent("sign_in_success", eventBundle);
				}
			} catch (Exception ignore) {
			}
		} else if (requestCode == 140791 && resultCode != -1) {
			Log.d("MainActivity", "error sign in -> " + "Sorry can't update game now! Please try again later!");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		AbroadImageView.beforeCreate(this);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 1024 sets FLAG_FULLSCREEN and 2048 clears FLAG_FORCE_NOT_FULLSCREEN.
		// requestWindowFeature must run before any content is set, or the platform throws.
		getWindow().setFlags(1024, 1024);
		getWindow().clearFlags(2048);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		MurderKingGame gameAppContext = new MurderKingGame(this, AdMobHelper.getInstance(), this, this);
		initialize(gameAppContext, config);
		this.analytics = FirebaseAnalytics.getInstance(this);

		// mobile ads initialization
		AdsInitListener initListener = AdsInitListener.INSTANCE;
		MobileAds.initialize(this, initListener);

		// initSdks runs after analytics exists, because sign-in results log through it. It runs
		// again from onRestart, which replaces the billing client and the Facebook callback
		// manager.
		this.initSdks();
		this.rootLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
		this.rootLayout.setLayoutParams(rootLayoutParams);
		MurderKingGame gameClass = MurderKingGame.instance;
		// The game view fills the width, wraps its height and sits at bottom centre: rule 12 is
		// ALIGN_PARENT_BOTTOM, 14 is CENTER_HORIZONTAL, and -1 means true. The root layout then
		// replaces activity_main.
		View gameView = initializeForView(gameClass, config);
		RelativeLayout.LayoutParams gameViewLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
		gameViewLayoutParams.addRule(12, -1);
		gameViewLayoutParams.addRule(14, -1);
		gameView.setLayoutParams(gameViewLayoutParams);
		this.rootLayout.addView(gameView);
		this.setContentView(this.rootLayout);

		AdMobHelper.getInstance().setup();

		DeviceHelper gdxInt = DeviceHelper.getInstance();
		Objects.requireNonNull(gdxInt);
		// Only the first matching language gets a topic. Any other language takes the en_users
		// path, which is the only one that attaches a listener.
		if (TopicHelper.isLanguage("ar"))
			TopicHelper.subscribe("ar_users");
		else if (TopicHelper.isLanguage("de"))
			TopicHelper.subscribe("de_users");
		else if (TopicHelper.isLanguage("es"))
			TopicHelper.subscribe("es_users");
		else if (TopicHelper.isLanguage("fr"))
			TopicHelper.subscribe("fr_users");
		else if (TopicHelper.isLanguage("hi"))
			TopicHelper.subscribe("hi_users");
		else if (TopicHelper.isLanguage("ja"))
			TopicHelper.subscribe("ja_users");
		else if (TopicHelper.isLanguage("pl"))
			TopicHelper.subscribe("pl_users");
		else if (TopicHelper.isLanguage("pt"))
			TopicHelper.subscribe("pt_users");
		else if (TopicHelper.isLanguage("ro"))
			TopicHelper.subscribe("ro_users");
		else if (TopicHelper.isLanguage("ru"))
			TopicHelper.subscribe("ru_users");
		else if (TopicHelper.isLanguage("th"))
			TopicHelper.subscribe("th_users");
		else if (TopicHelper.isLanguage("tr"))
			TopicHelper.subscribe("tr_users");
		else if (TopicHelper.isLanguage("vi"))
			TopicHelper.subscribe("vi_users");
		else if (TopicHelper.isLanguage("zh"))
			TopicHelper.subscribe("zh_users");
		else if (TopicHelper.isLanguage("it"))
			TopicHelper.subscribe("it_users");
		else if (TopicHelper.isLanguage("sk"))
			TopicHelper.subscribe("sk_users");
		else if (TopicHelper.isLanguage("hu"))
			TopicHelper.subscribe("hu_users");
		else
			FirebaseMessaging.getInstance().subscribeToTopic("en_users").addOnCompleteListener(new TopicSubscribeListener(gdxInt));
		// Topics follow knife progress: with neither knife, gold_knife_users; with gold but not
		// dragon, dragon_knife_users in and gold_knife_users out; with dragon but not all
		// achievements, all_achievement_users in and both knife topics out. Having all three
		// flags adds nothing here.
		if (!SaveManager.getInstance().getPreferences().getBoolean("unlocked_gold_knife", false) &&
				!SaveManager.getInstance().getPreferences().getBoolean("unlocked_dragon_knife", false))
			TopicHelper.subscribe("gold_knife_users");
		else if (!SaveManager.getInstance().getPreferences().getBoolean("unlocked_dragon_knife", false)) {
			FirebaseMessaging.getInstance().subscribeToTopic("dragon_knife_users");

			FirebaseMessaging.getInstance().unsubscribeFromTopic("gold_knife_users");
		} else if (!SaveManager.getInstance().getPreferences().getBoolean("unlocked_all_achievements", false)) {
			FirebaseMessaging.getInstance().subscribeToTopic("all_achievement_users");

			FirebaseMessaging.getInstance().unsubscribeFromTopic("dragon_knife_users");

			FirebaseMessaging.getInstance().unsubscribeFromTopic("gold_knife_users");
		}

		FirebaseMessaging.getInstance().subscribeToTopic("all_users");
		FirebaseMessaging.getInstance().subscribeToTopic("new_game");
		// This version string is repeated in the quit events in onStop, so keep the two in step.
		FirebaseMessaging.getInstance().subscribeToTopic("1.6.9");
		FirebaseMessaging.getInstance().subscribeToTopic(gdxInt.deviceId);
		Intent intent = getIntent();
		if (intent != null && intent.getExtras() != null) {
			String appId = "com.example.lastcaveman";
			boolean hasNewUpdate = false;
			boolean isRecommendNewGame = false;
			Bundle bundle = intent.getExtras();
			// A game_id extra wins over new_update. Keys are matched without regard to case.
			for (String s : bundle.keySet()) {
				if (s.equalsIgnoreCase("game_id")) {
					isRecommendNewGame = true;
					appId = bundle.getString("game_id", "com.example.lastcaveman");
					continue;
				}
				if (s.equalsIgnoreCase("new_update")) hasNewUpdate = true;
			}
			// A recommended game opens its listing and keeps this activity. An update notice opens
			// this game's listing and finishes.
			if (isRecommendNewGame)
				openStoreListing(appId);
			else if (hasNewUpdate)
				openStoreAndFinish();
		}
		// Set last in onCreate; onStop measures play time from here.
		launchTimeMillis = System.currentTimeMillis();
		AbroadImageView.afterCreate(this);
	}

	@Override
	public void onDestroy() {
		Log.d("MainActivity", "BillingClient can only be used once -- closing connection");

		// The connection is ended only while the client is ready.
		if (BillingHelper.getInstance().billingClient.isReady()) {
			BillingHelper.getInstance().billingClient.endConnection();
		}
		super.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// getIntent() still returns the launch intent, since setIntent is not called with the new
		// one.
		if (this.getIntent().getExtras() == null) {
			return;
		}
		if (this.getIntent().getExtras().getBoolean("Update Notification")) {
			this.openStoreAndFinish();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		initSdks();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Purchases are queried on every resume.
		BillingHelper.getInstance().queryPurchases();
		if (this.returningFromStore) {
			ScreenManager.getInstance().gameScreen.onReturnFromStore();
			this.returningFromStore = false;
			// The legendary knife is granted on the first return from the store only, guarded by
			// its saved flag.
			if (!SaveManager.getInstance().getPreferences().getBoolean("unlocked_legendary_knife", false)) {
				PremiumHelper.getInstance().unlockKnife(3);
				SaveManager.getInstance().getPreferences().putBoolean("unlocked_legendary_knife", true).flush();
			}
			// For example, a store opened at 10,000 ms and a resume at 25,500 ms give 15.5
			// seconds.
			float reviewTimeSeconds = (float) (System.currentTimeMillis() - this.storeOpenedTimeMillis) / 1000.0f;
			Bundle eventBundle = new Bundle();
			String country = Locale.getDefault().getLanguage();
			eventBundle.putString("country_code", country);
			eventBundle.putFloat("review_time_seconds", reviewTimeSeconds);
			this.analytics.logEvent("return_from_store", eventBundle);
		} else if (this.leftForReport) {
			this.leftForReport = false;
			// Thirty seconds away counts as a report: 45,000 ms gives 0.75 min and grants, 20,000
			// ms gives 0.33 and does not. The rewarded_from_report flag is saved before any knife
			// is unlocked, so this runs at most once per install. Returning early here also skips
			// the silent sign-in at the end of onResume.
			if (((float) (System.currentTimeMillis() - this.reportOpenedTimeMillis) / 1000.0f / 60.0f) >= 0.5f) {
				if (SaveManager.getInstance().getPreferences().getBoolean("rewarded_from_report", false)) return;
				SaveManager.getInstance().getPreferences().putBoolean("rewarded_from_report", true).flush();
				// Gold knife comes first and dragon knife second. If both are already owned, only
				// the thank-you dialog is shown.
				if (!SaveManager.getInstance().getPreferences().getBoolean("unlocked_gold_knife", false)) {
					PremiumHelper.getInstance().unlockKnife(2);
					SaveManager.getInstance().getPreferences().putBoolean("unlocked_gold_knife", true).flush();
				} else if (!SaveManager.getInstance().getPreferences().getBoolean("unlocked_dragon_knife", false)) {
					PremiumHelper.getInstance().unlockKnife(4);
					SaveManager.getInstance().getPreferences().putBoolean("unlocked_dragon_knife", true).flush();
				}

				MessageDialog.Builder dialogBuilder = new MessageDialog.Builder();
				dialogBuilder.context = this;
				dialogBuilder.message = MainActivity.this.getResources().getString(R.string.thanks_for_reporting);
				dialogBuilder.build().show();
			}
		}
		// A silent sign-in is attempted on each resume while Play Services is available.
		if (this.signInHelper != null && this.checkPlayServices()) {
			this.signInHelper.signInSilently();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		AdsOpenAppManager.getInstance().showAdIfAvailable(false);
	}

	@Override
	public void onStop() {
		// LifecycleHelper is notified before the framework stop.
		LifecycleHelper.getInstance().onActivityStop();
		super.onStop();
		// Quit events are skipped while the player is away at the store or the report screen.
		if (!this.leftForReport && !this.returningFromStore) {
			try {
				// For example, 90,000 ms since launch gives 1.5 minutes.
				float timePlayedMinutes = (float) (System.currentTimeMillis() - launchTimeMillis) / 1000.0f / 60.0f;
				if (ScreenManager.getInstance().gameScreen.level == 1) {
					String deviceModel = c.d.b.d.a.a.k1.m();
					String deviceVersion = String.valueOf(Build.VERSION.RELEASE);
					Bundle eventBundle = new Bundle();
					// play_times defaults to 1 when it was never saved.
					eventBundle.putInt("life_time_played", SaveManager.getInstance().getPreferences().getInteger("play_times", 1));
					eventBundle.putFloat("minute_played", timePlayedMinutes);
					eventBundle.putString("device_name", deviceModel);
					eventBundle.putString("device_version", deviceVersion);
					eventBundle.putInt("time_play_since_launch", ScreenManager.getInstance().gameScreen.playsSinceLaunch);
					eventBundle.putString("app_version", "1.6.9");
					this.analytics.logEvent("quit_game_in_lv1", eventBundle);
				} else if (ScreenManager.getInstance().gameScreen.level == 2) {
					Bundle eventBundle = new Bundle();
					eventBundle.putFloat("minute_played", timePlayedMinutes);
					eventBundle.putString("app_version", "1.6.9");
					eventBundle.putInt("time_play_since_launch", ScreenManager.getInstance().gameScreen.playsSinceLaunch);
					eventBundle.putInt("life_time_played", SaveManager.getInstance().getPreferences().getInteger("play_times", 1));
					this.analytics.logEvent("quit_game_right_after_reach_lv2", eventBundle);
				} else {
					Bundle eventBundle = new Bundle();
					eventBundle.putFloat("minute_played", timePlayedMinutes);
					eventBundle.putString("app_version", "1.6.9");
					eventBundle.putInt("time_play_since_launch", ScreenManager.getInstance().gameScreen.playsSinceLaunch);
					eventBundle.putInt("current_level", ScreenManager.getInstance().gameScreen.level);
					eventBundle.putInt("life_time_played", SaveManager.getInstance().getPreferences().getInteger("play_times", 1));
					this.analytics.logEvent("quit_game", eventBundle);
				}
			} catch (Exception ignore) {
			}
		}
	}

}

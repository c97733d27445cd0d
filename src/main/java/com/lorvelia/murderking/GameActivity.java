/*
 * Main Android activity that hosts the libGDX game view and every platform service the game calls
 * out to. onCreate builds the game with this activity and the VideoResultCallback singleton as its
 * bridges, then runs initSdks, which points the billing, Facebook, ad, crash and lifecycle
 * singletons at this activity; onRestart runs initSdks again so those singletons follow the live
 * activity. Calls that open dialogs are posted to the UI thread, while onPlayClick posts its state
 * changes to the libGDX thread. onResume and onStop use the store and report flags and timestamps
 * to reward returns and to log quit events.
 */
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
import android.view.WindowManager;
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
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.facebook.share.model.ShareLinkContent;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.badlogic.gdx.Gdx;

import game.engine.core.AdsInitListener;
import game.engine.core.BaseGameActivity;
import game.engine.core.DeviceHelper;
import game.engine.core.LifecycleHelper;
import game.engine.core.TopicSubscribeListener;

import app.dallefen.BillingManager;
import app.dallefen.ConfigProvider;
import app.dallefen.CrashReporter;
import app.dallefen.EventTracker;
import app.dallefen.FacebookManager;
import app.dallefen.GameApp;
import app.dallefen.GamesSignInManager;
import app.dallefen.LoginCallback;
import app.dallefen.PopupManager;
import app.dallefen.ProductDetailsLoader;
import app.dallefen.ProfileProvider;
import app.dallefen.VideoResultCallback;
import app.dallefen.WebCallTask;
import app.dallefen.DialogOrLoginTask;
import app.dallefen.GdprConsentCallback;
import app.dallefen.GdprConsentListener;
import app.dallefen.PlayerCountController;
import app.dallefen.ShareCallback;
import app.dallefen.ShowBillingDialogTask;
import app.dallefen.ShowPopupTask;
import app.dallefen.SignInResultHandler;
import app.dialog.BuyComboDialog;
import app.dialog.BuyDragonKnifeDialog;
import app.dialog.BuyNoAdsDialog;
import app.dialog.GameOverFragment;
import app.dialog.GenericDialog;
import app.dialog.RankDialog;
import app.dialog.SettingsDialog;
import app.dialog.FacebookShareDialog;
import app.util.Preferences;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.facebook.FacebookException;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.messaging.FirebaseMessaging;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

/**
 * Implements the game-facing interfaces through which GameApp asks for scores, prompts and offers,
 * and acts as GameOverFragment's menu listener.
 */
public class GameActivity extends BaseGameActivity implements ConfigProvider, ProfileProvider, EventTracker,
		GameOverFragment.Listener {
	public static final int DEFAULT_CODE = 0;
	public GamesSignInManager signInManager;
	public RelativeLayout rootLayout;
	/**
	 * Set to true whenever an offer dialog is opened.
	 */
	public boolean offerPending = false;
	/**
	 * When true at resume, the game continues and the return from the store is rewarded and
	 * logged, and then the flag is cleared.
	 */
	public boolean returningFromStore = false;
	/**
	 * When true at resume, the time away decides the report reward; either flag also keeps onStop
	 * from logging a quit.
	 */
	public boolean leftForReport = false;
	/**
	 * Wall-clock milliseconds: the launch time gives onStop's play time, and the store and report
	 * opening times give onResume's durations.
	 */
	public long launchTimeMillis = 0;
	public long storeOpenedTimeMillis = 0, reportOpenedTimeMillis = 0;
	/**
	 * Set in onCreate before initSdks; onActivityResult, onResume, onStop and onFirstPlay all log
	 * through it.
	 */
	public FirebaseAnalytics analytics;
	/** Read by the rate popup and consent callbacks; it stays zero. */
	public static int defaultFlag;
	public String logTag = "GameActivity";
	/**
	 * Registered in onCreate with SignInResultHandler as its result callback.
	 */
	public ActivityResultLauncher<Intent> activityResultLauncher;
	/**
	 * Read by ConsentInfoListener and showConsentForm, so it must be set before consent callbacks
	 * arrive.
	 */
	public ConsentInformation consentInformation;
	/** The rank board on screen, if any. */
	public RankDialog rankDialog;
	/**
	 * Created in onCreate; onGameEnd gives it the reached round as its score.
	 */
	public PlayerCountController playerCountController;

	/**
	 * Called from initSdks and from every onResume, so a resolvable error shows its dialog again
	 * on each resume.
	 */
	public final boolean checkPlayServices() {
		boolean isPlayServicesAvailable = false;
		try {
			GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
			// Returns true only for status 0. A resolvable error shows the platform dialog with
			// request code 2404, and any exception yields false.
			int status = availability.isGooglePlayServicesAvailable(this);
			if (status != 0) {
				if (availability.isUserResolvableError(status)) {
					availability.getErrorDialog(this, status, 2404).show();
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
			// The id is appended to a Play Store web link, and the platform picks the app that
			// opens it.
			Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appId);
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(goToMarket);
		} catch (Exception ignore) {
		}
	}

	/**
	 * Opens this app's own listing; used for update notices.
	 */
	public final void openStoreAndFinish() {
		try {
			String appId = this.getPackageName();
			Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appId);
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(goToMarket);
		} catch (Exception ignore) {
		}
		// Finishes even if the store could not be opened.
		GameActivity.this.finish();
	}

	/**
	 * Binds the service singletons to this activity; the loadAd call below depends on the activity
	 * being set just before it. Runs from onCreate and from onRestart.
	 */
	public final void initSdks() {
		VideoResultCallback adManager;
		// Without Play Services the previous manager, or null on the first run, is kept; while it
		// is null, saveScore and unlockAchievement do nothing.
		if (checkPlayServices()) {
			this.signInManager = new GamesSignInManager(GameActivity.this);
		}

		BillingManager billing = BillingManager.getInstance();
		// The billing client's listener is the manager itself, so purchase updates reach its
		// onPurchasesUpdated, and ProductDetailsLoader runs once the connection is set up.
		billing.activity = this;
		// The shop is built anew for this activity's window.
		billing.dialog = null;
		(billing.billingClient = BillingClient.newBuilder(this).setListener(billing).enablePendingPurchases().build()).startConnection(new ProductDetailsLoader(billing));

		// A fresh PopupManager replaces the static instance on every call.
		PopupManager popupManager = PopupManager.instance = new PopupManager();
		popupManager.activity = this;

		FacebookManager fbHelper = FacebookManager.getInstance();
		fbHelper.activity = this;
		// A new callback manager on each run. onActivityResult forwards results to whichever one
		// is current, so the share and login callbacks registered on it keep working.
		fbHelper.callbackManager = CallbackManager.Factory.create();
		fbHelper.shareDialog = new ShareDialog(fbHelper.activity);
		fbHelper.shareDialog.registerCallback(fbHelper.callbackManager, new ShareCallback(fbHelper));

		CallbackManager callbackManager = fbHelper.callbackManager;
		LoginCallback loginCallback = new LoginCallback(fbHelper);
		// register the login callback under the login request code
		LoginManager.getInstance().registerCallback(callbackManager, loginCallback);
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		// loggedIn is true only when a token exists and has not expired.
		fbHelper.loggedIn = !(accessToken == null || accessToken.isExpired());
		try {
			// When that package is not installed, NameNotFoundException is caught and no key hash
			// is logged.
			PackageInfo info = fbHelper.activity.getPackageManager().getPackageInfo(
					"com.example.murderking",
					PackageManager.GET_SIGNATURES);
			// Logs a key hash for each signing certificate of the hard-coded package, not of
			// getPackageName().
			for (Signature signature : info.signatures) {
				// The "SHA" algorithm is SHA-1, and the digest is Base64-encoded with the
				// platform's default flags, which add a trailing newline.
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException ignore) {
		} catch (NoSuchAlgorithmException ignore) {
		}

		CrashReporter crashReporter = CrashReporter.getInstance();
		crashReporter.activity = this;

		// This is the same singleton GameApp received in onCreate, so the game's ad calls use this
		// activity from here on.
		adManager = VideoResultCallback.getInstance();
		adManager.activity = this;
		adManager.paused = false; // back on screen (a new activity, or one coming back), so ads may show
		adManager.adUnitId = "ca-app-pub-0000000000000000/0000000000";

		// Loads only the missing ads; an ad kept from an earlier activity is reused.
		adManager.loadAd();

		// The app-open ad manager and the lifecycle helper also follow the current activity, and
		// onStart and onStop call them.
		AdsOpenAppManager.getInstance().activity = this;
		LifecycleHelper lifecycleHelper = LifecycleHelper.getInstance();
		lifecycleHelper.activity = this;
		DeviceHelper deviceHelper = DeviceHelper.getInstance();

		Objects.requireNonNull(deviceHelper);
		try {
			// If the lookup throws, deviceId keeps its earlier value, which is later passed to
			// FirebaseMessaging.
			deviceHelper.deviceId = Settings.Secure.getString(
					GameActivity.this.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The unlock is posted only for a signed-in player; otherwise it is dropped, not queued.
	 */
	public void unlockAchievement(String where) {
		// SignedInTask runs on the UI thread and only for a signed-in player.
		if (signInManager != null) {
			if (this.signInManager.isSignedIn()) {
				this.runOnUiThread(new WebCallTask(GameActivity.this, where));
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result also goes to the current Facebook callback manager, which handles the share
		// and login codes.
		super.onActivityResult(requestCode, resultCode, data);
		FacebookManager.getInstance().callbackManager.onActivityResult(requestCode, resultCode, data);
		// Sign-in results are handled even when a callback above already consumed the code.
		if (requestCode == 9001 && this.signInManager != null) {
			// Missing result data counts as a failed sign-in.
			Task<GoogleSignInAccount> signInResult = GoogleSignIn.getSignedInAccountFromIntent(data);
			boolean signInSuccess = signInResult.isSuccessful();
			try {
				// On failure both game clients are cleared, so later calls see a
				// signed-out state.
				if (!signInSuccess) {
					this.signInManager.achievementsClient = null;
					this.signInManager.leaderboardsClient = null;

					Log.d("MainActivity", "error sign in -> " + this.getString(R.string.signin_other_error));
					Bundle eventBundle = new Bundle();
					this.analytics.logEvent("sign_in_failed", eventBundle);
				} else {
					GoogleSignInAccount signedInAccount = signInResult.getResult();
					this.signInManager.onSignedIn(signedInAccount, false);

					Bundle eventBundle = new Bundle();
					this.analytics.logEvent("sign_in_success", eventBundle);
				}
			} catch (Exception ignore) {
			}
		} else if (requestCode == 140791 && resultCode != RESULT_OK) {
			// Reached only for request 140791 with a non-OK result; other codes get no handling
			// here beyond Facebook's.
			Log.d("MainActivity", "error sign in -> " + "Sorry can't update game now! Please try again later!");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// requestWindowFeature must run before any content is set, or the platform throws.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// GameApp is built with this activity and the ad singleton; later code reaches the game
		// through GameApp.instance.
		GameApp game = new GameApp(this, VideoResultCallback.getInstance(), this, this);
		initialize(game, config);
		this.analytics = FirebaseAnalytics.getInstance(this);
		// Registered during onCreate, because activity result launchers must be registered before
		// the activity is started.
		this.activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SignInResultHandler(this));
		this.playerCountController = new PlayerCountController(this);
		FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
		// Defaults come first, so values read before the fetch completes come from the XML.
		// GdprConsentListener runs when fetch-and-activate completes, whether or not it succeeded.
		remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
		remoteConfig.fetchAndActivate().addOnCompleteListener(new GdprConsentListener(remoteConfig, this));

		// mobile ads initialization
		AdsInitListener initListener = AdsInitListener.INSTANCE;
		MobileAds.initialize(this, initListener);

		// initSdks runs after analytics exists, because sign-in results log through it. It runs
		// again from onRestart, which replaces the billing client and the Facebook callback
		// manager.
		this.initSdks();
		// A full-size RelativeLayout that hosts the game view and becomes the content view below.
		this.rootLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		this.rootLayout.setLayoutParams(rootLayoutParams);
		GameApp gameInstance = GameApp.instance;
		// The game view fills the width at the bottom centre of the screen. The root layout then
		// replaces activity_main.
		View gameView = initializeForView(gameInstance, config);
		RelativeLayout.LayoutParams gameViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		gameViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		gameViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		gameView.setLayoutParams(gameViewLayoutParams);
		this.rootLayout.addView(gameView);
		this.setContentView(this.rootLayout);

		// The device id read in initSdks is a topic of its own, below.
		DeviceHelper deviceHelper = DeviceHelper.getInstance();
		Objects.requireNonNull(deviceHelper);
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
			FirebaseMessaging.getInstance().subscribeToTopic("en_users").addOnCompleteListener(new TopicSubscribeListener(deviceHelper));
		// Topics follow knife progress: with neither knife, gold_knife_users; with gold but not
		// dragon, dragon_knife_users in and gold_knife_users out; with dragon but not all
		// achievements, all_achievement_users in and both knife topics out. Having all three
		// flags adds nothing here.
		if (!Preferences.getInstance().getPreferences().getBoolean("unlocked_gold_knife", false) &&
				!Preferences.getInstance().getPreferences().getBoolean("unlocked_dragon_knife", false))
			TopicHelper.subscribe("gold_knife_users");
		else if (!Preferences.getInstance().getPreferences().getBoolean("unlocked_dragon_knife", false)) {
			FirebaseMessaging.getInstance().subscribeToTopic("dragon_knife_users");

			FirebaseMessaging.getInstance().unsubscribeFromTopic("gold_knife_users");
		} else if (!Preferences.getInstance().getPreferences().getBoolean("unlocked_all_achievements", false)) {
			FirebaseMessaging.getInstance().subscribeToTopic("all_achievement_users");

			FirebaseMessaging.getInstance().unsubscribeFromTopic("dragon_knife_users");

			FirebaseMessaging.getInstance().unsubscribeFromTopic("gold_knife_users");
		}

		// These three topics and the device-id topic are joined on every launch, whatever the
		// language and progress.
		FirebaseMessaging.getInstance().subscribeToTopic("all_users");
		FirebaseMessaging.getInstance().subscribeToTopic("new_game");
		// This version string is repeated in the quit events in onStop, so keep the two in step.
		FirebaseMessaging.getInstance().subscribeToTopic("1.6.9");
		FirebaseMessaging.getInstance().subscribeToTopic(deviceHelper.deviceId);
		Intent intent = getIntent();
		if (intent != null && intent.getExtras() != null) {
			// Fallback package when a game_id extra has no string value.
			String appId = "com.example.lastcaveman";
			boolean hasNewUpdate = false;
			boolean isRecommendNewGame = false;
			Bundle bundle = intent.getExtras();
			// A game_id extra wins over new_update. Keys are matched without regard to case.
			for (String key : bundle.keySet()) {
				if (key.equalsIgnoreCase("game_id")) {
					isRecommendNewGame = true;
					// Example: extras {game_id: "a.b"} open the a.b listing and keep the activity,
					// even if new_update is also present.
					appId = bundle.getString("game_id", "com.example.lastcaveman");
					continue;
				}
				// Example: a key spelled NEW_UPDATE also matches, so the store opens and the
				// activity finishes.
				if (key.equalsIgnoreCase("new_update")) hasNewUpdate = true;
				// A tapped update notification that starts the app does what onNewIntent does.
				if (key.equals("Update Notification") && bundle.getBoolean(key)) hasNewUpdate = true;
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
	}

	@Override
	public void onDestroy() {
		Log.d("MainActivity", "BillingClient can only be used once -- closing connection");

		// The connection is ended only while the client is ready.
		if (BillingManager.getInstance().billingClient.isReady()) {
			BillingManager.getInstance().billingClient.endConnection();
		}
		super.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new intent is read, not the launch intent that getIntent() still returns.
		if (intent.getExtras() == null) {
			return;
		}
		// A missing Update Notification key reads as false, so only a true value opens the store
		// and finishes.
		if (intent.getExtras().getBoolean("Update Notification")) {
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
		// Besides rebinding the singletons, this clears the ad manager's paused flag and reloads
		// any missing ad.
		initSdks();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Purchases are queried on every resume.
		BillingManager.getInstance().queryInAppPurchases();
		if (this.returningFromStore) {
			// The game screen continues first; the knife notice and the event follow.
			GameApp.instance.screen.continueGame();
			this.returningFromStore = false;
			// The legendary knife is granted on the first return from the store only, guarded by
			// its saved flag.
			if (!Preferences.getInstance().getPreferences().getBoolean("unlocked_legendary_knife", false)) {
				CrashReporter.getInstance().showKnifeUnlocked(3);
				Preferences.getInstance().getPreferences().putBoolean("unlocked_legendary_knife", true).flush();
			}
			// For example, a store opened at 10,000 ms and a resume at 25,500 ms give 15.5
			// seconds.
			float reviewTimeSeconds = (float) (System.currentTimeMillis() - this.storeOpenedTimeMillis) / 1000.0f;
			Bundle eventBundle = new Bundle();
			// The country comes from the device locale.
			String country = Locale.getDefault().getCountry();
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
				if (Preferences.getInstance().getPreferences().getBoolean("rewarded_from_report", false)) return;
				Preferences.getInstance().getPreferences().putBoolean("rewarded_from_report", true).flush();
				// Gold knife comes first and dragon knife second. If both are already owned, only
				// the thank-you dialog is shown.
				if (!Preferences.getInstance().getPreferences().getBoolean("unlocked_gold_knife", false)) {
					CrashReporter.getInstance().showKnifeUnlocked(2);
					Preferences.getInstance().getPreferences().putBoolean("unlocked_gold_knife", true).flush();
				} else if (!Preferences.getInstance().getPreferences().getBoolean("unlocked_dragon_knife", false)) {
					CrashReporter.getInstance().showKnifeUnlocked(4);
					Preferences.getInstance().getPreferences().putBoolean("unlocked_dragon_knife", true).flush();
				}

				// The thank-you dialog follows any knife notice on every first qualifying return.
				GenericDialog.GenericDialogArgs dialogArgs = new GenericDialog.GenericDialogArgs();
				dialogArgs.context = this;
				dialogArgs.message = GameActivity.this.getResources().getString(R.string.thanks_for_reporting);
				new GenericDialog(dialogArgs).show();
			}
		}
		// A silent sign-in is attempted on each resume while Play Services is available.
		if (this.signInManager != null && this.checkPlayServices()) {
			this.signInManager.trySilentSignIn();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Each start, including a return from the background, asks the app-open ad manager to show
		// an ad if it has one.
		AdsOpenAppManager.getInstance().showAdIfAvailable(false);
	}

	@Override
	public void onStop() {
		// LifecycleHelper is notified before the framework stop.
		LifecycleHelper.getInstance().onActivityStop();
		super.onStop();
		// Quit events are skipped while the player is away at the store or the report screen.
		if (!this.leftForReport && !this.returningFromStore) {
			// A failure anywhere in this block drops the event; super.onStop has already run.
			try {
				// For example, 90,000 ms since launch gives 1.5 minutes.
				float timePlayedMinutes = (float) (System.currentTimeMillis() - launchTimeMillis) / 1000.0f / 60.0f;
				// The round picks one of three events: round 1, round 2, or any other round, which
				// also reports current_level.
				if (GameApp.instance.screen.gameState.round == 1) {
					// Device details are sent only for a quit in round 1.
					String deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
					String deviceVersion = String.valueOf(Build.VERSION.RELEASE);
					Bundle eventBundle = new Bundle();
					// play_times defaults to 1 when it was never saved.
					eventBundle.putInt("life_time_played", Preferences.getInstance().getPreferences().getInteger("play_times", 1));
					eventBundle.putFloat("minute_played", timePlayedMinutes);
					eventBundle.putString("device_name", deviceModel);
					eventBundle.putString("device_version", deviceVersion);
					eventBundle.putInt("time_play_since_launch", GameApp.instance.screen.gameState.playsSinceLaunch);
					eventBundle.putString("app_version", "1.6.9");
					this.analytics.logEvent("quit_game_in_lv1", eventBundle);
				} else if (GameApp.instance.screen.gameState.round == 2) {
					Bundle eventBundle = new Bundle();
					eventBundle.putFloat("minute_played", timePlayedMinutes);
					eventBundle.putString("app_version", "1.6.9");
					eventBundle.putInt("time_play_since_launch", GameApp.instance.screen.gameState.playsSinceLaunch);
					eventBundle.putInt("life_time_played", Preferences.getInstance().getPreferences().getInteger("play_times", 1));
					this.analytics.logEvent("quit_game_right_after_reach_lv2", eventBundle);
				} else {
					Bundle eventBundle = new Bundle();
					eventBundle.putFloat("minute_played", timePlayedMinutes);
					eventBundle.putString("app_version", "1.6.9");
					eventBundle.putInt("time_play_since_launch", GameApp.instance.screen.gameState.playsSinceLaunch);
					eventBundle.putInt("current_level", GameApp.instance.screen.gameState.round);
					eventBundle.putInt("life_time_played", Preferences.getInstance().getPreferences().getInteger("play_times", 1));
					this.analytics.logEvent("quit_game", eventBundle);
				}
			} catch (Exception ignore) {
			}
		}
	}


	@Override
	public void saveScore(int score) {
		// Scores are dropped when Play Services was unavailable when initSdks first ran.
		if (signInManager != null) signInManager.submitScore(score);
	}

	@Override
	public void onFirstPlay() {
		analytics.logEvent("first_play", new Bundle());
	}

	@Override
	public void showSharePrompt() {
		// The prompt goes on with the game itself (refuse, share or login), so no round waits on
		// offerPending for it.
		runOnUiThread(() -> {
			new FacebookShareDialog(this, PopupManager.instance).show();
		});
	}

	@Override
	public void showRatePrompt() {
		// Rate later goes on with the game, rate now on the return from the store.
		runOnUiThread(new ShowPopupTask());
	}

	@Override
	public void showDragonKnifeOffer() {
		runOnUiThread(() -> {
			// offerPending is set on the UI thread just before the dialog opens.
			offerPending = true;
			new BuyDragonKnifeDialog(this, BillingManager.getInstance()).show();
		});
	}

	@Override
	public void showNoAdsOffer() {
		runOnUiThread(() -> {
			offerPending = true;
			new BuyNoAdsDialog(this, BillingManager.getInstance()).show();
		});
	}

	@Override
	public void showLegendaryModeOffer() {
		// Unlike the other offers, here the flag is set on the calling thread, before the task is
		// posted.
		offerPending = true;
		runOnUiThread(new DialogOrLoginTask(0));
	}

	@Override
	public void showBundleOffer() {
		runOnUiThread(() -> {
			offerPending = true;
			new BuyComboDialog(this, BillingManager.getInstance()).show();
		});
	}

	/** After a game: the rank board, as remote config allows. */
	@Override
	public void onGameEnd() {
		// Example: a game that ends on round 7 gives the controller a score of 7.
		playerCountController.score = GameApp.instance.screen.gameState.round;
		playerCountController.startMatch();
	}

	/** The main menu over the game. */
	@Override
	public void showMainMenu() {
		runOnUiThread(() -> {
			// A new fragment on each call; it calls back into this activity through its listener
			// field, which is set before show commits the transaction.
			GameOverFragment menu = new GameOverFragment();
			menu.listener = this;
			menu.show(getSupportFragmentManager().beginTransaction(), "menu");
		});
	}

	/** Shop button of the menu. */
	@Override
	public void onShopClick() {
		runOnUiThread(new ShowBillingDialogTask());
	}

	/** Settings button of the menu. */
	@Override
	public void onSettingsClick() {
		// Called from the menu's click handler, which already runs on the UI thread, so the dialog
		// is built directly.
		new SettingsDialog(this).show();
	}

	/** Play button of the menu: a new game, counted as a play. */
	@Override
	public void onPlayClick() {
		// Posted to the libGDX thread, so the counters and resets run between frames and not
		// alongside rendering.
		Gdx.app.postRunnable(() -> {
			// playsSinceLaunch counts this session's menu games, and play_times counts them across
			// launches: a never-saved value reads as 1 and is saved as 2.
			GameApp.instance.screen.gameState.playsSinceLaunch++;
			// The first launch's game, played without the menu, is play 1.
			Preferences.getPrefs().putInteger("play_times", Preferences.getPrefs().getInteger("play_times", 1) + 1).flush();
			// A game left with BACK is given up, and a lost one leaves the jail: the new one starts
			// from a fresh world on the game screen.
			GameApp.instance.currentScreen = GameApp.instance.screen;
			GameApp.instance.screen.gameState.world.firstRun = true;
			GameApp.instance.screen.gameState.world.reset();
			GameApp.instance.screen.gameState.reset();
		});
	}

	/** Quit button of the menu. */
	@Override
	public void onQuitClick() {
		finish();
	}

	/** Shows the consent form while consent is still required. */
	public void showConsentForm() {
		// A load error is ignored. The status is checked when the form arrives, so a player whose
		// consent is no longer required by then sees nothing.
		UserMessagingPlatform.loadConsentForm(this, form -> {
			if (consentInformation != null && consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
				form.show(this, new GdprConsentCallback(this));
			}
		}, error -> { });
	}

	/** Logged in to Facebook: the share that asked for it follows. */
	public void onFacebookLogin() {
		FacebookManager.getInstance().loggedIn = true;
		shareOnFacebook();
	}

	public void shareOnFacebook() {
		// Shares a link to this app's own store page through the share dialog built in initSdks,
		// whose result goes to ShareCallback.
		Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
		FacebookManager.getInstance().shareDialog.show(new ShareLinkContent.Builder().setContentUrl(uri).build());
	}
}

package app.dallefen;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.t1_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.lorvelia.murderking.GameActivity;
import com.lorvelia.murderking.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;

import l5.ui0;
import l5.ya_2;

public final class GamesSignInManager {
    public final GameActivity activity;
    public final o4.a_2 signInClient;
    public v5.n_2 leaderboardsClient;
    public v5.e_2 achievementsClient;

    public GamesSignInManager(GameActivity activity) {
        this.activity = activity;
        GoogleSignInOptions googleSignOption = (GoogleSignInOptions.w);
        signInClient = new o4.a_2(activity, new GoogleSignInOptions.Builder(googleSignOption).build());
    }

    public final void trySilentSignIn2() {
        o4.a_2 signInClient = this.signInClient;
        if (signInClient != null) {
            t4.e0_2 apiClient = signInClient.h;
            Context context = signInClient.a;
            GoogleSignInOptions options = signInClient.d;
            boolean noSilentSignIn = signInClient.f() == 3;
            y4.a_2 logger = p4.p_2.a;
            logger.a("silentSignIn()");
            logger.a("getEligibleSavedSignInResult()");
            v4.n_2.h(options);
            p4.q optionsStorage = p4.q.a(context);
            GoogleSignInOptions savedOptions;
            synchronized (optionsStorage) {
                savedOptions = optionsStorage.c;
            }
            // A saved result is reused only when it was made for the same account and covers every requested scope.
            o4.b_2 savedResult = null;
            if (savedOptions != null) {
                Account savedAccount = savedOptions.c;
                Account requestedAccount = options.c;
                if ((savedAccount == null ? requestedAccount == null : savedAccount.equals(requestedAccount)) && !options.e
                        && ((!options.d || savedOptions.d && v4.l_2.a(options.j, savedOptions.j))
                        && new HashSet<>(new ArrayList(savedOptions.b)).containsAll(new HashSet<>(new ArrayList(options.b))))) {
                    p4.q accountStorage = p4.q.a(context);
                    GoogleSignInAccount signedInAccount;
                    synchronized (accountStorage) {
                        signedInAccount = accountStorage.b;
                    }
                    // The saved account counts only if it does not expire within the next five minutes.
                    if (signedInAccount != null && System.currentTimeMillis() / 1000L < signedInAccount.m - 300L) {
                        savedResult = new o4.b_2(signedInAccount, Status.f);
                    }
                }
            }
            t4.k_2 pendingResult;
            if (savedResult != null) {
                logger.a("Eligible saved sign in result found");
                BasePendingResult result = new s4.h_2<>(apiClient);
                result.g(savedResult);
                pendingResult = new t4.k_2<>(result);
            } else if (noSilentSignIn) {
                o4.b_2 failedResult = new o4.b_2(null, new Status(4, null));
                BasePendingResult result = new s4.h_2<>(apiClient);
                result.g(failedResult);
                pendingResult = new t4.k_2<>(result);
            } else {
                logger.a("trySilentSignIn()");
                p4.j_2 silentSignIn = new p4.j_2(apiClient, context, options);
                apiClient.a(silentSignIn);
                pendingResult = new t4.k_2<>(silentSignIn);
            }
            c6.a0_2 resultConverter = o4.a_2.k;
            g6.h_2 taskSource = new g6.h_2<>();
            pendingResult.c(new v4.d0_2(pendingResult, taskSource, resultConverter));
            g6.z task = taskSource.a;
            GameActivity activity = this.activity;
            SilentSignInListener listener = new SilentSignInListener(this);
            g6.q completeListener = new g6.q(g6.i_2.a, listener);
            task.b.a(completeListener);
            // The listener is dropped when the activity stops.
            t4.g_2 fragment = LifecycleCallback.b(activity);
            g6.y_2 stopCallback = (g6.y_2) fragment.b(g6.y_2.class, "TaskOnStopCallback");
            if (stopCallback == null) {
                stopCallback = new g6.y_2(fragment);
            }
            synchronized (stopCallback.b) {
                stopCallback.b.add(new WeakReference(completeListener));
            }
            task.w();
        }
    }

    public final boolean isSignedIn() {
        p4.q storage = p4.q.a(activity);
        boolean signedIn;
        synchronized (storage) {
            signedIn = storage.b != null;
        }
        return signedIn;
    }

    public final void startSignInIntent() {
        try {
            Intent intent = signInClient.e();
            ActivityResultLauncher<Intent> launcher = activity.activityResultLauncher;
            launcher.launch(intent);
        } catch (Exception $ignored) {
        }
    }

    public final void onSignedIn(GoogleSignInAccount googleSignInAccount, boolean autoSgnIn) {
        GameActivity activity = this.activity;
        com.google.android.gms.common.api.a_2 gamesApi = g5.c_2.a;
        if (googleSignInAccount == null) {
            throw new NullPointerException("GoogleSignInAccount must not be null");
        }
        leaderboardsClient = new v5.n_2(activity, g5.c_2.a(googleSignInAccount));

        v5.b_2 achievementsApi = new v5.b_2(this.activity, g5.c_2.a(googleSignInAccount));
        View view = activity.findViewById(android.R.id.content);
        ui0 status = new ui0(6, view);
        t4.n_2.a_2 apiCall = new t4.n_2.a_2<>();
        apiCall.a = status;
        apiCall.d = 6617;
        achievementsApi.d(1, apiCall.a());
        achievementsClient = new v5.e_2(activity, g5.c_2.a(googleSignInAccount));
        v5.g_2 client = new v5.g_2(activity, g5.c_2.a(googleSignInAccount));
        apiCall = new t4.n_2.a_2<>();
        apiCall.a = b4.c0_2.b;
        apiCall.d = 6641;
        g6.z result = client.d(0, apiCall.a());

        result.b(new CurrentPlayerListener(autoSgnIn));
    }

    public final void submitScore() {
        if (isSignedIn()) {
            if (leaderboardsClient != null) {
                v5.n_2 leaderboardsClient = this.leaderboardsClient;

                t4.n_2.a_2 listenerKey = new t4.n_2.a_2<>();
                listenerKey.a = c6.a0_2.x;
                listenerKey.d = 6601;
                g6.z task = leaderboardsClient.d(0, listenerKey.a());
                GameActivity instance = this.activity;

                com.facebook.appevents.ml.d_2 listener = new com.facebook.appevents.ml.d_2(instance);
                g6.x_2 executor = g6.i_2.a;
                task.f(executor, listener);
                task.d(executor, new com.facebook.f());
                return;
            }
        }
        if (GameApp.instance.active) {
            activity.runOnUiThread(new SignInRunnable(0, this));
        }
    }

    public final void unlockFromProductCode(String it) {
        if (this.leaderboardsClient != null && GameApp.instance.active) {
            if (isSignedIn()) {
                try {
                    v5.n_2 leaderboardsClient = this.leaderboardsClient;
                    t4.n_2.a_2 listenerKey = new t4.n_2.a_2<>();
                    listenerKey.a = new ya_2(6, it);
                    listenerKey.d = 6605;
                    leaderboardsClient.d(1, listenerKey.a());
                } catch (Exception $ignored) {

                }
            }
        }
        if (it.equalsIgnoreCase("CgkIvf74498MEAIQAw")) {
            if (a1.b_2.d("unlocked_gold_knife", false)) {
                CrashReporter instance = CrashReporter.getInstance();
                instance.showError(2);
                c6.a0_2.e();
                c6.a0_2.i().putBoolean("unlocked_gold_knife", true).flush();
            }
        } else if (it.equalsIgnoreCase("CgkIvf74498MEAIQBA")) {
            if (a1.b_2.d("unlocked_dragon_knife", false)) {
                CrashReporter instance = CrashReporter.getInstance();
                instance.showError(4);
                c6.a0_2.e();
                c6.a0_2.i().putBoolean("unlocked_dragon_knife", true).flush();
            }
        } else if (it.equalsIgnoreCase("CgkIvf74498MEAIQCA")) {
            if (a1.b_2.d("unlocked_legendary_mode", false)) {
                CrashReporter instance = CrashReporter.getInstance();

                instance.activity.runOnUiThread(new t1_2(2, instance));
                c6.a0_2.e();
                c6.a0_2.i().putBoolean("unlocked_legendary_mode", true).flush();
            }
        } else if (it.equalsIgnoreCase("CgkIvf74498MEAIQCg")) {
            if (a1.b_2.d("unlocked_all_achievements", false)) {
                CrashReporter instance = CrashReporter.getInstance();

                instance.activity.runOnUiThread(new com.facebook.appevents.codeless.b_2(1, instance));
                c6.a0_2.e();
                c6.a0_2.i().putBoolean("unlocked_all_achievements", true).flush();
            }
        }
    }

    public final void submitBeTheKingScore() {
        if (isSignedIn()) {
            com.google.android.gms.common.api.b_2 achievementsClient = this.achievementsClient;
            if (achievementsClient != null) {
                String leaderboardId = (this.activity.getString(R.string.leader_board_be_the_king));
                t4.n_2.a_2 listenerKey = new t4.n_2.a_2<>();
                listenerKey.a = new v5.c_2(leaderboardId);
                listenerKey.d = 6631;
                g6.z task = achievementsClient.d(0, listenerKey.a());
                e3.b_2 listener = new e3.b_2(this);
                g6.x_2 executor = g6.i_2.a;
                task.f(executor, listener);
                task.d(executor, new c0.c_2(this));
                return;
            }
        }
        if (GameApp.instance.active) {
            activity.runOnUiThread(new com.facebook.internal.e_2(1, this));
        }
    }

    public final void updateAchievement(int score) {
        if (GameApp.instance.active) {
            if (isSignedIn() && achievementsClient != null) {
                com.google.android.gms.common.api.b_2 achievementsClient = this.achievementsClient;
                v5.d_2 listener = new v5.d_2(this.activity.getString(R.string.leader_board_be_the_king), score);
                t4.n_2.a_2 listenerKey = new t4.n_2.a_2<>();
                listenerKey.a = listener;
                listenerKey.d = 6637;
                achievementsClient.d(1, listenerKey.a());
            }
        }
    }
}

package com.google.android.gms.auth.standin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * Stand-in for the Google sign-in service (not rebuilt): the credential provider that
 * androidx.credentials reaches through the manifest. It answers a Sign in with Google request,
 * a moment later as a real service would, with an unsigned ID token for the device's first Google
 * account that carries the request's server client id and nonce; with no Google account, no
 * credential. A cancel before the answer ends the request as cancelled.
 */
public final class SignInCredentialProvider implements androidx.credentials.CredentialProvider {
    private static final String TAG = "SignInStandIn";
    private static final String GOOGLE_ACCOUNT_TYPE = "com.google";
    private static String signedIn;
    private final Context context;

    public SignInCredentialProvider(Context context) {
        this.context = context;
    }

    @Override
    public boolean isAvailableOnDevice() {
        return true;
    }

    @Override
    public void onGetCredential(Context caller, GetCredentialRequest request, CancellationSignal cancellation,
                                Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        GetSignInWithGoogleOption option = null;
        for (CredentialOption o : request.getCredentialOptions()) {
            if (o instanceof GetSignInWithGoogleOption) option = (GetSignInWithGoogleOption) o;
        }
        GetSignInWithGoogleOption google = option;
        boolean[] ended = new boolean[1];
        if (cancellation != null) {
            cancellation.setOnCancelListener(() -> {
                if (ended[0]) return;
                ended[0] = true;
                executor.execute(() -> callback.onError(new GetCredentialCancellationException("cancelled")));
            });
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ended[0]) return;
            ended[0] = true;
            // Takes the first Google account without showing a chooser, whereas Sign in with
            // Google lets the user pick an account.
            Account[] accounts = AccountManager.get(context).getAccountsByType(GOOGLE_ACCOUNT_TYPE);
            if (google == null || accounts.length == 0) {
                Log.i(TAG, "no credential");
                executor.execute(() -> callback.onError(new NoCredentialException("no Google account")));
                return;
            }
            try {
                signedIn = accounts[0].name;
                String token = idToken(accounts[0].name, google.getServerClientId(), google.getNonce());
                Log.i(TAG, "signed in " + signedIn + " for " + google.getServerClientId());
                GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder()
                        .setId(accounts[0].name).setIdToken(token).build();
                executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
            } catch (Exception e) {
                executor.execute(() -> callback.onError(new NoCredentialException(e.toString())));
            }
        });
    }

    private static String idToken(String email, String audience, String nonce) throws Exception {
        // sub carries the email here, whereas Google's ID tokens put the account's numeric id in
        // sub; exp and iat, which Google's tokens include, are left out.
        JSONObject claims = new JSONObject().put("iss", "accounts.google.com").put("aud", audience)
                .put("sub", email).put("email", email).put("nonce", nonce == null ? "" : nonce);
        return part("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + part(claims.toString()) + ".";
    }

    private static String part(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    @Override
    public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal cancellation,
                                  Executor executor, CredentialManagerCallback<Void, ClearCredentialException> callback) {
        Log.i(TAG, "signed out " + signedIn);
        signedIn = null;
        executor.execute(() -> callback.onResult(null));
    }

    @Override
    public void onCreateCredential(Context caller, CreateCredentialRequest request, CancellationSignal cancellation,
                                   Executor executor, CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("not supported")));
    }
}

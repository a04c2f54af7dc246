/*
 * Serves as the callback object for a sign-in client. Once connected, it builds a y3.v_2 request
 * from the client's account and id, plus a looked-up GoogleSignInAccount when the account is the
 * placeholder. It sends that request to the remote service with itself as the callback. The
 * constructor leaves client and resultHandler unset, so both must be assigned before any callback
 * fires. If the remote call throws, a failure response is posted to the handler instead of being
 * delivered inline.
 */
package app.signin;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Objects;
import java.util.Set;

public final class SignInClientImpl extends t4.d_2 implements w3.e_2.a_2, w3.e_2.b_2 {
    public s4.d_2 client;
    public f0_2 resultHandler;
    public final Handler handler;
    public final com.google.android.gms.common.internal.b_2 clientSettings;
    public final Context context;
    public final w3.a_2.a_3<? extends s4.d_2, s4.a_2> clientBuilder;
    public final Set<Scope> scopes;
    public static final w3.a_2.a_3<? extends s4.d_2, s4.a_2> defaultBuilder = s4.c_2.a;

    public SignInClientImpl(Context context, Handler handler, com.google.android.gms.common.internal.b_2 clientSettings) {
        this.context = context;
        this.handler = handler;
        this.clientSettings = clientSettings;
        this.scopes = clientSettings.b;
        this.clientBuilder = defaultBuilder;
    }

    /**
     * resultHandler must be a w_2 by now; the result is passed to its b method.
     */
    @Override
    public final void onResult(v3.b_2 result) {
        ((w_2) this.resultHandler).b(result);
    }

    @Override
    public final void onConnected(Bundle bundle) {
        t4.a_2 signInClient = (t4.a_2) this.client;
        com.google.android.gms.common.internal.d_2.i(this, "Expecting a valid ISignInCallbacks");
        try {
            Account account = signInClient.B.a;
            // Without a configured account, a placeholder named "<<default account>>" stands in so
            // a request can still be built.
            if (account == null) {
                account = new Account("<<default account>>", "com.google");
            }
            GoogleSignInAccount signInAccount = null;
            // Only the placeholder gets a GoogleSignInAccount from t3.a_2; a real account sends
            // null.
            if ("<<default account>>".equals(account.name)) {
                signInAccount = t3.a_2.a(signInClient.c).b();
            }
            Integer id = signInClient.D;
            // A null D throws here, before anything is sent.
            Objects.requireNonNull(id, "null reference");
            y3.v_2 request = new y3.v_2(account, id.intValue(), signInAccount);
            ((t4.g_2) signInClient.v()).Q(new t4.j_2(1, request), this);
        } catch (RemoteException e) {
            Log.w("SignInClientImpl", "Remote service probably died when signIn is called");
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // The failure result carries code 8 and is posted to the handler as an f3.i_2
                // runnable together with this client.
                v3.b_2 result = new v3.b_2(8, null);
                t4.l_2 response = new t4.l_2(1, result, null);
                this.handler.post(new f3.i_2(this, response));
            } catch (RemoteException unexpected) {
                Log.wtf("SignInClientImpl", "ISignInCallbacks#onSignInComplete should be executed from the same process, unexpected RemoteException.", e);
            }
        }
    }

    /**
     * Suspension only calls p() on the client, which must be a common.internal.a_2.
     */
    @Override
    public final void onConnectionSuspended(int reason) {
        ((com.google.android.gms.common.internal.a_2) this.client).p();
    }
}

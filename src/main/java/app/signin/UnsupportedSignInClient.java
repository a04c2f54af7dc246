/*
 * Answers the w3.a_2.f_2 queries with fixed empty, false, zero or null values, and accepts a and c
 * as no-ops. The remaining interface methods and both ServiceConnection callbacks throw
 * NullPointerException, so any call to them fails rather than returning.
 */
package app.signin;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public final class UnsupportedSignInClient implements w3.a_2.f_2, ServiceConnection {
    @Override // w3.a_2.f_2
    public final void a(com.google.android.gms.common.internal.a_2.e_2 callback) {
    }

    @Override // w3.a_2.f_2
    public final boolean b() {
        // throw null raises a NullPointerException, so b never returns a value.
        Thread.currentThread();
        throw null;
    }

    @Override // w3.a_2.f_2
    public final void c(y3.e_2 accessor, Set<Scope> scopes) {
    }

    @Override // w3.a_2.f_2
    public final Set<Scope> d() {
        // Reports no scopes; the same empty set comes back on every call.
        return Collections.emptySet();
    }

    @Override // w3.a_2.f_2
    public final void e(String reason) {
        Thread.currentThread();
        throw null;
    }

    @Override // w3.a_2.f_2
    public final boolean f() {
        return false;
    }

    @Override // w3.a_2.f_2
    public final int g() {
        return 0;
    }

    @Override // w3.a_2.f_2
    public final boolean h() {
        Thread.currentThread();
        throw null;
    }

    @Override // w3.a_2.f_2
    public final v3.d_2[] i() {
        // Reports no features; a new zero-length array is made on each call.
        return new v3.d_2[0];
    }

    @Override // w3.a_2.f_2
    public final String j() {
        // requireNonNull on null throws NullPointerException with the message "null reference", so
        // j never returns a string.
        Objects.requireNonNull(null, "null reference");
        throw null;
    }

    @Override // w3.a_2.f_2
    public final String k() {
        return null;
    }

    @Override // w3.a_2.f_2
    public final void l(com.google.android.gms.common.internal.a_2.c_2 callbacks) {
        Thread.currentThread();
        throw null;
    }

    @Override // w3.a_2.f_2
    public final boolean m() {
        return false;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // Binding callbacks throw as well, so this connection cannot take a service binder.
        throw null;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName name) {
        throw null;
    }
}

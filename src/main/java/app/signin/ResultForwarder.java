/*
 * Passes the feature array, flag and code to the j_2 base, and relays each a(client, source) call
 * unchanged to callbacks.a.b.
 */
package app.signin;

public final class ResultForwarder extends j_2 {
    public final j_2.a_2 callbacks;

    public ResultForwarder(j_2.a_2 callbacks, v3.d_2[] features, boolean flag, int code) {
        super(features, flag, code);
        this.callbacks = callbacks;
    }

    @Override // x3.j_2
    public final void a(w3.a_2.b_2 client, v4.j_2 source) {
        this.callbacks.a.b(client, source);
    }
}

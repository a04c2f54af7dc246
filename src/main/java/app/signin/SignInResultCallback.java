/*
 * Receives a single v3.b_2 result through onResult.
 */
package app.signin;

public interface SignInResultCallback {
    void onResult(v3.b_2 result);
}

/*
 * Groups an m0_2 owner, an int status code and a w3.d_2 callback in final fields that the
 * constructor sets once.
 */
package app.signin;

public final class ResultHolder {
    public final m0_2 owner;
    public final int statusCode;
    public final w3.d_2<?> callback;

    public ResultHolder(m0_2 owner, int statusCode, w3.d_2<?> callback) {
        this.owner = owner;
        this.statusCode = statusCode;
        this.callback = callback;
    }
}

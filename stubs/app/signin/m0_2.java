// Stand-in for the Google Play services API manager that owns a result.
package app.signin;

public class m0_2 {
}

// Stand-in for the Google sign-in result.
package v3;

public class b_2 {
}

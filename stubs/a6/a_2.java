// Stand-in for the Firebase A/B testing exception.
package a6;

public class a_2 extends Exception {
}

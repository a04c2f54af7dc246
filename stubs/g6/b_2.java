// Stand-in for the Crashlytics analytics event logger: hands events to its receiver.
package g6;

public class b_2 {
    public i6.a_2 b;
}

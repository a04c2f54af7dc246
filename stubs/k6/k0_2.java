// Stand-in for the Crashlytics session report coordinator.
package k6;

public class k0_2 {
}

// Stand-in for the Crashlytics clock.
package core;

public interface TimeProvider {
}

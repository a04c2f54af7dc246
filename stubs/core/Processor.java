// Stand-in for a Crashlytics report processor.
package core;

public interface Processor {
}

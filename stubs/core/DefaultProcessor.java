// Stand-in for the Crashlytics default report processor.
package core;

public class DefaultProcessor implements Processor {
}

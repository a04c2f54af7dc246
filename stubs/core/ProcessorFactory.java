// Stand-in for the Crashlytics source of report processors.
package core;

public interface ProcessorFactory {
    Processor[] createProcessors();
}

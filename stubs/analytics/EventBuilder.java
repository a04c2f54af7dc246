// Stand-in for the Google Analytics event hit builder.
package analytics;

public class EventBuilder extends EventBuilderBase<EventBuilder> {

	public EventBuilder d(String category) {
		return set("&ec", category);
	}

	public EventBuilder c(String action) {
		return set("&ea", action);
	}
}

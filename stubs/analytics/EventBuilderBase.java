// Stand-in for the Google Analytics hit builder: it collects the hit fields a caller reads back.
package analytics;

import java.util.HashMap;
import java.util.Map;

public class EventBuilderBase<T extends EventBuilderBase<T>> {
	private final Map<String, String> fields = new HashMap<>();

	@SuppressWarnings("unchecked")
	public T set(String name, String value) {
		this.fields.put(name, value);
		return (T) this;
	}

	public Map<String, String> build() {
		return new HashMap<>(this.fields);
	}
}

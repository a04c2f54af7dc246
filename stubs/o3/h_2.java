// Stand-in for the Google Analytics tracker: it accepts hits and sends none.
package o3;

import java.util.Map;

public class h_2 {

	public void o(String screenName) {
	}

	public void send(Map<String, String> hit) {
	}
}

// Stand-in for the Google Mobile Ads event listener.
package g4;

import java.util.Map;

public interface wu {
	void e(String event, Map values);
}

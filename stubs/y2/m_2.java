// Stand-in for the Google Mobile Ads request configuration.
package y2;

import java.util.List;

public class m_2 {
	public m_2(int childDirected, int underAge, String maxRating, List<String> testDeviceIds) {
	}
}

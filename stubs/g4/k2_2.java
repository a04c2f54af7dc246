// Stand-in for the Google Mobile Ads media player state.
package g4;

import java.util.ArrayList;
import java.util.List;

public abstract class k2_2 {
	public int s;
	public int t;
	public boolean u;
	public boolean v;
	public r3_2 y;
	public int z;
	public long A;
	public final List<Renderer> l = new ArrayList<>();

	public abstract void P(p4_2 content, r3_2.Id id, long position);

	public abstract void L(r3_2 info, int reason, boolean flag, boolean seek, boolean changed, int discontinuity, long position, int index);

	public static class Renderer {
		public p4_2 b;
	}
}

// Stand-in for the Google measurement service connection owner.
package r4;

import android.content.ComponentName;
import android.content.Context;

public abstract class j5_2 {
	public y2_2 d;
	public Host a;

	public abstract void q();

	public static void t(j5_2 owner, ComponentName name) {
	}

	public abstract static class Host {
		public Context a;

		public abstract Log e0();
	}

	public static class Log {
		public Level f;
	}

	public interface Level {
		void a(String message);

		void b(String message, Object value);
	}
}

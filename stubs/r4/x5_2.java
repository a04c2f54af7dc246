// Stand-in for the Google measurement service.
package r4;

public interface x5_2 {
	void b();

	Worker c();

	void e();

	void H(f6_2 data);

	interface Worker {
		void f();
	}
}

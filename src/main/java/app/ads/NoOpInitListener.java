/*
 * Shared stateless initialization listener whose callback ignores the status.
 */
package app.ads;

public final class NoOpInitListener implements d3.c_2 {
   public static final NoOpInitListener INSTANCE = new NoOpInitListener();

   @Override
   public final void a(d3.b_2 status) {
   }
}

/*
 * Runnable that casts its target to TaskRunner, then that runner's target to AdManager, and calls
 * loadAds.
 */
package app.ads;

import app.signin.TaskRunner;

public class AdRefreshTask implements Runnable {
   public final ClickTarget target;

   public AdRefreshTask(ClickTarget target) {
      this.target = target;
   }

   @Override
   public void run() {
      ((AdManager)((TaskRunner)this.target).target).loadAds();
   }
}

package app.ads;

/**
 * What an AdRefreshTask holds: the runner that carries the ad manager to reload.
 */
public interface ClickTarget {
}

package com.renbefen.quran;

/**
 * Runs the menu choice held in OptionActivity.action.
 */
public class LaunchTask implements Runnable {

	private final FlyMenu menu;

	public LaunchTask(FlyMenu menu) {
		this.menu = menu;
	}

	@Override
	public void run() {
		// Which screen opens depends on OptionActivity.action when this runs, not when the task is
		// built.
		menu.launchSelected();
	}
}

/*
 * Runnable that starts the target activity class, with the FlyMenu activity serving as both the
 * intent's context and the starter.
 */
package com.renbefen.quran;

import android.content.Intent;

/**
 * Starts a screen chosen in FlyMenu.
 */
public class ActivityStarter implements Runnable {

	private final FlyMenu menu;
	private final Class<?> target;

	public ActivityStarter(FlyMenu menu, Class<?> target) {
		this.menu = menu;
		this.target = target;
	}

	@Override
	public void run() {
		menu.startActivity(new Intent(menu, target));
	}
}

/*
 * Spinner subclass with only the XML-inflation constructor, adding no behavior of its own.
 */
package com.renbefen.quran.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * The language spinner of LangSelector.
 */
public class FanSpin extends Spinner {

	public FanSpin(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

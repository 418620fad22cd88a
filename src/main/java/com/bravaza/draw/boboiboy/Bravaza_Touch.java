package com.bravaza.draw.boboiboy;

import android.content.Context;
import android.widget.ImageView;

/**
 * The zoomable image of one step.
 */
public class Bravaza_Touch extends ImageView {
	public Bravaza_Touch(Context context) {
		super(context);
	}
}

/*
 * Demo screen that inflates the drag layout into the shared frame's lldata container and attaches
 * a DragTouchListener to the imgdarg view so it responds to touch.
 */
package com.fenvirel.daroyab;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.cynetia.ui.DragTouchListener;

public class TestDrag extends HeaderFooter{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewGroup l=(ViewGroup)findViewById(R.id.lldata);
		ViewGroup.inflate(this,R.layout.drag, l);


		View image = findViewById(R.id.imgdarg);
		image.setOnTouchListener(new DragTouchListener(this));
	}
}

/*
 * Draws a text view's laid-out text turned a quarter turn. The constructor picks the direction
 * from the bottom gravity flag, onDraw rotates the canvas and paints the layout, and onMeasure
 * swaps the two axes.
 */
package com.fenvirel.daroyab;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class VerticalTextView extends AppCompatTextView {
	public final boolean rotated;

	public VerticalTextView(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.textViewStyle);
		
		int gravity = getGravity();
		// Bottom vertical gravity selects bottom-to-top reading and is replaced by top, because
		// the text box itself is turned. Any other gravity reads top-to-bottom.
		if(Gravity.isVertical(gravity) && (gravity&Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
			setGravity((gravity&Gravity.HORIZONTAL_GRAVITY_MASK)|Gravity.TOP);
			rotated = false;
		} else {
			rotated = true;
		}
	
	}

	
	@Override
	public void onDraw(Canvas canvas) {
		TextPaint textPaint = getPaint();
		textPaint.setColor(getCurrentTextColor());
		textPaint.drawableState = getDrawableState();

		canvas.save();
		
		if(rotated) {
			canvas.translate(getWidth(), 0);
			canvas.rotate(90);
		} else {
			canvas.translate(0, getHeight());
			canvas.rotate(-90);
		}
		canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());

		getLayout().draw(canvas);
		canvas.restore();
	}


	// the text is drawn rotated, so width and height are measured swapped
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Example: a 40x200 slot is measured as 200x40 text, then reported back as 40x200.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}
}

/*
 * Shows a picture through an image matrix that the user drags with one finger and pans, scales and
 * turns with two. place fits a new picture once the view has a size: setImageDrawable resets
 * placed and tries at once, and onLayout retries until a size is known. onTouchEvent then changes
 * the same matrix step by step. It keeps the last finger position, distance and angle in fields,
 * so each move applies only the change since the previous event.
 */
package com.tortalix.pregnancyandroid.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView whose picture the user moves with one finger and scales and turns with two (to
 * line the test paper up with the crop frame). A new picture starts centred, shrunk to fit.
 */
public class TransformativeImageView extends ImageView {
    /**
     * Shared by place and onTouchEvent; gesture steps are post-applied to it, and place replaces
     * it outright, so a new picture drops all earlier gestures.
     */
    private final Matrix matrix = new Matrix();
    private boolean placed;
    private float lastX, lastY, lastDistance, lastAngle;

    public TransformativeImageView(Context context) {
        this(context, null);
    }

    public TransformativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        placed = false;
        place();
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!placed) {
            place();
        }
    }

    private void place() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float w = d.getIntrinsicWidth(), h = d.getIntrinsicHeight();
        // Fits the whole picture but never enlarges it: a 2000 x 1000 picture in a 1000 x 800 view
        // gets min(1, 0.5, 0.8) = 0.5, shows as 1000 x 500 and is shifted down by (800 - 500) / 2
        // = 150.
        float scale = Math.min(1f, Math.min(getWidth() / w, getHeight() / h));
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - w * scale) / 2, (getHeight() - h * scale) / 2);
        setImageMatrix(matrix);
        placed = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    lastDistance = distance(event);
                    lastAngle = angle(event);
                    lastX = (event.getX(0) + event.getX(1)) / 2;
                    lastY = (event.getY(0) + event.getY(1)) / 2;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float x = (event.getX(0) + event.getX(1)) / 2, y = (event.getY(0) + event.getY(1)) / 2;
                    float distance = distance(event), angle = angle(event);
                    // The shift comes first so the point under the old midpoint lands under the
                    // new one; scaling and turning about the new midpoint then keep it there.
                    matrix.postTranslate(x - lastX, y - lastY);
                    if (lastDistance > 0 && distance > 0) {
                        matrix.postScale(distance / lastDistance, distance / lastDistance, x, y);
                    }
                    // atan2 gives -180 to 180; a step across that edge gives a difference near
                    // 360, which turns the picture to the same place as the small turn it stands
                    // for.
                    matrix.postRotate(angle - lastAngle, x, y);
                    lastX = x;
                    lastY = y;
                    lastDistance = distance;
                    lastAngle = angle;
                } else {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down carries on moving the picture.
                int rest = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(rest);
                lastY = event.getY(rest);
                break;
        }
        // Consuming every event, ACTION_DOWN included, makes the view receive the later moves of
        // the gesture.
        return true;
    }

    private static float distance(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }
}

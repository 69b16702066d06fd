/*
 * Provides an image overlay for a card that can be moved, resized and rotated. The constructor
 * inflates the frame layout into this view, adds the view to the given parent and makes the
 * picture size by size pixels. Dragging the picture moves the whole view by the change in raw
 * screen coordinates. The drag handle scales the view by the finger's distance from its center
 * relative to the gesture's start, and the rotate handle turns it by the change in the finger's
 * angle around that center. The listener hears when the image is picked and when delete is
 * clicked.
 */
package com.fenvibex.invitationcardmakerfree.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenvibex.invitationcardmakerfree.R;

public class MyImageView extends RelativeLayout implements View.OnTouchListener, View.OnClickListener {

    public interface OnSelectedListener {
        void onSelectedImage(MyImageView myImageView);

        void onDelete(MyImageView myImageView);
    }

    private OnSelectedListener onSelectedListener;

    private ImageView sticker;
    private ImageView drag;
    private ImageView delete;
    private ImageView rotate;

    /**
     * currScale is the scale applied now. prevScale is the scale left by the last finished
     * gesture; it stays 0 until one ends, so the first resize uses the plain distance ratio.
     */
    private float currScale = 1;
    private float startDistance = 0;
    private float prevScale = 0;

    private float prevX;
    private float prevY;

    private float touchY = 0;

    private float x;
    private float y;
    private float dX = 0;
    private float dY = 0;

    /**
     * dragDegree holds the finger's angle plus the current rotation at touch-down, so that during
     * a move rotation equals dragDegree minus the finger's current angle.
     */
    private double radians;
    private float rotation;
    private float dragDegree = 0;

    /**
     * Subtracted from raw screen Y so the result can be compared with getY(), which is relative to
     * the parent. X gets no such shift, so the center math holds only when the parent starts at
     * screen x 0.
     */
    private int topMargin;

    public MyImageView(Context context, final ViewGroup parent,
                       int topMargin, OnSelectedListener onSelectedListener, int size) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.imageview_layout, this, true);

        // The view adds itself to parent here. Callers must not add it again, because addView
        // throws for a view that already has a parent.
        parent.addView(this);

        this.topMargin = topMargin;

        this.onSelectedListener = onSelectedListener;

        sticker = findViewById(R.id.photo);
        drag = findViewById(R.id.drag);
        delete = findViewById(R.id.delete);
        rotate = findViewById(R.id.rotate);

        // A 40dp floor, in pixels, for the scaled width and height. Resizes that would go below it
        // are ignored.
        minSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));

        RelativeLayout.LayoutParams defParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(defParams);

        // Only the picture gets the fixed square size. The handles keep their layout sizes, and
        // the wrap-content frame fits around everything.
        LayoutParams layoutParams = (LayoutParams) this.sticker.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;

        sticker.setOnTouchListener(this);
        drag.setOnTouchListener(this);
        rotate.setOnTouchListener(this);
        delete.setOnClickListener(this);
    }

    public void setImage(int imageId) {
        sticker.setImageResource(imageId);
    }

    public void setImage(Uri imageUri) {
        sticker.setImageURI(imageUri);
    }

    /**
     * Besides showing the frame and handles, this sets the only record of selection: isActive
     * reads the drag handle's visibility.
     */
    public void setActive(boolean active) {
        if (active) {

            sticker.setBackgroundResource(R.drawable.bg_image_frame_active);
            drag.setVisibility(VISIBLE);
            delete.setVisibility(VISIBLE);
            rotate.setVisibility(VISIBLE);

        } else {
            sticker.setBackgroundColor(Color.TRANSPARENT);

            drag.setVisibility(INVISIBLE);
            delete.setVisibility(INVISIBLE);
            rotate.setVisibility(INVISIBLE);

        }
    }

    public boolean isActive() {
        return drag.getVisibility() == VISIBLE;
    }


    private int minSize;


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The method returns true for every view. That consumes ACTION_DOWN, which Android
        // requires before it sends the gesture's later MOVE and UP events here.
        if (view == sticker) {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    prevX = event.getRawX();
                    prevY = event.getRawY();
                    if (onSelectedListener != null) onSelectedListener.onSelectedImage(this);
                    setActive(true);
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Moves by the raw delta since the last event. Example: previous raw X 200,
                    // new raw X 215, getX 50, so the view moves to 65. Raw values are used because
                    // the view moves under the finger, which would skew event-relative
                    // coordinates.
                    y = getY() + (event.getRawY() - prevY);
                    x = getX() + (event.getRawX() - prevX);
                    prevY = event.getRawY();
                    prevX = event.getRawX();
                    setY(y);
                    setX(x);
                    break;
            }
        } else {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    // dX and dY are the finger's offset from the view's center, with dY flipped so
                    // that up counts as positive. startDistance is the baseline that the drag
                    // handle divides by.
                    touchY = event.getRawY() - topMargin;
                    dX = event.getRawX() - (getX() + getWidth() / 2);
                    dY = getY() + getHeight() / 2 - touchY;
                    startDistance = (float) Math.sqrt(dX * dX + dY * dY);
                    if (view == rotate) {
                        radians = Math.atan2(dY, dX);
                        // A new turn starts from the current rotation.
                        dragDegree = (float) Math.toDegrees(radians) + rotation;
                    }
                    break;
                }
                case MotionEvent.ACTION_POINTER_DOWN: {
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    break;
                }
                // Saves the scale reached, so the next resize multiplies onto it instead of
                // starting again from 1.
                case MotionEvent.ACTION_UP: {
                    prevScale = currScale;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {

                    touchY = event.getRawY() - topMargin;
                    dX = event.getRawX() - (getX() + getWidth() / 2);
                    dY = getY() + getHeight() / 2 - touchY;

                    if (view == rotate) {
                        radians = Math.atan2(dY, dX);
                        float newDegree = (float) Math.toDegrees(radians);
                        // Example: touch-down at 45 degrees with rotation 10 gives dragDegree 55.
                        // A move to 30 degrees gives rotation 25, so a clockwise finger turns the
                        // view clockwise.
                        rotation = dragDegree - newDegree;
                        setRotation(rotation);
                    } else if (view == drag) {
                        float newDistance = (float) Math.sqrt(dX * dX + dY * dY);

                        // Ignores points within 2 pixels of the center, where the ratio would fall
                        // toward zero.
                        if (newDistance > 2) {
                            // Example: startDistance 100, finger now 150 away and prevScale 1.2,
                            // so newScale is 1.5 × 1.2 = 1.8.
                            float newScale = (newDistance / startDistance);
                            if (prevScale != 0) {
                                newScale *= prevScale;
                            } else {
                                prevScale = 0;
                            }

                            // getWidth and getHeight return the unscaled layout size, so this
                            // tests the size after scaling against minSize. If the test fails,
                            // currScale stays as it was.
                            if (getWidth() * newScale > minSize && getHeight() * newScale > minSize) {
                                currScale = newScale;

                                // The handles get the inverse scale (1/1.8 ≈ 0.56 in the example
                                // above), so they keep their on-screen size while the frame grows.
                                float d = 1f / currScale;

                                drag.setScaleX(d);
                                drag.setScaleY(d);
                                delete.setScaleX(d);
                                delete.setScaleY(d);
                                rotate.setScaleX(d);
                                rotate.setScaleY(d);

                                setScaleX(currScale);
                                setScaleY(currScale);
                            }
                        }
                    }
                    break;
                }
            }
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // Delete only reports to the listener; this view does not remove itself from its parent.
        if (view == delete) {
            onSelectedListener.onDelete(this);
        }
    }
}

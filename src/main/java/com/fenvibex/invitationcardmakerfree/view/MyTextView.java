/*
 * Provides a text overlay that can be moved, resized and rotated, handled the same way as
 * MyImageView but built around a TextView and with an extra edit handle. The setters store the
 * last font, color and text they accept. The edit click passes those stored values back through
 * onEditText together with this view. Dragging the text moves the view. The drag handle scales the
 * view around its center, and the rotate handle turns it. Clicks on delete and edit go to the
 * listener.
 */
package com.fenvibex.invitationcardmakerfree.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvibex.invitationcardmakerfree.R;
import com.fenvibex.invitationcardmakerfree.utils.Utils;

public class MyTextView extends RelativeLayout implements View.OnTouchListener, View.OnClickListener {

    public interface OnSelectedListener {
        void onSelectedText(MyTextView myTextView);

        void onDelete(MyTextView myTextView);

        void onEditText(String font, String color, String txt, MyTextView myTextView);
    }

    private OnSelectedListener onSelectedListener;

    private TextView text;
    private ImageView drag;
    private ImageView delete;
    private ImageView rotate;
    private ImageView edit;

    /**
     * Scale bookkeeping: prevScale holds the scale left by the last finished gesture and stays 0
     * until one ends.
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

    private double radians;
    private float rotation;
    private float dragDegree = 0;

    /**
     * The last values accepted by the setters, which the edit click passes back. font and color
     * stay null until their setters first succeed.
     */
    private String font;
    private String color;
    private String txt;

    /**
     * Raw Y minus this value can be compared with getY(); X gets no matching shift.
     */
    private int topMargin;

    public MyTextView(Context context, final ViewGroup parent,
                      int topMargin, OnSelectedListener onSelectedListener) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.textview_layout, this, true);

        // The view adds itself to parent. Adding it again would throw, because a view can have
        // only one parent.
        parent.addView(this);

        this.topMargin = topMargin;

        this.onSelectedListener = onSelectedListener;

        text = findViewById(R.id.text);
        drag = findViewById(R.id.drag);
        delete = findViewById(R.id.delete);
        rotate = findViewById(R.id.rotate);
        edit = findViewById(R.id.edit);

        // An 80dp floor, in pixels for this display, for the scaled width and height; it is twice
        // the image overlay's floor.
        minSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics()));

        RelativeLayout.LayoutParams defParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(defParams);

        text.setOnTouchListener(this);
        drag.setOnTouchListener(this);
        rotate.setOnTouchListener(this);
        delete.setOnClickListener(this);
        edit.setOnClickListener(this);

    }

    /**
     * Null or empty input keeps the previous color. Any other string is stored and passed to
     * Color.parseColor.
     */
    public void setColor(String color) {
        if (color != null && !color.isEmpty()) {
            this.color = color;
            text.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * Stored as given, null included, so the edit click returns exactly what was last set.
     */
    public void setText(String txt) {
        this.txt = txt;
        text.setText(txt);
    }

    /**
     * Ignores null or empty names; otherwise loads assets/fonts/<font> through Utils.setFont.
     */
    public void setFont(String font) {
        if (font != null && !font.isEmpty()) {
            this.font = font;
            Utils.setFont(getResources(), text, font);
        }
    }

    /**
     * Selection also moves the focus and the cursor to the text. isActive still reads only the
     * drag handle.
     */
    public void setActive(boolean active) {
        if (active) {

            text.setBackgroundResource(R.drawable.bg_image_frame_active);
            text.setCursorVisible(true);
            text.requestFocus();
            drag.setVisibility(VISIBLE);
            delete.setVisibility(VISIBLE);
            rotate.setVisibility(VISIBLE);
            edit.setVisibility(VISIBLE);

        } else {
            text.setBackgroundColor(Color.TRANSPARENT);
            text.setCursorVisible(false);
            text.clearFocus();
            drag.setVisibility(INVISIBLE);
            delete.setVisibility(INVISIBLE);
            rotate.setVisibility(INVISIBLE);
            edit.setVisibility(INVISIBLE);

        }
    }

    public boolean isActive() {
        return drag.getVisibility() == VISIBLE;
    }


    private int minSize;


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The final return true consumes ACTION_DOWN, so the rest of the gesture keeps arriving
        // here.
        if (view == text) {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    prevX = event.getRawX();
                    prevY = event.getRawY();
                    if (onSelectedListener != null) onSelectedListener.onSelectedText(this);
                    setActive(true);
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Uses raw deltas because coordinates relative to the text would shift as the
                    // view moves.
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
                    // The finger's offset from the center. dY is flipped so up is positive, which
                    // matches atan2's counterclockwise angles.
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
                // The next resize multiplies from here. Example: a gesture ends at 1.5 and the
                // next drag ratio is 0.8, giving 1.2.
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
                        // At touch-down rotation is unchanged, and after that it follows the
                        // finger. Moving from 90 to 60 degrees adds 30 to rotation.
                        rotation = dragDegree - newDegree;
                        setRotation(rotation);
                    } else if (view == drag) {
                        float newDistance = (float) Math.sqrt(dX * dX + dY * dY);

                        if (newDistance > 2) {
                            // Example: startDistance 80, finger now 120 away and prevScale 0 on
                            // the first gesture, so the scale becomes 1.5 directly.
                            float newScale = (newDistance / startDistance);
                            if (prevScale != 0) {
                                newScale *= prevScale;
                            } else {
                                prevScale = 0;
                            }

                            // Compares unscaled layout sizes after scaling. Example: width 200 and
                            // minSize 210 px (80dp at density 2.625) reject any scale of 1.05 or
                            // less.
                            if (getWidth() * newScale > minSize && getHeight() * newScale > minSize) {
                                currScale = newScale;

                                // All four handles, edit included, are scaled down by the inverse
                                // so they keep their on-screen size.
                                float d = 1f / currScale;

                                drag.setScaleX(d);
                                drag.setScaleY(d);
                                delete.setScaleX(d);
                                delete.setScaleY(d);
                                rotate.setScaleX(d);
                                rotate.setScaleY(d);
                                edit.setScaleX(d);
                                edit.setScaleY(d);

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
        // Edit passes back the stored font, color and text; font and color are null if their
        // setters were never called with a non-empty value.
        if (view == delete) {
            onSelectedListener.onDelete(this);
        } else if (view == edit) {
            onSelectedListener.onEditText(font, color, txt, this);
        }
    }
}

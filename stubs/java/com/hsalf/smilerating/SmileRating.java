// Stand-in for com.hsalf.smilerating.SmileRating (SmileRating library), written from the app's callers.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Five faces in a row, 0 (terrible) to 4 (great), each drawn in code above its name. One is
 * selected (filled yellow, name in bold). A tap on a face (its column is child i of this view)
 * selects it and tells the listener; setSelectedSmile selects without telling it.
 */
public class SmileRating extends LinearLayout {
    private static final int FACES = 5;

    public interface OnSmileySelectionListener {
        /** @param reselected true if the tapped face was already the selected one */
        void onSmileySelected(int smiley, boolean reselected);
    }

    private final Face[] faces = new Face[FACES];
    private final TextView[] names = new TextView[FACES];
    private int selected = -1;
    private OnSmileySelectionListener listener;

    public SmileRating(Context context) {
        this(context, null);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < FACES; i++) {
            final int smile = i;
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            column.setClickable(true);
            column.setOnClickListener(v -> {
                boolean reselected = smile == selected;
                setSelectedSmile(smile);
                if (listener != null) {
                    listener.onSmileySelected(smile, reselected);
                }
            });
            faces[i] = new Face(context, i);
            column.addView(faces[i]);
            names[i] = new TextView(context);
            names[i].setGravity(Gravity.CENTER);
            column.addView(names[i]);
            addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    public void setNameForSmile(int smile, int stringRes) {
        names[smile].setText(stringRes);
        getChildAt(smile).setContentDescription(names[smile].getText());
    }

    public void setSelectedSmile(int smile) {
        selected = smile;
        for (int i = 0; i < FACES; i++) {
            faces[i].setSelected(i == smile);
            names[i].setTypeface(null, i == smile ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /** One face: a circle with two eyes and a mouth curving from sad (0) to happy (4). */
    private static class Face extends View {
        private final int mood;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mouth = new Path();

        Face(Context context, int mood) {
            super(context);
            this.mood = mood;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int size = (int) (48 * getResources().getDisplayMetrics().density);
            setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float r = Math.min(getWidth(), getHeight()) / 2f * 0.9f;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(isSelected() ? 0xFFFFC107 : 0xFFBDBDBD);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawCircle(cx - r * 0.35f, cy - r * 0.25f, r * 0.1f, paint);
            canvas.drawCircle(cx + r * 0.35f, cy - r * 0.25f, r * 0.1f, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r * 0.1f);
            float mouthY = cy + r * 0.4f;
            mouth.reset();
            mouth.moveTo(cx - r * 0.45f, mouthY);
            mouth.quadTo(cx, mouthY + (mood - 2) * r * 0.2f, cx + r * 0.45f, mouthY);
            canvas.drawPath(mouth, paint);
        }
    }
}

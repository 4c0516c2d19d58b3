// Stand-in for FancyShowCase's FancyShowCaseView: a dark overlay on the activity's decor view with
// a hole over the focused view, showing a custom layout or a title; a touch on it closes it.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FancyShowCaseView extends FrameLayout {
    private final Builder b;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private FancyShowCaseView(Builder b) {
        super(b.activity);
        this.b = b;
        paint.setColor(0xB3000000);
    }

    /**
     * Adds the overlay at once with no fade-in, while FancyShowCase animates it in by default.
     */
    public void show() {
        if (b.layoutRes != 0) {
            View v = LayoutInflater.from(b.activity).inflate(b.layoutRes, this, false);
            addView(v);
            if (b.listener != null) {
                b.listener.onViewInflated(v);
            }
        } else if (b.title != null) {
            TextView tv = new TextView(b.activity);
            tv.setText(b.title);
            tv.setTextColor(Color.WHITE);
            addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        ((ViewGroup) b.activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Removes the overlay at once, while FancyShowCase fades it out by default before removing it.
     */
    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        hide();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Path p = new Path();
        p.setFillType(Path.FillType.EVEN_ODD);
        p.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (b.focus != null && b.focus.getWidth() > 0) {
            int[] me = new int[2];
            int[] f = new int[2];
            getLocationInWindow(me);
            b.focus.getLocationInWindow(f);
            RectF r = new RectF(f[0] - me[0], f[1] - me[1], f[0] - me[0] + b.focus.getWidth(), f[1] - me[1] + b.focus.getHeight());
            if (b.shape == FocusShape.ROUNDED_RECTANGLE) {
                p.addRoundRect(r, b.radius, b.radius, Path.Direction.CW);
            } else {
                p.addCircle(r.centerX(), r.centerY(), (float) Math.hypot(r.width(), r.height()) / 2, Path.Direction.CW);
            }
        }
        canvas.drawPath(p, paint);
        super.dispatchDraw(canvas);
    }

    public static class Builder {
        private final Activity activity;
        private View focus;
        private int layoutRes;
        private OnViewInflateListener listener;
        private int radius;
        private FocusShape shape = FocusShape.CIRCLE;
        private String title;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder focusOn(View view) {
            focus = view;
            return this;
        }

        public Builder customView(int layoutRes, OnViewInflateListener listener) {
            this.layoutRes = layoutRes;
            this.listener = listener;
            return this;
        }

        public Builder roundRectRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder focusShape(FocusShape shape) {
            this.shape = shape;
            return this;
        }

        /** The stand-in never animates, so this changes nothing. */
        public Builder disableFocusAnimation() {
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(this);
        }
    }
}

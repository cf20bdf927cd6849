/*
 * Shows a track holding three images whose height, pictures and width come from layout attributes.
 * Two of the images can later be resized as fractions of the track width and recolored by score.
 * The attribute constructor inflates the layout and reads the CustomProgress attributes. After
 * that, setShape1Width and setShape2Width scale against trackWidth, and setShapeWithScore gives
 * shape2 and shape1 a dark and a light shade of one color.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bramevel.R;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.ShapeBuilderDrawable;

public class CustomProgressView extends LinearLayout {
    protected FrameLayout container;

    protected ImageView shape;

    protected ImageView shape1;

    protected ImageView shape2;

    /**
     * Track width in pixels and the base for the percentage setters; it stays 0 when no attributes
     * were given.
     */
    protected int trackWidth;

    public CustomProgressView(Context context) {
        // Only the two-argument constructor inflates the layout, so with this one the container
        // and shape fields stay null.
        super(context, null);
    }

    public CustomProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyAttributes(context, attrs);
    }

    private void initViews() {
        // Inflated with a null root, so the inflated root's layout params are dropped and addView
        // gives it default LinearLayout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_custom_progress, null);

        container = (FrameLayout) view.findViewById(R.id.fl);
        shape = (ImageView) view.findViewById(R.id.shape);
        shape1 = (ImageView) view.findViewById(R.id.shape1);
        shape2 = (ImageView) view.findViewById(R.id.shape2);

        addView(view);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomProgress);

        // The -1 default marks the attribute as absent; any non-positive width falls back to the
        // screen width in pixels.
        trackWidth = (int) a.getDimension(R.styleable.CustomProgress_cpTrackWidth, -1f);
        if (trackWidth <= 0) trackWidth = DisplayUtil.getDisplayMetrics(context).widthPixels;

        // A missing height defaults to 10 raw pixels, and all three images are given the same
        // height.
        container.getLayoutParams().height = (int) a.getDimension(R.styleable.CustomProgress_cpTrackHeight, 10f);
        container.getLayoutParams().width = trackWidth;

        shape.getLayoutParams().height = container.getLayoutParams().height;
        shape1.getLayoutParams().height = container.getLayoutParams().height;
        shape2.getLayoutParams().height = container.getLayoutParams().height;

        container.requestLayout();

        // getResourceId returns the -1 default when the attribute is unset, so only a real
        // resource replaces the layout's image.
        int shapeRId = a.getResourceId(R.styleable.CustomProgress_cpShape, -1);
        if (shapeRId > 0) {
            shape.setImageResource(shapeRId);
        }

        int shape1RId = a.getResourceId(R.styleable.CustomProgress_cpShape1, -1);
        if (shape1RId > 0) {
            shape1.setImageResource(shape1RId);
        }

        int shape2RId = a.getResourceId(R.styleable.CustomProgress_cpShape2, -1);
        if (shape2RId > 0) {
            shape2.setImageResource(shape2RId);
        }

        a.recycle();
    }

    public void setShape1Width(float percent) {
        // percent is a fraction, not 0 to 100: trackWidth 1000 and 0.35 give 350 pixels.
        shape1.getLayoutParams().width = (int) (trackWidth * percent);
        shape1.requestLayout();
    }

    public void setShape2Width(float percent) {
        shape2.getLayoutParams().width = (int) (trackWidth * percent);
        shape2.requestLayout();
    }

    public void setShapeWithScore(float totalScore, float score) {
        float radius = DisplayUtil.dpToPx(5F, getResources());
        float[] roundRadius = new float[] { radius, radius, radius, radius, radius, radius, radius, radius };

        ShapeBuilderDrawable.ShapeDrawableBuilder shape2Builder = new ShapeBuilderDrawable.ShapeDrawableBuilder();
        shape2Builder.roundRectangle(roundRadius);
        ShapeBuilderDrawable.ShapeDrawableBuilder shape1Builder;
        // Bands by share of totalScore: below 60% orange, below 80% yellow, otherwise green; e.g.
        // 70 of 100 lands in the yellow band, with shape2 taking the stronger shade.
        if (score < 0.6 * totalScore) {
            shape2Builder.colorHex("#f26e26");
            shape2.setBackgroundDrawable(shape2Builder.build());
            shape1Builder = new ShapeBuilderDrawable.ShapeDrawableBuilder();
            shape1Builder.roundRectangle(roundRadius);
            shape1Builder.colorHex("#f9b793");
            shape1.setBackgroundDrawable(shape1Builder.build());

        } else if (score < 0.8 * totalScore) {
            shape2Builder.colorHex("#f5d95b");
            shape2.setBackgroundDrawable(shape2Builder.build());
            shape1Builder = new ShapeBuilderDrawable.ShapeDrawableBuilder();
            shape1Builder.roundRectangle(roundRadius);
            shape1Builder.colorHex("#faecad");
            shape1.setBackgroundDrawable(shape1Builder.build());
        } else {
            shape2Builder.colorHex("#87d37c");
            shape2.setBackgroundDrawable(shape2Builder.build());
            shape1Builder = new ShapeBuilderDrawable.ShapeDrawableBuilder();
            shape1Builder.roundRectangle(roundRadius);
            shape1Builder.colorHex("#c3e9be");
            shape1.setBackgroundDrawable(shape1Builder.build());
        }
    }
}

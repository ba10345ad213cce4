/*
 * Rating bar that rebuilds its progress drawable so vector or bitmap stars are drawn as bitmap
 * tiles repeated across the bar. At construction the style's drawable is walked recursively:
 * wrappers are converted in place, layer lists are rebuilt with their ids, vectors are rasterized,
 * and bitmaps become rounded shapes filled by a repeating shader. Progress layers are wrapped in a
 * horizontal clip, so the rating level reveals stars from the start edge. The first bitmap met is
 * kept and later sets the measured width.
 */
package com.torvotro.medions.patient.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.VectorDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.graphics.drawable.DrawableWrapper;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.torvotro.medions.patient.R;

public class SvgRatingBar extends AppCompatRatingBar {
    public Bitmap sampleBitmap;

    public SvgRatingBar(Context context) {
        this(context, null);
    }

    public SvgRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.ratingBarStyle);
    }

    public SvgRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super, so the style's progress drawable is already set.
        initProgressDrawable();
    }

    public final void initProgressDrawable() {
        Drawable drawable = convertDrawable(getProgressDrawable(), false);
        // The cast holds when the style supplies a layer list, since that branch always returns a
        // new LayerDrawable.
        setProgressDrawable((LayerDrawable) drawable);
    }

    // Turns vector and bitmap layers into horizontally tiled bitmap shapes, clipped for progress layers
    @SuppressLint("RestrictedApi")
    public final Drawable convertDrawable(Drawable drawable, boolean clip) {
        if (drawable instanceof DrawableWrapper) {
            DrawableWrapper wrapper = (DrawableWrapper) drawable;
            Drawable inner = wrapper.getWrappedDrawable();
            if (inner != null) {
                // The wrapper is kept and only its content is replaced; control then falls through
                // to return the wrapper itself.
                wrapper.setWrappedDrawable(convertDrawable(inner, clip));
            }
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int n = layerDrawable.getNumberOfLayers();
            Drawable[] drawables = new Drawable[n];
            for (int i = 0; i < n; i++) {
                int id = layerDrawable.getId(i);
                drawables[i] = convertDrawable(layerDrawable.getDrawable(i),
                        id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            LayerDrawable newLayerDrawable = new LayerDrawable(drawables);
            for (int i = 0; i < n; i++) {
                // Ids are copied so the progress bar can still find its progress layers by id.
                newLayerDrawable.setId(i, layerDrawable.getId(i));
            }
            return newLayerDrawable;
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap tileBitmap = bitmapDrawable.getBitmap();
            if (sampleBitmap == null) {
                // Only the first bitmap found is kept; it gives the star width used in onMeasure.
                sampleBitmap = tileBitmap;
            }
            ShapeDrawable shapeDrawable = new ShapeDrawable(getDrawableShape());
            // REPEAT along x tiles one star across the bar; CLAMP along y repeats the edge row if
            // the bar is taller than the bitmap.
            BitmapShader bitmapShader = new BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(bitmapShader);
            // Carries over any colour filter set on the source bitmap.
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            return (clip) ? new ClipDrawable(shapeDrawable, Gravity.START,
                    ClipDrawable.HORIZONTAL) : shapeDrawable;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && drawable instanceof VectorDrawable) {
            return convertDrawable(rasterize(drawable), clip);
        } else if (drawable instanceof VectorDrawableCompat) {
            return convertDrawable(rasterize(drawable), clip);
        }
        return drawable;
    }

    public final BitmapDrawable rasterize(Drawable drawable) {
        // Uses the intrinsic size; createBitmap throws if either dimension is zero or negative, as
        // with drawables that report -1.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return new BitmapDrawable(getResources(), bitmap);
    }

    private Shape getDrawableShape() {
        // Four x/y radius pairs, one per corner, each 5 pixels; a null inset gives a solid rounded
        // rectangle.
        float[] roundedCorners = new float[]{5, 5, 5, 5, 5, 5, 5, 5};
        return new RoundRectShape(roundedCorners, null, null);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (sampleBitmap != null) {
            // one star bitmap per star
            int width = sampleBitmap.getWidth() * getNumStars();
            // Example: a 24-pixel star with 5 stars asks for 120; resolveSizeAndState caps that
            // under an AT_MOST spec and yields to an EXACTLY spec. Height stays as super measured
            // it.
            setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, 0), getMeasuredHeight());
        }
    }
}

package de.talnolor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import java.io.ByteArrayOutputStream;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Journey;
import de.talnolor.data.RouteInfo;
import de.talnolor.data.TalnolorDataTypes;

/**
 * Bitmap and drawable helpers: converting, scaling, masking and the icons of messages, change
 * ratings and products.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** Draws the drawable into a new bitmap of its intrinsic size (1x1 if it has none). */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * A new, mutable bitmap of the given one scaled so that its larger side is {@code maxSize}
     * pixels, keeping the aspect ratio.
     */
    public static Bitmap scaleBitmap(Context context, Bitmap bitmap, int maxSize) {
        if (bitmap == null || maxSize <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float factor = (float) maxSize / Math.max(width, height);
        int newWidth = Math.max(1, Math.round(width * factor));
        int newHeight = Math.max(1, Math.round(height * factor));
        Bitmap result = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(bitmap, null, new Rect(0, 0, newWidth, newHeight), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /** The drawable as a bitmap whose larger side is {@code maxSize} pixels. */
    public static Bitmap scaleDrawable(Context context, Drawable drawable, int maxSize) {
        return scaleBitmap(context, toBitmap(drawable), maxSize);
    }

    /** The drawable resource as a bitmap whose larger side is {@code maxSize} pixels. */
    public static Bitmap getScaledBitmap(Context context, int drawableRes, int maxSize) {
        return scaleDrawable(context, ContextCompat.getDrawable(context, drawableRes), maxSize);
    }

    /** Same as {@link #getScaledBitmap(Context, int, int)}. */
    public static Bitmap loadScaledBitmap(Context context, int drawableRes, int maxSize) {
        return getScaledBitmap(context, drawableRes, maxSize);
    }

    /**
     * The largest power of two to divide the image's sides by (for
     * {@link BitmapFactory.Options#inSampleSize}) so that both stay at least as large as requested.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static byte[] toPngBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** PNG bytes of the drawable drawn as a bitmap. */
    public static byte[] toPngBytes(Drawable drawable) {
        return toPngBytes(toBitmap(drawable));
    }

    /** The colour mixed half with white; alpha is kept. */
    public static int toPastelColor(int color) {
        return Color.argb(Color.alpha(color), (Color.red(color) + 255) / 2, (Color.green(color) + 255) / 2,
                (Color.blue(color) + 255) / 2);
    }

    /**
     * A bitmap of the mask's size: the source scaled to fill it, or, without a source, the text
     * (e.g. an emoji) centred in it; everything outside the mask's opaque part is cut away.
     */
    public static Bitmap createMaskedBitmap(Context context, Bitmap source, Bitmap mask, String text) {
        int width = mask.getWidth();
        int height = mask.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (source != null) {
            canvas.drawBitmap(source, null, new Rect(0, 0, width, height), paint);
        } else if (text != null) {
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(height * 0.6f);
            textPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            canvas.drawColor(Color.WHITE);
            canvas.drawText(text, width / 2f, height / 2f - (metrics.ascent + metrics.descent) / 2f, textPaint);
        }
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, 0, 0, paint);
        return result;
    }

    /**
     * The icon of a message: the drawable haf_ic_rt_NAME for the message's name, else the info
     * icon.
     */
    public static Drawable getMessageDrawable(Context context, Journey message) {
        int id = 0;
        if (message != null && message.getName() != null) {
            id = context.getResources().getIdentifier("haf_ic_rt_" + message.getName(), "drawable", context.getPackageName());
        }
        return ContextCompat.getDrawable(context, id != 0 ? id : R.drawable.haf_ic_rt_info);
    }

    /** The icon of a change rating; null for no rating or no information. */
    public static Drawable getChangeRatingDrawable(Context context, TalnolorDataTypes.ChangeRating rating) {
        if (rating == null) {
            return null;
        }
        switch (rating) {
            case GUARANTEED:
                return ContextCompat.getDrawable(context, R.drawable.haf_sot_change_guaranteed);
            case REACHABLE:
                return ContextCompat.getDrawable(context, R.drawable.haf_sot_change_reachable);
            case UNLIKELY:
                return ContextCompat.getDrawable(context, R.drawable.haf_sot_change_unlikely);
            case IMPOSSIBLE:
                return ContextCompat.getDrawable(context, R.drawable.haf_sot_change_impossible);
            default:
                return ContextCompat.getDrawable(context, R.drawable.haf_sot_change_noinfo);
        }
    }

    /** The product icon of a line, found by its code. */
    public static Drawable getProductDrawable(Context context, RouteInfo line) {
        return new ProductIconHelper(context, line != null ? line.getCode() : null).getIcon();
    }
}

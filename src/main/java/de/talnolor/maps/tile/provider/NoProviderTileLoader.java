/*
 * Produces a placeholder tile for the provider used when no real one is active: a white square
 * with two lines of text.
 */
package de.talnolor.maps.tile.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import de.talnolor.maps.tiles.TileId;

class NoProviderTileLoader extends TileLoader {

    final NoProviderTileProvider noProviderTileProvider;

    public NoProviderTileLoader(NoProviderTileProvider provider, Context context) {
        super(provider, context);
        this.noProviderTileProvider = provider;
    }

    @Override
    protected BitmapDrawable loadTile(TileId tileId) {
        // Falls back to a 256-pixel square when there is no tile source; the text is drawn at
        // fixed pixel positions whatever the size.
        int width = noProviderTileProvider.getTileSource() != null ? noProviderTileProvider.getTileSource().getTileSize() : 256;
        Bitmap bmp = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(0xffffffff);
        Paint paint = new Paint();
        paint.setTextSize(40);
        canvas.drawText("no provider", 25, 83, paint);
        canvas.drawText("activated", 50, 133, paint);
        // Never returns null, so the worker loop always delivers this tile as loaded.
        return new BitmapDrawable(context.getResources(), bmp);
    }
}

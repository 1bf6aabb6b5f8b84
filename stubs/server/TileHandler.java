/*
 * Stand-in for the map tile servers: the street map (MAP_SERVER_OSM, <context>/osm/${z}/${x}/${y}.png)
 * and the tiles of the network plans that NetworkMapHandler lists (<context>/<plan>/z/x/y.png).
 * Each tile is a placeholder drawn here as a PNG: one solid colour per zoom level with a grid line
 * along its top and left edges, so that panning and zooming show.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

final class TileHandler implements HttpHandler {

    static final String PATH = "/tiles";

    private static final int SIZE = 256;

    private final Map<Integer, byte[]> tiles = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String[] path = Replies.subPath(exchange).replaceFirst("\\.png$", "").split("/");
        try {
            int z = Integer.parseInt(path[1]);
            long x = Long.parseLong(path[2]);
            long y = Long.parseLong(path[3]);
            if (path.length == 4 && (path[0].equals("osm") || NetworkMapHandler.plans().contains(path[0]))
                    && z >= 0 && z <= 22 && x >= 0 && y >= 0 && x < 1L << z && y < 1L << z) {
                Replies.send(exchange, 200, "image/png", tiles.computeIfAbsent(z, TileHandler::draw));
                return;
            }
        } catch (RuntimeException e) {
            // not a tile address
        }
        Replies.send(exchange, 404, "text/plain", "No tile " + exchange.getRequestURI().getPath());
    }

    /** The tile of zoom level z: the hue turns by 47 degrees a level; its edges are darker. */
    private static byte[] draw(int z) {
        Color fill = Color.getHSBColor((z * 47 % 360) / 360f, 0.3f, 0.95f);
        Color line = fill.darker().darker();
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                image.setRGB(x, y, (x == 0 || y == 0 ? line : fill).getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }
}

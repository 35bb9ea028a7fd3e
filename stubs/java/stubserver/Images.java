// Stand-in for the app's backend server (which can't be had here): its image work. It draws the
// sample images from their descriptions in server-data.json and computes each feature's result
// from the uploaded input with a simple transform proper to that feature (no AI service here).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;

final class Images {

    private Images() {
    }

    private interface Op {
        int px(int r, int g, int b);
    }

    /** Draws a described image: {w, h, kind: solid|gradient, color | from, to, dir: v|h|d, disc}. */
    static BufferedImage draw(JsonObject d) {
        int w = d.get("w").getAsInt(), h = d.get("h").getAsInt();
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        if ("gradient".equals(d.get("kind").getAsString())) {
            String dir = d.get("dir").getAsString();
            g.setPaint(new GradientPaint(0, 0, Color.decode(d.get("from").getAsString()),
                    dir.equals("v") ? 0 : w, dir.equals("h") ? 0 : h, Color.decode(d.get("to").getAsString())));
        } else {
            g.setColor(Color.decode(d.get("color").getAsString()));
        }
        g.fillRect(0, 0, w, h);
        if (d.has("disc")) {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(Color.decode(d.get("disc").getAsString()));
            int r = Math.min(w, h) / 3;
            g.fillOval(w / 2 - r, h / 2 - r, 2 * r, 2 * r);
        }
        g.dispose();
        return img;
    }

    static BufferedImage read(byte[] bytes) {
        try {
            return bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    static byte[] png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * The result of feature useType for the input (and, for 356, the sky image). p holds the
     * request's tuning fields; pack and filters come from the data file.
     */
    static BufferedImage process(String useType, BufferedImage in, BufferedImage sky, Map<String, String> p,
                                 JsonObject pack, JsonObject filters) {
        double strength = num(p.get("strength"), 0.5);
        switch (useType) {
            case "301": // repair: denoise, then stretch the levels
                return stretch(blend(in, blur(in, 1), 0.6));
            case "302": // colourise: luminance onto a warm-to-cool palette
                return map(in, (r, g, b) -> palette(lum(r, g, b)));
            case "307": // enlarge twice and sharpen
                return sharpen(scale(in, Math.max(1, Math.min(2.0, 4096.0 / Math.max(in.getWidth(), in.getHeight())))), 0.6);
            case "309": // dehaze: take off the airlight, stretch, saturate
                return saturate(stretch(dehaze(in)), 1.2);
            case "331": { // beauty: smoothing, brightening, a little sharpening
                BufferedImage s = blend(in, blur(in, 2), num(p.get("smooth"), 0.5));
                double white = num(p.get("white"), 0.5);
                s = map(s, (r, g, b) -> rgb(lift(r, white), lift(g, white), lift(b, white)));
                return sharpen(s, 0.3 * num(p.get("sharp"), 0.5));
            }
            case "332": // shaping: slim (pinch) or enlarge (bulge) around the centre
                return warp(in, strength, p.get("sharpType"));
            case "333": { // makeup: the item's colour over the skin tones
                JsonArray items = pack.getAsJsonObject("faceMakeup").getAsJsonArray("items");
                int i = (int) Math.max(0, Math.min(items.size() - 1, num(p.get("resourceType"), 0)));
                Color c = Color.decode(items.get(i).getAsJsonObject().get("color").getAsString());
                return map(in, (r, g, b) -> {
                    double t = strength * 0.45 * (r > g && g > b ? 1 : 0.35);
                    return rgb(r + (c.getRed() - r) * t, g + (c.getGreen() - g) * t, b + (c.getBlue() - b) * t);
                });
            }
            case "334": { // filter: the label's channel gains, by strength
                String label = p.get("resourceType");
                JsonArray k = filters.getAsJsonArray(filters.has(label == null ? "" : label) ? label : "默认");
                double kr = k.get(0).getAsDouble(), kg = k.get(1).getAsDouble(), kb = k.get(2).getAsDouble();
                return map(in, (r, g, b) -> rgb(r * (1 + (kr - 1) * strength), g * (1 + (kg - 1) * strength),
                        b * (1 + (kb - 1) * strength)));
            }
            case "335": // cartoon: posterise and ink the edges
                return cartoon(in);
            case "356": // sky: the second image above the photo's horizon
                return sky(in, sky);
            default:
                return null;
        }
    }

    static double num(String s, double def) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static int cl(double v) {
        return v < 0 ? 0 : v > 255 ? 255 : (int) Math.round(v);
    }

    private static int rgb(double r, double g, double b) {
        return cl(r) << 16 | cl(g) << 8 | cl(b);
    }

    private static double lum(int r, int g, int b) {
        return 0.299 * r + 0.587 * g + 0.114 * b;
    }

    private static double lift(int c, double white) {
        return c + white * 45 * (1 - c / 255.0);
    }

    private static int palette(double l) {
        double t = l / 255;
        return t < 0.5
                ? rgb(30 + t * 2 * 170, 35 + t * 2 * 120, 70 + t * 2 * 40)
                : rgb(200 + (t - 0.5) * 2 * 55, 155 + (t - 0.5) * 2 * 90, 110 + (t - 0.5) * 2 * 120);
    }

    private static int[] pixels(BufferedImage s) {
        return s.getRGB(0, 0, s.getWidth(), s.getHeight(), null, 0, s.getWidth());
    }

    private static BufferedImage make(int w, int h, int[] a) {
        BufferedImage o = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        o.setRGB(0, 0, w, h, a, 0, w);
        return o;
    }

    private static BufferedImage map(BufferedImage s, Op op) {
        int[] a = pixels(s);
        for (int i = 0; i < a.length; i++) {
            int c = a[i];
            a[i] = (c & 0xff000000) | (op.px(c >> 16 & 255, c >> 8 & 255, c & 255) & 0xffffff);
        }
        return make(s.getWidth(), s.getHeight(), a);
    }

    /** Per-pixel mix of a and b (same size): a + (b - a) * t. */
    private static BufferedImage blend(BufferedImage a, BufferedImage b, double t) {
        int[] x = pixels(a), y = pixels(b);
        for (int i = 0; i < x.length; i++) {
            int c = x[i], d = y[i];
            x[i] = (c & 0xff000000) | rgb((c >> 16 & 255) + ((d >> 16 & 255) - (c >> 16 & 255)) * t,
                    (c >> 8 & 255) + ((d >> 8 & 255) - (c >> 8 & 255)) * t, (c & 255) + ((d & 255) - (c & 255)) * t);
        }
        return make(a.getWidth(), a.getHeight(), x);
    }

    private static BufferedImage blur(BufferedImage s, int r) {
        int w = s.getWidth(), h = s.getHeight();
        int[] a = pixels(s), t = new int[a.length], o = new int[a.length];
        boxPass(a, t, w, h, r, true);
        boxPass(t, o, w, h, r, false);
        return make(w, h, o);
    }

    private static void boxPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int sr = 0, sg = 0, sb = 0, n = 0;
                for (int k = -r; k <= r; k++) {
                    int xx = horizontal ? x + k : x, yy = horizontal ? y : y + k;
                    if (xx < 0 || yy < 0 || xx >= w || yy >= h) {
                        continue;
                    }
                    int c = in[yy * w + xx];
                    sr += c >> 16 & 255;
                    sg += c >> 8 & 255;
                    sb += c & 255;
                    n++;
                }
                out[y * w + x] = (in[y * w + x] & 0xff000000) | (sr / n) << 16 | (sg / n) << 8 | (sb / n);
            }
        }
    }

    /** Unsharp mask: s + amount * (s - blur(s)). */
    private static BufferedImage sharpen(BufferedImage s, double amount) {
        return blend(blur(s, 1), s, 1 + amount);
    }

    /** Stretches each channel's range to 0..255. */
    private static BufferedImage stretch(BufferedImage s) {
        int[] a = pixels(s);
        int[] lo = {255, 255, 255}, hi = {0, 0, 0};
        for (int c : a) {
            for (int k = 0; k < 3; k++) {
                int v = c >> (16 - 8 * k) & 255;
                lo[k] = Math.min(lo[k], v);
                hi[k] = Math.max(hi[k], v);
            }
        }
        return map(s, (r, g, b) -> rgb(level(r, lo[0], hi[0]), level(g, lo[1], hi[1]), level(b, lo[2], hi[2])));
    }

    private static double level(int v, int lo, int hi) {
        return hi - lo < 8 ? v : (v - lo) * 255.0 / (hi - lo);
    }

    private static BufferedImage dehaze(BufferedImage s) {
        double air = 0;
        for (int c : pixels(s)) {
            air = Math.max(air, lum(c >> 16 & 255, c >> 8 & 255, c & 255));
        }
        double haze = 0.3 * air;
        return map(s, (r, g, b) -> rgb((r - haze) / 0.7, (g - haze) / 0.7, (b - haze) / 0.7));
    }

    private static BufferedImage saturate(BufferedImage s, double k) {
        return map(s, (r, g, b) -> {
            double l = lum(r, g, b);
            return rgb(l + (r - l) * k, l + (g - l) * k, l + (b - l) * k);
        });
    }

    private static BufferedImage scale(BufferedImage s, double f) {
        int w = (int) Math.round(s.getWidth() * f), h = (int) Math.round(s.getHeight() * f);
        return resize(s, w, h);
    }

    private static BufferedImage resize(BufferedImage s, int w, int h) {
        BufferedImage o = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = o.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g.drawImage(s, 0, 0, w, h, null);
        g.dispose();
        return o;
    }

    /** sharpType 6 and 19 (eyes) enlarge the centre; the others slim it, 2 (face) sideways only. */
    private static BufferedImage warp(BufferedImage s, double strength, String sharpType) {
        int w = s.getWidth(), h = s.getHeight();
        int[] a = pixels(s), o = new int[a.length];
        boolean bulge = "6".equals(sharpType) || "19".equals(sharpType);
        boolean sideways = sharpType == null || "2".equals(sharpType);
        double cx = w / 2.0, cy = h / 2.0, amount = strength * 0.3 * (bulge ? -1 : 1);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double dx = (x - cx) / cx, dy = (y - cy) / cy, r2 = dx * dx + dy * dy;
                double f = r2 >= 1 ? 1 : 1 + amount * (1 - r2);
                int sx = (int) Math.max(0, Math.min(w - 1, Math.round(cx + (x - cx) * f)));
                int sy = sideways ? y : (int) Math.max(0, Math.min(h - 1, Math.round(cy + (y - cy) * f)));
                o[y * w + x] = a[sy * w + sx];
            }
        }
        return make(w, h, o);
    }

    private static BufferedImage cartoon(BufferedImage in) {
        int w = in.getWidth(), h = in.getHeight();
        double q = 255.0 / 4;
        int[] a = pixels(map(blur(in, 1), (r, g, b) -> rgb(Math.round(r / q) * q, Math.round(g / q) * q,
                Math.round(b / q) * q)));
        int[] src = pixels(in), o = a.clone();
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                double e = Math.abs(l(src[y * w + x + 1]) - l(src[y * w + x - 1]))
                        + Math.abs(l(src[(y + 1) * w + x]) - l(src[(y - 1) * w + x]));
                if (e > 60) {
                    int c = a[y * w + x];
                    o[y * w + x] = (c & 0xff000000) | rgb((c >> 16 & 255) * 0.3, (c >> 8 & 255) * 0.3, (c & 255) * 0.3);
                }
            }
        }
        return make(w, h, o);
    }

    private static double l(int c) {
        return lum(c >> 16 & 255, c >> 8 & 255, c & 255);
    }

    /**
     * The horizon is the first row from the top darker than the photo's mean (kept between 1/8 and
     * 3/4 of the height); above it the sky image shows, blended over a band of a few rows.
     */
    private static BufferedImage sky(BufferedImage photo, BufferedImage sky) {
        int w = photo.getWidth(), h = photo.getHeight();
        int[] a = pixels(photo);
        double[] row = new double[h];
        double mean = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                row[y] += l(a[y * w + x]) / w;
            }
            mean += row[y] / h;
        }
        int horizon = 0;
        while (horizon < h && row[horizon] >= mean) {
            horizon++;
        }
        horizon = Math.max(h / 8, Math.min(h * 3 / 4, horizon));
        int band = Math.max(1, h / 40);
        int[] s = pixels(resize(sky, w, horizon + band));
        for (int y = 0; y < horizon + band && y < h; y++) {
            double t = y < horizon ? 1 : 1 - (y - horizon + 1.0) / (band + 1);
            for (int x = 0; x < w; x++) {
                int c = a[y * w + x], d = s[y * w + x];
                a[y * w + x] = (c & 0xff000000) | rgb((c >> 16 & 255) + ((d >> 16 & 255) - (c >> 16 & 255)) * t,
                        (c >> 8 & 255) + ((d >> 8 & 255) - (c >> 8 & 255)) * t, (c & 255) + ((d & 255) - (c & 255)) * t);
            }
        }
        return make(w, h, a);
    }
}

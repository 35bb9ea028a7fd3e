// Stand-in for the converter fork (cafe.adriel.androidaudioconverter): runs the ffmpeg-style image command line (-i, -vf delogo/transpose, -y, output) in Java with android.graphics.
package cafe.adriel.androidaudioconverter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import cafe.adriel.androidaudioconverter.callback.IConvertCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class AndroidAudioConverter {

    private IConvertCallback callback;

    private AndroidAudioConverter() {
    }

    public static AndroidAudioConverter with(Context context) {
        return new AndroidAudioConverter();
    }

    public AndroidAudioConverter setCallback(IConvertCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * argv as ffmpeg takes it: ["ffmpeg", "-i", input, "-vf", "delogo=x=..:y=..:w=..:h=..,...[,transpose=1]",
     * "-y", output]. Works on a worker thread; output (else outPath) is written in the format of its
     * extension and reported to the callback on the main thread.
     */
    public void executeCmd(final String[] argv, final String outPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File out = convert(argv, outPath);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(out);
                        }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                }
            }
        }).start();
    }

    private File convert(String[] argv, String outPath) throws IOException {
        String input = null;
        String filters = "";
        String output = outPath;
        for (int i = argv[0].equals("ffmpeg") ? 1 : 0; i < argv.length; i++) {
            if (argv[i].equals("-i")) {
                input = argv[++i];
            } else if (argv[i].equals("-vf")) {
                filters = argv[++i];
            } else if (argv[i].startsWith("-") && !argv[i].equals("-y")) {
                throw new IllegalArgumentException("unsupported option " + argv[i]);
            } else if (!argv[i].equals("-y")) {
                output = argv[i];
            }
        }
        Bitmap source = BitmapFactory.decodeFile(input);
        if (source == null) {
            throw new IOException("can't decode " + input);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        source.recycle();

        String[] steps = filters.isEmpty() ? new String[0] : filters.split(",");
        for (int s = 0; s < steps.length; s++) {
            String step = steps[s].trim();
            if (step.startsWith("delogo=")) {
                delogo(pixels, width, height, step.substring("delogo=".length()));
            } else if (step.equals("transpose=1")) {
                pixels = rotateClockwise(pixels, width, height);
                int t = width;
                width = height;
                height = t;
            } else {
                throw new IllegalArgumentException("unsupported filter " + step);
            }
            final int percent = (s + 1) * 100 / steps.length;
            final long total = steps.length;
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onProgress(percent, total);
                }
            });
        }

        Bitmap result = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        File out = new File(output);
        out.getAbsoluteFile().getParentFile().mkdirs();
        String name = out.getName().toLowerCase();
        Bitmap.CompressFormat format = name.endsWith(".png") ? Bitmap.CompressFormat.PNG
                : name.endsWith(".webp") ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
        try (OutputStream os = new FileOutputStream(out)) {
            if (!result.compress(format, 95, os)) {
                throw new IOException("can't write " + out);
            }
        } finally {
            result.recycle();
        }
        return out;
    }

    /**
     * Fills the box x,y,w,h (options "x=..:y=..:w=..:h=..") from the pixels just around it: each
     * pixel blends the row's left/right border and the column's top/bottom border, the nearer
     * border weighing more.
     */
    private static void delogo(int[] px, int width, int height, String options) {
        int x = 0, y = 0, w = 0, h = 0;
        for (String kv : options.split(":")) {
            String[] p = kv.split("=", 2);
            int v = Math.round(Float.parseFloat(p[1]));
            switch (p[0]) {
                case "x": x = v; break;
                case "y": y = v; break;
                case "w": w = v; break;
                case "h": h = v; break;
                default: throw new IllegalArgumentException("unsupported delogo option " + p[0]);
            }
        }
        int left = clamp(x - 1, width), right = clamp(x + w, width);
        int top = clamp(y - 1, height), bottom = clamp(y + h, height);
        int x0 = Math.max(x, 0), x1 = Math.min(x + w, width);
        int y0 = Math.max(y, 0), y1 = Math.min(y + h, height);
        // The borders are read before any pixel is filled (they may lie inside a box touching the edge).
        int[] leftCol = new int[height], rightCol = new int[height], topRow = new int[width], bottomRow = new int[width];
        for (int py = y0; py < y1; py++) {
            leftCol[py] = px[py * width + left];
            rightCol[py] = px[py * width + right];
        }
        for (int pxl = x0; pxl < x1; pxl++) {
            topRow[pxl] = px[top * width + pxl];
            bottomRow[pxl] = px[bottom * width + pxl];
        }
        for (int py = y0; py < y1; py++) {
            for (int pxl = x0; pxl < x1; pxl++) {
                float fx = right == left ? 0f : (float) (pxl - left) / (right - left);
                float fy = bottom == top ? 0f : (float) (py - top) / (bottom - top);
                float wx = 1f / Math.max(1, Math.min(pxl - left, right - pxl));
                float wy = 1f / Math.max(1, Math.min(py - top, bottom - py));
                int across = mix(leftCol[py], rightCol[py], fx);
                int down = mix(topRow[pxl], bottomRow[pxl], fy);
                px[py * width + pxl] = mix(across, down, wy / (wx + wy));
            }
        }
    }

    private static int clamp(int v, int size) {
        return Math.max(0, Math.min(size - 1, v));
    }

    /** a*(1-f) + b*f per ARGB channel. */
    private static int mix(int a, int b, float f) {
        int out = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int ca = (a >>> shift) & 0xff;
            int cb = (b >>> shift) & 0xff;
            out |= Math.round(ca + (cb - ca) * f) << shift;
        }
        return out;
    }

    private static int[] rotateClockwise(int[] px, int width, int height) {
        int[] out = new int[px.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                out[x * height + (height - 1 - y)] = px[y * width + x];
            }
        }
        return out;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

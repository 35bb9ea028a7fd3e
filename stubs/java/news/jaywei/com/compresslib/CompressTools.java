// Stand-in for CompressLib (news.jaywei.com.compresslib.CompressTools): scales an image down to a maximum size and writes it in the given format and quality, in Java.
package news.jaywei.com.compresslib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CompressTools {

    public interface OnCompressListener {
        void onStart();

        void onSuccess(File file);
    }

    private final int maxWidth;
    private final int maxHeight;
    private final int quality;
    private final Bitmap.CompressFormat format;
    private final String fileName;
    private final String destinationDir;

    private CompressTools(Builder b) {
        maxWidth = b.maxWidth;
        maxHeight = b.maxHeight;
        quality = b.quality;
        format = b.format;
        fileName = b.fileName;
        destinationDir = b.destinationDir;
    }

    /**
     * Calls onStart, then on a worker thread fits the image within maxWidth x maxHeight (aspect kept,
     * never enlarged) and writes destinationDir/fileName.ext; onSuccess gets that file on the main
     * thread. A source that can't be read or written is only logged.
     */
    public void compressToFileJni(final File source, final OnCompressListener listener) {
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File out = compress(source);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(out);
                        }
                    });
                } catch (IOException e) {
                    Log.e("CompressTools", "compress " + source + " failed", e);
                }
            }
        }).start();
    }

    private File compress(File source) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        float scale = 1f;
        if (maxWidth > 0) {
            scale = Math.min(scale, (float) maxWidth / opts.outWidth);
        }
        if (maxHeight > 0) {
            scale = Math.min(scale, (float) maxHeight / opts.outHeight);
        }
        int width = Math.max(1, Math.round(opts.outWidth * scale));
        int height = Math.max(1, Math.round(opts.outHeight * scale));
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 1;
        while (opts.inSampleSize * 2 * scale <= 1f) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), opts);
        if (bitmap == null) {
            throw new IOException("can't decode " + source);
        }
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File dir = new File(destinationDir);
        dir.mkdirs();
        File out = new File(dir, fileName + extension());
        try (OutputStream os = new FileOutputStream(out)) {
            if (!bitmap.compress(format, quality, os)) {
                throw new IOException("can't write " + out);
            }
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    private String extension() {
        if (format == Bitmap.CompressFormat.PNG) {
            return ".png";
        }
        return format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
    }

    public static class Builder {
        private int maxWidth;
        private int maxHeight;
        private int quality = 80;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        private String fileName;
        private String destinationDir;

        public Builder(Context context) {
            destinationDir = context.getCacheDir().getAbsolutePath();
            fileName = String.valueOf(System.currentTimeMillis());
        }

        public Builder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setDestinationDirectoryPath(String path) {
            destinationDir = path;
            return this;
        }

        public CompressTools build() {
            return new CompressTools(this);
        }
    }
}

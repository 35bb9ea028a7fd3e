// Stand-in for CompressLib (news.jaywei.com.compresslib.FileUtil): where compressed photos go by default.
package news.jaywei.com.compresslib;

import android.os.Environment;

import java.io.File;

public class FileUtil {

    /** The shared Pictures folder's "compress" subfolder, created if missing. */
    public static File getPhotoFileDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "compress");
        dir.mkdirs();
        return dir;
    }
}

/*
 * Declares a single callback that receives a resulting File through Onsuccess.
 */
package com.selmevio.imgbetter.tab_home.ui;

import java.io.File;

public interface PictureBIggerInt {
    public void Onsuccess(File file);
}

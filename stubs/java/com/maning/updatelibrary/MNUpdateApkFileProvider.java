// Stand-in for MNUpdateAPK (com.maning.updatelibrary.MNUpdateApkFileProvider): the FileProvider that shares the downloaded APK with the installer.
package com.maning.updatelibrary;

import androidx.core.content.FileProvider;

/** Declared in the manifest with the authority packageName + ".updateFileProvider". */
public class MNUpdateApkFileProvider extends FileProvider {
}

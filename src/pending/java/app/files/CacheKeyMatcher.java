package app.files;

import app.download.DownloadTaskImpl;

import java.io.File;

public abstract class CacheKeyMatcher {
    public static final File emptyFile = new File("");

    public final boolean matches(final DownloadTaskImpl downloadTaskImpl) {
        if (getOwner().equals(downloadTaskImpl.owner)) {
            if (getOwner().equals("") || getRootDir().equals(emptyFile)) {
                return false;
            }
            final File downloadTaskDownloadLocation = downloadTaskImpl.targetFile;
            final File targetFile = getTargetFile();
            if (targetFile.equals(downloadTaskDownloadLocation)) {
                return true;
            }
            final File downloadTaskDirectDirectory = downloadTaskImpl.rootDir;
            final File rootDir = getRootDir();
            if (rootDir.equals(downloadTaskDirectDirectory)) {
                final String tag = getTag();
                final String tagB = downloadTaskImpl.tagHolder.value;
                return tagB != null && tag != null && tagB.equals(tag);
            }
        }
        return false;
    }

    public abstract String getOwner();

    public abstract int getKind();

    public abstract File getTargetFile();

    public abstract File getRootDir();

    public abstract String getTag();
}

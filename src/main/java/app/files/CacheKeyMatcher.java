/*
 * Decides whether a download task points at the file this matcher describes. The task URL must
 * equal getOwner, and then the match holds if the task's provided path equals the target file, or
 * if its parent folder equals the root directory and its filename equals the tag. Subclasses
 * supply each of these values.
 */
package app.files;

import com.liulishuo.okdownload.DownloadTask;

import java.io.File;

public abstract class CacheKeyMatcher {
    public static final File emptyFile = new File("");

    public final boolean matches(final DownloadTask downloadTaskImpl) {
        if (getOwner().equals(downloadTaskImpl.getUrl())) {
            if (getOwner().equals("") || getRootDir().equals(emptyFile)) {
                return false;
            }
            final File downloadTaskDownloadLocation = providedPathFile(downloadTaskImpl);
            final File targetFile = getTargetFile();
            // The exact path check comes first, and the folder-plus-filename check runs only when
            // it fails.
            if (targetFile.equals(downloadTaskDownloadLocation)) {
                return true;
            }
            final File downloadTaskDirectDirectory = downloadTaskImpl.getParentFile();
            final File rootDir = getRootDir();
            if (rootDir.equals(downloadTaskDirectDirectory)) {
                final String tag = getTag();
                final String tagB = downloadTaskImpl.getFilename();
                // A null filename or a null tag gives false.
                return tagB != null && tag != null && tagB.equals(tag);
            }
        }
        return false;
    }

    /** The path the task was created with; DownloadTask keeps its getter protected. */
    private static File providedPathFile(final DownloadTask task) {
        try {
            // Looks up getProvidedPathFile by reflection on each call, and any lookup or invoke
            // failure is rethrown as IllegalStateException.
            final java.lang.reflect.Method getter = DownloadTask.class.getDeclaredMethod("getProvidedPathFile");
            getter.setAccessible(true);
            return (File) getter.invoke(task);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract String getOwner();

    public abstract int getKind();

    public abstract File getTargetFile();

    public abstract File getRootDir();

    public abstract String getTag();
}

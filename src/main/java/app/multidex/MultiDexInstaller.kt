package app.multidex

import android.content.Context
import dalvik.system.BaseDexClassLoader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipFile

// Loads classes2.dex, classes3.dex, ... of the APK on VMs that only read classes.dex.
object MultiDexInstaller {

    private const val SECONDARY_FOLDER = "code_cache/secondary-dexes"

    /** ART (VM version 2.1 and later) loads every dex file of the APK itself. */
    @JvmStatic
    val vmHasMultidexSupport: Boolean by lazy {
        val version = System.getProperty("java.vm.version") ?: return@lazy false
        val match = Regex("(\\d+)\\.(\\d+)").find(version) ?: return@lazy false
        val major = match.groupValues[1].toIntOrNull() ?: return@lazy false
        val minor = match.groupValues[2].toIntOrNull() ?: return@lazy false
        major > 2 || (major == 2 && minor >= 1)
    }

    @JvmStatic
    fun installSecondaryDexes(context: Context, sourceApk: File, dataDir: File) {
        val outDir = File(dataDir, SECONDARY_FOLDER)
        if (!outDir.isDirectory && !outDir.mkdirs()) {
            throw IOException("Failed to create dex folder " + outDir.path)
        }
        val dexFiles = ArrayList<File>()
        ZipFile(sourceApk).use { apk ->
            var index = 2
            while (true) {
                val entry = apk.getEntry("classes$index.dex") ?: break
                val out = File(outDir, "classes$index.zip")
                if (!out.isFile || out.lastModified() < sourceApk.lastModified()) {
                    // A dex file is loaded from a zip that holds it as classes.dex
                    java.util.zip.ZipOutputStream(FileOutputStream(out)).use { zip ->
                        zip.putNextEntry(java.util.zip.ZipEntry("classes.dex"))
                        apk.getInputStream(entry).use { it.copyTo(zip) }
                        zip.closeEntry()
                    }
                }
                dexFiles.add(out)
                index++
            }
        }
        if (dexFiles.isEmpty()) {
            return
        }
        val loader = context.classLoader as? BaseDexClassLoader
            ?: throw IllegalStateException("Unexpected class loader " + context.classLoader)
        val pathListField = findField(loader.javaClass, "pathList")
        val pathList = pathListField.get(loader)
        val makeElements = pathList.javaClass.getDeclaredMethod(
            "makeDexElements",
            ArrayList::class.java,
            File::class.java,
            ArrayList::class.java
        )
        makeElements.isAccessible = true
        val suppressed = ArrayList<IOException>()
        val added = makeElements.invoke(pathList, dexFiles, outDir, suppressed) as Array<*>
        val elementsField = findField(pathList.javaClass, "dexElements")
        val original = elementsField.get(pathList) as Array<*>
        val combined = java.lang.reflect.Array.newInstance(
            original.javaClass.componentType!!,
            original.size + added.size
        )
        System.arraycopy(original, 0, combined, 0, original.size)
        System.arraycopy(added, 0, combined, original.size, added.size)
        elementsField.set(pathList, combined)
        if (suppressed.isNotEmpty()) {
            throw suppressed[0]
        }
    }

    private fun findField(start: Class<*>, name: String): java.lang.reflect.Field {
        var type: Class<*>? = start
        while (type != null) {
            try {
                val field = type.getDeclaredField(name)
                field.isAccessible = true
                return field
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            }
        }
        throw NoSuchFieldException("Field $name not found in " + start)
    }
}

package com.minobex.organ.testing;

import dalvik.system.DexFile;
import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * On a device ARouter finds its generated route classes by listing the APK's dex
 * (LogisticsCenter.init -> ClassUtils.getFileNameByPackageName -> new DexFile(sourceDir).entries()).
 * Under Robolectric there is no dex: the real DexFile gets a null cookie and entries() throws an NPE
 * that ARouter swallows, leaving it with no routes. This shadow answers entries() the way a dex would,
 * with the classes that the JVM class path holds under ARouter's package
 * com.alibaba.android.arouter.routes (the app's ARouter$$Root$$app etc. and arouter-api's own).
 * Registered for every test in robolectric.properties (shadows=...). No ARouter or app code changes.
 */
@Implements(value = DexFile.class, isInAndroidSdk = false)
public class DexFileShadow {
    static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes";

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        return Collections.enumeration(classesIn(ROUTES_PACKAGE));
    }

    @Implementation
    protected void close() {}

    static Set<String> classesIn(String packageName) throws IOException {
        String path = packageName.replace('.', '/') + "/";
        Set<String> names = new TreeSet<>();
        Enumeration<URL> roots = DexFileShadow.class.getClassLoader().getResources(path);
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if ("file".equals(root.getProtocol())) {
                File[] files;
                try {
                    files = new File(root.toURI()).listFiles();
                } catch (URISyntaxException e) {
                    throw new IOException(e);
                }
                for (File f : files == null ? new File[0] : files) {
                    if (f.getName().endsWith(".class")) {
                        names.add(packageName + "." + f.getName().substring(0, f.getName().length() - 6));
                    }
                }
            } else if ("jar".equals(root.getProtocol())) {
                URLConnection c = root.openConnection();
                c.setUseCaches(false);
                try (JarFile jar = ((JarURLConnection) c).getJarFile()) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        if (n.startsWith(path) && n.endsWith(".class") && n.indexOf('/', path.length()) < 0) {
                            names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        }
        return names;
    }
}

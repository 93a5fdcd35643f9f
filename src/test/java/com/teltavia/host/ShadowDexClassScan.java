/*
 * Lists the names of the classes that sit directly in a package, for a Robolectric shadow that
 * takes the place of ARouter's ClassUtils lookup. The package name becomes a resource path, and
 * each class-path root holding that path is read: a directory by its files, a jar by its entries.
 * Names from all roots go into one set, so a class found under two roots counts once.
 */
package com.teltavia.host;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The host's part of ARouter's start: on a device ClassUtils lists the classes of a package by
 * reading the APK's dex files. Under Robolectric there is no dex, so the class path is read instead.
 */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils")
public class ShadowDexClassScan {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> classNames = new HashSet<>();
        String path = packageName.replace('.', '/');
        Enumeration<URL> roots = ShadowDexClassScan.class.getClassLoader().getResources(path);
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            // Roots of any other protocol add no names.
            if ("file".equals(root.getProtocol())) {
                File[] files = new File(root.getPath()).listFiles();
                if (files == null) continue;
                for (File file : files) {
                    String name = file.getName();
                    if (name.endsWith(".class")) {
                        // Cutting 6 characters drops ".class": in package com.x the file A.class
                        // gives com.x.A, and subdirectories add nothing since their names lack the
                        // suffix.
                        classNames.add(packageName + "." + name.substring(0, name.length() - 6));
                    }
                }
            } else if ("jar".equals(root.getProtocol())) {
                JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                    String name = entries.nextElement().getName();
                    // The slash test keeps only direct members: for path com/x, com/x/A.class
                    // passes, while com/x/y/B.class fails because another slash follows the
                    // prefix.
                    if (name.startsWith(path + "/") && name.endsWith(".class") && name.indexOf('/', path.length() + 1) < 0) {
                        classNames.add(name.substring(0, name.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        return classNames;
    }
}

/*
 * Runs as a single-file program over the jar paths it is given, one after another. main streams
 * each jar's entries into a sibling .tmp jar, passes every .class entry through rewrite, then
 * moves the .tmp file over the original. rewrite walks the class's constant pool, sends each UTF8
 * entry through map and copies the bytes after the pool unchanged; map applies the MAP pairs in
 * their listed order. A class whose names stay the same comes back as the very same array, which
 * is how main counts changed classes.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Points the class files of a jar that still use the old support library at the androidx classes that
 * replaced them, as Gradle's Jetifier does for such AARs (SmartRefreshLayout 2.1.0 on Maven Central).
 * It rewrites the names in each class's constant pool and leaves the rest of the class as it is.
 *   java Jetify.java <classes.jar> ...   (each jar is rewritten in place)
 */
public class Jetify {
    /**
     * Order matters because map applies every pair in turn, so a specific class must come before
     * its package. For example Landroid/support/v4/view/ViewPager; becomes
     * Landroidx/viewpager/widget/ViewPager; and the later android/support/v4/view/ pair then no
     * longer matches it.
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/app/", "androidx/fragment/app/"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/graphics/ColorUtils", "androidx/core/graphics/ColorUtils"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] args) throws IOException {
        for (String jar : args) {
            Path in = Paths.get(jar), tmp = Paths.get(jar + ".tmp");
            int changed = 0;
            try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(in));
                 ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(tmp))) {
                for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                    byte[] data = zin.readAllBytes();
                    if (e.getName().endsWith(".class")) {
                        byte[] out = rewrite(data);
                        // Identity, not content, is compared: rewrite returns its input array when
                        // no name changed.
                        if (out != data) changed++;
                        data = out;
                    }
                    // Only the name is carried over, so the entry is written with
                    // ZipOutputStream's default compression.
                    zout.putNextEntry(new ZipEntry(e.getName()));
                    zout.write(data);
                    zout.closeEntry();
                }
            }
            // Reached only after both streams closed without error, so a failed rewrite leaves the
            // original jar as it was.
            Files.move(tmp, in, StandardCopyOption.REPLACE_EXISTING);
            System.out.println("Jetify: " + changed + " classes of " + in + " now use androidx");
        }
    }

    static String map(String s) {
        if (!s.contains("android/support/")) return s;
        for (String[] m : MAP) s = s.replace(m[0], m[1]);
        return s;
    }

    /** The class with its constant pool's UTF8 names mapped, or the same array when nothing changes. */
    static byte[] rewrite(byte[] c) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(c.length + 256);
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(in.readInt());          // magic
        out.writeInt(in.readInt());          // minor, major
        // The pool count is one more than the number of slots and index 0 is unused, hence the
        // loop from 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    String s = in.readUTF();
                    String m = map(s);
                    changed |= !m.equals(s);
                    out.writeUTF(m);
                    break;
                }
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    out.writeInt(in.readInt()); break;
                case 5: case 6:
                    // Long and double constants fill two pool slots, so the index skips the next
                    // one.
                    out.writeLong(in.readLong()); i++; break;
                case 7: case 8: case 16: case 19: case 20:
                    out.writeShort(in.readUnsignedShort()); break;
                case 15:
                    out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                default:
                    throw new IOException("unknown constant pool tag " + tag);
            }
        }
        if (!changed) return c;
        // The rest of the class refers to pool entries by index, and no index moves, so it is
        // copied byte for byte.
        in.transferTo(out);
        out.flush();
        return bytes.toByteArray();
    }
}

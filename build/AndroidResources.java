/*
 * Prepares Android resources and library classes for the build: main unpacks each AAR found under
 * target/aars, copies its jars' classes into the main or test class folder, collects its res
 * folder and manifest package, then runs aapt once over the app's res and every collected res.
 * After aapt succeeds, swapApk rewrites type ids inside the compiled resources.arsc and binary XML
 * entries, and swapHex rewrites the generated R sources, both exchanging types 0x01 and 0x04 by
 * the same rule. appResources must run before aapt because it produces the first -S folder, and
 * both swaps must run only after aapt has written its outputs.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Build step, run by Maven as {@code java build/AndroidResources.java <target dir>}.
 *
 * <p>Unpacks the AARs that maven-dependency-plugin copied to target/aars (their classes into
 * target/classes, Robolectric's own test AARs into target/test-classes), compiles src/main/res with
 * Debian's aapt into target/resources.ap_ and generates the androidx R classes.
 *
 * <p>The committed R.java has anim at type 0x01, but aapt1 insists that type 0x01 is attr. So
 * aapt is given anim at 0x04, and types 0x01 and 0x04 are swapped afterwards throughout the
 * compiled resources and the generated R sources.
 */
public class AndroidResources {
    /**
     * Framework resource package passed to aapt with -I, so android: references resolve against it
     * without being compiled into the output.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Package for the app's own R class; that generated source is deleted after aapt, so only the
     * --extra-packages R classes remain in generated-sources.
     */
    static final String AAPT_PACKAGE = "aaptr";

    public static void main(String[] args) throws Exception {
        // The single argument is the target directory; every output path is resolved from it,
        // while src/main paths are relative to the working directory.
        Path target = Path.of(args[0]);
        Path unpacked = target.resolve("aar");
        // -m makes aapt create package directories under -J, -f overwrites an existing output, and
        // --auto-add-overlay lets resources that appear only in a later -S folder be added instead
        // of rejected. appResources runs here, before any AAR is unpacked.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK,
                "-S", appResources(target).toString()));
        List<String> packages = new ArrayList<>();
        // listFiles gives null when target/aars is missing or unreadable; that case counts as no
        // AARs, leaving aapt with the app's res only.
        File[] aars = target.resolve("aars").toFile().listFiles();
        for (File dir : aars == null ? new File[0] : aars) {
            // Each subfolder is expected to hold one AAR; only the first match in listing order is
            // unpacked, and subfolders without one are skipped.
            File[] files = dir.listFiles((d, n) -> n.endsWith(".aar"));
            if (files == null || files.length == 0) {
                continue;
            }
            Path out = unpacked.resolve(dir.getName());
            unzip(files[0].toPath(), out);
            // Folders whose names start with these prefixes hold AARs used only by tests: their
            // classes go to test-classes and their res is never given to aapt.
            boolean testOnly = dir.getName().startsWith("monitor") || dir.getName().startsWith("espresso-idling-resource");
            Path classes = target.resolve(testOnly ? "test-classes" : "classes");
            List<Path> jars = new ArrayList<>();
            // An AAR may have classes.jar, extra jars under libs, both or neither; all found jars
            // are merged into the same class folder, later ones overwriting files with the same
            // path.
            if (Files.exists(out.resolve("classes.jar"))) {
                jars.add(out.resolve("classes.jar"));
            }
            if (Files.isDirectory(out.resolve("libs"))) {
                try (Stream<Path> libs = Files.list(out.resolve("libs"))) {
                    libs.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                }
            }
            for (Path jar : jars) {
                unzip(jar, classes);
            }
            Path res = out.resolve("res");
            // patchValues edits the unpacked copy before the folder is added as another -S, so
            // aapt only ever sees the patched XML.
            if (testOnly || !Files.isDirectory(res)) {
                continue;
            }
            patchValues(res);
            command.add("-S");
            command.add(res.toString());
            // The package attribute of the AAR's manifest names an R class aapt must also
            // generate; an AAR whose manifest lacks it still contributes resources but gets no R
            // class.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(out.resolve("AndroidManifest.xml")));
            if (m.find()) {
                packages.add(m.group(1));
            }
        }
        Path sources = target.resolve("generated-sources/aapt");
        Files.createDirectories(sources);
        Path apk = target.resolve("resources.ap_");
        // These options apply once: assets, the R output folder, the app package, the colon-joined
        // library packages and the APK path. With no library packages, --extra-packages receives
        // an empty string.
        command.addAll(List.of("-A", "src/main/assets", "-J", sources.toString(), "--custom-package", AAPT_PACKAGE,
                "--extra-packages", String.join(":", packages), "-F", apk.toString()));
        // inheritIO sends aapt's messages to this build's console; a non-zero exit stops the build
        // before any swap touches a partial output.
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        // Dots in the package become folders under -J, so replacing them gives the folder of the
        // app's own generated R.java, which is removed because the committed R.java supplies that
        // class.
        delete(sources.resolve(AAPT_PACKAGE.replace('.', '/')));
        swapApk(apk);
        // Every generated R file, for every library package, gets the same text swap so its anim
        // and attr constants agree with the swapped resources.arsc.
        try (Stream<Path> all = Files.walk(sources)) {
            for (Path r : all.filter(p -> p.toString().endsWith(".java")).toList()) {
                Files.writeString(r, swapHex(Files.readString(r)));
            }
        }
    }

    /** src/main/res, with anim moved from type 0x01 to 0x04 in public.xml for aapt. */
    static Path appResources(Path target) throws IOException {
        // The copy is deleted first so files removed from src/main/res do not linger from an
        // earlier build.
        Path copy = target.resolve("aapt-res");
        delete(copy);
        Path src = Path.of("src/main/res");
        // Files.walk yields each directory before its contents, so the target directory exists
        // before any file is written or copied into it.
        try (Stream<Path> all = Files.walk(src)) {
            for (Path p : all.toList()) {
                Path to = copy.resolve(src.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                } else if (p.getFileName().toString().equals("public.xml")) {
                    Files.writeString(to, swapHex(Files.readString(p)));
                } else {
                    Files.copy(p, to);
                }
            }
        }
        return copy;
    }

    /** Rewrites the two forms of values XML that aapt1 rejects. */
    static void patchValues(Path res) throws IOException {
        try (Stream<Path> all = Files.walk(res)) {
            // Only XML files directly inside a folder whose name starts with values, such as
            // values or values-v21, are read; layouts and drawables are left alone.
            for (Path p : all.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml")).toList()) {
                String xml = Files.readString(p);
                // Short id declarations become the equivalent item elements of type id, and the
                // empty android:lStar attribute is replaced by a local float attribute named
                // android_lStar; a file is rewritten only when one of these changed it.
                String patched = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
                if (!patched.equals(xml)) {
                    Files.writeString(p, patched);
                }
            }
        }
    }

    /**
     * Exchanges type bytes 01 and 04 in each 0x7f hex literal in one left-to-right pass, so a
     * swapped id is never swapped back: "0x7f010003 0x7f040003" becomes "0x7f040003 0x7f010003".
     * Only the lowercase 0x7f prefix matches; other packages and types pass through.
     */
    static String swapHex(String text) {
        Matcher m = Pattern.compile("0x7f0([14])").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(sb, m.group(1).equals("1") ? "0x7f04" : "0x7f01");
        }
        return m.appendTail(sb).toString();
    }

    /**
     * Binary form of swapHex: an id in package 0x7f with type 1 or 4 gets type 5 - type after the
     * mask clears bits 16 to 23, e.g. 0x7f010007 becomes 0x7f040007; framework ids and all other
     * types are returned unchanged.
     */
    static int swap(int id) {
        if (id >>> 24 == 0x7f) {
            int type = (id >> 16) & 0xff;
            if (type == 1 || type == 4) {
                return (id & 0xff00ffff) | ((5 - type) << 16);
            }
        }
        return id;
    }

    /**
     * Reads and writes the little-endian int at an absolute index, leaving the buffer position
     * unchanged.
     */
    static void swapAt(ByteBuffer b, int pos) {
        b.putInt(pos, swap(b.getInt(pos)));
    }

    /** Swaps the data of a Res_value at pos when it is a reference or an attribute. */
    static void swapValue(ByteBuffer b, int pos) {
        // A Res_value is a 2-byte size, a zero byte, dataType, then 4 bytes of data; dataTypes
        // 0x01, 0x02, 0x07 and 0x08 hold resource or attribute ids, while strings, colours and
        // numbers keep their data.
        int dataType = b.get(pos + 3) & 0xff;
        if (dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08) {
            swapAt(b, pos + 4);
        }
    }

    static void swapApk(Path apk) throws IOException {
        // The rewritten archive is built in a sibling file and moved over the original only after
        // every entry is written, so a failure leaves resources.ap_ as aapt wrote it.
        Path tmp = apk.resolveSibling("resources.ap_.tmp");
        try (ZipFile zip = new ZipFile(apk.toFile());
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(tmp.toFile()))) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry e = entries.nextElement();
                byte[] data;
                try (InputStream in = zip.getInputStream(e)) {
                    data = in.readAllBytes();
                }
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                // resources.arsc is the compiled table; binary XML is recognised by the .xml name
                // plus a first chunk type of 0x0003, so text XML or other files with that
                // extension are copied untouched.
                if (e.getName().equals("resources.arsc")) {
                    swapTable(b);
                } else if (e.getName().endsWith(".xml") && data.length > 8 && b.getShort(0) == 0x0003) {
                    swapXml(b);
                }
                ZipEntry copy = new ZipEntry(e.getName());
                // Each entry is written STORED with size, compressed size and CRC set before
                // writing, as ZipOutputStream requires for uncompressed entries; the output is
                // therefore uncompressed even where the input was deflated.
                copy.setMethod(ZipEntry.STORED);
                copy.setSize(data.length);
                copy.setCompressedSize(data.length);
                CRC32 crc = new CRC32();
                crc.update(data);
                copy.setCrc(crc.getValue());
                out.putNextEntry(copy);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    static void swapTable(ByteBuffer b) {
        // The table header's size at offset 2 gives where its first child chunk starts; each chunk
        // then advances by its own total size at offset 4, and only package chunks are entered.
        int pos = b.getShort(2) & 0xffff;
        while (pos < b.limit()) {
            int type = b.getShort(pos) & 0xffff;
            int size = b.getInt(pos + 4);
            if (type == 0x0200) {
                swapPackage(b, pos);
            }
            pos += size;
        }
    }

    static void swapPackage(ByteBuffer b, int start) {
        // The package's total size at offset 4 bounds the walk, and the type-strings offset sits
        // at 268, after the 8-byte chunk header, the 4-byte id and the 256-byte name.
        int header = b.getShort(start + 2) & 0xffff;
        int end = start + b.getInt(start + 4);
        int typeStrings = start + b.getInt(start + 268);
        for (int pos = start + header; pos < end; pos += b.getInt(pos + 4)) {
            int type = b.getShort(pos) & 0xffff;
            int chunkHeader = b.getShort(pos + 2) & 0xffff;
            // Only the string pool at the type-strings offset is changed; the key string pool is
            // another 0x0001 chunk and is passed over by the pos check.
            if (type == 0x0001 && pos == typeStrings) {
                // Type name i belongs to type id i + 1: swap the offsets of "attr" and "anim".
                int offsets = pos + chunkHeader;
                int first = b.getInt(offsets);
                // Index 3 sits 12 bytes after index 0 in the array of 4-byte offsets, so these two
                // writes exchange the names of type ids 1 and 4.
                b.putInt(offsets, b.getInt(offsets + 12));
                b.putInt(offsets + 12, first);
            } else if (type == 0x0202) {
                swapTypeId(b, pos + 8);
            } else if (type == 0x0201) {
                // Type chunks (0x0201) keep the id byte at the same place; entryCount is at 12,
                // the start of entry data at 16, and the offset array follows the chunk header
                // with one int per entry, -1 marking a missing one.
                swapTypeId(b, pos + 8);
                int count = b.getInt(pos + 12);
                int entries = pos + b.getInt(pos + 16);
                for (int i = 0; i < count; i++) {
                    int offset = b.getInt(pos + chunkHeader + 4 * i);
                    if (offset == -1) {
                        continue;
                    }
                    int entry = entries + offset;
                    int entrySize = b.getShort(entry) & 0xffff;
                    // Flag 0x0001 marks a map entry: a parent id at 8 and a map count at 12, then
                    // count items of 12 bytes, each an attribute id followed by an 8-byte
                    // Res_value. A plain entry has one Res_value right after its entrySize-byte
                    // header.
                    if ((b.getShort(entry + 2) & 0x0001) != 0) {
                        swapAt(b, entry + 8);
                        int maps = b.getInt(entry + 12);
                        for (int m = 0; m < maps; m++) {
                            int map = entry + entrySize + 12 * m;
                            swapAt(b, map);
                            swapValue(b, map + 4);
                        }
                    } else {
                        swapValue(b, entry + entrySize);
                    }
                }
            }
        }
    }

    /**
     * Works on a single byte, unlike swap: ids 1 and 4 become 5 - id, so 1 becomes 4 and 4 becomes
     * 1; other types stay.
     */
    static void swapTypeId(ByteBuffer b, int pos) {
        int id = b.get(pos) & 0xff;
        if (id == 1 || id == 4) {
            b.put(pos, (byte) (5 - id));
        }
    }

    static void swapXml(ByteBuffer b) {
        // The document's total size at offset 4 bounds the walk, which starts after the XML header
        // and steps chunk by chunk by each chunk's size.
        int end = b.getInt(4);
        for (int pos = b.getShort(2) & 0xffff; pos < end; pos += b.getInt(pos + 4)) {
            int type = b.getShort(pos) & 0xffff;
            int header = b.getShort(pos + 2) & 0xffff;
            // The resource map chunk (0x0180) is an array of attribute ids after its header, each
            // swapped in place up to the chunk's end.
            if (type == 0x0180) {
                for (int p = pos + header; p < pos + b.getInt(pos + 4); p += 4) {
                    swapAt(b, p);
                }
            } else if (type == 0x0102) {
                // Start-element chunks (0x0102) have their attribute extension after the node
                // header; attributeStart, attributeSize and attributeCount at 8, 10 and 12 locate
                // each attribute, whose typed value begins 12 bytes in, after namespace, name and
                // raw value.
                int ext = pos + header;
                int attributeStart = b.getShort(ext + 8) & 0xffff;
                int attributeSize = b.getShort(ext + 10) & 0xffff;
                int count = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < count; i++) {
                    swapValue(b, ext + attributeStart + i * attributeSize + 12);
                }
            }
        }
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // normalize folds . and .. segments in entry names; REPLACE_EXISTING lets reruns
                // and overlapping jars overwrite earlier files.
                Path p = to.resolve(e.getName()).normalize();
                if (e.isDirectory()) {
                    Files.createDirectories(p);
                } else {
                    // Parent directories are created even when the archive lists no directory
                    // entry for them.
                    Files.createDirectories(p.getParent());
                    Files.copy(in, p, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void delete(Path p) throws IOException {
        if (Files.exists(p)) {
            try (Stream<Path> all = Files.walk(p)) {
                // A child's path sorts after its parent's, so reverse order deletes every path
                // before its directory, each directory being empty by then. A missing path is a
                // no-op.
                for (Path q : all.sorted(java.util.Comparator.reverseOrder()).toList()) {
                    Files.delete(q);
                }
            }
        }
    }
}

/*
 * Everything runs in one pass through main. The two AAR lists set the order, and each AAR is
 * unpacked into a stamped cache. The loop gathers aapt -S/-A arguments and R packages into libArgs
 * and packages. Those are read only after the loop, when the aapt command is built, so every AAR
 * is unpacked before aapt sees its folders. The test config is written last and only after aapt
 * exits with 0, so it never points at resources from a failed run. readList, packageOf, unzip and
 * deleteTree are the file helpers main calls.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Run by Maven in generate-sources as `java build-tools/AarPrep.java key=value...` (JDK single-file
 * source launch: no compile step, no native tool, same on x86 and Arm).
 * 1. unpacks every AAR listed by dependency:build-classpath into target/aar/<artifact>-<version>/
 * 2. copies classes.jar + libs/*.jar of each AAR into target/classes (test-only AARs: target/test-classes)
 * 3. runs aapt v1: R.java for the app and for every AAR package that has res/, and target/resources.ap_
 * 4. writes com/android/tools/test_config.properties (Robolectric, binary resources) into target/test-classes
 */
public class AarPrep {
  public static void main(String[] args) throws Exception {
    Map<String, String> a = new HashMap<>();
    // Each argument splits at its first '=', so a value may itself contain '='. An argument with
    // no '=' gives index -1 and substring throws. A repeated key keeps its last value.
    for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
    // basedir, target, classes and testClasses have no default; a missing one reaches Paths.get as
    // null and fails.
    Path base = Paths.get(a.get("basedir"));
    Path target = Paths.get(a.get("target"));
    Path classes = Paths.get(a.get("classes"));
    Path testClasses = Paths.get(a.get("testClasses"));
    // Relative values resolve under basedir, while Path.resolve returns an absolute value
    // unchanged, so a full path may be passed instead.
    Path manifest = base.resolve(a.getOrDefault("manifest", "src/main/AndroidManifest.xml"));
    Path appRes = base.resolve(a.getOrDefault("res", "src/main/res"));
    Path appAssets = base.resolve(a.getOrDefault("assets", "src/main/assets"));
    Path rDir = target.resolve("generated-sources/r");
    Path apk = target.resolve("resources.ap_");

    // Main AARs come first in their listed order, then test-only AARs from aar-all.txt, each once.
    // This order decides which extracted jar overwrites another and the sequence of library -S
    // folders.
    List<Path> mainAars = readList(target.resolve("aar-main.txt"));
    List<Path> ordered = new ArrayList<>(mainAars);
    for (Path p : readList(target.resolve("aar-all.txt"))) if (!ordered.contains(p)) ordered.add(p);

    List<String> libArgs = new ArrayList<>();
    Set<String> packages = new LinkedHashSet<>();
    for (Path aar : ordered) {
      // The cache folder is the file name without .aar, e.g. foo-1.2.aar unpacks to
      // target/aar/foo-1.2.
      Path dir = target.resolve("aar").resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
      Path done = dir.resolve(".unpacked");
      // Unpacks again when the stamp is missing or older than the AAR. The stamp is written only
      // after unzip returns, so a run that stops midway leaves no stamp and the next run starts
      // from an emptied folder.
      if (!Files.exists(done) || Files.getLastModifiedTime(done).compareTo(Files.getLastModifiedTime(aar)) < 0) {
        deleteTree(dir);
        Files.createDirectories(dir);
        unzip(aar, dir, false);
        Files.writeString(done, aar.toString());
      }
      // Membership is exact Path equality with an entry read from aar-main.txt.
      boolean main = mainAars.contains(aar);
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs")))
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) { ds.forEach(jars::add); }
      // Jars are extracted, not copied, so their classes sit loose in the output folder; a later
      // jar replaces same-named files from an earlier one.
      for (Path jar : jars) unzip(jar, main ? classes : testClasses, true);
      // Test-only AARs give only classes: their resources and assets never reach aapt and they get
      // no R class.
      if (!main) continue;
      if (Files.isDirectory(dir.resolve("res"))) {
        libArgs.add("-S"); libArgs.add(dir.resolve("res").toString());
        // A library with res/ gets its own R class through --extra-packages, under its manifest's
        // package.
        packages.add(packageOf(dir.resolve("AndroidManifest.xml")));
      }
      if (Files.isDirectory(dir.resolve("assets"))) { libArgs.add("-A"); libArgs.add(dir.resolve("assets").toString()); }
    }

    String appPackage = packageOf(manifest);
    // The app's package is dropped because aapt already writes its R from the -M manifest; the
    // LinkedHashSet has already removed duplicates while keeping first-seen order.
    packages.remove(appPackage);
    // The value is colon-separated, e.g. extraPackages=a.b:c.d adds a.b and c.d.
    if (a.containsKey("extraPackages")) packages.addAll(List.of(a.get("extraPackages").split(":")));
    Files.createDirectories(rDir);
    // -f overwrites an old resources.ap_, -m writes R.java into package folders under -J, and -I
    // names the framework jar. framework must be given, because List.of rejects a null element
    // with NullPointerException.
    List<String> cmd = new ArrayList<>(List.of(a.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "-M", manifest.toString(), "-I", a.get("framework"),
        "-J", rDir.toString(), "-F", apk.toString()));
    if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
    // aapt v1: the first -S wins; the later ones are overlays (--auto-add-overlay adds what only they define)
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
    // Library folders follow the app's, so with first-wins they only fill in, and between
    // libraries the one earlier in ordered wins.
    cmd.addAll(libArgs);
    System.out.println("[aar-prep] " + ordered.size() + " AARs; R.java for " + appPackage + " + " + packages.size() + " library packages");
    if (Boolean.parseBoolean(a.getOrDefault("verbose", "false"))) System.out.println("[aar-prep] " + String.join(" ", cmd));
    // inheritIO shows aapt's own messages in the build log; waitFor blocks until aapt exits.
    int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
    if (rc != 0) {
      System.err.println("[aar-prep] aapt failed (exit " + rc + "): " + String.join(" ", cmd));
      // Exiting with aapt's code fails the Maven step and skips the test config below.
      System.exit(rc);
    }

    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Properties p = new Properties();
    // Absolute paths let the tests find the files whatever their working folder is.
    p.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    p.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
    p.setProperty("android_custom_package", appPackage);
    try (OutputStream os = Files.newOutputStream(cfg)) { p.store(os, "written by build-tools/AarPrep.java"); }
  }

  /**
   * Returns an empty list when the file is missing. The trimmed text is split on the platform path
   * separator and only entries ending in .aar are kept, e.g. x.jar:y.aar yields [y.aar].
   */
  static List<Path> readList(Path f) throws IOException {
    List<Path> out = new ArrayList<>();
    if (Files.exists(f))
      for (String s : Files.readString(f).trim().split(File.pathSeparator))
        if (s.trim().endsWith(".aar")) out.add(Paths.get(s.trim()));
    return out;
  }

  /**
   * Parses the whole manifest with DOM and reads the package attribute of its root element.
   */
  static String packageOf(Path manifest) throws Exception {
    return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(manifest.toFile())
        .getDocumentElement().getAttribute("package");
  }

  /** Extracts a zip; for class jars skips module-info, the manifest and signature files. */
  static void unzip(Path zip, Path dir, boolean classJar) throws IOException {
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String n = e.getName();
        // Folder entries are skipped; each file's parent folders are made just before it is
        // written.
        if (e.isDirectory()) continue;
        // module-info.class matches at any depth, e.g. META-INF/versions/9/module-info.class, but
        // signature files only directly under META-INF, e.g. META-INF/CERT.RSA.
        if (classJar && (n.endsWith("module-info.class") || n.equals("META-INF/MANIFEST.MF")
            || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)"))) continue;
        Path out = dir.resolve(n).normalize();
        // An entry whose normalized path lands outside dir, e.g. ../x, is skipped.
        if (!out.startsWith(dir)) continue;
        Files.createDirectories(out.getParent());
        // Files.copy reads only the current entry and leaves the zip stream open for the next;
        // REPLACE_EXISTING lets reruns and overlapping jars overwrite.
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    // Reverse path order lists every file before its parent folder, so each folder is already
    // empty when its turn comes.
    try (var s = Files.walk(dir)) { s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete()); }
  }
}

import java.io.*;
import java.nio.file.*;
import java.util.*;

/**
 * Build step of the app module (run as `java Aapt.java <target> <res dir> <manifest> <framework-res.apk> <libraries.txt>`).
 * Compiles the app's resources with aapt2 and links them over the libraries' compiled resources (listed by the libs
 * module in libraries.txt), with the assets of the libraries' aars and src/main/assets, into target/howapp.ap_, the
 * resource APK that Robolectric loads, and writes the R classes of the app and of every library package into
 * target/generated-sources/r.
 */
public class Aapt {
    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]), res = Paths.get(args[1]), manifest = Paths.get(args[2]);
        String framework = args[3];
        List<String> lines = Files.readAllLines(Paths.get(args[4]));
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        Path appFlata = target.resolve("res.flata");
        run("aapt2", "compile", "--dir", res.toString(), "-o", appFlata.toString());

        List<String> link = new ArrayList<>(List.of("aapt2", "link", "--auto-add-overlay", "--non-final-ids",
                "--manifest", manifest.toString(), "-I", framework, "--java", gen.toString(),
                "-o", target.resolve("howapp.ap_").toString()));
        // The libraries' assets (e.g. ThreeTenABP's org/threeten/bp/TZDB.dat) go into the APK, as Android's build
        // merges them: unpacked from the AARs beside libraries.txt's folder (libs/target/aars).
        Path assets = target.resolve("assets");
        Path aars = Paths.get(args[4]).toAbsolutePath().getParent().getParent().resolve("aars");
        if (Files.isDirectory(aars)) {
            try (DirectoryStream<Path> all = Files.newDirectoryStream(aars, "*.aar")) {
                for (Path aar : all) {
                    try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(aar.toFile())) {
                        for (java.util.zip.ZipEntry entry : Collections.list(zip.entries())) {
                            if (entry.isDirectory() || !entry.getName().startsWith("assets/")) continue;
                            Path out = assets.resolve(entry.getName().substring("assets/".length()));
                            Files.createDirectories(out.getParent());
                            try (InputStream in = zip.getInputStream(entry)) {
                                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    }
                }
            }
        }
        if (Files.isDirectory(assets)) {
            link.add("-A");
            link.add(assets.toString());
        }
        // The app's own assets, src/main/assets beside the res dir.
        Path appAssets = res.toAbsolutePath().getParent().resolve("assets");
        if (Files.isDirectory(appAssets)) {
            link.add("-A");
            link.add(appAssets.toString());
        }
        StringJoiner packages = new StringJoiner(":");
        for (String line : lines) {
            if (line.isBlank()) continue;
            String[] parts = line.trim().split(" ");
            packages.add(parts[0]);
            if (!parts[1].equals("-")) {
                link.add("-R");
                link.add(parts[1]);
            }
        }
        link.add("--extra-packages");
        link.add(packages.toString());
        link.add("-R");
        link.add(appFlata.toString());
        run(link.toArray(new String[0]));
    }

    static void run(String... cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("aapt2 failed: " + String.join(" ", cmd));
    }
}

import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Copies the first-commit sources into the build's source folder, leaving out the files named
 * in sources-excluded.txt (one path a line, relative to the root; '#' lines are comments).
 * The classes folder is emptied too, so that no class of a file now left out stays behind.
 * Usage: java FilterSources.java ROOT SOURCE-DIR TARGET-DIR LIST ALL-SOURCES CLASSES-DIR
 */
public class FilterSources {
    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args[0]).toAbsolutePath();
        Path src = root.resolve(args[1]);
        Path out = Paths.get(args[2]);
        Path list = root.resolve(args[3]);
        boolean all = Boolean.parseBoolean(args[4]);
        Set<String> excluded = new HashSet<>();
        if (!all && Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) excluded.add(line);
            }
        }
        delete(out);
        delete(Paths.get(args[5]));
        int copied = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = root.relativize(p).toString().replace('\\', '/');
                if (excluded.contains(rel)) continue;
                Path dest = out.resolve(src.relativize(p));
                Files.createDirectories(dest.getParent());
                Files.copy(p, dest);
                copied++;
            }
        }
        System.out.println("FilterSources: " + copied + " files copied, " + excluded.size() + " excluded");
    }

    private static void delete(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}

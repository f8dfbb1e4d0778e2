/*
 * Stand-in for the microphone (a device): what the driver says is read as text, one utterance per
 * line, from the file that the system property "travelphone.speech" names. Each listening session
 * takes the first line and leaves the rest; an absent or empty file means nothing was said.
 */
package device;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public final class Microphone {
    public static final String SOURCE = "travelphone.speech";

    private Microphone() {
    }

    public static synchronized String listen() {
        String name = System.getProperty(SOURCE);
        if (name == null) {
            return null;
        }
        Path path = Paths.get(name);
        try {
            if (!Files.exists(path)) {
                return null;
            }
            List<String> lines = Files.readAllLines(path, StandardCharsets.UTF_8);
            while (!lines.isEmpty()) {
                String line = lines.remove(0).trim();
                Files.write(path, lines, StandardCharsets.UTF_8);
                if (!line.isEmpty()) {
                    return line;
                }
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }
}

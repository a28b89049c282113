/*
 * Tests Leggi, which turns a BAZI result .txt file into an .xls file written as HTML tables, and
 * the Frame_Preview that displays that file. Input comes from the risultato.txt test resource
 * copied into a temporary folder. The tests check the generated markup, the removal of work files
 * and the error messages.
 */
package mypackage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LeggiTest {
  /**
   * Every one of these values must appear as a cell in the generated file and as text in the
   * preview.
   */
  private static final String[] CELLE = { "Partei", "Stimmen", "Sitze", "Forza Italia", "9048976", "12",
      "Lega", "3500", "4", "Somma", "9052476", "16", "Ulivo", "700", "3", "Verdi", "300", "1", "1000", "Union", "50" };

  @TempDir
  File cartella;

  @BeforeAll
  static void creaMyWorks() {
    new File("myWorks").mkdir();
  }

  // come FrameGenXls: dal gestore di un pulsante, sul thread degli eventi
  private Leggi leggi(String nomeFile, String nomeDir) throws Exception {
    final Leggi[] leggi = new Leggi[1];
    // The test reads the results right after construction, with no further call on the object.
    SwingUtilities.invokeAndWait(() -> leggi[0] = new Leggi(nomeFile, nomeDir));
    return leggi[0];
  }

  private List<String> righeRisultato() throws Exception {
    // The classpath URL is turned into a file path, so the resource must sit on disk as a file.
    return Files.readAllLines(new File(getClass().getResource("/risultato.txt").toURI()).toPath());
  }

  @Test
  void daTxtAXlsConPreview() throws Exception {
    Files.write(new File(cartella, "risultato.txt").toPath(), righeRisultato());

    Leggi leggi = leggi("risultato.txt", cartella.getPath() + File.separator);

    File xls = new File(leggi.getFileNameGen());
    // The output keeps the base name in the same folder, so risultato.txt becomes risultato.xls.
    assertEquals(new File(cartella, "risultato.xls"), xls);
    String html = new String(Files.readAllBytes(xls.toPath()));
    assertTrue(html.contains("Wahlkreis Nord") && html.contains("Wahlkreis Sued"));
    assertCelle(html);
    // ogni tabella e' chiusa prima della successiva
    assertEquals(html.split("<table>", -1).length, html.split("</table>", -1).length);
    // After conversion, no file named with "risultatoAppo" remains in myWorks.
    assertFalse(String.join(" ", new File("myWorks").list()).contains("risultatoAppo"));

    final String[] mostrato = new String[1];
    SwingUtilities.invokeAndWait(() -> {
      Frame_Preview preview = new Frame_Preview(xls);
      try {
        mostrato[0] = preview.getDocument().getText(0, preview.getDocument().getLength());
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    });
    for (String cella : CELLE) {
      assertTrue(mostrato[0].contains(cella), cella);
    }
  }

  // di solito le righe non finiscono con spazi: nessuna cella va persa, ne' l'ultimo carattere
  @Test
  void righeSenzaSpaziFinali() throws Exception {
    // The regex strips only trailing whitespace, so the cell text in the middle of a line is left
    // as it is.
    List<String> righe = righeRisultato().stream().map(r -> r.replaceAll("\\s+$", "")).collect(Collectors.toList());
    Files.write(new File(cartella, "senzaSpazi.txt").toPath(), righe);

    File xls = new File(leggi("senzaSpazi.txt", cartella.getPath() + File.separator).getFileNameGen());
    assertCelle(new String(Files.readAllBytes(xls.toPath())));
  }

  private void assertCelle(String html) {
    for (String cella : CELLE) {
      // A cell must follow "Arial'>" and be followed by optional whitespace and then "<o:p>".
      // Padded cells still match, but a cell that loses its last character does not: "Leg" never
      // matches "Lega".
      assertTrue(Pattern.compile("Arial'>" + Pattern.quote(cella) + "\\s*<o:p>").matcher(html).find(), cella);
    }
  }

  @Test
  void fileSenzaBaziOMancante() throws Exception {
    // This drops every line that starts with "*BAZI", giving a file that is otherwise valid.
    List<String> senzaBazi = righeRisultato().stream().filter(r -> !r.startsWith("*BAZI")).collect(Collectors.toList());
    Files.write(new File(cartella, "senzaBazi.txt").toPath(), senzaBazi);

    assertEquals("Bad File Format", leggi("senzaBazi.txt", cartella.getPath() + File.separator).messaggi.getMessaggioErrore());
    assertFalse(new File(cartella, "senzaBazi.xls").exists());

    // With a null file name and folder, Leggi reports that the file is missing instead of a format
    // error.
    assertEquals("File not exist (or not readable)", leggi(null, null).messaggi.getMessaggioErrore());
  }
}

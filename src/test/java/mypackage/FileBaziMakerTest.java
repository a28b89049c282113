/*
 * Tests the .xls-to-.bazi conversion and the Frame1 window. FileBaziMaker runs on the event thread
 * against a temporary folder. The tests check the exact out.bazi text and its FramePrevTxt
 * preview, the error message and absent output for bad workbooks, that cancelling the data file
 * chooser keeps the frame open, and the combo box items.
 */
package mypackage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileBaziMakerTest {

  @TempDir
  File cartella;

  @BeforeAll
  static void creaMyWorks() {
    // This runs once in the working directory before any test, and mkdir leaves an existing folder
    // as it is.
    new File("myWorks").mkdir();
  }

  // come Frame1.Submit_actionPerformed: sul thread degli eventi, nomeDir come lo da' FileDialog
  private FileBaziMaker makeFileBazi(String xlsfile) throws Exception {
    // The first five strings reappear as the =TITLE=, =METHOD=, =OUTPUT=, =INPUT= and =SEATS=
    // lines of the expected file, and "prova" reappears as the =INFO= text.
    final FileBaziMaker maker = new FileBaziMaker("Camera 2006", "DivStd", "horizontal", "Lista,Voti,", "16",
        "prova", false, xlsfile, cartella.getPath() + File.separator);
    // invokeAndWait blocks until makeFileBazi returns, so the file and the messages can be checked
    // right afterwards.
    SwingUtilities.invokeAndWait(() -> maker.makeFileBazi());
    return maker;
  }

  @Test
  void daXlsABaziConPreview() throws Exception {
    File xls = new File(cartella, "dati.xls");
    try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(xls)) {
      Row riga = wb.createSheet("Voti").createRow(0);
      riga.createCell(0).setCellValue("Forza Italia");
      riga.createCell(1).setCellValue(9048976);
      // Row 1 fills columns 0 and 2 and skips column 1, which shows in the expected text as the
      // wider gap between "Lega" and 4.
      riga = wb.getSheet("Voti").createRow(1);
      riga.createCell(0).setCellValue("Lega");
      riga.createCell(2).setCellValue(4);
      // "Ignorato" is absent from the expected text, so only the first sheet's rows reach
      // out.bazi.
      wb.createSheet("Altro").createRow(0).createCell(0).setCellValue("Ignorato");
      wb.write(out);
    }

    FileBaziMaker maker = makeFileBazi(xls.getPath());

    // The whole file is compared byte for byte, including the padding spaces and the " =END="
    // line.
    String atteso = "=TITLE= Camera 2006\n=METHOD= DivStd\n=OUTPUT= horizontal\n=INPUT= Lista,Voti,\n=SEATS= 16\n"
        + "=DATA= \n\"Forza Italia\" 9048976       \n\"Lega\"  4      \n=INFO=\nprova\n =END=\n";
    File outBazi = new File(cartella, "out.bazi");
    assertEquals(atteso, new String(Files.readAllBytes(outBazi.toPath())));
    assertNull(maker.messaggi.getMessaggioErrore());

    // The one-element array lets the lambda on the event thread hand the text area back to the
    // test thread.
    final JTextArea[] area = new JTextArea[1];
    SwingUtilities.invokeAndWait(() -> {
      for (Component c : new FramePrevTxt(outBazi.getPath()).getContentPane().getComponents()) {
        if (c instanceof JTextArea) area[0] = (JTextArea)c;
      }
    });
    // The preview shows the file's text unchanged.
    assertEquals(atteso, area[0].getText());
  }

  @Test
  void xlsMancanteONonXls() throws Exception {
    // A missing workbook gives the same message as the other bad inputs below, and no out.bazi is
    // created.
    assertEquals("File write error", makeFileBazi(new File(cartella, "manca.xls").getPath()).messaggi.getMessaggioErrore());
    assertFalse(new File(cartella, "out.bazi").exists());

    // un .xlsx (zip) non e' un .xls: POI lo rifiuta con un'eccezione non controllata
    File xlsx = new File(cartella, "dati.xlsx");
    Files.write(xlsx.toPath(), new byte[] { 'P', 'K', 3, 4, 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
    assertEquals("File write error", makeFileBazi(xlsx.getPath()).messaggi.getMessaggioErrore());
    assertFalse(new File(cartella, "out.bazi").exists());

    // un foglio vuoto non da' dati per out.bazi
    File vuoto = new File(cartella, "vuoto.xls");
    // The workbook has one sheet and no rows.
    try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(vuoto)) {
      wb.createSheet("Voti");
      wb.write(out);
    }
    assertEquals("File write error", makeFileBazi(vuoto.getPath()).messaggi.getMessaggioErrore());
    assertFalse(new File(cartella, "out.bazi").exists());
  }

  // annullare la scelta del file chiude solo il selettore, non il programma
  @Test
  void annullaSceltaDati() throws Exception {
    final Frame1[] frame = new Frame1[1];
    SwingUtilities.invokeAndWait(() -> {
      frame[0] = new Frame1();
      frame[0].setVisible(true);
    });
    for (Component c : frame[0].getContentPane().getComponents()) {
      // invokeLater queues the click on the event thread, so the modal FileDialog it opens does
      // not block the test thread.
      if (c instanceof JButton && "jButton1".equals(((JButton)c).getText())) SwingUtilities.invokeLater(((JButton)c)::doClick);
    }
    FileDialog selettore = null;
    // This polls every 50 ms, up to 200 times (about 10 seconds), for a showing FileDialog.
    for (int i = 0; i < 200 && selettore == null; i++) {
      Thread.sleep(50);
      for (Window w : Window.getWindows()) {
        if (w instanceof FileDialog && w.isShowing()) selettore = (FileDialog)w;
      }
    }
    final FileDialog chiudi = selettore;
    // Hiding the dialog stands for the user pressing cancel, after which the frame must still be
    // displayable, meaning not disposed.
    SwingUtilities.invokeAndWait(() -> chiudi.setVisible(false));
    assertTrue(frame[0].isDisplayable());
    SwingUtilities.invokeAndWait(() -> frame[0].dispose());
  }

  @Test
  void comboDaComboProperties() throws Exception {
    final List<List<Object>> voci = new ArrayList<>();
    SwingUtilities.invokeAndWait(() -> {
      for (Component c : new Frame1().getContentPane().getComponents()) {
        if (c instanceof JComboBox) {
          List<Object> lista = new ArrayList<>();
          for (int i = 0; i < ((JComboBox)c).getItemCount(); i++) lista.add(((JComboBox)c).getItemAt(i));
          // Inserting at index 0 stores the combos in reverse component order, which is the order
          // the expected lists are written in.
          voci.add(0, lista);
        }
      }
    });
    // Each list starts with an empty item, so no method or output format is chosen at start.
    assertEquals(Arrays.asList(
        Arrays.asList("", "DivAbr", "DivStd", "DivAuf", "DivGeo", "DivHar", "HaQgrR"),
        Arrays.asList("", "horizontal", "vertikal", "quotient", "Div/Quo")), voci);
  }
}

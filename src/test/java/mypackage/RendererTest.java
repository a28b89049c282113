/*
 * Renders the bundled Manuale.pdf from page 1 and compares the result with the PDF itself, then
 * checks that a missing file gives no pages.
 */
package mypackage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Image;
import java.io.File;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.jupiter.api.Test;

class RendererTest {

  @Test
  void manualeEFileMancante() throws Exception {
    Renderer renderer = new Renderer("Manuale.pdf", 1);

    // The same PDF is loaded directly from classes/docs, so the page count is checked against a
    // source independent of Renderer.
    try (PDDocument manuale = PDDocument.load(new File("classes/docs/Manuale.pdf"))) {
      assertEquals(manuale.getNumberOfPages(), renderer.getNumOfPages());
    }
    assertTrue(renderer.getHeight() > 0);
    for (Image pagina : renderer.getImagePDFArray()) {
      // Each image must match the single stored height, which is taken from the last page
      // rendered.
      assertEquals(renderer.getHeight(), pagina.getHeight(null));
    }

    assertEquals(0, new Renderer("nonEsiste.pdf", 1).getNumOfPages());
  }
}

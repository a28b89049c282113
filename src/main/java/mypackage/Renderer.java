/*
 * Loads a PDF from the docs folder with PDFBox and renders each page, from a 1-based start page to
 * the last, at 96 DPI. It keeps the images and a single height for the getters. A failure leaves
 * the image array empty, and the document is closed whenever it was loaded.
 */
package mypackage;

import java.awt.image.BufferedImage;
import java.io.File;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

/**
 * Renders the pages of a PDF in MyProperties.DOCS_DIR, from page pagenum (1-based) to the last,
 * as images for PDFViewer.
 */
public class Renderer {
  private BufferedImage[] imagePDFArray = new BufferedImage[0];
  private int height = 0;

  public Renderer(String fileName, int pagenum) {
    PDDocument document = null;
    try {
      document = PDDocument.load(new File(MyProperties.DOCS_DIR + fileName));
      PDFRenderer pdfRenderer = new PDFRenderer(document);
      // The array counts pages from pagenum through the last one. For example, 10 pages with
      // pagenum 3 give 8 images, from zero-based indices 2 to 9.
      BufferedImage[] pagine = new BufferedImage[document.getNumberOfPages() - pagenum + 1];
      for (int i = 0; i < pagine.length; i++) {
        pagine[i] = pdfRenderer.renderImageWithDPI(pagenum - 1 + i, 96);
        // This is overwritten on each page, so it ends as the height of the last page rendered.
        height = pagine[i].getHeight();
      }
      // The array is assigned only after every page has rendered, so a failure partway through
      // keeps the empty initial array.
      imagePDFArray = pagine;
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    finally {
      try {
        if (document != null) document.close();
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public int getNumOfPages() {
    return imagePDFArray.length;
  }

  public BufferedImage[] getImagePDFArray() {
    return imagePDFArray;
  }

  public int getHeight() {
    return height;
  }
}
